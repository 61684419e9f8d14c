/*
 * Lets the user pick a purchase quantity for one product, keeps it between the minimum pack and
 * the stock, and shows the price tier that quantity reaches. onCreate reads the product id, icon
 * URL, minPack, stock, stock unit and price list from the launching intent. It then runs
 * initLayout, initClickListener and initValue in that order, because each step uses views or
 * values set by the one before. The plus and minus buttons, and leaving the quantity field, all go
 * through changeValue, which clamps the quantity and recomputes the price. Submit either returns
 * buy_num to the caller or, when not logged in, opens LoginActivity carrying the order data.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.PriceComProduct;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ComProductSelectActivity  extends Activity implements OnClickListener {
	private Context mContext;
	EditText shopnum;
	private Button mAddBtn;
	private Button mSubBtn;
	private Button mSubmitBtn;
	private Button mCancleBtn;
	private String product_id;
	private double minPack;
	private String imageIcon;
	/**
	 * Price tiers from the "priceList" extra. initValue and changeValue read index 0, so the list
	 * must hold at least one entry.
	 */
	private List<PriceComProduct> price_list;
	private String stock;
	private double stockNum;
	private String stockUnit;
	/**
	 * The tier shown now. changeValue replaces it, and initValue sets it to the first entry.
	 */
	private PriceComProduct curPrice;
	private TextView priceTitle;
	private TextView stockTitle;
	private TextView selectTitle;
	/**
	 * Format templates loaded from string resources in onCreate and filled in with String.format.
	 */
	private String priceStr;
	private String stockStr;
	private String selectStr;
	/**
	 * Used for prices: groups thousands and keeps up to two decimals, so 1234.5 is shown as
	 * "1,234.5".
	 */
	private DecimalFormat df = new DecimalFormat("#,###.##");
	/**
	 * Used for quantities: no grouping and at most two decimals, so 10.0 is shown as "10" and 12.5
	 * as "12.5".
	 */
	private DecimalFormat dfn = new DecimalFormat("##.##");
	
	
	private ImageView msgIcon;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. The static
	 * synchronized list is shared by every instance, so later displays of the same URI appear at
	 * once.
	 */
	static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
	/**
	 * Page name sent to the analytics agent at page start and page end.
	 */
	private final String mPageName = "ComProductSelectActivity";
	
	/**
	 * Reads the quantity field, clamps it and picks the tier. Values at or below minPack become
	 * minPack and use the first entry; values at or above stockNum become stockNum. A tier is
	 * taken when its start_pack_num is at or below the quantity, and the last such entry in list
	 * order wins. Example: minPack 10, stock 500, starts 10/100/300, input "1,250" gives 500 and
	 * the 300 tier. In the middle branch curPrice is not reset, so if no start matches it keeps
	 * its old value. A start_pack_num that is not an integer, or an unparsable price, ends in the
	 * toast.
	 */
	final void changeValue(){
		if(price_list !=null){
			String data = shopnum.getText().toString();
			// Empty or "null" text counts as 0, which is then clamped up to minPack.
			if(data == null || "".equals(data.trim())|| "null".equals(data.trim())){
				data = "0";
			}
			try{
				// Commas are removed so typed grouped input like "1,200" parses as 1200.
				double num = Double.parseDouble(data.replace(",", ""));
				if(num <= minPack){
					num = minPack;
					curPrice = price_list.get(0);
				}else if(num >= stockNum){
					num = stockNum;
					curPrice = price_list.get(0);
					for(int i=0;i<price_list.size();i++){
						if(num >=  Integer.parseInt(price_list.get(i).getStart_pack_num())){
							curPrice=price_list.get(i);
						}
					}
				}else{
					for(int i=0;i<price_list.size();i++){
						if(num >=  Integer.parseInt(price_list.get(i).getStart_pack_num())){
							curPrice=price_list.get(i);
						}
					}
				}
				shopnum.setText(dfn.format(num));
				priceTitle.setText(String.format(priceStr,df.format(Double.parseDouble(curPrice.getPrice_rmb()))));
				selectTitle.setText(String.format(selectStr,dfn.format(num),curPrice.getPack_unit(),df.format(Double.parseDouble(curPrice.getPrice_rmb()))));
			}catch(Exception e){
				Toast.makeText(this, R.string.buy_num_error, Toast.LENGTH_SHORT).show();
			}
			
			
		}
	}
	
	
	/**
	 * Losing focus on the quantity field runs changeValue, so typed values are clamped just like
	 * button presses.
	 */
	private void initClickListener() {
		mCancleBtn.setOnClickListener(this);
		mSubBtn.setOnClickListener(this);
		mAddBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		shopnum.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					changeValue();
				} 
			}
		});
		shopnum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				shopnum.setCursorVisible(true);
			}
		});
		
	}
	
	

	private void initLayout() {
		mCancleBtn = (Button) findViewById(R.id.btn_cancle);
		mSubBtn = (Button) findViewById(R.id.btn_sub);
		mAddBtn = (Button) findViewById(R.id.btn_add);
		mSubmitBtn = (Button) findViewById(R.id.btn_submit);
		shopnum = (EditText) findViewById(R.id.shopnum);
		priceTitle =(TextView) findViewById(R.id.tv_price);
		stockTitle =(TextView) findViewById(R.id.tv_stock);
		selectTitle =(TextView) findViewById(R.id.selected);
		msgIcon =(ImageView) findViewById(R.id.compro_icon);
	}
	
	/**
	 * Shows minPack as the starting quantity with the first tier. The cursor goes to the end and
	 * focus is cleared, so the first focus loss comes only after the user taps the field.
	 */
	private void initValue() {
		curPrice = price_list.get(0);
		shopnum.setText(dfn.format(minPack));
		priceTitle.setText(String.format(priceStr,df.format(Double.parseDouble(curPrice.getPrice_rmb()))));
		stockTitle.setText(String.format(stockStr,dfn.format(stockNum),stockUnit));
		selectTitle.setText(String.format(selectStr,dfn.format(minPack),curPrice.getPack_unit(),df.format(Double.parseDouble(curPrice.getPrice_rmb()))));
		ImageLoader.getInstance().displayImage(imageIcon, msgIcon, options,animateFirstListener);
		shopnum.setSelection(shopnum.getText().length());
		shopnum.clearFocus();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Adds 1 unless the value is already at or above stock. changeValue then clamps again, so
		// with stock 500 an input of 499.5 becomes 500.5 and is cut back to 500.
		case R.id.btn_add:
			String addData = shopnum.getText().toString();
			if(addData == null || "".equals(addData.trim())|| "null".equals(addData.trim())){
				addData = "0";
			}
			try{
				double num = Double.parseDouble(addData.replace(",", ""));
				if(num >= stockNum){
					shopnum.setText(dfn.format(stockNum));
				}else{
					shopnum.setText(dfn.format(num + 1));
				}
			}catch(Exception e){
				Toast.makeText(mContext, R.string.buy_num_error, Toast.LENGTH_SHORT).show();
			}
			changeValue();
			
			break;
		// Subtracts 1 unless the value is at or below minPack. changeValue clamps results that
		// fall below minPack, so with minPack 10 an input of 10.5 becomes 9.5 and then 10.
		case R.id.btn_sub:
			String subData = shopnum.getText().toString();
			if(subData == null || "".equals(subData.trim())|| "null".equals(subData.trim())){
				subData = "0";
			}
			try{
				double num = Double.parseDouble(subData.replace(",", ""));
				if(num <= minPack){
					shopnum.setText(dfn.format(minPack));
				}else{
					shopnum.setText(dfn.format(num -1));
				}
				
			}catch(Exception e){
				Toast.makeText(mContext, R.string.buy_num_error, Toast.LENGTH_SHORT).show();
			}
			changeValue();
			break;
		case R.id.btn_submit:
			String data = shopnum.getText().toString();
			
			if(data == null || "".equals(data.trim())|| "null".equals(data.trim())){
				data = "0";
			}
			
			try{
				data = data.replace(",", "");
				double num =Double.parseDouble(data);
				// An out-of-range quantity is corrected on screen and the submit stops. The user
				// has to press submit again with the corrected value.
				if(num < minPack || num > stockNum){
					changeValue();
					Toast.makeText(mContext, R.string.buy_num_error, Toast.LENGTH_SHORT).show();
					break;
				}
			}catch(Exception e){
				Toast.makeText(mContext, R.string.buy_num_error, Toast.LENGTH_SHORT).show();
				break;
			}
			
			// The login flag "1" means logged in. The chosen quantity goes back to the launching
			// activity under "buy_num" with result code 0.
			if("1".equals(PreferencesUtils.getLogin(mContext))){
				Intent intent = this.getIntent();
				Bundle results = new Bundle();
				results.putDouble("buy_num",Double.parseDouble(data));
				intent.putExtras(results);
				this.setResult(0,intent);
				this.finish();
				
			}else{
				// Otherwise LoginActivity receives the product id, quantity and "next" =
				// "ordersubmit", and this screen closes.
				Intent intent = new Intent();
		        intent.setClass(mContext, LoginActivity.class);
		        intent.putExtra("product_id",product_id);
		        intent.putExtra("buy_num",Double.parseDouble(data));
		        intent.putExtra("next","ordersubmit");
		        
		        
		        mContext.startActivity(intent);
		        this.finish();
			}
			
			break;
		case R.id.btn_cancle:
			this.finish();
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compro_select);
		mContext = this;
		priceStr = mContext.getString(R.string.price_num);
		stockStr = mContext.getString(R.string.stock_sku);
		selectStr = mContext.getString(R.string.selected);
		Intent intent = this.getIntent();
		product_id = intent.getStringExtra("product_id");
		imageIcon = intent.getStringExtra("imageIcon");
		minPack = intent.getDoubleExtra("minPack", 0);
		
		stock = intent.getStringExtra("stock");
		stockUnit = intent.getStringExtra("stockUnit");
		// The "stock" extra must be a numeric string, or parsing fails here before any view is set
		// up.
		stockNum = Double.parseDouble(stock);
		price_list = (List<PriceComProduct>) intent.getSerializableExtra("priceList");
		
		/* test */
		System.out.println("stock=" + stock);
		System.out.println("stockUnit=" + stockUnit);
		
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)					
		.build();
		
		initLayout();
		initClickListener();
		initValue();
	}
	
	
	@Override
	protected void onDestroy() {
		 super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Consumes every touch that reaches the activity without calling super, so Activity's
	 * close-on-outside-touch handling never runs.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;

	}
	
	// 友盟数据分析用
	@Override
	protected void onPause() {
		super.onPause();
		 MobclickAgent.onPageEnd(mPageName);
		 MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		 // Paired with onPause so the analytics agent times how long this page is visible.
		 MobclickAgent.onPageStart(mPageName);
		 MobclickAgent.onResume(mContext);
	}
	
}
