// Stand-in for Google's ads SDK, an ad service that is not rebuilt here.
package com.google.ads;

public interface Ad {
    void loadAd(AdRequest request);
}
