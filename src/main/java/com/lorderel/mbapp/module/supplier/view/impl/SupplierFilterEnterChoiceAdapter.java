/*
 * Lists filter choices as an expandable tree inside one flat list, with each row indented by its
 * level. A parent row expands by inserting its children right after it, or collapses by removing
 * them. Leaf rows are single-select: picking one checks it and unchecks the leaf picked before,
 * found by key. A pick then posts the choice and a fragment event on the event bus, tagged with
 * this list's choice type. Clicks are ignored unless the owning fragment is attached, added and
 * visible.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DensityUtil;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.mbapp.module.adapter.common.CommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.supplier.view.ChoiceBean;

import java.util.List;

class SupplierFilterEnterChoiceAdapter extends CommonAdapter<ChoiceBean>
{

	/**
	 * The filter kind this list serves. The values 0, 1 and 2 post tagged events on a pick; any
	 * other value posts nothing.
	 */
	private int mChoice_type;

	SupplierFilterEnterChoiceFragment mFragment;

	/**
	 * The key of the leaf picked last; it stays empty until the first pick.
	 */
	public String oldkey = "";

	/**
	 * The fragment is cast to SupplierFilterEnterChoiceFragment here, so it must be one.
	 */
	public SupplierFilterEnterChoiceAdapter(List<ChoiceBean> datas, Fragment fragment, Context context, int layoutId, int choice_type)
	{
		super(datas, context, layoutId);
		this.mChoice_type = choice_type;
		mFragment = (SupplierFilterEnterChoiceFragment) fragment;
	}

	/**
	 * Walks the tree depth first, descending only through rows that have children, and unchecks
	 * each leaf whose key equals oldkey. onItemClick calls it before oldkey moves to the new pick.
	 */
	private void setLashChecked(List<ChoiceBean> datas)
	{
		for(ChoiceBean choiceBean : datas)
		{
			if(choiceBean.getChilds() == null || choiceBean.getChilds().size() <= 0)
			{
				if(choiceBean.getKey().equals(oldkey))
					choiceBean.setIsChecked(false);
			} else
			{
				setLashChecked(choiceBean.getChilds());
			}
		}

	}

	@Override
	public void convert(ViewHolder holder, int position)
	{
		ChoiceBean itemBean = mData.get(position);

		holder.setText(R.id.search_choice_title, itemBean.getName());
		ImageView iv = (ImageView) holder.getView(R.id.show_child_iv);
		TextView tv = (TextView) holder.getView(R.id.search_choice_title);
		View line = holder.getView(R.id.choice_line);
		tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_333));
		// The indent is 16dp times (level + 1), e.g. 32dp for a level 1 row. The divider below
		// uses the same left margin.
		tv.setPadding(DensityUtil.dip2px(mContext, 16) * (itemBean.getLevel() + 1),
				tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
		tv.invalidate();

		// The first row's divider starts at the left edge; every other row's divider is inset like
		// its text.
		if(position == 0)
		{
			RelativeLayout.LayoutParams loParams = (RelativeLayout.LayoutParams) line.getLayoutParams();//需要用lp设置
			loParams.setMargins(
					0,
					loParams.topMargin,
					loParams.rightMargin,
					loParams.bottomMargin);
			line.setLayoutParams(loParams);
			line.invalidate();

		} else
		{
			RelativeLayout.LayoutParams loParams = (RelativeLayout.LayoutParams) line.getLayoutParams();//需要用lp设置
			loParams.setMargins(
					DensityUtil
							.dip2px(mContext, 16) * (itemBean.getLevel() + 1),
					loParams.topMargin,
					loParams.rightMargin,
					loParams.bottomMargin);  //通过自定义坐标来放置你的控件
			line.setLayoutParams(loParams);
			line.invalidate();
		}

		// Parent rows show a minus icon when expanded and a plus icon when collapsed.
		if(itemBean.getChilds() != null && itemBean.getChilds().size() > 0)
		{
			if(itemBean.isShowChild())
			{
				iv.setImageResource(R.drawable.product_item_reduced);
			} else
			{
				iv.setImageResource(R.drawable.product_item_plus);
			}
		}
		// 当不是第一级分类时 设置灰色背景
		if(itemBean.getLevel() > 0)
		{
			holder.getContvertView().setBackgroundColor(mContext.getResources().getColor(R.color.mb_base_background_gray));
		} else
		{
			holder.getContvertView().setBackgroundColor(Color.WHITE);
		}
		// A checked leaf shows the selected arrow and the highlight colour. An unchecked leaf
		// shows no icon and the normal text colour.
		if(mData.get(position).getChilds() == null
				|| mData.get(position).getChilds().size() == 0)
		{

			if(itemBean.isChecked())
			{
				iv.setImageResource(R.drawable.arrow_right_selected);
				tv.setTextColor(mContext
						.getResources().getColor(
								R.color.main_tag_color));
			} else
			{
				iv.setImageDrawable(null);
				tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_333));
			}
		}
	}

	@Override
	public Object getItem(int position)
	{
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		return super.getItemId(position);
	}

	@Override
	public void onItemClick(int position)
	{
		if(mFragment.isDetached() || !mFragment.isAdded() || !mFragment.isVisible())
		{
			return;
		}
		ChoiceBean datas = this.mData.get(position);
		if(datas.getChilds() != null && datas.getChilds().size() > 0)
		{
			if(datas.isShowChild())
			{
				datas.setIsShowChild(false);
				// Collapsing removes the direct children. For any child that has children of its
				// own, it also marks that child collapsed and removes its children.
				this.mData.removeAll(this.mData.get(position).getChilds());
				for(int i = 0; i < this.mData.get(position).getChilds()
						.size(); i++)
				{
					if(this.mData.get(position).getChilds().get(i).getChilds() != null
							&& this.mData.get(position).getChilds().get(i)
							.getChilds().size() > 0)
					{
						this.mData.get(position).getChilds().get(i)
								.setIsShowChild(false);
						this.mData.removeAll(this.mData.get(position)
								.getChilds().get(i).getChilds());
					}
				}

			} else
			{
				datas.setIsShowChild(true);
				// Expanding inserts only the direct children right after this row, e.g. a row at
				// position 3 with two children puts them at 4 and 5.
				this.mData.addAll(position + 1, datas.getChilds());
			}

			this.notifyDataSetChanged();
		} else
		{
			// An unchecked leaf becomes checked and replaces the previous pick. Clicking the
			// already checked leaf keeps it checked and posts the same events again.
			if(!datas.isChecked())
			{
				datas.setIsChecked(!datas.isChecked());
				if(datas.isChecked())
				{
					setLashChecked(mData);
					oldkey = datas.getKey();
				}
				this.notifyDataSetChanged();
			}
			if(datas.isChecked())
			{
				switch(mChoice_type)
				{
					case 0:
						EventBus.getDefault().post(new SupplierFilterChoiceOne(0, datas.getKey(), datas.getName()));
						EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));
						break;
					case 1:
						EventBus.getDefault().post(new SupplierFilterChoiceOne(1, datas.getKey(), datas.getName()));
						EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));
						break;
					case 2:
						EventBus.getDefault().post(new SupplierFilterChoiceOne(2, datas.getKey(), datas.getName()));
						EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));
						break;
					default:
						break;
				}
			}
		}
	}

}
