/*
 * Lets a student pick photos for a test, group them by test section, upload them, and see how many
 * are already stored on the server. On start it asks the server for the test student ID from the
 * test ID and user ID. Only after that does it load the section list into the spinner and the
 * count of earlier uploads, because both of those requests send that ID. Each picker result is
 * merged into sectionWiseImageUploadModelList under the section chosen at that moment, and that
 * list drives the on-screen adapter. Pressing close flattens the sections into parallel lists of
 * paths and section IDs, which a background task sends one file at a time, first as a multipart
 * upload and then as a link call, reloading the screen once the last file is linked.
 */
package com.fendevan.testcraft.imageuploadaftersubmit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.mit.mitsutils.MitsUtils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.adapters.ImageAdapter;
import com.fendevan.testcraft.adapters.SelectedImageAdapter;
import com.fendevan.testcraft.adapters.TestTakingOnebyOneSectionSelectedImageAdapter;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ImagePath;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.MultipartUtility;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.Orientation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadActivity extends AppCompatActivity {
   /**
    * Static, so the anonymous listeners, adapters and the background task reach the current screen
    * through it; onCreate points it at each new instance.
    */
   static Activity activity;
    public static final String TAG = ImageUploadActivity.class.getSimpleName();
    /**
     * Also static and rebuilt in onCreate; every request reads the server base link and, where
     * sent, the user ID from it.
     */
    private static SessionManager sessionManager;
    ImageView ivBack;
    /**
     * Static views overwritten by each onCreate; section adapters are always swapped onto
     * rcvFileItem as new objects rather than updated in place.
     */
    static RecyclerView rcvFileItem;
    static AppCompatSpinner spnSectionSelection;
    /**
     * Parallel to sectionId: index 0 is the placeholder added with the section data, so a spinner
     * position maps to the same index in both lists.
     */
    private ArrayList<String> sectionName = new ArrayList<>();
    private ArrayList<String> sectionId = new ArrayList<>();
    /**
     * Current section choice used when a picker result is merged; these keep the placeholder
     * values until the user has touched the screen and then picks a spinner row.
     */
    private String strSelectedSectionName = "Select Section", strSelectedSectionId = "0";

    /**
     * Full photo selection from the latest picker result; it is handed back to the picker as
     * preselected, so each result holds both old and new picks.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * One limit shared by documents and photos; the picker is offered whatever the documents leave
     * over.
     */
    private int MAX_ATTACHMENT_COUNT = 10;
    private ProgressDialog progressDialog;
    /**
     * Photos from the latest pick that are not yet in any section, rebuilt in addThemToView.
     */
    public ArrayList<String> remianuploadphotoPaths = new ArrayList<>();

    /**
     * One entry per section ID with the photo paths assigned to it; the source for both the
     * on-screen list and the upload queue.
     */
    public ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList = new ArrayList<>();
    /**
     * Together with uploadphotoPathsSecID this forms the upload queue: entry i of each list is one
     * file and its section, and both entries are removed together once the file is linked.
     */
    public ArrayList<String> uploadphotoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPathsSecID = new ArrayList<>();
    /**
     * Becomes "1" only when a file uploaded while it was the only one in the queue is also linked,
     * which makes the upload task restart the screen.
     */
    private String strUpload = "0";
    /**
     * Outcome of the latest link call, read in uploadFile right after fileUploadtoTest returns.
     */
    private boolean bLinkedToTest = false;
    TextView txtBadgeAttch;

    String strTestID = "";
    String strTestStudentID = "";
    /**
     * Turned on by the first touch; it keeps selection events that fire before any touch, such as
     * when the spinner adapter is set, from changing the chosen section.
     */
    private boolean userIsInteracting;
    /**
     * File names already stored on the server for this test student, shown in the bottom dialog
     * and counted on the badge.
     */
    ArrayList<String> listImagePath = new ArrayList<>();

        @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);

        // Must exist before any request, since each one builds its URL from the session link.
        sessionManager = new SessionManager(this);

        rcvFileItem = findViewById(R.id.rcvFileItem);
        spnSectionSelection = findViewById(R.id.spnSectionSelection);
        txtBadgeAttch = findViewById(R.id.txtBadgeAttch);
        ivBack = findViewById(R.id.ivBack);

        FrameLayout  flImageUpload = findViewById(R.id.flImageUpload);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvFileItem.setLayoutManager(verticalLayoutManager);

        // Cleared on every creation; photoPaths is static and would otherwise carry picks over
        // from an earlier instance, such as the one finished after a full upload.
        uploadphotoPaths.clear();
        uploadphotoPathsSecID.clear();
        sectionName.clear();
        sectionId.clear();
        docPaths.clear();
        photoPaths.clear();
        remianuploadphotoPaths.clear();
        sectionWiseImageUploadModelList.clear();
        // The caller must supply this extra; every later request sends it or the student ID
        // derived from it.
        strTestID = getIntent().getStringExtra("testID");
         activity = this;

        // Starts the request chain; sections and earlier uploads load only once the test student
        // ID arrives.
        getTestStudentIDNetworkData();
        // Tapping the frame opens the list of images already stored on the server.
        flImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousImageDailog();

            }
        });

        if (photoPaths.size() > 0) {
            // A tap opens the photo full screen, using the position as an index into photoPaths.
            ItemClickSupport.addTo(rcvFileItem).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, final View view, final int position, long id) {
                    view.findViewById(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("From", "Upload");
                    intent.putExtra("Path", photoPaths.get(position));
                    activity.startActivity(intent);
                }
            });
        }
        Button btnAddFile = findViewById(R.id.imgAddFile);
        Button btnClose = findViewById(R.id.btnClose);
        Button btnClearAll = findViewById(R.id.btnClearAll);
        btnAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker answers through onActivityResult, so the section list is rebuilt
                // there, not here.
                onPickPhoto(rcvFileItem);
                // The click listener is attached again on every press, and position indexes into
                // sectionWiseImageUploadModelList.
                ItemClickSupport.addTo(rcvFileItem).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, final View view, final int position, long id) {
                        // Only the first image of a tapped section row is opened; a section with
                        // no images is ignored.
                        List<String> sectionImages = sectionWiseImageUploadModelList.get(position).getImages();
                        if (sectionImages.isEmpty()) {
                            return;
                        }
                        view.findViewById(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        Intent intent = new Intent(activity, PhotoViewActivity.class);
                        intent.putExtra("From", "Upload");
                        intent.putExtra("Path", sectionImages.get(0));
                        activity.startActivity(intent);
                    }
                });
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fresh queue lists built from the sections. Example: sections A=[p1,p2] and
                // B=[p3] give paths [p1,p2,p3] and section IDs [A,A,B], so index i pairs a file
                // with its section.
                uploadphotoPaths = new ArrayList<String>();
                uploadphotoPathsSecID = new ArrayList<String>();

                for (int j = 0; j < sectionWiseImageUploadModelList.size(); j++) {
                    uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(j).getImages());
                    for (int i = 0; i < sectionWiseImageUploadModelList.get(j).getImages().size(); i++) {
                        uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(j).getSecID());
                    }
                }
                // Starts the background upload of the queue just built; with an empty queue it
                // only shows and then hides the progress dialog.
                uploadFileMaharshi();
            }
        });

        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation only when there is something to clear.
                if (sectionWiseImageUploadModelList.size() > 0) {
                    new AlertDialog.Builder(ImageUploadActivity.this)
                            .setTitle("Section Wise Image Upload")
                            .setMessage("Are you sure you want to clear all file selection?")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Both lists are replaced, so the next picker opens with
                                    // nothing preselected and the view shows no sections.
                                    sectionWiseImageUploadModelList = new ArrayList<>();
                                    photoPaths = new ArrayList<>();
                                    ImageUploadSectionSelectedImageAdapter imageUploadSectionSelectedImageAdapter = new ImageUploadSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                                    rcvFileItem.setAdapter(imageUploadSectionSelectedImageAdapter);
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();
                }
            }
        });
    }

    /**
     * Posts the test ID and user ID and takes the whole response body as the test student ID,
     * without parsing it. Only on success does it start the section and earlier-image requests,
     * which both send that ID; with no network or on an error, nothing more loads.
     */
    private void getTestStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(this, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;
        Log.e("Test Student URL", url);

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            strTestStudentID = response;
                            Log.e("Test", "Data : " + strTestStudentID);
                            getTestDetailNetworkData();
                            getImageAnswerTest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it sends the request, so the fields carry the values
                // held at that moment.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 234: // document picker
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Document results replace the list; they add to the total counted against the
                    // attachment limit.
                    docPaths = new ArrayList<String>();
                    docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                }
                break;
            case 233: // photo picker
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Replaces rather than appends, since the picker was given the current
                    // selection and returns it whole.
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

                }
                break;
        }
        // Runs for every result, including a cancelled pick, so the view is rebuilt from the lists
        // as they stand.
        addThemToView(photoPaths, docPaths, rcvFileItem);
    }

    /**
     * Shows the combined photos and documents in an optional grid, then merges the photo selection
     * into the section list. Example: sections A=[p1,p2], the picker returns [p1,p3], and section
     * B is selected. A keeps only [p1], p3 is the one new photo, and B=[p3] is added. If A were
     * selected instead, A would become [p3,p1], with new photos placed first.
     */
    private void addThemToView(ArrayList<String> imagePaths, ArrayList<String> docPaths, final RecyclerView view) {
        ArrayList<String> filePaths = new ArrayList<>();

        if (imagePaths != null)
            filePaths.addAll(imagePaths);

        if (docPaths != null)
            filePaths.addAll(docPaths);

        // Looked up by ID and used only when the current layout contains it.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        if (recyclerView != null) {
            // There are 3 columns.
            final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            ImageAdapter imageAdapter = new ImageAdapter(this, filePaths);
            imageAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(imageAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } // end of if
        // An empty photo selection skips the merge, so the sections keep the photos they already
        // had.
        if (photoPaths.size() > 0) {
            remianuploadphotoPaths = new ArrayList<>();

            // Every photo still placed in some section after pruning; anything in photoPaths
            // outside this list is new.
            ArrayList<String> AllimagePath = new ArrayList<String>();
            if (sectionWiseImageUploadModelList.size() > 0) {
                for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                    sectionWiseImageUploadModelList.get(i).getImages().retainAll(photoPaths); // photos deselected in the picker leave their section
                    AllimagePath.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                }
                sectionWiseImageUploadModelList.removeIf(m -> m.getImages().isEmpty()); // a section left without photos goes too
                for (int j = 0; j < photoPaths.size(); j++) {
                    if (!AllimagePath.contains(photoPaths.get(j))) {
                        remianuploadphotoPaths.add(photoPaths.get(j));
                    }
                }
            } else {
                // With no sections yet, the whole selection counts as new.
                remianuploadphotoPaths = photoPaths;
            }

            if (sectionWiseImageUploadModelList.size() > 0) {
                boolean sectionFound = false;
                int sectionIndex = 0;
                // Keeps the last matching index; entries are created only for a section ID not
                // already present, so at most one matches.
                for (int a = 0; a < sectionWiseImageUploadModelList.size(); a++) {

                    if (sectionWiseImageUploadModelList.get(a).getSecID().equalsIgnoreCase(strSelectedSectionId)) {
                        sectionIndex = a;
                        sectionFound = true;
                    }
                }
                if (sectionFound) {
                    // New photos go before the section's existing ones, and the combined list
                    // becomes the section's images.
                    remianuploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(sectionIndex).getImages());
                    sectionWiseImageUploadModelList.get(sectionIndex).setImages(remianuploadphotoPaths);

                } else {
                    SectionWiseImageUploadModel sectionWiseImageUploadModel = new SectionWiseImageUploadModel();
                    sectionWiseImageUploadModel.setSecID(strSelectedSectionId);
                    sectionWiseImageUploadModel.setSecName(strSelectedSectionName);
                    sectionWiseImageUploadModel.setImages(remianuploadphotoPaths);
                    sectionWiseImageUploadModelList.add(sectionWiseImageUploadModel);
                }

                // A new adapter is built on each merge rather than notifying the old one.
                TestTakingOnebyOneSectionSelectedImageAdapter sectionImageAdapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                view.setAdapter(sectionImageAdapter);

            } else {
                // The first entry takes whichever section is currently selected. That is the
                // placeholder ("0") until the user picks one.
                SectionWiseImageUploadModel sectionWiseImageUploadModel = new SectionWiseImageUploadModel();
                sectionWiseImageUploadModel.setSecID(strSelectedSectionId);
                sectionWiseImageUploadModel.setSecName(strSelectedSectionName);
                sectionWiseImageUploadModel.setImages(remianuploadphotoPaths);

                sectionWiseImageUploadModelList.add(sectionWiseImageUploadModel);
                ImageUploadSectionSelectedImageAdapter imageUploadSectionSelectedImageAdapter = new ImageUploadSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                view.setAdapter(imageUploadSectionSelectedImageAdapter);
            }

        }
    }

    /**
     * Opens the photo picker with the current photos preselected and a cap of ten minus the
     * document count. Example: with no documents and four photos the cap is 10, and the four come
     * back preselected. When documents and photos together equal the limit exactly, a toast is
     * shown instead. The choice comes back through onActivityResult.
     */
    public void onPickPhoto(RecyclerView view) {
        int remaining = MAX_ATTACHMENT_COUNT - docPaths.size();
        if (docPaths.size() + photoPaths.size() == MAX_ATTACHMENT_COUNT) {
            Toast.makeText(this, "Cannot select more than " + MAX_ATTACHMENT_COUNT + " items", Toast.LENGTH_SHORT).show();
        } else {

            FilePickerBuilder.getInstance()
                    .setMaxCount(remaining)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setSelectedFiles(photoPaths)
                    .enableVideoPicker(true)
                    .enableCameraSupport(true)
                    .showGifs(false)
                    .showFolderView(true)
                    .enableSelectAll(true)
                    .enableImagePicker(true)
                    .setCameraPlaceholder(R.drawable.custom_camera)
                    .withOrientation(Orientation.UNSPECIFIED)
                    .pickPhoto(this);
        }
    }


    /**
     * Fetches the test's sections using the test student ID, fills the spinner lists and wires up
     * selection. A non-cancelable progress dialog covers the request. It is dismissed on an error
     * response and after the try block on success, so a parse failure also closes it.
     */
    private void getTestDetailNetworkData() {
        if (!AppUtils.isNetworkAvailable(this, true))
            return;

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_NEW_2;
        Log.e("Test Data", url);

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        Log.e("Test Data Response", response);
                        AppUtils.logD(TAG + "Test Data Response : ", response);
                        try {
                            // Only the QueSectionDetail array is read; if it is missing, the catch
                            // is reached before the placeholder is added and the spinner gets no
                            // adapter.
                            JSONArray dataArr = new JSONObject(response).getJSONArray("QueSectionDetail");

                            // Placeholder entry shown first in the spinner
                            sectionName.add("Select Section");
                            sectionId.add("0");
                            for (int i = 0; i < dataArr.length(); i++) {
                                final JSONObject obj = dataArr.getJSONObject(i);
                                TestSectionModel ts = new TestSectionModel();

                                ts.setSectionID(AppUtils.validJSON(obj, "sectionID"));
                                ts.setName(AppUtils.validJSON(obj, "Name"));
                                ts.setMarks(AppUtils.validJSON(obj, "marks"));
                                ts.setOrType(AppUtils.validJSON(obj, "OrType"));
                                ts.setQuestionToAttempt(AppUtils.validJSON(obj, "QuestionToAttempt"));
                                ts.setTotalQuestion(AppUtils.validJSON(obj, "TotalQuestion"));

                                // Name and ID are added at the same index, so both lists stay
                                // aligned with spinner positions.
                                sectionName.add(AppUtils.validJSON(obj, "Name"));
                                sectionId.add(AppUtils.validJSON(obj, "sectionID"));

                            }
                            // The adapter holds sectionName itself, so the rows show exactly what
                            // was collected above.
                            CityAdapter adapter = new CityAdapter(activity, R.layout.spinner_row_view, sectionName);
                            spnSectionSelection.setAdapter(adapter);
                            spnSectionSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                                    // Before any touch the selection is ignored and the
                                    // placeholder section "0" stays in effect.
                                    if (userIsInteracting) {
                                        strSelectedSectionName = sectionName.get(pos);
                                        strSelectedSectionId = sectionId.get(pos);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });

                            // Shows sections already built from picks that arrived before this
                            // response.
                            if (sectionWiseImageUploadModelList.size() > 0) {
                                ImageUploadSectionSelectedImageAdapter imageUploadSectionSelectedImageAdapter = new ImageUploadSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                                rcvFileItem.setAdapter(imageUploadSectionSelectedImageAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);
                Log.e("Test Params", params.toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    /**
     * Spinner adapter that draws the closed spinner and its dropdown rows with the same row
     * layout, each showing the string at its position.
     */
    public class CityAdapter extends ArrayAdapter<String> {
        private ArrayList<String> items;

        public CityAdapter(Activity context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView.
            LayoutInflater inflater = activity.getLayoutInflater();
            View row = inflater.inflate(R.layout.spinner_row_view, parent, false);

            TextView txtSubject = row.findViewById(R.id.tvSpinner);
            txtSubject.setText(items.get(position));

            return row;
        }
    }

// ---------------------------------------------------------------------------------------------------
// -------------------------------- Start: Upload File On Server -------------------------------------
// ---------------------------------------------------------------------------------------------------

    private void uploadFileMaharshi() {
        // Runs one upload pass over the queue on a background thread, giving each compressed file
        // and its index to uploadFile; bLast is true only while the queue holds exactly one file.
        // Trace with three files that all succeed: i=0 sends p1 and removes it, leaving [p2,p3];
        // i=1 sends p3 and removes it, leaving [p2]; the loop then stops. The post step sees 1 < 3
        // and starts another pass, where p2 is sent as the last file and the screen restarts.
        new AsyncTask<Void, Void, Void>() {
            // Queue size at the start of the pass; the post step compares against it to tell
            // whether the pass made progress.
            int startCount;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                startCount = uploadphotoPaths.size();
                progressDialog = new ProgressDialog(ImageUploadActivity.this);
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
                            if (uploadphotoPaths.size() == 1) {
                                // The index lets uploadFile remove this entry from both queue
                                // lists once it is linked.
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
                    // The new instance clears the static photo list and fetches the stored-image
                    // count again, so the badge includes the files just uploaded.
                    if (strUpload.equalsIgnoreCase("1")) {
                        progressDialog.dismiss();
                        finish();
                        Intent intent = new Intent(ImageUploadActivity.this, ImageUploadActivity.class);
                        intent.putExtra("testID", strTestID);
                        startActivity(intent);
                    } else {
                        // Files still left: upload the remaining ones again
                        progressDialog.dismiss();
                        // Any other state starts another pass over whatever is still in
                        // uploadphotoPaths, as long as the last pass sent at least one file.
                        if (uploadphotoPaths.size() > 0 && uploadphotoPaths.size() < startCount) {
                            uploadFileMaharshi();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * This sends one file as multipart to the upload endpoint, then registers the returned name
     * with the test. strSectionID is passed on as SectionID, and index is the position removed from
     * the queue on success.
     */
    private void uploadFile(File file, String strSectionID, boolean bLast, final int index) {
        try {
            String UPLOAD_URL_TEST = sessionManager.getLink() + "api/FileUpload/UploadFileTestImage";
            // Permits network access on the calling thread; this method is reached from the task's
            // background thread and does blocking I/O.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
            StrictMode.setThreadPolicy(policy);
            MultipartUtility multipart = new MultipartUtility(UPLOAD_URL_TEST, "UTF-8");

            // The student ID is sent with the file so the server can tie the stored file to this
            // attempt.
            multipart.addFormField("TestStudentID", strTestStudentID);

            // A file of length zero, which includes one that does not exist, is sent as an empty
            // form field instead of a file part.
            if (file.length() > 0) {
                multipart.addFilePart("UploadedImage", file);
            } else {
                multipart.addFormField("UploadedImage", "");
            }

            // Blocks until the server replies; each reply line is then parsed on its own as a JSON
            // object with Key and Value.
            List<String> response = multipart.finish(); //response from server.
            Log.v("rht", "SERVER REPLIED:");

            for (String line : response) {
                Log.v("rht", "Line : " + line);
                if (line != null) {
                    try {
                        JSONObject jObj = new JSONObject(line.toString());
                        String result = jObj.getString("Value");
                        boolean key = jObj.getBoolean("Key");
                        if (key) {
                            // The text before the first "|" in Value is passed on as the
                            // attachment name. Example: "a.jpg|x" yields "a.jpg".
                            String[] parts = result.split("\\|");
                            fileUploadtoTest(parts[0], strSectionID);
                            // Removal waits for the link result, so a file that fails to link
                            // stays queued for the next pass.
                            if (bLinkedToTest && uploadphotoPaths.size() > 0) {
                                uploadphotoPaths.remove(index);
                                uploadphotoPathsSecID.remove(index);
                            }
                            // Marks the whole upload done only when this file was the sole queue
                            // entry and it linked.
                            if (bLinkedToTest && bLast == true) {
                                strUpload = "1";
                            }
                        } else {
                            // A rejected upload resets the done flag to "0".
                            strUpload = "0";
                        }
                        Log.e("Test---->", "Result : " + jObj);
                        Log.e("Test---->", "TestStudentID : " + strTestStudentID);

                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the second upload step, which links the stored attachment name to the test student
     * and section. Failures and error replies leave bLinkedToTest false, so the file stays queued.
     */
    private void fileUploadtoTest(String attachmentName, String strSectionID) {
        // Reset first, so a true from the previous file cannot carry over if this call throws.
        bLinkedToTest = false;
        try {
            String urlName = sessionManager.getLink() + TcAPI.TEST_IMAGEFILE_INSERT_NEW;
            HashMap<String, String> hmPostData = new HashMap<>();
            hmPostData.put("TokenId", "YOUR_TOKEN_ID");
            hmPostData.put("TestStudentID", strTestStudentID);
            hmPostData.put("UserID", sessionManager.getPkUserID());
            hmPostData.put("AttachmentName", attachmentName);
            hmPostData.put("SectionID", strSectionID);

            // The reply comes back directly as a string, so the call waits for the server; it is
            // reached only from the upload task's background thread.
            String response = MitsUtils.readJSONServiceUsingPOST(urlName, hmPostData);

            // Only status "1" links the file. A non-JSON reply throws and ends in the catch below.
            bLinkedToTest = new JSONObject(response).getString("status").equals("1");
            Log.e("Test", "File Uploaded Name on Test  : " + response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

// ---------------------------------------------------------------------------------------------------
// ---------------------------------- End : Upload File On Server ------------------------------------
// ---------------------------------------------------------------------------------------------------

    private void getImageAnswerTest() {

        // Loads the file names already stored for this test student and shows their count on the
        // badge. It runs only after the student ID request succeeds, because that ID is sent here.
        // A reply that is not a JSON array leaves the earlier list and badge as they were, since
        // the list is cleared only after parsing succeeds.
        if (!AppUtils.isNetworkAvailable(this, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_IMAGES;

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            listImagePath.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String filename = jsonObject.getString("Filename");
                                listImagePath.add(filename);
                            }
                            // The badge shows the count only, not the names.
                            txtBadgeAttch.setText(String.valueOf(listImagePath.size()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    public void previousImageDailog() {
        // Shows the stored images in a bottom sheet built from the dialog layout, with its add
        // button hidden. With no stored images no adapter is set and the list inside the sheet
        // stays empty.
        View view = LayoutInflater.from(this).inflate(R.layout.customview_add_image_dialog, null);
        ImageView imgAddFile = view.findViewById(R.id.imgAddFile);
        imgAddFile.setVisibility(View.GONE);
        // This list view belongs to the dialog view and is separate from the static rcvFileItem on
        // the screen.
        final RecyclerView rcvFileItem = view.findViewById(R.id.rcvFileItem);

        if (listImagePath.size() > 0) {
            SelectedImageAdapter selectedImageAdapter = new SelectedImageAdapter(activity, listImagePath, "Result");
            selectedImageAdapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(selectedImageAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged(); // notify adapter
        }
        // The sheet is cancelable, so a tap outside or the back key closes it.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        view.findViewById(R.id.imgAddFile).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                }).create();
        dialog.show();
    }

    /**
     * Called by the framework for touch, key and trackball events; once set, the flag stays true
     * for this instance, so later spinner selections take effect.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userIsInteracting = true;
    }
}
