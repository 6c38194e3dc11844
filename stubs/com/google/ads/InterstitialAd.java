// Stand-in for Google's ads SDK, an ad service that is not rebuilt here: every request fills at
// once, and a shown ad is closed by the player on the main thread's next turn.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(AdRequest request) {
        ready = true;
        listener.onReceiveAd(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onPresentScreen(this);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDismissScreen(this));
    }
}
