/*
 * Declares the contact operations the presenters call. Each takes the sn string that is sent with
 * every request, and reports back asynchronously through the listener passed in instead of
 * returning a value.
 */
package com.lorderel.mbapp.module.contact.biz;

import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.contact.listener.AddContactListener;
import com.lorderel.mbapp.module.contact.listener.EditContactListener;
import com.lorderel.mbapp.module.contact.listener.OnDelteContactListener;

import java.util.List;

public interface ContactBiz {
    void getContactList(String sn, OnGetDataListListener<List<ContactInfo>> onGetDataListListener);

    /**
     * newContact holds the name, mobile and email at indexes 0, 1 and 2, which is the order the
     * implementation reads them in.
     */
    void addContact(String sn, String[] newContact, AddContactListener addContactListener);

    void editContact(String sn, String id, String[] updateContact, EditContactListener editContactListener);

    void setDefaltContact(String sn, String id, OnGetDataListListener<String> onGetDataListListener);

    void deleteContact(String sn, String id, OnDelteContactListener onDeleteContactListener);
}
