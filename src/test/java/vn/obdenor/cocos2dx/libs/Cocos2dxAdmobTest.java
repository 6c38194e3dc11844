/*
 * Robolectric tests that start the Doraemon activity and then drive the Cocos2dxAdmob singleton
 * through its jni entry points and listener callbacks. They check how the banner is placed, shown
 * and hidden, and when ads are requested again. The banner and interstitial are read out of the
 * singleton by reflection. Swapping the recorder in as an ad's listener turns every request on
 * that ad into an entry in received. The interstitial tests step the main looper by hand, because
 * both show's dismiss callback and queueEvent post work onto it.
 */
package vn.obdenor.cocos2dx.libs;

import static android.widget.RelativeLayout.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.ads.*;
import com.google.ads.doubleclick.DfpAdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import vn.obdenor.game.doraemon.Doraemon;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxAdmobTest {
    /**
     * Ads that reported a fill, in call order; loadAd on both ad classes calls onReceiveAd at
     * once, so each entry is one request.
     */
    private final List<Ad> received = new ArrayList<>();
    /**
     * An ad keeps a single listener, so setting this one cuts Cocos2dxAdmob off from that ad's
     * callbacks; the other methods do nothing.
     */
    private final AdListener recorder = new AdListener() {
        public void onReceiveAd(Ad ad) { received.add(ad); }
        public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {}
        public void onPresentScreen(Ad ad) {}
        public void onDismissScreen(Ad ad) {}
        public void onLeaveApplication(Ad ad) {}
    };
    private Cocos2dxAdmob admob;
    private DfpAdView banner;
    private InterstitialAd interstitial;

    @Before
    public void startGame() {
        // setup must run before getInstance, since starting the activity is what builds the ads
        // the singleton holds.
        Robolectric.buildActivity(Doraemon.class).setup();
        admob = Cocos2dxAdmob.getInstance();
        // Fields are looked up by their names, so renaming banner or interstitialAd in
        // Cocos2dxAdmob breaks every test here.
        banner = ReflectionHelpers.getField(admob, "banner");
        interstitial = ReflectionHelpers.getField(admob, "interstitialAd");
    }

    @Test
    public void showAdPlacesTheBannerByEachPositionsRules() {
        // The index is the position code passed to jniShowAdMob; for example, position 2 expects
        // CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM, and position 0 expects no rules at all.
        int[][] rules = {{}, {ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM}, {CENTER_HORIZONTAL, ALIGN_PARENT_BOTTOM},
            {ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP}, {CENTER_HORIZONTAL, ALIGN_PARENT_TOP},
            {ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP}, {ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM}};
        for (int pos = 0; pos < rules.length; pos++) {
            Cocos2dxAdmob.jniShowAdMob(pos);
            // Starting from empty params makes the rule arrays comparable verb by verb; the
            // positions run in order on one banner, so a rule left over from the previous position
            // fails here.
            LayoutParams expected = new LayoutParams(0, 0);
            for (int verb : rules[pos]) expected.addRule(verb);
            assertArrayEquals("position " + pos, expected.getRules(), ((LayoutParams) banner.getLayoutParams()).getRules());
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void onlyAHiddenBannerGetsANewRequestWhenShown() {
        // The banner starts invisible, so the first show must request once; the second show, while
        // it is visible, must not request again.
        banner.setAdListener(recorder);
        Cocos2dxAdmob.jniShowAdMob(Cocos2dxAdmob.ADS_TOP_CENTER);
        Cocos2dxAdmob.jniShowAdMob(Cocos2dxAdmob.ADS_BOTTOM_CENTER);
        assertEquals(List.of(banner), received);
    }

    @Test
    public void hideAdMakesTheBannerInvisible() {
        Cocos2dxAdmob.jniShowAdMob(Cocos2dxAdmob.ADS_TOP_LEFT);
        Cocos2dxAdmob.jniHideAdMob();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void aReadyInterstitialIsShownAfterQueueingTheNativeCallback() {
        // Drains anything posted during startup, so the check below sees only what
        // jniShowInterstitialAd queued.
        shadowOf(Looper.getMainLooper()).idle();
        Cocos2dxAdmob.jniShowInterstitialAd();
        assertTrue(nativeCallbackQueued());
        // show has already run and cleared ready.
        assertFalse(interstitial.isReady());
        // This runs the posted dismiss; Cocos2dxAdmob, still the listener, reloads, which sets
        // ready again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitial.isReady());
    }

    @Test
    public void noInterstitialIsShownWhenNoneIsReady() {
        // With the recorder in place, the dismiss that show posts reaches no reload, so after idle
        // the ad stays not ready.
        interstitial.setAdListener(recorder);
        interstitial.show();
        shadowOf(Looper.getMainLooper()).idle();
        Cocos2dxAdmob.jniShowInterstitialAd();
        // An idle looper proves nothing was queued or shown.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void aFailedRequestIsRetriedOnTheSameAd() {
        banner.setAdListener(recorder);
        interstitial.setAdListener(recorder);
        // The error code is null here; each failed ad gets loadAd again, so received lists the
        // banner and then the interstitial.
        admob.onFailedToReceiveAd(banner, null);
        admob.onFailedToReceiveAd(interstitial, null);
        assertEquals(List.of(banner, interstitial), received);
    }

    @Test
    public void onlyADismissedInterstitialIsLoadedAgain() {
        banner.setAdListener(recorder);
        interstitial.setAdListener(recorder);
        // A dismissed banner must trigger no request.
        admob.onDismissScreen(banner);
        admob.onDismissScreen(interstitial);
        assertEquals(List.of(interstitial), received);
    }

    /** Whether the main looper holds the event that showInterstitialAd queues on the GL view. */
    private static boolean nativeCallbackQueued() {
        // Walks the pending messages through the private fields mMessages and next, because
        // MessageQueue has no public way to list them.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            Runnable callback = message.getCallback();
            // Only a nested or anonymous Runnable declared in Cocos2dxAdmob matches, so the
            // dismiss that InterstitialAd.show posts is never counted.
            if (callback != null && callback.getClass().getEnclosingClass() == Cocos2dxAdmob.class) return true;
        }
        return false;
    }
}
