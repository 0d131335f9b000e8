/*
 * Keeps a local play history of videos in an SQLite file and creates the im_* tables in the same
 * file. A lazily built singleton and a static db handle are shared by all static entry points.
 * Each entry point calls openWritableDatabase, makes sure play_history exists and then works on
 * db; saveVideo and deleteHistory close the helper afterwards. Writes go through buildValues and
 * reads through readVideoInfo, and both touch only columns the table really has, so rows from
 * older schemas still load. onCreate and onUpgrade both call addMissingColumns to bring
 * play_history up to date.
 */
package com.privetix.aipaibase.video.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.base.log.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Single helper for the shared "privetix.db" file; the static db field is reassigned by every public
 * entry point, so callers always go through openWritableDatabase before touching it.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Created once by getInstance; while it is non-null, any Context passed later is ignored.
	 */
	private static HistoryDbHelper instance;
	/**
	 * Handle used by every static method. It is replaced on each openWritableDatabase call and is
	 * closed by closeDatabase, so it must be refreshed before each use.
	 */
	private static SQLiteDatabase db;
	
	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 */
	public HistoryDbHelper(Context context) {
		// Fixed file name and schema version 5; raising the version is what makes SQLiteOpenHelper
		// run onUpgrade on an existing file.
		this(context, "privetix.db", null, 5);
		// Opening here runs onCreate or onUpgrade at once, inside getInstance, and seeds the
		// static handle.
		db = this.getWritableDatabase();
	}
	
	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 * @param name 数据库名
	 * @param factory 数据库查询指针工厂类，可选
	 * @param version 数据库版本, 数字越大，版本越高
	 */
	public HistoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Each statement goes through execSql, which catches its own SQLException, so one failing
	 * table does not stop the others; the outer catch only sees other exceptions.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		Logger.debug("onCreate");
		try {
			execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS play_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, id text UNIQUE, bid text, title text, big text, nickname text, click text, flower text, flv text, game text, gameid text, gameUrl text, userPic text, userType text, userLevel text, reward text, fansCount text, adwords text, quality text, saveTime text, isClass text, totalTime text, infoFile text, swf text, url text, letv_vu text, homeLieyou text, appName text, appUrl text, fileSize INTEGER, appid text)");
			// On a fresh database the statement above already has letv_vu through appid, so this
			// only adds videoBigPic, audit and share.
			addMissingColumns(sqLiteDatabase);
			execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS download_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, id text UNIQUE, bid text, title text, big text, nickname text, click text, flower text, flv text, game text, gameid text, gameUrl text, userPic text, userType text, userLevel text, reward text, fansCount text, adwords text, quality text, saveTime text, isClass text, totalTime text, infoFile text, swf text, url text, letv_vu text, homeLieyou text, appName text, appUrl text, fileSize INTEGER)");
			
			execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_friends_list (account text, bid INTEGER, nickname text, portrait text, friendNick text, imUserType INTEGER, userType INTEGER, vipLevel INTEGER, notificationStatus INTEGER, primary key(account, bid))");
			execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_group_list (account text, gid INTEGER, gName text, createBid text, intro text, groupPortrait text, createTime text, status INTEGER, applyStatus INTEGER, gNum INTEGER, gType INTEGER, notificationStatus INTEGER, primary key(account, gid))");
			execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_new_friend (_id INTEGER PRIMARY KEY AUTOINCREMENT, account text, bid text, applyId INTEGER, nickName text, portrait text, intro text, needGift INTEGER, applyStatus INTEGER, userType INTEGER, vipLevel INTEGER, createTime text, extra1 text, extra2 text, extra3 text)");
			execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_group_friend (account text, groupid INTEGER, bid INTEGER, nickname text, portrait text, friendNick text, imUserType INTEGER, userType INTEGER, vipLevel INTEGER, primary key(account, groupid, bid))");
			execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_group_helper_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, account text, applyId INTEGER, createBid text, groupId text, groupName text, groupIntro text, groupPortrait text, groupType INTEGER, groupStatus INTEGER, operation text, operationBid text, operationName text, createTime text, extra1 text, extra2 text, extra3 text)");
			execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_annoument (_id INTEGER PRIMARY KEY AUTOINCREMENT, pushTime text, toUserType INTEGER, limitTime text, groupIds text, json text, extra1 text, extra2 text, extra3 text)");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		Logger.debug("onUpgrade");
		// Upgrade never drops or copies data and ignores both version numbers: it only creates
		// absent tables and adds missing play_history columns, so running it on an up-to-date file
		// changes nothing. play_history itself is not created here; if it is absent, each column
		// check returns false, each ALTER fails inside execSql, and the table is made later by an
		// entry point's create statement, without videoBigPic, audit or share.
		execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS download_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, id text UNIQUE, bid text, title text, big text, nickname text, click text, flower text, flv text, game text, gameid text, gameUrl text, userPic text, userType text, userLevel text, reward text, fansCount text, adwords text, quality text, saveTime text, isClass text, totalTime text, infoFile text, swf text, url text, letv_vu text, homeLieyou text, appName text, appUrl text, fileSize INTEGER)");
		
		execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_friends_list (account text, bid INTEGER, nickname text, portrait text, friendNick text, imUserType INTEGER, userType INTEGER, vipLevel INTEGER, notificationStatus INTEGER, primary key(account, bid))");
		execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_group_list (account text, gid INTEGER, gName text, createBid text, intro text, groupPortrait text, createTime text, status INTEGER, applyStatus INTEGER, gNum INTEGER, gType INTEGER, notificationStatus INTEGER, primary key(account, gid))");
		execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_new_friend (_id INTEGER PRIMARY KEY AUTOINCREMENT, account text, bid text, applyId INTEGER, nickName text, portrait text, intro text, needGift INTEGER, applyStatus INTEGER, userType INTEGER, vipLevel INTEGER, createTime text, extra1 text, extra2 text, extra3 text)");
		execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_group_friend (account text, groupid INTEGER, bid INTEGER, nickname text, portrait text, friendNick text, imUserType INTEGER, userType INTEGER, vipLevel INTEGER, primary key(account, groupid, bid))");
		execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_group_helper_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, account text, applyId INTEGER, createBid text, groupId text, groupName text, groupIntro text, groupPortrait text, groupType INTEGER, groupStatus INTEGER, operation text, operationBid text, operationName text, createTime text, extra1 text, extra2 text, extra3 text)");
		execSql(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS im_annoument (_id INTEGER PRIMARY KEY AUTOINCREMENT, pushTime text, toUserType INTEGER, limitTime text, groupIds text, json text, extra1 text, extra2 text, extra3 text)");
		
		addMissingColumns(sqLiteDatabase);
	}

	/**
	 * 新版本数据库变更，老数据库兼容用（通过添加新字段）
	 */
	private void addMissingColumns(SQLiteDatabase db) {
		// All ALTERs share one transaction. Because execSql catches SQL errors itself, a failing
		// ALTER does not reach the catch below, and the transaction is still marked successful.
		db.beginTransaction();
		try {
			// Each check runs a LIMIT 0 query first, so a column that is already present, such as
			// appName on its second entry, is skipped rather than added again.
			addColumnIfMissing(db, "play_history", "letv_vu", "text");
			addColumnIfMissing(db, "play_history", "homeLieyou", "text");
			addColumnIfMissing(db, "play_history", "appName", "text");
			addColumnIfMissing(db, "play_history", "appName", "text");
			addColumnIfMissing(db, "play_history", "appUrl", "text");
			addColumnIfMissing(db, "play_history", "fileSize", "INTEGER");
			addColumnIfMissing(db, "play_history", "videoBigPic", "text");
			addColumnIfMissing(db, "play_history", "appid", "text");
			addColumnIfMissing(db, "play_history", "audit", "INTEGER");
			addColumnIfMissing(db, "play_history", "share", "INTEGER");

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Table, column and type are concatenated straight into the statement; the callers here pass
	 * only literal names.
	 */
	private void addColumnIfMissing(SQLiteDatabase db, String table, String column, String type) {
		if (!columnExists(db, table, column)) {
			execSql(db, "ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
		}
	}
	
	/**
	 * 获取实例
	 */
	public static HistoryDbHelper getInstance(Context context) {
		// Not synchronized. The first call builds the helper, and its one-argument constructor
		// also opens the database.
		if (instance == null) {
			instance = new HistoryDbHelper(context);
		}
		return instance;
	}
	
	/**
	 * 打开可写数据库
	 * @param context 上下文
	 */
	public static void openWritableDatabase(Context context) {
		// A failure is only printed and leaves db as it was, which may be null or a closed handle.
		try {
			getInstance(context);
			db = instance.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void closeDatabase() {
		try {
			// Closing the helper also closes the database behind the static db, which is why each
			// entry point reopens before use.
			if (instance != null)
				instance.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 执行SQL语句
	 * @param sqLiteDatabase 数据库对象
	 * @param sql 要执行的sql语句
	 */
	private static void execSql(SQLiteDatabase sqLiteDatabase, String sql) {
		// Only SQLException is caught; onCreate, onUpgrade and addColumnIfMissing rely on this to
		// carry on after one statement fails.
		try {
			sqLiteDatabase.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据传递进来的视频信息保存数据
	 * @param c 上下文
	 * @param info 视频信息
	 */
	public synchronized static void saveVideo(Context c, final VideoInfo info) {
		try {
			openWritableDatabase(c);
			// 如果不存在表就创建表
			execSql(db, "CREATE TABLE IF NOT EXISTS play_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, id text UNIQUE, bid text, title text, big text, nickname text, click text, flower text, flv text, game text, gameid text, gameUrl text, userPic text, userType text, userLevel text, reward text, fansCount text, adwords text, quality text, saveTime text, isClass text, totalTime text, infoFile text, swf text, url text, letv_vu text, homeLieyou text, appName text, appUrl text, fileSize INTEGER, appid text" + ")");
			// Deleting before inserting keeps the id column UNIQUE and gives the saved video a
			// fresh, larger AUTOINCREMENT _id, which moves it to the top of loadHistory's _id desc
			// order. For example, with A at _id 3 and B at _id 4, saving A again puts A at _id 5,
			// so the list reads A, then B.
			db.beginTransaction();//开启事务
			// 根据id删除数据，如果没有就不删除
			db.delete("play_history", "id=?",
					new String[] { info.id });
			
			// buildValues leaves out columns the table lacks, so a table made by the statement
			// above, which has no videoBigPic, audit or share, still accepts the insert.
			ContentValues values = buildValues(db, "play_history", info);
			// 向表中添加数据
			db.insert("play_history", null, values);
			values.clear();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so the transaction is always ended and the database is closed
			// when this method returns.
			db.setTransactionSuccessful();
			db.endTransaction();//结束事务
			closeDatabase();
		}
	}
	
	/**
	 * 获取播放历史数据数量
	 */
	public static int getHistoryCount(Context c) {
		// Returns 0 if opening or querying fails. Otherwise the count is the number of rows in
		// play_history, taken from a cursor over the whole table. Unlike saveVideo, this leaves
		// the database open.
		int ret = 0;
		try {
			openWritableDatabase(c);
			execSql(db, "CREATE TABLE IF NOT EXISTS play_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, id text UNIQUE, bid text, title text, big text, nickname text, click text, flower text, flv text, game text, gameid text, gameUrl text, userPic text, userType text, userLevel text, reward text, fansCount text, adwords text, quality text, saveTime text, isClass text, totalTime text, infoFile text, swf text, url text, letv_vu text, homeLieyou text, appName text, appUrl text, fileSize INTEGER, appid text)");
			Cursor c1 = db.query("play_history", null, null, null, null, null,
					"_id desc");
			ret = c1.getCount();
			c1.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 根据id删除一条播放记录
	 *
	 * @param c 上下文
	 * @param id 删除传递过来的id
	 */
	public static void deleteHistory(Context c, String id) {
		try {
			openWritableDatabase(c);
			// 如果不存在表就创建表
			execSql(db, "CREATE TABLE IF NOT EXISTS play_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, id text UNIQUE, bid text, title text, big text, nickname text, click text, flower text, flv text, game text, gameid text, gameUrl text, userPic text, userType text, userLevel text, reward text, fansCount text, adwords text, quality text, saveTime text, isClass text, totalTime text, infoFile text, swf text, url text, letv_vu text, homeLieyou text, appName text, appUrl text, fileSize INTEGER, appid text)");
			// Deleting an id that is not stored removes nothing and still commits.
			db.beginTransaction();//开启事务
			db.delete("play_history", "id=?", new String[] { id });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();//结束事务
			closeDatabase();
		}
	}
	
	/**
	 * 读取本地存储的视频信息
	 * @param c 上下文
	 */
	public static ArrayList<VideoInfo> loadHistory(Context c) {
		// Never returns null; if a failure occurs partway, the rows read so far are kept, so the
		// list may be partial or empty.
		ArrayList<VideoInfo> ret = new ArrayList<VideoInfo>();
		Cursor c1 = null;
		try {
			openWritableDatabase(c);
			execSql(db, "CREATE TABLE IF NOT EXISTS play_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, id text UNIQUE, bid text, title text, big text, nickname text, click text, flower text, flv text, game text, gameid text, gameUrl text, userPic text, userType text, userLevel text, reward text, fansCount text, adwords text, quality text, saveTime text, isClass text, totalTime text, infoFile text, swf text, url text, letv_vu text, homeLieyou text, appName text, appUrl text, fileSize INTEGER, appid text)");
			// _id desc puts the most recently inserted row first.
			c1 = db.query("play_history", null, null, null, null, null,
					"_id desc");
			// The count check avoids moving on an empty cursor; the do-while then visits each row
			// once.
			if (c1.getCount() > 0) {
				c1.moveToFirst();
				do {
					ret.add(readVideoInfo(c1));
				} while (c1.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c1 != null)
				c1.close();
		}
		return ret;
	}
	
	/**
	 * A LIMIT 0 select returns no rows but still carries the table's column names, so
	 * getColumnIndex shows whether the column exists. A missing table makes rawQuery throw; that
	 * is logged and reported as false.
	 */
	private static synchronized boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
		Cursor cursor = null;
		boolean exist = false;
		try {
			String sql = "SELECT * FROM " + tableName + " LIMIT 0";
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
				exist = true;
			}
		} catch (Exception e) {
			Logger.error("SQLiteManager", "checkColumnExists1..." + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return exist;
	}
	
	private static VideoInfo readVideoInfo(Cursor c) {
		// Starts from a VideoInfo built on an empty JSONObject and overwrites only the fields
		// below; stored columns such as flower, saveTime and appName are not read back.
		VideoInfo video = new VideoInfo(new JSONObject());
		
		// 从表中获取数据，根据字段的游标获取数据，下方都是
		video.id = hasColumn(c, "id") ? c.getString(c.getColumnIndex("id")) : "";
		// When a column is absent from the cursor, its field falls back to a default: an empty
		// string, "0" for click, userType, userLevel, fansCount and isClass, or 0 for fileSize,
		// audit and share.
		video.bid = hasColumn(c, "bid") ? c.getString(c.getColumnIndex("bid")) : "";
		video.title = hasColumn(c, "title") ? c.getString(c.getColumnIndex("title")) : "";
		video.big = hasColumn(c, "big") ? c.getString(c.getColumnIndex("big")) : "";
		video.nickname = hasColumn(c, "nickname") ? c.getString(c.getColumnIndex("nickname")) : "";
		video.click = hasColumn(c, "click") ? c.getString(c.getColumnIndex("click")) : "0";
		video.flv = hasColumn(c, "flv") ? c.getString(c.getColumnIndex("flv")) : "";
		video.game = hasColumn(c, "game") ? c.getString(c.getColumnIndex("game")) : "";
		video.gameid = hasColumn(c, "gameid") ? c.getString(c.getColumnIndex("gameid")) : "";
		video.userPic = hasColumn(c, "userPic") ? c.getString(c.getColumnIndex("userPic")) : "";
		video.userType = hasColumn(c, "userType") ? c.getString(c.getColumnIndex("userType")) : "0";
		video.userLevel = hasColumn(c, "userLevel") ? c.getString(c.getColumnIndex("userLevel")) : "0";
		video.fansCount = hasColumn(c, "fansCount") ? c.getString(c.getColumnIndex("fansCount")) : "0";
		video.adwords = hasColumn(c, "adwords") ? c.getString(c.getColumnIndex("adwords")) : "";
		video.quality = hasColumn(c, "quality") ? c.getString(c.getColumnIndex("quality")) : "";
		video.isClass = hasColumn(c, "isClass") ? c.getString(c.getColumnIndex("isClass")) : "0";
		video.infoFile = hasColumn(c, "infoFile") ? c.getString(c.getColumnIndex("infoFile")) : "";
		video.url = hasColumn(c, "url") ? c.getString(c.getColumnIndex("url")) : "";
		video.fileSize = hasColumn(c, "fileSize") ? c.getLong(c.getColumnIndex("fileSize")) : 0;
		video.videoBigPic = hasColumn(c, "videoBigPic") ? c.getString(c.getColumnIndex("videoBigPic")) : "";
		video.appId = hasColumn(c, "appid") ? c.getString(c.getColumnIndex("appid")) : "";
		video.audit = hasColumn(c, "audit") ? c.getInt(c.getColumnIndex("audit")) : 0;
		video.share = hasColumn(c, "share") ? c.getInt(c.getColumnIndex("share")) : 0;
		return video;
	}

	/**
	 * Checks the cursor's columns, not the table's; because the queries here select every column,
	 * the two agree.
	 */
	private static synchronized boolean hasColumn(Cursor c, String columnName) {
		int col = c.getColumnIndex(columnName);
		return col != -1;
	}
	
	/**
	 * Each put call below runs its own columnExists query, so building one row costs 23 LIMIT 0
	 * queries. A column absent from the table is left out of the insert instead of making the
	 * insert fail.
	 */
	private static ContentValues buildValues(SQLiteDatabase db, String table,
											 VideoInfo info) {
		// 根据内容保存视频信息
		ContentValues values = new ContentValues();

		putStringIfColumn(db, table, values, "id", info.id);
		putStringIfColumn(db, table, values, "bid", info.bid);
		putStringIfColumn(db, table, values, "title", info.title);
		putStringIfColumn(db, table, values, "big", info.big);
		putStringIfColumn(db, table, values, "nickname", info.nickname);
		putStringIfColumn(db, table, values, "click", info.click);
		putStringIfColumn(db, table, values, "flv", info.flv);
		putStringIfColumn(db, table, values, "game", info.game);
		putStringIfColumn(db, table, values, "gameid", info.gameid);
		putStringIfColumn(db, table, values, "userPic", info.userPic);
		putStringIfColumn(db, table, values, "userType", info.userType);
		putStringIfColumn(db, table, values, "userLevel", info.userLevel);
		putStringIfColumn(db, table, values, "fansCount", info.fansCount);
		putStringIfColumn(db, table, values, "adwords", info.adwords);
		putStringIfColumn(db, table, values, "quality", info.quality);
		putStringIfColumn(db, table, values, "isClass", info.isClass);
		putStringIfColumn(db, table, values, "infoFile", info.infoFile);
		putStringIfColumn(db, table, values, "url", info.url);
		putLongIfColumn(db, table, values, "fileSize", info.fileSize);
		putStringIfColumn(db, table, values, "videoBigPic", info.videoBigPic);
		putStringIfColumn(db, table, values, "appid", info.appId);
		putIntIfColumn(db, table, values, "audit", info.audit);
		putIntIfColumn(db, table, values, "share", info.share);
		return values;
	}

	private static void putStringIfColumn(SQLiteDatabase db, String table, ContentValues values,
											 String column, String value) {
		if (columnExists(db, table, column)) {
			values.put(column, value);
		}
	}

	/**
	 * The overloads differ only in value type, so fileSize is stored as a long and audit and share
	 * as ints.
	 */
	private static void putLongIfColumn(SQLiteDatabase db, String table, ContentValues values,
											String column, long value) {
		if (columnExists(db, table, column)) {
			values.put(column, value);
		}
	}

	private static void putIntIfColumn(SQLiteDatabase db, String table, ContentValues values,
											  String column, int value) {
		if (columnExists(db, table, column)) {
			values.put(column, value);
		}
	}

}
