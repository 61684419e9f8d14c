/*
 * Mutable holder for one favourited product, with every field kept as text, so price needs parsing
 * by the caller before any arithmetic.
 */
package com.lorderel.mbapp.bean;

/**
 * 收藏的商品。sortLetters 不来自服务器，由列表按名称首字母填入
 */
public class CollectCommodityModel {
    private String product_id;
    private String name;
    private String image;
    private String price;
    /**
     * Starts null and only setSortLetters fills it, so anything grouping items by this value must
     * set it first.
     */
    private String sortLetters;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
