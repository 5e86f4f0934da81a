/*
 * Wraps one Xiaomi mediation template ad unit to load and show a bottom-centred banner inside a
 * Unity activity. load builds a fresh FrameLayout container, asks the main-thread handler to
 * attach it to the Unity player, and runs the SDK load on a TaskManager worker. A successful load
 * stores the first returned ad, which showAd then renders into that container. Attaching, hiding
 * and removing the container all go through mHandler so they run on the main looper, reading the
 * shared mContainer and mVisible fields. Each request, success, failure, exposure and click is
 * also reported through AdEventReportUtils.
 */
package com.torlatra.xiaomi.boot.ad.adapter.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.event.report.AdEventReportUtils;
import com.torlatra.xiaomi.boot.ad.utils.ApplicationUtils;
import com.torlatra.xiaomi.boot.ad.utils.DensityTool;
import com.torlatra.xiaomi.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerAdapter {
    private final static String TAG = "BannerAdapter";
    /**
     * Created once in the constructor; destroy clears it and nothing recreates it, so showAd does
     * nothing afterwards.
     */
    private MMAdTemplate mAdTemplate;

    /**
     * Holds the first ad of the last successful load; showAd needs it non-null.
     */
    private MMTemplateAd mNativeAdData;

    // 容器可被复用，请在Activity销毁时移除
    private FrameLayout mContainer;

    /**
     * Set on the first load and replaced only once the activity has been collected, so a later
     * load from another live activity keeps the earlier one.
     */
    private WeakReference<Activity> mRef;
    /**
     * Message 1 detaches and drops the container, 2 adds it to the Unity player of the referenced
     * activity, which must be a MainActivity, and 3 applies mVisible.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        if (mContainer.getParent() != null) {
                            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                        }
                        mContainer = null;
                    }
                    break;
                case 2:
                    if (mContainer != null) {
                        ((MainActivity)(mRef.get())).getUnityPlayer().addViewToPlayer(mContainer, false);
                    }
                    break;
                case 3:
                    if (mContainer != null) {
                        mContainer.setVisibility(mVisible);
                    }
                    break;
            }
        }
    };
    /**
     * View visibility value written by nativeBannerVisible just before it posts message 3.
     */
    private int mVisible;

    public BannerAdapter(String codeId) {
        initAdTemplate(codeId);
    }

    private void initAdTemplate(String codeId) {
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), codeId);
        mAdTemplate.onCreate();
    }

    public void load(Activity activity , String adId, String adFrom, BannerLoadListener loadListener){
        if (mRef == null || mRef.get() == null){
            mRef = new WeakReference<Activity>(activity);
        }
        // A null or empty adId fails at once through the listener, with no container built and no
        // event reported.
        if (TextUtils.isEmpty(adId)){
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            return;
        }

        try {

            mContainer = new FrameLayout(activity);
            // The handler runs message 2 later on the main looper, so the layout params set below
            // are already in place when the view is attached.
            mHandler.sendEmptyMessage(2);
            // Fixed 360 by 83 dp banner, converted to pixels, pinned to the bottom centre.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityTool.dp2px(activity,360), DensityTool.dp2px(activity, 83));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.setMargins(0,0,0, 0);
            // 设置宽高
            mContainer.setLayoutParams(layoutParams);
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.setTemplateContainer(mContainer);

            // The SDK load call runs on a worker; the start event is reported right after the load
            // is issued.
            TaskManager.getInstance().run(new Worker() {
                @Override
                public void work() {
                    mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {

                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                            LogUtils.e(TAG,"onAdLoadSuccess");
                            // The ad is stored only when a listener exists, so without one showAd
                            // will have nothing to show; the success event is reported either way.
                            if (ads != null && loadListener != null){
                                mNativeAdData = ads.get(0);
                                loadListener.onAdReady();
                            }
                            AdEventReportUtils.requestSuccessNativeAd(adId,adFrom);
                        }

                        @Override
                        public void onTemplateAdLoadError(MMAdError error) {
                            LogUtils.e(TAG, "onAdLoadFailed====" + error.errorMessage + error.errorCode);
                            if (loadListener != null){
                                loadListener.onAdFailed();
                            }
                            AdEventReportUtils.requestFailNativeAd(adId,adFrom,error.errorMessage);

                        }
                    });

                    AdEventReportUtils.requestStartNativeAd(adId,adFrom);
                }
            });



        } catch (Exception e) {
            // Only errors from container setup or scheduling land here; errors inside the worker
            // are not caught by this block.
            e.printStackTrace();
            LogUtils.e(TAG, "onAdLoadFailed====");
            if (loadListener != null){
                loadListener.onAdFailed();
            }
            AdEventReportUtils.requestFailNativeAd(adId,adFrom,"onAdLoadFailed new NativeAd");
        }

    }

    public void showAd(final String adId, final String adFrom, BannerShowListener showListener){

        // Without a loaded ad, or after destroy, nothing is shown and the listener is never
        // called.
        if (mAdTemplate != null && mNativeAdData != null){
            mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {

                @Override
                public void onAdLoaded() {
                    LogUtils.e(TAG,"onAdLoaded");
                }

                @Override
                public void onAdRenderFailed() {
                    LogUtils.e(TAG, "onAdRenderFailed");
                }

                @Override
                public void onError(MMAdError error) {
                    LogUtils.e(TAG, "onError");
                }

                @Override
                public void onAdShow() {
                    LogUtils.e(TAG, "onAdShow");
                    if (showListener != null){
                        showListener.onAdShow();
                    }
                    AdEventReportUtils.adExposedNativeAd(adId,adFrom);

                }

                @Override
                public void onAdClicked() {
                    LogUtils.e(TAG, "onAdClicked");
                    if (showListener != null){
                        showListener.onAdClick();
                    }
                    AdEventReportUtils.adClickNativeAd(adId,adFrom);
                }

                // Closing is forwarded to the listener but, unlike show and click, is not
                // reported.
                @Override
                public void onAdDismissed() {
                    LogUtils.e(TAG, "onAdClose");
                    if (showListener != null){
                        showListener.onAdClose();
                    }
                }
            });
        }
    }

    /**
     * Drops both ad references, then posts message 1 so the container is detached on the main
     * thread; the handler itself stays usable.
     */
    public void destroy(){
        try {
            if (mAdTemplate != null) {
                mAdTemplate = null;
            }
            if (mNativeAdData != null) {
                mNativeAdData = null;
            }
            mHandler.sendEmptyMessage(1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void nativeBannerVisible(int visible){
        mVisible = visible;
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Returns null before a successful load or after destroy.
     */
    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }
}
