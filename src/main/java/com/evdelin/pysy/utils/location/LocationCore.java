/*
 * Wraps the Baidu location client, reverse geocoder and POI search in one object whose add methods
 * create each SDK object, register the caller's listener and return this for chaining. Each start
 * or search method needs its matching add method to have run first, since it uses the field that
 * method sets. Location fixes flow from MyBDLocationListener to the LocationResult callback, and
 * the client is stopped after each callback, so one startLocation gives one report. stopAll stops
 * and releases whichever parts exist.
 */
package com.evdelin.pysy.utils.location;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evdelin.pysy.error.ComException;

/**
 * 定位功能核心代码
 */

public class LocationCore {

    private static final String TAG = "定位回调";

    private LocationClient mLocClient;
    private GeoCoder mSearch;
    private PoiSearch mPoiSearch;
    private MyBDLocationListener myBDLocationListener;
    /**
     * Callback set by addLocationFun; the listener checks it for null before each report.
     */
    private LocationResult locationResult;

    public interface LocationResult {
        void locationSuccess(BDLocation loc);
        void locationFail(ComException error);
    }

    /*---------------全局定位----------------*/

    public void stopAll(){
        stopLocation();
        unRegister();
        stopGeo();
        stopPoi();
    }

    /**
    * 初始化百度地图定位功能
    */
    public LocationCore addLocationFun(Context context, LocationResult locationResult){
        mLocClient = new LocationClient(context);
        this.locationResult = locationResult;
        myBDLocationListener = new MyBDLocationListener();
        mLocClient.registerLocationListener(myBDLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span would repeat fixes, but the listener stops the client after its
        // first callback.
        option.setScanSpan(1000);
        option.setIsNeedLocationDescribe(false); //可选，设置是否需要地址描述
        option.setIsNeedAddress(true);
        //可选，默认false，设置是否需要POI结果，可以在BDLocation
        //.getPoiList得到
        option.setIsNeedLocationPoiList(true);
        mLocClient.setLocOption(option);
        return this;
    }

    private class MyBDLocationListener extends BDAbstractLocationListener{

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix counts as failed when the location, its address or the address text is missing
            // or empty, so the address request above is what success depends on.
            if (location == null ||
                    location.getAddress() == null ||
                    TextUtils.isEmpty(location.getAddress().address)) {
                if (locationResult != null) locationResult.locationFail(new ComException("定位失败，请检查权限和网络！"));
            } else {
                if (locationResult != null) locationResult.locationSuccess(location);
            }
            // Stops after success and failure alike, so another fix needs another startLocation
            // call.
            stopLocation();
        }

    }

    /**
    * 开启定位
    */
    public void startLocation(){
        mLocClient.start();
    }

    public void unRegister(){
        // Only detaches the listener; mLocClient is kept, so the client itself is not stopped or
        // released here.
        if (mLocClient != null && myBDLocationListener != null)
            mLocClient.unRegisterLocationListener(myBDLocationListener);
    }

    public void stopLocation(){
        if (mLocClient != null) mLocClient.stop();
    }

    /*---------------地理编码----------------*/

    /**
     * 初始化地理编码功能
     */
    public LocationCore addGeoFun(OnGetGeoCoderResultListener listener){
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);
        return this;
    }

    /**
     * 反地理编码
     */
    public void startGeoCode(LatLng ll){
        // The result arrives asynchronously at the listener passed to addGeoFun, not as a return
        // value.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
    }

    public void stopGeo(){
        if (mSearch != null) mSearch.destroy();
    }

    /*---------------POI搜索----------------*/

    public LocationCore addPoiFun(OnGetPoiSearchResultListener listener){
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
        return this;
    }

    /**
     * Results arrive asynchronously at the listener given to addPoiFun; page and capacity are
     * passed to the SDK unchanged.
     */
    public void searchInCity(String city, String key, int page, int capacity){
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(city)
                .keyword(key)
                .pageNum(page)
                .pageCapacity(capacity));
    }

    public void stopPoi(){
        if (mPoiSearch != null) mPoiSearch.destroy();
    }


}
