/*
 * Wraps the game account, server-list and top-up web endpoints in static calls that each build a
 * parameter map, send it with InvokeWebHelp.InvokeUrl to a path under
 * O4gamesUtilityInfo.GetUrlprefix(), and turn the reply into a string, array, map or filled
 * object. Several requests carry a "sign" or "code" field, made by hashing certain field values
 * joined in a fixed order, followed by a key from O4gamesUtilityInfo. Login and registration write
 * their results into the shared CallBackLoginInfo singleton, the same one ActiveAccount2Game later
 * reads the login account ID from. The top-up calls read the account ID from the Game2SDKParms
 * singleton. Parse or network failures are mostly caught and turned into fixed fallback values
 * rather than thrown.
 */
package com.valrevia.Utility;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Every method is static and the class declares no fields, so all state these calls depend on
 * lives in the singletons and static getters they read.
 */
public class O4gamesWebsiteServiceInfo {
	
	//激活账号激活并登陆游戏
	public static String ActiveAccount2Game()
	{
		// The account ID, game and area IDs, and last server ID sent here are read again below to
		// build the sign, so both must come from the same calls for the hash to match the fields
		// sent.
		HashMap<String,String> params = new HashMap<String,String>();
       
        params.put("naccountid",CallBackLoginInfo.GetInstance().GetLoginAccountID());
        params.put("account",O4gamesAccountInfo.getInstance().GetLoginAccount());
        params.put("gameid",Integer.toString(O4gamesUtilityInfo.GetGameID()));
        params.put("gameareaid",Integer.toString(O4gamesUtilityInfo.GetGameAreaID()));
        params.put("sid", O4gamesAccountInfo.getInstance().GetLastServerID());
        params.put("sourceid", "0");
        params.put("ip","");
       
        
        // Because the first operand is a String, the integer game and area IDs are appended as
        // decimal text rather than added together. For example, game 7 and area 1 contribute "71",
        // not 8, between the account name and the server ID.
        String sign = UtilityClass.MD5(CallBackLoginInfo.GetInstance().GetLoginAccountID()
        		+ O4gamesAccountInfo.getInstance().GetLoginAccount()
        		+ O4gamesUtilityInfo.GetGameID() + O4gamesUtilityInfo.GetGameAreaID()
        		+ O4gamesAccountInfo.getInstance().GetLastServerID()
        		+ O4gamesUtilityInfo.GetAaccountKey());
        params.put("sign",sign);
        
        String surl = O4gamesUtilityInfo.GetUrlprefix() + "/account/MobileActiveAccount2Game.aspx";
        
        Log.v("ActiveAccount2Game", "surl" + surl);
        Log.v("ActiveAccount2Game", "sign" + sign);
        Log.v("ActiveAccount2Game", "naccountid" + CallBackLoginInfo.GetInstance().GetLoginAccountID());
        Log.v("ActiveAccount2Game", "account" + O4gamesAccountInfo.getInstance().GetLoginAccount());
        Log.v("ActiveAccount2Game", "sid" + CallBackLoginInfo.GetInstance().GetLoginServerID()); 
		
		// The raw reply is returned unparsed, so the caller decides what counts as success.
		return InvokeWebHelp.InvokeUrl(surl,params);
	}
	
	//获取入驻角色名
	public static String[] Roleslist(String ServerID,String AccountID)
	{
        // The serverid and naccountid come from the arguments, not from the stored login state, so
        // this can be called for any server and account pair.
        Map<String,String> params = new HashMap<String,String>();
       
        params.put("gameid","31");
        params.put("serverid",ServerID);
        params.put("naccountid",AccountID);

        // Stays null if the reply cannot be parsed or has no "roles" array, so callers must check
        // for null before reading.
        String arraylist_Roles[] = null;
       
        String surl = O4gamesUtilityInfo.GetUrlprefix() + "/GetRoles.aspx";
		String JsonResult = InvokeWebHelp.InvokeUrl(surl,params);
		Log.v("Roleslisturl","tests#JsonResult=" + JsonResult);
        
		try {
            JSONObject  rolesReply=new JSONObject(JsonResult);
            JSONArray jsonArray = rolesReply.getJSONArray("roles");
            // The array is sized before the loop. If an entry lacks "roleName", the JSONException
            // ends the loop and the remaining slots stay null, so a non-null result can still hold
            // null names.
            arraylist_Roles = new String[jsonArray.length()]; 
        	
        	for(int i=0;i<jsonArray.length();i++){

        		JSONObject roleObject =(JSONObject) jsonArray.get(i);
            	arraylist_Roles[i] = roleObject.getString("roleName");
        	}
        } catch (JSONException e) {

        }
		
		return arraylist_Roles;

	}
	
	public static HashMap<String,Object> GetLastServer()
	{
		// Returned empty when the request or parsing fails. On success it holds exactly the keys
		// "servername" and "iserverid", both as strings.
		HashMap<String,Object> Newservermap = new HashMap<String,Object>();
		
		Map<String,String> params = new HashMap<String,String>();

		params.put("gameid",String.valueOf(O4gamesUtilityInfo.GetGameID()));
		
		String surl = O4gamesUtilityInfo.GetUrlprefix() + "/NewServer.aspx";
		String JsonResult = InvokeWebHelp.InvokeUrl(surl,params);

		//解析返回的数据
		try {

		    // nextValue() returns whatever the top-level JSON value is. A reply that is an array
		    // or a bare string fails the cast, and the resulting ClassCastException is caught by
		    // the generic handler below and logged.
		    JSONTokener jsonParser = new JSONTokener(JsonResult);
		    JSONObject NewServer = (JSONObject) jsonParser.nextValue();
		    Newservermap.put("servername", NewServer.getString("ServerName"));
		    Newservermap.put("iserverid", NewServer.getString("IServerID"));
		    
		}
		catch (JSONException e)    
	    {    
	    }  
		catch (Exception ex)
		{
			Log.v("Exception","tests#"+ex);
		}
		
		return Newservermap;

	}
	
	public static ArrayList<HashMap<String, Object>> GetServerList(String GameID,String AccountID)
	{		
		Map<String,String> params = new HashMap<String,String>();

	    params.put("gameid",GameID);
	    params.put("naccountid",AccountID);
	    
	    Log.v("serverlist","serverlist:gameid=" + GameID + "|naccountid=" + AccountID);
	    
	    String surl = O4gamesUtilityInfo.GetUrlprefix() + "/ServerList.aspx";
		String JsonResult = InvokeWebHelp.InvokeUrl(surl,params);
		
        Log.v("serverlist","serverlist:readjson" + JsonResult);
        
		// Always returned non-null. It stays empty on any failure or when the reply does not list
		// servers.
		ArrayList<HashMap<String, Object>> arraylist_server = new ArrayList<HashMap<String, Object>>();
        
		//解析返回的数据
		try {

		    JSONTokener jsonParser = new JSONTokener(JsonResult);
		    JSONObject serverlist = (JSONObject) jsonParser.nextValue();
		    String sAction = serverlist.getString("action");
		    int iServerNum = serverlist.getInt("ServerNum");
					
		    // Both the action name and a positive server count are required. A reply with
		    // ServerNum 0, or with any other action, yields an empty list even if "content" holds
		    // entries.
		    if( sAction.equals("serverlist") && iServerNum > 0)
		    {
		        // The loop length comes from the "content" array itself, not from ServerNum. A
		        // reply claiming ServerNum 3 with two entries yields two maps.
		        JSONArray  serverarray = serverlist.getJSONArray("content");
		        Log.v("serverlist","serverlist:serverarray.length=" + serverarray.length());
	            for (int i = 0; i < serverarray.length(); i++)
	            {
	                // An entry missing either field throws out of the loop, so the list keeps only
	                // the entries parsed before it.
	                JSONObject jsonobj = serverarray.getJSONObject(i);

	                //以键值对的形式存放录入的数据
	                HashMap<String, Object> servermap = new HashMap<String, Object>();  
	                servermap.put("servername", jsonobj.getString("ServerName"));
	                servermap.put("iserverid", jsonobj.getString("IServerID"));  
	                //将单个键值对的集合放置到ArrayList中
	                arraylist_server.add(servermap);
	            }
	        }	    
		}
		catch (JSONException e)    
	    {    
	    }  
		catch (Exception ex)
		{
			Log.v("Exception","tests#"+ex);
		}
		return arraylist_server;
	}
	
	/**
	 * Results are written into accountinfo, which must have at least six slots (indices 0 to 5),
	 * both on success and on every failure path.
	 */
	public static void LoginByOpenID(FaceBookAccountInfo fbAccount,String[] accountinfo)
	{
		Map<String,String> params = new HashMap<String,String>();

	    params.put("sitename",fbAccount.getSiteName());
	    params.put("prefix", fbAccount.getPrefix());
	    params.put("gameid", fbAccount.getGameID());	    
	    params.put("fbuserid", fbAccount.getOpenUserID());
        params.put("fbemail", fbAccount.getOpenIDEmail());
        params.put("fbusername", fbAccount.getOpenIDUserName());
        params.put("fbgender", fbAccount.getOpenIDGener());
        params.put("appid", fbAccount.getOpenIDAppID());
        params.put("source", fbAccount.getSource());
        params.put("ip", fbAccount.getLocalIP());
        
        String surl = O4gamesUtilityInfo.GetUrlprefix() + "/account/facebookLogin.aspx";

 		String JsonResult = InvokeWebHelp.InvokeUrl(surl,params);
		
		// A cheap substring check before parsing. A null or unrelated reply goes straight to the
		// fallback values without touching the JSON parser.
		if(JsonResult!=null && JsonResult.indexOf("accountid")!=-1 && JsonResult.indexOf("account")!=-1)
		{
			//解析返回的数据
			try {

			    JSONTokener jsonParser = new JSONTokener(JsonResult);
			    JSONObject userinfo = (JSONObject) jsonParser.nextValue();
			    accountinfo[0] = userinfo.getString("accountid");
			    accountinfo[1] = userinfo.getString("account");
			    accountinfo[2] = userinfo.getString("password");
			    // "status" is read as an integer and stored as text, so a non-numeric status
			    // throws and switches every slot to the fallback values.
			    accountinfo[3] = String.valueOf(userinfo.getInt("status"));
			    accountinfo[4] = userinfo.getString("sessionid");
			    accountinfo[5] = userinfo.getString("message");
			    
		        Log.v("LoginByOpenID","to userid:" + fbAccount.getOpenUserID() + "; back naccountid:" + userinfo.getString("accountid"));
			}
			catch (JSONException e)    
	        {
				// Fallback written when parsing fails. Slot 0 becomes "-99" and slot 3 becomes
				// "-1", so callers can detect failure from those fields.
				accountinfo[0] = "-99";
		        accountinfo[1] = "";
		        accountinfo[2] = "abcdaerd";
		        accountinfo[3] = "-1";
		        accountinfo[4] = "";
		        accountinfo[5] = "";
	        }  
			catch (Exception ex)
			{			
				accountinfo[0] = "-99";
		        accountinfo[1] = "";
		        accountinfo[2] = "abcdaerd";
		        accountinfo[3] = "-1";
		        accountinfo[4] = "";
		        accountinfo[5] = "";
			}
		}
		else
		{
			accountinfo[0] = "-99";
	        accountinfo[1] = "";
	        accountinfo[2] = "abcdaerd";
	        accountinfo[3] = "-1";
	        accountinfo[4] = "";
	        accountinfo[5] = "";
		}
		

	}
	
	//登陆并获取帐号信息
	public static CallBackLoginInfo LoginByO4games(String sAccount,String sPassword)
	{
		// The shared singleton is updated in place and returned, so every holder of
		// CallBackLoginInfo.GetInstance() sees the new login result.
		CallBackLoginInfo logininfo= CallBackLoginInfo.GetInstance();
		
		Map<String,String> params = new HashMap<String,String>();

	    //设置参数
        params.put("Account",sAccount);
        params.put("Password",sPassword);
        params.put("GameID",String.valueOf(O4gamesUtilityInfo.GetGameID()));
        params.put("language","2");
                
        String surl = O4gamesUtilityInfo.GetUrlprefix() + "/account/AccountLoginCheck.aspx";
 		String JsonResult = InvokeWebHelp.InvokeUrl(surl,params);
 		
		Log.v("login data",surl);
		
		// Replies without both "sessionid" and "message" text are treated as failures without
		// being parsed.
		if(JsonResult!=null && JsonResult.indexOf("sessionid")!=-1 && JsonResult.indexOf("message")!=-1)
		{
			//解析返回的数据
			try {

			    JSONTokener jsonParser = new JSONTokener(JsonResult);
			    JSONObject userinfo = (JSONObject) jsonParser.nextValue();
			    
			    // The stored account ID is taken from the reply's "error" field, so any caller
			    // that treats the login account ID as numeric depends on what the server puts
			    // there.
			    logininfo.SetLoginAccountID(userinfo.getString("error"));
			    logininfo.SetLoginNickName(sAccount);
			    try {
					// The message is URL-decoded as UTF-8. If decoding fails, only a stack trace
					// is printed and the previously stored message stays in place.
					logininfo.SetLoginMessage(URLDecoder.decode(userinfo.getString("message"), "utf-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			    logininfo.SetLoginSessionID(userinfo.getString("sessionid"));
			    
			    // Each successful login resets the login server ID to "1". It is left unchanged on
			    // failure.
			    logininfo.SetLoginServerID("1");   //登陆的默认区
			}
			catch (JSONException e)    
	        {
				// On failure only the account ID, nickname and message are overwritten, so the
				// session ID and server ID from an earlier login remain in the singleton.
				logininfo.SetLoginAccountID("-5");
		        logininfo.SetLoginNickName("");
		        logininfo.SetLoginMessage("Please try again later.");
	        }  
			catch (Exception jsonex)
			{
				logininfo.SetLoginAccountID("-5");
                logininfo.SetLoginNickName("");
                logininfo.SetLoginMessage("Please try again later.");
			}
		}
		else
		{
			logininfo.SetLoginAccountID("-5");
            logininfo.SetLoginNickName("");
            logininfo.SetLoginMessage("Please try again later.");
		}
		
		return logininfo;
	}
			
	//获取商店充值付费类型
	public static String GetGamePaytype(int sgameid,int sgameversion)
	{
		// Starts from the configured default, so the result is never null as long as
		// GetPayType4GoogleBilling() is not null.
		String sPaytype = O4gamesUtilityInfo.GetPayType4GoogleBilling();

		Map<String,String> params = new HashMap<String,String>();

	    //设置参数
        params.put("gameid",String.valueOf(sgameid));
        params.put("gameversion",String.valueOf(sgameversion));
                
        String surl = O4gamesUtilityInfo.GetUrlprefix() + "/topup/androidChangePaytype.aspx";
        
 		String JsonResult = InvokeWebHelp.InvokeUrl(surl,params);
		
 		Log.v("GetGamePaytype url",String.valueOf(JsonResult));
 		
		// The default is replaced only when the reply contains both "gameid" and "paytype" text
		// and parses. Otherwise it is returned unchanged.
		if(JsonResult!=null && JsonResult.indexOf("gameid")!=-1 && JsonResult.indexOf("paytype")!=-1)
		{
			//解析返回的数据
			try {

			    JSONTokener jsonParser = new JSONTokener(JsonResult);
			    JSONObject Paytypeinfo = (JSONObject) jsonParser.nextValue();
			    
			    // The "paytype" value is taken as-is from the server. Neither gameid nor
			    // gameversion in the reply is compared with the values sent.
			    sPaytype = Paytypeinfo.getString("paytype");
			}
			catch (JSONException e)    
	        {
				sPaytype = O4gamesUtilityInfo.GetPayType4GoogleBilling();	        
			}  
			catch (Exception jsonex)
			{
				sPaytype = O4gamesUtilityInfo.GetPayType4GoogleBilling();
			}
		}
		
		Log.v("GetGamePaytype return data",sPaytype);				
		return sPaytype;
	}
		
	//注册帐号
	public static CallBackLoginInfo RegisterAccount( String sAccount, String sPassword)
	{		
		// As in LoginByO4games, the shared CallBackLoginInfo singleton is filled in and returned,
		// so a registration replaces any earlier login result.
		CallBackLoginInfo logininfo= CallBackLoginInfo.GetInstance();
		Map<String,String> params = new HashMap<String,String>();

	    //设置参数
        params.put("uname",sAccount);
        params.put("pwd",sPassword);
        params.put("gameid",String.valueOf(O4gamesUtilityInfo.GetGameID()));
        params.put("Source","android");
        params.put("language","2");
        
        String key= O4gamesUtilityInfo.GetAaccountKey();
        // The hash input is the account name, the game ID as decimal text, the literal "android",
        // then the key. For example, account "abc" with game 7 hashes "abc7android" followed by
        // the key.
        String scode = UtilityClass.MD5(sAccount + O4gamesUtilityInfo.GetGameID() + "android" + key);
        params.put("code", scode);
                
        String surl = O4gamesUtilityInfo.GetUrlprefix() + "/account/UserRegister.aspx";
        
 		String JsonResult = InvokeWebHelp.InvokeUrl(surl,params);
		
		if(JsonResult!=null && JsonResult.indexOf("sessionid")!=-1 && JsonResult.indexOf("message")!=-1)
		{
			//解析返回的数据
			try {

			    JSONTokener jsonParser = new JSONTokener(JsonResult);
			    JSONObject userinfo = (JSONObject) jsonParser.nextValue();
			    
			    // The same reply layout as login: the account ID comes from "error", and the
			    // message is URL-decoded below.
			    logininfo.SetLoginAccountID(userinfo.getString("error"));
			    logininfo.SetLoginNickName(sAccount);
			    
			    try {
					logininfo.SetLoginMessage(URLDecoder.decode(userinfo.getString("message"), "utf-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			    
			    logininfo.SetLoginSessionID(userinfo.getString("sessionid"));
			    
			    logininfo.SetLoginServerID("1");   //登陆的默认区
			}
			catch (JSONException e)    
	        {
				// The failure message here differs from the one LoginByO4games uses, which lets
				// the two flows be told apart.
				logininfo.SetLoginAccountID("-5");
		        logininfo.SetLoginNickName("");
		        logininfo.SetLoginMessage("Please try again!");
	        }  
			catch (Exception jsonex)
			{
				logininfo.SetLoginAccountID("-5");
                logininfo.SetLoginNickName("");
                logininfo.SetLoginMessage("Please try again!");
			}
		}
		else
		{
			logininfo.SetLoginAccountID("-5");
            logininfo.SetLoginNickName("");
            logininfo.SetLoginMessage("Please try again!");
		}

		return logininfo;
	}
	
	//快速注册
	public static void RegisterAccountFast(String[] accountinfo, String AndroidDeviceID)
	{
		// accountinfo must have at least four slots (indices 0 to 3). Only those are written, so
		// any further slots keep whatever the caller put there.
		Map<String,String> params = new HashMap<String,String>();

	    //设置参数
        params.put("prefix",O4gamesUtilityInfo.GetFastRegisterAccountPrefix());
        params.put("gameid",String.valueOf(O4gamesUtilityInfo.GetGameID()));
        params.put("source","andriod");
        // The device ID passed in is sent as "uuid", tying the generated account to that device on
        // the server side.
        params.put("uuid",AndroidDeviceID);

        Log.v("sdk","fastregister:" + O4gamesUtilityInfo.GetGameID());
        
        String surl = O4gamesUtilityInfo.GetUrlprefix() + "/account/UserRegisterFast.aspx";
        
 		String JsonResult = InvokeWebHelp.InvokeUrl(surl,params);
		
        // the response carries the generated password, so only its presence is logged
        Log.v("sdk","fastreg:json received=" + (JsonResult != null));

		// Replies lacking the "accountid" text skip parsing and take the fallback values below.
		if(JsonResult!=null && JsonResult.indexOf("accountid")!=-1 && JsonResult.indexOf("account")!=-1)
		{
			//解析返回的数据
			try {

			    JSONTokener jsonParser = new JSONTokener(JsonResult);
			    JSONObject userinfo = (JSONObject) jsonParser.nextValue();
			    // All four fields must be present. Any missing field throws, and every slot is
			    // reset to the fallback, even the ones already written.
			    accountinfo[0] = userinfo.getString("accountid");
			    accountinfo[1] = userinfo.getString("account");
			    accountinfo[2] = userinfo.getString("password");
			    accountinfo[3] = String.valueOf(userinfo.getInt("status"));
			}
			catch (JSONException e)    
	        {
				accountinfo[0] = "-99";
		        accountinfo[1] = "";
		        accountinfo[2] = "abcdaerd";
		        accountinfo[3] = "-1";
	        }  
			catch (Exception jsonex)
			{
				accountinfo[0] = "-99";
		        accountinfo[1] = "";
		        accountinfo[2] = "abcdaerd";
		        accountinfo[3] = "-1";
			}
		}
		else
		{
			// Same fallback as the parse-failure branches, so callers see one failure shape
			// whatever went wrong.
			accountinfo[0] = "-99";
	        accountinfo[1] = "";
	        accountinfo[2] = "abcdaerd";
	        accountinfo[3] = "-1";
		}

	}
		
	//Createorder
	public static String TopupGoogleCreateOrder(String serverid, String TopupSku, String RoleName)
	{
		Log.v("createorder","co#post begin");
		// Stays empty if hashing throws below, and the request is then still sent with an empty
		// sign.
		String ssign ="";
		String gameid =Integer.toString(O4gamesUtilityInfo.GetGameID());
		
		Map<String,String> params = new HashMap<String,String>();
		
		Log.v("createorder","co#post accountid=" + Game2SDKParms.getInstance().GetNAccountID());
		
		params.put("gameid", Integer.toString(O4gamesUtilityInfo.GetGameID()));
        params.put("areaid", Integer.toString(O4gamesUtilityInfo.GetGameAreaID()));
        params.put("serverid", serverid);
        params.put("accountid",Game2SDKParms.getInstance().GetNAccountID());
        params.put("rolename",RoleName);
        params.put("language","2");
        params.put("topupsku",TopupSku);
        
        String Source ="android";
        params.put("mobiletype",Source);
        
        String SKEY =O4gamesUtilityInfo.GetCreateOrderKey();
        
        try {
        	// The hash input order (game ID, server ID, area ID, role name, account ID, SKU, key)
        	// differs from the order the fields were put into the map. For example, game 7, server
        	// "3" and area 1 begin the input with "731".
        	ssign = UtilityClass.md5EncodeUTF8(gameid + serverid + Integer.toString(O4gamesUtilityInfo.GetGameAreaID()) 
            		+ RoleName + Game2SDKParms.getInstance().GetNAccountID() + TopupSku + SKEY);
		} catch (Exception e) {
		}
		
		
		Log.v("createorder","co#post begin-sign:" + ssign);
		params.put("sign",ssign);
		// The payment type comes from local configuration here, not from the result of
		// GetGamePaytype.
		params.put("paytype",O4gamesUtilityInfo.GetPayType4GoogleBilling());
		
		String creaorderJson ="";
		
		String surl ="";
		
		try {
			
	        surl = O4gamesUtilityInfo.GetUrlprefix() + "/Topup/androidCreateOrderFromClient.aspx";

	        // Any exception from the request is swallowed, leaving creaorderJson as the empty
	        // string, which the caller must treat as failure.
	        creaorderJson = InvokeWebHelp.InvokeUrl(surl,params);
		} catch (Exception e) {
		}

		
		Log.v("createorder","co#post end:" + creaorderJson);	

		return creaorderJson;
	}

	//Createorder
		public static String TopupPaypalCreateOrder(String serverid, String TopupSku, String RoleName)
		{
			Log.v("createorder","co#post begin");
			String ssign ="";
			String gameid =Integer.toString(O4gamesUtilityInfo.GetGameID());
			
			Map<String,String> params = new HashMap<String,String>();
			
			Log.v("createorder","co#post accountid=" + Game2SDKParms.getInstance().GetNAccountID());
			
			params.put("gameid", Integer.toString(O4gamesUtilityInfo.GetGameID()));
	        params.put("areaid", Integer.toString(O4gamesUtilityInfo.GetGameAreaID()));
	        params.put("serverid", serverid);
	        params.put("accountid",Game2SDKParms.getInstance().GetNAccountID());
	        params.put("rolename",RoleName);
	        params.put("language","2");
	        params.put("topupsku",TopupSku);
	        
	        String Source ="android";
	        params.put("mobiletype",Source);
	        
	        String SKEY =O4gamesUtilityInfo.GetCreateOrderKey();
	        

	    	// Uses MD5 instead of md5EncodeUTF8 and has no try block, so an exception from hashing
	    	// propagates to the caller instead of leaving the sign empty.
	    	ssign = UtilityClass.MD5(gameid + serverid + Integer.toString(O4gamesUtilityInfo.GetGameAreaID()) 
            		+ RoleName + Game2SDKParms.getInstance().GetNAccountID() + TopupSku + SKEY);

			
			Log.v("createorder","co#post begin-sign:" + ssign);
			params.put("sign",ssign);
			// The payment type is the fixed "4" rather than the configured value used by the
			// Google create-order call.
			params.put("paytype","4");
			
			// Prints the whole parameter map, sign included, to the verbose log.
			Log.v("PAYPAL-PARAMS", params.toString());
			
			String creaorderJson ="";
			
			String surl ="";
			
			try {
				
		        surl = O4gamesUtilityInfo.GetUrlprefix() + "/Topup/androidCreateOrderFromClient.aspx";

		        creaorderJson = InvokeWebHelp.InvokeUrl(surl,params);
			} catch (Exception e) {
			}

			
			Log.v("createorder","co#post end:" + creaorderJson);	

			return creaorderJson;
		}
	
	//Updateorder
		public static String TopupGoogleUpdateOrder(String o4gamesOrderNo, String googleOrderNo,
				String ggPackageName, String ggSKU, String ggOrderState, String ggOrderPayTime,String ggToken,String packageShaKey)
		{
			Log.v("UpdateOrder","co#post begin");
			String ssign =""; 
			String gameid =Integer.toString(O4gamesUtilityInfo.GetGameID());
			String gameAreaID = Integer.toString(O4gamesUtilityInfo.GetGameAreaID());
			// The account ID is read once into a local, so the value sent and the value hashed
			// into the sign are the same even if the singleton changes during the call.
			String sAccountID = Game2SDKParms.getInstance().GetNAccountID();
			
			Map<String,String> params = new HashMap<String,String>();

			Log.v("UpdateOrder","co#post accountid=" + Game2SDKParms.getInstance().GetNAccountID());
			
			params.put("gameid", gameid);
	        params.put("areaid", gameAreaID);
	        params.put("accountid",sAccountID);
	        params.put("language","2");

            //ggpackagename=''&ggSKU=''&ggorderstate=''&ggtoken=''&packageShaKey=''&paytype=
	        //追加google 参数

	        params.put("o4gamesOrderNo",o4gamesOrderNo);  //订单号
	        params.put("channelorderno",googleOrderNo);  //google结单返回的订单号
	        params.put("ggpackagename",ggPackageName);

	        params.put("ggSKU",ggSKU);   //商品编号

            params.put("ggorderstate",ggOrderState);
            params.put("ggOrderPayTime",ggOrderPayTime);
            params.put("ggtoken",ggToken);
            params.put("packageShaKey",packageShaKey);
            params.put("paytype",O4gamesUtilityInfo.GetPayType4GoogleBilling());
	        
	        String SKEY =O4gamesUtilityInfo.GetUpdateOrderKey();
	        // Only the game ID, area ID, account ID, both order numbers and the update key are
	        // hashed. The package name, SKU, token and state are sent but are not in the sign.
	        ssign = UtilityClass.MD5(gameid + gameAreaID  + sAccountID +  o4gamesOrderNo  + googleOrderNo + SKEY);
			 
			Log.v("UpdateOrder","co#post begin");
			params.put("sign",ssign);
			
			String UpdateOrderJSON ="" ;
			String surl ="";
			
			try {
		        surl = O4gamesUtilityInfo.GetUrlprefix() + "/Topup/androidUpdateOrderFromClient.aspx";
		        
		        UpdateOrderJSON = InvokeWebHelp.InvokeUrl(surl,params);
			} catch (Exception e) {
			}
		
			Log.v("UpdateOrder","co#post end:" + UpdateOrderJSON);	

			return UpdateOrderJSON;
		}

		//PaypalUpdateOrder
				public static String TopupPaypalUpdateOrder(String o4gamesOrderNo, String spaypalConfirm)
				{
					Log.v("UpdateOrder","co#post begin");
					String ssign =""; 
					String gameid =Integer.toString(O4gamesUtilityInfo.GetGameID());
					String gameAreaID = Integer.toString(O4gamesUtilityInfo.GetGameAreaID());
					String sAccountID = Game2SDKParms.getInstance().GetNAccountID();
					
					Map<String,String> params = new HashMap<String,String>();

					Log.v("UpdateOrder","co#post accountid=" + Game2SDKParms.getInstance().GetNAccountID());
					
					params.put("gameid", gameid);
			        params.put("areaid", gameAreaID);
			        params.put("accountid",sAccountID);
			        params.put("language","2");

			        params.put("o4gamesOrderNo",o4gamesOrderNo);  //订单号

			        params.put("paypalconfirm",spaypalConfirm);
			        
		            params.put("paytype",O4gamesUtilityInfo.GetPayType4GoogleBilling());
			        
			        String SKEY =O4gamesUtilityInfo.GetUpdateOrderKey();
			        // The sign covers the game ID, area ID, account ID and order number, but not
			        // the confirmation string sent alongside them.
			        ssign = UtilityClass.MD5(gameid + gameAreaID  + sAccountID +  o4gamesOrderNo + SKEY);
					 
					Log.v("UpdateOrder","co#post begin");
					params.put("sign",ssign);
					
					String UpdateOrderJSON ="" ;
					String surl ="";
					
					try {
				        surl = O4gamesUtilityInfo.GetUrlprefix() + "/Topup/PaypalUpdateOrderFromClient.aspx";
				        
				        UpdateOrderJSON = InvokeWebHelp.InvokeUrl(surl,params);
					} catch (Exception e) {
					}
				
					Log.v("UpdateOrder","co#post end:" + UpdateOrderJSON);	

					return UpdateOrderJSON;
				}	
		
	//AndroidOrderRefill
	public static String TopupGoogleRefillOrder(String sAccountID,String o4gamesOrderNo, String googleOrderNo,
	String ggPackageName, String ggSKU, String ggOrderState, String ggOrderPayTime, String ggToken, String packageShaKey)
		{
		    // Takes the account ID as an argument instead of reading Game2SDKParms, so an order
		    // can be resubmitted for an account other than the current one.
		    Log.v("RefillOrder web","co#post begin" + o4gamesOrderNo);
		    
			String ssign =""; 
			String gameid =Integer.toString(O4gamesUtilityInfo.GetGameID());
			String gameAreaID = Integer.toString(O4gamesUtilityInfo.GetGameAreaID());
			
			Map<String,String> params = new HashMap<String,String>();

			Log.v("RefillOrder web","co#post accountid=" + sAccountID);
			
			params.put("gameid", gameid);
	        params.put("areaid", gameAreaID);
	        params.put("accountid",sAccountID);
	        params.put("language","2");

            //ggpackagename=''&ggSKU=''&ggorderstate=''&ggtoken=''&packageShaKey=''&paytype=
	        //追加google 参数

	        params.put("o4gamesOrderNo",o4gamesOrderNo);  //订单号
	        params.put("channelorderno",googleOrderNo);  //google结单返回的订单号
	        params.put("ggpackagename",ggPackageName);

	        params.put("ggSKU",ggSKU);   //商品编号

            params.put("ggorderstate",ggOrderState);
            params.put("ggOrderPayTime",ggOrderPayTime);
            params.put("ggtoken",ggToken);
            params.put("packageShaKey",packageShaKey);
            params.put("paytype",O4gamesUtilityInfo.GetPayType4GoogleBilling());
	        
	        String SKEY =O4gamesUtilityInfo.GetUpdateOrderKey();
	        // Built exactly as in TopupGoogleUpdateOrder, so the same inputs and update key give
	        // the same sign on both endpoints.
	        ssign = UtilityClass.MD5(gameid + gameAreaID  + sAccountID +  o4gamesOrderNo  + googleOrderNo + SKEY);
			 
			Log.v("RefillOrder web","co#post begin");
			params.put("sign",ssign);
			
			String RefillOrderJSON ="" ;
			String surl ="";
			
			try {
		        // Only the endpoint and the source of the account ID differ from
		        // TopupGoogleUpdateOrder. A request failure returns the empty string.
		        surl = O4gamesUtilityInfo.GetUrlprefix() + "/Topup/AndroidOrderRefill.aspx";
		        
		        RefillOrderJSON = InvokeWebHelp.InvokeUrl(surl,params);
			} catch (Exception e) {
			}
		
			Log.v("RefillOrder web","co#post end:" + RefillOrderJSON);	

			return RefillOrderJSON;
		}

}
