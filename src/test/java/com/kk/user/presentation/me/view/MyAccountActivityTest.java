/*
 * Walks the account pages reached from the me tab: the coin and reward-money tabs, buying a
 * course, the invite page and its rewards record, and a withdrawal that picks a bank from a list.
 * The withdrawal test depends on its order: the 80 of reward money is drawn out in full, after
 * which the rewards list and the account must both show it gone. The last test builds the
 * withdrawal screen by hand with a money extra, to check its validation on its own.
 */
package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void theAccountShowsTheCoinsAndTheRewardMoneyAndBuyingLeadsToTheCourses() throws Exception {
        Me.tab(3).findViewById(R.id.tv_orange_v).performClick();
        MyAccountActivity account = Me.open(MyAccountActivity.class);
        Host.shows(account, "我的K币 | 120");
        TabLayout tabs = account.findViewById(R.id.tl_account);
        // Selecting tab 1 brings up the reward money.
        tabs.getTabAt(1).select();
        Host.shows(account, "奖励金(元) | 80.00");

        account.findViewById(R.id.tv_buy_right_now).performClick();
        Me.idle(1); // ButterKnife's click guard is let go on the next loop
        assertEquals(CourseDetailActivity.class.getName(), Host.next().getComponent().getClassName());
    }

    @Test
    public void aWithdrawalToTheChosenBankShowsInTheRewardsAndTheAccount() throws Exception {
        com.kk.user.presentation.kkmain.view.MainActivity main = Me.tab(3);
        main.findViewById(R.id.tv_invite).performClick();
        InviteCodeActivity invite = Me.open(InviteCodeActivity.class);
        Host.shows(invite, "好友用你的ID购课，你得30元奖励金");
        invite.findViewById(R.id.tv_invite_friends).performClick();
        // The invite button opens a popup of share targets; tapping one is expected to toast
        // no_install_wx.
        assertEquals(invite.getString(R.string.no_install_wx), Me.toastOf(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.ll_weixin_friend)));

        Host.tap(invite, invite.getString(R.string.string_cash_rewards));
        RewardsRecordActivity rewards = Me.open(RewardsRecordActivity.class);
        Host.shows(rewards, "80.0", "邀请好友购课奖励");
        Host.tap(rewards, "提现");
        BalanceExtractActivity extract = Me.open(BalanceExtractActivity.class);
        extract.findViewById(R.id.ll_select_bank).performClick();
        BankListActivity banks = Me.open(BankListActivity.class);
        ListView list = Host.find(banks.getWindow().getDecorView(), v -> v instanceof ListView);
        // Picks the second bank (position 1, id 1); its name is then written back into the
        // withdrawal form's et_bank.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Me.idle(5);
        assertEquals("中国建设银行", ((EditText) extract.findViewById(R.id.et_bank)).getText().toString());
        ((EditText) extract.findViewById(R.id.et_bank_branch)).setText("望京支行");
        ((EditText) extract.findViewById(R.id.et_card_id)).setText("6222000011112222");
        ((EditText) extract.findViewById(R.id.et_card_name)).setText("快快");
        ((EditText) extract.findViewById(R.id.et_phone)).setText("13800138000");
        assertEquals("提现申请已提交", Me.toastOf(extract.findViewById(R.id.tv_submit)));
        Host.shows(extract, "提现申请已提交，预计3个工作日内到账", "如有疑问请拨打客服电话 400-000-0000");

        // Going back from the form lets the rewards list reload: the withdrawal appears as -80.00
        // and the balance falls from 80.0 to 0.0.
        extract.onBackPressed();
        Me.idle(30);
        Host.shows(rewards, "-80.00", "0.0");
        main.findViewById(R.id.tv_orange_v).performClick();
        MyAccountActivity account = Me.open(MyAccountActivity.class);
        ((TabLayout) account.findViewById(R.id.tl_account)).getTabAt(1).select();
        // The account's reward tab agrees: 80.00 less the 80.00 drawn leaves 0.00.
        Host.shows(account, "奖励金(元) | 0.00");
    }

    @Test
    public void aWithdrawalNeedsEveryFieldAndNoMoreThanTheRewardMoney() throws Exception {
        Host.launchAs("13800138000", "a123456");
        // The form is given 500.0 directly, more than the reward money seen elsewhere in this
        // class (80.00 at most), so every field can be valid and the amount still fails.
        BalanceExtractActivity extract = Host.<BalanceExtractActivity>start(new Intent(RuntimeEnvironment.getApplication(), BalanceExtractActivity.class)
                .putExtra("money", 500.0)).get();
        // With nothing chosen, the bank is the first thing checked.
        assertEquals(extract.getString(R.string.string_please_select_bank), Me.toastOf(extract.findViewById(R.id.tv_submit)));
        ((EditText) extract.findViewById(R.id.et_bank)).setText("招商银行");
        ((EditText) extract.findViewById(R.id.et_bank_branch)).setText("国贸支行");
        ((EditText) extract.findViewById(R.id.et_card_id)).setText("6222000011113333");
        ((EditText) extract.findViewById(R.id.et_card_name)).setText("快快");
        ((EditText) extract.findViewById(R.id.et_phone)).setText("13800138000");
        // Lets the double-tap guard of the previous tap lapse before the next submit.
        Me.idle(6);
        assertEquals("提现金额超过可提现的奖励金", Me.toastOf(extract.findViewById(R.id.tv_submit)));
        // After the refusal the form itself stays on screen, unlike the success case, which shows
        // the submitted message.
        assertTrue(extract.findViewById(R.id.sv_balance_ext).isShown());
    }
}
