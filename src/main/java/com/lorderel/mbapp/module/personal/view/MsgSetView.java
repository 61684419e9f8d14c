package com.lorderel.mbapp.module.personal.view;

/**
 * Implemented by the screen that saves message settings, and driven by MsgSetPresenter.
 */
public interface MsgSetView {
    /**
     * Display an error message
     * @param error The error message.
     */
    void setCodeError(String error);

    /**
     * Called when saving the message settings has finished.
     */
    void setSuccess();

    /**
     * Shows the stored message settings; called again once getMsgSet has stored the server's.
     */
    void showMsgSet();
}
