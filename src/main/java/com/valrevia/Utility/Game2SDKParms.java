/*
 * Shared holder for SDK session state: the Android Context, account, session, server, role and SKU
 * strings, a top-up flag, two U3d callback names and the four callback interfaces the game
 * registers. getInstance lazily creates the single instance that O4gamesNavigate reads. The
 * Context and the callbacks must be set before the navigation methods that use them run, since
 * those methods call them directly.
 */
package com.valrevia.Utility;

import android.content.Context;

public class Game2SDKParms {
    private static Game2SDKParms _game2SDKParms = null;
    /**
     * String fields start as "" so their getters return an empty string, not null, before any
     * setter runs.
     */
    private String _nAccountID = "";
    private Context _localcontext;
    private String _sessionID = "";
    private String _serverID = "";
    private String _rolename = "";
    private String _sKUid = "";
    private boolean _isGame2ToupUp = false;
    private String _u3dcallbackclassname = "";
    private String _u3dcallbackclassfuncname = "";
    /**
     * Callback fields stay null until their setters run; CloseSDKwithNone, CloseRecharge and
     * CloseFbshare call onComplete on them directly.
     */
    private CallBackInterface.CallbackLoginInterface _nlogincallbackInterface;
    private CallBackInterface.CallbackTopupInterface _ntopupcallbackInterface;
    private CallBackInterface.CallbackFbshareInterface _nfbsharecallbackinterface;
    private CallBackInterface.CallbackSupersonicADInterface _nSupersonicADcallbackinterface;

    public static  Game2SDKParms getInstance() {
        if (_game2SDKParms == null) {
            _game2SDKParms = new Game2SDKParms();
        }
        return _game2SDKParms;
    }

    public void SetU3dCallbackClassfuncName(String classfunc) {
        this._u3dcallbackclassfuncname = classfunc;
    }

    public String GetU3dCallbackClassfuncName() {
        return this._u3dcallbackclassfuncname;
    }


    public void SetU3dCallbackClassname(String classname) {
        this._u3dcallbackclassname = classname;
    }

    public String GetU3dCallbackClassname() {
        return this._u3dcallbackclassname;
    }

    /**
     * Every O4gamesNavigate method that starts an activity uses this Context for Intent.setClass
     * and startActivity.
     */
    public void SetContext(Context cxt) {
        this._localcontext = cxt;
    }

    public Context GetContext() {
        return this._localcontext;
    }

    public void SetSessionID(String sessionID) {
        this._sessionID = sessionID;
    }

    public String GetSessionID() {
        return this._sessionID;
    }

    public void SetNAccountID(String naccountID) {
        this._nAccountID = naccountID;
    }

    public String GetNAccountID() {
        return this._nAccountID;
    }

    public void SetRoleName(String rolename) {
        this._rolename = rolename;
    }

    public String GetRoleName() {
        return this._rolename;
    }

    public void SetServerID(String serverid) {
        this._serverID = serverid;
    }

    public String GetServerID() {
        return this._serverID;
    }

    public void SetIsGame2ToupUp(boolean isgame2topup) {
        this._isGame2ToupUp = isgame2topup;
    }

    public boolean GetIsGame2ToupUp() {
        return this._isGame2ToupUp;
    }

    /**
     * Recharge2SelectChannel and Recharge2SelectChannelPaypal write the chosen SKU here just
     * before starting their activity.
     */
    public void SetSKUid(String skuid) {
        this._sKUid = skuid;
    }

    public String GetSKUid() {
        return this._sKUid;
    }

    /**
     * Read back by O4gamesNavigate.CloseSDKwithNone, which passes it the login result.
     */
    public void SetLoginCallbackInterface(CallBackInterface.CallbackLoginInterface logincallback) {
        this._nlogincallbackInterface = logincallback;
    }

    public CallBackInterface.CallbackLoginInterface GetLoginCallbackInterface() {
        return this._nlogincallbackInterface;
    }


    /**
     * Receives the success flag and order number from O4gamesNavigate.CloseRecharge.
     */
    public void SetTopupCallbackInterface(CallBackInterface.CallbackTopupInterface topupcallback) {
        this._ntopupcallbackInterface = topupcallback;
    }

    public CallBackInterface.CallbackTopupInterface GetTopupCallbackInterface() {
        return this._ntopupcallbackInterface;
    }

    /**
     * Receives the share result from O4gamesNavigate.CloseFbshare.
     */
    public void SetFbshareCallbackInterface(CallBackInterface.CallbackFbshareInterface sharecallback) {
        this._nfbsharecallbackinterface = sharecallback;
    }

    public CallBackInterface.CallbackFbshareInterface GetFbshareCallbackInterface() {
        return this._nfbsharecallbackinterface;
    }

    public void SetSupersonicADCallbackInterface(CallBackInterface.CallbackSupersonicADInterface supersonicADcallback) {
        this._nSupersonicADcallbackinterface = supersonicADcallback;
    }

    public CallBackInterface.CallbackSupersonicADInterface GetSupersonicADCallbackInterface() {
        return this._nSupersonicADcallbackinterface;
    }
}
