/*
 * Runs a Google Play in-app purchase for one SKU that was chosen before this screen opened, and
 * reports the outcome through the shared Game2SDKParms settings. onCreate hashes the app's signing
 * certificate, resends stored orders and starts the billing helper. When setup succeeds, the
 * inventory query either consumes one leftover owned item or asks the web service for a new order
 * number, which buySku passes as the purchase's developer payload. A finished purchase is checked
 * against that number, saved locally and consumed; consumption sends an update to the server,
 * whose reply deletes the local record and closes the screen. Network calls run on worker threads
 * and return their JSON replies to Handlers on the main thread, and every exit goes through
 * finishActivityAndBack.
 */
package com.cyredex.games.jarzgglmtw;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.valrevia.Utility.CallBackInterface;
import com.valrevia.Utility.Game2SDKParms;
import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesRefillOrder;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.SDKSQLiteManager;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.BaseActivity;

import java.net.URLDecoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ValreviaSelectChannel extends BaseActivity {
   /**
    * Set to true only when billing setup succeeds; buySku refuses to launch a purchase while it is
    * false.
    */
   private boolean iap_is_ok=false;
   /**
    * Product ids used to find owned items to consume after the inventory query, and to decide
    * whether a finished purchase is consumed.
    */
   private String[] skus = O4gamesUtilityInfo.GetSkuArr();
   // The helper object
   IabHelper mHelper;
   String logTitle ="selectchannel";   
   /**
    * Passed to launchPurchaseFlow so that handleActivityResult can match the purchase screen's
    * result to this request.
    */
   static final int RC_REQUEST = 10001; // arbitrary code for in-app billing
   String RechargeType=""; 
   String sLinkGoogleOrderNo="";
   /**
    * Order number from the create-order reply. It is sent as the developer payload and compared in
    * verifyDeveloperPayload.
    */
   String sO4gamesOrderNo="";
   String GooglePayState="";
   /**
    * Base64 SHA digest of the signing certificate, computed in onCreate and sent with refill and
    * update-order requests.
    */
   String spackageShaKey="";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       setContentView(UtilityClass.getResourseIdByName("", "layout", "activity_valrevia_select_channel"));

	       Log.v(logTitle, "window begin 0--------------------------");
	       
	       try 
			{
				// When the package has several signatures, each pass overwrites the key, so only
				// the last digest is kept. Any failure is only logged and leaves the key as the
				// empty string.
				PackageInfo info = getPackageManager().getPackageInfo(
						O4gamesUtilityInfo.GetPackageName(), PackageManager.GET_SIGNATURES);
				for (Signature signature : info.signatures) 
				{
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					this.spackageShaKey = Base64.encodeToString(md.digest(),
							Base64.DEFAULT);
					Log.d("main activity:", "Hi key ::  "
							+ this.spackageShaKey);
				}
			} catch (Exception e) {
				Log.v("main activity", "PackageInfo="+e.toString());
			}
	          
	       // Exits with source code 1 before the billing helper is created, so onDestroy later
	       // finds mHelper null and skips dispose.
	       if (Game2SDKParms.getInstance().GetSKUid()=="")
	       {
	    	   alert("Please select Shop");
	    	   finishActivityAndBack(1, "");
	    	   return;
	       }
	       
    	   Log.v(logTitle, "window begin 0--------------------------");
    	   
    	   Log.v(logTitle, "userbuyskuID:"+Game2SDKParms.getInstance().GetSKUid());
           
	       // Some sanity checks to see if the developer really followed the
           // instructions to run this sample
           String base64EncodedPublicKey = O4gamesUtilityInfo.GetBase64EncodedPublicKey();
           // Guard checks run before the helper exists; a RuntimeException here aborts onCreate.
           if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
               throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
           }
           if (getPackageName().startsWith("com.example")) {
               throw new RuntimeException("Please change the sample's package name! See README.");
           } 
           
           
           // Create the helper, passing it our context and the public key to verify signatures with
           mHelper = new IabHelper(this, base64EncodedPublicKey);
           
   		   // Resend locally stored orders that were not yet confirmed
   		   Log.v("selectchannel refill order","begin");
   		   // Must run after the signature loop, because it receives the key computed there.
   		   O4gamesRefillOrder refillorder = new O4gamesRefillOrder();
   		   refillorder.DealO4gamesOrder(spackageShaKey);
   		   Log.v("selectchannel refill order","end");
           
           // enable debug logging (for a production application, you should set this to false).
           mHelper.enableDebugLogging(true);

           // Start setup. This is asynchronous and the specified listener
           // will be called once setup completes.
           mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	               @Override
	               public void onIabSetupFinished(IabResult result) {
	                   Log.d(logTitle, "Setup finished.");
	                   if (!result.isSuccess())
	                   {	  
		                   // Oh noes, there was a problem.
		                   alert("Problem setting up in-app billing: " + result);
		                   Log.d(logTitle, "result:false." );
		                   finishActivityAndBack(2, "");
		                   return;
	                   }
	                   else
	                   {
	                	   // Set before the disposal check, so the flag can be true even if the
	                	   // screen is closing.
	                	   iap_is_ok=true;
	                	   
	                	   // Have we been disposed of in the meantime? If so, quit.
	                	   if (mHelper == null) 
	                       {
	                		   Log.v(logTitle, "tests#2#mHelper=null");
	                		   finishActivityAndBack(3, "");
	                		   return;
	                       }
	                	   
		                   Log.d(logTitle, "mHelper Setup successful.  Querying inventory begin-----.");
		                   // Control continues in mGotInventoryListener once the query completes.
		                   mHelper.queryInventoryAsync(mGotInventoryListener);
	                   }   
               }
           });
           
   }
    
   
   // Listener that's called when we finish querying the items we own
   IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() 
   {
       // Handles the inventory result. Failures exit with source 4 or 5. An owned product from
       // skus is consumed instead of starting a new purchase, and CreateOrder runs only when
       // nothing was owned.
       @Override
       public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
       {
           Log.d(logTitle, "Query inventory finished.");
           
           Log.v(logTitle, "tests#3|1|"+mHelper);
           // Have we been disposed of in the meantime? If so, quit.
           if (mHelper == null) 
           {
        	   	   Log.v(logTitle, "tests#callback3#mHelper=null");
        		   finishActivityAndBack(4, "");
        		   return;
           }

           // Is it a failure?
           if (result.isFailure()) 
           {
               alert("Failed to query inventory: " + result);
               Log.v(logTitle, "tests#callback3#isFailure");
               finishActivityAndBack(5, "");
               return;
           }
           Log.v(logTitle, "Query inventory was successful.");
           
           Log.v(logTitle, "tests#callback3# for begin" );
           Boolean ishadBreak=false;
           // Consume the first owned item that is still pending
           for (int i = 0;i<skus.length;i++)
           {
	           // The break means only the first owned product is consumed per query. For example,
	           // with skus {A, B} and only B owned, B is consumed, the method returns and no new
	           // order is created.
	           Purchase pendingPurchase = inventory.getPurchase(skus[i]);
	           if (pendingPurchase != null) 
	           {
	        	   Log.d(logTitle, "We have gas. Consuming it:" + skus[i]);
	        	   ishadBreak=true;
	        	   mHelper.consumeAsync(inventory.getPurchase(skus[i]), mConsumeFinishedListener);
		        	break;
	           }
	           
           }
           Log.v(logTitle, "tests#callback3# for ishadBreak:"+ishadBreak.toString());
           if (ishadBreak)
           {
        	 return;   
           }
           
           Log.v(logTitle, "tests#callback3# for end" );
           
           // Creates the server order only while a SKU is still selected; buySku clears it later.
           if (Game2SDKParms.getInstance().GetSKUid() != "")
           {
        	   CreateOrder();
        	   
           }
           Log.v(logTitle, "tests#3|6|");
       }

   };

   // Callback for when a purchase is finished
   IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
       // Failure exits with source 7 and a payload mismatch exits with source 8; only verified
       // purchases reach the local save and consume steps.
       @Override
       public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
       {
           Log.d(logTitle, "Purchase finished: " + result + ", purchase: " + purchase);
           if (mHelper == null) 
           {
        		   Log.v(logTitle, "tests#callback1#mHelper=null");
        		   finishActivityAndBack(6, "");
        		   return;
           }
           if (result.isFailure()) 
           {
        	   Log.v(logTitle, "tests#callback1#isFailure");

        	   finishActivityAndBack(7, "");
        	   return;
           }
           else if (!verifyDeveloperPayload(purchase)) 
           {
               ShowErrorMessage("Error purchasing. Authenticity verification failed.");
 
               finishActivityAndBack(8, "");
               return;
           }
           
           Log.d(logTitle, "Purchase successful. OnIabPurchaseFinishedListener");
           
           // The local record is written before consumption. The update handler deletes it once
           // the server returns any error code.
           sLinkGoogleOrderNo=purchase.getOrderId();
           final String recharedo4gamesOrderNo=purchase.getDeveloperPayload();
           final String ggPackageName=purchase.getPackageName();
           final String ggSKU=purchase.getSku();
           final String ggOrderState = Integer.toString(purchase.getPurchaseState());
           final String ggOrderTime = Long.toString(purchase.getPurchaseTime());
           final String ggToken = purchase.getToken();
           
           //付款成功写本地数据
           SDKSQLiteManager sqlmanager = new SDKSQLiteManager();
           sqlmanager.saveOrderInfo(recharedo4gamesOrderNo, Game2SDKParms.getInstance().GetNAccountID(),sLinkGoogleOrderNo,ggPackageName,ggSKU,ggOrderState ,ggOrderTime, ggToken);
           
                     	
           // Consumes only when the purchased SKU appears in skus. A SKU listed twice would be
           // consumed twice. An unlisted SKU is neither consumed nor closed here, so the activity
           // stays open.
           for (int i = 0;i<skus.length;i++){
           
	           if (purchase.getSku().equals(skus[i]))
	           {
	            	Log.d(logTitle, skus[i]+":购买成功，发送消耗请求");
	        	    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	           }
           }
                       
       }
       
   };

   /**
    * On success, the consumed purchase's fields go to UpdateOrder. On failure, the screen exits
    * with source 10 and no server update is sent.
    */
   IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
       @Override
       public void onConsumeFinished(Purchase purchase, IabResult result) {
           Log.d(logTitle, "Consumption finished. Purchase: " + purchase + ", result: " + result);

           if (mHelper == null) 
           {
        	   Log.v(logTitle, "tests#callback2#mHelper=null");
        		   finishActivityAndBack(9, "");
        		   return;
           }

           if (result.isSuccess()) 
           {
        	   	   Log.d(logTitle, "付款成功，生成订单");
	               sLinkGoogleOrderNo=purchase.getOrderId();
                   // Taken from the purchase's own payload, so a leftover item consumed after the
                   // inventory query reports the order number it was bought under, not the current
                   // sO4gamesOrderNo.
                   final String recharedo4gamesOrderNo=purchase.getDeveloperPayload();  
                   final String ggPackageName=purchase.getPackageName();
                   final String ggSKU=purchase.getSku();
                   final String ggOrderState = Integer.toString(purchase.getPurchaseState());
                   final String ggOrderTime = Long.toString(purchase.getPurchaseTime());
                   final String ggToken = purchase.getToken();
                   UpdateOrder(recharedo4gamesOrderNo,sLinkGoogleOrderNo,ggPackageName,ggSKU,ggOrderState ,ggOrderTime, ggToken);
                   
           } 
           else 
           {
               ShowErrorMessage("Error while consuming: " + result);
               Log.v(logTitle, "tests#callback2#result="+result);
               finishActivityAndBack(10, "");
               
               return;
           }
           
           Log.d(logTitle, "End consumption flow.");           
       }
   };
   
   /**
    * Shows the message through ShowErrorMessage; it does not close the screen by itself.
    */
   void alert(String message) {
       ShowErrorMessage(message);
       
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       Log.d(logTitle, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
       // Results that arrive after onDestroy disposed the helper close the screen with source 11
       // instead of being passed on.
       if (mHelper == null) 
       {
    	   Log.v(logTitle, "tests#onActivityResult#mHelper=null");
    	   finishActivityAndBack(11, "");
    	   return;
       }

       // Pass on the activity result to the helper for handling
       if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
           // not handled, so handle it ourselves (here's where you'd
           // perform any handling of activity results not related to in-app
           // billing...
           super.onActivityResult(requestCode, resultCode, data);
       }
       else {
           Log.d(logTitle, "onActivityResult handled by IABUtil.");
       }
   }

   /** Verifies the developer payload of a purchase. */
   boolean verifyDeveloperPayload(Purchase p) 
   {
	   // A null payload gives false, because equals(null) is false. For example, an order number
	   // "A12" and a payload "A12" give true, and any other payload gives false.
	   String payload = p.getDeveloperPayload();     
       if (sO4gamesOrderNo.equals(payload))
       {
    	   return true;
       }
       else
       {
    	   return false;
       }
   }

   // We're being destroyed. It's important to dispose of the helper here!
   @Override
   public void onDestroy() {
       super.onDestroy();

       Log.d(logTitle, "Destroying helper.");
       
       // Clearing the shared SKU on destroy means the next opening of this screen needs a new
       // selection.
       Game2SDKParms.getInstance().SetSKUid("");
       if (mHelper != null) {
           mHelper.dispose();
           mHelper = null;
       }
   }
   
   /**
    * Shown while the create-order request runs and dismissed by CreateOrderBarHandler.
    */
   private ProgressDialog pdcreateOrder=null;
   /**
    * The blocking web call runs on a new thread, and its JSON reply is posted to
    * CreateOrderBarHandler so the UI work happens on the main thread.
    */
   private void CreateOrder() 
   {
	   	  Log.v("createorder",  "tests#begin");
       	  try 
       	  {	  
       		  pdcreateOrder = ProgressDialog.show(this, null, "Loading...");
			  Log.v("createorder",  "tests#Thread|begin");
			  new Thread() {
						@Override
						public void run() {
							Message msg = CreateOrderBarHandler.obtainMessage();
							Log.v("createorder", "#run|begin");
							// Server id, SKU and role name are read from the shared settings on
							// the worker thread at the moment it runs.
							String sJson= O4gamesWebsiteServiceInfo.TopupGoogleCreateOrder(Game2SDKParms.getInstance().GetServerID(),Game2SDKParms.getInstance().GetSKUid(), Game2SDKParms.getInstance().GetRoleName());
							
				        	Log.v("createorder", "#run|end:"+sJson);
				        	msg.obj = sJson;
							CreateOrderBarHandler.sendMessage(msg);
						}
			   }.start();
			   Log.v("createorder", "tests#Thread|end");
  	  	  }
       	  catch (Exception e) 
       	  {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		  }
       	  Log.v("createorder", "tests#end");
        
   }
   
   /**
    * Expects a JSON object with "message" and "error". An error of "1" means the message is the
    * new order number and the purchase starts. Any other value shows the URL-decoded message as a
    * centered toast.
    */
   Handler CreateOrderBarHandler = new Handler() {
	   	@Override
	   	public void handleMessage(Message msg) 
	   	{	  	
		   String sMessage="";
           String sError="";
           Log.v("CreateOrderBarHandler", "tests#handleMessage|begin:"+msg.obj.toString());
           try 
           {
           	    //transfor the jsonString to jsonobject
           		JSONTokener jsonParser = new JSONTokener(msg.obj.toString());
				// A reply that is valid JSON but not an object throws ClassCastException, which
				// the second catch handles by closing with source 15.
				JSONObject jsonReply = (JSONObject) jsonParser.nextValue();
				sMessage = jsonReply.getString("message");
				sError = jsonReply.getString("error");
           } 
           catch (JSONException ex) {
               // 异常处理代码
				Log.v("JSONException", "tests#"+ex);
				return;
           } 
           catch (Exception ex) {
        	   // 异常处理代码
				Log.v("Exception", "tests#"+ex);
				pdcreateOrder.dismiss();
			    finishActivityAndBack(15, "");
				return;
           }
           
           // Overwritten with a fixed value before the reply is checked, so only an error of "1"
           // installs a real order number for the payload.
           sO4gamesOrderNo="1111111";
           
           if (sError.equals("1"))
           {
        	   sO4gamesOrderNo=sMessage;
        	   buySku();
           }
           else
           {	
        	   Toast toast =  Toast.makeText(getApplicationContext(),URLDecoder.decode(sMessage),Toast.LENGTH_LONG);
      
        	   toast.setGravity(Gravity.CENTER,0,0);
        	   toast.show();
           
           }
           pdcreateOrder.dismiss();
           Log.v("CreateOrderBarHandler", "#handleMessage|end:"+sError);
	   	}
   }; 
   
   private void buySku() 
   {
	        Log.v(logTitle, "tests#5|"+iap_is_ok);
	        
	        // Billing setup has not succeeded, so the screen shows the message and exits with
	        // source 12 without calling the helper.
	        if (iap_is_ok==false)
	        {
	        	Log.v(logTitle, "test|6");
	        	ShowErrorMessage("Google Play初始化失敗,當前無法進行支付,請確定您所在地區支持Google Play支付或重啟遊戲再試！");
	        	Log.v(logTitle, "tests#buySku#iap_is_ok="+iap_is_ok);
	        	finishActivityAndBack(12, "");
		        return;
	        }
	        
           Log.d(logTitle, "触发购买事件");
           // The SKU is read and then cleared, so the shared setting is empty for the rest of this
           // purchase.
           final String userbuy_sku=Game2SDKParms.getInstance().GetSKUid();
           Game2SDKParms.getInstance().SetSKUid("");
           Log.v(logTitle, "tests#9;skus:"+userbuy_sku);
           
           // The server order number is passed as developer payload
           mHelper.launchPurchaseFlow(this, userbuy_sku, RC_REQUEST, 
                   mPurchaseFinishedListener, sO4gamesOrderNo);
         	  
           Log.v(logTitle, "buySku - end");
   }
   /**
    * Reported to the topup callback. Only the update-order handler sets it, so every earlier exit
    * reports false.
    */
   Boolean isbuysuccess=false;
   /**
    * Shown while the update-order request runs and dismissed at the end of UpdateOrderBarHandler.
    */
   private ProgressDialog pdupdateOrder=null;
   /**
    * Runs on a worker thread. It saves the order locally again with the consumed purchase's data,
    * then posts it with the signature key to the server and hands the reply to
    * UpdateOrderBarHandler.
    */
   private void UpdateOrder(String o4gamesOrderNo,String sgoogleOrderNo,String ggPackageName,String ggSKU,String ggOrderState ,String ggOrderPayTime, String ggToken) 
   {
          Log.v("UpdateOrder", "tests#begin");
          try 
          {	  
	       		  pdupdateOrder = ProgressDialog.show(this, null, "Order Processing...");
	       		  Log.v("UpdateOrder",  "tests#Thread|begin");
	       		  
	    		  new Thread() {
	    					@Override
	    					public void run() {
	    						Message msg = UpdateOrderBarHandler.obtainMessage();
	    						Log.v("UpdateOrder", "tests#run|begin");
	    						
	    						SDKSQLiteManager sqlmanager = new SDKSQLiteManager();
	    				        sqlmanager.saveOrderInfo(o4gamesOrderNo, Game2SDKParms.getInstance().GetNAccountID(),sgoogleOrderNo,ggPackageName,ggSKU,ggOrderState ,ggOrderPayTime, ggToken);
	    						
	    						String sJson= O4gamesWebsiteServiceInfo.TopupGoogleUpdateOrder(o4gamesOrderNo,sgoogleOrderNo, ggPackageName,ggSKU, ggOrderState,ggOrderPayTime, ggToken,spackageShaKey);
	    						
	    			        	Log.v("UpdateOrder", "tests#run|end:"+sJson);
	    			        	msg.obj = sJson;
	    			        	UpdateOrderBarHandler.sendMessage(msg);
	    					}
	    		   }.start();
	    		   Log.v("UpdateOrder", "tests#Thread|end");
	      	  	  }
	           	  catch (Exception e) 
	           	  {
	    				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
	    		  }
	           	  Log.v("UpdateOrder", "tests#end");
	            
             
   }
   Handler UpdateOrderBarHandler = new Handler() {
	   	@Override
	   	public void handleMessage(Message msg) 
	   	{	  	
		   String sMessage="";
           String sError="";
           
           // Defaults to the current field, and is replaced by the server's o4gamesOrderNo when
           // the reply parses.
           String delorderNo=sO4gamesOrderNo;

           
           Log.v("UpdateOrderBarHandler", "tests#handleMessage|begin:"+msg.obj.toString());
           
           // Parsing is tried only when all three key names appear in the reply text. Otherwise
           // sError stays empty, so the failure toast shows an empty message and no local record
           // is deleted.
           if ((msg.obj.toString().indexOf("message")!=-1) && (msg.obj.toString().indexOf("error")!=-1)&&(msg.obj.toString().indexOf("o4gamesOrderNo")!=-1))
           {
	           try {
	        	    //transfor the jsonString to jsonobject
	           		JSONTokener jsonParser = new JSONTokener(msg.obj.toString());
					JSONObject jsonReply = (JSONObject) jsonParser.nextValue();
					sMessage = jsonReply.getString("message");
					sError = jsonReply.getString("error");
					delorderNo = jsonReply.getString("o4gamesOrderNo");
					
	           } 
	           catch (JSONException ex) {
	               // 异常处理代码
					Log.v("JSONException", "tests#"+ex);
					
	           } 
	           catch (Exception ex) {
	        	   // 异常处理代码
					Log.v("Exception", "tests#"+ex);
					
	           }
           }
           // Reset to the same fixed value that the create-order handler uses, after delorderNo
           // has already captured the previous number.
           sO4gamesOrderNo="1111111";
           
           if (sError.equals("1"))
           {
        	   //购买成功
        	   isbuysuccess=true;         
        	   Toast toast =  Toast.makeText(getApplicationContext(),URLDecoder.decode(sMessage),Toast.LENGTH_LONG);
	      
        	   toast.setGravity(Gravity.CENTER,0,0);
        	   toast.show();
           }
           else
           {	
        	   isbuysuccess=false;
        	   Toast toast =  Toast.makeText(getApplicationContext(),URLDecoder.decode(sMessage),Toast.LENGTH_LONG);
      
        	   toast.setGravity(Gravity.CENTER,0,0);
        	   toast.show();
           
           }
           
           //执行完成
           if ((!sError.equals(null)) && (!sError.equals("")))
           {
        	   if (!delorderNo.equals(""))
        	   {
        		   Log.v("UpdateOrderBarHandler", "DELETE ORDER"+delorderNo);
        		   SDKSQLiteManager sqlmanager = new SDKSQLiteManager();
        		   sqlmanager.deleteOrder(delorderNo);
        	   }
           }
           
           // Closes with source 13 and passes the order number, or the fallback from the field, to
           // the caller.
           finishActivityAndBack(13, delorderNo);
           pdupdateOrder.dismiss();
           Log.v("UpdateOrderBarHandler", "tests#handleMessage|end:"+sError);
	   	}
   }; 
   
   
   /**
    * The isource value is only logged. Each call clears the selected SKU, then either passes
    * isbuysuccess and the order number to the topup callback and resets the topup flag, or opens
    * the recharge screen. Both branches finish this activity.
    */
   private void finishActivityAndBack(int isource,String outOrderNO)
   {
	    Log.v(logTitle+"--finishActivity", "begin:isource:::"+isource);
	    Game2SDKParms.getInstance().SetSKUid("");
	    
	    if (Game2SDKParms.getInstance().GetIsGame2ToupUp())
		{
			CallBackInterface.CallbackTopupInterface topupcallback= Game2SDKParms.getInstance().GetTopupCallbackInterface();
			topupcallback.onComplete(isbuysuccess,outOrderNO);
			
			Game2SDKParms.getInstance().SetIsGame2ToupUp(false);
			finish();
		}
		else
		{
			Log.v(logTitle+"--finishActivity", "end ,GetIsGame2ToupUp=false to recharge");
			O4gamesNavigate.SDK2RechargeActivity();
			finish();
		}
   }
}
