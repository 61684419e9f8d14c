/*
 * Caches the four views of a collect-list row between binds in CollectListAdapter.
 */
package com.lorderel.mbapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectListViewHolder {
	ImageView msgIcon;
	TextView textTitle;
	TextView textProductCAS;
	TextView textFllowTime;
}
