/*
 * Logs in with the Facebook account held by FaceBookAccountInfo, then activates the account for
 * the game, with a progress dialog covering both network calls. Start stores the activity, its
 * context and the dialog text, and RegisterThread runs the login on a worker thread whose result
 * is posted to RegisterHandler. On success, RegisterHandler fills the shared account and callback
 * info, saves the credentials and starts the activation request, whose reply ActiveGameHandler
 * parses. A successful activation reaches showAlertDialog, whose OK button signs the login, hands
 * it to the game's callback and finishes the activity.
 */
package com.valrevia.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrevia.Utilitywidget.ErrormessageDialog;

import java.util.Calendar;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ProgressDialogThread4FacebookRegisterLogin {
	private ProgressDialog progressdialog=null;
	private Context myActivity_cxt=null;
	private Activity myActivity;
	private String myDialogMessage="";
	String sAccount="";
	
    
	private static ProgressDialogThread4FacebookRegisterLogin _progressDialogThread4FacebookRegisterLogin = null;
	/**
	 * Lazily creates the single instance; both Handler fields are built during that construction
	 * and bind to the calling thread's Looper, so the first call must come from a thread that has
	 * one, normally the main thread.
	 */
	public static ProgressDialogThread4FacebookRegisterLogin getInstance()
	{
		if(_progressDialogThread4FacebookRegisterLogin == null)
		{
			_progressDialogThread4FacebookRegisterLogin = new ProgressDialogThread4FacebookRegisterLogin();
		}
		return _progressDialogThread4FacebookRegisterLogin;
	}
	
	public void Start(Activity localActivity,Context activitycontext,String DialogMessage)
	{
		myActivity=localActivity;
		myActivity_cxt=activitycontext;
		myDialogMessage=DialogMessage;
		
		this.RegisterThread();
	}
	
	private void RegisterThread()
	{
		Log.v("facebook progess login", "facebook progess login begin");
		if(myActivity==null||myActivity.isFinishing())
		{
			
		}
		else{
			// When the activity is gone or finishing, no dialog is shown and progressdialog keeps
			// its earlier value, which is why later code checks it for null before dismissing.
			progressdialog=ProgressDialog.show(myActivity_cxt, null, myDialogMessage);
		}
    	
    	new Thread(){
			public void run()
			{
				// LoginByOpenID fills these six slots in place; RegisterHandler reads them back by
				// position as account ID, account, password, state, session ID and message.
				String[] accountInfo={"","","","","",""};
				O4gamesWebsiteServiceInfo.LoginByOpenID(FaceBookAccountInfo.getInstance(), accountInfo);
				
				Message msg=RegisterHandler.obtainMessage();
				msg.obj=accountInfo;
				RegisterHandler.sendMessage(msg);
			}
		}.start();
    	
	}

	Handler RegisterHandler=new Handler(){
		public void handleMessage(Message msg)
		{
			Log.v("RegisterHandler", "RegisterHandler#begin");
			String[] accountinfo=(String[])msg.obj;
			O4gamesAccountInfo o4account=O4gamesAccountInfo.getInstance();
			String sAccountID=accountinfo[0];
			sAccount=accountinfo[1];
			String sPWD=accountinfo[2];
			String istate=accountinfo[3];
			Log.v("facebook progess login", "RegisterHandler begin:"+sAccount);
			String sSessionID=accountinfo[4];
			String sMessage=accountinfo[5];
			Log.v("RegisterHandler", "RegisterHandler:sAccountID="+sAccountID+"|sMessage="+sMessage);
			// Only a positive account ID counts as success; "0" or "-1" takes the error branch,
			// and slot 0 must hold an integer string or parseInt throws.
			if(Integer.parseInt(sAccountID)>0)
			{
				CallBackLoginInfo logininfo=CallBackLoginInfo.GetInstance();
				o4account.SetLoginAccountID(sAccountID);
				o4account.SetLoginAccount(sAccount);
				o4account.SetLoginPassword(sPWD);
				// On this path the account is placed on server "1", both in O4gamesAccountInfo and
				// in the callback info.
				o4account.SetLastServerID("1");
				Log.v("RegisterHandler", "RegisterHandler#sAccountID="+sAccountID);
				logininfo.SetLoginAccountID(sAccountID);
				logininfo.SetLoginNickName(FaceBookAccountInfo.getInstance().getOpenIDUserName());
				logininfo.SetLoginMessage("");
				logininfo.SetLoginSessionID(sSessionID);
				logininfo.SetLoginServerID("1");
				//账户密码保存到本地SQLite上
				SDKSQLiteManager sqlMan=new SDKSQLiteManager();
				sqlMan.saveUserInfo(sAccount, sPWD);
				Log.v("RegisterHandler", "RegisterHandler#sAccountID="+sAccountID);
				try {
				//进行游戏激活
				
					new Thread() {
						public void run()
						{
							Log.v("RegisterHandler", "RegisterHandler#sAccountID=");
							Message msg=ActiveGameHandler.obtainMessage();
							msg.obj=O4gamesWebsiteServiceInfo.ActiveAccount2Game();
							Log.v("RegisterHandler", "RegisterHandler#sAccountID=");
							ActiveGameHandler.sendMessage(msg);
							
						}
					}.start();
				}
				catch(Exception ex)
				{
					Log.v("game", "game:"+ex.getMessage());
				}
			}
			else{
				Log.v("LoginHandler", "tests#loginHandler#sAccountID="+sAccountID);
				ErrormessageDialog errordialog=new ErrormessageDialog(myActivity_cxt,UtilityClass.getResourseIdByName("", "style", "com_valrevia_dialog_style"));
				errordialog.setMessage(sMessage);
				errordialog.show();
				if(progressdialog!=null) progressdialog.dismiss();
			}
			Log.v("LoginHandler", "tests#loginHandler#end");
			
		}
	};
	
	Handler ActiveGameHandler=new Handler(){
		public void handleMessage(Message msg)
		{
			String message=msg.obj.toString();
			// The reply is parsed only if it contains both the substrings "error" and "message";
			// anything else gets the generic retry message and closes the progress dialog.
			if(message==null||message.indexOf("error")==-1||message.indexOf("message")==-1)
			{
				ErrormessageDialog errordialog=new ErrormessageDialog(myActivity_cxt,UtilityClass.getResourseIdByName("", "style", "com_valrevia_dialog_style"));
				errordialog.setMessage("Please try again later.");
				errordialog.show();
				if(progressdialog!=null) progressdialog.dismiss();
			}
			else
			{
				
				try{
					Log.v("activegamehandler", "active begin0");
					 JSONTokener jsonParser = new JSONTokener(message);
					 JSONObject jsonProxyActiveGame=(JSONObject)jsonParser.nextValue();
					Log.v("activegamehandler", "active begin1");
					 // An error value of "1" is the success case, and getString also turns a
					 // numeric 1 into "1"; for example, {"error":"0","message":"Busy"} shows
					 // "Busy", while {"error":1,"message":"ok"} goes to showAlertDialog.
					 if(!jsonProxyActiveGame.getString("error").equals("1"))
					 {
						 String sMessage=jsonProxyActiveGame.getString("message");
						 Log.v("activegamehandler", "active begin2");
						ErrormessageDialog errordialog=new ErrormessageDialog(myActivity_cxt,UtilityClass.getResourseIdByName("", "style", "com_valrevia_dialog_style"));
						errordialog.setMessage(sMessage);
						errordialog.show();
						if(progressdialog!=null) progressdialog.dismiss();
					 }
					 else
					 {
						 showAlertDialog();
					 }
				}
				catch(Exception ex)
				{
					ErrormessageDialog errordialog=new ErrormessageDialog(myActivity_cxt,UtilityClass.getResourseIdByName("", "style", "com_valrevia_dialog_style"));
					errordialog.setMessage("Please try again later.");
					errordialog.show();
					if(progressdialog!=null) progressdialog.dismiss();
				}
			}
		}
	};
	
	void showAlertDialog()
	{
		// Treats the stored context as an Activity; if it is finishing, only the progress dialog
		// is closed and the login callback is not reached.
		if(!((Activity)myActivity_cxt).isFinishing())
		{
			Dialog builder = new AlertDialog.Builder(myActivity_cxt)  
			  	.setTitle("Warning")  
			    .setMessage("當前帳戶："+sAccount+". 請注意保留您的帳戶和密碼.")  
			    .setPositiveButton("OK", new DialogInterface.OnClickListener() {  
			  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			        Log.v("activegamehandler", "active begin3");
			            CallBackInterface.CallbackLoginInterface logincallbackInterface=Game2SDKParms.getInstance().GetLoginCallbackInterface();
			            CallBackLoginInfo logininfo=CallBackLoginInfo.GetInstance();
			            Log.v("activegamehandler", "active begin4");
			            long logintm=Calendar.getInstance().getTimeInMillis();
						// The MD5 signature covers the game-facing account ID, the current time in
						// milliseconds and the account key; the time and signature are set on the
						// callback info before onComplete, so the game receives both.
						String md5=UtilityClass.MD5(logininfo.GetLoginAccountIDForGame()+logintm+O4gamesUtilityInfo.GetAaccountKey());
						logininfo.SetLoginTt(logintm);
						logininfo.SetLoginSign(md5);
						logincallbackInterface.onComplete(logininfo);
						if(myActivity==null||myActivity.isFinishing())
						{
							
						}
						else{
							progressdialog.dismiss();
						}
						// Runs after the progress dialog is dismissed, so that dialog closes while
						// its activity is still alive.
						myActivity.finish();
			        }  
			    })
			    .setCancelable(false)  
			    .create();  
			builder.show();
		}
		else{
			if(progressdialog!=null) progressdialog.dismiss();
		}
		
	}
}
