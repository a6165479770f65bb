// Stand-in for Umeng socialize UMImage: the image attached to a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	/** UMImage(Context, int resId) */
	public UMImage(Context context, int resId) {
	}

	/** UMImage(Context, String url) */
	public UMImage(Context context, String url) {
	}
}
