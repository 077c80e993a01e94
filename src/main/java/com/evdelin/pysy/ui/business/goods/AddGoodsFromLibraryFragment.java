/*
 * Builds a form for adding a good from a library template, or for editing an existing good, and
 * sends it to the server. One of two factories stores either a GoodDetailInfo or a good id in the
 * arguments. onCreate reads both keys, and onViewCreated fills the form from the info object or,
 * when only an id is present, fetches a GoodDetail and fills it from that. Type and brand ids, the
 * launch time and the image names are kept on view tags and UpInfo objects, and upInfo reads them
 * back to build the save request. Freight choices arrive through EventBus, so the fragment stays
 * registered from onCreate to onDestroy.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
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
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.FreightInfo;
import com.evdelin.pysy.data.bean.GoodDetail;
import com.evdelin.pysy.data.bean.GoodDetailInfo;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseFreightEvent;
import com.evdelin.pysy.event.RefreshMessage;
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

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGoodsFromLibraryFragment extends RxFragment {

    /**
     * Created in onViewCreated; its listener checks the picked time and stores it on chooseDate.
     */
    private DateDialog_GoodsUp dateDialog;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.choose_type)
    TextView chooseType;
    @BindView(R.id.choose_brand)
    TextView chooseBrand;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_short_name)
    TextView et_short_name;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ed_price)
    MyEditText edPrice;
    @BindView(R.id.ed_amount)
    EditText edAmount;
    @BindView(R.id.et_slogan)
    TextView et_slogan;
    @BindView(R.id.choose_date)
    TextView chooseDate;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.up_main)
    UpPhotoLayout upMain;
    @BindView(R.id.up_1)
    UpBannerLayout up1;
    @BindView(R.id.up_2)
    UpBannerLayout up2;
    @BindView(R.id.up_3)
    UpBannerLayout up3;
    @BindView(R.id.up_4)
    UpBannerLayout up4;

    /**
     * Both helpers need the hosting activity, so they are created in onViewCreated and shared by
     * every image slot.
     */
    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;
    /**
     * Sent as the freight template id; the empty string means no template, which is also what
     * onFreightEvent stores when the choice is cleared.
     */
    private String mFreightId = "";
    /**
     * Last selection from the freight screen, handed back to that screen on its next open.
     */
    private FreightInfo mFreightInfo;
    private String tip = "从商品库模板中新增的商品无需审核，直接上架！";

    /**
     * Set only through the GoodDetailInfo factory; when present it prefills the form and its id is
     * sent as proId.
     */
    private GoodDetailInfo mGoodDetail;
    /**
     * Set only through the id factory; otherwise getString returns null, which TextUtils.isEmpty
     * treats as empty. A non-empty value selects edit mode.
     */
    private String mGoodId = "";
    /**
     * The four banner slots in display order; both detail methods index into it by picture
     * position.
     */
    private List<UpBannerLayout> ups;

    public AddGoodsFromLibraryFragment() {
    }

    /**
     * The "goodId" key stays unset, so mGoodId reads as null in onCreate.
     */
    public static AddGoodsFromLibraryFragment newInstance(GoodDetailInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("info",info);
        AddGoodsFromLibraryFragment fragment = new AddGoodsFromLibraryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AddGoodsFromLibraryFragment newInstance(String goodId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodId",goodId);
        AddGoodsFromLibraryFragment fragment = new AddGoodsFromLibraryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so freight events reach the fragment for its whole life, even
        // while its view is gone.
        EventBus.getDefault().register(this);
        mGoodDetail = getArguments().getParcelable("info");
        mGoodId = getArguments().getString("goodId");
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_add_goods_from_library;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rxPermissions = new RxPermissions(getActivity());
        rxPhoto = new RxPhoto((AppCompatActivity) getActivity());

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tvTip.setText(tip);

        dateDialog = DateDialog_GoodsUp.newInstance("上架日期");
        dateDialog.setOnDateSelectListener(new DateDialog_GoodsUp.OnDateSelectListener() {
            @Override
            public void dateSelect(long time) {
                long now = new Date().getTime();
                //不能选择早于当前时间一小时以上的时间
                if (time < now && now - time > 1000 * 60 * 60) {
                    Snackbar.make(tb, "不可选择过去日期", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // Clears the placeholder background and icon once a valid date is set.
                chooseDate.setBackground(null);
                chooseDate.setCompoundDrawables(null, null, null, null);
                chooseDate.setText(getUtil().formatTime2String(time, "yyyy-MM-dd"));
                // The text shows the day only, while the tag keeps the full yyyyMMddHHmmss value
                // that upInfo sends as the launch time.
                chooseDate.setTag(getUtil().formatTime2String(time, "yyyyMMddHHmmss"));
            }
        });
        // The main photo gets an 800 by 800 CropInfo and each banner a 720 by 400 one.
        upImage(upMain, new CropActivity.CropInfo(800, 800, 1024 * 100));


        // Must be filled before the prefill below, because showDetail and showGoodDetail write
        // into ups by index.
        ups = new ArrayList<>();
        ups.add(up1);
        ups.add(up2);
        ups.add(up3);
        ups.add(up4);

        for (int i = 0; i < ups.size(); i++) {
            upBanner(ups.get(i), new CropActivity.CropInfo(720, 400, 1024 * 100));
        }
        edPrice.setInputMoney(2.1474836E9F);

        // A passed GoodDetailInfo takes priority; the network fetch runs only when there is no
        // info object and an id is present.
        if (mGoodDetail != null) {
            showDetail(mGoodDetail);
        } else if (!TextUtils.isEmpty(mGoodId)){
            requestProductDetail(mGoodId);
        }
        // The title depends on the id alone, so a form prefilled from an info object is titled as
        // a new good.
        if (!TextUtils.isEmpty(mGoodId)){
            tb.setTitle("编辑商品");
        } else {
            tb.setTitle("新增商品");
        }
    }

    @OnClick({R.id.choose_date, R.id.bt_add_template, R.id.tv_freight})
    void click(View v) {
        switch (v.getId()) {
            case R.id.choose_date:
                //上架日期
                dateDialog.show(getFragmentManager(), null);
                break;
            case R.id.bt_add_template:
                //添加至我的商品
                upInfo();
                break;
            case R.id.tv_freight:
                // Passes the current selection; the new choice comes back through onFreightEvent,
                // not as a return value.
                FreightTemplateActivity.startActivity(getBVActivity(),mFreightInfo);
                break;
        }
    }

    /**
     * ioToMain runs the request off the main thread and delivers the result on it. Success goes to
     * showGoodDetail and errors go to ComConsumer. The disposable is registered so the request is
     * cleared along with the fragment.
     */
    private void requestProductDetail(String productId) {
        addDisposable(mDataManager.getGoodDetail(productId,"1","19")
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<GoodDetail>() {
                    @Override
                    public void accept(@NonNull GoodDetail goodDetail) throws Exception {
                        showGoodDetail(goodDetail);
                    }
                }, new ComConsumer(this)));
    }

    //商品库 里的商品  详情
    private void showGoodDetail(GoodDetail bean) {
        // The tip is hidden only on this fetch-by-id path.
        tvTip.setVisibility(View.GONE);

        chooseType.setText(bean.getGtName());
        // upInfo casts these tags back to String, so they must hold String values.
        chooseType.setTag(bean.getGtId());   //类型ID

        chooseBrand.setText(bean.getBiName());
        chooseBrand.setTag(bean.getBiId());

        et_name.setText(bean.getgName());
        et_short_name.setText(bean.getGsName());
        tv_model.setText(bean.getgModel());
        tv_unit.setText(bean.getgUnit());
        edPrice.setText(bean.getgPrice());
        edAmount.setText(bean.getStock()); //库存
        if (!TextUtils.isEmpty(bean.getDesc())) {
            et_slogan.setText(bean.getDesc());
        }

        // Without a begin date, the text and the tag stay unset and upInfo stops at its empty-date
        // check.
        if (!TextUtils.isEmpty(bean.getBeginDate())) {
            // The first ten characters give the date part that is shown. The tag is rebuilt from
            // the parsed full value in the form the upload uses; if parsing returns null, the tag
            // keeps its earlier value.
            chooseDate.setText(bean.getBeginDate().substring(0, 10));
            Date date = getUtil().StringToDate(bean.getBeginDate());
            if (date != null) {
                String str = getUtil().formatTime2String(date.getTime(), "yyyyMMddHHmmss");
                chooseDate.setTag(str);
            }
        }
        tv_freight.setText(bean.getFreightText());
        mFreightId = bean.getFreightId();
        // Stores the server-side name as tmp_name, so saving sends the existing image name again
        // without a new upload.
        if (!isEmpty(bean.getgPhoto())) {
            GlideUtils.display(upMain.getIv(), RxUtils.getPhotourl(bean.getgPhoto()));
            UpInfo info = new UpInfo();
            info.setTmp_name(bean.getgPhoto());
            upMain.setUpInfo(info);
        }
        if (!ListUtils.isEmpty(bean.getPicList())) {
            // Bounded by both the list size and the four slots, so pictures beyond the fourth are
            // dropped.
            for (int i = 0; i < bean.getPicList().size() && i < ups.size(); i++) {
                GlideUtils.display(ups.get(i).getIv(), RxUtils.getPhotourl(bean.getPicList().get(i).getPhUrl()));
                UpInfo pInfo = new UpInfo();
                pInfo.setTmp_name(bean.getPicList().get(i).getPhUrl());
                ups.get(i).setUpInfo(pInfo);
            }
        }
    }

    //商品详情
    private void showDetail(GoodDetailInfo bean){
        // Fills only the template fields. Price, stock, date and freight are left for the user.
        chooseType.setText(bean.gettName());
        chooseType.setTag(bean.gettId());
        BrandInfo brand = bean.getBrand();
        // Brand is optional; without it the brand tag stays unset and upInfo reads it as null for
        // biId.
        if (brand != null){
            chooseBrand.setText(brand.getName());
            chooseBrand.setTag(brand.getId());
        }
        et_name.setText(bean.getName());

        et_short_name.setText(bean.getShortname());
        tv_model.setText(bean.getModel());
        tv_unit.setText(bean.getUnit());


        if (!TextUtils.isEmpty(bean.getDesc())) {
            et_slogan.setText(bean.getDesc());
        }
        if (!isEmpty(bean.getPhotoUrl())) {
            GlideUtils.display(upMain.getIv(), RxUtils.getPhotourl(bean.getPhotoUrl()),480);
            UpInfo info = new UpInfo();
            info.setTmp_name(bean.getPhotoUrl());
            upMain.setUpInfo(info);
        }
        if (!ListUtils.isEmpty(bean.getPicList())) {
            // Up to four pictures map one-to-one onto the slots. Five or more fill the slots with
            // the first four; for example, six pictures use indices 0 to 3.
            if (bean.getPicList().size() < 5) {
                for (int i = 0; i < bean.getPicList().size(); i++) {
                    GlideUtils.display(ups.get(i).getIv(), RxUtils.getPhotourl(bean.getPicList().get(i)),480);
                    UpInfo info = new UpInfo();
                    info.setTmp_name(bean.getPicList().get(i));
                    ups.get(i).setUpInfo(info);
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    GlideUtils.display(ups.get(i).getIv(), RxUtils.getPhotourl(bean.getPicList().get(i)),480);
                    UpInfo info = new UpInfo();
                    info.setTmp_name(bean.getPicList().get(i));
                    ups.get(i).setUpInfo(info);
                }
            }
        }
    }

    /**
     * 单张图片上传
     */
    private void upImage(UpPhotoLayout upPhotoLayout, CropActivity.CropInfo cropInfo) {
        // The layout handles its own picking, cropping and uploading. The returned disposable
        // joins the fragment's, so that work stops with the fragment.
        addDisposable(upPhotoLayout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    private void upBanner(UpBannerLayout bannerLayout, CropActivity.CropInfo cropInfo) {
        // Same delegation as upImage, but for one banner slot.
        addDisposable(bannerLayout.upImage(getFragmentManager(), this, mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    //上传
    private void upInfo() {
        // The date is the only field checked here. Other blank fields go to the server as empty
        // strings, and the server's message is shown when its status is not 200.
        if (TextUtils.isEmpty(chooseDate.getText().toString().trim())) {
            Snackbar.make(tb, "尚未选择上架日期", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Argument order must match addOrEditGood's parameters. Empty image slots send "" rather
        // than null.
        addDisposable(mDataManager.addOrEditGood(mGoodId, //商品编号 ： 编辑时用
                (String) chooseType.getTag(),            //tId
                mGoodDetail != null ?mGoodDetail.getId(): "",           //proId
                (String) chooseBrand.getTag(),         //biId
                et_name.getText().toString().trim(),    //g_name
                et_short_name.getText().toString().trim(),  //g_short_name
                tv_model.getText().toString().trim(),       //g_model
                tv_unit.getText().toString().trim(),        //g_unit
                edPrice.getText().toString().trim(),        //g_price
                upMain.getUpInfo() != null ? upMain.getUpInfo().getTmp_name() : "", //g_photo
                mFreightId,                                                       //运费模板ID
                (String) chooseDate.getTag(),    //时间yyyyMMddHHmmss
                edAmount.getText().toString().trim(),        //数量
                "",
                et_slogan.getText().toString().trim(),      //商品标语
                "",
                "",
                up1.getUpInfo() != null ? up1.getUpInfo().getTmp_name() : "",
                up2.getUpInfo() != null ? up2.getUpInfo().getTmp_name() : "",
                up3.getUpInfo() != null ? up3.getUpInfo().getTmp_name() : "",
                up4.getUpInfo() != null ? up4.getUpInfo().getTmp_name() : "",
                null)
                .compose(RxUtils.<BaseEntity>ioToMain(this, true))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity entity) throws Exception {
                        // Status 200 means success: a RefreshMessage tells subscribers to reload,
                        // then the back stack is popped twice, going back two entries rather than
                        // one.
                        if (entity.getStatus() == 200) {
                            Snackbar.make(tb, "添加成功", Snackbar.LENGTH_LONG).show();
                            EventBus.getDefault().post(new RefreshMessage());
                            getBVActivity().getSupportFragmentManager().popBackStack();
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            Snackbar.make(tb, entity.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                }, new ComConsumer(this, true)));

    }

    /**
     * Delivered on the main thread because it updates views. A null FreightInfo means no template,
     * so the id is cleared and the label switches to the free-shipping text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreightEvent(ChooseFreightEvent event) {
        mFreightInfo = event.getFreightInfo();
        if (mFreightInfo != null) {
            tv_freight.setText(mFreightInfo.getMemo());
            mFreightId = mFreightInfo.getId();
        } else {
            mFreightId = "";
            tv_freight.setText("免运费");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
