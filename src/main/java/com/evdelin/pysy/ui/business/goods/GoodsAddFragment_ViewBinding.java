/*
 * Finds each view of the goods-adding screen inside the given root view, stores it in the matching
 * fragment field, and sends clicks from six of those views to the fragment's single click method.
 * All binding happens at once in the constructor, and unbind undoes it: it clears the fragment
 * fields, detaches the listeners and drops the stored click views. The six click views are kept in
 * fields only so unbind can reach them later. The target field marks whether binding is live, so
 * unbind may run once only.
 */
package com.evdelin.pysy.ui.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdelin.pysy.R;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.UpPhotoLayout;

public class GoodsAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private GoodsAddFragment target;

  /**
   * Each of these six fields holds the view that got a click listener, so unbind can detach it
   * after the fragment's own field is cleared.
   */
  private View chooseTypeClickView;
  private View chooseBrandClickView;
  private View chooseDateClickView;
  private View btFinishClickView;
  private View btContinueClickView;
  private View btChangeClickView;

  @UiThread
  public GoodsAddFragment_ViewBinding(final GoodsAddFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an error naming the field if the id is
    // absent from the layout or the view has another type, so layout and fields must stay in step.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    View view;
    // Lookup and cast are split because the untyped view is needed three times: for the field, for
    // the stored click view and for the listener.
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'click'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", TextView.class);
    chooseTypeClickView = view;
    // DebouncingOnClickListener ignores a click that comes before its re-enable post from the
    // previous accepted click has run, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same method and pass the clicked view, so click has to tell them
        // apart by that view.
        target.click(p0);
      }
    });
    target.lineBrand = Utils.findRequiredViewAsType(source, R.id.line_brand, "field 'lineBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_brand, "field 'chooseBrand' and method 'click'");
    target.chooseBrand = Utils.castView(view, R.id.choose_brand, "field 'chooseBrand'", TextView.class);
    chooseBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edShortName = Utils.findRequiredViewAsType(source, R.id.ed_short_name, "field 'edShortName'", EditText.class);
    target.edModel = Utils.findRequiredViewAsType(source, R.id.ed_model, "field 'edModel'", EditText.class);
    target.edUnit = Utils.findRequiredViewAsType(source, R.id.ed_unit, "field 'edUnit'", EditText.class);
    // The price field is the custom MyEditText, so the cast fails if the layout uses a plain
    // EditText there.
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", MyEditText.class);
    target.lineAmount = Utils.findRequiredViewAsType(source, R.id.line_amount, "field 'lineAmount'", LinearLayout.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'chooseDate' and method 'click'");
    target.chooseDate = Utils.castView(view, R.id.choose_date, "field 'chooseDate'", TextView.class);
    chooseDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Five photo layouts are bound, the main one plus four more, all of type UpPhotoLayout.
    target.upMain = Utils.findRequiredViewAsType(source, R.id.up_main, "field 'upMain'", UpPhotoLayout.class);
    target.up1 = Utils.findRequiredViewAsType(source, R.id.up_1, "field 'up1'", UpPhotoLayout.class);
    target.up2 = Utils.findRequiredViewAsType(source, R.id.up_2, "field 'up2'", UpPhotoLayout.class);
    target.up3 = Utils.findRequiredViewAsType(source, R.id.up_3, "field 'up3'", UpPhotoLayout.class);
    target.up4 = Utils.findRequiredViewAsType(source, R.id.up_4, "field 'up4'", UpPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'click'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", Button.class);
    btFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_continue, "field 'btContinue' and method 'click'");
    target.btContinue = Utils.castView(view, R.id.bt_continue, "field 'btContinue'", Button.class);
    btContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'click'");
    target.btChange = Utils.castView(view, R.id.bt_change, "field 'btChange'", Button.class);
    btChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAddFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null fields and call
    // setOnClickListener on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.tb = null;
    target.tvTip = null;
    target.chooseType = null;
    target.lineBrand = null;
    target.chooseBrand = null;
    target.edName = null;
    target.edShortName = null;
    target.edModel = null;
    target.edUnit = null;
    target.edPrice = null;
    target.lineAmount = null;
    target.edAmount = null;
    target.chooseDate = null;
    target.upMain = null;
    target.up1 = null;
    target.up2 = null;
    target.up3 = null;
    target.up4 = null;
    target.btFinish = null;
    target.btContinue = null;
    target.btChange = null;

    // Removing the anonymous listeners matters because each one holds the fragment, and a view
    // that outlives the fragment would otherwise keep it reachable.
    chooseTypeClickView.setOnClickListener(null);
    chooseTypeClickView = null;
    chooseBrandClickView.setOnClickListener(null);
    chooseBrandClickView = null;
    chooseDateClickView.setOnClickListener(null);
    chooseDateClickView = null;
    btFinishClickView.setOnClickListener(null);
    btFinishClickView = null;
    btContinueClickView.setOnClickListener(null);
    btContinueClickView = null;
    btChangeClickView.setOnClickListener(null);
    btChangeClickView = null;
  }
}
