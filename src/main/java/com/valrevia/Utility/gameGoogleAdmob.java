/*
 * Keeps one interstitial ad, created on the first getInstance call with the unit ID from
 * O4gamesUtilityInfo. It requests an ad at once and requests a new one each time a shown ad is
 * closed, so RequestOpenAD can show an ad whenever a load has finished. State sits in static
 * fields shared by all callers.
 */
package com.valrevia.Utility;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class gameGoogleAdmob {
	
	private static gameGoogleAdmob _gameAD=null;
	/**
	 * Set only by getInterstitialAd, so it stays null until getInstance has run once.
	 */
	public static InterstitialAd mInterstitialAd =null;
	
	
	/**
	 * The first call builds the ad and starts loading it; later calls return the same object and
	 * ignore the context passed.
	 */
	public static gameGoogleAdmob getInstance(Context context){
		  if(_gameAD==null)
	      {
			  _gameAD= new gameGoogleAdmob();
			  getInterstitialAd(context);
	      }
	      return _gameAD;
	}
	
	private static void getInterstitialAd(Context context){
		//GG admob
		
		 Log.v("AD", "begin---------------------------------------");
		 mInterstitialAd= new InterstitialAd(context);
		 String UnitId=O4gamesUtilityInfo.GetGoogleAdmobUnitId();
		 Log.v("AD","begin--UnitId:"+UnitId+"------111111---------");
		 mInterstitialAd.setAdUnitId(UnitId); 

         
	     requestNewInterstitial();
         
	     //加载广告的监听器
         mInterstitialAd.setAdListener(new AdListener(){
        	 //其它可以监听的函数也有：
        	 //onAdClosed()广告被关闭 ,onAdFailedToLoad（int errorCode ）加载广告失败,onAdLeftApplication（）广告打开后用户再回到应用程序,onAdOpened（）打开广告
             public void onAdClosed(){
            	 // Loading again after each close prepares the next ad for RequestOpenAD.
            	 Log.v("AD", "setAdListener  ------------back---------------------------------");
            	 requestNewInterstitial();
             }
        });
	}

	  /**
	   * Builds a request with the "TEST_DEVICE_ID" test device entry and starts an asynchronous
	   * load into the shared interstitial.
	   */
	  private static void  requestNewInterstitial(){
	    	AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
		    mInterstitialAd.loadAd(adRequest);
	    }
	  
	  /**
	   * Shows the interstitial only when its load has finished; otherwise it logs and returns
	   * without waiting or retrying, so callers have to try again later.
	   */
	  public void RequestOpenAD()
	  {
		 Log.v("AD", "LOAD11111");
		 if(mInterstitialAd.isLoaded())
	     {
			 Log.v("AD", "SHOWED000------------------------");
			 mInterstitialAd.show();
			 Log.v("AD", "SHOWED11111111111111111111---------------");
	     }else{
	    	 Log.v("AD", "error---------------------------------------------");
	     }
	  }
}
