/*
 * Logs in as a user that the server returns without base info, starts PersonInfoActivity from the
 * intent that login gives, and fills its three fragment steps in turn: nickname, sex and goal. It
 * then checks the values stored in UserProfileManager and that MainActivity is the next screen
 * started.
 */
package com.kk.user.presentation.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user without base info (the stand-in's 13900139000) is sent here by the splash's login. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    /**
     * Set by the test before step is called; step reads its fragments.
     */
    private PersonInfoActivity screen;

    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /**
     * Steps are looked up by position in the fragment manager's list, so a step can be read only
     * once the previous next call has added its fragment.
     */
    private View step(int index) {
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private void next(View step) throws Exception {
        step.findViewById(R.id.btn_next).performClick();
        // The condition never holds, so every step gets the full count of 10 after its button is
        // clicked.
        Host.runUntil(() -> false, 10);
    }

    @Test
    public void nicknameSexAndGoalAreSubmittedInTurnThenTheMainScreenOpens() throws Exception {
        Intent toInfo = Host.launchAs("13900139000", "a123456");
        // The default of 0 makes a missing extra fail the assertion, so login must send type_id 1.
        assertEquals(1, toInfo.getIntExtra("type_id", 0));
        screen = Host.<PersonInfoActivity>start(toInfo).get();
        // The title counts the steps, reading 1/3 before the first and 2/3 after it.
        assertEquals("1/3", screen.getTitleContent());

        ((EditText) step(0).findViewById(R.id.et_nickname)).setText("小林");
        next(step(0));
        assertEquals("2/3", screen.getTitleContent());
        ((RadioGroup) step(1).findViewById(R.id.radio_group)).getChildAt(2).performClick();
        next(step(1));
        ((RadioGroup) step(2).findViewById(R.id.radio_group)).getChildAt(0).performClick();
        next(step(2));

        assertEquals("小林", UserProfileManager.getName());
        // Child 2 of the sex group is stored as "2", and child 0 of the goal group as target type
        // 1, so the goal is not stored as its child index.
        assertEquals("2", UserProfileManager.getSexValue());
        assertEquals(1, UserProfileManager.getTargetType());
        assertTrue(screen.isFinishing());
        // Closing the last step finishes this screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), Host.next().getComponent().getClassName());
    }
}
