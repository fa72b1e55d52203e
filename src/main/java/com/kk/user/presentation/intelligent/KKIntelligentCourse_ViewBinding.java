/*
 * Binds the five custom views of the smart-course screen into the activity's fields by id, and
 * clears them on unbind. It attaches no listeners. The activity's findViews reads these fields to
 * register its listeners, so binding has to happen first.
 */
package com.kk.user.presentation.intelligent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.presentation.fight.view.CourseDatePickers;
import com.kk.user.presentation.intelligent.view.IntelligentContentDisplay;
import com.kk.user.presentation.intelligent.view.IntelligentLocationView;
import com.kk.user.presentation.intelligent.view.IntelligentSelecteDateView;
import com.kk.user.presentation.intelligent.view.IntelligentTypeView;

public class KKIntelligentCourse_ViewBinding implements Unbinder {
    private KKIntelligentCourse target;

    @UiThread
    public KKIntelligentCourse_ViewBinding(KKIntelligentCourse target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KKIntelligentCourse_ViewBinding(KKIntelligentCourse target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout missing
        // any of these views fails at bind time rather than later through a null field.
        target.intelligentTypeView = Utils.findRequiredViewAsType(source, R.id.intelligentTypeView, "field 'intelligentTypeView'", IntelligentTypeView.class);
        target.intelligentLocationView = Utils.findRequiredViewAsType(source, R.id.intelligentLocationView, "field 'intelligentLocationView'", IntelligentLocationView.class);
        target.intelligentSelecteDateView = Utils.findRequiredViewAsType(source, R.id.intelligentSelecteDateView, "field 'intelligentSelecteDateView'", IntelligentSelecteDateView.class);
        target.intelligentContentDisplay = Utils.findRequiredViewAsType(source, R.id.intelligentContentDisplay, "field 'intelligentContentDisplay'", IntelligentContentDisplay.class);
        target.courseDatePickers = Utils.findRequiredViewAsType(source, R.id.courseDatePickers, "field 'courseDatePickers'", CourseDatePickers.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KKIntelligentCourse target = this.target;
        // A second call throws; target is cleared before the fields so that any later unbind hits
        // this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.intelligentTypeView = null;
        target.intelligentLocationView = null;
        target.intelligentSelecteDateView = null;
        target.intelligentContentDisplay = null;
        target.courseDatePickers = null;
    }
}
