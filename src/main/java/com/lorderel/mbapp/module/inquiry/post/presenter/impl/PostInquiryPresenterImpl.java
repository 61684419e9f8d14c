/*
 * Drives the inquiry form. It reads the SN from the view once, then either loads the buyer's last
 * inquiry values or validates and submits a new inquiry through PostInquiryBizImpl. In both flows
 * onStart shows the view's loading state, and every onError or onFinish calls onLoadDataOver
 * before showing a toast, filling the form or reporting success. Submission runs checkParams first
 * and sends nothing if a field fails, and a successful submission posts two EventBus events.
 */
package com.lorderel.mbapp.module.inquiry.post.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.module.Event.inquiry.ExitEvent;
import com.lorderel.mbapp.module.Event.inquiry.PostInquiryEvent;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.inquiry.post.bean.LastInquiryInfo;
import com.lorderel.mbapp.module.inquiry.post.biz.PostInquiryBiz;
import com.lorderel.mbapp.module.inquiry.post.biz.impl.PostInquiryBizImpl;
import com.lorderel.mbapp.module.inquiry.post.presenter.PostInquiryPresenter;
import com.lorderel.mbapp.module.inquiry.post.view.PostInquiryView;

import java.net.SocketTimeoutException;

import de.greenrobot.event.EventBus;

public class PostInquiryPresenterImpl implements PostInquiryPresenter {
    private String sn;
    private PostInquiryBiz mBiz;
    PostInquiryView mView;

    /**
     * SN is read from the view only here, so every request sends the value the view held when the
     * presenter was built.
     */
    public PostInquiryPresenterImpl(PostInquiryView view) {
        this.mView = view;
        mBiz = new PostInquiryBizImpl();
        sn = mView.getSn();
    }

    @Override
    public void getLastChoiceData(String inquiry_id, String cas) {
        // The view is cast to Context for the connectivity check, so a PostInquiryView given to
        // this presenter must also be a Context or this line throws ClassCastException.
        if (SystemUtils.isNetworkConnected(((Context) mView))) {
            if (inquiry_id == null) {
                inquiry_id = "";
            }
            mBiz.getLastChoiceData(sn, inquiry_id, cas, new OnGetDataListListener<LastInquiryInfo>() {
                @Override
                public void onError(int requestCode, Exception e, String errorMsg) {
                    mView.onLoadDataOver();
                    // A timeout shows its own toast; other exceptions a general one.
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！",false);
                        } else {
                            mView.showErrorToast("错误", "未知异常！", false);
                        }
                    } else {
                        // With no exception, the server message is shown as given even if it is
                        // null, whereas postInquiry below falls back to a generic text.
                        mView.showErrorToast("操作失败",errorMsg,false);
                    }
                }

                @Override
                public void onFinish(int requestCode, LastInquiryInfo lastInquiryInfo) {
                    mView.onLoadDataOver();
                    // A null result leaves the form as it is.
                    if (lastInquiryInfo != null) {
                        mView.setLastChoiceData(lastInquiryInfo);
                    }
                }

                @Override
                public void onStart(int requestCode) {
                    mView.onStartLoadData();
                }
            });
        } else {
            // Without a connection no request is made, so neither onStartLoadData nor
            // onLoadDataOver is called.
            mView.showNetWorkError();
        }
    }

    @Override
    public void postInquiry(String type,String cas_no, String suppliers, String[] params) {
        // Unlike getLastChoiceData there is no connectivity check here, and a failed validation
        // has already shown its toast, so the method just returns.
        if (checkParams(params)) {
            mBiz.postInquiry(sn,type, cas_no, suppliers, params, new OnGetDataListListener<String>() {
                @Override
                public void onError(int requestCode, Exception e, String errorMsg) {
                    mView.onLoadDataOver();
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！",false);
                        } else {
                            mView.showErrorToast("错误", "未知异常！", false);
                        }
                    } else {
                        if (StringUtils.isNull(errorMsg)) {
                            mView.showErrorToast("错误","未知异常!",false);
                        } else {
                            mView.showErrorToast("错误", errorMsg, false);
                        }
                    }
                }

                @Override
                public void onFinish(int requestCode, String s) {
                    mView.onLoadDataOver();
                    //询盘提交成功后
                    EventBus.getDefault().post(new ExitEvent(100));
                    EventBus.getDefault().post(new PostInquiryEvent());

                    mView.onOperateSuccess("提交成功", "询盘提交成功！",true);
                }

                @Override
                public void onStart(int requestCode) {
                    mView.onStartLoadData();
                }
            });
        }
    }

    /**
     * Checks the form array by index (0 quantity, 2 purity, 3 contact, 4 phone, 5 email) in a
     * fixed order, shows one toast for the first failure and returns false; indices 1, 6 and 7 are
     * not checked, and isSuccess becomes true only after every check passes.
     */
    private boolean checkParams(String params[]) {
        boolean isSuccess = false;
        String quantity = params[0];
        String purity = params[2];
        String contacter = params[3];
        String cellphone = params[4];
        String email = params[5];
        // Quantity is checked as text before parsing: ".5" fails the leading-dot test, "12.345"
        // splits into ["12","345"] whose three-digit fraction is rejected, and "5." splits into
        // just ["5"] because split drops trailing empty strings, so it passes and parses to 5.0.
        if (StringUtils.isNull(quantity)) {
            mView.showErrorToast("输入错误", "请输入产品数量！", false);
            return isSuccess;
        } else if (quantity.startsWith(".")) {
            mView.showErrorToast("输入错误", "产品数量输入不合法！", false);
            return isSuccess;
        } else if (quantity.split("\\.").length > 1) {
            if (quantity.split("\\.")[1].length() > 2) {
                mView.showErrorToast("输入错误", "产品数量最多允许保留两位小数！", false);
                return isSuccess;
            }
        }
        double quantityNum;
        // A second dot gets past the text checks, since "1.2.3" has fraction "2", but parseDouble
        // then throws and the catch reports invalid input.
        try {
            quantityNum = Double.parseDouble(quantity);//如果转换错误，证明还有一些非法字符
            // Accepted range is 0.01 up to and including 99999.99.
            if (quantityNum < 0.01) {
                mView.showErrorToast("输入错误", "产品数量不能小于0.01！", false);
                return isSuccess;
            } else if (quantityNum > 99999.99) {
                mView.showErrorToast("输入错误", "产品数量不能大于99999.99！", false);
                return isSuccess;
            }
        } catch (NumberFormatException e) {
            mView.showErrorToast("输入错误", "产品数量输入不合法！", false);
            return isSuccess;
        }
        if (StringUtils.isNull(purity)) {
            mView.showErrorToast("输入错误", "请输入纯度要求！", false);
            return isSuccess;
        } else if (purity.startsWith(".")) {
            mView.showErrorToast("输入错误", "规格纯度不能为0,并且纯度不能大于100！", false);
            return isSuccess;
        } else if (purity.split("\\.").length > 1) {
            if (purity.split("\\.")[1].length() > 2) {
                mView.showErrorToast("输入错误", "规格纯度最多只能保留两位小数!",false);
                return isSuccess;
            }
        }
        double purityNum;
        try {
            purityNum = Double.parseDouble(purity);//如果转换错误，证明还有一些非法字符
            // Both ends are excluded: "0" and "100" are rejected, while "0.01" and "99.99" pass.
            if (purityNum <= 0 || purityNum >= 100) {
                mView.showErrorToast("输入错误", "纯度必须大于0且小于100！", false);
                return isSuccess;
            }
        } catch (NumberFormatException e) {
            mView.showErrorToast("输入错误", "纯度必须输入数字！", false);
            return isSuccess;
        }
        if (StringUtils.isNull(contacter)) {
            mView.showErrorToast("输入错误", "联系人不能为空！",false);
            return isSuccess;
        } else if (!contacter.matches("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$")) {
            mView.showErrorToast("输入错误", "联系人仅支持数字、英文字符、汉字输入、下划线！", false);
            return isSuccess;
        } else if (StringUtils.isNull(cellphone)) {
            mView.showErrorToast("输入错误", "请输入手机号！", false);
            return isSuccess;
        } else if (!StringUtils.isCellphone(cellphone)) {
            mView.showErrorToast("输入错误", "请输入正确的手机号！", false);
            return isSuccess;
        } else if (!StringUtils.isNull(email)) {
            if (!StringUtils.isNull(email) && !StringUtils.isEmail(email)) {
                mView.showErrorToast("输入错误", "邮箱格式不正确！" ,false);
                return isSuccess;
            } else if (email.length() > 30) {
                mView.showErrorToast("输入错误", "邮箱长度过长！", false);
                return isSuccess;
            }
        }
        isSuccess = true;
        return isSuccess;
    }

}
