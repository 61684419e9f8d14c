/*
 * Stores pushed and fetched messages and the search history in one local SQLite database, reached
 * through one shared instance whose public instance methods are synchronized on it, so callers on
 * different threads take turns. Message reads build a WHERE text and its argument list together.
 * Each argument is added as its placeholder is written. Both are then handed to count or query,
 * which run them on sys_message in numeric time order. The summary lists call
 * latestWithUnreadCount once per type, which returns the newest row with the unread total in
 * count, and then turn that total into isread or url. Raising the schema version empties both
 * tables.
 */
package com.lorderel.mbapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorderel.mbapp.config.MbAppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 本地数据库：推送/拉取的消息（sys_message）和搜索记录（search_history）。
 * 用户条件：传入用户 id 时包括该用户的消息和不属于任何用户的系统消息（user_id 为空）；
 * 传入 null 时只包括后者。新写的 SQL 都以参数传值。
 */
public class DbService {

    /**
     * Both table names are also used by DbOpenHelper's CREATE and DROP statements. onCreate runs
     * only for a new database, so renaming one without raising the version leaves existing
     * installs without that table.
     */
    private static final String TABLE_MSG = "sys_message";
    private static final String TABLE_HISTORY = "search_history";

    /** 新版消息列表的三种类型：1 询盘，2 系统，3 资讯 */
    private static final String[] MSG_LIST_TYPES = {"1", "2", "3"};

    /** 新版询盘消息（type "1"）中我的询盘与客户询盘各自的 cate_name */
    private static final String[] MINE_INQUIRY_CATES = {"1", "2", "3", "4"};
    /**
     * hasNoReadInquiry writes one placeholder and one argument per entry, so either list can grow
     * without touching the SQL.
     */
    private static final String[] CUSTOMER_INQUIRY_CATES = {"5", "6", "7", "8", "9", "10"};

    /**
     * time is stored as TEXT, so it is cast in order to sort by number; compared as text in
     * descending order, "99" would come before "100". The _id tie-break puts the later inserted
     * row first, which decides the row a LIMIT 1 query returns.
     */
    private static final String ORDER_BY_TIME = "CAST(time AS INTEGER) DESC, _id DESC";

    private static DbService instance;

    private final SQLiteOpenHelper helper;

    private DbService(Context context) {
        helper = new DbOpenHelper(context);
    }

    public static synchronized DbService getInstance(Context context) {
        if (instance == null) {
            // The application context is kept because this instance outlives any Activity passed
            // in; the given context is used only when that returns null.
            Context app = context.getApplicationContext();
            instance = new DbService(app != null ? app : context);
        }
        return instance;
    }

    // ---------------- 消息 ----------------

    /**
     * 保存消息：已有本地 id 的更新该行，否则新增一行并把行号写回 message。
     */
    public synchronized void saveSysMessage(SysMessage message) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = toValues(message);
        // An update is tried only when the message already has a row id. If it matches no row, for
        // example because that row no longer exists, the code falls through to insert. Example: id
        // 5 with no row 5 inserts, and id becomes the new row number, such as 12.
        if (message.getId() != null
                && db.update(TABLE_MSG, values, "_id = ?", new String[]{String.valueOf(message.getId())}) > 0) {
            return;
        }
        long rowId = db.insert(TABLE_MSG, null, values);
        // insert returns -1 on failure, and then the id is left as it was.
        if (rowId != -1) {
            message.setId(rowId);
        }
    }

    /**
     * 把某类型的消息全部标为已读。
     */
    public synchronized void updateSysMessage(String type) {
        ContentValues values = new ContentValues();
        values.put("isread", 1);
        // There is no user condition here, so rows of this type for every user, and the shared
        // ones, are marked. "isread = 0" limits the write to rows that actually change.
        helper.getWritableDatabase().update(TABLE_MSG, values, "type = ? AND isread = 0", new String[]{type});
    }

    /**
     * 把某类型中关于 msgId（商品、订单、询盘的 id）的消息标为已读。msgId 为空时没有对应的消息。
     */
    public synchronized void updateSysMessage(String type, String msgId) {
        // Android refuses null bind arguments, and msg_id = ? could not match a NULL msg_id
        // anyway, so a null msgId returns before any update.
        if (msgId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("isread", 1);
        helper.getWritableDatabase().update(TABLE_MSG, values, "type = ? AND msg_id = ? AND isread = 0",
                new String[]{type, msgId});
    }

    /**
     * 是否有未读消息。
     */
    public synchronized boolean hasNoReadMessage(String userId) {
        return getNoReadMsgCount(userId) > 0;
    }

    /**
     * 未读消息条数。
     */
    public synchronized int getNoReadMsgCount(String userId) {
        List<String> args = new ArrayList<String>();
        // Example: userId "u7" gives "isread = 0 AND (user_id = ? OR user_id IS NULL)" with args
        // ["u7"]. A null userId gives "isread = 0 AND user_id IS NULL" with no args.
        String where = "isread = 0 AND " + userWhere(userId, args);
        return count(where, args);
    }

    /**
     * 是否有未读的询盘消息：kind "1" 我的询盘，"2" 客户询盘，其他值没有。
     */
    public synchronized boolean hasNoReadInquiry(String userId, String kind) {
        String[] cates;
        if ("1".equals(kind)) {
            cates = MINE_INQUIRY_CATES;
        } else if ("2".equals(kind)) {
            cates = CUSTOMER_INQUIRY_CATES;
        } else {
            return false;
        }
        List<String> args = new ArrayList<String>();
        // The type argument goes in first because its placeholder comes before the user clause;
        // argument order must follow placeholder order.
        args.add("1");
        StringBuilder where = new StringBuilder("type = ? AND isread = 0 AND ");
        where.append(userWhere(userId, args)).append(" AND cate_name IN (");
        // Example: kind "1" with userId "u7" builds "... cate_name IN (?, ?, ?, ?)" with args
        // ["1", "u7", "1", "2", "3", "4"].
        for (int i = 0; i < cates.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args.add(cates[i]);
        }
        where.append(")");
        return count(where.toString(), args) > 0;
    }

    /**
     * 某类型的消息，新的在前。
     */
    public synchronized List<SysMessage> loadSysMessage(String type, String userId) {
        List<String> args = new ArrayList<String>();
        args.add(type);
        String where = "type = ? AND " + userWhere(userId, args);
        return query(where, args, null);
    }

    /**
     * 按本地 id 取一条消息，没有时返回 null。
     */
    public synchronized SysMessage loadSysMessage(long id) {
        List<SysMessage> list = query("_id = ?", single(String.valueOf(id)), null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 取该用户关于 msgId 的消息（用户为 null 时取不属于任何用户的），没有时返回 null。
     */
    public synchronized SysMessage loadSysMessageById(String msgId, String userId) {
        if (msgId == null) {
            return null;
        }
        List<String> args = single(msgId);
        String where = "msg_id = ? AND ";
        // Unlike userWhere, a given user matches only that user's rows here, not the shared rows
        // whose user_id is NULL.
        if (userId == null) {
            where += "user_id IS NULL";
        } else {
            where += "user_id = ?";
            args.add(userId);
        }
        // Several rows may share a msg_id; the time order plus limit "1" returns the newest of
        // them.
        List<SysMessage> list = query(where, args, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 新版消息列表：询盘、系统、资讯各一行，为该类型最新的一条消息，
     * count 为该类型的未读条数，全部已读时 isread 为 true。没有消息的类型不出现。
     */
    public synchronized List<SysMessage> loadAllSysMessage(String userId) {
        List<SysMessage> result = new ArrayList<SysMessage>();
        for (String type : MSG_LIST_TYPES) {
            SysMessage latest = latestWithUnreadCount(type, userId);
            if (latest != null) {
                // isread is replaced by a summary flag. A count of "0" gives true and a count of
                // "3" gives false, whatever the newest row's own flag was.
                latest.setIsread("0".equals(latest.getCount()));
                result.add(latest);
            }
        }
        return result;
    }

    /**
     * 旧版消息列表：type1、type2 两种（系统）消息逐条列出；其他类型（商品、订单、询价）
     * 各一行，为该类型最新的一条消息，url 与 count 为该类型的未读条数。按时间新的在前。
     */
    public synchronized List<SysMessage> loadAllSysMessage(String type1, String type2, String userId) {
        List<String> args = new ArrayList<String>();
        args.add(type1);
        args.add(type2);
        // args now holds type1, type2 and, for a non-null user, the user id. The distinct query
        // below reuses it because its WHERE has the same placeholders in the same order.
        String user = userWhere(userId, args);
        List<SysMessage> result = query("type IN (?, ?) AND " + user, args, null);

        Cursor cursor = helper.getReadableDatabase().query(true, TABLE_MSG, new String[]{"type"},
                "type NOT IN (?, ?) AND " + user, args.toArray(new String[args.size()]),
                null, null, null, null);
        List<String> otherTypes = new ArrayList<String>();
        try {
            while (cursor.moveToNext()) {
                otherTypes.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String type : otherTypes) {
            SysMessage latest = latestWithUnreadCount(type, userId);
            if (latest != null) {
                latest.setUrl(latest.getCount());
                result.add(latest);
            }
        }
        // The rows from both parts are sorted together by numeric time, newest first: the
        // comparator returns 1 when lhs is older. Times that don't parse count as 0 and go last.
        // Collections.sort is stable, so rows with equal times keep the order they were added in.
        Collections.sort(result, new Comparator<SysMessage>() {
            @Override
            public int compare(SysMessage lhs, SysMessage rhs) {
                long l = seconds(lhs.getTime());
                long r = seconds(rhs.getTime());
                return l < r ? 1 : (l == r ? 0 : -1);
            }
        });
        return result;
    }

    // ---------------- 搜索记录 ----------------

    /**
     * 保存一条搜索记录；同类型中相同内容的旧记录被这条取代。内容为空时不保存。
     */
    public synchronized void saveSearchHistory(SearchHistory history) {
        if (history.getContent() == null || history.getType() == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting the same type and content first leaves one row per search. Repeating a search
        // therefore moves it to the top with a new row id and time.
        db.delete(TABLE_HISTORY, "type = ? AND content = ?", new String[]{history.getType(), history.getContent()});
        ContentValues values = new ContentValues();
        values.put("type", history.getType());
        values.put("content", history.getContent());
        values.put("time", history.getTime());
        long rowId = db.insert(TABLE_HISTORY, null, values);
        if (rowId != -1) {
            history.setId(rowId);
        }
    }

    /**
     * 某类型最近的 10 条搜索记录，新的在前。
     */
    public synchronized List<SearchHistory> loadLastTenSearchHistory(String type) {
        List<SearchHistory> list = new ArrayList<SearchHistory>();
        // This uses the same ordering as messages, by numeric time and then row id. Rows past the
        // newest ten stay in the table and are only left out here.
        Cursor cursor = helper.getReadableDatabase().query(TABLE_HISTORY, null, "type = ?", new String[]{type},
                null, null, ORDER_BY_TIME, "10");
        try {
            while (cursor.moveToNext()) {
                SearchHistory history = new SearchHistory();
                history.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                history.setType(cursor.getString(cursor.getColumnIndex("type")));
                history.setContent(cursor.getString(cursor.getColumnIndex("content")));
                history.setTime(cursor.getString(cursor.getColumnIndex("time")));
                list.add(history);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 清空全部搜索记录。
     */
    public synchronized void deleteAllSearchHistory() {
        // There is no type condition, so records of every type are removed.
        helper.getWritableDatabase().delete(TABLE_HISTORY, null, null);
    }

    // ---------------- 内部 ----------------

    /**
     * 某类型最新的一条消息，count 填入该类型的未读条数；没有消息时返回 null。
     */
    private SysMessage latestWithUnreadCount(String type, String userId) {
        List<String> args = single(type);
        // The unread count below only appends " AND isread = 0", which has no placeholder, so the
        // same args serve both queries.
        String where = "type = ? AND " + userWhere(userId, args);
        List<SysMessage> latest = query(where, args, "1");
        if (latest.isEmpty()) {
            return null;
        }
        SysMessage message = latest.get(0);
        // Example: with 5 rows of the type, 2 of them unread, the newest row is returned with
        // count "2".
        message.setCount(String.valueOf(count(where + " AND isread = 0", args)));
        return message;
    }

    /**
     * Appends the user id to args only when one is given, since only that clause has a
     * placeholder. Callers must call it at the point where its placeholder falls in their argument
     * order. The parentheses keep the OR from binding to the surrounding AND terms.
     */
    private static String userWhere(String userId, List<String> args) {
        if (userId == null) {
            return "user_id IS NULL";
        }
        args.add(userId);
        return "(user_id = ? OR user_id IS NULL)";
    }

    /**
     * Returns a mutable list so callers can append further arguments to it.
     */
    private static List<String> single(String arg) {
        List<String> args = new ArrayList<String>();
        args.add(arg);
        return args;
    }

    /**
     * Long.parseLong throws NumberFormatException for null and for non-numeric text alike, so both
     * become 0.
     */
    private static long seconds(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int count(String where, List<String> args) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_MSG + " WHERE " + where,
                args.toArray(new String[args.size()]));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<SysMessage> query(String where, List<String> args, String limit) {
        List<SysMessage> list = new ArrayList<SysMessage>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE_MSG, null, where,
                args.toArray(new String[args.size()]), null, null, ORDER_BY_TIME, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * _id and count are left out: the row number is assigned by insert and kept by update, and
     * count has no column.
     */
    private static ContentValues toValues(SysMessage message) {
        ContentValues values = new ContentValues();
        values.put("msg_id", message.getMsgId());
        values.put("type", message.getType());
        values.put("cate_name", message.getCate_name());
        values.put("title", message.getTitle());
        values.put("content", message.getContent());
        values.put("time", message.getTime());
        values.put("isread", message.getIsread() ? 1 : 0);
        values.put("url", message.getUrl());
        values.put("user_id", message.getUserId());
        values.put("product_id", message.getProductId());
        values.put("product_name", message.getProductName());
        values.put("product_price", message.getProductPrice());
        return values;
    }

    /**
     * Columns are looked up by name, so their order in CREATE TABLE doesn't matter. count is left
     * null.
     */
    private static SysMessage fromCursor(Cursor cursor) {
        SysMessage message = new SysMessage();
        message.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        message.setMsgId(cursor.getString(cursor.getColumnIndex("msg_id")));
        message.setType(cursor.getString(cursor.getColumnIndex("type")));
        message.setCate_name(cursor.getString(cursor.getColumnIndex("cate_name")));
        message.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        message.setContent(cursor.getString(cursor.getColumnIndex("content")));
        message.setTime(cursor.getString(cursor.getColumnIndex("time")));
        message.setIsread(cursor.getInt(cursor.getColumnIndex("isread")) != 0);
        message.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        message.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        message.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
        message.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
        message.setProductPrice(cursor.getString(cursor.getColumnIndex("product_price")));
        return message;
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            super(context, MbAppConfig.DB_NAME, null, MbAppConfig.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_MSG + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "msg_id TEXT, type TEXT, cate_name TEXT, title TEXT, content TEXT, time TEXT, "
                    + "isread INTEGER NOT NULL DEFAULT 0, url TEXT, user_id TEXT, "
                    + "product_id TEXT, product_name TEXT, product_price TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_HISTORY + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, content TEXT, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising DATABASE_VERSION drops both tables, so all stored messages and search
            // records are lost and the tables are created again empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MSG);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
            onCreate(db);
        }
    }
}
