package com.sigmob.oneway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;

import java.time.Duration;

import mobi.oneway.export.Ad.OWVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the host ad SDK's part once for each adapter and prints what comes back; it asserts nothing.
 * Run it with: mvn -q test -Dtest=OneWayAdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class OneWayAdapterExample {

    static class PrintingConnector implements WindVideoAdConnector {
        private static String name(WindVideoAdAdapter adapter) {
            return adapter.getClass().getSimpleName();
        }

        private static void print(String event, WindVideoAdAdapter adapter, ADStrategy strategy, String more) {
            System.out.println(name(adapter) + " " + event + " placement=" + strategy.getPlacement_id() + more);
        }

        private static String error(WindAdAdapterError error) {
            return " code=" + error.getErrorCode() + " message=" + error.getMessage();
        }

        public void adapterDidInitSuccess(WindVideoAdAdapter a, ADStrategy s) { print("init success", a, s, ""); }
        public void adapterDidLoadAdSuccessVideoAd(WindVideoAdAdapter a, ADStrategy s) { print("load success", a, s, ""); }
        public void adapterDidFailToLoadVideoAd(WindVideoAdAdapter a, WindAdAdapterError e, ADStrategy s) { print("load failed", a, s, error(e)); }
        public void adapterDidStartPlayingVideoAd(WindVideoAdAdapter a, ADStrategy s) { print("start playing", a, s, ""); }
        public void adapterDidAdClick(WindVideoAdAdapter a, ADStrategy s) { print("click", a, s, ""); }
        public void adapterDidCloseVideoAd(WindVideoAdAdapter a, boolean complete, ADStrategy s) { print("close", a, s, " complete=" + complete); }
        public void adapterDidFailToPlayingVideoAd(WindVideoAdAdapter a, WindAdAdapterError e, ADStrategy s) { print("play failed", a, s, error(e)); }
    }

    @Test
    public void runBothAdapters() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindAds.sharedAds().setActivity(activity);
        String[] adapters = {"com.sigmob.oneway.OneWayRewardVideoAdapter", "com.sigmob.oneway.OneWayFullScreenVideoAdapter"};
        for (String className : adapters) {
            WindVideoAdAdapter adapter = (WindVideoAdAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
            ADStrategy strategy = new ADStrategy("example-app", "placement-" + adapter.getClass().getSimpleName());
            adapter.initWithWADVideoAdConnector(new PrintingConnector());
            if (!adapter.isInit()) {
                adapter.initializeSdk(activity, strategy);
            }
            adapter.loadAd(new WindAdRequest(), strategy);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(adapter.getClass().getSimpleName() + " isReady=" + adapter.isReady(strategy));
            adapter.presentVideoAd(activity, strategy);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            box.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OWVideoAd.VIDEO_MILLIS));
            dialog.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(adapter.getClass().getSimpleName() + " isReady after present=" + adapter.isReady(strategy));
        }
    }
}
