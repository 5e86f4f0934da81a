/*
 * Wraps one mediation template ad slot for a code id, creating and starting the template in the
 * constructor. load makes a new FrameLayout container, posts it to the main-thread handler to be
 * added to the Unity player, and runs the ad request on a TaskManager worker, keeping the first
 * returned ad. showAd then sizes and places that container by show type and calls showAd on the
 * kept ad, passing show, click and close to the caller and reporting exposure and clicks. destroy
 * drops the template and ad and posts a message that detaches the container, so showAd does
 * nothing until a load succeeds again.
 */
package com.torlatra.xiaomi.boot.ad.adapter.digging;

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
import com.torlatra.xiaomi.boot.ad.utils.CommUtils;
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

public class DiggingAdapter {
    private static final String TAG = "DiggingAdapter";
    /**
     * Created once by the constructor and set to null by destroy; showAd requires it to be
     * non-null.
     */
    private MMAdTemplate mAdTemplate;
    /**
     * First ad of the latest successful load; showAd does nothing while it is null.
     */
    private MMTemplateAd mNativeAdData;
    /**
     * Held weakly and replaced only when empty or cleared, so a later load with another activity
     * keeps the first one while it is alive.
     */
    private WeakReference<Activity> mRef;
    /**
     * Shared by load, which makes a new one each call, the handler, which attaches and detaches
     * it, and showAd, which sets its layout params.
     */
    private FrameLayout mContainer;
    /**
     * Pixel height chosen by the last matching showAd case.
     */
    private int Height;

    public DiggingAdapter(String codeId) {
        initAdTemplate(codeId);
    }

    /**
     * Bound to the main looper so container add and remove run on the UI thread whatever thread
     * load or destroy is called from; message 1 detaches, message 2 attaches.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The null check covers destroy being called before any load, or twice.
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        // Removed from its parent before the field is cleared, so the view does
                        // not stay in the layout after the reference is gone.
                        if (mContainer.getParent() != null) {
                            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                        }
                        mContainer = null;
                    }
                    break;
                case 2:
                    if (mContainer != null) {
                        ((MainActivity) mRef.get()).getUnityPlayer().addViewToPlayer(mContainer, false);

                    }
                    break;
            }
        }
    };

    private void initAdTemplate(String codeId) {
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), codeId);
        // onCreate runs right after construction, before any load can use the template.
        mAdTemplate.onCreate();

    }

    /**
     * showType is not read here; only the empty-id check runs synchronously, and the ad request
     * itself is done later on a worker.
     */
    public void load(Activity activity, String adId, String adFrom,
                     int showType, DiggingLoadListener loadListener) {

        if (this.mRef == null || this.mRef.get() == null) {
            this.mRef = new WeakReference<>(activity);
        }

        // TextUtils.isEmpty is true for both null and "", so either fails at once without creating
        // a container.
        if (TextUtils.isEmpty(adId)) {
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            return;
        }

        try {

            mContainer = new FrameLayout(activity);
            // The message is only queued, so the container is attached later on the main thread,
            // not within this call.
            mHandler.sendEmptyMessage(2);
            MMAdConfig adConfig = new MMAdConfig();
            // The request asks for a 1080 by 1920 image.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            // The template renders into this container, which is the same view the handler
            // attaches and showAd positions.
            adConfig.setTemplateContainer(mContainer);
            TaskManager.getInstance().run(new Worker() {
                @Override
                public void work() {
                    mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                            LogUtils.e(TAG, "onAdLoadSuccess");
                            // The ad is kept only when the list and the listener are both
                            // non-null, and a non-null list must hold at least one ad because
                            // get(0) throws on an empty one.
                            if (ads != null && loadListener != null) {
                                mNativeAdData = ads.get(0);
                                loadListener.onAdReady();
                            }
                            // The success report is sent even when the list is null and no ad was
                            // stored.
                            AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                        }

                        @Override
                        public void onTemplateAdLoadError(MMAdError mmAdError) {
                            LogUtils.e(TAG, "onAdLoadFailed====" + mmAdError.errorMessage + mmAdError.errorCode);
                            if (loadListener != null) {
                                loadListener.onAdFailed();
                            }
                            AdEventReportUtils.requestFailNativeAd(adId, adFrom,
                                    mmAdError.errorMessage);
                        }
                    });
                    // Sent after the load call returns, so if the SDK calls back synchronously
                    // this start report follows the success or failure report.
                    AdEventReportUtils.requestStartNativeAd(adId, adFrom);
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while this method runs land here; anything thrown inside the
            // worker happens later, outside this try.
            e.printStackTrace();
            LogUtils.e(TAG, "onAdLoadFailed====");
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            AdEventReportUtils.requestFailNativeAd(adId, adFrom, "onAdLoadFailed new NativeAd");
        }
    }

    /**
     * Does nothing unless a load succeeded and destroy has not run; adId and adFrom are used only
     * for reports.
     */
    public void showAd(Activity activity, String adId, String adFrom, int showType, DiggingShowListener showListener) {


        if (mAdTemplate != null && mNativeAdData != null) {
            switch (showType) {
                case DiggingContent.SHOW_TYPE_ONE:
                    // Setting margins in order left, top, right, bottom, type one gives a box 70
                    // wide and 52 high, placed top right, 9 down from the top and 210 in from the
                    // right, with values passed through DensityTool.dp2px.
                    Height = DensityTool.dp2px(activity, 52);
                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 70), Height);
                    layoutParams1.gravity = Gravity.TOP | Gravity.RIGHT;
                    layoutParams1.setMargins(0, DensityTool.dp2px(activity, 9),
                            DensityTool.dp2px(activity, 210), DensityTool.dp2px(activity, 0));
                    mContainer.setLayoutParams(layoutParams1);
                    break;
                case DiggingContent.SHOW_TYPE_TWO:
                    Height = DensityTool.dp2px(activity, 52);
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 70), Height);
                    // Gravity.CENTER | Gravity.RIGHT combines to right alignment on the horizontal
                    // axis and centering on the vertical one, so this box sits 185 in from the
                    // right edge, halfway down.
                    layoutParams2.gravity = Gravity.CENTER | Gravity.RIGHT;
                    layoutParams2.setMargins(DensityTool.dp2px(activity, 0), DensityTool.dp2px(activity, 0),
                            DensityTool.dp2px(activity, 185), 0);
                    mContainer.setLayoutParams(layoutParams2);
                    break;
                case DiggingContent.SHOW_TYPE_THREE:

                    Height = DensityTool.dp2px(activity, 100);
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 120), Height);
                    layoutParams3.gravity = Gravity.CENTER | Gravity.RIGHT;
                    layoutParams3.setMargins(DensityTool.dp2px(activity, 0), 0,
                            DensityTool.dp2px(activity, 100), 0);
                    mContainer.setLayoutParams(layoutParams3);
                    break;
                case DiggingContent.SHOW_TYPE_FOUR:

                    Height = DensityTool.dp2px(activity, 88);
                    FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 120), Height);
                    layoutParams4.gravity = Gravity.CENTER | Gravity.RIGHT;
                    layoutParams4.setMargins(0, 0,
                            DensityTool.dp2px(activity, 165), DensityTool.dp2px(activity, 0));
                    mContainer.setLayoutParams(layoutParams4);
                    break;
                case DiggingContent.SHOW_TYPE_FIVE:

                    Height = DensityTool.dp2px(activity, 70);
                    FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 90), Height);
                    layoutParams5.gravity = Gravity.TOP | Gravity.RIGHT;
                    layoutParams5.setMargins(DensityTool.dp2px(activity, 0),
                            DensityTool.dp2px(activity, 90),
                            DensityTool.dp2px(activity, 10), 0);
                    mContainer.setLayoutParams(layoutParams5);
                    break;
                case DiggingContent.SHOW_TYPE_SIX:
                    Height = DensityTool.dp2px(activity, 65);
                    FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 90), Height);
                    layoutParams6.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    layoutParams6.setMargins(DensityTool.dp2px(activity, 195), 0,
                            DensityTool.dp2px(activity, 0), DensityTool.dp2px(activity, 100));
                    mContainer.setLayoutParams(layoutParams6);
                    break;
                case DiggingContent.SHOW_TYPE_SEVEN:

                    Height = DensityTool.dp2px(activity, 43);
                    FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 60), Height);
                    // Vertically centered and 110 in from the left edge.
                    layoutParams7.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    layoutParams7.setMargins(DensityTool.dp2px(activity, 110), 0, 0, 0);
                    mContainer.setLayoutParams(layoutParams7);
                    break;
                case DiggingContent.SHOW_TYPE_EIGHT:

                    Height = DensityTool.dp2px(activity, 43);
                    FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 60), Height);
                    // Anchored bottom right, 120 from the right and 80 from the bottom.
                    layoutParams8.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    layoutParams8.setMargins(0, 0, DensityTool.dp2px(activity, 120),
                            DensityTool.dp2px(activity, 80));
                    mContainer.setLayoutParams(layoutParams8);
                    break;
                case DiggingContent.SHOW_TYPE_NINE:
                    Height = DensityTool.dp2px(activity, 95);
                    FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 140), Height);
                    layoutParams9.gravity = Gravity.CENTER | Gravity.RIGHT;
                    layoutParams9.setMargins(0, DensityTool.dp2px(activity, 20),
                            DensityTool.dp2px(activity, 45), 0);
                    mContainer.setLayoutParams(layoutParams9);
                    break;
                case DiggingContent.SHOW_TYPE_TEN:

                    Height = DensityTool.dp2px(activity, 70);
                    FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 90), Height);
                    // In a FrameLayout parent a centered child is shifted by leftMargin minus
                    // rightMargin, so this 120 right margin moves the box 120 left of the exact
                    // center.
                    layoutParams10.gravity = Gravity.CENTER;
                    layoutParams10.setMargins(0, 0, DensityTool.dp2px(activity, 120), DensityTool.dp2px(activity, 0));
                    mContainer.setLayoutParams(layoutParams10);
                    break;
                case DiggingContent.SHOW_TYPE_ELEVEN:

                    Height = DensityTool.dp2px(activity, 90);
                    FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(
                            DensityTool.dp2px(activity, 130), Height);
                    layoutParams11.gravity = Gravity.CENTER;
                    // A 130 by 90 box at the exact center with no offset.
                    layoutParams11.setMargins(0, 0, 0, 0);
                    mContainer.setLayoutParams(layoutParams11);
                    break;
                // Any other show type leaves the container's existing layout params untouched
                // before showing.
                default:
                    break;
            }
            // Only the show, click and dismiss callbacks reach the caller; load, render failure
            // and error are just logged.
            mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdLoaded() {
                    LogUtils.e(TAG, "onAdLoaded");
                }

                @Override
                public void onAdRenderFailed() {
                    LogUtils.e(TAG, "onAdRenderFailed");
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    LogUtils.e(TAG, "onError");
                }

                @Override
                public void onAdShow() {
                    LogUtils.e(TAG, "onAdShow");
                    if (showListener != null) {
                        showListener.onAdShow();
                    }
                    if (CommUtils.isClickValid() && mContainer != null && mContainer == null) {
                        return;
                    }
                    AdEventReportUtils.adExposedNativeAd(adId, adFrom);
                }

                @Override
                public void onAdClicked() {
                    LogUtils.e(TAG, "onAdClicked");
                    if (showListener != null) {
                        showListener.onAdClick();
                    }
                    // The click report is sent after the caller's listener, on each click
                    // callback.
                    AdEventReportUtils.adClickNativeAd(adId, adFrom);
                }

                @Override
                public void onAdDismissed() {
                    // The log says close, and the caller gets onAdClose; no report is sent for a
                    // dismiss.
                    LogUtils.e(TAG, "onAdClose");
                    if (showListener != null) {
                        showListener.onAdClose();
                    }
                }
            });

        }

    }


    /**
     * The template and ad are only dereferenced here, and detaching is posted, so the container
     * leaves the screen later on the main thread.
     */
    public void destroy() {
        try {
            if (mAdTemplate != null) {
                mAdTemplate = null;
            }
            if (mNativeAdData != null) {
                mNativeAdData = null;
            }
            // Messages on this handler run in order, so a message 2 queued by an earlier load runs
            // before this detach.
            mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before any successful load and after destroy.
     */
    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }
}
