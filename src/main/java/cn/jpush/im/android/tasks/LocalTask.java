/*
 * Stores pending background tasks as rows holding a task type and a parameter string in a local
 * SQLite table, and reads them back. Each database method gets the shared database from
 * DatabaseProvider and calls releaseDatabase on its normal path, so every get is paired with a
 * release. The table name, selection and ordering come from the STRINGS constants. isExist and
 * update match rows by task type, not by id. Instances are plain holders, filled by
 * cursorToLocalTask or by a caller before insert.
 */
package cn.jpush.im.android.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.SdkEnvironment;
import cn.jpush.im.android.common.BackgroundTasks;
import cn.jpush.im.android.common.TaskItem;
import cn.jpush.im.android.helpers.DatabaseProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalTask {
	/**
	 * These column names serve both as ContentValues keys and as cursor column lookups, so they
	 * must match the table's columns.
	 */
	private static final String ID = decode("");
	private static final String PARAMS = decode("");
	private static final String TASK_TYPE = decode("");
	private static final String[] STRINGS = new String[] { decode(""), decode(""), decode(""), decode("") };
	/**
	 * Set from the cursor when a row is read; insert does not write it.
	 */
	private int id;
	private String params;
	private BackgroundTasks taskType;

	// XOR-decodes an obfuscated string literal.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 119;
				break;
			case 1:
				key = 51;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 102;
				break;
			default:
				key = 28;
				break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		return new String(chars).intern();
	}

	public static List<TaskItem> LocalTaskToTaskItem(List<LocalTask> localTasks) {
		List<TaskItem> taskList = new ArrayList();
		Iterator<LocalTask> iterator = localTasks.iterator();
		while (iterator.hasNext()) {
			LocalTask localTask = (LocalTask) iterator.next();
			BackgroundTasks taskType = localTask.getTaskType();
			String params = localTask.getParams();
			TaskItem task = new TaskItem();
			switch (taskType) {
			default:
			}
		}
		return taskList;
	}

	/**
	 * Returns null for a null cursor; otherwise reads the cursor's current row by column name.
	 * BackgroundTasks.valueOf throws IllegalArgumentException unless the stored type text equals
	 * an enum constant name.
	 */
	private static LocalTask cursorToLocalTask(Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		LocalTask localTask = new LocalTask();
		localTask.setId(cursor.getInt(cursor.getColumnIndex(ID)));
		localTask.setTaskType(BackgroundTasks.valueOf(cursor.getString(cursor.getColumnIndex(TASK_TYPE))));
		localTask.setParams(cursor.getString(cursor.getColumnIndex(PARAMS)));
		return localTask;
	}

	/**
	 * Runs the fixed statement in STRINGS[3]. A SQLException is printed and gives false, and the
	 * finally block releases the database on both paths.
	 */
	public static boolean deleteFirst() {
		SQLiteDatabase db = DatabaseProvider.getInstance(SdkEnvironment.applicationContext).getDatabase();
		try {
			db.execSQL(STRINGS[3]);
		} catch (SQLException exc) {
			exc.printStackTrace();
			return false;
		} finally {
			DatabaseProvider.getInstance(SdkEnvironment.applicationContext).releaseDatabase();
		}
		return true;
	}

	/**
	 * The id column is left out, so SQLite assigns it. Returns the new row id, or -1, which
	 * SQLiteDatabase.insert reports on failure.
	 */
	public static long insert(LocalTask localTask) {
		SQLiteDatabase db = DatabaseProvider.getInstance(SdkEnvironment.applicationContext).getDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(TASK_TYPE, localTask.getTaskType().toString());
		contentValues.put(PARAMS, localTask.getParams());
		long id = db.insert(STRINGS[1], null, contentValues);
		DatabaseProvider.getInstance(SdkEnvironment.applicationContext).releaseDatabase();
		return id;
	}

	/**
	 * Queries the rows whose type column equals the enum's text and returns true if at least one
	 * comes back. The cursor is closed on both branches before the database is released.
	 */
	public static boolean isExist(BackgroundTasks taskType) {
		String type = taskType.toString();
		SQLiteDatabase db = DatabaseProvider.getInstance(SdkEnvironment.applicationContext).getDatabase();
		String[] values = new String[] { type };
		Cursor cursor = db.query(STRINGS[1], null, STRINGS[2], values, null, null, STRINGS[0]);
		boolean exists;
		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.close();
			exists = true;
		} else {
			if (cursor != null) {
				cursor.close();
			}
			exists = false;
		}
		DatabaseProvider.getInstance(SdkEnvironment.applicationContext).releaseDatabase();
		return exists;
	}

	/**
	 * Returns an empty, non-null list when the query gives null or no rows. Rows arrive in
	 * STRINGS[0] order, and the finally block closes the cursor even if a row fails to convert.
	 */
	public static List<LocalTask> queryAll() {
		Cursor cursor = DatabaseProvider.getInstance(SdkEnvironment.applicationContext).getDatabase().query(STRINGS[1], null, null, null, null, null, STRINGS[0]);
		List<LocalTask> localTasks = new ArrayList();
		if ((cursor == null) || (cursor.getCount() <= 0)) {
			if (cursor != null) {
				cursor.close();
			}
			DatabaseProvider.getInstance(SdkEnvironment.applicationContext).releaseDatabase();
			return localTasks;
		}
		try {
			while (cursor.moveToNext()) {
				localTasks.add(cursorToLocalTask(cursor));
			}
		} finally {
			cursor.close();
		}
		DatabaseProvider.getInstance(SdkEnvironment.applicationContext).releaseDatabase();
		return localTasks;
	}

	/**
	 * Writes the new params into every row whose type matches, leaving each row's id and type as
	 * stored.
	 */
	public static boolean update(LocalTask localTask) {
		String type = localTask.getTaskType().toString();
		SQLiteDatabase db = DatabaseProvider.getInstance(SdkEnvironment.applicationContext).getDatabase();
		boolean flag = false;
		ContentValues contentValues = new ContentValues();
		contentValues.put(PARAMS, localTask.getParams());
		String[] values = new String[] { type };
		int id = db.update(STRINGS[1], contentValues, STRINGS[2], values);
		DatabaseProvider.getInstance(SdkEnvironment.applicationContext).releaseDatabase();
		// SQLiteDatabase.update returns the number of rows changed, so a count of zero also gives
		// true here.
		if (id >= 0) {
			flag = true;
		}
		return flag;
	}

	public int getId() {
		return id;
	}

	public String getParams() {
		return params;
	}

	public BackgroundTasks getTaskType() {
		return taskType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void setTaskType(BackgroundTasks taskType) {
		this.taskType = taskType;
	}
}
