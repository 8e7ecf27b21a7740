/*
 * Registers an account without user input. A worker thread takes the device's Android ID, or a
 * generated UUID when that is null or empty, and passes it with a four-slot array to
 * RegisterAccountFast. The array then goes by message to initFastRegisterHandler, which reads slot
 * 0 as a result code and slots 1 and 2 as account and password. It starts the login progress
 * dialog with them; the -99 check or a missing network instead shows an error and ends the
 * activity.
 */
package com.cyredex.games.jarzgglmtw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.ProgressDialogThread4LoginNoAlert;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.BaseActivity;

public class ValreviaNoui extends BaseActivity {
	String TAG="app-fb-NOui";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(UtilityClass.getResourseIdByName("", "layout", "activity_valrevia_noui"));
		Log.v(TAG,"ValreviaNoui Activity begin");
        new Thread() {
			@Override
			public void run() {
				String[] accountinfo={"","","",""};
				String m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				Log.v("fastlogin", "1:"+m_szAndroidID);
				if(m_szAndroidID==null || m_szAndroidID.equals("")) 
				{
					m_szAndroidID= UtilityClass.getUUID();
				}
				Log.v("fastlogin", "2:"+m_szAndroidID);
				O4gamesWebsiteServiceInfo.RegisterAccountFast(accountinfo,m_szAndroidID);
				// Ask the message handler to display the result in the UI
				Message msg = initFastRegisterHandler.obtainMessage();
				Log.v("fastregister run",accountinfo[0]);
				msg.obj=accountinfo;
				initFastRegisterHandler.sendMessage(msg);
			}
		}.start();		
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may show
	 * messages and finish the activity.
	 */
	Handler initFastRegisterHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {			
			String[] accountinfo = (String[])msg.obj;
			
			Log.v("fastregister handle","initFastRegisterHandler"+accountinfo[0]);
			if(accountinfo[0]=="-99")
			{
				ShowErrorMessage("請稍后再試");
				finish();
				return;
			}
			String sAccount = String.valueOf(accountinfo[1]);
			String sPassword = String.valueOf(accountinfo[2]);
			if (!O4gamesUtilityInfo.GetSysNetStateisAvailable(getApplicationContext())){
				ShowErrorMessage("The network is not available, please check!");
				finish();
				return;
			}
			Log.v("Registerclick", "Register function begin");
			ProgressDialogThread4LoginNoAlert.getInstance().Start(ValreviaNoui.this, ValreviaNoui.this,"LOADING...",sAccount,sPassword);
		}
	};
}
