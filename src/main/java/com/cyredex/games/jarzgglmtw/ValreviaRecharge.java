/*
 * Starts a purchase for one SKU. onCreate uses the SKU passed through Game2SDKParms when it is not
 * empty; otherwise it waits for the buy button, which uses the first entry of GetSkuArr.
 * setBuyInfo stops with an error when login data is missing, and otherwise stores the SKU in
 * Pskuidstr and fetches the game's pay type on a worker thread. GetPayTypeBarHandler then opens
 * the channel screen that matches that pay type for the stored SKU and closes this activity.
 */
package com.cyredex.games.jarzgglmtw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.valrevia.Utility.Game2SDKParms;
import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.BaseActivity;

public class ValreviaRecharge extends BaseActivity {
	Button busd0,bclose;
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(UtilityClass.getResourseIdByName("", "layout", "activity_valrevia_recharge"));								
		Log.v("ValreviaRecharge:begin","0");
		Log.v("ValreviaRecharge:begin"+"1",Game2SDKParms.getInstance().GetNAccountID());
    	Log.v("ValreviaRecharge:begin"+"2",Game2SDKParms.getInstance().GetSKUid());
    	Log.v("ValreviaRecharge:begin"+"3",Game2SDKParms.getInstance().GetServerID());
    	Log.v("ValreviaRecharge:begin"+"4",Game2SDKParms.getInstance().GetRoleName()+" ;");
    	//檢查传过来的SKU參數，有則直接購買
		if (!Game2SDKParms.getInstance().GetSKUid().equals("")){
			// Runs before the buttons are bound; if login data is missing only an error is shown
			// and the screen stays open.
			setBuyInfo(Game2SDKParms.getInstance().GetSKUid());	
		}
		busd0 = (Button) findViewById(UtilityClass.getResourseIdByName("", "id",
				"com_valrevia_recharge_btn_buysku1"));
		bclose = (Button) findViewById(UtilityClass.getResourseIdByName("", "id",
		 	"com_valrevia_recharge_btn1_close"));
		bclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回游戲
				O4gamesNavigate.CloseRecharge(false,"");
				finish();
			}
		 });
		busd0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBuyInfo(O4gamesUtilityInfo.GetSkuArr()[0]);
			}
		 });
	}
    /**
     * Written by setBuyInfo and read by GetPayTypeBarHandler; a second buy before the pay type
     * arrives replaces it.
     */
    private String Pskuidstr = "";
	private void setBuyInfo(String str)
	{
		//檢查登陆信息
		if (Game2SDKParms.getInstance().GetNAccountID()==""
				||Game2SDKParms.getInstance().GetServerID()==""
				||Game2SDKParms.getInstance().GetRoleName()==""
				||Game2SDKParms.getInstance().GetSessionID()=="") 
		{
			ShowErrorMessage("Please login first!");
			return;
		}
		else
		{
			Pskuidstr=str;
			new Thread() {
				public void run() {
					
					Message msg = GetPayTypeBarHandler.obtainMessage();
					String sJson = O4gamesWebsiteServiceInfo.GetGamePaytype(
							O4gamesUtilityInfo.GetGameID(), O4gamesUtilityInfo.GetGameVersionID());
					msg.obj = sJson;
					GetPayTypeBarHandler.sendMessage(msg);				
				}
			}.start();
		}
	}
	
	Handler GetPayTypeBarHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String  paytype=msg.obj.toString();
			// Only "4" takes the second channel; the billing pay type and any other value both
			// open the default channel.
			if(paytype.equals(O4gamesUtilityInfo.GetPayType4GoogleBilling()))
			{
				//充值選擇 通道
				O4gamesNavigate.Recharge2SelectChannel(Pskuidstr);
			}
			else if(paytype.equals("4"))
			{//使用paypal
				O4gamesNavigate.Recharge2SelectChannelPaypal(Pskuidstr);
			}
			else{//默認通道
				//充值選擇 通道
				O4gamesNavigate.Recharge2SelectChannel(Pskuidstr);
			}
			// Finishes in every branch, so this screen closes once a channel screen has been
			// opened.
			finish();
		}
	};
}
