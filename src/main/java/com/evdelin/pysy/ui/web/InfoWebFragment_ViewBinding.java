/*
 * Binds InfoWebFragment's tb, pb and webView fields to views found in source by id, and clears
 * them again in unbind. The constructor throws if any of the three views is missing or has the
 * wrong type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.evdelin.pysy.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;

public class InfoWebFragment_ViewBinding implements Unbinder {
  private InfoWebFragment target;

  @UiThread
  public InfoWebFragment_ViewBinding(InfoWebFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeated unbind fail the check above.
    this.target = null;

    target.tb = null;
    target.pb = null;
    target.webView = null;
  }
}
