/*
 * Lets the user apply for a new brand or edit one under review, then sends the form to the server.
 * newInstance without arguments opens add mode. newInstance with a BrandInfo and a type opens edit
 * mode, which pre-fills the form. Categories come back from ChooseProductTypeFragment through an
 * EventBus ChooseProductTypeEvent and are held as display text and a comma-joined id tag on
 * chooseType. Both submit paths check the category, name and logo first. They send the zone code
 * fetched from the service detail and, on status 200, post RefreshMessage and pop this fragment
 * off the back stack.
 */
package com.evdelin.pysy.ui.business.brand;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.ProductInfoBean;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseProductTypeEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.goods.ChooseProductTypeFragment;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBrandFragment extends RxFragment {

    /**
     * 标题
     */
    @BindView(R.id.tb)
    Toolbar tb;
    /**
     * 审核状态提示，审核未通过原因
     */
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * 品类选择
     */
    @BindView(R.id.choose_type)
    TextView chooseType;
    /**
     * 品牌名称
     */
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * 注册号
     */
    @BindView(R.id.et_registration_number)
    EditText et_registration_number;
    /**
     * 商标图片
     */
    @BindView(R.id.up_main)
    UpPhotoLayout upMain;
    /**
     * 提交按钮
     */
    @BindView(R.id.btn_commit)
    Button btn_commit;

    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;
    /**
     * Filled when the getServiceDetail response arrives, and sent with both add and update
     * requests; until then it stays null.
     */
    private String mZonecode;

    /**
     * Holds only the categories marked selected in the last ChooseProductTypeEvent. It is handed
     * to ChooseProductTypeFragment so the chooser opens with that selection.
     */
    private List<ProductInfoBean> mProductInfoBeanList = new ArrayList<>();

    /**
     * The brand being edited, read from the "info" argument; the update path compares the form
     * against it to decide which fields to send.
     */
    private BrandInfo mBrandInfo;

    /**
     * Any non-empty value sends the commit button to updateBrandApply instead of commitBrandApply.
     */
    private String mType = "";//编辑状态,空-新增，-1审核中，-2审核未通过

    /**
     * 用于新增
     */
    public static AddBrandFragment newInstance() {
        // Sets no arguments, so onViewCreated finds getArguments() null and takes the add-mode
        // branch.
        AddBrandFragment fragment = new AddBrandFragment();
        return fragment;
    }

    /**
     * 用于编辑
     */
    public static AddBrandFragment newInstance(BrandInfo brandInfo, String type) {
        // The "info" and "type" keys must match what onViewCreated reads back.
        Bundle args = new Bundle();
        AddBrandFragment fragment = new AddBrandFragment();
        args.putParcelable("info", brandInfo);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_add_brand;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy lets category events arrive for
        // the fragment's whole life, including while the chooser sits on top of it.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both helpers must exist before upImage, which hands them to the photo layout.
        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());
        upImage(upMain, new CropActivity.CropInfo(800, 800, 102400));//100k以内
        // Started at once so the zone code is ready before the user submits.
        getShopState();

        // Arguments are present only when the editing factory was used.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mBrandInfo = getArguments().getParcelable("info");
            btn_commit.setText("重新修改");

            if (mType.equals("-1")) {
                tv_tip.setText("审核中");
            } else if (mType.equals("-2")) {
                tv_tip.setText("审核未通过原因\n" + mBrandInfo.getCause());
            }

            if (mBrandInfo != null) {
                et_name.setText(mBrandInfo.getName());
                chooseType.setText(mBrandInfo.getGtName());
                // The tag carries the category id string that the submit methods read back;
                // setProductTypeStr overwrites it when the user picks again.
                chooseType.setTag(mBrandInfo.getGtList());
                et_registration_number.setText(mBrandInfo.getTmSn());
                if (!isEmpty(mBrandInfo.getLogoUrl())) {
                    GlideUtils.display(upMain.getIv(), RxUtils.getPhotourl(mBrandInfo.getLogoUrl()));
                    UpInfo info = new UpInfo();
                    // Storing the same full URL that updateBrandApply builds lets an untouched
                    // logo compare equal and be sent as "".
                    info.setTmp_name(RxUtils.getPhotourl(mBrandInfo.getLogoUrl()));
                    upMain.setUpInfo(info);
                }
            }
        } else {
            tv_tip.setText("新增品牌需要审核，审核通过后，才能上线对应品牌的商品。");
            btn_commit.setText("完成");
        }
    }

    @OnClick({R.id.choose_type, R.id.btn_commit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.choose_type:
                if (getBVActivity() != null) {
                    // The chooser is added over this fragment rather than replacing it, so this
                    // form keeps its input. Back returns here, and the selection arrives later as
                    // a ChooseProductTypeEvent.
                    getBVActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, ChooseProductTypeFragment.newInstance(mProductInfoBeanList))
                            .addToBackStack(ChooseProductTypeFragment.class.getSimpleName())
                            .commit();
                }
                break;
            case R.id.btn_commit:
                // Edit mode is decided by mType alone, not by whether mBrandInfo is set.
                if (!TextUtils.isEmpty(mType)) {
                    updateBrandApply(mBrandInfo);
                } else {
                    commitBrandApply();
                }
                break;
        }
    }

    /**
     * 获取服务详情中的区域编码
     */
    private void getShopState() {
        // handleResult runs before ioToMain, so the success callback receives a ServiceDetail, and
        // failures go to ComConsumer.
        addDisposable(mDataManager.getServiceDetail()
                .compose(RxUtils.<ServiceDetail>handleResult())
                .compose(RxUtils.<ServiceDetail>ioToMain())
                .subscribe(new Consumer<ServiceDetail>() {
                    @Override
                    public void accept(@NonNull ServiceDetail serviceDetail) throws Exception {
                        mZonecode = serviceDetail.getZonecode();
                    }
                }, new ComConsumer(this))
        );
    }

    /**
     * 1、增加品牌
     */
    private void commitBrandApply() {
        // Checks run in order: category, then name, then logo. The first one missing shows a
        // Snackbar and stops the submit. The registration number is not required.
        if (TextUtils.isEmpty(chooseType.getText().toString().trim())) {
            Snackbar.make(tb, "尚未选择产品分类", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Snackbar.make(tb, "尚未填写品牌名称", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (upMain.getUpInfo() == null ) {
            Snackbar.make(tb, "尚未选择商标图片", Snackbar.LENGTH_LONG).show();
            return;
        }

        addDisposable(mDataManager
                .addBrand(
                        et_name.getText().toString().trim(),
                        (String) chooseType.getTag(),
                        et_registration_number.getText().toString().trim(),
                        upMain.getUpInfo() != null ? upMain.getUpInfo().getTmp_name() : "",
                        mZonecode
                )
                .compose(RxUtils.<BaseEntity>ioToMain(this, true))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        // Only status 200 counts as success. RefreshMessage lets other screens
                        // reload before this one is popped, and any other status shows the
                        // server's message.
                        if (baseEntity.getStatus() == 200) {
                            Snackbar.make(tb, "新增成功", Snackbar.LENGTH_LONG).show();
                            EventBus.getDefault().post(new RefreshMessage());
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                }, new ComConsumer(this, true))
        );
    }

    /**
     * 2、修改品牌
     */
    private void updateBrandApply(BrandInfo info) {
        // Uses the same three checks in the same order as commitBrandApply.
        if (TextUtils.isEmpty(chooseType.getText().toString().trim())) {
            Snackbar.make(tb, "尚未选择产品分类", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Snackbar.make(tb, "尚未填写品牌名称", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (upMain.getUpInfo() == null ) {
            Snackbar.make(tb, "尚未选择商标图片", Snackbar.LENGTH_LONG).show();
            return;
        }

        // Each field is sent only if it differs from mBrandInfo, otherwise as "". An unchanged
        // name "Foo" is sent as "", while categories changed from "3,5" to "3" are sent as "3".
        String name = !mBrandInfo.getName().equals(et_name.getText().toString().trim()) ? et_name.getText().toString().trim() : "";//品牌名称
        String gtList = !mBrandInfo.getGtList().equals((String) chooseType.getTag()) ? (String) chooseType.getTag() : "";//产品分类
        String tmSn = !mBrandInfo.getTmSn().equals(et_registration_number.getText().toString().trim()) ? et_registration_number.getText().toString().trim() : "";//注册号
        // The logo is compared with the full photo URL built the same way as in onViewCreated, so
        // only a newly uploaded image sends a value.
        String logo = upMain.getUpInfo() != null && !RxUtils.getPhotourl(mBrandInfo.getLogoUrl()).equals(upMain.getUpInfo().getTmp_name()) ? upMain.getUpInfo().getTmp_name() : "";//商标图片

        addDisposable(mDataManager
                .updateBrand(
                        info.getId(),
                        name,
                        gtList,
                        tmSn,
                        logo,
                        mZonecode
                )
                .compose(RxUtils.<BaseEntity>ioToMain(this, true))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        if (baseEntity.getStatus() == 200) {
                            Snackbar.make(tb, "重新修改成功", Snackbar.LENGTH_LONG).show();
                            EventBus.getDefault().post(new RefreshMessage());
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                }, new ComConsumer(this, true))
        );
    }

    /**
     * 上传图片
     */
    private void upImage(UpPhotoLayout layout, CropActivity.CropInfo cropInfo) {
        // The photo layout does the picking, cropping and upload with these helpers, and the
        // returned disposable is tracked with the fragment's others.
        addDisposable(layout.upImage(
                getFragmentManager(),
                this,
                mDataManager,
                rxPermissions,
                rxPhoto,
                cropInfo
        ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseProductTypeEvent(ChooseProductTypeEvent event) {
        // Keeps only the beans marked selected, replacing the previous choice.
        mProductInfoBeanList.clear();
        for (ProductInfoBean bean : event.getProductInfoBean()) {
            if (bean.isSelected()) {
                mProductInfoBeanList.add(bean);
            }
        }
        setProductTypeStr(mProductInfoBeanList);
    }

    /**
     * 设置多品类的名称和id
     */
    private void setProductTypeStr(List<ProductInfoBean> list) {

        // Names are joined with "、" and ids with ",", and the trailing separator is dropped. Beans
        // named A with id 3 and B with id 5 give the text "A、B" and the tag "3,5". An empty list
        // clears both the text and the tag.
        if (!ListUtils.isEmpty(list)) {
            String str = "";
            String id = "";
            for (ProductInfoBean productInfoBean : list) {
                str += productInfoBean.getGtName() + "、";
                id += productInfoBean.getGtId() + ",";
            }

            if (str.endsWith("、")) {
                chooseType.setText(str.substring(0, str.length() - 1));
                chooseType.setTag(id.substring(0, id.length() - 1));
            } else {
                chooseType.setText(str);
                chooseType.setTag(id);
            }
        } else {
            chooseType.setText("");
            chooseType.setTag("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only here, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
