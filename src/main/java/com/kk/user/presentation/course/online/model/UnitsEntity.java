/*
 * Plain data holder for one unit, with its identifiers, name, duration, status and list of
 * actions.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

public class UnitsEntity {

    public int duration;
    public int id;
    public String name;
    public int status;
    public String unitCode;
    public List<ActionsEntity> actions;

}
