/*
 * Drives the supplier list screen and is the callback for its own requests. getSupplierListData
 * hands this object to SupplierBizImpl, and onStart, onSuccess and onError then update the view.
 * It tracks the last loaded page so that load-more asks for the next one. It keeps the chosen
 * suppliers both as a list for the next step and as a comma-joined ignore string sent with each
 * request.
 */
package com.lorderel.mbapp.module.supplier.presenter.impl;

import de.greenrobot.event.EventBus;

import android.util.Log;

import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo.StoresEntity;
import com.lorderel.mbapp.module.Event.inquiry.SelectedSuppliersEvent;
import com.lorderel.mbapp.module.supplier.biz.SupplierBiz;
import com.lorderel.mbapp.module.supplier.biz.impl.SupplierBizImpl;
import com.lorderel.mbapp.module.supplier.listener.OnGetSupplierListListener;
import com.lorderel.mbapp.module.supplier.presenter.SupplierListContentPresenter;
import com.lorderel.mbapp.module.supplier.view.SupplierListContenView;

import java.util.ArrayList;
import java.util.List;

// *****************************************************************
// 功能描述   ： 供应商列表Presenter接口实现类
// *****************************************************************
public class SupplierListContentPresenterImpl implements OnGetSupplierListListener, SupplierListContentPresenter
{

	private SupplierListContenView mView;

	private SupplierBiz mBiz;

	/**
	 * The page last shown. It changes only on a non-empty refresh (back to 1) or a non-empty
	 * load-more (up by one).
	 */
	private int page = 1;

	private String sn;

	public ArrayList<String> mSlectedSups;

	/**
	 * Comma-joined ids built by setSelectedSuppliers and sent as the first request argument; it
	 * stays empty until then.
	 */
	private String ignore = "";

	/**
	 * The total from the last non-empty refresh, reused when load-more updates the page display.
	 */
	private int suppliersCount = 0;

	public SupplierListContentPresenterImpl(SupplierListContenView mView)
	{
		this.mView = mView;
		this.mBiz = new SupplierBizImpl();
		this.sn = mView.getSn();
		// Starts with zero chosen, so the next-step button begins disabled.
		setChoiceCount(0);

	}

	@Override
	public void GoNext()
	{
		if(null==mSlectedSups || mSlectedSups.size()<1){
			mView.showErrorToast("操作错误", "请先选择供应商！", false);
			return;
		}
		// Posts the selection on the event bus with type 0, then hands the same list to the view.
		EventBus.getDefault().post(new SelectedSuppliersEvent(0, mSlectedSups));
		mView.goNext(mSlectedSups);
	}

	@Override
	public void getSupplierListData(String search_keyword, int loadType, int searchType, String region, String type, String sales, String scale, String recent)
	{
		// loadType 0 is a refresh and always asks for page 1. Any other value asks for page + 1,
		// e.g. page 2 while page is 1.
		if(loadType == 0)
		{
			mBiz.getSupplierListData(this.ignore, sn, searchType, search_keyword,1, loadType, region,type,sales,scale,recent, this);
		}else
		{
			mBiz.getSupplierListData(this.ignore, this.sn, searchType, search_keyword, page + 1, loadType, region,type,sales,scale,recent, this);
		}

	}

	@Override
	public void onError(int loadType, Exception exception, String message)
	{
		// 仅在刷新时结束刷新动画
		if(loadType == 0)
		{
			mView.onLoadDataOver();
		}else
		{
			// A failed load-more reports failure to the list and shows the server message when no
			// exception came, or a general text otherwise. A failed refresh only stops the
			// animation.
			mView.refreshViewData(false, loadType, null);
			mView.showErrorToast("加载失败", exception == null ? message : "未知异常！", false);
		}
	}

	@Override
	public void onStart(int loadType)
	{
		// 仅在刷新时开启刷新动画
		if(loadType == 0)
		{
			mView.onStartLoadData();
		}
	}

	@Override
	public SupplierListContenView getView()
	{
		return mView;
	}

	@Override
	public void onSuccess(int loadType, SupplierListInfo supplierListEntity)
	{
		List<StoresEntity> list = supplierListEntity.getStores();
		if(loadType == 0)
		{
			// 刷新动画结束
			mView.onLoadDataOver();
			// 如果当前页面没有数据，则显示无数据界面
			if(list == null || list.size() < 1)
			{
				mView.showNoDataView();
				mView.refreshViewData(false, loadType, null);
			}else
			{
				page = 1; // 每次刷新时，将页码重置为1
				suppliersCount = supplierListEntity.getSupplier_count();
				mView.setPage(page, suppliersCount);
				mView.showDataView();
				mView.refreshViewData(true, loadType, supplierListEntity);
			}
		}else
		{
			// 加载更多
			if(list != null && list.size() > 0)
			{
				// Failures and empty pages leave page unchanged, so the next load-more requests
				// the same page again.
				page++;
				mView.setPage(page, suppliersCount);
				mView.refreshViewData(true, loadType, supplierListEntity);
				Log.i("页码", page + "----------------------------");
			}else
			{
				mView.refreshViewData(false, loadType, null);
			}
		}
	}

	@Override
	public void setChoiceCount(int number)
	{
		mView.setChoiceCount(number);

		if(number == 0)
		{
			mView.showEnableGoNext(false);
		}else
		{
			mView.showEnableGoNext(true);
		}
	}

	@Override
	public void setSelectedSuppliers(ArrayList<String> sups)
	{
		this.mSlectedSups = sups;
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < sups.size(); i++)
		{
			sb.append(sups.get(i) + ",");
		}
		if(sups.size()>0)
		{
			// Drops the trailing comma, e.g. a and b give "a,b". An empty list leaves an empty
			// string.
			sb.delete(sb.lastIndexOf(","), sb.lastIndexOf(",") + 1);
		}
		mView.setIgnore(mSlectedSups);
		this.ignore = sb.toString();
	}

}
