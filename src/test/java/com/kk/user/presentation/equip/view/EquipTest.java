package com.kk.user.presentation.equip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.location.AMapLocation;
import com.kk.database.EquipDatabase;
import com.kk.sport.services.DfuService;
import com.kk.user.Band;
import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

/** The sport band's screens, against the band stand-in and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EquipTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** A finger swiped up the band's screen, which brings up its records' panel. */
    static void swipeUp(Activity screen) {
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 800, 0));
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 200, 0));
        assertTrue(screen.findViewById(R.id.tv_bottom_step_record).isShown());
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent next = Host.next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Host.<T>start(next).get();
    }

    /** Waits until the screen shows each of these texts. */
    static boolean shows(Activity activity, String... texts) throws Exception {
        return Host.runUntil(() -> Host.texts(activity.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList(texts)), 100);
    }

    /** Where the band was last sent this command. */
    static int last(Band band, int command) {
        for (int i = band.written.size() - 1; i >= 0; i--) {
            if (band.written.get(i)[0] == command) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the button showing this text in the dialog on top. */
    static void tapDialog(String text) {
        Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    static MainActivity home;

    /** The main screen, with the notice it pops up over it seen. */
    static MainActivity main() throws Exception {
        MainActivity main = home = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        assertEquals("com.kk.user.presentation.common.messagepop.view.MessagePopActivity", Host.next().getComponent().getClassName());
        return main;
    }

    @Test
    public void theAddBandScreensRunIconOpensTheRunScreen() throws Exception {
        MainActivity main = main();
        UserProfileManager.setMacAddress("");
        main.findViewById(R.id.iv_menu).performClick();
        Host.tappable(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我的设备").performClick();
        AddEquipActivity add = open(AddEquipActivity.class);
        View run = Host.find(add.getWindow().getDecorView(), Host.drawn(R.drawable.icon_we_run));
        assertTrue(run != null && run.isShown());
        run.performClick();
        open(WeRunActivity.class);
    }

    @Test
    public void aBandIsPairedInFiveStepsItsRecordsUploadedAndTodayShown() throws Exception {
        MainActivity main = main();
        UserProfileManager.setMacAddress("");
        Band band = new Band("C0:FF:EE:00:00:01", "KK-BAND");
        long now = System.currentTimeMillis() / 1000;
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        // two records of today, whatever the hour the test runs at
        band.records.add(new int[]{(int) (today + (now - today) / 3), 1200, 60, 900});
        band.records.add(new int[]{(int) (today + 2 * (now - today) / 3), 800, 40, 600});
        main.findViewById(R.id.iv_menu).performClick();
        Host.tappable(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我的设备").performClick();
        AddEquipActivity add = open(AddEquipActivity.class);
        add.findViewById(R.id.add_equip).performClick();
        Intent personIntent = Host.next();
        PersonDataActivity person = Host.<PersonDataActivity>start(personIntent).get();
        person.findViewById(R.id.btn_next).performClick();
        assertTrue(Host.runUntil(person::isFinishing, 100));
        shadowOf(add).receiveResult(personIntent, shadowOf(person).getResultCode(), null);
        SearchEquipsActivity search = open(SearchEquipsActivity.class);
        band.advertise();
        assertTrue(Host.runUntil(() -> Host.shown(search).contains("KK-BAND"), 20));
        Host.tap(search, "KK-BAND");
        MyEquipActivity equip = open(MyEquipActivity.class);
        assertEquals(EquipTipActivity.class.getName(), Host.next().getComponent().getClassName());
        assertEquals("C0:FF:EE:00:00:01", UserProfileManager.getMacAddress());
        // today's totals of the uploaded records, written back to the band and read from it again
        assertTrue(shows(equip, "已连接", "80%", "1.50", "KM", "100", "2000"));
        assertEquals(2000, band.steps);

        swipeUp(equip);
        equip.findViewById(R.id.tv_bottom_step_record).performClick();
        StepRecordActivity steps = open(StepRecordActivity.class);
        assertTrue(shows(steps, "日均步数", "总消耗(kCal)", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "2000", "1500", "100"));
    }

    /** The user who paired this band before, on the band's screen from the home menu. */
    static MyEquipActivity myEquip(Band band) throws Exception {
        MainActivity main = main();
        UserProfileManager.setMacAddress(band.device.getAddress());
        main.findViewById(R.id.iv_menu).performClick();
        Host.tappable(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我的设备").performClick();
        MyEquipActivity equip = open(MyEquipActivity.class);
        assertEquals(EquipTipActivity.class.getName(), Host.next().getComponent().getClassName());
        return equip;
    }

    @Test
    public void theBandsScreenSyncsTodayFollowsTheLinkAndItsSettingsReachTheBandUntilUnbound() throws Exception {
        Band band = new Band("C0:FF:EE:00:00:02", "KK-BAND");
        band.steps = 3000;
        band.distance = 800;
        band.kcal = 150;
        MyEquipActivity equip = myEquip(band);
        assertTrue(shows(equip, "已连接", "80%", "800", "M", "150", "3000"));

        band.steps = 3500;
        band.battery = 60;
        Host.runUntil(() -> false, 20);
        equip.findViewById(R.id.syncTv).performClick();
        assertTrue(shows(equip, "已连接", "60%", "3500"));

        band.leave();
        assertTrue(shows(equip, "已断开", "连接", "--"));
        band.comeBack();
        assertTrue(shows(equip, "已连接", "同步"));

        equip.findViewById(R.id.rlayout_right).performClick();
        Intent settingIntent = Host.next();
        EquipSettingActivity setting = Host.<EquipSettingActivity>start(settingIntent).get();
        assertTrue(shows(setting, "M4版本：2.0", "DFU版本：2.0", "Mac地址:C0:FF:EE:00:00:02"));
        setting.findViewById(R.id.csb_light).performClick();
        setting.findViewById(R.id.csb_screen).performClick();
        Host.runUntil(() -> false, 5);
        assertTrue(band.led && band.screen);

        long now = System.currentTimeMillis() / 1000;
        band.records.add(new int[]{(int) now - 24 * 3600, 700, 30, 500});
        setting.findViewById(R.id.tv_unbind_device).performClick();
        Host.runUntil(() -> false, 5);
        tapDialog("解除绑定");
        assertEquals("解绑成功", Host.toast());
        assertTrue(setting.isFinishing());
        // the band's records were synced and uploaded before its user was cleared (3)
        assertTrue(band.records.isEmpty());
        assertTrue(last(band, 3) > last(band, 31) && last(band, 31) > 0);
        shadowOf(equip).receiveResult(settingIntent, shadowOf(setting).getResultCode(), null);
        assertTrue(equip.isFinishing());
        // no band is the user's now: the home menu's device entry offers to add one
        home.findViewById(R.id.iv_menu).performClick();
        Host.tappable(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我的设备").performClick();
        assertEquals(AddEquipActivity.class.getName(), Host.next().getComponent().getClassName());
    }

    @Test
    public void aBandOutOfRangeIsUnboundByForce() throws Exception {
        Band band = new Band("C0:FF:EE:00:00:06", "KK-BAND");
        MyEquipActivity equip = myEquip(band);
        assertTrue(shows(equip, "已连接"));
        band.leave();
        assertTrue(shows(equip, "已断开"));
        equip.findViewById(R.id.rlayout_right).performClick();
        EquipSettingActivity setting = open(EquipSettingActivity.class);
        setting.findViewById(R.id.tv_unbind_device).performClick();
        Host.runUntil(() -> false, 5);
        tapDialog("解除绑定");
        Host.runUntil(() -> false, 5);
        tapDialog("强制解绑");
        assertEquals("解绑成功", Host.toast());
        assertTrue(setting.isFinishing());
        assertEquals("", UserProfileManager.getMacAddress());
    }

    @Test
    public void aBandWithOlderFirmwareIsOfferedTheUpdateAndTakesIt() throws Exception {
        Band band = new Band("C0:FF:EE:00:00:03", "KK-BAND");
        band.m4 = 0x0100;
        MyEquipActivity equip = myEquip(band);
        Intent next = Host.next();
        assertEquals(EquipUpdateActivity.class.getName(), next.getComponent().getClassName());
        EquipUpdateActivity update = Host.<EquipUpdateActivity>start(next).get();
        assertTrue(Host.runUntil(update::isFinishing, 100));
        // the downloaded image (the stand-in serves a small picture) went to the band, then its checksum
        assertEquals("PNG", new String(band.firmware.toByteArray(), 1, 3));
        assertTrue(last(band, 7) > last(band, 6) && last(band, 6) > last(band, 19));
        // gone until the finished update has closed its link, then back, the band is offered the
        // update again and takes it over the new link
        int before = band.written.size();
        band.leave();
        Host.runUntil(() -> false, 60);
        band.comeBack();
        EquipUpdateActivity again = open(EquipUpdateActivity.class);
        assertTrue(Host.runUntil(again::isFinishing, 100));
        assertTrue(last(band, 7) > last(band, 19) && last(band, 19) > before);
    }

    @Test
    public void aBandWithOlderNordicFirmwareIsUpdatedInItsBootloader() throws Exception {
        Band band = new Band("C0:FF:EE:00:00:07", "KK-BAND");
        band.nordic = 0x0100;
        myEquip(band);
        EquipUpdateActivity update = open(EquipUpdateActivity.class);
        // the band, told to update (15), restarts in its bootloader, which the screen finds and hands to the DFU service
        Callable<Intent> dfu = () -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> DfuService.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
        assertTrue(Host.runUntil(() -> dfu.call() != null, 200));
        assertEquals(band.bootloader.getAddress(), dfu.call().getStringExtra(DfuService.EXTRA_DEVICE_ADDRESS));
        Robolectric.buildService(DfuService.class, dfu.call()).create().startCommand(0, 1);
        assertTrue(Host.runUntil(update::isFinishing, 200));
        assertTrue(ShadowToast.showedToast("升级成功"));
        // the downloaded image (the stand-in serves a small picture) is what the bootloader took
        assertEquals("PNG", new String(band.image.toByteArray(), 1, 3));
        assertTrue(last(band, 15) > last(band, 23));
    }

    @Test
    public void theRecommendedGameIsCompletedOrSkipped() throws Exception {
        RecommendGameActivity game = Host.<RecommendGameActivity>start(new Intent(RuntimeEnvironment.getApplication(), RecommendGameActivity.class)).get();
        Host.tap(game, "完成");
        assertEquals("完成", Host.toast());
        Host.tap(game, "跳过");
        assertEquals("跳过", Host.toast());
    }

    @Test
    public void theHeartRateIsMeasuredOnTheBandUploadedAndListed() throws Exception {
        Band band = new Band("C0:FF:EE:00:00:04", "KK-BAND");
        band.heartRate = 68;
        MyEquipActivity equip = myEquip(band);
        assertTrue(shows(equip, "已连接"));
        swipeUp(equip);
        equip.findViewById(R.id.tv_bottom_heart_record).performClick();
        HeartRateActivity heart = open(HeartRateActivity.class);
        assertTrue(shows(heart, "停止测量"));
        // uploaded, then listed back by the stand-in
        assertTrue(shows(heart, "测量心率", "当前心率:68次/分"));
        assertTrue(Host.shown(heart).contains(" | " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    /** A GPS fix, as the location client hands it to the app. */
    static AMapLocation fix(double lat, double lng) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setSpeed(3);
        return fix;
    }

    /** Starts a run, runs north 30 fixes of about 20 m 2.5 s apart and ends it: its data is being submitted. */
    static void run(WeRunActivity run, String... whileRunning) throws Exception {
        run.onLocationChanged(fix(39.9, 116.4));
        run.findViewById(R.id.iv_start_btn).performClick();
        assertTrue(Host.runUntil(() -> run.findViewById(R.id.iv_end_btn).isShown(), 100));
        for (int i = 1; i <= 30; i++) {
            Host.runUntil(() -> false, 25);
            run.onLocationChanged(fix(39.9 + i * 0.00018, 116.4));
        }
        assertTrue(shows(run, whileRunning));
        run.findViewById(R.id.iv_end_btn).performClick();
        Host.runUntil(() -> false, 5);
        tapDialog("结束跑步");
        assertTrue(dialogShows("正在提交数据..."));
    }

    /** Draws the run's map until the run's screen closes, and gives the screen it opened (null if none). */
    static Intent submitted(WeRunActivity run) throws Exception {
        Host.runUntil(() -> { Host.frame(run); return run.isFinishing(); }, 100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the dialog on top shows this text. */
    static boolean dialogShows(String text) throws Exception {
        return Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains(text), 50);
    }

    /** The run screen from the home's run button, for a user with no band. */
    static WeRunActivity runWithoutBand() throws Exception {
        main();
        UserProfileManager.setMacAddress("");
        home.findViewById(R.id.iv_run).performClick();
        return open(WeRunActivity.class);
    }

    /** The run screen opened again from the home: once the runs it keeps are uploaded, its records. */
    static RunRecordActivity runRecords() throws Exception {
        home.findViewById(R.id.iv_run).performClick();
        WeRunActivity again = open(WeRunActivity.class);
        EquipDatabase kept = new EquipDatabase(RuntimeEnvironment.getApplication());
        assertTrue(Host.runUntil(() -> kept.queryRunCollectRecords().isEmpty(), 100));
        Host.tap(again, "跑步记录");
        return open(RunRecordActivity.class);
    }

    @Test
    public void aRunWithoutABandIsUploadedWithItsMapAndListed() throws Exception {
        WeRunActivity run = runWithoutBand();
        run(run, "未连接", "--", "0.58", "13", "2'04\"");
        Intent report = submitted(run);
        assertEquals("0.58", report.getStringExtra("share_distance"));
        assertTrue(report.getStringExtra("url").startsWith(Host.SERVER.baseUrl() + "page/run/"));

        // the stand-in keeps the run and lists it back
        assertTrue(shows(runRecords(), "0.58", "13", "00:01:12"));
    }

    @Test
    public void aRunWhoseUploadFailedIsUploadedAtTheNextStart() throws Exception {
        WeRunActivity run = runWithoutBand();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        run(run, "0.58");
        // the network drops while the run is submitted
        network.setActiveNetworkInfo(null);
        assertNull(submitted(run));
        assertEquals("提交数据失败，请稍后再试...", Host.toast());
        network.setActiveNetworkInfo(online);
        // the next start uploads the kept run, then drops it
        assertTrue(shows(runRecords(), "0.58", "13", "00:01:12"));
    }

    @Test
    public void aRunWithTheBandTakesItsHeartRate() throws Exception {
        Band band = new Band("C0:FF:EE:00:00:05", "KK-BAND");
        band.heartRate = 120;
        band.steps = 900;
        MyEquipActivity equip = myEquip(band);
        assertTrue(shows(equip, "已连接"));
        equip.findViewById(R.id.iv_run).performClick();
        WeRunActivity run = open(WeRunActivity.class);
        assertTrue(shows(run, "已连接"));
        // the band's heart rate is shown and burns kcal by it (Keytel), not by the pace alone
        run(run, "已连接", "120", "0.58", "9");
        Intent report = submitted(run);
        assertEquals(KKWebViewActivity.class.getName(), report.getComponent().getClassName());
    }
}
