/*
 * Binds the icon and the text of an IntelligentTitleUnit by id into its fields, and unbind sets
 * both back to null. The constructor must run before unbind, and unbind works only once.
 */
package com.kk.user.presentation.intelligent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class IntelligentTitleUnit_ViewBinding implements Unbinder {
    private IntelligentTitleUnit target;

    @UiThread
    public IntelligentTitleUnit_ViewBinding(IntelligentTitleUnit unit) {
        // The unit itself is the lookup root.
        this(unit, unit);
    }

    @UiThread
    public IntelligentTitleUnit_ViewBinding(IntelligentTitleUnit target, View source) {
        this.target = target;
        // A missing id or a wrong view type fails here, so neither field is left null after
        // construction.
        target.unitTitleIcon = Utils.findRequiredViewAsType(source, R.id.unit_title_icon, "field 'unitTitleIcon'", ImageView.class);
        target.unitTitleText = Utils.findRequiredViewAsType(source, R.id.unit_title_text, "field 'unitTitleText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IntelligentTitleUnit target = this.target;
        // A second unbind throws here, because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unitTitleIcon = null;
        target.unitTitleText = null;
    }
}
