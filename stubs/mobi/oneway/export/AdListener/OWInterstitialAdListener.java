// Stand-in for the ad network SDK's interstitial (full-screen) video listener.
package mobi.oneway.export.AdListener;

public interface OWInterstitialAdListener extends OWAdListener {
}
