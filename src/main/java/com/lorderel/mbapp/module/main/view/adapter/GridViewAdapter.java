/*
 * Adapts a list of strings to a grid in which each cell is a button showing one string. The list
 * comes only from the constructor, and getCount reports zero while it is null. getView reuses
 * cells by caching the button in a ViewHolder stored as the view's tag.
 */
package com.lorderel.mbapp.module.main.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.lorderel.mbapp.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter{
	
	private Activity mContext;
	private LayoutInflater mLayoutInflater;
	private List<String> hotLists;
	
	public GridViewAdapter(Activity context,List<String> lists){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        hotLists = lists;
    }

	@Override
	public int getCount() {
		if(hotLists!=null){
			return hotLists.size();
		}
		return 0;
	}
    
	@Override
	public Object getItem(int position) {
		return hotLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String hcm = hotLists.get(position);
		if(hcm != null){
			ViewHolder holder;
	        if (convertView != null) {
	            // A reused view was inflated by the branch below, so its tag is the holder stored
	            // there.
	            holder = (ViewHolder) convertView.getTag();
	        } else {
	        	// Inflates without a parent, and the button is looked up once and kept in the
	        	// holder.
	        	convertView = View.inflate(mContext, R.layout.item_grid_hot_category, null); 
	            holder = new ViewHolder();
	            holder.itemBtn = (Button)convertView.findViewById(R.id.itemBtn);
	            convertView.setTag(holder);
	        }
            // Text and click listener are set again on every call because a reused button still
            // holds the previous position's values.
            holder.itemBtn.setText(hcm);							
            holder.itemBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
		}
		return convertView;
	}
	
    static class ViewHolder {
        Button itemBtn;
    }
 
}
