package com.lorderel.mbapp.adapter;

import android.widget.TextView;

/**
 * Holds the one text view of a search history row, kept as its tag.
 */
class SearchHisResultListAdapter$ViewHolder {
	TextView textSearchCode;
}
