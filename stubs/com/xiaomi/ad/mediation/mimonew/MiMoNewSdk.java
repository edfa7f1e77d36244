/* Stand-in for the ad-mediation SDK (an ad service, not rebuilt). */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_NOT_READY = -100;
    public static final int ERROR_NO_PLACEMENT = -200;
    private static boolean ready;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        ready = appId != null && !appId.isEmpty();
        if (ready) {
            listener.onSuccess();
        } else {
            listener.onFailed(ERROR_NOT_READY);
        }
    }

    /** The error that a load for this placement answers, or null when it loads. */
    public static MMAdError loadError(String placementId) {
        if (!ready) {
            return new MMAdError(ERROR_NOT_READY, "ad mediation is not initialised");
        }
        if (placementId == null || placementId.isEmpty()) {
            return new MMAdError(ERROR_NO_PLACEMENT, "empty placement id");
        }
        return null;
    }

    /** Fills the container with a placeholder ad: a solid colour with the word "AD". */
    public static void showPlaceholder(ViewGroup container, int color, View.OnClickListener onTap) {
        TextView ad = new TextView(container.getContext());
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(color);
        ad.setOnClickListener(onTap);
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
