/*
 * Callback the presenter runs once cancelling an inquiry succeeds.
 */
package com.lorderel.mbapp.module.inquiry.list.me.listener;

public interface OnOperateSuccessListener {
    public void onSuccess();
}
