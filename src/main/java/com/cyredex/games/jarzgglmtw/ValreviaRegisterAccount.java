/*
 * Shows an account registration form. onCreate inflates the layout, BindControl finds the three
 * input fields and two buttons and wires their clicks, and AutoSDKUISize then scales most views
 * from the screen's pixel size and masks both password fields. The register button checks its
 * inputs in a fixed order and, only when all pass and the network is up, hands account and
 * password to the register progress dialog. The return button goes back to the main SDK screen.
 * AutoSDKUISize uses the fields BindControl sets, so the two must run in that order.
 */
package com.cyredex.games.jarzgglmtw;

import android.os.Bundle;
import android.text.InputType;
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

import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.ProgressDialogThread4Register;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.BaseActivity;

public class ValreviaRegisterAccount extends BaseActivity {
	
	/**
	 * Set in BindControl, then resized and masked by AutoSDKUISize.
	 */
	EditText etUserName,etPwd,etPwd2;
	Button bRegister,breturn;
	/**
	 * mainFrame and the views declared after it are found only inside AutoSDKUISize's resizing
	 * branches; on screens that skip resizing they remain null.
	 */
	FrameLayout mainFrame;
	LinearLayout reditbgaccount,reditbgpwd,reditbgpwdrepeat;
	ImageView ivlogo,iuserbg,iPWD,iPWD2;
	TableLayout tlLogo;
	ImageView mainLogoLine;
	TableLayout tlButtons;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(UtilityClass.getResourseIdByName("", "layout", "activity_valrevia_register_account"));
		
		// Must precede AutoSDKUISize, which reads the inputs and buttons found here; reversing the
		// calls would dereference null fields.
		BindControl();
        AutoSDKUISize();
	}
	
	private void BindControl(){
		Log.v("bindcontrol", "begin0");
		//赋值控件
		etUserName = (EditText) findViewById(UtilityClass.getResourseIdByName("", "id",
				"com_O4games_valrevia_registerform_edcurrentSAccount"));
		etPwd = (EditText) findViewById(UtilityClass.getResourseIdByName("", "id",
			"com_O4games_valrevia_registerform_edcurrentSAccountPWD"));
		etPwd2 = (EditText) findViewById(UtilityClass.getResourseIdByName("", "id",
				"com_O4games_valrevia_registerform_edcurrentSAccountPWDrepeat"));
		//注册功能
		bRegister = (Button) findViewById(UtilityClass.getResourseIdByName("", "id",
				"com_O4games_valrevia_registerform_bregister"));
		
		bRegister.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Text is read at click time, so each tap checks what is currently typed.
				String sAccount = String.valueOf(etUserName.getText());
				String sPassword = String.valueOf(etPwd.getText());
				String sRePassword = String.valueOf(etPwd2.getText());
				
				// Checks stop at the first failure, with one message each: empty account, empty
				// password, empty repeat, mismatch, then length; the account is only checked for
				// being non-empty.
				if (sAccount.equals("")){
					ShowErrorMessage("請填寫有效郵箱");
					return;
				}
				else if (sPassword.equals("")){
					ShowErrorMessage("請輸入登錄密碼");
					return;
				}
				else if (sRePassword.equals("")){
					ShowErrorMessage("請再次輸入登錄密碼");
					return;
				}
				else if (!sPassword.equals(sRePassword)){
					ShowErrorMessage("密碼不一致.");
					return;
				}
				else if (sRePassword.length() < 6 || sRePassword.length() > 30){
					ShowErrorMessage("密碼需要 6 - 30 個字符");
					return;
				}
				// Network is checked last, so input errors are reported even when offline.
				if (!O4gamesUtilityInfo.GetSysNetStateisAvailable(getApplicationContext()))
				{
					ShowErrorMessage("The network is not available, please check!");
					return;
				}
				
				//注册
				Log.v("Registerclick", "Register function begin");
				// Leaves this activity open and hands it, with the entered account and password,
				// to the shared register progress dialog.
				ProgressDialogThread4Register.getInstance().Start(ValreviaRegisterAccount.this, ValreviaRegisterAccount.this,"Registering...",sAccount,sPassword);
			}
		});
		//返回按钮功能
		breturn = (Button) findViewById(UtilityClass.getResourseIdByName("", "id",
				"com_O4games_valrevia_registerform_breturn"));
		breturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				// Opens the main SDK screen and finishes so Back does not return to this form.
				O4gamesNavigate.SDK2MainActivity();
				finish();
			}
		});
	}
	
	/**
	 * Chooses one scale width from the screen pixels and sizes each view as a fixed fraction of
	 * it, with heights as width times a ratio, truncated to int; all values are raw pixels.
	 */
	private void AutoSDKUISize()
	{
		Log.v("autosize", "1");
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int iscreenWidth = dm.widthPixels;
		int iscreenHeight = dm.heightPixels;
		// Selects one of three cases: both sides at least 900 scale to 900, any side under 509
		// scales to the shorter side, and everything in between keeps the layout's own sizes.
		if(iscreenWidth>=509&&iscreenHeight>=509)
		{
			// A 720x1280 screen passes the outer test but fails this one, so no view is resized;
			// only the password masking below applies.
			if(iscreenWidth>=900&&iscreenHeight>=900)
			{
				// Clamps the scale so large screens share one size: on 1080x1920 the frame becomes
				// 900 by (int)(900*1.024)=921, the logo 855 wide with 53 top padding, and the
				// return button 63 by 97.
				iscreenWidth=900;
				mainFrame=(FrameLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_mainFrame"));
                //設置主框架
				android.view.ViewGroup.LayoutParams fmainframeparams = mainFrame.getLayoutParams();
				fmainframeparams.width=iscreenWidth*1;
				fmainframeparams.height=(int) (iscreenWidth*1*1.024);
				mainFrame.setLayoutParams(fmainframeparams);
                //設置主Logo
				tlLogo=(TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_logo"));
				android.view.ViewGroup.LayoutParams tllogoparams = tlLogo.getLayoutParams();
				tllogoparams.width=(int) (iscreenWidth*0.95);
				tlLogo.setLayoutParams(tllogoparams);
				tlLogo.setPadding(0, (int) (iscreenWidth*0.059), 0, 0);
                //設置返回按钮
				android.view.ViewGroup.LayoutParams returnparams = breturn.getLayoutParams();
				returnparams.width = (int) (iscreenWidth*0.0704);
				returnparams.height =(int) (iscreenWidth*0.0704*1.543);
				breturn.setLayoutParams(returnparams);
                //設置Logo線圖片大小
				mainLogoLine=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_mainform_o4logo_line"));
				android.view.ViewGroup.LayoutParams ivlogoLineparams = mainLogoLine.getLayoutParams();
				ivlogoLineparams.width=(int) (iscreenWidth*0.831);
				ivlogoLineparams.height=(int) (iscreenWidth*0.831*0.056);
				mainLogoLine.setLayoutParams(ivlogoLineparams);
                //設置表格
				tlButtons=(TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_tablebuttons"));
				android.view.ViewGroup.LayoutParams tlbuttonsparams = tlButtons.getLayoutParams();
				tlbuttonsparams.width=(int) (iscreenWidth*0.95);
				tlButtons.setLayoutParams(tlbuttonsparams);
				//設置編輯框
				reditbgaccount=(LinearLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_currentSAccountBG"));
				android.view.ViewGroup.LayoutParams edbgparams = reditbgaccount.getLayoutParams();
				edbgparams.width=(int) (iscreenWidth*0.83);
				edbgparams.height=(int) (iscreenWidth*0.83*0.144);
				reditbgaccount.setLayoutParams(edbgparams);
				//設置帳戶圖标
				iuserbg=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_userbg"));
				android.view.ViewGroup.LayoutParams edbglogo = iuserbg.getLayoutParams();
				edbglogo.width=(int) (iscreenWidth*0.0845);
				edbglogo.height=(int) (iscreenWidth*0.0845*1);
				iuserbg.setLayoutParams(edbglogo);
				//設置密碼圖标
				iPWD=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_pwdbg"));
				iPWD2=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_pwdbgrepeat"));
				// iPWD and iPWD2 receive the same LayoutParams object as iuserbg, so the three
				// icons share one size and a change to it affects all three.
				iPWD.setLayoutParams(edbglogo);
				iPWD2.setLayoutParams(edbglogo);
				//設置輸入框
				android.view.ViewGroup.LayoutParams edparams = etUserName.getLayoutParams();
				// edparams comes from etUserName and is then given to all three input fields; at
				// width 900 each is 585 by (int)(585*0.135)=78.
				edparams.width=(int) (iscreenWidth*0.65);
				edparams.height=(int) (iscreenWidth*0.65*0.135);
				etUserName.setLayoutParams(edparams);
				etPwd.setLayoutParams(edparams);
				etPwd2.setLayoutParams(edparams);
				//設置編輯框
				reditbgpwd=(LinearLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_currentSAccountpwdBG"));
				// Both password backgrounds reuse edbgparams from the account background, so all
				// three are 747 by (int)(747*0.144)=107 at width 900.
				reditbgpwd.setLayoutParams(edbgparams);
				reditbgpwdrepeat=(LinearLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
						"com_O4games_valrevia_registerform_currentSAccountpwdBGrepeat"));
				reditbgpwdrepeat.setLayoutParams(edbgparams);
                //設置注册按钮
				android.view.ViewGroup.LayoutParams bparams = bRegister.getLayoutParams();
				bparams.width=(int) (iscreenWidth*0.644);
				bparams.height=(int) (iscreenWidth*0.644*0.184);
				bRegister.setLayoutParams(bparams);
				float fontsize=24f;
				// Sets the drawing paint's size to 24 pixels on every screen, not scaled by the
				// width used above.
				etUserName.getPaint().setTextSize(fontsize);
				etPwd.getPaint().setTextSize(fontsize);
				etPwd2.getPaint().setTextSize(fontsize);
				Log.v("autosize", "setWidth："+(int) (iscreenWidth*0.6));
			}						
		}
		else 
		{
			// Uses the shorter side, so rotation does not change the sizes: 480x800 and 800x480
			// both scale to 480, giving a frame of 480 by (int)(480*1.024)=491.
			iscreenWidth=iscreenWidth>iscreenHeight?iscreenHeight:iscreenWidth;
			mainFrame=(FrameLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_mainFrame"));
            //設置主框架
			android.view.ViewGroup.LayoutParams fmainframeparams = mainFrame.getLayoutParams();
			fmainframeparams.width=iscreenWidth*1;
			fmainframeparams.height=(int) (iscreenWidth*1*1.024);
			mainFrame.setLayoutParams(fmainframeparams);
            //設置主Logo
			tlLogo=(TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_logo"));
			android.view.ViewGroup.LayoutParams tllogoparams = tlLogo.getLayoutParams();
			tllogoparams.width=(int) (iscreenWidth*0.95);
			tlLogo.setLayoutParams(tllogoparams);
			tlLogo.setPadding(0, (int) (iscreenWidth*0.059), 0, 0);
            //設置返回按钮
			android.view.ViewGroup.LayoutParams returnparams = breturn.getLayoutParams();
			returnparams.width = (int) (iscreenWidth*0.0704);
			returnparams.height =(int) (iscreenWidth*0.0704*1.543);
			breturn.setLayoutParams(returnparams);
            //設置Logo線圖片大小
			mainLogoLine=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_mainform_o4logo_line"));
			android.view.ViewGroup.LayoutParams ivlogoLineparams = mainLogoLine.getLayoutParams();
			ivlogoLineparams.width=(int) (iscreenWidth*0.831);
			ivlogoLineparams.height=(int) (iscreenWidth*0.831*0.056);
			mainLogoLine.setLayoutParams(ivlogoLineparams);
            //設置表格
			tlButtons=(TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_tablebuttons"));
			android.view.ViewGroup.LayoutParams tlbuttonsparams = tlButtons.getLayoutParams();
			tlbuttonsparams.width=(int) (iscreenWidth*0.95);
			tlButtons.setLayoutParams(tlbuttonsparams);
			// Only this branch adds a fixed 3 pixel top padding to the button table; the large
			// branch leaves its padding unchanged.
			tlButtons.setPadding(0, 3, 0, 0);
			//設置帳戶圖标
			iuserbg=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_userbg"));
			android.view.ViewGroup.LayoutParams edbglogo = iuserbg.getLayoutParams();
			edbglogo.width=(int) (iscreenWidth*0.0845);
			edbglogo.height=(int) (iscreenWidth*0.0845*1);
			iuserbg.setLayoutParams(edbglogo);
			iPWD=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_pwdbg"));
			iPWD2=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_pwdbgrepeat"));
			iPWD.setLayoutParams(edbglogo);
			iPWD2.setLayoutParams(edbglogo);
			//設置輸入框
			android.view.ViewGroup.LayoutParams edparams = etUserName.getLayoutParams();
			edparams.width=(int) (iscreenWidth*0.65);
			edparams.height=(int) (iscreenWidth*0.65*0.135);
			etUserName.setLayoutParams(edparams);
			etPwd.setLayoutParams(edparams);
			etPwd2.setLayoutParams(edparams);
            //設置編輯框
			reditbgaccount=(LinearLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_currentSAccountBG"));
			android.view.ViewGroup.LayoutParams edbgparams = reditbgaccount.getLayoutParams();
			edbgparams.width=(int) (iscreenWidth*0.83);
			// The background height ratio here is 0.174, not the 0.144 of the large branch: at 480
			// the backgrounds are 398 by (int)(398*0.174)=69.
			edbgparams.height=(int) (iscreenWidth*0.83*0.174);
			reditbgaccount.setLayoutParams(edbgparams);
			reditbgpwd=(LinearLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_currentSAccountpwdBG"));
			reditbgpwd.setLayoutParams(edbgparams);
			reditbgpwdrepeat=(LinearLayout) findViewById(UtilityClass.getResourseIdByName("", "id",
					"com_O4games_valrevia_registerform_currentSAccountpwdBGrepeat"));
			reditbgpwdrepeat.setLayoutParams(edbgparams);
            //設置注册按钮
			android.view.ViewGroup.LayoutParams bparams = bRegister.getLayoutParams();
			bparams.width=(int) (iscreenWidth*0.644);
			bparams.height=(int) (iscreenWidth*0.644*0.184);
			bRegister.setLayoutParams(bparams);
			float fontsize=24f;		
			etUserName.getPaint().setTextSize(fontsize);
			etPwd.getPaint().setTextSize(fontsize);
			etPwd2.getPaint().setTextSize(fontsize);
			Log.v("autosize", "setWidth："+(int) (iscreenWidth*0.6));
		}
		// 密碼輸入隱藏
		etPwd.setSingleLine();
		// Masking runs after the branches, so it applies on every screen, including those where no
		// view was resized.
		etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etPwd2.setSingleLine();
		etPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
}
