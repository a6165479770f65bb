// Stand-in for AMap maps2d BitmapDescriptor: a marker icon.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
}
