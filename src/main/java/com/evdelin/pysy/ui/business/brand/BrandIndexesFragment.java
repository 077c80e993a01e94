/*
 * Shows the brand library for the shop's zone as an indexed list and lets the user pick brands to
 * save. The zone code comes from preferences, and the ids of brands already chosen come from the
 * fragment arguments. After the brand groups load, they are flattened into one list, and brands
 * whose ids were passed in start out checked. That same list object is shared by the adapter, the
 * sticky-header decoration and the side index bar. The toolbar menu sends every checked brand to
 * the server, posts a RefreshMessage on success and pops this fragment off the back stack.
 */
package com.evdelin.pysy.ui.business.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.BrandIndexBean;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.brand.IndexBar.widget.HeaderRecyclerAndFooterWrapperAdapter;
import com.evdelin.pysy.ui.business.brand.IndexBar.widget.IndexBar;
import com.evdelin.pysy.ui.business.brand.IndexBar.widget.ViewHolder;
import com.evdelin.pysy.ui.business.brand.adapter.BrandIndexListAdapter;
import com.evdelin.pysy.ui.business.brand.suspension.SuspensionDecoration;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.PreferencesUtils;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandIndexesFragment extends RxFragment {
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.rv_my_brand)
    RecyclerView rv_my_brand;
    @BindView(R.id.tb)
    Toolbar tb;
    /**
     * Stays empty when preferences hold no zone code, and then initData makes no list request.
     */
    private String mZoneCode = "";

    private BrandIndexListAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * One list object is handed to the adapter and the decoration when they are built, and it is
     * cleared and refilled in place. Replacing it with a new list would break that sharing.
     */
    private List<BrandInfo> mDatas = new ArrayList<>();
    private List<BrandInfo> mHasChosenList = new ArrayList<>();
    /**
     * Ids of the brands passed in through the arguments; the list response checks each brand
     * against these to set its initial selection.
     */
    private List<String> mChosenIds = new ArrayList<>();
    private SuspensionDecoration mDecoration;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;

    /**
     * The list is stored as a Serializable under "info", so the caller must pass a list type that
     * implements Serializable, such as ArrayList; any other type makes the cast throw
     * ClassCastException.
     */
    public static BrandIndexesFragment newInstance(List<BrandInfo> hasChosenList) {
        Bundle args = new Bundle();
        BrandIndexesFragment fragment = new BrandIndexesFragment();
        args.putSerializable("info", (Serializable) hasChosenList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_brand_indexes;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments set by newInstance. The ids must be collected here, before
        // initData starts the request, because the response handler reads mChosenIds.
        mHasChosenList = (List<BrandInfo>) getArguments().getSerializable("info");
        if (!ListUtils.isEmpty(mHasChosenList)) {
            for (BrandInfo brandInfo : mHasChosenList) {
                mChosenIds.add(brandInfo.getId());
            }
        }
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_brand_index);
        initView();
        initData();
    }

    private void initView() {
        // Reads "zonecode" from the preferences named after the app's package name, with an empty
        // default.
        mZoneCode = PreferencesUtils.getInstance(getBVActivity().getPackageName()).getString("zonecode", "");
        mManager = new LinearLayoutManager(getBVActivity());
        rv_my_brand.setLayoutManager(mManager);
        mAdapter = new BrandIndexListAdapter(getBVActivity(), mDatas);
        // Wraps the brand adapter so header rows can be added above it; each header gets its bound
        // object, cast to String, as the text of tvCity.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.tvCity, (String) o);
            }
        };
        rv_my_brand.setAdapter(mHeaderAdapter);
        // The decoration gets the header count so that its item positions match the positions in
        // the wrapped adapter.
        mDecoration = new SuspensionDecoration(getBVActivity(), mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        rv_my_brand.addItemDecoration(mDecoration);
        // The index bar scrolls the list through the same layout manager that the RecyclerView
        // uses.
        mIndexBar//indexbar初始化
                .setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
    }

    private void initData() {
        if (!TextUtils.isEmpty(mZoneCode)) {
            requestMyBrandList(mZoneCode);
        }
        if (mAdapter != null) {
            mAdapter.setOnItemClick(new BrandIndexListAdapter.onItemClick() {
                @Override
                public void onItemClick(BrandInfo brandInfo, CheckBox isChecked, final int position) {
                    // Flips the checkbox and copies its new state into the BrandInfo, so the
                    // choice lives in the data and survives when rows are recycled. The full
                    // refresh then redraws rows from that data.
                    isChecked.setChecked(!isChecked.isChecked());
                    brandInfo.setSelected(isChecked.isChecked());
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Collects checked brands from the whole loaded list, so brands pre-checked from
                // the arguments are saved along with any newly checked ones.
                List<BrandInfo> list = new ArrayList<>();
                for (BrandInfo info : mDatas) {
                    if (info.isSelected()) {
                        list.add(info);
                    }
                }
                requestSaveBrand(list);
                return false;
            }
        });
    }

    private void requestSaveBrand(List<BrandInfo> brandInfos) {
        // With nothing checked, only a hint is shown and no request is sent.
        if (ListUtils.isEmpty(brandInfos)) {
            Snackbar.make(tb, "尚未选择品牌", Snackbar.LENGTH_LONG).show();
            return;
        }
        addDisposable(mDataManager.saveBrand(brandInfos)
                .compose(RxUtils.<BaseEntity>ioToMain())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // On success the fragment posts a RefreshMessage so listeners can reload,
                        // then pops itself off the back stack. Errors go to ComConsumer instead.
                        Snackbar.make(tb, "添加成功", Snackbar.LENGTH_LONG).show();
                        EventBus.getDefault().post(new RefreshMessage());
                        getBVActivity().getSupportFragmentManager().popBackStack();
                    }
                }, new ComConsumer(this)));
    }

    private void requestMyBrandList(String zoneCode) {
        addDisposable(mDataManager.getBrandIndexList("", "", "", "", "1", zoneCode, "", "0", "", "2")
                .compose(RxUtils.<BrandIndexBean>ioToMain(this))
                .subscribe(new Consumer<BrandIndexBean>() {
                    @Override
                    public void accept(@NonNull BrandIndexBean brandIndexBean) throws Exception {
                        // Clearing first means a repeated response does not add duplicates. If the
                        // content is empty, the list stays cleared but the block below does not
                        // run, so the views are not notified.
                        mDatas.clear();
                        List<List<BrandInfo>> lists = brandIndexBean.getContent();
                        if (!ListUtils.isEmpty(lists)) {
                            for (int i = 0; i < lists.size(); i++) {
                                List<BrandInfo> tempList = lists.get(i);
                                if (!ListUtils.isEmpty(tempList)) {
                                    mDatas.addAll(tempList);
                                }
                            }

                            // Resets every brand's selection from the passed ids. For example,
                            // with passed ids ["a","b"], the brand with id "b" is checked and a
                            // brand with id "c" is unchecked.
                            for (BrandInfo brandInfo : mDatas) {
                                if (mChosenIds.contains(brandInfo.getId())) {
                                    brandInfo.setSelected(true);
                                } else {
                                    brandInfo.setSelected(false);
                                }
                            }

                            // The index bar takes its letters from the data and offsets them by
                            // the header count, and invalidate redraws it with the new letters.
                            mIndexBar
                                    .setmSourceDatas(mDatas)//设置数据
                                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                                    .invalidate();
                            mAdapter.setDatas(mDatas);
                            // The wrapper is notified rather than the inner adapter because the
                            // RecyclerView is attached to the wrapper.
                            mHeaderAdapter.notifyDataSetChanged();
                            mDecoration.setmDatas(mDatas);
                        }
                    }
                }, new ComConsumer(this)));
    }


}
