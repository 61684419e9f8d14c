/*
 * Callbacks through which the contact list screen receives results: a new default contact, a
 * failed default change, a deleted id, loaded contacts, and whether to show the empty state.
 */
package com.lorderel.mbapp.module.contact.view;

import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.List;

public interface ContactListView extends BaseView {
    void setDefault(String id);
    
    void setDefaultFail();
    
    void refreshDelView(String id);
    
    void setContactData(List<ContactInfo> datas);
    
    void setNoDataView(boolean noData);
}
