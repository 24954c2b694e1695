// Stand-in for the host ad SDK's base class of video ad adapters, which the host loads by name.
package com.sigmob.windad.base;

import android.app.Activity;
import android.content.Context;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdRequest;

public abstract class WindVideoAdAdapter {

    public abstract void initWithWADVideoAdConnector(WindVideoAdConnector windVideoAdConnector);

    public abstract void initializeSdk(Context context, ADStrategy adStrategy);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void reset();

    public abstract void loadAd(WindAdRequest windAdRequest, ADStrategy adStrategy) throws IllegalArgumentException;

    public abstract boolean isReady(ADStrategy strategy) throws IllegalArgumentException;

    public abstract void presentVideoAd(Activity activity, ADStrategy adStrategy) throws IllegalArgumentException;

    public abstract boolean isInit();
}
