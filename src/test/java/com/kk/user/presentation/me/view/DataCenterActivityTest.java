/*
 * Opens the data centre from the me tab and checks the practice totals it shows for the whole
 * record and for one day, the web report it links to, and the three-dot menu that leads to the
 * share screen and the run record. Menu entries and share targets are reached through
 * Robolectric's latest popup window, as they live in a popup rather than in the activity's view
 * tree.
 */
package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.equip.view.RunRecordActivity;
import com.kk.user.presentation.equip.view.WeRunActivity;
import com.kk.user.presentation.course.online.view.CourseShareActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCenterActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void theDataCentreSumsThePracticeOfEachPeriodMakesItsReportAndSharesIt() throws Exception {
        Me.tab(3).findViewById(R.id.item_data_center).performClick();
        DataCenterActivity centre = Me.open(DataCenterActivity.class);
        // All-time totals are 45 minutes over 3 sessions on 2 days and 380 kcal; the day view
        // below shows 25 minutes, 2 sessions and 200 kcal, a part of those.
        Host.shows(centre, "累计训练 | 45分钟 | 完成3次 | 运动2天 | 消耗380千卡", "腹肌撕裂者 | 2026");
        Host.tap(centre, "全身燃脂HIIT");
        Host.shows(Me.open(CourseShareActivity.class), "全身燃脂HIIT");

        centre.findViewById(R.id.rb_day).performClick();
        Host.shows(centre, "今日训练 | 25分钟 | 完成2次 | 消耗200千卡 | 生成今日报告");
        centre.findViewById(R.id.ll_jump_report).performClick();
        Intent report = Host.next(KKWebViewActivity.class);
        // Only the page path is checked; whatever follows report1_ is left open.
        assertTrue(report.getStringExtra("url"), report.getStringExtra("url").contains("page/report1_"));

        Host.find(centre.getWindow().getDecorView(), Host.drawn(R.drawable.ic_three_dot)).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        PracticeRecordShareActivity share = Me.open(PracticeRecordShareActivity.class);
        Host.shows(share, "今日训练 | 25分钟", "消耗 | 200千卡");
        View targets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Host.texts gathers every text in the popup into the given list; the three targets must
        // all be among them.
        assertTrue(Host.texts(targets, new java.util.ArrayList<>()).containsAll(java.util.List.of("微信好友", "朋友圈", "收藏")));
        // Tapping one target is expected to toast no_install_wx.
        assertEquals(share.getString(R.string.no_install_wx), Me.toastOf(Host.tappable(targets, "微信好友")));
    }

    @Test
    public void theRunRecordWithNoRunOffersOne() throws Exception {
        Me.tab(3).findViewById(R.id.item_data_center).performClick();
        DataCenterActivity centre = Me.open(DataCenterActivity.class);
        Host.find(centre.getWindow().getDecorView(), Host.drawn(R.drawable.ic_three_dot)).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_run_record).performClick();
        RunRecordActivity records = Me.open(RunRecordActivity.class);
        // With no run recorded, the record screen offers the go-running entry, and tapping it must
        // open WeRunActivity.
        Host.shows(records, "去跑步");
        Host.tap(records, "去跑步");
        Me.open(WeRunActivity.class);
    }
}
