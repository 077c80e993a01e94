/*
 * Lets the user create a barrel agreement: they enter a brand, a unit price and a quantity, see
 * the total in figures and in words update as they type, and submit it to the server. Text
 * watchers on the three fields hide the warning line, clean up the price input and recompute the
 * totals; onClick validates the fields before sending createBarrelAgreement through mDataManager.
 * A successful response with an image path sets mAddSuccess and shows a QR-code popup. Leaving by
 * back always posts AddAgreementEvent and opens MyBarrelListActivity, telling it through extras
 * whether an agreement was added and which position the screen was started for.
 */
package com.evdelin.pysy.ui.business.barrel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.BarrelQrBean;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.AddAgreementEvent;
import com.evdelin.pysy.utils.DoubleUtil;
import com.evdelin.pysy.utils.GlideApp;
import com.evdelin.pysy.utils.ImageUtils;
import com.evdelin.pysy.utils.ScreenUtils;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.NumberToCN;
import com.evdelin.pysy.weight.popup.BasePopup;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class AddBarrelAgreementActivity extends RxActivity implements View.OnClickListener {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_station_name)
    TextView tv_station_name;
    @BindView(R.id.et_bucket_brand)
    EditText et_bucket_brand;
    @BindView(R.id.et_bucket_price)
    EditText et_bucket_price;
    @BindView(R.id.et_bucket_num)
    EditText et_bucket_num;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_amount_in_words)
    TextView tv_amount_in_words;
    @BindView(R.id.tv_warn_text)
    TextView tv_warn_text;
    @BindView(R.id.tv_add_agreement)
    TextView tv_add_agreement;

    private BasePopup basePopup;
    /**
     * Becomes true only after a response with a non-empty image; onBackPressed forwards it as the
     * showFirst extra.
     */
    private Boolean mAddSuccess = false;
    /**
     * Position supplied by the caller and sent back to MyBarrelListActivity unchanged; it defaults
     * to 0 when the starting intent has none.
     */
    private int mPosition = 0;
    /**
     * Maximum digits allowed after the decimal point in the price field.
     */
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public int layoutResID() {
        return R.layout.activity_add_barrel_agreement;
    }

    /**
     * Uses request code 1001 and puts the caller's position in the "position" extra that initView
     * reads.
     */
    public static void startActivityForResult(Activity activity,int position) {
        Intent intent = new Intent(activity, AddBarrelAgreementActivity.class);
        intent.putExtra("position",position);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mPosition = getIntent().getIntExtra("position",0);
        tv_add_agreement.setOnClickListener(this);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The brand watcher only hides the warning once text appears; showing it again is left to
        // onClick.
        et_bucket_brand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_warn_text.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_bucket_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_warn_text.setVisibility(View.GONE);
                }

                // Totals are recomputed only when both quantity and price are non-empty; otherwise
                // both views reset to the zero display. For example, quantity 3 and price 2.5 pass
                // 3 and 2.5 to the formatters, which multiply them to 7.5.
                if (!TextUtils.isEmpty(et_bucket_price.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
                    tv_total_money.setText(getAmountInFigures(Integer.valueOf(et_bucket_num.getText().toString()), Double.valueOf(et_bucket_price.getText().toString())));
                    tv_amount_in_words.setText(getAmountInWords(Integer.valueOf(et_bucket_num.getText().toString()), Double.valueOf(et_bucket_price.getText().toString())));
                } else {
                    tv_total_money.setText("0.00元");
                    tv_amount_in_words.setText("零元整");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        et_bucket_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    tv_warn_text.setVisibility(View.GONE);
                }

                // keep at most two decimals, prefix a bare "." with "0" and drop leading zeros
                if (s.toString().contains(".")) {
                    // Digits after the dot are length − 1 − dot index; for "3.456" that is 5 − 1 −
                    // 1 = 3 > 2, so the text is cut to indexOf(".") + 3 = 4 characters, "3.45",
                    // and the cursor is moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        // setText from inside onTextChanged re-enters this watcher with the new
                        // text, so the nested call handles the trimmed value; the outer call then
                        // continues with its local s.
                        et_bucket_price.setText(s);
                        et_bucket_price.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot, at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_bucket_price.setText(s);
                    et_bucket_price.setSelection(2);
                }

                // A leading zero followed by anything but a dot is reduced to just "0", so "05"
                // becomes "0". The early return skips the totals because the nested watcher call
                // triggered by setText has already computed them.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_bucket_price.setText(s.subSequence(0, 1));
                        et_bucket_price.setSelection(1);
                        return;
                    }
                }
                if (!TextUtils.isEmpty(et_bucket_num.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
                    tv_total_money.setText(getAmountInFigures(Integer.valueOf(et_bucket_num.getText().toString()), Double.valueOf(et_bucket_price.getText().toString())));
                    tv_amount_in_words.setText(getAmountInWords(Integer.valueOf(et_bucket_num.getText().toString()), Double.valueOf(et_bucket_price.getText().toString())));
                } else {
                    tv_total_money.setText("0.00元");
                    tv_amount_in_words.setText("零元整");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Multiplies in double, passes the product through a String into a float for
     * DoubleUtil.formatMoney and appends "元"; e.g. 4 × 1.25 gives 5.0 before formatting.
     */
    private String getAmountInFigures(int num, double price) {
        double value = num * price;
        return DoubleUtil.formatMoney(Float.parseFloat(String.valueOf(value)), true) + "元";
    }

    /**
     * Delegates to NumberToCN.main with the same product, creating a new converter on each call.
     */
    private String getAmountInWords(int num, double price) {
        double value = num * price;
        NumberToCN cn = new NumberToCN();
        return cn.main(value);
    }

    /**
     * Keeps the layout's default station text when the login info has no CName.
     */
    private void initData() {
        String cName = MyApp.getLoginInfo().getCName();
        if (!TextUtils.isEmpty(cName)) {
            tv_station_name.setText(cName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_agreement:
                // Validation stops at the first failure and reuses the single warning line; the
                // brand is checked on its trimmed text.
                if (TextUtils.isEmpty(et_bucket_brand.getText().toString().trim())) {
                    tv_warn_text.setVisibility(View.VISIBLE);
                    tv_warn_text.setText("请填写桶的品牌");
                    return;
                }
                if (TextUtils.isEmpty(et_bucket_price.getText().toString().trim()) ||
                        TextUtils.isEmpty(et_bucket_num.getText().toString().trim()) ||
                        isZero(et_bucket_num.getText().toString()) ||
                        isZero(et_bucket_price.getText().toString())) {
                    tv_warn_text.setVisibility(View.VISIBLE);
                    tv_warn_text.setText("请填写正确的数量和单价");
                    return;
                }
                String id = MyApp.getLoginInfo().getId();
                String eId = MyApp.getLoginInfo().getEId();
                tv_add_agreement.setEnabled(false);
                // The untrimmed field texts are sent; RxUtils.ioToMain moves the result back to
                // the main thread, addDisposable ties the subscription to this activity, and
                // ComConsumer receives errors.
                addDisposable(mDataManager.createBarrelAgreement(id, eId, et_bucket_brand.getText().toString(),
                        et_bucket_num.getText().toString(), et_bucket_price.getText().toString())
                        .compose(RxUtils.ioToMain(this))
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                tv_add_agreement.setEnabled(true);
                            }
                        })
                        .subscribe(new Consumer<BarrelQrBean>() {
                            @Override
                            public void accept(BarrelQrBean barrelQrBean) throws Exception {
                                // The popup takes the taps from here on, so the button is given back.
                                tv_add_agreement.setEnabled(true);
                                // A response with an empty image is ignored: no popup appears and
                                // mAddSuccess keeps its previous value.
                                if (!TextUtils.isEmpty(barrelQrBean.getImage())) {
                                    mAddSuccess = true;
                                    // The image value is appended as the query string of the backend
                                    // endpoint to form the QR image URL.
                                    String url = System.getProperty("pysy.baseUrl", "https://api.shop.example/2/backend/web/") + "index.php?" + barrelQrBean.getImage();
                                    initCodePopup(url);
                                }
                            }
                        }, new ComConsumer(this)));
                break;
        }
    }

    private boolean isZero(String num) {
        return num.equals("0") || num.equals("0.0") || num.equals("0.00");
    }

    /**
     * Inflates the popup layout, sizes the QR image and loads it with Glide, then anchors the
     * popup at the top of the window relative to the toolbar; each call builds a new BasePopup and
     * overwrites the field.
     */
    protected void initCodePopup(String url) {
        View content = getLayoutInflater().inflate(R.layout.activity_barrel_qr_code, null, false);
        this.basePopup = new BasePopup(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.basePopup.setAnimationStyle(android.R.style.Animation_Dialog);
        ImageView place = content.findViewById(R.id.qr_code_image);
        ImageView qrClose = content.findViewById(R.id.qr_code_x);
        // The width scales the screen width by 750/1080, so a 1080-pixel screen gives 750;
        // ImageUtils.getImageHeight then derives the height from that width and the 750 by 750
        // source size.
        int width = ScreenUtils.getWidth(AddBarrelAgreementActivity.this) * 750 / 1080;
        int height = ImageUtils.getImageHeight(750, 750, width);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        place.setLayoutParams(lp);
        GlideApp.with(place).asBitmap()
                .fitCenter()
                .load(url)
                .transition(new BitmapTransitionOptions().crossFade(480))
                .into(place);
        qrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeCodePopup();
            }
        });

        this.basePopup.showAtLocation(this.tb, Gravity.TOP, 0, 0);
    }

    /**
     * Nulls the field after dismissing, so repeated calls, or calls before any popup exists, do
     * nothing.
     */
    public void closeCodePopup() {
        if (this.basePopup != null && this.basePopup.isShowing()) {
            this.basePopup.dismiss();
            this.basePopup = null;
        }

    }

    /**
     * Runs on the toolbar's navigation click as well as the system back key, so both paths post
     * the event and reopen the list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new AddAgreementEvent());
        Intent intent = new Intent(AddBarrelAgreementActivity.this, MyBarrelListActivity.class);
        if (mAddSuccess) {
            intent.putExtra("showFirst", true);
        } else {
            intent.putExtra("showFirst", false);
        }
        intent.putExtra("position",mPosition);
        startActivity(intent);
        finish();
    }
}
