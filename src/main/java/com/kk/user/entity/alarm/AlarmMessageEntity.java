/*
 * Serializable bean for one reminder, so it can be carried in an Intent extra or Bundle. Getters
 * and setters pass values through with no checks.
 */
package com.kk.user.entity.alarm;

import java.io.Serializable;

/**
 * One reminder: its id, name, message, the action it belongs to (e.g. "EAT") and its time of day
 * in seconds, -1 when the reminder is off.
 */
public class AlarmMessageEntity implements Serializable {
    private String id;
    private String name;
    private String message;
    private String action;
    /**
     * Seconds from the start of the day, e.g. 8:30 is 8*3600+30*60 = 30600; an entity that was
     * never set holds 0, not the off value -1.
     */
    private int time;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
}
