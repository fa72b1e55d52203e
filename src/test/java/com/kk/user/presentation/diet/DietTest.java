/*
 * Robolectric tests that walk the diet screens against the server at Host.SERVER as a logged-in
 * user. myDiet reaches My diet from the main screen through a plan's detail. Each later screen is
 * followed by taking the intent just started with next and starting it with Host.start. The tests
 * record a planned meal with one tap, open another day, the reselect screen and the report, and
 * build a meal by amount from the food library to record it from the food box.
 */
package com.kk.user.presentation.diet;

import static com.kk.user.presentation.store.StoreTest.next;
import static com.kk.user.presentation.store.StoreTest.tap;
import static com.kk.user.presentation.store.StoreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.diet.view.DietPlansActivity;
import com.kk.user.presentation.diet.view.FoodBoxActivity;
import com.kk.user.presentation.diet.view.FoodCalculateActivity;
import com.kk.user.presentation.diet.view.FoodInstructionsActivity;
import com.kk.user.presentation.diet.view.FoodLibraryActivity;
import com.kk.user.presentation.diet.view.FoodSearchActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.widget.KCalendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DietTest {
    @BeforeClass
    public static void serve() {
        // The returned URL is discarded; the call is made once before any test only for its effect
        // on Host.SERVER.
        Host.SERVER.baseUrl();
    }

    /** My diet as the home's meal card reaches it: the plan chosen from its detail, or straight once chosen. */
    static MyDietActivity myDiet(String scheme) throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        PlanDetailActivity.startPlanDetailActivity(main, scheme);
        Activity plan = Host.start(next(PlanDetailActivity.class)).get();
        View set = plan.findViewById(R.id.tv_set_plan);
        // Waits until the set-plan button has text, which shows the plan's state has loaded. Its
        // clickability is only read after that.
        Host.runUntil(() -> ((TextView) set).getText().length() > 0, 100);
        // A clickable button means this plan is not yet the chosen one, and tapping it opens My
        // diet. Otherwise My diet is started directly, so one My diet intent is next either way.
        if (set.isClickable()) {
            tap(set);
        } else {
            MyDietActivity.startMyDietActivity(main);
        }
        MyDietActivity diet = Host.<MyDietActivity>start(next(MyDietActivity.class)).get();
        // The content stays hidden until the day's meals arrive.
        Host.runUntil(() -> diet.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE, 100);
        return diet;
    }

    @Test
    public void theDaysMealsComeFromThePlanAndOneIsRecordedWithOneTap() throws Exception {
        MyDietActivity diet = myDiet("1");
        // The shown texts are the failure message, so a missing entry prints everything that was
        // on screen.
        assertTrue(texts(diet).toString(), texts(diet).containsAll(List.of("21天轻断食[第1天]", "早餐｜106.0kCal", "苹果　(200.0克)", "记录", "从食物库选择")));
        TextView eaten = diet.findViewById(R.id.tv_already_eat);
        // Read before recording, so the rise can be checked afterwards.
        int before = Integer.parseInt(eaten.getText().toString());
        ViewGroup meals = diet.findViewById(R.id.ll_container);
        // Clears earlier toasts, so the toast checked comes from this tap.
        ShadowToast.reset();
        tap(meals.getChildAt(0).findViewById(R.id.tv_record));
        assertEquals("一键记录成功", Host.toast());
        // Recording also opens the publish-topic screen. Taking its intent here keeps it from
        // being read as a later screen.
        next(PublishTopicActivity.class);
        Host.runUntil(() -> texts(diet).contains("你已完成今日的早餐"), 100);
        // Breakfast is 106 kCal, so a count of 0 before must read "106".
        assertEquals(String.valueOf(before + 106), eaten.getText().toString());
        assertTrue(texts(diet).toString(), texts(diet).containsAll(List.of("早餐｜106.0kCal", "苹果　(200.0克)")));
    }

    @Test
    public void theCalendarOpensAnotherDayTheReportAndReselectingOpenTheirScreens() throws Exception {
        MyDietActivity diet = myDiet("2");
        assertTrue(texts(diet).toString(), texts(diet).containsAll(List.of("14天控糖餐[第1天]", "加餐｜200.0kCal")));
        tap(diet.findViewById(R.id.tv_reselect));
        Activity plans = Host.start(next(DietPlansActivity.class)).get();
        Host.shows(plans, "21天轻断食", "共2套方案");
        assertEquals("14天控糖餐", ((TextView) plans.findViewById(R.id.tv_current_plan)).getText().toString());
        tap(diet.findViewById(R.id.tv_current_month));
        KCalendar calendar = diet.findViewById(R.id.kcalendar);
        Host.runUntil(() -> calendar.getWidth() > 0, 10);
        assertTrue(calendar.isShown());
        Calendar day = Calendar.getInstance();
        // Picks yesterday, but stays on today on the 1st, so the tapped day is always in the month
        // the calendar shows.
        day.add(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 0);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell counts from Sunday in the grid's first row. A month whose 1st is a Wednesday
        // has an offset of 3, so day 10 is cell 3+9 = 12, in row 1 and column 5.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The rows needed are the offset plus the days, rounded up to weeks: offset 3 with 31 days
        // gives (3+31+6)/7 = 5.
        int rows = (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // The height is split into rows+1 equal bands, with one band above the day rows.
        float rowHeight = calendar.getHeight() / (rows + 1f);
        // Aims at the cell's centre. For cell 12 that is x = 5.5·width/7 and y = 2.5 bands, the
        // middle of the second day row.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * calendar.getWidth() / 7, (cell / 7 + 1.5f) * rowHeight, 0));
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Host.runUntil(() -> texts(diet).contains("实际摄入/kCal") || texts(diet).contains("今天"), 100);
        // The first two '-' become 年 and 月, and 日 is added. On the 1st, the title shows "今天"
        // instead.
        assertTrue(texts(diet).toString(), texts(diet).contains(day.get(Calendar.DAY_OF_MONTH) > 1 ? date.replaceFirst("-", "年").replaceFirst("-", "月") + "日" : "今天"));

        // the plan starts today: the day before holds no meal of it, and no meal was recorded
        assertFalse(texts(diet).toString(), day.get(Calendar.DAY_OF_MONTH) > 1 && texts(diet).contains("苹果　(150.0克)"));
        ShadowToast.reset();
        tap(diet.findViewById(R.id.tv_view));
        // The day has no recorded meal, so the report is refused with a toast.
        assertEquals("当日无记录，没有饮食报告", Host.toast());
    }

    @Test
    public void aMealIsPutTogetherFromTheLibraryByAmountAndRecordedFromTheFoodBox() throws Exception {
        MyDietActivity diet = myDiet("1");
        // The second meal card has index 1, lunch by the final check, and its library button is
        // tapped.
        tap(((ViewGroup) diet.findViewById(R.id.ll_container)).getChildAt(1).findViewById(R.id.tv_select_from_library));
        ActivityController<Activity> libraryScreen = Host.start(next(FoodLibraryActivity.class));
        Activity library = libraryScreen.get();
        Host.runUntil(() -> texts(library).contains("鸡胸肉"), 100);
        assertTrue(texts(library).toString(), texts(library).containsAll(List.of("米饭", "116.0kCal/100克", "鸡胸肉", "苹果")));
        tap(library.findViewById(R.id.ll_search));
        Activity search = Host.start(next(FoodSearchActivity.class)).get();
        ((TextView) search.findViewById(R.id.et_search_box)).setText("鸡");
        tap(search.findViewById(R.id.iv_start_search));
        Host.runUntil(() -> texts(search).contains("鸡胸肉"), 100);
        assertTrue(texts(search).toString(), texts(search).contains("133.0kCal/100克") && !texts(search).contains("米饭"));
        View chicken = null;
        // Searches the library screen, not the search screen, and keeps the last matching row. It
        // stays null if no row matches.
        for (View row : library.getWindow().getDecorView().getTouchables()) {
            chicken = row.getId() == R.id.ll_content && texts(row).contains("鸡胸肉") ? row : chicken;
        }
        tap(chicken);
        Activity calculate = Host.start(next(FoodCalculateActivity.class)).get();
        assertTrue(texts(calculate).toString(), texts(calculate).containsAll(List.of("鸡胸肉", "100", "133.0", "133.0kCal/100克", "克", "推荐")));
        GridView keys = calculate.findViewById(R.id.gridview);
        // The keypad's 12 keys only exist once the grid has laid them out.
        Host.runUntil(() -> keys.getChildCount() == 12, 10);
        // Key 0 types "1" and key 10 types "0", giving 100 g at 133 kCal.
        for (int key : new int[]{0, 10, 10}) {
            keys.performItemClick(keys.getChildAt(key), key, key);
        }
        assertTrue(texts(calculate).toString(), texts(calculate).containsAll(List.of("100", "133")));
        // Key 11 removes the last digit: "10" g gives 13.3 kCal.
        keys.performItemClick(keys.getChildAt(11), 11, 11);
        assertTrue(texts(calculate).toString(), texts(calculate).containsAll(List.of("10", "13.3")));
        for (int key : new int[]{11, 11}) {
            keys.performItemClick(keys.getChildAt(key), key, key);
        }
        tap(calculate.findViewById(R.id.tv_add));
        assertEquals("亲！请计算食物量", Host.toast());
        for (int key : new int[]{1, 10, 10}) {
            keys.performItemClick(keys.getChildAt(key), key, key);
        }
        // Key 1 types "2": 200 g × 133 kCal/100 g = 266.
        assertTrue(texts(calculate).toString(), texts(calculate).containsAll(List.of("200", "266")));

        tap(calculate.findViewById(R.id.tv_detail));
        Activity instructions = Host.start(next(FoodInstructionsActivity.class)).get();
        // The description loads separately, so the test waits for its text.
        Host.runUntil(() -> texts(instructions).contains("去皮鸡胸"), 100);
        assertTrue(texts(instructions).toString(), texts(instructions).containsAll(List.of("鸡胸肉", "133kCal/100克", "肉类", "蛋白质", "24.6克")));
        tap(calculate.findViewById(R.id.tv_add));
        // Adding an amount that is set closes the calculate screen.
        assertTrue(calculate.isFinishing());

        // Pauses and resumes the library as returning to it would, before its bowl icons are
        // tapped.
        libraryScreen.pause().resume();
        for (View bowl : library.getWindow().getDecorView().getTouchables()) {
            // Every touchable with this id is tapped; the box screen must be the next one started.
            if (bowl.getId() == R.id.iv_right) {
                tap(bowl);
            }
        }
        ActivityController<Activity> boxScreen = Host.start(next(FoodBoxActivity.class));
        Activity box = boxScreen.get();
        assertTrue(texts(box).toString(), texts(box).containsAll(List.of("鸡胸肉", "266.0kCal/200.0克")));
        tap(box.findViewById(R.id.tv_add));
        // Runs the loop for two steps with no stop condition, letting the confirm dialog appear.
        Host.runUntil(() -> false, 2);
        // turned while it asks, the screen is made again with its question's fragment, then asks anew
        box = boxScreen.recreate().get();
        // The remade screen is asked to add again, which opens a fresh dialog.
        tap(box.findViewById(R.id.tv_add));
        Host.runUntil(() -> false, 2);
        // Confirms the recording through the latest dialog's positive button.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        next(PublishTopicActivity.class);
        // Lunch now counts as done, with the chicken's 266 kCal at 200 g.
        Host.runUntil(() -> texts(diet).contains("你已完成今日的午餐"), 100);
        assertTrue(texts(diet).toString(), texts(diet).containsAll(List.of("午餐｜266.0kCal", "鸡胸肉　(200.0克)")));
    }
}
