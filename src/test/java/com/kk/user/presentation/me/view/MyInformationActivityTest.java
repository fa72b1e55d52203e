/*
 * Edits the profile reached from the me tab's avatar and checks that each change shows on screen
 * and survives a fresh login, including an avatar set from a picked picture. The static helpers
 * here are also called by the other me-tab tests and handle the start-up path. Queued intents are
 * drained first and the home's notice pop-up is skipped, so the intent read is the one the tap
 * produced.
 */
package com.kk.user.presentation.me.view;

import static com.kk.user.Host.shown;
import static com.kk.user.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.selectregion.SelectRegionActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.widget.CustomerWheelView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The profile reached from the me tab's avatar: its rows, a new nickname, and a region from the picker. */
@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {
    /**
     * JUnit creates a new instance for each test, so this list holds only the screens opened by
     * the running test.
     */
    private final List<MyInformationActivity> opened = new ArrayList<>();

    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** The screens left open stop listening, as when they close: no later test's picture or region reaches them. */
    @After
    public void close() {
        opened.forEach(EventBus.getInstance()::unRegister);
    }

    /** Logs in, opens the me tab and taps the view; returns the screen it opens (past the home's notice pop-up). */
    public static <T extends Activity> T fromMeTab(String phone, int viewId) throws Exception {
        // Draining first means a stale intent from an earlier test or login cannot be taken for
        // the one this tap starts.
        forgetStarted();
        MainActivity main = Host.<MainActivity>start(Host.launchAs(phone, "a123456")).get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        // Ten idle steps let the me tab's fragment build its views before one is looked up.
        Host.runUntil(() -> false, 10);
        // The view is looked up inside the fragment shown in tabcontent, not in the activity's
        // whole tree.
        main.getSupportFragmentManager().findFragmentById(R.id.tabcontent).getView().findViewById(viewId).performClick();
        return Host.<T>start(next()).get();
    }

    /** Drops what earlier screens started, so that Host.next() sees the next one. */
    public static void forgetStarted() {
        // getNextStartedActivity removes the intent it returns, so looping until null empties the
        // queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            Thread.yield();
        }
    }

    /** Host.next(), past the home's notice pop-up (which opens once the home has loaded). */
    public static Intent next() throws Exception {
        Intent intent = Host.next();
        // String.valueOf keeps a null component from throwing; only one pop-up is skipped, and a
        // null intent is passed back as it is.
        boolean popUp = intent != null && String.valueOf(intent.getComponent()).contains("MessagePopActivity");
        return popUp ? Host.next() : intent;
    }

    @Test
    public void rowsShowTheProfileAndANewNicknameAndRegionAreKept() throws Exception {
        MyInformationActivity info = fromMeTab("13600136000", R.id.iv_avatar);
        opened.add(info);
        assertTrue(shown(info), shown(info).contains("设置用户"));
        assertTrue(shown(info).contains("1990年05月12日"));

        info.findViewById(R.id.item_nickname).performClick();
        // The short waits between edits let each dialog show and each earlier tap's double-tap
        // guard lapse.
        Host.runUntil(() -> false, 6);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_nickname)).setText("新昵称");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Host.runUntil(() -> shown(info).contains("新昵称"), 50);
        Host.runUntil(() -> false, 6);
        info.findViewById(R.id.item_sex).performClick();
        Host.runUntil(() -> false, 2);
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is the second choice in the list, which the next line expects to show as
        // female.
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        assertTrue(Host.runUntil(() -> shown(info).contains("女"), 50));
        Host.runUntil(() -> false, 6);
        info.findViewById(R.id.item_height).performClick();
        Host.runUntil(() -> false, 2);
        AlertDialog heights = (AlertDialog) ShadowDialog.getLatestDialog();
        // Wheel index 80 is asserted below to show 180 with the height unit.
        Host.<CustomerWheelView>find(heights.getWindow().getDecorView(), v -> v instanceof CustomerWheelView).setSeletion(80);
        heights.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.runUntil(() -> shown(info).contains(info.getString(R.string.string_height_unit, "180")), 50));
        Host.runUntil(() -> false, 6);
        info.findViewById(R.id.item_birth).performClick();
        android.app.AlertDialog dates = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March, which the screen shows as 03.
        Host.<DatePicker>find(dates.getWindow().getDecorView(), v -> v instanceof DatePicker).updateDate(1991, 2, 7);
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.runUntil(() -> shown(info).contains("1991年03月07日"), 50));

        Host.runUntil(() -> false, 6);
        info.findViewById(R.id.item_region).performClick();
        SelectRegionActivity region = Host.<SelectRegionActivity>start(next()).get();
        assertTrue(shown(region), shown(region).contains("北京市 | 上海市 | 广东省 | 四川省 | 浙江省"));
        tap(region, "广东省");
        tap(region, "广州市");
        tap(region, "天河区");
        // Tapping a district ends the picker; the profile then shows the country, province, city
        // and district joined together.
        assertTrue(region.isFinishing());
        Host.runUntil(() -> shown(info).contains("中国广东省广州市天河区"), 50);

        assertEquals("广东省", UserProfileManager.getProvince());
        MyInformationActivity again = fromMeTab("13600136000", R.id.iv_avatar); // as the stand-in keeps it
        opened.add(again);
        // One regex checks all five edited values, in the order the rows appear after a fresh
        // login.
        assertTrue(shown(again), shown(again).matches(".*新昵称.*女.*1991年03月07日.*180.*中国广东省广州市天河区.*"));
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatar() throws Exception {
        MyInformationActivity info = fromMeTab("13600136000", R.id.iv_avatar);
        opened.add(info);
        info.findViewById(R.id.ll_avatar).performClick();
        Host.runUntil(() -> false, 2);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        actions.performItemClick(actions.getChildAt(1), 1, 1);
        assertTrue(next().getComponent().getClassName().endsWith("PhotoPickerActivity"));

        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The path travels as a one-item list; the screen in info, still registered, receives it.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(12, Arrays.asList(picture.getPath()))); // as the picker sends it
        // The avatar URL changes to one under the server's files/ path once the picture has been
        // uploaded and saved.
        assertTrue(Host.runUntil(() -> String.valueOf(UserProfileManager.getAvatarUrl()).startsWith(Host.SERVER.baseUrl() + "files/"), 50));
        // A new login reloads the profile, and a URL still under files/ shows that the server kept
        // it.
        opened.add(fromMeTab("13600136000", R.id.iv_avatar));
        assertTrue(String.valueOf(UserProfileManager.getAvatarUrl()).startsWith(Host.SERVER.baseUrl() + "files/"));
    }
}
