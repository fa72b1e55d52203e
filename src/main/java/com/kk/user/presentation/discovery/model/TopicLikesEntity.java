/*
 * Data holder for one user who liked a topic: topic and user ids, name and thumbnail avatar.
 */
package com.kk.user.presentation.discovery.model;

public class TopicLikesEntity {
    public String topic_uuid;
    public String user_uuid;
    public String user_name;
    public String avatarthumb;
}
