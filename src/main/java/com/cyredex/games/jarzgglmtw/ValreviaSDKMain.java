/*
 * Runs the SDK's main login screen. onCreate hashes the package signing certificates and wires the
 * Facebook button and the account buttons. It shows either the saved-account row or the
 * fast-register row, depending on whether a last login exists, then scales the layout to the
 * display and passes the signature hash to the refill-order processing. Button handlers either
 * open another SDK activity and finish this one, or start a login or registration progress thread
 * that is given this activity. The account dropdown is a PopupWindow sized from iscreenWidth; its
 * adapter reports a pick through a Handler message with what 1. Facebook results come back through
 * onActivityResult into the static callbackmanager.
 */
package com.cyredex.games.jarzgglmtw;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.valrevia.Utility.FaceBookAccountInfo;
import com.valrevia.Utility.MoreAccountsAdapter;
import com.valrevia.Utility.O4gamesAccountInfo;
import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesRefillOrder;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.ProgressDialogThread4FacebookRegisterLogin;
import com.valrevia.Utility.ProgressDialogThread4Login;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.BaseActivity;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are declared between the methods that use them. They are assigned in BindButtonEvent
 * and facebookSessionIni, and AutoSDKUISize later resizes them, so the order of calls in onCreate
 * matters.
 */
public class ValreviaSDKMain extends BaseActivity {

    /**
     * Read only in LastServerHandler, which dismisses it when it is non-null.
     */
    private ProgressDialog serverpd = null;
    /**
     * Base64 text of the SHA digest of the last signature seen in onCreate. It keeps its initial
     * value when the package lookup throws, and it is handed to DealO4gamesOrder at the end of
     * onCreate.
     */
    String spackageShaKey = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        //init facebook sdk when loading activity.
        FacebookSdk.sdkInitialize(getApplicationContext());


        super.onCreate(savedInstanceState);
        // The layout id is resolved by name at run time through getResourseIdByName rather than
        // from a generated R constant; every view lookup below works the same way.
        setContentView(UtilityClass.getResourseIdByName("", "layout", "activity_valrevia_sdkmain"));

        Log.v("main activity", "begin0");
        try {
            // Looks up the package named by GetPackageName, not necessarily the one running this
            // activity, and asks for its signing certificates.
            PackageInfo info = getPackageManager().getPackageInfo(
                    O4gamesUtilityInfo.GetPackageName()
                    ,
                    PackageManager.GET_SIGNATURES);
            // A fresh SHA digest is made for each certificate, but each pass overwrites
            // spackageShaKey. With several signatures, only the hash of the last one is kept.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT wraps its output and ends it with a newline, so that newline is
                // part of the key passed on.
                spackageShaKey = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("main activity:", "Hi key ::  " + spackageShaKey);
            }
        } catch (Exception e) {
            // A missing package or digest algorithm is only logged, and onCreate carries on with
            // the key unchanged.
            Log.v("main activity", "PackageInfo=" + e.toString());
        }


        // Unlike the steps around it, this resource read is not inside a try block.
        Log.v("facebook app id", (String) getResources().getText(UtilityClass.getResourseIdByName("", "string", "FacebookApp_id")));
        try {
            // A failure while binding the Facebook button is only logged, so the account rows,
            // sizing and order processing below still run.
            facebookSessionIni();
        } catch (Exception ex) {
            Log.v("facebook Session INI", "FALSE");
        }

        // Only the saved username decides which row is shown; the password and server fields are
        // read into locals here.
        HashMap<String, String> lastinfo = O4gamesUtilityInfo.GetLastLoginUserInfo();
        String sLastAccount = lastinfo.get("username");
        String sLastPassword = lastinfo.get("password");

        String sLastServerName = lastinfo.get("servername");
        String sLastServerID = lastinfo.get("serverid");


        // Both rows are looked up before BindButtonEvent so they can be toggled right after it
        // returns.
        trShowAccount = (TableRow) this.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_showAccountTablerow"));
        trFastRegister = (TableRow) this.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_FastregisterTablerow"));

        // Must run before AutoSDKUISize, because the sizing code reads tvcurrentSAccount, blogin,
        // bregister, bMoreAccount and bfastRegister, all of which this call assigns.
        BindButtonEvent();

        // A null or empty username shows the fast-register row; a non-empty one, such as "abc",
        // shows the saved-account row instead.
        if (sLastAccount != null && (!sLastAccount.equals(""))) {
            trShowAccount.setVisibility(View.VISIBLE);
            trFastRegister.setVisibility(View.GONE);
        } else {
            trShowAccount.setVisibility(View.GONE);
            trFastRegister.setVisibility(View.VISIBLE);
        }

        // Runs after the views are bound. It also sets iscreenWidth, which iniPopWindow later uses
        // to choose the dropdown width.
        AutoSDKUISize();

        Log.v("sdk main refill order", "begin");
        //------------------------------
        //--初始化订单数据-- 
        //-----------------------------------
        O4gamesRefillOrder refillorder = new O4gamesRefillOrder();
        // Hands the signature hash computed above to the refill-order handling, as the last step
        // of onCreate.
        refillorder.DealO4gamesOrder(spackageShaKey);
        Log.v("sdk main refill order", "end");

    }

    //-----------------facebook login------------------

    private FaceBookAccountInfo fbuserinfo = FaceBookAccountInfo.getInstance();


    /**
     * Static, so it is shared by every instance of this activity and replaced each time
     * facebookSessionIni runs. onActivityResult forwards results to whichever manager is current.
     */
    static CallbackManager callbackmanager;

    /**
     * Creates the callback manager and binds the Facebook button. The login flow itself starts
     * only when the button is clicked.
     */
    private void facebookSessionIni() {

        callbackmanager = CallbackManager.Factory.create();


        // bfbLogin is assigned here, not in BindButtonEvent, and AutoSDKUISize resizes it
        // afterwards.
        bfbLogin = (Button) this.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_bfblogin"));
        bfbLogin.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                facebookLoginUIShow();
            }
        });
    }

    private void facebookLoginUIShow() {
        // Starts the Facebook login UI asking for email and public_profile. The result arrives
        // later through onActivityResult, which is why the callback can still be registered after
        // this call.
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("email", "public_profile"));

        // Each click registers this callback on the shared LoginManager against the current static
        // callbackmanager.
        LoginManager.getInstance().registerCallback(callbackmanager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.v("facebook button Click", "4");
                System.out.println("Success");
                // After a successful login, a Graph "me" request runs asynchronously with the new
                // access token, and registration continues in its completion callback.
                GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                // When the Graph request reports an error, the method returns
                                // before any account info is stored or the register thread starts.
                                if (response.getError() != null) {
                                    //handle error
                                    System.out.println("ERROR");
                                    return;
                                } else {
                                    System.out.println("Success");
                                    try {

                                        String jsonresult = String.valueOf(object);
                                        System.out.println("JSON Result" + jsonresult);
                                        // These reads keep nothing. A missing key only throws,
                                        // lands in the catch below and prints a stack trace.
                                        object.getString("email");
                                        object.getString("id");
                                        object.getString("first_name");
                                        object.getString("last_name");

                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }
                                }

                               // Logs the raw Graph object before its fields are copied into
                               // fbuserinfo.
                               Log.v("fb-success-request-back", object.toString());

                                // Fixed values that tag the account as coming from Facebook on
                                // Android. sAppID and sIP stay empty strings.
                                String sSiteName = "facebook";
                                String sPrefix = "FB";
                                String sGameID = Integer.toString(O4gamesUtilityInfo.GetGameID());
                                String sUserID = "";
                                String sEmail = "";
                                String sUserName = "";
                                String sGender = "";
                                String sAppID = "";
                                String sSource = "android";
                                String sIP = "";

                                // fbuserinfo is a shared singleton, and
                                // ProgressDialogThread4FacebookRegisterLogin runs after it has
                                // been filled.
                                fbuserinfo.setSiteName(sSiteName);
                                fbuserinfo.setPrefix(sPrefix);
                                fbuserinfo.setGameID(sGameID);
                                //get facebook account info.
                                try {
                                    // Each field is read in its own try block, so one missing key
                                    // clears only that value. For example, without "gender"
                                    // sGender stays "" while id, email and name are still stored.
                                    sUserID = object.getString("id");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                fbuserinfo.setOpenUserID(sUserID);

                                try {
                                    sEmail = object.getString("email");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                fbuserinfo.setOpenIDEmail(sEmail);

                                try {
                                    // The display name comes from "name", not from the first_name
                                    // and last_name fields probed above.
                                    sUserName = object.getString("name");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                fbuserinfo.setOpenIDUserName(sUserName);


                                try {
                                    sGender = object.getString("gender");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                fbuserinfo.setOpenIDGener(sGender);

                                // The app id, source and local IP come from the locals set above,
                                // not from the Graph response.
                                fbuserinfo.setOpenIDAppID(sAppID);
                                fbuserinfo.setSource(sSource);
                                fbuserinfo.setLocalIP(sIP);


                                Log.v("fb-successinfo ：", sUserID + "|" + sUserName + "|" + sEmail + "|" + sGender);
                                // Registration or login runs only after the Graph "me" request
                                // finishes without an error.
                                ProgressDialogThread4FacebookRegisterLogin.getInstance().Start(ValreviaSDKMain.this, ValreviaSDKMain.this, "REGISTER...");
                            }
                        }).executeAsync();
            }

            @Override
            public void onCancel() {
                // A cancelled login is only logged, and the screen stays as it was.
                Log.d(TAG_CANCEL, "On cancel");
            }

            @Override
            public void onError(FacebookException error) {
                // Login errors are only logged; no account info is changed and no thread starts.
                Log.d(TAG_ERROR, error.toString());
            }
        });


    }


    /**
     * Forwarding is required: without the callbackmanager call, the Facebook callback registered
     * in facebookSessionIni would never receive the login result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackmanager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Log tags used by the Facebook onCancel and onError callbacks.
     */
    String TAG_ERROR = "Facebook Error";
    String TAG_CANCEL = "Facebook Cancel";

    //-----------------end Facebook--------------------------------------------------

    Button blogin;
    /**
     * Assigned in BindButtonEvent. blogin, bregister, bfbLogin and bfastRegister end up sharing
     * one LayoutParams object after AutoSDKUISize.
     */
    Button bregister;
    Button bMoreAccount;

    /**
     * Holds the account name that the login button uses. It also serves as the anchor for the
     * account dropdown.
     */
    EditText tvcurrentSAccount;
    //FaceBook Button
    Button bfbLogin;
    TableRow trShowAccount;
    TableRow trFastRegister;

    Button bfastRegister;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause, so the Facebook app-event logger tracks when this
        // screen is in the foreground.
        AppEventsLogger.activateApp(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finds a resource id by reflection on packageName + ".R". It scans R's nested classes for one
     * whose simple part after "$" equals className, then reads its static int field name. For
     * example, ("id", "foo") reads R$id.foo. It returns 0 when R, the nested class or the field is
     * missing.
     */
    public static int getUIIdByName(Context context, String className, String name) {
        String packageName = context.getPackageName();
        Class r = null;
        int id = 0;
        try {
            r = Class.forName(packageName + ".R");

            Class[] classes = r.getClasses();
            Class desireClass = null;

            for (int i = 0; i < classes.length; ++i) {
                // Member classes returned by getClasses have binary names such as "pkg.R$layout",
                // so splitting on "$" and taking index 1 gives "layout".
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    desireClass = classes[i];

                    break;
                }
            }

            // getInt ignores its argument for a static field, so passing the Class object works.
            if (desireClass != null)
                id = desireClass.getField(name).getInt(desireClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Binds the account field and the four account buttons. Handlers that leave this screen call
     * finish after navigating, so only one SDK screen stays open.
     */
    private void BindButtonEvent() {
        tvcurrentSAccount = (EditText) this.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_edcurrentSAccount"));

        // Entry 0 of the stored login list is shown as the current account. An empty list leaves
        // the field blank, so taps and login go to the login activity.
        ArrayList<HashMap<String, Object>> UserLists = O4gamesUtilityInfo.GetAllLoginUserInfo();
        if (UserLists.size() > 0) {
            HashMap<String, Object> hmLastAccount = UserLists.get(0);
            tvcurrentSAccount.setText(hmLastAccount.get("username").toString());
        }
        if (tvcurrentSAccount == null) {
            Log.v("BindButtonEvent", "tvcurrentSAccount is null--1");
            Log.v("BindButtonEvent", String.valueOf(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_edcurrentSAccount")));
        }

        // Tapping the account field opens the dropdown when it holds a name. A blank field goes
        // straight to the login screen instead.
        tvcurrentSAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvcurrentSAccount.getText().toString().equals("")) {
                    Log.v("main activity", "tests#sLastAccount=" + tvcurrentSAccount.getText().toString());
                    O4gamesNavigate.SDK2LoginAccountActivity();
                    finish();
                    Log.v("main activity", "end;");
                } else {

                    iniPopWindow();
                }

            }
        });

        bfastRegister = (Button) this.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_loginform_bfastregister"));
        bfastRegister.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                O4gamesNavigate.SDK2RegisterAccountFastActivity();
                finish();
            }
        });


        // The login button takes the name currently in the field, which may have been changed
        // through the dropdown, not the one loaded in onCreate.
        blogin = (Button) this.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_blogin"));
        blogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String scurrentSAccount = tvcurrentSAccount.getText().toString();
                Log.v("main activity", "tests0##sLastAccount=" + scurrentSAccount);
                // An empty account name goes to the login activity instead of trying a login.
                if (scurrentSAccount.equals("")) {
                    Log.v("main activity", "tests#sLastAccount=" + scurrentSAccount);
                    O4gamesNavigate.SDK2LoginAccountActivity();
                    finish();
                    Log.v("main activity", "end;");
                } else {

                    //判网络
                    if (!O4gamesUtilityInfo.GetSysNetStateisAvailable(getApplicationContext())) {
                        ShowErrorMessage("The network is not available, please check!");
                        return;
                    }

                    // The password is not typed here; it is looked up from storage by the account
                    // name, and both are passed to the login progress thread with this activity.
                    String scurrentSPWD = O4gamesUtilityInfo.GetUserPWD(scurrentSAccount);
                    ProgressDialogThread4Login.getInstance().Start(ValreviaSDKMain.this, ValreviaSDKMain.this, "LOADING...", scurrentSAccount, scurrentSPWD);

                }
            }
        });

        // Opens the full registration activity and closes this screen.
        bregister = (Button) this.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_bRegister"));
        bregister.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                O4gamesNavigate.SDK2RegisterAccountActivity();
                finish();
            }
        });

        // Opens the same account dropdown as tapping a filled account field.
        bMoreAccount = (Button) this.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_bmoresaccount"));
        bMoreAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iniPopWindow();
            }

        });
    }

    /**
     * These are rebuilt on every iniPopWindow call, and the previous popup's objects are replaced.
     */
    private ListView listview = null;
    private PopupWindow selectPopupWindow = null;
    private MoreAccountsAdapter accountAdapter = null;
    private Handler handler;
    private ImageView otherAccount;

    /**
     * Builds and shows the saved-account dropdown under the account field. The width comes from
     * iscreenWidth as set by AutoSDKUISize: 172 when it is at most 490, 486 when it is at least
     * 900, and 270 otherwise. For example, 480 gives 172, 497 gives 270 and 900 gives 486.
     */
    private void iniPopWindow() {
        Log.v("iniPopWindow", "begin");

        int popwindowWidth = 270;

        if (iscreenWidth <= 490) {


            popwindowWidth = 172;
        } else if (iscreenWidth >= 900) {


            popwindowWidth = 486;
        }

        Log.v("iniPopWindow", "begin2-11:" + popwindowWidth + " ;iscreenWidth:" + iscreenWidth);
        // A new Handler is created each time and passed to the adapter, so picks from the list
        // reach DropdownCallback on this thread.
        handler = new Handler(new DropdownCallback());


        View loginwindow = getLayoutInflater().inflate(
                UtilityClass.getResourseIdByName("", "layout", "activity_valrevia_login_account_moreaccount"), null);

        listview = (ListView) loginwindow.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_moreaccountform_lvaccount1"));

        //设置 ListView 参数

        LayoutParams lvaccountParams = listview.getLayoutParams();
        // The list is forced to the popup width so rows line up with the window.
        lvaccountParams.width = popwindowWidth;
        listview.setLayoutParams(lvaccountParams);

        otherAccount = (ImageView) loginwindow.findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_moreaccountform_iotheraccount"));
        otherAccount.requestFocus();


        //设置 otherAccount 参数

        LayoutParams iotheraccountParams = otherAccount.getLayoutParams();
        iotheraccountParams.width = popwindowWidth;

        double fbottomheight = 0.174;
        // The "other account" image keeps a fixed aspect. At width 270 it is (int)(0.174 * 270) =
        // 46 pixels high, at 486 it is 84 and at 172 it is 29.
        iotheraccountParams.height = (int) (fbottomheight * popwindowWidth);
        otherAccount.setLayoutParams(iotheraccountParams);

        // Choosing another account closes the popup, opens the login activity and finishes this
        // screen.
        otherAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                dismissAccountPopupWindow();
                O4gamesNavigate.SDK2LoginAccountActivity();
                finish();

                Log.v("iniPopWindow ", " other account clicked!");

            }
        });

        // The adapter receives this activity, the handler and the width, so it can size rows and
        // post a selection message.
        accountAdapter = new MoreAccountsAdapter(getApplicationContext(), this, handler, popwindowWidth);

        listview.setAdapter(accountAdapter);

        // The last argument makes the window focusable, which lets it receive the back-key event
        // handled below.
        selectPopupWindow = new PopupWindow(loginwindow, popwindowWidth, LayoutParams.WRAP_CONTENT, true);


        selectPopupWindow.setOutsideTouchable(false);
        selectPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Anchored under the account field with a 2-pixel vertical gap.
        selectPopupWindow.showAsDropDown(tvcurrentSAccount, 0, 2);

        //这里监听 back键
        loginwindow.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The back key only dismisses the popup. Returning false leaves the event
                // unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (selectPopupWindow != null) {
                        dismissAccountPopupWindow();
                    }
                }

                return false;
            }
        });


    }


    /**
     * Requires that iniPopWindow has already run, since selectPopupWindow is only set there.
     */
    public void dismissAccountPopupWindow() {
        selectPopupWindow.dismiss();

    }


    /**
     * Applies an account picked in the dropdown. A message with what 1 puts its "account" string
     * into the field and closes the popup; other codes are ignored.
     */
    private class DropdownCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 1:
                    String sAccount = data.getString("account");
                    tvcurrentSAccount.setText(sAccount);
                    dismissAccountPopupWindow();
                    break;
            }
            return false;
        }
    }

    /**
     * This expects msg.obj to be a HashMap with "iserverid" and "servername"; serverpd is dismissed
     * when one was shown. String.valueOf turns a missing key into the text "null".
     */
    Handler LastServerHandler = new Handler() {
        // The Handler is built while the activity is constructed, so it runs on that thread's
        // Looper. The server id and name it receives go into the shared account-info singleton.
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            HashMap<String, Object> LastServerMap = (HashMap<String, Object>) msg.obj;
            O4gamesAccountInfo o4AccountEnt = O4gamesAccountInfo.getInstance();
            o4AccountEnt.SetLastServerID(String.valueOf(LastServerMap.get("iserverid")));
            o4AccountEnt.SetLastServerName(String.valueOf(LastServerMap.get("servername")));

            if (serverpd != null) serverpd.dismiss();
        }

        ;
    };


    FrameLayout mainFrame;
    LinearLayout reditbg;
    ImageView ivlogo;


    TableLayout tlLogo;
    TableLayout tlContent;
    /**
     * Holds the width used for layout, not always the raw display width: 900, 497, or the smaller
     * display side, as set by AutoSDKUISize. iscreenHeight keeps the raw height.
     */
    int iscreenWidth = 0;
    int iscreenHeight = 0;

    EditText etUserName;

    ImageView smallLogo;
    ImageView mainLogoLine;
    RelativeLayout mainframeBg;

    /**
     * Sizes the main views in proportion to one base width, chosen from the display pixels. When
     * both sides are at least 900 it uses 900. When both are at least 509 but not both at least
     * 900 it sets 497 and leaves the XML sizes alone. Otherwise it uses the smaller side.
     */
    private void AutoSDKUISize() {
        Log.v("autosize", "1");
        //获取屏幕尺寸

        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获得屏幕的参数 //注意中文翻译，有个density属性，是屏幕的像素密度。

        iscreenWidth = dm.widthPixels;
        iscreenHeight = dm.heightPixels;

        // Example: 720x1280 passes this test but fails the next one, so it gets 497; 1080x1920
        // gets 900; 480x800 fails here and gets 480.
        if (iscreenWidth >= 509 && iscreenHeight >= 509) {
            if (iscreenWidth >= 900 && iscreenHeight >= 900) {
                iscreenWidth = 900;

                mainFrame = (FrameLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_mainFrame"));
                LayoutParams fmainframeparams = mainFrame.getLayoutParams();
                // The frame is slightly taller than wide: 900 gives 900 x (int)921.6 = 921.
                fmainframeparams.width = iscreenWidth * 1;
                fmainframeparams.height = (int) (iscreenWidth * 1 * 1.024);

                mainFrame.setLayoutParams(fmainframeparams);


                mainframeBg = (RelativeLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_main"));
                LayoutParams fmainframebgparams = mainframeBg.getLayoutParams();
                fmainframebgparams.width = iscreenWidth * 1;
                fmainframebgparams.height = (int) (iscreenWidth * 1 * 1.024);

                mainframeBg.setLayoutParams(fmainframebgparams);


                tlLogo = (TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_logo"));

                LayoutParams tllogoparams = tlLogo.getLayoutParams();
                tllogoparams.width = (int) (iscreenWidth * 0.95);

                tlLogo.setLayoutParams(tllogoparams);
                // Top padding separates the logo from the content: (int)(900 * 0.089) = 80 pixels.
                tlLogo.setPadding(0, (int) (iscreenWidth * 0.089), 0, 0);  //上方留空，使得Logo和内容分开


                tlContent = (TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_mainContent"));

                LayoutParams tlContentparams = tlContent.getLayoutParams();
                tlContentparams.width = (int) (iscreenWidth * 0.95);

                tlContent.setLayoutParams(tlContentparams);


                ivlogo = (ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_o4logo"));
                //Autosize ivlogo 
                LayoutParams ivlogoparams = ivlogo.getLayoutParams();

                double fw = 0.47;
                ivlogoparams.width = (int) (iscreenWidth * fw);

                // The logo is 423 wide, and (int)(900 * 0.47 * 0.30) = 126 high.
                ivlogoparams.height = (int) (iscreenWidth * fw * 0.30);
                ivlogo.setLayoutParams(ivlogoparams);

                //line 

                mainLogoLine = (ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_o4logo_line"));

                LayoutParams ivlogoLineparams = mainLogoLine.getLayoutParams();

                fw = 0.831;
                ivlogoLineparams.width = (int) (iscreenWidth * fw);

                // The divider line is (int)(900 * 0.831) = 747 wide and (int)41.88 = 41 high.
                ivlogoLineparams.height = (int) (iscreenWidth * fw * 0.056);
                mainLogoLine.setLayoutParams(ivlogoLineparams);


                reditbg = (LinearLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_currentSAccountBG"));
                LayoutParams edbgparams = reditbg.getLayoutParams();

                double fedw = 0.83;
                edbgparams.width = (int) (iscreenWidth * fedw);

                // The account background is 747 wide and (int)(747 * 0.174) = 129 high.
                edbgparams.height = (int) (iscreenWidth * fedw * 0.174);
                reditbg.setLayoutParams(edbgparams);
                //--EditText

                LayoutParams edparams = tvcurrentSAccount.getLayoutParams();

                fedw = 0.543;
                edparams.width = (int) (iscreenWidth * fedw);

                // The account field is (int)488.7 = 488 wide and (int)83.08 = 83 high.
                edparams.height = (int) (iscreenWidth * fedw * 0.170);
                tvcurrentSAccount.setLayoutParams(edparams);

                //smallLogo
                smallLogo = (ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_logo_small"));

                //Autosize smallLogo 
                LayoutParams ismalllogoparams = smallLogo.getLayoutParams();

                double fismalllogoparams = 0.0845;
                ismalllogoparams.width = (int) (iscreenWidth * fismalllogoparams);

                // The small logo is square, (int)76.05 = 76 on each side.
                ismalllogoparams.height = (int) (iscreenWidth * fismalllogoparams);
                smallLogo.setLayoutParams(ismalllogoparams);


                //MoreAccount button
                LayoutParams bmoreparams = bMoreAccount.getLayoutParams();

                double fbmoreparams = 0.109;
                bmoreparams.width = (int) (iscreenWidth * fbmoreparams);
                // The more-accounts button is (int)98.1 = 98 wide and (int)63.57 = 63 high.
                bmoreparams.height = (int) (iscreenWidth * fbmoreparams * 0.648);
                bMoreAccount.setLayoutParams(bmoreparams);


                //--button
                double fbuttonParamsW = 0.644;
                double fbuttonParamsH = 0.184;

                LayoutParams bparams = blogin.getLayoutParams();
                bparams.width = (int) (iscreenWidth * fbuttonParamsW);
                // Each wide button is (int)579.6 = 579 wide and (int)106.65 = 106 high.
                bparams.height = (int) (iscreenWidth * fbuttonParamsW * fbuttonParamsH);

                blogin.setLayoutParams(bparams);
                blogin.setPadding(0, 10, 0, 0);

                // The same LayoutParams object is set on all four buttons, so a later change to
                // one object's size applies to all of them.
                bregister.setLayoutParams(bparams);
                bregister.setPadding(0, 10, 0, 0);

                bfbLogin.setLayoutParams(bparams);
                bfbLogin.setPadding(0, 10, 0, 0);

                bfastRegister.setLayoutParams(bparams);
                bfastRegister.setPadding(0, 10, 0, 0);

                //currentSaccount size
                etUserName = (EditText) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_edcurrentSAccount"));
                // The text size is set on the Paint in pixels, not through the view's scaled
                // setter. etUserName resolves to the same view as tvcurrentSAccount.
                etUserName.getPaint().setTextSize(24f);
                // This logged width is only reported and is not applied to any view.
                Log.v("autosize", "setWidth：" + (int) (iscreenWidth * 0.6));

            } else {
                // Mid-size displays keep their XML sizes. Only the base width is set, which makes
                // the dropdown 270 wide.
                iscreenWidth = 497;
            }
        } else {
            // Small displays use the smaller side. For example, 480x800 gives a 480 x 491 frame
            // and 309 x 56 buttons, and unlike the large case no button padding is set.
            iscreenWidth = iscreenWidth > iscreenHeight ? iscreenHeight : iscreenWidth;

            mainFrame = (FrameLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_mainFrame"));
            LayoutParams fmainframeparams = mainFrame.getLayoutParams();
            fmainframeparams.width = iscreenWidth * 1;
            fmainframeparams.height = (int) (iscreenWidth * 1 * 1.024);

            mainFrame.setLayoutParams(fmainframeparams);


            mainframeBg = (RelativeLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_main"));
            LayoutParams fmainframebgparams = mainframeBg.getLayoutParams();
            fmainframebgparams.width = iscreenWidth * 1;
            fmainframebgparams.height = (int) (iscreenWidth * 1 * 1.024);

            mainframeBg.setLayoutParams(fmainframebgparams);


            tlLogo = (TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_logo"));

            LayoutParams tllogoparams = tlLogo.getLayoutParams();
            tllogoparams.width = (int) (iscreenWidth * 0.95);

            tlLogo.setLayoutParams(tllogoparams);
            tlLogo.setPadding(0, (int) (iscreenWidth * 0.089), 0, 0);  //上方留空，使得Logo和内容分开


            tlContent = (TableLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_mainContent"));

            LayoutParams tlContentparams = tlContent.getLayoutParams();
            tlContentparams.width = (int) (iscreenWidth * 0.95);

            tlContent.setLayoutParams(tlContentparams);


            ivlogo = (ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_o4logo"));
            //Autosize ivlogo 
            LayoutParams ivlogoparams = ivlogo.getLayoutParams();

            double fw = 0.47;
            ivlogoparams.width = (int) (iscreenWidth * fw);

            ivlogoparams.height = (int) (iscreenWidth * fw * 0.30);
            ivlogo.setLayoutParams(ivlogoparams);


            //line 

            mainLogoLine = (ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_o4logo_line"));

            LayoutParams ivlogoLineparams = mainLogoLine.getLayoutParams();

            fw = 0.831;
            ivlogoLineparams.width = (int) (iscreenWidth * fw);

            ivlogoLineparams.height = (int) (iscreenWidth * fw * 0.056);
            mainLogoLine.setLayoutParams(ivlogoLineparams);


            reditbg = (LinearLayout) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_currentSAccountBG"));
            LayoutParams edbgparams = reditbg.getLayoutParams();

            double fedw = 0.83;
            edbgparams.width = (int) (iscreenWidth * fedw);

            edbgparams.height = (int) (iscreenWidth * fedw * 0.174);
            reditbg.setLayoutParams(edbgparams);


            //--EditText
            LayoutParams edparams = tvcurrentSAccount.getLayoutParams();

            fedw = 0.543;
            edparams.width = (int) (iscreenWidth * fedw);

            edparams.height = (int) (iscreenWidth * fedw * 0.170);
            tvcurrentSAccount.setLayoutParams(edparams);

            //smallLogo
            smallLogo = (ImageView) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_logo_small"));

            //Autosize smallLogo 
            LayoutParams ismalllogoparams = smallLogo.getLayoutParams();

            double fismalllogoparams = 0.0845;
            ismalllogoparams.width = (int) (iscreenWidth * fismalllogoparams);

            ismalllogoparams.height = (int) (iscreenWidth * fismalllogoparams);
            smallLogo.setLayoutParams(ismalllogoparams);


            //MoreAccount button
            LayoutParams bmoreparams = bMoreAccount.getLayoutParams();

            double fbmoreparams = 0.109;
            bmoreparams.width = (int) (iscreenWidth * fbmoreparams);
            bmoreparams.height = (int) (iscreenWidth * fbmoreparams * 0.648);
            bMoreAccount.setLayoutParams(bmoreparams);


            //--button
            double fbuttonParamsW = 0.644;
            double fbuttonParamsH = 0.184;

            LayoutParams bparams = blogin.getLayoutParams();
            bparams.width = (int) (iscreenWidth * fbuttonParamsW);
            bparams.height = (int) (iscreenWidth * fbuttonParamsW * fbuttonParamsH);

            // The four buttons share this one params object here too.
            blogin.setLayoutParams(bparams);
            bregister.setLayoutParams(bparams);
            bfbLogin.setLayoutParams(bparams);
            bfastRegister.setLayoutParams(bparams);

            //currentSaccount size
            etUserName = (EditText) findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_mainform_edcurrentSAccount"));
            etUserName.getPaint().setTextSize(24f);
            Log.v("autosize", "setWidth：" + (int) (iscreenWidth * 0.6));

        }


    }


}
