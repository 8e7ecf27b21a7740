/*
 * Base class for the SDK's activities: it drops the title bar, ignores the Back key, and shows
 * error text in an ErrormessageDialog whose style is looked up by resource name.
 */
package com.valrevia.Utilitywidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.valrevia.Utility.UtilityClass;

public class BaseActivity extends Activity {
	 /**
	  * The title feature is requested before super.onCreate, so subclasses that call
	  * setContentView after super still get no title bar.
	  */
	 @Override  
	 protected void onCreate(Bundle savedInstanceState) {  
	 // 去除标题栏  
	 requestWindowFeature(Window.FEATURE_NO_TITLE);  
	 super.onCreate(savedInstanceState);  
	 }
	 
	 public void ShowErrorMessage(String sMessage ){
			 ErrormessageDialog errordialog = new ErrormessageDialog(BaseActivity.this, UtilityClass.getResourseIdByName("", "style", "com_valrevia_dialog_style"));
			 errordialog.setMessage(sMessage);
			 errordialog.show();
	 }
	    
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // Because super is skipped, the default Back handling never starts and the activity
		    // stays open.
		    if (KeyEvent.KEYCODE_BACK == keyCode) {//返回键不做处理
		    	return false;
		    }
		    return super.onKeyDown(keyCode, event);
		}  
	 
		/**
		 * Resolves through this activity's own resources and package; getIdentifier returns 0 when
		 * no resource matches.
		 */
		public  int getResourseIdByName(String packageName, String className, String name) {
			  return getResources().getIdentifier( name, className, getPackageName() );
			}
	 
}
