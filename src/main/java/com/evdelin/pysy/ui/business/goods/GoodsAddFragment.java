/*
 * A form for creating a new goods item or editing an existing one, driven by the BrandAndType
 * passed in arguments, which supplies both the brand and type pickers. A non-null gId switches the
 * fragment into edit mode: it loads the item's detail, prefills the form, and submits through
 * editGood instead of addNewGood. Picker choices and the date range are held in view tags, and
 * each photo slot uploads its own image. The submit flows read those tags and the slots' upload
 * results. After a successful save, a RefreshMessage is posted on EventBus and the fragment pops
 * itself off the back stack.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BrandAndType;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.GoodDetail;
import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.data.bean.Success;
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
import com.evdelin.pysy.weight.dialog.DateDialog_GoodsAdd;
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

public class GoodsAddFragment extends RxFragment {

    /**
     * Views are bound by ButterKnife, so they are usable only from onViewCreated onward.
     * chooseType, chooseBrand and chooseDate keep their submitted values in view tags, not in
     * fields.
     */
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.line_brand)
    LinearLayout lineBrand;
    @BindView(R.id.choose_brand)
    TextView chooseBrand;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_short_name)
    EditText edShortName;
    @BindView(R.id.choose_type)
    TextView chooseType;
    @BindView(R.id.ed_model)
    EditText edModel;
    @BindView(R.id.ed_unit)
    EditText edUnit;
    @BindView(R.id.ed_amount)
    EditText edAmount;
    @BindView(R.id.line_amount)
    LinearLayout lineAmount;
    @BindView(R.id.ed_price)
    MyEditText edPrice;
    @BindView(R.id.up_main)
    UpPhotoLayout upMain;
    @BindView(R.id.up_1)
    UpPhotoLayout up1;
    @BindView(R.id.up_2)
    UpPhotoLayout up2;
    @BindView(R.id.up_3)
    UpPhotoLayout up3;
    @BindView(R.id.up_4)
    UpPhotoLayout up4;
    @BindView(R.id.bt_finish)
    Button btFinish;
    @BindView(R.id.bt_continue)
    Button btContinue;
    @BindView(R.id.choose_date)
    TextView chooseDate;
    @BindView(R.id.bt_change)
    Button btChange;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Read once in onCreate. It feeds both picker dialogs and the type-name lookup in showDetail.
     */
    private BrandAndType mBrandAndType;
    /**
     * Null in add mode, because the one-argument factory never puts this key. Non-null means edit
     * mode.
     */
    private String gId;
    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;
    /**
     * One shared list is cleared and refilled before each picker opens. A dialog index therefore
     * maps straight onto the getTypes() or getBrands() position it was built from.
     */
    private SingleDialog mDialog;
    private List<SingleDialog.Single> singles;
    /**
     * Ordered up1 to up4 so that index i lines up with picList entry i in showDetail.
     */
    private List<UpPhotoLayout> ups;
    private DateDialog_GoodsAdd dateDialog;
    private AlertDialog alertDialog;
    private String tip="新增店铺新品后需要审核，审核通过后可自主上下架也可点击商品库直接选择";
    /**
     * @param d 商品分类
     */
    public static GoodsAddFragment newInstance(BrandAndType d) {
        // Add-mode factory: only the brandAndType key is stored, so getString("gId") later returns
        // null.
        Bundle bundle = new Bundle();
        bundle.putParcelable("brandAndType", d);
        GoodsAddFragment f = new GoodsAddFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * @param d 商品分类
     * @param id 商品id
     */
    public static GoodsAddFragment newInstance(BrandAndType d,String id) {
        // Edit-mode factory: the id is stored under "gId" and later selects edit mode in
        // onViewCreated.
        Bundle bundle = new Bundle();
        bundle.putParcelable("brandAndType", d);
        bundle.putString("gId",id);
        GoodsAddFragment f = new GoodsAddFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singles = new ArrayList<>();
        // Relies on the fragment having been created through one of the newInstance factories,
        // which set the arguments bundle.
        mBrandAndType = getArguments().getParcelable("brandAndType");
        gId=getArguments().getString("gId");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers must exist before the upImage calls below, because every photo slot
        // receives them.
        rxPermissions = new RxPermissions(getActivity());
        rxPhoto = new RxPhoto((AppCompatActivity) getActivity());

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        SpannableString spannableString = new SpannableString(tip);
        // Clicking the link removes this form from the back stack before adding the goods library
        // screen. Back navigation from the library therefore skips this form.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getFragmentManager().popBackStack();
                getFragmentManager().beginTransaction()
                        .add(R.id.content, GoodsLibraryFragment.newInstance())
                        .addToBackStack(GoodsLibraryFragment.class.getSimpleName())
                        .commit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        },tip.indexOf("商"),tip.indexOf("商")+3,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not forward taps to the ClickableSpan.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(spannableString);


        // Built once and reused each time the date row is tapped.
        dateDialog = DateDialog_GoodsAdd.newInstance("上架日期", "下架日期");
        dateDialog.setOnDateSelectListener(new DateDialog_GoodsAdd.OnDateSelectListener() {
            @Override
            public void dateSelect(long start, long end) {
                chooseDate.setText(getUtil().formatTime2String(start,"yyyy-MM-dd")
                        + "~" + getUtil().formatTime2String(end,"yyyy-MM-dd"));
                // The tag holds two 14-digit yyyyMMddHHmmss strings, start then end. The submit
                // flows send index 0 and index 1, while the label shows only the day part.
                chooseDate.setTag(new String[]{getUtil().formatTime2String(start,"yyyyMMddHHmmss"),
                        getUtil().formatTime2String(end,"yyyyMMddHHmmss")});
            }
        });

        // The main photo and the four secondary slots get different CropInfo values. Each upImage
        // subscription is kept with addDisposable.
        upImage(upMain,new CropActivity.CropInfo(800,800,1024*100));
        ups = new ArrayList<>();
        ups.add(up1);
        ups.add(up2);
        ups.add(up3);
        ups.add(up4);
        for (int i=0;i<ups.size();i++)
            upImage(ups.get(i),new CropActivity.CropInfo(720,400,1024*100));

        // Edit mode hides the brand and amount rows and shows only the change button. The brand
        // tag therefore stays null and is sent as "". Add mode shows the finish and continue
        // buttons instead.
        if(gId!=null){
            tb.setTitle("修改商品");
            getDetail();
            lineBrand.setVisibility(View.GONE);
            lineAmount.setVisibility(View.GONE);
            btChange.setVisibility(View.VISIBLE);
        }else {
            tb.setTitle("新增商品");
            btFinish.setVisibility(View.VISIBLE);
            btContinue.setVisibility(View.VISIBLE);
        }
        edPrice.setInputMoney(2147483647);
    }

    /**
     * Runs only in edit mode. The detail arrives on the main thread through ioToMain, and failures
     * go to ComConsumer.
     */
    private void getDetail() {
        addDisposable(mDataManager.getGoodDetail(gId,"1","27")
                .compose(RxUtils.<GoodDetail>ioToMain(this))
                .subscribe(new Consumer<GoodDetail>() {
                    @Override
                    public void accept(@NonNull GoodDetail d) throws Exception {
                        showDetail(d);
                    }
                },new ComConsumer(this)));
    }

    /**
     * Prefills the form from the server's GoodDetail so that editing starts from the current
     * values.
     */
    private void showDetail(GoodDetail d) {
        // A linear scan matches the detail's type id, parsed as an int, against the known types.
        // If nothing matches, the type label and tag stay unset.
        for (int i=0;i<mBrandAndType.getTypes().size();i++)
            if(mBrandAndType.getTypes().get(i).getGtId()==Integer.parseInt(d.getGtId())){
                chooseType.setText(mBrandAndType.getTypes().get(i).getGtName());
                chooseType.setTag(String.valueOf(mBrandAndType.getTypes().get(i).getGtId()));
                break;
            }
        edName.setText(d.getgName());
        edShortName.setText(d.getGsName());
        edName.setText(d.getgName());
        edModel.setText(d.getgModel());
        edUnit.setText(d.getgUnit());
        // substring(0,10) keeps the yyyy-MM-dd prefix, so each date string must be at least 10
        // characters long.
        chooseDate.setText(d.getBeginDate().substring(0,10)+"~"+d.getEndDate().substring(0,10));
        // Removing "-", " " and ":" turns a yyyy-MM-dd HH:mm:ss value into the same 14-digit form
        // that the date dialog writes. Unchanged dates can then be sent back as they are.
        chooseDate.setTag(new String[]{
                d.getBeginDate().replace("-","").replace(" ","").replace(":",""),
                d.getEndDate().replace("-","").replace(" ","").replace(":","")});
        edPrice.setText(d.getgPrice());
        // The main image is shown only when a photo path exists. Secondary pictures go in order
        // into the slots of ups.
        if(!isEmpty(d.getgPhoto()))
            GlideUtils.display(upMain.getIv(), RxUtils.getPhotourl(d.getgPhoto()),480);
        for (int i=0;i<d.getPicList().size();i++)
            GlideUtils.display(ups.get(i).getIv(), RxUtils.getPhotourl(d.getPicList().get(i).getPhUrl()),480);
    }

    @OnClick({R.id.bt_finish,R.id.bt_continue,R.id.bt_change,
            R.id.choose_type,R.id.choose_brand,R.id.choose_date})
    void click(View v) {
        // A single handler serves all six buttons, dispatching on the view id.
        switch (v.getId()) {
            case R.id.choose_type:
                // Clearing the list first keeps entries from an earlier brand or type list out of
                // this dialog.
                singles.clear();
                for (ServiceProductType st : mBrandAndType.getTypes())
                    singles.add(new SingleDialog.Single(0, st.getGtName()));
                mDialog = SingleDialog.newInstance("选择商品分类", singles);
                mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                    @Override
                    public void click(int index) {
                        chooseType.setText(mBrandAndType.getTypes().get(index).getGtName());
                        chooseType.setTag(String.valueOf(mBrandAndType.getTypes().get(index).getGtId()));
                    }
                });
                mDialog.show(getFragmentManager(), null);
                break;
            case R.id.choose_brand:
                singles.clear();
                for (BrandInfo b : mBrandAndType.getBrands())
                    singles.add(new SingleDialog.Single(0, b.getName()));
                mDialog = SingleDialog.newInstance("选择商品品牌", singles);
                mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                    @Override
                    public void click(int index) {
                        // Same pattern for brands. The tag receives getId() as returned, and the
                        // submit flows cast it to String.
                        chooseBrand.setText(mBrandAndType.getBrands().get(index).getName());
                        chooseBrand.setTag(mBrandAndType.getBrands().get(index).getId());
                    }
                });
                mDialog.show(getFragmentManager(), null);
                break;
            case R.id.choose_date:
                // The start and end result arrives through the listener set in onViewCreated.
                dateDialog.show(getFragmentManager(), null);
                break;
            case R.id.bt_finish:
                // Finish returns to the previous screen after saving. Continue replaces the form
                // with a fresh empty one.
                upInfo(false);
                break;
            case R.id.bt_continue:
                upInfo(true);
                break;
            case R.id.bt_change:
                changeInfo();
                break;
        }
    }

    /**
     * Delegates picking, cropping and uploading to the slot and keeps the subscription with
     * addDisposable.
     */
    private void upImage(final UpPhotoLayout photo,CropActivity.CropInfo cropInfo) {
        addDisposable(photo.upImage(getFragmentManager(),this,mDataManager,rxPermissions,rxPhoto,cropInfo));
    }

    /**
     * Validation, upload and navigation form one Rx chain. Any ComException from validation or a
     * failed response skips straight to ComConsumer.
     */
    private void upInfo(final boolean cont) {
        addDisposable(Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                        // Fields are checked in a fixed order, and the first missing one fails
                        // with its own hint as the message. Brand, amount, dates and the four
                        // extra photos are optional, but a main photo is required.
                        if (chooseType.getTag() == null)
                            e.onError(new ComException(chooseType.getHint().toString()));
                        else if (TextUtils.isEmpty(edName.getText()))
                            e.onError(new ComException(edName.getHint().toString()));
                        else if (TextUtils.isEmpty(edShortName.getText()))
                            e.onError(new ComException(edShortName.getHint().toString()));
                        else if (TextUtils.isEmpty(edModel.getText()))
                            e.onError(new ComException(edModel.getHint().toString()));
                        else if (TextUtils.isEmpty(edUnit.getText()))
                            e.onError(new ComException(edUnit.getHint().toString()));
                        else if (TextUtils.isEmpty(edPrice.getText()))
                            e.onError(new ComException(edPrice.getHint().toString()));
                        else if (upMain.getUpInfo() == null)
                            e.onError(new ComException("请上传产品主图"));
                        else {
                            // A single true value lets the flatMap below run the request exactly
                            // once.
                            e.onNext(true);
                            e.onComplete();
                        }
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Success>>() {
                    @Override
                    public ObservableSource<Success> apply(@NonNull Boolean aBoolean) throws Exception {
                        // Absent optional values are sent as empty strings. The main photo needs
                        // no null check here because validation already required it.
                        return mDataManager.addNewGood(
                                (String) chooseType.getTag(),
                                chooseBrand.getTag()==null?"":(String) chooseBrand.getTag(),
                                edName.getText().toString(),
                                edShortName.getText().toString(),
                                edModel.getText().toString(),
                                edUnit.getText().toString(),
                                edPrice.getText().toString(),
                                edAmount.getText().toString(),
                                chooseDate.getTag() == null ? "" : ((String[]) chooseDate.getTag())[0],
                                chooseDate.getTag() == null ? "" : ((String[]) chooseDate.getTag())[1],
                                upMain.getUpInfo().getTmp_name(),
                                up1.getUpInfo()==null?"":up1.getUpInfo().getTmp_name(),
                                up2.getUpInfo()==null?"":up2.getUpInfo().getTmp_name(),
                                up3.getUpInfo()==null?"":up3.getUpInfo().getTmp_name(),
                                up4.getUpInfo()==null?"":up4.getUpInfo().getTmp_name())
                                .compose(RxUtils.<Success>ioToMain(GoodsAddFragment.this, true));
                    }
                })
                .flatMap(new Function<Success, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Success success) throws Exception {
                        // A response that arrives but reports failure becomes an error, so the
                        // subscriber below sees only successes.
                        if (!success.isSuccess())
                            return Observable.error(new ComException("添加失败，请稍后再试"));
                        // Passes the continue flag through so the subscriber can choose where to
                        // navigate.
                        return Observable.just(cont);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        // The refresh is posted before navigation, so listeners update even when a
                        // new blank form replaces this one.
                        EventBus.getDefault().post(new RefreshMessage());
                        // When continuing, this form is popped and a new empty instance with the
                        // same BrandAndType is pushed. Otherwise the form is only popped.
                        if (aBoolean) {
                            getFragmentManager().popBackStack();
                            getFragmentManager().beginTransaction()
                                    .add(R.id.content, GoodsAddFragment.newInstance(mBrandAndType))
                                    .addToBackStack(getClass().getSimpleName())
                                    .commit();
                        } else getFragmentManager().popBackStack();
                    }
                }, new ComConsumer(this, true)));
    }

    /**
     * Asks for confirmation before sending an edit. The dialog's buttons drive the emitter, so
     * nothing is sent until the user taps one.
     */
    private void changeInfo() {
        addDisposable(Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(@NonNull final ObservableEmitter<Boolean> e) throws Exception {
                        // The dialog is kept in a field so the button listeners can dismiss it
                        // after emitting.
                        alertDialog = new AlertDialog.Builder()
                                .setTitle(getString(R.string.tip))
                                .setMessage("修改信息后，我们将重新审核商品信息，确认修改？")
                                .setNegative(getString(R.string.cancel),new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancelling ends the chain with an error, which
                                        // ComConsumer reports using this message.
                                        e.onError(new ComException("您取消了修改"));
                                        alertDialog.dismiss();
                                    }
                                })
                                .setPositive(getString(R.string.sure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming emits once and completes, which triggers a
                                        // single editGood call.
                                        e.onNext(true);
                                        e.onComplete();
                                        alertDialog.dismiss();
                                    }
                                })
                                .build();
                        alertDialog.show(getFragmentManager(), null);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Success>>() {
                    @Override
                    public ObservableSource<Success> apply(@NonNull Boolean aBoolean) throws Exception {
                        // Unlike upInfo, this performs no field validation, and it sends "" for a
                        // main photo that was not re-uploaded in this session.
                        if(aBoolean) return mDataManager.editGood(
                                gId,
                                (String) chooseType.getTag(),
                                chooseBrand.getTag()==null?"":(String) chooseBrand.getTag(),
                                edName.getText().toString(),
                                edShortName.getText().toString(),
                                edModel.getText().toString(),
                                edUnit.getText().toString(),
                                edPrice.getText().toString(),
                                edAmount.getText().toString(),
                                chooseDate.getTag() == null ? "" : ((String[]) chooseDate.getTag())[0],
                                chooseDate.getTag() == null ? "" : ((String[]) chooseDate.getTag())[1],
                                upMain.getUpInfo()==null?"":upMain.getUpInfo().getTmp_name(),
                                up1.getUpInfo()==null?"":up1.getUpInfo().getTmp_name(),
                                up2.getUpInfo()==null?"":up2.getUpInfo().getTmp_name(),
                                up3.getUpInfo()==null?"":up3.getUpInfo().getTmp_name(),
                                up4.getUpInfo()==null?"":up4.getUpInfo().getTmp_name())
                                .compose(RxUtils.<Success>ioToMain(GoodsAddFragment.this));
                        else return Observable.error(new ComException("您取消了修改"));
                    }
                })
                .subscribe(new Consumer<Success>() {
                    @Override
                    public void accept(@NonNull Success success) throws Exception {
                        // Only a successful edit refreshes listeners and leaves the screen.
                        if(success.isSuccess()) {
                            EventBus.getDefault().post(new RefreshMessage());
                            getFragmentManager().popBackStack();
                        }
                        else onDialogHide(new ComException("修改失败，请稍后重试！"));
                    }
                },new ComConsumer(this)));
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_goods_add;
    }
}
