/*
 * Shows the user's current position on a Baidu map together with one marker per order address
 * passed in as arguments. The order list travels through the fragment arguments from newInstance
 * to onCreate, where the map SDK is initialised and a LocationCore is given a callback. Location
 * starts in onActivityCreated; each fix recentres the map, and the first fix after a view is
 * created also draws the markers, gated by isFirst. The MapView is resumed, paused and destroyed
 * along with the fragment, and location stops when the view is destroyed.
 */
package com.evdelin.pysy.ui.main.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.Order;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.utils.location.LocationCore;

import java.util.ArrayList;
import java.util.List;

public class OrderMapFragment extends RxFragment implements BaiduMap.OnMapStatusChangeListener {

    @BindView(R.id.map)
    MapView mMap;

    @BindView(R.id.tv_back)
    TextView tvBack;

    private LocationCore core;
    /**
     * True until the first location fix for the current view has drawn the markers; onViewCreated
     * sets it back to true so a recreated view gets its markers again.
     */
    private boolean isFirst;
    private BaiduMapOptions baiduMapOptions;

    /**
     * The list must be an ArrayList at runtime because it is cast to one before being stored under
     * the key "order".
     */
    public static OrderMapFragment newInstance(List<Order> list) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("order", (ArrayList<? extends Parcelable>) list);
        OrderMapFragment fragment = new OrderMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BaiduMap getBaiduMap() {
        // Returns null when no MapView is bound, so callers that dereference the result need the
        // view to exist.
        return mMap == null ? null : mMap.getMap();
    }

    public MapView getMapView() {
        return mMap;
    }

    private List<Order> orders;

    public OrderMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the list stored by newInstance; a fragment created without those arguments
        // would fail here on the null Bundle.
        orders = (List<Order>) getArguments().<Order>getParcelableArrayList("order");
        // Initialising the SDK in onCreate happens before the layout (and its MapView) is inflated
        // later in the fragment lifecycle, and uses the application context rather than the
        // activity.
        SDKInitializer.initialize(MyApp.getAppComponent().getContext());
        isFirst = true;
        core = new LocationCore();
        core.addLocationFun(getContext(), new LocationCore.LocationResult() {
            @Override
            public void locationSuccess(BDLocation location) {
                // Drops a fix that arrives with no location or while no map view is bound, since
                // getBaiduMap would then return null.
                if (location == null || mMap == null) {
                    return;
                }
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // 设置定位数据
                getBaiduMap().setMyLocationData(locData);
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Every fix animates the map to that position at zoom level 18, so the view keeps
                // following the user.
                builder.target(ll).zoom(18.0f);

                getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (isFirst) {
                    isFirst = false;
                    // The marker click listener returns false, reporting the click as not handled
                    // by this code.
                    getBaiduMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            return false;
                        }
                    });
                    // All markers are gathered into one list and added with a single addOverlays
                    // call.
                    List<OverlayOptions> ops = new ArrayList<>();

                    MarkerOptions options = new MarkerOptions();
                    options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_header))
                            .title("我")
                            .position(ll)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    ops.add(options);
                    // One marker per order at its address coordinates, titled with the contact
                    // name; with 3 orders ops ends up holding 4 options, the first being the
                    // user's own position. Each order must have a non-null address.
                    for (int i = 0; i < orders.size(); i++) {
                        MarkerOptions options1 = new MarkerOptions();
                        LatLng latLng = new LatLng(orders.get(i).getAddress().getLat(), orders.get(i).getAddress().getLng());
                        options1.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_c))
                                .title(orders.get(i).getAddress().getContacter())
                                .position(latLng)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        ops.add(options1);
                    }

                    getBaiduMap().addOverlays(ops);
                }

            }

            @Override
            public void locationFail(ComException e) {
                // A failed location is passed to onDialogHide with the error.
                onDialogHide(e);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the my-location layer so setMyLocationData in the callback is drawn on this
        // view's map.
        getBaiduMap().setMyLocationEnabled(true);
        isFirst = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts location only after the activity exists, so the first callback runs when the view
        // and map are in place.
        core.startLocation();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its resume and pause calls forwarded from the fragment to match the host's
        // lifecycle.
        mMap.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed with the view and LocationCore stops, so no further fixes reach a
        // map that no longer exists.
        mMap.onDestroy();
        core.stopAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    @OnClick({
            R.id.tv_back
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The back button pops the fragment manager's back stack, returning to whatever
                // was shown before this fragment.
                getFragmentManager().popBackStack();
                break;
        }
    }
}
