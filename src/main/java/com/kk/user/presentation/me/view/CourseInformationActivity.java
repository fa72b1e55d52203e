/*
 * Shows one booked class and offers two actions whose meaning depends on whether the class has
 * ended. initData needs a nonzero classes_id and user_classes_id, shows a loading dialog and asks
 * CourseDetailPresenter for the details; onGetCourseInformationOk fills the views and wires both
 * buttons. Before the class ends the buttons scan a sign-in QR code and change the time; after it
 * they open the sport report and the comment screen. A scanned code from onActivityResult or from
 * an event of type 22 is signed in with doCourseSign, and onScanSignResult adds points and shows
 * the result dialog.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.ui.CaptureActivity;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.view.CourseCommentActivity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.presenter.CourseDetailPresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;

public class CourseInformationActivity extends BaseTitleActivity implements CourseInformationView {

    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.iv_scan_image)
    ImageView ivScanImage;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    /**
     * 上课图片
     */
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_vacate)
    LinearLayout llVacate;
    @BindView(R.id.iv_vacate_image)
    ImageView ivVacateImage;
    @BindView(R.id.tv_course_vacate)
    TextView tvCourseVacate;


    /**
     * Bundle.getLong falls back to 0 here, so 0 means the id was not supplied.
     */
    private long classesId, userClassesId;
    private String userSubjectUuid;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.stirng_course_information_title));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseDetailPresenter(this);
    }


    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getIntent().getExtras();
        // With no extras both ids stay 0 and the check below closes the screen.
        if (bundle != null) {
            classesId = bundle.getLong("classes_id", 0);
            userClassesId = bundle.getLong("user_classes_id", 0);
            userSubjectUuid = bundle.getString("user_subject_uuid");
        }
        if (classesId == 0 || userClassesId == 0) {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        } else {
            // The details arrive in onGetCourseInformationOk; the request is sent only when both
            // ids are nonzero.
            DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
            CourseDetailPresenter presenter = (CourseDetailPresenter) mPresenter;
            presenter.getCourseInformation(classesId, userClassesId);
        }
    }

    @Override
    public void onGetCourseInformationOk(CourseInformationResponseEntity entity) {
        ImageLoader.loadNormalImage(this, entity.subject_show_avatar, -1, ivCoursePic);
        tvName.setText(entity.name);
        tvAmount.setText(entity.people);
        tvTime.setText(entity.subject_time);
        tvDate.setText(entity.subject_date);

        // Without a gym the location text keeps whatever the layout shows.
        if(entity.gym != null){
            tvLocation.setText(entity.gym.location);
        }

        // is_over decides both buttons' texts and icons; the listeners below check the same flag
        // again when clicked.
        if(entity.is_over){
            tvScan.setText(R.string.string_course_report);
            tvCourseVacate.setText(R.string.string_course_comment);
            ivScanImage.setImageResource(R.drawable.ic_course_report);
            ivVacateImage.setImageResource(R.drawable.ic_comment);
        } else {
            tvScan.setText(R.string.string_scan_sign);
            tvCourseVacate.setText("修改时间");
            ivScanImage.setImageResource(R.drawable.ic_scan_sign);
            ivVacateImage.setImageResource(R.drawable.ic_course_vacate);
        }

        // The listeners capture this response's entity; a later response replaces both listeners
        // with new ones.
        llSign.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // 课程已经结束了
                if(entity.is_over){
                    // The report address comes back in onGetSportReportUrl, which opens it in the
                    // web view.
                    DialogUtils.showLoadingDialog(CourseInformationActivity.this, getString(R.string.string_loading));
                    ((CourseDetailPresenter)mPresenter).getSportReportUrl(String.valueOf(classesId));
                } else {
                    // Request code 100 is matched in onActivityResult, where the scanned text is
                    // checked and signed in.
                    startActivityForResult(new Intent(CourseInformationActivity.this, CaptureActivity.class), 100);
                }
            }
        });

        llVacate.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // 课程已经结束了
                if(entity.is_over){
                    CourseCommentActivity.startRecommendCourseActivity(CourseInformationActivity.this, String.valueOf(classesId));
                } else {
                    // Changing the time opens BookCourseActivity with the subject uuid and both
                    // class ids converted to strings.
                    BookCourseActivity.startBookCourseActivity(CourseInformationActivity.this, String.valueOf(userSubjectUuid), String.valueOf(userClassesId), String.valueOf(classesId), true,false);
                }
            }
        });
        ImageLoader.loadFullWidthImage(this, entity.train_pic, -1, ivPic);
    }

    @Override
    public void onCancelBookOk(SubmitEntity entity) {
        // A successful cancel broadcasts type 21 with true, the event CourseBookHistoryActivity
        // reloads on, then closes this screen because the booking is gone.
        if (entity.submit) {
            ToastUtils.showToast(getString(R.string.string_cancel_course_book_ok));
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(21, true));
            finish();
        } else {
            ToastUtils.showToast(entity.reason);
        }
    }

    @Override
    public void onGetSportReportUrl(SportReportUrlResponseEntity entity) {
        // Both the report page and the share page are passed through CommonUtils.getRequest before
        // opening.
        KKWebViewActivity.startSportReport(this,
                CommonUtils.getRequest(entity.app_h5),
                "sport_report",
                CommonUtils.getRequest(entity.share_h5),
                entity.share_title,
                entity.share_text, true);
    }

    /**
     * 签到
     */
    @Override
    public void onScanSignResult(SignResultEntity entity) {
        // Only a positive point count changes the stored total; for example, 120 stored plus 5
        // earned stores 125.
        if (entity.points > 0) {
            UserProfileManager.setPoints(UserProfileManager.getPointsValue() + entity.points);
        }

        AlertDialogFragment.AlertBuilder builder = new AlertDialogFragment.AlertBuilder(this);

        View view = getLayoutInflater().inflate(R.layout.view_course_sign_result, null);
        builder.setView(view);

        builder.setStyle(R.style.CustomDialogTransparent);
        builder.setCancelable(true);
        final AlertDialogFragment dialog = new AlertDialogFragment(builder);
        // The close icon is inside the inflated view, so it dismisses the dialog directly.
        View close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                dialog.dismiss();
            }
        });
        ((ImageView) view.findViewById(R.id.iv_sign_state)).setImageResource(entity.submit ? R.drawable.ic_sign_success : R.drawable.ic_sign_failed);
        // The server's reason is preferred; only when it is null does the text fall back to a
        // fixed success or failure message chosen by submit.
        if (entity.reason != null) {
            ((TextView) view.findViewById(R.id.hint_text)).setText(entity.reason);
        } else {
            ((TextView) view.findViewById(R.id.hint_text)).setText(entity.submit ? "签到成功！" : "签到失败！");
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialog, this.getClass().getSimpleName());
        // commitAllowingStateLoss does not throw when the activity's state is already saved, so a
        // result that arrives late still adds the dialog.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        switch (event.type) {
            case 22:
                String data = (String) event.data;
                // An event of type 22 goes through the same check as a camera scan: empty text or
                // text not starting with "http" fails without any request.
                if (TextUtils.isEmpty(data) || !data.startsWith("http")) {
                    ToastUtils.showToast(getString(R.string.string_course_sign_failed));
                } else {
                    CourseDetailPresenter presenter = (CourseDetailPresenter) mPresenter;
                    presenter.doCourseSign(data);
                }
                break;
            // Type 37 closes this screen.
            case 37:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    // 扫码成功，返回数据
                    case Activity.RESULT_OK:
                        String qrCode = data.getStringExtra("QRCode");
                        // A scanned text must start with "http" to be sent; anything else only
                        // shows the sign-failed toast.
                        if (TextUtils.isEmpty(qrCode) || !qrCode.startsWith("http")) {
                            ToastUtils.showToast(getString(R.string.string_course_sign_failed));
                        } else {
                            CourseDetailPresenter presenter = (CourseDetailPresenter) mPresenter;
                            presenter.doCourseSign(qrCode);
                        }
                        break;
                    // A cancelled scan shows a no-data toast; result codes 17 and 18 each show
                    // their own toast; other codes are ignored.
                    case Activity.RESULT_CANCELED:
                        ToastUtils.showToast(getString(R.string.kkmain_scan_not_data));
                        break;
                    case 17:
                        ToastUtils.showToast(getString(R.string.kkmain_scan_not_init));
                        break;
                    case 18:
                        ToastUtils.showToast(getString(R.string.kkmain_scan_not_open));
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_information;
    }
}
