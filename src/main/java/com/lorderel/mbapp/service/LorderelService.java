package com.lorderel.mbapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorderel.mbapp.protocol.ProtocolUtils;

/**
 * 下载新的登录广告图片
 *
 * Started with the extras "url" (the image) and "version" (the advert version). The download runs
 * through ProtocolUtils.getFile, whose FileResponseHandler stores the version in the preferences
 * and copies the image to lorderel/loginad.png on external storage, where AdvertActivity reads
 * it. The download is bound to the application context, so the service stops right away.
 */
public class LorderelService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String url = intent.getStringExtra("url");
			String version = intent.getStringExtra("version");
			if (url != null && url.length() > 0) {
				ProtocolUtils.getFile(getApplicationContext(), url, version);
			}
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
