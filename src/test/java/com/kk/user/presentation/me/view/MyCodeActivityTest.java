package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kk.resources.net.DataCallback;
import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.api.PrePayLoader;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.common.pay.view.PayCheckActivity;
import com.kk.user.presentation.course.offline.model.RequestPrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MyCodeActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void codesPaidForAsAGiftAreListedAndOneIsCheckedForUse() throws Exception {
        Host.launchAs("13800138000", "a123456");
        AtomicReference<ResponsePrePayEntity> order = new AtomicReference<>();
        // the order PaymentActivity sends for two codes as a gift (order_type 1), paid by Alipay
        new PrePayLoader().execute(new RequestPrePayEntity(null, null, "code", "13800138000", "2", "1", "2", "", "快快", "0", "0", null, 0, 1,
                "test", 1, new DataCallback<ResponsePrePayEntity>() {
                    public void onDataReady(ResponsePrePayEntity data) {
                        order.set(data);
                    }

                    public void onDataError(int requestCode, String msg) {
                    }
                }));
        Host.runUntil(() -> order.get() != null, 100);
        Host.SERVER.setPaid(order.get().order_uuid);
        PayParams.orderUuid = order.get().order_uuid;
        PayParams.payMode = 1;

        PayCheckActivity check = Robolectric.buildActivity(PayCheckActivity.class).setup().get();
        Me.idle(30);
        Host.shows(check, "燃脂团课体验码");
        check.findViewById(R.id.tv_bottom).performClick();
        MyCodeActivity codes = Me.open(MyCodeActivity.class);
        Host.shows(codes, "2024-11-02 | 使用");
        String shown = Host.shown(codes);
        assertEquals(shown, 2, (shown.length() - shown.replace("2024-11-02 | 使用", "").length()) / "2024-11-02 | 使用".length());
        Host.tap(codes, codes.getString(R.string.button_use));
        CourseExchangeActivity exchange = Me.open(CourseExchangeActivity.class);
        assertTrue(exchange.getIntent().getStringExtra("subject_code").startsWith("KK"));
    }
}
