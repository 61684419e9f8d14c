/*
 * Contract the inquiry form screen calls to load its last values and to submit an inquiry.
 */
package com.lorderel.mbapp.module.inquiry.post.presenter;

public interface PostInquiryPresenter {
    public void getLastChoiceData(String inquiry_id,String cas);
    public void postInquiry(String type,String cas_no,String suppliers,String[] params);
}
