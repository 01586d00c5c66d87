package com.rendato.product.primemobile.common.utils;

import org.json.custom.JSONObject;

import java.io.Serializable;

/**
 * One notification message as NativeClass stores it, NotificationDatabase lists it and HomeScreen
 * opens it from a notification's intent.
 */
public class NotificationMessage implements Serializable {

    private String id;
    private String sender;
    private String subject;
    private String desc;
    private String type;
    private String viewId;
    private String params;
    private String receivedDate;
    private String expired;
    private int read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public JSONObject toJson() {
        return new JSONObject().put("id", id).put("sender", sender).put("subject", subject).put("desc", desc)
                .put("type", type).put("viewId", viewId).put("params", params).put("receivedDate", receivedDate)
                .put("expired", expired).put("read", read);
    }
}
