package com.fendevan.testcraft.subjectTestTakingOneByOne;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for taking a test one question at a time. Timer and hint state live in static fields, so
 * every instance of this activity sees and changes the same values.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {

    public static final String TAG = TestTakingOneByOneViewActivity.class.getSimpleName();

    static Context ctx;

    public static int hintCounter = 0;
    public static TextView txtHintCounter;
    public static TextView navtxtHintCounter;
    public static String strTestStudentID;

    /**
     * This list is static and shared across instances. Here only its size is read, to choose
     * between uploading and submitting when time runs out.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPathsSecID = new ArrayList<>();

    public ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList = new ArrayList<>();


    @BindView(R.id.txtTimer)
    TextView txtTimer;

    @BindView(R.id.navtxtTimer)
    TextView navtxtTimer;

    @BindView(R.id.imgTimer)
    ImageView imgTimer;

    @BindView(R.id.navimgTimer)
    ImageView navimgTimer;


    private int testDuration = 0;



    private static SessionManager sessionManager;
    private static ArrayList<String> HintList = new ArrayList<>();

    /**
     * Fetches the remaining time for strTestStudentID and drives the on-screen countdown from it.
     * It returns without a request when the network check fails. ctx, sessionManager and
     * strTestStudentID must be set before the call.
     */
    private void getRemainigTestTime() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final String reqURL = sessionManager.getLink() + TcAPI.GET_REMAINING_TEST_TIME;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, reqURL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "-> timer Response : " + response);
                        try {
                            JSONObject jsonObjechygPostData = new JSONObject(response);
                            String time = jsonObjechygPostData.getString("time");
                            String testType = jsonObjechygPostData.getString("TestType");
                            // remaining time arrives as HH:mm:ss
                            String[] strings = time.split(":");
                            // Worked example: "01:30:15" gives 1*3600 + 30*60 + 15 = 5415 seconds,
                            // which becomes 5,415,000 ms for the countdown. A value without three
                            // colon-separated parts throws and is caught below, so no timer
                            // starts.
                            int secondsFromString = Integer.parseInt(strings[0]) * 3600 + Integer.parseInt(strings[1]) * 60 + Integer.parseInt(strings[2]);
                            long tempTime = secondsFromString * 1000;
                            long testDurationTime = TimeUnit.MINUTES.toMillis(testDuration);
                            // Zero remaining time hides all four timer views and starts no
                            // countdown, so neither the upload nor the submit runs from here.
                            if (secondsFromString == 0){

                                    imgTimer.setVisibility(View.GONE);
                                    navimgTimer.setVisibility(View.GONE);
                                    txtTimer.setVisibility(View.GONE);
                                    navtxtTimer.setVisibility(View.GONE);


                            }else if (testType.equalsIgnoreCase("2")) {
                                // The countdown ticks every 1000 ms from the server's remaining
                                // time. When it ends it marks both timer labels and either uploads
                                // images or submits the test.
                                CountDownTimer countDownTimer = new CountDownTimer(tempTime, 1000) {

                                    public void onTick(long millisUntilFinished) {

                                        // Each field is the remainder after removing the larger
                                        // unit. For 5,415,000 ms that is 1 hour, 90 - 60 = 30
                                        // minutes and 5415 - 5400 = 15 seconds, shown as
                                        // "01:30:15".
                                        String hms = String.format("%02d:%02d:%02d",
                                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                        txtTimer.setText(hms);
                                        navtxtTimer.setText(hms);

                                    }

                                    public void onFinish() {
                                        txtTimer.setText("Time out!");
                                        navtxtTimer.setText("Time out!");

                                        // photoPaths only decides between upload and submit. The
                                        // files actually sent come from
                                        // sectionWiseImageUploadModelList.
                                        if (photoPaths.size()>0) {
                                            // The lists are rebuilt rather than appended to, so a
                                            // second finish does not send the same images twice.
                                            uploadphotoPaths = new ArrayList<>();
                                            uploadphotoPathsSecID = new ArrayList<>();
                                            for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                                uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                                                for (int j = 0; j < sectionWiseImageUploadModelList.get(i).getImages().size(); j++) {
                                                    // One section ID is added per image, which keeps
                                                    // uploadphotoPathsSecID index-aligned with
                                                    // uploadphotoPaths.
                                                    uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                                                }
                                            }
                                            uploadFileMaharshi();
                                        }else
                                            submitTest();
                                    }
                                }.start();
                            } else {
                                // This is the same countdown and finish handling as the type "2"
                                // branch.
                                CountDownTimer countDownTimer = new CountDownTimer(tempTime, 1000) {

                                    public void onTick(long millisUntilFinished) {

                                        String hms = String.format("%02d:%02d:%02d",
                                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                        txtTimer.setText(hms);
                                        navtxtTimer.setText(hms);

                                    }

                                    public void onFinish() {
                                        txtTimer.setText("Time out!");
                                        navtxtTimer.setText("Time out!");
                                        if (photoPaths.size()>0) {
                                            uploadphotoPaths = new ArrayList<>();
                                            uploadphotoPathsSecID = new ArrayList<>();
                                            for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                                uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                                                for (int j = 0; j < sectionWiseImageUploadModelList.get(i).getImages().size(); j++) {
                                                    uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                                                }
                                            }
                                            uploadFileMaharshi();
                                        }else
                                            submitTest();
                                    }
                                }.start();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            // Volley calls getParams when it builds the POST body, so these values are read at
            // send time, not when the request is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("testStudentID", strTestStudentID);
                System.out.println(TAG + "-> timer Params : " + params.toString());
                return params;
            }
        };
        // All three requests in this class share TAG on the AppController queue.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Posts the timer record for strTestStudentID with sec set to "2". The response is only logged
     * and does not change any state.
     */
    private void insertTestTimers() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final String reqURL = sessionManager.getLink() + TcAPI.INSERT_UPDATE_TEST_TIME;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, reqURL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "-> timer Response : " + response);
                        try {
                            Log.e("insert >>>>>>>>>>>>>>", "onResponse: " + response);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("testStudentID", strTestStudentID);
                params.put("sec", "2");


                System.out.println(TAG + "-> timer Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Fetches the questions whose hints were already used for this test attempt and lowers the
     * displayed hint allowance by their count.
     */
    private void getHintCounter() {
        if (!AppUtils.isNetworkAvailable(ctx,true))
            return;
        final String reqURL = sessionManager.getLink() + TcAPI.GET_TEST_HINT_COUNTER;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, reqURL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObjectsAppearedData = new JSONObject(response);
                            JSONArray hintListJson = jsonObjectsAppearedData.getJSONArray("HintList");
                            // Each response replaces HintList entirely instead of merging into it.
                            HintList = new ArrayList<>();
                            for (int i = 0; i < hintListJson.length(); i++) {
                                JSONObject jsonStr = hintListJson.getJSONObject(i);
                                String QueID = AppUtils.validJSON(jsonStr, "QueID");


                                HintList.add(QueID);
                            }
                            System.out.println(TAG + "->Response : " + HintList.size());
                            // Worked example: hintCounter 5 with 2 QueIDs returned gives 3. The
                            // subtraction is applied to the current value, so hintCounter must
                            // hold the full allowance before each call.
                            hintCounter = hintCounter - HintList.size();
                            // Both the main label and the navigation label show the same counter,
                            // so both are updated together.
                            txtHintCounter.setText("" + hintCounter);
                            navtxtHintCounter.setText("" + hintCounter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("PkTestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

}
