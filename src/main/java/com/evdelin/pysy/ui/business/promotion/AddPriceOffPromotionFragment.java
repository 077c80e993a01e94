/*
 * Screen for creating, editing or viewing a goods price-drop promotion. It reads an optional
 * PromotionInfo and a state from its arguments, and when a promotion is given it loads that
 * promotion's detail into the form. Pickers for goods, join conditions, banner and explanation are
 * pushed onto the activity back stack, and their results return as EventBus events that update
 * both fields and views. Save validates the form in a fixed order, posts it with addPromotionTwo,
 * and on status 200 broadcasts RefreshMessage and pops the screen.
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
import com.evdelin.pysy.event.SelectGoodEvent;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增商品降价活动
 */
public class AddPriceOffPromotionFragment extends RxFragment {

    @BindView(R.id.et_activity_name)
    EditText et_activity_name;

    @BindView(R.id.tv_choose_good)
    TextView tv_choose_good;

    /**
     * Ids of the chosen goods, refilled on each goods selection or detail load. It is passed to
     * the goods picker as the current selection, and save sends only its first entry.
     */
    private List<String> mGoodIds = new ArrayList<>();

    @BindView(R.id.et_red_packet_price)
    EditText et_red_packet_price;

    @BindView(R.id.choose_start_date)
    TextView choose_start_date;

    @BindView(R.id.choose_end_date)
    TextView choose_end_date;

    private DateDialog_GoodsUp startDateDialog;
    private DateDialog_GoodsUp endDateDialog;

    /**
     * Millisecond timestamps of the accepted dates. A value of 0 means the date is not chosen yet,
     * which the dialogs' ordering checks rely on.
     */
    private long mStartDate, mEndDate;

    @BindView(R.id.tv_join_condition)
    TextView tv_join_condition;

    @BindView(R.id.up_main)
    UpPhotoLayout up_main;

    @BindView(R.id.tv_activity_explain)
    TextView tv_activity_explain;

    private String mPrice = "";

    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.bottom)
    ButtonBarLayout bottom;

    private PromotionInfo mPromotionInfo;

    /**
     * A value of 0 shows the save bar and allows editing; any other value hides the bar and gives
     * an existing promotion the viewing title.
     */
    private int mState;
    /**
     * Current explanation text, passed to HdExplainFragment as its starting text and replaced by
     * CommitExplainEvent.
     */
    private String mExplainString = "";
    /**
     * Empty for a new promotion and set from the passed PromotionInfo when editing. It is sent as
     * the first argument of addPromotionTwo.
     */
    private String mPid = "";
    private String mPromotionType = "21";  //21-商品降价促销
    @BindView(R.id.tv_choose_banner)
    TextView tv_choose_banner;
    /**
     * Join-condition code read from detail or from JoinConditionEvent. It stays empty until one is
     * chosen and is handed to JoinConditionFragment as the current choice; mEveryDay below works
     * the same way.
     */
    private String mLimitNew = "";

    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;

    /**
     * Source of the price sent on save: either the first selected goods item, or a new
     * ServiceProduct carrying only the first detail entry's gPrice.
     */
    private ServiceProduct mServiceProduct;
    private String mEveryDay = "";

    /**
     * One day in milliseconds, 1000*60*60*24 = 86,400,000, used as the tolerance in the end-date
     * checks.
     */
    private long cut = 1000 * 60 * 60 * 24;

    /**
     * Arguments travel in the Bundle so they survive fragment recreation; onViewCreated reads them
     * back under the same keys, "info" and "state".
     */
    public static AddPriceOffPromotionFragment newInstance(PromotionInfo promotionInfo, int state) {
        Bundle args = new Bundle();
        AddPriceOffPromotionFragment fragment = new AddPriceOffPromotionFragment();
        args.putSerializable("info", promotionInfo);
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here until onDestroy, so results from pickers stacked above are
        // received while this view is covered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null PromotionInfo means a new promotion.
        mPromotionInfo = (PromotionInfo) getArguments().getSerializable("info");
        mState = getArguments().getInt("state");
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        startDateDialog = DateDialog_GoodsUp.newInstance("开始日期");
        startDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long date) {
                long curTime = new Date().getTime();
                // A start date is rejected only if it lies more than one hour before now. For
                // example, a pick 30 minutes in the past is accepted, but one 2 hours in the past
                // is not.
                if (date < curTime && curTime - date > 1000 * 60 * 60) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // mEndDate is 0 until an end date is accepted or loaded, so this ordering check runs only
                // once both dates exist.
                if (mEndDate != 0 && date > mEndDate) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                    return;
                }
                mStartDate = date;
                choose_start_date.setBackground(null);
                choose_start_date.setCompoundDrawables(null, null, null, null);
                // The text shows only the day, while the tag keeps the full yyyyMMddHHmmss string
                // that save sends to the server.
                choose_start_date.setText(getUtil().formatTime2String(date, "yyyy-MM-dd"));
                choose_start_date.setTag(getUtil().formatTime2String(date, "yyyyMMddHHmmss"));
            }
        });
        endDateDialog = DateDialog_GoodsUp.newInstance("截止日期");
        endDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long date) {
                long curData = new Date().getTime();

                // Rejects an end date more than one day before the start, or more than one day
                // before now. With no start chosen, mStartDate - date is negative, so only the
                // second test applies: now minus 25 hours is rejected, while now minus 23 hours
                // passes on.
                if (mStartDate - date > cut | curData - date > cut) {
                    Snackbar.make(tb, "请选择正确的截止日期", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Any end date before an accepted start is refused here, even inside the one-day
                // tolerance above. It reuses the start-date message.
                if (mStartDate != 0 && mStartDate > date) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // An end date that falls within the last 24 hours before now is not stored as
                // picked: it is replaced by TimeUtils.getTodayNight. The visible text still shows
                // the picked day.
                if (curData > date && curData - date <= cut) {
                    mEndDate = TimeUtils.getTodayNight(new Date());
                    choose_end_date.setTag(getUtil().formatTime2String(mEndDate, "yyyyMMddHHmmss"));
                } else {
                    mEndDate = date;
                    choose_end_date.setTag(getUtil().formatTime2String(date, "yyyyMMddHHmmss"));
                }

                choose_end_date.setBackground(null);
                choose_end_date.setCompoundDrawables(null, null, null, null);
                choose_end_date.setText(getUtil().formatTime2String(date, "yyyy-MM-dd"));
            }
        });

        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());

        upImage(up_main, new CropActivity.CropInfo(900, 300, 100 * 1024));

        // Editing and viewing both load the detail by pid; only the title differs between them.
        if (mPromotionInfo != null) {
            if (mState == 0) {
                tb.setTitle("编辑商品降价促销");
            } else {
                tb.setTitle("查看商品降价促销");
            }
            mPid = mPromotionInfo.getpId();
            requestPromotionDetail(mPid);
        } else {
            tb.setTitle("新增商品降价促销");
        }

        if (mState == 0) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    private void upImage(UpPhotoLayout upPhotoLayout, CropActivity.CropInfo cropInfo) {
        //处理图片裁切
        addDisposable(upPhotoLayout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    private void requestPromotionDetail(String pid) {
        // RxUtils.ioToMain delivers the result on the main thread, where setDetailData touches
        // views; errors are passed to ComConsumer.
        addDisposable(mDataManager.getPromotionDetail(pid, "3")
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<PromotionDetailInfo>() {
                    @Override
                    public void accept(@NonNull PromotionDetailInfo promotionInfo) throws Exception {
                        setDetailData(promotionInfo);
                    }
                }, new ComConsumer(this)));
    }

    private void setDetailData(PromotionDetailInfo promotionInfo) {
        // Only the first listed goods item's price is kept, matching save, which sends a single
        // goods id.
        if (!ListUtils.isEmpty(promotionInfo.getList())) {
            mServiceProduct = new ServiceProduct();
            mServiceProduct.setGi_price(promotionInfo.getList().get(0).getgPrice());
        }
        et_activity_name.setText(promotionInfo.getName());
        if (!ListUtils.isEmpty(promotionInfo.getList())) {
            mGoodIds.clear();
            List<CombinedPackageInfo> mSelectedGoods = promotionInfo.getList();
            String str = "";
            if (!ListUtils.isEmpty(mSelectedGoods)) {
                for (int j = 0; j < mSelectedGoods.size(); j++) {
                    mGoodIds.add(mSelectedGoods.get(j).getgId());
                    // Names are joined with 、 and the trailing separator is cut, so goods A and B
                    // show as "A、B".
                    str = str + mSelectedGoods.get(j).getgName() + "、";
                }
                if (str.endsWith("、")) {
                    tv_choose_good.setText(str.substring(0, str.length() - 1));
                } else {
                    tv_choose_good.setText(str);
                }
            } else {
                tv_choose_good.setText("");
            }
        }

        et_red_packet_price.setText(promotionInfo.getDiscount());
        // Server dates are in seconds and are scaled to milliseconds here. Setting mStartDate and
        // mEndDate keeps the dialogs' ordering checks working for a loaded promotion.
        String start_date = getUtil().formatTime2String(promotionInfo.getsDate() * 1000L, "yyyy-MM-dd");
        String start_time = getUtil().formatTime2String(promotionInfo.getsDate() * 1000L, "yyyyMMddHHmmss");
        mStartDate = promotionInfo.getsDate() * 1000L;
        choose_start_date.setText(start_date);
        choose_start_date.setTag(start_time);
        choose_start_date.setBackground(null);
        choose_start_date.setCompoundDrawables(null, null, null, null);
        String end_date = getUtil().formatTime2String(promotionInfo.geteDate() * 1000L, "yyyy-MM-dd");
        String end_time = getUtil().formatTime2String(promotionInfo.geteDate() * 1000L, "yyyyMMddHHmmss");
        mEndDate = promotionInfo.geteDate() * 1000L;
        choose_end_date.setText(end_date);
        choose_end_date.setTag(end_time);
        choose_end_date.setBackground(null);
        choose_end_date.setCompoundDrawables(null, null, null, null);
        String title1 = "", title2 = "";
        mLimitNew = promotionInfo.getStore();
        // Codes other than "0" or "1" leave that title empty, so the shown condition can begin or
        // end with a bare newline.
        if (mLimitNew.equals("0")) {
            title1 = "不限新老用户，均可以参加本活动";
        } else if (mLimitNew.equals("1")) {
            title1 = "仅限新用户参加";
        }
        mEveryDay = promotionInfo.getIs_every_day();
        if (mEveryDay.equals("0")) {
            title2 = "活动期间只能参加一次";
        } else if (mEveryDay.equals("1")) {
            title2 = "活动期间每天都能参加一次";
        }

        tv_join_condition.setText(title1 + "\n" + title2);

        // The server's photo name is stored as tmp_name, so save resends the existing banner
        // unless a new one replaces it.
        if (!isEmpty(promotionInfo.getPhoto())) {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(promotionInfo.getPhoto()));
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(promotionInfo.getPhoto());
            up_main.setUpInfo(upInfo);
        }
        mExplainString = promotionInfo.getText();
        tv_activity_explain.setText(mExplainString);
    }

    /**
     * One handler covers all form taps. Each picker is added over R.id.content on the activity
     * back stack, so this fragment stays alive underneath and receives the picker's result by
     * event.
     */
    @OnClick({R.id.choose_start_date, R.id.choose_end_date, R.id.tv_join_condition, R.id.btn_save, R.id.tv_choose_good, R.id.tv_choose_banner, R.id.tv_activity_explain})
    void click(View view) {
        switch (view.getId()) {
            case R.id.choose_start_date:
                if (getFragmentManager() != null) {
                    startDateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.choose_end_date:
                if (getFragmentManager() != null) {
                    endDateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.tv_choose_good:
                // The keyboard is hidden before the goods picker covers the form.
                getUtil().hideSoftInput(et_activity_name);
                getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content, GoodsDiscountLibraryFragment.newInstance(mGoodIds, "1")).addToBackStack(GoodsDiscountLibraryFragment.class.getSimpleName()).commit();
                break;
            case R.id.tv_join_condition:
                if (getBVActivity() != null) {
                    getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content, JoinConditionFragment.newInstance("1", mLimitNew, "", mEveryDay)).addToBackStack(JoinConditionFragment.class.getSimpleName()).commit();
                }
                break;
            case R.id.tv_choose_banner:
                if (getBVActivity() != null) {
                    getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content, ChooseBannerFragment.newInstance()).addToBackStack(ChooseBannerFragment.class.getSimpleName()).commit();
                }
                break;
            case R.id.tv_activity_explain:
                if (getBVActivity() != null) {
                    getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content, HdExplainFragment.newInstance(mExplainString)).addToBackStack(HdExplainFragment.class.getSimpleName()).commit();
                }
                break;
            case R.id.btn_save:
                // Checks run in screen order and stop at the first missing field, each showing its
                // own Snackbar.
                if (TextUtils.isEmpty(et_activity_name.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动名称", Snackbar.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(tv_choose_good.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择活动商品", Snackbar.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(et_red_packet_price.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写优惠金额", Snackbar.LENGTH_LONG).show();
                } else {
                    // The price sent is 0 when no goods item is known. Otherwise it is the item's
                    // gi_price parsed as a float, so "19.9" becomes 19.9 and is sent as "19.9".
                    float mpprice = 0;
                    if (mServiceProduct != null) {
                        mpprice = Float.parseFloat(mServiceProduct.getGi_price());
                    }
                    if (TextUtils.isEmpty(choose_start_date.getText().toString().trim())) {
                        Snackbar.make(tb, "尚未选择活动开始日期", Snackbar.LENGTH_LONG).show();
                    } else if (TextUtils.isEmpty(choose_end_date.getText().toString().trim())) {
                        Snackbar.make(tb, "尚未选择活动结束日期", Snackbar.LENGTH_LONG).show();
                    } else if (TextUtils.isEmpty(tv_join_condition.getText().toString().trim())) {
                        Snackbar.make(tb, "尚未选择参加条件", Snackbar.LENGTH_LONG).show();
                    } else {
                        // This blocks only when an UpInfo exists with an empty tmp_name. With no
                        // UpInfo at all the check passes, and an empty banner value is sent.
                        if (up_main.getUpInfo() != null && TextUtils.isEmpty(up_main.getUpInfo().getTmp_name())) {
                            Snackbar.make(tb, "尚未选择活动Banner图", Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        if (TextUtils.isEmpty(tv_activity_explain.getText().toString().trim())) {
                            Snackbar.make(tb, "尚未填写活动说明", Snackbar.LENGTH_LONG).show();
                            return;
                        }

                        // Dates come from the view tags, not the text, so they carry the
                        // yyyyMMddHHmmss form. The same call serves both new and edited
                        // promotions, told apart by mPid.
                        addDisposable(mDataManager.addPromotionTwo(mPid, mPromotionType
                                , et_activity_name.getText().toString().trim()
                                , mGoodIds.get(0), mpprice + "", ""
                                , et_red_packet_price.getText().toString().trim(), "",
                                (String) choose_start_date.getTag(), (String) choose_end_date.getTag(), mLimitNew, ""
                                , mEveryDay, tv_activity_explain.getText().toString().trim(), up_main.getUpInfo() != null ? up_main.getUpInfo().getTmp_name() : "", "", null, 0
                        ).compose(RxUtils.ioToMain(this, true))
                                .subscribe(new Consumer<BaseEntity>() {
                                    @Override
                                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                                        // Status 200 counts as success. Any other status shows the
                                        // server's message and leaves the form open.
                                        if (baseEntity.getStatus() == 200) {
                                            Snackbar.make(tb, "添加成功", Snackbar.LENGTH_LONG).show();
                                            // RefreshMessage is posted before popping, so
                                            // listeners can reload their lists as this screen
                                            // closes.
                                            EventBus.getDefault().post(new RefreshMessage());
                                            getBVActivity().getSupportFragmentManager().popBackStack();
                                        } else {
                                            Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                                        }
                                    }
                                }, new ComConsumer(this, true)));
                    }

                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGoodEvent(SelectGoodEvent event) {
        // Each event replaces the whole selection. An empty or null list clears the ids and the
        // text but keeps the previous mServiceProduct.
        mGoodIds.clear();
        List<ServiceProduct> mSelectedGoods = event.getInfoList();
        String str = "";
        if (!ListUtils.isEmpty(mSelectedGoods)) {
            mServiceProduct = mSelectedGoods.get(0);
            for (ServiceProduct cp : mSelectedGoods) {
                mGoodIds.add(cp.getGi_id());
                str = str + cp.getGi_name() + "、";
            }
            if (str.endsWith("、")) {
                tv_choose_good.setText(str.substring(0, str.length() - 1));
            } else {
                tv_choose_good.setText(str);
            }
        } else {
            tv_choose_good.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinConditionEvent(JoinConditionEvent event) {
        String title1 = "", title2 = "";
        // If one part is missing, its previous code is kept but its title is blank in the shown
        // text.
        JoinConditionInfo limitNew = event.getLimitNew();
        if (limitNew != null) {
            mLimitNew = limitNew.getType();
            title1 = limitNew.getText();
        }
        JoinConditionInfo everyDay = event.getEveryDay();
        if (everyDay != null) {
            mEveryDay = everyDay.getType();
            title2 = everyDay.getText();
        }
        tv_join_condition.setText(title1 + "\n" + title2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBannerEvent(ChooseBannerEvent event) {
        PhotoInfo photoInfo = event.getPhotoInfo();
        if (photoInfo != null) {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(photoInfo.getPhotUrl()));
            UpInfo upInfo = new UpInfo();
            // The library photo's id is stored as tmp_name, the same field that an upload or a
            // loaded detail fills, so save sends it as the banner.
            upInfo.setTmp_name(photoInfo.getId());
            up_main.setUpInfo(upInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExplainEvent(CommitExplainEvent event) {
        // mExplainString is replaced even when the new text is empty, but the view then keeps its
        // old text. Save validates and sends the view text, not this field.
        mExplainString = event.getExplain();
        if (!TextUtils.isEmpty(mExplainString)) {
            tv_activity_explain.setText(mExplainString);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_add_price_off_promotions;
    }
}
