// Stand-in for Yandex MapKit: the started state shared by all maps (a map finishes its moves only
// while MapKit is started).
package com.yandex.mapkit;

public class MapKit {

    private boolean started;

    MapKit() {
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
