package com.lorderel.mbapp.module.inquiry.customer.presenter;

/**
 *刀豆求购: 获取 求购详细信息:
 * <br>
 */
public interface CusyInquiryDetailPresenter {
    /**
     * 后台获取数据，并通知View展示
     */
    void getInquiryData();

    /**
     * 爆料无存货
     */
    void canNotSupply();

}
