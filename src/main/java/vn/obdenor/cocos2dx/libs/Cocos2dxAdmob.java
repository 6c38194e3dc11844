/*
 * Manages one banner and one interstitial ad for a native game. initAdmob builds a full-screen
 * RelativeLayout holding a hidden 320x50 banner, starts loading both ads, and returns the layout
 * for the host activity to add over its view. Native code then calls the static jni methods, which
 * post to the UI thread and route through the shared singleton to showAd, hideAd or
 * showInterstitialAd. The instance listens to both ads, so a failed load or a dismissed
 * interstitial triggers a fresh request. initAdmob must run before any jni call, since those read
 * the static activity it stores.
 */
package vn.obdenor.cocos2dx.libs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.InterstitialAd;
import com.google.ads.doubleclick.DfpAdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Cocos2dxAdmob implements AdListener{
	
	/**
	 * Position codes passed to showAd; any other value matches no case, so the banner gets no
	 * rules and sits at the layout's top-left.
	 */
	public static final int ADS_BOTTOM_LEFT = 1;
	public static final int ADS_BOTTOM_CENTER = 2;
	public static final int ADS_TOP_LEFT = 3;
	public static final int ADS_TOP_CENTER = 4;
	public static final int ADS_TOP_RIGHT = 5;
	public static final int ADS_BOTTOM_RIGHT = 6;

	
	/**
	 * Created lazily with no locking; in the shown code getInstance is only reached on the UI
	 * thread.
	 */
	private static Cocos2dxAdmob instance = null;
	
	private RelativeLayout adsLayout = null;
	private DfpAdView banner = null;
	private InterstitialAd interstitialAd = null;
	
	
	/**
	 * Static so the static jni methods can reach it; it stays null until initAdmob runs.
	 */
	private static Activity mActivity = null;
	private String adsId;
	
	private Cocos2dxAdmob(){
	}
	
	public static Cocos2dxAdmob getInstance(){
		if (	instance == null){
			instance = new Cocos2dxAdmob();
		}
		return instance;
	}
	
	/**
	 * Banner and interstitial share the same publisher ID. The caller must attach the returned
	 * layout to its view hierarchy or the banner never appears.
	 */
	public RelativeLayout initAdmob(Activity activity,String publisherID){
		mActivity = activity;
		adsId = publisherID;
		
		adsLayout = new RelativeLayout(activity);
		adsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		
		banner = new DfpAdView(activity, new AdSize(320, 50),publisherID);
		adsLayout.addView(banner);
		// The listener is set before loadAd so a failure on this first request reaches
		// onFailedToReceiveAd and is retried.
		banner.setAdListener(this);
		banner.loadAd(new AdRequest());
		
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Starts at bottom-left, the same as ADS_BOTTOM_LEFT; showAd replaces these params with
		// the requested position.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		banner.setLayoutParams(params);
		
		
		// The banner loads while invisible, so an ad can be ready before showAd is first called.
		hideAd();
		
		loadInterstitialAd();

		return adsLayout;
	}
	
	public void hideAd(){
		if (banner != null)
			banner.setVisibility(View.INVISIBLE);
	}

	
	/**
	 * Example: after hideAd, showAd(4) requests a new ad, makes the banner visible and pins it to
	 * the top centre.
	 */
	public void showAd(int iPos){
		if (banner != null){
			// Only a hidden banner gets a new request, so repeated calls on a visible banner keep
			// its current ad.
			if (banner.getVisibility() == View.INVISIBLE){
				banner.loadAd(new AdRequest());
			}
			
			banner.setVisibility(View.VISIBLE);
			// Fresh params on each call, so rules from the previous position never carry over.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
	
			switch (iPos) {
			case ADS_BOTTOM_LEFT:
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
				break;
			case ADS_BOTTOM_CENTER:
				params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
				break;
			case ADS_TOP_LEFT:
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
				break;
			case ADS_TOP_CENTER:
				params.addRule(RelativeLayout.CENTER_HORIZONTAL,	RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
				break;
			case ADS_TOP_RIGHT:
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
				break;
			case ADS_BOTTOM_RIGHT:
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
				break;
			}
			banner.setLayoutParams(params);
		}
	}
	
	/**
	 * Does nothing until the interstitial has finished loading; it needs loadInterstitialAd to
	 * have run, which initAdmob does.
	 */
	public void showInterstitialAd()
	{
		if (interstitialAd.isReady()){
			
			// The native callback is queued on the GL thread, so it may run before or after show()
			// returns on the UI thread.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
				@Override
				public void run() {
					Cocos2dxAdmob.nativeInterstitialAdShow();	
				}
			});
			interstitialAd.show();
			
		}
	}
	
	private void loadInterstitialAd(){
		// Each call replaces the interstitial object; onDismissScreen compares against this field,
		// so only the current object is reloaded.
		interstitialAd = new InterstitialAd(mActivity,adsId);
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd(new AdRequest());
	}
	
	///JNI Interface
	public static void jniShowAdMob(final int iPos)
	{
		// Posted to the UI thread because showAd changes view visibility and layout.
		mActivity.runOnUiThread(new  Runnable()
		{
			@Override
			public void run() {
				Cocos2dxAdmob.getInstance().showAd(iPos);
			}
		});
	}
	
	public static void jniHideAdMob()
	{
		mActivity.runOnUiThread(new  Runnable()
		{
			@Override
			public void run() {
				Cocos2dxAdmob.getInstance().hideAd();
			}
		});
	}
	
	public static void jniShowInterstitialAd(){
		mActivity.runOnUiThread(new  Runnable()
		{
			@Override
			public void run() {
				Cocos2dxAdmob.getInstance().showInterstitialAd();
			}
		});
	}

	/**
	 * Implemented in the native library; invoked on the GL thread when an interstitial is about to
	 * show.
	 */
	public static native void nativeInterstitialAdShow();

	@Override
	public void onDismissScreen(Ad ad) {
		// Banner dismissals are ignored; reloading the interstitial lets the next
		// showInterstitialAd find it ready.
		if (ad == interstitialAd){
			ad.loadAd(new AdRequest());
		}
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		// Either ad is re-requested at once, with no limit on attempts.
		ad.loadAd(new AdRequest());
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {

	}
}
