/*
 * Holds a topic video as two strings: the video and its thumbnail.
 */
package com.kk.user.presentation.discovery.model;

public class TopicVideoEntity {
    public String video;
    public String video_thumbnail;
}
