package com.cyredex.games.jarzgglmtw;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.paypal.android.sdk.payments.PayPalCheckout;
import com.valrevia.Utility.CallBackInterface;
import com.valrevia.Utility.Game2SDKParms;
import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.BaseActivity;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * PayPal billing screen for one purchase, the twin of ValreviaSelectChannel. It takes the SKU from
 * Game2SDKParms, asks the game server for a PayPal order number, pays that order through PayPal
 * and reports the confirmation to the server, then returns through finishActivityAndBack.
 */
public class ValreviaSelectChannelPaypal extends BaseActivity {
   String logTitle ="selectchannelpaypal";
   String sO4gamesOrderNo="";
   /**
    * Passed to the game's top-up callback. It stays false on every path except a server reply of
    * error "1" after a payment.
    */
   Boolean isbuysuccess=false;
   private ProgressDialog pdcreateOrder=null;
   private ProgressDialog pdupdateOrder=null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       // Uses ValreviaSelectChannel's layout, looked up by name.
	       setContentView(UtilityClass.getResourseIdByName("", "layout", "activity_valrevia_select_channel"));
	       Log.v(logTitle, "userbuyskuID:"+Game2SDKParms.getInstance().GetSKUid());
	       // Without a selected SKU there is nothing to buy, so the screen leaves at once.
	       if (Game2SDKParms.getInstance().GetSKUid().equals(""))
	       {
	    	   // Source 1 means there is no SKU. Sources 2 to 4 below mark the other exits; the
	    	   // number only shows in the log.
	    	   finishActivityAndBack(1, "");
	    	   return;
	       }
	       CreateOrder();
   }

   private void CreateOrder()
   {
	   // Shown before the thread starts; CreateOrderBarHandler dismisses it.
	   pdcreateOrder = ProgressDialog.show(this, null, "Loading...");
	   // The server call runs off the UI thread, and its reply comes back to the handler on the
	   // main looper.
	   new Thread() {
		   @Override
		   public void run() {
			   Message msg = CreateOrderBarHandler.obtainMessage();
			   // msg.obj must not be null, because the handler calls toString() on it.
			   msg.obj = O4gamesWebsiteServiceInfo.TopupPaypalCreateOrder(Game2SDKParms.getInstance().GetServerID(),
					   Game2SDKParms.getInstance().GetSKUid(), Game2SDKParms.getInstance().GetRoleName());
			   CreateOrderBarHandler.sendMessage(msg);
		   }
	   }.start();
   }

   /**
    * An error code of "1" means the message is the new order number; any other value means the
    * message holds URL-encoded text for the user, and the screen ends unpaid.
    */
   Handler CreateOrderBarHandler = new Handler() {
	   	@Override
	   	public void handleMessage(Message msg)
	   	{
	   		// Dismissed first, so every outcome closes the dialog.
	   		pdcreateOrder.dismiss();
	   		String[] reply = readReply(msg.obj.toString());
	   		// An unreadable reply gives "" here, which ends the screen with source 2.
	   		if (reply[1].equals("1"))
	   		{
	   			sO4gamesOrderNo = reply[0];
	   			PayOrder();
	   		}
	   		else
	   		{
	   			showToast(reply[0]);
	   			// Source 2: the server refused the order or its reply could not be read.
	   			// isbuysuccess is still false.
	   			finishActivityAndBack(2, "");
	   		}
	   	}
   };

   private void PayOrder()
   {
	   // Cleared before paying, as ValreviaSelectChannel.buySku does.
	   String userbuy_sku = Game2SDKParms.getInstance().GetSKUid();
	   Game2SDKParms.getInstance().SetSKUid("");
	   PayPalCheckout.pay(this, userbuy_sku, sO4gamesOrderNo, new PayPalCheckout.PaymentListener() {
		   @Override
		   public void onPaymentConfirmed(String confirmation) {
			   // Only a confirmed payment reaches the server update.
			   UpdateOrder(confirmation);
		   }

		   @Override
		   public void onPaymentCanceled() {
			   Log.v(logTitle, "payment canceled");
			   // Source 3: the user canceled, so no server update is made.
			   finishActivityAndBack(3, "");
		   }
	   });
   }

   private void UpdateOrder(final String confirmation)
   {
	   pdupdateOrder = ProgressDialog.show(this, null, "Order Processing...");
	   new Thread() {
		   @Override
		   public void run() {
			   Message msg = UpdateOrderBarHandler.obtainMessage();
			   // sO4gamesOrderNo was set by CreateOrderBarHandler before payment started.
			   msg.obj = O4gamesWebsiteServiceInfo.TopupPaypalUpdateOrder(sO4gamesOrderNo, confirmation);
			   UpdateOrderBarHandler.sendMessage(msg);
		   }
	   }.start();
   }

   /**
    * An error code of "1" means the order is paid; the screen ends with the order number either way.
    */
   Handler UpdateOrderBarHandler = new Handler() {
	   	@Override
	   	public void handleMessage(Message msg)
	   	{
	   		pdupdateOrder.dismiss();
	   		String[] reply = readReply(msg.obj.toString());
	   		// Set before finishActivityAndBack, which hands it to the callback.
	   		isbuysuccess = reply[1].equals("1");
	   		showToast(reply[0]);
	   		// Source 4 passes the order number whether or not the update succeeded.
	   		finishActivityAndBack(4, sO4gamesOrderNo);
	   	}
   };

   /** The reply's message and error, each "" when the reply is not the JSON expected. */
   private String[] readReply(String sJson)
   {
	   try {
		   // A reply that is not a JSON object makes the cast throw, and a missing key makes
		   // getString throw; both end in the catch.
		   JSONObject person = (JSONObject) new JSONTokener(sJson).nextValue();
		   return new String[] {person.getString("message"), person.getString("error")};
	   } catch (Exception ex) {
		   Log.v(logTitle, "tests#"+ex);
		   // Both values are "" so callers can compare them with "1" without a null check.
		   return new String[] {"", ""};
	   }
   }

   private void showToast(String sMessage)
   {
	   // Server messages arrive URL-encoded, so "+" becomes a space. The one-argument decode uses
	   // the platform's default charset.
	   Toast toast = Toast.makeText(getApplicationContext(), URLDecoder.decode(sMessage), Toast.LENGTH_LONG);
	   toast.setGravity(Gravity.CENTER, 0, 0);
	   toast.show();
   }

   /**
    * Ends the flow as ValreviaSelectChannel.finishActivityAndBack does: a game-started top-up gets
    * the callback with the result and the order number; otherwise control returns to the recharge
    * screen.
    */
   private void finishActivityAndBack(int isource,String outOrderNO)
   {
	    Log.v(logTitle+"--finishActivity", "begin:isource:::"+isource);
	    // Cleared on every exit, so a later purchase never reuses this SKU.
	    Game2SDKParms.getInstance().SetSKUid("");
	    // Only a top-up started by the game gets a callback. The flag is then reset so the next
	    // flow starts clear.
	    if (Game2SDKParms.getInstance().GetIsGame2ToupUp())
		{
			CallBackInterface.CallbackTopupInterface topupcallback= Game2SDKParms.getInstance().GetTopupCallbackInterface();
			// Expects the game to have set a top-up callback whenever the flag is on.
			topupcallback.onComplete(isbuysuccess,outOrderNO);
			Game2SDKParms.getInstance().SetIsGame2ToupUp(false);
		}
		else
		{
			O4gamesNavigate.SDK2RechargeActivity();
		}
		finish();
   }
}
