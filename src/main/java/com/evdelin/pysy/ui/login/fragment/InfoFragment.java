/*
 * Edits a service station's profile: name, contact, phone, location, open hours, brands, photos,
 * licence and other text fields. On start it asks the presenter for saved data, and getInfo fills
 * the form, sets mId and the open-time dates. The save button gathers the field values into the
 * presenter's setUpShopInfo, whose success callback shows a dialog that restarts the app from
 * SplashActivity. Location, brand and licence results arrive through EventBus, so the fragment
 * registers in onCreate and unregisters in onDestroy. mByHand, mPassportNo, mPassportPhoto and
 * mZonecode are written by the arguments, by getInfo and by the licence event, and whichever runs
 * last decides what is saved.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.TimePickerViewNew;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.BaseMvpFragment;
import com.evdelin.pysy.data.bean.BusinessLicenseInfo;
import com.evdelin.pysy.data.bean.ProviderRelation;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.ServiceEditInfo;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.di.component.FragmentComponent;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.CheckBusinessLicenseEvent;
import com.evdelin.pysy.event.RelationMessage;
import com.evdelin.pysy.mvp.login.activity.InfoContract;
import com.evdelin.pysy.mvp.login.activity.InfoPresenter;
import com.evdelin.pysy.ui.splash.activity.SplashActivity;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.ListUtils;
import com.evdelin.pysy.utils.PreferencesUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.TimeUtils;
import com.evdelin.pysy.weight.UpLicenseZLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InfoFragment extends BaseMvpFragment<InfoPresenter> implements InfoContract.View {
    @BindView(R.id.ed_detail_address)
    EditText edDetailAddress;
    @BindView(R.id.tv_go_location)
    TextView tvGoLocation;
    @BindView(R.id.up_station)
    UpPhotoLayout upStation;

    @BindView(R.id.ll_business_license)
    LinearLayout ll_business_license;
    @BindView(R.id.up_licence)
    UpLicenseZLayout upLicence;

    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_contacter)
    EditText edContacter;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.ed_scope)
    EditText edScope;
    @BindView(R.id.ed_licence)
    EditText edLicence;

    @BindView(R.id.ed_arrive_time)
    EditText ed_arrive_time;

    @BindView(R.id.bottom)
    ButtonBarLayout bottom;

    /**
     * Id sent with the save request: "0" when getInfo finds no saved contacter, otherwise the
     * logged-in user's id; it stays "" until getInfo runs.
     */
    private String mId = "";
    private String mZonecode = "";
    private RxPhoto rxPhoto;

    private RxPermissions rxPermissions;
    @BindView(R.id.tip)
    TextView tip;

    private AlertDialog mDialog;
    @BindView(R.id.tv_brand)
    TextView tvBrand;

    /**
     * Open hours as formatted by TimeUtils.getTimeByMinute5; these strings are what is saved,
     * while tv_open_time only displays them.
     */
    private String mStartTime = "";
    private String mEndTime = "";

    /**
     * Picker state: onTimeSelect stores only the start, and the strings above are refreshed only
     * when an end time passes the order check.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Licence number and photo sent on save; mPassportPhoto starts as the "license" argument and
     * is replaced by the licence layout's temporary url when a licence check event arrives.
     */
    private String mPassportNo = "";
    private String mPassportPhoto = "";
    /**
     * Sent inverted as the first save argument; taken from the byHand argument, forced true when
     * saved data has a passport picture and forced false after a licence check event.
     */
    private boolean mByHand = false;

    private boolean isNew;

    private PreferencesUtils preferencesUtils;

    private TimePickerViewNew pvTime;

    private BusinessLicenseInfo mBusineLicenseInfo;

    /**
     * Stores the info under "info" and comCode under "license"; onActivityCreated reads comCode
     * into mPassportPhoto and, when info is non-null, hides the licence block and prefills name
     * and contact.
     */
    public static InfoFragment newInstance(BusinessLicenseInfo applicantName, String comCode) {
        Bundle args = new Bundle();
        InfoFragment fragment = new InfoFragment();
        args.putSerializable("info", applicantName);
        args.putString("license", comCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only "byHand"; true hides the licence block and makes save send false as its first
     * flag.
     */
    public static InfoFragment newInstance(boolean byHand) {
        Bundle args = new Bundle();
        InfoFragment fragment = new InfoFragment();
        args.putBoolean("byHand", byHand);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectPresenter(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here, paired with unregistration in onDestroy, keeps the @Subscribe
        // handlers below receiving events while LocationFragment or BrandFragment is shown on top.
        EventBus.getDefault().register(this);
        preferencesUtils = PreferencesUtils.getInstance(getActivity().getPackageName());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers must exist before the upImage calls below, because the presenter receives
        // them as arguments.
        rxPhoto = new RxPhoto((AppCompatActivity) getActivity());
        rxPermissions = new RxPermissions(getBVActivity());

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // throttleFirst drops further taps for 500 ms after an accepted one, so a double tap
        // requests the permission and pushes LocationFragment only once.
        RxView.clicks(tvGoLocation)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {

                        RxUtils.doHandlePermissions(rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(@NonNull String s) throws Exception {
                                        // Runs when doHandlePermissions emits; its errors go to
                                        // ComConsumer. The picker is added over R.id.content with
                                        // a back-stack entry so back returns here, and
                                        // commitAllowingStateLoss avoids an exception if state was
                                        // already saved.
                                        getFragmentManager().beginTransaction()
                                                .add(R.id.content, LocationFragment.newInstance())
                                                .addToBackStack(LocationFragment.class.getSimpleName())
                                                .commitAllowingStateLoss();
                                    }
                                }, new ComConsumer(InfoFragment.this));

                    }
                });
        // Licence crop is 800 by 1280 and station crop 1280 by 800, both with 100 * 1024 = 102400
        // as the last value.
        upImage(upLicence, new CropActivity.CropInfo(800, 1280, 100 * 1024));
        upImage(upStation, new CropActivity.CropInfo(1280, 800, 100 * 1024));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getBoolean gives false when the key is absent, so the licence-info factory leaves
        // mByHand false; each factory hides ll_business_license in its own case.
        if (getArguments() != null) {
            mBusineLicenseInfo = (BusinessLicenseInfo) getArguments().getSerializable("info");
            mPassportPhoto = getArguments().getString("license");
            mByHand = getArguments().getBoolean("byHand");
            if (mBusineLicenseInfo != null) {
                ll_business_license.setVisibility(View.GONE);
                edName.setText(mBusineLicenseInfo.getName());
                edContacter.setText(mBusineLicenseInfo.getPerson());
            }
            if (mByHand) {
                ll_business_license.setVisibility(View.GONE);
            }
        }
        // getInfo later overwrites the prefilled name and contact if a saved contacter exists.
        mPresenter.getInfo();

        // Existing dates seed the picker only when both are already set here; getCalendar would
        // throw on null, hence the check.
        if (startDate != null && endDate != null) {
            // Only the fourth and fifth of the six column flags are on, and the picker opens as a
            // dialog.
            pvTime = new TimePickerViewNew(new TimePickerViewNew.Builder(getBVContext(), new TimePickerViewNew.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    startDate = date;
                }

                @Override
                public void onEndTimeSelect(Date date, View v) {
                    // An end before the chosen start is reported and ignored, keeping the previous
                    // end and strings; e.g. start 18:00 with end 09:00 on the same day is
                    // rejected, while equal times pass.
                    if (startDate != null && date.getTime() < startDate.getTime()) {
                        onActionHandleError(new ComException("结束时间不得小于开始时间"));
                        return;
                    }
                    endDate = date;
                    mStartTime = TimeUtils.getTimeByMinute5(startDate);
                    mEndTime = TimeUtils.getTimeByMinute5(endDate);
                    tv_open_time.setText(TimeUtils.getTimeByMinute3(startDate) + "-" + TimeUtils.getTimeByMinute3(endDate));


                }

                @Override
                public void onCancel() {


                }
            })
                    .setDate(getCalendar(startDate))
                    .seteDate(getCalendar(endDate))
                    .setStartTitleText("开始时间")
                    .setEndTitleText("结束时间")
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .isDialog(true));
        } else {
            // Same listener logic as above; only the initial dates differ.
            pvTime = new TimePickerViewNew(new TimePickerViewNew.Builder(getBVContext(), new TimePickerViewNew.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    startDate = date;
                }

                @Override
                public void onEndTimeSelect(Date date, View v) {
                    if (startDate != null && date.getTime() < startDate.getTime()) {
                        onActionHandleError(new ComException("结束时间不得小于开始时间"));
                        return;
                    }
                    endDate = date;
                    mStartTime = TimeUtils.getTimeByMinute5(startDate);
                    mEndTime = TimeUtils.getTimeByMinute5(endDate);
                    tv_open_time.setText(TimeUtils.getTimeByMinute3(startDate) + "-" + TimeUtils.getTimeByMinute3(endDate));
                }

                @Override
                public void onCancel() {

                }
            })
                    .setStartTitleText("开始时间")
                    .setEndTitleText("结束时间")
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .isDialog(true));

        }
    }

    /**
     * Overloads are picked by layout type: the licence layout goes to upBusinessLicense, the photo
     * layout to upImage.
     */
    private void upImage(UpLicenseZLayout upPhotoLayout, CropActivity.CropInfo cropInfo) {
        mPresenter.upBusinessLicense(getFragmentManager(), upPhotoLayout, rxPermissions, rxPhoto, cropInfo);
    }

    private void upImage(UpPhotoLayout upPhotoLayout, CropActivity.CropInfo cropInfo) {
        mPresenter.upImage(getFragmentManager(), upPhotoLayout, rxPermissions, rxPhoto, cropInfo);
    }

    /**
     * The brand view's tag holds the comma-joined ids from onRelationEvent and becomes
     * BrandFragment's argument; before any event it is null and a plain BrandFragment is used.
     */
    @OnClick(value = {R.id.tv_open_time, R.id.bt, R.id.tv_brand})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_brand:
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.content, view.getTag() != null ? BrandFragment.newInstance((String) view.getTag()) : new BrandFragment())
                        .addToBackStack(BrandFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.bt:
                setUpShopInfo();
                break;
            case R.id.tv_open_time:
                if (pvTime != null) pvTime.show();

                break;
        }
    }


    @Override
    public void setUpShopInfo(Success data) {
        // Shown after a successful save; its button finishes every activity through MyApp and
        // starts SplashActivity, so the user re-enters the app from the start.
        mDialog = new AlertDialog.Builder()
                .setTitle(getString(R.string.tip))
                .setMessage("修改信息后，我们需要重新审核，敬请等待！")
                .setNeutral(getString(R.string.i_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApp.finishAllActivity();
                        startActivity(new Intent(getActivity(), SplashActivity.class));
                    }
                })
                .build();
        mDialog.show(getFragmentManager(), null);
    }

    private void setUpShopInfo() {
        // The location is tvGoLocation's tag, set by getInfo or the location event, and is null if
        // neither ran; the station photo sends its temporary name or "" when nothing was uploaded.
        // The detail address is the only text field not trimmed.
        mPresenter.setUpShopInfo(!mByHand, mId, edName.getText().toString().trim(), mZonecode, edDetailAddress.getText().toString(), (LatLng) tvGoLocation.getTag(),
                edContacter.getText().toString().trim(), edNum.getText().toString().trim(), mStartTime, mEndTime, mPassportNo, mPassportPhoto, edScope.getText().toString().trim(), ed_arrive_time.getText().toString().trim(),
                upStation.getUpInfo() != null ? upStation.getUpInfo().getTmp_name() : "");
    }

    @Override
    public void upInfo(Success data) {

    }

    @Override
    public void getInfo(ServiceDetail data) {
        // A saved contacter marks existing data: the form is filled and mId takes the login id,
        // otherwise mId is "0". data.getAddress() is dereferenced in both cases.
        if (!isEmpty(data.getAddress().getCa_contacter())) {
            mZonecode = data.getZonecode();
            edName.setText(data.getService().getCs_name());
            edContacter.setText(data.getAddress().getCa_contacter());
            edNum.setText(data.getAddress().getCp_tel());
            tvGoLocation.setTextColor(getColor(R.color.text_dark));
            tvGoLocation.setText(data.getAddress().getCa_street());
            tvGoLocation.setTag(new LatLng(data.getAddress().getCa_lat(), data.getAddress().getCa_lng()));
            edDetailAddress.setText(data.getAddress().getCa_address());
            ed_arrive_time.setText(data.getService().getPromiseTime());
            edScope.setText(data.getService().getCs_limit());

            if (!TextUtils.isEmpty(data.getService().getShop_pic())) {
                GlideUtils.display(upStation.getIv(), RxUtils.getPhotourl(data.getService().getShop_pic()));
            }

            // When the shop list has entries, its first photo replaces the shop_pic image in the
            // same view.
            if (!ListUtils.isEmpty(data.getShop())) {
                GlideUtils.display(upStation.getIv(), RxUtils.getPhotourl(data.getShop().get(0)));

            }

            // A saved passport picture sets mByHand true and keeps the number for saving.
            if (!TextUtils.isEmpty(data.getService().getPassport_pic())) {
                mByHand = true;
                GlideUtils.display(upLicence.getIv(), RxUtils.getPhotourl(data.getService().getPassport_pic()));
                mPassportNo = data.getService().getCs_passport_no();
            }
            edLicence.setText(data.getService().getCs_passport_no());

            isNew = false;
            mId = MyApp.getLoginInfo().getId();

        } else {
            isNew = true;
            mId = "0";
        }

        // Status is parsed on each check, so a non-numeric status throws NumberFormatException.
        // Status -1 also hides the bottom bar, -2 with no service leaves the tip unchanged, and
        // any status other than 9, -1 and -2 hides the tip.
        if (Integer.parseInt(MyApp.getLoginInfo().getStatus()) == 9) {
            tip.setText("修改后需要审核，审核期间无法营业");
        } else if (Integer.parseInt(MyApp.getLoginInfo().getStatus()) == -1) {
            tip.setText("水站信息审核中，请谨慎操作！");
           bottom.setVisibility(View.GONE);
        } else if (Integer.parseInt(MyApp.getLoginInfo().getStatus()) == -2) {
            // 审核失败
            if (data.getService() != null) {
                // The stored memo is shown as the reason when present, else a generic text.
                String reason = data.getService().getCs_memo();
                if (!TextUtils.isEmpty(reason))
                    tip.setText("审核未通过原因：\n" + reason);
                else
                    tip.setText("审核未通过");

            }
        }else{
            tip.setVisibility(View.GONE);
        }

        // Runs for new and existing data alike: each stored time is appended, after a space, to
        // TimeUtils.getTime's text for the current moment and parsed back into a Date.
        String time = TimeUtils.getTime(new Date());

        startDate = TimeUtils.getDateByString(time + " " + data.getService().getCs_stime());
        mStartTime = TimeUtils.getTimeByMinute5(startDate);

        // An end value containing a hyphen is split and its second piece used, e.g. "x-y" gives
        // "y"; the label joins the raw stored start with that piece.
        if (data.getService().getCs_etime().contains("-")) {
            String str[] = data.getService().getCs_etime().split("-");
            endDate = TimeUtils.getDateByString(time + " " + str[1]);
            mEndTime = TimeUtils.getTimeByMinute5(endDate);
            tv_open_time.setText(data.getService().getCs_stime() + "-" + str[1]);
        } else {
            endDate = TimeUtils.getDateByString(time + " " + data.getService().getCs_etime());
            mEndTime = TimeUtils.getTimeByMinute5(endDate);
            tv_open_time.setText(data.getService().getCs_stime() + "-" + data.getService().getCs_etime());
        }


    }

    @Override
    public void getInfoFromDb(ServiceEditInfo data) {

    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_info;
    }

    /**
     * The caller must pass a non-null date, since Calendar.setTime throws on null.
     */
    private Calendar getCalendar(Date date) {

        Calendar c = Calendar.getInstance();

        c.setTime(date);

        return c;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onUpBusinessLicenseEvent(final CheckBusinessLicenseEvent event) {
        BusinessLicenseInfo busineLicenseInfo = event.getBusineLicenseInfo();
        mZonecode = busineLicenseInfo.getZonecode();
        mPassportNo = busineLicenseInfo.getReg_num();
        mPassportPhoto = upLicence.getTmpUrl();
        mByHand = false;
    }

    /**
     * 选择上门地址的事件监听
     */
    @Subscribe
    public void onLocationMsgEvent(ReverseGeoCodeResult result) {
        // The geocode values are passed as the defaults of the "address", "lat" and "lng"
        // preference lookups; Double.valueOf throws if the coordinate text is not numeric.
        tvGoLocation.setTextColor(getColor(R.color.text_dark));
        String address = result.getAddressDetail().province + result.getAddressDetail().city + result.getAddressDetail().district + result.getAddressDetail().street + result.getAddressDetail().streetNumber;
        tvGoLocation.setText(preferencesUtils.getString("address", address));
        String lat = preferencesUtils.getString("lat", String.valueOf(result.getLocation().latitude));
        String lng = preferencesUtils.getString("lng", String.valueOf(result.getLocation().longitude));
        LatLng llc = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        tvGoLocation.setTag(llc);
    }

    @Subscribe
    public void onRelationEvent(RelationMessage message) {
        // Names and ids are joined in matching order and the last comma dropped: relations A (id
        // 1) and B (id 2) give "A,B" and "1,2". An empty list yields empty strings, so the tag
        // becomes "" rather than null.
        StringBuilder str = new StringBuilder();
        StringBuilder id = new StringBuilder();
        if (message.getRelations().size() != 0) {
            for (ProviderRelation r : message.getRelations()) {
                str.append(r.getName()).append(",");
                id.append(r.getId()).append(",");
            }
            str.deleteCharAt(str.length() - 1);
            id.deleteCharAt(id.length() - 1);

        }
        tvBrand.setText(str.toString());
        tvBrand.setTag(id.toString());

    }

}
