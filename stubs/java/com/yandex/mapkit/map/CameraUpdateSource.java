// Stand-in for Yandex MapKit: what moved the camera (the user's gestures or the app's move calls).
package com.yandex.mapkit.map;

public enum CameraUpdateSource { GESTURES, APPLICATION }
