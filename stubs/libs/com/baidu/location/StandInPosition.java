// Stand-in setting for the Baidu location and geocode SDKs (not served by any registry here): where this machine's "device" is.
package com.baidu.location;

/**
 * The position comes from the system property pysy.location as "lat,lng" (bd09ll degrees), or is
 * the default point below; pysy.location set to "none" (or anything unreadable) makes every fix
 * fail. The address comes from pysy.address as "province,city,district,street,streetNumber", or
 * is the default point's address.
 */
public final class StandInPosition {

    public static final double DEFAULT_LATITUDE = 39.915119;
    public static final double DEFAULT_LONGITUDE = 116.403963;
    private static final String[] DEFAULT_ADDRESS = {"北京市", "北京市", "东城区", "东长安街", ""};

    private StandInPosition() {
    }

    /**
     * {latitude, longitude}, or null when no fix can be had.
     */
    public static double[] position() {
        String value = System.getProperty("pysy.location");
        if (value == null || value.trim().isEmpty()) {
            return new double[]{DEFAULT_LATITUDE, DEFAULT_LONGITUDE};
        }
        String[] parts = value.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * {province, city, district, street, streetNumber}, never null; missing parts are "".
     */
    public static String[] addressParts() {
        String value = System.getProperty("pysy.address");
        if (value == null) {
            return DEFAULT_ADDRESS.clone();
        }
        String[] parts = value.split(",", -1);
        String[] result = new String[5];
        for (int i = 0; i < result.length; i++) {
            result[i] = i < parts.length ? parts[i].trim() : "";
        }
        return result;
    }
}
