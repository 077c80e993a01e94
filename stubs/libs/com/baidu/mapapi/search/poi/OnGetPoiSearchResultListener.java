// Stand-in for the Baidu map SDK's OnGetPoiSearchResultListener (SDK not served by any registry here): the stand-in search never answers, so it has no methods.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
}
