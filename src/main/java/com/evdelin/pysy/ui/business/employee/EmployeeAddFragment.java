/*
 * Shows a form that creates an employee, or, when given a non-empty id, loads an existing one for
 * editing and lets the toolbar menu toggle its status. The id argument set by newInstance is read
 * in onCreate and decides the toolbar title, whether loadDate runs and which record editEmployee
 * changes. loadDate fills the fields and keeps the result in mDetail, whose status addEmpl later
 * sends back unchanged. Submitting checks the fields inside an Observable so that any failure
 * reaches the shared ComConsumer error handler. On success it posts a RefreshMessage and pops this
 * fragment off the back stack.
 */
package com.evdelin.pysy.ui.business.employee;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.EmployeeDetail;
import com.evdelin.pysy.data.bean.SuccessId;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmployeeAddFragment extends RxFragment {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_pwd)
    MyEditText edPwd;
    @BindView(R.id.bt_unLook)
    CheckBox btUnLook;
    @BindView(R.id.ed_id)
    EditText edId;
    @BindView(R.id.up_id)
    UpPhotoLayout upId;
    @BindView(R.id.up_healthy)
    UpPhotoLayout upHealthy;
    @BindView(R.id.bt)
    Button bt;

    private RxPermissions   rxPermissions;
    private RxPhoto         rxPhoto;
    private SingleDialog    sDialog;
    private AlertDialog     mDialog;
    /**
     * Two fixed gender choices: index 0 is "先生" and index 1 is "女士". Both the dialog callback and
     * loadDate read titles from this list by those positions.
     */
    private List<SingleDialog.Single> singles;
    private String                    id;//修改用户的ID
    /**
     * Stays null in add mode, so addEmpl then sends status "1". In edit mode it holds the loaded
     * record, so its status is kept on save.
     */
    private EmployeeDetail mDetail;

    /**
     * An empty id gives add mode and any other id gives edit mode. Use an empty string rather than
     * leaving the argument out.
     */
    public static EmployeeAddFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        EmployeeAddFragment fragment = new EmployeeAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_employee_add;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString with a default returns "" both when the key is missing and when null
        // was stored. So id is never null, and the equals and isEmpty checks below cannot throw on
        // it.
        id = getArguments().getString("id", "");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //toolbar
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        if (id.equals("")) {
            tb.setTitle("新增员工");
        } else {
            tb.setTitle("修改信息");
        }

        edPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text that checkNameChinese flags, or that contains a space, wipes the whole
                // password rather than only the offending character.
                if (edPwd.checkNameChinese(s.toString()) || s.toString().contains(" ")) {
                    edPwd.setText("");
                }
            }
        });

        // Both objects must exist before upImage runs, because it hands them to each
        // UpPhotoLayout.
        rxPermissions = new RxPermissions(getActivity());
        rxPhoto = new RxPhoto((AppCompatActivity) getActivity());
        // The two upload areas get crop settings whose first two numbers are swapped. Both share
        // the third value, 100 * 1024 = 102400.
        upImage(upId, new CropActivity.CropInfo(1280, 800, 100 * 1024));
        upImage(upHealthy, new CropActivity.CropInfo(800, 1280, 100 * 1024));


        singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_man_d, "先生"));
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_woman_d, "女士"));
        // Picking a row copies that Single's title into tvSex. addEmpl later maps that text back
        // to the gender value it sends.
        sDialog = SingleDialog.newInstance(singles);
        sDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
            @Override
            public void click(int position) {
                tvSex.setText(singles.get(position).getTitle());
            }
        });

        // Only edit mode fetches stored data. In add mode the form starts blank and no toolbar
        // menu is ever inflated.
        if (!isEmpty(id)) {
            loadDate(id);
        }
    }

    /**
     * Fetches the employee off the main thread and, on the main thread, builds the status menu and
     * fills the form. Errors go to ComConsumer.
     */
    private void loadDate(final String id) {
        addDisposable(mDataManager.getEmployeeDetail(id)
                .compose(RxUtils.<EmployeeDetail>ioToMain(this))
                .subscribe(new Consumer<EmployeeDetail>() {
                    @Override
                    public void accept(@NonNull final EmployeeDetail employeeDetail) throws Exception {
                        mDetail = employeeDetail;

                        tb.inflateMenu(R.menu.menu_employee_detail);
                        // Status "1" labels the item 设为离职 (set as resigned); any other status
                        // labels it 恢复职位 (restore position).
                        tb.getMenu().findItem(R.id.menu_delete).setTitle(employeeDetail.getStatus().equals("1") ? "设为离职" : "恢复职位");
                        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                SpannableStringBuilder builder = new SpannableStringBuilder("确定将");
                                builder.append(employeeDetail.getName())
                                        .append(employeeDetail.getStatus().equals("1") ? "设为离职" : "恢复职位");
                                // Colours only the name red. The span starts at 3, the length of
                                // "确定将", and ends after the name, so for a two-character name it
                                // covers characters 3 to 5.
                                builder.setSpan(new ForegroundColorSpan(getColor(R.color.red)),
                                        3,
                                        ("确定将" + employeeDetail.getName()).length(),
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                                mDialog = new AlertDialog.Builder()
                                        .setTypeColor(R.color.red)
                                        .setTitle(employeeDetail.getStatus().equals("1") ? "设为离职" : "恢复职位")
                                        .setMessage(builder)
                                        .setPositive("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Sends the opposite status: "1" becomes "0", and
                                                // any other value becomes "1".
                                                action(employeeDetail, employeeDetail.getStatus().equals("1") ? "0" : "1");
                                                mDialog.dismiss();
                                            }
                                        })
                                        .setNegative("取消", null)
                                        .build();
                                mDialog.show(getFragmentManager(), null);
                                // Returning false reports the menu click as not consumed.
                                return false;
                            }
                        });

                        edName.setText(employeeDetail.getName());
                        // Any gender other than "女", including an empty value, shows as 先生.
                        tvSex.setText(employeeDetail.getGender().equals("女") ? singles.get(1).getTitle() : singles.get(0).getTitle());
                        edPhone.setText(employeeDetail.getPhone());
                        edId.setText(employeeDetail.getIdCard());

                        // Photos are shown only when the stored path is non-empty.
                        // RxUtils.getPhotourl turns the path into the address Glide loads.
                        if (!isEmpty(employeeDetail.getIdcard_photo())) {
                            GlideUtils.display(upId.getIv(), RxUtils.getPhotourl(employeeDetail.getIdcard_photo()));
                        }

                        if (!isEmpty(employeeDetail.getHealth_photo())) {
                            GlideUtils.display(upHealthy.getIv(), RxUtils.getPhotourl(employeeDetail.getHealth_photo()));
                        }

                    }
                }, new ComConsumer(this)));
    }

    /**
     * @param type 0 离职
     *             1 恢复
     */
    private void action(final EmployeeDetail employeeDetail, final String type) {
        addDisposable(mDataManager
                .editEmployee(id, null, null, null, "", "",
                        null, "", type, "", "")
                .compose(RxUtils.<SuccessId>ioToMain(this, true))
                .subscribe(new Consumer<SuccessId>() {
                    @Override
                    public void accept(@NonNull SuccessId obj) throws Exception {
                        mDialog = new AlertDialog.Builder()
                                .setTitle(getString(R.string.tip))
                                .setMessage("操作成功")
                                .setNeutral("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getDefault().post(new RefreshMessage());
                                        getFragmentManager().popBackStack();
                                        mDialog.dismiss();
                                    }
                                })
                                .build();
                        mDialog.show(getFragmentManager(), null);
                    }
                }, new ComConsumer(this, true)));
    }

    /**
     * Wires one upload area with the shared permission and photo helpers. Its subscription is
     * registered through addDisposable like the network calls.
     */
    private void upImage(final UpPhotoLayout pl, CropActivity.CropInfo info) {
        addDisposable(pl.upImage(getFragmentManager(), this, mDataManager,
                rxPermissions, rxPhoto, info));

    }

    private void addEmpl() {
        addDisposable(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                // Checks run in order, and the first failure ends the stream with its message. A
                // 10-character phone such as "1380013800" fails the exact-11 rule, and a
                // 5-character password fails the minimum of 6.
                if (isEmpty(edName.getText().toString().trim())) {
                    e.onError(new ComException("请正确填写员工姓名"));
                } else if (isEmpty(edPhone.getText().toString().trim())
                        || edPhone.getText().toString().trim().length() != 11) {
                    e.onError(new ComException("请正确填写员工手机号码"));
                } else if (isEmpty(edPwd.getText().toString().trim())
                        || edPwd.getText().toString().trim().length() < 6) {
                    e.onError(new ComException("请正确填写登录密码(不小于6位)"));
                } else if (!getUtil().isID(edId.getText().toString().trim())) {
                    e.onError(new ComException("请正确填写员工身份证号码"));
                } else {
                    // Emits one placeholder item so that flatMap sends the request exactly once.
                    e.onNext("");
                    e.onComplete();
                }
            }
        }).flatMap(new Function<Object, ObservableSource<SuccessId>>() {
            @Override
            public ObservableSource<SuccessId> apply(@NonNull Object o) throws Exception {
                // In add mode id is "", and the same call creates the record. The values 100 and
                // 101 are always sent as they are.
                return mDataManager
                        .editEmployee(id,
                                edName.getText().toString().trim(),
                                String.valueOf(100),
                                String.valueOf(101),
                                edId.getText().toString().trim(),
                                edPhone.getText().toString().trim(),
                                tvSex.getText().equals("女士") ? "女" : "男",
                                edPwd.getText().toString().trim(),
                                mDetail != null ? mDetail.getStatus() : "1",
                                upId.getUpInfo() != null ? upId.getUpInfo().getTmp_name() : "",
                                upHealthy.getUpInfo() != null ? upHealthy.getUpInfo().getTmp_name() : "");
            }
        }).compose(RxUtils.<SuccessId>ioToMain(this, true))
                .subscribe(new Consumer<SuccessId>() {
                    @Override
                    public void accept(@NonNull SuccessId addEmployee) throws Exception {
                        // An id of 0 or less counts as a failure. It is shown through onDialogHide
                        // and the screen stays open.
                        if (addEmployee.getId() > 0) {
                            EventBus.getDefault().post(new RefreshMessage());
                            getFragmentManager().popBackStack();
                        } else {
                            onDialogHide(new ComException("员工添加失败，请稍后再试！"));
                        }
                    }
                }, new ComConsumer(this, true)));
    }

    /**
     * The sex label opens the choice dialog, and the bottom button submits the form.
     */
    @OnClick({R.id.tv_sex, R.id.bt})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                sDialog.show(getFragmentManager(), null);
                break;
            case R.id.bt:
                addEmpl();
                break;
        }
    }

    @OnCheckedChanged(R.id.bt_unLook)
    void checkedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // The checkbox switches the password field between two fixed input types.
            edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Moves the cursor back to the end of the text after the input type changes.
        edPwd.setSelection(edPwd.length());
    }

}
