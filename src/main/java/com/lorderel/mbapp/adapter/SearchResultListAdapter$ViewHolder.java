package com.lorderel.mbapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one search result row, found once and kept as its tag.
 */
class SearchResultListAdapter$ViewHolder {
	ImageView msgIcon;

	TextView textTitle;

	TextView textProductCAS;

	TextView textProductMolecularf;

	TextView textSupplierCount;
}
