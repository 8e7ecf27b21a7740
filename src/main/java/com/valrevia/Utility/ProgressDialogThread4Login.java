/*
 * Logs in with an account name and password, then activates the account for the game, with a
 * progress dialog covering both network calls. Start stores the activity, context, dialog text and
 * credentials, and LoginThread runs LoginByO4games on a worker thread, posting the returned
 * CallBackLoginInfo to loginHandler. On a positive account ID, loginHandler records the account,
 * saves the credentials to SQLite and starts the activation request, whose reply ActiveGameHandler
 * parses. A successful reply leads to showAlertDialog, whose OK button signs the login, passes it
 * to the game's callback and finishes the activity.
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

public class ProgressDialogThread4Login {
	private ProgressDialog progressdialog=null;
	private Context myActivity_cxt=null;
	private Activity myActivity;
	private String myDialogMessage="";
	private String sAccount="";
	private String sPWD="";
    
	private static ProgressDialogThread4Login _progressDialogThread4Login = null;
	/**
	 * Lazily creates the single instance; its Handlers bind to the Looper of the thread making the
	 * first call, so that call must come from a thread that has one, normally the main thread.
	 */
	public static ProgressDialogThread4Login getInstance()
	{
		if(_progressDialogThread4Login == null)
		{
			_progressDialogThread4Login = new ProgressDialogThread4Login();
		}
		return _progressDialogThread4Login;
	}
	
	public void Start(Activity localActivity,Context activitycontext,String DialogMessage,String saccount,String spwd)
	{
		myActivity=localActivity;
		myActivity_cxt=activitycontext;
		myDialogMessage=DialogMessage;
		// The credentials are kept in fields because the worker thread reads them, and
		// loginHandler later stores and saves the same values.
		sAccount=saccount;
		sPWD=spwd;
	
		LoginThread();
	}
	
	
	public void LoginThread()
	{
		Log.v("login", "LoginThread：LoginThread");
		if(myActivity==null||myActivity.isFinishing())
		{
			
		}
		else{
			// Skipped when the activity is gone or finishing, leaving progressdialog as it was;
			// later dismiss calls check it for null.
			progressdialog=ProgressDialog.show(myActivity_cxt, null, myDialogMessage);
		}
    	
    	new Thread(){
			public void run()
			{
				CallBackLoginInfo logininfo=O4gamesWebsiteServiceInfo.LoginByO4games(sAccount, sPWD);
				Message msg=loginHandler.obtainMessage();
				msg.obj=logininfo;
				loginHandler.sendMessage(msg);
			}
		}.start();
	}

	Handler loginHandler=new Handler(){
		public void handleMessage(Message msg)
		{
			Log.v("LoginHandler", "tests#loginHandler#begin");
			CallBackLoginInfo logininfo=(CallBackLoginInfo)msg.obj;
			O4gamesAccountInfo o4account=O4gamesAccountInfo.getInstance();
			String sAccountID=logininfo.GetLoginAccountID();
			String sMessage=logininfo.GetLoginMessage();
			Log.v("LoginHandler", "tests:loginHandler:sAccountID="+sAccountID+"|sMessage="+sMessage);
			// Success means a positive account ID such as "1024"; "0" or a negative value shows
			// the server's message instead, and a non-numeric ID makes parseInt throw.
			if(Integer.parseInt(sAccountID)>0)
			{
				o4account.SetLoginAccountID(sAccountID);
				o4account.SetLoginAccount(sAccount);
				o4account.SetLoginPassword(sPWD);
				// Unlike the account name and password, the server ID comes from the login reply.
				o4account.SetLastServerID(logininfo.GetLoginServerID());
				Log.v("LoginHandler", "tests#loginHandler#sAccountID="+sAccountID);
				//账户密码保存到本地SQLite上
				SDKSQLiteManager sqlMan=new SDKSQLiteManager();
				sqlMan.saveUserInfo(sAccount, sPWD);
				Log.v("LoginHandler", "tests2#loginHandler#sAccountID="+sAccountID);
				try {
				//进行游戏激活
				
					new Thread() {
						public void run()
						{
							Log.v("LoginHandler", "tests3#loginHandler#sAccountID=");
							Message msg=ActiveGameHandler.obtainMessage();
							msg.obj=O4gamesWebsiteServiceInfo.ActiveAccount2Game();
							Log.v("LoginHandler", "tests4#loginHandler#sAccountID=");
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
			// Replies lacking either the substring "error" or "message" get the generic retry
			// message, and the progress dialog is closed.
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
					 // Any error value other than "1" shows the server's message; "1" leads to the
					 // account reminder dialog.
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
					// Reached when the reply is not a JSON object, so the cast fails, or when the
					// "error" or "message" key is missing.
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
		// When the activity is gone or finishing, this returns without showing anything and
		// without closing the progress dialog.
		if(myActivity==null||myActivity.isFinishing())
		{
			return;
		}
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
					// The timestamp and MD5 signature are set on the shared CallBackLoginInfo
					// before onComplete, so the game receives them together.
					String md5=UtilityClass.MD5(logininfo.GetLoginAccountIDForGame()+logintm+O4gamesUtilityInfo.GetAaccountKey());
					logininfo.SetLoginTt(logintm);
					logininfo.SetLoginSign(md5);
					Log.v("activegamehandler", "active begin5  show message end");
					logincallbackInterface.onComplete(logininfo);
					if(myActivity==null||myActivity.isFinishing())
					{
						
					}
					else{
						progressdialog.dismiss();
					}
					
					// Closes the login activity after the callback has run and the progress dialog
					// is dismissed.
					myActivity.finish();
		        }  
		    })
		    .setCancelable(false)  
		    .create();  
		builder.show();
	}

}
