/*
 * Shows and edits an employee's three notification switches (in-app push, WeChat push, phone call)
 * and saves them to the server. On view creation it fetches the employee detail for the logged-in
 * id. It copies each "1"/"0" flag into a state field and a summary text, then ticks the boxes.
 * Every later checkbox change rewrites its field and text, then sends all three current states
 * together. The three String fields are the state shared by the loader, the listeners and the save
 * call, so each save sends whatever the other two fields hold at that moment.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.EmployeeDetail;
import com.evdelin.pysy.data.bean.PushSetInfo;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChangeNotificationFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.cb_one)
    CheckBox cb_one;
    @BindView(R.id.tv_content_one)
    TextView tv_content_one;
    @BindView(R.id.cb_two)
    CheckBox cb_two;
    @BindView(R.id.tv_content_two)
    TextView tv_content_two;
    @BindView(R.id.cb_three)
    CheckBox cb_three;
    @BindView(R.id.tv_content_three)
    TextView tv_content_three;

    /**
     *  消息推送
     */
    private String stateOne;

    /**
     * 微信推送
     */
    private String stateTwo;

    /**
     * 电话通知
     */
    private String stateThree;

    /**
     * Builds the fragment with an empty argument Bundle; nothing is read back from it.
     */
    public static ChangeNotificationFragment newInstance() {
        Bundle args = new Bundle();
        ChangeNotificationFragment fragment = new ChangeNotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_change_notification;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar's navigation icon behaves like the back key.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Loading starts before the listeners below are attached. If its result arrives after
        // them, each box whose checked state changes fires its listener, which also saves all
        // three states.
        loadDate();

        // Each listener maps checked to "1" and unchecked to "0", updates the matching explanation
        // text, then saves. Example: with all three loaded as "1", unticking this box sends "0",
        // "1", "1".
        cb_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    stateOne = "1";
                    tv_content_one.setText("允许APP内收到新的通知消息");
                }else{
                    stateOne = "0";
                    tv_content_one.setText("不接收新的通知消息");
                }
                setCheckBox();
            }
        });

        cb_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    stateTwo = "1";
                    tv_content_two.setText("有新订单等通知消息，推送消息到您绑定的微信上");
                }else{
                    stateTwo = "0";
                    tv_content_two.setText("有新订单等通知消息，不同步推送微信");
                }
                setCheckBox();
            }
        });

        cb_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    stateThree = "1";
                    tv_content_three.setText("如果超过5分钟，有未接的订单，系统自动电话通知");
                }else{
                    stateThree = "0";
                    tv_content_three.setText("不接收系统自动电话订单通知");
                }
                setCheckBox();
            }
        });

    }


    /**
     * Requests the detail for the logged-in employee's id. A null detail leaves the fields, texts
     * and boxes untouched.
     */
    private void loadDate() {
        Disposable disposable = mDataManager.getEmployeeDetail(MyApp.getLoginInfo().getEId())
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<EmployeeDetail>() {
                               @SuppressLint("SetTextI18n")
                               @Override
                               public void accept(@NonNull EmployeeDetail employeeDetail) throws Exception {
                                   if(employeeDetail != null){
                                       PushSetInfo setInfo = employeeDetail.getMessage();

                                       // Only the exact string "1" counts as on; any other value
                                       // sets the field to "0" and shows the off text.
                                       String state_one = setInfo.getJpush();
                                       if(state_one.equals("1")){
                                           stateOne = "1";
                                           tv_content_one.setText("允许APP内收到新的通知消息");
                                       }else{
                                           stateOne = "0";
                                           tv_content_one.setText("不接收新的通知消息");
                                       }

                                       String state_two = setInfo.getWechat();
                                       if(state_two.equals("1")){
                                           stateTwo = "1";
                                           tv_content_two.setText("有新订单等通知消息，推送消息到您绑定的微信上");
                                       }else{
                                           stateTwo = "0";
                                           tv_content_two.setText("有新订单等通知消息，不同步推送微信");
                                       }

                                       String state_three = setInfo.getTel();
                                       if(state_three.equals("1")){
                                           stateThree = "1";
                                           tv_content_three.setText("如果超过5分钟，有未接的订单，系统自动电话通知");
                                       }else{
                                           stateThree = "0";
                                           tv_content_three.setText("不接收系统自动电话订单通知");
                                       }

                                       // The boxes are ticked only after all three fields are set.
                                       // So a listener fired by setChecked re-sends exactly the
                                       // values just loaded, not a mix with stale fields.
                                       setCheckBox(cb_one, state_one);
                                       setCheckBox(cb_two, state_two);
                                       setCheckBox(cb_three, state_three);
                                   }
                               }
                           }
                        , new ComConsumer(this));
        addDisposable(disposable);
    }

    /**
     * Ticks the box only for exactly "1". setChecked fires the box's change listener whenever the
     * checked state actually differs.
     */
    private void setCheckBox(CheckBox cb, String state){
        if(state.equals("1")){
            cb.setChecked(true);
        }else{
            cb.setChecked(false);
        }
    }

    /**
     * Sends the three current state fields in one call. The success value is ignored, and nothing
     * here rolls back the fields or texts, whatever the reply.
     */
    private void setCheckBox(){
        Disposable disposable = mDataManager.setEmployNotificationState(stateOne, stateTwo, stateThree)
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<Success>() {
                               @Override
                               public void accept(@NonNull Success success) throws Exception {

                               }
                           }
                        , new ComConsumer(this, true));
        addDisposable(disposable);
    }

}
