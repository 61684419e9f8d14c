/*
 * Binds each order in the adapter's list to a row: date, product name, state label, price and
 * quantity, image, freight text and total. It also shows up to two action buttons chosen by the
 * order's numeric state. Each button's listener either starts another activity or goes through
 * createDialog, which opens a dialog whose confirm view sends a ProtocolUtils request carrying the
 * handler and the row position. When the detail screen reports a change, CancleOrder and
 * ConfirmReceviced rewrite the row's state in place or remove the row, depending on mType. Because
 * listeners read mData by the position captured at bind time, every data change here is followed
 * by notifyDataSetChanged so the rows are bound again.
 */
package com.lorderel.mbapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.MyOrderController;
import com.lorderel.mbapp.activity.OrderDetailActivity;
import com.lorderel.mbapp.activity.InputGetByYourselfActivity;
import com.lorderel.mbapp.activity.Logistics_infoActivity;
import com.lorderel.mbapp.activity.OrderSubmitActivity;
import com.lorderel.mbapp.bean.MyOrdersListItemModel;
import com.lorderel.mbapp.module.adapter.common.CommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.view.MBDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyOrderControllerAdapter extends CommonAdapter<MyOrdersListItemModel>
        implements OrderDetailActivity.ChangeOrderStateListener {

    /**
     * List type fixed at construction; CancleOrder and ConfirmReceviced compare it with 0 and 4 to
     * choose between keeping a row with a new state and removing it.
     */
    private int mType;
    /**
     * One listener serves every row of this adapter; the set of already-shown URIs it checks is
     * static, so it is shared across all adapters of this class.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Passed with the order id and row position to each ProtocolUtils request started from a
     * dialog.
     */
    Handler mHandler;
    private DisplayImageOptions options;
    /**
     * Groups thousands and keeps at most two decimals with no trailing zeros: 1234.5 gives
     * "1,234.5" and 2.0 gives "2".
     */
    private DecimalFormat df = new DecimalFormat("#,###.##");
    /**
     * Codes switched on by createDialog; DIALOG_REYPAY is the one used by the re-buy button.
     */
    public static final int DIALOG_CANCLE_ORDER = 1;
    public static final int DIALOG_PAY_NOW = 2;
    public static final int DIALOG_REYPAY = 3;
    public static final int DIALOG_CONFIRM_RECEVICED = 4;
    private MyOrderController mController;

    public MyOrderControllerAdapter(Context context, int type, Handler handler, MyOrderController controller) {
        // Starts with an empty list, so no rows are shown until data is put into mData; every row
        // is inflated from the same layout.
        super(new ArrayList<MyOrdersListItemModel>(), context, R.layout.ordercontrollerlistview_item);
        mHandler = handler;
        mType = type;
        mController = controller;
        // Shows a stub while loading, and separate drawables for an empty URI or a failed load;
        // caches both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * Integer.valueOf throws on a non-numeric state, and convert catches that with both buttons
     * still hidden. States 1 and -1, and any value not listed, also end with no buttons. For
     * example, state 2 gives Cancel on the left and Pay now on the right.
     */
    private void changeButtonByState(int position, Button buttonLeft, Button buttonRight) {
        int state = Integer.valueOf(mData.get(position).getOrder_state());

        // Row views are recycled, so both buttons are hidden before only the ones this state needs
        // are shown.
        buttonLeft.setVisibility(View.GONE);
        buttonRight.setVisibility(View.GONE);
        if (state == 0) {

            buttonRight.setText(R.string.cancle_order);
            buttonRight.setVisibility(View.VISIBLE);
            setCancleOrder(position, buttonRight);
        } else if (state == 2) {
            buttonLeft.setText(R.string.cancle_order);
            buttonLeft.setVisibility(View.VISIBLE);
            setCancleOrder(position, buttonLeft);
            // 立即付款
            buttonRight.setText(R.string.pay_now);
            buttonRight.setVisibility(View.VISIBLE);
            setPayNow(position, buttonRight);
        } else if (state == 3) {
            buttonRight.setText(R.string.cancle_order);
            buttonRight.setVisibility(View.VISIBLE);
            setCancleOrder(position, buttonRight);
            //取货
            if (mData.get(position).getShipping_type().equals("3")
                    && (mData.get(position).getIs_complete_self_pickup().equals("0"))) {
                buttonLeft.setText(R.string.get_by_myself);
                buttonLeft.setVisibility(View.VISIBLE);
                setGetByYourself(position, buttonLeft);
            }
        } else if (state == 4) {
            buttonRight.setText(R.string.confirm_receviced_order);
            buttonRight.setVisibility(View.VISIBLE);
            setConfirmRecevicedOrder(position, buttonRight);
            // In state 4, shipping type "3" offers pickup (again only while it is incomplete), and
            // any other shipping type offers the logistics lookup instead.
            if(mData.get(position).getShipping_type().equals("3")){
                if(mData.get(position).getIs_complete_self_pickup().equals("0")){
                    buttonLeft.setText(R.string.get_by_myself);
                    buttonLeft.setVisibility(View.VISIBLE);
                    setGetByYourself(position, buttonLeft);
                }
            }else{
                buttonLeft.setText(R.string.get_logistics_info);
                buttonLeft.setVisibility(View.VISIBLE);
                setFindLogistics(position, buttonLeft);
            }

        } else if (state == 5) {
            // States 5, 9, -2, -3, -5 and -9 all show only the re-buy button on the right.
            buttonRight.setText(R.string.re_buy);
            buttonRight.setVisibility(View.VISIBLE);
            setReBuy(position, buttonRight);
        } else if (state == 9) {
            buttonRight.setText(R.string.re_buy);
            buttonRight.setVisibility(View.VISIBLE);
            setReBuy(position, buttonRight);
        } else if (state == -2) {
            buttonRight.setText(R.string.re_buy);
            buttonRight.setVisibility(View.VISIBLE);
            setReBuy(position, buttonRight);
        } else if (state == -3) {
            buttonRight.setText(R.string.re_buy);
            buttonRight.setVisibility(View.VISIBLE);
            setReBuy(position, buttonRight);
        } else if (state == -5) {
            buttonRight.setText(R.string.re_buy);
            buttonRight.setVisibility(View.VISIBLE);
            setReBuy(position, buttonRight);
        } else if (state == -9) {
            buttonRight.setText(R.string.re_buy);
            buttonRight.setVisibility(View.VISIBLE);
            setReBuy(position, buttonRight);
        }
    }

    /**
     * The position selects the row in mData; it is also passed to the request so the result can be
     * matched to that row.
     */
    final void createDialog(final int disType, final String orderId, final int position){
        final MBDialog dialog;
        switch (disType) {
            case DIALOG_CANCLE_ORDER:
                // Only the cancle_dialog_cancle view sends the cancel request; cancel_dialog_sure
                // gets a null listener.
                dialog = new MBDialog(mContext, R.layout.cancel_order_dialog, R.style.MBDialog, 0.8f, 0.3f);
                dialog.show();
                dialog.setOnClickListener(R.id.cancel_dialog_sure, null, true);
                dialog.setOnClickListener(R.id.cancle_dialog_cancle, new MBDialog.OnClickListener() {
                    @Override
                    public void onClick(MBDialog dialog) {
                        ProtocolUtils.getCancleOrderCommodity(mContext,
                                orderId,
                                mHandler,
                                position);
                    }
                }, true);
                break;
            case DIALOG_PAY_NOW:
                dialog = new MBDialog(mContext, R.layout.confirm_receviced_dialog, R.style.MBDialog, 0.8f, 0.3f);
                dialog.show();
                dialog.setOnClickListener(R.id.confirm_dialog_sure, null, true);
                break;
            case DIALOG_REYPAY:
                // Re-buy is refused with an info dialog when the product is deleted ("1"), not on
                // the shelves ("0") or out of stock ("1"). Only when all three checks pass does it
                // go to order submission.
                if(mData.get(position).getProduct().getIs_delete().equals("1")
                        ||mData.get(position).getProduct().getIs_shelves().equals("0")
                        ||mData.get(position).getProduct().getIs_outstock().equals("1")){
                    dialog = new MBDialog(mContext, R.layout.dialog_pdordertaginfo, R.style.MBDialog, 0.8f, 0.3f);
                    dialog.show();
                    dialog.setOnClickListener(R.id.confirm_dialog_sure, null, true);
                }
                else {
                    Intent intent = new Intent(mContext, OrderSubmitActivity.class);
                    intent.putExtra("product_id",mData.get(position).getProduct().getGoods_id());
                    // The quantity string is parsed and sent as a Double extra, so "2" arrives as
                    // 2.0 and the receiver must read it as a double.
                    intent.putExtra("buy_num",(Double.valueOf(mData.get(position).getProduct().getNum())));
                    mContext.startActivity(intent);
                }
                break;
            case DIALOG_CONFIRM_RECEVICED:
                dialog = new MBDialog(mContext, R.layout.dialog_confirm_receviced, R.style.MBDialog, 0.8f, 0.3f);
                dialog.show();
                dialog.setOnClickListener(R.id.confirm_dialog_sure, null, true);
                dialog.setOnClickListener(R.id.confire_receviced_dialog_sure, new MBDialog.OnClickListener() {
                    @Override
                    public void onClick(MBDialog dialog) {
                        // Sends whatever text was typed into the dialog's field, which may be
                        // empty, together with the order id.
                        String reasion = ((EditText) dialog.getViewByID(R.id.confire_receviced_reasion)).getText().toString();
                        ProtocolUtils.PostConfirmRecevicedCommodity(mContext,
                                orderId,
                                reasion,
                                mHandler,
                                position);
                    }
                }, true);
                break;
        }
    }

    /**
     * Chooses the freight text from the product's carriage_master. 0 means freight included. 1
     * (when shipping type is not "3") shows the fee when it is positive; otherwise it shows "no
     * express fee" in states "0" and "2" and the formatted zero fee in other states. 2 (when
     * shipping type is not "3") means collected offline. Every other case gives "". For example,
     * carriage 1, freight "12.5" and shipping "1" gives express_fee with "12.5". A non-numeric
     * value throws, and the exception propagates to convert.
     */
    private String getFreight(final int position) {
        String freightStr = "";
        double carriage_master = Double.valueOf(mData.get(position).getProduct().getCarriage_master());
        if (carriage_master == 0) {
            freightStr = mContext.getString(R.string.include_freight);
        } else if (carriage_master == 1 && !mData.get(position).getShipping_type().equals("3")) {
            double orderFreight = Double.valueOf(mData.get(position).getFreight());
            if(orderFreight>0){
                freightStr = String.format(mContext.getString(R.string.express_fee), df.format(orderFreight));
            }
            else{
                if(mData.get(position).getOrder_state().equals("2")||mData.get(position).getOrder_state().equals("0")){
                    freightStr = mContext.getString(R.string.no_express_fee);
                }
                else {
                    freightStr = String.format(mContext.getString(R.string.express_fee), df.format(orderFreight));
                }
            }
        } else if (carriage_master == 2 && !mData.get(position).getShipping_type().equals("3")) {
            freightStr = mContext.getString(R.string.freight_collection_downline);
        }

        return freightStr;
    }

    /**
     * Maps the numeric state to its label. Note that -5 uses order_status_error_4 and -9 uses
     * order_status_error_5. An unlisted state or a non-numeric one (caught below) gives an empty
     * label.
     */
    private String getOrderState(int position) {
        String resultState = "";
        try {


            int state = Integer.valueOf(mData.get(position).getOrder_state());
            switch (state) {
                case 0:
                    resultState = mContext.getString(R.string.order_status_0);
                    break;
                case 1:
                    resultState = mContext.getString(R.string.order_status_1);
                    break;
                case 2:
                    resultState = mContext.getString(R.string.order_status_2);
                    break;
                case 3:
                    resultState = mContext.getString(R.string.order_status_3);
                    break;
                case 4:
                    resultState = mContext.getString(R.string.order_status_4);
                    break;
                case 5:
                    resultState = mContext.getString(R.string.order_status_5);
                    break;
                case 9:
                    resultState = mContext.getString(R.string.order_status_9);
                    break;
                case -1:
                    resultState = mContext.getString(R.string.order_status_error_1);
                    break;
                case -2:
                    resultState = mContext.getString(R.string.order_status_error_2);
                    break;
                case -3:
                    resultState = mContext.getString(R.string.order_status_error_3);
                    break;
                case -5:
                    resultState = mContext.getString(R.string.order_status_error_4);
                    break;
                case -9:
                    resultState = mContext.getString(R.string.order_status_error_5);
                    break;
            }
        } catch (Exception e) {
            resultState = "";
        }

        return resultState;
    }

    @Override
    public void CancleOrder(int position) {
        if(mType==0){
            changeDataStateByPostion(position,-2);
        }
        else{
            deleteDataByPositino(position);
        }
    }

    @Override
    public void ConfirmReceviced(int position) {
        if(mType==4){
            deleteDataByPositino(position);
        }else if(mType==0){
            changeDataStateByPostion(position,5);
        }
    }

    public void changeDataStateByPostion(int position, int state) {
        // State is stored back as a string because the label, buttons and freight all re-parse it
        // on the next bind.
        mData.get(position).setOrder_state(String.valueOf(state));
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final int position) {

        try {
            // Buttons are hidden first so a failed bind never leaves another order's buttons.
            holder.getView(R.id.my_order_listview_item_buttonleft).setVisibility(View.GONE);
            holder.getView(R.id.my_order_listview_item_buttonright).setVisibility(View.GONE);
            final MyOrdersListItemModel model = mData.get(position);
            holder.setText(R.id.my_order_listview_item_time, DateUtil.getMillonM(model.getOrder_time()));
            holder.setText(R.id.my_order_listview_item_des,
                    String.format(mContext.getString(R.string.my_order_listview_item_des), model.getProduct().getProduct_name()));
            holder.setText(R.id.my_order_listview_item_state, getOrderState(position));
            holder.setText(R.id.my_order_listview_item_count,
                    String.format(mContext.getString(R.string.my_order_listview_item_count),
                            df.format(Double.valueOf(model.getProduct().getPrice())),
                            df.format(Double.valueOf(model.getProduct().getNum())),
                            model.getProduct().getSpec()));
            ImageView iv = (ImageView) holder.getView(R.id.my_order_listview_item_picture);
            // Loads asynchronously into the reused ImageView; the listener fades the image in only
            // the first time its URI completes.
            ImageLoader.getInstance().displayImage(model.getProduct().getIcon(), iv, options, animateFirstListener);
            holder.setText(R.id.my_order_listview_item_freight, getFreight(position));
            // A non-numeric total only skips the total text, so the buttons below are still set.
            try{
                holder.setText(R.id.my_order_listview_item_allcount,
                        String.format(mContext.getString(R.string.my_order_listview_item_allcount), df.format(Double.parseDouble(model.getTotal()))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Buttons are set last, so an exception in any earlier step, such as a non-numeric
            // price, leaves them hidden.
            changeButtonByState(position, (Button) holder.getView(R.id.my_order_listview_item_buttonleft),
                    (Button) holder.getView(R.id.my_order_listview_item_buttonright));

        } catch (Exception ex) {
            Log.d("syiyi", ex.toString());
        }
    }

    public void deleteDataByPositino(int position){
        // remove(int) throws for a position outside the list. The notify runs before
        // checkDataSize, so the controller sees the shortened list.
        mData.remove(position);
        notifyDataSetChanged();
        mController.checkDataSize();

    }

    public int getDataSize(){
        return mData.size();
    }

    /**
     * Passes both the row position and the order id to the detail screen.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("orderId", mData.get(position).getOrder_id());
        mContext.startActivity(intent);
    }

    /**
     * The position is fixed when the listener is made, but the order id is read from mData only at
     * click time.
     */
    public void setCancleOrder(final int position, Button bt) {
        bt.setBackgroundResource(R.drawable.button_default_selector);
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog(DIALOG_CANCLE_ORDER, mData.get(position).getOrder_id(), position);
            }
        });
    }

    public void setPayNow(final int position, Button bt) {
        // Pay now and re-buy use the onlick selector, confirm uses the confirm selector, and
        // cancel, logistics and pickup use the default one.
        bt.setBackgroundResource(R.drawable.button_onlick_selector);
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog(DIALOG_PAY_NOW, mData.get(position).getOrder_id(), position);
            }
        });
    }

    public void setReBuy(final int position, Button bt) {
        bt.setBackgroundResource(R.drawable.button_onlick_selector);
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog(DIALOG_REYPAY, mData.get(position).getOrder_id(), position);
            }
        });
    }

    public void setFindLogistics(final int position, Button bt) {
        bt.setBackgroundResource(R.drawable.button_default_selector);
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,Logistics_infoActivity.class);
                intent.putExtra("orderId",mData.get(position).getOrder_id());
                mContext.startActivity(intent);
            }
        });
    }

    public void setConfirmRecevicedOrder(final int position, Button bt) {
        bt.setBackgroundResource(R.drawable.button_confirm_selector);
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog(DIALOG_CONFIRM_RECEVICED, mData.get(position).getOrder_id(), position);
            }
        });
    }

    /**
     * A completed pickup ("1") opens the order detail; any other value opens the pickup input
     * screen for this order.
     */
    public void setGetByYourself(final int position, Button bt) {
        bt.setBackgroundResource(R.drawable.button_default_selector);
        if(mData.get(position).getIs_complete_self_pickup().equals("1")) {
            bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("position",position);
                    intent.putExtra("orderId", mData.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
        }
        else{
            bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,InputGetByYourselfActivity.class);
                    intent.putExtra("orderId",mData.get(position).getOrder_id());
                    mContext.startActivity(intent);
                }
            });
          }
        }

    /**
     * A null bitmap does nothing. Otherwise the 500 ms fade runs once per URI per process, and the
     * list of shown URIs is only ever added to.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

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
}
