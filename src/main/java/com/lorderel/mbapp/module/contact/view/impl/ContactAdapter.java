/*
 * Binds contact rows to a list and keeps the list in step with later changes. Row views show name,
 * phone, email and a checkbox. The checkbox is driven by the hosting activity's defaultCheckedPos,
 * which this adapter reads and also rewrites. Taps on the checkbox, delete and edit are passed to
 * the activity's presenter or to the edit screen. Tapping the row itself posts the contact over
 * EventBus and closes the screen. The remove, setData, setDefault and setEditDataChange methods
 * then update the local rows and redraw them.
 */
package com.lorderel.mbapp.module.contact.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.contact.EditSuccEvent;
import com.lorderel.mbapp.module.Event.contact.InflateDataEvent;
import com.lorderel.mbapp.module.adapter.common.CommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Holds the activity, not just a context, because it shares defaultCheckedPos and mPresenter with
 * it.
 */
class ContactAdapter extends CommonAdapter<ContactInfo> {
    final ContactListActivity activity;
    
    public ContactAdapter(ContactListActivity activity, List<ContactInfo> datas, Context context,
                   int layoutId) {
        super(datas, context, layoutId);
        this.activity = activity;
    }
    
    @Override
    public void convert(final ViewHolder holder, final int position) {
        // The top divider shows only on the first row and the bottom divider only on the last, so
        // a one-row list shows both.
        if (position == 0) {
            holder.getView(R.id.view_line1).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view_line1).setVisibility(View.GONE);
        }
        
        if (position == mData.size() - 1) {
            holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view_line2).setVisibility(View.GONE);
        }
        
        final ContactInfo info = mData.get(position);
        holder.setText(R.id.tv_name, info.getName());
        holder.setText(R.id.tv_phone, info.getMobile());
        holder.setText(R.id.tv_email, info.getEmail());
        CheckBox checkBox = holder.getView(R.id.cb);
        // The checked state comes from defaultCheckedPos, not from the row's is_default flag.
        if (activity.defaultCheckedPos == position) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        
        // notifyDataSetChanged rebinds every row, so a tapped box is reset from defaultCheckedPos
        // until setDefault changes that value.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (activity.defaultCheckedPos == position && !isChecked) {
                }
                notifyDataSetChanged();
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already default sends no request.
                if (activity.defaultCheckedPos != position) {
                    activity.mPresenter.setDefaultContact(info);
                }
            }
        });
        
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MobclickAgentEvents.actionEvent(activity.getContext(), "inquiryoffer", "remove");
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(mContext, R.style.MyDialogStyle);
                builder.setTitle("警告");
                builder.setMessage("您确定要删除此联系人吗？");
                // Only the confirm button asks the presenter to delete. The row leaves the list
                // when remove(id) is called.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        activity.mPresenter.deleteContact(info);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        
        holder.getView(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MobclickAgentEvents.actionEvent(activity.getContext(), "inquiryoffer", "edit");
                // Opens the editor with type 2, this row's fields and its position.
                // setEditDataChange later looks up mData by event.index, so that index must still
                // point at this row.
                Intent intent = new Intent(mContext, AddOrEditContactActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", info.getId());
                intent.putExtra("index", position);
                intent.putExtra("name", info.getName());
                intent.putExtra("phone", info.getMobile());
                intent.putExtra("email", info.getEmail());
                activity.startActivity(intent);
            }
        });
        
        holder.getView(R.id.ll_parent_container).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The array order is name, mobile, email. The cast below needs mContext to be an
                // Activity; ContactListActivity passes itself as the context.
                EventBus.getDefault().post(new InflateDataEvent(new String[] {info.getName(), info.getMobile(), info.getEmail()}));
                ((Activity) mContext).finish();
            }
        });
        
                
    }
    
    /**
     * Removing an entry shifts later rows down by one. For example, with the default at 3,
     * removing index 1 moves the default to 2. Removing the default row itself sets it to -1.
     */
    public void remove(String id) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId().equals(id)) {
                mData.remove(i);
                if (i < activity.defaultCheckedPos) {
                    activity.defaultCheckedPos--;
                } else if (i == activity.defaultCheckedPos) {
                    activity.defaultCheckedPos = -1;
                }
                // Passing false hides the list and shows the empty-state layout.
                if (mData.isEmpty()) {
                    activity.setNoDataView(false);
                }
                notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Shows the empty layout when no rows arrive, then takes defaultCheckedPos from the rows
     * flagged "1". If several are flagged, the last one's index wins.
     */
    @Override public void setData(List<ContactInfo> datas) {
        super.setData(datas);
        
        
        if (datas.size() < 1) {
            activity.setNoDataView(false);
        } else {
            activity.setNoDataView(true);
        }
        
        for (int i = 0; i < datas.size(); i++) {
            
            if (datas.get(i).getIs_default().equals("1")) {
                activity.defaultCheckedPos = i;
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Clears every "1" flag and flags the row whose id matches. For example, with rows A, B, C and
     * B as default, setDefault("C") leaves B at "0", C at "1" and defaultCheckedPos at 2.
     */
    public void setDefault(String id) {
        
        for (int i = 0; i < mData.size(); i++) {
            ContactInfo info = mData.get(i);
            
            if (info.getIs_default().equals("1")) {
                info.setIs_default("0");
            }
            
            if (id.equals(info.getId())) {
                info.setIs_default("1");
                activity.defaultCheckedPos = i;
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Updates the row in place, with args taken in the order name, mobile, email, instead of
     * reloading the list.
     */
    public void setEditDataChange(EditSuccEvent event) {
        
        ContactInfo info = mData.get(event.index);
        info.setName(event.args[0]);
        info.setMobile(event.args[1]);
        info.setEmail(event.args[2]);
        notifyDataSetChanged();
    }

    
}
