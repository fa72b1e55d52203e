/*
 * Holds only a list of nested AppVoiceResourceEntity objects, read and replaced through one getter
 * and setter pair.
 */
package com.kk.user.presentation.login.model;

import java.util.List;

public class AppVoiceResourceEntity {

    private List<AppVoiceResourceEntity> voices;

    public List<AppVoiceResourceEntity> getVoices() {
        return voices;
    }

    public void setVoices(List<AppVoiceResourceEntity> voices) {
        this.voices = voices;
    }

}
