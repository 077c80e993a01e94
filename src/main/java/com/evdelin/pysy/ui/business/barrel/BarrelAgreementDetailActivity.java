/*
 * Shows one barrel-deposit agreement fetched by its list id and lets the user start or accept its
 * cancellation. startActivityForResult passes the id. onCreate runs initView, which reads the id
 * and wires the buttons, then initData, which loads the detail and hands it to setAgreementInfo.
 * That method stores the bean and its status in fields, sets the status views and builds the
 * agreement text with the computed deposit total. onClick reads the same fields to choose between
 * confirming the other side's request and sending a new one, then returns RESULT_OK and closes on
 * success.
 */
package com.evdelin.pysy.ui.business.barrel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.BarrelListBean;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.DoubleUtil;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.NumberToCN;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import io.reactivex.functions.Consumer;

/**
 * 协议详情
 */
public class BarrelAgreementDetailActivity extends RxActivity implements View.OnClickListener {

    @BindView(R.id.titlebar_back)
    ImageView titlebar_back;
    @BindView(R.id.titlebar_name)
    TextView titlebar_name;
    @BindView(R.id.titlebar_state)
    TextView titlebar_state;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_agreement_station_name)
    TextView tv_agreement_station_name;
    @BindView(R.id.tv_agreement_username)
    TextView tv_agreement_username;
    @BindView(R.id.tv_agreement_content)
    TextView tv_agreement_content;
    @BindView(R.id.tv_jia_station_name)
    TextView tv_jia_station_name;
    @BindView(R.id.tv_jia_username)
    TextView tv_jia_username;
    @BindView(R.id.tv_jia_phone)
    TextView tv_jia_phone;
    @BindView(R.id.tv_jia_date)
    TextView tv_jia_date;
    @BindView(R.id.iv_jia_icon)
    ImageView iv_jia_icon;
    @BindView(R.id.tv_yi_username)
    TextView tv_yi_username;
    @BindView(R.id.tv_yi_phone)
    TextView tv_yi_phone;
    @BindView(R.id.tv_yi_date)
    TextView tv_yi_date;
    @BindView(R.id.iv_yi_icon)
    ImageView iv_yi_icon;
    @BindView(R.id.tv_cancel_date)
    TextView tv_cancel_date;
    @BindView(R.id.tv_cancel_agreement)
    TextView tv_cancel_agreement;


    /**
     * Held in a field so the dialog's button lambdas can dismiss the same instance that was shown.
     */
    private AlertDialog mAlertDialog;
    /**
     * Replaced by the intent extra in initView; it becomes null if the caller passed no "listId".
     */
    private String mListId = "";
    /**
     * Stays null until the detail request succeeds; the confirm path in onClick reads its ids and
     * client_agree flag.
     */
    private BarrelListBean mBarrelListBean;
    /**
     * Stays "" until the detail loads, so a confirm tapped earlier matches no branch and sends
     * nothing.
     */
    private String mState = "";

    /**
     * Callers get RESULT_OK back under request code 1001 after a cancellation call succeeds, which
     * tells them the agreement changed.
     */
    public static void startActivityForResult(Activity activity, String listId) {
        Intent intent = new Intent(activity, BarrelAgreementDetailActivity.class);
        intent.putExtra("listId", listId);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData sends the mListId it reads.
        initView();
        initData();
    }

    private void initView() {
        // This is the only place mListId is set, and both the detail request and the cancel
        // requests use it.
        mListId = getIntent().getStringExtra("listId");
        titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key; it does not set RESULT_OK.
                onBackPressed();
            }
        });

        titlebar_name.setText("协议详情");
        // The cancel button is the only view this activity's onClick handles.
        tv_cancel_agreement.setOnClickListener(this);
    }

    private void initData() {
        // The request runs off the main thread and delivers its result on the main thread. Errors
        // go to ComConsumer. A null bean is ignored, so every view keeps its layout default.
        addDisposable(mDataManager.getAgreementDetailInfo(mListId)
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<BarrelListBean>() {
                    @Override
                    public void accept(BarrelListBean beans) throws Exception {
                        if (beans != null){
                            setAgreementInfo(beans);
                        }
                    }
                }, new ComConsumer(BarrelAgreementDetailActivity.this)));

    }

    /**
     * With an empty status, all status-dependent views keep their layout defaults, and only the
     * agreement text and party details are filled.
     */
    private void setAgreementInfo(BarrelListBean beans) {
        mBarrelListBean = beans;

        //状态 0、作废；1、生效
        mState = beans.getStatus();
        // "1" and "0" are the only handled values; any other status leaves the title state, button
        // and icons as they are.
        if (!TextUtils.isEmpty(mState)) {
            if (mState.equals("1")) {
                //协议生效，已有一方申请作废
                if (beans.getClient_agree().equals("1") || beans.getServicer_agree().equals("1")){
                    // Either side having asked to cancel marks the agreement as in progress. The
                    // cancel date starts grey and turns red only in the branches below.
                    titlebar_state.setText("（处理中）");
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_cancel_date.setTextColor(ContextCompat.getColor(this, R.color.a333333));
                    // The client asked first, so this user can accept. The button is enabled as
                    // "确认作废", the first party's icon shows, and the client's request time is
                    // displayed. A time of "0" skips this branch.
                    if (beans.getClient_agree().equals("1") && !beans.getClient_time().equals("0")) {
                        tv_cancel_date.setText("对方申请作废时间："+beans.getClient_time());
                        tv_cancel_date.setTextColor(ContextCompat.getColor(this, R.color.red));
                        tv_cancel_agreement.setText("确认作废");
                        tv_cancel_agreement.setBackground(ContextCompat.getDrawable(this, R.color.colorPrimary));
                        tv_cancel_agreement.setEnabled(true);
                        iv_jia_icon.setVisibility(View.VISIBLE);
                        iv_yi_icon.setVisibility(View.GONE);
                    }else if (beans.getServicer_agree().equals("1") && !beans.getServicer_time().equals("0")) {
                        // This side asked first and is waiting, so the button is greyed and
                        // disabled. If a flag is "1" but its time is "0", neither branch runs and
                        // only the title and tip change.
                        tv_cancel_date.setText("申请作废时间："+beans.getServicer_time());
                        tv_cancel_date.setTextColor(ContextCompat.getColor(this, R.color.red));
                        tv_cancel_agreement.setText("申请作废");
                        tv_cancel_agreement.setBackground(ContextCompat.getDrawable(this, R.color.BCBCBC));
                        tv_cancel_agreement.setEnabled(false);
                        iv_jia_icon.setVisibility(View.GONE);
                        iv_yi_icon.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Neither side has asked yet, so the enabled button sends a new cancel
                    // request. The tip and cancel-date line are hidden.
                    titlebar_state.setText("（已生效）");
                    tv_cancel_agreement.setText("申请作废");
                    tv_cancel_agreement.setBackground(ContextCompat.getDrawable(this, R.color.colorPrimary));
                    tv_cancel_agreement.setEnabled(true);
                    tv_tip.setVisibility(View.GONE);
                    tv_cancel_date.setVisibility(View.GONE);
                }
            } else if (mState.equals("0")) {
                // A voided agreement hides both parties' icons and disables the button. The cancel
                // date shows in the primary colour.
                iv_jia_icon.setVisibility(View.GONE);
                iv_yi_icon.setVisibility(View.GONE);
                titlebar_state.setText("（已作废）");
                tv_cancel_agreement.setText("已作废");
                tv_cancel_agreement.setBackground(ContextCompat.getDrawable(this, R.color.BCBCBC));
                tv_cancel_agreement.setEnabled(false);
                tv_tip.setVisibility(View.GONE);
                tv_cancel_date.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tv_cancel_date.setText("作废时间："+beans.getCancel_date());
            }
        }


        // The amount and price arrive as strings. Both must parse as numbers for the total below.
        String bucketAmount = beans.getBucket_amount();
        String bucket_brand = beans.getBucket_brand();
        String bucket_price = beans.getBucket_price();

        // The total is amount × price in float. For example, amount "10" and price "20" give 200,
        // which formatMoney turns into the displayed string.
        String totalMoney = DoubleUtil.formatMoney(Float.parseFloat(bucketAmount) * Float.parseFloat(bucket_price), true);
        // The text is built in this order: a preamble, clause one with the count, brand, unit
        // price, total and the total in words, then the fixed clauses two to five.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("为了进一步加强合作，甲乙双方友好协商，订立如下协议：\n一、乙方向甲方借用");
        spannableString.append(bucketAmount);
        spannableString.append("只")
                .append("（" + bucket_brand + "）")
                .append("空桶，乙方付给甲方")
                .append(bucket_price)
                .append("元/只押金，共计")
                .append(totalMoney)
                .append("元，大写金额").append("（" + new NumberToCN().main(Double.valueOf(totalMoney)) + "）")
                .append("。\n")
                .append("二、在借用空桶归还前的所有权仍然归属甲方，未经甲方书面认可，乙方不得将所借空桶转借给第三方。\n" +
                        "三、借用期间，乙方负责空桶的安全性、完整性，归还时须完好无缺。\n" +
                        "四、借用水桶经甲方检测后完整无损，则甲方退还乙方支付的押金，并且双方发起、并同意本协议作废；借用水桶如有损坏或遗失，则乙方必须向甲方照价赔偿后，方可作废协议。\n" +
                        "五、51喝水平台仅作为协议记录方，无任何修改，撤销协议权限，协议涉及押金由乙方线下支付现金给甲方，51喝水平台不做任何资金方面的纠纷处理。");

        // The whole built text replaces the content view's text in one call.
        tv_agreement_content.setText(spannableString);

        // Each party detail is written only when non-empty; otherwise the view keeps its layout
        // text. The station short name fills both the heading and the first party's name.
        if (!TextUtils.isEmpty(beans.getCi_shortname())) {
            tv_agreement_station_name.setText("（"+beans.getCi_shortname()+"）");
            tv_jia_station_name.setText(beans.getCi_shortname());
        }
        if (!TextUtils.isEmpty(beans.getClient_name())) {
            tv_agreement_username.setText("（" + beans.getClient_name() + "）");
            tv_yi_username.setText(beans.getClient_name());
        }
        if (!TextUtils.isEmpty(beans.getCi_contacter())) {
            tv_jia_username.setText(beans.getCi_contacter());
        }
        if (!TextUtils.isEmpty(beans.getCi_tel())) {
            tv_jia_phone.setText(beans.getCi_tel());
        }
        if (!TextUtils.isEmpty(beans.getClient_tel())) {
            tv_yi_phone.setText(beans.getClient_tel());
        }
        // One creation timestamp is shown as the signing date for both parties.
        if (!TextUtils.isEmpty(beans.getCreated_at())) {
            tv_jia_date.setText(beans.getCreated_at());
            tv_yi_date.setText(beans.getCreated_at());
        }

    }

    @Override
    public int layoutResID() {
        return R.layout.activity_barrel_agreement_detail;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so a single case is enough.
        switch (v.getId()) {
            case R.id.tv_cancel_agreement:
                // The labels are swapped relative to the builder methods: the positive slot ("取消")
                // only dismisses, and the negative slot ("确认作废") does the work.
                mAlertDialog = new AlertDialog.Builder()
                        .setTypeColor(R.color.colorPrimary)
                        .setTitle("提示")
                        .setMessage("确认押金和押桶已处理，\n并作废该协议？")
                        .setPositive("取消", positiveView -> mAlertDialog.dismiss())
                        .setNegative("确认作废", negativeView -> {
                            // Requests are sent only for an active agreement. If the client has
                            // already asked, this call accepts; otherwise it starts a request.
                            // When this side has already asked, the button is disabled, so that
                            // case never gets here.
                            if (mState.equals("1")) {
                                //对方已申请作废则确认，否则发起申请
                                if (mBarrelListBean.getClient_agree().equals("1")) {
                                    //同意作废申请
                                    addDisposable(mDataManager.agreeCancelAgreement(mBarrelListBean.getClient_id(),
                                            mBarrelListBean.getServicer_id(), mListId, "3")
                                            .compose(RxUtils.ioToMain(BarrelAgreementDetailActivity.this))
                                            .subscribe(new Consumer<BaseEntity>() {
                                                @Override
                                                public void accept(BaseEntity baseEntity) throws Exception {
                                                    // Success toasts, returns RESULT_OK so the caller
                                                    // can reload, and closes this screen.
                                                    Toast.makeText(BarrelAgreementDetailActivity.this,"确认作废成功",Toast.LENGTH_SHORT).show();
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                }
                                            }, new ComConsumer(BarrelAgreementDetailActivity.this)));
                                } else {
                                    //申请作废
                                    addDisposable(mDataManager.requestCancelAgreement(mBarrelListBean.getClient_id()
                                            , mBarrelListBean.getServicer_id(), mListId, "3")
                                            .compose(RxUtils.ioToMain(BarrelAgreementDetailActivity.this))
                                            .subscribe(new Consumer<BaseEntity>() {
                                                @Override
                                                public void accept(BaseEntity baseEntity) throws Exception {
                                                    // The same success path as the accept call, with a
                                                    // different toast.
                                                    Toast.makeText(BarrelAgreementDetailActivity.this,"申请作废成功",Toast.LENGTH_SHORT).show();
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                }
                                            }, new ComConsumer(BarrelAgreementDetailActivity.this)));
                                }
                            }

                            // The dialog is dismissed at once, before the request finishes; the
                            // result arrives later through the subscribers above.
                            mAlertDialog.dismiss();
                        }).build();
                // The dialog is shown through the support fragment manager, so
                // getSupportFragmentManager must be available here; no tag is given.
                mAlertDialog.show(getSupportFragmentManager(), null);
                break;
        }
    }
}
