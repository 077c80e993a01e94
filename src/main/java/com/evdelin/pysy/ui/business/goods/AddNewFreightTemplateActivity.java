/*
 * Collects a freight template's name, first-item price, additional-item price and a free count,
 * then sends them through mDataManager.requestAddFreightTemplate. The three text fields are
 * checked for empty input on submit. The count is not read from the CountLayout at submit time;
 * the widget's change callback copies it into mFreeNum instead. A response with status 200 sets
 * RESULT_OK and finishes, so a caller that opened the screen through startActivity gets that
 * result under request code 1001. onCreate uses the bound views right after super.onCreate, so by
 * then the layout from layoutResID must be inflated and bound.
 */
package com.evdelin.pysy.ui.business.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.CountLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 添加新的运费模板
 *
 */
public class AddNewFreightTemplateActivity extends RxActivity {

    @BindView(R.id.tb)
    Toolbar tb;


    @BindView(R.id.et_template_name)
    EditText et_template_name;


    @BindView(R.id.et_first_price)
    EditText et_first_price;

    @BindView(R.id.et_second_price)
    EditText et_second_price;

    @BindView(R.id.fl_free)
    CountLayout fl_free;


    @BindView(R.id.bt_finish)
    Button bt_finish;


    /**
     * Last count reported by fl_free; it stays 0 if the user never changes it. It is sent as a
     * string, so a count of 3 becomes "3".
     */
    private int mFreeNum = 0;


    /**
     * Starts the screen for a result with request code 1001, so the calling activity's
     * onActivityResult can tell this screen's RESULT_OK from other results.
     */
    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, AddNewFreightTemplateActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        fl_free.setCannotChange(false);

        // Mirrors every count change into mFreeNum, because the submit handler reads the field and
        // not the widget.
        fl_free.setCountChange(new CountLayout.CountChange() {
            @Override
            public void change(int myCount) {
                mFreeNum = myCount;
            }
        });


        bt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the name, then the first price, then the additional price, and stops at
                // the first empty one with its own Snackbar. Because of trim, whitespace-only
                // input counts as empty.
                if(TextUtils.isEmpty(et_template_name.getText().toString().trim())){
                    Snackbar.make(tb,"尚未填写模板名称", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if(TextUtils.isEmpty(et_first_price.getText().toString().trim())){
                    Snackbar.make(tb,"尚未填写首件费用", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if(TextUtils.isEmpty(et_second_price.getText().toString().trim())){
                    Snackbar.make(tb,"尚未填写续件费用", Snackbar.LENGTH_LONG).show();
                    return;
                }



                // Values are trimmed again here, so what is sent matches what was checked. The
                // second argument is the fixed string "1", and the merchant id comes from MyApp's
                // login info.
                requestAddFreightTemplate(
                        et_template_name.getText().toString().trim(),
                        "1",
                        MyApp.getLoginInfo().getId(),
                        et_first_price.getText().toString().trim(),
                        et_second_price.getText().toString().trim(),
                        String.valueOf(mFreeNum)
                        );

            }
        });

    }

    @Override
    public int layoutResID() {
        return R.layout.activity_add_new_freight_template;
    }


    /**
     * 添加新的运费模板
     */
    private void requestAddFreightTemplate(String ftName, String ftWay, String merId, String ftFirst, String ftTheOther, String ftFreefeed) {
        // The subscription is handed to addDisposable; the stream goes through RxUtils.ioToMain,
        // and errors are passed to ComConsumer.
        addDisposable(mDataManager.requestAddFreightTemplate(ftName, ftWay, merId, ftFirst, ftTheOther, ftFreefeed)
                .compose(
                        RxUtils.<BaseEntity>ioToMain(this,true))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {

                        // Only status 200 closes the screen with RESULT_OK; any other status is
                        // ignored here and the filled form stays as it is.
                        if(baseEntity.getStatus() == 200){
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                }, new ComConsumer(this,true)));


    }




}
