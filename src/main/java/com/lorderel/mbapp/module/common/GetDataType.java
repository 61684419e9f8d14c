/*
 * Integer codes passed as the type to list-loading callbacks: refresh is 0 and load more is 1.
 */
package com.lorderel.mbapp.module.common;

/**
 * Describe: 列表获得数据的类型
 *
 */

public class GetDataType {
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;
}
