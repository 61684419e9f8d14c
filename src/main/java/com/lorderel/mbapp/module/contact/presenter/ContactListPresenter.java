/*
 * Actions for the list screen: load the contacts, and set a given ContactInfo as default or delete
 * it.
 */
package com.lorderel.mbapp.module.contact.presenter;

import com.lorderel.mbapp.entity.ContactInfo;

public interface ContactListPresenter {
    void getContactList();

    void setDefaultContact(ContactInfo info);

    void deleteContact(ContactInfo info);
}
