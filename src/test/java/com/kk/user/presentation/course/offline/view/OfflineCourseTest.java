/*
 * Robolectric tests for booking gym classes, moving a booked class, paying, and browsing gyms,
 * trial courses and the smart-course screen. They chain helpers. home logs a user in, tap and
 * clickable press the view around some text, open checks and starts the next Intent a screen sent,
 * and tapDay touches a day on the KCalendar. Each screen is reached the way a user would reach it,
 * and is read through Host.shows and Host.shown. Several helpers are public static so the other
 * course tests reuse them. Payment goes through confirmAndPay, which marks the new order paid on
 * Host.SERVER and then raises the event the app waits for.
 */
package com.kk.user.presentation.course.offline.view;

import static com.kk.user.Host.find;
import static com.kk.user.Host.shown;
import static com.kk.user.Host.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.kk.user.core.location.LocationManager;
import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.experience.ExperienceCourseListActivity;
import com.kk.user.presentation.fight.view.FightCourseResults;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.map.Navigation;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.widget.KCalendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineCourseTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** Taps the text: the nearest view that takes a click, around the one that shows it. */
    public static View tap(View root, String text) throws Exception {
        // Host.find gives the view showing the text; the loop climbs parents until one is
        // clickable or holds a clickable child. Text with no clickable ancestor would walk past
        // the root.
        View v = find(root, text);
        while (clickable(v) == null) {
            v = (View) v.getParent();
        }
        v = clickable(v);
        v.performClick();
        Host.runUntil(() -> false, 10);
        return v;
    }

    public static View clickable(View v) {
        // Depth-first search: a clickable view returns itself, otherwise children are tried in
        // order and the first one that is or contains a clickable view gives the answer; a
        // non-group that is not clickable gives null.
        for (int i = 0; !v.isClickable() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickable(((ViewGroup) v).getChildAt(i)) != null) {
                return clickable(((ViewGroup) v).getChildAt(i));
            }
        }
        return v.isClickable() ? v : null;
    }

    public static <T extends Activity> T open(Class<T> type) throws Exception {
        // The Intent must target exactly the expected class, or the test fails here before
        // anything is started.
        Intent next = Host.next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Host.<T>start(next).get();
        // Lets the new screen load for up to 20 steps, so callers read it with its first data.
        Host.runUntil(() -> false, 20);
        return activity;
    }

    /** Taps the day in days from today on the month calendar, as a finger would. */
    public static void tapDay(KCalendar calendar, int days) {
        // The target day is counted from the real current date, so the calendar must already show
        // the current month. One nextMonth step covers targets that fall in the following month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        if (day.get(Calendar.MONTH) + 1 != calendar.getCalendarMonth()) {
            calendar.nextMonth();
        }
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index counts from the top-left Sunday. For a month whose 1st is a Wednesday
        // (offset 3), day 10 is cell 3 + 9 = 12: column 5 of row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // Rows is the ceiling of (offset + days in month) / 7. The same 31-day month gives (3 + 31
        // + 6) / 7 = 5 rows.
        int rows = (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // One extra row's height is set aside for the weekday header above the day grid, so 5 day
        // rows split the height into 6.
        float rowHeight = calendar.getHeight() / (rows + 1f);
        // The +0.5 centres the touch in its column. The +1.5 skips the header row and centres in
        // the day's row: cell 12 lands at 5.5/7 of the width and 2.5 row heights down.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7, y = (cell / 7 + 1.5f) * rowHeight;
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same point and time, since the calendar picks days from raw
        // touches rather than a click listener.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view of a shown dialog that holds the id. */
    public static View dialogView(int id) {
        // Only dialogs still showing count, so a dismissed earlier dialog with the same id is
        // never returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The home tab of the user, its notice popup (opened over it) left aside. */
    public static MainActivity home(String phone) throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs(phone, "a123456")).get();
        // The first Intent the home sends is taken off the queue, so open in the test reads the
        // screen that test taps next.
        Host.next();
        // The home is ready once its 预约体验 entry is drawn; up to 300 steps are allowed for login
        // and loading.
        Host.runUntil(() -> find(main.getWindow().getDecorView(), "预约体验") != null, 300);
        return main;
    }

    /** The booking screen as the timetable's 调课 opens it for the class the user booked in two days, at the gym chosen. */
    private static MakeAnAppointmentWithFightClass adjusting(String gym) throws Exception {
        MainActivity main = home("13511110001");
        tap(main.getWindow().getDecorView(), "预约体验");
        TimeTableActivity table = open(TimeTableActivity.class);
        // Two days ahead is where this user's booked class sits, so the timetable shows it with
        // its 调课 action.
        tapDay(table.findViewById(R.id.kcalendar), 2);
        Host.runUntil(() -> false, 5);
        shows(table, "燃脂团课 | 已预约 | 调课");

        tap(table.getWindow().getDecorView(), "调课");
        MakeAnAppointmentWithFightClass booking = open(MakeAnAppointmentWithFightClass.class);
        ViewGroup dates = booking.findViewById(R.id.m_city_recyclerView);
        // The date strip is ready once it holds its seven days.
        Host.runUntil(() -> dates.getChildCount() == 7, 300);
        booking.findViewById(R.id.fight_course_select).performClick();
        // The gym list comes up when the course's gym selector is pressed; picking a row sends the
        // gym back to the booking screen.
        gymRow(open(RecommendGymsActivity.class), gym).performClick();
        Host.runUntil(() -> false, 10);
        return booking;
    }

    /**
     * Confirms the booking dialog, paying where it asks: the stand-in sets the order paid and the
     * app hears so (event 56), as WeChat, which the stand-in refuses, would tell it once the
     * person paid. Returns what the dialog's button said.
     */
    private static String confirmAndPay() throws Exception {
        // The confirm dialog's text says whether this booking needs payment, so it is read before
        // its button is pressed.
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 300);
        String button = ((TextView) dialogView(R.id.changin_no)).getText().toString();
        // The order id held before the press lets the wait tell when the press has created a new
        // order.
        String lastOrder = PayParams.orderUuid;
        dialogView(R.id.changin_no_onclik).performClick();
        if (button.equals("马上支付")) {
            // Only the pay path reaches here. The new order id shows the order exists, so
            // Host.SERVER can mark that order paid before the app is told.
            Host.runUntil(() -> !lastOrder.equals(PayParams.orderUuid), 100);
            Host.SERVER.setPaid(PayParams.orderUuid);
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(56));
            // Payment is done once the app has queued its next screen, which open then takes.
            Host.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 400);
        }
        return button;
    }

    @Test
    public void aBookedClassIsMovedToAPaidClassOnceTheMoveIsPaid() throws Exception {
        MakeAnAppointmentWithFightClass booking = adjusting("望京店");
        ((ViewGroup) booking.findViewById(R.id.m_city_recyclerView)).getChildAt(6).findViewById(R.id.fightCityOnclik).performClick();
        shows(booking, "18:00-19:00·七星燃脂课 | 预约 | 已约2/6人");
        tap(booking.getWindow().getDecorView(), "预约");
        // This class costs more than the booked one, so the dialog asks for payment rather than a
        // plain confirm.
        assertEquals("马上支付", confirmAndPay());
        FightCourseResults results = open(FightCourseResults.class);
        shows(results, "调课成功", "预约课程：七星燃脂课");
        TimeTableActivity table = Host.<TimeTableActivity>start(new Intent(RuntimeEnvironment.getApplication(), TimeTableActivity.class)).get();
        tapDay(table.findViewById(R.id.kcalendar), 6);
        shows(table, "七星燃脂课 | 已预约 | 调课");
        // The original day, two days ahead, must no longer list a booked class once the move
        // succeeded.
        tapDay(table.findViewById(R.id.kcalendar), 2);
        Host.runUntil(() -> false, 10);
        // The shown text is the failure message, so a failing run prints what the timetable
        // showed.
        assertFalse(shown(table), shown(table).contains("已预约"));
    }

    @Test
    public void theTimetableListsTheBookedClassWhichIsMovedToAnotherDayOfItsGym() throws Exception {
        MakeAnAppointmentWithFightClass booking = adjusting("国贸店");
        ViewGroup dates = booking.findViewById(R.id.m_city_recyclerView);
        // Strip position 4 is four days ahead at the gym picked in adjusting.
        dates.getChildAt(4).findViewById(R.id.fightCityOnclik).performClick();
        Host.runUntil(() -> false, 5);
        // getDayOfWeek runs 1 for Monday to 7 for Sunday, and % 7 turns Sunday into 0 to match the
        // string's order: Sunday gives 日, Wednesday 3 gives 三.
        String today = "周" + "日一二三四五六".charAt(java.time.LocalDate.now().getDayOfWeek().getValue() % 7); // the date strip starts today
        shows(booking, "国贸店 | " + today, "12:00-13:00·燃脂团课 | 预约 | 已约15/16人");

        tap(booking.getWindow().getDecorView(), "预约");
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.changin_no_onclik) != null, 300);
        // Moving to a class of the same kind asks no payment, so the confirm button is pressed
        // directly.
        dialogView(R.id.changin_no_onclik).performClick();
        FightCourseResults results = open(FightCourseResults.class);
        shows(results, "调课成功");
        shows(results, "预约课程：燃脂团课");
    }

    /** All gyms, as the home's banner opens them. */
    private static ShowAllGymActivity allGyms() throws Exception {
        MainActivity main = home("13800138000");
        android.widget.ViewFlipper banners = main.findViewById(R.id.mCarousels);
        // The third banner is made the shown one, since a click on a view that is not shown would
        // not count as a user's tap; the assert checks that.
        banners.setDisplayedChild(2); // the banner turned to the third, as it does in turn
        assertTrue(banners.getChildAt(2).isShown());
        banners.getChildAt(2).performClick();
        return open(ShowAllGymActivity.class);
    }

    @Test
    public void theHomeBannerListsAllGymsByCityAndAGymShowsItsPlaceAndCoaches() throws Exception {
        ShowAllGymActivity all = allGyms();
        shows(all, "1座城市 | 2家门店");
        shows(all, "北京 | 望京店");

        tap(all.getWindow().getDecorView(), "望京店");
        GymDetailActivity gym = open(GymDetailActivity.class);
        Host.runUntil(() -> shown(gym).contains("王教练"), 300);
        shows(gym, "门店地址 | 朝阳区望京SOHO T1", "到达方式 | 地铁14号线望京站A口步行5分钟");
        shows(gym, "王教练");
        tap(gym.getWindow().getDecorView(), "王教练");
        CoachDetailActivity coach = open(CoachDetailActivity.class);
        shows(coach, "王教练");
        shows(coach, "国家二级运动员，擅长减脂塑形");
    }

    @Test
    public void theHomeListsTheTrialCoursesAndOneShowsItsDetail() throws Exception {
        ExperienceDetailActivity detail = trialDetail();
        // The list hands the detail its id as an int extra, and 0 would mean it was missing.
        assertEquals(4, detail.getIntent().getIntExtra("subject_show_id", 0));
        assertTrue(shown(detail), shown(detail).startsWith("私教体验课"));
    }

    @Test
    public void theHomesPrivateCourseCardAndEachTrialCoursesClassOpenTheirOwnCoursePages() throws Exception {
        MainActivity main = home("13800138000");
        tap(main.getWindow().getDecorView(), "私教课");
        shows(open(CourseBuyDetailActivity.class), "一对一私教");
        // Each pair is a trial course's name and the price line its course page must show; the
        // list is reopened from the home for each course.
        for (String[] trial : new String[][]{{"燃脂体验课", "1次 ¥39"}, {"私教体验课", "1次 ¥99"}}) {
            tap(main.getWindow().getDecorView(), "体验课");
            ExperienceCourseListActivity list = open(ExperienceCourseListActivity.class);
            shows(list, trial[0]);
            tap(list.getWindow().getDecorView(), trial[0]);
            // The detail's tv_attend leads on to that course's own purchase page.
            open(ExperienceDetailActivity.class).findViewById(R.id.tv_attend).performClick();
            shows(open(CourseDetailActivity.class), trial[0], trial[1]);
        }
    }

    /** The private trial course's detail, from the home's 体验课 list. */
    private static ExperienceDetailActivity trialDetail() throws Exception {
        MainActivity main = home("13800138000");
        tap(main.getWindow().getDecorView(), "体验课");
        ExperienceCourseListActivity list = open(ExperienceCourseListActivity.class);
        shows(list, "私教体验课");
        tap(list.getWindow().getDecorView(), "私教体验课");
        return open(ExperienceDetailActivity.class);
    }

    /** The booking screen of the seeded user's card, as the user's course list opens it, with its gyms listed. */
    private static MakeAnAppointmentWithFightClass booking() throws Exception {
        // Only logs in; the booking screen is then started directly with the extras a course list
        // would send, with is_adjust false so this books rather than moves.
        Host.launchAs("13800138000", "a123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeAnAppointmentWithFightClass.class)
                .putExtra("subject_show_id", "1").putExtra("user_subject_uuid", "S1").putExtra("is_adjust", false);
        MakeAnAppointmentWithFightClass booking = Host.<MakeAnAppointmentWithFightClass>start(intent).get();
        ViewGroup dates = booking.findViewById(R.id.m_city_recyclerView);
        Host.runUntil(() -> dates.getChildCount() == 7, 300);
        // Pressing the gym selector starts RecommendGymsActivity, which each caller opens next.
        booking.findViewById(R.id.fight_course_select).performClick();
        return booking;
    }

    /** The row of the gym in the gym list. */
    private static View gymRow(Activity gyms, String name) {
        View gym = find(gyms.getWindow().getDecorView(), name);
        // Climbs from the name to the enclosing rl_gym_view row; a name outside any row would walk
        // past the root.
        while (gym.getId() != R.id.rl_gym_view) {
            gym = (View) gym.getParent();
        }
        return gym;
    }

    @Test
    public void aClassIsBookedOnceAndAFullClassCannotBeBooked() throws Exception {
        MakeAnAppointmentWithFightClass booking = booking();
        ViewGroup dates = booking.findViewById(R.id.m_city_recyclerView);
        gymRow(open(RecommendGymsActivity.class), "望京店").performClick();
        Host.runUntil(() -> false, 10);

        dates.getChildAt(5).findViewById(R.id.fightCityOnclik).performClick();
        Host.runUntil(() -> false, 5);
        // Strip position 5 holds a full class: its button reads 已约满 and must be disabled.
        shows(booking, "19:00-20:00·燃脂团课 | 已约满 | 已约10/10人");
        assertFalse(find(booking.getWindow().getDecorView(), "已约满").isEnabled());

        // Position 1 holds a class this user already booked, so confirming is refused with a
        // toast.
        dates.getChildAt(1).findViewById(R.id.fightCityOnclik).performClick();
        Host.runUntil(() -> false, 5);
        tap(booking.getWindow().getDecorView(), "预约");
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.changin_no_onclik) != null, 300);
        dialogView(R.id.changin_no_onclik).performClick();
        assertEquals("已预约该课程", Host.toast());
    }

    @Test
    public void theGymsMapHandsTheGymPickedOnItToTheBooking() throws Exception {
        MakeAnAppointmentWithFightClass booking = booking();
        RecommendGymsActivity gyms = open(RecommendGymsActivity.class);
        // The distance label on a gym row opens that gym's map, not the booking.
        gymRow(gyms, "国贸店").findViewById(R.id.tv_gym_distance).performClick();
        CourseMapActivity map = open(CourseMapActivity.class);
        shows(map, "望京店 | 国贸店 | 国贸店 | 朝阳区国贸三期B1 | 选择此门店");
        tap(map.getWindow().getDecorView(), "选择此门店");
        // Choosing on the map closes both the map and the gym list and returns to the booking with
        // that gym.
        assertTrue(map.isFinishing() && gyms.isFinishing());
        ((ViewGroup) booking.findViewById(R.id.m_city_recyclerView)).getChildAt(2).findViewById(R.id.fightCityOnclik).performClick();
        shows(booking, "国贸店 | ");
        shows(booking, "12:00-13:00·燃脂团课");
    }

    @Test
    public void aGymFoundFromTheUsersPlaceShowsItOnTheMapAndRoutesThereInTheMapApp() throws Exception {
        ShowAllGymActivity all = allGyms();
        shows(all, "望京店");
        tap(all.getWindow().getDecorView(), "望京店");
        GymDetailActivity gym = Host.<GymDetailActivity>start(Host.next()).get();
        // A location near the gyms is fed straight to LocationManager's listener, so distances and
        // the route start from it.
        AMapLocation here = new AMapLocation("");
        here.setLatitude(39.99);
        here.setLongitude(116.47);
        LocationManager.getLocation().onLocationChanged(here);
        shows(gym, "王教练");
        gym.findViewById(R.id.rl_navigation).performClick();
        Navigation place = open(Navigation.class);
        shows(place, "查看位置 | 望京店 | 望京店 | 朝阳区望京SOHO T1 | 导航");
        // With the map app's package installed, Navigation sends the route as that app's URI
        // instead of opening something else.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(place.getPackageManager()).installPackage(baidu);
        tap(place.getWindow().getDecorView(), "导航");
        String route = Host.next().getDataString();
        // The destination's coordinates are matched as prefixes so extra digits from converting
        // the served location still pass.
        assertTrue(route, route.matches("baidumap://map/direction\\?destination=40\\.0018\\d*,116\\.4865\\d*&.*"));
    }

    @Test
    public void theSmartCourseScreenListsTheNearestGymsClassesByDayAndBooksOneWithTheUsersCardAndAPaidOneOncePaid() throws Exception {
        // The smart-course screen is opened from the trial detail's class tab. Its Intent is kept
        // and restarted on each pass, so both days begin from the same screen.
        trialDetail().findViewById(R.id.class_tab_iv).performClick();
        Intent smartCourses = Host.next();
        // Each entry is a strip position, the class row shown that day, and the confirm dialog's
        // button. Day 3's class is covered by the card and says 我确定; day 6's costs extra and says
        // 马上支付.
        for (String[] day : new String[][]{{"3", "燃脂团课 | 已约19/20人 | 19:00-20:00 | 预约", "我确定"}, {"6", "七星燃脂课 | 已约2/6人 | 18:00-19:00 | 预约", "马上支付"}}) {
            KKIntelligentCourse smart = Host.<KKIntelligentCourse>start(smartCourses).get();
            shows(smart, "望京店");
            ViewGroup dates = smart.findViewById(R.id.intelligentSelecteDateView).findViewById(R.id.mRecyclerView);
            Host.runUntil(() -> dates.getChildCount() == 7, 300);
            dates.getChildAt(Integer.parseInt(day[0])).findViewById(R.id.fightCityOnclik).performClick();
            shows(smart, day[1]);
            tap(smart.getWindow().getDecorView(), "预约");
            ActivityController<ChooseCourseRelationActivity> chosen = Host.start(Host.next());
            ChooseCourseRelationActivity cards = chosen.get();
            shows(cards, "燃脂团课12次卡");
            tap(cards.getWindow().getDecorView(), "预约");
            assertEquals(day[2], confirmAndPay());
            FightCourseResults results = open(FightCourseResults.class);
            shows(results, "预约成功");
            // The class name is the row's text before its first " | " separator.
            shows(results, "预约课程：" + day[1].split(" ")[0]);
            assertTrue(cards.isFinishing());
            // The chosen-card screen is torn down by hand so the next pass starts without it.
            chosen.pause().stop().destroy(); // as Android ends a finished screen
        }
    }
}
