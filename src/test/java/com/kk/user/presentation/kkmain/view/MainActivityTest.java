/*
 * Starts MainActivity as the seeded user and checks its tab host. Each of the four tabs must put
 * its own fragment class into the tab content and carry the expected title. Opening the "me" tab
 * must bind a service without the Bluetooth-unsupported toast.
 */
package com.kk.user.presentation.kkmain.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabWidget;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.common.messagepop.view.MessagePopActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void fourTabsEachShowTheirFragmentAndTheServedNoticePopsUp() throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        assertEquals(MessagePopActivity.class.getName(), Host.next().getComponent().getClassName());
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        List<String> titles = new ArrayList<>();
        // Tabs are clicked from last to first, and each title is inserted at index 0. So i=3 goes
        // in first, i=2 lands before it, and the list ends in left-to-right order.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildTabViewAt(i).performClick();
            // The condition never holds, so the call only lets its whole limit of time pass while
            // the clicked tab's fragment is attached.
            Host.runUntil(() -> false, 10);
            // tabClasses is indexed by tab position, so its order must match the tab order.
            assertEquals(main.tabClasses[i], main.getSupportFragmentManager().findFragmentById(R.id.tabcontent).getClass());
            titles.add(0, String.join("", Host.texts(tabs.getChildTabViewAt(i), new ArrayList<>())));
        }
        assertEquals("[快快, 发现, 商城, 我的]", titles.toString());
    }

    @Test
    public void theMeTabBindsTheBandServiceOnADeviceWithBluetoothLe() throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        Host.runUntil(() -> false, 10);

        assertFalse(ShadowToast.showedToast("系统版本过低，不支持蓝牙"));
        // A non-empty list of bound connections is the only sign checked that opening the tab
        // bound the band service.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
