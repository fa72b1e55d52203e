/*
 * Connects EditAddressActivity's form views to its fields by id and releases them again through
 * ButterKnife's Unbinder. The two-argument constructor does the lookups and checks each view
 * against the field's class. The one-argument form uses the activity's decor view as the root.
 * unbind() can run only once: it clears the stored target, then nulls the six fields.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // The decor view is the search root, so the layout must be inflated into the window before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    // etName and etDetailAddress are looked up as ForbidEmojiEditText, so the layout must use that
    // widget for those ids or the lookup throws.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ForbidEmojiEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", ForbidEmojiEditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'llRegion'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind() throw at the check above.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvRegion = null;
    target.etDetailAddress = null;
    target.tvSave = null;
    target.llRegion = null;
  }
}
