// Stand-in for the ad network SDK's interstitial (full-screen) video ad; the behaviour is in OWVideoAd.
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;

public class OWInterstitialAd extends OWVideoAd<OWInterstitialAdListener> {

    public OWInterstitialAd(Activity activity, String placementId, OWInterstitialAdListener listener) {
        super(placementId, listener);
    }
}
