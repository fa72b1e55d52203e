/*
 * Loads a course into the shared PlayerSectionController, then builds the film list from its
 * flattened sections. The order matters, since sections only exist after setCourseItem. download
 * exposes the controller's deduplicated URL list.
 */
package com.kk.player.services.structure.control;

import com.kk.player.services.structure.entity.CourseItem;

import java.util.ArrayList;

public class PlayerCourseModel {

    private PlayerSectionController mController;

    public PlayerCourseModel(CourseItem courseItem) {
        if (mController == null) {
            mController = PlayerSectionController.getInstance();
        }
        mController.setCourseItem(courseItem);
        initData();
    }

    private void initData() {
        PlayerDataController.getController().createFilmList(mController.sections());
    }

    public ArrayList<String> download() {
        return mController.download();
    }

}
