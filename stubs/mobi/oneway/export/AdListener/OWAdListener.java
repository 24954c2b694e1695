// Stand-in for the ad network SDK: the callbacks shared by its rewarded and interstitial listeners.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWAdListener {

    void onAdReady();

    void onAdShow(String adId);

    void onAdClick(String adId);

    void onAdClose(String adId, OnewayAdCloseType type);

    void onAdFinish(String adId, OnewayAdCloseType type, String message);

    void onSdkError(OnewaySdkError error, String message);
}
