package com.lorderel.mbapp.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.view.NoScrollGridView;

/**
 * Views of one route row, looked up once when the row is inflated and kept as its tag.
 */
class RouteListAdapter$ViewHolder {
	TextView titleIndex;

	TextView textCondition;

	TextView textUnit;

	NoScrollGridView mComplexGridView;

	RelativeLayout relContent;

	TextView titleReference;

	Button refBtn;

	TextView textReference;
}
