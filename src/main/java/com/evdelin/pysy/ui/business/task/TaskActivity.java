/*
 * Lists missions and lets the user accept a mission, claim its award or open its details. onCreate
 * wires the toolbar and an empty TaskListAdapter, then asks the injected MissionPresenter for the
 * list. The presenter reports back through getMissionList, receiveTask and receiveAward, which
 * update the adapter or show a dialog. A tap on a row opens TaskDetailFragment, while a tap on a
 * row's action is routed by the mission's action value to accept, claim or details.
 */
package com.evdelin.pysy.ui.business.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.BaseMvpActivity;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Mission;
import com.evdelin.pysy.di.component.ActivityComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.mvp.business.mission.MissionContract;
import com.evdelin.pysy.mvp.business.mission.MissionPresenter;
import com.evdelin.pysy.ui.business.task.adapter.TaskListAdapter;
import com.evdelin.pysy.weight.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 *
 */

public class TaskActivity
        extends BaseMvpActivity<MissionPresenter>
        implements MissionContract.View, TaskListAdapter.OnMissionClickListener {

    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.recy)
    RecyclerView recy;

    private TaskListAdapter mTaskListAdapter;

    private AlertDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // tb and mPresenter must already be set when super.onCreate returns, since both are used
        // right after it.
        super.onCreate(savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTaskListAdapter = new TaskListAdapter(new ArrayList<Mission>());
        // The activity is its own listener and receives itemClick and getActionClick from the
        // adapter.
        mTaskListAdapter.setOnMissionClickListener(this);
        recy.setAdapter(mTaskListAdapter);
        recy.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getMissionList();
    }

    @Override
    public void getMissionList(List<Mission> missions) {
        mTaskListAdapter.refreshAll(missions);
        mTaskListAdapter.setLoadState(0);
    }

    @Override
    public void receiveTask(int pos, BaseEntity baseEntity) {
        // Only status 200 counts as success; any other status shows the server's message in a red
        // dialog.
        if (baseEntity.getStatus() == 200) {
            mDialog = new AlertDialog.Builder()
                    .setTitle(getString(R.string.task_get_success))
                    .setMessage(getString(R.string.task_task_get_success))
                    .setMiddle(getString(R.string.i_know), null)
                    .build();
            mDialog.show(getSupportFragmentManager(), null);
            // Setting action to 2 locally means the next tap on the action goes through
            // getActionClick's case 2 and opens details, with no refetch; the row at the list
            // index is redrawn.
            mTaskListAdapter.getList().get(pos).setAction(2);
            mTaskListAdapter.refreshItem(pos);
        } else {
            mDialog = new AlertDialog.Builder()
                    .setTypeColor(R.color.red)
                    .setTitle(getString(R.string.get_fail))
                    .setMessage(baseEntity.getMessage())
                    .setMiddle(getString(R.string.i_know), null)
                    .build();
            mDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void receiveAward(int pos, BaseEntity baseEntity) {
        if (baseEntity.getStatus() == 200) {
            SpannableString spannableString =
                    new SpannableString(getString(R.string.go_to_look_detail));
            // Characters 16 up to 21 (end exclusive) of go_to_look_detail are coloured
            // colorPrimary, so that string must be at least 21 characters long or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(getUtil().getColor(R.color.colorPrimary)),
                    16, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mDialog = new AlertDialog.Builder()
                    .setTitle(getString(R.string.task_get_success))
                    .setMessage(spannableString)
                    .setMiddle(getString(R.string.i_know), null)
                    .build();
            mDialog.show(getSupportFragmentManager(), null);
            // After a claimed award the whole list is fetched again, unlike receiveTask, which
            // patches a single item.
            mPresenter.getMissionList();
        } else {
            mDialog = new AlertDialog.Builder()
                    .setTypeColor(R.color.red)
                    .setTitle(getString(R.string.get_fail))
                    .setMessage(baseEntity.getMessage())
                    .setMiddle(getString(R.string.i_know), null)
                    .build();
            mDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected void injectPresenter(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDialogShow() {
        mTaskListAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(ComException e) {
        mTaskListAdapter.setLoadState(e);
    }

    @Override
    public void itemClick(int pos, Mission item) {
        // The detail fragment is added over R.id.content and pushed on the back stack under its
        // class name, so Back removes it and shows the list again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, TaskDetailFragment.newInstance(item.getId()),
                        TaskDetailFragment.class.getSimpleName())
                .addToBackStack(TaskDetailFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void getActionClick(int pos, Mission item) {
        // Action 1 accepts the mission, 3 claims the award with its id as text (awardId 7 is sent
        // as "7"), and 2 or any other value opens the details.
        switch (item.getAction()) {
            case 1:
                mPresenter.receiveTask(pos, item.getId());
                break;
            case 2:
                itemClick(pos, item);
                break;
            case 3:
                mPresenter.receiveAward(pos, String.valueOf(item.getAwardId()));
                break;
            default:
                itemClick(pos, item);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_task;
    }
}
