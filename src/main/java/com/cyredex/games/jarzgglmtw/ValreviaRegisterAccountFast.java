/*
 * Shows a fast-registration screen that asks the server for a ready-made account and puts the
 * returned account name and password into two input fields. onCreate inflates the layout and calls
 * BindControl, which looks up the views and wires the return and register buttons. If the network
 * is up, BindControl also starts a worker thread that sends a device id to
 * O4gamesWebsiteServiceInfo.RegisterAccountFast. The worker hands its String[] result to
 * initFastRegisterHandler, which fills the fields on the UI thread. The register button checks the
 * fields and starts ProgressDialogThread4Login with them. After binding, AutoSDKUISize scales the
 * views to the screen.
 */
package com.cyredex.games.jarzgglmtw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.ProgressDialogThread4Login;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.BaseActivity;

public class ValreviaRegisterAccountFast extends BaseActivity {
	
	/**
	 * The register click reads etUserName and etPwd, and the handler writes the server-issued
	 * credentials into them. All four views are looked up in BindControl and stay null until it
	 * runs.
	 */
	EditText etUserName;
	EditText etPwd;
	Button bLogin;
	Button breturn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are looked up by name at runtime through
		// UtilityClass.getResourseIdByName rather than through compiled R constants.
		setContentView(UtilityClass.getResourseIdByName("","layout",
				"activity_valrevia_register_account_fast"));
		BindControl();
		// This call must follow BindControl, because AutoSDKUISize reads breturn, bLogin,
		// etUserName and etPwd, which are still null before binding.
		AutoSDKUISize();//自动调整各个元素的大小
	}
	private void BindControl(){
		Log.v("bindcontrol", "begin0");
		 etUserName=(EditText)findViewById(UtilityClass.getResourseIdByName("","id", "com_O4games_valrevia_fastregisterform_edcurrentSAccount"));
		 etPwd=(EditText)findViewById(UtilityClass.getResourseIdByName("","id", "com_O4games_valrevia_fastregisterform_edcurrentSAccountPWD"));
		  bLogin=(Button)findViewById(UtilityClass.getResourseIdByName("","id", "com_O4games_valrevia_fastregisterform_blogin"));
		  breturn=(Button)findViewById(UtilityClass.getResourseIdByName("","id", "com_O4games_valrevia_fastregisterform_breturn"));
			breturn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Navigates through O4gamesNavigate.SDK2MainActivity, then finishes this
					// activity so it does not stay on the back stack.
					O4gamesNavigate.SDK2MainActivity();
					finish();
				}
			});
		 bLogin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// String.valueOf turns the Editable into a String. Only an exactly empty value
					// is rejected, so a field holding spaces passes.
					String sAccount=String.valueOf(etUserName.getText());
					String sPassword=String.valueOf(etPwd.getText());
					Log.v("fast register", "register button click");
					if(sAccount.equals("")){
						ShowErrorMessage("請填寫有效郵箱");
						return;
					}
					else if (sPassword.equals("")){
						ShowErrorMessage("請輸入登錄密碼");
						return;
					}
					// The network check runs after both field checks, so an empty field reports
					// its own message first.
					if(!O4gamesUtilityInfo.GetSysNetStateisAvailable(getApplicationContext())){
						ShowErrorMessage("The network is not available, please check!");
						return;
					}
					Log.v("Registerclick", "Register function begin");
					// Passes whatever the fields hold at click time, which may be the values the
					// handler filled in or the user's later edits.
					ProgressDialogThread4Login.getInstance().Start(ValreviaRegisterAccountFast.this,ValreviaRegisterAccountFast.this,"LOADING...",sAccount, sPassword);	
				}

	        });
		 // If the network is down at creation, the return skips the background request, but both
		 // click listeners are already attached, and onCreate still goes on to AutoSDKUISize.
		 if(!O4gamesUtilityInfo.GetSysNetStateisAvailable(getApplicationContext())){
  
			ShowErrorMessage("The network is not available, please check!");
			return;
		}
		 // 在后台线程中向服务器申请快速注册账号
		 new Thread() {
			 public void run() {
              // The four slots start as empty strings and go to RegisterAccountFast. The handler
              // reads slots 0 to 2 from this same array, so none of them is null even if a slot is
              // left unset.
              String[] accountinfo={"","","",""};
              // The device's ANDROID_ID identifies the request. When it is null or empty,
              // UtilityClass.getUUID() supplies the id instead.
              String m_szAndroidID = Settings.Secure.getString(ValreviaRegisterAccountFast.this.getContentResolver(), Settings.Secure.ANDROID_ID);
              if(m_szAndroidID==null||m_szAndroidID.equals("")){
            	  m_szAndroidID=UtilityClass.getUUID();
              }
            // This runs on the worker thread so the network call stays off the UI thread, which
            // also means no view may be touched here.
            O4gamesWebsiteServiceInfo.RegisterAccountFast(accountinfo,m_szAndroidID);
            // The array goes back through initFastRegisterHandler, whose handleMessage runs on the
            // thread that created the handler, so it may set the EditTexts.
            Message msg = initFastRegisterHandler.obtainMessage(); 
            Log.v("fastregister run", accountinfo[0]);
            msg.obj = accountinfo; 
            initFastRegisterHandler.sendMessage(msg); 
         }}.start();  
		 
	}
	/**
	 * Created in a field initializer while the activity is constructed, so the no-argument Handler
	 * binds to that thread's looper. It expects msg.obj to be the String[] built by the worker
	 * thread.
	 */
	Handler initFastRegisterHandler = new Handler() { 
        public void handleMessage(Message msg) { 
        	String[] accountinfo=(String[])msg.obj;
        	Log.v("fastregister handle","initFastRegisterHandler"+accountinfo[0]);
        	if(accountinfo[0]=="-99"){
    			ShowErrorMessage("請稍后再試");
    			return;
    		}
        	// Slot 1 fills the account field and slot 2 the password field, ready for the register
        	// button.
        	etUserName.setText(accountinfo[1]);
        	etPwd.setText(accountinfo[2]);
        } 
	};
	/**
	 * These layout views are looked up only inside AutoSDKUISize and stay null when neither branch
	 * resizes.
	 */
	FrameLayout mainFrame;
	LinearLayout reditbgaccount;
	LinearLayout reditbgpwd;
	ImageView ivlogo;
	ImageView iuserbg;
	ImageView iPWD;
	TableLayout tlLogo  ;
	ImageView mainLogoLine ;
	TableLayout tlButtons ;
	LinearLayout lineTextInfo;
	TextView tvtextinfo;
	//设置控件适配
	private void AutoSDKUISize() {
		// Picks one reference length in pixels and sizes each view as a fixed fraction of it, with
		// heights often set as that width times an aspect ratio. A screen at least 509 on both
		// sides counts as a tablet, but it is resized only when both sides reach 900, and then
		// against 900. Between those sizes the views keep their layout sizes from XML.
		Log.v("autosize", "1");
		//判断屏幕尺寸
				DisplayMetrics dm = getResources().getDisplayMetrics();

				int iscreenWidth = dm.widthPixels;
				int iscreenHeight  = dm.heightPixels;
				if(iscreenWidth>=509&&iscreenHeight>=509)
				{//表示为平板
					//设置固定尺寸
					if(iscreenWidth>=900&&iscreenHeight>=900) 
					{
						// Capping at 900 means a 1200x1920 display is laid out as if it were 900
						// pixels wide, giving mainFrame 900 by 921 (900*1.024 = 921.6, truncated
						// by the int cast).
						iscreenWidth=900;
						
						mainFrame=(FrameLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_mainFrame"));
						ViewGroup.LayoutParams fmainframeparams=mainFrame.getLayoutParams();
						fmainframeparams.width=(int)(iscreenWidth*1);
						fmainframeparams.height=(int)(iscreenWidth*1*1.024);
						mainFrame.setLayoutParams(fmainframeparams);
						
						tlLogo  = (TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_logo"));
						ViewGroup.LayoutParams tllogoparams=tlLogo.getLayoutParams();
						tllogoparams.width=(int)(iscreenWidth*0.95);
						tlLogo.setLayoutParams(tllogoparams);
						// Top padding is 0.06 of the reference width, so at 900 the logo table
						// moves down 54 pixels.
						tlLogo.setPadding(0, (int)(iscreenWidth*0.06), 0, 0);
						
						ViewGroup.LayoutParams returnparams=breturn.getLayoutParams();
						// At 900 the return button becomes 63 wide (63.36 truncated) and 97 tall
						// (63.36*1.543 = 97.76, truncated).
						returnparams.width=(int)(iscreenWidth*0.0704);
						returnparams.height=(int)(iscreenWidth*0.0704*1.543);
						breturn.setLayoutParams(returnparams);
						
						mainLogoLine =(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_o4logo_line"));
						ViewGroup.LayoutParams ivlogoLineparams=mainLogoLine.getLayoutParams();
						ivlogoLineparams.width=(int)(iscreenWidth*0.831);
						ivlogoLineparams.height=(int)(iscreenWidth*0.831*0.056);
						mainLogoLine.setLayoutParams(ivlogoLineparams);

						tlButtons = (TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_tablebuttons"));
						ViewGroup.LayoutParams tlbuttonsparams=tlButtons.getLayoutParams();
						tlbuttonsparams.width=(int)(iscreenWidth*0.95);
						tlButtons.setLayoutParams(tlbuttonsparams);
						
						//创建账号布局
						reditbgaccount=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_currentSAccountBG"));
						ViewGroup.LayoutParams edbgparams2=reditbgaccount.getLayoutParams();
						edbgparams2.width=(int)(iscreenWidth*0.83);
						// At 900 the account background is 747 wide and 107 tall (900*0.83*0.144 =
						// 107.57, truncated).
						edbgparams2.height=(int)(iscreenWidth*0.830*0.1440);
						reditbgaccount.setLayoutParams(edbgparams2);
						Log.v("AutoSIze", "edbgparams.width: reditbgpwd :"+reditbgaccount.getLayoutParams().width);
						
						iuserbg=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_userbg"));
						ViewGroup.LayoutParams iuserbgParms=iuserbg.getLayoutParams();
						iuserbgParms.width=(int)(iscreenWidth*0.0845);
						iuserbgParms.height=(int)(iscreenWidth*0.0845*1);
						iuserbg.setLayoutParams(iuserbgParms);
						
						ViewGroup.LayoutParams edparams=etUserName.getLayoutParams();
						edparams.width=(int)(iscreenWidth*0.65);
						edparams.height=(int)(iscreenWidth*0.65*0.125);
						etUserName.setLayoutParams(edparams);
						
						//创建密码布局
						reditbgpwd=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_currentSAccountpwdBG"));
						ViewGroup.LayoutParams reditbgpwdparams=reditbgpwd.getLayoutParams();
						reditbgpwdparams.width=(int)(iscreenWidth*0.83);
						reditbgpwdparams.height=(int)(iscreenWidth*0.830*0.1440);
						reditbgpwd.setLayoutParams(reditbgpwdparams);
						iPWD=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_pwdbg"));
						ViewGroup.LayoutParams edbgpwdParms=iPWD.getLayoutParams();
						edbgpwdParms.width=(int)(iscreenWidth*0.0845);
						edbgpwdParms.height=(int)(iscreenWidth*0.0845*1);
						iPWD.setLayoutParams(edbgpwdParms);
						
						ViewGroup.LayoutParams etPwdparams=etPwd.getLayoutParams();
						etPwdparams.width=(int)(iscreenWidth*0.65);
						etPwdparams.height=(int)(iscreenWidth*0.65*0.125);
						etPwd.setLayoutParams(etPwdparams);
						
						ViewGroup.LayoutParams bparams=bLogin.getLayoutParams();
						bparams.width=(int)(iscreenWidth*0.644);
						bparams.height=(int)(iscreenWidth*0.644*0.1840);
						bLogin.setLayoutParams(bparams);
						
						lineTextInfo=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_linetextinfo"));
						ViewGroup.LayoutParams lineTextInfoparams=lineTextInfo.getLayoutParams();
						lineTextInfoparams.width=(int)(iscreenWidth*0.83);
						lineTextInfo.setLayoutParams(lineTextInfoparams);
						tvtextinfo=(TextView)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_tvtextinfo"));
						
						// 设置文字尺寸
						tvtextinfo.getPaint().setTextSize(24f);
						etUserName.getPaint().setTextSize(24f);
						etPwd.getPaint().setTextSize(24f);
						Log.v("autosize", "setWidth："+(int)(iscreenWidth*0.6));
					}
				}
				else
				{//表示为小屏手机，以短边为准
					// Uses the shorter edge, so both 480x800 and 800x480 give 480. A screen such
					// as 480x854 also lands here because one side is under 509.
					iscreenWidth=iscreenWidth>iscreenHeight?iscreenHeight:iscreenWidth;
					
					mainFrame=(FrameLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_mainFrame"));
					ViewGroup.LayoutParams fmainframeparams=mainFrame.getLayoutParams();
					// At 480 the main frame becomes 480 wide and 491 tall (480*1.024 = 491.52,
					// truncated).
					fmainframeparams.width=(int)(iscreenWidth*1);
					fmainframeparams.height=(int)(iscreenWidth*1*1.024);
					mainFrame.setLayoutParams(fmainframeparams);
					
					tlLogo  = (TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_logo"));
					ViewGroup.LayoutParams tllogoparams=tlLogo.getLayoutParams();
					tllogoparams.width=(int)(iscreenWidth*0.95);
					tlLogo.setLayoutParams(tllogoparams);
					tlLogo.setPadding(0, (int)(iscreenWidth*0.059), 0, 0);
					
					ViewGroup.LayoutParams returnparams=breturn.getLayoutParams();
					returnparams.width=(int)(iscreenWidth*0.0704);
					returnparams.height=(int)(iscreenWidth*0.0704*1.543);
					breturn.setLayoutParams(returnparams);
					
					mainLogoLine =(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_o4logo_line"));
					ViewGroup.LayoutParams ivlogoLineparams=mainLogoLine.getLayoutParams();
					ivlogoLineparams.width=(int)(iscreenWidth*0.831);
					ivlogoLineparams.height=(int)(iscreenWidth*0.831*0.056);
					mainLogoLine.setLayoutParams(ivlogoLineparams);

					tlButtons = (TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_tablebuttons"));
					ViewGroup.LayoutParams tlbuttonsparams=tlButtons.getLayoutParams();
					tlbuttonsparams.width=(int)(iscreenWidth*0.95);
					tlButtons.setLayoutParams(tlbuttonsparams);
					// Only the phone branch adds 3 pixels of top padding to the button table.
					tlButtons.setPadding(0, 3, 0, 0);
					
					//创建账号布局
					iuserbg=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_userbg"));
					ViewGroup.LayoutParams edbglogo=iuserbg.getLayoutParams();
					edbglogo.width=(int)(iscreenWidth*0.0845);
					edbglogo.height=(int)(iscreenWidth*0.0845*1);
					iuserbg.setLayoutParams(edbglogo);
					
					ViewGroup.LayoutParams edparams2=etUserName.getLayoutParams();
					edparams2.width=(int)(iscreenWidth*0.654);
					// On phones each edit field is 0.654 of the width with a 0.135 aspect ratio,
					// so 480 gives 313 by 42 (313.92*0.135 = 42.38, truncated).
					edparams2.height=(int)(iscreenWidth*0.654*0.135);
					etUserName.setLayoutParams(edparams2);
					
					reditbgaccount=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_currentSAccountBG"));
					ViewGroup.LayoutParams edbgparams=reditbgaccount.getLayoutParams();
					edbgparams.width=(int)(iscreenWidth*0.83);
					edbgparams.height=(int)(iscreenWidth*0.83*0.174);
					reditbgaccount.setLayoutParams(edbgparams);
					Log.v("AutoSIze", "edbgparams.width:"+(int)(iscreenWidth*0.83));
					Log.v("AutoSIze", "edbgparams.width reditbgaccount:"+reditbgaccount.getLayoutParams().width);
					
					//创建密码布局，与账号布局共用尺寸参数
					iPWD=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_pwdbg"));
					// iPWD gets the very LayoutParams object held by iuserbg, so the two icons
					// share one instance and a later change to either resizes both.
					iPWD.setLayoutParams(edbglogo);
					
					ViewGroup.LayoutParams etPwdparams2=etPwd.getLayoutParams();
					etPwdparams2.width=(int)(iscreenWidth*0.654);
					etPwdparams2.height=(int)(iscreenWidth*0.654*0.135);
					etPwd.setLayoutParams(etPwdparams2);
					
					reditbgpwd=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_currentSAccountpwdBG"));
					// reditbgpwd likewise shares edbgparams with reditbgaccount, which is why the
					// log below prints the account background's width for the password background.
					reditbgpwd.setLayoutParams(edbgparams);
					Log.v("AutoSIze", "edbgparams.width: reditbgpwd :"+reditbgaccount.getLayoutParams().width);
					
					ViewGroup.LayoutParams bparams=bLogin.getLayoutParams();
					bparams.width=(int)(iscreenWidth*0.644);
					bparams.height=(int)(iscreenWidth*0.644*0.1840);
					bLogin.setLayoutParams(bparams);
					
					lineTextInfo=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_linetextinfo"));
					ViewGroup.LayoutParams lineTextInfoparams=lineTextInfo.getLayoutParams();
					lineTextInfoparams.width=(int)(iscreenWidth*0.83);
					lineTextInfo.setLayoutParams(lineTextInfoparams);
					tvtextinfo=(TextView)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_fastregisterform_tvtextinfo"));
					
					//设置密码和输入框的文字大小
					etUserName.getPaint().setTextSize(24f);
					etPwd.getPaint().setTextSize(24f);
					//设置提示文本的大小
					tvtextinfo.getPaint().setTextSize(18f);
					Log.v("autosize", "setWidth："+(int)(iscreenWidth*0.6));
				}
	}
}
