/*
 * Declares the view and presenter for the station onboarding and info form. The presenter's submit
 * methods check the input and report the server reply through upInfo or setUpShopInfo on the view,
 * and the presenter's getInfo feeds the view's getInfo. The two upload methods take the widget,
 * permission and photo helpers they act on as arguments, so the presenter keeps no reference to
 * them.
 */
package com.evdelin.pysy.mvp.login.activity;

import android.support.v4.app.FragmentManager;

import com.baidu.mapapi.model.LatLng;
import com.evdelin.pysy.base.BasePresenter;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.ServiceDetail;
import com.evdelin.pysy.data.bean.ServiceEditInfo;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.weight.UpLicenseZLayout;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 水站入驻，信息完善
 */
public interface InfoContract {
    interface View extends BaseView {
        void upInfo(Success success);

        void setUpShopInfo(Success success);

        void getInfo(ServiceDetail serviceDetail);

        void getInfoFromDb(ServiceEditInfo serviceEditInfo);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * When isNew is false, the user must confirm the change in a dialog before anything is
         * sent; latLng supplies the coordinates sent with the address.
         */
        void upInfo(boolean isNew, String cs_name, String cs_contacter, String cs_cphone, String cs_addres, String ca_address, LatLng latLng,
                    String cs_peisong, String cs_zhaopian, String cs_yingyezhizhao, String shui_xukezhenghao, String xukeqishishijian,
                    String xukejieshushijian, String fuwushang_IDcard);

        /**
         * checkYyzz makes shui_yingshuibiaoshu required. A cs_ID other than "0" leads to the same
         * confirmation dialog that upInfo shows when isNew is false.
         */
        void setUpShopInfo(boolean checkYyzz, String cs_ID, String cs_name, String cs_provincecity, String cs_addres, LatLng latLng, String cs_contacter,
                           String cs_cphone, String cs_yingyekaishi, String cs_yingyejieshu, String shui_xukezhenghao, String shui_yingshuibiaoshu,
                           String cs_peisong, String cs_chaoqikoufei, String fuwushang_IDcard);

        void getInfo();

        void upImage(FragmentManager fragmentManager, UpPhotoLayout upPhotoLayout,
                     RxPermissions rxPermissions, RxPhoto rxPhoto, CropActivity.CropInfo cropInfo);

        void upBusinessLicense(FragmentManager fragmentManager, UpLicenseZLayout upLicenseZLayout,
                               RxPermissions rxPermissions, RxPhoto rxPhoto, CropActivity.CropInfo cropInfo);

        void saveInfoToDb(ServiceEditInfo serviceEditInfo);

    }
}
