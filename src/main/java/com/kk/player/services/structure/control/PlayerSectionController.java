/*
 * Flattens a course item's program, unit, action and section tree into flat unit, action and
 * section lists. It numbers units, actions and sections in visit order and maps each numbered
 * action to the index of its first section. During the walk it also builds one share bean per
 * numbered action, and afterwards a deduplicated list of every media URL the course names. One
 * lazily created instance holds all this state: setCourseItem rebuilds it, and release drops the
 * lists until the next setCourseItem.
 */
package com.kk.player.services.structure.control;

import android.text.TextUtils;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseAudio;
import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.player.services.structure.entity.CourseInfo;
import com.kk.player.services.structure.entity.CourseItem;
import com.kk.player.services.structure.entity.CourseMusic;
import com.kk.player.services.structure.entity.CourseProgram;
import com.kk.player.services.structure.entity.CourseSection;
import com.kk.player.services.structure.entity.CourseUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class PlayerSectionController {
    private CourseItem courseItem = null;
    public ArrayList<CourseUnit> mUnitList = null;
    public ArrayList<CourseAction> mActionList = null;
    public ArrayList<CourseSection> mSectionList = null;
    private LinkedHashMap<Integer, Integer> mActionFindIndex = null;
    private static PlayerSectionController ourInstance;
    private List<CourseEncodeResponse.ActionDurationTimesBean> mCourseShare = null;
    private ArrayList<String> download = null;
    /**
     * Running counters for the indexes handed out during allSection; initData resets them to 0 for
     * each new course.
     */
    private int unit_index = 0, action_index = 0, section_index = 0;

    private PlayerSectionController() {
    }

    public static synchronized PlayerSectionController getInstance() {
        if (ourInstance == null) {
            ourInstance = new PlayerSectionController();
        }
        return ourInstance;
    }

    public void setCourseItem(CourseItem courseItem) {
        this.courseItem = courseItem;
        // allSection must run before downloadUrls, which reads the unit and section lists it
        // fills.
        allSection();
        downloadUrls();
    }

    private void allSection() {

        // Clears every list and counter so a second course does not append to the first.
        initData();

        // courseItem must be non-null here. Missing course info or an empty programs list leaves
        // all lists empty.
        CourseInfo courseInfo = courseItem.courseJSONv3;

        if (courseInfo == null) return;

        if (courseInfo.programs == null || courseInfo.programs.size() == 0) return;

        for (CourseProgram courseProgram : courseInfo.programs) {
            if (courseProgram == null) continue;

            if (courseProgram.units == null || courseProgram.units.size() <= 0) {
                continue;
            }
            // Every unit of the program is listed, including null units and units without actions,
            // but only units with actions get an index.
            mUnitList.addAll(courseProgram.units);
            for (CourseUnit courseUnit : courseProgram.units) {
                if (courseUnit == null) continue;
                if (courseUnit.actions2 == null || courseUnit.actions2.size() <= 0) continue;
                courseUnit.index = unit_index++;
                courseUnit.parent = courseProgram;
                // All actions are listed the same way, so allAction also counts actions that have
                // no sections.
                mActionList.addAll(courseUnit.actions2);
                for (CourseAction courseAction : courseUnit.actions2) {
                    // Only actions with at least one section get an index, a share bean and a map
                    // entry.
                    if (courseAction != null && courseAction.sections != null && courseAction.sections.size() > 0) {
                        CourseEncodeResponse.ActionDurationTimesBean actionDurationTimesBean = new CourseEncodeResponse.ActionDurationTimesBean();

                        actionDurationTimesBean.setAction_name(courseAction.name);
                        actionDurationTimesBean.setDuration_time(0);
                        actionDurationTimesBean.setAction_id(String.valueOf(courseAction.id));
                        actionDurationTimesBean.setAction_thumbnail_pic(courseAction.thumbnail_pic);
                        actionDurationTimesBean.setAction_type(courseAction.type);
                        actionDurationTimesBean.setAction_video_url(courseAction.video_url);
                        actionDurationTimesBean.setAction_code(courseAction.action_code);

                        mCourseShare.add(actionDurationTimesBean);

                        // The key is the action's own index and the value is the index its first
                        // non-null section is about to get. An action with 2 sections maps 0 to 0,
                        // and a following action with 3 sections maps 1 to 2.
                        mActionFindIndex.put(action_index, section_index);
                        courseAction.setParent(courseUnit);
                        courseAction.index = action_index++;
                    }
                    // Actions whose sections list is null are skipped; null sections are still
                    // listed but get no index or parent.
                    if (courseAction == null || courseAction.sections == null) continue;
                    mSectionList.addAll(courseAction.sections);
                    for (CourseSection courseSection : courseAction.sections) {
                        if (courseSection == null) continue;
                        courseSection.setParent(courseAction);
                        // Numbering skips null sections, which keeps it aligned with the film
                        // list, since that list also holds one film per non-null section in this
                        // order.
                        courseSection.index = section_index++;
                    }

                }
            }
        }
    }

    private void downloadUrls() {
        // Background music URLs come from every listed unit, even units without actions; empty and
        // duplicate entries are removed by filterList at the end.
        if (mUnitList != null && mUnitList.size() > 0) {
            for (CourseUnit courseUnit : mUnitList) {
                if (courseUnit == null) continue;
                download.add(courseUnit.bg_music_url);
            }
        }
        if (mSectionList != null && mSectionList.size() > 0) {
            for (CourseSection courseSection : mSectionList) {
                if (courseSection == null) continue;
                // TextUtils.isEmpty treats null and "" alike, so sections without a video add
                // nothing.
                if (!TextUtils.isEmpty(courseSection.video_url)) {
                    download.add(courseSection.video_url);
                }
                if (courseSection.audio_array == null || courseSection.audio_array.size() <= 0) {
                    continue;
                }
                for (CourseAudio courseAudio : courseSection.audio_array) {
                    download.addAll(courseAudio.urls);
                }
            }
        }
        List<CourseMusic> courseMusicList = courseItem.courseJSONv3 == null ? null : courseItem.courseJSONv3.bg_music_list;
        if (courseMusicList != null && courseMusicList.size() > 0) {
            for (int i = 0; i < courseMusicList.size(); i++) {
                download.add(courseMusicList.get(i).url);
            }
        }
        filterList();
    }

    private void initData() {
        if (mUnitList == null) {
            mUnitList = new ArrayList<>();
        }
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }
        if (mSectionList == null) {
            mSectionList = new ArrayList<>();
        }
        if (download == null) {
            download = new ArrayList<>();
        }
        if (mActionFindIndex == null) {
            mActionFindIndex = new LinkedHashMap<>();
        }
        if (mCourseShare == null) {
            mCourseShare = new LinkedList<>();
        }
        mUnitList.clear();
        mActionList.clear();
        mSectionList.clear();
        mCourseShare.clear();
        download.clear();
        mActionFindIndex.clear();
        unit_index = 0;
        action_index = 0;
        section_index = 0;
    }

    private void filterList() {
        // A LinkedHashSet drops repeats while keeping first-seen order: [a, "", a, b] becomes [a,
        // "", b], and then [a, b] once blanks are removed.
        Set<String> stringSet = new LinkedHashSet<>();
        stringSet.addAll(download);
        download.clear();
        download.addAll(stringSet);
        String is;
        for (int i = 0; i < download.size(); i++) {
            is = download.get(i);
            if (TextUtils.isEmpty(is)) {
                // After deduplication each string occurs once, so removing by value takes out
                // exactly the entry at i.
                download.remove(is);
                // the next entry has moved into this slot, check it again
                i--;
            }
        }
    }

    public ArrayList<String> download() {
        // Returns the live list, which the next setCourseItem clears and refills and release sets
        // to null.
        return download;
    }

    public ArrayList<CourseSection> sections() {
        return mSectionList;
    }

    public int allAction() {
        if (mActionList == null) return 0;
        return mActionList.size();
    }

    public int allSectionSize() {
        if (mSectionList == null) return 0;
        return mSectionList.size();
    }

    /**
     * The lists become null here, and initData recreates them on the next setCourseItem.
     */
    public void release() {
        if (mUnitList != null) {
            mUnitList.clear();
            mUnitList = null;
        }
        if (mActionList != null) {
            mActionList.clear();
            mActionList = null;
        }
        if (mSectionList != null) {
            mSectionList.clear();
            mSectionList = null;
        }

        if (download != null) {
            download.clear();
            download = null;
        }

        if (courseItem != null) {
            courseItem = null;
        }

        if (mCourseShare != null) {
            mCourseShare.clear();
            mCourseShare = null;
        }

    }

    public CourseItem courseItem() {
        return courseItem;
    }

    /**
     * Falls back to 0, the first section, when no map exists or the index is past the last
     * numbered action. Keys run from 0 without gaps, so any smaller non-negative index finds a
     * value.
     */
    public int findSectionIndexByActionIndex(int actionIndex) {
        if (mActionFindIndex == null) {
            return 0;
        } else if (actionIndex >= mActionFindIndex.size()) {
            return 0;
        }
        return mActionFindIndex.get(actionIndex);
    }

    public List<CourseEncodeResponse.ActionDurationTimesBean> getmCourseShare() {
        return mCourseShare;
    }

    /**
     * Replaces the live share list; the next initData clears whichever list is set here.
     */
    public void setmCourseShare(List<CourseEncodeResponse.ActionDurationTimesBean> mCourseShare) {
        this.mCourseShare = mCourseShare;
    }
}
