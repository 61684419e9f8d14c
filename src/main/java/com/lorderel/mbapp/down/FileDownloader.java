package com.lorderel.mbapp.down;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorderel.common.logs.LordeRelLogs;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Multi-thread HTTP downloader. The file is cut into one block per thread; each DownloadThread
 * fetches its block with a "Range: bytes=" request and writes it into its place in the save file.
 * The position each thread has reached is kept in SharedPreferences, so a stopped download
 * resumes where it stopped.
 */
public class FileDownloader {
	private static final String TAG = "FileDownloader";
	private static final String LOG_PREFS = "file_downloader_log";
	/** how often a failed block is started again before the download gives up */
	private static final int MAX_RETRY = 3;
	/** the log is written at most this often while threads report progress (ms) */
	private static final long LOG_INTERVAL = 1000;

	private Context context;
	private String downloadUrl;
	private File saveFile;
	private int fileSize = 0;
	/** bytes downloaded so far, resumed bytes included */
	private int downloadSize = 0;
	private int block;
	private DownloadThread[] threads;
	/** threadId (1-based) -> position in the file that thread has reached */
	private Map<Integer, Integer> data = new ConcurrentHashMap<Integer, Integer>();
	private volatile boolean isRunning = true;
	private long lastLogTime = 0;

	private static void print(String msg) {
		LordeRelLogs.d(TAG, msg);
	}

	/**
	 * Asks the server for the file's size and name; the file is saved as fileSaveDir/name.
	 *
	 * @param context used for the resume log
	 * @param downloadUrl the file's address
	 * @param fileSaveDir the directory the file is saved in
	 * @param threadNum the number of threads (blocks)
	 * @throws Exception when the server can't be reached or gives no size
	 */
	public FileDownloader(Context context, String downloadUrl, File fileSaveDir, int threadNum) throws Exception {
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.threads = new DownloadThread[threadNum];
		if (!fileSaveDir.exists()) {
			fileSaveDir.mkdirs();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		try {
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(10 * 1000);
			// the headers are all that is needed here: no body is sent
			conn.setRequestMethod("HEAD");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", downloadUrl);
			conn.setRequestProperty("Charset", "UTF-8");
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new RuntimeException("server response code " + code);
			}
			fileSize = conn.getContentLength();
			if (fileSize <= 0) {
				throw new RuntimeException("Unknown file size");
			}
			saveFile = new File(fileSaveDir, getFileName(conn));
		} finally {
			conn.disconnect();
		}
		block = fileSize % threadNum == 0 ? fileSize / threadNum : fileSize / threadNum + 1;
		print("file size " + fileSize + ", block " + block + ", save to " + saveFile);

		String log = saveFile.exists() ? getLogPrefs().getString(getLogKey(), null) : null;
		String[] positions = log == null ? null : log.split(",");
		if (positions != null && positions.length == threadNum) {
			// resume: each thread goes on from the position it had reached
			for (int i = 0; i < threadNum; i++) {
				int pos = Integer.parseInt(positions[i]);
				data.put(i + 1, pos);
				downloadSize += pos - block * i;
			}
			print("resumed, already downloaded " + downloadSize);
		} else {
			for (int i = 0; i < threadNum; i++) {
				data.put(i + 1, block * i);
			}
		}
	}

	/**
	 * The name of the file: the last part of the URL's path, else the Content-Disposition
	 * filename, else a name made from the URL.
	 */
	private String getFileName(HttpURLConnection conn) {
		String path = conn.getURL().getPath();
		String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
		if (name.length() == 0) {
			String disposition = conn.getHeaderField("Content-Disposition");
			int index = disposition == null ? -1 : disposition.toLowerCase().indexOf("filename=");
			if (index >= 0) {
				name = disposition.substring(index + "filename=".length()).replace("\"", "").trim();
				name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
				if (name.equals(".") || name.equals("..")) {
					name = "";
				}
			}
		}
		if (name.length() == 0) {
			name = "download_" + Integer.toHexString(downloadUrl.hashCode());
		}
		return name;
	}

	private SharedPreferences getLogPrefs() {
		return context.getSharedPreferences(LOG_PREFS, Context.MODE_PRIVATE);
	}

	private String getLogKey() {
		return downloadUrl + "#" + fileSize;
	}

	public int getFileSize() {
		return fileSize;
	}

	public File getSaveFile() {
		return saveFile;
	}

	/**
	 * Adds bytes a thread has just written to the downloaded total.
	 */
	protected synchronized void append(int size) {
		downloadSize += size;
	}

	/**
	 * Records the position in the file that thread threadId has reached.
	 */
	protected void update(int threadId, int pos) {
		data.put(threadId, pos);
	}

	/**
	 * Writes the threads' positions to the resume log, at most once a second.
	 */
	protected void saveLogFile() {
		long now = System.currentTimeMillis();
		synchronized (this) {
			if (now - lastLogTime < LOG_INTERVAL) {
				return;
			}
			lastLogTime = now;
		}
		writeLog();
	}

	private void writeLog() {
		StringBuilder log = new StringBuilder();
		for (int i = 1; i <= threads.length; i++) {
			if (i > 1) {
				log.append(',');
			}
			log.append(data.get(i));
		}
		getLogPrefs().edit().putString(getLogKey(), log.toString()).apply();
	}

	/**
	 * Whether thread threadId has fetched its whole block.
	 */
	private boolean isBlockDone(int threadId) {
		return data.get(threadId) >= Math.min(block * threadId, fileSize);
	}

	private void startThread(URL url, int threadId) throws Exception {
		int startPos = data.get(threadId);
		RandomAccessFile randFile = new RandomAccessFile(saveFile, "rw");
		randFile.seek(startPos);
		threads[threadId - 1] = new DownloadThread(this, url, randFile, block, startPos, threadId);
		threads[threadId - 1].setPriority(Thread.MIN_PRIORITY);
		threads[threadId - 1].start();
	}

	/**
	 * Downloads the file, blocking until it is complete or stop() is called, and reports the
	 * downloaded total to listener about once a second.
	 *
	 * @return the number of bytes downloaded
	 * @throws java.io.IOException when the save file can't be written
	 * @throws Exception when a block still fails after MAX_RETRY new starts
	 */
	public int start(DownloadProgressListener listener) throws Exception {
		RandomAccessFile randOut = new RandomAccessFile(saveFile, "rw");
		randOut.setLength(fileSize);
		randOut.close();
		URL url = new URL(downloadUrl);
		int[] retries = new int[threads.length];
		for (int i = 1; i <= threads.length; i++) {
			if (!isBlockDone(i)) {
				startThread(url, i);
			}
		}
		writeLog();
		boolean notFinish = true;
		while (notFinish && isRunning) {
			Thread.sleep(900);
			notFinish = false;
			for (int i = 1; i <= threads.length; i++) {
				DownloadThread thread = threads[i - 1];
				if (thread == null || thread.isFinish() || isBlockDone(i)) {
					continue;
				}
				notFinish = true;
				if (thread.getDownLength() == -1 && isRunning) {
					// the thread failed: start it again from where it was
					if (++retries[i - 1] > MAX_RETRY) {
						stop();
						throw new Exception("Thread " + i + " failed " + MAX_RETRY + " times");
					}
					startThread(url, i);
				}
			}
			if (listener != null) {
				listener.onDownloadSize(downloadSize);
			}
		}
		if (!notFinish) {
			getLogPrefs().edit().remove(getLogKey()).apply();
			print("download finished, " + downloadSize + " bytes");
		}
		return downloadSize;
	}

	/**
	 * Stops all threads; the positions reached are kept for a later resume.
	 */
	public void stop() {
		isRunning = false;
		for (DownloadThread thread : threads) {
			if (thread != null) {
				thread.stopDownload();
			}
		}
		writeLog();
	}
}
