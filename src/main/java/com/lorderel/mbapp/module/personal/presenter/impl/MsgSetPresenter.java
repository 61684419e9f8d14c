/*
 * Connects the message settings screen to MsgSetBiz. getMsgSet and saveMsgSet each pass this
 * presenter as the listener. When fetched settings are reported as stored, the view is asked to
 * show them; a finished save calls setSuccess, and server errors reach the view as a code error.
 */
package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.module.personal.biz.IMsgSetBiz;
import com.lorderel.mbapp.module.personal.biz.impl.MsgSetBiz;
import com.lorderel.mbapp.module.personal.listener.OnSaveMsgSetFinishedListener;
import com.lorderel.mbapp.module.personal.presenter.IMsgSetPresenter;
import com.lorderel.mbapp.module.personal.view.MsgSetView;

public class MsgSetPresenter implements OnSaveMsgSetFinishedListener, IMsgSetPresenter {
    private MsgSetView msgSetView;
    private IMsgSetBiz msgSetBiz;

    public MsgSetPresenter(MsgSetView msgSetView, Context context) {
        this.msgSetView = msgSetView;
        msgSetBiz = new MsgSetBiz(context);
    }

    @Override
    public void onServerError(String message) {
        // Server errors use setCodeError, the only error method that MsgSetView has.
        msgSetView.setCodeError(message);
    }

    @Override
    public void onSuccess() {
        msgSetView.setSuccess();
    }

    @Override
    public void onMsgSetLoaded() {
        msgSetView.showMsgSet();
    }

    @Override
    public void saveMsgSet(MsgSetInfo msgSetInfo) {
        // No progress indicator is shown for saving or loading.
        msgSetBiz.saveMsgSet(msgSetInfo, this);
    }

    @Override
    public void getMsgSet() {
        msgSetBiz.getMsgSet(this);
    }
}
