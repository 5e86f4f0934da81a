/*
 * Application subclass that runs the parent setup, gives WebView a per-process data directory in
 * secondary processes, then hands itself to the AdManager singleton for ad setup. The three static
 * flags are public, mutable and shared process-wide.
 */
package com.torlatra.xiaomi.boot;

import android.os.Build;
import android.webkit.WebView;

import com.android.boot.faker.InvokeApp;
import com.torlatra.xiaomi.boot.ad.manager.AdManager;

import org.trade.saturn.stark.core.base.utils.ProcessUtil;

public class FakerApp extends InvokeApp{

    public static boolean isShowBanner = true;
    public static boolean isLoadBanner = true;
    public static boolean isLoad = true;

    @Override
    public void onCreate(){
        super.onCreate();
        // Runs before AdManager setup so the suffix is set before any WebView in this process is
        // used; Android rejects setDataDirectorySuffix once WebView has been loaded.
        webViewBug();

        AdManager.getInstance().fakerAppOnCreate(this);
    }



    /*
     *
     * WebView bug:
     * Using WebView from more than one process
     *
     * setDataDirectory Suffix
     * write code in Application
     */
    private void webViewBug(){
        try {
            // Only non-main processes on API 28 and above get a suffix, named after the process,
            // so several processes do not share one WebView data directory.
            if(!ProcessUtil.isMainProcess(this)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = getProcessName();
                    if (!getPackageName().equals(processName)) {//判断不等于默认进程名称
                        if(processName!=null){
                            WebView.setDataDirectorySuffix(processName);
                        }
                    }
                }
            }
        }catch (Exception e){
            // A failure is only logged; app startup continues.
            e.printStackTrace();
        }
    }
}
