/*
 * Pairs two package descriptions of the same shape. fileurl comes from the server, and savePath is
 * the only field meant to be changed, set once a file is saved. Either package is null when its
 * field is missing.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseResponse;

/**
 * The band firmware to update to: the M4 and Nordic packages, each with its download url and,
 * once downloaded, the path it was saved to.
 */
public class CheckEquipVersionEntity extends BaseResponse {
    public M4Bean m4;
    public NordicBean nordic;

    public M4Bean getM4() { return m4; }
    public void setM4(M4Bean m4) { this.m4 = m4; }
    public NordicBean getNordic() { return nordic; }
    public void setNordic(NordicBean nordic) { this.nordic = nordic; }

    public static class M4Bean {
        public String fileurl;
        /**
         * savePath stays null until setSavePath is called, so null means not yet downloaded.
         */
        public String savePath;

        public String getFileurl() { return fileurl; }
        public String getSavePath() { return savePath; }
        public void setSavePath(String savePath) { this.savePath = savePath; }
    }

    public static class NordicBean {
        public String fileurl;
        public String savePath;

        public String getFileurl() { return fileurl; }
        public String getSavePath() { return savePath; }
        public void setSavePath(String savePath) { this.savePath = savePath; }
    }
}
