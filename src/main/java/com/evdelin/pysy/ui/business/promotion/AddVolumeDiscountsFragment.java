/*
 * Builds the form that creates, edits or views a bulk-discount promotion over several goods, and
 * saves it through mDataManager.addPromotionTwo. newInstance packs a PromotionInfo and a state
 * into the arguments. onViewCreated reads them, wires the discount counter and the two date
 * dialogs, and, when a PromotionInfo is present, loads its detail and fills the form through
 * setDetailData. Tapping a row adds another fragment over this one. Selections arrive through the
 * EventBus handlers, which rewrite shared fields such as mGoodIds, mServiceProductList, mLimitNew
 * and mEveryDay. The save branch of click checks each field in turn, then sends those fields and
 * the date tags.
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

public class AddVolumeDiscountsFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    @BindView(R.id.tv_choose_good)
    TextView tv_choose_good;
    @BindView(R.id.change_count)
    CountLayout change_count;
    @BindView(R.id.choose_start_date)
    TextView choose_start_date;
    @BindView(R.id.choose_end_date)
    TextView choose_end_date;
    @BindView(R.id.tv_join_condition)
    TextView tv_join_condition;
    @BindView(R.id.up_main)
    UpPhotoLayout up_main;
    @BindView(R.id.tv_choose_banner)
    TextView tv_choose_banner;
    @BindView(R.id.tv_activity_explain)
    TextView tv_activity_explain;
    @BindView(R.id.bottom)
    ButtonBarLayout bottom;

    /**
     * Both dialogs are created once in onViewCreated and reused each time their row is tapped;
     * their listeners read and write mStartDate and mEndDate.
     */
    private DateDialog_GoodsUp startDateDialog, endDateDialog;

    /**
     * Null means a new promotion. It decides the toolbar title and whether the detail is
     * requested; when present, its id becomes mPid for the save request.
     */
    private PromotionInfo mPromotionInfo;
    //0 编辑，其他为查看
    private int mState;
    //首个商品的id和价格
    private String mGoodId = "";
    /**
     * The first product's id and price are sent as separate save parameters next to the full
     * product list. setDetailData and onChooseGoodEvent overwrite them, but only for a non-empty
     * list.
     */
    private String mGoodPrice = "";
    /**
     * Rebuilt from scratch on every load or goods selection, and handed to
     * GoodsDiscountLibraryFragment when the goods row is tapped.
     */
    private List<String> mGoodIds = new ArrayList<>();
    /**
     * Sent whole as the product list of the save request.
     */
    private List<ServiceProduct> mServiceProductList = new ArrayList<>();
    //折扣率
    private double mDiscount = 0;
    //活动说明
    private String mExplainString = "";
    //活动id
    private String mPid = "";
    //活动类型
    private String mPromotionType = "22";
    //允许新老用户
    private String mLimitNew = "";
    //是否可以每天参加一次
    private String mEveryDay = "";
    //开始时间
    private long mStartDate;
    //结束时间
    private long mEndDate;

    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;

    /**
     * One day in milliseconds (86,400,000). The end date dialog uses it as its tolerance window.
     */
    private long cut = 1000 * 60 * 60 * 24;

    /**
     * State 0 means editable, any other value read-only. The keys "info" and "state" must match
     * the ones read back in onViewCreated; a null promotionInfo opens the form as a new promotion.
     */
    public static AddVolumeDiscountsFragment newInstance(PromotionInfo promotionInfo, int state) {

        Bundle args = new Bundle();
        AddVolumeDiscountsFragment fragment = new AddVolumeDiscountsFragment();
        args.putSerializable("info", promotionInfo);
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_add_volume_discounts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the @Subscribe handlers keep receiving
        // events while other fragments are added over this one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPromotionInfo = (PromotionInfo) getArguments().getSerializable("info");
        mState = getArguments().getInt("state");
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The counter starts at 0 and can be changed. Each change maps count i to a discount of
        // 0.01 * i, so 85 becomes 0.85. Save rejects a count of 0.
        change_count.setMinCount(0);
        change_count.setCannotChange(false);
        change_count.setCountChange(new CountLayout.CountChange() {
            @Override
            public void change(int i) {
                mDiscount = 0.01 * i;
            }
        });

        startDateDialog = DateDialog_GoodsUp.newInstance("开始日期");
        startDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long dateLong) {
                // A start is rejected if it lies more than one hour in the past, or after an
                // already chosen end (mEndDate 0 means none). Example: at 10:00, picking 08:30 is
                // 1.5 h back and rejected; 09:30 is accepted.
                if (dateLong < new Date().getTime() && (new Date().getTime() - dateLong) > 1000 * 60 * 60) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_SHORT).show();
                } else if (mEndDate != 0 && dateLong > mEndDate) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_SHORT).show();
                } else {
                    mStartDate = dateLong;
                    choose_start_date.setBackground(null);
                    choose_start_date.setCompoundDrawables(null, null, null, null);
                    // The visible text shows only the day, while the tag keeps the full
                    // yyyyMMddHHmmss stamp that save sends.
                    choose_start_date.setText(getUtil().formatTime2String(dateLong, "yyyy-MM-dd"));
                    choose_start_date.setTag(getUtil().formatTime2String(dateLong, "yyyyMMddHHmmss"));
                }
            }
        });

        endDateDialog = DateDialog_GoodsUp.newInstance("截止日期");
        endDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long dateLong) {
                long time = new Date().getTime();
                // The end is rejected if it is more than a day before the start or more than a day
                // in the past. Example: start at 12:00 on day 10 and end at 11:00 on day 9 is 25 h
                // earlier and rejected. The single | evaluates both sides, which gives the same
                // result as ||.
                if (mStartDate - dateLong > cut | (time - dateLong) > cut) {
                    Snackbar.make(tb, "请选择正确的截止日期", Snackbar.LENGTH_SHORT).show();
                } else if (mStartDate != 0 && mStartDate > dateLong) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_SHORT).show();
                } else {
                    // An end date that lies up to one day in the past is moved to tonight through
                    // TimeUtils.getTodayNight.
                    if (time > dateLong && (time - dateLong) <= cut) {
                        mEndDate = TimeUtils.getTodayNight(new Date());
                        choose_end_date.setTag(getUtil().formatTime2String(mEndDate, "yyyyMMddHHmmss"));
                    } else {
                        mEndDate = dateLong;
                        choose_end_date.setTag(getUtil().formatTime2String(dateLong, "yyyyMMddHHmmss"));
                    }

                    choose_end_date.setBackground(null);
                    choose_end_date.setCompoundDrawables(null, null, null, null);
                    // The text shows the picked date even when mEndDate and the tag were moved to
                    // tonight above.
                    choose_end_date.setText(getUtil().formatTime2String(dateLong, "yyyy-MM-dd"));
                }
            }
        });

        // Both helpers must exist before upImage runs, because it hands them to up_main.
        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());
        //上传Banner图
        upImage(up_main, new CropActivity.CropInfo(900, 300, 1024 * 100));
        // mPid stays empty for a new promotion. For an existing one it carries the id into the
        // detail request and the save call.
        if (mPromotionInfo != null) {
            if (mState == 0) {
                tb.setTitle("编辑商品批量折扣活动");
            } else {
                tb.setTitle("查看商品批量折扣活动");
            }
            mPid = mPromotionInfo.getpId();
            requestPromotionDetail(mPid);
        } else {
            tb.setTitle("新增商品批量折扣活动");
        }

        // The save bar shows only in state 0, which makes the form read-only for every other
        // state.
        if (mState == 0) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the Disposable that up_main.upImage returns, so the upload pipeline joins the
     * fragment's other subscriptions.
     */
    private void upImage(UpPhotoLayout upPhoto, CropActivity.CropInfo cropInfo) {
        addDisposable(upPhoto.upImage(getFragmentManager(),
                this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    /**
     * Runs the request through RxUtils.ioToMain and hands the result to setDetailData. Failures go
     * to ComConsumer.
     */
    private void requestPromotionDetail(String pId) {
        addDisposable(mDataManager
                .getPromotionDetail(pId, "259")
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<PromotionDetailInfo>() {
                    @Override
                    public void accept(@NonNull PromotionDetailInfo promotionDetailInfo) throws Exception {
                        setDetailData(promotionDetailInfo);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Mirrors onChooseGoodEvent for goods. It rebuilds mGoodIds and mServiceProductList from
     * CombinedPackageInfo, turning each into a ServiceProduct whose fi_id comes from the login
     * info. It also fills the date fields, the join condition, the banner and the explanation.
     */
    private void setDetailData(PromotionDetailInfo infoList) {
        et_activity_name.setText(infoList.getName());
        mGoodIds.clear();
        mServiceProductList.clear();
        List<CombinedPackageInfo> list = infoList.getList();
        if (!ListUtils.isEmpty(list)) {
            mGoodId = list.get(0).getgId();
            mGoodPrice = list.get(0).getgPrice();
            String goodNames = "";
            for (int i = 0; i < list.size(); i++) {
                CombinedPackageInfo info = list.get(i);
                mGoodIds.add(info.getgId());

                ServiceProduct commodityInfo = new ServiceProduct();
                commodityInfo.setGi_id(info.getgId());
                commodityInfo.setGi_name(info.getgName());
                commodityInfo.setGi_shortname(info.getGsName());
                commodityInfo.setFi_id(MyApp.getLoginInfo().getId());
                commodityInfo.setGt_id(info.gettId());
                commodityInfo.setGi_model(info.getgModel());
                commodityInfo.setGi_unit(info.getgUnit());
                commodityInfo.setGi_price(info.getgPrice());
                commodityInfo.setPhotoUrl(info.getgPhoto());
                mServiceProductList.add(commodityInfo);

                goodNames = goodNames + info.getgName() + "、";
            }
            // Names are joined with "、" and the trailing one is removed, so goods A and B show as
            // "A、B".
            if (goodNames.endsWith("、")) {
                tv_choose_good.setText(goodNames.substring(0, goodNames.length() - 1));
            } else {
                tv_choose_good.setText(goodNames);
            }
        } else {
            tv_choose_good.setText("");
        }
        String discount = infoList.getDiscount();
        if (!TextUtils.isEmpty(discount)) {
            // This reverses the save mapping. For example, "0.9" becomes 90. The product is
            // rounded to the nearest whole number.
            int countText = (int) Math.round(Double.valueOf(discount) * 100);
            change_count.setCountText(countText);
        }
        //开始时间
        String sDate = getUtil().formatTime2String(infoList.getsDate() * 1000, "yyyy-MM-dd");
        String tag1 = getUtil().formatTime2String(infoList.getsDate() * 1000, "yyyyMMddHHmmss");
        // The server gives seconds; times 1000 gives milliseconds, e.g. 100 s becomes 100,000 ms.
        // They are stored in mStartDate and mEndDate so that later dialog picks are checked
        // against the loaded range.
        mStartDate = infoList.getsDate() * 1000;
        choose_start_date.setText(sDate);
        choose_start_date.setTag(tag1);
        choose_start_date.setBackground(null);
        choose_start_date.setCompoundDrawables(null, null, null, null);
        //结束时间
        String eDate = getUtil().formatTime2String(infoList.geteDate() * 1000, "yyyy-MM-dd");
        String tag2 = getUtil().formatTime2String(infoList.geteDate() * 1000, "yyyyMMddHHmmss");
        mEndDate = infoList.geteDate() * 1000;
        choose_end_date.setText(eDate);
        choose_end_date.setTag(tag2);
        choose_end_date.setBackground(null);
        choose_end_date.setCompoundDrawables(null, null, null, null);
        //参加条件
        mLimitNew = infoList.getStore();
        String strNew = "";
        // Only "0" and "1" produce text. Any other value leaves that line of the condition blank.
        if (mLimitNew.equals("0")) {
            strNew = "不限新老用户，均可以参加本活动";
        } else if (mLimitNew.equals("1")) {
            strNew = "仅限新用户参加";
        }
        mEveryDay = infoList.getIs_every_day();
        String strEveryDay = "";
        if (mEveryDay.equals("0")) {
            strEveryDay = "活动期间只能参加一次";
        } else if (mEveryDay.equals("1")) {
            strEveryDay = "活动期间每天都能参加一次";
        }
        // If both parts are empty the text is just a newline, which trims to empty, so save then
        // reports a missing join condition.
        String tv = strNew + "\n" + strEveryDay;
        tv_join_condition.setText(tv);
        //活动banner
        if (!isEmpty(infoList.getPhoto())) {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(infoList.getPhoto()));
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(infoList.getPhoto());
            up_main.setUpInfo(upInfo);
        }
        //活动说明
        mExplainString = infoList.getText();
        tv_activity_explain.setText(mExplainString);
    }

    @OnClick({R.id.tv_choose_good, R.id.choose_start_date, R.id.choose_end_date, R.id.tv_join_condition, R.id.tv_choose_banner,
            R.id.tv_activity_explain, R.id.btn_save})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_explain:
                if (getBVActivity() != null) {
                    // Each page is added, not replaced, into R.id.content and put on the back
                    // stack, so this form stays underneath and keeps its state when the page is
                    // popped.
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, HdExplainFragment.newInstance(mExplainString))
                            .addToBackStack(HdExplainFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.tv_choose_banner:
                if (getBVActivity() != null) {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, ChooseBannerFragment.newInstance())
                            .addToBackStack(ChooseBannerFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.tv_join_condition:
                if (getBVActivity() != null) {
                    // Passes the current mLimitNew and mEveryDay so the condition page receives
                    // the values already chosen.
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, JoinConditionFragment.newInstance("1", mLimitNew, "", mEveryDay))
                            .addToBackStack(JoinConditionFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.choose_start_date:
                // A dialog is shown only while the fragment is attached to a manager.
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
                // Hides the keyboard before covering the form. Unlike the other rows, this branch
                // does not check getBVActivity for null.
                getUtil().hideSoftInput(et_activity_name);
                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, GoodsDiscountLibraryFragment.newInstance(mGoodIds, "2"))
                        .addToBackStack(GoodsDiscountLibraryFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_save:
                // Checks run in form order. The first failure shows a Snackbar and returns, so at
                // most one message appears per tap.
                if (TextUtils.isEmpty(et_activity_name.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动名称", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_choose_good.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择活动商品", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (change_count.getCount() == 0) {
                    Snackbar.make(tb, "尚未选择折扣率", Snackbar.LENGTH_SHORT).show();
                    return;
                } else {
                    // The discount is recomputed from the counter here, not taken from the
                    // listener, so a count of 90 is sent as about 0.9.
                    mDiscount = 0.01 * change_count.getCount();
                }
                if (TextUtils.isEmpty(choose_start_date.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择活动开始时间", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(choose_end_date.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择活动结束时间", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_join_condition.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择参加条件", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // This check fires only when an UpInfo exists with an empty tmp_name. With no
                // UpInfo at all, save continues and sends an empty banner value.
                if (up_main.getUpInfo() != null && TextUtils.isEmpty(up_main.getUpInfo().getTmp_name())) {
                    Snackbar.make(tb, "尚未选择活动Banner图", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_activity_explain.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动说明", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // Dates are sent as the yyyyMMddHHmmss tag strings, not as mStartDate or mEndDate.
                addDisposable(mDataManager
                        .addPromotionTwo(mPid, mPromotionType, et_activity_name.getText().toString().trim(),
                                mGoodId, mGoodPrice, "1", String.valueOf(mDiscount),
                                "", (String) choose_start_date.getTag(),
                                (String) choose_end_date.getTag(), mLimitNew, "", mEveryDay,
                                tv_activity_explain.getText().toString().trim(),
                                up_main.getUpInfo() == null ? "" : up_main.getUpInfo().getTmp_name(),
                                "", mServiceProductList, 1)
                        .compose(RxUtils.ioToMain(this, true))
                        .subscribe(new Consumer<BaseEntity>() {
                            @Override
                            public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                                // Status 200 posts RefreshMessage and pops this fragment. Any
                                // other status shows the server message, and errors go to
                                // ComConsumer.
                                if (baseEntity.getStatus() == 200) {
                                    Snackbar.make(tb, "添加成功", Snackbar.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new RefreshMessage());
                                    getBVActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }, new ComConsumer(this, true)));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGoodEvent(SelectGoodEvent event) {
        // The lists are cleared first so nothing from an earlier selection remains. An empty
        // selection blanks the text but keeps the old mGoodId and mGoodPrice.
        mGoodIds.clear();
        mServiceProductList.clear();
        List<ServiceProduct> infoList = event.getInfoList();
        if (!ListUtils.isEmpty(infoList)) {
            mGoodId = infoList.get(0).getGi_id();
            mGoodPrice = infoList.get(0).getGi_price();
            mServiceProductList.addAll(infoList);

            String goodNames = "";
            for (ServiceProduct info : infoList) {
                mGoodIds.add(info.getGi_id());
                goodNames = goodNames + info.getGi_name() + "、";
            }
            if (goodNames.endsWith("、")) {
                tv_choose_good.setText(goodNames.substring(0, goodNames.length() - 1));
            } else {
                tv_choose_good.setText(goodNames);
            }
        } else {
            tv_choose_good.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinConditionEvent(JoinConditionEvent event) {
        // A null part leaves its stored type as it was and gives an empty line in the condition
        // text.
        JoinConditionInfo limitNew = event.getLimitNew();
        String strNew = "";
        if (limitNew != null) {
            mLimitNew = limitNew.getType();
            strNew = limitNew.getText();
        }
        JoinConditionInfo everyDay = event.getEveryDay();
        String strEveryDay = "";
        if (everyDay != null) {
            mEveryDay = everyDay.getType();
            strEveryDay = everyDay.getText();
        }
        String tv = strNew + "\n" + strEveryDay;
        tv_join_condition.setText(tv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBannerEvent(ChooseBannerEvent event) {
        // The photo id, not its URL, becomes tmp_name and is what save sends. The URL is used only
        // for display.
        PhotoInfo photoInfo = event.getPhotoInfo();
        if (photoInfo != null) {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(photoInfo.getPhotUrl()));
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(photoInfo.getId());
            up_main.setUpInfo(upInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExplainEvent(CommitExplainEvent event) {
        // mExplainString is replaced even by an empty value, but the text view changes only for
        // non-empty ones, so the explanation page may next open with an empty string while the old
        // text still shows.
        mExplainString = event.getExplain();
        if (!TextUtils.isEmpty(mExplainString)) {
            tv_activity_explain.setText(mExplainString);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the handlers stop receiving events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
