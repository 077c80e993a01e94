/*
 * Shows the shop's rating figures: an overall score drawn by RateView, a rate value with a smaller
 * last character, and counts for appeals, transfers, timeouts and delayed deliveries. The view
 * setup styles a link-like hint and wires the Back button, and the data is fetched once from the
 * server using the cached login credentials.
 */
package com.evdelin.pysy.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.RateInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.RateView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class RateFragment extends RxFragment {

    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rate)
    RateView rate;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;
    @BindView(R.id.tv_trans)
    TextView tvTrans;
    @BindView(R.id.tv_overime)
    TextView tvOvertime;
    @BindView(R.id.tv_up_rate)
    TextView tvUpRate;
    @BindView(R.id.tb)
    Toolbar tb;
    /**
     * The text needs at least four characters, because its last four are styled.
     */
    @BindString(R.string.up_rate)
    String upRate;
    @BindColor(R.color.colorPrimary)
    int blue;
    @BindView(R.id.tv_delay_delivery)
    TextView tv_delay_delivery;

    @Override
    public int layoutResId() {
        return R.layout.fragment_rate_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The last four characters get the primary color and an underline; a text shorter than
        // four gives a negative start index, which setSpan rejects.
        SpannableString spannableString = new SpannableString(upRate);
        spannableString.setSpan(new ForegroundColorSpan(blue), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUpRate.setText(spannableString);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once, after the activity is created, not on each resume, so the numbers stay as
        // loaded until the fragment is created again.
        addDisposable(mDataManager.getRate(
                MyApp.getLoginInfo().getAk(),
                MyApp.getLoginInfo().getSn())
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<RateInfo>() {
                               @Override
                               public void accept(@NonNull RateInfo rateInfo) throws Exception {

                                   // The overall score is cast to float for RateView, which draws
                                   // it.
                                   rate.start((float) rateInfo.getOverall());

                                   String stringRate = String.valueOf(rateInfo.getRate());
                                   SpannableString spannableString1 = new SpannableString(stringRate);
                                   // Only the final character is drawn at 70% size; for a text of
                                   // length 4 the span covers index 3 to 4, and an empty text
                                   // would give a start index of -1.
                                   spannableString1.setSpan(new RelativeSizeSpan(0.7f), stringRate.length() - 1, stringRate.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                   tvRate.setText(spannableString1);

                                   // The counts are shown as plain numbers through String.valueOf.
                                   tvAppeal.setText(String.valueOf(rateInfo.getAppeal()));
                                   tvTrans.setText(String.valueOf(rateInfo.getTrans()));
                                   // tvOvertime receives getTimeout, while tv_delay_delivery below
                                   // receives getOverime. Keep this mapping if you rename either
                                   // field.
                                   tvOvertime.setText(String.valueOf(rateInfo.getTimeout()));

                                   // This field's value goes to the delayed-delivery view.
                                   tv_delay_delivery.setText(String.valueOf(rateInfo.getOverime()));
                               }
                           }
                        ,
                        new ComConsumer(this)));

    }
}
