/*
 * Resends locally stored purchase orders to the server and removes the ones the server answers
 * for. DealO4gamesOrder reads every saved order through SDKSQLiteManager and calls UpdateOrder for
 * each; UpdateOrder sends the order from a new background thread, and the reply comes back as a
 * Message to UpdateOrderBarHandler, which deletes the order named in the reply.
 */
package com.valrevia.Utility;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class O4gamesRefillOrder {
	public void DealO4gamesOrder(String packageShaKey) {
    	SDKSQLiteManager sqlmanager = new SDKSQLiteManager();
    	ArrayList<HashMap<String, Object>> arrayOrderlist = sqlmanager.readAllOrder();
    	Log.v("refill updateOrder", "search count:" + arrayOrderlist.size());
    	for (int i = 0;i< arrayOrderlist.size();i++){
    		HashMap<String, Object> hashmap_order = arrayOrderlist.get(i);
    		// String.valueOf turns a missing or null column into the text "null" rather than null,
    		// so UpdateOrder always receives non-null strings.
    		String nAccountID  = String.valueOf(hashmap_order.get("nAccountID"));
    		String o4gamesOrderNo = String.valueOf(hashmap_order.get("o4gamesOrderNo"));
    		String googleOrderNo = String.valueOf(hashmap_order.get("googleOrderNo"));
    		String ggPackageName = String.valueOf(hashmap_order.get("ggPackageName"));
    		String ggSKU = String.valueOf(hashmap_order.get("ggSKU"));
    		String ggOrderState = String.valueOf(hashmap_order.get("ggOrderState"));
    		String ggOrderPayTime = String.valueOf(hashmap_order.get("ggOrderPayTime"));
    		String ggToken = String.valueOf(hashmap_order.get("ggToken"));
    		UpdateOrder(nAccountID, o4gamesOrderNo, googleOrderNo, ggPackageName, 
    				ggSKU, ggOrderState, ggOrderPayTime, ggToken,packageShaKey);
    	}
    	
    }
    
    private void UpdateOrder(final String sAccountID , final String o4gamesOrderNo , final String sgoogleOrderNo, 
    		final String ggPackageName,final String ggSKU,final String ggOrderState,
    		final String ggOrderPayTime,final String ggToken,final String packageShaKey) {
		Log.v("refill updateOrder", "tests#begin"  + o4gamesOrderNo);
		// The try only covers creating and starting the thread; an exception inside run is thrown
		// on the worker thread, not here.
		try {
			Log.v("refill updateOrder", "tests#Thread|begin");
			// One thread per order, so with three stored orders three requests run at once and
			// their replies may arrive in any order.
			new Thread() {
	            public void run() {
	    			Message msg = UpdateOrderBarHandler.obtainMessage();
	    			Log.v("refill updateOrder", "tests#run|begin" + o4gamesOrderNo);
	    			String sJson = O4gamesWebsiteServiceInfo.TopupGoogleRefillOrder(
	    					sAccountID, o4gamesOrderNo, sgoogleOrderNo,ggPackageName, ggSKU, ggOrderState, 
	    					ggOrderPayTime, ggToken, packageShaKey);
	    			Log.v("refill updateOrder", "tests#run|end:" + sJson + o4gamesOrderNo);
	    			msg.obj = sJson;
	    			UpdateOrderBarHandler.sendMessage(msg);
	            }
	        }.start();
	
			Log.v("refill updateOrder", "tests#Thread|end");
		} catch (Exception e) {
		}
	
		Log.v("refill updateOrder", "tests#end");
    }

    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that
     * constructs this object, and handleMessage runs there rather than on the worker threads.
     */
    Handler UpdateOrderBarHandler = new Handler(){
		public void handleMessage(Message msg) {
			String sMessage = "";
			String sError = "";
			String delorderNo = "";
			Log.v("refill UpdateOrderBarHandler", "tests#handleMessage|begin:" + msg.obj.toString());
			try {
				JSONTokener jsonParser = new JSONTokener(msg.obj.toString());
				// If parsing fails or a key is missing, the catch leaves sError and delorderNo at
				// "" and no order is deleted.
				JSONObject jsonReply = (JSONObject) jsonParser.nextValue();
				sMessage = jsonReply.getString("message");
				sError = jsonReply.getString("error");
				delorderNo = jsonReply.getString("o4gamesOrderNo");
			} catch (JSONException ex) {
				Log.v("JSONException", "tests#" + ex);
			} catch (Exception e) {
				Log.v("Exception", "tests#" + e);
			}
			
			Log.v("refill UpdateOrderBarHandler", "return serror:" + sError);
			// Deletes only when the reply has both a non-empty "error" and a non-empty
			// "o4gamesOrderNo"; the order to delete comes from the reply, not from the request
			// that sent it.
			if (!sError.equals(null) && !sError.equals("") &&
					!delorderNo.equals("")) {
				Log.v("refill UpdateOrderBarHandler", "DELETE ORDER" + delorderNo);
    			SDKSQLiteManager sqlmanager = new SDKSQLiteManager();
    			sqlmanager.deleteOrder(delorderNo);
			}
			
			Log.v("refill UpdateOrderBarHandler", "tests#handleMessage|end:" + sError);
		}
    };
}
