/*
 * One Robolectric test that starts Doraemon and checks what starting it sets up. The window must
 * keep the screen on, and the three helper fields must be set. The ads must sit in a full-size
 * RelativeLayout added last to the GL view's frame, which puts it over the game. Its first child,
 * the banner, must start hidden, and the interstitial must already be loaded.
 */
package vn.obdenor.game.doraemon;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import vn.obdenor.cocos2dx.libs.Cocos2dxAdmob;

@RunWith(RobolectricTestRunner.class)
public class DoraemonTest {
    @Test
    public void startSetsUpTheGameAndLaysTheAdsOverTheGlView() {
        Doraemon activity = Robolectric.buildActivity(Doraemon.class).setup().get();

        assertEquals("vn.obdenor.game.doraemon", activity.getPackageName());
        // Masks out the single keep-screen-on bit from the window flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(activity.uiMessage);
        assertNotNull(activity.cocos2dxVibrator);
        assertNotNull(activity.externalStorage);

        // The parent is the FrameLayout that Cocos2dxActivity.onCreate sets as content; its last
        // child is drawn on top of the GL view.
        FrameLayout frame = (FrameLayout) Cocos2dxGLSurfaceView.getInstance().getParent();
        View adsLayout = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(adsLayout instanceof RelativeLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adsLayout.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adsLayout.getLayoutParams().height);
        // The first child must stay invisible until jniShowAdMob is called.
        assertEquals(View.INVISIBLE, ((RelativeLayout) adsLayout).getChildAt(0).getVisibility());
        InterstitialAd interstitial = ReflectionHelpers.getField(Cocos2dxAdmob.getInstance(), "interstitialAd");
        assertTrue(interstitial.isReady());
    }
}
