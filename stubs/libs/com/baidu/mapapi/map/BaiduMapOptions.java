// Stand-in for the Baidu map SDK's BaiduMapOptions (SDK not served by any registry here).
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
