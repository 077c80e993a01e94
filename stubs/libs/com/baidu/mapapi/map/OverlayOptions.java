// Stand-in for the Baidu map SDK's OverlayOptions (SDK not served by any registry here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
