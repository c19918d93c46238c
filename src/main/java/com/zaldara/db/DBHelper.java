/*
 * Defines and maintains the app's SQLite schema through SQLiteOpenHelper: onCreate builds the chat
 * message table, an http cache keyed by url, the hc_typelist and hc_nearchat tables that share one
 * layout, and the subscription, search and collect tables, then seeds the subscription rows.
 * onUpgrade creates the search and collect tables if absent, adds four chat columns for versions
 * before 6, and resets the subscription rows. The static methods read or update hc_subscriptionews
 * by its isbind flag, each opening a new helper and writable connection. Every constructor ends in
 * SQLiteOpenHelper's, with the one-argument form using DBNAME and VERSION.
 */
package com.zaldara.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldara.entity.SubscriptionNews;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Database file name used by the one-argument constructor; the other constructors take the
	 * name as an argument.
	 */
	public static String DBNAME = "hcwz.db"; 
	private Context context;
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and the oldVersion
	 * < 6 branch in onUpgrade is tied to the current value.
	 */
	public static final int VERSION = 6;
	//搜索 表
	public static String TAB_HC_SEARCH = "hc_search";
	/**
	 * IF NOT EXISTS lets the same statement run from both onCreate and onUpgrade without failing
	 * on a table that is already there.
	 */
	private static String HC_SEARCH = "CREATE TABLE IF NOT EXISTS " + TAB_HC_SEARCH + " ( name text)";
	//收藏 表
	public static String TAB_HC_COLLECT="hc_collect";
	private static String HC_COLLECT = "CREATE TABLE IF NOT EXISTS "+TAB_HC_COLLECT+" ( id INTEGER PRIMARY KEY,infoid text,username text,memtypeid text,isonline text,cityname text,title text,picurl text,unit text,price text,address text,corname text,mainproduct text,infotype text,datetime text)";

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	public DBHelper(Context context, String name, int version) {
        // Passes a null cursor factory, so SQLiteOpenHelper uses its default cursors.
        this(context, name, null, version);
        this.context = context;
    }
	
	public DBHelper(Context context, String name) {
        this(context, name, VERSION);
        this.context = context;
    }
	
	public DBHelper(Context context) {
        super(context, DBNAME, null, VERSION);
        this.context = context;
    }


	@Override
	public void onCreate(SQLiteDatabase db) {
		// Already includes linkurl, nickname, isread and msgId, the four columns onUpgrade adds to
		// older databases, so new and upgraded databases end with the same chat columns.
		db.execSQL("create table hc_chatmessage("
				+ "id String,"
				+ "type String," 
				+ "idStr String,"
				+ "status String,"
				+ "statusNum String,"
				+ "bodyStr varchar,"
				+ "sendtime Date,"
				+ "typeStr String,"
				+ "fromJID String,"
				+ "fromJIDStr String," 
				+ "toJID String,"
				+ "toJIDStr String,"
				+ "timeString String,"
				+ "msgtype String,"
				+ "headimgurl TEXT,"
				+ "linkurl TEXT,"
				+ "nickname TEXT," 
				+ "isread TEXT,"
				+ "msgId TEXT)");
			
		// url is unique with REPLACE, so inserting a url already present deletes the old row and
		// stores the new one with a new autoincrement id.
		db.execSQL("create table hc_httpCache"
				+ "(id integer primary key autoincrement,"
				+ "url TEXT UNIQUE ON CONFLICT REPLACE," 
				+ "Modified TEXT,"
				+ "LastModified TEXT)");
		//保存最新一条聊天信息
	
		db.execSQL("create table hc_typelist"
				+ "(id integer primary key autoincrement,"
				+ "avatarUrl String,"
				+ "bodyStr varchar,"
				+ "jid String UNIQUE ON CONFLICT REPLACE,"
				+ "localTimetamp String,"
				+ "nameStr String," 
				+ "remoteTimetamp String UNIQUE ON CONFLICT REPLACE,"
				+ "senderJid String,"
				+ "senderJidStr String,"
				+ "type String,"
				+ "unreadmessage int,"
				+ "msgtype String)");	
		
		// Same layout as hc_typelist. Both jid and remoteTimetamp are unique with REPLACE, so an
		// insert repeating either one first deletes the conflicting row; for example a new row for
		// jid b carrying the remoteTimetamp of jid a's row removes a's row.
		db.execSQL("create table hc_nearchat"
				+ "(id integer primary key autoincrement,"
				+ "avatarUrl String,"
				+ "bodyStr varchar,"
				+ "jid String UNIQUE ON CONFLICT REPLACE,"
				+ "localTimetamp String,"
				+ "nameStr String," 
				+ "remoteTimetamp String UNIQUE ON CONFLICT REPLACE,"
				+ "senderJid String,"
				+ "senderJidStr String,"
				+ "type String,"
				+ "unreadmessage int,"
				+ "msgtype String)");			
		
		// Columns are name, imageid, isbind in that order, which initSN relies on because its
		// INSERTs list no column names.
		db.execSQL("CREATE TABLE hc_subscriptionews "
				+"(name text,imageid text,isbind int)");
		
		db.execSQL(HC_SEARCH);
		
		db.execSQL(HC_COLLECT);
		
		// Seeds the subscription rows with isbind=0, after the table exists.
		initSN(db);
	}
    /**
     * Inserts ten rows, all with isbind 0; it runs from onCreate and again after onUpgrade empties
     * the table.
     */
    private void initSN(SQLiteDatabase db){
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('五金', '2130837905',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('汽车', '2130837908',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('印刷', '2130837913',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('化工', '2130837903',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('食品工业', '2130837909',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('安防', '2130837901',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('服装', '2130837912',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('机械工业', '2130837907',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('环保', '2130837904',0)");
        db.execSQL("INSERT INTO hc_subscriptionews VALUES ('电子', '2130837902',0)");
    }

	
	
	 
	  public static List<SubscriptionNews> getSNList(Context context){
	        
	        List<SubscriptionNews> ls = new ArrayList<SubscriptionNews>();
	        // Each call opens its own helper and connection.
	        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();  
	        // Reads only rows with isbind 0; imageid is stored as text and parsed with
	        // Integer.parseInt, which throws NumberFormatException if a row holds a non-numeric
	        // value.
	        Cursor cursor = db.query("hc_subscriptionews", new String[]{"name","imageid"}, "isbind=0", null, null, null, null);  
	        if(cursor !=null){
	            while (cursor.moveToNext()) {  
	            	SubscriptionNews sn = new SubscriptionNews();
	               String name = cursor.getString(cursor.getColumnIndex("name"));
	                String id =cursor.getString(cursor.getColumnIndex("imageid"));
	               sn.setImageId(Integer.parseInt(id));
	               sn.setName(name);
	               ls.add(sn);
	            } 
	            cursor.close();
	         }
	        // Empty when no row has isbind 0; the list never contains null entries.
	        return ls;
	    }
	  
	  
	    public static List<SubscriptionNews> getSNListForAll(Context context){
	        List<SubscriptionNews> ls = new ArrayList<SubscriptionNews>();
	        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();  
	        // No selection, so every row is returned together with its isbind value.
	        Cursor cursor = db.query("hc_subscriptionews", new String[]{"name","imageid","isbind"}, null, null, null, null, null);  
	        if(cursor !=null){
	            while (cursor.moveToNext()) {  
	               String name = cursor.getString(cursor.getColumnIndex("name"));
	               String id =cursor.getString(cursor.getColumnIndex("imageid"));
	               int isBind = cursor.getInt(cursor.getColumnIndex("isbind"));
	               SubscriptionNews sn = new SubscriptionNews();
	               sn.setImageId(Integer.parseInt(id));
	               sn.setName(name);
	               sn.setIsbind(isBind);
	               ls.add(sn);
	            } 
	            cursor.close();
	         }
	        return ls;
	    }
	    
     public static void mdoifySubscriptionNews(Context context,int isbind,String name){
    	// isbind is an int, so concatenation yields SQL such as set isbind=1; name is bound, and
    	// every row with that name is updated.
    	String sql="update hc_subscriptionews set isbind="+isbind +" where name=?";
    	
        // An SQLException is printed and the method returns normally, so callers cannot tell
        // whether the update happened.
        try{
            SQLiteDatabase db = new DBHelper(context).getWritableDatabase();  
            db.execSQL(sql, new Object[]{name});
        }catch(SQLException e1){
            e1.printStackTrace();
        }
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// SQLiteOpenHelper calls onUpgrade only when the stored version is lower, and both
		// statements use IF NOT EXISTS, so they add the two tables when absent and do nothing
		// otherwise.
		if(oldVersion < newVersion)
		{
			db.execSQL(HC_SEARCH);
			db.execSQL(HC_COLLECT);
			
		}
		System.out.println("oldVersion=="+oldVersion+"newVersion=="+newVersion);
		// Any database stored with a version below 6 gets the four chat columns; for example an
		// upgrade from 5 to 6 runs all four ALTER statements.
		if(oldVersion < 6)
		{
			db.execSQL("alter table hc_chatmessage add linkurl TEXT");
			db.execSQL("alter table hc_chatmessage add nickname TEXT");
			db.execSQL("alter table hc_chatmessage add isread TEXT");
			db.execSQL("alter table hc_chatmessage add msgId TEXT");
			
		}
		// Empties the subscription table on every upgrade and refills it with the default rows.
		db.execSQL("delete from hc_subscriptionews");
		// Because of the delete just before, every isbind set through mdoifySubscriptionNews is
		// back at 0 after an upgrade.
		initSN(db);
	}
	
}
