/*
 * ButterKnife binder for the activity's @BindView fields. The one-argument constructor binds
 * against the window's decor view, and the two-argument one against any given root. unbind clears
 * the fields and can succeed only once.
 */
package com.evdelin.pysy.ui.business.barrel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class MyBarrelListActivity_ViewBinding implements Unbinder {
  private MyBarrelListActivity target;

  @UiThread
  public MyBarrelListActivity_ViewBinding(MyBarrelListActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBarrelListActivity_ViewBinding(MyBarrelListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent or the view has another type, so
    // binding fails as soon as the layout lacks a view.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.et_search_barrel = Utils.findRequiredViewAsType(source, R.id.et_search_barrel, "field 'et_search_barrel'", EditText.class);
    target.tv_add_agreement = Utils.findRequiredViewAsType(source, R.id.tv_add_agreement, "field 'tv_add_agreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBarrelListActivity target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tab = null;
    target.vp = null;
    target.et_search_barrel = null;
    target.tv_add_agreement = null;
  }
}
