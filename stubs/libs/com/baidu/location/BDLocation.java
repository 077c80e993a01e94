// Stand-in for the Baidu location SDK's BDLocation (SDK not served by any registry here): one fix from the stand-in location device.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final Address address;

    BDLocation(double latitude, double longitude, float radius, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Null when the fix failed or the client option did not ask for the address.
     */
    public Address getAddress() {
        return address;
    }
}
