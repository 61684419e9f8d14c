/*
 * Caches the views of one collected-product row, stored on the row with setTag.
 */
package com.lorderel.mbapp.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class CollectCommoditySortViewHolder {
		public ImageView msgIcon;// 图片
		public TextView tvTitle;// 标题
		public TextView tvCAS;// CAS
		public TextView tvLetter;
		public CheckBox cbItem;
	}
