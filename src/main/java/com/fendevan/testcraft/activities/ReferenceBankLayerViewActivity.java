/*
 * Shows one HTML description in a zoomable WebView under a custom toolbar, using the title,
 * description and base link passed as intent extras. With no extras it shows a toast and finishes.
 * The dashboard icon opens a dashboard chosen by the session's user type and ignores taps less
 * than one second apart, using the timestamp field. The other toolbar icon acts as back.
 */
package com.fendevan.testcraft.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.utils.SessionManager;

public class ReferenceBankLayerViewActivity extends AppCompatActivity {

    /**
     * Uptime of the last accepted tap on the dashboard icon; the starting value of zero lets the
     * first tap through.
     */
    private long mLastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_bank_layer_view);

        WebView webViewRefLayerDes = (WebView) findViewById(R.id.webViewRefLayerDes);
        // Built-in zoom lets the user pinch-zoom the description.
        webViewRefLayerDes.getSettings().setBuiltInZoomControls(true);


        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            // The toolbar is set up only in this branch; without extras the activity finishes
            // instead.
            setupToolBar(extras.getString("title"));
            String des=extras.getString("Des");
            if (des != null) {
                // Removing this fixed host prefix turns absolute references in the HTML into
                // relative ones, which the WebView then resolves against the "sLink" base URL.
                des=des.replace("http://192.168.0.101:81/","");
            }
            webViewRefLayerDes.loadDataWithBaseURL(extras.getString("sLink"), des, "text/html", "utf-8", null);
        }
        else
        {
            // Missing extras end the screen at once.
            Toast.makeText(getApplicationContext(),"Something went Wrong",Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void setupToolBar(String title)
    {

        View imgGoHome = findViewById(R.id.imgGoHome);
        imgGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                // Updated only on accepted taps. Taps at 5000 and 5600 ms keep the value at 5000,
                // so a tap at 6100 ms passes (1100 ≥ 1000). elapsedRealtime is used because
                // wall-clock changes do not affect it.
                mLastClickTime = SystemClock.elapsedRealtime();

                SessionManager sessionManager = new SessionManager(ReferenceBankLayerViewActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity.
                // Any other value leaves this screen open with nothing started, though the
                // timestamp has already been updated.
                if (sessionManager.getUserType().equalsIgnoreCase("5")){
                    Intent intent = new Intent(ReferenceBankLayerViewActivity.this, DashboardActivity.class);
                    // CLEAR_TOP clears any activities above an existing dashboard in the task, and
                    // finish then removes this screen too.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else if (sessionManager.getUserType().equalsIgnoreCase("3")){
                    Intent intent = new Intent(ReferenceBankLayerViewActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }



            }
        });

        View imgHome = findViewById(R.id.imgHome);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the home icon acts as back and returns to the previous screen.
                onBackPressed();
            }
        });

        View imgTitle = findViewById(R.id.imgToolbarTitle);
        imgTitle.setVisibility(View.VISIBLE);
        // The title image ends up hidden, leaving the text title as the only heading.
        findViewById(R.id.imgToolbarTitle).setVisibility(View.GONE);

        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        // A null "title" extra leaves the text empty.
        txtToolbarTitle.setText(title);

        View imgNotification = findViewById(R.id.imgNotification);
        imgNotification.setVisibility(View.GONE);




    }
}
