/*
 * Records each connector callback as one string in events, in call order. The two failure
 * callbacks go through failed, which adds the error's code and message. record is the single point
 * where lines are stored, and OneWayAdapterExample overrides it to print them instead. The adapter
 * and strategy are passed along but not stored here.
 */
package com.sigmob.oneway;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;

import java.util.ArrayList;
import java.util.List;

/** The host's connector in the tests and the example: records each callback as one line. */
class RecordingConnector implements WindVideoAdConnector {
    final List<String> events = new ArrayList<>();

    /**
     * Only the event text is kept, so callbacks from different adapters are told apart only by
     * their order.
     */
    void record(WindVideoAdAdapter adapter, ADStrategy strategy, String event) {
        events.add(event);
    }

    /**
     * Builds, for example, "load failed 0: WindAds.sharedAds().getActivity() is null" from the
     * event, the error code and the message.
     */
    private void failed(WindVideoAdAdapter adapter, ADStrategy strategy, String event, WindAdAdapterError error) {
        record(adapter, strategy, event + " " + error.getErrorCode() + ": " + error.getMessage());
    }

    @Override
    public void adapterDidInitSuccess(WindVideoAdAdapter adapter, ADStrategy strategy) {
        record(adapter, strategy, "init success");
    }

    @Override
    public void adapterDidLoadAdSuccessVideoAd(WindVideoAdAdapter adapter, ADStrategy strategy) {
        record(adapter, strategy, "load success");
    }

    @Override
    public void adapterDidFailToLoadVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, ADStrategy strategy) {
        failed(adapter, strategy, "load failed", error);
    }

    @Override
    public void adapterDidStartPlayingVideoAd(WindVideoAdAdapter adapter, ADStrategy strategy) {
        record(adapter, strategy, "start playing");
    }

    @Override
    public void adapterDidAdClick(WindVideoAdAdapter adapter, ADStrategy strategy) {
        record(adapter, strategy, "click");
    }

    @Override
    public void adapterDidCloseVideoAd(WindVideoAdAdapter adapter, boolean isComplete, ADStrategy strategy) {
        // Gives "close complete=true" only when the adapter reports the video as finished, and
        // "close complete=false" when it was closed early.
        record(adapter, strategy, "close complete=" + isComplete);
    }

    @Override
    public void adapterDidFailToPlayingVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, ADStrategy strategy) {
        failed(adapter, strategy, "play failed", error);
    }
}
