/*
 * Models a product as a mutable bean whose fields are set one by one through setters, with equals,
 * hashCode and toString built over those fields. equals and hashCode both cover all 26 fields, so
 * two instances match only when every field matches, and any setter call can change both results.
 * An instance used as a key in a hash-based collection must not be changed while it is stored. The
 * two list fields compare and hash through the list's own equals and hashCode, which in turn rely
 * on their element types.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品实体类
 *
 */
public class Product implements Serializable {

    private int id;
    private String name;
    private float marketPrice;
    private float price;
    private float limitPrice;
    private long leftTime;
    private String pic;
    private float score;
    private int available;
    private int buyLimit;
    private String productProm;
    private int commentCount;
    private String inventoryArea;
    private String bigPic;
    /**
     * Compared and hashed element by element through List equality, so ProductProperty's own
     * equals decides whether two lists match.
     */
    private List<ProductProperty> product_property;
    private int number;
    private long uplimit;
    private String cid;
    private int salecount;
    private int uptime;
    private int ishot;
    private int isnew;
    private double integral;
    private String description;
    /**
     * Takes part in equals and hashCode the same way as product_property, through ProductComment's
     * equals.
     */
    private List<ProductComment> comment;
    private String filter;

    /**
     * Returns true only when both objects have the same class and all 26 fields agree; the order
     * of checks only decides which mismatch ends the scan, not the result.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference skips every field comparison.
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a Product.
        if (o == null || getClass() != o.getClass())
            return false;

        Product product = (Product) o;

        if (available != product.available)
            return false;
        // Null-safe string check: two nulls match, a null and a non-null never do, and otherwise
        // String.equals decides.
        if (bigPic != null ? !bigPic.equals(product.bigPic) : product.bigPic != null)
            return false;
        if (buyLimit != product.buyLimit)
            return false;
        if (cid != null ? !cid.equals(product.cid) : product.cid != null)
            return false;
        if (comment != null ? !comment.equals(product.comment) : product.comment != null)
            return false;
        if (commentCount != product.commentCount)
            return false;
        if (description != null ? !description.equals(product.description) : product.description != null)
            return false;
        if (filter != null ? !filter.equals(product.filter) : product.filter != null)
            return false;
        if (id != product.id)
            return false;
        // Compared by bit pattern, not with ==: a NaN integral equals another NaN here, while 0.0
        // and -0.0 count as different, matching what hashCode computes.
        if (Double.doubleToLongBits(integral) != Double.doubleToLongBits(product.integral))
            return false;
        if (inventoryArea != null ? !inventoryArea.equals(product.inventoryArea) : product.inventoryArea != null)
            return false;
        if (ishot != product.ishot)
            return false;
        if (isnew != product.isnew)
            return false;
        // Long fields compare with plain !=, since longs have no NaN or signed-zero cases.
        if (leftTime != product.leftTime)
            return false;
        // The same bit-pattern rule applies to the float fields, so a limitPrice of 0.0f and one
        // of -0.0f make two products unequal.
        if (Float.floatToIntBits(limitPrice) != Float.floatToIntBits(product.limitPrice))
            return false;
        if (Float.floatToIntBits(marketPrice) != Float.floatToIntBits(product.marketPrice))
            return false;
        if (name != null ? !name.equals(product.name) : product.name != null)
            return false;
        if (number != product.number)
            return false;
        if (pic != null ? !pic.equals(product.pic) : product.pic != null)
            return false;
        if (Float.floatToIntBits(price) != Float.floatToIntBits(product.price))
            return false;
        if (productProm != null ? !productProm.equals(product.productProm) : product.productProm != null)
            return false;
        // List fields use the same null-safe pattern and delegate to List.equals, which requires
        // equal size and equal elements in the same order.
        if (product_property != null ? !product_property.equals(product.product_property) : product.product_property != null)
            return false;
        if (salecount != product.salecount)
            return false;
        if (Float.floatToIntBits(score) != Float.floatToIntBits(product.score))
            return false;
        if (uplimit != product.uplimit)
            return false;
        if (uptime != product.uptime)
            return false;

        return true;
    }

    public int getAvailable() {
        return available;
    }

    public String getBigPic() {
        return bigPic;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public String getCid() {
        return cid;
    }

    public List<ProductComment> getComment() {
        return comment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public String getFilter() {
        return filter;
    }

    public int getId() {
        return id;
    }

    public double getIntegral() {
        return integral;
    }

    public String getInventoryArea() {
        return inventoryArea;
    }

    public int getIshot() {
        return ishot;
    }

    public int getIsnew() {
        return isnew;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public float getLimitPrice() {
        return limitPrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getPic() {
        return pic;
    }

    public float getPrice() {
        return price;
    }

    public String getProductProm() {
        return productProm;
    }

    public List<ProductProperty> getProduct_property() {
        return product_property;
    }

    public int getSalecount() {
        return salecount;
    }

    public float getScore() {
        return score;
    }

    public long getUplimit() {
        return uplimit;
    }

    public int getUptime() {
        return uptime;
    }

    /**
     * Folds each field into a running value with multiplier 31, using the same field set and bit
     * conversions as equals, so equal products always get equal hashes; int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts at 1 so the multiply steps still apply when early fields are 0; after the first
        // field the result is 31 + available.
        int result = 1;
        result = prime * result + available;
        // A null string contributes 0 instead of calling hashCode on null.
        result = prime * result + ((bigPic == null) ? 0 : bigPic.hashCode());
        result = prime * result + buyLimit;
        result = prime * result + ((cid == null) ? 0 : cid.hashCode());
        // A list's hashCode depends on element order and on each element's hashCode, so reordering
        // the comments changes the product's hash.
        result = prime * result + ((comment == null) ? 0 : comment.hashCode());
        result = prime * result + commentCount;
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + ((filter == null) ? 0 : filter.hashCode());
        result = prime * result + id;
        long temp;
        // The double is turned into its 64-bit pattern and folded to 32 bits by XOR of its high
        // and low halves before it is added.
        temp = Double.doubleToLongBits(integral);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((inventoryArea == null) ? 0 : inventoryArea.hashCode());
        result = prime * result + ishot;
        result = prime * result + isnew;
        // Same folding for a long: leftTime 4294967297 (0x100000001) XOR its upper half 1 is
        // 0x100000000, whose low 32 bits are 0, so it adds nothing.
        result = prime * result + (int) (leftTime ^ (leftTime >>> 32));
        // Floats add their raw int bit pattern directly, consistent with the floatToIntBits checks
        // in equals.
        result = prime * result + Float.floatToIntBits(limitPrice);
        result = prime * result + Float.floatToIntBits(marketPrice);
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + number;
        result = prime * result + ((pic == null) ? 0 : pic.hashCode());
        result = prime * result + Float.floatToIntBits(price);
        result = prime * result + ((productProm == null) ? 0 : productProm.hashCode());
        result = prime * result + ((product_property == null) ? 0 : product_property.hashCode());
        result = prime * result + salecount;
        result = prime * result + Float.floatToIntBits(score);
        result = prime * result + (int) (uplimit ^ (uplimit >>> 32));
        result = prime * result + uptime;
        return result;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setComment(List<ProductComment> comment) {
        this.comment = comment;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public void setInventoryArea(String inventoryArea) {
        this.inventoryArea = inventoryArea;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setLimitPrice(float limitPrice) {
        this.limitPrice = limitPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductProm(String productProm) {
        this.productProm = productProm;
    }

    public void setProduct_property(List<ProductProperty> product_property) {
        this.product_property = product_property;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setUplimit(long uplimit) {
        this.uplimit = uplimit;
    }

    public void setUptime(int uptime) {
        this.uptime = uptime;
    }

    /**
     * Prints most fields under the label Product1; filter is not included, so two products
     * differing only in filter print the same text.
     */
    @Override
    public String toString() {
        return "Product1 [id=" + id + ", name=" + name + ", marketPrice=" + marketPrice + ", price=" + price + ", limitPrice=" + limitPrice + ", leftTime=" + leftTime + ", pic=" + pic
                + ", score=" + score + ", available=" + available + ", buyLimit=" + buyLimit + ", productProm=" + productProm + ", commentCount=" + commentCount + ", inventoryArea="
                + inventoryArea + ", bigPic=" + bigPic + ", product_property=" + product_property + ", number=" + number + ", uplimit=" + uplimit + ", cid=" + cid + ", salecount="
                + salecount + ", uptime=" + uptime + ", ishot=" + ishot + ", isnew=" + isnew + ", integral=" + integral + ", description=" + description + ", comment=" + comment + "]";
    }


}
