/*
 * One class slot of a user. cancel and adjust are stored as strings rather than booleans, and all
 * ids are strings.
 */
package com.kk.user.presentation.course.offline.model;

public class LittleClassesEntity {
    public String classes_id;
    public String classes_time;
    public String subject_show_id;
    public String subject_show_name;
    public String cancel;

    public String adjust;

    public int status;
    public boolean is_personal;
    public String user_classes_id;
    public String user_subject_uuid;
}
