/*
 * Holds one Application in a static field. getApplication returns null until setApplication is
 * called, and each later call replaces the stored value.
 */
package com.torlatra.xiaomi.boot.ad.utils;

import android.app.Application;

public class ApplicationUtils {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
