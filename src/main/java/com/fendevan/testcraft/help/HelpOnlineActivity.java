/*
 * Fetches the help catalogue from the server and shows it as a list. onCreate makes the home
 * button close the screen and calls getHelp once. getHelp posts session values to the help
 * endpoint through the shared Volley queue. Its success listener parses the JSON array into Help
 * objects, each with its own files and a list of HelpOption entries that have their own files. It
 * appends them to helpsArr and only then attaches a HelpAdapter to rvHelp. A parse failure is
 * printed and leaves the list without an adapter, while any request failure shows a toast.
 */
package com.fendevan.testcraft.help;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpOnlineActivity extends AppCompatActivity {
    RecyclerView rvHelp;
    ImageView imgHome;
    private SessionManager sessionManager;
    /**
     * Filled only by the success listener in getHelp; each parsed Help is appended here, and the
     * finished list is handed to the HelpAdapter.
     */
    ArrayList<Help> helpsArr = new ArrayList<>();

    /**
     * Serves both as the log prefix and as the Volley request tag, so cancelPendingRequests in
     * getHelp only touches requests queued under this class name.
     */
    private static final String TAG = HelpOnlineActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_online);
        sessionManager = new SessionManager(this);

        rvHelp = findViewById(R.id.rvHelp);
        imgHome = findViewById(R.id.imgHome);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fetch runs once per activity instance, so a recreated activity (for example after
        // rotation) starts with an empty helpsArr and requests again.
        getHelp();
    }

    private void getHelp() {
        // When isNetworkAvailable reports no network, the method returns before any request is
        // built, and rvHelp stays without an adapter.
        if (!AppUtils.isNetworkAvailable(this, true))
            return;

        // The endpoint is the session's stored base link followed by TcAPI.GET_HELP; the adapters
        // reuse the same base link for HTML and file URLs.
        String url = sessionManager.getLink() + TcAPI.GET_HELP;

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);

                        try {

                            // The response must be a top-level JSON array; an object or malformed
                            // text throws here and drops into the catch, so nothing is shown.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Help help = new Help();

                                // getString and getJSONArray throw when a key is missing, so one
                                // incomplete entry aborts the whole parse and no adapter is set,
                                // even for entries already appended.
                                help.setHelpID(jsonObject.getString("HelpID"));
                                help.setHelpTitle(jsonObject.getString("HelpTitle"));
                                help.setHelpDescription(jsonObject.getString("HelpDescription"));

                                // An empty "File" array yields an empty list, not null, so the
                                // adapters can always call size on it.
                                JSONArray fileArray = jsonObject.getJSONArray("File");
                                ArrayList<Help.OriginalFile> fileList = new ArrayList<>();
                                for (int j = 0; j < fileArray.length(); j++) {
                                    JSONObject fileObject = fileArray.getJSONObject(j);
                                    Help.OriginalFile file = new Help.OriginalFile();
                                    file.setFileName(fileObject.getString("FileName"));
                                    file.setFileType(fileObject.getString("FileType"));
                                    fileList.add(file);
                                }
                                help.setFile(fileList);

                                // Options nest one level deeper: each has its own "File" array,
                                // parsed into HOFile objects that HelpOptionFileAdapter later
                                // turns into icons.
                                JSONArray optionArray = jsonObject.getJSONArray("HelpOption");
                                ArrayList<Help.HelpOption> helpOptionArr = new ArrayList<>();
                                for (int j = 0; j < optionArray.length(); j++) {

                                    JSONObject optionObject = optionArray.getJSONObject(j);

                                    Help.HelpOption helpOption = new Help.HelpOption();
                                    helpOption.setHelpOptionID(optionObject.getString("HelpOptionID"));
                                    helpOption.setHelpOptionDescription(optionObject.getString("HelpOptionDescription"));
                                    helpOption.setHelpOptionTitle(optionObject.getString("HelpOptionTitle"));

                                    JSONArray optionFileArray = optionObject.getJSONArray("File");
                                    ArrayList<Help.HOFile> hoFileList = new ArrayList<>();
                                    for (int o = 0; o < optionFileArray.length(); o++) {
                                        JSONObject optionFileObject = optionFileArray.getJSONObject(o);
                                        Help.HOFile file = new Help.HOFile();
                                        file.setFileName(optionFileObject.getString("FileName"));
                                        file.setFileType(optionFileObject.getString("FileType"));
                                        hoFileList.add(file);
                                    }
                                    helpOption.setFile(hoFileList);
                                    helpOptionArr.add(helpOption);
                                }
                                help.setHelpOption(helpOptionArr);
                                helpsArr.add(help);
                            }
                            // Runs only after every entry has parsed, so the list appears all at
                            // once; Volley delivers listener callbacks on the main thread, which
                            // allows setting the adapter here.
                            rvHelp.setAdapter(new HelpAdapter(HelpOnlineActivity.this, helpsArr));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, server-status, auth, parse and timeout failures all reach this
                        // listener and end with the same toast.
                        error.printStackTrace();
                        Toast.makeText(HelpOnlineActivity.this, "Could not load help. Please try again.", Toast.LENGTH_LONG).show();
                        if (error instanceof NetworkError) {
                        } else if (error instanceof ServerError) {
                        } else if (error instanceof AuthFailureError) {
                        } else if (error instanceof ParseError) {
                        } else if (error instanceof TimeoutError) {
                        }
                    }
                }) {

            // Volley calls getParams when it builds the POST body and sends these values
            // form-encoded; UserID and UserTypeID are read from the session at send time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("UserTypeID", sessionManager.getUserType());


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Cancelling by TAG before queueing drops any earlier help request from this screen that
        // is still in flight, so only the newest response fills the list.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }
}
