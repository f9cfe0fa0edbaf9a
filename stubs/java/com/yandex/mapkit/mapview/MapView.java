// Stand-in for Yandex MapKit: the map view. It renders no map, only a plain land-coloured
// placeholder, and starts and stops its Map with the host's lifecycle.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.yandex.mapkit.map.Map;

public class MapView extends View {

    private static final int PLACEHOLDER_COLOR = 0xFFE9E5DC;

    private final Map map = new Map();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    public Map getMap() {
        return map;
    }

    public void onStart() {
        map.start();
    }

    public void onStop() {
        map.stop();
    }
}
