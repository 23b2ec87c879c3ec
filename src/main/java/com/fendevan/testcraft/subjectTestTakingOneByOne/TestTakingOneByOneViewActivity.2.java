package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TestTakingFullViewActivity;
import com.fendevan.testcraft.adapters.ImageAdapter;
import com.fendevan.testcraft.adapters.TestInfoAdapter;
import com.fendevan.testcraft.adapters.TestTakingOnebyOneSectionSelectedImageAdapter;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.subjectTestTakingSectionView.TestTakingOneLoadSectionViewActivity;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.Orientation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Test-taking screen that shows one question at a time. It runs the countdown and lets the student
 * attach photos, grouped by the currently selected section. When time runs out, it uploads those
 * photos or submits the test.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {

    private static final int PICKER_REQUEST_CODE = 233;
    private static final int DOC_PICKER_REQUEST_CODE = 234;
    private int MAX_ATTACHMENT_COUNT = 10;
    /**
     * Static, so the selection is shared by every instance of this screen and outlives any single
     * one of them.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> docPaths = new ArrayList<>();

    @BindView(R.id.navtxtTimer)
    TextView navtxtTimer;
    @BindView(R.id.txtTimer)
    TextView txtTimer;
    public static RecyclerView rcvFileItem;

    public String strName, strTeacherName, strDate, strTime, strSubject, strTestName;
    private String strTestTime = "", strIsOnline, strTestStatus;
    private static String strTestID, strFrom;
    static Activity activity;

    private String isMCQ = "0";
    private String strSelectedSectionName = "";
    private String strSelectedSectionId = "";

    public ArrayList<String> remianuploadphotoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPathsSecID = new ArrayList<>();
    public ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList = new ArrayList<>();


    //this function is used to add attached image to the view
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICKER_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker is seeded with the current photoPaths, so its result replaces the
                    // list instead of being appended to it.
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
                break;
            case DOC_PICKER_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    docPaths = new ArrayList<>();
                    docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                }
                break;
        }
        // Runs for every request code, even when the picker was cancelled, so the view is rebuilt
        // from whatever photoPaths and docPaths already hold.
        addThemToView(photoPaths, docPaths, rcvFileItem);
    }

    /*this adds the photos and documents to the recycler views and
     * groups the selected photos by the selected section*/
    @SuppressWarnings("StatementWithEmptyBody")
    private void addThemToView(ArrayList<String> imagePaths, ArrayList<String> docPaths,RecyclerView file_item) {

        ArrayList<String> filePaths = new ArrayList<>();
        if (imagePaths != null) {
            filePaths.addAll(imagePaths);
        }

        if (docPaths != null) {
            filePaths.addAll(docPaths);
        }

        final RecyclerView rv = findViewById(R.id.recyclerview);
        if (rv != null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            rv.setLayoutManager(staggeredGridLayoutManager);

            ImageAdapter imageAdapter = new ImageAdapter(this, filePaths);
            imageAdapter.notifyDataSetChanged();
            rv.setAdapter(imageAdapter);
            rv.setItemAnimator(new DefaultItemAnimator());
        }

        // The badge counts photos only. Documents are shown in the grid but not counted here.
        if (photoPaths.size()>0){
            findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
            TextView followingProductCount = findViewById(R.id.txtBadgeAttch);
            String badgeText = String.valueOf(photoPaths.size());
            followingProductCount.setText(badgeText);

            // Collects the photos that are not yet assigned to any section. For example, if
            // sections hold [a, b] and photoPaths is [a, b, c], only [c] remains.
            remianuploadphotoPaths = new ArrayList<>();
            ArrayList<String> listToImageCompair = new ArrayList<>();
            if (sectionWiseImageUploadModelList.size()>0){
                for (int i=0; i<sectionWiseImageUploadModelList.size(); i++){
                    listToImageCompair.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                }

                for (int i=0; i<photoPaths.size(); i++){
                    if (listToImageCompair.contains(photoPaths.get(i))){
                        //do nothing
                    }else {
                        remianuploadphotoPaths.add(photoPaths.get(i));
                    }
                }
            }else {
                // This is photoPaths itself, not a copy. The first section created from it shares
                // one list object with photoPaths.
                remianuploadphotoPaths = photoPaths;
            }

            if (sectionWiseImageUploadModelList.size() > 0){
                int pos = 0;
                boolean isSectionPresent = false;
                // If more than one entry has the selected id, the last match wins.
                for (int i=0; i<sectionWiseImageUploadModelList.size(); i++){
                    if (sectionWiseImageUploadModelList.get(i).getSecID().equalsIgnoreCase(strSelectedSectionId)){
                       isSectionPresent = true;
                       pos = i;
                    }
                }

                if (isSectionPresent){
                    // New photos come first and the section's earlier images follow. For example,
                    // remaining [c] plus existing [a, b] gives [c, a, b].
                    remianuploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(pos).getImages());
                    sectionWiseImageUploadModelList.get(pos).setImages(remianuploadphotoPaths);
                }else {
                    //no images yet for the selected section
                    SectionWiseImageUploadModel sectionWiseImageUploadModel = new SectionWiseImageUploadModel();
                    sectionWiseImageUploadModel.setSecID(strSelectedSectionId);
                    sectionWiseImageUploadModel.setSecName(strSelectedSectionName);
                    sectionWiseImageUploadModel.setImages(remianuploadphotoPaths);
                    sectionWiseImageUploadModelList.add(sectionWiseImageUploadModel);
                }
                TestTakingOnebyOneSectionSelectedImageAdapter sectionSelectedImageAdapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity,sectionWiseImageUploadModelList);
                file_item.setAdapter(sectionSelectedImageAdapter);
            }else {
                SectionWiseImageUploadModel sectionWiseImageUploadModel = new SectionWiseImageUploadModel();
                sectionWiseImageUploadModel.setSecID(strSelectedSectionId);
                sectionWiseImageUploadModel.setSecName(strSelectedSectionName);
                sectionWiseImageUploadModel.setImages(remianuploadphotoPaths);
                sectionWiseImageUploadModelList.add(sectionWiseImageUploadModel);
                TestTakingOnebyOneSectionSelectedImageAdapter sectionSelectedImageAdapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity,sectionWiseImageUploadModelList);
                file_item.setAdapter(sectionSelectedImageAdapter);
            }
        }
    }

    //pick the photos form device
    @SuppressWarnings("UnnecessaryLocalVariable")
    public void onPickPhoto(RecyclerView fileItem) {
        // Documents use up part of the limit. For example, with 3 documents the picker allows up
        // to 7 photos.
        int selectionCount = MAX_ATTACHMENT_COUNT - docPaths.size();
        // The request is blocked only when photos and documents together equal the limit exactly.
        if (photoPaths.size() + docPaths.size() == MAX_ATTACHMENT_COUNT) {
            Toast.makeText(this, "Cannot select more than " + MAX_ATTACHMENT_COUNT + " items", Toast.LENGTH_SHORT).show();
            return;
        }
        FilePickerBuilder.getInstance().setMaxCount(selectionCount)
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

    private long mLastClickTime = 0L;
    @OnClick(R.id.navbtnSubmit)
    public void onnavsubmit() {
        //preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        getAnswerCount();
    }

    //this is used to set test timer ... taking time in minutes
    public void setDurationCounterWithOutTimer(int timeInMinute) {
        Log.e(">>>", "setDurationCounter: "+timeInMinute);
        // Despite the name, this holds milliseconds. For example, 90 minutes gives 5,400,000.
        long secondsToRun = TimeUnit.MINUTES.toMillis(timeInMinute);
        final CountDownTimer cdt = new CountDownTimer(secondsToRun, 1000) {  // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, minutes within the hour, and seconds
                // within the minute. For example, 3,725,000 ms shows as 01:02:05.
                String text = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                txtTimer.setText(text);
                navtxtTimer.setText(text);
            }

            public void onFinish() {
                txtTimer.setText("Time out!");
                navtxtTimer.setText("Time out!");
                // With photos attached, the test is handed over through the upload path; without
                // photos, it is submitted directly.
                if (photoPaths.size()>0){
                    uploadphotoPaths = new ArrayList<>();
                    uploadphotoPathsSecID = new ArrayList<>();
                    // Builds two parallel lists with one section id per image, so index i of each
                    // list refers to the same photo. For example, A [p1, p2] and B [p3] give [p1,
                    // p2, p3] and [A, A, B].
                    for (int i=0; i<sectionWiseImageUploadModelList.size(); i++){
                        uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                        for (int j=0; j<sectionWiseImageUploadModelList.get(i).getImages().size(); j++){
                            uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                        }
                    }
                    uploadFileMaharshi();
                }else {
                    submitTest();
                }
            }
        };
        cdt.start();
    }

    //this is used to set test timer ... taking time in minutes, minus the minutes already elapsed
    public void setDurationCounter(int timeInMinute) {
        try {
            // "hh" with "a" is the 12-hour clock with an AM/PM marker. Formatting and then parsing
            // back drops the milliseconds of the current time.
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            String currentTime = df.format(new Date());

            Date dateA = df.parse(currentTime);
            // Any exception in this block, including from the TestInfoAdapter.date read or the
            // parse, is caught below, and then no timer is started.
            Date dateB = TestInfoAdapter.date;

            long diff = dateA.getTime() - dateB.getTime();

            // Only whole minutes are used, taken modulo 60. For example, 20 min 40 s elapsed gives
            // 20, and 75 minutes elapsed gives 15.
            long min = (diff / (60 * 1000)) % 60;
            // For example, a 60-minute test with 20 minutes counted as elapsed runs a 40-minute
            // timer.
            min = timeInMinute-min;
            long secondsToRun = TimeUnit.MINUTES.toMillis(min);
            final CountDownTimer cdt = new CountDownTimer(secondsToRun, 1000) {  // adjust the milli seconds here

                public void onTick(long millisUntilFinished) {
                    String text = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                    txtTimer.setText(text);
                    navtxtTimer.setText(text);
                }

                // Same end-of-time handling as the untimed-start variant above.
                public void onFinish() {
                    txtTimer.setText("Time out!");
                    navtxtTimer.setText("Time out!");
                    if (photoPaths.size()>0){
                        uploadphotoPaths = new ArrayList<>();
                        uploadphotoPathsSecID = new ArrayList<>();
                        for (int i=0; i<sectionWiseImageUploadModelList.size(); i++){
                            uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                            for (int j=0; j<sectionWiseImageUploadModelList.get(i).getImages().size(); j++){
                                uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                            }
                        }
                        uploadFileMaharshi();
                    }else {
                        submitTest();
                    }
                }
            };
            cdt.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //this function is used to show test info to view with goto... function
    public void showTestInfoDialog() {
        // Inflated with the application context rather than this activity.
        View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_test_info_view, null);
        TextView txtName = view.findViewById(R.id.txtName);
        TextView txtSubject = view.findViewById(R.id.txtSubject);
        TextView txtTeacher = view.findViewById(R.id.txtTeacher);
        TextView txtDate = view.findViewById(R.id.txtStartDate);
        TextView txtTime = view.findViewById(R.id.txtstarttime);
        TextView txtTitle = view.findViewById(R.id.txtTestTitle);
        TextView tvGotoDefaultView = view.findViewById(R.id.tvGotoDefaultView);
        TextView tvGotoLiteView = view.findViewById(R.id.tvGotoLiteView);
        // The default-view link is always shown. The lite-view link is shown only for MCQ tests,
        // where isMCQ is "1".
        tvGotoDefaultView.setVisibility(View.VISIBLE);
        tvGotoLiteView.setVisibility(View.GONE);
        if (isMCQ.equals("1")){
            tvGotoLiteView.setVisibility(View.VISIBLE);
        }

        txtTitle.setText(strTestName);
        txtName.setText(strName);
        txtSubject.setText(strSubject);
        txtTeacher.setText(strTeacherName);
        txtDate.setText(strDate);
        txtTime.setText(strTime);

        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {

                        // Both links carry the same test extras and then finish this screen. Only
                        // the isMCQ and goTo flags differ between them.
                        tvGotoLiteView.setOnClickListener(v12 -> {
                            Intent intent = new Intent(activity, TestTakingFullViewActivity.class);
                            intent.putExtra("From", strFrom);
                            intent.putExtra("testID", strTestID);
                            intent.putExtra("isOnline", strIsOnline);
                            intent.putExtra("testStatusID", strTestStatus);
                            intent.putExtra("TestTime", strTestTime);
                            intent.putExtra("isMCQ", "1");
                            intent.putExtra("goTo", "0");
                            startActivity(intent);
                            finish();
                        });
                        // Switching to the default view first asks for confirmation. Cancel only
                        // closes the warning and leaves the test screen open.
                        tvGotoDefaultView.setOnClickListener(v1 -> {
                            final Dialog warningDialog = new Dialog(TestTakingOneByOneViewActivity.this, R.style.MyDialogTheme);
                            warningDialog.setContentView(R.layout.warning_dialog);
                            warningDialog.setCancelable(true);
                            TextView tvOk = warningDialog.findViewById(R.id.tvOk);
                            TextView tvCancel = warningDialog.findViewById(R.id.tvCancel);

                            tvOk.setOnClickListener(v13 -> {
                                Intent intent = new Intent(activity, TestTakingOneLoadSectionViewActivity.class);
                                intent.putExtra("From", strFrom);
                                intent.putExtra("testID", strTestID);
                                intent.putExtra("isOnline", strIsOnline);
                                intent.putExtra("testStatusID", strTestStatus);
                                intent.putExtra("TestTime", strTestTime);
                                intent.putExtra("isMCQ", "0");
                                intent.putExtra("goTo", "1");
                                startActivity(intent);
                                finish();
                            });

                            tvCancel.setOnClickListener(v14 -> warningDialog.dismiss());

                            warningDialog.show();
                        });
                    }
                })
                .create();

        tvGotoDefaultView.performClick();
        dialog.show();
    }

    /*this is used to get the "hh:mm:ss" time parsed in sec*/
    private String getSecondsFromCurrentTime(String time){
        // Despite the name, this holds seconds, not milliseconds.
        String remandingTimeInMilli = "";
        {
            Log.e("FROM TEXTVIEW >>> ", "getSecondsFromCurrentTime: "+time);
            try {

                // Expects "hh:mm:ss". For example, "01:02:05" gives 3600 + 120 + 5 = 3725.
                String[] parts = time.split(":");

                int sec = Integer.parseInt(parts[0]) * 3600;  // ... hours to secs
                int min = Integer.parseInt(parts[1]) * 60;  // ... minutes to secs

                int secParts = Integer.parseInt(parts[2]);  // ... seconds

                int remandingTime = sec+min+secParts;

                remandingTimeInMilli = String.valueOf(remandingTime);


            }catch (Exception e){
                // If there are fewer than three parts or a part is not numeric, the result stays
                // the empty string.
                e.printStackTrace();
            }
        }
        return remandingTimeInMilli;
    }
}
