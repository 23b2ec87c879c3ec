package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.adapters.TestTakingOnebyOneSectionSelectedImageAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for taking a test one question at a time. Its static fields are shared by every instance
 * of this activity, so a new instance sees the values the last one left there.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {
    static WebView webTestView;
    static ImageView imgPrintedPaper, imgPrintedPaperClose;
    static Activity activity;
    private static SessionManager sessionManager;
    ProgressDialog pdialog;
    Timer timer = new Timer();
    public static RecyclerView rcvFileItem;

    public static AppCompatSpinner spnSectionSelection;

    private ArrayList<String> sectionName = new ArrayList<String>();
    private ArrayList<String> sectionId = new ArrayList<String>();
    private String strSelectedSectionName = "", strSelectedSectionId = "";
    private long mLastClickTime = 0;
    private boolean userIsInteracting;
    public ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList = new ArrayList<>();
    public static ArrayList<String> photoPaths = new ArrayList<String>();

    /**
     * Builds a full-screen dialog with a section spinner and a list of the picked images. It reads
     * sectionName, sectionId, photoPaths and sectionWiseImageUploadModelList as they are when it
     * is called.
     */
    public void ImageDailog() {
        View view = LayoutInflater.from(this).inflate(R.layout.customview_add_image_dialog_new, null);

        rcvFileItem = (RecyclerView) view.findViewById(R.id.rcvFileItem);
        spnSectionSelection = (AppCompatSpinner) view.findViewById(R.id.spnSectionSelection);

        TestTakingOneByOneViewActivity.CityAdapter cityAdapter = new TestTakingOneByOneViewActivity.CityAdapter(activity, R.layout.spinner_row_view, sectionName);
        spnSectionSelection.setAdapter(cityAdapter);
        spnSectionSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignore the initial selection made by the spinner itself
                if (userIsInteracting) {
                    // sectionName and sectionId are parallel lists, so index i must be valid in
                    // both and refer to the same section.
                    strSelectedSectionName = sectionName.get(i);
                    strSelectedSectionId = sectionId.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // The row click handler is attached here only when photos already exist. Otherwise it is
        // attached after the first tap on the file picker.
        if (photoPaths.size() > 0) {

            ItemClickSupport.addTo(rcvFileItem).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {

                    // The remove icon's listener is set only when its row is tapped. It shows the
                    // current size of photoPaths on the activity's attachment badge.
                    v.findViewById(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // This calls the activity's findViewById, not the dialog's, so
                            // txtBadgeAttch must be in the activity layout.
                            findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(photoPaths.size()));
                        }
                    });
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("From", "Upload");
                    // The row position is used as an index into photoPaths, so the list rows must
                    // be in the same order as photoPaths.
                    intent.putExtra("Path", photoPaths.get(position));
                    activity.startActivity(intent);
                }
            });
        }


        final Dialog dialog = new Dialog(this, R.style.FullScreenDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Button filePicker = (Button) dialog.findViewById(R.id.imgAddFile);
        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        Button btnClearAll = (Button) dialog.findViewById(R.id.btnClearAll);

        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        rcvFileItem.setLayoutManager(MyLayoutManager);

        // With an empty list no adapter is set. The list then stays without one until Clear All
        // sets one.
        if (sectionWiseImageUploadModelList.size() > 0) {
            TestTakingOnebyOneSectionSelectedImageAdapter adapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
            rcvFileItem.setAdapter(adapter);
        }

        // setStatusBarColor needs API 21, and the flag must be set for the color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.appBlack));
        }
        filePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // elapsedRealtime is monotonic, so a change to the wall clock cannot break the
                // one-second guard.
                mLastClickTime = SystemClock.elapsedRealtime();

                TestTakingOneByOneViewActivity.this.onPickPhoto(rcvFileItem);

                ItemClickSupport.addTo(rcvFileItem).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {

                        v.findViewById(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(photoPaths.size()));
                            }
                        });
                        Intent intent = new Intent(activity, PhotoViewActivity.class);
                        intent.putExtra("From", "Upload");
                        intent.putExtra("Path", photoPaths.get(position));
                        activity.startActivity(intent);
                    }
                });
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing selected, Clear All does nothing and shows no confirmation.
                if (sectionWiseImageUploadModelList.size() > 0) {
                    new android.app.AlertDialog.Builder(activity)
                            .setTitle("Section Wise Image Upload")
                            .setMessage("Are you sure you want to clear all file selection?")
                            .setIcon(android.R.drawable.ic_dialog_alert)

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    // These lines assign new lists instead of clearing the old
                                    // ones, so anything holding the old references keeps their
                                    // contents. photoPaths is static, so the reset affects every
                                    // instance, and the badge then shows 0.
                                    sectionWiseImageUploadModelList = new ArrayList<>();
                                    photoPaths = new ArrayList<String>();

                                    TestTakingOnebyOneSectionSelectedImageAdapter adapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                                    rcvFileItem.setAdapter(adapter);

                                    findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(photoPaths.size()));

                                }
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.no, null)
                            .show();
                }

            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back first hides the printed-paper web view and brings back its open icon. Only a second
        // press leaves the screen.
        if (webTestView.getVisibility() == View.VISIBLE) {
            webTestView.setVisibility(View.GONE);
            imgPrintedPaperClose.setVisibility(View.GONE);
            imgPrintedPaper.setVisibility(View.VISIBLE);
        } else {
            // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity. Any
            // other type just finishes with no screen started.
            if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                startActivity(new Intent(this, DashboardActivity.class));
            } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                startActivity(new Intent(this, TeacherDashboardActivity.class));
            }
            finish();
            // finish() does not stop this method, so the timers are still saved after the finish
            // request.
            insertTestTimers();
        }
    }

    /**
     * Builds a new row view on every call and ignores convertView. items is the same list object
     * passed in, so changes to that list show up after the adapter is refreshed.
     */
    public class CityAdapter extends ArrayAdapter<String> {
        private ArrayList<String> items;

        public CityAdapter(Activity context, int resource, ArrayList<String> objects) {
            super(context, resource, objects);
            this.items = objects;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinner_row_view, parent,
                    false);

            TextView main_text = (TextView) mySpinner
                    .findViewById(R.id.tvSpinner);
            main_text.setText(items.get(position));

            return mySpinner;
        }
    }

    /**
     * Stretches the bottom sheet content to the full window height in pixels and opens it fully
     * expanded.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog, View contentView) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int windowHeight = getWindowHeight();

        if (lp != null) {
            lp.height = windowHeight;
        }

        contentView.setLayoutParams(lp);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private int getWindowHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    public class myWebClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning true after loadUrl keeps every link inside this WebView instead of handing it
         * to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The progress dialog is not dismissed once the activity is finishing. pdialog must
            // have been created before any page load reaches this point.
            if (!activity.isFinishing()) {
                pdialog.dismiss();
            }
        }
    }

    public void callInsertTestTimers() {

        // A no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a thread that has one, normally the main thread.
        final Handler handler = new Handler();

        // Runs insertTestTimers on the main thread every two seconds
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception is swallowed so a failed save does not crash the main
                        // thread. The timer keeps firing after a failure.
                        try {
                            insertTestTimers();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        };

        // The first run is immediate, then every 2000 ms. Each call adds another task to the same
        // Timer, so calling this twice doubles the rate.
        timer.schedule(doAsynchronousTask, 0, 2000);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // In the shown code this flag is set on the first touch and never reset.
        userIsInteracting = true;
    }

}
