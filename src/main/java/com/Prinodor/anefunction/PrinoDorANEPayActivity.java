/*
 * Activity that, when created, starts the SDK recharge with the values last stored in
 * PrinoDorANEPay's static fields. It logs success or failure from the callback and then closes
 * itself.
 */
package com.Prinodor.anefunction;

import android.app.Activity;
import android.os.Bundle;

import com.valrevia.Utility.CallBackInterface;
import com.cyredex.games.jarzgglmtw.GameOpenSDK;
import com.o4gameane.extendsj.PrinodorExtensionj;

import java.util.Date;

public class PrinoDorANEPayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameOpenSDK.getInstance().StartRechargeActivityWithSKUid(this.getApplicationContext(),PrinoDorANEPay.payuserId,PrinoDorANEPay.SessionID,PrinoDorANEPay.serverID,PrinoDorANEPay.roleName,PrinoDorANEPay.skuID,new CallBackInterface.CallbackTopupInterface(){

			@Override
			public void onComplete(Boolean isrecharge, String message) {
				if(isrecharge){
					PrinodorExtensionj.log("payend",new Date()+"支付成功"+message);

				}else{
					PrinodorExtensionj.log("payend","支付失败"+message);

				}
				// The activity finishes only after the SDK reports a result, on both the success
				// and failure paths.
				finish();
			}
		});
	}

}
