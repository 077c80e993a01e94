// Stand-in for the Baidu location SDK's LocationClient (SDK not served by any registry here): a location device that reports the StandInPosition setting.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * After start, fixes are delivered on the main thread to every registered listener: one at once,
 * then one every scan span (when the span is 1000 ms or more) until stop.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        double[] position = StandInPosition.position();
        if (position == null) {
            // A failed fix, as the real SDK reports it: no usable coordinates and no address.
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f, null);
        }
        Address address = null;
        if (option.isNeedAddress) {
            StringBuilder line = new StringBuilder();
            for (String part : StandInPosition.addressParts()) {
                line.append(part);
            }
            address = new Address(line.toString());
        }
        return new BDLocation(position[0], position[1], 10f, address);
    }
}
