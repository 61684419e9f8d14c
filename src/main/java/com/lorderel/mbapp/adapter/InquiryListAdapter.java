/*
 * Shows the user's inquiries, each row with a hidden action panel that a tap on the row toggles.
 * getView binds product name, CAS number, quantity and purity, then uses the status code and
 * DateUtil's expiry value to choose between a delete action and a new-inquiry action, the status
 * label and the title colour. The reply and offer buttons are enabled only when their counts are
 * positive and open detail activities. The new-inquiry button opens publishing or login depending
 * on a stored login flag. Delete goes through a confirmation dialog that calls
 * ProtocolUtils.deleteInquiry with the Handler given to the constructor, and icons load through
 * ImageLoader with a first-time fade.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.activity.OfferDetailListActivity;
import com.lorderel.mbapp.activity.PublishActivity;
import com.lorderel.mbapp.activity.ReplyMsgListActivity;
import com.lorderel.mbapp.bean.InquriyModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Display inquiry list
 */
public class InquiryListAdapter extends BaseAdapter{

	Activity 				mContext;
	private int				mLayoutId;
	private List<InquriyModel> inquiryLists;
	/**
	 * Format string filled with one integer, the value from DateUtil.getDateExpire or at least 1.
	 */
	private String expireStr;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	/**
	 * Handed to ProtocolUtils.deleteInquiry, so the delete result goes to whoever created this
	 * Handler; the adapter itself does not remove the row.
	 */
	Handler mHandler;

	public InquiryListAdapter(Activity context,Handler hd) {
		super();
		mContext 	= context;
		mLayoutId 	= R.layout.listitem_inquiry_info;
		expireStr=mContext.getString(R.string.account_expire);
		mHandler=hd;
		options 	= new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.msg_default)
		.showImageForEmptyUri(R.drawable.image_empty)
		.showImageOnFail(R.drawable.image_fail).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.build();
	}

	@Override
	public int getCount() {
		return inquiryLists != null ? inquiryLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return inquiryLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the anonymous listeners below can capture it; listeners are recreated on every
		// bind, so a recycled row always acts on its current item.
		final InquriyModel model = inquiryLists.get(position);
		if(model != null){
			final ViewHolder holder;
	        if (convertView != null) {
	            holder = (ViewHolder) convertView.getTag();
	        } else {
	        	convertView = View.inflate(mContext, mLayoutId, null);
	        	holder = new ViewHolder();
	        	holder.msgIcon 		= (ImageView) convertView.findViewById(R.id.account_icon);
	            holder.textTitle 	= (TextView) convertView.findViewById(R.id.account_text_title);
	            holder.expireTitle 	= (TextView) convertView.findViewById(R.id.account_text_title_right_status);
	            holder.textProductCAS= (TextView) convertView.findViewById(R.id.product_text_cas);
	            holder.textProductNum  	= (TextView) convertView.findViewById(R.id.account_text_title_right_text);
	            holder.textProductPurity= (TextView) convertView.findViewById(R.id.account_text_title_middle_text);
	            holder.llInquiryItem	=(LinearLayout)convertView.findViewById(R.id.ll_item_inquiry);
	            holder.llopt			=(LinearLayout)convertView.findViewById(R.id.ll_account_opt);
	            holder.relDelete		=(RelativeLayout)convertView.findViewById(R.id.rel_delete);
	            holder.relReply			=(RelativeLayout)convertView.findViewById(R.id.rel_reply);
	            holder.relOffer			=(RelativeLayout)convertView.findViewById(R.id.rel_offer);
	            holder.relInquiry			=(RelativeLayout)convertView.findViewById(R.id.rel_inquiry);
	            holder.deleteBtn			=(Button)convertView.findViewById(R.id.Btn_delete);
	            holder.replyBtn			=(Button)convertView.findViewById(R.id.Btn_reply);
	            holder.offerBtn			=(Button)convertView.findViewById(R.id.Btn_offer);
	            holder.inquiryBtn			=(Button)convertView.findViewById(R.id.additem);
	            holder.deleteIcon			=(ImageView)convertView.findViewById(R.id.Icon_delete);
	            holder.replyIcon			=(ImageView)convertView.findViewById(R.id.Icon_reply);
	            holder.offerIcon			=(ImageView)convertView.findViewById(R.id.Icon_offer);
	            holder.inquiryIcon			=(ImageView)convertView.findViewById(R.id.Icon_inquiry);
	            convertView.setTag(holder);
	        }
	        // Title text comes from StringUtils.retvalProductName given both the product name and
	        // the CAS number.
	        holder.textTitle.setText(StringUtils.retvalProductName(model.getProduct_name(),model.getCas_no()));
	        holder.textProductCAS.setText(model.getCas_no());
	        holder.textProductNum.setText(model.getQuantity());
	        String purity = model.getPurity();
	        // Removes every "%" sign, so "99.5%" is shown as "99.5".
	        holder.textProductPurity.setText(purity.replace("%", ""));
	        
	        // Hidden again on each bind so a recycled row does not keep another item's open panel.
	        holder.llopt.setVisibility(View.GONE);
	        // Each tap flips the panel between GONE and VISIBLE; holder is final so the listener
	        // reaches this row's views.
	        holder.llInquiryItem.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(holder.llopt.getVisibility()==View.GONE){
						holder.llopt.setVisibility(View.VISIBLE);
					}
					else{
						holder.llopt.setVisibility(View.GONE);
					}
				}
			});
	        int replyNum=model.getMessage_count();
	        int offerNum=model.getOffer_count();
	        int status=model.getStatus();
	        // Expire time must be a numeric string; a result of -1 counts as expired below.
	        int expiredate=DateUtil.getDateExpire(Long.parseLong(model.getExpire_time()));
	        Boolean expired=false;
	        // Status 8, 9, -1 or -3, or an expiry value of -1, marks the row expired; the same
	        // flag drives both the action choice and the label below.
	        if(status==8||status==9||status==-1||status==-3||expiredate==-1){
	        	expired=true;
	        }
	        // finished or expired inquiries offer a new inquiry instead of delete
	        if(expired){
	        	holder.relInquiry.setVisibility(View.VISIBLE);
				holder.relDelete.setVisibility(View.GONE);
	        }
	        else{
	        	holder.relInquiry.setVisibility(View.GONE);
				holder.relDelete.setVisibility(View.VISIBLE);
	        }
	        // A count of 0 disables the button, so its listener below cannot start the reply list
	        // for an inquiry without messages.
	        if(replyNum>0){
	        	holder.replyBtn.setText(R.string.reply_view);
	        	holder.replyBtn.setTextColor(mContext.getResources().getColor(R.color.replay_color));
	        	holder.replyIcon.setBackgroundResource(R.drawable.indicatornum);
	        	holder.replyBtn.setEnabled(true);
	        }
	        else{
	        	holder.replyBtn.setText(R.string.reply_no);
	        	holder.replyBtn.setTextColor(mContext.getResources().getColor(R.color.mainTextColor_MID));
	        	holder.replyIcon.setBackgroundResource(R.drawable.indicator);
	        	holder.replyBtn.setEnabled(false);
	        }
	        // Same rule as replies: offers can be opened only when offer_count is positive.
	        if(offerNum>0){
	        	holder.offerBtn.setText(R.string.offer_view);
	        	holder.offerBtn.setTextColor(mContext.getResources().getColor(R.color.replay_color));
	        	holder.offerIcon.setBackgroundResource(R.drawable.indicatornum2);
	        	holder.offerBtn.setEnabled(true);
	        }
	        else{
	        	holder.offerBtn.setText(R.string.offer_no);
	        	holder.offerBtn.setTextColor(mContext.getResources().getColor(R.color.mainTextColor_MID));
	        	holder.offerIcon.setBackgroundResource(R.drawable.indicator2);
	        	holder.offerBtn.setEnabled(false);
	        }
	        
	        // Among expired rows, status 8 or 9 shows inq_rep and every other cause (-1, -3 or
	        // expiry -1) shows inq_exp.
	        if(expired){
	        	if(status==8||status==9){
	        		holder.expireTitle.setText(R.string.inq_rep);
	        	}
	        	else{
	        		holder.expireTitle.setText(R.string.inq_exp);
	        	}
	        	holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.inquiry_title_read));
	        }
	        else{
	        	// A live inquiry never shows less than 1: an expiry value of 0, or any negative
	        	// value other than -1, is formatted as 1, while 5 is shown as 5.
	        	if(expiredate>0){
	        		holder.expireTitle.setText(String.format(expireStr, expiredate)); 
	        	}
	        	else{
	        		holder.expireTitle.setText(String.format(expireStr, 1));
	        	}
	        	holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.color_inquiry_price));
	        }
	        // Deletion is not immediate; showDialog asks for confirmation first.
	        holder.deleteBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDialog(model.getInquiry_id());
				}
			});
	        // Passes the id under the key "inquiryId", while the offer button below uses
	        // "inquiry_id"; each key belongs to its own target activity.
	        holder.replyBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println("inquiry_id=="+model.getInquiry_id());
					Intent intent = new Intent(mContext,
							ReplyMsgListActivity.class);
					intent.putExtra("inquiryId", model.getInquiry_id());
					intent.putExtra("productName", model.getProduct_name());
					intent.putExtra("inquiryDate", model.getStart_time());
					mContext.startActivity(intent);
				}
			});
	        holder.offerBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							OfferDetailListActivity.class);
					intent.putExtra("inquiry_id", model.getInquiry_id());
					// Passes the status code read during this bind, captured by the anonymous
					// listener.
					intent.putExtra("status", status);
					mContext.startActivity(intent);
				}
			});
	        holder.inquiryBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Login is taken as present only when PreferencesUtils.getLogin returns "1";
					// then a new inquiry is prefilled with this row's product name and CAS number,
					// and otherwise the login screen opens instead.
					if ("1".equals(PreferencesUtils.getLogin(mContext))) {
						Intent intent = new Intent(mContext, PublishActivity.class);
						intent.putExtra("productName",  model.getProduct_name());
						intent.putExtra("CASNum",  model.getCas_no());
						mContext.startActivity(intent);
					} else {
						Intent in = new Intent();
						in.setClass(mContext,LoginActivity.class);
						mContext.startActivity(in);
					}				
				}
			});

	        // Reloads on every bind so a recycled row shows its current item's image.
	        ImageLoader.getInstance().displayImage(model.getUrl(), holder.msgIcon,options, animateFirstListener);
		}
		return convertView;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and shared across instances, so an image already shown once is not faded in
		 * again.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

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
	 * Stores the caller's list and rebinds all rows; this is the only way the list changes,
	 * including after a delete.
	 */
	public void setInquriyList(List<InquriyModel> d) {
		inquiryLists = d;
		notifyDataSetChanged();
	}
	/**
	 * Yes sends the delete request with mHandler and then closes the dialog; No only closes it.
	 */
	final void showDialog(final String inquiryId) { 
 	   AlertDialog.Builder builder = new AlertDialog.Builder(mContext); 
 	   builder.setTitle(R.string.tips); 
 	   builder.setMessage(R.string.DeleteInquriy); 
 	   builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() { 
 	    public void onClick(DialogInterface dialog, int which) { 
 	    	ProtocolUtils.deleteInquiry(mContext, mHandler, inquiryId);
 	    	dialog.dismiss(); 
 	    } 
 	   }); 
 	   builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() { 
 	    public void onClick(DialogInterface dialog, int which) { 
 	    	dialog.dismiss(); 
 	    } 
 	   }); 
 	   AlertDialog aldialog=builder.create(); 
 	   aldialog.show(); 
 	} 
	/**
	 * Holds the child views found once per inflated row, so getView rebinds values without
	 * searching the layout again.
	 */
	static class ViewHolder {
		ImageView msgIcon;

		LinearLayout llInquiryItem;                 
		LinearLayout llopt;                 
		
		RelativeLayout relDelete;
		RelativeLayout relReply;
		RelativeLayout relOffer;
		RelativeLayout relInquiry;
		
		ImageView 		deleteIcon;
		ImageView 		replyIcon;
		ImageView 		offerIcon;
		ImageView 		inquiryIcon;
		
		Button 		deleteBtn;
		Button 		replyBtn;
		Button 		offerBtn;
		Button 		inquiryBtn;
		
		TextView textTitle;
		TextView expireTitle;
		TextView textProductCAS;
		TextView textProductNum;
		TextView textProductPurity;
	}
}
