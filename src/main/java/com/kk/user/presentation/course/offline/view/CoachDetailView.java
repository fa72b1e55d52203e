/*
 * Display contract for a coach detail screen. Besides the loading and success callbacks, separate
 * setters carry the avatar URL, name, a float star rating, intro text and a list of TagEntity
 * tags.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.TagEntity;

import java.util.List;

public interface CoachDetailView {

    void showLoadingView(String message);

    void getCoachDetailSuccess();

    void setCoachAvar(String avatarUrl);

    void setCoachName(String content);

    void setCoachStars(float content);

    void setCoachIntro(String intro);

    void setTags(List<TagEntity> tags);
}
