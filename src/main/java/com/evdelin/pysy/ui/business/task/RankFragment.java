/*
 * Shows a ranking screen for one mission: the toolbar title depends on the mission type, a header
 * shows name, rank and finished-order count, and a RecyclerView lists the ranked entries. The
 * MissionDetail arrives through newInstance's arguments and is read in onCreate. onActivityCreated
 * builds the adapter and sends one taskFinishList request; its result goes to showInfo, and
 * failures reach the adapter's load state through onHandleError. If the mission has a URL, a share
 * item appears on the toolbar that opens a share panel limited to the two WEIXIN targets.
 */
package com.evdelin.pysy.ui.business.task;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.MissionDetail;
import com.evdelin.pysy.data.bean.RankList;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.business.task.adapter.RankAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class RankFragment
        extends RxFragment {

    /**
     * This is how the fragment gets its MissionDetail: onCreate reads the same "MissionDetail"
     * key, so a fragment built with the bare constructor has no arguments and fails there.
     */
    public static RankFragment newInstance(MissionDetail missionDetail) {
        Bundle args = new Bundle();
        args.putParcelable("MissionDetail", missionDetail);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        missionDetail = getArguments().getParcelable("MissionDetail");
    }

    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_rank)
    TextView tvRank;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.rv_rank)
    RecyclerView rvRank;

    private RankAdapter rankAdapter;

    private MissionDetail missionDetail;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.setTitle(getTitle());
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @NonNull
    private String getTitle() {
        // Type codes "4", "3" and "0" each pick their own title string; any other code falls back
        // to rank_new_rank_list, and a null type makes the string switch throw
        // NullPointerException.
        switch (missionDetail.getType()) {
            case "4":
                return getString(R.string.rank_month_rank_list);
            case "3":
                return getString(R.string.rank_week_rank_list);
            case "0":
                return getString(R.string.rank_day_rank_list);
            default:
                return getString(R.string.rank_new_rank_list);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts empty and is filled only later, when showInfo calls refreshAll with
        // the server list.
        rankAdapter = new RankAdapter(new ArrayList<>());
        rvRank.setAdapter(rankAdapter);
        rvRank.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRank.addItemDecoration(new RecycleDivider(getContext(), 1, 1, getColor(R.color.white_bg)));
        // missionDetail was set in onCreate, which runs before onActivityCreated, so its type is
        // ready here; the request passes through RxUtils.ioToMain(this) before accept touches any
        // view, and errors go to a ComConsumer bound to this fragment.
        mDataManager.taskFinishList(missionDetail.getType(), "50", null, null, null)
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<RankList>() {
                    @Override
                    public void accept(@NonNull RankList data) throws Exception {
                        showInfo(data);
                        rankAdapter.setLoadState(0);
                    }
                }, new ComConsumer(this));
    }

    @Override
    public void onDialogShow() {
        rankAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(@NonNull ComException exception) {
        // The whole exception is handed to the adapter's setLoadState overload instead of a
        // numeric state.
        rankAdapter.setLoadState(exception);
    }

    private void showInfo(RankList data) {
        // The share menu is added only when the URL is non-empty, because share() builds its web
        // link from that URL.
        if (!isEmpty(missionDetail.getUrl())) {
            tb.inflateMenu(R.menu.menu_rank_share);
            tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    share();
                    return true;
                }
            });
        }
        tvName.setText(data.getName());
        // Label and value are concatenated, e.g. a label "Rank: " and sort 3 give "Rank: 3".
        tvRank.setText(getString(R.string.rank_new_ranking) + data.getSort());
        tvNum.setText(getString(R.string.rank_finish_order_amount) + data.getTotal());
        rankAdapter.refreshAll(data.getList());
    }

    private void share() {
        // The shared page uses the mission URL, a fixed title and description, and the launcher
        // icon as thumbnail; the outcome comes back to shareListener.
        UMWeb web = new UMWeb(missionDetail.getUrl());
        web.setTitle(getString(R.string.rank_share_title));
        web.setDescription(getString(R.string.rank_shar_text));
        web.setThumb(new UMImage(getBVActivity(), R.mipmap.ic_launcher));
        new ShareAction(getBVActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Every callback except onStart reports its outcome in a long Snackbar anchored on the
     * toolbar.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Snackbar.make(tb, "分享成功", Snackbar.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Snackbar.make(tb, "分享失败", Snackbar.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Snackbar.make(tb, "取消分享", Snackbar.LENGTH_LONG).show();
        }
    };

    /**
     * fragment_rank must contain tb, tv_name, tv_rank, tv_num and rv_rank, because
     * RankFragment_ViewBinding requires all five.
     */
    @Override
    public int layoutResId() {
        return R.layout.fragment_rank;
    }
}
