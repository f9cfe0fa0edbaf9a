// Stand-in for Yandex MapKit: the map of a MapView. It keeps the camera position; a move takes the
// new position at once and, when its animation time is over, tells the camera listeners (with
// finished = true) and the move's callback. A move ends only while the view and MapKit are started.
package com.yandex.mapkit.map;

import android.os.Handler;
import android.os.Looper;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.List;

public class Map {

    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private boolean running;
    // The end of the last move, until the listeners are told of it
    private Runnable pendingMove;
    private CameraCallback pendingCallback;

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void addCameraListener(CameraListener listener) {
        // MapKit holds camera listeners only weakly, so callers must keep them referenced; this
        // stub keeps strong references.
        cameraListeners.add(listener);
    }

    // A new move cuts short the one still running: its callback gets false
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        if (pendingMove != null) {
            handler.removeCallbacks(pendingMove);
            if (pendingCallback != null) pendingCallback.onMoveFinished(false);
        }
        cameraPosition = position;
        pendingCallback = callback;
        pendingMove = this::finishMove;
        handler.postDelayed(pendingMove, animation == null ? 0 : (long) (animation.getDuration() * 1000));
    }

    // Called by MapView.onStart / onStop
    public void start() {
        running = true;
        if (pendingMove != null) {
            handler.removeCallbacks(pendingMove);
            handler.post(pendingMove);
        }
    }

    public void stop() {
        running = false;
    }

    private void finishMove() {
        if (!running || !MapKitFactory.getInstance().isStarted()) return; // waits for start()
        CameraCallback callback = pendingCallback;
        pendingMove = null;
        pendingCallback = null;
        // MapKit also reports each move while it runs with finished false; this stub only reports
        // its end.
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateSource.APPLICATION, true);
        }
        if (callback != null) callback.onMoveFinished(true);
    }
}
