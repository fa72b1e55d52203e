package com.kk.user.presentation.equip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kk.user.Band;
import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EquipTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent next = Host.next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Host.<T>start(next).get();
    }

    static String texts(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView(), new ArrayList<>()).toString();
    }

    /** Taps the view showing this text (or the nearest clickable one around it). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The main screen, with the notice it pops up over it seen. */
    static MainActivity main() throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        assertEquals("com.kk.user.presentation.common.messagepop.view.MessagePopActivity", Host.next().getComponent().getClassName());
        return main;
    }

    @Test
    public void aBandIsPairedInFiveStepsItsRecordsUploadedAndTodayShown() throws Exception {
        MainActivity main = main();
        Band band = new Band("C0:FF:EE:00:00:01", "KK-BAND");
        long now = System.currentTimeMillis() / 1000;
        band.records.add(new int[]{(int) now - 3600, 1200, 60, 900});
        band.records.add(new int[]{(int) now - 60, 800, 40, 600});
        main.findViewById(R.id.iv_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_device).performClick();
        AddEquipActivity add = open(AddEquipActivity.class);
        add.findViewById(R.id.add_equip).performClick();
        Intent personIntent = Host.next();
        PersonDataActivity person = Host.<PersonDataActivity>start(personIntent).get();
        person.findViewById(R.id.btn_next).performClick();
        assertTrue(Host.runUntil(person::isFinishing, 100));
        shadowOf(add).receiveResult(personIntent, shadowOf(person).getResultCode(), null);
        SearchEquipsActivity search = open(SearchEquipsActivity.class);
        band.advertise();
        assertTrue(Host.runUntil(() -> texts(search).contains("KK-BAND"), 20));
        tap(search, "KK-BAND");
        MyEquipActivity equip = open(MyEquipActivity.class);
        assertEquals(EquipTipActivity.class.getName(), Host.next().getComponent().getClassName());
        assertEquals("C0:FF:EE:00:00:01", UserProfileManager.getMacAddress());
        // today's totals of the uploaded records, written back to the band and read from it again
        assertTrue(Host.runUntil(() -> texts(equip).contains("[已连接, 80%, 1.50, KM, 1.50, KM, 100, 2000"), 50));
        assertEquals(2000, band.steps);

        equip.findViewById(R.id.tv_bottom_step_record).performClick();
        StepRecordActivity steps = open(StepRecordActivity.class);
        assertTrue(Host.runUntil(() -> texts(steps).contains("[步数记录, 日均步数, 2000, 总消耗(kCal), 100"), 50));
    }
}
