/*
 * Plain holder of a classes_id, with reserve_date and reserve_time kept as strings.
 */
package com.kk.user.presentation.me.model;

public class BookClassesEntity {
    public long classes_id;
    public String reserve_date;
    public String reserve_time;
}
