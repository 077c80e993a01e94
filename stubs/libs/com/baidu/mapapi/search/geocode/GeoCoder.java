// Stand-in for the Baidu map SDK's GeoCoder (SDK not served by any registry here): answers with the StandInPosition address for the asked point.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StandInPosition;

/**
 * The answer is delivered on the main thread, unless the coder is destroyed first. Every point
 * gets the address of the stand-in setting (pysy.address, or the default point's address).
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) {
            return false;
        }
        String[] parts = StandInPosition.addressParts();
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = parts[0];
        detail.city = parts[1];
        detail.district = parts[2];
        detail.street = parts[3];
        detail.streetNumber = parts[4];
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(detail, option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
