/*
 * Callbacks for deleting a contact; success arrives as onFinish, and errors as an exception or a
 * message.
 */
package com.lorderel.mbapp.module.contact.listener;

public interface OnDelteContactListener {
    void onStart();

    void onFinish();

    void onError(Exception e, String msg);
}
