// Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener (SDK not served by any registry here): only the reverse answer is given.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
