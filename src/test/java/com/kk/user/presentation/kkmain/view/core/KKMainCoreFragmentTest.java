/*
 * Opens the home screen as the seeded user and waits for the served index data to fill it. It then
 * checks the visible texts in order and that three entries start the expected screens. A second
 * case opens the notice popup launched after login and follows its detail button to the notice
 * page. tapped() is shared by both cases: it clicks a view and reduces the next started intent to
 * a string for contains checks.
 */
package com.kk.user.presentation.kkmain.view.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.utils.UserSpCache;
import com.kk.user.presentation.common.messagepop.view.MessagePopActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class KKMainCoreFragmentTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /**
     * Gives the started intent's short class name and its extras bundle's string form, joined by a
     * space. Callers can then match either the target screen or one extra with contains.
     */
    private static String tapped(View view) throws Exception {
        view.performClick();
        Intent next = Host.next();
        return next.getComponent().getShortClassName() + " " + next.getExtras();
    }

    @Test
    public void theHomeShowsTheServedIndexAndItsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        // The first started screen after login is the notice popup, taken here so tapped() below
        // sees the entries' intents.
        Host.next();
        // The section header appearing is used as the sign that the index response has been bound
        // to the views.
        Host.runUntil(() -> Host.texts(main.getWindow().getDecorView(), new ArrayList<>()).contains("精选课程"), 300);
        // Joining with " | " lets the checks below require texts to appear next to each other and
        // in order.
        String home = String.join(" | ", Host.texts(main.getWindow().getDecorView(), new ArrayList<>()));
        assertTrue(home, home.startsWith("45 | 380 | 数据中心 | 已预约："));
        assertTrue(home, home.contains("望京店 | 朝阳区望京SOHO T1 | 国贸店"));
        assertTrue(home, home.contains("21天减脂计划 | 1024人参加"));
        assertTrue(home, home.contains("精选课程 | 更多课程 | 腹肌撕裂者"));

        assertTrue(tapped(main.findViewById(R.id.experience_pic)).contains("url=" + Host.SERVER.baseUrl() + "page/gym1"));
        assertTrue(tapped(main.findViewById(R.id.rl_private_course)).contains("course_code=PC1"));
        assertTrue(tapped(main.findViewById(R.id.gastronomic_piece)).contains("PlanDetailActivity"));
    }

    @Test
    public void theNoticePopupOpensTheNoticesPage() throws Exception {
        Host.start(Host.launchAs("13800138000", "a123456"));
        Intent popup = Host.next();
        assertEquals(MessagePopActivity.class.getName(), popup.getComponent().getClassName());
        MessagePopActivity activity = Host.<MessagePopActivity>start(popup).get();
        // The never-true condition lets the popup load its notice before the button is tapped.
        Host.runUntil(() -> false, 10);
        assertTrue(tapped(activity.findViewById(R.id.btn_detail)).contains("url=" + Host.SERVER.baseUrl() + "page/notice1"));
        UserSpCache.remove("notice.last.id");
    }
}
