/*
 * Signs a user in to an institute's server through up to three chained network calls, and starts
 * the forgot-password flow. A login click is validated first. A GET then turns the typed institute
 * code into a base link, and that link plus a path becomes the URL for the credentials POST, or
 * for the security-question lookup when the flag passed down is false. A successful login for user
 * type 3 or 5 copies the profile into fields, waits on storage permission, saves remember-me
 * preferences and the session, fires an academic-year request and hands over to SplashActivity.
 * The progress dialog opened before the first call is shared, and whichever later callback ends
 * the chain closes it.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.Permissions;
import com.fendevan.testcraft.utils.PrefLogin;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.views.arcloader.SimpleArcDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    /**
     * Used both as a log prefix and as the Volley request tag, so onStop can cancel the requests
     * queued with it.
     */
    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.edtUsername)
    public EditText edtUsername;

    @BindView(R.id.edtPassword)
    public EditText edtPassword;

    @BindView(R.id.edtInstituteCode)
    public EditText edtInstituteCode;

    @BindView(R.id.txtWelcomenote)
    public TextView txtWelcomenote;

    @BindView(R.id.chkRememberMe)
    public AppCompatCheckBox chkRememberMe;

    /**
     * Application context used for preferences, network checks and toasts; snackbars and the
     * typeface use the activity instead.
     */
    private Context ctx;
    /**
     * Profile values copied from the login response in loginAuthentication and read later by
     * setLoginComplete; they live in fields because the permission prompt can split those two
     * steps across separate callbacks.
     */
    private String InstituteID, PK_UserID, UserID, FK_UserType, Title, FirstName,LastName, Email, Photo,BranchID,AcademicYearID;
    private Activity activity;
    private SessionManager sessionManager;
    /**
     * Base link resolved from the institute code; set only on a successful login and then passed
     * into the session.
     */
    private String InstituteLink;
    /**
     * One progress dialog shared by the institute lookup and whichever request follows it; each of
     * those callbacks dismisses it.
     */
    SimpleArcDialog dialog;
    /**
     * Elapsed-realtime timestamp in milliseconds of the last accepted login click; the starting
     * value of 0 lets the first click through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        activity = LoginActivity.this;
        ctx = getApplicationContext();
        sessionManager = new SessionManager(LoginActivity.this);

        chkRememberMe.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

        // A non-empty saved user name means remember-me was on at the last login; setLoginComplete
        // stores empty strings when it is off, so those fail this check.
        String remember_user= (String) PrefLogin.getPref(ctx, "RmUser", null);
        if(!TextUtils.isEmpty(remember_user)) {
            edtUsername.setText(remember_user);
            edtPassword.setText((String) PrefLogin.getPref(ctx, "RmPwd", null));
            edtInstituteCode.setText((String) PrefLogin.getPref(ctx, "RmIC", null));
            chkRememberMe.setChecked(true);
        }

        final String welcomeText;

        welcomeText = "For Details and Information visit  www.learnportal.example";
        SpannableString content = new SpannableString(welcomeText);
        // The span starts at the first lowercase w, which in this text is where the web address
        // begins, so only the address is underlined.
        content.setSpan(new UnderlineSpan(), welcomeText.indexOf("w"), welcomeText.length(), 0);
        txtWelcomenote.setText(content);
    }

    @OnClick(R.id.btnLogin)
    public void onClickLogin() {
        // preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if(validateFields()) {
            // Passing true routes the resolved link to loginAuthentication rather than
            // forgotPasswordStep.
            getInstituteLink(true);
        }
    }


    @OnClick(R.id.txtWelcomenote)
    public void OnlickImage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.learnportal.example/"));
        startActivity(intent);
    }


    /**
     * Resolves the institute code into a base link with a GET, then passes it to the login or
     * forgot-password step according to login.
     */
    private void getInstituteLink(final boolean login) {
        // Returns before the dialog is created, so no dialog is left open when offline.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        dialog = new SimpleArcDialog(LoginActivity.this);
        dialog.setCancelable(false);
        dialog.show();

        // The trimmed code is URI-encoded so spaces or reserved characters cannot break the query
        // string.
        String url = TcAPI.server("https://applogin.learnportal.example/") + "webservice.asmx/Get_InstituteUrl?key=YOUR_TOKEN_ID&InstituteID=" + Uri.encode(edtInstituteCode.getText().toString().trim());

        System.out.println(TAG + "->Params : " + url);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {

                // Quote characters are stripped so a JSON string body becomes the bare link; a
                // result that is empty after stripping is treated as no link.
                json = json.replace("\"", "");

                System.out.println(TAG + "->Response : " + json);

                if (TextUtils.isEmpty(json)) {
                    // Only the empty and error paths close the dialog here; on success the next
                    // request's callbacks close it.
                    dialog.dismiss();
                    Toast.makeText(ctx, "Institute Link Empty", Toast.LENGTH_SHORT).show();
                } else {
                    if (login) {
                        loginAuthentication(json);
                    } else {
                        forgotPasswordStep(json);
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialog.dismiss();
            }
        });

        // Tagged with TAG so onStop cancels it.
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling by tag keeps the callbacks of in-flight tagged requests from running after
        // the screen stops; the dialog is closed as well, since a cancelled request never reaches
        // its dismiss call.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Posts the credentials to the resolved link; on status "1" with user type 3 or 5 it stores
     * the profile fields and continues to requestForPermission, otherwise it shows a toast.
     */
    private void loginAuthentication(final String InstituteLink) {

        String url =InstituteLink + TcAPI.LOGIN;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {

                System.out.println(TAG + "->Response : " + json);
                // Dismissed before parsing, so every outcome below, including a JSON error, leaves
                // the dialog closed.
                dialog.dismiss();

                try {

                    JSONObject jsonObject = new JSONObject(json);

                    if (jsonObject.getString("status").equals("1")) {

                        jsonObject = jsonObject.getJSONObject("Data");
                        FK_UserType = jsonObject.getString("FK_UserTypeID");

                        // Only these two user type IDs may use the app; any other successful login
                        // gets the no-access toast.
                        if (FK_UserType.equals("5") || FK_UserType.equals("3")) {

                            // getString throws JSONException when a key is missing, which lands in
                            // the catch and shows its message instead of continuing.
                            InstituteID = jsonObject.getString("FK_InstituteID");
                            BranchID= jsonObject.getString("FK_BranchID");
                            PK_UserID = jsonObject.getString("PK_UserID");
                            UserID = jsonObject.getString("UserID");
                            Title = jsonObject.getString("Title");
                            FirstName = jsonObject.getString("FirstName");
                            LastName = jsonObject.getString("LastName");
                            Email = jsonObject.getString("Email");
                            Photo = jsonObject.getString("Photo");

                            // Qualified with the class name because the parameter shadows the
                            // field.
                            LoginActivity.this.InstituteLink=InstituteLink;

                            // The profile fields must be set before this call, since
                            // setLoginComplete reads them, possibly from a later permission
                            // callback.
                            requestForPermission();


                        }else{
                            Toast.makeText(ctx, "Your have no access for App", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(ctx, "User Id/Password invalid", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserName", edtUsername.getText().toString().trim());
                params.put("Password", edtPassword.getText().toString().trim());
                // Only the key names are logged, so the password value does not reach the log.
                System.out.println(TAG + "->Params : " + params.keySet());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Fetches the academic year ID from the link stored in the session and saves it there;
     * failures are only logged and no dialog is involved.
     */
    private void getAcademicYear() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // Reads the link from the session, so it relies on createLoginSession having run first,
        // which setLoginComplete ensures.
        String url =sessionManager.getLink() + TcAPI.GET_ACADEMIC_YEAR;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {

                System.out.println(TAG + "->Response : " + json);

                try {
                    AcademicYearID=json;
                    // Quotes are stripped as in getInstituteLink; otherwise the body is stored
                    // as-is, even if empty.
                    AcademicYearID = AcademicYearID.replace("\"", "");
                    sessionManager.setAcademicYearId(AcademicYearID);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Queued without TAG, so onStop does not cancel it and it can complete after this activity
        // has finished.
        AppController.getInstance().addToRequestQueue(strReq);

    }


    /**
     * When storage permission is not yet held the flow stops here; onRequestPermissionsResult
     * calls back into this method to continue.
     */
    private void requestForPermission() {
        if (!Permissions.storagePermission(LoginActivity.this)) {
            return;
        }
        // The flag defaults to true when never saved and is set to false in setLoginComplete.
        boolean firstLogin = (boolean) PrefLogin.getPref(ctx, "AppFirstLogin", true);
        if (firstLogin) {
            setLoginComplete();
        } else {
            setLoginComplete();
        }
    }

    /**
     * Completes a successful login: persists or clears the remember-me fields, records that a
     * login happened, creates the session, starts the academic-year request and replaces this
     * screen with SplashActivity.
     */
    private void setLoginComplete() {

        if (chkRememberMe.isChecked()) {
            PrefLogin.savePref(ctx, "RmUser", edtUsername.getText().toString().trim());
            PrefLogin.savePref(ctx, "RmPwd", edtPassword.getText().toString().trim());
            PrefLogin.savePref(ctx, "RmIC", edtInstituteCode.getText().toString().trim());
        } else {
            // Empty strings rather than removal; onCreate's isEmpty check treats them as nothing
            // remembered.
            PrefLogin.savePref(ctx, "RmUser", "");
            PrefLogin.savePref(ctx, "RmPwd", "");
            PrefLogin.savePref(ctx, "RmIC", "");
        }

        PrefLogin.savePref(ctx, "AppFirstLogin", false);

        sessionManager.createLoginSession(InstituteLink, InstituteID, BranchID, PK_UserID,  UserID, FK_UserType, Title, FirstName,LastName, Email, Photo);


        // Must follow createLoginSession because the request URL comes from the session link.
        getAcademicYear();

        Intent in = new Intent(LoginActivity.this, SplashActivity.class);
        startActivity(in);
        // finish removes the login screen from the back stack, so Back from the next screen does
        // not return here.
        finish();
    }

    /**
     * Checks all three fields without stopping at the first failure, so each empty one shows its
     * own snackbar; returns true only when all are non-empty after trimming.
     */
    private boolean validateFields() {
        boolean isValid = false;

        boolean isUsernameErr = TextUtils.isEmpty(edtUsername.getText().toString().trim());
        boolean isPasswordErr = TextUtils.isEmpty(edtPassword.getText().toString().trim());
        boolean isInstituteCodeErr = TextUtils.isEmpty(edtInstituteCode.getText().toString().trim());

        if (isUsernameErr) {
            CoronationAppUtils.showSnackBar(edtUsername, "Please Enter User Id", activity);
        }

        if (isPasswordErr) {
            CoronationAppUtils.showSnackBar(edtUsername, "Please Enter Password", activity);
        }

        if (isInstituteCodeErr) {
            CoronationAppUtils.showSnackBar(edtUsername, "Please Enter Institute Code", activity);
        }

        if (isUsernameErr || isPasswordErr || isInstituteCodeErr) {
            isValid = false;
        } else
            isValid = true;

        return isValid;
    }

    @OnClick(R.id.txtForgotPwd)
    public void forgotPassword() {

        // The institute code is checked before the user name; this flow does not need the
        // password.
        if (!edtInstituteCode.getText().toString().trim().equalsIgnoreCase("")) {
            if (edtUsername.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(LoginActivity.this, "Please Enter User Id", Toast.LENGTH_SHORT).show();
            } else {
                // Passing false routes the resolved link to forgotPasswordStep.
                getInstituteLink(false);
            }
        } else {
            Toast.makeText(LoginActivity.this, "Please Enter Institute Code", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the user name to the resolved link and expects a JSON array; an empty array means no
     * security questions are set, otherwise the raw response, user name and link go to
     * ForgotPasswordActivity.
     */
    private void forgotPasswordStep(final String instituteLink) {

        String url =instituteLink + TcAPI.FORGOT_PASSWORD_STEP1;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {

                System.out.println(TAG + "->Response : " + json);
                dialog.dismiss();

                try {
                    JSONArray jsonArray = new JSONArray(json);

                    if (jsonArray.length() == 0) {
                        Toast.makeText(ctx, "You have not set Security Questions. Please contact administrator.", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                        intent.putExtra("UserName", edtUsername.getText().toString().trim());
                        intent.putExtra("Response", json);
                        intent.putExtra("instituteLink", instituteLink);
                        // This activity is not finished, so Back returns to the login form.
                        startActivity(intent);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserName", edtUsername.getText().toString().trim());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Deletes the cache directory, ignoring any failure, then completes the login exactly as
     * setLoginComplete does.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
        setLoginComplete();
    }

    /**
     * Deletes a file, or a directory depth-first after its contents, and stops at the first child
     * that fails; returns false for null or a path that is neither. Example: a directory holding
     * one file deletes the file, then itself, and returns the directory's delete result.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores the request code and results and re-runs the permission check, which either
        // continues the login or stops again.
        requestForPermission();
    }
}
