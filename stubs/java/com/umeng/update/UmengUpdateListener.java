// Stand-in for Umeng update UmengUpdateListener.
package com.umeng.update;

public interface UmengUpdateListener {

	/** onUpdateReturned(int status, UpdateResponse): 0 update, 1 latest, 2 no Wi-Fi, 3 timeout */
	void a(int updateStatus, UpdateResponse updateInfo);
}
