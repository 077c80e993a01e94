/*
 * Lets the user pick one or more supplying brands and sends the picks back as a RelationMessage
 * over EventBus. Ids chosen earlier arrive as a comma-separated argument and fill mSelectedIds in
 * onCreate. onViewCreated sets up the toolbar, the tip and an empty adapter, and onActivityCreated
 * loads all provider relations into that adapter. Each row's checkbox adds or removes its id in
 * mSelectedIds, the state the adapter shares with the fragment. The button collects the loaded
 * relations whose ids are selected, posts them and goes back.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.ProviderRelation;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RelationMessage;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择供货品牌商（多选），确定后把选中的品牌商发给水站信息页
 */
public class BrandFragment extends RxFragment {
    /**
     * Argument key for the preselected ids.
     */
    private static final String IDS = "ids";
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bt)
    Button bt;

    /**
     * Selected ids kept as strings and matched against String.valueOf(getId()). The list is filled
     * from the arguments and afterwards changed only by checkbox toggles.
     */
    private List<String> mSelectedIds = new ArrayList<>();
    private Adapter mAdapter;

    /**
     * @param ids 已选品牌商id，逗号分隔
     */
    public static BrandFragment newInstance(String ids) {
        Bundle args = new Bundle();
        args.putString(IDS, ids);
        BrandFragment fragment = new BrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_brand;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, "3,7" gives ["3", "7"], while a null or empty argument leaves the list
        // empty. split drops trailing empty strings, so "3,7," also gives two ids.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(IDS))) {
            mSelectedIds.addAll(Arrays.asList(getArguments().getString(IDS).split(",")));
        }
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
        tvTip.setText("请选择为您供货的品牌商（可多选）");
        // The adapter starts empty so the list exists before the request returns. mAdapter must be
        // set here, before onActivityCreated uses it.
        mAdapter = new Adapter(new ArrayList<ProviderRelation>());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On success, the full relation list replaces the adapter's contents and then load state 0
        // is set; failures go to ComConsumer.
        addDisposable(mDataManager.getProviderRelation()
                .compose(RxUtils.<List<ProviderRelation>>ioToMain(this))
                .subscribe(new Consumer<List<ProviderRelation>>() {
                    @Override
                    public void accept(@NonNull List<ProviderRelation> providerRelations) throws Exception {
                        mAdapter.refreshAll(providerRelations);
                        mAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this)));
    }

    @Override
    protected void onHandleError(ComException e) {
        // Passes the failure to the adapter's setLoadState, the same method that success calls
        // with 0.
        mAdapter.setLoadState(e);
    }

    @OnClick(R.id.bt)
    void click(View v) {
        // The output follows the loaded list's order, not the order in which boxes were checked.
        // Ids that match no loaded relation are left out, so if nothing has loaded the selection
        // posted is empty.
        List<ProviderRelation> selected = new ArrayList<>();
        for (ProviderRelation relation : mAdapter.getList()) {
            if (mSelectedIds.contains(String.valueOf(relation.getId()))) {
                selected.add(relation);
            }
        }
        // The message is posted before onBackPressed, so it is sent while this fragment is still
        // showing.
        EventBus.getDefault().post(new RelationMessage(selected));
        onBackPressed();
    }

    /**
     * An inner class, so rows read and write the fragment's mSelectedIds directly.
     */
    class Adapter extends SimpleAdapter<ProviderRelation, Adapter.ViewHolder> {

        Adapter(List<ProviderRelation> list) {
            super(list);
        }

        @Override
        protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_relation, parent, false));
        }

        @Override
        protected void onBind(ViewHolder holder, int position) {
            // Ids are compared as strings, converted from getId the same way as in click.
            final String id = String.valueOf(list.get(position).getId());
            // The listener is cleared before setChecked. Otherwise a recycled row's old listener
            // would add or remove the previous item's id when the box is reset.
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setText(list.get(position).getName());
            holder.cb.setChecked(mSelectedIds.contains(id));
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        // Checking adds the id and unchecking removes one occurrence of it.
                        // Nothing is posted until the button is pressed.
                        mSelectedIds.add(id);
                    } else {
                        mSelectedIds.remove(id);
                    }
                }
            });
        }

        class ViewHolder extends BaseViewHolder {
            CheckBox cb;

            ViewHolder(View itemView) {
                super(itemView);
                // The checkbox is looked up directly rather than through a field binding.
                cb = (CheckBox) itemView.findViewById(R.id.cb);
            }
        }
    }
}
