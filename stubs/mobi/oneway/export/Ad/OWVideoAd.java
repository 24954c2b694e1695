// Stand-in for the ad network SDK's video ad, shared by OWRewardedAd and OWInterstitialAd. No ad is
// fetched: a load answers on the main looper, and a shown ad is a plain dialog whose "video" plays
// for VIDEO_MILLIS.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.oneway.export.AdListener.OWAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public abstract class OWVideoAd<L extends OWAdListener> {
    public static final long VIDEO_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private L listener;
    private boolean ready;
    private boolean finished;

    OWVideoAd(String placementId, L listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper: an error, or onAdReady. */
    public void loadAd() {
        handler.post(() -> {
            if (!OnewaySdk.isConfigured()) {
                listener.onSdkError(OnewaySdkError.NOT_CONFIGURED, "OnewaySdk is not configured");
            } else if (placementId == null || placementId.isEmpty()) {
                listener.onSdkError(OnewaySdkError.INVALID_PLACEMENT_ID, "placement id is empty");
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            throw new IllegalStateException("ad " + placementId + " is not ready");
        }
        ready = false;
        finished = false;

        Dialog dialog = new Dialog(activity);
        TextView adView = new TextView(activity);
        adView.setText(placementId);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x1E, 0x4E, 0x9C));
        adView.setGravity(Gravity.CENTER);
        adView.setMinHeight(400);
        adView.setOnClickListener(v -> listener.onAdClick(placementId));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.cancel());
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(adView);
        box.addView(close);
        dialog.setContentView(box);

        Runnable end = () -> {
            finished = true;
            listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "video completed");
        };
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(end);
            if (!finished) {
                listener.onAdFinish(placementId, OnewayAdCloseType.SKIPPED, "video skipped");
            }
            listener.onAdClose(placementId, finished ? OnewayAdCloseType.COMPLETED : OnewayAdCloseType.SKIPPED);
        });
        dialog.show();
        listener.onAdShow(placementId);
        handler.postDelayed(end, VIDEO_MILLIS);
    }
}
