// Stand-in for Umeng feedback FeedbackAgent: records the call in the log, opens nothing.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

	/** FeedbackAgent(Context) */
	public FeedbackAgent(Context context) {
	}

	/** startFeedbackActivity() */
	public void f() {
		Log.d("FeedbackAgent", "startFeedbackActivity");
	}
}
