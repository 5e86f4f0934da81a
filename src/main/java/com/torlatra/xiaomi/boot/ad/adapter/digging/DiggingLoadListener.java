/*
 * Reports DiggingAdapter.load results: ready once an ad is stored, failed on an empty id, load
 * error or setup exception.
 */
package com.torlatra.xiaomi.boot.ad.adapter.digging;

public interface DiggingLoadListener {
    void onAdReady();
    void onAdFailed();
}
