/*
 * Login screen activity. It loads its layout by resource name, binds the account and password
 * fields and three buttons, then resizes widgets to fit the screen. Sizing has to follow binding
 * because it reuses the bound button and field references instead of looking them up again. Login
 * checks that both fields are non-empty and that the network is available before handing the
 * credentials to ProgressDialogThread4Login. The fast-register and return buttons each navigate
 * elsewhere and finish this activity.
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
import com.valrevia.Utility.ProgressDialogThread4Login;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.BaseActivity;

public class ValreviaLoginAccount extends BaseActivity{
	/**
	 * Assigned in BindControl; AutoSDKUISize reads these without a null check, so BindControl must
	 * run first.
	 */
	EditText tsAccount;
	EditText tspwd;
	Button bLogin;
	Button bfastRegister;
	Button breturn;
	//自动设置布局空间用
	FrameLayout mainFrame;
	LinearLayout reditbgaccount;
	LinearLayout reditbgpwd;
	ImageView ivlogo;
	ImageView iuserbg;
	ImageView iPWD;
	TableLayout tlLogo;	
	ImageView mainLogoLine;
	TableLayout  tlButtons;	
	
	protected void onCreate(Bundle savedInstanceState) {
		
		
		 super.onCreate(savedInstanceState);
		 // The layout is found by its string name at run time rather than by a generated constant,
		 // so a renamed layout fails only when the screen opens.
		 setContentView( UtilityClass.getResourseIdByName("", "layout", "activity_valrevia_login_account"));
		 //绑定控件
		 BindControl();
		 //自动设置页面大小
		 AutoSDKUISize();	
			
	}
	
	private void BindControl(){
		Log.v("bindcontrol","begin0");
		//textview控件赋值
		 tsAccount=(EditText)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_edcurrentSAccount"));
	     tspwd=(EditText) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_edcurrentSAccountPWD"));
	    
		 bLogin=(Button)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_blogin"));
		 bLogin.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String sAccount= tsAccount.getText().toString();
						String sPWD= tspwd.getText().toString();
						// Only the empty string is rejected; whitespace or a malformed address
						// passes this check.
						if(sAccount.equals("")){
							ShowErrorMessage("請填寫有效郵箱");
							return;
						}
						if(sPWD.equals("")){
							ShowErrorMessage("請輸入登錄密碼");
							return;
						}
						// After the empty checks, network availability is tested with the
						// application context, and only then are account and password passed to
						// ProgressDialogThread4Login.Start, with this activity given as both of
						// its first two arguments.
						Log.v("loginclick", "login function begin");
						//网络状况
					    if(!O4gamesUtilityInfo.GetSysNetStateisAvailable(ValreviaLoginAccount.this.getApplicationContext() )){
					    	ShowErrorMessage("The network is not available, please check!");
							return;
					    }
						
					    //开启等待界面
						    ProgressDialogThread4Login.getInstance().Start(ValreviaLoginAccount.this, ValreviaLoginAccount.this,
						    		"LOADING...", sAccount, sPWD );
						    
					}
	     });
		 
		 bfastRegister=(Button)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_bfastregister"));
		 bfastRegister.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							 // Finishing right after navigating removes this screen, so Back from
							 // the next screen does not return here.
							 O4gamesNavigate.SDK2RegisterAccountFastActivity();
						     ValreviaLoginAccount.this.finish();
							
						}
	    });
		 
		 breturn=(Button)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_breturn"));
		 breturn.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
				     O4gamesNavigate.SDK2MainActivity();
				     ValreviaLoginAccount.this.finish();
					
				}
		});
	}	
	
	/**
	 * Three cases by pixel size: either side under 509 sizes from the smaller side; both sides 900
	 * or more sizes from a fixed 900; anything else keeps the XML sizes. In every case the
	 * password field is set up at the end.
	 */
	private void AutoSDKUISize()
	{
		
		Log.v("autosize","1");
		//在X、Y、Z坐标轴中，任意一个轴的屏幕大小不满足竖屏MIN大小的条件，都直接使用当前X，Y轴中较小的一个作为标准大小。
		DisplayMetrics dm = getResources().getDisplayMetrics();
		 // Example: 480x800 takes the first branch with base 480; 720x1280 takes neither sizing
		 // branch; 1080x1920 takes the second branch with base 900.
		 int iscreenWidth = dm.widthPixels;
		 int iscreenHeight = dm.heightPixels;
		 if(iscreenWidth<509 || iscreenHeight <509){
			 // Uses the smaller dimension, so a 800x480 landscape screen also sizes from 480.
			 iscreenWidth= iscreenWidth>iscreenHeight?iscreenHeight:iscreenWidth;
			
			 mainFrame=(FrameLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_mainFrame"));
			 ViewGroup.LayoutParams fmainframeparams=mainFrame.getLayoutParams(); 
			 fmainframeparams.width=iscreenWidth*1;
			 // With base 480 the frame becomes 480 wide and (int)491.52 = 491 high.
			 fmainframeparams.height=(int)(iscreenWidth*1*1.024);
			 mainFrame.setLayoutParams(fmainframeparams);
			
		     tlLogo=(TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_logo"));
			 ViewGroup.LayoutParams tllogoparams=tlLogo.getLayoutParams(); 
			 tllogoparams.width=(int)(iscreenWidth*0.95);
			 tlLogo.setLayoutParams(tllogoparams);
			 tlLogo.setPadding(0,(int)(iscreenWidth*0.059), 0, 0);
		
			 
			 

			  // breturn is already bound, so its params are edited directly; unlike the
			  // large-screen branch, no top padding is added here.
			  ViewGroup.LayoutParams returnparams=breturn.getLayoutParams(); 
		      returnparams.width=(int)(iscreenWidth*0.0704);
			  returnparams.height=(int)(iscreenWidth*0.0704*1.543);
			  breturn.setLayoutParams(returnparams);
				
				
			 

			  mainLogoLine=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_o4logo_line"));
			  
			  ViewGroup.LayoutParams ivlogoLineparams=mainLogoLine.getLayoutParams(); 
			  ivlogoLineparams.width=(int)(iscreenWidth*0.831);
		      ivlogoLineparams.height=(int)(iscreenWidth*0.831*0.056);
		      mainLogoLine.setLayoutParams(ivlogoLineparams);
			   
			     
			     
				 tlButtons=(TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_tablebuttons"));
				 ViewGroup.LayoutParams tlbuttonsparams=tlButtons.getLayoutParams(); 
				 tlbuttonsparams.width=(int)(iscreenWidth*0.95);
				 tlButtons.setLayoutParams(tlbuttonsparams);
				 tlButtons.setPadding(0, 3, 0, 0);
			     
				 iuserbg=(ImageView)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_userbg"));
				 ViewGroup.LayoutParams edbglogo=iuserbg.getLayoutParams();
			     edbglogo.width=(int)(iscreenWidth*0.0845);
				 edbglogo.height=(int)(iscreenWidth*0.0845*1.0);
				 iuserbg.setLayoutParams(edbglogo);
				
				 iPWD=(ImageView)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_pwdbg"));
				 // iPWD receives the same LayoutParams object as iuserbg, so the two icons share
				 // one size; later edits to that object affect both.
				 iPWD.setLayoutParams(edbglogo);
			  
				 //输入框设置
				 ViewGroup.LayoutParams edparams=tsAccount.getLayoutParams(); 
			      edparams.width=(int)(iscreenWidth*0.65);
				  // With base 480: width (int)312.0 = 312, height (int)42.12 = 42.
				  edparams.height=(int)(iscreenWidth*0.65*0.135);
				  tsAccount.setLayoutParams(edparams);
				  // Both input fields share one params object here, as do the two background rows
				  // and the two buttons below.
				  tspwd.setLayoutParams(edparams);
				 
				
				  reditbgaccount=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_currentSAccountBG"));
				  ViewGroup.LayoutParams edbgparams=reditbgaccount.getLayoutParams();
			      edbgparams.width=(int)(iscreenWidth*0.83);
				  // The row height ratio is 0.174 here but 0.144 in the large-screen branch.
				  edbgparams.height=(int)(iscreenWidth*0.83*0.174);
				  reditbgaccount.setLayoutParams(edbgparams);
				  
					
				  reditbgpwd=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_currentSAccountpwdBG"));
				  reditbgpwd.setLayoutParams(edbgparams);
				  
				  //按钮设置
				  ViewGroup.LayoutParams bparams=bLogin.getLayoutParams(); 
				  bparams.width=(int)(iscreenWidth*0.644);
				  bparams.height=(int)(iscreenWidth*0.644*0.184);
				  bLogin.setLayoutParams(bparams);
				  bfastRegister.setLayoutParams(bparams);
				  
				  //动态设置字体大小
				  tsAccount.getPaint().setTextSize(24f);
				  tspwd.getPaint().setTextSize(24f);
				  
				  Log.v("autosize","setWidth："+(int)(iscreenWidth*0.6));
		 	}
		 else{
				 // Screens from 509 up to 899 on either side fall through both branches and keep
				 // the XML layout sizes.
				 if(iscreenWidth >=900 && iscreenHeight >=900){
					 // Caps the base at 900, so a 1080-wide screen gets a 900x921 frame
					 // ((int)921.6).
					 iscreenWidth=900;
					 mainFrame=(FrameLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_mainFrame"));
					 ViewGroup.LayoutParams fmainframeparams=mainFrame.getLayoutParams(); 
					 fmainframeparams.width=iscreenWidth*1;
					 fmainframeparams.height=(int)(iscreenWidth*1*1.024);
					 mainFrame.setLayoutParams(fmainframeparams);
					
				     tlLogo=(TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_logo"));
					 ViewGroup.LayoutParams tllogoparams=tlLogo.getLayoutParams(); 
					 tllogoparams.width=(int)(iscreenWidth*0.95);
					 tlLogo.setLayoutParams(tllogoparams);
					 tlLogo.setPadding(0,(int)(iscreenWidth*0.059), 0, 0);
					 
					  ViewGroup.LayoutParams returnparams=breturn.getLayoutParams(); 
				      returnparams.width=(int)(iscreenWidth*0.0704);
					  returnparams.height=(int)(iscreenWidth*0.0704*1.543);
					  breturn.setLayoutParams(returnparams);
				      // Only this branch pads the return button: (int)80.1 = 80 px at the top.
				      breturn.setPadding(0,(int)(iscreenWidth*0.089), 0, 0);
					  
					  mainLogoLine=(ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_o4logo_line"));
					  
					  ViewGroup.LayoutParams ivlogoLineparams=mainLogoLine.getLayoutParams(); 
					  ivlogoLineparams.width=(int)(iscreenWidth*0.831);
				      ivlogoLineparams.height=(int)(iscreenWidth*0.831*0.056);
				      mainLogoLine.setLayoutParams(ivlogoLineparams);
					     
					     
						 tlButtons=(TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_tablebuttons"));
						 ViewGroup.LayoutParams tlbuttonsparams=tlButtons.getLayoutParams(); 
						 tlbuttonsparams.width=(int)(iscreenWidth*0.95);
						 tlButtons.setLayoutParams(tlbuttonsparams);
					
						 reditbgaccount=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_currentSAccountBG"));

						 ViewGroup.LayoutParams edbgparams=reditbgaccount.getLayoutParams();
					      edbgparams.width=(int)(iscreenWidth*0.83);
						  // With base 900: width (int)747.0 = 747, height (int)107.568 = 107.
						  edbgparams.height=(int)(iscreenWidth*0.83*0.144);
						  reditbgaccount.setLayoutParams(edbgparams);
						  
						  

						  iuserbg=(ImageView)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_userbg"));

						  ViewGroup.LayoutParams edbgParms2=iuserbg.getLayoutParams();
					      edbgParms2.width=(int)(iscreenWidth*0.0845);
						  edbgParms2.height=(int)(iscreenWidth*0.0845*1.0);
						  iuserbg.setLayoutParams(edbgParms2);
						  
						  
						  ViewGroup.LayoutParams edparams=tsAccount.getLayoutParams(); 
					      edparams.width=(int)(iscreenWidth*0.65);
						  edparams.height=(int)(iscreenWidth*0.65*0.135);
						  // Unlike the small branch, each widget here gets its own params object,
						  // sized from the same ratios.
						  tsAccount.setLayoutParams(edparams);

						  

						  reditbgpwd=(LinearLayout)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_currentSAccountpwdBG"));

						  ViewGroup.LayoutParams reditbgpwdparams=reditbgpwd.getLayoutParams();
						  reditbgpwdparams.width=(int)(iscreenWidth*0.83);
						  reditbgpwdparams.height=(int)(iscreenWidth*0.83*0.144);
						  reditbgpwd.setLayoutParams(reditbgpwdparams);
						  
						  iPWD=(ImageView)findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_pwdbg"));

						  ViewGroup.LayoutParams iPWDbgParms2=iPWD.getLayoutParams();
						  iPWDbgParms2.width=(int)(iscreenWidth*0.0845);
						  iPWDbgParms2.height=(int)(iscreenWidth*0.0845*1.0);
						  iPWD.setLayoutParams(iPWDbgParms2);
						  

						  ViewGroup.LayoutParams tspwdparams=tspwd.getLayoutParams(); 
						  tspwdparams.width=(int)(iscreenWidth*0.65);
						  tspwdparams.height=(int)(iscreenWidth*0.65*0.135);
						  tspwd.setLayoutParams(tspwdparams);
						  
						  
						  //按钮设置
						  ViewGroup.LayoutParams bparams=bLogin.getLayoutParams(); 
						  bparams.width=(int)(iscreenWidth*0.644);
						  bparams.height=(int)(iscreenWidth*0.644*0.184);
						  bLogin.setLayoutParams(bparams);
						  bfastRegister.setLayoutParams(bparams);
						  

						  tsAccount.getPaint().setTextSize(24f);
						  tspwd.getPaint().setTextSize(24f);

						  	  
						  Log.v("autosize","setWidth："+(int)(iscreenWidth*0.6));
		 				}
		 			}
		 				// Runs for every screen size, after either branch or neither; keeps the
		 				// password on one line and masks the typed characters.
		 				tspwd.setSingleLine();
		 				tspwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); 

		 				
		 			
			
		 	}
}
