/*
 * Covers the three tabs of the video library, reached through the home's 更多课程 button. openLibrary
 * logs in, waits for a served course on home, and opens the library. tab selects a tab and waits a
 * fixed five rounds for its content. The recommended tab leads to a course detail, to a catalog
 * screen, and to a promo player. The all tab lists every course, and its filter popup narrows the
 * list. The mine tab lists only the joined course and opens its detail.
 */
package com.kk.user.presentation.course.online.view;

import static com.kk.user.Host.next;
import static com.kk.user.Host.shown;
import static com.kk.user.Host.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** The home's 精选课程 card lists each served course, and 更多课程 opens the library. */
    static VideoLibraryActivity openLibrary() throws Exception {
        // Every test goes through here, so each one starts from a fresh login of the same user.
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        shows(main, "全身燃脂HIIT");
        main.findViewById(R.id.rl_more).performClick();
        return Host.<VideoLibraryActivity>start(next(VideoLibraryActivity.class)).get();
    }

    /**
     * Tab indices used below are 1 for all and 2 for mine; the five rounds never end early because
     * the condition is always false.
     */
    static void tab(Activity screen, int i) throws Exception {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(i).select();
        Host.runUntil(() -> false, 5);
    }

    @Test
    public void recommendedShowsTheServedCatalogsAndCoursesAndACatalogListsItsCourses() throws Exception {
        VideoLibraryActivity library = openLibrary();
        // Both catalog cards count two courses each.
        shows(library, "2节课程 | 2节课程");
        android.widget.ListView courses = library.findViewById(R.id.lv_recommend_courses);
        // Up to 100 rounds pass until the list holds more than two rows, so position 2 exists
        // before it is selected.
        assertTrue(Host.runUntil(() -> courses.getCount() > 2, 100));
        courses.setSelection(2); // scrolled to, as a finger does
        // The third row's texts are only readable once it has been laid out, which the selection
        // causes.
        assertTrue(Host.runUntil(() -> Host.texts(courses, new ArrayList<>()).contains("哑铃塑臂"), 100));
        ((android.widget.AdapterView<?>) courses).performItemClick(null, 2, 2);
        assertEquals("OC1003", next(VideoDetailActivity.class).getStringExtra("course_code"));

        GridView catalogs = library.findViewById(R.id.promRecyclerView);
        // Position 1 in the catalog grid is the 燃脂减重 catalog, which lists 全身燃脂HIIT but not 腹肌撕裂者.
        catalogs.performItemClick(null, 1, 1);
        ExclusiveCommunityActivity catalog = Host.<ExclusiveCommunityActivity>start(next(ExclusiveCommunityActivity.class)).get();
        shows(catalog, "燃脂减重", "全身燃脂HIIT");
        assertFalse(shown(catalog).contains("腹肌撕裂者"));
        RecyclerView films = ((KKPullToRefreshView) catalog.findViewById(R.id.allVieoRecycle)).getRecyclerView();
        // Scrolling to the last item lays out the final course, so the catalog's last entry can be
        // found.
        films.scrollToPosition(films.getAdapter().getItemCount() - 1);
        shows(catalog, "七天燃脂挑战");

        // Tapping this entry opens the promo player rather than a course detail.
        CoursePlayerActivityTest.tap(catalog.getWindow().getDecorView(), "七天燃脂挑战");
        Intent film = next(PromoPlayerActivity.class);
        // The promo path is the test server's base address followed by res/promo.mp4.
        assertEquals(Host.SERVER.baseUrl() + "res/promo.mp4", film.getStringExtra("path"));
        PromoPlayerActivity promo = Host.<PromoPlayerActivity>start(film).get();
        // 00:02 appearing shows the player read the served video's length.
        shows(promo, "00:02");
    }

    @Test
    public void allListsTheCoursesAndTheFilterAsksForTheChosenOnes() throws Exception {
        VideoLibraryActivity library = openLibrary();
        tab(library, 1);
        shows(library, "腹肌撕裂者");
        assertTrue(shown(library), shown(library).contains("5211")); // the joined user counted, as the course's detail counts
        RecyclerView list = ((KKPullToRefreshView) library.findViewById(R.id.allVieoRecycle)).getRecyclerView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // scrolled to, as a finger does
        shows(library, "哑铃塑臂");

        // The filter button has no text, so it is found by the drawable it shows.
        Host.find(library.getWindow().getDecorView(), Host.drawn(R.drawable.ic_filter_sport)).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View filters = popup.getContentView();
        GridView body = filters.findViewById(R.id.targetGridView);
        // The filter grid offers four choices; position 1 is picked and applied with sportYES.
        assertEquals(4, body.getAdapter().getCount());
        body.performItemClick(null, 1, 1);
        filters.findViewById(R.id.sportYES).performClick();

        View all = library.findViewById(R.id.allVieoRecycle);
        // The filtered list loads again; 哑铃塑臂 leaving is awaited before checking that 腹肌撕裂者 stayed
        // and 全身燃脂HIIT went.
        assertTrue(Host.runUntil(() -> !Host.texts(all, new ArrayList<>()).contains("哑铃塑臂"), 100));
        assertTrue(Host.texts(all, new ArrayList<>()).contains("腹肌撕裂者"));
        assertFalse(Host.texts(all, new ArrayList<>()).contains("全身燃脂HIIT"));
    }

    @Test
    public void mineListsTheJoinedCourseWhichOpensItsDetail() throws Exception {
        VideoLibraryActivity library = openLibrary();
        tab(library, 2);
        shows(library, "腹肌撕裂者");
        List<String> texts = Host.texts(library.findViewById(R.id.mListView), new ArrayList<>());
        assertFalse(texts.contains("全身燃脂HIIT"));
        ((android.widget.AdapterView<?>) library.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        Intent detail = next(VideoDetailActivity.class);
        assertEquals("OC1001", detail.getStringExtra("course_code"));
    }
}
