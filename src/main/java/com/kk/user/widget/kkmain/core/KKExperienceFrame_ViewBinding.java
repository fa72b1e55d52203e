/*
 * Wires the thirteen @BindView fields of KKExperienceFrame to views of its inflated layout and
 * releases them again. The one-argument constructor, used when the frame binds itself, passes the
 * frame as both the target and the view source.
 */
package com.kk.user.widget.kkmain.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class KKExperienceFrame_ViewBinding implements Unbinder {
	private KKExperienceFrame target;

	@UiThread
	public KKExperienceFrame_ViewBinding(KKExperienceFrame target) {
		this(target, target);
	}

	@UiThread
	public KKExperienceFrame_ViewBinding(KKExperienceFrame target, View source) {
		this.target = target;

		// Each lookup searches the source by id and throws if the view is absent or has another
		// type, naming the field in the message. So every id listed here must exist in the frame's
		// inflated layout.
		target.mTvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'mTvSportTime'", TextView.class);
		target.mTvBurn = Utils.findRequiredViewAsType(source, R.id.tv_burn, "field 'mTvBurn'", TextView.class);
		target.mTvMyData = Utils.findRequiredViewAsType(source, R.id.tv_my_data, "field 'mTvMyData'", TextView.class);
		target.mLlIndexClass1 = Utils.findRequiredViewAsType(source, R.id.ll_index_class1, "field 'mLlIndexClass1'", LinearLayout.class);
		target.mLlIndexClass2 = Utils.findRequiredViewAsType(source, R.id.ll_index_class2, "field 'mLlIndexClass2'", LinearLayout.class);
		target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
		target.experiencePic = Utils.findRequiredViewAsType(source, R.id.experience_pic, "field 'experiencePic'", ImageView.class);
		target.experiencePic1 = Utils.findRequiredViewAsType(source, R.id.experience_pic1, "field 'experiencePic1'", ImageView.class);
		target.experienceTitle = Utils.findRequiredViewAsType(source, R.id.experience_title, "field 'experienceTitle'", TextView.class);
		target.experienceSubjcet = Utils.findRequiredViewAsType(source, R.id.experience_subjcet, "field 'experienceSubjcet'", TextView.class);
		target.experienceTitle2 = Utils.findRequiredViewAsType(source, R.id.experience_title2, "field 'experienceTitle2'", TextView.class);
		target.experienceSubjcet2 = Utils.findRequiredViewAsType(source, R.id.experience_subjcet2, "field 'experienceSubjcet2'", TextView.class);
		target.experienceLinear = Utils.findRequiredViewAsType(source, R.id.experience_linear, "field 'experienceLinear'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		KKExperienceFrame target = this.target;
		// Clearing the target first makes a repeated unbind throw instead of nulling the fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the frame's view fields are null, so its set methods must not be called on it
		// again.
		target.mTvSportTime = null;
		target.mTvBurn = null;
		target.mTvMyData = null;
		target.mLlIndexClass1 = null;
		target.mLlIndexClass2 = null;
		target.mTvTip = null;
		target.experiencePic = null;
		target.experiencePic1 = null;
		target.experienceTitle = null;
		target.experienceSubjcet = null;
		target.experienceTitle2 = null;
		target.experienceSubjcet2 = null;
		target.experienceLinear = null;
	}
}
