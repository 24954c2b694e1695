/*
 * Drives each of the two adapters once through the host's steps under Robolectric: connect,
 * initialize if needed, load, present, click, play to the end and close. It prints every connector
 * callback and the isReady value before and after presenting. The adapters are created by class
 * name, and presentClickAndClose is reused by OneWayAdapterTest.
 */
package com.sigmob.oneway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindVideoAdAdapter;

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

    /** Prints each callback with the adapter's name and the placement id. */
    static class PrintingConnector extends RecordingConnector {
        /**
         * Prints the line instead of adding it to events, so events stays empty here; a click
         * prints as "OneWayRewardVideoAdapter click placement=placement-OneWayRewardVideoAdapter".
         */
        @Override
        void record(WindVideoAdAdapter adapter, ADStrategy strategy, String event) {
            System.out.println(adapter.getClass().getSimpleName() + " " + event + " placement=" + strategy.getPlacement_id());
        }
    }

    /** Presents the ad, clicks the ad view in its dialog, lets the video end if asked, then closes it. */
    static void presentClickAndClose(WindVideoAdAdapter adapter, Activity activity, ADStrategy strategy, boolean toEnd) {
        adapter.presentVideoAd(activity, strategy);
        // Takes the most recently shown dialog, so presenting must have opened its dialog before
        // this line runs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds the vertical box as its only child; in that box child 0
        // is the ad view and child 1 is the Close button.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Fires the ad view's click listener, which the tests expect to reach the connector as
        // "click".
        box.getChildAt(0).performClick();
        if (toEnd) {
            // Advances the main looper clock by the full video length so the delayed end-of-video
            // task runs before the close; without this the close reports complete=false.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OWVideoAd.VIDEO_MILLIS));
        }
        // Cancelling dismisses the dialog, which is what triggers the finish and close callbacks.
        dialog.cancel();
        // Dialog delivers its dismiss listener through a message on the main looper, so the close
        // callbacks arrive only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runBothAdapters() throws Exception {
        // Runs the Activity through its full lifecycle so it can host a dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Loading reads the Activity from WindAds, and without it the load fails with code 0.
        WindAds.sharedAds().setActivity(activity);
        String[] adapters = {"com.sigmob.oneway.OneWayRewardVideoAdapter", "com.sigmob.oneway.OneWayFullScreenVideoAdapter"};
        for (String className : adapters) {
            // Needs a public no-argument constructor, and the names above must match the adapter
            // classes.
            WindVideoAdAdapter adapter = (WindVideoAdAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
            // The adapter's name goes into the placement id so each printed line shows which
            // adapter it came from.
            ADStrategy strategy = new ADStrategy("example-app", "placement-" + adapter.getClass().getSimpleName());
            adapter.initWithWADVideoAdConnector(new PrintingConnector());
            // After the first adapter initializes, the second already reports isInit true, so it
            // skips this call.
            if (!adapter.isInit()) {
                adapter.initializeSdk(activity, strategy);
            }
            adapter.loadAd(new WindAdRequest(), strategy);
            // The load answer is posted to the main looper, so isReady would still be false
            // without this idle.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(adapter.getClass().getSimpleName() + " isReady=" + adapter.isReady(strategy));
            presentClickAndClose(adapter, activity, strategy, true);
            System.out.println(adapter.getClass().getSimpleName() + " isReady after present=" + adapter.isReady(strategy));
        }
    }
}
