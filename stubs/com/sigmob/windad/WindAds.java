// Stand-in for the host ad SDK's shared entry point: holds the Activity the host gives it.
package com.sigmob.windad;

import android.app.Activity;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    private Activity activity;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
