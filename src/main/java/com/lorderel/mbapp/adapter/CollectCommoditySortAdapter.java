/*
 * Lists collected products grouped by first sort letter, with optional checkboxes for edit mode.
 * updateListView stores the list, resets selection through init and refreshes. getView shows the
 * letter header only on the first row of each letter, binds the checkbox to the static isSelected
 * map by position, and on each click adds or removes the product id in listStr. It then sends
 * SELECT_COLLECT_EVENT to the handler. Images load through ImageLoader with the shared fade-in
 * listener.
 */
package com.lorderel.mbapp.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.CollectCommodityModel;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectCommoditySortAdapter extends BaseAdapter implements SectionIndexer {
	private List<CollectCommodityModel> collectLists;
	private Context mContext;
	public Handler mHandler;
	/**
	 * When false, getView hides every row's checkbox; the change shows only after the list is
	 * redrawn.
	 */
	public Boolean mEdit = false;
	/**
	 * Product ids of checked rows, as strings, kept in click order; init empties it.
	 */
	public ArrayList<String> listStr = new ArrayList<String>();

	public CollectCommoditySortAdapter(Context context,Handler handler) {
		mContext = context;
		mHandler = handler;
		
		// Shows placeholder drawables while loading, for an empty URI and on failure, and caches
		// decoded images in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_loading)
		.showImageForEmptyUri(R.drawable.image_empty)
		.showImageOnFail(R.drawable.image_fail)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
	}

	public int getCount() {
		return collectLists != null ? collectLists.size() : 0;
	}

	public Object getItem(int position) {
		return collectLists.get(position);
	}
	
	// 动态加载图片
	private DisplayImageOptions options;

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectCommoditySortViewHolder viewHolder;
		final CollectCommodityModel model = collectLists.get(position);
		if (convertView == null) {
			viewHolder = new CollectCommoditySortViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_cm, null);
			viewHolder.msgIcon = (ImageView) convertView.findViewById(R.id.picture_view);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tvCAS = (TextView) convertView.findViewById(R.id.tv_cas);
			viewHolder.tvLetter = (TextView) convertView
					.findViewById(R.id.catalog);
			viewHolder.cbItem = (CheckBox) convertView.findViewById(R.id.cb_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectCommoditySortViewHolder) convertView.getTag();
		}
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		viewHolder.tvTitle.setText(StringUtils.retvalProductName(model.getName(), null));
		viewHolder.tvCAS.setText(collectLists.get(position).getPrice());
		// Cleared before setChecked so that rebinding a recycled view does not write the new
		// position's state through the old row's listener.
		viewHolder.cbItem.setOnCheckedChangeListener(null);
		// Unboxes the map entry, so init must already have an entry for every position.
		viewHolder.cbItem.setChecked(isSelected.get(position));
		viewHolder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
            	isSelected.put(position, isChecked); 
			} 
		}); 
		
		// CompoundButton toggles its state, firing onCheckedChanged and updating isSelected,
		// before the click listener runs, so this reads the new state.
		viewHolder.cbItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(isSelected.get(position)){
					listStr.add(model.getProduct_id()+"");
				}else{
					listStr.remove(model.getProduct_id()+"");
				}
				// The handler is told after every checkbox tap, whether it added or removed an id.
				mHandler.sendEmptyMessage(MbAppConfig.SELECT_COLLECT_EVENT);
			}
		});
		
		if(!mEdit){
			viewHolder.cbItem.setVisibility(View.GONE); 
		}else{
			viewHolder.cbItem.setVisibility(View.VISIBLE); 
		}
	
		ImageLoader.getInstance().displayImage(model.getImage(), viewHolder.msgIcon, options, animateFirstListener);

		return convertView;

	}
	
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	 
	/**
	 * Static, so it is shared by all adapter instances; keys are list positions, not product ids,
	 * and init replaces the whole map.
	 */
	public static HashMap<Integer, Boolean> isSelected;	 
	// 初始化时，默认全部设置为未选
	public void init() {
		// Resets every position to unchecked and empties listStr, so selections never survive a
		// data update.
		isSelected = new HashMap<Integer, Boolean>();
		listStr.clear();
		if(collectLists != null){
			for(int i = 0;i< collectLists.size(); i++){
				isSelected.put(i, false);
			}
		}
	}
	
	/**
	 * 
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Requires a non-empty sort string for each item, or charAt(0) throws.
		return collectLists.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// A linear scan from the top returns the first matching row, after upper-casing its first
		// letter.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = collectLists.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 means no row starts with that section, so no header position matches.
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String getAlpha(String str) {
		// Trims, takes the first character and upper-cases it: "bolt" gives "B" and "3m" gives
		// "#". A blank string makes substring throw StringIndexOutOfBoundsException.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	public Object[] getSections() {
		// No section array is supplied; only the position and section mapping methods are
		// implemented.
		return null;
	}

	public void updateListView(List<CollectCommodityModel> list) {
		collectLists = list;
		// init runs before notifyDataSetChanged so the selection entries exist when getView
		// rebinds the rows.
		init();
		notifyDataSetChanged();
	}
	
}
