/*
 * Shows the results screen for one promotion: newInstance packs the promotion and a mode string
 * into the arguments, and onViewCreated reads them back, chooses which statistics sections and
 * bottom bar are visible, and requests chart statistics for the promotion's id and date range.
 * When that response arrives, setResultDatas fills the header, the day counters, the claim and use
 * progress bars, the order totals and two daily line charts. In mode "1" the save button sends
 * status "0" through OnOfflinePromotion. On a 200 status that call posts a RefreshMessage on the
 * default EventBus and pops the back stack; on any other status it shows the server message. Both
 * network calls are registered with addDisposable, and their errors go to a ComConsumer built on
 * this fragment.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.abel533.echarts.json.GsonOption;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.ChartInfo;
import com.evdelin.pysy.data.bean.PromotionChartInfo;
import com.evdelin.pysy.data.bean.PromotionInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.GlideApp;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.echarts.EchartOptionUtil;
import com.evdelin.pysy.weight.echarts.TEChartWebView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动详情
 */
public class ActivityResultFragment extends RxFragment {
    /**
     * The navigation icon of this toolbar goes back, and the Snackbars from OnOfflinePromotion are
     * anchored to it.
     */
    @BindView(R.id.tb)
    Toolbar tb;
    /**
     * This coupon statistics section is shown only when the promotion type is "62" or "67", and is
     * hidden otherwise.
     */
    @BindView(R.id.ll_discount_coupon)
    LinearLayout ll_discount_coupon;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_hd_name)
    TextView tv_hd_name;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_doing_day)
    TextView tv_doing_day;
    @BindView(R.id.tv_left_day)
    TextView tv_left_day;
    //卡券数据
    @BindView(R.id.tv_pick_num)
    TextView tv_pick_num;
    @BindView(R.id.tv_pick_total)
    TextView tv_pick_total;
    @BindView(R.id.progress_get)
    ProgressBar progress_get;
    @BindView(R.id.tv_used_num)
    TextView tv_used_num;
    @BindView(R.id.progress_use)
    ProgressBar progress_use;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_count_money)
    TextView tv_count_money;
    /**
     * Line chart of daily pick counts. Its data source is set only when the response has a
     * non-empty day list.
     */
    @BindView(R.id.webView_ticket)
    TEChartWebView webView_ticket;

    //赠品数据
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    /**
     * Inside the gift section, and visible only for promotion type "25".
     */
    @BindView(R.id.ll_gift_left)
    LinearLayout ll_gift_left;
    @BindView(R.id.tv_delivery_num)
    TextView tv_delivery_num;
    @BindView(R.id.tv_inventory_num)
    TextView tv_inventory_num;
    @BindView(R.id.progress_gift)
    ProgressBar progress_gift;
    @BindView(R.id.tv_order_total)
    TextView tv_order_total;
    @BindView(R.id.tv_order_total_money)
    TextView tv_order_total_money;
    @BindView(R.id.tv_order_count_money)
    TextView tv_order_count_money;
    @BindView(R.id.webView_money)
    TEChartWebView webView_money;

    /**
     * Bottom bar holding the save button. It is shown in mode "1", hidden in mode "2", and left at
     * its layout default for any other mode.
     */
    @BindView(R.id.bottom)
    ButtonBarLayout bottom;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Set from the "info" argument in onViewCreated. When it is null, no statistics are requested.
     */
    private PromotionInfo mPromotionInfo;
    /**
     * Mode read from the "type" argument. "1" enables the save button and "2" hides the bottom
     * bar.
     */
    private String mType = "";

    /**
     * Stores both values under the "info" and "type" keys that onViewCreated reads back. The
     * promotion must be Serializable to go into the Bundle.
     */
    public static ActivityResultFragment newInstance(PromotionInfo promotionInfo, String mType) {
        Bundle args = new Bundle();
        ActivityResultFragment fragment = new ActivityResultFragment();
        args.putSerializable("info", promotionInfo);
        args.putString("type", mType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_activity_result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        mPromotionInfo = (PromotionInfo) getArguments().getSerializable("info");
        mType = getArguments().getString("type");

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (mType.equals("1")) {
            bottom.setVisibility(View.VISIBLE);
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This always sends status "0", so on success the status-0 message is the one
                    // shown. The id comes from mPromotionInfo, which must be non-null when the
                    // button is tapped.
                    OnOfflinePromotion(mPromotionInfo.getpId(), "0");
                }
            });
        } else if (mType.equals("2")) {
            bottom.setVisibility(View.GONE);
        }

        if (mPromotionInfo != null) {
            String promotionType = mPromotionInfo.getpType();
            if (!TextUtils.isEmpty(promotionType)) {
                // For a non-empty type exactly one statistics section is shown: the coupon section
                // for "62" or "67", and the gift section for any other value.
                if (promotionType.equals("62") || promotionType.equals("67")) {//卡券
                    ll_discount_coupon.setVisibility(View.VISIBLE);
                    ll_gift.setVisibility(View.GONE);
                } else {
                    ll_discount_coupon.setVisibility(View.GONE);
                    ll_gift.setVisibility(View.VISIBLE);
                    if (promotionType.equals("25")) {
                        ll_gift_left.setVisibility(View.VISIBLE);
                    } else {
                        ll_gift_left.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no type both sections stay hidden, but the statistics are still requested,
                // and the header and charts are still filled.
                ll_discount_coupon.setVisibility(View.GONE);
                ll_gift.setVisibility(View.GONE);
            }
            // The dates are passed on as the promotion holds them. The request runs only when a
            // promotion was supplied.
            getPromotionChart(mPromotionInfo.getpId(), mPromotionInfo.getsDate(), mPromotionInfo.geteDate());
        }
    }


    /**
     * 获取促销活动统计
     */
    private void getPromotionChart(String pid, String sdate, String edate) {
        // The result passes through RxUtils.handleResult and RxUtils.ioToMain before
        // setResultDatas receives a PromotionChartInfo. Failures go to ComConsumer instead of the
        // success callback.
        addDisposable(mDataManager.promotionCharts(pid, sdate, edate)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<PromotionChartInfo>() {
                    @Override
                    public void accept(@NonNull PromotionChartInfo statisticsInfo) throws Exception {
                        setResultDatas(statisticsInfo);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * Fills the statistic views from one response. Text fields are overwritten only when the
     * matching value is non-empty, so a missing value leaves the view's existing text. The dates
     * and day counters are set on every call, while the bars and totals are set only when their
     * data object exists.
     */
    private void setResultDatas(PromotionChartInfo promotionChartInfo) {
        // RxUtils.getPhotourl turns the photo value into the address to load. The image is then
        // center-cropped, given 10-pixel rounded corners and faded in over 300 ms.
        GlideApp.with(getBVActivity()).load(RxUtils.getPhotourl(promotionChartInfo.getPhoto()))
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(iv_logo);
        if (!TextUtils.isEmpty(promotionChartInfo.getName())) {
            tv_hd_name.setText(promotionChartInfo.getName());
        }
        // Server dates are in seconds. Multiplying by 1000L works in long arithmetic, so
        // 1,000,000,000 s becomes 1,000,000,000,000 ms without int overflow.
        String sDate = getUtil().formatTime2String(promotionChartInfo.getsDate() * 1000L, "MM月dd日");
        tv_start_date.setText(sDate);
        String eDate = getUtil().formatTime2String(promotionChartInfo.geteDate() * 1000L, "MM月dd日");
        tv_end_date.setText(eDate);
        long currentTime = System.currentTimeMillis();
        long startMillis = promotionChartInfo.getsDate() * 1000L;
        long endMillis = promotionChartInfo.geteDate() * 1000L;
        // The division is on doubles, so the +0.5 below rounds to the nearest day: 36 hours
        // elapsed gives 2. A start in the future gives a negative count.
        double daysElapsed = (currentTime - startMillis) / (1000.0 * 3600 * 24);
        double daysLeft = (endMillis - currentTime) / (1000.0 * 3600 * 24);
        tv_doing_day.setText(String.valueOf((long) (daysElapsed + 0.5)));
        tv_left_day.setText(String.valueOf((long) (daysLeft + 0.5)));

        NumberFormat numberFormat;
        // Shared by the claim rate and the use rate below. It stays "0" when there is no
        // statistics object.
        String progress = "0";
        PromotionChartInfo.StatisticalInfo statisticalInfo = promotionChartInfo.getData();
        if (statisticalInfo != null) {
            // 已领 pick 库存 total 核销 used 过期 expire 未核销 noused

            //卡券兑换率
            float pick = 0;
            float total = 0;
            // pick and total stay 0 when their strings are empty. The same value fills both the
            // coupon view and the gift view.
            if (!TextUtils.isEmpty(statisticalInfo.getPick())) {
                pick = Float.parseFloat(statisticalInfo.getPick());
                tv_pick_num.setText(statisticalInfo.getPick());
                tv_delivery_num.setText(statisticalInfo.getPick());
            }

            if (!TextUtils.isEmpty(statisticalInfo.getTotal())) {
                total = Float.parseFloat(statisticalInfo.getTotal());
                tv_pick_total.setText(statisticalInfo.getTotal());
                tv_inventory_num.setText(statisticalInfo.getTotal());
            }

            numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            // A zero total skips the division and shows 0. Otherwise the percentage is rounded to
            // a whole number and parsed back to an int for the bars: pick 3 of total 8 gives 37.5,
            // which is formatted as "38".
            if (total != 0) {
                progress = numberFormat.format(pick / total * 100);
            } else {
                progress = "0";
            }
            // The animated setProgress overload exists only from API 24 (N), so older devices set
            // the value without animation. Both bars get the same rate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progress_get.setProgress(Integer.parseInt(progress), true);
                progress_gift.setProgress(Integer.parseInt(progress), true);
            } else {
                progress_get.setProgress(Integer.parseInt(progress));
                progress_gift.setProgress(Integer.parseInt(progress));
            }

            //卡券使用率
            PromotionChartInfo.StatisticalInfo.TicketInfo ticketInfo = statisticalInfo.getTicket();
            //订单信息
            PromotionChartInfo.StatisticalInfo.OrderInfo orderInfo = statisticalInfo.getOrder();

            if (ticketInfo != null) {
                int used = ticketInfo.getUsed();
                tv_used_num.setText(String.valueOf(used));
                // The denominator counts expired, unused and used tickets. For example, used 3,
                // expired 1 and unused 6 give 3 / 10, or 30 percent; the float casts keep 3/10
                // from becoming 0.
                int allNum = ticketInfo.getExpire() + ticketInfo.getNoused() + ticketInfo.getUsed();

                numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                if (allNum != 0) {
                    progress = numberFormat.format(((float) used / (float) allNum) * 100);
                } else {
                    progress = "0";
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progress_use.setProgress(Integer.parseInt(progress), true);
                } else {
                    progress_use.setProgress(Integer.parseInt(progress));
                }
            }

            // Each order figure goes to both a coupon view and a gift view, as pick and total do
            // above.
            if (orderInfo != null) {
                if (!TextUtils.isEmpty(orderInfo.getCounts())) {
                    tv_order_num.setText(orderInfo.getCounts());//卡券使用订单数
                    tv_order_total.setText(orderInfo.getCounts());//赠品单总数
                }

                if (!TextUtils.isEmpty(orderInfo.getTotals())) {//使用金额订单的总计 （未优惠）
                    tv_total_money.setText(orderInfo.getTotals());//使用金额订单的总计 （未优惠）
                    tv_order_total_money.setText(orderInfo.getTotals());//赠品总金额
                }

                if (!TextUtils.isEmpty(orderInfo.getDiscount())) {//优惠的金额总计
                    tv_count_money.setText(orderInfo.getDiscount());//优惠的金额总计
                    tv_order_count_money.setText(orderInfo.getDiscount());//赠品优惠总金额
                }
            }

            //charts 每日营销数据统计
            List<ChartInfo> listChars = promotionChartInfo.getDays();
            // Charts are configured only for a non-empty day list. The three lists are filled in
            // one loop, so index i of each list belongs to the same day.
            if (!ListUtils.isEmpty(listChars)) {
                // These lists are final so the anonymous data sources below can read them when the
                // chart views ask for options.
                final List<String> mDaysList = new ArrayList<>();
                final List<String> mAmountsList = new ArrayList<>();
                final List<String> mMoneyList = new ArrayList<>();

                for (ChartInfo info : listChars) {
                    mDaysList.add(info.getDate());//日期
                    mAmountsList.add(String.valueOf(info.getPicks()));//领券量(张)
                    mMoneyList.add(String.valueOf(info.getTotals()));//营销金额(元)
                }

                // The two charts share the day labels. They differ only in the first argument
                // passed to EchartOptionUtil and in the value list used.
                webView_ticket.setDataSource(new TEChartWebView.DataSource() {
                    @Override
                    public GsonOption markChartOptions() {
                        String[] days = new String[mDaysList.size()];
                        mDaysList.toArray(days);
                        String[] digits = new String[mAmountsList.size()];
                        mAmountsList.toArray(digits);
                        return EchartOptionUtil.getLineChartOptions("1", days, digits);
                    }
                });

                webView_money.setDataSource(new TEChartWebView.DataSource() {
                    @Override
                    public GsonOption markChartOptions() {
                        String[] days = new String[mDaysList.size()];
                        mDaysList.toArray(days);
                        String[] digits = new String[mMoneyList.size()];
                        mMoneyList.toArray(digits);
                        return EchartOptionUtil.getLineChartOptions("2", days, digits);
                    }
                });

            }
        }
    }

    //上下线促销活动
    private void OnOfflinePromotion(String pid, String status) {
        // There is no handleResult here, so the raw BaseEntity arrives and its status is checked
        // in the callback.
        addDisposable(mDataManager.OnOfflinePromotion(pid, status).compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        // Only 200 counts as success. Any other status shows the server's message
                        // and leaves this screen open.
                        if (baseEntity.getStatus() == 200) {
                            if (status.equals("1")) {
                                Snackbar.make(tb, "上线成功", Snackbar.LENGTH_LONG).show();
                            } else if (status.equals("0")) {
                                Snackbar.make(tb, "下线成功", Snackbar.LENGTH_LONG).show();
                            }
                            // Posts a RefreshMessage to subscribers of the default EventBus, then
                            // pops the top back-stack entry of the host activity's fragment
                            // manager.
                            EventBus.getDefault().post(new RefreshMessage());
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                }, new ComConsumer(this)));
    }


}
