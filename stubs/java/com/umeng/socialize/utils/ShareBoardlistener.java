// Stand-in for Umeng socialize ShareBoardlistener.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

	/** onclick(SnsPlatform, SHARE_MEDIA): a platform picked on the share board */
	void a(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia);
}
