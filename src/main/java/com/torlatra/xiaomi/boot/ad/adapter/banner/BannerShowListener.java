/*
 * Receives show, click and close events from a displayed banner.
 */
package com.torlatra.xiaomi.boot.ad.adapter.banner;

public interface BannerShowListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
