/*
 * Connects the eight views annotated in CourseExchangeActivity to their layout ids and clears them
 * again. The one-argument constructor searches the activity's whole window; findRequiredViewAsType
 * fails when an id is missing or is bound to a different view type, for example if et_true_name
 * were not a ForbidEmojiEditText. unbind drops the target and nulls every field, so a second call
 * throws IllegalStateException.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class CourseExchangeActivity_ViewBinding implements Unbinder {
    private CourseExchangeActivity target;

    @UiThread
    public CourseExchangeActivity_ViewBinding(CourseExchangeActivity target) {
        // Starting from the decor view lets any id inside the activity's content be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseExchangeActivity_ViewBinding(CourseExchangeActivity target, View source) {
        this.target = target;

        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvShowCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_show_course_detail, "field 'tvShowCourseDetail'", TextView.class);
        target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
        target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", ForbidEmojiEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.cbxInsurence = Utils.findRequiredViewAsType(source, R.id.cbx_insurence, "field 'cbxInsurence'", CheckBox.class);
        target.tvInsurenceRule = Utils.findRequiredViewAsType(source, R.id.tv_insurence_rule, "field 'tvInsurenceRule'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseExchangeActivity target = this.target;
        // The target is cleared before the fields, so the binding cannot be reused even if nulling
        // a field fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor set is nulled here, so views are not kept after unbinding.
        target.tvCourseName = null;
        target.tvShowCourseDetail = null;
        target.etCardId = null;
        target.etTrueName = null;
        target.etPhone = null;
        target.cbxInsurence = null;
        target.tvInsurenceRule = null;
        target.tvSubmit = null;
    }
}
