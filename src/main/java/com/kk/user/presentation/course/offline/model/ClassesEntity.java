/*
 * Holds one date string, the small classes on that date, and a status code.
 */
package com.kk.user.presentation.course.offline.model;

import java.util.List;

public class ClassesEntity {
    public String date;
    public List<LittleClassesEntity> classes;
    public int status;

}
