/*
 * Fades in each image URI the first time it loads successfully, remembering displayed URIs so
 * later loads of the same URI appear without animation.
 */
package com.lorderel.mbapp.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	
	/**
	 * Static and synchronized, so every listener instance shares one set of seen URIs and
	 * image-loader callbacks can add to it from any thread. Entries are only added here.
	 */
	static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			
			if (firstDisplay) {
				// A 500 ms fade for the first display only; a repeat load of the same URI, such as
				// a cached image on scroll, skips it.
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
