/*
 * Holds process-wide state shared by the OneWay reward and full-screen adapters: a one-time SDK
 * setup and two maps from placement code id to the loaded OneWay ad object. Adapters call
 * initializeSdk first, because until then both maps are null, so adds are dropped and lookups
 * return null. After a load, an adapter stores its ad here, and its isReady and presentVideoAd
 * fetch the ad again by the same code id.
 */
package com.sigmob.oneway;

import android.content.Context;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.Constants;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;

import java.util.HashMap;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OnewaySdk;

public class OneWayAdapterProxy {
    private static OneWayAdapterProxy mInstance = null;
    /**
     * Volatile so that isInit() callers on other threads see the flag once the synchronized
     * initializeSdk has set it.
     */
    private volatile boolean isInit = false;

    /**
     * Keeps one ad per code id: a later put for the same id replaces the earlier ad, and putting
     * null empties the slot, so get returns null.
     */
    private HashMap<String, OWRewardedAd> rewardVideoAdMap ;
    private HashMap<String, OWInterstitialAd> fullScreenVideoAdMap ;
 

    public static synchronized OneWayAdapterProxy getInstance() {
        if (mInstance == null) {
            synchronized (OneWayAdapterProxy.class) {
                mInstance = new OneWayAdapterProxy();
            }
        }
        return mInstance;
    }


    protected synchronized void initializeSdk(Context context, ADStrategy adStrategy, WindVideoAdConnector windVideoAdConnector, WindVideoAdAdapter adAdapter) {

        // Only the first call configures the SDK and reports success to its connector; later
        // calls, from either adapter, do nothing and send no callback.
        if (!isInit) {
            String appID = adStrategy.getAppId();
            // In mock mode the strategy's app id is replaced by a fixed string before the SDK is
            // configured.
            if(Constants.IS_MOCK){
                appID ="YOUR_ONEWAY_APP_ID";
            }
            OnewaySdk.configure(context,appID);
            OnewaySdk.setDebugMode(false);
            SigmobLog.i(getClass().getName()+ " initializeSdk:"+appID);

            // The maps are created only here, so add and get calls made before initialization are
            // ignored or return null.
            rewardVideoAdMap = new HashMap<> ();
            fullScreenVideoAdMap = new HashMap<> ();            
            isInit  = true;
            // A null connector skips the success callback, but initialization still counts as
            // done.
            if (windVideoAdConnector != null) {
                windVideoAdConnector.adapterDidInitSuccess(adAdapter, adStrategy);
            }
        }
    }

    public boolean isInit() {
        return isInit;
    }

    
    protected void addRewardedAd(String codeId, OWRewardedAd adInstance)
    {
        if (rewardVideoAdMap != null) {
            rewardVideoAdMap.put(codeId,adInstance);
        }
        
    }

    protected void addFullScreenAd(String codeId, OWInterstitialAd adInstance)
    {
        if (fullScreenVideoAdMap != null) {
            fullScreenVideoAdMap.put(codeId,adInstance);
        }
        
    }
 
    protected OWRewardedAd getRewardedAd(String codeId )
    {
        if (rewardVideoAdMap != null) {
            return rewardVideoAdMap.get(codeId);
        }
        return null;
    }

    protected OWInterstitialAd getFullScreenAd(String codeId)
    {
        
        if (fullScreenVideoAdMap != null) {
            return fullScreenVideoAdMap.get(codeId);
        }
        return null;
    }

    
}
