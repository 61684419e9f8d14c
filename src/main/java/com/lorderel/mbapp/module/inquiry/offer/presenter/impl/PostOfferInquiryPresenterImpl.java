/*
 * Connects the offer screen to the network layer. Each public method checks connectivity, then
 * calls PostOfferInquiryBizImpl or ContactBizImpl with the sn read from preferences at
 * construction. The callbacks are turned into view calls such as loading indicators, toasts and
 * filled fields. The view passed in also serves as the Android Context for these checks, so it
 * must be a Context subclass or the casts throw ClassCastException. A successful offer posts a
 * ChangeStatusEvent on the default EventBus with the position given at construction, and the
 * private checkParams validates form input, showing a toast for the first problem it finds.
 */
package com.lorderel.mbapp.module.inquiry.offer.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.inquiry.ChangeStatusEvent;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.contact.biz.ContactBiz;
import com.lorderel.mbapp.module.contact.biz.impl.ContactBizImpl;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;
import com.lorderel.mbapp.module.inquiry.offer.bean.BuyerInfo;
import com.lorderel.mbapp.module.inquiry.offer.biz.PostOfferInquiryBiz;
import com.lorderel.mbapp.module.inquiry.offer.biz.impl.PostOfferInquiryBizImpl;
import com.lorderel.mbapp.module.inquiry.offer.presenter.PostOfferInquiryPresenter;
import com.lorderel.mbapp.module.inquiry.offer.view.PostOfferInquiryView;

import java.net.SocketTimeoutException;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PostOfferInquiryPresenterImpl implements PostOfferInquiryPresenter {
    PostOfferInquiryView mView;
    private PostOfferInquiryBiz mBiz;
    private String sn;
    private ContactBiz mContactBiz;
    /**
     * This is the position passed to ChangeStatusEvent after a successful offer; it is never
     * changed after construction.
     */
    int mPosition;

    public PostOfferInquiryPresenterImpl(PostOfferInquiryView view, int position) {
        this.mView = view;
        this.mPosition = position;
        mBiz = new PostOfferInquiryBizImpl();
        mContactBiz = new ContactBizImpl();
        // sn is read once here, so a value saved to preferences later is not seen by this
        // presenter.
        sn = PreferencesUtils.getSNAPI((Context) mView);
    }

    @Override
    public void getBuyerInfo(String inquiry_id) {
        // When offline, no request is made and the view only gets showNetWorkError.
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.getBuyerInfo(sn, inquiry_id, new OnGetDataListListener<BuyerInfo>() {
                @Override
                public void onStart(int type) {
                    mView.onStartLoadData();
                }

                @Override
                public void onFinish(int type, BuyerInfo result) {
                    // The loading state ends before the null check, so it is cleared even when no
                    // buyer object came back.
                    mView.onLoadDataOver();
                    //通知UI更新
                    if (result != null) {
                        mView.setBuyerInfo(result);
                    }
                }

                @Override
                public void onError(int type, Exception e, String generalMessage) {
                    // A timeout shows its own toast and other failures a general one; server messages
                    // just end the loading state.
                    mView.onLoadDataOver();
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            mView.showErrorToast("错误","连接超时，请您重新操作，或者切换到稳定的网络环境！",false);
                        } else {
                            mView.showErrorToast("错误","未知异常！",false);
                        }
                    }
                }
            });

        } else {
            mView.showNetWorkError();
        }
    }

    @Override
    public void getContact() {
        // This method has no else branch, so with no network it returns without showing any
        // message.
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mContactBiz.getContactList(sn, new OnGetDataListListener<List<ContactInfo>>() {
                        @Override
                        public void onStart(int type) {
                        }

                        @Override
                        public void onFinish(int type, List<ContactInfo> contactInfos) {
                            if (contactInfos != null) {
                                // Picks the first contact whose is_default equals "1" and stops;
                                // if none matches, setContact is not called.
                                for (int i = 0; i < contactInfos.size(); i++) {
                                    if (contactInfos.get(i).getIs_default().equals("1")) {
                                        mView.setContact(contactInfos.get(i));
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int type, Exception e, String generalMessage) {
                            // Server-side failures arrive with a null exception and show nothing;
                            // no loading state is touched because onStart does nothing here.
                            if (e != null) {
                                if (e instanceof SocketTimeoutException) {
                                    mView.showErrorToast("错误","连接超时，请您重新操作，或者切换到稳定的网络环境！",false);
                                } else {
                                    mView.showErrorToast("错误","未知异常！",false);
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void postOfferInquiry(String inquiry_id, String price, String remark, String price_type, String currency, String contact_name, String mobile, String email,
                                 final OnOperateSuccessListener listener) {
        if (SystemUtils.isNetworkConnected((Context) mView)) {
            mBiz.postOffer(sn, inquiry_id, price, remark, price_type, currency, contact_name, mobile, email, new OnGetDataListListener<String>() {
                @Override
                public void onStart(int type) {
                    mView.onStartLoadData();
                }

                @Override
                public void onFinish(int type, String result) {
                    // Ends loading and shows the success message, then posts ChangeStatusEvent
                    // with mPosition and the value 1 on the default EventBus.
                    mView.onLoadDataOver();
                    mView.onOperateSuccess("提交成功", "发送报价成功！", true);
                    EventBus.getDefault().post(new ChangeStatusEvent(mPosition, 1));
                }

                @Override
                public void onError(int type, Exception e, String generalMessage) {
                    // Every failure, whether a transport exception or a server message, only ends
                    // the loading state; no toast is shown.
                    mView.onLoadDataOver();
                }
            });

        } else {
            mView.showNetWorkError();
        }
    }

    /**
     * Checks the values at indices 0, 2, 3 and 4 in that order, shows one toast for the first
     * failure and returns false at once. Index 1 is never read, and the array must hold at least
     * five entries or indexing throws ArrayIndexOutOfBoundsException.
     */
    private boolean checkParams(String[] values) {
        boolean checkPass = false;
        String price = values[0];                      //数量
        String currency = values[2];
        String contact_name = values[3];                            //联系人
        String contact_mobile = values[4];                           //手机

        if (StringUtils.isNull(price)) {
            mView.showErrorToast("输入错误", "产品数量不能为空！",false);
            return checkPass;
        } else if (price.startsWith(".")) {
            mView.showErrorToast("输入错误", "产品数量输入不合法！",false);
            return checkPass;
        }else {
            // Counts the digits after the first dot: "12.345" splits into "12" and "345", three
            // digits, so it is rejected. "12." splits to just "12" because split drops trailing
            // empty strings, so it goes on to parsing. "1.2.3" passes this test and then fails in
            // parseDouble.
            if (price.split("\\.").length > 1&&price.split("\\.")[1].length()>2) {
                mView.showErrorToast("输入错误", "产品数量最多允许保留两位小数！",false);
                return checkPass;
            } else {
                try {
                    double result = Double.parseDouble(price);
                    // Accepted range is 0.01 up to and including 99999.99.
                    if (result < 0.01) {
                        mView.showErrorToast("输入错误", "产品数量不能小于0.01！",false);
                        return checkPass;
                    } else {
                        if (result > 99999.99) {
                            mView.showErrorToast("输入错误", "产品数量不能大于99999.99！",false);
                            return checkPass;
                        }
                    }
                } catch (NumberFormatException e) {
                    // Reached for text that is not a number, such as "abc".
                    mView.showErrorToast("输入错误", "产品数量输入不合法！",false);
                    return checkPass;
                }
            }
        }

        // currency is checked as a purity: it must be non-empty, must not start with a dot, may
        // have at most two decimals, and must parse to a value strictly between 0 and 100.
        if (StringUtils.isNull(currency)) {
            mView.showErrorToast("输入错误", "纯度不能为空！",false);
            return checkPass;
        } else if (currency.startsWith(".")) {
            mView.showErrorToast("输入错误", "规格纯度不能为0,并且纯度不能大于100！",false);
            return checkPass;
        } else if (currency.split("\\.").length > 1&&currency.split("\\.")[1].length()>2) {
            mView.showErrorToast("输入错误", "规格纯度最多只能保留两位小数!",false);
            return checkPass;
        }
        else {
            try {
                double purity = Double.parseDouble(currency);
                // Both ends are excluded: "0" and "100" are rejected, while "0.01" and "99.99"
                // pass.
                if (purity <= 0 || purity >= 100) {
                    mView.showErrorToast("输入错误", "规格纯度不能为0,并且纯度不能大于100！",false);
                    return checkPass;
                }
            } catch (NumberFormatException e) {
                mView.showErrorToast("输入错误", "规格纯度不能为0,并且纯度不能大于100！",false);
                return checkPass;
            }
        }

        if (StringUtils.isNull(contact_name)) {
            mView.showErrorToast("输入错误", "联系人不能为空！",false);
            return checkPass;
        } else {
            if (!contact_name.matches("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$")) {
                mView.showErrorToast("输入错误", "联系人仅支持数字、英文字符、汉字输入、下划线！",false);
                return checkPass;
            }
        }

        if (StringUtils.isNull(contact_mobile)) {
            mView.showErrorToast("输入错误", "手机不能为空！",false);
            return checkPass;
        } else {
            // The mobile value passes only when StringUtils.isTelphone returns true.
            boolean isValidated = StringUtils.isTelphone(contact_mobile);
            if (!isValidated) {
                mView.showErrorToast("输入错误", "请输入正确的手机号！",false);
                return checkPass;
            } else {
                checkPass = true;
            }
        }


        return checkPass;
    }
}
