/*
 * Keeps one shared set of bottom tab bar views in parallel arrays of image, text and container
 * views. Matching arrays hold the view ids and the selected and unselected drawables. Every id and
 * drawable array lists its entries in the same tab order, so index i in each refers to the same
 * tab.
 */
package com.lorderel.mbapp.entity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;

/**
 * 
 * @Description 底部图标和底部文字
 */
public class BottomViewItem {
	public static  BottomViewItem instance;
	/**
	 * Must stay declared above the arrays, because field initializers run in order and moving it
	 * below would size them with 0. Changing it later does not resize arrays already made.
	 */
	public int viewNum  = 4 ;
	public ImageView[]  images = new ImageView[viewNum];
	public TextView[] 	texts  = new TextView[viewNum];
	
	public LinearLayout[] linears = new LinearLayout[viewNum];  //(4个Tab)
	public TextView msgalert;  //只有个码数
	public int  msgalert_id = R.id.tabbar_msgalert;  //个码数的id
	
	public int[] images_id = new int[]{R.id.tabbar_shopicon_index,R.id.tabbar_shopicon_category, R.id.tabbar_shopicon_message,R.id.tabbar_shopicon_person};  //图片的ID
	public int[] texts_id  = new int[]{R.id.tabbar_shopicon_index_textview,R.id.tabbar_shopicon_category_textview, R.id.tabbar_shopicon_message_textview, R.id.tabbar_shopicon_person_textview};  //文字ID
	public int[] linears_id= new int[]{R.id.tabbar_shopicon_index_rel, R.id.tabbar_shopicon_category_rel, R.id.tabbar_shopicon_message_rel, R.id.tabbar_shopicon_person_rel};  //Tab(4个Tab)
	
	public int[] images_selected  = new int[]{R.drawable.tabbar_index_selected,R.drawable.tabbar_category_selected, R.drawable.tabbar_message_selected, R.drawable.tabbar_person_selected};  //选中状态
	public int[] images_unselected= new int[]{R.drawable.tabbar_index_unselected, R.drawable.tabbar_category_unselected, R.drawable.tabbar_message_unselected,R.drawable.tabbar_person_unselected};  //未选中状态
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call;
	 * there is no locking.
	 */
	public static  BottomViewItem getInstance(){
		if(instance == null){
			instance = new BottomViewItem();
		}
		return instance;
	}

}
