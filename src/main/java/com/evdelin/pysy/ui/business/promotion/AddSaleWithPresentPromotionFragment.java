/*
 * Builds the screen for creating, editing or viewing a buy-and-get-gift promotion, and sends it to
 * the server. The fragment is created through newInstance. onViewCreated reads the arguments, sets
 * up the two counters and two date dialogs, and, when a promotion is passed in, fetches its detail
 * and fills the form through setDetailData. Goods, gifts, join conditions, banner and explanation
 * are picked in other fragments added on top of this one, which send their results back as
 * EventBus events to the @Subscribe handlers. Those handlers and the dialogs write into shared
 * fields and view tags, which the save branch of click checks and submits in one request.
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

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.CombinedPackageInfo;
import com.evdelin.pysy.data.bean.JoinConditionInfo;
import com.evdelin.pysy.data.bean.PhotoInfo;
import com.evdelin.pysy.data.bean.PromotionDetailInfo;
import com.evdelin.pysy.data.bean.PromotionInfo;
import com.evdelin.pysy.data.bean.ServiceProduct;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseBannerEvent;
import com.evdelin.pysy.event.CommitExplainEvent;
import com.evdelin.pysy.event.JoinConditionEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.event.SelectGiftEvent;
import com.evdelin.pysy.event.SelectGoodEvent;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.CountLayout;
import com.evdelin.pysy.weight.TimeUtils;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.DateDialog_GoodsUp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on RxFragment for mDataManager, getUtil, getBVActivity and addDisposable. Form state is
 * kept only in fields and views; none of it is written to a saved-instance bundle here.
 */
public class AddSaleWithPresentPromotionFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.up_main)
    UpPhotoLayout up_main;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    @BindView(R.id.tv_choose_good)
    TextView tv_choose_good;
    @BindView(R.id.change_buy_num)
    CountLayout change_buy_num;
    @BindView(R.id.tv_choose_present)
    TextView tv_choose_present;
    @BindView(R.id.change_give_num)
    CountLayout change_give_num;
    @BindView(R.id.et_give_num)
    EditText et_give_num;
    @BindView(R.id.choose_start_date)
    TextView choose_start_date;
    @BindView(R.id.choose_end_date)
    TextView choose_end_date;
    @BindView(R.id.tv_join_condition)
    TextView tv_join_condition;
    @BindView(R.id.tv_choose_banner)
    TextView tv_choose_banner;
    @BindView(R.id.tv_activity_explain)
    TextView tv_activity_explain;
    @BindView(R.id.bottom)
    ButtonBarLayout bottom;
    private RxPhoto rxPhoto;
    private RxPermissions rxPermissions;
    /**
     * Holds the ids of the bought good. The save request sends only the first entry, so
     * mGoodIds.get(0) needs at least one id whenever the good label passes validation.
     */
    private List<String> mGoodIds = new ArrayList<>();
    /**
     * Holds the price of the last good seen, whether it came from the loaded detail or from a
     * selection event.
     */
    private String mGoodPrice = "";
    /**
     * Mirrors the buy counter through its change callback. The save request reads the counter
     * directly, not this field.
     */
    private int mBuyAmount = 0;
    /**
     * Holds the gift ids passed to the gift picker so it can show the current selection. It is
     * cleared and refilled together with mServiceGiftList.
     */
    private List<String> mGiftIds = new ArrayList<>();
    /**
     * Holds the full gift products sent with the save request. In edit mode they are rebuilt from
     * the detail's type "2" entries.
     */
    private List<ServiceProduct> mServiceGiftList = new ArrayList<>();
    private int mGiftAmount = 0;
    private DateDialog_GoodsUp startDateDialog, endDateDialog;
    /**
     * mStartDate and mEndDate are epoch milliseconds, and 0 means not chosen yet. cut is one day:
     * 24*60*60*1000 = 86,400,000 ms, with the cast to long made before the multiplication.
     */
    private long mStartDate, mEndDate, cut = (long) 24 * 60 * 60 * 1000;
    private String mExplainString = "";
    /**
     * Stays empty for a new promotion. It is set from the passed PromotionInfo when one exists,
     * and is sent as the first save argument.
     */
    private String mPid = "";
    private String mPromotionType = "25";
    /**
     * Holds the new-user condition code. setDetailData and the join-condition event treat "0" as
     * no restriction and "1" as new users only.
     */
    private String mLimitNew = "";
    /**
     * Holds the participation code: "0" means once per promotion period, and "1" means once per
     * day.
     */
    private String mEveryDay = "";
    private PromotionInfo mPromotionInfo;
    //0表示修改
    private int mState;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Data
     * arrives through newInstance arguments instead.
     */
    public AddSaleWithPresentPromotionFragment() {
    }

    /**
     * Packs the promotion, which may be null for a new one, and the state into arguments.
     * onViewCreated reads them back under the same "info" and "state" keys.
     */
    public static AddSaleWithPresentPromotionFragment newInstance(PromotionInfo info, int state) {
        Bundle args = new Bundle();
        AddSaleWithPresentPromotionFragment f = new AddSaleWithPresentPromotionFragment();
        args.putSerializable("info", info);
        args.putInt("state", state);
        f.setArguments(args);
        return f;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_add_sale_with_present_promotion;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. The fragment therefore keeps receiving
        // picker results while picker fragments are added on top of it and its view stays alive.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null info means create mode. A non-null info triggers the detail request further down.
        mPromotionInfo = (PromotionInfo) getArguments().getSerializable("info");
        mState = getArguments().getInt("state");
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both counters start at 1 and cannot go below 1. The matching fields start at 0 and
        // change only when a counter reports a change.
        change_buy_num.setMinCount(1);
        change_buy_num.setCountText(1);
        change_give_num.setMinCount(1);
        change_give_num.setCountText(1);
        change_buy_num.setCannotChange(false);
        change_give_num.setCannotChange(false);
        change_buy_num.setCountChange(new CountLayout.CountChange() {
            @Override
            public void change(int count) {
                mBuyAmount = count;
            }
        });
        change_give_num.setCountChange(new CountLayout.CountChange() {
            @Override
            public void change(int count) {
                mGiftAmount = count;
            }
        });
        //初始化时间选择
        startDateDialog = DateDialog_GoodsUp.newInstance("开始日期");
        // Accepts a start time only if it is at most one hour in the past and not after a chosen
        // end.
        startDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long timeInMillis) {
                Date date = new Date();
                // Example: with the current time at 10:30, a pick of 10:00 is 30 minutes earlier
                // and is accepted. A pick 24 hours earlier exceeds 60*60*1000 ms and is rejected.
                if (timeInMillis < date.getTime()) {
                    long todayBegin = date.getTime() - timeInMillis;
                    if (todayBegin > (long) 60 * 60 * 1000) {
                        Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                }
                // When no end has been chosen, mEndDate is 0 and this check is skipped.
                if (mEndDate != 0) {
                    if (timeInMillis > mEndDate) {
                        Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                }
                mStartDate = timeInMillis;
                // Removing the background and drawables switches the field from its empty look to
                // a filled one. setDetailData does the same.
                choose_start_date.setBackground(null);
                choose_start_date.setCompoundDrawables(null, null, null, null);
                choose_start_date.setText(getUtil().formatTime2String(timeInMillis, "yyyy-MM-dd"));
                // The tag holds the full yyyyMMddHHmmss string that the save request sends. The
                // visible text shows only the day.
                choose_start_date.setTag(getUtil().formatTime2String(timeInMillis, "yyyyMMddHHmmss"));
            }
        });
        endDateDialog = DateDialog_GoodsUp.newInstance("截止日期");
        endDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long timeInMillis) {
                Date date = new Date();
                // This is how far the pick lies before now; it is negative for future picks.
                long todayBegin = date.getTime() - timeInMillis;
                // Either condition rejects the pick: the end is more than a day before the start,
                // or more than a day before now. Both operands are evaluated because `|` is used.
                // With mStartDate still 0, the first operand is negative and never triggers.
                if ((mStartDate - timeInMillis > cut) | (todayBegin > cut)) {
                    Snackbar.make(tb, "请选择正确的截止日期", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // This catches ends that fall within one day before the start, which the first
                // check lets through. Example: a start at day D 12:00 and an end at D 06:00 differ
                // by 6 hours, so they pass the first check and are rejected here.
                if (mStartDate != 0) {
                    if (mStartDate > timeInMillis) {
                        Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                }
                // A pick earlier than now but no more than a day old is stored as the value
                // TimeUtils.getTodayNight returns for the current date. Any later pick is stored
                // as picked.
                if (date.getTime() > timeInMillis && todayBegin <= cut) {
                    mEndDate = TimeUtils.getTodayNight(new Date());
                    choose_end_date.setTag(getUtil().formatTime2String(mEndDate, "yyyyMMddHHmmss"));
                } else {
                    mEndDate = timeInMillis;
                    choose_end_date.setTag(getUtil().formatTime2String(timeInMillis, "yyyyMMddHHmmss"));
                }
                choose_end_date.setBackground(null);
                choose_end_date.setCompoundDrawables(null, null, null, null);
                // The label is formatted from the picked time, even when the stored mEndDate and
                // tag were replaced by getTodayNight.
                choose_end_date.setText(getUtil().formatTime2String(timeInMillis, "yyyy-MM-dd"));
            }
        });
        // Both objects are created before upImage because they are passed into the banner layout's
        // upload flow.
        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());
        upImage(up_main, new CropActivity.CropInfo(900, 300, 100 * 1024));
        // The title depends on both inputs: state 0 with a promotion is edit, any other state with
        // a promotion is view, and no promotion is create.
        if (null != mPromotionInfo) {
            if (mState == 0) {
                tb.setTitle("编辑买赠促销");
            } else {
                tb.setTitle("查看买赠促销");
            }
            mPid = mPromotionInfo.getpId();
            requestPromotionDetail(mPid);
        } else {
            tb.setTitle("新增买赠促销");
        }
        // Only state 0 shows the bottom bar holding the save button. Any other state hides it,
        // leaving the form read-only in practice.
        if (mState == 0) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the crop settings and permission and photo helpers to the layout. The returned
     * subscription is tracked by addDisposable so it ends with the fragment.
     */
    private void upImage(UpPhotoLayout layout, CropActivity.CropInfo cropInfo) {
        addDisposable(layout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }


    /**
     * Loads the promotion detail on an IO thread and delivers it on the main thread to
     * setDetailData. Errors go to ComConsumer.
     */
    private void requestPromotionDetail(String pid) {
        addDisposable(mDataManager.getPromotionDetail(pid, "259")
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<PromotionDetailInfo>() {
                    @Override
                    public void accept(@NonNull PromotionDetailInfo promotionDetailInfo) throws Exception {
                        setDetailData(promotionDetailInfo);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Fills every form field from the server detail and resets the id and gift lists first, so a
     * repeated load does not duplicate entries.
     */
    private void setDetailData(PromotionDetailInfo promotionDetailInfo) {
        //设置名字
        et_activity_name.setText(promotionDetailInfo.getName());
        //设置商品
        mGoodIds.clear();
        mGiftIds.clear();
        mServiceGiftList.clear();
        // One list holds both sides of the offer, told apart by plType: "1" entries are the bought
        // good and "2" entries are gifts. Entries of any other type are ignored.
        List<CombinedPackageInfo> giftList = promotionDetailInfo.getList();
        if (!ListUtils.isEmpty(giftList)) {
            String gifts = "";
            for (int i = 0; i < giftList.size(); i++) {
                CombinedPackageInfo giftInfo = giftList.get(i);
                if (giftInfo.getPlType().equals("1")) {
                    if (!TextUtils.isEmpty(giftInfo.getgAmount())) {
                        // The counter is updated only when the amount is non-empty; otherwise it
                        // keeps its current value.
                        mBuyAmount = Integer.parseInt(giftInfo.getgAmount());
                        change_buy_num.setCountText(mBuyAmount);
                    }
                    mGoodIds.add(giftInfo.getgId());
                    // With several type "1" entries, every id is kept but the price and label come
                    // from the last one.
                    mGoodPrice = giftInfo.getgPrice();
                    tv_choose_good.setText(giftInfo.getgName());
                } else if (giftInfo.getPlType().equals("2")) {
                    if (!TextUtils.isEmpty(giftInfo.getgAmount())) {
                        mGiftAmount = Integer.parseInt(giftInfo.getgAmount());
                        change_give_num.setCountText(mGiftAmount);
                    }
                    // The gift stock is written into the editable field each time a gift entry is
                    // read, so the last gift's stock is the one shown.
                    et_give_num.setText(giftInfo.getStock());
                    mGiftIds.add(giftInfo.getgId());
                    ServiceProduct serviceProduct = new ServiceProduct();
                    serviceProduct.setGi_id(giftInfo.getgId());
                    serviceProduct.setGi_name(giftInfo.getgName());
                    serviceProduct.setGi_shortname(giftInfo.getGsName());
                    // The gift is rebuilt as a ServiceProduct in the same shape the gift picker
                    // sends. fi_id is taken from the logged-in user instead of the detail.
                    serviceProduct.setFi_id(MyApp.getLoginInfo().getId());
                    serviceProduct.setGt_id(giftInfo.gettId());
                    serviceProduct.setGi_model(giftInfo.getgModel());
                    serviceProduct.setGi_unit(giftInfo.getgUnit());
                    serviceProduct.setGi_price(giftInfo.getgPrice());
                    serviceProduct.setPhotoUrl(giftInfo.getgPhoto());
                    mServiceGiftList.add(serviceProduct);
                    gifts = gifts + giftInfo.getgName() + "、";
                }
            }
            // Names are collected as "A、B、". Dropping the last character gives "A、B".
            if (gifts.endsWith("、")) {
                tv_choose_present.setText(gifts.substring(0, gifts.length() - 1));
            } else {
                tv_choose_present.setText(gifts);
            }
        } else {
            tv_choose_present.setText("");
        }
        //设置时间
        String sDateName;
        String sDateTime;
        // The server dates are multiplied by 1000, which turns seconds into the milliseconds used
        // by the dialogs and formatter.
        sDateName = getUtil().formatTime2String(promotionDetailInfo.getsDate() * 1000L, "yyyy-MM-dd");
        sDateTime = getUtil().formatTime2String(promotionDetailInfo.getsDate() * 1000L, "yyyyMMddHHmmss");
        mStartDate = promotionDetailInfo.getsDate() * 1000L;

        choose_start_date.setText(sDateName);
        choose_start_date.setTag(sDateTime);
        choose_start_date.setBackground(null);
        choose_start_date.setCompoundDrawables(null, null, null, null);
        String eDateName;
        String eDateTime;
        eDateName = getUtil().formatTime2String(promotionDetailInfo.geteDate() * 1000L, "yyyy-MM-dd");
        eDateTime = getUtil().formatTime2String(promotionDetailInfo.geteDate() * 1000L, "yyyyMMddHHmmss");
        mEndDate = promotionDetailInfo.geteDate() * 1000L;

        choose_end_date.setText(eDateName);
        choose_end_date.setTag(eDateTime);
        choose_end_date.setBackground(null);
        choose_end_date.setCompoundDrawables(null, null, null, null);
        //设置参与条件
        mLimitNew = promotionDetailInfo.getStore();
        String newUserCondition = "";
        if (mLimitNew.equals("0")) {
            newUserCondition = "不限新老用户，均可以参加本活动";
        } else if (mLimitNew.equals("1")) {
            newUserCondition = "仅限新用户参加";
        }
        String joinCondition = "";
        mEveryDay = promotionDetailInfo.getIs_every_day();
        if (mEveryDay.equals("0")) {
            joinCondition = "活动期间只能参加一次";
        } else if (mEveryDay.equals("1")) {
            joinCondition = "活动期间每天都能参加一次";
        }
        // The two condition sentences are shown on two lines. With both codes unknown, the label
        // holds only a newline, which trims to empty and fails the save check.
        joinCondition = newUserCondition + "\n" + joinCondition;
        tv_join_condition.setText(joinCondition);
        //设置照片
        if (!isEmpty(promotionDetailInfo.getPhoto())) {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(promotionDetailInfo.getPhoto()));
            UpInfo upInfo = new UpInfo();
            // The stored photo path becomes the UpInfo tmp_name, which is what the save request
            // sends for the banner.
            upInfo.setTmp_name(promotionDetailInfo.getPhoto());
            up_main.setUpInfo(upInfo);
        }
        //设置文字
        mExplainString = promotionDetailInfo.getText();
        tv_activity_explain.setText(mExplainString);
    }

    /**
     * The picker branches add fragments over R.id.content with add, not replace, and put them on
     * the back stack. This fragment and its views stay alive underneath to receive their events.
     */
    @OnClick({R.id.choose_start_date, R.id.btn_save, R.id.choose_end_date, R.id.tv_join_condition,
            R.id.tv_choose_banner, R.id.tv_activity_explain, R.id.tv_choose_good, R.id.tv_choose_present})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_present:
                // Passes the current gift ids so the picker can mark them. Its result comes back
                // as a SelectGiftEvent.
                getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content,
                        GoodsDiscountLibraryFragment.newInstance(mGiftIds, "1", "1"))
                        .addToBackStack(GoodsDiscountLibraryFragment.class.getSimpleName()).commit();
                break;
            case R.id.tv_choose_good:
                // Hides the keyboard before the name field is covered by the goods picker. Its
                // result comes back as a SelectGoodEvent.
                getUtil().hideSoftInput(et_activity_name);
                getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content,
                        GoodsDiscountLibraryFragment.newInstance(mGoodIds, "1"))
                        .addToBackStack(GoodsDiscountLibraryFragment.class.getSimpleName()).commit();
                break;
            case R.id.choose_start_date:
                // The dialogs can only be shown while the fragment is attached to a
                // FragmentManager.
                if (getFragmentManager() != null) {
                    startDateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.choose_end_date:
                if (getFragmentManager() != null) {
                    endDateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.tv_join_condition:
                if (getBVActivity() != null) {
                    // Passes the current condition codes so the condition screen can start from
                    // them. Its result comes back as a JoinConditionEvent.
                    getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content,
                            JoinConditionFragment.newInstance("1", mLimitNew, "", mEveryDay))
                            .addToBackStack(JoinConditionFragment.class.getSimpleName()).commit();
                }
                break;
            case R.id.tv_choose_banner:
                if (getBVActivity() != null) {
                    getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content,
                            ChooseBannerFragment.newInstance())
                            .addToBackStack(ChooseBannerFragment.class.getSimpleName()).commit();
                }
                break;
            case R.id.tv_activity_explain:
                if (getBVActivity() != null) {
                    getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content,
                            HdExplainFragment.newInstance(mExplainString))
                            .addToBackStack(HdExplainFragment.class.getSimpleName()).commit();
                }
                break;

            case R.id.btn_save:
                // Checks run in form order, and the first failure shows its message and stops the
                // save. Most checks test label text rather than the backing fields.
                if (TextUtils.isEmpty(et_activity_name.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动名称", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_choose_good.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择活动商品", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Unlike the other checks, these two read the counters directly, not the text
                // fields.
                if (change_buy_num.getCount() == 0) {
                    Snackbar.make(tb, "尚未选择购买数量", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_choose_present.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择赠品商品", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (change_give_num.getCount() == 0) {
                    Snackbar.make(tb, "尚未选择赠送数量", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_give_num.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未输入赠品库存数量", Snackbar.LENGTH_LONG).show();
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
                if (TextUtils.isEmpty(tv_join_condition.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择参加条件", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Only an UpInfo that exists with an empty tmp_name blocks saving. A null UpInfo
                // passes, and an empty banner name is then sent below.
                if (up_main.getUpInfo() != null && TextUtils.isEmpty(up_main.getUpInfo().getTmp_name())) {
                    Snackbar.make(tb, "尚未选择活动Banner图", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_activity_explain.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动说明", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The dates are sent from the view tags, not the visible text, and the gift
                // products and gift count travel as separate arguments. The same call serves both
                // create and edit, told apart by mPid.
                addDisposable(mDataManager.addPromotionTwo(mPid, mPromotionType, et_activity_name.getText().toString().trim(),
                        mGoodIds.get(0), mGoodPrice, String.valueOf(change_buy_num.getCount()),
                        "0", "", (String) choose_start_date.getTag(), (String) choose_end_date.getTag(),
                        mLimitNew, "", mEveryDay, tv_activity_explain.getText().toString().trim(),
                        up_main.getUpInfo() != null ? up_main.getUpInfo().getTmp_name() : "", et_give_num.getText().toString().trim()
                        , mServiceGiftList, change_give_num.getCount())
                        .compose(RxUtils.ioToMain(this, true))
                        .subscribe(new Consumer<BaseEntity>() {
                            @Override
                            public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                                // Status 200 counts as success. The RefreshMessage lets other
                                // subscribers reload, and popping the back stack closes this form.
                                // Any other status shows the server message.
                                if (baseEntity.getStatus() == 200) {
                                    Snackbar.make(tb, "添加成功", Snackbar.LENGTH_LONG).show();
                                    EventBus.getDefault().post(new RefreshMessage());
                                    getBVActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                                }
                            }
                        }, new ComConsumer(this, true)));
                break;
        }
    }


    /**
     * Handles the goods picker result on the main thread, so it can update views. An empty list
     * clears both the ids and the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGoodEvent(SelectGoodEvent selectGoodEvent) {
        mGoodIds.clear();
        if (!ListUtils.isEmpty(selectGoodEvent.getInfoList())) {
            String goodsInfoList = "";
            for (ServiceProduct serviceProduct : selectGoodEvent.getInfoList()) {
                mGoodPrice = serviceProduct.getGi_price();
                mGoodIds.add(serviceProduct.getGi_id());
                goodsInfoList = goodsInfoList + serviceProduct.getGi_name() + "、";
            }
            if (goodsInfoList.endsWith("、")) {
                tv_choose_good.setText(goodsInfoList.substring(0, goodsInfoList.length() - 1));
            } else {
                tv_choose_good.setText(goodsInfoList);
            }
        } else {
            tv_choose_good.setText("");
        }
    }

    /**
     * Replaces the gift selection wholesale. The products go to mServiceGiftList for saving, and
     * their ids go to mGiftIds for the next picker launch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGiftEvent(SelectGiftEvent selectGiftEvent) {
        mGiftIds.clear();
        mServiceGiftList.clear();
        if (!ListUtils.isEmpty(selectGiftEvent.getInfoList())) {
            mServiceGiftList.addAll(selectGiftEvent.getInfoList());
            String gifts = "";
            for (ServiceProduct gift : selectGiftEvent.getInfoList()) {
                mGiftIds.add(gift.getGi_id());
                gifts = gifts + gift.getGi_name() + "、";
            }
            if (gifts.endsWith("、")) {
                tv_choose_present.setText(gifts.substring(0, gifts.length() - 1));
            } else {
                tv_choose_present.setText(gifts);
            }
        } else {
            tv_choose_present.setText("");
        }

    }

    /**
     * A missing half of the event keeps its old code but clears its text. The label then shows
     * just the other sentence around the newline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinConditionEvent(JoinConditionEvent joinConditionEvent) {
        String newUserCondition = "";
        String joinCondition = "";
        JoinConditionInfo joinConditionInfo = joinConditionEvent.getLimitNew();
        if (joinConditionInfo != null) {
            mLimitNew = joinConditionInfo.getType();//0表示不限制   1表示限制新用户
            newUserCondition = joinConditionInfo.getText();
        }
        joinConditionInfo = joinConditionEvent.getEveryDay();
        if (joinConditionInfo != null) {
            mEveryDay = joinConditionInfo.getType();// 0表示活动期间只能参加一次   1表示活动期间每天都能参加
            joinCondition = joinConditionInfo.getText();
        }
        joinCondition = newUserCondition + "\n" + joinCondition;
        tv_join_condition.setText(joinCondition);
    }

    /**
     * Shows the chosen banner and stores the photo id, not its URL, as tmp_name, so the save
     * request sends the id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBannerEvent(ChooseBannerEvent chooseBannerEvent) {
        PhotoInfo photoInfo = chooseBannerEvent.getPhotoInfo();
        if (photoInfo != null) {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(photoInfo.getPhotUrl()));
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(photoInfo.getId());
            up_main.setUpInfo(upInfo);
        }
    }

    /**
     * An empty explanation still overwrites mExplainString, but the label keeps its previous text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExplainEvent(CommitExplainEvent commitExplainEvent) {
        mExplainString = commitExplainEvent.getExplain();
        if (!TextUtils.isEmpty(mExplainString)) {
            tv_activity_explain.setText(mExplainString);
        }
    }


    /**
     * Unregisters to balance the registration in onCreate, so the bus stops delivering events to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
