// Stand-in for the Baidu map SDK's MapStatusUpdate (SDK not served by any registry here): a move of the map to a new status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
