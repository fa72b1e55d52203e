/*
 * Checks the touch and measure rules of four small widgets under Robolectric: a rating bar, a
 * fixed-ratio layout, a switch and a picture grid. The tap helper sends a down and an up at y = 5,
 * then idles the main looper so any posted click or listener work runs before the assertions.
 * Every listener writes into one shared list, and each test compares the whole list at its end.
 */
package com.kk.user.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> seen = new ArrayList<>();

    private static void tap(View view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingBarTouchSetsWholeStarsClampedToOneToFiveUnlessLocked() {
        RatingBar bar = new RatingBar(activity);
        bar.setOnRatingChangeListener(mark -> seen.add(mark));
        bar.measure(0, 0);
        // Measured with unspecified specs, the bar's width splits into five equal star spans.
        float star = bar.getMeasuredWidth() / 5f;
        // x = 2.5 star widths lies in the third span, so the bar reports 3.
        tap(bar, star * 2.5f);  // 第三颗星
        // Touches beyond either edge are clamped: far right reports 5, and far left reports 1,
        // never 0.
        tap(bar, star * 9);     // 右边界之外
        tap(bar, -star * 5);    // 左边界之外
        // Once locked, the bar reports nothing for a tap, so the list keeps only three marks.
        bar.setmClickable(false);
        tap(bar, star * 2.5f);
        assertEquals(Arrays.<Object>asList(3, 5, 1), seen);
    }

    @Test
    public void ratioLayoutTakesNineSixteenthsOfItsWidthAsHeight() {
        RatioLayout layout = new RatioLayout(activity);
        // The AT_MOST width of 320 is taken in full, and the height is derived as 320 * 9 / 16 =
        // 180, overriding the exact 50.
        layout.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        assertEquals(320, layout.getMeasuredWidth());
        assertEquals(180, layout.getMeasuredHeight());
    }

    @Test
    public void switchTapTogglesAndReportsUntilMadeUnclickable() {
        CustomSwitchButton button = new CustomSwitchButton(activity);
        activity.setContentView(button);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is added after attaching and idling, so only the taps are recorded.
        button.setOnCheckedChangeListener((v, checked) -> seen.add(checked));
        tap(button, 5);
        assertTrue(button.isChecked());
        // From here a tap neither toggles the state nor reports, so the list holds just the first
        // true.
        button.setSwitchClickable(false);
        tap(button, 5);
        assertTrue(button.isChecked());
        assertEquals(Arrays.<Object>asList(true), seen);
    }

    @Test
    public void addPictureViewOffersAnAddCellBelowThreePicturesAndRoutesTaps() {
        AddPictureView view = new AddPictureView(activity);
        view.setOnPreviewListener(new AddPictureView.PictureViewListener() {
            @Override
            public void onPreview(int position, boolean hasPermission) {
                seen.add(position + ":" + hasPermission);
            }

            @Override
            public void onPick() {
                seen.add("pick");
            }
        });
        // Two pictures give three cells, the third being the add cell. Child 1 previews position 1
        // with permission true, and child 2 calls onPick.
        view.setPaths(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        assertEquals(3, view.getChildCount());
        view.getChildAt(1).performClick();
        view.getChildAt(2).performClick();
        // Four paths still give only three cells, all pictures with no add cell, so child 2 now
        // previews position 2.
        view.setPaths(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg", "/sdcard/d.jpg"));
        assertEquals(3, view.getChildCount());
        view.getChildAt(2).performClick();
        assertEquals(Arrays.<Object>asList("1:true", "pick", "2:true"), seen);
    }
}
