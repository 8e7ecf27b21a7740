/*
 * A single-message dialog with an OK button, drawn from a layout found by resource name.
 * setMessage must be called before the dialog is first shown, because onCreate copies the stored
 * text into the view only once. OK cancels the dialog.
 */
package com.valrevia.Utilitywidget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrevia.Utility.UtilityClass;

@SuppressLint("Instantiatable")
public class ErrormessageDialog extends AlertDialog{
	public ErrormessageDialog(Context context) {
		super(context);
	}
	
	public ErrormessageDialog(Context context, int theme) {
		super(context, theme);
		
	}
	/**
	 * Defaults to empty, so a dialog shown without setMessage displays no text.
	 */
	private String message="";
	public void setMessage( String Message){
		message=Message;
	}
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Replacing the content view discards AlertDialog's built-in title and button layout.
		setContentView(UtilityClass.getResourseIdByName("", "layout", "activity_errormessage_dialog"));
		//加载布局
		 TextView txtmessage=(TextView)findViewById(UtilityClass.getResourseIdByName("", "id", "com_valrevia_errormessage_dialog_txt_message"));
		 Button btnok=(Button)findViewById(UtilityClass.getResourseIdByName("", "id", "com_valrevia_errormessage_dialog_btn_ok"));
		 txtmessage.setText(message);
		 btnok.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// cancel() dismisses the dialog and also fires any cancel listener set on it.
					cancel();
				}
			});
	}
	
}
