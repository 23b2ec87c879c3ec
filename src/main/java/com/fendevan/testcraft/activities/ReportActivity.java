/*
 * Collects a ticket title, a description and an optional gallery image, then posts them in one
 * form request. onCreate wires the toolbar, the image picker and the submit button. The picker's
 * result returns through onActivityResult, which stores the image as base64 in screenShot and
 * shows a preview. Submit checks both text fields and then calls sendReport. sendReport's
 * getParams reads the fields and screenShot only when the request body is built. The submit button
 * stays disabled from the send until one of the two Volley listeners runs.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Raises a support ticket: title, description and an optional screenshot picked from the gallery.
 * The screenshot is sent as base64 text; ReportDetailActivity later shows it through
 * PhotoViewActivity.
 */
public class ReportActivity extends AppCompatActivity {

    /**
     * Prefix for the console logs, also passed as the tag of the queued request.
     */
    public static final String TAG = ReportActivity.class.getSimpleName();

    /**
     * Matched in onActivityResult; results for any other request code are ignored there.
     */
    private static final int IMAGE_SELECT_CODE = 0;

    Activity activity;
    private SessionManager sessionManager;
    EditText edtTitle, edtDescription;
    ImageView imgScreenShot;
    Button btnSubmit;
    /**
     * Base64 of the picked screenshot; empty when none was picked.
     */
    String screenShot = "";

    /**
     * Time of the last accepted submit tap, in elapsedRealtime milliseconds; starting at 0 lets
     * the first tap through once the device has been up for more than a second.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Kept so the anonymous listeners and Volley callbacks can use the activity as their
        // Context.
        activity = this;
        sessionManager = new SessionManager(activity);

        edtTitle = findViewById(R.id.edtTitle);
        edtDescription = findViewById(R.id.edtDescription);
        imgScreenShot = findViewById(R.id.imgScreenShot);
        btnSubmit = findViewById(R.id.btnSubmit);

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Report an Issue");

        imgScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a Screenshot"), IMAGE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    // Reached only if starting the chooser finds no activity; the tap then does
                    // nothing but show this toast.
                    Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis- clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // Stamped before validation, so a tap rejected for an empty field still blocks
                // taps for the next second: a tap at 5000 ms with no title makes a tap at 5600 ms
                // return here.
                mLastClickTime = SystemClock.elapsedRealtime();

                // Because of trim, whitespace-only input counts as empty; the title is checked
                // first, so each tap shows at most one field error.
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    edtTitle.setError("Please enter title");
                    return;
                }
                if (TextUtils.isEmpty(edtDescription.getText().toString().trim())) {
                    edtDescription.setError("Please enter description");
                    return;
                }
                sendReport();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null intent or an intent without a Uri leaves screenShot and the
        // preview unchanged.
        if (requestCode == IMAGE_SELECT_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // A failure to open or read throws into the catch below; screenShot is assigned
                // only after a full read, so it keeps its previous value.
                InputStream inputStream = getContentResolver().openInputStream(uri);
                byte[] bytes;
                try {
                    // The whole file is read into memory, and these bytes feed both the base64
                    // text and the preview bitmap.
                    bytes = IOUtils.toByteArray(inputStream);
                } finally {
                    inputStream.close();
                }
                // NO_WRAP keeps the base64 on one line, without the line breaks the DEFAULT flag
                // inserts every 76 characters.
                screenShot = Base64.encodeToString(bytes, Base64.NO_WRAP);
                // decodeByteArray returns null for bytes it can't decode as an image; the preview
                // is then cleared, while screenShot still holds the bytes.
                imgScreenShot.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to read the selected image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the ticket. Status "1" closes the screen, so ReportListActivity reloads its list on
     * resume; any other status shows msg.
     */
    private void sendReport() {
        // When this check fails, nothing is queued and the button is never disabled.
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }
        // Stays disabled until one of the listeners below runs, so a second send can't be queued
        // while one is in flight.
        btnSubmit.setEnabled(false);

        // The base URL comes from the session, with the endpoint path appended.
        String url = sessionManager.getLink() + TcAPI.SEND_REPORT;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // Re-enabled before parsing, so an unparsable reply still frees the
                        // button.
                        btnSubmit.setEnabled(true);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The msg toast shows for any parsed status; a reply missing msg or
                            // status throws into the catch, and the screen stays open.
                            Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (jsonObject.getString("status").equals("1")) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                btnSubmit.setEnabled(true);
                Toast.makeText(activity, "No internet Connectivity error. Please try again !", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the fields and screenShot are
                // read at send time, not when sendReport ran.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                params.put("Title", edtTitle.getText().toString().trim());
                params.put("Description", edtDescription.getText().toString().trim());
                // An empty string is sent when no image has been read.
                params.put("ScreenShot", screenShot);

                // the token and the image are kept out of the log
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                logParams.remove("ScreenShot");
                System.out.println(TAG + "->Params : " + logParams.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
}
