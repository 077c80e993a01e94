/*
 * Builds the screen that creates, edits or shows a goods discount coupon promotion. It collects a
 * name, the chosen goods, a face value, a usage condition, start and end dates, an issue count, a
 * validity, join conditions, a banner image and an explanation, checks that each is filled in, and
 * submits them through mDataManager.addPromotionOne. newInstance puts a PromotionInfo and a state
 * into the arguments. onViewCreated reads them back, wires the two date dialogs and, when a
 * PromotionInfo is present, loads its detail so setDetailData fills the form. Values arriving as
 * EventBus events are applied by the @Subscribe methods to the fields that requestCommit later
 * sends. Registration with EventBus in onCreate is paired with unregistering in onDestroy.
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
import com.evdelin.pysy.data.bean.StageInfo;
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

public class AddGoodDiscountCouponFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.et_activity_name)
    EditText et_activity_name;
    @BindView(R.id.tv_choose_good)
    TextView tv_choose_good;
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
    UpPhotoLayout up_main;
    @BindView(R.id.tv_choose_banner)
    TextView tv_choose_banner;
    @BindView(R.id.tv_activity_explain)
    TextView tv_activity_explain;
    @BindView(R.id.bottom)
    ButtonBarLayout bottom;

    /**
     * Null for a new coupon. When set, onViewCreated titles the page as edit or view and loads the
     * promotion's detail by its id.
     */
    private PromotionInfo mPromotionInfo;
    /**
     * 0 means editable: the bottom bar with the save button is shown. Any other value hides it, so
     * the page is read-only.
     */
    private int mState;
    private String mExplainString = "";
    /**
     * Ids of the selected goods. They are filled by setDetailData or onChooseGoodEvent, sent by
     * requestCommit, and handed to the goods picker so it can start from the current choice.
     */
    private List<String> mGoodIds = new ArrayList<>();
    /**
     * Stays empty for a new coupon and takes the loaded promotion's id when editing. It is passed
     * as the first argument of addPromotionOne.
     */
    private String mPid = "";
    /**
     * Fixed promotion type code that requestCommit sends with every submit from this screen.
     */
    private String mPromotionType = "67";
    /**
     * Join-condition codes for the new-user limit, open claiming and daily participation. They
     * come from the loaded detail or a JoinConditionEvent, and are both submitted and passed to
     * JoinConditionFragment.
     */
    private String mLimitNew = "";
    private String mOpen = "";
    private String mEveryDay = "";

    private RxPhoto rxPhoto;
    private RxPermissions rxPermissions;

    private DateDialog_GoodsUp startDateDialog;
    private DateDialog_GoodsUp endDateDialog;

    //开始时间与结束时间选择时辅助计算
    private long mStartDate;
    /**
     * Zero means no end date has been picked yet. The start dialog only compares against the end
     * date once it is non-zero.
     */
    private long mEndDate;
    /**
     * One day in milliseconds (86,400,000). The end-date dialog uses it as its tolerance window.
     */
    private long cut = 24 * 60 * 60 * 1000;

    public AddGoodDiscountCouponFragment()
    {
    }

    /**
     * The arguments are read back in onViewCreated under the same "info" and "state" keys, so the
     * keys must stay in step.
     */
    public static AddGoodDiscountCouponFragment newInstance(PromotionInfo info, int state)
    {
        Bundle bundle = new Bundle();
        AddGoodDiscountCouponFragment fragment = new AddGoodDiscountCouponFragment();
        bundle.putSerializable("info", info);
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int layoutResId()
    {
        return R.layout.fragment_add_good_discount_coupon;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered here so the @Subscribe handlers below receive events for the whole fragment
        // lifetime, until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mPromotionInfo = (PromotionInfo) getArguments().getSerializable("info");
        mState = getArguments().getInt("state");

        tb.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });


        startDateDialog = DateDialog_GoodsUp.newInstance("开始日期");
        startDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener()
        {
            @Override
            public void dateSelect(long millis)
            {
                // A start pick is rejected if it lies more than an hour before now. For example,
                // with now at 10:00, 08:30 is 90 minutes back and refused, while 09:30 is
                // accepted.
                long now = (new Date()).getTime();

                //不能选择现在之前的时间,允许一小时的误差
                if (millis < now && now - millis > 1000 * 60 * 60)
                {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                }
                //如果选择了结束时间，那么开始时间不能晚于所选择的结束时间
                else if (mEndDate != 0 && millis > mEndDate)
                {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                } else
                {
                    // The millis are kept for later comparisons. The tag holds the yyyyMMddHHmmss
                    // form that requestCommit reads when submitting.
                    mStartDate = millis;
                    choose_start_date.setBackground(null);
                    choose_start_date.setCompoundDrawables(null,null,null,null);
                    choose_start_date.setText(getUtil().formatTime2String(millis, "yyyy-MM-dd"));
                    choose_start_date.setTag(getUtil().formatTime2String(millis, "yyyyMMddHHmmss"));
                }
            }
        });
        endDateDialog = DateDialog_GoodsUp.newInstance("截止日期");
        endDateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener()
        {
            @Override
            public void dateSelect(long millis)
            {
                long now = (new Date()).getTime();

                // A pick more than one day before now is rejected, and so is a pick more than one
                // day before the chosen start. When mStartDate is 0 the second difference is
                // negative, so only the first test applies.
                if (now - millis > cut || mStartDate - millis > cut)
                {
                    Snackbar.make(tb, "请选择正确的截止日期", Snackbar.LENGTH_LONG).show();
                }
                //如果选择了开始时间，那么结束时间不能早于所选择的开始时间
                else if (mStartDate != 0 && mStartDate > millis)
                {
                    Snackbar.make(tb, "请选择正确的开始日期", Snackbar.LENGTH_LONG).show();
                } else
                {
                    // 选择当天时，截止时间取当天结束
                    if (now > millis && now - millis <= cut)
                    {
                        // When the pick lies within the last day (for example, now is 10:00 and
                        // the pick is midnight of the same day, 10 hours back), the stored end
                        // comes from TimeUtils.getTodayNight instead of the picked millis.
                        mEndDate = TimeUtils.getTodayNight(new Date());
                        choose_end_date.setTag(getUtil().formatTime2String(mEndDate, "yyyyMMddHHmmss"));
                    } else
                    {
                        mEndDate = millis;
                        choose_end_date.setTag(getUtil().formatTime2String(millis, "yyyyMMddHHmmss"));
                    }
                    choose_end_date.setBackground(null);
                    choose_end_date.setCompoundDrawables(null,null,null,null);
                    // The displayed date always uses the picked millis. The tag and mEndDate may
                    // instead hold the value computed above.
                    choose_end_date.setText(getUtil().formatTime2String(millis, "yyyy-MM-dd"));
                }
            }
        });

        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());

        // The returned disposable is registered through upImage, and the layout then handles
        // picking, cropping and uploading the main image.
        upImage(up_main, new CropActivity.CropInfo(900, 300, 100 * 1024));

        if (mPromotionInfo != null)
        {
            if (mState == 0)
            {
                tb.setTitle("编辑商品优惠券");
            } else
            {
                tb.setTitle("查看商品优惠券");
            }
            mPid = mPromotionInfo.getpId();
            // Only an existing promotion is loaded. A new coupon starts with empty fields and an
            // empty mPid.
            requestPromotionDetail(mPid);
        } else
        {
            tb.setTitle("新增商品优惠券");
        }

        if (mState == 0)
        {
            bottom.setVisibility(View.VISIBLE);
        } else
        {
            bottom.setVisibility(View.GONE);
        }
    }

    private void requestPromotionDetail(String pid)
    {
        // Fetches the promotion detail with type "3". The result is delivered on the main thread
        // by RxUtils.ioToMain and passed to setDetailData, while failures go to ComConsumer.
        addDisposable(mDataManager.getPromotionDetail(pid, "3")
                .compose(RxUtils.ioToMain())
                .subscribe(new Consumer<PromotionDetailInfo>()
                {
                    @Override
                    public void accept(@NonNull PromotionDetailInfo info) throws Exception
                    {
                        setDetailData(info);
                    }
                }, new ComConsumer(this)));
    }

    private void setDetailData(PromotionDetailInfo info)
    {
        et_activity_name.setText(info.getName());
        if (!ListUtils.isEmpty(info.getList()))
        {
            String goods = "";
            // The selection is rebuilt from scratch, so ids from an earlier selection do not
            // linger.
            mGoodIds.clear();
            List<CombinedPackageInfo> list = info.getList();
            if (!ListUtils.isEmpty(list))
            {
                // Collects ids and names from the entries starting at index 1. The names are
                // joined with "、" and the trailing separator is removed below, for example "A、B、"
                // becomes "A、B".
                for (int i = 1; i < list.size(); i++)
                {
                    mGoodIds.add(list.get(i).getgId());
                    goods += (list.get(i).getgName() + "、");
                }
                if (goods.endsWith("、"))
                {
                    tv_choose_good.setText(goods.substring(0, goods.length() - 1));
                } else
                {
                    tv_choose_good.setText(goods);
                }
            } else
            {
                tv_choose_good.setText("");
            }
        }
        et_red_packet_price.setText(info.getMoney());
        et_condition.setText(info.getConditional());

        // Server dates are in seconds and are scaled to milliseconds. The long literal keeps the
        // multiplication in long arithmetic.
        String startTime = getUtil().formatTime2String(info.getsDate() * 1000L, "yyyy-MM-dd");
        String startTag = getUtil().formatTime2String(info.getsDate() * 1000L, "yyyyMMddHHmmss");
        choose_start_date.setText(startTime);
        choose_start_date.setTag(startTag);
        // Restoring the millis lets the date dialogs check new picks against the loaded range.
        mStartDate = info.getsDate() * 1000L;
        choose_start_date.setBackground(null);
        choose_start_date.setCompoundDrawables(null, null, null, null);

        String endTime = getUtil().formatTime2String(info.geteDate() * 1000L, "yyyy-MM-dd");
        String endTag = getUtil().formatTime2String(info.geteDate() * 1000L, "yyyyMMddHHmmss");
        choose_end_date.setText(endTime);
        choose_end_date.setTag(endTag);
        mEndDate = info.geteDate() * 1000L;
        choose_end_date.setBackground(null);
        choose_end_date.setCompoundDrawables(null, null, null, null);

        if (!ListUtils.isEmpty(info.getStage_list()))
        {
            // Only the first stage entry is used, and only its amount, to prefill the issue count.
            StageInfo stageInfo = info.getStage_list().get(0);
            if (stageInfo != null)
            {
                if (!TextUtils.isEmpty(stageInfo.getAmount()))
                    et_num.setText(stageInfo.getAmount());
            }
        }

        et_model.setText(info.getValidity());

        /**start  参加条件转换*/
        mLimitNew = info.getStore();
        String limit = "";
        if (mLimitNew.equals("0"))
        {
            limit = "不限新老用户，均可以参加本活动";
        } else if (mLimitNew.equals("1"))
        {
            limit = "仅限新用户参加";
        }


        mOpen = info.getIs_open();
        String open = "";
        if (mOpen.equals("0"))
        {
            open = "仅供分享";
        } else if (mOpen.equals("1"))
        {
            open = "用户可以在店铺首页及app领券中心领取";
        }


        mEveryDay = info.getIs_every_day();
        String every = "";
        if (mEveryDay.equals("0"))
        {
            every = "活动期间只能参加一次";
        } else if (mEveryDay.equals("1"))
        {
            every = "活动期间每天都能参加一次";
        }


        // The three labels take one line each. Empty parts still add their newline, so the label
        // is never empty text after trimming only when at least one part is set.
        String conditionString = limit + "\n" + open + "\n" + every;
        tv_join_condition.setText(conditionString);
        /** end 参加条件转换*/

        if (!isEmpty(info.getPhoto()))
        {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(info.getPhoto()));
            UpInfo upInfo = new UpInfo();
            // The photo identifier is kept in the UpInfo's tmp_name, because the banner check and
            // requestCommit read that value.
            upInfo.setTmp_name(info.getPhoto());
            up_main.setUpInfo(upInfo);
        }

        // Kept separately from the view so it can be handed to HdExplainFragment for further
        // editing.
        mExplainString = info.getText();
        tv_activity_explain.setText(mExplainString);
    }


    private void upImage(UpPhotoLayout upPhotoLayout, CropActivity.CropInfo cropInfo)
    {
        addDisposable(upPhotoLayout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }


    /**
     * Each sub-page is added over R.id.content with a back-stack entry, so pressing back returns
     * to this form with its state intact.
     */
    @OnClick({R.id.tv_choose_good, R.id.choose_start_date, R.id.choose_end_date,
            R.id.tv_join_condition, R.id.tv_choose_banner, R.id.tv_activity_explain, R.id.btn_save})
    void click(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_choose_good:
                getUtil().hideSoftInput(et_activity_name);

                // The current mGoodIds are passed along. The new selection is applied in
                // onChooseGoodEvent when a SelectGoodEvent is posted.
                getBVActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content, GoodsDiscountLibraryFragment.newInstance(mGoodIds, "2"))
                        .addToBackStack(GoodsDiscountLibraryFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.choose_start_date:
                // Both date dialogs are shown only while the fragment is attached to a
                // FragmentManager.
                if (getFragmentManager() != null)
                {
                    startDateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.choose_end_date:
                if (getFragmentManager() != null)
                {
                    endDateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.tv_join_condition:
                if (getBVActivity() != null)
                {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, JoinConditionFragment.newInstance(mLimitNew, mOpen, mEveryDay))
                            .addToBackStack(JoinConditionFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.tv_choose_banner:
                if (getBVActivity() != null)
                {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, ChooseBannerFragment.newInstance())
                            .addToBackStack(ChooseBannerFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.tv_activity_explain:
                if (getBVActivity() != null)
                {
                    getBVActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, HdExplainFragment.newInstance(mExplainString))
                            .addToBackStack(HdExplainFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.btn_save:
                // Checks run in form order, and the first empty field shows its message and stops
                // the save. Only when every check passes is requestCommit called.
                if (TextUtils.isEmpty(et_activity_name.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未填写活动名称", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(tv_choose_good.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未选择活动商品", Snackbar.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_red_packet_price.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未填写红包面额", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(et_condition.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未填写使用条件", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(choose_start_date.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未选择活动开始时间", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(choose_end_date.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未选择活动结束时间", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(et_num.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未填写发行量", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(et_model.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未填写红包有效期", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(tv_join_condition.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未选择参加条件", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // The banner check applies only when the layout has an UpInfo. With none, saving
                // continues and requestCommit sends an empty photo value.
                if (up_main.getUpInfo() != null && TextUtils.isEmpty(up_main.getUpInfo().getTmp_name()))
                {
                    Snackbar.make(tb, "尚未选择活动Banner图", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(tv_activity_explain.getText().toString().trim()))
                {
                    Snackbar.make(tb, "尚未填写活动说明", Snackbar.LENGTH_LONG).show();
                    return;
                }

                requestCommit();
                break;
        }
    }


    /**
     * The dates are sent as the yyyyMMddHHmmss strings stored in the date views' tags, not as the
     * displayed yyyy-MM-dd text.
     */
    private void requestCommit()
    {
        addDisposable(mDataManager.addPromotionOne(mPid,
                mPromotionType,
                et_activity_name.getText().toString().trim(),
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
                up_main.getUpInfo() != null ? up_main.getUpInfo().getTmp_name() : "",
                mGoodIds)
                .compose(RxUtils.ioToMain(this, true))
                .subscribe(new Consumer<BaseEntity>()
                {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception
                    {
                        // Only status 200 counts as success. It posts RefreshMessage for listeners
                        // and pops this page off the back stack. Any other status shows the server
                        // message and keeps the form open.
                        if (baseEntity.getStatus() == 200)
                        {
                            Snackbar.make(tb, "添加成功", Snackbar.LENGTH_LONG).show();
                            EventBus.getDefault().post(new RefreshMessage());
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        } else
                        {
                            Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                }, new ComConsumer(this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGoodEvent(SelectGoodEvent event)
    {
        // Replaces the whole selection. An empty or missing list clears the label, so a later save
        // stops at the goods check.
        mGoodIds.clear();
        List<ServiceProduct> list = event.getInfoList();
        if (!ListUtils.isEmpty(list))
        {
            String goods = "";
            for (ServiceProduct info : list)
            {
                mGoodIds.add(info.getGi_id());
                goods += (info.getGi_name() + "、");
            }
            if (goods.endsWith("、"))
            {
                tv_choose_good.setText(goods.substring(0, goods.length() - 1));
            } else
            {
                tv_choose_good.setText(goods);
            }
        } else
        {
            tv_choose_good.setText("");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinConditionEvent(JoinConditionEvent event)
    {
        JoinConditionInfo limitNew = event.getLimitNew();
        JoinConditionInfo open = event.getOpen();
        JoinConditionInfo everyDay = event.getEveryDay();

        String limit = "";
        String opening = "";
        String every = "";

        // A missing part leaves its stored code as it was, but still blanks that line of the
        // label. For example, a null open keeps the previous mOpen while its line shows nothing.
        if (limitNew != null)
        {
            mLimitNew = limitNew.getType();
            limit = limitNew.getText();
        }

        if (open != null)
        {
            mOpen = open.getType();
            opening = open.getText();
        }

        if (everyDay != null)
        {
            mEveryDay = everyDay.getType();
            every = everyDay.getText();
        }

        String joinCondition = limit + "\n" + opening + "\n" + every;
        tv_join_condition.setText(joinCondition);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBannerEvent(ChooseBannerEvent event)
    {
        PhotoInfo info = event.getPhotoInfo();
        if (info != null)
        {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(info.getPhotUrl()));
            UpInfo upInfo = new UpInfo();
            // For a banner picked from the library, tmp_name holds the photo's id, and
            // requestCommit submits that id as the banner.
            upInfo.setTmp_name(info.getId());
            up_main.setUpInfo(upInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExplainEvent(CommitExplainEvent event)
    {
        // The field is updated even when the explanation is empty, but the label keeps its earlier
        // text. In that case saving still passes while HdExplainFragment would reopen with an
        // empty explanation.
        mExplainString = event.getExplain();
        if (!TextUtils.isEmpty(mExplainString))
        {
            tv_activity_explain.setText(mExplainString);
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }


}
