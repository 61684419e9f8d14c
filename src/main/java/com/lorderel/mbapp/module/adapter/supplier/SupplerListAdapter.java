/*
 * Binds supplier store entries to list rows, showing name, region, VIP/card/type badges and one
 * price row per goods item, and wires an inquiry button whose behaviour depends on the entry's
 * allow_inquiry code. With operateModel 1 each row shows a check box, and tapping a row toggles
 * its store id in the selection list, up to mMaxStoreCount, then passes the count and the list to
 * the presenter. With any other operateModel, tapping a row opens the card screen when is_label is
 * 1. The selection is held as store id strings, not positions, so it stays correct when rows are
 * rebound. The inquiry button starts PostInquiryActivity with mol_id, mCas and that row's store id
 * when the login preference equals "1", and LoginActivity otherwise.
 */
package com.lorderel.mbapp.module.adapter.supplier;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo.StoresEntity;
import com.lorderel.mbapp.module.adapter.common.PicassoCommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.common.SupplierUtil;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.presenter.SupplierListContentPresenter;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierCardActivity;

import java.util.ArrayList;
import java.util.List;

public class SupplerListAdapter extends PicassoCommonAdapter<StoresEntity> {


    /**
     * 1 selects the check-box multi-select mode in both convert and onItemClick; any other value
     * shows lin_supplier_list and makes a row tap open the supplier card.
     */
    private int operateModel;
    /**
     * Store ids of the selected entries, not row indexes. setSelected replaces this list, and
     * onItemClick hands the same object to the presenter.
     */
    private ArrayList<String> selectedPoss;

    /**
     * Scans the whole selection and compares the store id at this position with equals. position
     * must be a valid index into mData.
     */
    private boolean isChecked(int position) {
        boolean result = false;
        for (int i = 0; i < selectedPoss.size(); i++) {
            if (selectedPoss.get(i).equals(mData.get(position).getStore_id())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Adding happens only when the id is absent, so a tap never stores the same id twice. Removing
     * walks the list and deletes the matching id.
     */
    private void setChecked(int position, boolean isChecked) {
        if (isChecked) {
            if (!isChecked(position)) {
                selectedPoss.add(mData.get(position).getStore_id());
            }
        } else {
            if (isChecked(position)) {
                for (int i = 0; i < selectedPoss.size(); i++) {
                    if (selectedPoss.get(i).equals(mData.get(position).getStore_id())) {
                        selectedPoss.remove(i);
                    }
                }

            }
        }
    }

    /**
     * Cap checked in onItemClick before adding. With the default 6, a seventh selection shows an
     * error toast and the list stays unchanged.
     */
    public int mMaxStoreCount = 6;
    SupplierListContentPresenter mPresenter;
    /**
     * Set by the caller after construction and sent as the "cas" extra. It is empty until
     * assigned.
     */
    public String mCas = "";
    String mol_id;

    /**
     * The selection starts as a new empty list. operateModel and mol_id are fixed for the
     * adapter's lifetime.
     */
    public SupplerListAdapter(List<StoresEntity> data, Context context, String mol_id, SupplierListContentPresenter presenter, int layoutID, int operateModel) {
        super(data, context, layoutID);
        this.operateModel = operateModel;
        this.mPresenter = presenter;
        selectedPoss = new ArrayList<>();
        this.mol_id = mol_id;
    }

    /**
     * Keeps the caller's list object itself, so later toggles change the caller's list too.
     */
    public void setSelected(ArrayList<String> selectedPostions) {
        this.selectedPoss = selectedPostions;
    }

    @Override
    public void convert(ViewHolder holder, final int position) {
        try {
            // Removes the ids of entries whose allow_inquiry is 0, -1, -2 or -3, so a supplier
            // that can no longer be asked does not stay selected. This pass runs only while
            // position is below the selection size. For example, with 3 selected ids it runs for
            // rows 0 to 2.
            if (selectedPoss.size() > 0 && position <= selectedPoss.size() - 1) {
                for (int j = 0; j < selectedPoss.size(); j++) {
                    if (mData.get(position).getStore_id().equals(selectedPoss.get(j)) && (mData.get(position).getAllow_inquiry() == 0 || mData.get(position).getAllow_inquiry() == -1 || mData.get(position).getAllow_inquiry() == -2 || mData.get(position).getAllow_inquiry() == -3)) {
                        selectedPoss.remove(j);
                    }
                }
            }

            // Only the first row shows the iv_line view.
            if (position == 0) {
                holder.getView(R.id.iv_line).setVisibility(View.VISIBLE);
            } else holder.getView(R.id.iv_line).setVisibility(View.GONE);

            // operate model 1: multiple selection with check boxes
            if (operateModel == 1) {
                holder.getView(R.id.cb_item_select).setVisibility(View.VISIBLE);
                holder.getView(R.id.lin_supplier_list).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.cb_item_select).setVisibility(View.GONE);
                holder.getView(R.id.lin_supplier_list).setVisibility(View.VISIBLE);
            }
            final StoresEntity currentData = mData.get(position);
            final CheckBox cb = (CheckBox) holder.getView(R.id.cb_item_select);
            // Holder views are reused, so the box is cleared first. Without this, a recycled row
            // would keep the previous entry's checked state.
            cb.setChecked(false);

            for (int j = 0; j < selectedPoss.size(); j++) {
                if (selectedPoss.get(j).equals(currentData.getStore_id())) {
                    cb.setChecked(true);
                    break;
                }
            }


            holder.setText(R.id.tv_supplier_name, currentData.getStore_name());

            holder.setText(R.id.tv_region_name, currentData.getRegion_name());
            // All three badges are made visible first and then hidden per entry, because a
            // recycled row may have had them hidden.
            holder.setVisible(R.id.iv_supplier_vip, View.VISIBLE);
            holder.setVisible(R.id.iv_supplier_card, View.VISIBLE);
            holder.setVisible(R.id.iv_supplier_type, View.VISIBLE);
            holder.setImage(R.id.iv_supplier_vip, SupplierUtil.getDrawIdBySupplierVIP(currentData.getVip_level()));

            if (currentData.getIs_label() == 1) {
                holder.setImage(R.id.iv_supplier_card, R.drawable.supplier_card_available);
            } else holder.setVisible(R.id.iv_supplier_card, View.GONE);

            // A drawable id of 0 from getDrawIdBySupplierType means there is no icon for this
            // supply type, so the badge is hidden.
            if (SupplierUtil.getDrawIdBySupplierType(currentData.getSupply_type()) == 0) {
                holder.setVisible(R.id.iv_supplier_type, View.GONE);
            } else
                holder.setImage(R.id.iv_supplier_type, SupplierUtil.getDrawIdBySupplierType(currentData.getSupply_type()));

            LinearLayout lin = (LinearLayout) holder.getView(R.id.lin_goods_data_container);
            // The container is cleared before adding rows; otherwise a recycled row would pile
            // goods rows from earlier entries on top of this one.
            lin.removeAllViews();
            if (currentData.getGoods_data() != null && currentData.getGoods_data().size() > 0) {
                for (int i = 0; i < currentData.getGoods_data().size(); i++) {
                    View item = mInflate.inflate(R.layout.item_goods_data_list_layout, lin, false);
                    TextView tx_purity = (TextView) item.findViewById(R.id.tv_purity);
                    TextView tx_price_item = (TextView) item.findViewById(R.id.tv_price_item);
                    TextView tx_weight_item = (TextView) item.findViewById(R.id.tv_weight_item);
                    // Purity comes from the store entry, so every goods row shows the same value.
                    // Price and spec plus weight unit come from each goods item.
                    tx_purity.setText(currentData.getPurity());
                    tx_price_item.setText(currentData.getGoods_data().get(i).getPrice_rmb());
                    tx_weight_item.setText(currentData.getGoods_data().get(i).getSpec_1() + currentData.getGoods_data().get(i).getWeight_unit());
                    lin.addView(item);
                }
            }

            // Codes 0, -1, -2 and -3 each get the disabled background and a click toast with their
            // own message. The button text is the same in every branch.
            if (currentData.getAllow_inquiry() == 0) {
                Button btn_add_inquiry = (Button) holder.getView(R.id.btn_add_inquiry);
                btn_add_inquiry.setText("立即询盘");
                btn_add_inquiry.setBackground(mContext.getResources().getDrawable(R.drawable.btn_supplier_fiter_disable));
                btn_add_inquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getView().showErrorToast("操作错误", "该供应商暂时无法供货！", false);
                    }

                });
            } else if (currentData.getAllow_inquiry() == -1) {
                Button btn_add_inquiry = (Button) holder.getView(R.id.btn_add_inquiry);
                btn_add_inquiry.setText("立即询盘");
                btn_add_inquiry.setBackground(mContext.getResources().getDrawable(R.drawable.btn_supplier_fiter_disable));
                btn_add_inquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getView().showErrorToast("操作错误", "每天单个cas号最多向6家提交询盘！", false);
                    }

                });
            } else if (currentData.getAllow_inquiry() == -2) {
                Button btn_add_inquiry = (Button) holder.getView(R.id.btn_add_inquiry);
                btn_add_inquiry.setText("立即询盘");
                btn_add_inquiry.setBackground(mContext.getResources().getDrawable(R.drawable.btn_supplier_fiter_disable));
                btn_add_inquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getView().showErrorToast("操作错误", "管制品不允许询盘！", false);
                    }

                });
            } else if (currentData.getAllow_inquiry() == -3) {
                Button btn_add_inquiry = (Button) holder.getView(R.id.btn_add_inquiry);
                btn_add_inquiry.setText("立即询盘");
                btn_add_inquiry.setBackground(mContext.getResources().getDrawable(R.drawable.btn_supplier_fiter_disable));
                btn_add_inquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getView().showErrorToast("操作错误", "今天已对该供应商询过盘！", false);
                    }

                });
            } else {
                // Any other allow_inquiry value, including ones not listed here, gets the normal
                // background and starts a real inquiry.
                Button btn_add_inquiry = (Button) holder.getView(R.id.btn_add_inquiry);
                btn_add_inquiry.setText("立即询盘");
                btn_add_inquiry.setBackground(mContext.getResources().getDrawable(R.drawable.btn_supplier_fiter_normal));
                btn_add_inquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentEvents.actionEvent(mContext, "querysupply", "post");
                        MobclickAgentEvents.actionInquiry(mContext, "one");
                        // The user counts as logged in only when the stored login value is
                        // non-null and equals "1".
                        if(PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                            Intent intent = new Intent(mContext, PostInquiryActivity.class);
                            intent.putExtra("mol_id", mol_id);
                            intent.putExtra("cas", mCas);
                            // A one-element store list is sent, so this button always asks a
                            // single supplier, separate from the multi-select list.
                            ArrayList<String> stores = new ArrayList<>();
                            stores.add(mData.get(position).getStore_id());
                            intent.putStringArrayListExtra("stores", stores);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("page", "supply");
                            intent.putExtra("type", "one");
                            // The row position goes to the login screen as "index" along with the
                            // page and type markers.
                            intent.putExtra("index", position);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception anywhere in binding stops the rest of this row's setup, and it is only
            // printed.
            e.printStackTrace();
        }


    }

    @Override
    public void onItemClick(final int position) {
        // In select mode only allow_inquiry exactly 1 toggles selection, while convert enables its
        // button for any code outside 0 to -3.
        if (operateModel == 1) {
            if(mData.get(position).getAllow_inquiry() == 1) {
                if (isChecked(position)) {
                    setChecked(position, false);

                } else {
                    // The size is checked before adding, so the list holds at most mMaxStoreCount
                    // ids after a tap.
                    if (selectedPoss.size() < mMaxStoreCount) {
                        setChecked(position, true);
                    } else {
                        mPresenter.getView().showErrorToast("操作错误", "已选供应商数量超过上限！", false);
                    }

                }
                // Every row is redrawn so check boxes match the list, then the presenter gets the
                // new count and the same list object.
                notifyDataSetChanged();
                mPresenter.setChoiceCount(selectedPoss.size());
                mPresenter.setSelectedSuppliers(selectedPoss);
            }else if (mData.get(position).getAllow_inquiry() == 0) {
                mPresenter.getView().showErrorToast("操作错误", "该供应商无法供货！", false);
            }else if (mData.get(position).getAllow_inquiry() == -1) {
                mPresenter.getView().showErrorToast("操作错误", "每天单个cas号最多向6家提交询盘！", false);
            }else if (mData.get(position).getAllow_inquiry() == -2) {
                // The codes match convert's, but some messages differ from the button toasts, for
                // example for -2.
                mPresenter.getView().showErrorToast("操作错误", "违禁品不允许询盘！", false);
            }else if (mData.get(position).getAllow_inquiry() == -3) {
                mPresenter.getView().showErrorToast("操作错误", "今天已对该供应商询过盘！", false);
            }
        } else {
            // Outside select mode a tap shows the supplier card, and only entries with is_label 1
            // have one.
            if (mData.get(position).getIs_label() == 1) {
                MobclickAgentEvents.actionEvent(mContext, "querysupply", "card");
                Intent intent = new Intent(mContext, SupplierCardActivity.class);
                intent.putExtra("store_id", mData.get(position).getStore_id());
                mContext.startActivity(intent);
            } else {
                // The toast uses the presenter's view context rather than the adapter's mContext.
                Toast.makeText(mPresenter.getView().getContext(), "暂无该供应商名片信息！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
