/*
 * Lets the user replace the account's phone number. The fragment is created with the current
 * number in its arguments. The code button is enabled once the new number field holds exactly 11
 * characters, and pressing it requests a verification code. Pressing bind runs one chain: it
 * verifies the code, asks the server to move the account from the old number to the new one, then
 * stores the local Account again under the new number with its existing password. Only when that
 * chain emits does the fragment end the session and open LoginActivity; any failure in the chain
 * goes to ComConsumer.
 */
package com.evdelin.pysy.ui.setting.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.CountButton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PhoneFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    CountButton tvGetCode;
    boolean status = false;

    /**
     * Number passed to newInstance; it is sent as the old number in changeNum.
     */
    private String oldNum;

    /**
     * Stores num under the "oldNum" key that onCreate reads back. Create the fragment through this
     * method, because without arguments getArguments() returns null and onCreate throws.
     */
    public static PhoneFragment newInstance(String num) {
        Bundle args = new Bundle();
        args.putString("oldNum", num);
        PhoneFragment fragment = new PhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldNum = getArguments().getString("oldNum");
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_phone;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires ed_num's background to be a GradientDrawable; any other drawable type
        // throws ClassCastException here. The stroke width is 1dp converted to pixels.
        GradientDrawable background = (GradientDrawable) edNum.getBackground();
        background.setStroke(getUtil().dp2px(1), getColor(R.color.grey_dark));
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
    }

    @OnTextChanged(R.id.ed_num)
    void numTextChanged(Editable str) {
        // Only a length of exactly 11 enables the button, so 10 or 12 characters leave it
        // disabled. The raw text is measured, so spaces count here even though getCode sends the
        // trimmed text.
        if (str.length() == 11) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
    }


    @OnClick({R.id.tv_get_code, R.id.bt_bind})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                addDisposable(mDataManager.getCode(edNum.getText().toString().trim(), 0, 5)
                        .compose(RxUtils.ioToMain(this))
                        .subscribe(new Consumer<BaseEntity>() {
                            @Override
                            public void accept(@NonNull BaseEntity entity) throws Exception {
                                // Only status 200 calls tvGetCode.start(). Any other status passes
                                // the server's message to onDialogHide, and the button is not
                                // started.
                                if (entity.getStatus() == 200) {
                                    tvGetCode.start();
                                } else {
                                    onDialogHide(new ComException(entity.getMessage()));
                                }
                            }
                        }, new ComConsumer(this)));
                break;
            case R.id.bt_bind:
                // Hides the keyboard before the request starts.
                MyApp.getAppComponent().getUtil().hideSoftInput(edCode);
                // Final so the inner functions can capture it. The same trimmed value is both
                // verified and written into the stored account.
                final String newNum = edNum.getText().toString().trim();
                addDisposable(mDataManager
                        .verifyCode(newNum, edCode.getText().toString().trim())
                        .flatMap(new Function<BaseEntity, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(BaseEntity entity) throws Exception {
                                // Each flatMap stops the next call from starting until the
                                // previous response has arrived and passed its check. A non-200
                                // status becomes Observable.error, which skips changeNum and the
                                // account update and goes straight to ComConsumer.
                                if (entity.getStatus() == 200){
                                   return mDataManager.changeNum(MyApp.getLoginInfo().getAk(), MyApp.getLoginInfo().getSn(),oldNum,newNum)
                                           .flatMap(new Function<BaseEntity<Success>, ObservableSource<Boolean>>() {
                                               @Override
                                               public ObservableSource<Boolean> apply(BaseEntity<Success> successBaseEntity) throws Exception {
                                                   // If the server reports the change as unsuccessful,
                                                   // an error is returned instead of touching the local
                                                   // account.
                                                   if (successBaseEntity.getData().isSuccess()){
                                                       return mDataManager.getAccount().flatMap(new Function<Account, ObservableSource<Boolean>>() {
                                                           @Override
                                                           public ObservableSource<Boolean> apply(@NonNull Account account) throws Exception {
                                                              // The stored account keeps its password and takes
                                                              // the new number. The Boolean that putAccount emits
                                                              // is what the subscriber receives, and its value is
                                                              // not checked.
                                                              return mDataManager.putAccount(newNum,account.getPwd());
                                                           }
                                                       });
                                                   }else {
                                                       return Observable.error(new ComException("修改账户出错，请稍后再试！"));
                                                   }
                                               }
                                           });
                                }else {
                                    return Observable.error(new ComException(entity.getMessage()));
                                }
                            }
                        })
                        .compose(RxUtils.ioToMain(this))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                // From here the session is ended: push stops, login info is
                                // cleared, every activity is finished and LoginActivity is
                                // started.
                                JPushInterface.stopPush(getActivity());

                                MyApp.setLoginInfo(null);
                                Toast.makeText(getActivity(), "手机号码绑定成功,请重新登录", Toast.LENGTH_SHORT).show();
                                MyApp.finishAllActivity();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }, new ComConsumer(this)));
                break;
        }
    }

}
