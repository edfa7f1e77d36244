/*
 * Runs the library through a game's order of calls, printing a "== " line before each step and for
 * each callback the shared Game listener gets. onApplication names GameActivity as the activity to
 * open after the splash. The splash ad then times out on the main looper, and GameActivity is
 * built from the intent the splash started. That activity logs in and shows each ad kind,
 * including an empty placement id and repeats that meet a cooldown. It then confirms the exit
 * dialog.
 */
package com.ly.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The game's part, with Robolectric as the host: the Application's init, the splash screen, then the
 * game's own activity calling MiUtil. Started by the README's start command; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    public static class GameActivity extends Activity {
    }

    /**
     * Runs play through JUnit so that RobolectricTestRunner sets up the Android environment; each
     * failure's stack trace goes to stdout.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric leaves a non-daemon thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() {
        // Prints Robolectric's captured Log output, MiUtil's log lines included, among the step
        // lines.
        ShadowLog.stream = System.out;
        Game game = new Game();
        MiUtil mi = MiUtil.getInstance();
        step("Application: onApplication");
        mi.onApplication(RuntimeEnvironment.getApplication(), "example-app-id", android.R.drawable.sym_def_app_icon,
                "example-app-key", "Example Game", "example-splash-id", GameActivity.class, game);

        step("SplashHorActivity, until the splash ad is dismissed");
        SplashHorActivity splash = Robolectric.buildActivity(SplashHorActivity.class).setup().get();
        // Five seconds let the splash ad's default 5000 ms time-out fire, after which the splash
        // starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Built from the splash's started intent, so the printed name shows which class the splash
        // opened.
        Activity activity = Robolectric.buildActivity(GameActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        step("next activity: " + activity.getClass().getSimpleName());

        step("onLogin");
        mi.onLogin(activity);
        step("showVideo");
        mi.showVideo(activity, "example-video-id", game);
        step("showVideo with an empty placement id");
        // The empty id fails the load, so VideoListener.ADerror prints with code -200.
        mi.showVideo(activity, "", game);
        step("showFullScreenChaping twice");
        mi.showFullScreenChaping(activity, "example-inter-id", game);
        // This second call falls in the cooldown and prints nothing; only the first reports load.
        mi.showFullScreenChaping(activity, "example-inter-id", game);
        step("showBanner, then hideBanner");
        mi.showBanner(activity, true, "example-banner-id", game);
        mi.hideBanner();
        step("showBanner, a tap on the banner, showBanner again");
        mi.showBanner(activity, true, "example-banner-id", game);
        // The banner container is the content view's last child and the ad is its first child. The
        // tap dismisses the ad and prints onAdClose, and the showBanner after it adds nothing
        // during the cooldown.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();
        mi.showBanner(activity, true, "example-banner-id", game);
        step("onExitGame, confirmed");
        mi.onExitGame(activity, game);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs tasks left queued on the main looper, as MiUtilTest does before checking that exit
        // was called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step(String text) {
        System.out.println("== " + text);
    }

    /**
     * One listener for every interface, so each callback prints as a step line in firing order.
     */
    private static class Game implements InitListener, ExitListener, VideoListener, InterListener, BannerListener {
        public void finishInitProcess(int code) { step("InitListener.finishInitProcess(" + code + ")"); }
        public void onMiSplashEnd() { step("InitListener.onMiSplashEnd()"); }
        public void exit() { step("ExitListener.exit()"); }
        public void ADload() { step("VideoListener.ADload()"); }
        public void ADreward() { step("VideoListener.ADreward()"); }
        public void ADerror(String message, int code) { step("VideoListener.ADerror(" + message + ", " + code + ")"); }
        public void Error(int code, String message) { step("InterListener.Error(" + code + ", " + message + ")"); }
        public void load() { step("InterListener.load()"); }
        public void onAdError(String message, int code) { step("BannerListener.onAdError(" + message + ", " + code + ")"); }
        public void onAdClose() { step("BannerListener.onAdClose()"); }
        public void onShowFail(String message, int code) { step("BannerListener.onShowFail(" + message + ", " + code + ")"); }
    }
}
