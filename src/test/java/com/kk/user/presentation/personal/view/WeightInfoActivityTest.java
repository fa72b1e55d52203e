/*
 * Exercises the weight record screen with one user's served data. It checks the current, target
 * and remaining figures and the progress ring, records three weights through MarkWeightActivity
 * and reads the comparison hint after each, then sets a new target through
 * DiaLogInformationActivity. Each child screen is started from the intent the record screen
 * launches, and its result is handed back to the record screen with receiveResult.
 */
package com.kk.user.presentation.personal.view;

import static com.kk.user.presentation.me.view.MyInformationActivityTest.next;
import static com.kk.user.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.widget.CircleProgressBarView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The weight record (the home menu's weight entry): the served figures, a recorded weight, a new target. */
@RunWith(RobolectricTestRunner.class)
public class WeightInfoActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Turns the wheel as a finger does: from its value to the given one. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not call the value-change listener, so the helper calls it
        // with the old and new values the way a user's turn would.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Searches depth-first in child order and returns the first NumberPicker found, or null when
     * the tree has none.
     */
    private static NumberPicker wheel(ViewGroup in) {
        for (int i = 0; i < in.getChildCount(); i++) {
            // A non-group child without a picker yields null, so the loop goes on to the next
            // child.
            NumberPicker found = in.getChildAt(i) instanceof NumberPicker ? (NumberPicker) in.getChildAt(i)
                    : in.getChildAt(i) instanceof ViewGroup ? wheel((ViewGroup) in.getChildAt(i)) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Records the weight from the record screen; returns the hint the weight record then shows. */
    private static String record(WeightInfoActivity info, int kg) throws Exception {
        // The condition never holds, so this always runs the full 6 counts before the tap, as
        // StoreTest.tap does.
        Host.runUntil(() -> false, 6);
        info.findViewById(R.id.iv_record_weight).performClick();
        Intent toMark = next();
        MarkWeightActivity mark = Host.<MarkWeightActivity>start(toMark).get();
        // The chosen weight is passed straight as the wheel's value, so the wheel's value must
        // equal the kilograms.
        turn(wheel(mark.findViewById(R.id.ll_weight_select)), kg);
        mark.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Host.runUntil(mark::isFinishing, 50));
        // Hands the mark screen's result code and intent back to the record screen, which then
        // shows the comparison dialog.
        shadowOf(info).receiveResult(toMark, shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
        Host.runUntil(() -> false, 5);
        // The hint is read from the most recent dialog, so it must belong to this recording.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void showsTheServedProgressRecordsAWeightAndResetsTheTarget() throws Exception {
        Host.launchAs("13600136000", "a123456");
        WeightInfoActivity info = Host.<WeightInfoActivity>start(new Intent(RuntimeEnvironment.getApplication(), WeightInfoActivity.class)).get();
        // Waits up to 50 counts for the served current weight before any figure is read.
        assertTrue(Host.runUntil(() -> "68.0".equals(text(info, R.id.tv_weight)), 50));
        // Target 65.0 and current 68.0 leave 3.0 still to lose.
        assertEquals("65.0 3.0", text(info, R.id.tv_target_weight) + " " + text(info, R.id.tv_distance_target));
        // The ring's progress field is private, so it is read by reflection.
        Field progress = CircleProgressBarView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(40.0, (double) progress.get(info.findViewById(R.id.roundProgressBar)), 0.01); // from 70 to 65, at 68
        // the others who record their weight, and everyone ranked by what they lost
        Host.shows(info, "一起减重", "跑者小林", "已减重3.2公斤", "减重排行", "第1名 已减重3.2公斤", "第2名 已减重2.0公斤");

        // From 68.0 to 66.0 the hint says lighter by 2.0 kg.
        assertEquals("比上次轻了2.0公斤", record(info, 66));
        assertTrue(Host.runUntil(() -> "66.0".equals(text(info, R.id.tv_weight)), 50));
        // From a start of 70 to a target of 65, at 66 the ring shows (70 − 66) / (70 − 65) = 80
        // percent.
        assertEquals(80.0, (double) progress.get(info.findViewById(R.id.roundProgressBar)), 0.01);
        // The user's own loss now ranks first at 70 − 66 = 4.0 kg.
        Host.shows(info, "第1名 已减重4.0公斤");
        // The new weight is compared with the latest record even on the same day: 66 to 67 is
        // heavier by 1.0.
        assertEquals("比上次重了1.0公斤", record(info, 67)); // recorded again the same day
        assertEquals("比上次轻了1.0公斤", record(info, 66));

        Host.runUntil(() -> false, 6);
        info.findViewById(R.id.setting_target).performClick();
        Intent toTarget = next();
        DiaLogInformationActivity target = Host.<DiaLogInformationActivity>start(toTarget).get();
        target.findViewById(R.id.tv_target_weight).performClick();
        AlertDialog wheels = (AlertDialog) ShadowDialog.getLatestDialog();
        // The target dialog is an AlertDialog whose picker is found under its window's decor view.
        turn(wheel((ViewGroup) wheels.getWindow().getDecorView()), 62);
        wheels.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(() -> false, 2);
        target.findViewById(R.id.btn_next).performClick();
        assertTrue(Host.runUntil(target::isFinishing, 50));
        // Only the result code is passed back; the record screen reloads its target figures on its
        // own.
        shadowOf(info).receiveResult(toTarget, shadowOf(target).getResultCode(), null);
        // A new target of 62.0 at a weight of 66.0 leaves 4.0 to lose.
        assertTrue(Host.runUntil(() -> "62.0 4.0".equals(text(info, R.id.tv_target_weight) + " " + text(info, R.id.tv_distance_target)), 50));
    }
}
