// Stand-in for the Baidu map SDK's BitmapDescriptor (SDK not served by any registry here): names the image of a marker.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
