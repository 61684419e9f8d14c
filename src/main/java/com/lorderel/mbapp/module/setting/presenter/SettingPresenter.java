/*
 * Shows the app's cache size on a settings view and clears that cache. The size is computed on a
 * worker thread and sent back through mHandlr as a message; handleMessage then fills in the view
 * and reveals its content.
 */
package com.lorderel.mbapp.module.setting.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorderel.mbapp.common.utils.DataCleanManager;
import com.lorderel.mbapp.module.setting.view.SettingView;

public class SettingPresenter implements Handler.Callback
{
	private static final int Handler_getCache = 1;
	private static final int Handler_getCacheFailed = 2;
	private SettingView view;
	Context mContext;
	Handler mHandlr;
	
	/**
	 * view must also be a Context, or this cast throws ClassCastException.
	 */
	public SettingPresenter(SettingView view)
	{
		this.view = view;
		mContext = (Context) view;
		init();
	}
	
	private void getCacheSize()
	{
		// The size is read on a worker thread. A failure is printed and the content is then
		// shown without a new size.
		new Thread(new Runnable()
		{
			@Override public void run()
			{
				try
				{
					String CacheSize = DataCleanManager.getCacheSize(mContext.getCacheDir());
					Message msg = Message.obtain();
					msg.what = Handler_getCache;
					msg.obj = CacheSize;
					mHandlr.sendMessage(msg);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					mHandlr.sendEmptyMessage(Handler_getCacheFailed);
				}
			}
		}).start();
	}
	
	private void init()
	{
		// Created before getCacheSize starts its thread, which posts to it. With no Looper
		// argument it binds to the constructing thread's Looper.
		mHandlr = new Handler(this);
		view.hideContent();
		getCacheSize();
	}
	
	public void clearCache()
	{
		// Cleaning runs on the calling thread; only the size refresh that follows runs on another
		// thread.
		DataCleanManager.cleanInternalCache(mContext);
		view.showClearCacheSuccess();
		getCacheSize();
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case Handler_getCache:
				view.setCacheSize((String) msg.obj);
				view.showContent();
				break;
			case Handler_getCacheFailed:
				view.showContent();
				break;
		}
		return false;
	}
}
