/*
 * Binds an IntelligentLocationView to its layout by finding the title text, two district rows and
 * a spinner by id and storing them in the view's fields. Clicks on either district row go to the
 * view's onViewClicked. The binding keeps the target and both rows so that unbind can clear the
 * fields and remove the listeners. Construct first, then unbind at most once.
 */
package com.kk.user.presentation.intelligent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

/**
 * IntelligentLocationView 的视图绑定
 */
public class IntelligentLocationView_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind; null means the bindings are already cleared.
     */
    private IntelligentLocationView target;
    /**
     * The raw row views are kept apart from the target's fields so unbind can still reach them to
     * remove the click listeners.
     */
    private View locationDistrictView;
    private View allDistrictView;

    @UiThread
    public IntelligentLocationView_ViewBinding(IntelligentLocationView locationView) {
        // The view is its own lookup root, so the ids must be found among its own children.
        this(locationView, locationView);
    }

    @UiThread
    public IntelligentLocationView_ViewBinding(final IntelligentLocationView target, View source) {
        this.target = target;
        // The required lookups fail at once if the layout lacks the id or holds another view type
        // there, rather than leaving a null field.
        target.intelligentTitleName = Utils.findRequiredViewAsType(source, R.id.intelligent_title_name, "field 'intelligentTitleName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.location_district, "field 'locationDistrict' and method 'onViewClicked'");
        target.locationDistrict = Utils.castView(view, R.id.location_district, "field 'locationDistrict'", LinearLayout.class);
        locationDistrictView = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both district rows call the same method, so onViewClicked must tell them apart
                // by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_district, "field 'allDistrict' and method 'onViewClicked'");
        target.allDistrict = Utils.castView(view, R.id.all_district, "field 'allDistrict'", LinearLayout.class);
        allDistrictView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAppCompatSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mAppCompatSpinner'", AppCompatSpinner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IntelligentLocationView target = this.target;
        // A second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.intelligentTitleName = null;
        target.locationDistrict = null;
        target.allDistrict = null;
        target.mAppCompatSpinner = null;

        // Removing the listeners drops the anonymous classes that still hold target.
        locationDistrictView.setOnClickListener(null);
        locationDistrictView = null;
        allDistrictView.setOnClickListener(null);
        allDistrictView = null;
    }
}
