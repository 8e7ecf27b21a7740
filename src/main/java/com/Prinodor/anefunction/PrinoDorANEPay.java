/*
 * Reads five string arguments from ActionScript into public static fields, then starts the SDK
 * recharge for that SKU and logs success or failure from the callback. The static fields are also
 * read by PrinoDorANEPayActivity, so a call here must set them before that activity is started.
 * The function returns null straight away, whatever the payment outcome.
 */
package com.Prinodor.anefunction;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.valrevia.Utility.CallBackInterface;
import com.cyredex.games.jarzgglmtw.GameOpenSDK;
import com.o4gameane.extendsj.PrinodorExtensionj;

import java.util.Date;

public class PrinoDorANEPay implements FREFunction {

	private FREContext _context;
	/**
	 * Static and public, so every call overwrites the values seen by PrinoDorANEPayActivity.
	 */
	public static  String payuserId;
	public static  String serverID;
	public static  String roleName;
	public static  String skuID;
	public static String SessionID ;

	@Override
	public FREObject call(FREContext ctx, FREObject[] arg) {

		PrinodorExtensionj.log("paystar","getcanshu");
		_context =ctx;
		
		try {
			// Expected argument order: user ID, server ID, role name, SKU ID, session ID.
			payuserId = arg[0].getAsString();
			serverID = arg[1].getAsString();
			roleName = arg[2].getAsString();
			skuID = arg[3].getAsString();
			SessionID = arg[4].getAsString();

		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (FRETypeMismatchException e1) {
			e1.printStackTrace();
		} catch (FREInvalidObjectException e1) {
			e1.printStackTrace();
		} catch (FREWrongThreadException e1) {
			e1.printStackTrace();
		}
		PrinodorExtensionj.log("paystar",payuserId+serverID+roleName+skuID+SessionID);
		// The SDK takes the session ID second, ahead of server ID, unlike the order the arguments
		// were read in.
		GameOpenSDK.getInstance().StartRechargeActivityWithSKUid(_context.getActivity().getApplicationContext(),payuserId,SessionID,serverID,roleName,skuID,new CallBackInterface.CallbackTopupInterface(){

			@Override
			public void onComplete(Boolean isrecharge, String message) {
				if(isrecharge){

					PrinodorExtensionj.log("payend",new Date()+"支付成功"+message);
				}else{
					PrinodorExtensionj.log("payend","支付失败"+message);
				}			
			}
		});
		return null;
	}

}
