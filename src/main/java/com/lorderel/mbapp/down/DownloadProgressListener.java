/*
 * Single-method callback that receives a download size as an int.
 */
package com.lorderel.mbapp.down;

public interface DownloadProgressListener {
	public void onDownloadSize(int size);
}
