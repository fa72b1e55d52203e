/*
 * Base for dialog fragments whose subclasses set up their views in initViews.
 */
package com.kk.user.widget;

import android.support.v4.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment{

    protected abstract void initViews();

}
