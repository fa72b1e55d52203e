/*
 * Looks up the name text and divider line of a ShowAllGymAdapter city header row by id and stores
 * them in its holder. unbind nulls both fields and throws on a second call. vBoldLine is found as
 * a plain View, so any view type with that id is accepted.
 */
package com.kk.user.presentation.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ShowAllGymAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private ShowAllGymAdapter.CityViewHolder target;

  @UiThread
  public ShowAllGymAdapter$CityViewHolder_ViewBinding(ShowAllGymAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vBoldLine = Utils.findRequiredView(source, R.id.bold_line, "field 'vBoldLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAllGymAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vBoldLine = null;
  }
}
