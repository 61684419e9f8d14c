package com.lorderel.mbapp.module.inquiry.customer.biz;

import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryDetailInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;

/**
 *刀豆求购: 获取 求购详细信息:
 * <br>
 */
public interface CusInquiryDetailBiz {
    /**
     * 获取求购详情
     * @param token
     * @param inquiry_id
     * @param listener
     */
    void getInquiryData(String token, String inquiry_id, OnGetDataListListener<CusInquiryDetailInfo> listener);
    /**
     * Reports that the supply request for this inquiry cannot be met. On success the listener
     * receives null data.
     */
    void canNotSupply(String token, String inquiry_id, OnGetDataListListener<String> listener);
}
