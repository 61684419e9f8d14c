/*
 * Downloads one fixed-size block of a file over HTTP into a RandomAccessFile, resuming at
 * startPos. The constructor works out how much of the block is already done. run() requests bytes
 * from startPos onward and writes each chunk. After each write it reports the absolute position,
 * saves the log and adds the chunk size to the owning FileDownloader. stopDownload() ends the loop
 * at the next read, and any exception sets downLength to -1.
 */
package com.lorderel.mbapp.down;

import com.lorderel.common.logs.LordeRelLogs;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
	private static final String TAG = "DownloadThread";
	private URL downUrl;
	private int block;
	private int startPos;
	private int downLength;
	private RandomAccessFile saveFile;
	private boolean finish = false;
	private int threadId = -1;
	private FileDownloader downloader;
	private volatile boolean isRunning = true;

	public DownloadThread(FileDownloader downloader, URL downUrl,
			RandomAccessFile saveFile, int block, int startPos, int threadId) {
		this.downUrl = downUrl;
		this.saveFile = saveFile;
		this.block = block;
		this.startPos = startPos;
		this.downloader = downloader;
		this.threadId = threadId;
		// Bytes of this block already done: block 1000, threadId 3, startPos 2300 gives 2300 -
		// 2000 = 300.
		downLength = startPos - (threadId - 1) * block;
	}

	private static void print(String msg){
		LordeRelLogs.d(TAG, msg);
	}
	public long getDownLength() {
		return downLength;
	}

	public boolean isFinish() {
		return finish;
	}

	@Override
	public void run() {
		if (downLength < block && isRunning) {
			try {
				HttpURLConnection http = (HttpURLConnection) downUrl
						.openConnection();
				InputStream inStream = null;
				try {
				http.setRequestMethod("GET");
				http.setRequestProperty("Accept-Language", "zh-CN");
				http.setRequestProperty("Referer", downUrl.toString());
				http.setRequestProperty("Charset", "UTF-8");
				http.setRequestProperty("Range", "bytes=" + startPos + "-");
				http.setRequestProperty("Connection", "Keep-Alive");
				
				inStream = http.getInputStream();
				// Chunk size: 1024 bytes when the block exceeds 1024, else 10 when it exceeds 10,
				// else 1.
				int buf = (block) > 1024 ? 1024 : block > 10 ? 10 : 1;
				byte[] buffer = new byte[buf];
				int offset = 0;
				print("Thread " + this.threadId
						+ " start from " + this.startPos + ". ");
				while (downLength < block) {
					offset = inStream.read(buffer, 0, buf);
					if (offset == -1 || !isRunning)
						break;
					saveFile.write(buffer, 0, offset);
					downLength += offset;
					// Absolute file position reached: threadId 3, block 1000 and downLength 400
					// give 2400.
					downloader.update(this.threadId, block * (this.threadId - 1)+ downLength);
					downloader.saveLogFile();
					downloader.append(offset);
					int remainLer = block-downLength;
					// Shrinks the next read so it never passes the block end, since the Range
					// request is open-ended.
					buf=buf>remainLer ? remainLer : buf;
				}
				} finally {
					if (inStream != null)
						inStream.close();
					saveFile.close();
					http.disconnect();
				}
				print("Thread " + this.threadId + " finished.");
				finish = true;
				interrupt();
			} catch (Exception e) {
				this.downLength = -1;
				print("Thread " + this.threadId + ":" + e);
			}
		}
	}
	public void stopDownload(){
		isRunning = false;
	}
}
