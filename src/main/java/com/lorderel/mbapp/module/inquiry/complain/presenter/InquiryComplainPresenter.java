/*
 * Presenter contract: validate the complaint input, submit it, and call the listener once it
 * succeeds.
 */
package com.lorderel.mbapp.module.inquiry.complain.presenter;

import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;

/**
 * 在线投诉
 *
 */
public interface InquiryComplainPresenter {
    void complain(String inquiryId, String type, String reason, OnOperateSuccessListener listener);
}
