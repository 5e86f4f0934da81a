// Stand-in for the Saturn Stark SDK's process helper: the main process is the one named after the package.
package org.trade.saturn.stark.core.base.utils;

import android.app.Application;
import android.content.Context;

public class ProcessUtil {
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
