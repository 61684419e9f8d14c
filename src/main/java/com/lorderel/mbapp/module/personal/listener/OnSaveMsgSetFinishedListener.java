package com.lorderel.mbapp.module.personal.listener;

/**
 * Callbacks for saving message settings on the server.
 */
public interface OnSaveMsgSetFinishedListener {
    void onServerError(String message);

    /**
     * Takes no message, unlike the success callbacks of the other listeners.
     */
    void onSuccess();

    /**
     * The settings fetched from the server are stored.
     */
    void onMsgSetLoaded();
}
