// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (SDK not served by any registry here).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
