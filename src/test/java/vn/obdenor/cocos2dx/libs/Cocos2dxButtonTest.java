/*
 * Robolectric tests of Cocos2dxButton's static actions after the Doraemon activity starts. Each
 * action starts an intent through the activity, and the test reads it back from the shadow's
 * record of started activities. Facebook links to the app page when com.facebook.katana is
 * installed and to the web page otherwise. After release(), none of the three actions starts
 * anything.
 */
package vn.obdenor.cocos2dx.libs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import vn.obdenor.game.doraemon.Doraemon;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxButtonTest {
    private Doraemon activity;
    private ShadowActivity shadow;

    @Before
    public void startGame() {
        // The static buttons act through the running activity, so it must be set up first.
        activity = Robolectric.buildActivity(Doraemon.class).setup().get();
        shadow = shadowOf(activity);
    }

    @Test
    public void facebookOpensTheWebPageWithoutTheApp() {
        Cocos2dxButton.facebookButton();
        // Pops the oldest started intent; it returns null once none is left.
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/examplegamepage", intent.getDataString());
    }

    @Test
    public void facebookOpensThePageInTheApp() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        Cocos2dxButton.facebookButton();
        assertEquals("fb://page/100000000000001", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadOpensThePublishersStorePage() {
        Cocos2dxButton.downloadButton();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The query is compared unencoded, space included.
        assertEquals("market://search?q=pub:Example Studio", intent.getDataString());
    }

    @Test
    public void shareOffersAChooserAroundThePlainTextMessage() {
        Cocos2dxButton.shareButton();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real share intent in EXTRA_INTENT; the subject and text are
        // checked on that inner intent, not on the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Doraemon and the Half-Blood Dragon", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Play with me : https://play.google.com/store/apps/details?id=com.example.fishinggame",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void releasedButtonsStartNothing() {
        // Acts on the shared instance; a null below proves all three calls were no-ops.
        Cocos2dxButton.getInstance().release();
        Cocos2dxButton.facebookButton();
        Cocos2dxButton.downloadButton();
        Cocos2dxButton.shareButton();
        assertNull(shadow.getNextStartedActivity());
    }
}
