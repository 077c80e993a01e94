/*
 * Binds the views of AddNewFreightTemplateActivity for Butter Knife. The constructor finds each
 * view by id under the given root and assigns it straight into the activity's package-visible
 * fields; unbind nulls them again. Utils.findRequiredViewAsType throws when an id is missing or
 * has the wrong view class, so the layout must keep these ids and classes.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.CountLayout;

public class AddNewFreightTemplateActivity_ViewBinding implements Unbinder {
  private AddNewFreightTemplateActivity target;

  @UiThread
  public AddNewFreightTemplateActivity_ViewBinding(AddNewFreightTemplateActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be found somewhere
    // in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewFreightTemplateActivity_ViewBinding(AddNewFreightTemplateActivity target,
      View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.et_template_name = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'et_template_name'", EditText.class);
    target.et_first_price = Utils.findRequiredViewAsType(source, R.id.et_first_price, "field 'et_first_price'", EditText.class);
    target.et_second_price = Utils.findRequiredViewAsType(source, R.id.et_second_price, "field 'et_second_price'", EditText.class);
    target.fl_free = Utils.findRequiredViewAsType(source, R.id.fl_free, "field 'fl_free'", CountLayout.class);
    target.bt_finish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'bt_finish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewFreightTemplateActivity target = this.target;
    // Target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.et_template_name = null;
    target.et_first_price = null;
    target.et_second_price = null;
    target.fl_free = null;
    target.bt_finish = null;
  }
}
