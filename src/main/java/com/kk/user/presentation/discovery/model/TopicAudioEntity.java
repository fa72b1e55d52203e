/*
 * Holds an audio URL and its length, both kept as text.
 */
package com.kk.user.presentation.discovery.model;

public class TopicAudioEntity {

    /**
     * 音频文件Url
     */
    public String audio;

    /**
     * 音频时间长度
     */
    public String audio_length;

}
