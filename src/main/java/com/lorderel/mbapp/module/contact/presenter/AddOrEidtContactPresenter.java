/*
 * Form actions for the add/edit screen; each array holds the name, mobile and email.
 */
package com.lorderel.mbapp.module.contact.presenter;

public interface AddOrEidtContactPresenter {

    void EditContact(String id, int position, String[] updateContact);

    void addContact(String[] newContact);
}
