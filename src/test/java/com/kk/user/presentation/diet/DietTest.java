package com.kk.user.presentation.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.user.Host;
import com.kk.user.R;
import android.view.MotionEvent;

import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.presentation.diet.view.DietPlansActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.widget.KCalendar;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.common.messagepop.view.MessagePopActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DietTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    static Intent next(Class<?> type) throws Exception {
        Intent intent = Host.next();
        while (intent != null && MessagePopActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = Host.next();
        }
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static void tap(View view) throws Exception {
        Host.runUntil(() -> false, 6);
        view.performClick();
    }

    static List<String> texts(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** My diet as the home's meal card reaches it: the plan chosen from its detail, or straight once chosen. */
    static MyDietActivity myDiet() throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        PlanDetailActivity.startPlanDetailActivity(main, "1");
        Activity plan = Host.start(next(PlanDetailActivity.class)).get();
        View set = plan.findViewById(R.id.tv_set_plan);
        Host.runUntil(() -> ((TextView) set).getText().length() > 0, 100);
        if (set.isClickable()) {
            tap(set);
        } else {
            MyDietActivity.startMyDietActivity(main);
        }
        MyDietActivity diet = Host.<MyDietActivity>start(next(MyDietActivity.class)).get();
        Host.runUntil(() -> diet.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE, 100);
        return diet;
    }

    @Test
    public void theDaysMealsComeFromThePlanAndOneIsRecordedWithOneTap() throws Exception {
        MyDietActivity diet = myDiet();
        assertTrue(texts(diet).toString(), texts(diet).containsAll(List.of("21天轻断食[第1天]", "早餐｜106.0kCal", "苹果　(200.0克)",
                "午餐｜249.0kCal", "米饭　(100.0克)", "鸡胸肉　(100.0克)", "记录", "从食物库选择")));
        ViewGroup meals = diet.findViewById(R.id.ll_container);
        tap(meals.getChildAt(0).findViewById(R.id.tv_record));
        assertEquals("一键记录成功", Host.toast());
        next(PublishTopicActivity.class);
        Host.runUntil(() -> texts(diet).contains("你已完成今日的早餐"), 100);
        assertTrue(texts(diet).toString(), texts(diet).containsAll(List.of("早餐｜106.0kCal", "106", "1394", "午餐｜249.0kCal", "记录")));
    }

    @Test
    public void theCalendarOpensAnotherDayTheReportAndReselectingOpenTheirScreens() throws Exception {
        MyDietActivity diet = myDiet();
        tap(diet.findViewById(R.id.tv_current_month));
        KCalendar calendar = diet.findViewById(R.id.kcalendar);
        Host.runUntil(() -> calendar.getWidth() > 0, 10);
        assertTrue(calendar.isShown());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 0);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        int rows = (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        float rowHeight = calendar.getHeight() / (rows + 1f);
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * calendar.getWidth() / 7, (cell / 7 + 1.5f) * rowHeight, 0));
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Host.runUntil(() -> texts(diet).contains("实际摄入/kCal") || texts(diet).contains("今天"), 100);
        assertTrue(texts(diet).toString(), texts(diet).contains(day.get(Calendar.DAY_OF_MONTH) > 1 ? date.replaceFirst("-", "年").replaceFirst("-", "月") + "日" : "今天"));

        tap(diet.findViewById(R.id.tv_view));
        assertTrue(next(KKWebViewActivity.class).getStringExtra("url").contains("report/food.jsp"));
        tap(diet.findViewById(R.id.tv_reselect));
        next(DietPlansActivity.class);
    }
}
