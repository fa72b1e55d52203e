/*
 * Removes the dialog title bar in onCreate, then records in activityCreated that the host activity
 * exists and calls initViews at that point.
 */
package com.kk.user.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class BaseStyledDialogFragment extends BaseDialogFragment {
    protected boolean activityCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        initViews();
    }
}
