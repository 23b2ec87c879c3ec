/*
 * Changes the signed-in user's password. The button first runs validateFields, and only when its
 * checks pass does changePassword post the old and new passwords to the session link's
 * CHANGE_PASSWORD endpoint behind a progress dialog the user cannot dismiss. The reply's msg is
 * toasted in every parsed case. Status "1" updates the remembered login password, if one is
 * stored, and closes the screen. A parse or network failure shows a generic toast and leaves the
 * screen open. onStop cancels the request by TAG and dismisses the dialog.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.PrefLogin;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.views.arcloader.SimpleArcDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change the login password (from Settings): old, new and confirmed new password, sent to
 * CHANGE_PASSWORD. The server checks the old one and answers {"status", "msg"}.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    public static final String TAG = ChangePasswordActivity.class.getSimpleName();

    /**
     * The fields are read twice: once trimmed for validation, and again when getParams builds the
     * request. Their text at send time is what the server receives.
     */
    private EditText edtOldPassword, edtNewPassword, edtConfirmPassword;
    private Activity activity;
    private Context ctx;
    private SessionManager sessionManager;
    /**
     * A new dialog is made for each request. It is dismissed by the reply, the error listener or
     * onStop, and stays null until the first request.
     */
    private SimpleArcDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        activity = this;
        ctx = getApplicationContext();
        sessionManager = new SessionManager(this);

        edtOldPassword = (EditText) findViewById(R.id.edtOldPassword);
        edtNewPassword = (EditText) findViewById(R.id.edtNewPassword);
        edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);

        findViewById(R.id.btnChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changePassword is reached only when all three checks pass.
                if (validateFields()) {
                    changePassword();
                }
            }
        });
    }

    private boolean validateFields() {
        // Values are trimmed, so a password of only spaces counts as empty, and leading or
        // trailing spaces are never part of the password.
        String oldPassword = edtOldPassword.getText().toString().trim();
        String newPassword = edtNewPassword.getText().toString().trim();
        String confirmPassword = edtConfirmPassword.getText().toString().trim();

        // The checks run in order, and the first failure shows its snackbar on that field and
        // returns false. For example, an empty old password together with mismatched new ones
        // reports only the old password.
        if (TextUtils.isEmpty(oldPassword)) {
            CoronationAppUtils.showSnackBar(edtOldPassword, "Please Enter Old Password", activity);
            return false;
        }
        if (!TcAPI.validatePassword(newPassword)) {
            CoronationAppUtils.showSnackBar(edtNewPassword, "Password must have at least 8 characters with a letter and a digit", activity);
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {
            CoronationAppUtils.showSnackBar(edtConfirmPassword, "New Password and Confirm Password do not match", activity);
            return false;
        }
        return true;
    }

    private void changePassword() {
        // With no network the method returns before the dialog is created, so nothing is shown or
        // sent.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        dialog = new SimpleArcDialog(activity);
        dialog.setCancelable(false);
        dialog.show();

        // The endpoint is resolved against the link stored in the session.
        String url = sessionManager.getLink() + TcAPI.CHANGE_PASSWORD;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // msg is toasted before status is checked, and optString gives empty text when
                    // msg is missing. A missing status makes getString throw, which ends in the
                    // generic failure toast.
                    Toast.makeText(ctx, object.optString("msg"), Toast.LENGTH_SHORT).show();
                    // Any status other than "1" keeps the screen open with the fields filled, so
                    // the user can correct them and retry.
                    if (object.getString("status").equals("1")) {
                        // A remembered password would fill the login screen with the old one.
                        if (!TextUtils.isEmpty((String) PrefLogin.getPref(ctx, "RmUser", null))) {
                            PrefLogin.savePref(ctx, "RmPwd", edtNewPassword.getText().toString().trim());
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, "Password not changed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialog.dismiss();
                Toast.makeText(ctx, "Password not changed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it sends the request, not when the request is queued.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("OldPassword", edtOldPassword.getText().toString().trim());
                params.put("NewPassword", edtNewPassword.getText().toString().trim());
                System.out.println(TAG + "->Params : " + params.keySet());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    @Override
    protected void onStop() {
        // This cancels every request queued under this TAG, so a reply arriving after the screen
        // stops neither toasts nor finishes it.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }
}
