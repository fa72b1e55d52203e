package com.kk.user.presentation.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    static List<String> texts(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The store tab of the main screen, its course page loaded. */
    static MainActivity store() throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        Host.runUntil(() -> main.findViewById(R.id.course_by_view) != null && ((ViewGroup) main.findViewById(R.id.course_by_view)).getChildCount() == 2, 100);
        return main;
    }

    @Test
    public void aCourseCardOpensItsCoursePageWithTitlePicturesAndTabs() throws Exception {
        MainActivity main = store();
        ViewGroup cards = main.findViewById(R.id.course_by_view);
        assertTrue(texts(main).containsAll(List.of("燃脂团课", "一对一私教", "立即充值")));

        cards.getChildAt(0).findViewById(R.id.course_item_background).performClick();
        Intent intent = Host.next();
        assertEquals(CourseBuyDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Host.start(intent).get();
        Host.runUntil(() -> texts(detail).contains("燃脂团课"), 100);
        assertTrue(texts(detail).toString(), texts(detail).contains("燃脂团课"));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_course_tab)).getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.radio_group).getVisibility());
    }
}
