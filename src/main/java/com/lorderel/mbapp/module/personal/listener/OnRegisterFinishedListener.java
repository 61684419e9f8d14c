package com.lorderel.mbapp.module.personal.listener;

/**
 * Callbacks for register on the server.
 */
public interface OnRegisterFinishedListener {
    void onServerError(String message);

    /**
     * RegisterPresenter treats client errors like server errors: it shows the error, then hides
     * progress.
     */
    void onClientError(String message);

    void onSuccess(String message);
}
