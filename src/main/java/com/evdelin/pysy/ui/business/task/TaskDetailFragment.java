/*
 * Shows one task's details and opens its ranking on request. newInstance puts the task id into the
 * arguments, and onCreate reads it back. onActivityCreated then requests the detail for that id
 * from mDataManager. On success, showInfo fills the text views, keeps the detail in mDetail and
 * enables the button; errors go to ComConsumer. The button adds a RankFragment built from mDetail
 * on top of this fragment, and the toolbar's navigation icon calls onBackPressed.
 */
package com.evdelin.pysy.ui.business.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.MissionDetail;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 任务详情：显示任务内容，可查看该任务的排行榜
 */
public class TaskDetailFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.bt)
    Button bt;

    /**
     * Task id taken from the arguments; it is read in onCreate, before the request in
     * onActivityCreated uses it.
     */
    private String id;
    /**
     * The detail last shown; it is null until the first successful load and is handed to
     * RankFragment on click.
     */
    private MissionDetail mDetail;

    public static TaskDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        TaskDetailFragment fragment = new TaskDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_task_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without newInstance, and this line
        // then throws NullPointerException.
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
        // The request passes through RxUtils.ioToMain before subscribe, and the subscription is
        // registered through addDisposable. Only two outcomes are handled: the success consumer
        // and ComConsumer for errors.
        addDisposable(mDataManager.getDetail(id)
                .compose(RxUtils.<MissionDetail>ioToMain(this))
                .subscribe(new Consumer<MissionDetail>() {
                    @Override
                    public void accept(@NonNull MissionDetail detail) throws Exception {
                        showInfo(detail);
                    }
                }, new ComConsumer(this)));
    }

    private void showInfo(MissionDetail detail) {
        mDetail = detail;
        tvName.setText(detail.getName());
        tvContent.setText(detail.getContent());
        tvReward.setText("奖励：" + detail.getReward());
        // With progress 3 and target 10, this reads 任务进度：3/10.
        tvProgress.setText("任务进度：" + detail.getProgress() + "/" + detail.getTarget());
        //详情加载后才能查看排行
        bt.setEnabled(true);
    }

    @OnClick(R.id.bt)
    void click(View v) {
        // add keeps this fragment underneath the new one. The back-stack entry lets back remove
        // RankFragment and show these details again. Both use the class's simple name as the tag.
        getFragmentManager().beginTransaction()
                .add(R.id.content, RankFragment.newInstance(mDetail), RankFragment.class.getSimpleName())
                .addToBackStack(RankFragment.class.getSimpleName())
                .commit();
    }
}
