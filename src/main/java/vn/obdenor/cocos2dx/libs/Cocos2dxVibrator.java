/*
 * Holds the activity it was created with; nothing else happens here.
 */
package vn.obdenor.cocos2dx.libs;

import android.app.Activity;

public class Cocos2dxVibrator {
	private Activity mActivity = null;
	
	public Cocos2dxVibrator(Activity activity){
		mActivity = activity;
	}
}
