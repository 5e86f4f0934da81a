/*
 * Debounces calls: isClickValid is true only if at least 1000 ms have passed since the previous
 * call. Every call resets that time, whether it passes or not.
 */
package com.torlatra.xiaomi.boot.ad.utils;

public class CommUtils {
    // 两次调用的最短间隔
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long sLastClickTime;

    public static synchronized boolean isClickValid() {
        long now = System.currentTimeMillis();
        boolean valid = now - sLastClickTime >= MIN_CLICK_INTERVAL;
        sLastClickTime = now;
        return valid;
    }
}
