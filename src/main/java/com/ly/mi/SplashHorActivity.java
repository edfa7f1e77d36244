/*
 * Shows a splash ad at launch, using the ad id, app name and icon that onApplication stored in the
 * MiUtil instance, then starts MiUtil's nextActivity and finishes. canJump ties the ad callbacks
 * to the lifecycle so the move on happens only while this activity is resumed. If the ad ends
 * while the activity is paused, the move waits for the next onResume. A load error moves on at
 * once.
 */
package com.ly.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * 开屏广告页
 */
public class SplashHorActivity extends Activity {

    /**
     * False before the first onResume and while paused, true once resumed; an ad callback also
     * sets it true while paused to leave a pending move for onResume.
     */
    private boolean canJump = false;
    private MMAdSplash mAdSplash;
    private int timeout = 5000;
    private String TAG = "MiUtil";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d(TAG, "开始请求开屏广告了");
        // Ad timeout in milliseconds, taken from the launching intent's extra, or 5000 when that
        // extra is absent.
        timeout = getIntent().getIntExtra("timeout", 5000);
        mAdSplash = new MMAdSplash(this, MiUtil.getInstance().splashAdId);
        mAdSplash.onCreate();

        findViewById(R.id.slogan_view_group).setVisibility(View.GONE);
        ImageView iconView = findViewById(R.id.app_icon);
        TextView nameView = findViewById(R.id.appName);
        iconView.setImageResource(MiUtil.getInstance().iconADImgRes);
        nameView.setText(MiUtil.getInstance().appADName);
        requestAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true here only if the ad ended while paused, so the deferred move happens
        // now; on the first resume it is still false.
        if (canJump) {
            goNextActivity();
        }
        canJump = true;
    }

    private void requestAd() {
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.splashAdTimeOut = timeout;
        config.setSplashActivity(this);
        config.setSplashContainer(findViewById(R.id.splash_container));
        mAdSplash.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onError(MMAdError error) {
                Log.d(TAG, "小米开屏广告error "+error.errorMessage +" errorCode "+error.errorCode);
                // Any load error skips the ad and leaves at once, whatever the lifecycle state.
                goNextActivity();
            }
            @Override
            public void onAdClicked() {

            }
            @Override
            public void onAdDismissed() {
                // Moves on only while resumed; when paused, setting the flag lets onResume do it.
                if (canJump) {
                    goNextActivity();
                }else {
                    canJump = true;
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdSkip() {
                if (canJump) {
                    goNextActivity();
                }else {
                    canJump = true;
                }
            }
        });
    }

    private void goNextActivity() {
        Intent intent = new Intent(this, MiUtil.getInstance().nextActivity);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the next activity does
        // not return here.
        finish();
    }

    /**
     * Empty and without a super call, so back does nothing while the splash shows.
     */
    @Override
    public void onBackPressed() {

    }
}
