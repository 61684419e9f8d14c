/*
 * Keeps static, process-wide state about the app's activities and uses it to show download status
 * in the status bar while no activity is visible. Starts are reported to
 * cancelBackgroudNotificationIf, which calls init lazily and cancels any posted notification.
 * Stops go to showDownLoadingNotificationIf, which posts an ongoing progress notification once the
 * running count reaches zero; UpdateDownLoadingNotification then advances it, and
 * showDownLoadFinishNotification replaces it with a result. Every notification uses the
 * R.string.app_name id, so each post replaces the last, and when the activity stack empties, fini
 * clears all state.
 */
package com.lorderel.mbapp.down;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.lorderel.common.logs.LordeRelLogs;
import com.lorderel.mbapp.R;

import java.util.Date;
import java.util.Stack;

public class LordeRelNotification {

	private static String TAG = "ImiNotification";
	private static Context mContext = null;
	/**
	 * True between init and fini; the removal and notification-posting methods do nothing until it
	 * is set.
	 */
	private static boolean mIMiChatInited = false;

	/**
	 * Notification currently in progress; null when none is held, which makes
	 * UpdateDownLoadingNotification a no-op.
	 */
	private static Notification downloadNotif = null;

	/**
	 * Started minus stopped activities; it rises on every start but falls only for activities
	 * found in activityStack.
	 */
	private static int mRunningActivityCount = 0;

	/**
	 * Set once a notification is posted under the app_name id, so a later start or reset knows to
	 * cancel it.
	 */
	private static boolean mNotificationExist = false;
	
	/**
	 * Activities started and not yet removed; null before init and after fini.
	 */
	private static Stack<Activity> activityStack = null;


	private static Activity mTopRunningActivity;

	private static Activity mTopStopedActivity;

	/**
	 * progress is a percentage for a bar with max 100, e.g. 42 fills the bar to 42 and appends "
	 * 42%" to the title; notifying with the same id updates the posted notification in place.
	 */
	public static void UpdateDownLoadingNotification(int progress) {

		LordeRelLogs.d(TAG, "-->[Update DownLoading progress]: "+progress+"%");

		if(null == downloadNotif) {

			return;
		}

		downloadNotif.contentView.setProgressBar(R.id.download_progress,
				100, progress,
				false);

		String title = mContext.getString(R.string.downloading_update)
				+ " " + progress + "%";
		downloadNotif.contentView.setTextViewText(R.id.download_title, title);

		NotificationManager nm = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(R.string.app_name, downloadNotif);
	}

	public static void cancelBackgroudNotificationIf(
			Activity activity) {

		// Initialises on the first start, and again on the first start after fini reset
		// everything.
		if (!mIMiChatInited) {
			init(activity.getApplicationContext());
		}

		LordeRelLogs.d(TAG, "-->[activity start]:" + activity.toString());

		mTopRunningActivity = activity;
		// The stack holds each activity once, while the counter below rises on every start.
		if(!activityStack.contains(activity)){
			LordeRelLogs.d(TAG, "-->[add Activity From activityStack]:" + activity);
			activityStack.add(activity);
		}
		LordeRelLogs.d(TAG, "-->[activityStack]:" + activityStack.toString());

		mRunningActivityCount++;
		
		LordeRelLogs.d(TAG, "-->[mRunningActivity]:" + mRunningActivityCount);

		// An activity is visible again, so the background notification is removed and later
		// progress updates are dropped.
		if (mNotificationExist) {
			NotificationManager mgr = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mgr.cancel(R.string.app_name);
			mNotificationExist = false;

			downloadNotif = null;
		}

	}

	/**
	 * Runs when the last activity leaves the stack; init must run again before the tracker does
	 * anything.
	 */
	private static void fini() {
		
		LordeRelLogs.d(TAG, "-->[fini]");
		
		mRunningActivityCount = 0;

		if (mNotificationExist) {
			NotificationManager mgr = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mgr.cancel(R.string.app_name);

			mNotificationExist = false;
		}

		downloadNotif = null;

		mContext = null;
		mIMiChatInited = false;
		activityStack = null;
	}

	public static Activity getRunningActivity() {

		return mTopRunningActivity;
	}

	public static Activity getTopStopedActivity() {

		return mTopStopedActivity;
	}

	/**
	 * Resets the counter and the stack, then cancels the app_name notification unconditionally,
	 * even when mNotificationExist is already false.
	 */
	public static void init(Context context) {

		LordeRelLogs.d(TAG, "-->[init]:" + context);
		mContext = context;
		mRunningActivityCount = 0;

		if (mNotificationExist) {
			NotificationManager mgr = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mgr.cancel(R.string.app_name);

			mNotificationExist = false;
		}

		downloadNotif = null;

		mIMiChatInited = true;

		activityStack = new Stack<Activity>();
		
		NotificationManager mgr = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		mgr.cancel(R.string.app_name);
		
	}

	/**
	 * True only when initialised, at least one activity is still on the stack, and none is
	 * currently started.
	 */
	public static boolean isAppRunningBackground() {

		if (mIMiChatInited && !activityStack.isEmpty()&&mRunningActivityCount==0) {

			return true;
		} else
			return false;
	}
	
	public static void removeActivityFromRemainList(Activity activity){
		
		if(mIMiChatInited){
			if (activityStack.contains(activity)) {
				LordeRelLogs.d(TAG, "-->[remove Activity From activityStack]:" + activity);
				activityStack.remove(activity);
			}
			// Removing the last tracked activity tears the tracker down through fini.
			if(activityStack.size() == 0){
				fini();
			}
		}
	}
	public static void showDownLoadFinishNotification(Activity activity,int result){
		
		LordeRelLogs.d(TAG, "-->[show DownLoad Finish Notification result]: "+result);
		
		// Finish notices are shown only while no tracked activity is started.
		if(!mIMiChatInited || mRunningActivityCount > 0){
			return ;
		}
		String title;
		switch(result){
		case MulThreadDownloader.VERSION_DOWNLOAD_COMPLETE:
			title = mContext.getString(R.string.download_finish);
			break;
		case MulThreadDownloader.VERSION_DOWNLOAD_FAIL:
			title = mContext.getString(R.string.download_net_error);
			break;
		case MulThreadDownloader.VERSION_DOWNLOAD_INSUFFICIENT_STORAGE_SPACE:
			title = mContext.getString(R.string.download_file_error);
			break;
		// An unknown result leaves the title null.
		default:
				title = null;
		}
		
		// Tapping the notification starts the LoginActivity named below as the launcher entry, in
		// a new or reset task.
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(
				"com.evc.chatroom",
				"com.evc.chatroom.LoginActivity"));
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		PendingIntent pIntent = PendingIntent.getActivity(
				mContext, 0, intent, 0);
		
		final long time = System.currentTimeMillis();
		// Runs only while a downloading notification is held, i.e. after
		// showDownLoadingNotificationIf posted one and before any start or reset cleared it.
		if (null != downloadNotif) {
			downloadNotif = new Notification(
					R.drawable.par_m_status_down_fail, title,
					time);
			// FLAG_AUTO_CANCEL removes it when tapped; DEFAULT_ALL uses the default sound,
			// vibration and lights.
			downloadNotif.flags = Notification.FLAG_AUTO_CANCEL;

			downloadNotif.defaults = Notification.DEFAULT_ALL;

			downloadNotif.contentIntent = pIntent;

			downloadNotif.contentView = new RemoteViews(
					mContext.getPackageName(),
					R.layout.status_view);

			Date date = new Date(time);
			String dateString = null;
			// Shows only the time for today, otherwise only the date.
			if (DateUtils.isToday(time)) {
				dateString = DateFormat.getTimeFormat(
						mContext).format(date);
			} else {
				dateString = DateFormat.getDateFormat(
						mContext).format(date);
			}
			downloadNotif.contentView.setTextViewText(
					R.id.download_time, dateString);
			
			downloadNotif.contentView.setTextViewText(
					R.id.download_text, title);

			NotificationManager nm = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(R.string.app_name, downloadNotif);
			mNotificationExist = true;

			// Dropping the reference turns later progress updates into no-ops, so they cannot
			// overwrite the finish notice.
			downloadNotif = null;
		}
		
	}
	public static void showDownLoadingNotificationIf(
			Activity activity,boolean mIsRemove) {

		if (mIMiChatInited) {
			
			LordeRelLogs.d(TAG, "-->[activity stop]:" + activity);
			
			// Stops from activities not in the stack leave the count unchanged.
			if (activityStack.contains(activity)) {
				mRunningActivityCount--;
				// With mIsRemove the activity leaves the stack and no notification is posted.
				if(mIsRemove){
					LordeRelLogs.d(TAG, "-->[remove Activity From activityStack]:" + activity);
					activityStack.remove(activity);
					if(activityStack.size() == 0){
						fini();
					}
				}else{
					
					LordeRelLogs.d(TAG, "-->[activityStack]:" + activityStack.toString());
					LordeRelLogs.d(TAG, "-->[mRunningActivity]:" + mRunningActivityCount);
					
					// No tracked activity is started, so an ongoing notification is posted at 0%
					// for UpdateDownLoadingNotification to advance.
					if (mRunningActivityCount <= 0) {
						
						Intent intent = new Intent();
						intent.setComponent(new ComponentName(
								"com.evc.chatroom",
								"com.evc.chatroom.LoginActivity"));
						intent.setAction(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

						PendingIntent pIntent = PendingIntent.getActivity(
								mContext, 0, intent, 0);

						final long time = System.currentTimeMillis();
						downloadNotif = new Notification(
								R.drawable.par_m_status_down_fail, mContext
										.getString(R.string.downloading_update),
								time);
						// FLAG_NO_CLEAR keeps the progress notice from being removed when the user
						// clears notifications.
						downloadNotif.flags |= Notification.FLAG_NO_CLEAR;
						downloadNotif.contentIntent = pIntent;

						downloadNotif.contentView = new RemoteViews(
								mContext.getPackageName(),
								R.layout.status_view_updating);

						String title = mContext
								.getString(R.string.downloading_update)
								+ " 0%";
						downloadNotif.contentView.setTextViewText(
								R.id.download_title, title);
						
						downloadNotif.contentView.setProgressBar(
								R.id.download_progress, 100, 0, false);

						NotificationManager nm = (NotificationManager) mContext
								.getSystemService(Context.NOTIFICATION_SERVICE);
						nm.notify(R.string.app_name, downloadNotif);

						mNotificationExist = true;
					}
				}
			}
		}

	}
}
