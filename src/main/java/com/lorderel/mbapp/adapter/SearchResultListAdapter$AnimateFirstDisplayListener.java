package com.lorderel.mbapp.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fades an image in only the first time its URI is shown, so images on rows scrolled back into
 * view appear without animation.
 */
class SearchResultListAdapter$AnimateFirstDisplayListener extends
		SimpleImageLoadingListener {
	/**
	 * Static, so all instances share it. Entries are never removed, and contains scans the whole
	 * list.
	 */
	static final List<String> displayedImages = Collections
			.synchronizedList(new LinkedList<String>());

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A failed load records nothing, so a later successful load of the same URI still fades
		// in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
