/* Stand-in for the ad-mediation SDK (an ad service, not rebuilt). */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdRewardVideo {
    private final String tagId;

    public MMAdRewardVideo(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * Answers within this call; the library loads over the network and calls back later.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdError error = MiMoNewSdk.loadError(tagId);
        if (error != null) {
            listener.onRewardVideoAdLoadError(error);
        } else {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
