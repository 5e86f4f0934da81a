/*
 * Robolectric tests of app startup. Launching MainActivity must run it under FakerApp and leave
 * that same Application in ApplicationUtils. The UnityPlayer must be the content view's first
 * child. Driving the activity through its lifecycle must reach the player in order, and the test
 * reads that order back from the "Unity" log tag.
 */
package com.torlatra.xiaomi.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.android.boot.faker.MainActivity;
import com.torlatra.xiaomi.boot.ad.utils.ApplicationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launchStartsFakerAppAndShowsUnityPlayer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof FakerApp);
        // Passes only if something at startup called ApplicationUtils.setApplication with this
        // very application.
        assertSame(activity.getApplication(), ApplicationUtils.getApplication());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getUnityPlayer(), content.getChildAt(0));
    }

    @Test
    public void pauseResumeAndDestroyReachThePlayer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() has already resumed once, so the expected log starts with resume. stop() adds
        // nothing, because MainActivity has no onStop.
        controller.pause().resume().pause().stop().destroy();

        assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "destroy"),
                ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
