/*
 * Connects a BrandDropDownAdapter.ViewHolder to its row view by finding the brand text, letter
 * text and letter header views by id. unbind releases those fields again.
 */
package com.lanreto.gb.mvp.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreto.gb.R;

public class BrandDropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandDropDownAdapter.ViewHolder target;

  @UiThread
  public BrandDropDownAdapter$ViewHolder_ViewBinding(BrandDropDownAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if an id is missing or the view
    // has another type.
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tvCarBrand, "field 'tvCarBrand'", TextView.class);
    target.tvLName = Utils.findRequiredViewAsType(source, R.id.tvLName, "field 'tvLName'", TextView.class);
    target.rlLName = Utils.findRequiredViewAsType(source, R.id.rlLName, "field 'rlLName'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDropDownAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarBrand = null;
    target.tvLName = null;
    target.rlLName = null;
  }
}
