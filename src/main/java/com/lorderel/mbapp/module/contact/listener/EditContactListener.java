/*
 * Callbacks for editing a contact, shaped like the add listener: start, success and error.
 */
package com.lorderel.mbapp.module.contact.listener;

public interface EditContactListener {
    public void onStart();

    void onSuccess();

    void onError(Exception e, String msg);
}
