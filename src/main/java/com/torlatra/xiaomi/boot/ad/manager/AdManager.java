/*
 * A process-wide singleton whose fakerAppOnCreate stores the given Application in
 * ApplicationUtils. Later getApplication calls return it, so fakerAppOnCreate must run before
 * those reads.
 */
package com.torlatra.xiaomi.boot.ad.manager;

import android.app.Application;

import com.torlatra.xiaomi.boot.ad.utils.ApplicationUtils;

public class AdManager {
    private static final AdManager sInstance = new AdManager();

    public static AdManager getInstance() {
        return sInstance;
    }

    public void fakerAppOnCreate(Application application) {
        ApplicationUtils.setApplication(application);
    }
}
