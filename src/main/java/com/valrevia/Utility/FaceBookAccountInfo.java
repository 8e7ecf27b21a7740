/*
 * Holds Facebook login details through a lazily created singleton. Every field is static, so all
 * instances, including any made with new, read and write the same values. Each string starts as ""
 * until its setter runs.
 */
package com.valrevia.Utility;

/**Facebook账户登陆时的实体类*/
public class FaceBookAccountInfo {
	/**
	 * Created on the first getInstance call and returned unchanged afterwards.
	 */
	private static FaceBookAccountInfo fbAccountEnt = null;
	/**
	 * Because this is static, setting it through any instance changes it for every other.
	 */
	private  static String SiteName = "";
	private  static String Prefix = "";
	private  static String GameID = "";
	
	/**
	 * Starts as "" rather than null, so the getter returns null only after a setter was given
	 * null.
	 */
	private static String OpenUserID = "";
	private  static String OpenIDEmail = "";
	private  static String OpenIDUserName = "";
	private  static String OpenIDGener = "";
	private  static String OpenIDAppID = "";
	private  static String Source = "";
	private static String LocalIP = "";
	
	/**
	 * Lazy creation: the first call builds the instance, and later calls return that same object.
	 */
	public static FaceBookAccountInfo getInstance(){
		if (fbAccountEnt == null){
			fbAccountEnt = new FaceBookAccountInfo();
		}
		return fbAccountEnt;
	}
	
	public void setSiteName(String sitename){
		SiteName = sitename;
	}
	
	public String getSiteName(){
		return SiteName;
	}
	
	public void setPrefix(String prefix){
		Prefix = prefix;
	}
	
	public String getPrefix(){
		return Prefix;
	}
	
	public void setGameID(String gameid){
		GameID = gameid;
	}
	
	public String getGameID(){
		return GameID;
	}
	
	public void setOpenUserID(String openUserID){
		OpenUserID = openUserID;
	}
	
	public String getOpenUserID(){
		return OpenUserID;
	}
	
	public void setOpenIDEmail(String openidEmail){
		OpenIDEmail = openidEmail;
	}
	
	public String getOpenIDEmail(){
		return OpenIDEmail;
	}
	
	public void setOpenIDUserName(String openidUserName){
		OpenIDUserName = openidUserName;
	}
	
	public String getOpenIDUserName(){
		return OpenIDUserName;
	}
	
	public void setOpenIDGener(String openidGener){
		OpenIDGener = openidGener;
	}
	
	public String getOpenIDGener(){
		return OpenIDGener;
	}
	
	public void setOpenIDAppID(String openidAppID){
		OpenIDAppID = openidAppID;
	}
	
	public String getOpenIDAppID(){
		return OpenIDAppID;
	}
	
	public void setSource(String source){
		Source = source;
	}
	
	public String getSource(){
		return Source;
	}
	
	public void setLocalIP(String localip){
		LocalIP = localip;
	}
	
	public String getLocalIP(){
		return LocalIP;
	}
}
