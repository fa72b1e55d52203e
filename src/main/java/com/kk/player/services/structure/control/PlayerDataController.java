/*
 * Keeps one process-wide film list, built from course sections and read by the player controls
 * through a lazily created singleton.
 */
package com.kk.player.services.structure.control;

import com.kk.player.services.structure.customize.Film;
import com.kk.player.services.structure.entity.CourseSection;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PlayerDataController {

    private ArrayList<Film> mFilmList = null;

    private static PlayerDataController sController;

    private PlayerDataController() {
    }

    public static PlayerDataController getController() {
        if (sController == null) {
            sController = new PlayerDataController();
        }
        return sController;
    }

    public void createFilmList(ArrayList<CourseSection> courseSections) {

        // Null or empty input returns early and leaves any previous list in place.
        if (courseSections == null || courseSections.size() <= 0) return;

        if (mFilmList == null) {
            mFilmList = new ArrayList<>();
        }
        // The existing list object is cleared and refilled, so anyone already holding it from
        // getFilmList sees the new films.
        mFilmList.clear();

        for (CourseSection courseSection : courseSections) {
            if (courseSection == null) continue;
            Film film = new Film(courseSection);
            mFilmList.add(film);
        }

    }

    public ArrayList<Film> getFilmList() {
        return mFilmList;
    }

    public Film getFilm(int index) {
        // A missing list or an out-of-range index gives null rather than an exception.
        if (mFilmList == null || mFilmList.size() == 0) {
            return null;
        }
        if (index >= mFilmList.size() || index < 0) {
            return null;
        }
        return mFilmList.get(index);
    }

    public void clear() {
        if (mFilmList != null) {
            mFilmList.clear();
            // After clear, getFilmList returns null until createFilmList runs again.
            mFilmList = null;
        }
    }

}
