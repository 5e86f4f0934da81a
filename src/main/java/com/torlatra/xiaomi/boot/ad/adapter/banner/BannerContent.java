/*
 * Two integer constants labelling banner display types, valued 1 and 2.
 */
package com.torlatra.xiaomi.boot.ad.adapter.banner;

public class BannerContent {
    public static final int SHOW_TYPE_ONE = 1;
    public static final int SHOW_TYPE_TWO = 2;
}
