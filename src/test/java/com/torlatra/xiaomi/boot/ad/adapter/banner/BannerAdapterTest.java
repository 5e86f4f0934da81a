/*
 * Robolectric tests of BannerAdapter against the stub ad SDK, each starting from a freshly
 * launched MainActivity. The first test loads a banner and checks the container placed as the
 * player's first child and the request lines in the report log. It then follows the listener calls
 * through a click and a close, and finally hides and destroys a second showing. The second test
 * checks two failures: an empty ad id fails without adding any view, and an empty tag id fails the
 * load with a requestFail line, after which showAd adds nothing more to the listener calls.
 */
package com.torlatra.xiaomi.boot.ad.adapter.banner;

import static com.torlatra.xiaomi.boot.ad.adapter.AdRecorder.awaitEvent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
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
 * xhdpi fixes density at 2, so the pixel sizes asserted below do not depend on the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BannerAdapterTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void loadShowClickCloseHideAndDestroy() throws Exception {
        BannerAdapter adapter = new BannerAdapter("banner-tag");
        AdRecorder recorder = new AdRecorder();
        adapter.load(activity, "b1", "game", recorder);
        recorder.awaitLoad();
        // Runs tasks queued on the main looper, so any view work posted after the load finishes
        // before the container is read.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = (FrameLayout) activity.getUnityPlayer().getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Values are in pixels under xhdpi: full size along the bottom edge, centred horizontally.
        assertEquals(720, params.width);
        assertEquals(166, params.height);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        // The stub AdEventReportUtils logs each event as its name followed by adId and adFrom,
        // which is the format these lines expect.
        awaitEvent("requestStart adId=b1 adFrom=game");
        awaitEvent("requestSuccess adId=b1 adFrom=game");

        adapter.showAd("b1", "game", recorder);
        awaitEvent("exposed adId=b1 adFrom=game");
        // The stub template ad is a FrameLayout added to the container, with the close view as its
        // only child. Clicking the ad reports a click, and clicking the close view removes the ad.
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.performClick();
        awaitEvent("click adId=b1 adFrom=game");
        ad.getChildAt(0).performClick();
        // Closing empties the container, and the listener must have seen exactly ready, show,
        // click and close, in that order.
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("ready", "show", "click", "close"), recorder.calls);

        // The banner is shown again, so hiding and destroying act on an ad that is on screen.
        adapter.showAd("b1", "game", recorder);
        adapter.nativeBannerVisible(View.GONE);
        // Idling first lets any visibility work queued on the main looper finish before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
        adapter.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroy must clear the shown ad out of the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void emptyAdIdOrTagIdFails() throws Exception {
        AdRecorder noAdId = new AdRecorder();
        // With an empty ad id only failed reaches the listener, and no container is added to the
        // player.
        new BannerAdapter("banner-tag").load(activity, "", "game", noAdId);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("failed"), noAdId.calls);
        assertEquals(0, activity.getUnityPlayer().getChildCount());

        AdRecorder noTagId = new AdRecorder();
        BannerAdapter adapter = new BannerAdapter("");
        adapter.load(activity, "b2", "game", noTagId);
        // The stub SDK fails an empty tag id with the message "empty tag id", which ends up inside
        // the requestFail line.
        noTagId.awaitLoad();
        awaitEvent("requestFail empty tag id adId=b2 adFrom=game");
        // A showAd after a failed load must not call the listener again, so calls stays a single
        // failed.
        adapter.showAd("b2", "game", noTagId);
        assertEquals(Collections.singletonList("failed"), noTagId.calls);
    }
}
