/*
 * Assigns InputProductStandardFragment's four view fields from its layout by id and clears them in
 * unbind. It attaches no listeners, since the fragment sets its own in onViewCreated.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MyEditText;

public class InputProductStandardFragment_ViewBinding implements Unbinder {
  private InputProductStandardFragment target;

  @UiThread
  public InputProductStandardFragment_ViewBinding(InputProductStandardFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", MyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputProductStandardFragment target = this.target;
    // target is set to null by the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
    target.et_input = null;
  }
}
