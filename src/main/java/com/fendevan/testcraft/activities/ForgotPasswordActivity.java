/*
 * Lets a user recover a forgotten password in one of two ways: by answering two security
 * questions, or by having the password sent to the mobile number on record. The intent supplies
 * the user name, a JSON array of questions, and a base link that every request URL is built from.
 * onCreate parses the questions and then starts a request for the mobile number. That reply fills
 * the values the mobile-link dialog checks the user's entry against. All three Volley requests are
 * queued under TAG, so onStop can cancel whatever is still pending.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.SecurityQuestionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.views.arcloader.SimpleArcDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    /**
     * Tags every request this screen queues so they can be cancelled as a group, and prefixes
     * console output.
     */
    public static final String TAG = ForgotPasswordActivity.class.getSimpleName();
    @BindView(R.id.edtAnswer1)
    EditText edtAnswer1;
    @BindView(R.id.edtAnswer2)
    EditText edtAnswer2;
    @BindView(R.id.txtMobileLink)
    BoldTextView txtMobileLink;
    /**
     * Filled in array order from the intent's JSON. Indexes 0 and 1 supply both the question
     * labels and the Que1/Que2 ids sent on submit, so each id pairs with the answer field under
     * its label.
     */
    List<SecurityQuestionModel> listSecurityQuestion;
    /**
     * The first three come from intent extras; moNo and userId stay null until the mobile-number
     * reply is parsed.
     */
    String UserName, Response, instituteLink, moNo, userId;
    /**
     * Progress dialog for the answer submission only, kept in a field so onStop can dismiss it.
     */
    SimpleArcDialog dialog;
    private Activity activity;
    /**
     * Both start empty, so until the mobile-number reply arrives the link dialog shows only
     * asterisks and rejects every entry through the isEmpty check.
     */
    String displayNo = "";
    String lastFourDigits = "";
    /**
     * Time of the last accepted submit tap, on the elapsedRealtime clock.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        activity = this;
        // Must follow setContentView so the bound fields resolve against the inflated layout, and
        // must come before txtMobileLink is used below.
        ButterKnife.bind(this);

        UserName = getIntent().getStringExtra("UserName");
        Response = getIntent().getStringExtra("Response");
        instituteLink = getIntent().getStringExtra("instituteLink");

        // Runs before any network call, so the question labels are set even when offline.
        initResourceContents();
        // Returns at once; the reply later fills lastFourDigits, displayNo and userId.
        getMobileNumber();
        txtMobileLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                final EditText edittext = new EditText(activity);
                // Shows every digit except the last four, followed by four asterisks.
                alert.setTitle("We will Send password to your mobile number " + displayNo + "****");
                alert.setMessage("Enter Last Four Digit Mobile No.");
                alert.setView(edittext);

                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String enteredDigits = edittext.getText().toString();
                        // Compares the raw entry, ignoring case but without trimming, so a
                        // trailing space fails. Example: a stored number 12345678 gives
                        // lastFourDigits 5678, and only the entry 5678 starts sendPassword.
                        if (!TextUtils.isEmpty(lastFourDigits) && lastFourDigits.equalsIgnoreCase(enteredDigits)) {
                            sendPassword();
                        } else {
                            Toast.makeText(activity, "Please enter Correct digit", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The negative button only closes the dialog.
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                alert.show();

            }
        });
    }

    private void initResourceContents() {
        listSecurityQuestion = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(Response);

            listSecurityQuestion.clear();

            // Keeps only id and name. getString throws JSONException on a missing key, which ends
            // parsing and skips setting both labels.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonQuestion = jsonArray.getJSONObject(i);

                SecurityQuestionModel obj = new SecurityQuestionModel();

                obj.setID(jsonQuestion.getString("id"));
                obj.setName(jsonQuestion.getString("name"));

                listSecurityQuestion.add(obj);

            }

            // The array must hold at least two entries; any entries after the second are parsed
            // but never shown or sent.
            TextView txtQue1 = (TextView) findViewById(R.id.txtQue1);
            txtQue1.setText("Q. " + listSecurityQuestion.get(0).getName());

            TextView txtQue2 = (TextView) findViewById(R.id.txtQue2);
            txtQue2.setText("Q. " + listSecurityQuestion.get(1).getName());

        } catch (JSONException e) {
            // A parse failure leaves the list partly filled and the labels unset, while the
            // activity stays open.
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit() {
        // Ignores taps within 1000 ms of the last accepted one. The time is recorded before
        // validation, so a tap that fails validation also starts the window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (validateFields()) {
            submitAnswer();
        }
    }

    private void submitAnswer() {
        // With no network, returns before the progress dialog is shown, so nothing is left to
        // dismiss.
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), true)) {
            return;
        }
        dialog = new SimpleArcDialog(this);
        dialog.show();
        String mUrl = instituteLink + TcAPI.FORGOT_PASSWORD_STEP2;

        StringRequest postRequest = new StringRequest(Request.Method.POST, mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        // An empty body, or a JSON empty string made of two quote characters,
                        // means the answers did not match. Any other reply has every double quote
                        // stripped and is shown as the password, so a reply of "abc" with quotes
                        // displays abc.
                        if (TextUtils.isEmpty(response) || response.equals("\"\"")) {
                            Toast.makeText(ForgotPasswordActivity.this, "Invalid Answers. Try Again.", Toast.LENGTH_SHORT).show();
                        } else {
                            showPasswordDialog(response.replace("\"", ""));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only logs the error and closes the progress dialog.
                        error.printStackTrace();
                        dialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Read when Volley builds the request body, so the answers are taken from the
                // fields at that moment and trimmed as in validateFields.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserName", UserName);
                // Question ids go in list order, so Que1 pairs with edtAnswer1 and Que2 with
                // edtAnswer2.
                params.put("Que1", listSecurityQuestion.get(0).getID());
                params.put("Que2", listSecurityQuestion.get(1).getID());
                params.put("Ans1", edtAnswer1.getText().toString().trim());
                params.put("Ans2", edtAnswer2.getText().toString().trim());

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }

    private void showPasswordDialog(String password) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Password Recovered");
        builder.setMessage("Your Password is " + password);
        // Not cancelable, so OK is the only way out, and it also closes the activity.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onStop() {
        // Asks AppController to cancel pending requests under TAG, the tag all three requests here
        // are queued with.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onStop();
    }

    private boolean validateFields() {
        // Both fields are checked before returning, so each empty one gets its own snackbar.
        boolean a1Empty = TextUtils.isEmpty(edtAnswer1.getText().toString().trim());
        boolean a2Empty = TextUtils.isEmpty(edtAnswer2.getText().toString().trim());

        if (a1Empty) {
            CoronationAppUtils.showSnackBar(edtAnswer1, "Please Enter Answer", activity);
        }
        if (a2Empty) {
            CoronationAppUtils.showSnackBar(edtAnswer2, "Please Enter Answer", activity);
        }

        // True only when both answers contain non-blank text.
        return !(a1Empty || a2Empty);
    }

    private void getMobileNumber() {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String mUrl = instituteLink + TcAPI.GET_USER_MOBILE_NO;


        Log.e("Test Student URL", mUrl);
        StringRequest postRequest = new StringRequest(Request.Method.POST, mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The reply's Password value is used as the mobile number. optString
                            // yields an empty string for a missing key, which leaves
                            // lastFourDigits empty, so the dialog then rejects all entries.
                            moNo = obj.optString("Password");
                            userId = obj.optString("UserID");
                            // Example: 12345678 gives lastFourDigits 5678 and displayNo 1234. A
                            // value of four or fewer characters becomes the last four in full, and
                            // displayNo becomes empty.
                            if (moNo.length() > 4) {
                                lastFourDigits = moNo.substring(moNo.length() - 4);
                            } else {
                                lastFourDigits = moNo;
                            }
                            displayNo = moNo.substring(0, Math.max(0, moNo.length() - 4));
                            txtMobileLink.setText("Do You want to Password on " + displayNo + "**** .Then click here.");

                        } catch (Exception ex) {
                            // Any failure, including a reply that is not a JSON object, keeps the
                            // earlier values and the link text.
                            ex.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the link keeps its previous text.
                        error.printStackTrace();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserName", UserName);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }

    private void sendPassword() {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String mUrl = instituteLink + TcAPI.SEND_PASSWORD;

        Log.e("Test Student URL", mUrl);
        StringRequest postRequest = new StringRequest(Request.Method.POST, mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // only checks that the reply is valid JSON
                            new JSONObject(response);
                            // Any reply that parses as a JSON object counts as success, whatever
                            // it contains. A reply that does not parse is only logged, and the
                            // screen stays open.
                            Toast.makeText(activity, "Password send to your mobile number", Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // userId comes from the mobile-number reply and is the only user identifier this
                // request sends.
                params.put("UserId", userId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }
}
