/*
 * Lets the user type a product standard value for one attribute and sends it back over EventBus.
 * The position, input text and ValueInfo are written by newInstance and read in onViewCreated.
 * Confirm rejects blank text, builds a new ValueInfo holding the original key and the trimmed
 * text, posts a ChooseProductAttributeEvent and removes two back-stack entries. Cancel goes back
 * one step.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.ValueInfo;
import com.evdelin.pysy.event.ChooseProductAttributeEvent;
import com.evdelin.pysy.weight.MyEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * desc ：规格属性参数输入
 */

public class InputProductStandardFragment extends RxFragment {

  @BindView(R.id.tb)
  Toolbar tb;
  @BindView(R.id.tv_cancel)
  TextView tv_cancel;
  @BindView(R.id.tv_confirm)
  TextView tv_confirm;
  @BindView(R.id.et_input)
  MyEditText et_input;
  /**
   * Values from the arguments, passed back in the event; from mValueInfo only the key is kept.
   */
  private int mPosition = 0;
  private String mInput = "";
  private ValueInfo mValueInfo;

  public static InputProductStandardFragment newInstance(int position,String input,ValueInfo valueInfo){
    Bundle args = new Bundle();
    InputProductStandardFragment fragment = new InputProductStandardFragment();
    args.putInt("position",position);
    // The string is stored with putSerializable and read with getString, which works because
    // String is Serializable.
    args.putSerializable("input",input);
    args.putSerializable("value", valueInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int layoutResId() {
    return R.layout.fragment_input_product_standard;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mPosition = getArguments().getInt("position", 0);
    mInput = getArguments().getString("input");
    mValueInfo = (ValueInfo) getArguments().getSerializable("value");
    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The text is trimmed, so input made only of spaces is rejected the same as empty input.
        if( TextUtils.isEmpty(et_input.getText().toString().trim())){
          Snackbar.make(tb,"尚未填写产品执行标准",Snackbar.LENGTH_LONG).show();
          return;
        }
        // A fresh ValueInfo is posted rather than changing the one received in the arguments.
        ValueInfo valueInfo = new ValueInfo();
        valueInfo.setK(mValueInfo.getK());
        valueInfo.setV(et_input.getText().toString().trim());
        EventBus.getDefault().post(new ChooseProductAttributeEvent(mPosition,mInput,valueInfo));
        // Popping twice closes this screen and the entry beneath it, so the user goes back two
        // steps.
        getBVActivity().getSupportFragmentManager().popBackStack();
        getBVActivity().getSupportFragmentManager().popBackStack();
      }
    });
  }
}
