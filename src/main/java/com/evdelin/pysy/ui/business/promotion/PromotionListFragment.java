/*
 * Shows one tab of a paged promotion list, filtered by the state passed to newInstance, and offers
 * per-item actions through a menu dialog. The first load starts in onViewCreated and more pages
 * come from the list's load-more callback. Both go through requestPromotionList, which sends the
 * current page index and hands the reply to setResultDatas; that method either replaces or appends
 * the rows and then advances page. Pull-to-refresh and RefreshMessage events reset page to 0 and
 * reload. Putting a promotion online or offline, or deleting it, posts a RefreshMessage on success
 * so that every registered list reloads, while sharing first fetches the promotion detail to get
 * its share data.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.PromotionDetailInfo;
import com.evdelin.pysy.data.bean.PromotionInfo;
import com.evdelin.pysy.data.bean.PromotionInfoBean;
import com.evdelin.pysy.data.bean.ShareInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.promotion.adapter.PromotionListAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.adapter.BaseAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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

/**
 * Must be created through newInstance, because onCreate reads the "state" argument from the
 * arguments bundle.
 */
public class PromotionListFragment extends RxFragment {
    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    /**
     * Zero-based index of the next page to request; it is reset to 0 on refresh and incremented
     * only when a reply fills a whole page.
     */
    private int page = 0;

    /**
     * Shared with the adapter created in initRv.
     */
    private List<PromotionInfo> mPromotionInfoList=new ArrayList<>();
    private PromotionListAdapter mPromotionListAdapter;


    @Override
    public int layoutResId() {
        return R.layout.fragment_promotion_list;
    }

    /**
     * Stores type under the "state" key that onCreate reads back, so the list filter stays with
     * the fragment's arguments when the fragment is re-created.
     */
    public static PromotionListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", type);
        PromotionListFragment fragment = new PromotionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Promotion state this tab lists; it is sent to the server as a string and also picks which
     * action menu itemClick shows.
     */
    private int mState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMyRefresh receives RefreshMessage
        // posts between those two callbacks.
        EventBus.getDefault().register(this);
        // Falls back to state 0 when the key is missing.
        mState = getArguments().getInt("state",0);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the first request, because setResultDatas writes into it.
        initRv();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Calls the handler directly instead of posting an event, so only this fragment
                // reloads.
                onMyRefresh(new RefreshMessage());
            }
        });
        // The initial load runs with page 0, which makes setResultDatas replace the list.
        requestPromotionList();
    }

    private void initRv() {
        mPromotionListAdapter = new PromotionListAdapter(getBVActivity(), mPromotionInfoList);
        rv.setAdapter(mPromotionListAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each load-more request fetches the page index that the last full reply advanced to.
        rv.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestPromotionList();
            }
        });
        // Menu entries are added only when mDialog is first built; since mState does not change
        // after onCreate, only the list that matches this fragment's state is ever filled.
        final List<SingleDialog.Single> stateZeroItems = new ArrayList<>();
        final List<SingleDialog.Single> stateOneItems = new ArrayList<>();
        final List<SingleDialog.Single> stateTwoItems = new ArrayList<>();
        mPromotionListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<PromotionInfo>() {
            @Override
            public void itemClick(int position, final PromotionInfo promotionInfo) {
                switch (mState) {
                    case 0:
                        // The dialog is built once and then reused; after that, only its click
                        // listener is replaced.
                        if (mDialog == null) {
                            stateZeroItems.add(new SingleDialog.Single("活动上线"));
                            stateZeroItems.add(new SingleDialog.Single("分享红包/优惠券到微信"));
                            stateZeroItems.add(new SingleDialog.Single("查看/编辑修改活动"));
                            stateZeroItems.add(new SingleDialog.Single("删除活动"));
                            mDialog = SingleDialog.newInstance(stateZeroItems);
                        }
                        mDialog.show(getBVActivity().getSupportFragmentManager(), null);
                        // The listener is set again on every item click, so the menu actions apply
                        // to the promotionInfo of the row tapped last.
                        mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                            @Override
                            public void click(int position) {
                                switch (position) {
                                    case 0://上线
                                        // Status "1" puts the promotion online, and
                                        // OnOfflinePromotion picks its success message from the
                                        // same value.
                                        OnOfflinePromotion(promotionInfo.getpId(), "1");
                                        break;
                                    case 1:
                                        requestPromotionDetail(promotionInfo.getpId());//微信分享
                                        break;
                                    case 2://查看/编辑修改活动
                                        showDetail(promotionInfo);
                                        break;
                                    case 3://删除活动
                                        deletePromotion(promotionInfo.getpId());
                                        break;
                                }
                            }
                        });
                        break;
                    case 1:
                        if (mDialog == null) {
                            stateOneItems.add(new SingleDialog.Single("查看活动效果"));
                            stateOneItems.add(new SingleDialog.Single("分享红包/优惠券到微信"));
                            stateOneItems.add(new SingleDialog.Single("查看活动详情"));
                            stateOneItems.add(new SingleDialog.Single("活动下线"));
                            mDialog = SingleDialog.newInstance(stateOneItems);
                        }
                        mDialog.show(getBVActivity().getSupportFragmentManager(), null);
                        mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                            @Override
                            public void click(int position) {
                                switch (position) {
                                    case 0:
                                        // Adds the result screen over the activity's content
                                        // container with state "1"; because it goes on the back
                                        // stack, Back returns to this list.
                                        getBVActivity().getSupportFragmentManager().beginTransaction()
                                                .add(R.id.content, ActivityResultFragment.newInstance(promotionInfo, "1"))
                                                .addToBackStack(ActivityResultFragment.class.getSimpleName()).commit();
                                        break;
                                    case 1: //分享红包/优惠券到微信
                                        requestPromotionDetail(promotionInfo.getpId());
                                        break;
                                    case 2: //查看活动详情

                                        showDetail(promotionInfo);
                                        break;
                                    case 3: //活动下线
                                        // Status "0" takes the promotion offline.
                                        OnOfflinePromotion(promotionInfo.getpId(), "0");
                                }
                            }
                        });
                        break;
                    case 2:
                        // Promotions in state 2 offer only the results screen.
                        if (mDialog == null) {

                            stateTwoItems.add(new SingleDialog.Single("查看活动效果"));
                            mDialog = SingleDialog.newInstance(stateTwoItems);
                        }
                        mDialog.show(getBVActivity().getSupportFragmentManager(), null);
                        mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                            @Override
                            public void click(int position) {
                                switch (position) {
                                    case 0:
                                        getBVActivity().getSupportFragmentManager().beginTransaction()
                                                .add(R.id.content, ActivityResultFragment.newInstance(promotionInfo, "2"))
                                                .addToBackStack(ActivityResultFragment.class.getSimpleName()).commit();
                                        break;
                                }
                            }
                        });
                        break;
                }

            }
        });
    }

    /**
     * Sends the new status for one promotion. On a 200 status it shows the message that matches
     * the status, posts RefreshMessage so that every subscribed list reloads from page 0, and then
     * pops the host activity's back stack. Any other status shows the server's message, and failed
     * requests go to ComConsumer.
     */
    private void OnOfflinePromotion(String pId, final String status) {
        addDisposable(mDataManager.OnOfflinePromotion(pId, status)
                .compose(RxUtils.<BaseEntity>ioToMain(this))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity entity) throws Exception {
                        if (entity.getStatus() == 200) {
                            if (status.equals("1"))
                                Snackbar.make(refresh,"上线成功",Snackbar.LENGTH_LONG).show();
                            else if (status.equals("0"))
                                Snackbar.make(refresh,"下线成功",Snackbar.LENGTH_LONG).show();
                            EventBus.getDefault().post(new RefreshMessage());
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            Snackbar.make(refresh,entity.getMessage(),Snackbar.LENGTH_LONG).show();

                        }
                    }
                }, new ComConsumer(this)));

    }

    /**
     * Follows the same flow as OnOfflinePromotion: on a 200 status it confirms, posts a refresh
     * and pops the back stack; otherwise it shows the server's message.
     */
    private void deletePromotion(String pId) {
        addDisposable(mDataManager.deletePromotion(pId)
                .compose(RxUtils.<BaseEntity>ioToMain(this))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity entity) throws Exception {
                        if (entity.getStatus() == 200) {
                            Snackbar.make(refresh,"删除成功",Snackbar.LENGTH_LONG).show();
                            EventBus.getDefault().post(new RefreshMessage());
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            Snackbar.make(refresh,entity.getMessage(),Snackbar.LENGTH_LONG).show();

                        }
                    }
                }, new ComConsumer(this)));

    }

    /**
     * Shared action menu, built lazily on the first item click.
     */
    private SingleDialog mDialog;

    /**
     * Sharing needs the detail response because it carries the share block; the result goes
     * straight to setShareData.
     */
    private void requestPromotionDetail(String pId) {
        addDisposable(mDataManager.getPromotionDetail(pId, "515")
                .compose(RxUtils.<PromotionDetailInfo>ioToMain())
                .subscribe(new Consumer<PromotionDetailInfo>() {
                    @Override
                    public void accept(@NonNull PromotionDetailInfo promotionDetailInfo) throws Exception {
                        setShareData(promotionDetailInfo);

                    }
                }, new ComConsumer(this)));

    }


    /**
     * Builds a web link share from the detail's share block and opens the share panel limited to
     * the two WEIXIN targets, with results arriving at shareListener. If the detail has no share
     * block, nothing is shown.
     */
    private void setShareData(PromotionDetailInfo promotionDetailInfo) {


        ShareInfo shareInfoBean = promotionDetailInfo.getShare();
        if (shareInfoBean != null) {
            UMWeb mWeb = new UMWeb(shareInfoBean.getUrl());
            mWeb.setTitle(shareInfoBean.getTitle());//标题
            mWeb.setDescription(shareInfoBean.getDescription());//描述
            // The share block's thumb is joined to a fixed image host to form the thumbnail
            // address.
            String path = "http://photo.shop.example/" + shareInfoBean.getThumb();
            UMImage thumb = new UMImage(getBVActivity(), RxUtils.getPhotourl(path, 200));
            mWeb.setThumb(thumb);  //缩略图
            new ShareAction(getBVActivity())
                    .withMedia(mWeb)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .open();

        }
    }

    /**
     * Reads mState and page when switchMap builds the request, so a refresh that resets page
     * before calling here fetches the first page. Only the state, page size and page index vary;
     * the other arguments are fixed.
     */
    private void requestPromotionList() {
        addDisposable(io.reactivex.Observable.just(mState)
                .debounce(1, TimeUnit.SECONDS)
                .switchMap(new Function<Integer, ObservableSource<PromotionInfoBean>>() {
                    @Override
                    public ObservableSource<PromotionInfoBean> apply(@NonNull Integer integer) throws Exception {
                        return mDataManager.getPromotionList("0",
                                "5", String.valueOf(mState), "", "", "", String.valueOf(Config.PAGE_SIZE), String.valueOf(page));
                    }
                })
                .compose(RxUtils.<PromotionInfoBean>ioToMain(this))
                .subscribe(new Consumer<PromotionInfoBean>() {
                    @Override
                    public void accept(@NonNull PromotionInfoBean promotionInfoBean) throws Exception {
                        // Only the list part of the reply is used.
                        setResultDatas(promotionInfoBean.getList());

                    }
                }, new ComConsumer(this)));

    }

    /**
     * Replaces the shown rows on a pull-to-refresh or on the first page, and appends them
     * otherwise. A reply with at least Config.PAGE_SIZE rows advances page and enables load-more.
     * For example, with a page size of 10, ten rows at page 0 move page to 1 so the next load-more
     * asks for page 1, while seven rows leave page at 0.
     */
    private void setResultDatas(List<PromotionInfo> data) {
        // Either condition marks a reload from scratch, so the spinner is stopped and the list
        // jumps back to the top before its rows are replaced.
        if (refresh.isRefreshing() || page == 0) {
            refresh.setRefreshing(false);
            rv.scrollToPosition(0);

            mPromotionListAdapter.refreshAll(data);

        } else {
            mPromotionListAdapter.insertRange(data);
        }
        if (data.size() >= Config.PAGE_SIZE) {
            page++;
            rv.setLoadMoreAble(true);
        }
        mPromotionListAdapter.setLoadState(0);
    }

    @Subscribe
    public void onMyRefresh(RefreshMessage message) {
        page = 0;
        requestPromotionList();
    }

    /**
     * Opens the editor fragment that matches the promotion type and passes mState along; a type
     * not listed here leaves the screen unchanged. Each editor is added over the content container
     * and put on the back stack.
     */
    private void showDetail(PromotionInfo promotionInfo) {
        switch (promotionInfo.getpType()) {
            case "62":
                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, AddShopRedPacketFragment.newInstance(promotionInfo, mState))
                        .addToBackStack(AddShopRedPacketFragment.class.getSimpleName()).commit();
                break;
            case "67":

                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, AddGoodDiscountCouponFragment.newInstance(promotionInfo, mState))
                        .addToBackStack(AddGoodDiscountCouponFragment.class.getSimpleName()).commit();
                break;
            case "21":
                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, AddPriceOffPromotionFragment.newInstance(promotionInfo, mState))
                        .addToBackStack(AddPriceOffPromotionFragment.class.getSimpleName()).commit();

                break;
            case "25":

                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, AddSaleWithPresentPromotionFragment.newInstance(promotionInfo, mState))
                        .addToBackStack(AddSaleWithPresentPromotionFragment.class.getSimpleName()).commit();
                break;
            case "22":

                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, AddVolumeDiscountsFragment.newInstance(promotionInfo, mState))
                        .addToBackStack(AddVolumeDiscountsFragment.class.getSimpleName()).commit();
                break;
            case "24":
                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, AddMoneyOffFragment.newInstance(promotionInfo, mState))
                        .addToBackStack(AddMoneyOffFragment.class.getSimpleName()).commit();
                break;
        }

    }

    /**
     * RefreshMessage is handled by onMyRefresh alone; this method stays only because the
     * generated MyEventBusIndex names it, so a post asks for the first page once.
     */
    public void onRefreshEvent(RefreshMessage message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that shareListener gets called after the
        // user returns from the share target.
        UMShareAPI.get(getBVActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports share outcomes with a Snackbar anchored to the refresh layout; the start callback
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {


        @Override
        public void onResult(SHARE_MEDIA platform) {
            Snackbar.make(refresh,"分享成功",Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Snackbar.make(refresh,"分享失败",Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Snackbar.make(refresh,"取消分享",Snackbar.LENGTH_LONG).show();
        }
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
