/*
 * Shows an order confirmation for one gift passed in the launch intent, with the saved delivery
 * address and the point price, and submits the exchange through GiftExchangePresenter.
 * startGiftOrderDetailActivity launches the screen, and initData finishes at once if the gift is
 * missing. The confirm button checks login, address completeness and point balance, in that order,
 * before calling the presenter, and success closes the screen. Address edits come back as event
 * type 34, which refills the address fields.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.EditAddressActivity;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.presentation.store.presenter.GiftExchangePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

/**
 * 礼物订单详情
 */
public class GiftOrderDetailActivity extends BaseTitleActivity implements ExchangeGiftView {

    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_money_discount)
    TextView tvMoneyDiscount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_confirm_buy)
    TextView tvConfirmBuy;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_exchange_rightnow)
    TextView tvExchangeRightnow;

    private GiftExchangePresenter presenter;
    private String userName;
    private String userPhone;
    private String province;
    private String city;
    private String address;
    private String giftId;
    private GiftsEntity giftEntity;

    /**
     * The entity is parcelled under "gift_entity"; initData reads it back under the same key.
     */
    public static void startGiftOrderDetailActivity(Context context, GiftsEntity entity) {
        Intent intent = new Intent(context, GiftOrderDetailActivity.class);
        intent.putExtra("gift_entity", entity);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.order_detail_title));
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The instant-exchange button is hidden on this screen; tvConfirmBuy is the only purchase
        // action.
        tvExchangeRightnow.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new GiftExchangePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the base class's mPresenter, cast to the type that getPresenter returns.
        presenter = (GiftExchangePresenter) mPresenter;

        giftEntity = this.getIntent().getParcelableExtra("gift_entity");
        // Without an entity there is nothing to show, so the activity finishes before any view is
        // filled.
        if (giftEntity == null) {
            finish();
            return;
        }
        giftId = String.valueOf(giftEntity.id);

        fillAddress();

        // The list price is shown struck through; the point price fills both tvGoodsPrice and
        // tvMoneyDiscount.
        tvMoney.setText(String.format(getString(R.string.gifts_giftprice), String.valueOf(giftEntity.price)));
        tvMoney.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setText(giftEntity.name);
        tvGoodsPrice.setText(String.format(getString(R.string.current_price_kkb), String.valueOf(giftEntity.point)));
        tvMoneyDiscount.setText(String.format(getString(R.string.gifts_giftkkprice), String.valueOf(giftEntity.point)));
        ImageLoader.loadRoundCornerImage(KKApplication.getApp().getApplicationContext(), giftEntity.title_pic, R.drawable.ic_kk_default_round_small, 4, ivGoods);

        llAddress.setOnClickListener(clickListener);
        tvConfirmBuy.setOnClickListener(clickListener);
        //秒抢礼物
        if (giftEntity.type == 1) {
            // Type 1 changes only the button label; the purchase path below stays the same.
            tvConfirmBuy.setText(getString(R.string.gift_rob_right_now));
        }

    }

    /**
     * The fields cached here are the values sent to exchangeGift. Validation reads the TextViews,
     * which are filled from these same values.
     */
    private void fillAddress() {
        userName = UserProfileManager.getMailName();
        userPhone = UserProfileManager.getMailTele();
        province = UserProfileManager.getMailProvince();
        city = UserProfileManager.getMailCity();
        address = UserProfileManager.getAddress();

        tvName.setText(userName);
        tvPhone.setText(userPhone);
        tvAddress.setText(province + city + address);
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {

            switch (v.getId()) {
                case R.id.ll_address:
                    startActivity(new Intent(GiftOrderDetailActivity.this, EditAddressActivity.class));
                    break;
                case R.id.tv_confirm_buy:
                    // When the user is not logged in, the screen shows a toast and opens
                    // LoginActivity without attempting the exchange.
                    if (!LoginSession.getInstance().isLogin()) {
                        ToastUtils.showToast(getString(R.string.please_login));
                        Intent intent = new Intent(GiftOrderDetailActivity.this, LoginActivity.class);
                        startActivity(intent);

                    } else {
                        //如果前提是已经登录-优先校验 收货地址的完整性，如果不完整直接提醒
                        if (TextUtils.isEmpty(tvName.getText().toString().trim()) || TextUtils.isEmpty(tvPhone.getText().toString().trim())
                                || TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                            //如果地址信息不完整,提示完善地址
                            ToastUtils.showToast(getString(R.string.gift_please_complete_address));
                            return;
                        }
                        //用户点数不足，提示用户
                        if (UserProfileManager.getPointsValue() < giftEntity.point) {
                            ToastUtils.showToast(getString(R.string.gifts_detail_kkbNotEnough_notification));
                            return;
                        }
                        // Sends the cached address fields, the gift id as a string and the point
                        // cost.
                        presenter.exchangeGift(userName, userPhone, province, city, address, giftId, giftEntity.point);

                    }
                    break;
            }
        }
    };

    @Override
    public void showLoadingView(String msg) {
        DialogUtils.showLoadingDialog(this, msg);
    }

    @Override
    public void exchangeGiftSuccess() {
        // Finishing returns to the previous screen once the presenter reports success.
        finish();

    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Other event types get only the base class handling.
        switch (eventMessage.type) {
            // 收货信息编辑成功
            case 34: {
                //重新填充配送信息
                fillAddress();
            }
            break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_order_detail;
    }

}
