/*
 * Display contract for a gym detail screen. It carries a loading message, the screen title, the
 * gym name, an address with its title, and a description with its title. It also carries banner
 * image strings, a GymsEntity for the location, and the gym's coaches as CoachEntity items.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.CoachEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public interface GymDetailView {

    void showLoadingView(String message);

    void setGymName(String gymName);

    void setGymLoaction(String address);

    void setGymLoactionTitle(String title);

    void setGymLoactionDec(String content);

    void setGymLoactionDecTitle(String title);

    void setBanner(List<String> imgs);

    void setLocation(GymsEntity entity);

    void setCoachInfo(List<CoachEntity> entities);

    void setTitle(String content);
}
