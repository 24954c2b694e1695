/*
 * JUnit tests under Robolectric that drive both adapters through one RecordingConnector and
 * compare the exact ordered list of callback lines. Before each test, setUp clears the static
 * state that would otherwise carry over between tests: the proxy's mInstance, the network SDK's
 * configuration and mock mode. It then gives WindAds a fresh Activity. Because both adapters
 * report to the same connector, a single "init success" in the lists shows that initialization is
 * shared across the adapter instances.
 */
package com.sigmob.oneway;

import static com.sigmob.oneway.OneWayAdapterExample.presentClickAndClose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sigmob.sdk.common.Constants;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindVideoAdAdapter;

import java.lang.reflect.Field;
import java.util.List;

import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.enums.OnewaySdkError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OneWayAdapterTest {
    /**
     * JUnit builds a new test object for each test, so each test starts with an empty list.
     */
    private final RecordingConnector connector = new RecordingConnector();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // mInstance is private and static, so reflection sets it to null; otherwise state kept
        // there by an earlier test in the same JVM would carry over.
        Field instance = OneWayAdapterProxy.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A null app id leaves the network SDK unconfigured until an adapter configures it again.
        OnewaySdk.configure(null, null);
        // IS_MOCK is static, so the mock-mode test would otherwise leak into later tests; tearDown
        // clears it again.
        Constants.IS_MOCK = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindAds.sharedAds().setActivity(activity);
    }

    @After
    public void tearDown() {
        Constants.IS_MOCK = false;
    }

    /**
     * Both adapters are connected to the same connector but not yet initialized.
     */
    private WindVideoAdAdapter[] bothAdapters() {
        WindVideoAdAdapter[] adapters = {new OneWayRewardVideoAdapter(), new OneWayFullScreenVideoAdapter()};
        for (WindVideoAdAdapter adapter : adapters) {
            adapter.initWithWADVideoAdConnector(connector);
        }
        return adapters;
    }

    private void initAndLoad(WindVideoAdAdapter adapter, ADStrategy strategy) {
        adapter.initializeSdk(activity, strategy);
        adapter.loadAd(new WindAdRequest(), strategy);
        // The load answer is posted to the main looper, so without this idle no load callback
        // would arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two initializeSdk calls yield one "init success", yet both adapters report isInit
     * afterwards.
     */
    @Test
    public void initializeSdkConfiguresOnceForBothAdapters() {
        WindVideoAdAdapter[] adapters = bothAdapters();
        ADStrategy strategy = new ADStrategy("app", "p1");
        assertFalse(adapters[0].isInit());

        adapters[0].initializeSdk(activity, strategy);
        adapters[1].initializeSdk(activity, strategy);

        assertEquals(List.of("init success"), connector.events);
        assertTrue(adapters[0].isInit());
        assertTrue(adapters[1].isInit());
    }

    /**
     * Expects one callback per step in this order, and that presenting uses up the loaded ad, so
     * isReady is false afterwards.
     */
    private void assertPlaysThrough(WindVideoAdAdapter adapter) {
        adapter.initWithWADVideoAdConnector(connector);
        ADStrategy strategy = new ADStrategy("app", "p1");
        initAndLoad(adapter, strategy);
        assertTrue(adapter.isReady(strategy));

        presentClickAndClose(adapter, activity, strategy, true);

        assertEquals(List.of("init success", "load success", "start playing", "click", "close complete=true"), connector.events);
        assertFalse(adapter.isReady(strategy));
    }

    @Test
    public void rewardedVideoLoadsPlaysAndCloses() {
        assertPlaysThrough(new OneWayRewardVideoAdapter());
    }

    @Test
    public void fullScreenVideoLoadsPlaysAndCloses() {
        assertPlaysThrough(new OneWayFullScreenVideoAdapter());
    }

    /**
     * With no Activity the load fails at once with code 0 and this message, once per adapter; no
     * "init success" appears because initializeSdk is never called.
     */
    @Test
    public void loadWithoutActivityFailsWithCodeZero() {
        WindAds.sharedAds().setActivity(null);
        for (WindVideoAdAdapter adapter : bothAdapters()) {
            adapter.loadAd(new WindAdRequest(), new ADStrategy("app", "p1"));
        }
        String failure = "load failed 0: WindAds.sharedAds().getActivity() is null";
        assertEquals(List.of(failure, failure), connector.events);
    }

    /**
     * The empty placement id is reported as an SDK error. The list holds "init success" from the
     * first adapter, then one failure per adapter. subList(1, 3) skips the first entry, and each
     * failure reads "load failed 1: ..." with this enum, ending in "codeId " followed by the empty
     * id.
     */
    @Test
    public void adNetworkErrorFailsLoadWithItsOrdinalAndPlacement() {
        for (WindVideoAdAdapter adapter : bothAdapters()) {
            initAndLoad(adapter, new ADStrategy("app", ""));
        }
        assertEquals(3, connector.events.size());
        for (String event : connector.events.subList(1, 3)) {
            assertTrue(event, event.startsWith("load failed " + OnewaySdkError.INVALID_PLACEMENT_ID.ordinal() + ": "));
            assertTrue(event, event.endsWith(" codeId "));
        }
    }

    /**
     * Presenting after only initializing fails to play with code 0 for both adapters.
     */
    @Test
    public void presentWithNothingLoadedFailsToPlay() {
        for (WindVideoAdAdapter adapter : bothAdapters()) {
            adapter.initializeSdk(activity, new ADStrategy("app", "p1"));
            adapter.presentVideoAd(activity, new ADStrategy("app", "p1"));
        }
        String failure = "play failed 0: Please load the ad successfully and then show the ad !";
        assertEquals(List.of("init success", failure, failure), connector.events);

        connector.events.clear();
        OneWayRewardVideoAdapter rewarded = new OneWayRewardVideoAdapter();
        rewarded.initWithWADVideoAdConnector(connector);
        // The main looper is never idled after this load, so its answer has not arrived and
        // presenting reports the same failure.
        rewarded.loadAd(new WindAdRequest(), new ADStrategy("app", "p1"));
        rewarded.presentVideoAd(activity, new ADStrategy("app", "p1"));
        assertEquals(List.of(failure), connector.events);
    }

    /**
     * Without idleFor the end-of-video task never runs, so each close reports complete=false; the
     * second adapter adds no second "init success".
     */
    @Test
    public void closeBeforeTheVideoEndsReportsNotComplete() {
        for (WindVideoAdAdapter adapter : bothAdapters()) {
            ADStrategy strategy = new ADStrategy("app", "p1");
            initAndLoad(adapter, strategy);
            presentClickAndClose(adapter, activity, strategy, false);
        }
        assertEquals(List.of("init success", "load success", "start playing", "click", "close complete=false",
                "load success", "start playing", "click", "close complete=false"), connector.events);
    }

    /**
     * Empty ids here would fail the load outside mock mode. In mock mode the load succeeds, and
     * isReady and present then find the loaded ad even when asked with other placement ids.
     */
    @Test
    public void mockModeUsesTheFixedPlacementWhateverTheStrategySays() {
        Constants.IS_MOCK = true;
        for (WindVideoAdAdapter adapter : bothAdapters()) {
            initAndLoad(adapter, new ADStrategy("", ""));
            assertTrue(adapter.isReady(new ADStrategy("", "other")));
            presentClickAndClose(adapter, activity, new ADStrategy("", "third"), true);
        }
        assertEquals(List.of("init success", "load success", "start playing", "click", "close complete=true",
                "load success", "start playing", "click", "close complete=true"), connector.events);
    }
}
