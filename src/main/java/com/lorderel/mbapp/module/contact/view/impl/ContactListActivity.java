/*
 * Screen listing the user's contacts. init builds the adapter and a presenter, then asks the
 * presenter for the list. The ContactListView callbacks route presenter results into
 * ContactAdapter. EventBus events either patch an edited row in place or reload everything.
 */
package com.lorderel.mbapp.module.contact.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.contact.EditSuccEvent;
import com.lorderel.mbapp.module.Event.contact.RefreshEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.contact.presenter.ContactListPresenter;
import com.lorderel.mbapp.module.contact.presenter.impl.ContactListPresenterImpl;
import com.lorderel.mbapp.module.contact.view.ContactListView;

import java.util.ArrayList;
import java.util.List;

public class ContactListActivity extends BaseActivity implements ContactListView {
    /**
     * Filled in by the generated ViewBinder, so it is null until binding has run.
     */
    @Bind(R.id.listview) ListView mListview;
    ContactAdapter adapter;
    List<ContactInfo> datas;
    ContactListPresenter mPresenter;
    /**
     * -1 means no row is checked. ContactAdapter reads it when binding rows and updates it on
     * load, delete and default changes.
     */
    int defaultCheckedPos = -1;
    /**
     * Defaults to 1 and is only forwarded to the add screen.
     */
    private int ischina = 1;
    
    @Override
    public int setContentId() {
        return R.layout.activity_contact_list;
    }
    
    @OnClick(R.id.btn_add_contact) public void addContactClick(View view) {
        // Blocks adding once datas holds five or more entries. Otherwise it opens the editor with
        // type 1 and the ischina flag.
        if (datas.size() >= 5) {
            showErrorToast("操作错误", "最多可创建5条联系人信息！", false);
        } else {
            MobclickAgentEvents.actionEvent(getContext(), "inquiryoffer", "add");
            Intent intent = new Intent(ContactListActivity.this, AddOrEditContactActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("ischina", this.ischina);
            startActivity(intent);
        }
    }
    
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        this.ischina = getIntent().getIntExtra("ischina", 1);
        datas = new ArrayList<>();
        // The adapter must exist before getContactList runs, because every presenter callback here
        // goes straight to adapter.
        adapter = new ContactAdapter(this, datas, this, R.layout.item_contact);
        mListview.setAdapter(adapter);
        mPresenter = new ContactListPresenterImpl(this);
        mPresenter.getContactList();
    }
    
    @Override public void refreshDelView(String id) {
        adapter.remove(id);
    }
    
    
    @Override
    public void setContactData(List<ContactInfo> datas) {
            adapter.setData(datas);
    }
    
    /**
     * true shows the list and hides ll_no_info; false does the reverse.
     */
    @Override
    public void setNoDataView(boolean noData) {
        if (noData) {
            setVisible(R.id.listview, true);
            setVisible(R.id.ll_no_info, false);
        } else {
            setVisible(R.id.listview, false);
            setVisible(R.id.ll_no_info, true);
        }
        
    }
    
    @Override public void setDefault(String id) {
        adapter.setDefault(id);
    }
    
    @Override public void setDefaultFail() {
                
    }
    
    /**
     * EventBus delivers onEventMainThread handlers on the main thread, matched by event type.
     */
    public void onEventMainThread(EditSuccEvent event) {
        adapter.setEditDataChange(event);
    }
    
    
    /**
     * Reloads the whole list, which resets defaultCheckedPos through setData.
     */
    public void onEventMainThread(RefreshEvent event) {
        mPresenter.getContactList();
    }
    
    
    
}
