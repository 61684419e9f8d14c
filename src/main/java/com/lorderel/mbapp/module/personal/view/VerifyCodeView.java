package com.lorderel.mbapp.module.personal.view;

public interface VerifyCodeView {
    /**
     * Display an error message
     * @param error The error message.
     */
    void setCodeError(String error);

    /**
     * Start the verify code timer.
     */
    void setStartTime();
    /**
     * Shown for server failures; setCodeError covers client errors.
     */
    void setServerError(String error);
}
