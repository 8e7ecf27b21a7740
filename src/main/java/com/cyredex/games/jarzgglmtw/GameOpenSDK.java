/*
 * Entry point the game calls to open SDK screens. Each Start method stores the caller's context, a
 * callback and account values in the shared Game2SDKParms singleton, then triggers a screen change
 * through O4gamesNavigate. Those shared values are overwritten on every call, so the most recent
 * call's values are the ones in place. Recharge, share and ad calls remove a leading "O4" from the
 * account ID before storing it. StartGoogleAdmobAD takes no context of its own; it uses whatever
 * context a previous Start call stored.
 */
package com.cyredex.games.jarzgglmtw;

import android.content.Context;
import android.util.Log;

import com.valrevia.Utility.CallBackInterface;
import com.valrevia.Utility.Game2SDKParms;
import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.gameGoogleAdmob;

public class GameOpenSDK {
	private static GameOpenSDK _gameOpenSDK=null;
	/**
	 * Creates the instance on the first call and returns that same object on every later call; no
	 * locking guards the creation.
	 */
	public static GameOpenSDK getInstance(){
		if(_gameOpenSDK==null){
			_gameOpenSDK = new GameOpenSDK();
		}
		return _gameOpenSDK;
	}
	//该类的测试例子
	 public int testadd(int f,int s){
		 return  f+s;
	 }
	//该类的测试例子
	 public static int testaddsta100(int f,int s){
		 return  (f+s)*100;
	 }
	
	
	//调用登入界面
	 public void StartLoginActivity(Context cxt , CallBackInterface.CallbackLoginInterface callbacklogin){  	 
		 //设置活动
		 Game2SDKParms.getInstance().SetContext(cxt);
		 // Login blanks the account, session, server and role values so that values left by an
		 // earlier recharge or share call are not carried into the login flow.
		 Game2SDKParms.getInstance().SetLoginCallbackInterface(callbacklogin);
		 Game2SDKParms.getInstance().SetNAccountID("");
		 Game2SDKParms.getInstance().SetSessionID("");
		 Game2SDKParms.getInstance().SetServerID("");
		 Game2SDKParms.getInstance().SetRoleName("");
		 O4gamesNavigate.Game2MainActivity();
	 }
	 private gameGoogleAdmob gameadmob=null;
	 public void StartGoogleAdmobAD(){
		// The context comes from Game2SDKParms, so it is the one stored by the most recent Start
		// call that set it.
		gameadmob=gameGoogleAdmob.getInstance(Game2SDKParms.getInstance().GetContext());
		gameadmob.RequestOpenAD(); 
	 }
	 
	//调用充值界面
	 public void StartRechargeActivityWithSKUid(Context cxt, String nO4AccountID ,String SessionID ,String serverID, String roleName,String SKUid ,
			 CallBackInterface.CallbackTopupInterface callbackrecharge ){
		 Log.v("begin", "open recharge sdk0:class GameOpenSDK");
		 //设置活动
		 Game2SDKParms.getInstance().SetContext(cxt);
		 //设置回调
		 Game2SDKParms.getInstance().SetTopupCallbackInterface(callbackrecharge);
		 String nAccountID="";
		 // Example: "O4123" becomes "123", while "O4" (length 2, not greater than 2) and "abc" are
		 // stored unchanged; a null ID throws NullPointerException on length().
		 if (nO4AccountID.length()>2 && nO4AccountID.substring(0, 2).equals("O4"))
		 {
			 nAccountID=nO4AccountID.substring(2);
		 }
		 else
		 {
			 nAccountID=nO4AccountID;
		 }
		 Log.v("recharge begin", "naccountid:"+nAccountID);
		 Game2SDKParms.getInstance().SetNAccountID(nAccountID);
		 Game2SDKParms.getInstance().SetSessionID(SessionID);
		 Game2SDKParms.getInstance().SetServerID(serverID);
		 Game2SDKParms.getInstance().SetRoleName(roleName);
		 Game2SDKParms.getInstance().SetSKUid(SKUid);
		 // Of these methods, only the recharge path stores an SKU and sets this flag.
		 Game2SDKParms.getInstance().SetIsGame2ToupUp(true);
		 Log.v("begin", "open recharge sdk1:class GameOpenSDK");
		 O4gamesNavigate.Game2RechargeActivity();
	 }
	 
	
	
	//调用Facebook Share界面
	 public void StartFacebookShare(Context cxt, String nO4AccountID ,String SessionID ,String serverID, String roleName,
			 CallBackInterface.CallbackFbshareInterface callbackFbshare ){  
		 Log.v("FacebookShare begin", "FacebookShare sdk0:class GameOpenSDK");
		 //设置活动
		 Game2SDKParms.getInstance().SetContext(cxt);
		 //设置回调
		 Game2SDKParms.getInstance().SetFbshareCallbackInterface(callbackFbshare);
		 String nAccountID="";
		 // Same "O4" prefix rule as the recharge method.
		 if (nO4AccountID.length()>2 && nO4AccountID.substring(0, 2).equals("O4"))
		 {
			 nAccountID=nO4AccountID.substring(2);
		 }
		 else
		 {
			 nAccountID=nO4AccountID;
		 }		 
		 Log.v("FacebookShare begin", "naccountid:"+nAccountID);
		 Game2SDKParms.getInstance().SetNAccountID(nAccountID);
		 Game2SDKParms.getInstance().SetSessionID(SessionID);
		 Game2SDKParms.getInstance().SetServerID(serverID);
		 Game2SDKParms.getInstance().SetRoleName(roleName);
		 Log.v("FacebookShare begin", "open FacebookShare sdk1:class GameOpenSDK");
		 O4gamesNavigate.Game2FbshareActivity();
	 }
	 
	 /**
	  * No session ID is set here, so Game2SDKParms keeps whatever session an earlier call stored.
	  */
	 public void StartSupersonicAD( Context cxt, String nO4AccountID,  String serverID,  String roleName, 
			 	CallBackInterface.CallbackSupersonicADInterface callbackSupersonic){
		 
		 Game2SDKParms.getInstance().SetContext(cxt);
		 //设置回调
		 Game2SDKParms.getInstance().SetSupersonicADCallbackInterface(callbackSupersonic);		
		 String nAccountID="";
		 if (nO4AccountID.length()>2 && nO4AccountID.substring(0, 2).equals("O4"))
		 {
			 nAccountID=nO4AccountID.substring(2);
		 }
		 else
		 {
			 nAccountID=nO4AccountID;
		 }
		 Game2SDKParms.getInstance().SetNAccountID(nAccountID);
		 Game2SDKParms.getInstance().SetServerID(serverID);
		 Game2SDKParms.getInstance().SetRoleName(roleName);
		 
		 O4gamesNavigate.GameSupersonicAD2NoUIActivity();		 
	 }
}
