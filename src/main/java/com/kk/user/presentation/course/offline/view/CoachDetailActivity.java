/*
 * Shows one coach's details: it sends the coach_id from the launching intent to
 * CoachDetailPresenter, which fills the screen through the view setters. The avatar also produces
 * a blurred header background, and the tags are drawn as rounded chips that cycle through five
 * color pairs. onWindowFocusChanged keeps that background's height equal to the header's measured
 * height.
 */
package com.kk.user.presentation.course.offline.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.BitmapLoadCallback;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.course.offline.model.CoachEntity;
import com.kk.user.presentation.course.offline.model.CommentColor;
import com.kk.user.presentation.course.offline.model.TagEntity;
import com.kk.user.presentation.course.offline.presenter.CoachDetailPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class CoachDetailActivity extends BaseTitleActivity implements CoachDetailView {

    @BindView(R.id.iv_coach_avatar)
    ImageView mIvCoachAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.rb_star)
    RatingBar mRatingBar;
    @BindView(R.id.ll_parent)
    LinearLayout mLLParent;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.iv_top_bg)
    ImageView mIvTopBg;

    private CoachDetailPresenter presenter;
    private CoachEntity coachEntity;
    private List<CommentColor> commentColors;
    private int titleBarHeight;

    /**
     * The coach must be Parcelable under "coach_entity", the key initData reads.
     */
    public static void startActivity(Activity activity, CoachEntity coachEntity) {
        Intent intent = new Intent(activity, CoachDetailActivity.class);
        intent.putExtra("coach_entity", coachEntity);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_coach_comment));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CoachDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_comment;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing coach ends the screen before any request is sent.
        this.coachEntity = getIntent().getParcelableExtra("coach_entity");
        if (coachEntity == null) {
            ToastUtils.showToast("数据错误");
            finish();
            return;
        }
        // This calls getPresenter again, which builds a new CoachDetailPresenter instance; the
        // detail request goes through that instance.
        presenter = (CoachDetailPresenter) getPresenter();
        presenter.getCoachDetail(coachEntity.coach_id);
        // Each pair holds an edge color and a fill color; setColor cycles through the list by tag
        // position.
        commentColors = new ArrayList<>();
        commentColors.add(new CommentColor("#55E1B1", "#EDFCF7"));
        commentColors.add(new CommentColor("#32CACD", "#EAFAFA"));
        commentColors.add(new CommentColor("#37A5E4", "#EBF6FC"));
        commentColors.add(new CommentColor("#9A6CE9", "#F6F0FE"));
        commentColors.add(new CommentColor("#FA7548", "#FFF2EC"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        titleBarHeight = mRlTop.getHeight();
        mIvTopBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight));
    }

    @Override
    public void getCoachDetailSuccess() {
        mLLParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCoachAvar(String coachUrl) {
        // The default avatar serves as the placeholder. When the bitmap loads, a blurred copy made
        // by setVagueBitmap with 15 becomes the header background; a null bitmap leaves the
        // background unchanged.
        ImageLoader.loadNormalImage(this, coachUrl, R.drawable.ic_default_user_avatar, mIvCoachAvatar, false, new BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable drawable = null;
                    drawable = new BitmapDrawable(BitmapUtils.setVagueBitmap(bitmap,15));
                    mIvTopBg.setBackgroundDrawable(drawable);
                }
            }
        });
    }

    @Override
    public void setCoachName(String coachName) {
        mTvName.setText(coachName);
    }

    @Override
    public void setCoachStars(float coachStars) {
        float temp = coachStars > 5.0f ? 5.0f : coachStars;
        float stars = Math.round(temp);
        mRatingBar.setStar(stars);
    }

    @Override
    public void setCoachIntro(String coachIntro) {
        mTvIntro.setText(coachIntro);
    }

    @Override
    public void setTags(final List<TagEntity> tags) {
        mFlowLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagEntity entity = tags.get(i);
            View v = LayoutInflater.from(this).inflate(R.layout.item_gv_coach_comment, mFlowLayout, false);
            LinearLayout llTitle = (LinearLayout) v.findViewById(R.id.ll_title);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            if (entity == null || entity.tag == null) {
                tvTitle.setText("");
            } else if (entity.number == null || Integer.valueOf(entity.number) == 0) {
                tvTitle.setText(entity.tag);
            } else {
                tvTitle.setText(entity.tag + entity.number);
            }
            setColor(i, llTitle, tvTitle);
            mFlowLayout.addView(v);
        }
        mLine.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the color pair by position modulo the list size, so position 7 with five pairs uses
     * index 2. The chip gets a 1 dp edge-colored border, 20 dp corners and the fill color, and its
     * text reuses the edge color.
     */
    public void setColor(int position, LinearLayout llTitle, TextView tvTitle) {
        int ColorSize = commentColors.size();
        int index = position % ColorSize;
        int stroke = DensityUtils.dpTopx(KKApplication.getApp().getApplicationContext(), 1.0f);
        int radius = DensityUtils.dpTopx(KKApplication.getApp().getApplicationContext(), 20.0f);
        int edgColor = Color.parseColor(commentColors.get(index).getEdgColor());
        int contentColor = Color.parseColor(commentColors.get(index).getContentColor());
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(contentColor);
        //指定圆角的半径
        gd.setCornerRadius(radius);
        //指定描边的宽度和颜色
        gd.setStroke(stroke, edgColor);
        llTitle.setBackgroundDrawable(gd);
        tvTitle.setTextColor(edgColor);
    }

    @Override
    public void showLoadingView(String msg) {
        DialogUtils.showLoadingDialog(this, msg);
    }
}
