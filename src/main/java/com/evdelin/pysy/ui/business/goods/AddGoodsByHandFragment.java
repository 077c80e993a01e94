/*
 * Hosts a product form that starts empty, starts from a brand chosen elsewhere, or loads an
 * existing product by id and fills every field from the server detail. The arguments read in
 * onCreate decide the mode. onViewCreated then sets the toolbar texts, the date dialog and the
 * image uploaders before it prefills the form. Category and attribute choices arrive through
 * EventBus handlers, which rebuild two index-aligned lists shared with the attribute adapter:
 * mSpuInfoList holds the attribute definitions and mSelectList the chosen values. On submit, typed
 * attribute values are copied into mSelectList, the form is checked field by field, and everything
 * is sent in one addOrEditGood call.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.FreightInfo;
import com.evdelin.pysy.data.bean.GoodDetail;
import com.evdelin.pysy.data.bean.ProductInfoBean;
import com.evdelin.pysy.data.bean.SpuInfo;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.bean.ValueInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseFreightEvent;
import com.evdelin.pysy.event.ChooseProductAttributeEvent;
import com.evdelin.pysy.event.ChooseProductCategoryEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.goods.adapter.GoodsAttributeListAdapter;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MyEditText;
import com.evdelin.pysy.weight.UpBannerLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.DateDialog_GoodsUp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手动添加商品
 */

public class AddGoodsByHandFragment extends RxFragment {


    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.choose_brand)
    TextView chooseBrand;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_short_name)
    EditText et_short_name;
    @BindView(R.id.et_model)
    EditText et_model;
    @BindView(R.id.et_unit)
    EditText et_unit;
    @BindView(R.id.ed_price)
    MyEditText edPrice;
    @BindView(R.id.up_main)
    UpPhotoLayout upMain;
    @BindView(R.id.choose_date)
    TextView chooseDate;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.ed_amount)
    EditText edAmount;
    @BindView(R.id.et_slogan)
    EditText et_slogan;
    @BindView(R.id.up_1)
    UpBannerLayout up1;
    @BindView(R.id.up_2)
    UpBannerLayout up2;
    @BindView(R.id.up_3)
    UpBannerLayout up3;
    @BindView(R.id.up_4)
    UpBannerLayout up4;
    @BindView(R.id.bt_add_template)
    Button bt_add_template;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.choose_type)
    TextView chooseType;
    @BindView(R.id.rv_goods_attribute)
    RecyclerView rv_goods_attribute;

    /**
     * Both are created in onViewCreated from the host activity and handed to every upload layout,
     * so upImage and upBanner must run after they exist.
     */
    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;
    private DateDialog_GoodsUp dateDialog;

    /**
     * Null unless the brand factory built this fragment; when set, it prefills the brand name, the
     * brand id tag and the main image.
     */
    private BrandInfo mBrandInfo;//品牌信息
    /**
     * Last template received by onFreightEvent; it is passed back to FreightTemplateActivity when
     * the freight row is clicked again.
     */
    private FreightInfo mFreightInfo;//运费信息
    /**
     * One manager is reused for every adapter rebuild, and setAttributeInput also reads row views
     * through it.
     */
    private LinearLayoutManager linearLayoutManager;
    private GoodsAttributeListAdapter mGoodsAttributeListAdapter;
    /**
     * Current category, passed to ChooseGoodTypeFragment when the category row is clicked; null
     * until a detail load or a category event sets it.
     */
    private ProductInfoBean mProductInfoBean;

    /**
     * Sent as freight_id. It stays empty when no template is chosen, and is reset to empty when
     * the freight event carries no template.
     */
    private String mFreightId = "";
    private String tip = "新增商品需审核，审核通过后可自主上下架。";

    /**
     * Index i here lines up with picList index i in showDetail and with photo, photo2, photo3 and
     * photo4 at submit.
     */
    private List<UpBannerLayout> ups = new ArrayList<>();
    /**
     * Overwritten in onCreate by getString without a default, so it becomes null, not empty, when
     * the brand factory was used; TextUtils.isEmpty treats both cases alike.
     */
    private String mGoodId = "";//进来默认是没有商品ID的
    /**
     * The two lists are kept the same length and order, so position i in one matches position i in
     * the other, in the adapter and in the attribute chooser.
     */
    private List<SpuInfo> mSpuInfoList = new ArrayList<>();
    private List<ValueInfo> mSelectList = new ArrayList<>();
    /**
     * Replaced in onCreate, where getString with an empty default turns an absent or null type
     * into empty; empty selects the new-product title.
     */
    private String mType = "1";

    /**
     * Only the brand goes into the arguments, so goodId and type are absent and onViewCreated
     * shows the new-product form with the brand prefilled.
     */
    public static AddGoodsByHandFragment newInstance(BrandInfo brandInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", brandInfo);
        AddGoodsByHandFragment fragment = new AddGoodsByHandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //type 1:编辑商品，2查看原因，3重新提交
    public static AddGoodsByHandFragment newInstance(String gId, String type) {
        // No brand is stored here, so mBrandInfo stays null and onViewCreated requests the product
        // detail when gId is not empty.
        Bundle bundle = new Bundle();
        bundle.putString("goodId", gId);
        bundle.putString("type", type);
        AddGoodsByHandFragment fragment = new AddGoodsByHandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the three Subscribe handlers receive
        // events for the fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
        mBrandInfo = getArguments().getParcelable("info");//从选择品牌那边传过来的额,默认不传
        mGoodId = getArguments().getString("goodId");//从列表传过来的，默认不传
        mType = getArguments().getString("type", "");//默认不传
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBVActivity().onBackPressed();
            }
        });

        // A value other than 1, 2 or 3 matches no case and leaves the toolbar title, button text
        // and hint views as the layout defines them.
        if (!TextUtils.isEmpty(mType)) {

            switch (mType) {
                case "1":
                    tb.setTitle("编辑商品");
                    bt_add_template.setText("提交审核");
                    tv_reason.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tb.setTitle("查看原因");
                    bt_add_template.setText("完成");
                    tv_reason.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    break;
                case "3":
                    tb.setTitle("重新提交");
                    bt_add_template.setText("完成");
                    tv_reason.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    break;

            }

        } else {
            tb.setTitle("新增商品");
        }



        // The tip text is set in every mode, though only mode 1 makes it visible here.
        tvTip.setText(tip);
        dateDialog = DateDialog_GoodsUp.newInstance("上架日期");
        dateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long date) {
                long times = new Date().getTime();
                // A date is rejected only when it lies more than one hour in the past. At 12:00,
                // picking 10:30 gives a 90 minute gap and is refused, while 11:30 gives 30 minutes
                // and is accepted; any future time passes.
                if (date < times && (times - date) > 60 * 60 * 1000) {
                    Snackbar.make(tb, "不可选择过去日期", Snackbar.LENGTH_LONG).show();
                } else {
                    chooseDate.setBackground(null);
                    chooseDate.setCompoundDrawables(null, null, null, null);
                    // The visible text keeps only the day, while the tag keeps the full
                    // yyyyMMddHHmmss value that upInfo sends as b_time.
                    chooseDate.setText(getUtil().formatTime2String(date, "yyyy-MM-dd"));
                    chooseDate.setTag(getUtil().formatTime2String(date, "yyyyMMddHHmmss"));
                }
            }
        });

        // Each upload layout returns a disposable that addDisposable ties to this fragment. The
        // main image and the banners differ only in the first two crop values, 800 by 800 against
        // 400 by 400.
        upImage(upMain, new CropActivity.CropInfo(800, 800, 100 * 1024));

        // Rebuilt here because the bound views exist only from onViewCreated on; showDetail fills
        // banner slots from this list.
        ups = new ArrayList<>();
        ups.add(up1);
        ups.add(up2);
        ups.add(up3);
        ups.add(up4);
        for (int i = 0; i < ups.size(); i++) {
            upBanner(ups.get(i), new CropActivity.CropInfo(400, 400, 100 * 1024));
        }

        linearLayoutManager = new LinearLayoutManager(getBVActivity());
        // 2147483647f is Integer.MAX_VALUE as a float.
        edPrice.setInputMoney(2147483647f);

        // A passed brand takes precedence: when mBrandInfo is set, no product detail is requested.
        if (mBrandInfo != null) {

            //从选择品牌进来的，显示品牌信息和品牌主图
            chooseBrand.setText(mBrandInfo.getName());
            chooseBrand.setTag(mBrandInfo.getId());

            if (!isEmpty(mBrandInfo.getLogoUrl())) {
                // The brand logo is shown as the main image. The UpInfo set below is what submit
                // reads for g_photo and what the main-image checks test.
                GlideUtils.display(upMain.getIv(), RxUtils.getPhotourl(mBrandInfo.getLogoUrl()), 480);
                UpInfo upInfo = new UpInfo();
                upInfo.setTmp_name(mBrandInfo.getLogoUrl());
                upMain.setUpInfo(upInfo);//一定要设置这个，因为提交的时候需要用它请求
            }

        } else if (!TextUtils.isEmpty(mGoodId)) {//根据商品ID
            requestProductDetail(mGoodId);
        }
    }

    //请求商品详情
    private void requestProductDetail(String gId) {
        // The detail is delivered on the main thread to showDetail, and failures are handed to
        // ComConsumer.
        addDisposable(mDataManager.getGoodDetail(gId, "1", "27")
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<GoodDetail>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull GoodDetail goodDetail) throws Exception {
                        showDetail(goodDetail);
                    }
                }, new ComConsumer(this)));
    }

    //加载原数据展示
    private void showDetail(GoodDetail goodDetail) {
        // The reason view follows the loaded cause, not mType, so this overrides the visibility
        // set in onViewCreated: mode 2 hides it when there is no cause, and modes 1 and 3 show it
        // when there is one.
        if (!TextUtils.isEmpty(goodDetail.getCause())) {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("审核未通过原因：\n" + goodDetail.getCause());
        } else {
            tv_reason.setVisibility(View.GONE);
        }

        chooseType.setText(goodDetail.getGtName());//商品分类
        chooseType.setTag(goodDetail.getGtId());

        // Only the category id and name are set on this bean.
        mProductInfoBean = new ProductInfoBean();//商品分类实体类
        mProductInfoBean.setGtId(goodDetail.getGtId());
        mProductInfoBean.setGtName(goodDetail.getGtName());

        if (!ListUtils.isEmpty(goodDetail.getSpu())) {//sup属性list

            rv_goods_attribute.setVisibility(View.VISIBLE);

            mSpuInfoList.clear();
            mSelectList.clear();

            mSpuInfoList.addAll(goodDetail.getSpu());

            // Builds one ValueInfo per attribute, in the same order. Example: a single-choice
            // attribute (input 0) with data 3 and options keyed 1 and 3 ends with K 3 and the V of
            // the option keyed 3. A typed or multi-choice attribute copies data straight into V.
            // If no option key matches, K and V stay unset and submit reports the attribute as not
            // selected.
            for (SpuInfo spuInfo : mSpuInfoList) {
                ValueInfo valueInfo = new ValueInfo();
                valueInfo.setId(spuInfo.getId());
                valueInfo.setInput(spuInfo.getInput());
                valueInfo.setName(spuInfo.getName());
                //非单选类型直接把data作为V
                if (!spuInfo.getInput().equals("0")) {
                    valueInfo.setV(spuInfo.getData());
                }
                //为显示下拉框
                if (!ListUtils.isEmpty(spuInfo.getValues())) {
                    for (ValueInfo info : spuInfo.getValues()) {
                        info.setInput(spuInfo.getInput());
                        //单选类型按data匹配K，取出选中项的K和V
                        if (spuInfo.getInput().equals("0") && spuInfo.getData().equals(info.getK())) {
                            valueInfo.setK(info.getK());
                            valueInfo.setV(info.getV());
                        }
                    }
                }
                mSelectList.add(valueInfo);

                //为商品属性的adapter分类
                spuInfo.setItemType(Integer.parseInt(spuInfo.getInput()));//0单选，1输入，2多选
            }

            // A new adapter is built over the shared lists each time the attributes change,
            // replacing the earlier one together with its click listener.
            mGoodsAttributeListAdapter = new GoodsAttributeListAdapter(mSpuInfoList, mSelectList);
            rv_goods_attribute.setLayoutManager(linearLayoutManager);
            rv_goods_attribute.setAdapter(mGoodsAttributeListAdapter);
            mGoodsAttributeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_root:
                            if (getBVActivity() != null) {
                                // onChooseProductAttributeEvent stores its result at the event's
                                // position, so the position passed here is what ties the result to
                                // both lists.
                                getBVActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(R.id.content, ChooseGoodAttributeFragment.newInstance(mSpuInfoList.get(position), mSelectList.get(position), position))
                                        .addToBackStack(ChooseGoodAttributeFragment.class.getSimpleName())
                                        .commit();
                                setAttributeInput();//点击的瞬间去存储输入框的值
                            }
                            break;

                    }
                }
            });
        } else {//spu属性集合
            // With no attributes both lists are emptied, so the attribute check in upInfo has
            // nothing to test.
            rv_goods_attribute.setVisibility(View.GONE);
            mSpuInfoList.clear();
            mSelectList.clear();
        }


        chooseBrand.setText(goodDetail.getBiName());//品牌
        chooseBrand.setTag(goodDetail.getBiId());

        et_name.setText(goodDetail.getgName());//商品名称
        et_short_name.setText(goodDetail.getGsName());//商品简称
        et_model.setText(goodDetail.getgModel());//商品型号
        et_unit.setText(goodDetail.getgUnit());//计量单位
        edPrice.setText(goodDetail.getgPrice());//价格
        edAmount.setText(goodDetail.getStock());//库存
        if (!TextUtils.isEmpty(goodDetail.getgDescribe())) {
            et_slogan.setText(goodDetail.getgDescribe());//描述
        }

        if (!TextUtils.isEmpty(goodDetail.getBeginDate())) {
            // The label shows the first ten characters, so the string must be at least that long
            // or substring throws. The tag is rebuilt by parsing the full string and reformatting
            // it to yyyyMMddHHmmss; if parsing returns null, the tag keeps its earlier value.
            chooseDate.setText(goodDetail.getBeginDate().substring(0, 10));//上架时间
            Date date = getUtil().StringToDate(goodDetail.getBeginDate());
            if (date != null) {
                String s = getUtil().formatTime2String(date.getTime(), "yyyyMMddHHmmss");
                chooseDate.setTag(s);//b_time yyyyMMddHHmmss
            }
        }
        tv_freight.setText(goodDetail.getFreightText());//运费模板名称
        // The loaded template id is kept while mFreightInfo stays null, so opening the template
        // picker afterwards passes null.
        mFreightId = goodDetail.getFreightId();

        if (!isEmpty(goodDetail.getgPhoto())) {
            //显示主图，提交的时候传图片地址
            GlideUtils.display(upMain.getIv(), RxUtils.getPhotourl(goodDetail.getgPhoto()));
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(goodDetail.getgPhoto());
            upMain.setUpInfo(upInfo);//一定要设置这个，因为提交的时候需要用它请求
        }

        // Picture i fills banner slot i, and ups holds four slots.
        if (!ListUtils.isEmpty(goodDetail.getPicList())) {//轮播图片刷新

            for (int i = 0; i < goodDetail.getPicList().size(); i++) {

                GlideUtils.display(ups.get(i).getIv(), RxUtils.getPhotourl(goodDetail.getPicList().get(i).getPhUrl()));
                UpInfo upInfo = new UpInfo();
                upInfo.setTmp_name(goodDetail.getPicList().get(i).getPhUrl());
                ups.get(i).setUpInfo(upInfo);
            }
        }


    }

    @OnClick({R.id.choose_date, R.id.tv_freight, R.id.bt_add_template, R.id.choose_type})
    void click(View v) {
        switch (v.getId()) {
            // In every mode, including the view-reason mode, this button runs the full submit.
            case R.id.bt_add_template://提交审核
                upInfo();
                break;
            case R.id.choose_date:
                // The date dialog opens only while a fragment manager is available.
                if (getFragmentManager() != null) {
                    dateDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.tv_freight:
                // Opens the template picker with the current template, which stays null until
                // onFreightEvent has run.
                FreightTemplateActivity.startActivity(getBVActivity(), mFreightInfo);
                break;
            case R.id.choose_type://选择商品分类
                if (getBVActivity() != null) {
                    // The chooser is added over this fragment and kept on the back stack, so this
                    // fragment and its lists stay in place while the chooser is open.
                    getBVActivity()
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, ChooseGoodTypeFragment.newInstance(mProductInfoBean))
                            .addToBackStack(ChooseGoodTypeFragment.class.getSimpleName())
                            .commit();
                }
                break;
        }
    }

    /**
     * upImage and upBanner make the same call and differ only in the layout type they accept.
     */
    private void upImage(UpPhotoLayout upPhotoLayout, CropActivity.CropInfo cropInfo) {
        addDisposable(upPhotoLayout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    private void upBanner(UpBannerLayout upPhotoLayout, CropActivity.CropInfo cropInfo) {
        addDisposable(upPhotoLayout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    //提交审核
    private void upInfo() {

        // Typed attribute text lives only in the row views until setAttributeInput copies it, so
        // this must run before the attribute check below reads V.
        setAttributeInput();//先存储，为了待会判断属性的输入框那边
        if (TextUtils.isEmpty(chooseType.getText().toString().trim())) {
            Snackbar.make(tb, "尚未选择商品分类", Snackbar.LENGTH_LONG).show();
            return;
        }

        // Only attributes with an empty V are examined. Input 0 or 2 reports not selected and
        // input 1 reports not filled; any other input lets the value through empty.
        for (ValueInfo valueInfo : mSelectList) {
            String name = valueInfo.getName();
            String input = valueInfo.getInput();
            if (!TextUtils.isEmpty(valueInfo.getV())) {
                continue;
            }

            if (input.equals("0") || input.equals("2")) {
                Snackbar.make(tb, "尚未选择" + name, Snackbar.LENGTH_LONG).show();
                return;
            } else if (input.equals("1")) {
                Snackbar.make(tb, "尚未填写" + name, Snackbar.LENGTH_LONG).show();
                return;
            }
        }

        // The remaining checks run in form order and stop at the first empty field; stock and
        // slogan are not checked.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Snackbar.make(tb, "尚未填写商品名称", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(et_short_name.getText().toString().trim())) {
            Snackbar.make(tb, "尚未填写商品简称", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(et_model.getText().toString().trim())) {
            Snackbar.make(tb, "尚未填写规格型号", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(et_unit.getText().toString().trim())) {
            Snackbar.make(tb, "尚未填写计量单位", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(edPrice.getText().toString().trim())) {
            Snackbar.make(tb, "尚未填写本店售价", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(chooseDate.getText().toString().trim())) {
            Snackbar.make(tb, "尚未选择上架日期", Snackbar.LENGTH_LONG).show();
            return;
        }

        // The check reads the label, not mFreightId, so the no-charge label set by onFreightEvent
        // passes while freight_id is sent empty.
        if (TextUtils.isEmpty(tv_freight.getText().toString().trim())) {
            Snackbar.make(tb, "尚未选择运费模板", Snackbar.LENGTH_LONG).show();
            return;
        }


        // Both branches below report the same missing main image: either no UpInfo at all, or one
        // whose tmp_name is empty.
        if (upMain.getUpInfo() == null) {
            Snackbar.make(tb, "尚未选择商品主图", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (upMain.getUpInfo() != null && TextUtils.isEmpty(upMain.getUpInfo().getTmp_name())) {
            Snackbar.make(tb, "尚未选择商品主图", Snackbar.LENGTH_LONG).show();
            return;
        }

        // mGoodId is the loaded product id when the form was opened by id, and null or empty
        // otherwise. Banner slots without an UpInfo are sent as empty strings. mSelectList is sent
        // as the category, detail and attribute handlers built it.
        addDisposable(
                mDataManager.addOrEditGood(
                        mGoodId,
                        (String) chooseType.getTag(),  //gt_id 非空
                        "",//g_describe 非空
                        (String) chooseBrand.getTag(),//bi_id 非空
                        et_name.getText().toString().trim(),//g_name  非空
                        et_short_name.getText().toString().trim(),//gs_name 非空
                        et_model.getText().toString().trim(),//g_model 非空
                        et_unit.getText().toString().trim(),//g_unit 非空
                        edPrice.getText().toString().trim(),//g_price 非空
                        upMain.getUpInfo() != null ? upMain.getUpInfo().getTmp_name() : "",//g_photo 非空
                        mFreightId,//freight_id 非空
                        (String) chooseDate.getTag(),//b_time 非空
                        edAmount.getText().toString().trim(),//stock 非空
                        "",
                        et_slogan.getText().toString().trim(),//desc 非空
                        "",//del
                        "",//g_id
                        up1.getUpInfo() != null ? up1.getUpInfo().getTmp_name() : "",//photo轮播
                        up2.getUpInfo() != null ? up2.getUpInfo().getTmp_name() : "",//photo2 轮播
                        up3.getUpInfo() != null ? up3.getUpInfo().getTmp_name() : "",//photo3 轮播
                        up4.getUpInfo() != null ? up4.getUpInfo().getTmp_name() : "",//photo4 轮播
                        mSelectList//spu list，非空
                )
                        .compose(RxUtils.ioToMain(this, true))
                        .subscribe(new Consumer<BaseEntity>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull BaseEntity baseEntity) throws Exception {
                                // Only status 200 counts as success. Any other status shows the
                                // server message and leaves the form open, and errors are handed
                                // to ComConsumer.
                                if (baseEntity.getStatus() == 200) {
                                    Snackbar.make(tb, "添加成功", Snackbar.LENGTH_LONG).show();
                                    //刷新列表，并回退两次
                                    EventBus.getDefault().post(new RefreshMessage());
                                    getBVActivity().getSupportFragmentManager().popBackStack();
                                    getBVActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                                }
                            }
                        }, new ComConsumer(this, true))

        );
    }

    //接收选择的运费模板eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreightEvent(ChooseFreightEvent freightEvent) {
        // A null template means no charge: the id is cleared and the label is set to the no-charge
        // text.
        mFreightInfo = freightEvent.getFreightInfo();

        if (mFreightInfo != null) {
            tv_freight.setText(mFreightInfo.getMemo());
            mFreightId = mFreightInfo.getId();
        } else {
            mFreightId = "";
            tv_freight.setText("免运费");
        }
    }

    //接收选择的商品分类eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseProductTypeEvent(ChooseProductCategoryEvent freightEvent) {
        // Choosing a category replaces all attribute state. Unlike showDetail, each new ValueInfo
        // starts without K or V, so every attribute must be chosen or typed again before submit
        // passes.
        mProductInfoBean = freightEvent.getProductInfoBean();
        if (mProductInfoBean != null) {

            chooseType.setText(mProductInfoBean.getGtName());
            chooseType.setTag(mProductInfoBean.getGtId());

            if (!ListUtils.isEmpty(mProductInfoBean.getSpu())) {//切换分类，刷新商品属性的列表
                rv_goods_attribute.setVisibility(View.VISIBLE);
                mSpuInfoList.clear();
                mSelectList.clear();

                mSpuInfoList.addAll(mProductInfoBean.getSpu());

                for (SpuInfo spuInfo : mSpuInfoList) {
                    ValueInfo valueInfo = new ValueInfo();
                    valueInfo.setId(spuInfo.getId());
                    valueInfo.setInput(spuInfo.getInput());
                    valueInfo.setName(spuInfo.getName());
                    mSelectList.add(valueInfo);

                    if (!ListUtils.isEmpty(spuInfo.getValues())) {
                        for (ValueInfo info : spuInfo.getValues()) {
                            info.setInput(spuInfo.getInput());
                        }
                    }
                    spuInfo.setItemType(Integer.parseInt(spuInfo.getInput()));
                }

                mGoodsAttributeListAdapter = new GoodsAttributeListAdapter(mSpuInfoList, mSelectList);
                rv_goods_attribute.setLayoutManager(linearLayoutManager);
                rv_goods_attribute.setAdapter(mGoodsAttributeListAdapter);
                mGoodsAttributeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_root:
                                if (getBVActivity() != null) {
                                    getBVActivity().getSupportFragmentManager()
                                            .beginTransaction()
                                            .add(R.id.content, ChooseGoodAttributeFragment.newInstance(mSpuInfoList.get(position), mSelectList.get(position), position))
                                            .addToBackStack(ChooseGoodAttributeFragment.class.getSimpleName())
                                            .commit();
                                    setAttributeInput();
                                }
                                break;

                        }
                    }
                });
            } else {//根据商品分类绑定的属性判断，没有的话刷新那个布局，并把之前点击保存的数据全部清空
                rv_goods_attribute.setVisibility(View.GONE);
                mSpuInfoList.clear();
                mSelectList.clear();
            }

        } else {
            // A null bean clears both the label and the tag, so submit stops at the category
            // check.
            chooseType.setText("");
            chooseType.setTag("");
        }

    }

    //输入性的属性写入到选择list
    private void setAttributeInput() {
        // Only typed attributes (input 1) are read, from the et_input view of the row at the same
        // position. Non-empty text replaces the entry with a new ValueInfo that holds the input,
        // the id and the trimmed text; the name is not copied. Empty text leaves the earlier entry
        // alone, so clearing a field does not clear a value saved before.
        for (int i = 0; i < mSpuInfoList.size(); i++) {

            if (mSpuInfoList.get(i).getInput().equals("1")) {
                //输入型
                MyEditText inputEditText = (MyEditText) linearLayoutManager.findViewByPosition(i).findViewById(R.id.et_input);
                if (!TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                    ValueInfo valueInfo = new ValueInfo();
                    valueInfo.setInput(mSpuInfoList.get(i).getInput());
                    valueInfo.setId(mSpuInfoList.get(i).getId());
                    valueInfo.setV(inputEditText.getText().toString().trim());
                    mSelectList.set(i, valueInfo);
                    mGoodsAttributeListAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    //接收选择的商品属性eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseProductAttributeEvent(ChooseProductAttributeEvent freightEvent) {
        // The event's ValueInfo replaces the entry at its position. Its id is taken from the entry
        // it replaces, so it keeps the attribute id, and its input kind comes from the event. The
        // position must lie within mSelectList.
        int position = freightEvent.getPosition();
        String input = freightEvent.getInput();
        ValueInfo valueInfo = freightEvent.getAttributeInfo();
        valueInfo.setInput(input);
        valueInfo.setId(mSelectList.get(position).getId());

        mSelectList.set(position, valueInfo);
        // The adapter is null until a detail load or a category event with attributes has built
        // it.
        if (mGoodsAttributeListAdapter != null) {
            mGoodsAttributeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_add_goods_by_hand;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus would keep calling this
        // fragment after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
