/*
 * Receives DiggingAdapter.showAd events when the shown ad is displayed, clicked or dismissed.
 */
package com.torlatra.xiaomi.boot.ad.adapter.digging;

public interface DiggingShowListener {
    void onAdShow();
    void onAdClick();
    void onAdClose();
}
