/*
 * Tests a video course from its detail page through download, the player and the report, plus
 * joining, sharing, homework, failed downloads and leaving midway. The class runs on a screen
 * 3000dp tall, so long pages lay out every row and their text counts as shown. tap and find press
 * the nearest clickable view around some text; openDetail logs in and opens a course from the
 * home; play starts training and answers the download dialog. answer presses a button on the
 * newest AlertDialog. The other course tests reuse these package-level helpers.
 */
package com.kk.user.presentation.course.online.view;

import static com.kk.user.Host.next;
import static com.kk.user.Host.shown;
import static com.kk.user.Host.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.player.internal.KKResources;
import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.me.view.DataCenterActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CoursePlayerActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** Taps the row that shows the text: the nearest view around it that answers a tap. */
    static void tap(View view, String text) {
        // Starts from the shown text view and climbs one parent at a time until find locates a
        // view with a click listener in that subtree.
        for (View row = find(view, text, null); ; row = (View) row.getParent()) {
            View target = find(row, null, row);
            if (target != null) {
                target.performClick();
                return;
            }
        }
    }

    /** The shown text view with the text, or (text null) the first view in the row with a click listener. */
    private static View find(View view, String text, View row) {
        // With text null this matches any view with a click listener. Otherwise it matches only a
        // shown TextView whose whole text equals the given one; the search is depth-first in child
        // order.
        if (text == null ? view.hasOnClickListeners() : view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, row);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static VideoDetailActivity openDetail(String course) throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        shows(main, course);
        tap(main.getWindow().getDecorView(), course);
        // The next Intent must be for VideoDetailActivity; that screen is started from it.
        return Host.<VideoDetailActivity>start(next(VideoDetailActivity.class)).get();
    }

    /** The player that 开始训练 opens once the course's actions are shown, its download answered with its negative button. */
    static CoursePlayerActivity play(VideoDetailActivity detail) throws Exception {
        // Waiting for the action list makes sure the course's detail has loaded before 开始训练 is
        // pressed.
        shows(detail, "开始训练");
        shows(detail, "开合跳");
        detail.findViewById(R.id.tv_start_practice).performClick();
        // The download question is answered with its negative button, after which the player's
        // Intent is queued.
        answer(DialogInterface.BUTTON_NEGATIVE);
        CoursePlayerActivity player = Host.<CoursePlayerActivity>start(next(CoursePlayerActivity.class)).get();
        return player;
    }

    static void answer(int button) throws Exception {
        // Waits up to 20 steps for an AlertDialog that is showing; an older dismissed dialog does
        // not count.
        Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 20);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.runUntil(() -> false, 2);
    }

    @Test
    public void aCourseShowsItsServedHeaderJoinsPreviewsItsActionsSharesAndIsLeft() throws Exception {
        VideoDetailActivity detail = openDetail("全身燃脂HIIT");
        shows(detail, "加入训练");
        shows(detail, "深蹲");
        // The whole shown text is taken once and used as the failure message for each item.
        String header = shown(detail);
        for (String text : new String[]{"全身燃脂HIIT", "20", "210", "无器械", "全身", "3380人", "开合跳", "深蹲"}) {
            assertTrue(header, header.contains(text));
        }

        detail.findViewById(R.id.tv_start_practice).performClick();
        // Joining raises the joined count by one and turns the button into 开始训练.
        shows(detail, "3381人");
        shows(detail, "开始训练");

        tap(detail.getWindow().getDecorView(), "开合跳");
        PreviewActionPlayActivity preview = Host.<PreviewActionPlayActivity>start(next(PreviewActionPlayActivity.class)).get();
        // The preview first shows action 1 of 2, then the next.
        shows(preview, "1/2");
        assertTrue(shown(preview).contains("开合跳"));
        shows(preview, "2/2");
        assertTrue(shown(preview).contains("深蹲"));

        // the menu shares the app, and leaving the course turns the button back to joining
        View dots = detail.findViewById(R.id.kk_toolbar).findViewById(R.id.iv_right);
        dots.performClick();
        // The popup is read right after the tap, so the later check can tell when sharing has
        // replaced it with a new window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Host.runUntil(() -> false, 6);
        menu.getContentView().findViewById(R.id.pop_share_app).performClick();
        assertTrue(Host.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != menu, 50));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Host.runUntil(() -> false, 6);
        dots.performClick();
        Host.runUntil(() -> false, 6);
        // The menu's delete entry leaves the course: the button goes back to 加入训练 and the count
        // drops back to 3380.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_delete).performClick();
        shows(detail, "加入训练");
        shows(detail, "3380人");
    }

    /** Homework (type 3), as the home's homework card opens it: no joining, no menu, the start button downloads at once. */
    @Test
    public void homeworkStartsWithoutJoiningAndShowsNoMenu() throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        // Type 3 with the two course ids opens the detail as the homework card does.
        VideoDetailActivity.startVideoDetailActivity(main, 3, "OC1002", "C1002");
        VideoDetailActivity detail = Host.<VideoDetailActivity>start(next(VideoDetailActivity.class)).get();
        shows(detail, "全身燃脂HIIT");
        shows(detail, "开合跳");
        // Homework hides the toolbar's menu button.
        assertEquals(View.GONE, detail.findViewById(R.id.kk_toolbar).findViewById(R.id.iv_right).getVisibility());
        detail.findViewById(R.id.tv_start_practice).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(next(CoursePlayerActivity.class));
    }

    @Test
    public void aFailedDownloadOpensNoPlayerAndLeavesTheStartButtonWorking() throws Exception {
        VideoLibraryActivity library = VideoLibraryActivityTest.openLibrary();
        // Tab 1 of the library lists the course whose download fails.
        VideoLibraryActivityTest.tab(library, 1);
        shows(library, "哑铃塑臂");
        tap(library.findViewById(R.id.allVieoRecycle), "哑铃塑臂");
        VideoDetailActivity detail = Host.<VideoDetailActivity>start(next(VideoDetailActivity.class)).get();
        shows(detail, "加入训练");
        detail.findViewById(R.id.tv_start_practice).performClick();
        shows(detail, "开始训练");

        Host.runUntil(() -> false, 10);
        detail.findViewById(R.id.tv_start_practice).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The dialog shown now is kept, so the later press can prove a new dialog comes up.
        Dialog first = ShadowDialog.getLatestDialog();
        // The page must settle back to 开始训练 with no download progress left, and no player may
        // start.
        assertTrue(Host.runUntil(() -> shown(detail).contains("开始训练") && !shown(detail).contains("下载"), 100));
        assertNull(next(CoursePlayerActivity.class));

        Host.runUntil(() -> false, 10);
        detail.findViewById(R.id.tv_start_practice).performClick();
        // Pressing again after the failure must open a fresh dialog, so the button still works.
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != first, 20));
    }

    @Test
    public void theCourseIsDownloadedThenPlayedSectionBySectionToItsReport() throws Exception {
        VideoDetailActivity detail = openDetail("腹肌撕裂者");
        CoursePlayerActivity player = play(detail);
        // The downloaded video is stored under the path KKResources gives for its served URL.
        assertTrue(new File(KKResources.getPath(Host.SERVER.baseUrl() + "res/a11.mp4")).exists());
        assertEquals("完成 100%", ((TextView) detail.findViewById(R.id.finishPercent)).getText().toString());

        shows(player, "开合跳");
        for (int control : new int[]{R.id.player_close, R.id.player_pause_btn, R.id.player_pre_tn, R.id.player_music_btn, R.id.player_next_btn}) {
            View view = player.findViewById(control);
            // Each control must be on screen with a real size, which the tall screen allows.
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        player.findViewById(R.id.player_pre_tn).performClick();
        // Going back from the first section asks first; the positive answer keeps the player open
        // on the same action.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(player.isFinishing());
        shows(player, "开合跳");
        Host.tappable(player.getWindow().getDecorView(), "教学视频").performClick();
        // 教学视频 opens the demo video for the current action by passing its URL.
        assertEquals(Host.SERVER.baseUrl() + "res/a11demo.mp4", next(ActionDisplayActivity.class).getStringExtra("path"));
        Host.runUntil(() -> false, 1);

        player.findViewById(R.id.player_pause_btn).performClick();
        Dialog paused = ShadowDialog.getLatestDialog();
        assertTrue(paused.isShowing());
        String time = ((TextView) player.findViewById(R.id.player_time)).getText().toString();
        // Thirty steps while paused must not move the clock shown.
        Host.runUntil(() -> false, 30);
        assertEquals(time, ((TextView) player.findViewById(R.id.player_time)).getText().toString());
        paused.findViewById(R.id.pause_start).performClick();
        // Resuming from the pause dialog must move the clock again within 100 steps.
        assertTrue(Host.runUntil(() -> !time.equals(((TextView) player.findViewById(R.id.player_time)).getText().toString()), 100));

        // Skipping from the last section ends the course and queues its report.
        player.findViewById(R.id.player_next_btn).performClick();
        shows(player, "深蹲");

        Activity report = Host.start(next(CourseShareActivity.class)).get();
        shows(report, "恭喜你完成本次训练");
        for (String text : new String[]{"腹肌撕裂者 第1次", "锻炼部位:腹部", "2组", "开合跳", "深蹲"}) {
            assertTrue(shown(report), shown(report).contains(text));
        }
        assertTrue(player.isFinishing());
        // The reward toast appears when the player finishes.
        assertEquals("100K币，送给这么努力的你！", Host.toast());
        // share answers once the uploaded summary has brought its link: a person taps again until it does
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) {
            report.findViewById(R.id.course_share_btn).performClick();
            Host.runUntil(() -> false, 1);
        }
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // the practice record lists it with the seeded three
        Activity centre = Host.start(new Intent(report, DataCenterActivity.class)).get();
        // The user already had three practice records, so this run makes four.
        shows(centre, "完成4次");
    }

    /** A programme course played to its end asks how the body feels; the rating, picked by its word, sends the summary. */
    @Test
    public void aProgrammeCoursePlayedToItsEndAsksHowTheBodyFeels() throws Exception {
        CoursePlayerActivity player = play(openDetail("21天减脂计划"));
        shows(player, "开合跳");
        player.findViewById(R.id.player_next_btn).performClick();
        // On a programme course the next button asks before skipping; the positive answer goes on.
        answer(DialogInterface.BUTTON_POSITIVE);
        shows(player, "深蹲");
        Activity report = Host.start(next(CourseShareActivity.class)).get();
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 50));
        Dialog feel = ShadowDialog.getLatestDialog();
        // The five feelings are read in order from the parent of the first option.
        assertEquals("[很好, 较好, 一般, 较累, 很累]", Host.texts((View) feel.findViewById(R.id.course_share_one).getParent(), new ArrayList<>()).toString());
        Host.tappable(feel.getWindow().getDecorView(), "很好").performClick();
        // Picking a feeling closes the dialog and sends the summary, after which the report shows
        // the programme as completed.
        assertFalse(feel.isShowing());
        shows(report, "完成21天减脂计划");
    }

    @Test
    public void endingTheTrainingMidwayUploadsWhatWasBurnedAndSaysWhatItEarned() throws Exception {
        CoursePlayerActivity player = play(openDetail("腹肌撕裂者"));
        shows(player, "开合跳");
        // After 60 steps the player's controls may have hidden themselves, so a tap on the control
        // area brings them back if needed.
        Host.runUntil(() -> false, 60);
        if (!player.findViewById(R.id.player_close).isShown()) {
            player.findViewById(R.id.palyer_rly_control).performClick();
        }
        assertTrue(player.findViewById(R.id.player_close).isShown());
        // Earlier toasts are cleared so the one checked is the one this close produces.
        org.robolectric.shadows.ShadowToast.reset();
        player.findViewById(R.id.player_close).performClick();
        // The close dialog's negative button ends training, uploading what was done so far.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("100K币，送给这么努力的你！", Host.toast());
        assertTrue(player.isFinishing());
    }
}
