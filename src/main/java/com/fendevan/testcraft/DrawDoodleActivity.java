/*
 * Lets the user draw over an image fetched from the server and upload the result for the test
 * student named in the launching intent. onCreate loads the image and wires eight size buttons, a
 * reset, a color picker and an upload button to the CanvasView. Upload captures the clScreenShot
 * container as a bitmap, writes it to external storage, compresses it, and sends it from a
 * background task as a multipart POST. When the reply's Key is true, the returned file name is
 * posted to a second endpoint, after which the activity finishes. strTestStudentID, read once in
 * onCreate, is sent with every request.
 */
package com.fendevan.testcraft;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.mit.mitsutils.MitsUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.fendevan.testcraft.utils.IOUtil;
import com.fendevan.testcraft.utils.ImagePath;
import com.fendevan.testcraft.utils.MultipartUtility;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.utils.VolleyMultipartRequest;
import com.fendevan.testcraft.views.CanvasView;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawDoodleActivity extends AppCompatActivity {

    ImageView ivBack, ivReset,
            ivUpload;

    /**
     * Scroll row whose visibility tvEraseSize toggles and tvDoodleColor hides.
     */
    HorizontalScrollView seekBar;
    TextView tvDoodleColor, tvEraseSize;
    ImageView imageView, ivOne, ivTwo, ivThree, ivFour, ivSix, ivEight, ivTen, ivFourteen;
    ConstraintLayout clScreenShot;
    RelativeLayout relativeLayout;
    /**
     * Both come from intent extras in onCreate. imgPath is appended to the session link to fetch
     * the background image, and strTestStudentID is sent as TestStudentID in every upload and
     * record request.
     */
    String imgPath = "", strTestStudentID="";
    CanvasView customCanvas;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_doodle);

        ivBack = findViewById(R.id.ivBack);
        clScreenShot = findViewById(R.id.clScreenShot);
        seekBar = findViewById(R.id.seekBar);
        tvDoodleColor = findViewById(R.id.tvDoodleColor);
        tvEraseSize = findViewById(R.id.tvEraseSize);
        ivUpload = findViewById(R.id.ivUpload);
        imageView = findViewById(R.id.imageView);
        ivReset = findViewById(R.id.ivReset);
        customCanvas = findViewById(R.id.canvas_drawing);
        relativeLayout = findViewById(R.id.relativeLayout);

        ivOne = findViewById(R.id.ivOne);
        ivTwo = findViewById(R.id.ivTwo);
        ivThree = findViewById(R.id.ivThree);
        ivFour = findViewById(R.id.ivFour);
        ivSix = findViewById(R.id.ivSix);
        ivEight = findViewById(R.id.ivEight);
        ivTen = findViewById(R.id.ivTen);
        ivFourteen = findViewById(R.id.ivFourteen);

        // Start with orange and stroke value 1, the same value the first size button sets.
        customCanvas.paintColor(Color.parseColor("#FF9800"));
        customCanvas.paintStork(1);

        sessionManager = new SessionManager(this);

        // getStringExtra yields null when the extra is absent.
        imgPath = getIntent().getStringExtra("imgPath");
        strTestStudentID = getIntent().getStringExtra("strTestStudentID");


        // The URL is built by plain concatenation, so any separator between the link and imgPath
        // must already be in one of them.
        Picasso.with(this)
                .load(sessionManager.getLink() + imgPath)
                .into(imageView);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        // Each of the eight size buttons passes its own value to paintStork (1, 6, 10, 15, 20, 24,
        // 30 and 38, from ivOne to ivFourteen). Each one paints itself #CFCFCF and sets the other
        // seven to white, so only the last choice looks selected. Adding a button means adding a
        // line to every handler.
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.paintStork(1);

                ivOne.setBackgroundColor(Color.parseColor("#CFCFCF"));
                ivTwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivThree.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFour.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivSix.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivEight.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTen.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFourteen.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.paintStork(6);

                ivOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTwo.setBackgroundColor(Color.parseColor("#CFCFCF"));
                ivThree.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFour.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivSix.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivEight.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTen.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFourteen.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.paintStork(10);

                ivOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivThree.setBackgroundColor(Color.parseColor("#CFCFCF"));
                ivFour.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivSix.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivEight.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTen.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFourteen.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        ivFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.paintStork(15);

                ivOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivThree.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFour.setBackgroundColor(Color.parseColor("#CFCFCF"));
                ivSix.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivEight.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTen.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFourteen.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        ivSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.paintStork(20);

                ivOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivThree.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFour.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivSix.setBackgroundColor(Color.parseColor("#CFCFCF"));
                ivEight.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTen.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFourteen.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        ivEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.paintStork(24);

                ivOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivThree.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFour.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivSix.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivEight.setBackgroundColor(Color.parseColor("#CFCFCF"));
                ivTen.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFourteen.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        ivTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.paintStork(30);

                ivOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivThree.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFour.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivSix.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivEight.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTen.setBackgroundColor(Color.parseColor("#CFCFCF"));
                ivFourteen.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        ivFourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.paintStork(38);

                ivOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivThree.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFour.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivSix.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivEight.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivTen.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivFourteen.setBackgroundColor(Color.parseColor("#CFCFCF"));
            }
        });

        // Only customCanvas is cleared; this handler leaves imageView alone.
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCanvas.clear();
            }
        });

        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures clScreenShot as rendered rather than customCanvas alone; the save,
                // compress and upload chain follows from saveBitmap.
                takeScreenshot(clScreenShot);
            }
        });

        tvEraseSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the row's space in the layout, so the views
                // around it don't shift when it toggles.
                if (seekBar.getVisibility() == View.VISIBLE) {
                    seekBar.setVisibility(View.INVISIBLE);
                } else {
                    seekBar.setVisibility(View.VISIBLE);
                }
            }
        });

        tvDoodleColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the size row before the picker opens.
                if (seekBar.getVisibility() == View.VISIBLE)
                    seekBar.setVisibility(View.INVISIBLE);

                // Confirm applies the picked color to the canvas, while cancel only dismisses and
                // keeps the previous color. The alpha and brightness bars are left off, so only
                // the color wheel sets the color.
                new ColorPickerDialog.Builder(DrawDoodleActivity.this)
                        .setTitle("Select Doodle Color")
                        .setPositiveButton(getString(R.string.confirm), new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                customCanvas.paintColor(envelope.getColor());
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .attachAlphaSlideBar(false)
                        .attachBrightnessSlideBar(false)
                        .show();
            }
        });
    }

    /**
     * Turns on the view's drawing cache and reads its cached bitmap; the cache stays enabled after
     * the call.
     */
    public void takeScreenshot(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = v.getDrawingCache();

        saveBitmap(bitmap);


    }

    /**
     * Writes the bitmap at quality 100 to a fixed name at the external storage root, so each
     * upload overwrites the previous file. The saved file is then passed through
     * ImagePath.compressImage, and the returned File is what gets uploaded. If opening or writing
     * the file throws, the error is logged under GREC and nothing is uploaded.
     */
    public void saveBitmap(Bitmap bitmap) {
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The stream is flushed and closed before compressImage reads the file back.
            fos.flush();
            fos.close();

            uploadFileMaharshi(ImagePath.compressImage(DrawDoodleActivity.this, imagePath.getAbsolutePath()));
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * Wraps uploadFile in an AsyncTask. onPreExecute shows the progress dialog on the UI thread,
     * doInBackground runs the blocking upload off it, and onPostExecute dismisses the dialog.
     * Because doInBackground catches everything, the dialog is dismissed whether the upload
     * succeeds or fails.
     */
    private void uploadFileMaharshi(final File file) {
        new AsyncTask<Void, Void, Void>() {
            final ProgressDialog progressDialog = new ProgressDialog(DrawDoodleActivity.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                String message = "Uploading, please wait...";
                progressDialog.setMessage(message);
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The section ID "0" and the replace flag true are fixed here.
                    uploadFile(file, "0", true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                try {
                    super.onPostExecute(result);
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Sends the image and TestStudentID to UploadFileTestImage as a blocking multipart POST, so it
     * must run off the UI thread. It reads the reply line by line, and each line that parses as
     * JSON with Key true hands the first pipe-separated field of Value to fileUploadtoTest. Any
     * exception is printed and swallowed, so callers get no failure signal.
     */
    private void uploadFile(File sourceFile, String SectionID, boolean checkforReplace) {
        try {
            String charset = "UTF-8";
            String requestURL = sessionManager.getLink() + "api/FileUpload/UploadFileTestImage";
            // Sets this thread's StrictMode policy to one that permits network access, replacing
            // any policy it had.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
            StrictMode.setThreadPolicy(policy);
            MultipartUtility multipart = new MultipartUtility(requestURL, charset);

            //TestStudentID - ID
            multipart.addFormField("TestStudentID", strTestStudentID);
            // File.length() is 0 for an empty or missing file. In that case an empty UploadedImage
            // text field is sent in place of a file part, so the request still carries the field.
            if (sourceFile.length() > 0) {
                //UploadedImage - Image
                multipart.addFilePart("UploadedImage", sourceFile);
            } else {
                multipart.addFormField("UploadedImage", "");
            }

            List<String> response = multipart.finish();
            Log.v("rht", "SERVER REPLIED:");
            String attachmentName = "", Result = "";
            // A line that isn't valid JSON, or that lacks Value or Key, throws JSONException; the
            // exception is printed and the loop moves on to the next line.
            for (String line : response) {
                Log.v("rht", "Line : " + line);
                if (line != null) {
                    try {
                        // Converting the String data to the JSONObject
                        JSONObject jsonObject = new JSONObject(line.toString());

                        // reading the server result and its success flag
                        Result = jsonObject.getString("Value");
                        // getBoolean accepts a JSON boolean or the strings "true" and "false";
                        // anything else throws.
                        Boolean Key = Boolean.valueOf(jsonObject.getBoolean("Key"));

                        // Finding the Filename from the result variable
                        if(Key){
                            // Value is split on a literal pipe and the first piece kept, e.g.
                            // "a1.png|x" gives "a1.png"; without a pipe the whole Value is used.
                            String[] FileName = Result.split("\\|");
                            attachmentName = FileName[0];
                            // Runs on this same background thread, so the record request and
                            // finish() happen before onPostExecute dismisses the dialog.
                            fileUploadtoTest(attachmentName, SectionID);
                        }

                        Log.e("Test---->", "Result : " + jsonObject);
                        Log.e("Test---->", "TestStudentID : " + strTestStudentID);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Volley-based upload that posts TestStudentID and the compressed image to uploadfiletest
     * asynchronously, showing the dialog only when bShowProgressBar is true. A null targetPath
     * does nothing. A reply with Key true dismisses the dialog and records the file name with an
     * empty section ID.
     */
    private void uploadFileNew(String targetPath, Boolean bShowProgressBar) {
        if (targetPath != null) {
            Log.d("==>", "File Path Final : => " + targetPath);
            final File file = new File(targetPath);
            String url = sessionManager.getLink() + "api/FileUpload/uploadfiletest";
            final ProgressDialog progressDialog = new ProgressDialog(DrawDoodleActivity.this);

            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            progressDialog.setMessage("Uploading, please wait...");
            if (bShowProgressBar) {
                progressDialog.show();
            }

            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            // Decoded with the platform default charset.
                            String resultResponse = new String(response.data);
                            try {
                                // Converting the String data to the JSONObject
                                JSONObject jsonObject = new JSONObject(resultResponse);
                                String Result = jsonObject.getString("Value");
                                Boolean Key = Boolean.valueOf(jsonObject.getBoolean("Key"));

                                // Finding the Filename from the result variable
                                if (Key) {
                                    String[] FileName = Result.split("\\|");
                                    progressDialog.dismiss();
                                    fileUploadtoTest(FileName[0], "");
                                }

                                Log.e("Test---->", "Result : " + jsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            // With no network response, the error's class picks the message
                            // (timeout or no connection); any other class leaves "Unknown error".
                            NetworkResponse response = error.networkResponse;
                            String errorMsg = "Unknown error";
                            if (response == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    errorMsg = "Request timeout";
                                } else if (error.getClass().equals(NoConnectionError.class)) {
                                    errorMsg = "Failed to connect server";
                                }
                            } else {
                                // With a response, the body is parsed as JSON carrying status and
                                // message, and the status code then picks the text, e.g. 401 with
                                // message "Session ended" gives "Session ended Please login
                                // again". Other codes, or a body that fails to parse, leave
                                // "Unknown error".
                                String result = new String(response.data);
                                try {
                                    JSONObject responseJson = new JSONObject(result);
                                    Log.e("Test", "networkResponse  : " + responseJson);
                                    String status = responseJson.getString("status");
                                    String message = responseJson.getString("message");
                                    Log.e("Error Status", status);
                                    Log.e("Error Message", message);

                                    if (response.statusCode == 404) {
                                        errorMsg = "Resource not found";
                                    } else if (response.statusCode == 401) {
                                        errorMsg = message + " Please login again";
                                    } else if (response.statusCode == 400) {
                                        errorMsg = message + " Check your inputs";
                                    } else if (response.statusCode == 500) {
                                        errorMsg = message + " Something is getting wrong";
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The built message is only logged; nothing is shown to the user.
                            Log.i("Error", errorMsg);
                            error.printStackTrace();
                        }
                    }, new VolleyMultipartRequest.MultipartProgressListener() {
                @Override
                public void transferred(long transfered, int progress) {
                    Log.e("TAG", "test :=> ");
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Sent as a plain form field alongside the image part.
                    params.put("TestStudentID", strTestStudentID);
                    return params;
                }

                // Reads a compressed copy of targetPath but names the part after the original
                // file. On IOException the map stays empty and the request goes out without an
                // image part.
                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();
                    // compressed image file read as bytes
                    try {
                        params.put("UploadedImage", new DataPart(file.getName(), IOUtil.readFile(ImagePath.compressImage(DrawDoodleActivity.this, targetPath))));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };
            // Volley's DefaultRetryPolicy with a 50 s initial timeout, up to 5 retries and a
            // backoff multiplier of 1.0, which doubles the timeout on each retry (50, 100, 200 s
            // and so on).
            volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(DrawDoodleActivity.this);
            requestQueue.add(volleyMultipartRequest);
        }
    }

    /**
     * Posts the uploaded file's name, TestStudentID and the user ID to the
     * TEST_IMAGEFILE_INSERT_NEW endpoint, blocking until MitsUtils returns the reply. The
     * SectionID field is always "0".
     */
    private void fileUploadtoTest(String FileName, String SectionID) {
        try {
            String file_upload_insert = sessionManager.getLink() + TcAPI.TEST_IMAGEFILE_INSERT_NEW;
            String TokenID = "YOUR_TOKEN_ID";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("TokenId", TokenID);
            params.put("TestStudentID", strTestStudentID);
            params.put("UserID", sessionManager.getPkUserID());
            params.put("AttachmentName", FileName);
            params.put("SectionID", "0");
            // Getting JSON Object
            String json_string = MitsUtils.readJSONServiceUsingPOST(file_upload_insert, params);

            // The reply is parsed only as a check that it is JSON. A parse failure throws and
            // skips finish(), so the activity stays open; otherwise the activity closes once the
            // record call returns.
            JSONObject jsonObject = new JSONObject(json_string);
            Log.e("Test", "File Uploaded Name on Test  : " + json_string);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
