/*
 * Lets the user pick one of two settlement types, "1" or "0", and saves the choice on the server
 * after a confirmation. Which of the two check images is visible shows the current choice. The
 * starting type comes from the "type" argument that newInstance stores. Tapping either text label
 * changes mType and swaps the images. The toolbar's menu item opens a confirm dialog whose
 * positive button sends mType. A successful response posts ChangeWithdrawCashEvent with that type
 * and pops this screen.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChangeWithdrawCashEvent;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 结算
 */

public class SettleAccountsFragment extends RxFragment implements View.OnClickListener{
    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.iv_zjfx)
    ImageView iv_zjfx;

    @BindView(R.id.iv_zcfx)
    ImageView iv_zcfx;

    @BindView(R.id.tv_zjfx)
    TextView tv_zjfx;

    @BindView(R.id.tv_zcfx)
    TextView tv_zcfx;

    /**
     * Kept in a field so the positive button's listener can dismiss the same dialog it belongs to.
     */
    private AlertDialog mDialog;

    /**
     * This is the type that gets sent on confirm. The "1" here is replaced in onViewCreated by the
     * argument value.
     */
    private String mType="1";


    /**
     * The type is stored in the arguments bundle, so the fragment framework can restore it when it
     * recreates the fragment.
     */
    public static SettleAccountsFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        SettleAccountsFragment fragment = new SettleAccountsFragment();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_settle_accounts;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored type seeds the selection, and the check below shows the matching image.
        mType=getArguments().getString("type");
        tb.inflateMenu(R.menu.menu_confirm);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBVActivity().onBackPressed();
            }
        });
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mDialog =
                        new AlertDialog.Builder()
                                .setTypeColor(R.color.colorPrimary)
                                .setTitle("提示")
                                .setMessage("确认修改").setNegative("取消", null).setPositive("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // mType is read when the button is tapped, so it holds the user's
                                // latest choice rather than the value from when the dialog opened.
                                changeWithdrawCash(mType);
                                mDialog.dismiss();

                            }
                        }).build();
                mDialog.show(getFragmentManager(), null);
                // Returning false reports the click as not consumed. The dialog has already been
                // shown at this point.
                return false;
            }
        });

        tv_zjfx.setOnClickListener(this);
        tv_zcfx.setOnClickListener(this);

        // For example, type "0" hides the first image and shows the second. Any value other than
        // "1" or "0" leaves both images as the layout declares them.
        if (mType.equals("1")) {
            iv_zjfx.setVisibility(View.VISIBLE);
            iv_zcfx.setVisibility(View.GONE);

        } else if (mType.equals("0")) {
            iv_zjfx.setVisibility(View.GONE);
            iv_zcfx.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onClick(View view) {
        // Each tap only changes the local choice and keeps exactly one image visible. Nothing is
        // sent until the toolbar's confirm dialog is accepted.
        switch (view.getId()){
            case R.id.tv_zjfx:
                mType="1";
                iv_zjfx.setVisibility(View.VISIBLE);
                iv_zcfx.setVisibility(View.GONE);
                break;
            case R.id.tv_zcfx:
                mType="0";
                iv_zjfx.setVisibility(View.GONE);
                iv_zcfx.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 修改资金返现方式
     */
    private void changeWithdrawCash(final String type) {
        // The subscription is registered through RxFragment's addDisposable. Request errors go to
        // ComConsumer instead of this success consumer.
        addDisposable(mDataManager.changeWithdrawCash(type)
                .compose(RxUtils.<Success>ioToMain())
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(Success data) throws Exception {
                        // Only the success code "1" posts the event and closes the screen; any
                        // other code shows a failure message and keeps the screen open.
                        if (data.getSuccess().equals("1")){
                            // The event is posted before the back stack is popped, so subscribers
                            // get the new type while this screen is closing.
                            EventBus.getDefault().post(new ChangeWithdrawCashEvent(type));
                            getBVActivity().getSupportFragmentManager().popBackStack();
                            Snackbar.make(tb, "修改成功", Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(tb, "修改失败", Snackbar.LENGTH_LONG).show();
                        }

                    }
                }, new ComConsumer(this)));
    }
}
