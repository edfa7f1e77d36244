/*
 * Checks SplashHorActivity: the app icon and name it shows, and when it starts the next activity
 * named to MiUtil.onApplication and finishes. Each test sets MiUtil up through start. It then
 * moves the main looper's clock with idle so that the splash ad's delayed dismissal fires at a
 * known time. That time is 5000 ms by default, and the intent extra "timeout" changes it.
 */
package com.ly.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashHorActivityTest {
    public static class NextActivity extends Activity {
    }

    private static ActivityController<SplashHorActivity> start(String splashId, Intent intent) {
        // Each start calls onApplication again with its own splash id and no init listener;
        // setup() then creates, starts and resumes the splash.
        MiUtil.getInstance().onApplication(RuntimeEnvironment.getApplication(), "app-id", android.R.drawable.star_on,
                "app-key", "Game", splashId, NextActivity.class, null);
        return Robolectric.buildActivity(SplashHorActivity.class, intent).setup();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertWentOn(SplashHorActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The ad was posted a few frames before setup() returned, so the time-out is checked to 100 ms. */
    private static void assertGoesOnAfter(SplashHorActivity splash, long timeout) {
        // With timeout 5000, nothing has started at 4900 ms; after 100 ms more, the next activity
        // has started.
        idle(timeout - 100);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertWentOn(splash);
    }

    @Test
    public void showsIconAndNameThenOpensTheNextActivityWhenTheAdIsDismissed() {
        SplashHorActivity splash = start("splash-id", null).get();
        ImageView icon = splash.findViewById(R.id.app_icon);
        assertEquals(android.R.drawable.star_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Game", ((TextView) splash.findViewById(R.id.appName)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.slogan_view_group).getVisibility());

        assertGoesOnAfter(splash, 5000);
    }

    @Test
    public void emptySplashIdGoesOnAtOnce() {
        // An empty splash id fails the ad load, so the splash goes on during setup with no idling.
        assertWentOn(start("", null).get());
    }

    @Test
    public void dismissalWhilePausedWaitsForTheNextResume() {
        ActivityController<SplashHorActivity> controller = start("splash-id", null).pause();
        // The dismissal fires while paused, yet nothing starts until resume.
        idle(5000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertWentOn(controller.resume().get());
    }

    @Test
    public void timeoutExtraSetsWhenTheAdIsDismissed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashHorActivity.class).putExtra("timeout", 1000);
        assertGoesOnAfter(start("splash-id", intent).get(), 1000);
    }
}
