/*
 * Integer codes for the showType argument of DiggingAdapter.showAd, each picking one fixed size,
 * gravity and margin set there; any other value leaves the layout unchanged.
 */
package com.torlatra.xiaomi.boot.ad.adapter.digging;

public class DiggingContent {
    public static final int SHOW_TYPE_ONE = 1;//顶部右
    public static final int SHOW_TYPE_TWO = 2;//中间右
    public static final int SHOW_TYPE_THREE = 3;//中间右
    public static final int SHOW_TYPE_FOUR = 4;//中间右
    public static final int SHOW_TYPE_FIVE = 5;//顶部右
    public static final int SHOW_TYPE_SIX = 6;//左下角
    public static final int SHOW_TYPE_SEVEN = 7;//中间左
    public static final int SHOW_TYPE_EIGHT = 8;//右下角
    public static final int SHOW_TYPE_NINE = 9;//中间右
    public static final int SHOW_TYPE_TEN = 10;//居中
    public static final int SHOW_TYPE_ELEVEN = 11;//居中

}
