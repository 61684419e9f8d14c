package com.lorderel.mbapp.module.personal.listener;

/**
 * Callbacks for login on the server.
 */
public interface OnLoginFinishedListener {
    void onUsernameError(String message);
    void onPasswordError(String message);
    void onServerError(String message);
    /**
     * Takes no message, because LoginPresenter only navigates home on success.
     */
    void onSuccess();
}
