/*
 * Opens the coupons and the order record from the me tab and checks that each list shows the
 * server's data. It then opens an order's detail from both the course-order list and the
 * card-trade list. The same MainActivity is reused, so each Me.open starts whichever screen the
 * last click asked for.
 */
package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertTrue;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void couponsOrdersAndCardTradesShowWhatTheServerSentAndARowOpensItsDetail() throws Exception {
        MainActivity main = Me.tab(3);
        main.findViewById(R.id.tv_coupon).performClick();
        MyCouponActivity coupons = Me.open(MyCouponActivity.class);
        Host.shows(coupons, "¥20 | 团课立减券 | 满100元可用", "新人券");

        main.findViewById(R.id.tv_order_record).performClick();
        MyOrderActivity orders = Me.open(MyOrderActivity.class);
        Host.shows(orders, "课程订单 | 私教卡消费", "燃脂团课12次卡");
        Host.tap(orders, "燃脂团课12次卡");
        OrderDetailActivity detail = Me.open(OrderDetailActivity.class);
        Host.shows(detail, "KK20240420001");

        // my_card_ly switches the order screen to its card trades, whose row shows the 300.00
        // amount.
        orders.findViewById(R.id.my_card_ly).performClick();
        Host.shows(orders, "¥300.00");
        Host.tap(orders, "¥300.00");
        detail = Me.open(OrderDetailActivity.class);
        Host.shows(detail, "私教卡消费 | 2024-05-03 19:00 | P4001");
    }
}
