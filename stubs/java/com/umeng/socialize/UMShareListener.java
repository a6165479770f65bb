// Stand-in for Umeng socialize UMShareListener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

	/** onResult(SHARE_MEDIA): shared */
	void a(SHARE_MEDIA platform);

	/** onError(SHARE_MEDIA, Throwable) */
	void a(SHARE_MEDIA platform, Throwable t);

	/** onCancel(SHARE_MEDIA) */
	void b(SHARE_MEDIA platform);
}
