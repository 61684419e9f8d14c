package com.lorderel.mbapp.bean;

import java.io.Serializable;

/**
 * 商品属性（Product 的列表元素，暂无字段被使用）
 */
public class ProductProperty implements Serializable {
}
