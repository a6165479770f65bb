// Stand-in for Umeng socialize UMAuthListener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

	/** onComplete(SHARE_MEDIA, int action, Map data) */
	void a(SHARE_MEDIA platform, int action, Map<String, String> data);

	/** onError(SHARE_MEDIA, int action, Throwable) */
	void a(SHARE_MEDIA platform, int action, Throwable t);

	/** onCancel(SHARE_MEDIA, int action) */
	void a(SHARE_MEDIA platform, int action);
}
