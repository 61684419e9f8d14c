/*
 * Full-screen pager of product images passed in as the "imageList" extra. onCreate builds one page
 * per image, loads each through the image loader with placeholder and failure drawables, attaches
 * pinch-zoom once a bitmap arrives, and adds one dot per page. The page-change listener then moves
 * the highlighted dot. Tapping an image closes the screen, and onResume and onPause report the
 * page to analytics.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.ComProductImage;
import com.lorderel.mbapp.view.HackyViewPager;
import com.lorderel.mbapp.view.photoview.PhotoViewAttacher;
import com.lorderel.mbapp.view.photoview.PhotoViewAttacher.OnViewTapListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BigPictureActivity extends Activity{

	private HackyViewPager viewPager;

	private ImageView imageView;
	private ViewGroup group;
	ImageView[] imageViews;
	ArrayList<View> pageViews;
	private LayoutInflater inflater;
	private final String mPageName = "BigPictureActivity";
	private List<ComProductImage> image_list;
	private Context mContext;
	PhotoViewAttacher attacher;

	private DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.need_view_page);
		mContext = this;
		Intent intent =this.getIntent();
		inflater = getLayoutInflater();
		// A large placeholder shows while loading, another for an empty URI, and a failure image
		// on error. Results are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.zwtp_big)
				.showImageForEmptyUri(R.drawable.zwtp)
				.showImageOnFail(R.drawable.image_fail)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)

				.build();
		// This is an unchecked cast of the serialized extra. A missing extra gives null, which the
		// check below treats like an empty list.
		image_list = (List<ComProductImage>) intent.getSerializableExtra("imageList");
		pageViews = new ArrayList<View>();
		group = (ViewGroup) this.findViewById(R.id.imageCount_middle);
		viewPager = (HackyViewPager) this.findViewById(R.id.viewpager);

		// With no images nothing is built and no adapter is set, so the pager and the dot row stay
		// empty.
		if (image_list ==null||image_list.size()<=0){
		}else {

			for (int i = 0; i <image_list.size(); i++) {
				View view = inflater.inflate(R.layout.layout_big_picture_view_pager, null);
				final ImageView mImageView = (ImageView) view.findViewById(R.id.tv_big_pic);
				// Clicks on the image finish the activity. Once zoom is attached, its tap listener
				// does the same.
				mImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				ImageLoader.getInstance().displayImage(image_list.get(i).getL_path(),mImageView, options, new SimpleImageLoadingListener() {
							// Each image gets its own listener and therefore its own list, so the
							// fade-in runs only the first time this listener completes for its
							// URI.
							final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								if (loadedImage != null) {
									ImageView imageView = (ImageView) view;
									boolean firstDisplay = !displayedImages.contains(imageUri);
									if (firstDisplay) {
										FadeInBitmapDisplayer.animate(imageView, 500);
										displayedImages.add(imageUri);
									}
									// The attacher adds zoom and pan to the loaded view. The field
									// keeps only the most recently loaded one.
									attacher=new PhotoViewAttacher((ImageView)view);
									attacher.setOnViewTapListener(new OnViewTapListener() {
										@Override
										public void onViewTap(View view, float v, float v1) {
											finish();
										}
									});
								}
							}
						});
				pageViews.add(view);
			}
			imageViews = new ImageView[pageViews.size()];

			// Sizes and margins are in pixels: 16x16 dots with 6 on each side, using one params
			// object shared by all dots.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
			params.setMargins(6,0,6,0);
			for (int i = 0; i < pageViews.size(); i++) {
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(params);
				imageViews[i] = imageView;
				// Page 0 is shown first, so its dot starts highlighted.
				if (i == 0) {
					imageViews[i].setBackgroundResource(R.drawable.ic_yello_yuan);
				} else {
					imageViews[i]
							.setBackgroundResource(R.drawable.ic_white_yuan);
				}

				group.addView(imageViews[i]);
			}
			viewPager.setAdapter(new GuidePageAdapter());
			viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		}

	}
	/**
	 * Ends the analytics page and session started in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}
	/**
	 * Serves the prebuilt views from pageViews. instantiateItem adds the view for a position and
	 * returns it as its key, and destroyItem removes it again. The views themselves stay in the
	 * list for reuse.
	 */
	class GuidePageAdapter extends PagerAdapter {


		// 销毁position位置的界面
		@Override
		public void destroyItem(View container, int position,
								Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}


		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		// 初始化position位置的界面
		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(pageViews.get(position));

			return pageViews.get(position);
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// This identity check works because instantiateItem returns the page view itself as
			// the key.
			return (arg0 == arg1);
		}


		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// No pager state is kept across recreation.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Sets the selected dot yellow and every other dot white. With three pages and page 1
			// selected, dots 0 and 2 turn white and dot 1 turns yellow.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0]
						.setBackgroundResource(R.drawable.ic_yello_yuan);
				if (arg0 != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.ic_white_yuan);
				}
			}
		}

	}


}
