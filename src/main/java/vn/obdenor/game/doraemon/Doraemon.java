/*
 * Hosts the game: loads the native library, keeps the screen on, and in onCreate wires the helper
 * objects to this activity. The ad layout is stacked on the game view by adding it to that view's
 * parent frame.
 */
package vn.obdenor.game.doraemon;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import vn.obdenor.cocos2dx.libs.Cocos2dxAdmob;
import vn.obdenor.cocos2dx.libs.Cocos2dxButton;
import vn.obdenor.cocos2dx.libs.Cocos2dxExternalStorage;
import vn.obdenor.cocos2dx.libs.Cocos2dxUIMessage;
import vn.obdenor.cocos2dx.libs.Cocos2dxVibrator;

public class Doraemon extends Cocos2dxActivity{
	
	Cocos2dxUIMessage uiMessage = null;
	Cocos2dxVibrator cocos2dxVibrator = null;
	Cocos2dxExternalStorage externalStorage = null;
    static {
        // A static block loads the library before any instance exists, so its native methods can
        // be bound.
        System.loadLibrary("game");
    }
    
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        uiMessage = new Cocos2dxUIMessage(this);
        cocos2dxVibrator = new Cocos2dxVibrator(this);
        externalStorage = new Cocos2dxExternalStorage(this);
        
        //Init Button
        Cocos2dxButton.getInstance().init(this, Cocos2dxGLSurfaceView.getInstance());
        //Init Ads
        RelativeLayout adsLayout = Cocos2dxAdmob.getInstance().initAdmob(this, "YOUR_AD_UNIT_ID");
        // The cast requires the GL view's parent to be a FrameLayout; the ad layout, added last,
        // is drawn above the game.
        FrameLayout frameLayout = (FrameLayout) Cocos2dxGLSurfaceView.getInstance().getParent();
        frameLayout.addView(adsLayout);
    }
}
