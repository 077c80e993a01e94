/*
 * Runs a form for creating, editing or viewing a shop red-packet promotion. When a PromotionInfo
 * is passed in, it loads the promotion's detail by id and fills every field; otherwise it starts
 * empty. Join conditions, the banner and the explanation text are picked on child fragments pushed
 * over this one. This fragment receives their results as EventBus events, so it is registered from
 * onCreate until onDestroy. Save checks each required field in turn, sends the form through
 * mDataManager.addPromotionOne and, on status 200, posts RefreshMessage and pops the back stack.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.JoinConditionInfo;
import com.evdelin.pysy.data.bean.PhotoInfo;
import com.evdelin.pysy.data.bean.PromotionDetailInfo;
import com.evdelin.pysy.data.bean.PromotionInfo;
import com.evdelin.pysy.data.bean.StageInfo;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseBannerEvent;
import com.evdelin.pysy.event.CommitExplainEvent;
import com.evdelin.pysy.event.JoinConditionEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.TimeUtils;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.DateDialog_GoodsUp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增-编辑店铺红包
 */
public class AddShopRedPacketFragment extends RxFragment {


    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    @BindView(R.id.et_red_packet_price)
    EditText et_red_packet_price;
    @BindView(R.id.et_condition)
    EditText et_condition;
    @BindView(R.id.choose_start_date)
    TextView choose_start_date;
    @BindView(R.id.choose_end_date)
    TextView choose_end_date;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_model)
    EditText et_model;
    @BindView(R.id.tv_join_condition)
    TextView tv_join_condition;
    @BindView(R.id.up_main)
    UpPhotoLayout up_main;//banner图
    @BindView(R.id.tv_choose_banner)
    TextView tv_choose_banner;
    @BindView(R.id.tv_activity_explain)
    TextView tv_activity_explain;
    @BindView(R.id.bottom)
    ButtonBarLayout bottom;

    /**
     * Null means a new promotion; non-null makes onViewCreated request the existing detail by its
     * id.
     */
    private PromotionInfo mPromotionInfo;//活动信息
    /**
     * Only the toolbar title and the bottom bar's visibility read this; the input fields
     * themselves are not locked here.
     */
    private int mState;//0:新增或编辑 1:查看
    private DateDialog_GoodsUp startDateDialog;//开始日期
    private DateDialog_GoodsUp endDateDialog;//结束日期

    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;

    /**
     * Epoch milliseconds; zero means no start chosen yet, which turns off the start-versus-end
     * checks in the end picker. It is set by the start picker or by setDetailData from server
     * seconds.
     */
    private long mStartDate;//开始日期
    /**
     * Epoch milliseconds; zero means no end chosen yet. The end picker may store tonight's end
     * here instead of the picked time.
     */
    private long mEndDate;//结束日期
    /**
     * Handed to HdExplainFragment when it is opened, so that page starts with the current text.
     */
    private String mExplainString="";//活动说明

    /**
     * Empty for a new promotion, or the id from mPromotionInfo when editing; it is always the
     * first argument of addPromotionOne.
     */
    private String mPid="";//待编辑活动id
    /**
     * Sent unchanged as the promotion type on every save; nothing in this class reassigns it.
     */
    private String mPromotionType="62";//优惠活动类型
    /**
     * Type code set either by onJoinConditionEvent or by setDetailData, and sent with the save
     * request; it stays empty until one of them runs.
     */
    private String mLimitNew="";//参加限制类型
    private String mOpen="";//开放类型
    private String mEveryDay=""; //是否每天可以参加一次
    // 毫秒
    private  long cut = 24 * 60 * 60 * 1000;     // 一天的毫秒数


    /**
     * Packs the promotion under "info" and the state under "state"; onViewCreated reads both back,
     * so this factory must be used to create the fragment.
     */
    public static AddShopRedPacketFragment newInstance(PromotionInfo promotionInfo,int state) {
        Bundle b=new Bundle();
        AddShopRedPacketFragment f=new AddShopRedPacketFragment();
        b.putSerializable("info",promotionInfo);
        b.putInt("state",state);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onStart so the fragment keeps getting events while a
        // child fragment is added on top of it; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments set by newInstance; getSerializable returns null for a new
        // promotion.
        mPromotionInfo= (PromotionInfo) getArguments().getSerializable("info");
        mState=getArguments().getInt("state");
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        startDateDialog = DateDialog_GoodsUp.newInstance("开始日期");
        startDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long time) {
                // Rejects a start that lies more than one hour in the past. With now at 10:00,
                // 09:30 passes, but 08:30 is 90 minutes back and is refused.
                long nowTime = new Date().getTime();

                if (time<nowTime&&nowTime-time>60*60*1000) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // Once an end exists, the start must not come after it; with no end yet, any start
                // that passes the first check is kept.
                if (mEndDate != 0) {
                    if (time > mEndDate) {
                        Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                }
                mStartDate=time;
                // The text shows yyyy-MM-dd, while the tag keeps yyyyMMddHHmmss; save sends the
                // tag.
                choose_start_date.setBackground(null);//去除背景
                choose_start_date.setCompoundDrawables(null,null,null,null);
                choose_start_date.setText(getUtil().formatTime2String(time, "yyyy-MM-dd"));
                choose_start_date.setTag(getUtil().formatTime2String(time, "yyyyMMddHHmmss"));
            }
        });
        endDateDialog = DateDialog_GoodsUp.newInstance("截止日期");
        endDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long time) {
                long nowTime=new Date().getTime();
                // Both tests are always evaluated (non-short-circuit |). Refused: an end more than
                // a day before now, or more than a day before the start.
                if ((nowTime-time>cut)|(mStartDate-time>cut)) {
                    Snackbar.make(tb, "请选择正确的截止日期", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (mStartDate != 0) {
                    if (mStartDate > time) {
                        Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                }
                // An end date picked within the past day is moved to tonight's end; the shown
                // text still uses the picked time.
                if (nowTime>time&&nowTime-time<=cut) {
                    mEndDate = TimeUtils.getTodayNight(new Date());
                    // The tag follows the adjusted mEndDate, so save sends tonight's end even
                    // though the label shows the picked day.
                    choose_end_date.setTag(getUtil().formatTime2String(mEndDate, "yyyyMMddHHmmss"));
                }else {
                    mEndDate = time;
                    choose_end_date.setTag(getUtil().formatTime2String(time, "yyyyMMddHHmmss"));
                }

                choose_end_date.setBackground(null);//去除背景
                choose_end_date.setCompoundDrawables(null,null,null,null);
                choose_end_date.setText(getUtil().formatTime2String(time, "yyyy-MM-dd"));

            }
        });
        // upImage hands these two helpers to the banner layout, so both must be built before that
        // call.
        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());
        upImage(up_main, new CropActivity.CropInfo(900, 300, 100 * 1024));

        // Only an existing promotion triggers a detail request; the title reflects whether mState
        // is 0 (edit) or not (view).
        if (mPromotionInfo!=null) {
            if (mState==0) {
                tb.setTitle("编辑店铺红包");
            }else {
                tb.setTitle("查看店铺红包");
            }
            mPid=mPromotionInfo.getpId();
            requestPromotionDetail(mPid);
        }else {
            tb.setTitle("新增店铺红包");
        }
        // Any state other than 0 hides the bottom bar.
        if (mState==0) {
            bottom.setVisibility(View.VISIBLE);
        }else {
            bottom.setVisibility(View.GONE);
        }
    }
    /*-----------------UI-------------*/
    @Override
    public int layoutResId() {
        return R.layout.fragment_add_shop_red_packet;
    }

    /**
     * One handler for all clickable items; the view id picks the action.
     */
    @OnClick({R.id.choose_start_date,R.id.choose_end_date,R.id.tv_join_condition,R.id.tv_choose_banner,R.id.tv_activity_explain,R.id.btn_save})
    void click(View v){
        switch (v.getId()){
            case R.id.choose_start_date://开始日期
                // Skipped silently when the fragment is not attached, because getFragmentManager()
                // returns null then.
                if (getFragmentManager() != null) {
                    startDateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.choose_end_date://截止日期
                if (getFragmentManager() != null) {
                    endDateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.tv_join_condition://参加条件
                if (getBVActivity()!=null) {
                    // Each child page is added over R.id.content and put on the back stack, so
                    // going back returns to this form with its fields intact. Results arrive
                    // through the @Subscribe methods below.
                    getBVActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content,JoinConditionFragment.newInstance(mLimitNew,mOpen,mEveryDay))
                            .addToBackStack(JoinConditionFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.tv_choose_banner:
                if (getBVActivity()!=null) {
                    //跳转到选择banner页
                    getBVActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, ChooseBannerFragment.newInstance())
                            .addToBackStack(ChooseBannerFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.tv_activity_explain://活动说明
                if (getBVActivity()!=null) {
                    //跳转到活动说明页
                    getBVActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, HdExplainFragment.newInstance(mExplainString))
                            .addToBackStack(HdExplainFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.btn_save:
                //保存
                if (TextUtils.isEmpty(et_activity_name.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动名称", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_red_packet_price.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写红包面额", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_condition.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写使用条件", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(choose_start_date.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择活动开始时间", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(choose_end_date.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择活动结束时间", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写发行量", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_model.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写红包有效期", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_join_condition.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择参加条件", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The banner is only checked when the layout has an UpInfo; if it has none, the
                // save goes ahead and sends an empty banner value.
                if (up_main.getUpInfo()!=null) {
                    if (TextUtils.isEmpty(up_main.getUpInfo().getTmp_name())) {
                        Snackbar.make(tb, "尚未选择活动Banner图", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                }

                if (TextUtils.isEmpty(tv_activity_explain.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动说明", Snackbar.LENGTH_LONG).show();
                    return;
                }
                //可以提交
                addDisposable(mDataManager.addPromotionOne(mPid,mPromotionType,et_activity_name.getText().toString().trim(),
                        et_red_packet_price.getText().toString().trim(),
                        et_condition.getText().toString().trim(),
                        (String) choose_start_date.getTag(),
                        (String) choose_end_date.getTag(),
                        et_num.getText().toString().trim(),
                        et_model.getText().toString().trim(),
                        mLimitNew,
                        mOpen,
                        mEveryDay,
                        tv_activity_explain.getText().toString().trim(),
                        up_main.getUpInfo()!=null?up_main.getUpInfo().getTmp_name():"",
                        null)
                        .compose(RxUtils.<BaseEntity>ioToMain(this, true))
                        .subscribe(new Consumer<BaseEntity>() {
                            @Override
                            public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                                // Status 200 counts as success. It notifies refresh listeners and
                                // leaves the page. Any other status shows the server's message,
                                // and the form stays open.
                                if (baseEntity.getStatus()==200) {
                                    Snackbar.make(tb, "添加成功", Snackbar.LENGTH_LONG).show();
                                    EventBus.getDefault().post(new RefreshMessage());
                                    getBVActivity().getSupportFragmentManager().popBackStack();
                                }else {
                                    Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                                }
                            }
                        }, new ComConsumer(this,true)));
             break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinConditionEvent(JoinConditionEvent event){
        // Each of the three parts may be null. A null part keeps its previous type code but gets
        // an empty text line. The label is always three lines joined by "\n". For example, only
        // "open" set gives "\n<open text>\n".
        StringBuilder stringBuilder=new StringBuilder();
        JoinConditionInfo conditionInfo = event.getLimitNew();

        String limitNewStr="";
        String openStr="";
        String everyDayStr="";
        if (conditionInfo!=null) {
            mLimitNew=conditionInfo.getType();
            limitNewStr=conditionInfo.getText();
        }
        conditionInfo = event.getOpen();
        if (conditionInfo!=null) {
            mOpen=conditionInfo.getType();
            openStr=conditionInfo.getText();
        }
        conditionInfo = event.getEveryDay();
        if (conditionInfo!=null) {
            mEveryDay=conditionInfo.getType();
            everyDayStr=conditionInfo.getText();
        }
        stringBuilder.append(limitNewStr).append("\n")
                .append(openStr).append("\n")
                .append(everyDayStr);
        tv_join_condition.setText(stringBuilder.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBannerEvent(ChooseBannerEvent event){
        // A null photo is ignored. Otherwise the chosen photo's id becomes the UpInfo tmp_name,
        // which save sends as the banner value.
        PhotoInfo photoInfo=event.getPhotoInfo();
        if (photoInfo!=null) {
            GlideUtils.display(up_main.getIv(),RxUtils.getPhotourl(photoInfo.getPhotUrl()));
            UpInfo upInfo=new UpInfo();
            upInfo.setTmp_name(photoInfo.getId());
            up_main.setUpInfo(upInfo);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExplainEvent(CommitExplainEvent event){
        // The stored explanation is replaced even when empty, but the label only changes for
        // non-empty text. An empty result leaves the old label, which save still reads.
        mExplainString=event.getExplain();
        if (!TextUtils.isEmpty(mExplainString)) {
            tv_activity_explain.setText(mExplainString);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    private void upImage(UpPhotoLayout view, CropActivity.CropInfo cropInfo) {
        // The returned disposable is tracked with the fragment's other subscriptions.
        addDisposable(view.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    /*设置详情数据*/
    private void setDetailData(PromotionDetailInfo promotionDetail) {
        et_activity_name.setText(promotionDetail.getName());
        et_red_packet_price.setText(promotionDetail.getMoney());
        et_condition.setText(promotionDetail.getConditional());

        // The server gives seconds and the pickers use milliseconds. For example, 86,400 s becomes
        // 86,400,000 ms. Setting these also turns on the start/end checks in both pickers.
        mStartDate=promotionDetail.getsDate()*1000L;
        String begin = getUtil().formatTime2String(mStartDate, "yyyy-MM-dd");
        String s_date = getUtil().formatTime2String(mStartDate, "yyyyMMddHHmmss");
        choose_start_date.setText(begin);
        choose_start_date.setTag(s_date);
        choose_start_date.setBackground(null);
        choose_start_date.setCompoundDrawables(null,null,null,null);

        mEndDate=promotionDetail.geteDate()*1000L;
        String et_end = getUtil().formatTime2String(mEndDate, "yyyy-MM-dd");
        String e_date = getUtil().formatTime2String(mEndDate, "yyyyMMddHHmmss");
        choose_end_date.setText(et_end);
        choose_end_date.setTag(e_date);
        choose_end_date.setBackground(null);
        choose_end_date.setCompoundDrawables(null,null,null,null);

        // Only the first stage's amount fills the circulation field; an empty list or a blank
        // amount leaves it unchanged.
        List<StageInfo> stage_list = promotionDetail.getStage_list();
        if (!ListUtils.isEmpty(stage_list)) {
            StageInfo stageInfo = stage_list.get(0);
            if (stageInfo!=null) {
                if (!TextUtils.isEmpty(stageInfo.getAmount())) {
                    et_num.setText(stageInfo.getAmount());
                }
            }
        }

        et_model.setText(promotionDetail.getValidity());

        String limitNewStr="";
        String openStr="";
        String everyDayStr="";

        // equals is called on the returned value, so store, is_open and is_every_day must be
        // non-null here. Codes other than "0" or "1" produce an empty line in the label.
        mLimitNew=promotionDetail.getStore();
        if (mLimitNew.equals("0")) {
            limitNewStr="不限新老用户，均可以参加本活动";
        }else if (mLimitNew.equals("1")) {
            limitNewStr="仅限新用户参加";
        }
        mOpen=promotionDetail.getIs_open();
        if (mOpen.equals("0")) {
            openStr="仅供分享";
        }else if (mOpen.equals("1")) {
            openStr="用户可以在店铺首页及app领券中心领取";
        }
        mEveryDay=promotionDetail.getIs_every_day();
        if (mEveryDay.equals("0")) {
            everyDayStr="活动期间只能参加一次";
        }else if (mEveryDay.equals("1")) {
            everyDayStr="活动期间每天都能参加一次";
        }
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(limitNewStr).append("\n")
        .append(openStr).append("\n")
        .append(everyDayStr);
        tv_join_condition.setText(stringBuilder.toString());

        // The server's photo value is stored as tmp_name. An unchanged banner therefore passes the
        // save check and is sent back as-is.
        if (!isEmpty(promotionDetail.getPhoto())) {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(promotionDetail.getPhoto()));
            UpInfo upInfo=new UpInfo();
            //这里存img
            upInfo.setTmp_name(promotionDetail.getPhoto());
            up_main.setUpInfo(upInfo);
        }

        // Kept in mExplainString as well as the label, so the explanation page opens with the
        // loaded text.
        mExplainString=promotionDetail.getText();
        tv_activity_explain.setText(mExplainString);
    }
    /*****
     * -----------------数据-------------
     **/
    private void requestPromotionDetail(String pId) {
        // Fetches the detail for this id and hands it to setDetailData; failures go to ComConsumer
        // and the form stays as it was.
        addDisposable(mDataManager.getPromotionDetail(pId, "3").compose(RxUtils.<PromotionDetailInfo>ioToMain()).subscribe(new Consumer<PromotionDetailInfo>() {
            @Override
            public void accept(@NonNull PromotionDetailInfo promotionDetail) throws Exception {
                setDetailData(promotionDetail);
            }
        }, new ComConsumer(this)));
    }

}
