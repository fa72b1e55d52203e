/*
 * Starts the launcher intent under different stored states and checks which screen the splash
 * starts next. A new user goes to the guide, and that start also fetches the ad image. The next
 * start shows a skip countdown that can be tapped. Without an account, or after a refused login,
 * the user goes to the guide login; a login that succeeds goes to the main screen. The guide's
 * last page leads on to the phone login.
 */
package com.kk.user.presentation.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.kk.common.utils.SpHelper;
import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.common.guide.GuideActivity;
import com.kk.user.presentation.common.guide.GuideLoginActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.presenter.SplashPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/** Where the launcher's splash goes for each kind of user, and its ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /**
     * Starts the splash from the launcher intent and returns the class name of the next started
     * screen.
     */
    private static String launch() throws Exception {
        Host.start(Host.launcher());
        return Host.next().getComponent().getClassName();
    }

    @Test
    public void newUserIsGuidedAndFromTheNextStartSeesTheAdWithItsSkipCountdown() throws Exception {
        assertEquals(GuideActivity.class.getName(), launch());
        // The private static field is read reflectively and joined straight to the file name, so
        // its value must end with a path separator.
        Field dir = SplashPresenter.class.getDeclaredField("advertisementDir");
        dir.setAccessible(true);
        File ad = new File(dir.get(null) + "splash_ad.png");
        // Waits up to the limit for the image file to appear on disk.
        assertTrue(Host.runUntil(ad::exists, 100)); // fetched on this start, shown from the next

        SplashActivity splash = Host.<SplashActivity>start(Host.launcher()).get();
        TextView skip = splash.findViewById(R.id.tv_time_remain);
        // The countdown view shows only once the ad is displayed.
        assertTrue(Host.runUntil(skip::isShown, 100));
        assertEquals("3  跳过", skip.getText().toString());
        Host.runUntil(() -> false, 10);
        // After the wait the countdown has dropped by one, from 3 to 2.
        assertEquals("2  跳过", skip.getText().toString());
        skip.performClick();
        // Idling the main looper runs the navigation that the skip tap posts.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userWithoutAnAccountOrWhoseLoginIsRefusedGoesToLogin() throws Exception {
        // With the first-start flag cleared and no account, the splash must skip the guide and go
        // to the guide login.
        SpHelper.put("is_first_start", false);
        assertEquals(GuideLoginActivity.class.getName(), launch());

        assertEquals(GuideLoginActivity.class.getName(), Host.launchAs("13800138000", "wrong1").getComponent().getClassName());
        // The refused login must also show the app's own login-failed text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_failed), Host.toast());
    }

    @Test
    public void loggedInUserGoesToTheMainScreen() throws Exception {
        assertEquals(MainActivity.class.getName(), Host.launchAs("13800138000", "a123456").getComponent().getClassName());
    }

    @Test
    public void guideLastPageLeadsThroughTheGuideLoginToThePhoneLogin() throws Exception {
        Host.start(Host.launcher());
        GuideActivity guide = Host.<GuideActivity>start(Host.next()).get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // The pager jumps straight to its last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Host.runUntil(() -> false, 5);
        // A ViewPager's child order need not match page order, so every attached child is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick(); // only the last page answers
        }
        GuideLoginActivity guideLogin = Host.<GuideLoginActivity>start(Host.next()).get();
        // Leaving for the guide login must also finish the guide.
        assertTrue(guide.isFinishing());
        guideLogin.findViewById(R.id.tv_login_other).performClick();
        assertEquals(LoginActivity.class.getName(), Host.next().getComponent().getClassName());
    }
}
