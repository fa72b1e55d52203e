/*
 * Runs the settings screens end to end against the server: logout, the mail address, the voice and
 * privacy choices, a password change and a change of bound phone. Each test uses its own account,
 * so a changed password or phone does not break the others' logins, and each saved choice is
 * checked by logging in again and reading UserProfileManager. The private helpers give every tap
 * the same shape: wait out the double-tap guard, click, and, where asked, read the toast the tap
 * brings.
 */
package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.kk.user.presentation.me.view.MyInformationActivityTest.fromMeTab;
import static com.kk.user.Host.shown;
import static com.kk.user.Host.tap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.selectregion.SelectRegionActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.common.guide.GuideLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void confirmedLogoutEndsTheLoginAndOpensTheLoginScreen() throws Exception {
        Host.launchAs("13800138000", "a123456");
        SettingActivity settings = Host.<SettingActivity>start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).get();
        settings.findViewById(R.id.tv_exit).performClick();
        // Two steps let the confirm dialog show before its positive button is pressed.
        Host.runUntil(() -> false, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(GuideLoginActivity.class.getName(), Host.next().getComponent().getClassName());
        assertEquals("退出成功", Host.toast());
        assertTrue(settings.isFinishing());
        assertFalse(LoginSession.getInstance().isLogin());
    }

    private static <T extends Activity> T open(Activity from, int viewId) throws Exception {
        // Six idle steps, as in press, so a tap just before does not swallow this click;
        // MyInformationActivityTest.next then skips the home's notice pop-up.
        Host.runUntil(() -> false, 6);
        from.findViewById(viewId).performClick();
        return Host.<T>start(MyInformationActivityTest.next()).get();
    }

    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clears the toasts first, so the string returned is the toast this tap brought.
     */
    private static String click(Activity screen, int id) throws Exception {
        ShadowToast.reset();
        press(screen, id);
        return Host.toast();
    }

    /** Taps the view once the previous tap is past the screens' guard against double taps. */
    private static void press(Activity screen, int id) throws Exception {
        Host.runUntil(() -> false, 6);
        screen.findViewById(id).performClick();
    }

    @Test
    public void addressVoiceAndPrivacyAreSavedAndKeptByTheServer() throws Exception {
        SettingActivity settings = fromMeTab("13600136000", R.id.iv_setting);
        assertTrue(Host.runUntil(() -> shown(settings).contains("13600136000"), 50));
        assertTrue(shown(settings).contains("修改密码"));

        EditAddressActivity address = open(settings, R.id.item_post_address);
        // Checks come in a fixed order: with every field empty the receiver's name fails first,
        // and with name, phone and street filled the region fails next.
        assertEquals("收货人不能为空", click(address, R.id.tv_save));
        set(address, R.id.et_name, "张三");
        set(address, R.id.et_phone, "13600136000");
        set(address, R.id.et_detail_address, "王府井大街1号");
        assertEquals("所在地区不能为空", click(address, R.id.tv_save));
        SelectRegionActivity region = open(address, R.id.ll_region);
        tap(region, "北京市");
        tap(region, "市辖区");
        tap(region, "东城区");
        // The picker's middle level, tapped as the city, does not appear in the region text; only
        // the province and the district do.
        assertEquals("北京市东城区", ((TextView) address.findViewById(R.id.tv_region)).getText().toString());
        assertEquals("保存成功", click(address, R.id.tv_save));
        assertTrue(address.isFinishing());

        SwitchVoiceActivity voice = open(settings, R.id.item_change_voice);
        // The seeded profile starts on the female voice; after choosing male and saving, the
        // stored voice value is "1" at the end.
        assertTrue(((RadioButton) voice.findViewById(R.id.rb_sex_female)).isChecked());
        voice.findViewById(R.id.rb_sex_male).performClick();
        tap(voice, "保存");
        assertTrue(voice.isFinishing());

        PrivacyActivity privacy = open(settings, R.id.item_privacy);
        assertTrue(shown(privacy).contains("隐私设置"));
        // One tap on the privacy switch, then saving, leaves topic history off, as
        // isOpenTopicHistory shows at the end.
        privacy.findViewById(R.id.csb_privacy).performClick();
        tap(privacy, "保存");
        assertTrue(privacy.isFinishing());

        fromMeTab("13600136000", R.id.iv_setting); // logged in again: the profile as the stand-in keeps it
        // Name, province, city and street, as the server kept them, join into exactly what was
        // typed and picked.
        assertEquals("张三北京市东城区王府井大街1号", UserProfileManager.getMailName() + UserProfileManager.getMailProvince()
                + UserProfileManager.getMailCity() + UserProfileManager.getAddress());
        assertEquals("1", UserProfileManager.getVideoVoice());
        assertFalse(UserProfileManager.isOpenTopicHistory());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        ModifyPasswordActivity modify = open(fromMeTab("13600136001", R.id.iv_setting), R.id.item_modify_password);
        set(modify, R.id.et_old_psw, "wrong12");
        set(modify, R.id.et_new_psw, "b123456");
        set(modify, R.id.et_confirm_psw, "b654321");
        // Here the old password is wrong and the confirmation differs, yet the mismatch is what is
        // reported, so that check comes first.
        assertEquals("两次输入不一致", click(modify, R.id.bt_confirm));
        set(modify, R.id.et_confirm_psw, "b123456");
        assertEquals("原密码错误", click(modify, R.id.bt_confirm));
        set(modify, R.id.et_old_psw, "a123456");
        assertEquals("修改成功", click(modify, R.id.bt_confirm));
        assertTrue(modify.isFinishing());
        // Drains the queue so that the next intent read is the one the launcher start produces.
        MyInformationActivityTest.forgetStarted();
        Host.start(Host.launcher());
        // Starting from the launcher goes straight to MainActivity, so the login survives the
        // password change.
        assertEquals(MainActivity.class.getName(), Host.next().getComponent().getClassName());

        LoginActivity login = Host.<LoginActivity>start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        set(login, R.id.edt_phone, "13600136001");
        set(login, R.id.edt_pwd, "a123456");
        // The old password now fails with login_failed; the new one logs in and finishes the
        // screen within 50 steps.
        assertEquals(login.getString(R.string.login_failed), click(login, R.id.bt_login));
        set(login, R.id.edt_pwd, "b123456");
        press(login, R.id.bt_login);
        assertTrue(Host.runUntil(login::isFinishing, 50));
    }

    @Test
    public void boundPhoneIsChangedWithTheSmsCodeAndTheNextStartLogsInWithIt() throws Exception {
        SettingActivity settings = fromMeTab("13600136002", R.id.iv_setting);
        assertTrue(Host.runUntil(() -> shown(settings).contains("13600136002"), 50));
        HasBindPhoneActivity bound = open(settings, R.id.item_bind_phone);
        assertTrue(shown(bound).contains("13600136002"));
        ChangeBindPhoneActivity change = open(bound, R.id.tv_change_phone);
        set(change, R.id.et_phone_num, "13500135002");
        set(change, R.id.et_password, "a123456");
        // Confirming before a code was requested gives please_get_sms_code; "0000" is then
        // refused, and only the code Host.SERVER issued for the new number passes.
        assertEquals(change.getString(R.string.please_get_sms_code), click(change, R.id.tv_confirm_bind));
        assertEquals("获取验证码成功", click(change, R.id.tv_send_code));
        set(change, R.id.et_confirm_code, "0000");
        assertEquals("验证码错误", click(change, R.id.tv_confirm_bind));
        set(change, R.id.et_confirm_code, Host.SERVER.smsCode("13500135002"));
        press(change, R.id.tv_confirm_bind);
        assertTrue(Host.runUntil(change::isFinishing, 50));

        MyInformationActivityTest.forgetStarted();
        Host.start(Host.launcher());
        assertEquals(MainActivity.class.getName(), Host.next().getComponent().getClassName());
        // On restart the stored uid is the new number, so the change reached the saved profile.
        assertEquals("13500135002", UserProfileManager.getUid());

        // A BindPhoneActivity started from settings: an empty phone is checked first, and a number
        // that already has an account is refused even with the right code.
        BindPhoneActivity bind = Host.<BindPhoneActivity>start(new Intent(settings, BindPhoneActivity.class)).get();
        assertEquals("请输入手机号", click(bind, R.id.tv_confirm_bind));
        set(bind, R.id.et_phone_num, "13800138000");
        set(bind, R.id.et_password, "a123456");
        // The send result is not checked; only the code it makes the server issue is needed.
        click(bind, R.id.tv_send_code);
        set(bind, R.id.et_confirm_code, Host.SERVER.smsCode("13800138000"));
        assertEquals("该手机号已注册", click(bind, R.id.tv_confirm_bind));
    }
}
