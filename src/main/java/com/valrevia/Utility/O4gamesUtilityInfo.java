/*
 * Holds this game build's fixed SDK settings in static fields and hands them out through static
 * getters. It also wraps a few device services used around login. The account-storage helpers each
 * build a fresh SDKSQLiteManager per call, while the last chosen server goes to SharedPreferences,
 * so the two are stored in different places. GetPackageName and GetFacebookAppID read from the
 * Context held by Game2SDKParms, so that context must be set before either is called.
 */
package com.valrevia.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class O4gamesUtilityInfo {
	
	/**
	 * Shared by every caller in the process; it stays 0 until SetDoAction stores another value,
	 * and GetDoAction returns it unchanged.
	 */
	private static int doaction=0;//当前活动成功后的行为
	private static int gameid=46;//游戏ID
	private static int gameareaid=46;//游戏地区ID
	private static String urlprefix="http://mobile.gamesite.example/mobile";//服务器端路径地址
	private static int gameversionid = 1;
	private static String packageName = "com.gamestudio.android.IceandFire";//渠道商的包名
	private static String fastRegisterAccountPrefix="G4";//前缀
	private static String paytype4googlebilling="29";//Google Billing支付渠道
    private static String accountKey="YOUR_ACCOUNT_KEY";//用户登录游戏帐户认证KEY
    private static String createorderkey="YOUR_CREATE_ORDER_KEY";//创建订单的密匙
    private static String updateorderkey="YOUR_UPDATE_ORDER_KEY";//修改订单的密匙
    //GooglePlay的AppKey(公钥),令用户验证在线购物合法性
    private static String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAubj2RZnOAylPpm3pI4unYsGEcjLuxxQnVAle7mMMOw0cvT16KZJwCL6OpZKq6hEnfCSbuxCUPe09CM5AGFWYukJYrj4pAB5cEzRjWEF3eq76CrnXsEaZXfj78kv/yo2PLKkSPWr4ChdLISyjyIkKip4Uiq9GODs84rXoUw87VXwDMW3eVCSnYiHPIvTLquj8I//wLk6tIbfFtRnkmLHkCqmvaGDqwzByFXyuAwR2eS5so+JnyTmS+xGCu4VuywR4Hp2jUHCW0FEj1oIB8c1sCmmoOmhZFuTAg+Pk2gw5N5XNDo8kwwfVWscSU1Vi85KkEbrOrL7S4PamnCN/8JXY8QIDAQAB";
    //定义的Google SKU数组，以便在Google Play上创建的商品ID一一对应
    private static String[] skuarr={"tw60yuanbao", "tw300yuanbao", "tw600yuanbao","tw1200yuanbao","tw3000yuanbao","tw6000yuanbao", "tw9000yuanbao","tw12000yuanbao","tw25000yuanbao","twyueka1","twyueka2"};
    //广告
    private static String GoogleAdmobUnitId="YOUR_ADMOB_UNIT_ID";

    //facebook分享信息
    private static String fbshareCaption="Winter is coming ！ - Free Download Now!";
    private static String fbshareDescription="When you play the game of thrones, you win or you die. There is no middle ground.";
    /**
     * Built once at class load from the packageName field declared above; static fields initialize
     * in text order, so moving packageName below this line would put "null" into the link.
     */
    private static String fbshareLink="https://play.google.com/store/apps/details?id="+packageName;
    private static String fbsharePicture="http://share.gamesite.example/images/fbshare2015.jpg";

    public static String GetGoogleAdmobUnitId(){
    	return GoogleAdmobUnitId;
    }
	public static String GetFbshareCaption(){
		return fbshareCaption;
	}
	public static String GetFbshareDescription(){
		return fbshareDescription;
	}
	public static String GetFbshareLink(){
		return fbshareLink;
	}
	public static String GetFbsharePicture(){
		return fbsharePicture;
	}
	public static void SetDoAction(int Action){
		doaction=Action;
	}
	public static int GetGameVersionID(){
		return gameversionid;
	}
	/**
	 * 获得当前的支付行为
	 */
	public static int GetDoAction()
	{
		return doaction;
	}
	
	
	/**
	 * 获得GooglePlay的渠道ID
	 */
	public static String GetPayType4GoogleBilling(){
		return paytype4googlebilling;
	}
	
	/**
	 * 获得公钥（AppKey)
	 */
	public static String GetBase64EncodedPublicKey(){
		return base64EncodedPublicKey;
	}
	
	/**
	 * 返回商品名称数组，这里需要和GooglePlay上创建的商品名称一一对应*/
	
	public static String[] GetSkuArr(){
		// Returns the shared array itself, not a copy, so a caller that changes an entry changes
		// it for every later caller.
		return skuarr;
	}
	
	/**
	 * 获得游戏ID
	 */
	public static int GetGameID()
	{
		return gameid;
	}
	
	public static String GetCreateOrderKey()
	{
		return createorderkey;
	}
	public static String GetUpdateOrderKey()
	{
		return updateorderkey;
	}
	
	public static int GetGameAreaID()
	{
		return gameareaid;
	}
	
	public static String GetAaccountKey()
	{
		return accountKey;
	}
	
	
	/**
	 * 获得服务器地址路径
	 */
	public static String GetUrlprefix()
	{
		return urlprefix;
	}
	
	/**
	 * 获得程序包名
	 */
	public static String GetPackageName()
	{
		// Asks the context stored in Game2SDKParms for the running app's package name; the
		// packageName field is not read here and only feeds fbshareLink.
		return Game2SDKParms.getInstance().GetContext().getPackageName();
	}
	
	/**
	 * 获得游戏自主注册帐户的前缀
	 */
	public static String GetFastRegisterAccountPrefix()
	{
		return fastRegisterAccountPrefix;
	}
	
	/**
	 * 获得Facebook AppID
	 */
	public static String GetFacebookAppID()
	{
		Context cxt=Game2SDKParms.getInstance().GetContext();
		// Looks up the resource ID of the string named FacebookApp_id through UtilityClass at run
		// time, then reads that string through the Game2SDKParms context.
		return cxt.getString(UtilityClass.getResourseIdByName("","string", "FacebookApp_id"));
	}
	
	public static void SaveLoginUserInfo(Context cxt,String Account,String Password)
	{
		SDKSQLiteManager sqlmanager=new SDKSQLiteManager();
		// Storage of the pair is delegated entirely to SDKSQLiteManager.
		sqlmanager.saveUserInfo(Account, Password);
	}
	
	/**
	 * 保存帐户最近一次服务器登录ID
	 */
	public static void SaveLastLoginServerID(Context cxt,String ServerID,String ServerName)
	{
		// Opens the private preferences file xixigames_userinfo; the two keys are written by
		// separate edit/commit pairs, and each commit writes to disk before returning.
		SharedPreferences lastloginserverid=cxt.getSharedPreferences("xixigames_userinfo", Context.MODE_PRIVATE);
        lastloginserverid.edit().putString("serverid", ServerID).commit();
        lastloginserverid.edit().putString("servername", ServerName).commit();
	}
	
	public static HashMap<String, String> GetLastLoginUserInfo()
	{
		SDKSQLiteManager O4gamesSqm=new SDKSQLiteManager();
		return O4gamesSqm.readLastLogin();
	}
	
	public static ArrayList<HashMap<String, Object>> GetAllLoginUserInfo()
	{
		SDKSQLiteManager O4gamesSqm=new SDKSQLiteManager();
		return O4gamesSqm.readAllLogin();
	}
	
	
	/**
	 * 获得指定帐户的密码
	 */
	public static String GetUserPWD(String sAccount)
	{
		SDKSQLiteManager O4gamesSqm=new SDKSQLiteManager();
		return O4gamesSqm.getPassword(sAccount);
	}
	
	/**
	 * Returns false when there is no active network, since getActiveNetworkInfo gives null then;
	 * otherwise it reports whether that network is available.
	 */
	public static boolean GetSysNetStateisAvailable(Context con){
		ConnectivityManager mConnectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	    if (mNetworkInfo == null) return false;
	    return mNetworkInfo.isAvailable();
	}
	
	

}
