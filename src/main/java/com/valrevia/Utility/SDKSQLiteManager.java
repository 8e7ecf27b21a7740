/*
 * Stores login accounts and order records in a local SQLite database opened through
 * SDKSQLiteOpenHelper. Each public method opens the database, runs one query or statement with
 * bound parameters, copies any result into maps or plain values, and closes the database before it
 * returns. The save methods first count matching rows and then update or insert, so the username
 * or the order number acts as the row key. The connection, cursor, query text and row count live
 * in instance fields that every call overwrites.
 */
package com.valrevia.Utility;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class SDKSQLiteManager
{
	

	private SDKSQLiteOpenHelper _sdksqlhelper;
	private SQLiteDatabase db;
	private Cursor cursor;
	private String sQuery;
	/**
	 * Holds the count from the latest existence check in saveUserInfo or saveOrderInfo, and is
	 * assigned only when the count query returns a row.
	 */
	private int iRows=0;
	private HashMap<String,String> hashmap=null;
	private ArrayList<HashMap<String,Object>> arraymap=null;

	/**
	 * Only builds the helper; no database handle is opened until a method asks for a readable or
	 * writable one.
	 */
	public SDKSQLiteManager() 
	{
		Log.v("SQLiteManager", "tests#1");
		_sdksqlhelper=new SDKSQLiteOpenHelper();
	}
	
	/**
	 * Upserts an account. If a row has this username, its password and login date are replaced;
	 * otherwise a new row is added with an empty server name and ID. Either way the login date
	 * becomes the current time, which readLastLogin sorts on.
	 */
	public void saveUserInfo(String UserName,String Password)
	{
		sQuery="select count(1) from "+SDKSQLiteOpenHelper.Table_Name+" where "+SDKSQLiteOpenHelper.UserName+"=?";
		
		db=_sdksqlhelper.getReadableDatabase();
		cursor=db.rawQuery(sQuery, new String[]{String.valueOf(UserName)});

		if(cursor.moveToNext()){
			iRows=cursor.getInt(0);
		}
		cursor.close();
		
		db=_sdksqlhelper.getWritableDatabase();
		// For example, a count of 1 for an existing user takes the update branch, and a count of 0
		// inserts a new row.
		if(iRows>0){
			db.execSQL("update "+SDKSQLiteOpenHelper.Table_Name+" set "+SDKSQLiteOpenHelper.Password+"=?,"
					+SDKSQLiteOpenHelper.IsLastLogin+"=datetime('now') where "+SDKSQLiteOpenHelper.UserName+"=?",
					new Object[]{Password, UserName});
		}else{
			db.execSQL("insert into "+SDKSQLiteOpenHelper.Table_Name+"("+SDKSQLiteOpenHelper.UserName+","+SDKSQLiteOpenHelper.Password+","
					+SDKSQLiteOpenHelper.ServerName+","+SDKSQLiteOpenHelper.ServerID+","+SDKSQLiteOpenHelper.IsLastLogin+")"
					+" values(?,?,'','',datetime('now'))",
					new Object[]{UserName, Password});
		}
		
        db.close();
	}
	
	/**
	 * Sets the server name and ID for the username and refreshes its login date. If no row has
	 * that username nothing changes, so saveUserInfo must run first for these values to be kept.
	 */
	public void saveServerInfo(String UserName,String ServerName,String ServerID)
	{
		db=_sdksqlhelper.getWritableDatabase();
		
		db.beginTransaction();//开始事务处理
		try{
			sQuery="update "+SDKSQLiteOpenHelper.Table_Name
			       +" set "+SDKSQLiteOpenHelper.ServerName+"=?,"+SDKSQLiteOpenHelper.ServerID+"=?,"+
			        SDKSQLiteOpenHelper.IsLastLogin+"=datetime('now') where "+SDKSQLiteOpenHelper.UserName+"=?";
			
			db.execSQL(sQuery, new Object[]{ServerName, ServerID, UserName});
			db.setTransactionSuccessful();//事务成功的标志
		}finally{
			db.endTransaction();//结束事务处理
		}
		db.close();
	}
	
	/**
	 * Returns the account with the latest login date as a map keyed username, password, servername
	 * and serverid. With an empty table the map is empty, not null.
	 */
	public HashMap<String,String> readLastLogin()
	{
		db=_sdksqlhelper.getReadableDatabase();
		hashmap=new HashMap<String,String>();
		
		// Text from datetime('now') sorts in time order, so descending order with limit 1 picks
		// the most recent save.
		sQuery="select "+SDKSQLiteOpenHelper.UserName+","+SDKSQLiteOpenHelper.Password+","+SDKSQLiteOpenHelper.ServerName+","+SDKSQLiteOpenHelper.ServerID
			   +" from "+SDKSQLiteOpenHelper.Table_Name+" order by "+SDKSQLiteOpenHelper.IsLastLogin+" desc limit 1";
		
		cursor=db.rawQuery(sQuery, null);
		if(cursor.moveToNext())
		{
			hashmap.put("username", cursor.getString(0));
			hashmap.put("password", cursor.getString(1));
			hashmap.put("servername", cursor.getString(2));
			hashmap.put("serverid", cursor.getString(3));
		}
		cursor.close();
		db.close();
		
		return hashmap;
	}
	
	/**
	 * Returns up to five accounts, newest login first, each with the same keys as readLastLogin;
	 * an empty table gives an empty list. The arraymap field is shared with readAllOrder, and each
	 * call replaces it with a new list.
	 */
	public ArrayList<HashMap<String,Object>> readAllLogin()
	{
		arraymap=new ArrayList<HashMap<String,Object>>();
		db=_sdksqlhelper.getReadableDatabase();
		
		sQuery="select "+SDKSQLiteOpenHelper.UserName+","+SDKSQLiteOpenHelper.Password+","+SDKSQLiteOpenHelper.ServerName+","+SDKSQLiteOpenHelper.ServerID
			   +" from "+SDKSQLiteOpenHelper.Table_Name+" order by "+SDKSQLiteOpenHelper.IsLastLogin+" desc limit 5";

		cursor=db.rawQuery(sQuery, null);
		HashMap<String,Object> readline=null;
		while(cursor.moveToNext())
		{
			readline=new HashMap<String,Object>();
			readline.put("username", cursor.getString(0));
			readline.put("password", cursor.getString(1));
			readline.put("servername", cursor.getString(2));
			readline.put("serverid", cursor.getString(3));
			arraymap.add(readline);
		}
		cursor.close();
		db.close();
		
		return arraymap;
	}
	
	/**
	 * Returns the stored password for an account name, or an empty string when no row matches; if
	 * several rows share the name, the cursor's first row is used.
	 */
	public String getPassword(String Account)
	{
		String sPassword="";
		db=_sdksqlhelper.getReadableDatabase();
		
		sQuery="select "+SDKSQLiteOpenHelper.Password+" from "+SDKSQLiteOpenHelper.Table_Name+" where "+SDKSQLiteOpenHelper.UserName+"=?";
		cursor=db.rawQuery(sQuery, new String[]{String.valueOf(Account)});
		
		if(cursor.moveToNext())
			sPassword=cursor.getString(0);
		cursor.close();
		
		db.close();
		
		return sPassword;
	}
	
	/**
	 * Counts every row in the account table, giving 0 for an empty table.
	 */
	public int getCount()
	{
		int iCount=0;
		db=_sdksqlhelper.getReadableDatabase();
		
		sQuery="select count(1) from "+SDKSQLiteOpenHelper.Table_Name;
		cursor=db.rawQuery(sQuery, null);
		
		if(cursor.moveToNext())
			iCount=cursor.getInt(0);
		cursor.close();
		
		db.close();
		
		return iCount;
	}
	
	/**
	 * Deletes every row with this username inside a transaction; a name that is absent deletes
	 * nothing and raises no error.
	 */
	public void deleteUser(String Account)
	{
		db=_sdksqlhelper.getWritableDatabase();
		
		db.beginTransaction();//开始事务处理
		try{
			sQuery="delete from "+SDKSQLiteOpenHelper.Table_Name+" where "+SDKSQLiteOpenHelper.UserName+"=?";
			
			db.execSQL(sQuery, new Object[]{Account});
			db.setTransactionSuccessful();//事务成功的标志
		}finally{
			db.endTransaction();//结束事务处理
		}
		db.close();
	}
	
	/**
	 * Upserts a purchase record keyed by o4gamesOrderNo. An existing order number has its other
	 * seven columns overwritten; otherwise all eight values are inserted as a new row.
	 */
	public void saveOrderInfo(String o4gamesOrderNo,String nAccountID,
			                   String googleOrderNo,String ggPackageName,String ggSKU,
			                   String ggOrderState,String ggOrderPayTime,String ggToken)
	{
		sQuery="select count(1) from "+SDKSQLiteOpenHelper.TableOrder_Name+" where o4gamesOrderNo=?";
		
		db=_sdksqlhelper.getReadableDatabase();
		cursor=db.rawQuery(sQuery, new String[]{String.valueOf(o4gamesOrderNo)});

		if(cursor.moveToNext()){
			iRows=cursor.getInt(0);
		}
		cursor.close();
		
		db=_sdksqlhelper.getWritableDatabase();
		if(iRows>0){
			db.execSQL("update "+SDKSQLiteOpenHelper.TableOrder_Name+" set googleOrderNo=?"
					+",nAccountID=?"
					+",ggPackageName=?"
					+",ggSKU=?"
					+",ggOrderState=?"
					+",ggOrderPayTime=?"
					+",ggToken=?"
					+" where o4gamesOrderNo=?",
					new Object[]{googleOrderNo, nAccountID, ggPackageName, ggSKU,
							ggOrderState, ggOrderPayTime, ggToken, o4gamesOrderNo});
		}else{
			db.execSQL("insert into "+SDKSQLiteOpenHelper.TableOrder_Name
					+"(o4gamesOrderNo,nAccountID,googleOrderNo,ggPackageName,ggSKU,"
					+"ggOrderState,ggOrderPayTime,ggToken)"
					+" values(?,?,?,?,?,?,?,?)",
					new Object[]{o4gamesOrderNo, nAccountID, googleOrderNo, ggPackageName,
							ggSKU, ggOrderState, ggOrderPayTime, ggToken});
		}
		
        db.close();
	}
	/**
	 * Deletes every order row with this order number inside a transaction.
	 */
	public void deleteOrder(String o4gamesOrderNo)
	{
		db=_sdksqlhelper.getWritableDatabase();
		
		db.beginTransaction();//开始事务处理
		try{
			sQuery="delete from "+SDKSQLiteOpenHelper.TableOrder_Name+" where o4gamesOrderNo=?";
			
			db.execSQL(sQuery, new Object[]{o4gamesOrderNo});
			db.setTransactionSuccessful();//事务成功的标志
		}finally{
			db.endTransaction();//结束事务处理
		}
		db.close();
	}
	/**
	 * Returns up to three order rows as maps keyed by column name, in no order set by the query.
	 */
	public ArrayList<HashMap<String,Object>> readAllOrder()
	{
		arraymap=new ArrayList<HashMap<String,Object>>();
		// Makes sure the order table exists before the select, which would otherwise fail on a
		// database without it.
		createOrderTable();
		db=_sdksqlhelper.getReadableDatabase();
		
		sQuery="select o4gamesOrderNo,nAccountID,googleOrderNo,ggPackageName,ggSKU,ggOrderState,ggOrderPayTime,ggToken"
			   +" from "+SDKSQLiteOpenHelper.TableOrder_Name+"  limit 3";

		cursor=db.rawQuery(sQuery, null);
		HashMap<String,Object> readline=null;
		while(cursor.moveToNext())
		{
			readline=new HashMap<String,Object>();
			readline.put("o4gamesOrderNo", cursor.getString(0));
			readline.put("nAccountID", cursor.getString(1));
			readline.put("googleOrderNo", cursor.getString(2));
			readline.put("ggPackageName", cursor.getString(3));
			readline.put("ggSKU", cursor.getString(4));
			readline.put("ggOrderState", cursor.getString(5));
			readline.put("ggOrderPayTime", cursor.getString(6));
			readline.put("ggToken", cursor.getString(7));
			arraymap.add(readline);
		}
		cursor.close();
		db.close();
		
		return arraymap;
	}
	
	/**
	 * Creates the order table when sqlite_master lists no table of that name, using the same
	 * columns as the helper's onCreate, then closes the database.
	 */
	public void createOrderTable()
	{ 
		Boolean isDo=true; //是否创建表
		db=_sdksqlhelper.getReadableDatabase();
		Cursor tableCursor= db.rawQuery("select count(1) from sqlite_master where type='table' and name='"+SDKSQLiteOpenHelper.TableOrder_Name+"'",null);
        if(tableCursor.moveToNext())
        {
        	// A count of 0 leaves isDo true so the table is created; any positive count sets it
        	// false.
        	isDo=tableCursor.getInt(0)>0?false:true;
        }
        tableCursor.close();
        
        db=_sdksqlhelper.getWritableDatabase();
	
		Log.v("valreviaSQLiteManager", "tests#onCreate#33#"+isDo); 
		if(isDo)
		{
			String ID = "_id"; 
			db.execSQL("CREATE TABLE "
					+ SDKSQLiteOpenHelper.TableOrder_Name+ "(" + ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT," 
					+" o4gamesOrderNo VARCHAR,nAccountID VARCHAR"
					+",googleOrderNo VARCHAR,ggPackageName VARCHAR"
					+",ggSKU VARCHAR"
					+",ggOrderState VARCHAR"
					+", ggOrderPayTime VARCHAR"
					+",ggToken VARCHAR)");
		}
		
		db.close();
	}
	
}
