/*
 * Declares the task-centre contract: each View method takes the result of the Presenter call with
 * the same name, and the two actions carry the list position back so the view can update that
 * entry.
 */
package com.evdelin.pysy.mvp.business.mission;

import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Mission;

import java.util.List;

/**
 * 任务中心
 */
public interface MissionContract {
    interface View extends BaseView{
        void getMissionList(List<Mission> missionList);
        void receiveTask(int position,BaseEntity baseEntity);
        void receiveAward(int position,BaseEntity baseEntity);
    }

    interface Presenter extends BasePresenter<View>{
        void getMissionList();
        void receiveTask(int position,String ttId);
        void receiveAward(int position,String urtId);
    }
}
