/*
 * Callbacks for adding a contact; onError receives either an exception or a server message.
 */
package com.lorderel.mbapp.module.contact.listener;

public interface AddContactListener {
    void onStart();

    void onSuccess();

    void onError(Exception e, String msg);
}
