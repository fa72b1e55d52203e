/*
 * A LinearLayout that inflates a fixed layout and shows one of two panels: a sign-up or buy-course
 * prompt, or a join-success panel with a before photo and an after photo. setData picks the panel
 * from an int stage and stores that stage, so a later tap on the confirm button goes to goSignUp
 * (stage 2) or goBuyCourse (stage 3). Other taps ask the host, through WeightLoseGameListener, to
 * pick or browse a photo. Photo paths are stored as tags on the photo frames: tapping a frame that
 * has a path browses it, and tapping one without a path asks for a new pick. signUpSuccess turns a
 * sign-up reply status into a toast, a photo refresh or a listener call, and onDestroy releases
 * the ButterKnife binding.
 */
package com.kk.user.presentation.common.active.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.active.model.entity.WeightLoseResResEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseSignUpResEntity;

public class WeightLoseGameMiddleLayout extends LinearLayout {
    @BindView(R.id.ll_can_join)
    LinearLayout mLlCanJoin;
    @BindView(R.id.iv_before_photo)
    ImageView mIvBeforePhoto;
    @BindView(R.id.iv_after_photo)
    ImageView mIvAfterPhoto;
    @BindView(R.id.ll_join_success)
    LinearLayout mLlJoinSuccess;
    @BindView(R.id.iv_can_join)
    ImageView mIvCanJoin;
    @BindView(R.id.tv_top_title_left)
    TextView mTvTopTitleLeft;
    @BindView(R.id.tv_top_title_right)
    TextView mTvTopTitleRight;
    @BindView(R.id.tv_bottom_tip)
    TextView mTvBottomTip;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_join_success_tip)
    TextView mTvJoinSuccessTip;
    @BindView(R.id.iv_change_before_photo)
    ImageView mIvChangeBeforePhoto;
    @BindView(R.id.iv_change_after_photo)
    ImageView mIvChangeAfterPhoto;
    @BindView(R.id.rl_before_pic)
    RelativeLayout mRlBeforePic;
    @BindView(R.id.rl_after_pic)
    RelativeLayout mRlAfterPic;
    @BindView(R.id.tv_warm_tip)
    TextView mTvWarmTip;
    @BindView(R.id.tv_bottom_notice)
    TextView mTvBottomNotice;
    @BindView(R.id.ll_before_pic)
    LinearLayout mLlBeforePic;
    @BindView(R.id.ll_after_pic)
    LinearLayout mLlAfterPic;
    @BindView(R.id.iv_before_add)
    ImageView mIvBeforeAdd;
    @BindView(R.id.iv_after_add)
    ImageView mIvAfterAdd;
    /**
     * Last stage passed to setData and read by the click listener. Only 2 and 3 give the confirm
     * button an action, and the default 0 gives it none until setData runs.
     */
    private int stage;

    public WeightLoseGameMiddleLayout(Context context) {
        this(context, null);
    }

    public WeightLoseGameMiddleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightLoseGameMiddleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * May be null: every callback is guarded, so taps do nothing until setListener is called.
     */
    private WeightLoseGameListener listener;

    public void setListener(WeightLoseGameListener listener) {
        this.listener = listener;
    }

    /**
     * Binding returned by ButterKnife.bind in init. onDestroy unbinds it and sets it to null.
     */
    private Unbinder unbinder;

    /**
     * Runs from the three-argument constructor, which the other two chain to. The layout is
     * inflated without a parent, so its root's XML layout params are not applied; addView supplies
     * defaults instead.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_weight_lose_game_middle, null);
        // The fields must be bound here, before the listeners below are attached to them.
        unbinder = ButterKnife.bind(this, view);
        addView(view);
        // Keep both photo frames square, sized to the width of the before-photo column
        mLlBeforePic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mLlBeforePic.getWidth();
                // Set only when the size changes: setting params asks for another layout pass.
                if (mRlBeforePic.getLayoutParams().width == width && mRlBeforePic.getLayoutParams().height == width) return;
                // Both frames take the before column's width as their side, so a 320 px column
                // gives two 320×320 frames. New LayoutParams objects replace any margins or
                // weights the frames had in XML.
                mRlAfterPic.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                mRlBeforePic.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            }
        });
        // All five tap targets share one KKClickListener, which dispatches on the view id.
        mTvConfirm.setOnClickListener(clickListener);
        mIvChangeAfterPhoto.setOnClickListener(clickListener);
        mIvChangeBeforePhoto.setOnClickListener(clickListener);
        mRlAfterPic.setOnClickListener(clickListener);
        mRlBeforePic.setOnClickListener(clickListener);

    }

    /**
     * Field initializers run before the constructor body, so this is already set when init
     * attaches it.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            // Photo type 1 means the before photo and 2 the after photo, the same codes setPic
            // takes.
            switch (v.getId()) {
                case R.id.tv_confirm:
                    // Stage 2 leads to sign-up and stage 3 to buying a course; any other stage
                    // ignores the tap.
                    if (stage == 2) {
                        if (listener != null) {
                            listener.goSignUp();
                        }
                    } else if (stage == 3) {
                        if (listener != null) {
                            listener.goBuyCourse();
                        }
                    }
                    break;
                case R.id.iv_change_after_photo:
                    if (listener != null) {
                        listener.changePic(2);
                    }
                    break;
                case R.id.iv_change_before_photo:
                    if (listener != null) {
                        listener.changePic(1);
                    }
                    break;
                case R.id.rl_after_pic:
                    if (listener != null) {
                        // A null or empty tag means no photo yet, so the tap asks for one. A tag
                        // such as "/sdcard/a.jpg" opens that path instead.
                        if (mRlAfterPic.getTag() == null || TextUtils.isEmpty(mRlAfterPic.getTag().toString())) {
                            listener.changePic(2);
                        } else {
                            listener.browsePhoto(mRlAfterPic.getTag().toString());
                        }
                    }
                    break;
                case R.id.rl_before_pic:
                    if (listener != null) {
                        if (mRlBeforePic.getTag() == null || TextUtils.isEmpty(mRlBeforePic.getTag().toString())) {
                            listener.changePic(1);
                        } else {
                            listener.browsePhoto(mRlBeforePic.getTag().toString());
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Stages 1 and 6 show the join-success panel with photos, editable for 1 and read-only for 6.
     * Stages 2 and 3 show the prompt panel and read resResEntity.apply or applyOver without a null
     * check. Other stages leave both panels as they were.
     */
    public void setData(int stage, WeightLoseResResEntity resResEntity, WeightLoseSignUpResEntity signUpResEntity) {
        this.stage = stage;
        switch (stage) {
            case 1:
                mLlJoinSuccess.setVisibility(VISIBLE);
                mLlCanJoin.setVisibility(GONE);
                // stage == 1 is true in this branch, so the photos are editable.
                applySignUpPics(signUpResEntity, stage == 1);
                break;
            case 2:
                mLlCanJoin.setVisibility(VISIBLE);
                mLlJoinSuccess.setVisibility(GONE);
                mIvCanJoin.setImageResource(R.drawable.ic_weight_lose_game_struggle);
                setText(mTvTopTitleLeft, resResEntity.apply.title);
                setText(mTvTopTitleRight, UserProfileManager.getName());
                mTvTopTitleRight.setTextColor(getResources().getColor(R.color.public_primary_color));
                setText(mTvBottomTip, resResEntity.apply.subTitle);
                mTvConfirm.setText("立即报名");
                break;
            case 3:
                mLlCanJoin.setVisibility(VISIBLE);
                mLlJoinSuccess.setVisibility(GONE);
                mIvCanJoin.setImageResource(R.drawable.ic_weight_lose_game_grievance);
                setText(mTvTopTitleLeft, resResEntity.applyOver.title);
                setText(mTvBottomTip, resResEntity.applyOver.subTitle);
                mTvConfirm.setText("立即购课");
                break;
            case 6:
                mLlJoinSuccess.setVisibility(VISIBLE);
                mLlCanJoin.setVisibility(GONE);
                // stage == 1 is false in this branch, so the photos are read-only.
                applySignUpPics(signUpResEntity, stage == 1);
                break;
        }
        // These texts are set for every stage, even when the join-success panel is hidden.
        if (resResEntity != null && resResEntity.applied != null) {
            if (resResEntity.applied.title != null) {
                // "%%" in the title is replaced by the user's name, which is then highlighted
                if (resResEntity.applied.title.contains("%%")) {
                    // Every "%%" is replaced, so the title "Hi %%!" with the name Ann becomes "Hi
                    // %Ann%!" before it is styled with #EA5500.
                    String temp = resResEntity.applied.title.replace("%%", "%" + UserProfileManager.getName() + "%");
                    mTvJoinSuccessTip.setText(SpannableUtils.ChangeColorAndBigSize(temp, "#EA5500", 1));
                } else {
                    mTvJoinSuccessTip.setText(resResEntity.applied.title);
                }
            }
            mTvWarmTip.setText(resResEntity.applied.appliedTip);
            mTvBottomNotice.setText(resResEntity.applied.appliedMessage);
        }
    }

    /**
     * A null reply is ignored. Status 0 shows a toast and editable photos; 1, 3 and 5 only show a
     * toast; 4 calls courseLess; any other status does nothing. The stored stage is not changed.
     */
    public void signUpSuccess(WeightLoseSignUpResEntity signUpResEntity) {
        if (signUpResEntity == null) {
            return;
        }
        switch (signUpResEntity.status) {
            case 0:
                ToastUtils.showToast("恭喜，报名成功");
                applySignUpPics(signUpResEntity, true);
                break;
            case 1:
                ToastUtils.showToast("已经报名");
                break;
            case 3:
                ToastUtils.showToast("报名时间已截止");
                break;
            case 4:
                if (listener != null) {
                    listener.courseLess();
                }
                break;
            case 5:
                ToastUtils.showToast("报名未开始，敬请期待~");
                break;
        }

    }

    /**
     * A null entity leaves the panels untouched. Otherwise the join-success panel is shown and
     * both photos are set with the same editability.
     */
    private void applySignUpPics(WeightLoseSignUpResEntity signUpResEntity, boolean canEdit) {
        if (signUpResEntity == null) {
            return;
        }
        mLlJoinSuccess.setVisibility(VISIBLE);
        mLlCanJoin.setVisibility(GONE);
        setBeforePic(signUpResEntity.beforePic, canEdit);
        setAfterPic(signUpResEntity.afterPic, canEdit);
    }

    /**
     * A null or empty path is ignored, and types other than 1 (before) or 2 (after) are ignored.
     * The photo is always set as editable.
     */
    public void setPic(String path, int type) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        switch (type) {
            case 1:
                setBeforePic(path, true);
                break;
            case 2:
                setAfterPic(path, true);
                break;
        }
    }

    /**
     * Read-only mode hides the add and change icons and enables the frame only when a path exists.
     * Editable mode shows both icons and leaves the frame's enabled state as it was. An empty path
     * then hides the change icon and returns early, keeping the previous tag and image; in
     * editable mode only the add icon stays visible.
     */
    private void setBeforePic(String path, boolean canEdit) {
        if (!canEdit) {
            mIvChangeBeforePhoto.setVisibility(GONE);
            mIvBeforeAdd.setVisibility(GONE);
            if (TextUtils.isEmpty(path)) {
                mRlBeforePic.setEnabled(false);
            } else {
                mRlBeforePic.setEnabled(true);
                mRlBeforePic.setTag(path);
            }
        } else {
            mIvBeforeAdd.setVisibility(VISIBLE);
            mIvChangeBeforePhoto.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(path)) {
            mIvChangeBeforePhoto.setVisibility(GONE);
            return;
        }
        mRlBeforePic.setTag(path);
        ImageLoader.loadCenterCrop(getContext(), path, -1, mIvBeforePhoto);
    }

    /**
     * Same rules as setBeforePic, applied to the after frame and its icons.
     */
    private void setAfterPic(String path, boolean canEdit) {
        if (!canEdit) {
            mIvChangeAfterPhoto.setVisibility(GONE);
            mIvAfterAdd.setVisibility(GONE);
            if (TextUtils.isEmpty(path)) {
                mRlAfterPic.setEnabled(false);
            } else {
                mRlAfterPic.setEnabled(true);
                mRlAfterPic.setTag(path);
            }
        } else {
            mIvAfterAdd.setVisibility(VISIBLE);
            mIvChangeAfterPhoto.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(path)) {
            mIvChangeAfterPhoto.setVisibility(GONE);
            return;
        }

        mRlAfterPic.setTag(path);

        ImageLoader.loadCenterCrop(getContext(), path, -1, mIvAfterPhoto);
    }

    /**
     * Shows null as an empty string.
     */
    public void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /**
     * Implemented by the host. changePic gets 1 for the before photo or 2 for the after photo, and
     * browsePhoto gets the path stored in the tapped frame's tag.
     */
    public interface WeightLoseGameListener {
        void goSignUp();

        void changePic(int type);

        void browsePhoto(String url);

        void goBuyCourse();

        void courseLess();

    }

    /**
     * A second call does nothing, because unbinder is set to null. After unbinding, the bound view
     * fields are null, so no method that touches them may be called.
     */
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
