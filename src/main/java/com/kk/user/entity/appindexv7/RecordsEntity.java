/*
 * Holds a training-record summary as plain fields with getters and setters: one flag for whether
 * any record exists and four string values, with no logic or checks linking them.
 */
package com.kk.user.entity.appindexv7;

public class RecordsEntity{

    /**
     * Defaults to false until set, so an instance that was never filled reads as having no record.
     */
    private boolean has_record; //有训练记录
    private String record_min;
    private String records1;
    private String records2;
    private String records3;

    public boolean isHas_record() {
        return has_record;
    }

    public void setHas_record(boolean has_record) {
        this.has_record = has_record;
    }

    public String getRecord_min() {
        return record_min;
    }

    public void setRecord_min(String record_min) {
        this.record_min = record_min;
    }

    public String getRecords1() {
        return records1;
    }

    public void setRecords1(String records1) {
        this.records1 = records1;
    }

    public String getRecords2() {
        return records2;
    }

    public void setRecords2(String records2) {
        this.records2 = records2;
    }

    public String getRecords3() {
        return records3;
    }

    public void setRecords3(String records3) {
        this.records3 = records3;
    }
}
