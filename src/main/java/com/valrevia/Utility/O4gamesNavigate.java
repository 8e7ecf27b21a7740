/*
 * Static entry points that move between SDK screens and report results back to the game. Each
 * screen method takes the Context from Game2SDKParms, builds an explicit Intent with
 * FLAG_ACTIVITY_NEW_TASK for one activity class and starts it, logging and swallowing any
 * exception from startActivity. The Close methods instead read a callback registered in
 * Game2SDKParms and call its onComplete, so SetContext and the matching callback setter must run
 * first.
 */
package com.valrevia.Utility;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyredex.games.jarzgglmtw.ValreviaFbshare;
import com.cyredex.games.jarzgglmtw.ValreviaLoginAccount;
import com.cyredex.games.jarzgglmtw.ValreviaNoui;
import com.cyredex.games.jarzgglmtw.ValreviaRecharge;
import com.cyredex.games.jarzgglmtw.ValreviaRegisterAccount;
import com.cyredex.games.jarzgglmtw.ValreviaRegisterAccountFast;
import com.cyredex.games.jarzgglmtw.ValreviaSDKMain;
import com.cyredex.games.jarzgglmtw.ValreviaSelectChannel;
import com.cyredex.games.jarzgglmtw.ValreviaSelectChannelPaypal;

import java.util.Calendar;

public class O4gamesNavigate {

	public static void Game2MainActivity() {
        Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored Context is not an
		// Activity, such as an application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		intent.setClass(cxt,ValreviaSDKMain.class);
		// Only startActivity sits inside the try; reading the Context and building the Intent
		// happen before it, so failures there are not caught.
		try {
			Log.v("navigate","Game2MainActivity begin 0");
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("login error","tests|" + e.toString());
		}
    }

	public static void GameFastRegister2NoUIActivity() {
		Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(cxt,ValreviaNoui.class);
		try {
			Log.v("navigate","Game2ValreviaNoui  begin 0");
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("login error","tests|" + e.toString());
		}
	}

	public static void GameSupersonicAD2NoUIActivity() {
		Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(cxt,GameSupersonicAD.class);
		try {
			Log.v("navigate","SupersonicAD  begin 0");
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("navigate-","SupersonicAD|" + e.toString());
		}
	}
	
	/**
	 * Starts the same activity as Game2MainActivity; the only difference is the "closeParm1" extra
	 * set to "closeWindowWithNone".
	 */
	public static void SDK2MainActivity() {
        Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.putExtra("closeParm1", "closeWindowWithNone");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		intent.setClass(cxt,ValreviaSDKMain.class);
		try {
			Log.v("navigate","SDK2MainActivity begin 0");
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("login error","tests|" + e.toString());
		}
    }
	
	/**
	 * Reports a cancelled login: builds a fresh CallBackLoginInfo rather than using the shared
	 * GetInstance copy, with account ID "-1" and empty session and message.
	 */
	public static void CloseSDKwithNone() {
		CallBackInterface.CallbackLoginInterface logincallbackInterface = Game2SDKParms.getInstance().
				GetLoginCallbackInterface();
		
		CallBackLoginInfo logininfo = new CallBackLoginInfo();
		logininfo.SetLoginAccountID("-1");
		logininfo.SetLoginSessionID("");
		logininfo.SetLoginMessage("");
		// The sign input is the prefixed ID, the current time in milliseconds and the account key
		// concatenated in that order, e.g. with tt = 1000 it is "O4-1" + "1000" + key; the same tt
		// is stored beside the sign so both refer to one instant.
		long tt = Calendar.getInstance().getTimeInMillis();
		String sign = UtilityClass.MD5(logininfo.GetLoginAccountIDForGame() + tt + O4gamesUtilityInfo.GetAaccountKey());
		logininfo.SetLoginTt(tt);
		logininfo.SetLoginSign(sign);
        Log.v("CloseSDKwithNone","active begin4");
		// Runs synchronously on the calling thread; if no login callback was registered this
		// throws a NullPointerException.
		logincallbackInterface.onComplete(logininfo);
		
	}

	public static void SDK2LoginAccountActivity() {
        Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		intent.setClass(cxt,ValreviaLoginAccount.class);
		try {
			Log.v("navigate","navigate0");
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("login","tests|" + e.toString());
		}
    }
	
	public static void SDK2RegisterAccountActivity() {
        Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		intent.setClass(cxt,ValreviaRegisterAccount.class);
		try {
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("login","tests|" + e.toString());
		}
    }
	
	public static void SDK2RegisterAccountFastActivity() {
        Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		intent.setClass(cxt,ValreviaRegisterAccountFast.class);
		try {
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("login","tests|" + e.toString());
		}
    }

	/**
	 * Stores skuID in Game2SDKParms before calling startActivity, so GetSKUid already returns it
	 * when the new screen starts.
	 */
	public static void Recharge2SelectChannel(String skuID) {
		Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(cxt,ValreviaSelectChannel.class);
		Game2SDKParms.getInstance().SetSKUid(skuID);
		try {
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("Recharge2SelectChannel","tests|" + e.toString());
		}
	}

	public static void Recharge2SelectChannelPaypal(String skuID) {
		Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(cxt,ValreviaSelectChannelPaypal.class);
		Game2SDKParms.getInstance().SetSKUid(skuID);
		try {
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("ValreviaSelectChannelPaypal","tests|" + e.toString());
		}
	}

	public static void Game2RechargeActivity() {
		Log.v("begin", "navigate-recharge-gamerecharge begin0 ");
        Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		intent.setClass(cxt,ValreviaRecharge.class);
        Log.v("begin", "navigate-recharge-gamerecharge begin0 ");
		try {
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("login","tests|" + e.toString());
		}
    }
	/**
	 * Delegates to Game2RechargeActivity, so both names open ValreviaRecharge the same way.
	 */
	public static void SDK2RechargeActivity() {
		Game2RechargeActivity();
    }

	/**
	 * Passes isSuccess and OrderNO unchanged to the registered top-up callback; a null isSuccess
	 * is passed through as is and logs as "null".
	 */
	public static void CloseRecharge(Boolean isSuccess , String OrderNO) {
		CallBackInterface.CallbackTopupInterface topupcallbackInterface = Game2SDKParms.getInstance().GetTopupCallbackInterface();
		Log.v("CloseRecharge","isSuccess: " + isSuccess);
		topupcallbackInterface.onComplete(isSuccess,OrderNO);
	}

	public static void Game2FbshareActivity() {
		Log.v("begin", "navigate-Fbshare begin0 ");
		Context cxt = Game2SDKParms.getInstance().GetContext();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(cxt,ValreviaFbshare.class);
		Log.v("begin", "navigate-Fbshare begin 1 ");
		try {
			cxt.startActivity(intent);
		} catch (Exception e) {
			Log.v("login","tests|" + e.toString());
		}
	}

	/**
	 * Forwards the share result to the registered Fbshare callback on the calling thread.
	 */
	public static void CloseFbshare(Boolean isShare) {
		CallBackInterface.CallbackFbshareInterface fbsharecallbackInterface = Game2SDKParms.getInstance().GetFbshareCallbackInterface();
		Log.v("Fbshare close","isSuccess: " + isShare);
		fbsharecallbackInterface.onComplete(isShare);
	}
}
