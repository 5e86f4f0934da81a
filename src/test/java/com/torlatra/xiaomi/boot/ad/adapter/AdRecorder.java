/*
 * Shared by the banner and digging tests. It implements both load and show listener pairs and
 * appends one short word per callback to calls. A test can block until the first load result
 * arrives, or until an exact event line appears under the report tag.
 */
package com.torlatra.xiaomi.boot.ad.adapter;

import static org.junit.Assert.assertTrue;

import com.event.report.AdEventReportUtils;
import com.torlatra.xiaomi.boot.ad.adapter.banner.BannerLoadListener;
import com.torlatra.xiaomi.boot.ad.adapter.banner.BannerShowListener;
import com.torlatra.xiaomi.boot.ad.adapter.digging.DiggingLoadListener;
import com.torlatra.xiaomi.boot.ad.adapter.digging.DiggingShowListener;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Records what an ad adapter hands to the game's listeners, and waits for its reported events. */
public class AdRecorder implements BannerLoadListener, BannerShowListener, DiggingLoadListener, DiggingShowListener {
    /**
     * Together with the latch, a copy-on-write list lets callbacks arrive on a thread other than
     * the test's while the test reads calls.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Count of one: whichever of ready or failed comes first releases awaitLoad, and later results
     * cannot push the count below zero.
     */
    private final CountDownLatch loaded = new CountDownLatch(1);

    @Override
    public void onAdReady() {
        calls.add("ready");
        loaded.countDown();
    }

    @Override
    public void onAdFailed() {
        calls.add("failed");
        loaded.countDown();
    }

    @Override
    public void onAdShow() {
        calls.add("show");
    }

    @Override
    public void onAdClick() {
        calls.add("click");
    }

    @Override
    public void onAdClose() {
        calls.add("close");
    }

    /**
     * Returns at once if a result has already arrived, and fails the test if neither ready nor
     * failed comes within 5 seconds.
     */
    public void awaitLoad() throws InterruptedException {
        assertTrue("no load result", loaded.await(5, TimeUnit.SECONDS));
    }

    /**
     * Polls up to 100 times, 50 ms apart, so about 5 seconds, then throws. The log is not cleared
     * here, so a line logged earlier in the same test also matches.
     */
    public static void awaitEvent(String message) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (reported(message)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("event not reported: " + message);
    }

    /**
     * Compares whole messages, so "click adId=b1 adFrom=game" needs the event, adId and adFrom all
     * to be equal.
     */
    private static boolean reported(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdEventReportUtils.TAG)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
