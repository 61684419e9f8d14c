package com.lorderel.mbapp.module.adapter.common;

import com.lorderel.mbapp.R;

/***
 * 统一设置图片占位符的类
 *
 */
public class PlaceHolderImageConfig {

    // drawable resource id of the default placeholder image
    public static final int defaultPlaceHolderImg = R.drawable.image_placeholder;

}
