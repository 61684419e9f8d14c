package com.lorderel.mbapp.bean;

import java.io.Serializable;

/**
 * 商品评论（Product 的列表元素，暂无字段被使用）
 */
public class ProductComment implements Serializable {
}
