/*
 * Groups four single-method callbacks that report when a login, top-up, Facebook share or rewarded
 * ad finishes.
 */
package com.valrevia.Utility;

/**
 * 定义各种像GamePublish的数据提交接口
 */
public class CallBackInterface {

	
	public interface CallbackLoginInterface{	
		public void onComplete(CallBackLoginInfo logininfo);
	}
	
	public interface CallbackTopupInterface{	
		/**
		 * Callers treat isrecharge true as success; message is logged in both cases.
		 */
		public void onComplete(Boolean isrecharge,String message);
	}
	
	public interface CallbackFbshareInterface{
		public void onComplete(Boolean isshare);
	}

	public interface CallbackSupersonicADInterface{
		public void onComplete(Boolean isad);
	}
}
