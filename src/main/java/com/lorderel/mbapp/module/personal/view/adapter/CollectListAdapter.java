/*
 * Binds a list of collected CollectInfo entries to rows that either open a detail page or, in edit
 * mode, toggle a per-item selection. updateListView stores the list and calls init, which resets
 * the static isSelected map to false for each mol_id and clears listStr. getView reads isSelected
 * for every row, so the list must be set through updateListView before rows are drawn. Each
 * selection change updates both isSelected and listStr, then sends SELECT_COLLECT_EVENT to the
 * Handler given to the constructor. The mEdit flag decides whether a row shows the checkbox or the
 * inquiry button.
 */
package com.lorderel.mbapp.module.personal.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.constant.ActionEvents;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.CollectInfo;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbapp.activity.PublishActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class CollectListAdapter extends BaseAdapter{
	/**
	 * Set only by updateListView and null until then, in which case getCount reports zero rows.
	 */
	private List<CollectInfo> collectLists;
	/**
	 * Mol ids of the currently selected rows in string form, kept in step with isSelected and
	 * emptied by init.
	 */
	public ArrayList<String> listStr = new ArrayList<String>(); 
	Context mContext;
    /**
     * Static, so every instance of this adapter shares it; maps mol_id to its checked state and is
     * rebuilt by init.
     */
    public static HashMap<String ,Boolean> isSelected;
    public Handler mHandler;
    /**
     * When true, rows show the checkbox and a row click toggles selection; when false, they show
     * the inquiry button and a click opens the detail page. It is read on each getView, so a
     * change shows only after notifyDataSetChanged.
     */
    public Boolean mEdit = false;

    public CollectListAdapter(Context context,Handler handler) {
        mContext = context;
        this.mHandler = handler;
    }
    
	@Override
	public int getCount() {
		return collectLists != null ? collectLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return collectLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        final CollectInfo info = collectLists.get(position);
		
		ViewHolder holder = null;
		// Row views are recycled: the layout is inflated and its child views looked up once, then
		// cached in a ViewHolder tag for later calls.
		if (convertView == null) {
			holder = new ViewHolder();   
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_collect, null);
			holder.msgIcon = (ImageView) convertView.findViewById(R.id.iv_msg_icon);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvCAS = (TextView) convertView.findViewById(R.id.tv_cas);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.cbItem = (CheckBox) convertView.findViewById(R.id.cb_item);
			holder.demandBtn = (Button) convertView.findViewById(R.id.request_quote_btn);
			holder.ll_collect = (LinearLayout) convertView.findViewById(R.id.ll_collect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
        holder.tvTitle.setText(StringUtils.retvalProductName(info.getName_cn(), info.getMol_name()));
		holder.tvCAS.setText(info.getCas_no());
		holder.tvName.setText(StringUtils.retvalProductName(info.getZh_synonyms(),info.getMol_name()));
        // Unboxes the stored Boolean, so every mol_id in the list needs an entry, which init
        // provides.
        holder.cbItem.setChecked(isSelected.get(info.getMol_id()));
        // Replaces any change listener left on a recycled checkbox with one that does nothing;
        // selection state is changed only by the click listeners.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
			}
		});
        holder.cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already flipped itself on click, so only the map and listStr
                // are updated here and no redraw is requested.
                if(!isSelected.get(info.getMol_id())){
                	listStr.add(info.getMol_id()+"");
                    isSelected.put(info.getMol_id(),true);
                }else {
                	listStr.remove(info.getMol_id()+"");
                	isSelected.put(info.getMol_id(),false);
                }

                mHandler.sendEmptyMessage(ActionEvents.SELECT_COLLECT_EVENT);
            }
        });

        holder.ll_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In edit mode a click toggles the selection, otherwise it opens the detail page
                if (mEdit) {
                    // Same toggle as the checkbox click, but here the checkbox was not touched, so
                    // notifyDataSetChanged redraws the rows to show the new state.
                    if (!isSelected.get(info.getMol_id())) {
                        listStr.add(info.getMol_id() + "");
                        isSelected.put(info.getMol_id(), true);
                    }else {
                    	listStr.remove(info.getMol_id()+"");
                    	isSelected.put(info.getMol_id(), false);
                    }
                    mHandler.sendEmptyMessage(ActionEvents.SELECT_COLLECT_EVENT);
                    notifyDataSetChanged();
                }else {
                	MobclickAgentEvents.actionEvent(mContext, "minecollect", "click");
    				Intent intent = new Intent(mContext,MolDetailWikiDetailActivity.class);
    				intent.putExtra("molId", info.getMol_id());
    				mContext.startActivity(intent);
                }
            }
        });
        if (!mEdit) {
            holder.cbItem.setVisibility(View.GONE);
            holder.demandBtn.setVisibility(View.VISIBLE);
        } else {
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.demandBtn.setVisibility(View.GONE);
        }
        holder.demandBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	MobclickAgentEvents.actionEvent(mContext, "minecollect", "inquiry");
                // With suppliers, the supplier list opens only when allow_inquiry is 1; 0, -1, -2
                // and -3 each show their own toast, and any other value does nothing. With no
                // suppliers, PublishActivity opens with name_cn as searchCode.
                if(info.getSupplier_count()>0){           	
                	if(info.getAllow_inquiry()==1){
        				MobclickAgentEvents.actionInquiry(mContext, "more");
						Intent intent = new Intent(mContext, SupplierListActivity.class);
						intent.putExtra("mol_id", info.getMol_id());
						intent.putExtra("operateModel", 1);
						intent.putExtra("iscanfinish", false);
						mContext.startActivity(intent);
                	}else if(info.getAllow_inquiry()==0){
                		ToastUtils.showShortMSG(mContext,mContext.getString(R.string.product_inquiry_forbidden));
                	}else if(info.getAllow_inquiry()==-1){
                		ToastUtils.showShortMSG(mContext,mContext.getString(R.string.stop_pushing));
                	}else if(info.getAllow_inquiry()==-2){
                		ToastUtils.showShortMSG(mContext,mContext.getString(R.string.purchaseline_forbidden));
                	}else if(info.getAllow_inquiry()==-3){
                		ToastUtils.showShortMSG(mContext,mContext.getString(R.string.diyorcrupass_forbidden));
                	}
                }else{
					Intent intent = new Intent(mContext, PublishActivity.class);
					intent.putExtra("searchCode", info.getName_cn());
					mContext.startActivity(intent);
                }
            }
        });
        // Background and label are set on every bind because a recycled button keeps whatever the
        // previous row gave it.
        if(info.getAllow_inquiry() ==1){
        	holder.demandBtn.setBackgroundResource(R.drawable.selector_searchresultlist_shape_button1);
        }else{
        	holder.demandBtn.setBackgroundResource(R.drawable.selector_searchresultlist_shape_button2);
        }
       
		if(info.getSupplier_count() > 0){
			 holder.demandBtn.setText(R.string.product_demand_exit);
		}else{
			 holder.demandBtn.setText(R.string.product_demand);
		}
		// Loads pic_url with Picasso, falling back to the default album icon on error, scaled to
		// fit inside the view.
		Picasso.with(mContext).load(collectLists.get(position).getPic_url()).error(R.drawable.icon_album_default).fit().centerInside().into(holder.msgIcon);
		return convertView;
	}

    /**
     * Rebuilds isSelected with a false entry for each mol_id in collectLists and empties listStr,
     * so nothing is selected after a list change; with a null list the map stays empty. Duplicate
     * mol_ids share one entry.
     */
    public void init(){
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if(collectLists!=null){
            for(int i=0;i<collectLists.size();i++){
                isSelected.put(collectLists.get(i).getMol_id(),false);
            }
        }

    }    
	static final class ViewHolder {
		public Button demandBtn;
		public TextView tvCAS,tvName;
		public LinearLayout ll_collect;
		public ImageView msgIcon;
		public TextView tvTitle;
		public CheckBox cbItem ;
	}

    /**
     * Replaces the list, resets selection through init, then redraws. It must run before the first
     * getView, since getView depends on isSelected.
     */
    public void updateListView(List<CollectInfo> lists) {
        this.collectLists = lists;
        init();
        notifyDataSetChanged();
    }
}
