/*
 * Robolectric tests of DiggingAdapter with the stub ad SDK, each on a freshly launched
 * MainActivity. The main test loads with SHOW_TYPE_SIX, then shows the ad and checks the
 * container's size, its bottom-left gravity and its margins. It follows the stub ad through a
 * click and a close, shows it again and destroys it. The other test checks that an empty ad id
 * yields only failed and adds no view to the player.
 */
package com.torlatra.xiaomi.boot.ad.adapter.digging;

import static com.torlatra.xiaomi.boot.ad.adapter.AdRecorder.awaitEvent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.torlatra.xiaomi.boot.ad.adapter.AdRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * Density 2 under xhdpi keeps the asserted pixel sizes and margins the same on every host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DiggingAdapterTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void loadShowAtSpotClickCloseAndDestroy() throws Exception {
        DiggingAdapter adapter = new DiggingAdapter("digging-tag");
        AdRecorder recorder = new AdRecorder();
        adapter.load(activity, "d1", "game", DiggingContent.SHOW_TYPE_SIX, recorder);
        recorder.awaitLoad();
        shadowOf(Looper.getMainLooper()).idle();
        // The container is taken right after the load, but its layout params are read only after
        // showAd, which is given the show type again.
        FrameLayout container = (FrameLayout) activity.getUnityPlayer().getChildAt(0);
        awaitEvent("requestStart adId=d1 adFrom=game");
        awaitEvent("requestSuccess adId=d1 adFrom=game");

        adapter.showAd(activity, "d1", "game", DiggingContent.SHOW_TYPE_SIX, recorder);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(180, params.width);
        assertEquals(130, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, params.gravity);
        // Margins count from the left and bottom edges, to match the BOTTOM | LEFT gravity.
        assertEquals(390, params.leftMargin);
        assertEquals(200, params.bottomMargin);
        awaitEvent("exposed adId=d1 adFrom=game");
        // The stub ad's only child is its close view, so the first click reports a click and the
        // second removes the ad.
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.performClick();
        awaitEvent("click adId=d1 adFrom=game");
        ad.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("ready", "show", "click", "close"), recorder.calls);

        // Showing again before destroy checks that destroy clears an ad that is on screen.
        adapter.showAd(activity, "d1", "game", DiggingContent.SHOW_TYPE_SIX, recorder);
        adapter.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void emptyAdIdFailsWithoutLoading() {
        AdRecorder recorder = new AdRecorder();
        // No awaitLoad is called here, so the failure must reach the listener by the time the main
        // looper is idle, with nothing added to the player.
        new DiggingAdapter("digging-tag").load(activity, "", "game", DiggingContent.SHOW_TYPE_ONE, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("failed"), recorder.calls);
        assertEquals(0, activity.getUnityPlayer().getChildCount());
    }
}
