/*
 * Data holder for one gym entry: its name and id, plus its coach's name and avatar.
 */
package com.kk.user.presentation.discovery.model;

public class TopicIndexGymEntity {
    public String coach_name;
    public String coach_avatar;
    public String gym_name;
    public String gym_id;
}
