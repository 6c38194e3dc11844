/*
 * Holds the activity it was created with; nothing else happens here.
 */
package vn.obdenor.cocos2dx.libs;

import android.app.Activity;

public class Cocos2dxExternalStorage {
	private Activity mActivity = null;
	
	public Cocos2dxExternalStorage(Activity activity){
		mActivity = activity;
	}
}
