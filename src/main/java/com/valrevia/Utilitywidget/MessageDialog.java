/*
 * A confirm dialog with OK and Cancel buttons. OK dismisses the dialog, finishes the activity
 * passed to setActivity, then runs the static closer if one is set; Cancel only cancels the
 * dialog. Message and activity must be set before the dialog is first shown. If setActivity was
 * never called, OK throws a NullPointerException.
 */
package com.valrevia.Utilitywidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrevia.Utility.IsdkCloser;
import com.valrevia.Utility.UtilityClass;

@SuppressLint("Instantiatable")
public class MessageDialog extends AlertDialog{
	public MessageDialog(Context context) {
		super(context);
	}
	
	public MessageDialog(Context context, int theme) {
		super(context, theme);
		
	}
	private String message="";
	private Activity localActivity;
	/**
	 * Static, so one closer is shared by every MessageDialog; the last one assigned is the one
	 * called.
	 */
	public static IsdkCloser closer;
	public void setMessage( String Message){
		message=Message;
	}
	/**
	 * Required before OK is pressed; the stored activity is finished from the OK handler.
	 */
	public void setActivity(Activity activity){
		localActivity=activity;
	}
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(UtilityClass.getResourseIdByName("", "layout", "activity_message_dialog"));
		//加载布局
		 TextView txtmessage=(TextView)findViewById(UtilityClass.getResourseIdByName("", "id", "com_valrevia_dialog_txt_message"));
		 Button btnok=(Button)findViewById(UtilityClass.getResourseIdByName("", "id", "com_valrevia_dialog_btn_ok"));
		 Button btncancel=(Button)findViewById(UtilityClass.getResourseIdByName("", "id", "com_valrevia_dialog_btn_cancel"));
		 txtmessage.setText(message);
		 btnok.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before its host activity finishes, then the progress
					// is closed last.
					dismiss();
					localActivity.finish();
					closePgresss();
					
				}

			});
		 btncancel.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
	}
	
	//Method to close the progress
	public void closePgresss(){
		// The null check makes the closer optional; with none set, OK only dismisses and finishes.
		if(closer !=null){
			closer.close();
		}
		
	}
	
}
