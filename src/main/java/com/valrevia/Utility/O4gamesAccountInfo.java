/*
 * Keeps one shared record of the account entered in the SDK: account ID, account name, current and
 * new password, game ID, email, status and the last server's ID and name. getInstance creates it
 * on first call; the setters and getters only store and return values, with no checks or
 * conversion.
 */
package com.valrevia.Utility;

public class O4gamesAccountInfo {
	private static O4gamesAccountInfo _accountinfo = null;
	private String _loginaccountid;
	private String _loginsaccount;
	private String _loginpassword;
	private String _loginnewpassword;
	private String _gameid;	
	private String _useremail;
	/**
	 * Every field starts null except _status, which reads 0 until SetStatus runs.
	 */
	private int _status;
	private String _lastserverid;
	private String _lastservername;
	
	public static O4gamesAccountInfo getInstance() {
		if(_accountinfo == null){
			_accountinfo = new O4gamesAccountInfo();
		}
		return _accountinfo;
	}
	
	public void SetLoginAccountID(String AccountID){
		this._loginaccountid = AccountID;
	}
	
	public String GetLoginAccountID(){
		return this._loginaccountid;
	}
	
	public void SetLoginAccount(String Account){
		this._loginsaccount = Account;
	}
	
	public String GetLoginAccount(){
		return this._loginsaccount;
	}
	
	public void SetLoginPassword(String Password){
		this._loginpassword = Password;
	}
	
	public String GetLoginPassword(){
		return this._loginpassword;
	}
	
	public void SetGameID(String GameID){
		this._gameid = GameID;
	}
	
	public String GetGameID(){
		return this._gameid;
	}
	
	/**
	 * Stored apart from _loginpassword, so the current and the new password can be held at the
	 * same time.
	 */
	public void SetNewPassword(String NewPassword){
		this._loginnewpassword = NewPassword;
	}
	
	public String GetNewPassword(){
		return this._loginnewpassword;
	}
	
	public void SetUserEmail(String UserEmail){
		this._useremail = UserEmail;
	}
	
	public String GetUserEmail(){
		return this._useremail;
	}
	
	public void SetStatus(int Status){
		this._status = Status;
	}
	
	public int GetStatus(){
		return this._status;
	}
	
	public void SetLastServerID(String ServerID){
		this._lastserverid = ServerID;
	}
	
	public String GetLastServerID(){
		return this._lastserverid;
	}
	
	public void SetLastServerName(String ServerName){
		this._lastservername = ServerName;
	}
	
	public String GetLastServerName(){
		return this._lastservername;
	}
}
