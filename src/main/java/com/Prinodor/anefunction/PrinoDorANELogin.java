/*
 * Starts the game SDK login and checks the returned signature on the device. When the login
 * callback fires, it stores the account ID, timestamp and signature in fields and builds a
 * comma-joined summary string. It then hashes account ID + timestamp + account key with MD5 and
 * compares the result with the SDK signature. The outcome is only written through
 * PrinodorExtensionj.log, so the ActionScript caller learns nothing from the return value.
 */
package com.Prinodor.anefunction;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valrevia.Utility.CallBackInterface;
import com.valrevia.Utility.CallBackLoginInfo;
import com.cyredex.games.jarzgglmtw.GameOpenSDK;
import com.o4gameane.extendsj.PrinodorExtensionj;

import java.security.MessageDigest;

public class PrinoDorANELogin implements FREFunction {

	private  String userID ;
	/**
	 * Login timestamp from the SDK; when concatenated for hashing it prints as plain decimal
	 * digits.
	 */
	private  long rtm ;
	private  String rsign ;
	private  String sucessStr ;
	private FREContext _context;

	@Override
	public FREObject call(FREContext ctx, FREObject[] arg) {
		_context =ctx;
		PrinodorExtensionj.log("loginstart","loginstart");
		GameOpenSDK.getInstance().StartLoginActivity(_context.getActivity().getApplicationContext(),new CallBackInterface.CallbackLoginInterface(){
			@Override
			public void onComplete(CallBackLoginInfo logininfo) {	
					
				PrinodorExtensionj.log("loginend","payuserid:"+logininfo.GetLoginAccountIDForGame()+", tm:"+logininfo.GetLoginTt()+", sign:"+logininfo.GetLoginSign()+
						",nickname:"+logininfo.GetLoginNickName()+",serverido4:"+logininfo.GetLoginServerID()+",sessionid"+logininfo.GetLoginSessionID());
				sucessStr = logininfo.GetLoginAccountIDForGame()+","+logininfo.GetLoginTt()+","+logininfo.GetLoginSign()+
						","+logininfo.GetLoginNickName()+","+logininfo.GetLoginServerID()+","+logininfo.GetLoginSessionID();
				
				userID = logininfo.GetLoginAccountIDForGame();
				rtm = logininfo.GetLoginTt();
				rsign =  logininfo.GetLoginSign();
				PrinodorExtensionj.log("yanzhengstart","sucessStr");
				String clientKey =com.valrevia.Utility.O4gamesUtilityInfo.GetAaccountKey();
				// Parts are joined with no separator, so userID "u1", rtm 123 and key "k" give
				// "u1123k".
				String md5dev = userID + rtm + clientKey ;

				String md5devsign = MD5(md5dev);

				// Comparison is case-sensitive, so the SDK signature matches only if it is
				// lowercase hex like the output of MD5.
				if(rsign.equals(md5devsign)){

					PrinodorExtensionj.log("loginsucess",sucessStr);
				}else{
					PrinodorExtensionj.log("loginfail","未能通过前台验证："+rsign+","+md5devsign);
				}			
			}		 
		});						
		// Returns at once, before the user has logged in; the result comes later through the
		// callback above.
		return null;
	}
	
	/**
	 * Returns the MD5 digest as 32 lowercase hex characters, or "" if the MD5 algorithm cannot be
	 * obtained.
	 */
	public static String MD5(String md5) {
		 MessageDigest md;
		 try {
			  md = MessageDigest.getInstance("MD5");
		  } catch (Exception e) { 
			  e.printStackTrace();
		   return "";  
		  } 
		  char[] charArray = md5.toCharArray();
		  byte[] byteArray = new byte[charArray.length];
		     for (int i = 0 ;i < charArray.length;i++){
		    	 
		     // The cast keeps only the low 8 bits of each char, so ASCII text hashes as its ASCII
		     // bytes and chars above 255 are truncated.
		     byteArray[i] = (byte) charArray[i];
		   }
		     
		     byte[] md5Bytes = md.digest(byteArray); 
		     StringBuffer hexValue = new StringBuffer(); 
		   for (int i = 0; i < md5Bytes.length; i++) { 
		    // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff" rather
		    // than a negative value's form.
		    int val = md5Bytes[i] & 0xff; 
		    // Pads single-digit values so 0x0a becomes "0a", keeping exactly two characters per
		    // byte.
		    if (val < 16) { 
		     hexValue.append("0");  
		    } 
		    hexValue.append(Integer.toHexString(val)); 
		   } 
		   return hexValue.toString(); 
		 } 
}
