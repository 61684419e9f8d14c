/*
 * Carries one message row between DbService and its callers. toValues writes every field except id
 * and count, and fromCursor reads every field back except count.
 */
package com.lorderel.mbapp.database;

/**
 * 本地保存的一条消息（表 sys_message）。
 * id 为本地行号，保存后才有值；msgId 为消息所指对象的 id（商品、订单、询盘等）；
 * type 为消息类型（旧版：1 商品，2、3 系统，4 订单，5 询价；新版：1 询盘，2 系统，3 资讯）；
 * time 为秒数文本；userId 为空表示不属于某个用户的系统消息。
 * count 不保存，由 DbService 的汇总查询填入未读条数。
 */
public class SysMessage {
    /**
     * A Long, so null marks a message that was never saved; saveSysMessage updates by this id when
     * it is set.
     */
    private Long id;
    private String msgId;
    private String type;
    /**
     * For new inquiry messages (type "1"), DbService treats "1" to "4" as my inquiries and "5" to
     * "10" as customer inquiries.
     */
    private String cate_name;
    private String title;
    private String content;
    private String time;
    /**
     * Stored as 1 or 0. In the new summary list, DbService overwrites it from the unread count.
     */
    private boolean isread;
    /**
     * In the old summary list, DbService replaces this with the type's unread count as text.
     */
    private String url;
    private String userId;
    private String productId;
    private String productName;
    private String productPrice;
    /**
     * Text rather than a number, for example "3". It stays null on rows loaded by a plain query.
     */
    private String count;

    public String getCate_name() {
        return cate_name;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsread() {
        return isread;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
