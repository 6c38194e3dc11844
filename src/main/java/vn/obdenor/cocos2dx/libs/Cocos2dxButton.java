/*
 * Opens external screens for the game: a social page, the store's publisher search and the system
 * share sheet. init stores the activity, and each static button method goes through the lazily
 * created singleton to a show method that posts an intent onto the UI thread. Before init or after
 * release the activity is null, and every show method then returns without doing anything.
 */
package vn.obdenor.cocos2dx.libs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Cocos2dxButton {
	private static Cocos2dxButton instance = null;
	
	/**
	 * Fixed values baked into the intents built below.
	 */
	private final String FanPageID = "100000000000001";
	private final String GooglePlayPublisher = "Example Studio";
	private final String ShareSubject = "Doraemon and the Half-Blood Dragon";
	private final String ShareBody = "Play with me : https://play.google.com/store/apps/details?id=com.example.fishinggame";

	private Cocos2dxGLSurfaceView view;
	private Activity mActivity = null;
	
	private Cocos2dxButton(){
	}
	public static Cocos2dxButton getInstance(){
		if (	instance == null) instance = new Cocos2dxButton();
		return instance;
	}
	public void init(Activity activity, Cocos2dxGLSurfaceView glview){
		mActivity = activity;
		view = glview;
	}
	/**
	 * Clearing the activity turns every later button call into a no-op.
	 */
	public void release(){
		mActivity = null;
	}
	public void showFacebook(){
		if (mActivity != null){
			mActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					try{
						// A missing package makes getApplicationInfo throw NameNotFoundException,
						// and that exception, not the null check, selects the web fallback.
						ApplicationInfo ai = mActivity.getPackageManager().getApplicationInfo("com.facebook.katana",0);
						if (ai != null){
							String FacebookUrl = "fb://page/"+ FanPageID;
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FacebookUrl));
							mActivity.startActivity(intent);
						}
					}catch (PackageManager.NameNotFoundException e){
						// Without the app, the page opens through a plain VIEW intent on an https
						// URL, which a browser can handle.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://www.facebook.com/examplegamepage"));
						mActivity.startActivity(intent);
					}
			    }
			});
		}
	}
	
	public void showMarket(){
		if (mActivity != null ){ 
			mActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					// The market scheme query lists the apps published under this name.
					String url = "market://search?q=pub:" + GooglePlayPublisher;
					marketIntent.setData(Uri.parse(url));
					mActivity.startActivity(marketIntent);
				}
			});
		}
	}
	
	public void shareContent(){
		if (mActivity != null ){ 
			mActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					 Intent sendIntent = new Intent(Intent.ACTION_SEND);
					 sendIntent.setType("text/plain");
					 sendIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSubject);
					 sendIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
					 // createChooser shows the picker with this title each time instead of reusing
					 // a default share target.
					 mActivity.startActivity(Intent.createChooser(sendIntent, "Share"));
				}
			});
		}
	}
	
	/**
	 * Static wrappers so callers need no instance; they can run before init, but do nothing until
	 * it has run.
	 */
	public static void facebookButton(){
		getInstance().showFacebook();
	}
	public static void downloadButton(){
		getInstance().showMarket();

	}
	public static void shareButton(){
		getInstance().shareContent();
	}
}
