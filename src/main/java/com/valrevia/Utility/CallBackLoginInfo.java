/*
 * Holds the login result handed to the game: account ID, nickname, server, session, message, a
 * millisecond timestamp and a sign string. GetInstance lazily creates one shared copy, but the
 * class can also be built directly, as O4gamesNavigate.CloseSDKwithNone does.
 */
package com.valrevia.Utility;

public class CallBackLoginInfo {
	private static CallBackLoginInfo _logininfo = null;
	private String _loginaccountid;
	private String _loginNickName;
	/**
	 * Server ID starts as "0" and the timestamp as 0; the other strings stay null until their
	 * setters run.
	 */
	private String _loginserverid = "0";
	private String _loginsessionid;
	private String _loginmessage;
	private long _logintt = 0;
	private String _loginsign;
	
	public static CallBackLoginInfo GetInstance() {
		if(_logininfo == null){
			_logininfo = new CallBackLoginInfo();
		}
		return _logininfo;
	}
	
	public void SetLoginAccountID(String AccountID){
		this._loginaccountid = AccountID;
	}
	
	public String GetLoginAccountID(){
		return this._loginaccountid;
	}
	
	/**
	 * Prefixes "O4" to the stored ID, so account "123" yields "O4123"; an unset (null) ID yields
	 * "O4null" through string concatenation.
	 */
	public String GetLoginAccountIDForGame(){
		return "O4"+this._loginaccountid;
	}
	
	public void SetLoginNickName(String nickName){
		this._loginNickName = nickName;
	}
	
	public String GetLoginNickName(){
		return this._loginNickName;
	}
	
	public void SetLoginServerID(String ServerID){
		this._loginserverid = ServerID;
	}
	
	public String GetLoginServerID(){
		return this._loginserverid;
	}
	
	public void SetLoginSessionID(String SessionID){
		this._loginsessionid = SessionID;
	}
	
	public String GetLoginSessionID(){
		return this._loginsessionid;
	}
	
	public void SetLoginMessage(String Message){
		this._loginmessage = Message;
	}
	
	public String GetLoginMessage(){
		return this._loginmessage;
	}
	
	public void SetLoginSign(String Loginsign){
		this._loginsign = Loginsign;
	}
	
	public String GetLoginSign(){
		return this._loginsign;
	}
	
	public void SetLoginTt(long Logintt){
		this._logintt = Logintt;
	}
	
	public long GetLoginTt(){
		return this._logintt;
	}
	
}
