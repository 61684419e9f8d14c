/*
 * Loads one supplier's card for its view. getCardData first checks connectivity through the view,
 * cast to Context, then either shows a network error or asks SupplierBizImpl for the card. The
 * callback drives the view in order: onStart shows the loading state, and then onFinish or onError
 * ends it. onFinish passes non-null data to setViewData, and onError shows an error toast. Because
 * of the cast, the view given to the constructor must also be a Context.
 */
package com.lorderel.mbapp.module.supplier.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.entity.supplier.SupplierInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.supplier.biz.SupplierBiz;
import com.lorderel.mbapp.module.supplier.biz.impl.SupplierBizImpl;
import com.lorderel.mbapp.module.supplier.presenter.SupplierCardPresenter;
import com.lorderel.mbapp.module.supplier.view.SupplierCardView;

import java.net.SocketTimeoutException;

// *****************************************************************
// 功能描述   ： 供应商名片请求数据Presenter实现类
// *****************************************************************
public class SupplierCardPresenterImpl implements SupplierCardPresenter
{

	SupplierCardView mView;

	private SupplierBiz mBiz;

	/**
	 * Read from the view once, at construction, and sent with every card request.
	 */
	private String sn;

	public SupplierCardPresenterImpl(SupplierCardView view)
	{
		this.mView = view;
		this.mBiz = new SupplierBizImpl();
		sn = view.getSn();
	}

	@Override
	public void getCardData(String store_id)
	{
		// With no connection, no request is made and no loading state is shown.
		if(SystemUtils.isNetworkConnected((Context) mView))
		{
			mBiz.getSupplierCard(sn,store_id, new OnGetDataListListener<SupplierInfo>()
			{
				@Override
				public void onError(int loadType, Exception exception, String message)
				{
					mView.onLoadDataOver();
					// With an exception, a socket timeout shows its own toast and any other a general
					// one; with no exception, the server message is shown.
					if(exception != null)
					{
						if(exception instanceof SocketTimeoutException)
						{
							mView.showErrorToast("错误", "连接超时，请您重新操作，或者切换到稳定的网络环境！", false);
						}
						else
						{
							mView.showErrorToast("错误", "未知异常！", false);
						}
					}else
					{
						mView.showErrorToast("保存失败", message, false);
					}
				}

				@Override
				public void onFinish(int loadType, SupplierInfo supplierInfo)
				{
					mView.onLoadDataOver();
					// A null result only ends the loading state and leaves the shown data
					// unchanged.
					if(supplierInfo != null)
					{
						mView.setViewData(supplierInfo);
					}
				}

				@Override
				public void onStart(int loadType)
				{
					mView.onStartLoadData();
				}
			});
		}else
		{
			mView.showNetWorkError();
		}
	}

}
