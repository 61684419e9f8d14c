/*
 * Shows a user's enquiries in a list view and reuses each inflated row through a ViewHolder stored
 * in the row's tag. The list stays null until setEnquriyList supplies one and refreshes the view,
 * so getCount reports zero until then. Each row shows product fields and an expiry line, plus a
 * hidden options bar that opens when the row is tapped. That bar shows either a delete button,
 * confirmed through showDialog, or a re-enquiry button, alongside reply and offer buttons that
 * open other activities. Product images load through ImageLoader with shared options, and a static
 * listener fades each image in only the first time its URI finishes loading.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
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
import com.lorderel.mbapp.bean.EnquriyModel;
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

public class EnquiryListAdapter extends BaseAdapter {

	Activity mContext;
	private int mLayoutId;
	private List<EnquriyModel> enquiryLists;
	/**
	 * One listener serves every row; because its URI list is static, the "already shown" record is
	 * also shared by every adapter instance.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;
	/**
	 * Read once here; getView formats it with a single integer argument taken from the expiry
	 * calculation.
	 */
	private String expireStr;
	/**
	 * Used only to pass to ProtocolUtils.deleteInquiry when the user confirms a delete in
	 * showDialog.
	 */
	Handler mHandler;

	public EnquiryListAdapter(Activity context, Handler mHandler) {
		this.mContext = context;
		this.mLayoutId = R.layout.inquiry_list_item;
		expireStr = this.mContext.getString(R.string.inquiry_list_expire_info);
		this.mHandler = mHandler;
		// Shows a placeholder while loading, another for an empty URI and a third on failure;
		// caches in memory and on disk and respects EXIF orientation.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_lab_ads) // resource or
																// drawable
				.showImageForEmptyUri(R.drawable.moren_img_origin) // resource
																	// or
																	// drawable
				.showImageOnFail(R.drawable.moren_img_err) // resource or
															// drawable
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	/**
	 * Holds the views found once per inflated row, so a recycled row skips the findViewById
	 * lookups in getView.
	 */
	static class ViewHolder {
		ImageView msgIcon;

		TextView textTitle;
		TextView textProductCAS;
		TextView textProductNum;
		TextView textProductPurity;

		TextView expireTitle;

		LinearLayout llInquiryItem;
		LinearLayout llopt;

		RelativeLayout relReply;
		RelativeLayout relInquiry;
		RelativeLayout relOffer;
		RelativeLayout relDelete;

		Button replyBtn;
		Button inquiryBtn;
		Button offerBtn;
		Button deleteBtn;

		ImageView replyIcon;
		ImageView inquiryIcon;
		ImageView offerIcon;
		ImageView deleteIcon;

	}

	/**
	 * s is the inquiry id; confirming sends the delete request but does not touch enquiryLists, so
	 * the rows change only when setEnquriyList is called again.
	 */
	final void showDialog(final String s) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.dialog_title);
		builder.setMessage(R.string.inquiry_list_delete_info);
		builder.setPositiveButton(R.string.delete,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ProtocolUtils.deleteInquiry(mContext, mHandler, s);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.dialog_button_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view does not call getItem or getView before
		// data arrives.
		return enquiryLists != null ? enquiryLists.size() : 0;
	}

	@Override
	public Object getItem(int location) {
		// Relies on a list having been set; with a null list this throws.
		return enquiryLists.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null entry skips all binding and returns the row exactly as it was passed in.
		final EnquriyModel model = enquiryLists.get(position);
		if (model != null) {
			final ViewHolder holder;
			if (convertView != null) {
				// A recycled row already carries the holder attached by setTag further down.
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);
				holder = new ViewHolder();
				holder.msgIcon = (ImageView) convertView
						.findViewById(R.id.inquiry_imageview);

				holder.textTitle = (TextView) convertView
						.findViewById(R.id.inquiry_textview_title1);
				holder.expireTitle = (TextView) convertView
						.findViewById(R.id.inquiry_textview_title2);

				holder.textProductCAS = (TextView) convertView
						.findViewById(R.id.inquiry_productnum_textview);
				holder.textProductNum = (TextView) convertView
						.findViewById(R.id.inquiry_producttitle_textview);
				holder.textProductPurity = (TextView) convertView
						.findViewById(R.id.inquiry_productpurity_textview);

				holder.llInquiryItem = (LinearLayout) convertView
						.findViewById(R.id.inquiry_item_layout);
				holder.llopt = (LinearLayout) convertView
						.findViewById(R.id.inquiry_opt_layout);

				holder.relDelete = (RelativeLayout) convertView
						.findViewById(R.id.inquiry_delete_linear);
				holder.relReply = (RelativeLayout) convertView
						.findViewById(R.id.inquiry_reply_linear);
				holder.relOffer = (RelativeLayout) convertView
						.findViewById(R.id.inquiry_offer_linear);
				holder.relInquiry = (RelativeLayout) convertView
						.findViewById(R.id.inquiry_again_linear);

				holder.deleteBtn = (Button) convertView
						.findViewById(R.id.inquiry_delete_btn);
				holder.replyBtn = (Button) convertView
						.findViewById(R.id.inquiry_reply_btn);
				holder.offerBtn = (Button) convertView
						.findViewById(R.id.inquiry_offer_btn);
				holder.inquiryBtn = (Button) convertView
						.findViewById(R.id.btn_inquiry_more);

				holder.deleteIcon = (ImageView) convertView
						.findViewById(R.id.imgv_inquiry_delete);
				holder.replyIcon = (ImageView) convertView
						.findViewById(R.id.imgv_inquiry_reply);
				holder.offerIcon = (ImageView) convertView
						.findViewById(R.id.imgv_inquiry_offer);
				holder.inquiryIcon = (ImageView) convertView
						.findViewById(R.id.imgv_inquiry_again);

				// Stores the holder so later recycling of this row can read it back through
				// getTag.
				convertView.setTag(holder);
			}

			holder.textTitle.setText(StringUtils.retvalProductName(
					model.getProduct_name(), model.getCas_no()));
			holder.textProductCAS.setText(model.getCas_no());
			holder.textProductNum.setText(model.getQuantity());
			String purity = model.getPurity();
			// Assumes purity is non-null; every percent sign is stripped, e.g. "99%" is shown as
			// "99".
			holder.textProductPurity.setText(purity.replace("%", ""));

			// Collapses the options bar on every bind, because a recycled row may still be
			// expanded from the item it showed before.
			holder.llopt.setVisibility(View.GONE);

			// A new listener is set on each bind and captures this holder, so the tap toggles the
			// bar of the row it belongs to.
			holder.llInquiryItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (holder.llopt.getVisibility() == View.GONE) {
						holder.llopt.setVisibility(View.VISIBLE);
					} else {
						holder.llopt.setVisibility(View.GONE);
					}
				}
			});

			int replycount = model.getMessage_count();
			int offercount = model.getOffer_count();
			final int status = model.getStatus();
			// expire_time must be a numeric string, or Long.parseLong throws
			// NumberFormatException; a result of -1 is grouped with the statuses checked below.
			int expireTime = DateUtil.getDateExpire(Long.parseLong(model
					.getExpire_time()));

			Boolean isHaveInquiryAgain = false;

			// Status 8, 9, -1 or -3, or an expiry result of -1, switches the row to show the
			// re-enquiry button instead of delete.
			if (status == 8 || status == 9 || status == -1 || status == -3
					|| expireTime == -1) {
				isHaveInquiryAgain = true;
			}

			if (isHaveInquiryAgain) {// 满足上述状态时显示重新询盘按钮，否则显示删除按钮
				holder.relInquiry.setVisibility(View.VISIBLE);
				holder.relDelete.setVisibility(View.GONE);
			} else {
				holder.relInquiry.setVisibility(View.GONE);
				holder.relDelete.setVisibility(View.VISIBLE);
			}
			// With no replies the button is greyed and disabled, so its click listener below never
			// fires; the offer block follows the same rule.
			if (replycount > 0) {
				holder.replyBtn.setText(R.string.inquiry_list_opt_reply_checked);
				holder.replyBtn.setTextColor(mContext.getResources().getColor(
						R.color.engin_btn_blue_bg));
				holder.replyIcon.setBackgroundResource(R.drawable.icon_reply);
				holder.replyBtn.setEnabled(true);
			} else {
				holder.replyBtn.setText(R.string.inquiry_list_opt_reply_normal);
				holder.replyBtn.setTextColor(mContext.getResources().getColor(
						R.color.engin_btn_gray_bg));
				holder.replyIcon
						.setBackgroundResource(R.drawable.icon_reply_defualt);
				holder.replyBtn.setEnabled(false);
			}
			if (offercount > 0) {
				holder.offerBtn.setText(R.string.inquiry_list_opt_offer_checked);
				holder.offerBtn.setTextColor(mContext.getResources().getColor(
						R.color.engin_btn_blue_bg));
				holder.offerIcon.setBackgroundResource(R.drawable.icon_offer);
				holder.offerBtn.setEnabled(true);
			} else {
				holder.offerBtn.setText(R.string.inquiry_list_opt_offer_normal);
				holder.offerBtn.setTextColor(mContext.getResources().getColor(
						R.color.engin_btn_gray_bg));
				holder.offerIcon
						.setBackgroundResource(R.drawable.icon_offer_defualt);
				holder.offerBtn.setEnabled(false);
			}

			// Status 8 or 9 shows status_6 text, and every other re-enquiry case (status -1 or -3,
			// or expiry -1) shows status_3; the title is greyed in both.
			if (isHaveInquiryAgain) {
				if (status == 8 || status == 9) {
					holder.expireTitle.setText(R.string.inquiry_details_status_6);
				} else {
					holder.expireTitle.setText(R.string.inquiry_details_status_3);
				}
				holder.textTitle.setTextColor(mContext.getResources().getColor(
						R.color.black__888888));
			} else {
				String expireValue = "";
				// expireTime here is never -1 (that case was routed above), so 3 is shown as
				// format(expireStr, 3), while 0 or any value below -1 is shown as 1.
				if (expireTime > 0) {
					expireValue = String.format(expireStr, expireTime);
				} else {
					expireValue = String.format(expireStr, 1);
				}
				holder.expireTitle.setText(expireValue);

				holder.textTitle
						.setTextColor(mContext.getResources().getColor(
								R.color.black));
			}

			// All button listeners are reassigned on every bind so a recycled row acts on its
			// current model, not the one it showed before.
			holder.deleteBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialog(model.getInquiry_id());
				}
			});

			// Opens the reply list with the extras "inquiryId", "productName" and "inquiryDate".
			holder.replyBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("inquiry_id==" + model.getInquiry_id());
					Intent intent = new Intent(mContext,
							ReplyMsgListActivity.class);
					intent.putExtra("inquiryId", model.getInquiry_id());
					intent.putExtra("productName", model.getProduct_name());
					intent.putExtra("inquiryDate", model.getStart_time());
					mContext.startActivity(intent);
				}
			});

			// Uses the key "inquiry_id", not the "inquiryId" key used by the reply screen, and
			// also passes the row's status.
			holder.offerBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							OfferDetailListActivity.class);
					intent.putExtra("inquiry_id", model.getInquiry_id());
					intent.putExtra("status", status);
					mContext.startActivity(intent);
				}
			});

			holder.inquiryBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A stored login flag of "1" opens the publish screen prefilled with product
					// name and CAS number; any other value, including null, opens login instead.
					if ("1".equals(PreferencesUtils.getLogin(mContext))) {
						Intent mIntent = new Intent(mContext,
								PublishActivity.class);
						mIntent.putExtra("productName", model.getProduct_name());
						mIntent.putExtra("CASNum", model.getCas_no());
						mContext.startActivity(mIntent);
					} else {
						Intent intent = new Intent();
						intent.setClass(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					}
				}
			});

			// Rows with an empty URL get the empty-URI drawable from options; the listener fades
			// the image in only on its first load.
			ImageLoader.getInstance().displayImage(model.getUrl(),
					holder.msgIcon, options, animateFirstListener);

		}

		return convertView;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, then asks the list view to rebind
	 * every visible row.
	 */
	public void setEnquriyList(List<EnquriyModel> lists) {
		this.enquiryLists = lists;
		this.notifyDataSetChanged();
	}

	/**
	 * Fades an image in for 500 ms the first time its URI completes, recording the URI so later
	 * loads, including from recycled rows, appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized because completion callbacks may reach it from more than one
		 * thread; contains() scans the linked list linearly.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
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
}
