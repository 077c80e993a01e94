// Stand-in for the Baidu map SDK's Marker (SDK not served by any registry here); the stand-in map draws no markers to tap.
package com.baidu.mapapi.map;

public class Marker {
}
