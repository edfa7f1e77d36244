/*
 * Checks MiUtil under Robolectric, one behaviour per test: init relaying, login logging, the exit
 * dialog, each ad kind's callbacks, the cooldowns and where the banner goes. setUp gives every
 * test a reset singleton already initialised with the recording Listeners. So calls starts with
 * the two init callbacks, and tests skip them with subList(2, ...). Callbacks are kept as strings
 * in calls, log output is read from ShadowLog under the tag MiUtil, and the banner container is
 * taken as the content view's last child.
 */
package com.ly.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The qualifiers fix a 1080 by 1920 dp mdpi screen, so one dp is one pixel; the banner sizes and
 * margins asserted below are for this screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class MiUtilTest {
    /**
     * Each callback as its name plus code, in firing order; messages are dropped, so assertions
     * compare codes only.
     */
    private final List<String> calls = new ArrayList<>();
    private final Listeners listeners = new Listeners();
    private Activity activity;
    private MiUtil miUtil;

    @Before
    public void setUp() throws Exception {
        // A fresh singleton for each test, so that no cooldown carries over.
        Field instance = MiUtil.class.getDeclaredField("miUtil");
        instance.setAccessible(true);
        // Clearing the static makes getInstance build a new MiUtil; if the field is renamed,
        // getDeclaredField throws and every test fails here.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        miUtil = MiUtil.getInstance();
        // Init calls back synchronously, which puts finishInitProcess 0 and onMiSplashEnd in calls
        // before any test body runs.
        miUtil.onApplication(activity, "app-id", android.R.drawable.sym_def_app_icon, "app-key", "Game", "splash-id",
                Activity.class, listeners);
    }

    @Test
    public void initRelaysTheGameCenterAndInitsAdMediation() {
        assertEquals(List.of("finishInitProcess 0", "onMiSplashEnd"), calls);
        assertTrue(logged("mediation config init success"));

        // Empty app id, zero icon and no listener: mediation init fails and logs code -100.
        miUtil.onApplication(activity, "", 0, "app-key", "Game", "splash-id", Activity.class, null);
        assertTrue(logged("mediation config init failed  -100"));
    }

    @Test
    public void loginLogsTheResult() {
        miUtil.onLogin(activity);
        assertTrue(logged("小米登录"));
    }

    @Test
    public void confirmedExitCallsExit() {
        miUtil.onExitGame(activity, listeners);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("exit", last());
    }

    @Test
    public void cancelledExitDoesNotCallExit() {
        miUtil.onExitGame(activity, listeners);
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        // Nothing was recorded after init, so a cancel reaches no listener; the log shows the
        // cancel code 10000.
        assertEquals("onMiSplashEnd", last());
        assertTrue(logged("小米退出code 10000"));
    }

    @Test
    public void rewardVideoLoadsAndRewards() {
        miUtil.showVideo(activity, "video-id", listeners);
        assertEquals(List.of("ADload", "ADreward"), calls.subList(2, calls.size()));
    }

    @Test
    public void interstitialLoadsThenCoolsDown() {
        miUtil.showFullScreenChaping(activity, "inter-id", listeners);
        // Within the cooldown the repeat records nothing, so only one load follows init.
        miUtil.showFullScreenChaping(activity, "inter-id", listeners);
        assertEquals(List.of("load"), calls.subList(2, calls.size()));
    }

    @Test
    public void emptyPlacementIdReachesTheErrorCallbacks() {
        miUtil.showVideo(activity, "", listeners);
        miUtil.showFullScreenChaping(activity, "", listeners);
        miUtil.showBanner(activity, true, "", listeners);
        // Code -200 reaches each ad kind's error callback, in call order.
        assertEquals(List.of("ADerror -200", "Error -200", "onAdError -200"), calls.subList(2, calls.size()));
    }

    @Test
    public void bannerShowsAtTheBottom() {
        miUtil.showBanner(activity, true, "banner-id", listeners);
        assertEquals(1, bannerContainer().getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bannerContainer().getLayoutParams()).gravity);
    }

    @Test
    public void dismissedBannerClosesAndCoolsDown() {
        miUtil.showBanner(activity, true, "banner-id", listeners);
        bannerContainer().getChildAt(0).performClick();
        assertEquals("onAdClose", last());
        assertEquals(0, bannerContainer().getChildCount());

        miUtil.showBanner(activity, true, "banner-id", listeners);
        // A show right after a dismissal adds no ad, because the cooldown holds.
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void followAndFullBannersGetTheirSizesAndMargins() {
        miUtil.showBanner(activity, true, "banner-id", listeners);
        FrameLayout.LayoutParams follow = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        // With one dp equal to one pixel here, these are the follow banner's pixel size and left
        // offset.
        assertEquals(List.of(700, 200, 378), List.of(follow.width, follow.height, follow.leftMargin));

        miUtil.showBanner(activity, false, "banner-id", listeners);
        FrameLayout.LayoutParams full = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(List.of(1100, 200, 0), List.of(full.width, full.height, full.leftMargin));
    }

    @Test
    public void hideBannerEmptiesTheContainer() {
        miUtil.showBanner(activity, true, "banner-id", listeners);
        miUtil.hideBanner();
        assertEquals(0, bannerContainer().getChildCount());
    }

    /**
     * Assumes MiUtil adds the banner container as the last child of android.R.id.content; any view
     * added after it would be returned instead.
     */
    private ViewGroup bannerContainer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private void clickLatestDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idles the main looper so whatever the click left pending has run before the test
        // asserts.
        shadowOf(activity.getMainLooper()).idle();
    }

    private boolean logged(String message) {
        // Substring match over every MiUtil-tagged entry logged so far in the test.
        return ShadowLog.getLogsForTag("MiUtil").stream().anyMatch(log -> log.msg.contains(message));
    }

    private String last() {
        // Never empty after setUp, since init records two calls.
        return calls.get(calls.size() - 1);
    }

    private class Listeners implements InitListener, ExitListener, VideoListener, InterListener, BannerListener {
        public void finishInitProcess(int code) { calls.add("finishInitProcess " + code); }
        public void onMiSplashEnd() { calls.add("onMiSplashEnd"); }
        public void exit() { calls.add("exit"); }
        public void ADload() { calls.add("ADload"); }
        public void ADreward() { calls.add("ADreward"); }
        public void ADerror(String message, int code) { calls.add("ADerror " + code); }
        public void Error(int code, String message) { calls.add("Error " + code); }
        public void load() { calls.add("load"); }
        public void onAdError(String message, int code) { calls.add("onAdError " + code); }
        public void onAdClose() { calls.add("onAdClose"); }
        public void onShowFail(String message, int code) { calls.add("onShowFail " + code); }
    }
}
