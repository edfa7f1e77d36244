/* Stand-in for the ad-mediation SDK (an ad service, not rebuilt). */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {
    private final String tagId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MMAdSplash(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /** Shows the ad in the config's splash container until a tap skips it or its time-out dismisses it. */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = MiMoNewSdk.loadError(tagId);
        if (error != null) {
            listener.onError(error);
            return;
        }
        MiMoNewSdk.showPlaceholder(config.splashContainer, Color.rgb(0x8C, 0x2D, 0x19), ad -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
        listener.onAdShow();
        handler.postDelayed(listener::onAdDismissed, config.splashAdTimeOut);
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);
        void onAdClicked();
        void onAdDismissed();
        void onAdShow();
        void onAdSkip();
    }
}
