// Stand-in for AMap maps2d CameraUpdate: a camera move.
package com.amap.api.maps2d;

public class CameraUpdate {
}
