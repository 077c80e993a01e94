/*
 * Shows a paged list of banner photos the user can pick from, filtered by a photo type chosen
 * through a toolbar menu dialog. requestBannerList fetches one page for a type, and setResultDatas
 * either replaces the list (first page or pull-to-refresh) or appends to it, advancing page only
 * when a full page arrives. The fields page and mTypeId are the shared state: the type dialog,
 * pull-to-refresh and a RefreshMessage event reset page to 0, while load-more reuses the current
 * values. Picking a photo posts a ChooseBannerEvent and pops this fragment off the back stack.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.PhotoInfo;
import com.evdelin.pysy.data.bean.PhotoInfoBean;
import com.evdelin.pysy.data.bean.PhotoTypeInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseBannerEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.promotion.adapter.BannerListAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.adapter.BaseAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseBannerFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    /**
     * Created in initRv, which onViewCreated calls before the first request, so setResultDatas can
     * rely on it being set.
     */
    private BannerListAdapter mBannerListAdapter;
    /**
     * Built once, on the first menu tap, from the type list fetched then; later taps reuse it, and
     * its click listener keeps that first list.
     */
    private SingleDialog mDialog;
    /**
     * Index of the next page to request; when it is 0, the next result replaces the list instead
     * of being appended.
     */
    private int page = 0;
    /**
     * The backing list handed to the adapter; this class does not otherwise touch it.
     */
    private List<PhotoInfo> mPhotoInfoList = new ArrayList<>();
    private String mTypeId = "999"; //图片类型id


    public static ChooseBannerFragment newInstance() {
        Bundle args = new Bundle();
        ChooseBannerFragment fragment = new ChooseBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_choose_banner;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime so onMyRefresh receives RefreshMessage
        // events posted elsewhere; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.inflateMenu(R.menu.menu_photo);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBVActivity().onBackPressed();
            }
        });
        //多类型图片选择
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each tap fetches the type list again with "2", but the result only builds the
                // dialog on the first tap.
                addDisposable(mDataManager.getPhotosTypes("2").compose(RxUtils.<List<PhotoTypeInfo>>ioToMain(ChooseBannerFragment.this)).subscribe(new Consumer<List<PhotoTypeInfo>>() {
                    @Override
                    public void accept(final List<PhotoTypeInfo> photoTypeInfos) throws Exception {
                        if (mDialog == null) {
                            List<SingleDialog.Single> list = new ArrayList<>();
                            for (PhotoTypeInfo info : photoTypeInfos) {
                                list.add(new SingleDialog.Single(info.getName()));
                            }
                            mDialog = SingleDialog.newInstance(list);
                            mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                                @Override
                                public void click(int position) {
                                    // position indexes the same list the dialog was built from, so
                                    // each name lines up with its id.
                                    PhotoTypeInfo info = photoTypeInfos.get(position);
                                    if (info != null) {
                                        mTypeId = info.getId();
                                        // Switching type restarts at page 0 so the response
                                        // replaces the old type's photos instead of being appended
                                        // to them.
                                        page = 0;
                                        requestBannerList(mTypeId, page);
                                    }
                                }
                            });
                        }
                        // executePendingTransactions commits the show at once, so if another type
                        // response arrives, isAdded is already true and the dialog is not shown
                        // twice.
                        if (!mDialog.isAdded()) {
                            mDialog.show(getBVActivity().getSupportFragmentManager(), null);
                            getBVActivity().getSupportFragmentManager().executePendingTransactions();
                        }

                    }
                }, new ComConsumer(ChooseBannerFragment.this)));
                // Returning false reports the menu click as not handled.
                return false;
            }
        });
        initRv();
        // The first load uses the default mTypeId and page 0.
        requestBannerList(mTypeId, page);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMyRefresh(new RefreshMessage());
            }
        });
    }

    private void initRv() {
        mBannerListAdapter = new BannerListAdapter(getBVActivity(), mPhotoInfoList);
        rv.setAdapter(mBannerListAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        //上拉加载
        rv.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestBannerList(mTypeId, page);
            }
        });
        //点击选择图片
        mBannerListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<PhotoInfo>() {
            @Override
            public void itemClick(int i, PhotoInfo photoInfo) {
                // Subscribers to ChooseBannerEvent receive the chosen photo, and then this
                // fragment leaves through the back stack.
                EventBus.getDefault().post(new ChooseBannerEvent(photoInfo));
                getBVActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    private void requestBannerList(final String typeId, final int page) {
        // typeId and page are captured as parameters so the response can be checked against the
        // fields when it arrives.
        addDisposable(Observable.just(typeId)
                .debounce(1L, TimeUnit.SECONDS)
                .switchMap(new Function<String, ObservableSource<PhotoInfoBean>>() {
                    @Override
                    public ObservableSource<PhotoInfoBean> apply(String s) throws Exception {
                        // Fetches up to PAGE_SIZE items per page for the given type, the size the
                        // full-page check in setResultDatas uses.
                        return mDataManager.getPhotoList(s, "", "", "", "", "",
                                String.valueOf(Config.PAGE_SIZE), String.valueOf(page));
                    }
                })
                .compose(RxUtils.<PhotoInfoBean>ioToMain(ChooseBannerFragment.this))
                .subscribe(new Consumer<PhotoInfoBean>() {
                    @Override
                    public void accept(@NonNull PhotoInfoBean bean) throws Exception {
                        // Drops a response if the page or type changed in the meantime; for
                        // example, a load-more for page 2 that returns after a refresh has set
                        // page back to 0 is ignored, so stale data never lands in the list.
                        if (page != ChooseBannerFragment.this.page || !typeId.equals(mTypeId)) {
                            return;
                        }
                        setResultDatas(bean.getData());
                    }
                }, new ComConsumer(ChooseBannerFragment.this)));
    }

    private void setResultDatas(List<PhotoInfo> list) {
        if (refresh.isRefreshing() || page == 0) {
            refresh.setRefreshing(false);
            rv.scrollToPosition(0);
            mBannerListAdapter.refreshAll(list);
        } else {
            mBannerListAdapter.insertRange(list);
        }
        // Only a full page suggests there is more: with page at 1, a full page moves it to 2 and
        // enables load-more, while a shorter page leaves it at 1 and load-more is not enabled
        // here.
        if (list.size() >= Config.PAGE_SIZE) {
            this.page++;
            rv.setLoadMoreAble(true);
        }
        mBannerListAdapter.setLoadState(0);
    }

    @Subscribe
    public void onMyRefresh(RefreshMessage refreshMessage) {
        // Also reached from the swipe listener, which calls it directly with a new RefreshMessage.
        page = 0;
        requestBannerList(mTypeId, page);
    }
}
