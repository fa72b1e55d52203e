/*
 * Drives the store part of the app end to end under Robolectric: each test logs in, opens the
 * store tab and taps through real screens, asserting on the texts they show. Every screen the app
 * launches is taken with next(), which skips pop-up notices and checks the target class, then
 * started with Host.start. Taps go through tap(), which waits before clicking so the app treats
 * each tap as a separate one. Payment tests set the Alipay PayTask result status for the test,
 * then mark the order paid on Host.SERVER before refreshing, so the screens show both the unpaid
 * and the paid state. Results of child screens are handed back with shadowOf(...).receiveResult,
 * since the caller is not given them otherwise.
 */
package com.kk.user.presentation.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.alipay.sdk.app.PayTask;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.utils.DialogUtils;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.common.pay.view.PayCheckActivity;
import com.kk.user.presentation.course.offline.view.BuyCourseCodeActivity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.CourseMapActivity;
import com.kk.user.presentation.course.offline.view.InviterIdActivity;
import com.kk.user.presentation.course.offline.view.PaymentActivity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.common.messagepop.view.MessagePopActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.common.web.view.TaoBaoTipActivity;
import com.kk.user.presentation.me.view.MyCouponActivity;
import com.kk.user.presentation.fight.view.FightCourseResults;
import com.kk.user.presentation.me.view.CourseExchangeActivity;
import com.kk.user.presentation.me.adapter.MyCodeAdapter;
import com.kk.user.presentation.me.model.ExchangeCodeEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.view.MyCodeActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyOrderActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.presentation.store.view.GiftExchangeRecordActivity;
import com.kk.user.presentation.store.view.GiftOrderDetailActivity;
import com.kk.user.presentation.store.view.GoodsDetailActivity;
import com.kk.user.presentation.store.view.KKStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @BeforeClass
    public static void serve() {
        // Called once before any test in the class; its return value is not used here, so the call
        // is only for touching Host.SERVER before the first store().
        Host.SERVER.baseUrl();
    }

    /** The next screen the app opens of this type, past the notice that pops up over the main screen. */
    public static Intent next(Class<?> type) throws Exception {
        Intent intent = Host.next();
        // Pop-up notice intents can come first after the main screen starts, so they are skipped;
        // a null from Host.next() ends the loop.
        while (intent != null && MessagePopActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = Host.next();
        }
        // Comparing against null when nothing was launched makes the assertion fail with the
        // expected class name instead of throwing on a null intent.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** A person's tap, not sooner than the app takes a second tap. */
    public static void tap(View view) throws Exception {
        // The condition is never true, so runUntil always spends its whole bound of 6 before the
        // click.
        Host.runUntil(() -> false, 6);
        view.performClick();
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        // Collects the texts of the view tree into a fresh list, so each call gives a new
        // snapshot.
        return Host.texts(view, new ArrayList<>());
    }

    /** The store tab of the main screen, its course page loaded. */
    static MainActivity store() throws Exception {
        // Uses the default test account; store(String) lets other tests log in as a different
        // phone.
        return store("13800138000");
    }

    public static MainActivity store(String phone) throws Exception {
        // Starts the main screen logged in with the given phone and a fixed password, then tab
        // index 2 is clicked to open the store.
        MainActivity main = Host.<MainActivity>start(Host.launchAs(phone, "a123456")).get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        // Waits, within a bound of 100, until the course list exists and holds exactly two cards:
        // the group-course card at index 0 and the top-up card at index 1.
        Host.runUntil(() -> main.findViewById(R.id.course_by_view) != null && ((ViewGroup) main.findViewById(R.id.course_by_view)).getChildCount() == 2, 100);
        return main;
    }

    @Test
    public void aCourseCardOpensItsCoursePageWithTitlePicturesAndTabs() throws Exception {
        MainActivity main = store();
        ViewGroup cards = main.findViewById(R.id.course_by_view);
        // Both card titles and the top-up button must show before any card is tapped.
        assertTrue(texts(main).containsAll(List.of("燃脂团课", "一对一私教", "立即充值")));

        tap(cards.getChildAt(0).findViewById(R.id.course_item_background));
        Intent intent = next(CourseBuyDetailActivity.class);
        Activity detail = Host.start(intent).get();
        Host.runUntil(() -> texts(detail).contains("燃脂团课"), 100);
        assertTrue(texts(detail).toString(), texts(detail).contains("燃脂团课"));
        // The detail page is expected to show a single course tab with the radio group visible.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_course_tab)).getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.radio_group).getVisibility());
    }

    @Test
    public void buyingACourseShowsPricesGymsAndTheAmountLessTheCouponAndTheOrderShowsPaidOnlyOnceTheServerKnowsIt() throws Exception {
        MainActivity main = store();
        tap(((ViewGroup) main.findViewById(R.id.course_by_view)).getChildAt(0).findViewById(R.id.course_item_buy_now));
        Intent intent = next(CourseDetailActivity.class);
        CourseDetailActivity detail = Host.<CourseDetailActivity>start(intent).get();
        Host.runUntil(() -> texts(detail).contains("12次 ¥1280"), 100);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("燃脂团课", "12次 ¥1280", "12", "24", "其他", "北京")));
        tap(detail.findViewById(R.id.tv_buy_right_now));
        // Buying before a gym is chosen is refused with this toast and no screen opens.
        assertEquals("请选择上课地点！", Host.toast());

        tap(detail.findViewById(R.id.ll_gym));
        Activity gyms = Host.start(next(RecommendGymsActivity.class)).get();
        Host.runUntil(() -> texts(gyms).contains("国贸店"), 20);
        assertTrue(texts(gyms).toString(), texts(gyms).containsAll(List.of("望京店", "国贸店")));
        tap(gyms.findViewById(R.id.rl_gym_view));
        Host.runUntil(() -> texts(detail).contains("望京店") && texts(detail).contains("12次 ¥1280"), 100);
        // Choosing a gym closes the gym list and puts the gym name on the detail page.
        assertTrue(gyms.isFinishing());
        tap(detail.findViewById(R.id.tv_buy_right_now));
        PaymentActivity pay = Host.<PaymentActivity>start(next(PaymentActivity.class)).get();
        Host.runUntil(() -> texts(pay).contains("1张可用"), 100);
        // One usable coupon is offered, and before one is chosen the amount to pay equals the full
        // price.
        assertTrue(texts(pay).toString(), texts(pay).containsAll(List.of("燃脂团课12次卡", "¥ 1280.00", "1张可用")));
        assertTrue(texts(pay).toString(), texts(pay).contains("实付金额：¥1280.00"));

        tap(pay.findViewById(R.id.rl_coupon));
        Intent couponIntent = next(MyCouponActivity.class);
        Activity coupons = Host.start(couponIntent).get();
        Host.runUntil(() -> coupons.findViewById(R.id.ll_item) != null, 100);
        tap(coupons.findViewById(R.id.ll_item));
        // Passes the coupon screen's result code and data to the payment screen by hand, as the
        // coupon screen's result does not reach it otherwise.
        shadowOf(pay).receiveResult(couponIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Worked amount: 1280.00 less the 50.00 coupon gives 1230.00.
        assertTrue(texts(pay).toString(), texts(pay).containsAll(List.of("新人立减50元", "￥50.00", "实付金额：¥1230.00")));

        tap(pay.findViewById(R.id.tv_confirm_buy));
        // Confirming without a real name is refused first; once a name is set, the default pay
        // method is refused next, so Alipay is chosen.
        assertEquals("请填写真实姓名", Host.toast());
        ((TextView) pay.findViewById(R.id.et_true_name)).setText("王快快");
        tap(pay.findViewById(R.id.tv_confirm_buy));
        assertEquals("您暂未安装微信客户端，请安装微信客户端后再使用微信登录。", Host.toast());
        tap(pay.findViewById(R.id.rl_alipay));
        agreeAndPay(pay);
        assertEquals("支付失败", Host.toast());
        // Keeps the order id of the failed attempt so the next attempt can be checked to make a
        // new order.
        String unpaid = PayParams.orderUuid;

        // The next Alipay result is set to "9000"; the finally block puts back "4000" so a failed
        // assertion does not leave "9000" for later tests.
        PayTask.setResultStatusForTest("9000");
        try {
            agreeAndPay(pay);
            Activity result = Host.start(next(FightCourseResults.class)).get();
            assertNotEquals(unpaid, PayParams.orderUuid);
            // Even after the SDK result, the result page shows 支付失败 until the server records the
            // order as paid.
            Host.shows(result, "支付失败", "刷新结果");
            assertFalse(texts(result).toString(), texts(result).contains("购买成功"));
            // Marks the current order paid on the server; only after 刷新结果 does 购买成功 appear.
            Host.SERVER.setPaid(PayParams.orderUuid);
            Host.tap(result, "刷新结果");
            assertTrue(texts(result).toString(), Host.runUntil(() -> texts(result).contains("购买成功"), 100));
            Host.tap(result, "立即预约上课");
            Activity courses = Host.start(next(MyCourseActivity.class)).get();
            Host.shows(courses, "燃脂团课12次卡");
            // The bought card's title must appear exactly twice among the course list's texts.
            assertEquals(2, texts(courses).stream().filter("燃脂团课12次卡"::equals).count());
            // the order is the user's, and its coupon is spent
            Activity orders = Host.start(new Intent(main, MyOrderActivity.class)).get();
            // The order list shows the amount after the coupon, not the 1280.00 price.
            Host.shows(orders, "¥1230.00");
            Activity left = Host.start(new Intent(main, MyCouponActivity.class)).get();
            // Another coupon remains while the used new-user coupon is gone.
            Host.shows(left, "团课立减券");
            assertFalse(texts(left).toString(), texts(left).contains("新人立减50元"));
        } finally {
            PayTask.setResultStatusForTest("4000");
        }
    }

    @Test
    public void theCourseDetailsGymMapLoadsItsGymsAndLeavesTheDetailFreeOfItsLoadingDialog() throws Exception {
        MainActivity main = store();
        tap(((ViewGroup) main.findViewById(R.id.course_by_view)).getChildAt(0).findViewById(R.id.course_item_buy_now));
        CourseDetailActivity detail = Host.<CourseDetailActivity>start(next(CourseDetailActivity.class)).get();
        Host.shows(detail, "12次 ¥1280");
        // The map link is found by its string resource text rather than by view id.
        Host.tap(detail, detail.getString(R.string.activity_offline_course_view_map_title));
        // Opening the map shows the loading dialog on the detail page; it must be gone once the
        // map is left with back.
        assertTrue(DialogUtils.isShowing());
        CourseMapActivity map = Host.<CourseMapActivity>start(next(CourseMapActivity.class)).get();
        Host.shows(map, "望京店", "国贸店");
        map.onBackPressed();
        assertFalse(DialogUtils.isShowing());
    }

    @Test
    public void aTopUpPaidThroughTheStandInShowsNotPaidUntilTheServerKnowsItPaidThenPaid() throws Exception {
        // Starting the returned booking intent checks that the private booking screen itself can
        // open.
        Host.start(topUpThenBookPrivate(store()));
    }

    /**
     * A top-up bought in the store and paid by Alipay: the pay check says 支付失败 until the server
     * knows it paid, then 支付成功; 预约私教课 asks for a gym, then opens the private booking,
     * whose intent it returns.
     */
    public static Intent topUpThenBookPrivate(MainActivity main) throws Exception {
        // Card index 1 is the top-up card, so its buy button opens the top-up detail.
        tap(((ViewGroup) main.findViewById(R.id.course_by_view)).getChildAt(1).findViewById(R.id.course_item_buy_now));
        CourseDetailActivity detail = Host.<CourseDetailActivity>start(next(CourseDetailActivity.class)).get();
        Host.runUntil(() -> texts(detail).contains("充1000元 送私教1节"), 100);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("橙V充值", "立即充值", "1000元", "其他")));
        tap(detail.findViewById(R.id.tv_buy_right_now));
        PaymentActivity pay = Host.<PaymentActivity>start(next(PaymentActivity.class)).get();
        // 无可用 means no coupon applies, so the amount equals the 1000.00 price.
        Host.runUntil(() -> texts(pay).contains("无可用"), 100);
        assertTrue(texts(pay).toString(), texts(pay).containsAll(List.of("橙V私教卡1000元", "实付金额：¥1000.00")));
        ((TextView) pay.findViewById(R.id.et_true_name)).setText("王快快");
        tap(pay.findViewById(R.id.rl_alipay));
        PayTask.setResultStatusForTest("9000");
        try {
            agreeAndPay(pay);
            Activity check = Host.start(next(PayCheckActivity.class)).get();
            Host.runUntil(() -> texts(check).contains("刷新结果"), 100);
            // The SDK reported success, but the server does not know the order yet, so the check
            // page still says 支付失败.
            assertTrue(texts(check).toString(), texts(check).contains("支付失败"));

            Host.SERVER.setPaid(PayParams.orderUuid);
            // The bottom button is first the refresh; after payment it becomes the booking button,
            // which needs a gym before it opens the booking.
            tap(check.findViewById(R.id.tv_bottom));
            Host.runUntil(() -> texts(check).contains("橙V私教卡1000元"), 100);
            assertTrue(texts(check).toString(), texts(check).containsAll(List.of("支付成功", "橙V私教卡1000元")));

            tap(check.findViewById(R.id.tv_bottom));
            assertEquals("请选择上课的门店", Host.toast());
            // The city row is tapped twice before the newest dialog's positive button confirms a
            // city.
            tap(check.findViewById(R.id.rl_city));
            tap(check.findViewById(R.id.rl_city));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            tap(check.findViewById(R.id.rl_gym));
            Activity gyms = Host.start(next(RecommendGymsActivity.class)).get();
            Host.runUntil(() -> texts(gyms).contains("望京店"), 100);
            tap(gyms.findViewById(R.id.rl_gym_view));
            Host.runUntil(() -> texts(check).contains("望京店"), 100);
            assertTrue(texts(check).toString(), texts(check).containsAll(List.of("北京", "望京店")));
            tap(check.findViewById(R.id.tv_bottom));
            // Returns the booking intent so callers can start it or inspect its extras.
            return next(BookPrivateCourseActivity.class);
        } finally {
            PayTask.setResultStatusForTest("4000");
        }
    }

    @Test
    public void aGiftFromTheStoreBannerIsExchangedForCoinsAndListedInTheRecord() throws Exception {
        MainActivity main = store();
        // The banner's first child is its pager; child 1 of that pager is the banner page tapped
        // here.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        tap(pager.getChildAt(1));
        Activity goods = Host.start(next(GoodsDetailActivity.class)).get();
        Host.runUntil(() -> texts(goods).contains("运动毛巾"), 100);
        assertTrue(texts(goods).toString(), texts(goods).containsAll(List.of("运动毛巾", "K币兑换 · 包邮", "商品介绍", "速干冰感 30x100cm", "兑换须知", "立即兑换")));
        tap(goods.findViewById(R.id.tv_buy));
        Activity order = Host.start(next(GiftOrderDetailActivity.class)).get();
        // The order page is filled in with the logged-in user's name, phone and address.
        assertTrue(texts(order).toString(), texts(order).containsAll(List.of("运动毛巾", "快快用户", "13800138000", "北京北京朝阳区望京SOHO T1")));
        tap(order.findViewById(R.id.tv_confirm_buy));
        assertEquals("兑换成功", Host.toast());
        // A successful exchange closes the order page.
        assertTrue(order.isFinishing());

        Activity record = Host.start(new Intent(main, GiftExchangeRecordActivity.class)).get();
        Host.runUntil(() -> texts(record).contains("运动毛巾"), 100);
        // The record shows the coin cost of 100 for the towel.
        assertTrue(texts(record).toString(), texts(record).containsAll(List.of("运动毛巾", "消耗：100 快币", "13800138000", "北京北京朝阳区望京SOHO T1")));
    }

    @Test
    public void aGiftDearerThanTheUsersCoinsCannotBeOrdered() throws Exception {
        MainActivity main = store();
        // Opens goods id "1" directly instead of through the banner; that item costs more coins
        // than the user has.
        GoodsDetailActivity.startGoodsDetailActivity(main, "1", 0);
        Activity goods = Host.start(next(GoodsDetailActivity.class)).get();
        Host.runUntil(() -> texts(goods).contains("运动水杯"), 100);
        tap(goods.findViewById(R.id.tv_buy));
        assertEquals("快币不足", Host.toast());
    }

    @Test
    public void courseCodesArePaidForLessAnInviterWhoseIdIsCheckedAndTheUsersCoins() throws Exception {
        MainActivity main = store();
        tap(((ViewGroup) main.findViewById(R.id.course_by_view)).getChildAt(0).findViewById(R.id.course_item_buy_now));
        CourseDetailActivity detail = Host.<CourseDetailActivity>start(next(CourseDetailActivity.class)).get();
        tap(detail.findViewById(R.id.tv_buy_code));
        Activity code = Host.start(next(BuyCourseCodeActivity.class)).get();
        Host.runUntil(() -> texts(code).contains("燃脂团课体验码"), 100);
        assertTrue(texts(code).toString(), texts(code).containsAll(List.of("燃脂团课体验码", "99.0", "一张体验码可上一节燃脂团课", "购买后不可退款")));
        // Raises the quantity from 1 to 2, so the payment page shows 2 × 99.0 = 198.00.
        tap(code.findViewById(R.id.bt_add));
        tap(code.findViewById(R.id.tv_confirm_buy));
        PaymentActivity pay = Host.<PaymentActivity>start(next(PaymentActivity.class)).get();
        Host.runUntil(() -> texts(pay).contains("无可用"), 100);
        // 未填写 shows that no inviter is set yet, and 无可用 that no coupon applies.
        assertTrue(texts(pay).toString(), texts(pay).containsAll(List.of("燃脂团课体验码", "2", "¥ 198.00", "未填写", "实付金额：¥198.00")));

        tap(pay.findViewById(R.id.rl_inviter_panal));
        Activity inviter = Host.start(next(InviterIdActivity.class)).get();
        ((TextView) inviter.findViewById(R.id.et_inviter_id)).setText("KK0000");
        tap(inviter.findViewById(R.id.tv_verify));
        // KK0000 is refused by the server, while KK2024 is accepted and shows its inviter with a
        // 50.00 discount.
        assertEquals("邀请人ID有误，请重新输入", Host.toast());
        ((TextView) inviter.findViewById(R.id.et_inviter_id)).setText("KK2024");
        tap(inviter.findViewById(R.id.tv_verify));
        Host.runUntil(() -> texts(inviter).contains("王教练"), 100);
        assertTrue(texts(inviter).toString(), texts(inviter).contains("￥50.00"));
        // another ID checked while the network is down keeps neither that inviter nor the discount
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is saved so it can be put back after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the next check cannot reach the server, so the earlier accepted
        // inviter must not be kept.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((TextView) inviter.findViewById(R.id.et_inviter_id)).setText("KK0000");
        tap(inviter.findViewById(R.id.tv_verify));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(inviter.findViewById(R.id.tv_confirm_use));
        // Confirming after the failed check leaves the inviter page open.
        assertFalse(inviter.isFinishing());
        ((TextView) inviter.findViewById(R.id.et_inviter_id)).setText("KK2024");
        tap(inviter.findViewById(R.id.tv_verify));
        Host.runUntil(() -> texts(inviter).contains("王教练"), 100);
        tap(inviter.findViewById(R.id.tv_confirm_use));
        Host.runUntil(() -> texts(pay).contains("KK2024"), 20);
        // Worked amount: the 50.00 inviter discount for each of the two codes makes 立减 100.00, and
        // 198.00 − 100.00 = 98.00.
        assertTrue(texts(pay).toString(), texts(pay).containsAll(List.of("KK2024", "立减 ¥ 100.00", "实付金额：¥98.00")));
        long coins = UserProfileManager.getPointsValue();
        tap(pay.findViewById(R.id.csb_use_coins));
        // Coins are counted at ten to one yuan: with 200 coins the amount falls from 98.00 to 98 −
        // 20 = 78.00.
        assertTrue(texts(pay).toString(), texts(pay).contains(String.format(Locale.ROOT, "实付金额：¥%.2f", 98 - coins / 10.0)));

        tap(pay.findViewById(R.id.rl_alipay));
        PayTask.setResultStatusForTest("9000");
        try {
            agreeAndPay(pay);
            Activity check = Host.start(next(PayCheckActivity.class)).get();
            Host.shows(check, "支付失败", "刷新结果");
            Host.SERVER.setPaid(PayParams.orderUuid);
            Host.tap(check, "刷新结果");
            // For codes the paid page says they were bought for a friend, and 完成 opens the code
            // list.
            Host.shows(check, "已为好友购买成功，快去告诉好友吧", "燃脂团课体验码");
            Host.tap(check, "完成");
            Activity codes = Host.start(next(MyCodeActivity.class)).get();
            Host.shows(codes, "使用");
            String shown = Host.shown(codes);
            // Splitting with limit −1 keeps trailing empty parts, so the number of parts minus one
            // counts each 使用; two are expected.
            assertEquals(shown, 2, shown.split("使用", -1).length - 1);
            assertEquals(shown, 2, shown.split(java.time.LocalDate.now().plusDays(185).toString(), -1).length - 1); // the seed code's 185 days from today
            Host.tap(codes, "使用");
            // Tapping 使用 opens the course exchange screen with a subject_code extra that starts
            // with "KK".
            assertTrue(next(CourseExchangeActivity.class).getStringExtra("subject_code").startsWith("KK"));
            // a row that showed a code's details, bound again to a code without any, shows none
            MyCodeResponseEntity plain = new MyCodeResponseEntity();
            // An entity with one code and no details is added through the activity's adapter
            // field, read by reflection.
            plain.subject_codes = new ArrayList<>(List.of(new ExchangeCodeEntity()));
            ((MyCodeAdapter) ReflectionHelpers.getField(codes, "adapter")).addData(plain);
            // Passes once no ll_content view with children is left, showing that a reused row
            // drops its earlier details.
            assertTrue(Host.runUntil(() -> Host.find(codes.getWindow().getDecorView(),
                    v -> v.getId() == R.id.ll_content && ((ViewGroup) v).getChildCount() > 0) == null, 20));
        } finally {
            PayTask.setResultStatusForTest("4000");
        }
    }

    @Test
    public void theWarePagesOpenAWaresBuyPageAndTheMeTabsCoinsOpenTheGiftMall() throws Exception {
        MainActivity main = store();
        ViewPager pages = main.findViewById(R.id.viewpager);
        // Page index 2 of the store pager lists the wares.
        pages.setCurrentItem(2);
        Host.runUntil(() -> texts(main).contains("快快手环"), 100);
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("快快手环", "心率 · 计步 · 睡眠", "¥299")));
        tap(Host.tappable(main.getWindow().getDecorView(), "快快手环"));
        // Tapping the wristband opens TaoBaoTipActivity, whose extras carry the ware's page path.
        assertTrue(next(TaoBaoTipActivity.class).getExtras().toString().contains("page/ware11"));

        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        Host.runUntil(() -> main.findViewById(R.id.tv_coin_count) != null, 10);
        tap(main.findViewById(R.id.tv_coin_count));
        Activity mall = Host.start(next(KKStoreActivity.class)).get();
        // The mall opens on page index 3, its web page.
        assertEquals(3, ((ViewPager) mall.findViewById(R.id.viewpager)).getCurrentItem());
        WebView page = mall.findViewById(R.id.webView);
        Host.runUntil(() -> shadowOf(page).getLastLoadedUrl() != null, 100);
        // The web page loads the mall path under the server's base URL.
        assertEquals(Host.SERVER.baseUrl() + "page/mall", shadowOf(page).getLastLoadedUrl());
    }

    private static void agreeAndPay(PaymentActivity pay) throws Exception {
        // Old toasts are cleared so the toast checked after this call comes from this payment
        // attempt.
        ShadowToast.reset();
        tap(pay.findViewById(R.id.tv_confirm_buy));
        // Confirming opens the payment agreement in a web view, which must be ticked and confirmed
        // before payment goes on.
        Intent protocol = next(KKWebViewActivity.class);
        Activity web = Host.start(protocol).get();
        tap(web.findViewById(R.id.ll_bottom_check));
        tap(web.findViewById(R.id.tv_confirm));
        // The agreement's result code is passed to the payment screen by hand, with no data
        // intent.
        shadowOf(pay).receiveResult(protocol, shadowOf(web).getResultCode(), null);
    }
}
