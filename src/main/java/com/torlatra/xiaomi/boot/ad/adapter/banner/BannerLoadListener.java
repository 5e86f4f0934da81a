/*
 * Receives one banner load outcome: ready on success, failed otherwise.
 */
package com.torlatra.xiaomi.boot.ad.adapter.banner;

public interface BannerLoadListener {
    void onAdReady();


    void onAdFailed();
}
