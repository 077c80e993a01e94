/*
 * Shows one complaint's details. newInstance stores the complaint id in the arguments and onCreate
 * reads it back. onActivityCreated then requests the detail for that id and passes it to showInfo
 * on success, or to ComConsumer on failure. showInfo fills the text fields, rebuilds the
 * three-step progress column from the status, and shows the process text or a fallback.
 */
package com.evdelin.pysy.ui.business.complain;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.ComplainDetail;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 投诉处理详情：投诉内容、客户单、处理过程和处罚结果
 */
public class ComplainDetailFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_com_id)
    TextView tvComId;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_com_content)
    TextView tvComContent;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.line_process)
    LinearLayout lineProcess;
    @BindView(R.id.tv_result_tip)
    TextView tvResultTip;
    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * The id is read in onCreate, so the fragment must be created through newInstance; otherwise
     * getArguments() returns null.
     */
    private String id;

    public static ComplainDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        ComplainDetailFragment fragment = new ComplainDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_complain_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts only after onViewCreated has run, so the bound views already exist
        // when showInfo fills them.
        addDisposable(mDataManager.getComplainDetail(id)
                .compose(RxUtils.<BaseEntity<ComplainDetail>>ioToMain(this))
                .compose(RxUtils.<ComplainDetail>handleResult())
                .subscribe(new Consumer<ComplainDetail>() {
                    @Override
                    public void accept(@NonNull ComplainDetail detail) throws Exception {
                        showInfo(detail);
                    }
                }, new ComConsumer(this)));
    }

    private void showInfo(ComplainDetail detail) {
        tvComId.setText("投诉单编号：" + detail.getId());
        tvDate.setText(detail.getApDate());
        tvComContent.setText("投诉内容：" + detail.getContent());
        tvOrderId.setText("客户单编号：" + detail.getOId());
        tvAddress.setText(detail.getAddress());
        //处理过程：待处理、处理中、已完成（1、2以外的状态都算已完成），已到达的步骤高亮
        int state = Integer.parseInt(detail.getStatus());
        // Status 1 or 2 keeps its value and any other number becomes 3. A non-numeric status makes
        // parseInt throw NumberFormatException.
        int reached = state == 1 || state == 2 ? state : 3;
        String[] steps = {"待处理", "处理中", "已完成"};
        // The column is cleared first so that a repeated showInfo does not stack duplicate steps.
        lineProcess.removeAllViews();
        for (int i = 0; i < steps.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setPadding(0, getUtil().dp2px(4), 0, getUtil().dp2px(4));
            tv.setText(steps[i]);
            // Step i is highlighted while reached is at least i+1. For example, status 2
            // highlights the first two steps and greys the third.
            tv.setTextColor(getColor(reached >= i + 1 ? R.color.colorPrimary : R.color.text_light));
            lineProcess.addView(tv);
        }
        tvResultTip.setText("处罚结果：");
        // When the process field is empty, the result shows the fixed fallback text instead.
        tvResult.setText(!isEmpty(detail.getProcess()) ? detail.getProcess() : "暂无");
    }
}
