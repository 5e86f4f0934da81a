// Stand-in for the ad event reporting library: writes each event with its adId and adFrom to the log.
package com.event.report;

import android.util.Log;

public class AdEventReportUtils {
    public static final String TAG = "AdEventReport";

    private static void report(String event, String adId, String adFrom) {
        Log.i(TAG, event + " adId=" + adId + " adFrom=" + adFrom);
    }

    public static void requestStartNativeAd(String adId, String adFrom) {
        report("requestStart", adId, adFrom);
    }

    public static void requestSuccessNativeAd(String adId, String adFrom) {
        report("requestSuccess", adId, adFrom);
    }

    public static void requestFailNativeAd(String adId, String adFrom, String message) {
        report("requestFail " + message, adId, adFrom);
    }

    public static void adExposedNativeAd(String adId, String adFrom) {
        report("exposed", adId, adFrom);
    }

    public static void adClickNativeAd(String adId, String adFrom) {
        report("click", adId, adFrom);
    }
}
