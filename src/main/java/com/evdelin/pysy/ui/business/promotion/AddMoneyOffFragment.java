/*
 * Builds the form for creating, editing or viewing a money-off promotion. The form is filled from
 * a fetched promotion detail or from values the user picks. newInstance passes an optional
 * PromotionInfo and a state code; onViewCreated wires the two date dialogs and the banner uploader
 * and, when info is present, requests the detail and fills every field. Goods, join conditions,
 * banner and explanation are picked in child fragments added over this one, which send their
 * results back through EventBus subscribers that update shared fields such as mGoodIds,
 * mServiceProductList, mLimitNew, mEveryDay and the date tags. Saving validates the labels in a
 * fixed order, submits through addPromotionTwo, then posts RefreshMessage and pops the back stack
 * on status 200.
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
 * describe:添加满减
 */
public class AddMoneyOffFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar         tb;
    @BindView(R.id.et_activity_name)
    EditText        et_activity_name;
    @BindView(R.id.et_red_packet_price)
    EditText        et_red_packet_price;
    @BindView(R.id.et_condition)
    EditText        et_condition;
    @BindView(R.id.choose_start_date)
    TextView        choose_start_date;
    @BindView(R.id.choose_end_date)
    TextView        choose_end_date;
    @BindView(R.id.tv_join_condition)
    TextView        tv_join_condition;
    @BindView(R.id.tv_choose_banner)
    TextView        tv_choose_banner;
    @BindView(R.id.tv_activity_explain)
    TextView        tv_activity_explain;
    @BindView(R.id.bottom)
    ButtonBarLayout bottom;
    @BindView(R.id.tv_choose_good)
    TextView        tv_choose_good;
    @BindView(R.id.up_main)
    UpPhotoLayout   up_main;

    /**
     * mGoodId and mGoodPrice hold only the first selected good's id and price, which are submitted
     * alongside the full product list.
     */
    private String                    mGoodId           = "";
    private String                    mGoodPrice        = "";
    /**
     * mGoodIds is handed to the goods library fragment for preselection, and mServiceProductList
     * is the product list sent on save; both are cleared and rebuilt together from the detail or
     * from a SelectGoodEvent.
     */
    private List<String>              mGoodIds          = new ArrayList<>();
    private List<ServiceProduct>      mServiceProductList = new ArrayList<>();
    private PromotionInfo             mPromotionInfo;
    /**
     * State 0 means editable: the edit title and the save bar are shown. Any other value gives the
     * read-only view title and hides the save bar.
     */
    private int mState;
    private String mExplainString   = "";
    private String mPid             = "";
    /**
     * Sent unchanged as the promotion type on save; nothing in this fragment reassigns it.
     */
    private String mPromotionType   = "24";
    /**
     * Type codes for the two join conditions, taken from the detail or from JoinConditionEvent;
     * passed both to JoinConditionFragment and to the save request.
     */
    private String mLimitNew        = "";
    private String mEveryDay        = "";
    /**
     * Millisecond times used only to cross-check the date dialogs, with 0 meaning not chosen yet;
     * the values submitted on save come from the date views' tags instead.
     */
    private long   mStartDate;
    private long   mEndDate;
    private RxPermissions rxPermissions;
    private RxPhoto          rxPhoto;
    private DateDialog_GoodsUp startDateDialog;
    private DateDialog_GoodsUp endDateDialog;

    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000, which fits in an int before being
     * widened to long.
     */
    private long cut = 24 * 3600 * 1000;


    /**
     * info may be null for a new promotion; both arguments are read back in onViewCreated, so the
     * fragment must be built through this method for getArguments to be non-null there.
     */
    public static AddMoneyOffFragment newInstance(PromotionInfo data, int state) {
        Bundle bundle = new Bundle();
        AddMoneyOffFragment fragment = new AddMoneyOffFragment();
        bundle.putSerializable("info", data);
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate keeps the subscribers alive while child fragments are added on
        // top, so their result events reach this fragment; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_add_money_off;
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

        /*开始时期选择器*/
        startDateDialog = DateDialog_GoodsUp.newInstance("开始日期");
        startDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long date) {
                // A start more than one hour in the past is rejected: with now at 12:00, a pick of
                // 10:30 is 1.5 hours back and refused, while 11:30 is accepted. Any future time
                // passes this check.
                long nowTime = new Date().getTime();

                /*开始时间最多只能早于当前时间一小时*/
                if (date < nowTime && (nowTime - date) > 60 * 60 * 1000) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                    return;
                }

                /*开始时间不能晚于截止时间*/
                if (mEndDate != 0 && date > mEndDate) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                    return;
                }

                mStartDate = date;
                choose_start_date.setBackground(null);
                choose_start_date.setCompoundDrawables(null, null, null, null);
                // The label shows only the day, while the tag keeps the full yyyyMMddHHmmss time
                // that the save request reads.
                choose_start_date.setText(getUtil().formatTime2String(date, "yyyy-MM-dd"));
                choose_start_date.setTag(getUtil().formatTime2String(date, "yyyyMMddHHmmss"));
            }
        });

        /*结束时期选择器*/
        endDateDialog = DateDialog_GoodsUp.newInstance("截止日期");
        endDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long date) {

                long nowTime = System.currentTimeMillis();
                long diffTime = nowTime - date;

                // Rejects an end more than one day before now, or more than one day before the
                // chosen start. With no start chosen, mStartDate is 0, so the second clause is
                // negative and never triggers. An end earlier than the start by less than a day
                // falls to the next check.
                if (diffTime > cut || mStartDate - date > cut) {
                    Snackbar.make(tb, "请选择正确的截止日期", Snackbar.LENGTH_LONG).show();
                    return;
                }

                /*截止时间必须大于起始时间*/
                if (mStartDate != 0 && mStartDate > date) {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // An end date that is in the past, but by no more than a day, is replaced by
                // tonight's value from TimeUtils.getTodayNight, while the label still shows the
                // picked date.
                if (nowTime > date && diffTime <= cut) {
                    mEndDate = TimeUtils.getTodayNight(new Date());
                    choose_end_date.setTag(getUtil().formatTime2String(mEndDate, "yyyyMMddHHmmss"));
                } else {
                    mEndDate = date;
                    choose_end_date.setTag(getUtil().formatTime2String(date, "yyyyMMddHHmmss"));
                }
                choose_end_date.setBackground(null);
                choose_end_date.setCompoundDrawables(null, null, null, null);
                // The label always shows the picked day, even when the tag and mEndDate were
                // replaced above.
                choose_end_date.setText(getUtil().formatTime2String(date, "yyyy-MM-dd"));
            }
        });

        /*权限*/
        rxPermissions = new RxPermissions(getBVActivity());
        // Both helpers must exist before upImage runs, because it passes them to the upload
        // layout.
        rxPhoto = new RxPhoto(getBVActivity());

        /*图片*/
        upImage(up_main, new CropActivity.CropInfo(900, 300, 100 * 1024));

        /*有数据时*/
        if (mPromotionInfo != null) {
            // With info present, state 0 gives the edit title and any other state gives the view
            // title; without info the title is for a new promotion.
            if (mState == 0) {
                tb.setTitle("编辑商品满减活动");
            } else {
                tb.setTitle("查看商品满减活动");
            }
            mPid = mPromotionInfo.getpId();
            // The detail arrives asynchronously, and the form is only filled when setDetailData
            // runs on the response.
            requestPromotionDetail(mPid);
        } else {
            /*没有数据时*/
            tb.setTitle("新增商品满减活动");
        }

        /*底部保存按钮*/
        if (mState == 0) {
            // The save bar depends only on mState, so a new promotion created with a non-zero
            // state would have no save button.
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * describe:添加图片，设置监听
     */
    private void upImage(UpPhotoLayout upPhoto, CropActivity.CropInfo cropInfo) {
        // The subscription returned by the upload layout is added to the fragment's disposables so
        // it is released with the fragment.
        addDisposable(upPhoto.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    /**
     * describe：请求promotion详情
     */
    private void requestPromotionDetail(String pid) {
        // Fetches the detail with a fixed second argument; a success goes to setDetailData, and
        // errors are handled by ComConsumer.
        addDisposable(mDataManager.getPromotionDetail(pid, "259")
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<PromotionDetailInfo>() {
                    @Override
                    public void accept(@NonNull PromotionDetailInfo info) throws Exception {
                        setDetailData(info);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * describe：显示promotion请求到的数据
     */
    private void setDetailData(PromotionDetailInfo info) {

        /*活动名称*/
        et_activity_name.setText(info.getName());

        /*活动商品，第一个商品的id和价格用于提交*/
        mGoodIds.clear();
        mServiceProductList.clear();
        List<CombinedPackageInfo> datas = info.getList();
        if (!ListUtils.isEmpty(datas)) {
            // Only the first good's id and price go into the single-good fields; every good's id
            // is collected into mGoodIds.
            mGoodId = datas.get(0).getgId();
            mGoodPrice = datas.get(0).getgPrice();
            String goodString = "";
            for (int i = 0; i < datas.size(); i++) {
                CombinedPackageInfo info1 = datas.get(i);
                mGoodIds.add(info1.getgId());

                /*把info转化成serviceproduct*/
                ServiceProduct product = new ServiceProduct();
                product.setGi_id(info1.getgId());
                product.setGi_name(info1.getgName());
                product.setGi_shortname(info1.getGsName());
                // The owner id comes from the logged-in user, not from the detail.
                product.setFi_id(MyApp.getLoginInfo().getId());
                product.setGt_id(info1.gettId());
                product.setGi_model(info1.getgModel());
                product.setGi_unit(info1.getgUnit());
                product.setGi_price(info1.getgPrice());
                product.setPhotoUrl(info1.getgPhoto());
                mServiceProductList.add(product);

                // Names are joined with "、" and the trailing separator is cut afterwards: goods A
                // and B give "A、B、", shown as "A、B".
                goodString += info1.getgName() + "、";
            }
            if (goodString.endsWith("、")) {
                tv_choose_good.setText(goodString.substring(0, goodString.length() - 1));
            } else {
                tv_choose_good.setText(goodString);
            }
        } else {
            tv_choose_good.setText("");
        }

        /*优惠金额*/
        et_red_packet_price.setText(info.getDiscount());

        /*使用条件*/
        et_condition.setText(info.getConditional());

        /*有效时间*/
        String s_start = getUtil().formatTime2String(info.getsDate() * 1000l, "yyyy-MM-dd");
        // The server times are in seconds. The 1000l literal makes the multiplication long, so a
        // value such as 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
        String s_end = getUtil().formatTime2String(info.getsDate() * 1000l, "yyyyMMddHHmmss");
        /*标签保存完整时间，提交请求时使用*/
        choose_start_date.setText(s_start);
        choose_start_date.setTag(s_end);
        mStartDate = info.getsDate() * 1000l;
        choose_start_date.setBackground(null);
        choose_start_date.setCompoundDrawables(null, null, null, null);
        String e_start = getUtil().formatTime2String(info.geteDate() * 1000l, "yyyy-MM-dd");
        String e_end = getUtil().formatTime2String(info.geteDate() * 1000l, "yyyyMMddHHmmss");
        choose_end_date.setText(e_start);
        choose_end_date.setTag(e_end);
        mEndDate = info.geteDate() * 1000l;
        choose_end_date.setBackground(null);
        choose_end_date.setCompoundDrawables(null, null, null, null);

        /*参加条件*/
        String limitNewStr = "";
        // getStore and getIs_every_day must be non-null here, since equals is called on them.
        // Codes other than "0" and "1" leave that part of the label empty.
        mLimitNew = info.getStore();
        if (mLimitNew.equals("0")) {
            limitNewStr = "不限新老用户，均可以参加本活动";
        } else if (mLimitNew.equals("1")) {
            limitNewStr = "仅限新用户参加";
        }
        String everyDayStr = "";
        mEveryDay = info.getIs_every_day();
        if (mEveryDay.equals("0")) {
            everyDayStr = "活动期间只能参加一次";
        } else if (mEveryDay.equals("1")) {
            everyDayStr = "活动期间每天都能参加一次";
        }
        // If neither code matched, the label is just "\n", which trim() empties, so the save check
        // reports the join condition as missing.
        tv_join_condition.setText(limitNewStr + "\n" + everyDayStr);

        /*banner*/
        if (!isEmpty(info.getPhoto())) {
            // The stored photo key becomes the upload's tmp_name, which is what the save request
            // submits as the banner.
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(info.getPhoto()));

            /*设置上传数据*/
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(info.getPhoto());
            up_main.setUpInfo(upInfo);
        }

        /*活动说明*/
        mExplainString = info.getText();
        // The explanation is kept in the field so HdExplainFragment can open with it, and in the
        // label that save validates and submits.
        tv_activity_explain.setText(mExplainString);

    }

    @OnClick({R.id.choose_start_date, R.id.choose_end_date, R.id.btn_save, R.id.tv_join_condition, R.id.tv_choose_banner, R.id.tv_activity_explain,
            R.id.tv_choose_good})
    void click(View view) {
        switch (view.getId()) {

            case R.id.choose_start_date:
                // The dialog is shown only while the fragment has a fragment manager, i.e. while
                // it is attached.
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
                    // The picker opens with the current codes, and its choice comes back through
                    // onJoinConditionEvent.
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, JoinConditionFragment.newInstance("1", mLimitNew, "", mEveryDay))
                            .addToBackStack(JoinConditionFragment.class.
                                    getSimpleName()).commit();
                }
                break;

            case R.id.tv_activity_explain:
                if (getBVActivity() != null) {
                    // The editor opens with the current text, and the result comes back through
                    // onExplainEvent.
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, HdExplainFragment.newInstance(mExplainString))
                            .addToBackStack(HdExplainFragment.class.getSimpleName()).commit();
                }
                break;

            case R.id.tv_choose_banner:
                if (getBVActivity() != null) {
                    // The chosen banner comes back through onChooseBannerEvent.
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, ChooseBannerFragment.newInstance())
                            .addToBackStack(ChooseBannerFragment.class.getSimpleName()).commit();
                }
                break;

            case R.id.btn_save:
                // Checks run in form order; the first empty field shows its message and returns,
                // so nothing is submitted.
                if (TextUtils.isEmpty(et_activity_name.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动名称", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_choose_good.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择活动商品", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_red_packet_price.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写优惠金额", Snackbar.LENGTH_LONG).show();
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
                if (TextUtils.isEmpty(tv_join_condition.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未选择参加条件", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Only an existing upload with an empty tmp_name is rejected; with no UpInfo at
                // all the check passes and an empty banner string is submitted.
                if (up_main.getUpInfo() != null && TextUtils.isEmpty(up_main.getUpInfo().getTmp_name())) {
                    Snackbar.make(tb, "尚未选择活动Banner图", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_activity_explain.getText().toString().trim())) {
                    Snackbar.make(tb, "尚未填写活动说明", Snackbar.LENGTH_LONG).show();
                    return;
                }

                /*提交*/
                addDisposable(mDataManager.addPromotionTwo(mPid, mPromotionType, et_activity_name.getText().toString().trim(),
                        mGoodId, mGoodPrice, "1", et_red_packet_price.getText().toString().trim(), et_condition.getText().toString().trim(),
                        (String) choose_start_date.getTag(), (String) choose_end_date.getTag(), mLimitNew, "", mEveryDay,
                        tv_activity_explain.getText().toString().trim(), (up_main.getUpInfo() != null) ? up_main.getUpInfo().getTmp_name() : "", "",
                        mServiceProductList, 1)
                        .compose(RxUtils.ioToMain(this, true))
                        .subscribe(new Consumer<BaseEntity>() {
                            @Override
                            public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                                // On status 200 the refresh event is posted before popping the
                                // back stack, so listeners can reload before this fragment is
                                // removed.
                                if (baseEntity.getStatus() == 200) {
                                    Snackbar.make(tb, "添加成功", Snackbar.LENGTH_LONG).show();
                                    EventBus.getDefault().post(new RefreshMessage());
                                    getBVActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    // Any other status shows the server's message and keeps the
                                    // form open for another try.
                                    Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                                }
                            }
                        }, new ComConsumer(this, true)));
                break;
            case R.id.tv_choose_good:
                // Unlike the other branches, this one does not check getBVActivity for null. The
                // library gets the current ids for preselection and answers with a
                // SelectGoodEvent.
                getUtil().hideSoftInput(et_activity_name);
                getBVActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, GoodsDiscountLibraryFragment.newInstance(mGoodIds, "2")).addToBackStack(GoodsDiscountLibraryFragment.class
                        .getSimpleName()).commit();
                break;
        }
    }

    /**
     * describe:商品选择回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGoodEvent(SelectGoodEvent event) {
        // A new selection replaces the old one entirely. An empty list clears the label and lists
        // but leaves mGoodId and mGoodPrice as they were; the save check on the label then stops
        // submission.
        mGoodIds.clear();
        mServiceProductList.clear();
        List<ServiceProduct> products = event.getInfoList();
        if (!ListUtils.isEmpty(products)) {
            mGoodId = products.get(0).getGi_id();
            mGoodPrice = products.get(0).getGi_price();
            // The event's own product objects are stored in the list, so they are the ones sent on
            // save.
            mServiceProductList.addAll(products);
            String goodString = "";
            for (ServiceProduct product : products) {
                mGoodIds.add(product.getGi_id());
                goodString += product.getGi_name() + "、";
            }
            if (goodString.endsWith("、")) {
                tv_choose_good.setText(goodString.substring(0, goodString.length() - 1));
            } else {
                tv_choose_good.setText(goodString);
            }
        } else {
            tv_choose_good.setText("");
        }
    }

    /**
     * describe:参加条件选择回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinConditionEvent(JoinConditionEvent event) {
        // Each part updates its code only when present. If only the first part arrives, mEveryDay
        // keeps its old code while the label's second line becomes empty.
        JoinConditionInfo info = event.getLimitNew();
        String limitNewStr = "";
        if (info != null) {
            mLimitNew = info.getType();
            limitNewStr = info.getText();
        }
        JoinConditionInfo info1 = event.getEveryDay();
        String everyDayStr = "";
        if (info1 != null) {
            mEveryDay = info1.getType();
            everyDayStr = info1.getText();
        }
        tv_join_condition.setText(limitNewStr + "\n" + everyDayStr);
    }

    /**
     * describe：选择广告banner回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBannerEvent(ChooseBannerEvent event) {
        PhotoInfo info = event.getPhotoInfo();
        if (info != null) {
            // The image is shown from the photo URL, but the photo id is stored as tmp_name, so
            // the id is what save submits.
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(info.getPhotUrl()));
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(info.getId());
            up_main.setUpInfo(upInfo);
        }
    }

    /**
     * describe：活动说明回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExplainEvent(CommitExplainEvent event) {
        // The field is replaced even with an empty value, but the label is updated only for
        // non-empty text. Save reads the label, so the previous text would still be submitted.
        mExplainString = event.getExplain();
        if (!TextUtils.isEmpty(mExplainString)) {
            tv_activity_explain.setText(mExplainString);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
