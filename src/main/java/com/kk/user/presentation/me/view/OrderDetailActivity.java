/*
 * Displays one order passed in the intent under the key detail, as MyOrderFragment sends it, and
 * lets the user call the service line. initData fills the text views from the MyOrderItemEntity
 * and colours the fee and service-phone lines in two parts around a full-width colon; without that
 * extra it toasts and finishes. Tapping the service-phone text runs a chain of steps: a confirm
 * dialog, then the phone permission through PermissionRequester, then dialing. The number dialed
 * comes from the string resource string_kk_service_line, not from the order's service_tele.
 */
package com.kk.user.presentation.me.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;

/**
 * 页面：订单详情
 **/
public class OrderDetailActivity extends BaseTitleActivity {
    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_course_section)
    TextView tvCourseSection;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_id)
    TextView tvPayId;
    @BindView(R.id.tv_pay_phone)
    TextView tvPayPhone;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_fee)
    TextView tvPayFee;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;

    /**
     * Created on the first call to requestCallPermission and reused after that.
     */
    private PermissionRequester permissionHelper;


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_order_detail_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void findViews() {
        super.findViews();

        // The tap only opens the confirmation dialog; dialing waits for its positive button and
        // the permission callback.
        tvServicePhone.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                showCallConfirmDialog();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // A missing intent or extra ends the screen after a retry toast, so nothing below runs
        // without data.
        if (intent != null && intent.getParcelableExtra("detail") != null) {
            MyOrderItemEntity detailEntity = intent.getParcelableExtra("detail");
            ImageLoader.loadNormalImage(this, detailEntity.avatar, -1, ivCoursePic);
            tvCourseName.setText(detailEntity.name);
            tvBuyTime.setText(detailEntity.buy_time);
            tvCourseSection.setText(detailEntity.all_times);
            tvOrderId.setText(String.valueOf(detailEntity.payment_no));
            tvPayId.setText(detailEntity.order_no);
            tvPayPhone.setText(detailEntity.tele);
            tvPayTime.setText(detailEntity.buy_time);

            // Removes the '%' characters, then gives the text up to and including the first
            // full-width colon the title colour and the rest the primary colour; for example
            // Fee：12 gives index1 4, with spans [0,4) and [4,7). With no colon, indexOf returns
            // -1, index1 becomes 0, and the whole text takes the primary colour.
            String temp1 = detailEntity.payfee2.replaceAll("%", "");
            int index1 = temp1.indexOf("：") + 1;
            SpannableStringBuilder spb1 = new SpannableStringBuilder(temp1);
            spb1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_text_title_color)), 0, index1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spb1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_primary_color)), index1, temp1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvPayFee.setText(spb1);

            // Applies the same two-colour split as the fee line to service_tele.
            String temp2 = detailEntity.service_tele.replaceAll("%", "");
            int index2 = temp2.indexOf("：") + 1;
            SpannableStringBuilder spb2 = new SpannableStringBuilder(temp2);
            spb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_text_title_color)), 0, index2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_primary_color)), index2, temp2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvServicePhone.setText(spb2);

        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        }
    }

    private void callServiceLine() {
        // Dials only when filterUnNumber leaves a non-empty string from the service-line resource.
        String tele = SpannableUtils.filterUnNumber(getString(R.string.string_kk_service_line));
        if (!TextUtils.isEmpty(tele)) {
            DensityUtils.callPhone(this, tele);
        }
    }

    private void showCallConfirmDialog() {
        // Only the positive button is handled here, and it starts the permission request.
        new AlertDialogFragment(this.getString(R.string.string_is_allow_call_service_line),
                this.getString(R.string.string_kk_service_line),
                this.getString(android.R.string.ok),
                this.getString(android.R.string.cancel),
                true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialogInterface, int i) {
                requestCallPermission();
            }
        }).show(getSupportFragmentManager(), "Dialog");
    }

    private void requestCallPermission() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        // Dialing happens inside launch, after the requester has handled the phone permission.
        permissionHelper.requestPhone_2().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean force) {
                callServiceLine();
            }
        });
    }
}
