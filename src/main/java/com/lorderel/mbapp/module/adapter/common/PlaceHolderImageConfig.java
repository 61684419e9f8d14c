package com.lorderel.mbapp.module.adapter.common;

/***
 * 统一设置图片占位符的类
 *
 */
public class PlaceHolderImageConfig {

    // drawable resource id of the default placeholder image
    public static final int defaultPlaceHolderImg = 2130837683;

}
