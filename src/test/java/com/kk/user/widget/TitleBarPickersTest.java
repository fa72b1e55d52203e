/*
 * Drives several custom widgets on a host FragmentActivity under Robolectric, using synthetic
 * touches, main-looper time and config objects, and checks what they report through listeners that
 * all append to one shared list. The drag helper ends each gesture with a one-second hold, so
 * fling speed is near zero and the settled position depends only on the distance dragged. The
 * tests read back wheel selections, scale values, countdown text, calendar callbacks, app bar
 * controls, the picker's confirmed item and the booking reminder's activity result. The main
 * looper must be idled after any step that posts work, such as committing a dialog fragment or
 * running the countdown.
 */
package com.kk.user.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TitleBarPickersTest {

    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * JUnit builds a new instance per test, so this list starts empty in every test; assertions
     * compare the whole list or its last entries.
     */
    private final List<String> seen = new ArrayList<>();

    /** 按下、移动 (dx, dy) 后停一秒再抬起（几乎没有甩动速度），再让滚动走完 */
    private static void drag(View view, float dx, float dy) {
        // All events share one down time, and the event times are offsets from it: a move at 100
        // ms, then a hold at the same spot until 1100 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300 + dx, 300 + dy, 0));
        // The second move repeats the first position one second later, so the last movement
        // segment is stationary and the release carries almost no velocity.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, 300 + dx, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0));
        // Three seconds of main-looper time lets any snap posted on release finish; computeScroll
        // is then called by hand, because no drawing pass runs here to call it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.computeScroll();
        view.computeScroll();
    }

    @Test
    public void wheelSelectsByIndexAndSnapsDragsToTheNearestItem() {
        CustomerWheelView wheel = new CustomerWheelView(activity);
        activity.setContentView(wheel);
        // The test treats offset 1 as three visible rows, which is why the measured height is
        // later divided by 3 to get one row.
        wheel.setItems(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"));
        wheel.setOffset(1);
        wheel.setSeletion(7);
        assertEquals("07", wheel.getSeletedItem());
        // An index past the end is clamped: 40 with twelve items selects the last index, 11.
        wheel.setSeletion(40);
        assertEquals(11, wheel.getSeletedIndex());
        wheel.setSeletion(2);
        // The listener is attached only after the programmatic selections, so only the drags below
        // are recorded.
        wheel.setOnWheelViewListener(new CustomerWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                seen.add(selectedIndex + ":" + item);
            }
        });
        wheel.measure(0, 0);
        int row = wheel.getMeasuredHeight() / 3;
        // Starting at index 2, a 2.4-row upward drag moves two items, and the 0.4-row remainder
        // snaps back. The listener fires exactly once, with 4:04.
        drag(wheel, 0, -2.4f * row); // 手指上移 2.4 行：往后走两项
        assertEquals(Arrays.asList("4:04"), seen);
        // A 50-row downward drag runs far past the top and must stop at index 0.
        drag(wheel, 0, 50f * row);   // 拖过头停在第一项
        assertEquals("00", wheel.getSeletedItem());
    }

    @Test
    public void scaleReportsTheCentredValueWithinItsRange() {
        HorizontalScaleScrollView scale = new HorizontalScaleScrollView(activity);
        activity.setContentView(scale);
        shadowOf(Looper.getMainLooper()).idle();
        scale.setOnScrollListener(new BaseScaleView.OnScaleScrollListener() {
            @Override
            public void onScaleScroll(int value) {
                seen.add(String.valueOf(value));
            }
        });
        // Setting the default number reports it at once through the listener, with no touch
        // needed.
        scale.setDefaultNumber(170, 1000);
        assertEquals("170", seen.get(seen.size() - 1));
        // One scale step is 10 dp in pixels; at density 1.0 that is 10 px, so the next drag moves
        // 33 px.
        float margin = 10 * activity.getResources().getDisplayMetrics().density;
        // Moving the finger left scrolls toward larger values, and the fraction is dropped on
        // settling: 170 + 3 = 173.
        drag(scale, -3.3f * margin, 0);  // 尺子左移 3.3 格
        assertEquals("173", seen.get(seen.size() - 1));
        // After settling, the scroll offset sits exactly on the position scrollFor gives for 173,
        // not between ticks.
        assertEquals(scale.scrollFor(173), scale.getScrollX());
        // A request of 9999 is reported back as 500.
        scale.setDefaultNumber(9999, 1000);
        assertEquals("500", seen.get(seen.size() - 1));
        // With sliding off, a drag reports nothing new, so the last entry stays 500.
        scale.setSlide(false);
        drag(scale, 5 * margin, 0);
        assertEquals("500", seen.get(seen.size() - 1));
    }

    @Test
    public void countdownShowsHoursMinutesSecondsAndEndsAtZero() {
        RushBuyCountDownTimerView timer = new RushBuyCountDownTimerView(activity);
        // The arguments are a current time and an end time in ms. Their gap, 3723000 ms, is 1 h 2
        // min 3 s, shown as 01:02:03.
        timer.setCurrentTime(1000, 1000 + 3723000);
        assertEquals("01:02:03", timer.getText().toString());
        // A 1500 ms gap shows 00:00:02 once started, so a partial second rounds up.
        timer.setCurrentTime(0, 1500);
        timer.start(new RushBuyCountDownTimerView.TimeUpListener() {
            @Override
            public void timeIsUp(RushBuyCountDownTimerView view) {
                seen.add("up");
            }
        });
        assertEquals("00:00:02", timer.getText().toString());
        // After 500 ms, 1000 ms remain and show 00:00:01; the listener has not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("00:00:01", timer.getText().toString());
        assertTrue(seen.isEmpty());
        // One more second reaches zero: the text stops at 00:00:00 and the listener fires exactly
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("00:00:00", timer.getText().toString());
        assertEquals(Arrays.asList("up"), seen);
    }

    @Test
    public void calendarTurnsMonthsAcrossYearsAndReportsTappedDates() {
        KCalendar calendar = new KCalendar(activity);
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                seen.add(year + "/" + month);
            }
        });
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                seen.add(row + "," + col + "," + dateFormat);
            }
        });
        Calendar now = Calendar.getInstance();
        // getCalendarMonth is 1-based while Calendar.MONTH is 0-based, hence the + 1.
        assertEquals(now.get(Calendar.MONTH) + 1, calendar.getCalendarMonth());
        // The loop runs 13 - month times, for example 8 times from May, which is one step past
        // December into January of next year.
        for (int i = calendar.getCalendarMonth(); i <= 12; i++) {
            calendar.nextMonth(); // 翻到下一年的一月
        }
        // Stepping back from January crosses the year boundary backwards, so the last two reports
        // are next year's /1 and then this year's /12.
        calendar.lastMonth();
        int year = now.get(Calendar.YEAR);
        assertEquals((year + 1) + "/1", seen.get(seen.size() - 2));
        assertEquals(year + "/12", seen.get(seen.size() - 1));
        seen.clear();
        // An exact width of 700 px gives seven 100 px columns, so x = col * 100 + 50 is the centre
        // of column col.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        Calendar first = Calendar.getInstance();
        first.set(year, Calendar.DECEMBER, 1);
        // DAY_OF_WEEK counts Sunday as 1, so col runs from 0 for Sunday to 6 for Saturday; this is
        // the column of December 1.
        int col = first.get(Calendar.DAY_OF_WEEK) - 1;
        // Rows are taken as 44 dp, and the first band holds no dates, so week row r is tapped at
        // (r + 1.5) row heights.
        float rowHeight = 44 * activity.getResources().getDisplayMetrics().density;
        tap(calendar, col * 100 + 50, rowHeight * 1.5f);             // 第一周里的 1 日
        // The first Saturday is day 7 - col, so the Saturday of week row 3 is 28 - col. For
        // example, if December 1 is a Wednesday (col 3), this taps the 25th.
        tap(calendar, 650, rowHeight * 4.5f);                       // 第四周周六：28 - col 日
        // Unless December 1 is a Sunday, column 0 of the first week is blank; the expected list
        // shows that such a tap reports nothing.
        if (col > 0) {
            tap(calendar, 50, rowHeight * 1.5f);                    // 1 日之前的空格
        }
        // Click reports use a zero-based row and column and a yyyy-MM-dd date with a zero-padded
        // day.
        assertEquals(Arrays.asList("0," + col + "," + year + "-12-01", "3,6," + year + "-12-" + (28 - col)), seen);
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void appBarShowsTitleAndABackControlOnlyWithAListener() {
        KKAppBar bar = new KKAppBar(activity);
        TextView right = new TextView(activity);
        // The right view is placed inside an inner container of the bar, which is why its
        // grandparent, not its parent, is the bar.
        KKAppBar.TitleViewConfig config = new KKAppBar.TitleViewConfig("标题").setRightObject(right);
        config.backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seen.add("back");
            }
        };
        bar.setTitleConfig(config);
        assertEquals("标题", bar.getToolbarTitle());
        assertEquals(bar, right.getParent().getParent());
        bar.findViewById(R.id.iv_left).performClick();
        assertEquals(Arrays.asList("back"), seen);

        KKAppBar word = new KKAppBar(activity);
        // With a left text resource and a listener, tv_left carries the label and the icon iv_left
        // is hidden.
        word.setTitleConfig(new KKAppBar.TitleViewConfig("").setLeftViewResId(R.string.complete).setLeftOnClickListener(config.backClickListener));
        assertEquals(View.GONE, word.findViewById(R.id.iv_left).getVisibility());
        assertEquals(activity.getString(R.string.complete), ((TextView) word.findViewById(R.id.tv_left)).getText().toString());

        KKAppBar tab = new KKAppBar(activity);
        // A config with only a title hides both left controls, so no back control appears without
        // a listener.
        tab.setTitleConfig(new KKAppBar.TitleViewConfig("发现"));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_left).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_left).getVisibility());
    }

    @Test
    public void pickerDialogWritesTheConfirmedItemIntoTheCallersEntity() {
        final NumberPickerEntity entity = new NumberPickerEntity();
        entity.mChooseList = Arrays.asList("北京", "上海", "深圳");
        entity.mSelectItem = "上海";
        NumBerPickerDialog.createDialog(entity).showDialog(((FragmentActivity) activity).getSupportFragmentManager(), "choose")
                .setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {
                    @Override
                    public void OnConfirmClick() {
                        seen.add(entity.mConfirmItem);
                    }
                });
        // The fragment transaction runs on the looper; idling commits it so findFragmentByTag
        // finds the dialog with its view.
        shadowOf(Looper.getMainLooper()).idle();
        NumBerPickerDialog dialog = (NumBerPickerDialog) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("choose");
        // Confirming without scrolling writes the preselected item into mConfirmItem before the
        // listener reads it.
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList("上海"), seen);
    }

    @Test
    public void remindScreenConfirmsTheBookingWithResultOne() {
        Intent intent = new Intent(activity, RemindDialog.class).putExtra("type", "book_remind").putExtra("need_pay", true)
                .putExtra("show_msg", "本次预约需支付").putExtra("book_gym", "示例店").putExtra("book_date", "2017-03-05\n10:00");
        RemindDialog screen = Robolectric.buildActivity(RemindDialog.class, intent).setup().get();
        String content = ((TextView) screen.findViewById(R.id.tv_content)).getText().toString();
        // The content joins book_gym and book_date with a newline and also includes show_msg.
        assertTrue(content.contains("示例店\n2017-03-05\n10:00") && content.contains("本次预约需支付"));
        // With need_pay true, the confirm button shows 去支付.
        assertEquals("去支付", ((TextView) screen.findViewById(R.id.tv_confirm)).getText().toString());
        screen.findViewById(R.id.tv_confirm).performClick();
        // Confirming sets RESULT_OK with an int extra, result = 1, and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("result", 0));
        assertTrue(screen.isFinishing());
    }
}
