/*
 * Shows one of three popups, chosen from a NoticePopupBaseEntity passed in the intent: a poster
 * notice, a physical report notice or a sport report summary. If none qualifies, the activity
 * finishes at once. Taps either close the popup, open a web page directly, or show a loading
 * dialog and ask MessageDetailPresenter for details. The results come back through the
 * ReportDetailView callbacks: on success they open a web activity and finish; on failure they
 * close the dialog and show a toast. Event code 50 from the event bus also closes the popup.
 */
package com.kk.user.presentation.common.messagepop.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.BitmapLoadCallback;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.entity.mainpopup.NoticePopupEntity;
import com.kk.user.entity.mainpopup.PhysicalPopupEntity;
import com.kk.user.entity.mainpopup.ReportPopupEntity;
import com.kk.user.presentation.common.messagepop.presenter.MessageDetailPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.view.CourseCommentActivity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.UserSpCache;
import com.kk.user.widget.CircularImage;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息弹窗
 */
public class MessagePopActivity extends BaseActivity implements View.OnClickListener, ReportDetailView {


    /**
     * The companion view-binding class fills these fields, and the notice and report panels share
     * one layout, so initData only switches their visibility.
     */
    @BindView(R.id.btn_cancle)
    ImageView mBtnCancle;
    @BindView(R.id.btn_detail)
    ImageView mBtnDetail;
    @BindView(R.id.popTitle)
    TextView mPopTitle;
    @BindView(R.id.popTime)
    TextView mPopTime;
    @BindView(R.id.clickCheck)
    TextView mClickCheck;
    @BindView(R.id.physicalBody)
    LinearLayout mPhysicalBody;
    @BindView(R.id.rl_notice_panel)
    RelativeLayout mRlNoticePanel;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_avatar)
    CircularImage mIvAvatar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_calories)
    TextView mTvCalories;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.tv_bad)
    TextView mTvBad;
    @BindView(R.id.tv_view_report)
    TextView mTvViewReport;
    @BindView(R.id.rl_report_panel)
    RelativeLayout mRlReportPanel;
    @BindView(R.id.tv_view_coach_comment)
    TextView mTvViewCoachComment;

    /**
     * Set in initData by casting mPresenter, and used by onClick to start detail requests.
     */
    private MessageDetailPresenter presenter;

    /**
     * All three sub-entities are read from the same parcel, but only the first qualifying one is
     * displayed.
     */
    private NoticePopupBaseEntity popupEntity = null;
    private NoticePopupEntity noticeEntity = null;
    private PhysicalPopupEntity physicalEntity = null;
    private ReportPopupEntity reportEntity = null;


    /**
     * The "popup_bean" key must match the key that initData reads, or the popup finishes
     * immediately.
     */
    public static void startMessagePopActivity(Activity activity, NoticePopupBaseEntity popupBean) {
        Intent intent = new Intent(activity, MessagePopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("popup_bean", popupBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_pop;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // Passes this activity as the view, so the presenter's results arrive in the callbacks
        // below.
        return new MessageDetailPresenter(this);
    }

    @Override
    public void findViews() {
        super.findViews();
        // Listeners for the notice panel and the coach-comment link; the report panel's close and
        // view-report listeners are added only in the report branch.
        mBtnCancle.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
        mClickCheck.setOnClickListener(this);
        mTvViewCoachComment.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast relies on getPresenter returning a MessageDetailPresenter.
        presenter = (MessageDetailPresenter) mPresenter;
        if(getIntent() !=null){
            popupEntity = getIntent().getParcelableExtra("popup_bean");
            // Without an entity there is nothing to show, so the activity closes before touching
            // any view.
            if(popupEntity == null){
                finish();
                return;
            }
            noticeEntity = popupEntity.getNotice();
            physicalEntity = popupEntity.getPhysical();
            reportEntity = popupEntity.getReport();

            // Priority order: a notice with a poster URL wins, then a physical entry with an h5
            // path, then a report with a classes id; anything else finishes the activity.
            if (noticeEntity != null && !TextUtils.isEmpty(noticeEntity.getPosterUrl())) {
                /**
                 * ad popup
                 */
                MobclickAgent.onEvent(MessagePopActivity.this, "HomePageAD");

                mRlNoticePanel.setVisibility(View.VISIBLE);
                mRlReportPanel.setVisibility(View.GONE);

                // The panel is 70% of the screen width; for example, 1080px gives 756px.
                int width =(int)( DensityUtils.getScreenWidthpx(this) * 0.7 );

                // Once loaded, the poster is redrawn with 20px rounded corners; if rounding
                // throws, the popup is closed instead of showing a square image.
                ImageLoader.loadNormalImage(this, noticeEntity.getPosterUrl(), R.drawable.ic_kk_default_square_big, mBtnDetail, true, new BitmapLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        try {
                            mBtnDetail.setImageBitmap(getRoundedCornerBitmap(bitmap, 20f));
                        } catch (Exception e) {
                            MessagePopActivity.this.finish();
                        }
                        bitmap.recycle();
                    }
                });

                // The height is 1.45 times the width, so a 756px width gives (int)(1096.2) =
                // 1096px.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, (int)(width * 1.45));

                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                mRlNoticePanel.setLayoutParams(lp);
                // Stores the shown notice id in the shared cache under "notice.last.id".
                if (!TextUtils.isEmpty(String.valueOf(noticeEntity.getId()))) {
                    UserSpCache.put("notice.last.id", noticeEntity.getId());
                }
            } else if(physicalEntity != null && !TextUtils.isEmpty(physicalEntity.getPhysical_report_h5())){
                /**
                 * physical pop
                 */
                mBtnDetail.setBackgroundResource(R.drawable.bg_pop);
                // The physical popup reuses the notice panel and reveals the physical body; an
                // empty title or date hides its TextView instead of leaving it blank.
                mRlNoticePanel.setVisibility(View.VISIBLE);
                mRlReportPanel.setVisibility(View.GONE);
                findViewById(R.id.physicalBody).setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(physicalEntity.getTitle())){
                    mPopTitle.setText(physicalEntity.getTitle());
                }else{
                    mPopTitle.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(physicalEntity.getDate())){
                    mPopTime.setText(physicalEntity.getDate());
                }else{
                    mPopTime.setVisibility(View.GONE);
                }

            }else if(reportEntity != null && !TextUtils.isEmpty(reportEntity.getClasses_id())){

                /**
                 * report
                 */
                mRlNoticePanel.setVisibility(View.GONE);
                // The report branch hides the notice panel and fills the report panel from
                // reportEntity.
                mRlReportPanel.setVisibility(View.VISIBLE);

                mIvClose.setOnClickListener(this);
                mTvViewReport.setOnClickListener(this);

                ImageLoader.loadSquareAvatar(this, UserProfileManager.getAvatarUrl(),-1, mIvAvatar);

                mTvScore.setText(reportEntity.getScore());
                // Ranking is an int, so it is converted to a string; passing the int straight to
                // setText would be read as a resource id.
                mTvRank.setText(String.valueOf(reportEntity.getRanking()));
                if(!TextUtils.isEmpty(reportEntity.getCalorie())){
                    mTvCalories.setText(reportEntity.getCalorie());
                }
                if(!TextUtils.isEmpty(reportEntity.getLost_weight())){
                    mTvWeight.setText(reportEntity.getLost_weight());
                }
                if(!TextUtils.isEmpty(reportEntity.getBody())){
                    // Only this exact body text shows the good icon with the text; any other
                    // non-empty text shows the bad icon, and empty text shows the good icon with
                    // mTvBad left untouched.
                    if(reportEntity.getBody().equals("未达标部位：无")){
                        mIvBody.setImageResource(R.drawable.ic_report_good);
                    }else{
                        mIvBody.setImageResource(R.drawable.ic_report_bad);
                    }
                    mTvBad.setText(reportEntity.getBody());
                }else {
                    mIvBody.setImageResource(R.drawable.ic_report_good);
                }
                if(!TextUtils.isEmpty(reportEntity.getCoach_text())){
                    mTvViewCoachComment.setText(reportEntity.getCoach_text());
                    // setFlags replaces every paint flag with underline only, so anti-aliasing has
                    // to be switched back on in the next line.
                    mTvViewCoachComment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    mTvViewCoachComment.getPaint().setAntiAlias(true);
                }

            }else{
                finish();
            }
        }
    }

    /**
     * Draws an opaque rounded rectangle into a new ARGB_8888 bitmap of the same size, then paints
     * the source with SRC_IN, which keeps source pixels only where the rectangle was drawn,
     * leaving the corners transparent. The input bitmap is recycled here, so only the returned
     * copy stays usable.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only this colour's alpha matters: SRC_IN takes coverage from the destination, not its
        // colour.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        if (bitmap!=null){
            bitmap.recycle();
        }
        return output;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the notice cancel button and the report close icon simply dismiss the popup.
            case R.id.btn_cancle:
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_detail:
                // A poster tap needs a notice to look up; the loading dialog shown next is closed
                // by the failure callbacks.
                if (noticeEntity == null) {
                    return;
                }

                DialogUtils.showLoadingDialog(MessagePopActivity.this, getString(R.string.string_loading));
                presenter.getMessageDetail(noticeEntity.getId());
                break;
            case R.id.clickCheck:
                if (popupEntity != null && popupEntity.getPhysical() != null) {
                    // The physical report path is appended to a fixed base URL, and the popup
                    // finishes after the tap whether or not a web page was opened.
                    KKWebViewActivity.startWebViewActivity(MessagePopActivity.this, "https://ss.fitness.example/kas/".concat(popupEntity.getPhysical().getPhysical_report_h5()), "physical_report");
                }

                finish();
                break;
            case R.id.tv_view_coach_comment:
                // Opens the comment screen for the report's classes id.
                CourseCommentActivity.startRecommendCourseActivity(MessagePopActivity.this, reportEntity.getClasses_id());
                break;
            case R.id.tv_view_report:
                // The loading dialog is shown only when there is a classes id to request.
                if(reportEntity !=null && !TextUtils.isEmpty(reportEntity.getClasses_id())){
                    DialogUtils.showLoadingDialog(MessagePopActivity.this, getString(R.string.string_loading));
                    presenter.getReportDetail(reportEntity.getClasses_id());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDetailSuccess(AnnounceDetailResponseEntity announceDetailResponseEntity) {
        // On success, the notice's h5 page opens in the web activity and the popup closes.
        KKWebViewActivity.startWebViewActivity(MessagePopActivity.this, announceDetailResponseEntity.notice.h5_url, "pop_up_detail");
        finish();
    }

    @Override
    public void getH5DetailSuccess(SportReportUrlResponseEntity sportReportUrlResponseEntity) {
        // Both the app and share URLs pass through CommonUtils.getRequest before launch, together
        // with the share title and text.
        KKWebViewActivity.startSportReport(MessagePopActivity.this, CommonUtils.getRequest(sportReportUrlResponseEntity.app_h5), "sport_report", CommonUtils.getRequest(sportReportUrlResponseEntity.share_h5), sportReportUrlResponseEntity.share_title,sportReportUrlResponseEntity.share_text,true);
        finish();
    }

    @Override
    public void getDetailFailed(String errorMsg) {
        // On failure the popup stays open, so the user can tap again after the toast.
        DialogUtils.closeLoadingDialog();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void getH5DetailFailed(String errorMsg) {
        DialogUtils.closeLoadingDialog();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        switch (message.code) {
            // 事件码 50：关闭当前弹窗
            case 50:
                finish();
                break;
            default:
                break;
        }
    }
}
