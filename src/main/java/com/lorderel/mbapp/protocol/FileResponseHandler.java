/*
 * Receives a downloaded file, copies it to lorderel/loginad.png on external storage, and records
 * the version passed to the constructor only if the copy checks out. onSuccess drives the flow:
 * copyFile writes the target, then a type and length comparison decides whether PreferencesUtils
 * stores the new ad version. A failed download is only logged.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lorderel.common.http.FileAsyncHttpResponseHandler;
import com.lorderel.common.logs.LordeRelLogs;
import com.lorderel.mbapp.utils.PreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.Header;

public class FileResponseHandler extends FileAsyncHttpResponseHandler {

    public static final String TAG = "FileResponseHandler";
    public Context mContext;
    //更新的ad版本
    private String mVersion;
	/**
	 * The version is held until the download finishes and is saved only after the copied file
	 * matches.
	 */
	public FileResponseHandler(Context context,String version) {
		super(context);
		mContext=context;
		mVersion=version;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		// Nothing is copied or stored on failure, so the previous image and stored version remain.
		LordeRelLogs.i(TAG,"onFailure"+file.getName());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		LordeRelLogs.i(TAG,"onSuccess"+file.getName());
		// The version is stored only after the copy has produced a file of the downloaded size.
		String uploadspath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/lorderel/loginad.png";
		File target = new File(uploadspath);
		// overwrite is true, so an existing image is deleted before writing.
		copyFile(file,target,true);
		// copyFile returns nothing and only logs its errors, so this check is the only signal. For
		// example, a 2048-byte download must yield a 2048-byte target.
		if (target.isFile() && target.length() == file.length()){
			PreferencesUtils.setAdVersion(mContext, mVersion);
		}
	}
	
	/**
	 * 复制文件
	 * @param source
	 * @param target
	 * @param overwrite
	 */
	public void copyFile(File source,File target,Boolean overwrite){
		// A missing, non-file or unreadable source is skipped without logging, which leaves the
		// target untouched.
		if (source.exists() && source.isFile()){
			if (source.canRead()){
				// Creates the parent folder on first use. The mkdirs result is not checked.
				if (!target.getParentFile().exists()){
					target.getParentFile().mkdirs();
				}
				// With overwrite false, the target is not deleted, but opening a FileOutputStream
				// still truncates it.
				if (target.exists() && overwrite){
					target.delete();
				}
				FileInputStream fi = null;
				FileOutputStream fo = null;
				try{
					//创建输入输出流对象。
					fi = new FileInputStream(source);
					fo = new FileOutputStream(target);
					
					//创建搬运工具
					byte[] date = new byte[1024];
					int count = -1;
					// Copies in 1024-byte chunks. A 2500-byte source takes reads of 1024, 1024 and
					// 452 bytes, then read returns -1 and the loop stops.
					while((count = fi.read(date)) > 0){
						fo.write(date,0,count);
					}
				}catch(Exception e){
					// A partial target may remain after an error, and the length check in
					// onSuccess then rejects it.
					Log.e("readfile",e.getMessage());
				}finally{
					//关闭输入输出流
					if (fi != null){
						// Each stream is closed in its own try, so a failure closing the input
						// does not skip closing the output.
						try{ fi.close(); }catch(Exception e){ Log.e("readfile",String.valueOf(e.getMessage())); }
					}
					if (fo != null){
						try{ fo.close(); }catch(Exception e){ Log.e("readfile",String.valueOf(e.getMessage())); }
					}
				}
			}
		}
	}
	
}
