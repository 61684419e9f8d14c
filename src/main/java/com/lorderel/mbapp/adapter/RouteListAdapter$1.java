package com.lorderel.mbapp.adapter;

import android.view.View;

/**
 * Shows or hides the reference text and its title together, and swaps the button arrow to match.
 */
class RouteListAdapter$1 implements View.OnClickListener {
	final RouteListAdapter adapter;
	final RouteListAdapter$ViewHolder holder;

	RouteListAdapter$1(RouteListAdapter adapter,
			RouteListAdapter$ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		int state = holder.textReference.getVisibility();
		// 8 is View.GONE and 0 is View.VISIBLE. Any other state counts as shown, so a click hides
		// it.
		if (state == View.GONE) {
			holder.textReference.setVisibility(View.VISIBLE);
			holder.titleReference.setVisibility(View.VISIBLE);

			holder.refBtn.setCompoundDrawables(adapter.drawableUp, null, null,
					null);
		} else {
			holder.textReference.setVisibility(View.GONE);
			holder.titleReference.setVisibility(View.GONE);
			holder.refBtn.setCompoundDrawables(adapter.drawableDown, null, null,
					null);
		}
	}
}
