/*
 * Downloads an update package from the URL in the launching intent to external storage and offers
 * it to the system installer when done. onCreate reads the URL and force-update flag,
 * startDownload checks that storage is mounted and measures free space, and download runs
 * FileDownloader on a worker thread. The worker posts codes to the main-thread handler, which
 * moves the progress bar, percent text and notification, or shows a failure toast and finishes a
 * second later. The back key opens an exit dialog. finish clears queued messages and sets
 * isFinished, which onStop reads to decide on a background notification.
 */
package com.lorderel.mbapp.down;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.common.logs.LordeRelLogs;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.MbAppConfig;

import java.io.File;
import java.io.IOException;

public class MulThreadDownloader extends Activity {  
	
	
	public static final String TAG= "MulThreadDownloader";
	/**
	 * version download complete.
	 */
	public static final int VERSION_DOWNLOAD_COMPLETE = 0;
	/**
	 * version download failed.
	 */
	public static final int VERSION_DOWNLOAD_FAIL = -1;
	/**
	 * insufficient storage space for the download.
	 */
	public static final int VERSION_DOWNLOAD_INSUFFICIENT_STORAGE_SPACE = -2;
	/**
	 * version download progress indicate
	 */
	public static final int VERSION_DOWNLOAD_PROGRESS_INDICATE = 1;
	/**
	 * Sent 1000 ms after a failure toast so the activity closes once the toast has appeared, not
	 * at the same instant.
	 */
	public static final int MESSAGE_FINISHED = 2;
	
	private Intent mIntent;
	ProgressBar progressBar;  
	TextView resultView;
	/**
	 * Created on the worker thread in download and read on the main thread by the handler and the
	 * exit dialog; stays null until its constructor returns without throwing.
	 */
	FileDownloader downer ;
	
	/**
	 * True only when the FORCE_UPDATE extra equals 1; it picks the exit dialog text and makes
	 * finish report RESULT_OK to the caller.
	 */
	private boolean mIsForceUpdate;
	private String mUpdateUrl;
	
    /**
     * Built during field initialisation on the main thread, so it is bound to the main looper and
     * its cases may touch views; the worker only posts message codes here.
     */
    Handler handler = new Handler(){  
        @Override  
        public void  handleMessage(android.os.Message msg) {  
        	if (!Thread.currentThread().isInterrupted())
			{
            switch (msg.what) {  
            case VERSION_DOWNLOAD_PROGRESS_INDICATE:
            	// Cumulative byte count from the download listener, in the same unit as the bar's
            	// maximum once download has set it to the file size.
            	int size=msg.getData().getInt("size");  
                //progressBar是在布局文件中定义的进度条  
                if(size>progressBar.getProgress()){   
                    // Progress only moves forward: a size not above the current progress returns
                    // early, which also skips super.handleMessage.
                    progressBar.setProgress(size);  
                    //插入状态栏
                    float result = size / (float) progressBar.getMax();  
                    // Percent shown to the user, e.g. 512000 of a 2048000-byte maximum gives 0.25,
                    // then 25, displayed as "25%".
                    result*=100;
                    int NoticeResult = (int)result;
                    resultView.setText(NoticeResult+"%"); 
                    LordeRelNotification.UpdateDownLoadingNotification(NoticeResult);
                    // Completion is detected only when the received size equals the maximum
                    // exactly.
                    if(progressBar.getMax()==size){  
                        // 安装文件  
                        Intent intent = new Intent(Intent.ACTION_VIEW);  
                        // The APK MIME type lets the system package installer open the saved file.
                        intent.setDataAndType(Uri.fromFile(downer.getSaveFile()),  
                            "application/vnd.android.package-archive");  
                        startActivity(intent);  
                        
                        // finish runs before the final notification; it drops pending handler
                        // messages and sets isFinished for onStop.
                        finish();
                        
                        LordeRelNotification.showDownLoadFinishNotification(MulThreadDownloader.this, VERSION_DOWNLOAD_COMPLETE);
                    }  
                }else{  
                    return;  
                }  
                break;  
         
                case VERSION_DOWNLOAD_FAIL:
                	Toast.makeText(MulThreadDownloader.this, R.string.net_connect_error, Toast.LENGTH_LONG).show();
                	// Each failure case follows the same sequence: toast, delayed
                	// MESSAGE_FINISHED, then a finish notification carrying the same code.
                	handler.sendEmptyMessageDelayed(MESSAGE_FINISHED, 1000);
                	LordeRelNotification.showDownLoadFinishNotification(MulThreadDownloader.this, VERSION_DOWNLOAD_FAIL);
				break;
				
                case VERSION_DOWNLOAD_INSUFFICIENT_STORAGE_SPACE:
                	Toast.makeText(MulThreadDownloader.this, R.string.storage_ability_insufficientspace, Toast.LENGTH_LONG).show();
                	handler.sendEmptyMessageDelayed(MESSAGE_FINISHED, 1000);
                	LordeRelNotification.showDownLoadFinishNotification(MulThreadDownloader.this, VERSION_DOWNLOAD_INSUFFICIENT_STORAGE_SPACE);
				break;
				
                case MESSAGE_FINISHED:
                  finish();
                  break;

                default:
                	break;
            }  
			}
            // Reached for every message except a non-increasing progress update.
            super.handleMessage(msg);  
        }  
    };  
  
    
    /** 
     * 下载方法 
     * @param path 下载路径 
     * @param dir 文件保存位置 
     * @param remainStorage 剩余存储空间 
     */     
    public void download(final String path, final File dir, final long remainStorage) {  
        // Network and file work run on a separate thread; results reach the UI only through
        // handler messages.
        new Thread(new Runnable(){  
            @Override  
            public void run() {  
            	
                try {  
                	// A constructor exception reports VERSION_DOWNLOAD_FAIL and ends the thread
                	// before any space check or download.
                	downer = new FileDownloader(MulThreadDownloader.this, path, dir, 3);  
                } catch (Exception e) {  
                	
                	Message msg = new Message();  
                	msg.what = VERSION_DOWNLOAD_FAIL;  
                	msg.getData().putString("error", "Download fail!");  
                	handler.sendMessage(msg);  
                	
                	LordeRelLogs.d(TAG, "Exception error:");
                	return;
                }  
                
                // Bytes still needed are the file size minus what is already saved, e.g. a 10 MB
                // file with 4 MB present needs 6 MB, and 6 MB or less of free space counts as
                // insufficient.
                if ((downer.getFileSize()-downer.getSaveFile().length()) >= remainStorage)
				{
                	Message msg = new Message();  
                	msg.what = VERSION_DOWNLOAD_INSUFFICIENT_STORAGE_SPACE;  
                	msg.getData().putString("error", "Insufficient storage space!"); 
                	handler.sendMessage(msg);
                	return;
				}
              
                // Replaces the default maximum of 100 from onCreate, so progress and the handler's
                // completion check work in bytes.
                progressBar.setMax(downer.getFileSize()); 
                
                try {  
                    downer.start(new DownloadProgressListener(){  
                        @Override  
                        public void onDownloadSize(int size) {  
                            // Each listener callback becomes one progress message for the main
                            // thread.
                            Message msg = new Message();  
                            msg.what = VERSION_DOWNLOAD_PROGRESS_INDICATE;  
                            msg.getData().putInt("size", size);  
                            handler.sendMessage(msg);  
                            
                            LordeRelLogs.d(TAG, "VERSION_DOWNLOAD_PROGRESS_INDICATE:");
                        }  
                    });  
                    
                } catch (IOException e) {  
                	
                	// An IOException from the download is reported to the user as insufficient
                	// storage space.
                	Message msg = new Message();  
                	msg.what = VERSION_DOWNLOAD_INSUFFICIENT_STORAGE_SPACE;  
                	msg.getData().putString("error", "Insufficient storage space!"); 
                	handler.sendMessage(msg);
                	
                	
                	LordeRelLogs.d(TAG, "IOException error:");
                } catch (Exception e) {  
                	
                	// Any other exception is reported as a general download failure.
                	Message msg = new Message();  
                	msg.what = VERSION_DOWNLOAD_FAIL;  
                	msg.getData().putString("error", "Download fail!");  
                	handler.sendMessage(msg);  
                	
                	LordeRelLogs.d(TAG, "Exception error:");
                }  
            }  
        }).start();  
    }  
        
    @Override
	public void finish() {
    	
		// Clearing all queued messages stops a delayed MESSAGE_FINISHED or pending progress update
		// from running after the activity has finished.
		handler.removeCallbacksAndMessages(null);
		
		if (mIsForceUpdate)
		{
			// The result is set before super.finish so the caller receives RESULT_OK for a forced
			// update.
			setResult(RESULT_OK);
		}
		
		super.finish();
		
		isFinished = true;
	}
    
    /**
     * Set only in finish; onStop passes it on to decide whether to show the downloading
     * notification.
     */
    private boolean isFinished;
    /**
     * Set when the activity stops before finishing; onDestroy then removes it through
     * removeActivityFromRemainList.
     */
    private boolean isRunInBackground;
  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.adv_page);
        
        mIntent = getIntent();
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);  
        resultView = (TextView)findViewById(R.id.show_result);  
        progressBar.setMax(100);  
        
        // A missing extra defaults to -1, so the flag is false unless the value is exactly 1.
        mIsForceUpdate = getIntent().getIntExtra("com.lorderel.mbapp.intent.extra.FORCE_UPDATE", -1) == 1;
        
        mUpdateUrl = mIntent.getStringExtra("com.lorderel.mbapp.intent.extra.UPDATE_URL");
        
        
        // A null or empty URL starts nothing; the screen stays with its default progress of 100.
        if (mUpdateUrl != null && mUpdateUrl.length() > 0)
		{
        	startDownload(mUpdateUrl);
		}
    }  
    

    /**
     * Builds the storage-error and exit dialogs by id; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case MbAppConfig.DIALOG_SDKARD_EORROR: {
            dialog = new AlertDialog.Builder(MulThreadDownloader.this)
                    .setTitle(R.string.reminder_title)
                    .setMessage(R.string.no_external_storage)
                    .setPositiveButton(R.string.alert_dialog_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int whichButton) {
                                	
                                	// removeDialog discards the cached dialog so the next
                                	// showDialog builds it again.
                                	removeDialog(MbAppConfig.DIALOG_SDKARD_EORROR);
                                    finish();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            /* User clicked Cancel */
                            	removeDialog(MbAppConfig.DIALOG_SDKARD_EORROR);
                                finish();
                        }
                    }).create();
            break;
        }

        case MbAppConfig.DIALOG_EXIT: {
            // A forced update gets its own warning text when the user tries to leave.
            final String message = mIsForceUpdate?getString(R.string.exist_activity_force_update_alert_message):
                getString(R.string.exist_activity_alert_message);
				final String ok = getString(R.string.alert_dialog_ok);
				final String cancel = getString(R.string.alert_dialog_cancel);
            dialog = new AlertDialog.Builder(MulThreadDownloader.this)
                    .setTitle(getString(R.string.exit_activity_title))
                    .setMessage(message)
                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog, int whichButton) {
                            /* User clicked OK: stop the download and leave */
                        	if (downer != null)
    						{
    							// downer is null if construction has not finished or has thrown,
    							// so stop is called only on a created downloader.
    							downer.stop();
    						}
                        	removeDialog(MbAppConfig.DIALOG_EXIT);
                            finish();
                        }
                    })
                    .setNegativeButton(cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    /* User clicked cancel: keep downloading */
                                	removeDialog(MbAppConfig.DIALOG_EXIT);
                                }
                            })
                     .create();
            break;
        }

        default:
            break;
        }

        return dialog;
    }

    /**
     * 外部存储卡已挂载时下载到外部存储卡，否则提示外部存储卡不存在
     * @param url 下载地址
     */
    public void startDownload(String url) {

		// Downloads go to external storage only when it is mounted read-write; otherwise the error
		// dialog is shown and nothing starts.
		boolean status = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (status)
		{
			File saveDir = Environment.getExternalStorageDirectory();
			StatFs fs = new StatFs(saveDir.getPath());
	        // Free bytes equal block size times available blocks; casting to long first avoids int
	        // overflow, e.g. 4096 × 1,000,000 = 4,096,000,000.
	        long remainStorageSpace = ((long)fs.getBlockSize() *fs.getAvailableBlocks());  
	        
	        download(url, saveDir, remainStorageSpace); 
		}
		else
		{
			showDialog(MbAppConfig.DIALOG_SDKARD_EORROR);
		}
	}
    
    
    @Override
    protected void onStart() {
		super.onStart();
		
		// Coming back to the foreground removes any background download notification.
		LordeRelNotification.cancelBackgroudNotificationIf(this);
	}
    
    @Override
	protected void onStop() {
		super.onStop();
		
		// Leaving the foreground may post a downloading notification; isFinished is passed so a
		// finished activity can be told apart.
		LordeRelNotification.showDownLoadingNotificationIf(this, isFinished);
		
		if (isFinished == false)
		{
			isRunInBackground = true;
		}
	}
    
    @Override
	protected void onResume() {
		
		super.onResume();
	}
    
    @Override
	protected void onRestart() {
		super.onRestart();
		
	}
    
    @Override
	protected void onDestroy() {
		
		if (isRunInBackground)
		{
			LordeRelNotification.removeActivityFromRemainList(this);
		}
		
		super.onDestroy();
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
    	// Only the first back press event opens the exit dialog and is consumed; repeats and other
    	// keys return false.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    	{
    		showDialog(MbAppConfig.DIALOG_EXIT);
    		return true;
    	}
    	
		return false;
	}
}
