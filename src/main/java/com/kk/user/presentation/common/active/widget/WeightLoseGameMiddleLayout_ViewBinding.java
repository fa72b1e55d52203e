/*
 * Binds the twenty view fields of WeightLoseGameMiddleLayout to views looked up by id, and clears
 * them again. The constructor resolves each id under a source view and writes the result straight
 * into the layout's field. unbind sets every one of those fields back to null and can succeed only
 * once per binding.
 */
package com.kk.user.presentation.common.active.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class WeightLoseGameMiddleLayout_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The null value is how unbind detects a repeated
     * call.
     */
    private WeightLoseGameMiddleLayout target;

    /**
     * Searches the layout itself for the ids.
     */
    @UiThread
    public WeightLoseGameMiddleLayout_ViewBinding(WeightLoseGameMiddleLayout target) {
        this(target, target);
    }

    @UiThread
    public WeightLoseGameMiddleLayout_ViewBinding(WeightLoseGameMiddleLayout target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has a different type, and the quoted
        // field name appears in that error.
        target.mLlCanJoin = Utils.findRequiredViewAsType(source, R.id.ll_can_join, "field 'mLlCanJoin'", LinearLayout.class);
        target.mIvBeforePhoto = Utils.findRequiredViewAsType(source, R.id.iv_before_photo, "field 'mIvBeforePhoto'", ImageView.class);
        target.mIvAfterPhoto = Utils.findRequiredViewAsType(source, R.id.iv_after_photo, "field 'mIvAfterPhoto'", ImageView.class);
        target.mLlJoinSuccess = Utils.findRequiredViewAsType(source, R.id.ll_join_success, "field 'mLlJoinSuccess'", LinearLayout.class);
        target.mIvCanJoin = Utils.findRequiredViewAsType(source, R.id.iv_can_join, "field 'mIvCanJoin'", ImageView.class);
        target.mTvTopTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_title_left, "field 'mTvTopTitleLeft'", TextView.class);
        target.mTvTopTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_top_title_right, "field 'mTvTopTitleRight'", TextView.class);
        target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'mTvBottomTip'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvJoinSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_join_success_tip, "field 'mTvJoinSuccessTip'", TextView.class);
        target.mIvChangeBeforePhoto = Utils.findRequiredViewAsType(source, R.id.iv_change_before_photo, "field 'mIvChangeBeforePhoto'", ImageView.class);
        target.mIvChangeAfterPhoto = Utils.findRequiredViewAsType(source, R.id.iv_change_after_photo, "field 'mIvChangeAfterPhoto'", ImageView.class);
        target.mRlBeforePic = Utils.findRequiredViewAsType(source, R.id.rl_before_pic, "field 'mRlBeforePic'", RelativeLayout.class);
        target.mRlAfterPic = Utils.findRequiredViewAsType(source, R.id.rl_after_pic, "field 'mRlAfterPic'", RelativeLayout.class);
        target.mTvWarmTip = Utils.findRequiredViewAsType(source, R.id.tv_warm_tip, "field 'mTvWarmTip'", TextView.class);
        target.mTvBottomNotice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_notice, "field 'mTvBottomNotice'", TextView.class);
        target.mLlBeforePic = Utils.findRequiredViewAsType(source, R.id.ll_before_pic, "field 'mLlBeforePic'", LinearLayout.class);
        target.mLlAfterPic = Utils.findRequiredViewAsType(source, R.id.ll_after_pic, "field 'mLlAfterPic'", LinearLayout.class);
        target.mIvBeforeAdd = Utils.findRequiredViewAsType(source, R.id.iv_before_add, "field 'mIvBeforeAdd'", ImageView.class);
        target.mIvAfterAdd = Utils.findRequiredViewAsType(source, R.id.iv_after_add, "field 'mIvAfterAdd'", ImageView.class);
    }

    /**
     * Subclasses that override this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        WeightLoseGameMiddleLayout target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later call hits the check
        // above.
        this.target = null;

        target.mLlCanJoin = null;
        target.mIvBeforePhoto = null;
        target.mIvAfterPhoto = null;
        target.mLlJoinSuccess = null;
        target.mIvCanJoin = null;
        target.mTvTopTitleLeft = null;
        target.mTvTopTitleRight = null;
        target.mTvBottomTip = null;
        target.mTvConfirm = null;
        target.mTvJoinSuccessTip = null;
        target.mIvChangeBeforePhoto = null;
        target.mIvChangeAfterPhoto = null;
        target.mRlBeforePic = null;
        target.mRlAfterPic = null;
        target.mTvWarmTip = null;
        target.mTvBottomNotice = null;
        target.mLlBeforePic = null;
        target.mLlAfterPic = null;
        target.mIvBeforeAdd = null;
        target.mIvAfterAdd = null;
    }
}
