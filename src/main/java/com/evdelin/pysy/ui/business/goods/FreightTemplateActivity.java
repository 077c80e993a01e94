/*
 * Lets the user pick a freight template and reports the choice through an EventBus
 * ChooseFreightEvent. startActivity passes any current template under "info". initView shows that
 * template and ticks the checkbox, then requestFreightList loads the templates into a list that
 * ends with an extra row for creating a new one. Picking a real template posts it and finishes.
 * Leaving with back posts mFreightInfo if the box is ticked, or null otherwise. A successful
 * result with request code 1001 reloads the list.
 */
package com.evdelin.pysy.ui.business.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.FreightInfo;
import com.evdelin.pysy.data.bean.FreightInfoBean;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseFreightEvent;
import com.evdelin.pysy.ui.business.goods.adapter.FreightTemplateListAdapter;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreightTemplateActivity extends RxActivity {
    @BindView(R.id.tv_default_freight)
    TextView     tv_default_freight;
    @BindView(R.id.rv_freight)
    RecyclerView rv_freight;
    @BindView(R.id.tb)
    Toolbar      tb;

    @BindView(R.id.cb_choose)
    CheckBox cb_choose;

    /**
     * The template shown as the default and posted on back. It comes from the intent, or, when
     * none was passed, from the first loaded template.
     */
    private FreightInfo mFreightInfo;

    @Override
    public int layoutResID() {
        return R.layout.activity_freight_template;
    }

    public static void startActivity(Context context, FreightInfo freightInfo) {
        Intent intent = new Intent(context, FreightTemplateActivity.class);
        intent.putExtra("info", freightInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing extra leaves mFreightInfo null and the box unticked, so back posts null unless
        // the user ticks the box after a load supplies a default.
        mFreightInfo = (FreightInfo) getIntent().getSerializableExtra("info");

        if(mFreightInfo != null){
            tv_default_freight.setText(mFreightInfo.getMemo());
            cb_choose.setChecked(true);
        }else {
            cb_choose.setChecked(false);
        }

    }

    @Override
    public void onBackPressed() {
        // With the box ticked but no template ever set (nothing passed and an empty list), the
        // posted event still carries null.
        if(cb_choose.isChecked()){
            EventBus.getDefault().post(new ChooseFreightEvent(mFreightInfo));
        }else {
            EventBus.getDefault().post(new ChooseFreightEvent(null));
        }
        // The event is posted before super.onBackPressed, so listeners get it before the activity
        // finishes.
        super.onBackPressed();
    }

    private void initData() {
        requestFreightList();
    }

    private void requestFreightList() {
        addDisposable(mDataManager.getFreightTemplateList("1", "1")
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<FreightInfoBean>() {
                    @Override
                    public void accept(@NonNull FreightInfoBean infoBean) throws Exception {
                        // A separate list is built so the trailing row can be appended. The click
                        // handler indexes this list, whose positions match the adapter's.
                        final List<FreightInfo> freightInfoList = new ArrayList<>();
                        freightInfoList.addAll(infoBean.getList());
                        // Only the first loaded template becomes the default, and only when none
                        // came from the intent. For example, templates A and B with no extra make
                        // A the default and its memo the label.
                        if (!ListUtils.isEmpty(infoBean.getList()) && mFreightInfo == null) {
                            mFreightInfo = infoBean.getList().get(0);
                            tv_default_freight.setText(infoBean.getList().get(0).getMemo());
                        }
                        // Extra last row with id "last". Clicking any row whose id equals "last"
                        // opens AddNewFreightTemplateActivity instead of choosing it.
                        FreightInfo last = new FreightInfo();
                        last.setMemo("设置新的运费模板...");
                        last.setId("last");
                        freightInfoList.add(last);
                        final FreightTemplateListAdapter adapter = new FreightTemplateListAdapter(freightInfoList);
                        // Every load replaces the layout manager and adapter, so a reload after
                        // adding a template rebuilds the list from scratch.
                        rv_freight.setLayoutManager(new LinearLayoutManager(FreightTemplateActivity.this));
                        rv_freight.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (freightInfoList.get(position).getId().equals("last")) {
                                    AddNewFreightTemplateActivity.startActivity(FreightTemplateActivity.this);
                                } else {
                                    EventBus.getDefault().post(new ChooseFreightEvent(freightInfoList.get(position)));
                                    // finish() does not go through onBackPressed, so only this
                                    // event is posted, not the checkbox-based one.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    }
                }, new ComConsumer(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK triggers a reload; any other result is ignored.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                requestFreightList();
            }
        }
    }
}
