package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.android.mit.mitsutils.MitsUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.IOUtil;
import com.fendevan.testcraft.utils.ImagePath;
import com.fendevan.testcraft.utils.MultipartUtility;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.utils.VolleyMultipartRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that shows a test one question at a time. It uploads the attached images with their
 * section IDs and then submits the test.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {
    public static final String TAG = TestTakingOneByOneViewActivity.class.getSimpleName();

    /**
     * These statics are shared by every instance and must be set before submitTest or the uploads
     * use them.
     */
    static Context ctx;
    static Activity activity;
    public static TextView txtHintCounter, navtxtHintCounter;
    public static ImageView allimgHint, navimgHint;
    private static String strFrom;
    public static DrawerLayout notificationDrawer;
    public static ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPathsSecID = new ArrayList<>();
    public String strMark;
    public static String strTestStudentID;
    private String strIsOnline;
    private static String strTestID;
    private static SessionManager sessionManager;
    private static TextView btnSubmit;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    @BindView(R.id.txtTotalMarks)
    TextView txtTotalMarks;
    @BindView(R.id.navtxtTotalMarks)
    TextView navtxtTotalMarks;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.imgTimer)
    ImageView imgTimer;
    @BindView(R.id.navimgTimer)
    ImageView navimgTimer;
    @BindView(R.id.llHintLabel)
    LinearLayout llHintLabel;
    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    private ProgressDialog progressDialog;
    List<ComprehensionModel> listComprehension = new ArrayList<>();
    Timer timer = new Timer();

    private ArrayList<String> attachedList = new ArrayList<>();
    private String strUpload = "0";
    private String msg ="";

    private void submitTest() {
        // With no network, this returns before any dialog is shown or any request is made.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.TEST_SUBMIT;

        final ProgressDialog dialogSubmit = new ProgressDialog(activity);
        dialogSubmit.setCancelable(false);
        dialogSubmit.setMessage("Sit Back & Relax... \nLet TestCraft Handle The Rest !");
        // Showing a dialog on a finishing activity would fail, so show() is skipped there.
        // dismiss() is still called later either way.
        if (!activity.isFinishing()) {
            dialogSubmit.show();
        }

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        pbrMainLoading.setVisibility(View.GONE);
                        listComprehension.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when "status" is missing. In that case the catch
                            // dismisses the dialog and the activity stays open, so the activity
                            // finishes only when the reply has a status.
                            jsonObject.getString("status");

                            activity.finish();
                            dialogSubmit.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dialogSubmit.dismiss();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialogSubmit.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenId", "<TOKEN_ID>");
                params.put("TestStudentID", strTestStudentID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", strTestID);
                params.put("TestTotalMarks", strMark);
                params.put("OrType", "1");
                System.out.println(TAG + "->Params Submit : " + params.toString());
                return params;
            }
        };

        // Tagged with TAG so that cancelPendingRequests(TAG) in onStop drops it.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }


    private void fileUploadtoTest(String photoPaths, String section_id) {
        try {
            String linkAPI = sessionManager.getLink() + TcAPI.TEST_IMAGEFILE_INSERT_NEW;
            HashMap<String, String> params = new HashMap<>();
            params.put("TokenId", "<TOKEN_ID>");
            params.put("TestStudentID", strTestStudentID);
            params.put("UserID", sessionManager.getPkUserID());
            params.put("AttachmentName", photoPaths);
            params.put("SectionID", section_id);
            // This is a blocking POST, so callers must not be on the main thread unless a
            // permissive thread policy is set.
            String Result = MitsUtils.readJSONServiceUsingPOST(linkAPI, params);
            // Parsing only checks that the reply is JSON; the object is discarded. Failures are
            // logged in the catch and nothing is returned.
            new JSONObject(Result);
            Log.e("Test", "File Uploaded Name on Test  : " + Result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        Log.e("Test ", "onRestart calling from  testtaking");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        Log.e("Test ", "onPause calling from  testtaking");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.e("Test ", "onDestroy calling from  testtaking");
        // photoPaths is static, so it is cleared here or the next instance would start with these
        // paths.
        photoPaths.clear();
        timer.cancel();
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        Log.e("Test ", "Stop calling from testtaking");
        // Cancels only requests queued through AppController under TAG.
        AppController.getInstance().cancelPendingRequests(TAG);
        // A cancelled java.util.Timer cannot schedule further tasks, so after this the field
        // cannot be reused.
        timer.cancel();
        super.onStop();
    }

    private void setupToolBar() {
        ImageView imgGoHome = findViewById(R.id.imgGoHome);
        imgGoHome.setImageResource(R.drawable.ic_mcq_drawer);
        imgGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.openDrawer(Gravity.END);

            }
        });

        ImageView imgHome = findViewById(R.id.imgHome);
        imgHome.setVisibility(View.GONE);
        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Test");
        ImageView imgnotification = findViewById(R.id.imgNotification);
        imgnotification.setVisibility(View.INVISIBLE);
        ImageView infoimg = findViewById(R.id.imgInfo);
        infoimg.setVisibility(View.VISIBLE);

        findViewById(R.id.imgImageUpload).setVisibility(View.VISIBLE);


        findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);


        txtHintCounter = (TextView) findViewById(R.id.txtHintCounter);
        navtxtHintCounter = (TextView) findViewById(R.id.navtxtHintCounter);
        allimgHint = (ImageView) findViewById(R.id.allimgHint);
        navimgHint = (ImageView) findViewById(R.id.navimgHint);

        if (strIsOnline != null && strIsOnline.equalsIgnoreCase("1")) {
            findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
            // imgImageUpload is a @BindView field and must be bound before setupToolBar runs.
            imgImageUpload.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
            imgImageUpload.setVisibility(View.VISIBLE);
        }
        // strFrom must be non-null here. Homework hides hints, marks and timers in both the
        // toolbar and the drawer.
        if (strFrom.equalsIgnoreCase("Homework") || strFrom.equalsIgnoreCase("Home Work")) {
            txtHintCounter.setVisibility(View.GONE);
            navtxtHintCounter.setVisibility(View.GONE);
            txtTotalMarks.setVisibility(View.GONE);
            navtxtTotalMarks.setVisibility(View.GONE);
            llHintLabel.setVisibility(View.GONE);
            imgTimer.setVisibility(View.GONE);
            navimgTimer.setVisibility(View.GONE);
        }


    }


    private void uploadFileNew(String filePath, Boolean aBoolean) {
        if (filePath != null) {

            Log.d(TAG, "File Path Final : => " + filePath);
            File modifiedImage = new File(filePath);

            final String url = sessionManager.getLink() + "api/FileUpload/uploadfiletest";
            final ProgressDialog progressDialog = new ProgressDialog(this);
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            progressDialog.setMessage("Uploading, please wait...");
            // aBoolean only controls whether the dialog is shown; the upload runs either way.
            if (aBoolean) {
                progressDialog.show();
            }
            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                    new Response.Listener<NetworkResponse>() {

                        @Override
                        public void onResponse(NetworkResponse response) {

                            String resultResponse = new String(response.data);
                            try {

                                JSONObject result = new JSONObject(resultResponse);
                                String status = result.getString("Value");
                                boolean isSuccess = Boolean.valueOf(result.getBoolean("Key"));

                                // The dialog is dismissed here only on success; when "Key" is
                                // false it stays open.
                                if (isSuccess) {
                                    String[] splitget = status.split("\\|");
                                    progressDialog.dismiss();
                                    fileUploadtoTest(splitget[0], "");

                                }
                                Log.e("Test---->", "Result : " + result);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();


                            NetworkResponse networkResponse = error.networkResponse;
                            String errorMessage = "Unknown error";
                            // Without a network response, only timeouts and connection failures
                            // get their own text; any other error stays "Unknown error".
                            if (networkResponse == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    errorMessage = "Request timeout";
                                } else if (error.getClass().equals(NoConnectionError.class)) {
                                    errorMessage = "Failed to connect server";
                                }
                            } else {
                                String result = new String(networkResponse.data);
                                // The status-code text is only set when the error body is JSON
                                // with both "status" and "message". errorMessage is only logged
                                // and never shown to the user.
                                try {
                                    JSONObject response = new JSONObject(result);
                                    Log.e("Test", "networkResponse  : " + response);
                                    String status = response.getString("status");
                                    String message = response.getString("message");

                                    Log.e("Error Status", status);
                                    Log.e("Error Message", message);

                                    if (networkResponse.statusCode == 404) {
                                        errorMessage = "Resource not found";
                                    } else if (networkResponse.statusCode == 401) {
                                        errorMessage = message + " Please login again";
                                    } else if (networkResponse.statusCode == 400) {
                                        errorMessage = message + " Check your inputs";
                                    } else if (networkResponse.statusCode == 500) {
                                        errorMessage = message + " Something is getting wrong";
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.i("Error", errorMessage);


                            error.printStackTrace();
                        }
                    }, new VolleyMultipartRequest.MultipartProgressListener() {
                @Override
                public void transferred(long transferredBits, int progress) {
                    Log.e(TAG, "test :=> ");
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    params.put("TestStudentID", strTestStudentID);
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> dataPartMap = new HashMap<>();

                    try {
                        // If reading the compressed file throws, the map stays empty and the
                        // request goes out without the UploadedImage part.
                        dataPartMap.put("UploadedImage", new DataPart(modifiedImage.getName(), IOUtil.readFile(ImagePath.compressImage(activity, filePath))));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return dataPartMap;
                }
            };

            // Sets a 50000 ms initial timeout and up to 5 retries. Volley grows the timeout on
            // each retry by itself times the multiplier, so with the default of 1 the attempts
            // wait 50, 100, 200, 400, 800 and 1600 s.
            volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //Adding request to the queue
            Volley.newRequestQueue(this).add(volleyMultipartRequest);
        }
    }

    private void uploadFileMaharshi() {

        // progressDialog is a field, so each run of this task replaces the previous dialog.
        AsyncTask<Void, Void, Void> uploadCMCFile = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(TestTakingOneByOneViewActivity.this);
                progressDialog.cancel();
                progressDialog.dismiss();
                progressDialog.setMessage("Uploading, please wait...");
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {


                try {
                    if (uploadphotoPaths.size() > 0) {
                        for (int i = 0; i < uploadphotoPaths.size(); i++) {

                            Log.e("File Path : =====> ", "Path ===> " + ImagePath.compressImage(activity, uploadphotoPaths.get(i)).toString());

                            // isLastFile is true only when exactly one path remains. On that
                            // upload's success uploadFile sets strUpload to "1", and onPostExecute
                            // then shows the summary sheet instead of running again.
                            if (uploadphotoPaths.size() == 1) {
                                uploadFile(ImagePath.compressImage(activity, uploadphotoPaths.get(i)), uploadphotoPathsSecID.get(i), true, i);
                            } else {
                                uploadFile(ImagePath.compressImage(activity, uploadphotoPaths.get(i)), uploadphotoPathsSecID.get(i), false, i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                try {
                    super.onPostExecute(aVoid);
                    // strUpload is written by uploadFile on the background thread and read here
                    // after doInBackground has returned.
                    if (strUpload.equalsIgnoreCase("1")) {
                        progressDialog.dismiss();
                        pbrMainLoading.setVisibility(View.GONE);
                        listComprehension.clear();
                        Log.e("Printable Msg Post",msg);
                        final BottomSheetDialog listDialog = new BottomSheetDialog(activity);
                        listDialog.setCanceledOnTouchOutside(false);
                        listDialog.setCancelable(false);
                        final View sheetView = activity.getLayoutInflater().inflate(R.layout.custom_file_attached_dialog, null);
                        listDialog.setContentView(sheetView);
                        TextView txtMessage = sheetView.findViewById(R.id.txtmsg);
                        Button btnSubmit = sheetView.findViewById(R.id.btnSubmit);
                        txtMessage.setText(msg);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listDialog.dismiss();
                                submitTest();
                            }
                        });
                        listDialog.show();

                    } else {
                        // When no single-entry upload has succeeded, the whole task runs again
                        // over whatever paths are still in uploadphotoPaths. It keeps doing so
                        // until strUpload becomes "1".
                        progressDialog.dismiss();
                        pbrMainLoading.setVisibility(View.GONE);
                        // Upload the remaining files until the last one has gone through
                        uploadFileMaharshi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        uploadCMCFile.execute();


    }

    private void uploadFile(File compressImage, String sectionID, boolean isLastFile, int pos) {
        try {
            String link = sessionManager.getLink() + "api/FileUpload/UploadFileTestImage";

            // Lets the current thread do network I/O, since MultipartUtility and fileUploadtoTest
            // make blocking calls.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
            StrictMode.setThreadPolicy(policy);

            MultipartUtility multipart = new MultipartUtility(link, "UTF-8");

            multipart.addFormField("TestStudentID", strTestStudentID);
            // A zero-length file is sent as an empty form field instead of a file part.
            if (compressImage.length() > 0) {
                multipart.addFilePart("UploadedImage", compressImage);
            } else
                multipart.addFormField("UploadedImage", "");


            List<String> response = multipart.finish(); // response from
            // server.

            Log.v("rht", "SERVER REPLIED:");
            for (String line : response) {
                Log.v("rht", "Line : " + line);
                if (line != null) {
                    try {
                        // convert String object to JsonObject
                        JSONObject result = new JSONObject(line.toString());
                        String status = result.getString("Value");
                        boolean isSuccess = Boolean.valueOf(result.getBoolean("Key"));
                        if (isSuccess) {
                            // Only the first pipe-separated piece of "Value" is kept as the stored
                            // attachment name, so "a.jpg|x" yields "a.jpg".
                            String[] splitget = status.split("\\|");
                            attachedList.add(splitget[0] + "");
                            Log.e("AttachedList", attachedList + "");
                            fileUploadtoTest(splitget[0], sectionID);
                            if (uploadphotoPaths.size() > 0) {

                                // Removing the same index from both lists keeps each path paired
                                // with its section ID. The two lists must always have equal length
                                // and matching order.
                                uploadphotoPaths.remove(pos);
                                uploadphotoPathsSecID.remove(pos);

                            }
                            if (isLastFile) {
                                strUpload = "1";

                                // Each name is cut at its first dot, so "a.jpg" adds " \n - a".
                                // msg and attachedList are fields and are never cleared here, so
                                // names accumulate for the life of the activity.
                                for (int i = 0; i < attachedList.size(); i++) {
                                    String[] split = attachedList.get(i).toString().split("\\.");
                                    msg = msg + " \n - " + split[0].toString();
                                    Log.e("Print Msg",msg);

                                }
                            }
                        } else {
                            strUpload = "0";
                        }

                        Log.e("Test---->", "Result : " + result);
                        Log.e("Test---->", "TestStudentID : " + strTestStudentID);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current time in milliseconds, so two calls in the same millisecond
        // return the same path. mkdirs also creates any missing parent folders.
        String path = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        return path;
    }


    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        // A null cursor means the resolver could not query the URI, so the URI's own path is
        // returned.
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For 4000x3000 with 800x600 requested, both ratios round to 5 and min keeps 5;
        // 12,000,000/25 = 480,000 is under the 960,000 cap, so the loop below leaves 5. Images no
        // larger than the request keep 1.
        if (height > reqHeight || width > reqWidth) {

            // Ratios of the raw size to the requested size
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        // Images with an unusual aspect ratio may still hold too many pixels,
        // so the sample size is raised further below.
        final float totalPixels = width * height;

        // Anything more than 2x(two) the required pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raises the factor until a decoded image stays within twice the requested pixel count.
        // For 6000x1000 with 600x600 requested, the ratios are 2 and 10, so min gives 2;
        // 6,000,000/4 is still above the cap of 720,000, so the loop stops at 3 (666,667 pixels).
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }


}
