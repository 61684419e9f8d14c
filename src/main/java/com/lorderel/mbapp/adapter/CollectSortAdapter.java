/*
 * Feeds a collection list from the list set through updateListView, which also resets the
 * selection before redrawing. Each row shows the name, CAS number and image of one CollectModel,
 * and the first row of each sort letter also shows that letter as a header, found by comparing the
 * row's position with the first position that has the same first char. Checkbox state lives in the
 * static isSelected map, keyed by position, so it survives view recycling and is shared by every
 * instance of this adapter.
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
import com.lorderel.mbapp.bean.CollectModel;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists collected molecules under header letters, with checkboxes shown in edit mode. The
 * collection ids of checked rows build up in listStr; every checkbox click sends message 515.
 */
public class CollectSortAdapter extends BaseAdapter implements SectionIndexer {
	private List<CollectModel> collectLists;
	private Context mContext;
	public Handler mHandler;
	/**
	 * getView reads this, so a change shows only after the list is redrawn.
	 */
	public boolean mEdit = false;
	/**
	 * Collection ids as strings; a click adds or removes the row's id, and init empties the list.
	 */
	public ArrayList<String> listStr = new ArrayList<String>();
	private DisplayImageOptions options;

	/**
	 * Selection state by list position, refilled with false by init.
	 */
	public static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public CollectSortAdapter(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
		// Rows show a stub while loading, another image for an empty URI and another on failure,
		// and images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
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

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectCommoditySortViewHolder viewHolder;
		final CollectModel model = collectLists.get(position);
		if (convertView == null) {
			viewHolder = new CollectCommoditySortViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_cm, null);
			viewHolder.msgIcon = (ImageView) convertView.findViewById(R.id.picture_view);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tvCAS = (TextView) convertView.findViewById(R.id.tv_cas);
			viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.cbItem = (CheckBox) convertView.findViewById(R.id.cb_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectCommoditySortViewHolder) convertView.getTag();
		}
		// 该分类首字母第一次出现时显示字母标题
		if (position == getPositionForSection(getSectionForPosition(position))) {
			// E.g. with sort letters A, A, B, rows 0 and 2 show a header and row 1 does not.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		viewHolder.tvTitle.setText(StringUtils.retvalProductName(model.getName_cn(), model.getMol_name()));
		viewHolder.tvCAS.setText(model.getCas_no());
		// The listener is cleared first so setChecked on a recycled row does not write the old
		// row's state.
		viewHolder.cbItem.setOnCheckedChangeListener(null);
		// A position missing from the map reads as unchecked.
		viewHolder.cbItem.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		viewHolder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Captures this row's position, not the position the recycled view held before.
				isSelected.put(position, isChecked);
			}
		});
		// CompoundButton toggles before calling onClick, so isSelected already holds the new state.
		viewHolder.cbItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isSelected.get(position)) {
					listStr.add(model.getId() + "");
				} else {
					listStr.remove(model.getId() + "");
				}
				// The handler is told after every click, whether the row was checked or unchecked.
				mHandler.sendEmptyMessage(MbAppConfig.SELECT_COLLECT_EVENT);
			}
		});
		viewHolder.cbItem.setVisibility(mEdit ? View.VISIBLE : View.GONE);

		ImageLoader.getInstance().displayImage(model.getMol_img(), viewHolder.msgIcon, options);
		return convertView;
	}

	// 初始化时，默认全部设置为未选
	public void init() {
		// A new map replaces the old one, so the static field now refers to this list's positions;
		// every position starts as false, and with no list the map stays empty.
		isSelected = new HashMap<Integer, Boolean>();
		listStr.clear();
		if (collectLists != null) {
			for (int i = 0; i < collectLists.size(); i++) {
				isSelected.put(i, false);
			}
		}
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the first char of the sort letters as an int, e.g. 'B' gives 66.
		return collectLists.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有则返回-1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Scans from the top, so the first matching row is the one returned.
			char firstChar = collectLists.get(i).getSortLetters().toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	public Object[] getSections() {
		// No section array is provided; only the two position lookups are implemented.
		return null;
	}

	public void updateListView(List<CollectModel> list) {
		// The list is stored as given; init has to run before the redraw so that getView reads a
		// reset map.
		collectLists = list;
		init();
		notifyDataSetChanged();
	}
}
