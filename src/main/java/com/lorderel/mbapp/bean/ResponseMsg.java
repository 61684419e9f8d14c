/*
 * Holds one sales notice as a serializable bean with seven fields, each read and written through a
 * plain accessor with no checks.
 */
package com.lorderel.mbapp.bean;

import java.io.Serializable;

//销售通知实体类
public class ResponseMsg implements Serializable {
    /**
     * This serial version is fixed. Changing it makes instances serialized before the change fail
     * to deserialize.
     */
    private static final long serialVersionUID = 3052106101723634987L;

    private int id;
    /**
     * updateTime is stored as text and nothing here parses it.
     */
    private String updateTime;
    private String titleType;
    private String msgContent;
    private String msgUrl;
    private String pic;
    private boolean isRead;

    public int getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The boolean field isRead is exposed through isRead() and setRead(), so bean introspection
     * sees a property named read, not isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
