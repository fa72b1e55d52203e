/*
 * Shows the details of one exchanged course that arrives as the "subject" Parcelable extra. It
 * fills the bound text views with the course's name, class count, time fields, exchange code and
 * the date part of its redemption timestamp. Tapping the service-phone line opens a confirm
 * dialog. Confirming asks for phone permission through a PermissionRequester that is created on
 * first use, and its callback dials the service number after non-digit characters are stripped. If
 * the extra is missing, only a toast is shown and the views keep their layout defaults.
 */
package com.kk.user.presentation.me.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.presentation.me.model.ExchangedItemEntity;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 已兑换课程详情
 */
public class ExchangedCourseInfoActivity extends BaseTitleActivity {
    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_section)
    TextView tvCourseSection;
    @BindView(R.id.tv_course_during)
    TextView tvCourseDuring;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_exchange_code)
    TextView tvExchangeCode;
    @BindView(R.id.tv_exchange_date)
    TextView tvExchangeDate;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    /**
     * Created on first use in requestCallPermission and reused for later taps, so repeated dialog
     * confirmations share one requester.
     */
    private PermissionRequester phonePermission;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_exchanged_course_info_title));
    }

    @Override
    protected void initData() {
        super.initData();
        // The "subject" key must match the key ExchangedCourseListActivity uses when it puts the
        // entity into the bundle.
        Intent intent = getIntent();
        // The null check covers both a missing intent and a missing extra, so the else branch is
        // the only path where the entity is absent.
        if (intent != null && intent.getParcelableExtra("subject") != null) {
            ExchangedItemEntity entity = intent.getParcelableExtra("subject");
            tvCourseName.setText(entity.name);
            tvCourseSection.setText(entity.classes_times);
            tvCourseDuring.setText(entity.consume_time);
            tvCourseTime.setText(entity.expire_date);
            // The exchange-code string resource is a format string, and the nested subject_code
            // object supplies the code as its argument.
            tvExchangeCode.setText(getString(R.string.activity_exchange_course_info_exchange_code, entity.subject_code.subject_code));
            // consume_timestamp is read as epoch milliseconds, and the pattern's single space
            // separates the date from the time.
            String dateTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(entity.subject_code.consume_timestamp));
            // Splitting on the space and keeping element 0 leaves only the yyyy-MM-dd part, so the
            // time of day is never shown.
            String date = dateTime.split(" ")[0];
            tvExchangeDate.setText(getString(R.string.activity_exchange_course_info_exchange_date, date));
            // The same service-line string is shown here and is later stripped to digits for
            // dialing, so both stay in sync.
            tvServicePhone.setText(getString(R.string.activity_exchange_course_info_service_phone, getString(R.string.string_kk_service_line)));
            tvServicePhone.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    showCallConfirmDialog();
                }
            });
        } else {
            // With no entity, no click listener is set on the phone line, so the dial flow cannot
            // start from this screen.
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    private void callServiceLine() {
        // filterUnNumber removes formatting characters from the displayed number. The empty check
        // then keeps a number with no digits from being dialed.
        String phone = SpannableUtils.filterUnNumber(getString(R.string.string_kk_service_line));
        if (!TextUtils.isEmpty(phone)) {
            DensityUtils.callPhone(this, phone);
        }
    }

    private void showCallConfirmDialog() {
        // The dialog's positive button only starts the permission request, so dialing waits for
        // the permission callback.
        new AlertDialogFragment(getString(R.string.string_is_allow_call_service_line), getString(R.string.string_kk_service_line), getString(android.R.string.ok), getString(android.R.string.cancel), true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                //拨打电话
                requestCallPermission();
            }
        }).show(getSupportFragmentManager(), "Dialog");
    }

    private void requestCallPermission() {
        if (phonePermission == null) {
            phonePermission = new PermissionRequester(this);
        }
        // callServiceLine runs from inside the permission callback, so the call is placed only
        // after the permission request returns.
        phonePermission.requestPhonePermission().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean granted) {
                callServiceLine();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchanged_course_info;
    }
}
