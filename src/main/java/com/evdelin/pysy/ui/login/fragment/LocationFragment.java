/*
 * Lets the user pick a location on a Baidu map and hand its address back to the previous screen.
 * onCreate initializes the map SDK and a LocationCore that reports geocode results to this
 * fragment. onActivityCreated starts locating, and the first fix centers the map and is
 * reverse-geocoded. After that, each time the map stops moving its center is reverse-geocoded, and
 * the latest result is kept in mResult and shown as text. The confirm button stores that result in
 * preferences, posts it on EventBus and pops back; onDestroyView destroys the map and stops all
 * LocationCore work.
 */
package com.evdelin.pysy.ui.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.PreferencesUtils;
import com.evdelin.pysy.utils.location.LocationCore;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图选点：先定位到当前位置，拖动地图后取地图中心的地址，确定后把地址发给水站信息页
 */
public class LocationFragment extends RxFragment implements BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.bt)
    Button bt;

    /**
     * Shared by the location callback, onMapStatusChangeFinish and onDestroyView, so every geocode
     * request goes through this one instance.
     */
    private LocationCore core;
    /**
     * Latest reverse-geocode result that had an address detail; it stays null until the first one
     * arrives, and confirming is refused while it is null.
     */
    private ReverseGeoCodeResult mResult;
    private PreferencesUtils preferencesUtils;

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    public BaiduMap getBaiduMap() {
        // Returns null once the view binding has cleared mMap, which is why the location callback
        // checks mMap before calling this.
        return mMap == null ? null : mMap.getMap();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_location_choose;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized with the application context here, before the layout holding the MapView is
        // inflated, because the map view needs the SDK ready.
        SDKInitializer.initialize(MyApp.getAppComponent().getContext());
        preferencesUtils = PreferencesUtils.getInstance(getActivity().getPackageName());
        core = new LocationCore();
        // The geocode listener is registered before location starts, so the startGeoCode in the
        // location callback delivers to onGetReverseGeoCodeResult.
        core.addGeoFun(this);
        core.addLocationFun(getContext(), new LocationCore.LocationResult() {
            @Override
            public void locationSuccess(BDLocation location) {
                // A fix may arrive after the view is gone; mMap is null then because unbind
                // cleared it, and the result is dropped.
                if (location == null || mMap == null) {
                    return;
                }
                // Feeds the my-location layer that onViewCreated enables; the accuracy value is
                // the fix radius.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                getBaiduMap().setMyLocationData(locData);
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The map is centered on the fix at zoom level 18.
                builder.target(ll).zoom(18.0f);
                getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Geocodes the fix at once, so an address is shown before the user drags the map
                // at all.
                core.startGeoCode(ll);
            }

            @Override
            public void locationFail(ComException e) {
                // The failure is passed to onDialogHide as the exception.
                onDialogHide(e);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The location data set in the callback is only drawn when this layer is enabled.
        getBaiduMap().setMyLocationEnabled(true);
        getBaiduMap().setOnMapStatusChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Location starts here, after onCreate has registered both callbacks and after the view
        // and map exist.
        core.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must receive the host's resume and pause calls so it can resume and pause its
        // rendering.
        mMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap.onDestroy();
        // The map is destroyed first, then every LocationCore request is stopped, so no later fix
        // or geocode callback starts new work on the map.
        core.stopAll();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * 地图停止移动后取中心点地址
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // mapStatus.target is the map center after the drag or zoom has finished.
        core.startGeoCode(mapStatus.target);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Results without an address detail are ignored, so mResult and the shown text keep the
        // previous address.
        if (result == null || result.getAddressDetail() == null) {
            return;
        }
        mResult = result;
        tvAddress.setText(getAddress(result));
    }

    private String getAddress(ReverseGeoCodeResult result) {
        // The parts are joined with no separator; for example, province "P", city "C", district
        // "D", street "S" and number "12" give "PCDS12".
        return result.getAddressDetail().province + result.getAddressDetail().city + result.getAddressDetail().district
                + result.getAddressDetail().street + result.getAddressDetail().streetNumber;
    }

    @OnClick({R.id.tv_back, R.id.bt})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.bt:
                // Pressed before any address was resolved: an error is shown and nothing is saved
                // or posted.
                if (mResult == null) {
                    onDialogHide(new ComException("请先选择位置"));
                    return;
                }
                //每次选点都覆盖保存的地址和坐标
                preferencesUtils.putString("address", getAddress(mResult));
                // The coordinates come from the geocoded result itself and are stored as decimal
                // strings through String.valueOf.
                preferencesUtils.putString("lat", String.valueOf(mResult.getLocation().latitude));
                preferencesUtils.putString("lng", String.valueOf(mResult.getLocation().longitude));
                // The whole result object is posted, so only EventBus subscribers that take a
                // ReverseGeoCodeResult receive it.
                EventBus.getDefault().post(mResult);
                getFragmentManager().popBackStack();
                break;
        }
    }
}
