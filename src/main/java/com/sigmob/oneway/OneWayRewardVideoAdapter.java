/*
 * Bridges the Wind video-ad adapter API to OneWay rewarded ads. loadAd creates an OWRewardedAd on
 * the UI thread of the WindAds activity, stores it in the shared proxy under the placement code id
 * and starts its load. Its listener forwards ready, show, click, close and error events to the
 * connector. isReady and presentVideoAd fetch the ad by that code id, and presentVideoAd empties
 * the slot, so each load backs one presentation. mIsComplete passes the completion result from
 * onAdFinish to onAdClose, where it becomes the completion flag of the close callback.
 */
package com.sigmob.oneway;

import android.app.Activity;
import android.content.Context;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.Constants;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OneWayRewardVideoAdapter extends WindVideoAdAdapter {

    private Context mContext;
    private WindVideoAdConnector mWindVideoAdConnector;
    private WindVideoAdAdapter adAdapter;
    /**
     * Reset by presentVideoAd, set by onAdFinish and read by onAdClose; if the close arrives with
     * no finish event before it, it is reported as false.
     */
    private boolean mIsComplete;


    @Override
    public void initWithWADVideoAdConnector(WindVideoAdConnector windVideoAdConnector) {
        this.mWindVideoAdConnector = windVideoAdConnector;
        // adAdapter is handed to every connector callback and to the proxy; before this method
        // runs it is null.
        this.adAdapter = this;
    }

    private WindVideoAdConnector getWindVideoAdConnector() {
        return mWindVideoAdConnector;
    }

    @Override
    public void initializeSdk(Context context, ADStrategy adStrategy) {
        mContext = context;
        
        try {
            // Setup goes through the shared proxy, so only the first adapter to initialize, reward
            // or full-screen, gets the success callback on its connector.
            OneWayAdapterProxy.getInstance().initializeSdk(context, adStrategy, getWindVideoAdConnector(), adAdapter);
        } catch (Throwable throwable) {
            SigmobLog.e("init OneWay fail : " + throwable.getMessage());
        }

    }


    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void reset() {
    }

    @Override
    public void loadAd(WindAdRequest windAdRequest, final ADStrategy adStrategy) throws IllegalArgumentException {


        // The same code id keys the OneWay ad and the proxy slot. Mock mode replaces it with a
        // fixed id, and isReady and presentVideoAd repeat that replacement so they reach the slot
        // written here.
        String codeId = adStrategy.getPlacement_id();

        if (Constants.IS_MOCK) {
            codeId = "V6PE9SBA2C5YKOU7";
        }
        SigmobLog.i(getClass().getName() + " loadAd:" + codeId);

        final String finalCodeId = codeId;
        OWRewardedAdListener owRewardedAdListener = new OWRewardedAdListener() {
            @Override
            public void onAdReady() {
                SigmobLog.i(getClass().getName() + " onAdReady()");
                if (getWindVideoAdConnector() != null)
                    getWindVideoAdConnector().adapterDidLoadAdSuccessVideoAd(adAdapter, adStrategy);
            }

            @Override
            public void onAdShow(String adId) {
                SigmobLog.i(getClass().getName() + " onAdShow:" + adId);
                if (getWindVideoAdConnector() != null)
                    getWindVideoAdConnector().adapterDidStartPlayingVideoAd(adAdapter, adStrategy);
            }

            @Override
            public void onAdClick(String adId) {
                SigmobLog.i(getClass().getName() + " onAdClick:" + adId);
                if (getWindVideoAdConnector() != null) {
                    getWindVideoAdConnector().adapterDidAdClick(adAdapter, adStrategy);
                }
            }

            @Override
            public void onAdClose(String adId, OnewayAdCloseType type) {
                SigmobLog.i(getClass().getName() + " onAdClose:" + adId + ",type:" + type);
                if (getWindVideoAdConnector() != null)
                    getWindVideoAdConnector().adapterDidCloseVideoAd(adAdapter, mIsComplete, adStrategy);

                // Emptying the slot after close means isReady returns false until another load
                // stores a new ad.
                OneWayAdapterProxy.getInstance().addRewardedAd(finalCodeId, null);
            }

            @Override
            public void onAdFinish(String adId, OnewayAdCloseType type, String message) {
                SigmobLog.i(getClass().getName() + " onAdFinish:" + adId + ",s1:" + message + ",type:" + type);
                // Only the COMPLETED close type sets completion; for example a close type other
                // than COMPLETED leaves the flag false, and onAdClose then reports the video as
                // not completed.
                mIsComplete = type == OnewayAdCloseType.COMPLETED;
            }

            @Override
            public void onSdkError(OnewaySdkError code, String message) {
                SigmobLog.i(getClass().getName() + " onSdkError:" + code + ":" + message);
                if (getWindVideoAdConnector() != null) {
                    // The OneWay error's enum ordinal is used as the numeric code and the code id
                    // is appended to the message. Every SDK error goes to the load-failure
                    // callback, whatever stage it comes from.
                    WindAdAdapterError windAdAdapterError = new WindAdAdapterError(code.ordinal(), message + " codeId " + finalCodeId);
                    getWindVideoAdConnector().adapterDidFailToLoadVideoAd(adAdapter, windAdAdapterError, adStrategy);
                }
            }
        };

        // With no activity available nothing is created, and a code-0 load failure is reported
        // right away.
        if (WindAds.sharedAds().getActivity() == null) {
            if (getWindVideoAdConnector() != null) {
                WindAdAdapterError paramError = new WindAdAdapterError(0, "WindAds.sharedAds().getActivity() is null");
                getWindVideoAdConnector().adapterDidFailToLoadVideoAd(adAdapter, paramError, adStrategy);
            }
        } else {
            try {
                // The try covers posting the Runnable. The Runnable's own exceptions reach the
                // catch only when the caller is already on the UI thread, because Android then
                // runs it inline instead of queuing it.
                WindAds.sharedAds().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OWRewardedAd oneWayRewardedAd = new OWRewardedAd(WindAds.sharedAds().getActivity(), finalCodeId, null);
                        oneWayRewardedAd.setListener(owRewardedAdListener);
                        // The ad is stored before loadAd starts, replacing any earlier ad for this
                        // code id, so the slot is filled by the time any listener callback from
                        // this load can run.
                        OneWayAdapterProxy.getInstance().addRewardedAd(finalCodeId, oneWayRewardedAd);
                        oneWayRewardedAd.loadAd();
                    }
                });
            } catch (Throwable throwable) {
                SigmobLog.e("OneWay loadAd fail:", throwable);
                if (getWindVideoAdConnector() != null) {
                    WindAdAdapterError paramError = new WindAdAdapterError(0, throwable.getMessage());
                    getWindVideoAdConnector().adapterDidFailToLoadVideoAd(adAdapter, paramError, adStrategy);
                }
            }
        }


    }

    @Override
    public boolean isReady(ADStrategy strategy) throws IllegalArgumentException {

        String placement_id = strategy.getPlacement_id();
        String codeId = Constants.IS_MOCK ? "V6PE9SBA2C5YKOU7" : placement_id;

        try {
            // Returns false for an empty slot (nothing loaded, or already presented or closed) and
            // for any exception from the lookup or the SDK's readiness check.
            OWRewardedAd oneWayRewardedAd = OneWayAdapterProxy.getInstance().getRewardedAd(codeId);
            if (oneWayRewardedAd != null) {
                return oneWayRewardedAd.isReady();
            }
        } catch (Throwable throwable) {
            SigmobLog.e("OneWay isReady fail:", throwable);
        }

        return false;
    }


/**
 * A throw from show becomes a play-failure callback, so presentVideoAd's Runnable does not
 * propagate it.
 */
public  void showAd(final OWRewardedAd oneWayRewardedAd, Activity activity, ADStrategy adStrategy) {
        try {
            oneWayRewardedAd.show(activity);
        } catch (Throwable throwable) {
            SigmobLog.e("OneWay showAd fail:", throwable);
            if (getWindVideoAdConnector() != null) {
                WindAdAdapterError paramError = new WindAdAdapterError(0, throwable.getMessage());
                getWindVideoAdConnector().adapterDidFailToPlayingVideoAd(adAdapter, paramError, adStrategy);
            }
        }
    }

    @Override
    public void presentVideoAd(final Activity activity, final ADStrategy adStrategy) throws IllegalArgumentException {

        String codeId = adStrategy.getPlacement_id();
        if (Constants.IS_MOCK) {
            codeId = "V6PE9SBA2C5YKOU7";
        }
        SigmobLog.i(getClass().getName() + " presentVideoAd:" + codeId);
 
        final OWRewardedAd rewardedAd = OneWayAdapterProxy.getInstance().getRewardedAd(codeId);
        if (rewardedAd != null) {
            // Reset here so that a finish result from an earlier ad does not carry over into this
            // ad's close callback.
            mIsComplete = false;

             // The Runnable holds its own reference to the ad, so emptying the proxy slot just
             // after posting leaves the pending show intact. Readiness is checked again inside it
             // because it may run later than this call.
             activity.runOnUiThread(new Runnable() {
                 public void run() {
                     // If the ad is not ready when the runnable runs, nothing is shown and a play
                     // failure is sent to the connector.
                     if (rewardedAd.isReady()) {
                        showAd( rewardedAd, activity, adStrategy);
                    } else if (getWindVideoAdConnector() != null) {
                        WindAdAdapterError paramError = new WindAdAdapterError(0, "Please load the ad successfully and then show the ad !");
                        getWindVideoAdConnector().adapterDidFailToPlayingVideoAd(adAdapter, paramError, adStrategy);
                    }
                }
            });

            // The slot is emptied at once, so a repeat present for this code id without a new load
            // takes the else branch and reports a play failure.
            OneWayAdapterProxy.getInstance().addRewardedAd(codeId, null);
        } else {
            if (getWindVideoAdConnector() != null) {
                // No stored ad for this code id (never loaded, already presented or closed) gives
                // a play failure with code 0.
                WindAdAdapterError paramError = new WindAdAdapterError(0, "Please load the ad successfully and then show the ad !");
                getWindVideoAdConnector().adapterDidFailToPlayingVideoAd(adAdapter, paramError, adStrategy);
            }
        }
    }


    @Override
    public boolean isInit() {
        return OneWayAdapterProxy.getInstance().isInit();
    }


}
