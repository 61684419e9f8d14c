/*
 * Measures a directory by summing file lengths recursively and formats the total for display, and
 * empties the app's internal cache by deleting each entry depth-first.
 */
package com.lorderel.mbapp.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存的大小与清理。大小为 0 时显示为“无缓存”，设置页据此判断是否需要清理。
 */
public class DataCleanManager {

	/**
	 * 目录（含子目录）中文件的总大小，如 "12.5KB"；为空时返回“无缓存”。
	 */
	public static String getCacheSize(File dir) {
		long size = folderSize(dir);
		// A missing, empty or unreadable directory sums to 0 and lands here.
		if (size <= 0) {
			return "无缓存";
		}
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			// e.g. 12800 bytes gives 12.5KB; Locale.US keeps the decimal separator a dot.
			return String.format(Locale.US, "%.1fKB", size / 1024.0);
		}
		return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024.0));
	}

	/**
	 * 删除应用内部缓存目录（/data/data/包名/cache）中的内容。
	 */
	public static void cleanInternalCache(Context context) {
		// The cache directory itself stays; only its contents are removed.
		File[] files = context.getCacheDir().listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
	}

	private static long folderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += folderSize(f);
			}
		}
		return size;
	}

	private static void delete(File file) {
		// Children go first because File.delete removes a directory only when it is empty.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}
}
