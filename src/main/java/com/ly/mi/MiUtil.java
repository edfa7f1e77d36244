/*
 * Wraps two SDKs behind one shared instance: a game-center SDK for init, login and exit, and an ad
 * mediation SDK for reward video, full-screen interstitial and banner ads. onApplication must run
 * first. It starts both SDKs and stores the splash ad id, next activity, name and icon, which
 * SplashHorActivity later reads from the same instance. Each show method builds a new ad object,
 * loads it, shows it as soon as it loads, and passes results to the caller's listener. Closing an
 * interstitial or banner starts a 30-second timer, and the matching show method returns early
 * until that timer sets its flag back.
 */
package com.ly.mi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MiUtil extends Fragment {


    /**
     * Created lazily on the first getInstance call and held statically, so the fields below are
     * state shared between all callers and SplashHorActivity.
     */
    private static MiUtil miUtil;
    private String TAG = "MiUtil";
    /**
     * Replaced on each showVideo call, so only the latest reward video loader is kept.
     */
    private MMAdRewardVideo mRewardVideoAd;
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd;
    /**
     * Set by showBanner and set to null by hideBanner or by the next showBanner.
     */
    private MMAdBanner mAdBanner;
    /**
     * The first ad from the latest successful banner load, which is the one that gets shown.
     */
    private MMBannerAd mBannerAd;
    /**
     * Container added over the activity content for the current banner; showBanner detaches it
     * from its parent before making a new one, while hideBanner only empties it.
     */
    private FrameLayout view_root_banner;
    private FrameLayout.LayoutParams banner_params;

    //开屏
    public String  splashAdId="";
    /**
     * Splash settings written by onApplication and read by SplashHorActivity: the activity started
     * after the splash, and the name and icon resource shown beside the ad.
     */
    public Class nextActivity;
    public String appADName;
    public int iconADImgRes;



    // 计时开关
    private Boolean chapingSwitch = true;
    /**
     * Both flags start true and are false while a 30-second cooldown runs; chapingSwitch guards
     * showFullScreenChaping and bannerSwitch guards showBanner, and timer threads set them back to
     * true.
     */
    private Boolean bannerSwitch = true;
    /**
     * Private, so the class is reached only through getInstance.
     */
    private MiUtil() {
    }

    /**
     * Every call after the first returns the same object, so state set through one call is seen by
     * all others.
     */
    public static MiUtil getInstance() {
        if (miUtil == null) {
            miUtil = new MiUtil();
        }
        return miUtil;
    }

    /**
     * 入口进行sdk的初始化
     */
    public void onApplication(Context act, String appId, int iconID, String appKey, String appName, String adKey,Class<?> claz, InitListener initListener) {
        // The splash settings are stored before any SDK call so SplashHorActivity can read them;
        // this method has to run before that activity opens.
        splashAdId = adKey;
        nextActivity = claz;
        appADName = appName;
        iconADImgRes = iconID;
        // The game-center SDK is initialised with the app id and key; its result code and the end
        // of its own splash come back through initListener, which may be null.
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        MiCommplatform.Init(act, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.d(TAG, "小米初始化finishInitProcess");
                if (initListener!=null){
                    initListener.finishInitProcess(code);
                }
            }

            /**
             * 启动页结束
             */
            @Override
            public void onMiSplashEnd() {
                Log.d(TAG, "小米初始化onMiSplashEnd");
                if (initListener!=null){
                    initListener.onMiSplashEnd();
                }
            }
        });

        // Reports user consent right after Init is requested, without waiting for
        // finishInitProcess.
        MiCommplatform.getInstance().onUserAgreed(act);
        // 聚合初始化
        MiMoNewSdk.init(act, appId, appName, new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    // The outcome of the mediation init is only logged; initListener is not told
                    // whether it succeeded or failed.
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "小米广告初始化mediation config init success");
                    }
                    @Override
                    public void onFailed(int code) {
                        Log.d(TAG, "小米广告初始化mediation config init failed  " + code);
                    }
                });

    }



    /**
     * Starts the SDK login flow; the result code and account info are only logged and are not
     * returned to the caller.
     */
    public void onLogin(Activity act) {
        MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                Log.d(TAG, "小米登录");
            }
        });
    }
    /**
     * 退出
     */
    public void onExitGame(Activity activity, ExitListener exitListener) {

        // Only code 10001 reaches exitListener.exit; any other code is logged and ignored, so the
        // game keeps running.
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                Log.d(TAG, "小米退出code " +code);
                // 10001: 确认退出
                if (code==10001) {
                    if (exitListener!=null){
                        exitListener.exit();
                    }
                }
            }
        });
    }
    /**
     * 视频
     */

    public void showVideo(Activity act, String rewardVideo, VideoListener videoListener) {
        // Portrait 1080 by 1920 sizes and a fixed reward count of 5 under the given reward name;
        // the activity is set on the config for playback.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(act);
        // A new loader is built and created on each call, replacing the one held from the previous
        // call.
        mRewardVideoAd = new MMAdRewardVideo(act, rewardVideo);
        mRewardVideoAd.onCreate();
        mRewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.d(TAG, "小米激励视频加载失败 code:" + error.errorCode + "  msg:" + error.errorMessage);
                if (videoListener!=null){
                    // The message comes first and the code second, the reverse of the interstitial
                    // listener's Error.
                    videoListener.ADerror(error.errorMessage,error.errorCode);
                }
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // ADload fires before the null check and before showing, so it means a load
                // finished, not that the video was seen.
                if (videoListener!=null){
                    videoListener.ADload();
                }
                if (null != mmRewardVideoAd) {
                    mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            //展示回调

                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            //点击回调
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            //展示错误回调
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            //播放完成回调
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            //广告关闭回调
                        }

                        // Reward is the only interaction passed on; closing, skipping and show
                        // errors are not reported, so a caller waiting on ADreward hears nothing
                        // if the user skips.
                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            //奖励回调
                            if (videoListener!=null){
                                videoListener.ADreward();
                            }
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {

                        }
                    });

                    // Shown at once on load; there is no separate call to show a preloaded video.
                    mmRewardVideoAd.showAd(act);
                }
            }
        });
    }



    /**
     * 插屏
     */
    public void showFullScreenChaping(Activity act, String chapinID, InterListener interListener) {
        // Returns without any callback while the cooldown runs, so interListener hears nothing for
        // a blocked call.
        if (!chapingSwitch){
            Log.d(TAG, "不可以展示插屏，等待倒计时结束");
            return;
        }

        // 创建当前的插屏的广告位
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(act);

        // Each call builds a new loader and replaces the field, so only the latest one is kept.
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(act, chapinID);


        mFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.d(TAG, "小米全屏插屏广告 code:" + error.errorCode + "  msg:" + error.errorMessage);
                if (interListener!=null){
                    interListener.Error(error.errorCode,error.errorMessage);
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d(TAG, "小米全屏插屏广告加载成功");
                if (interListener!=null){
                    interListener.load();
                }
                mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        //展示回调
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        //点击回调
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
                        //展示错误回调
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd insertAd) {
                        //播放完成回调
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd insertAd) {
                        //广告关闭回调
                        Log.d(TAG, "小米 插屏被关闭 ");
                        // The cooldown starts only when the ad is closed; a load error or render
                        // failure leaves chapingSwitch true, so the next call can try again at
                        // once.
                        chapingTime();
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    }
                });



                mmFullScreenInterstitialAd.showAd(act);
            }
        });
    }

    /**
     * 插屏倒计时
     */
    public  void chapingTime(){
        Log.d(TAG, "插屏开始倒计时");
        // The flag is cleared now and set back after 30000 ms (30 seconds) on a new Timer thread,
        // and the timer cancels itself after its single run. A second call while one timer is
        // pending starts another timer, and whichever fires first turns the flag back on.
        chapingSwitch = false;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "插屏可以再次展示");
                chapingSwitch = true;
                timer.cancel();
            }
        }, 30000);
    }

    /**
     * banner倒计时
     */
    public  void bannerTime(){
        Log.d(TAG, "用户关闭广告，开始倒计时");
        // Same 30-second pattern as chapingTime, but for bannerSwitch; it is called when the user
        // dismisses a banner.
        bannerSwitch = false;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "banner可以再次展示");
                bannerSwitch = true;
                timer.cancel();
            }
        }, 30000);
    }

    /**
     * banner
     */
    public void hideBanner(){
        // Empties the container but leaves it attached and leaves bannerSwitch unchanged; it does
        // nothing if no banner was ever shown.
        if (view_root_banner!=null){
            view_root_banner.removeAllViews();
            if (mAdBanner!=null){
                mAdBanner =null;
            }
        }
    }
    public void showBanner(Activity act, Boolean follow,String banner, BannerListener bannerListener) {
        // Returns silently while the banner cooldown runs, and bannerListener gets no callback.
        if (!bannerSwitch){
            Log.d(TAG, "不可以展示banner，等待倒计时结束");
            return;
        }
        // 删除上一个banner的广告位
        if (view_root_banner!=null){
            // The old container is detached before a new one is added, so containers don't pile up
            // on the content view; getParent is non-null because addContentView attached it and
            // hideBanner never detaches it.
            view_root_banner.removeAllViews();
            ((ViewGroup) view_root_banner.getParent()).removeView(view_root_banner);
            if (mAdBanner!=null){
                mAdBanner =null;
            }
        }
        // 创建当前的banner广告位
        if (follow){
            banner_params = new FrameLayout.LayoutParams(700, 200);
        }else {
            banner_params = new FrameLayout.LayoutParams(1100, 200);
        }
        view_root_banner = new FrameLayout(act);
        view_root_banner.bringToFront();
        Point point = new Point();
        act.getWindowManager().getDefaultDisplay().getSize(point);
        Log.e(TAG,point.x+"s"+point.y);
        if (follow){
            // The cast applies before the division, so the margin is the integer half of 70% of
            // the screen width: for a width of 1920, 1920 - 576 = 1344, and 1344 / 2 = 672.
            banner_params.leftMargin = (int) (point.x - point.x * 0.3) / 2;
        }else {
            banner_params.leftMargin = 0;
        }

        banner_params.bottomMargin = 0;
        banner_params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        banner_params.gravity = Gravity.BOTTOM;
        // The container is laid over the activity's existing content rather than placed inside its
        // layout.
        act.addContentView(view_root_banner, banner_params);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 720;
        adConfig.imageHeight = 100;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        // The SDK renders the banner into this container, asking for a 720 by 100 image in a 600
        // by 90 view.
        adConfig.setBannerContainer(view_root_banner);//banner广告容器
        adConfig.setBannerActivity(act);

        mAdBanner = new MMAdBanner(act, banner);
        mAdBanner.onCreate();
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.d(TAG, "小米banner " + error);
                if (bannerListener!=null){
                    bannerListener.onAdError(error.errorMessage,error.errorCode);
                }
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first ad in the list is shown; a null or empty list ends the load with
                // no callback to bannerListener.
                if (ads != null && ads.size() > 0) {
                    mBannerAd = ads.get(0);

                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdDismissed() {
                            // A user dismissal reports onAdClose and then starts the 30-second
                            // banner cooldown.
                            if (bannerListener!=null){
                                bannerListener.onAdClose();
                            }
                            Log.d(TAG, "小米banner广告关闭");
                            bannerTime();
                        }

                        @Override
                        public void onAdRenderFail(int code, String message) {
                            Log.d(TAG, "小米banner onAdRenderFail  "+ message );
                            // Passed to onShowFail with the message first; no cooldown starts, so
                            // a new showBanner can run at once.
                            if (bannerListener!=null){
                                bannerListener.onShowFail(message,code);
                            }
                        }
                    });
                }
            }
        });
    }

}
