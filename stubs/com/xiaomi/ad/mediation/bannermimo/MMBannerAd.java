/* Stand-in for the ad-mediation SDK (an ad service, not rebuilt). */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    /** Puts the ad into the config's banner container; a tap on it dismisses it. */
    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.bannerContainer;
        MiMoNewSdk.showPlaceholder(container, Color.rgb(0x1E, 0x5A, 0xA0), ad -> {
            container.removeView(ad);
            listener.onAdDismissed();
        });
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
        void onAdRenderFail(int code, String message);
    }
}
