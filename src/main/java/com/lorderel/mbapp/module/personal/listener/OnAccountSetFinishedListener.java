package com.lorderel.mbapp.module.personal.listener;

/**
 * Callbacks for account set on the server.
 */
public interface OnAccountSetFinishedListener {
    /**
     * Called when the server fails the request; AccountPresenter handles it the same way as a
     * client error.
     */
    void onServerError(String message);

    /**
     * Reports a problem with the request itself rather than a server failure.
     */
    void onClientError(String message);

    void onSuccess(String message);
}
