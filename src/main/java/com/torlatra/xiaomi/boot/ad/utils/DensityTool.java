/*
 * Converts dp to pixels by screen density and rounds to the nearest pixel: 7 dp at density 1.5
 * gives 10.5 + 0.5, so 11.
 */
package com.torlatra.xiaomi.boot.ad.utils;

import android.content.Context;

public class DensityTool {
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
