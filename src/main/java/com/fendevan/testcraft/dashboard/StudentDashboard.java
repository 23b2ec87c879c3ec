/*
 * Student home screen that hosts a navigation drawer and turns drawer selections into screen
 * launches. onCreate wires the toolbar, the drawer toggle and the NavigationView listener, and
 * each tap reaches onNavigationItemSelected, which passes the menu id to displaySelectedScreen.
 * Most entries start their activity straight away with a transition animation. The nav_menu5 entry
 * first sends a Volley POST asking the server whether module "2" is enabled, and the chat screen
 * opens only on a positive answer. The session manager built in onCreate supplies the base URL for
 * that request.
 */
package com.fendevan.testcraft.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.ChatMessageActivity;
import com.fendevan.testcraft.activities.ForumActivity;
import com.fendevan.testcraft.activities.NoticeBoardActivity;
import com.fendevan.testcraft.activities.OrganizerActivity;
import com.fendevan.testcraft.activities.ReferenceBankActivity;
import com.fendevan.testcraft.activities.TimeTableActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardSubjectActivity;
import com.fendevan.testcraft.customtest.CustomTestListActivity;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentDashboard extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to this activity in onCreate and used as the Context for intents, dialogs and the
     * session manager; it is null until onCreate runs.
     */
    private Activity activity;
    /**
     * Built in onCreate; checkForAccessMessage reads the server base link from it.
     */
    private SessionManager sessionManager;
    /**
     * Serves as the log prefix and as the Volley request tag, so requests from this screen share
     * one tag in the queue.
     */
    public static final String TAG = StudentDashboard.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dashboard_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // activity must be assigned before the SessionManager is built, because that constructor
        // receives it.
        activity = this;
        sessionManager = new SessionManager(activity);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation icon; the two string resources describe the
        // open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and uses up the press; only when the drawer is closed
        // does it fall through to the default behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Maps a drawer item id to a destination; any id without a case launches nothing but still
     * closes the drawer below.
     */
    private void displaySelectedScreen(int id) {

        switch (id) {
            case R.id.nav_menu1:
                Intent intent1 = new Intent(activity, DashboardSubjectActivity.class);
                activity.startActivity(intent1);
                CoronationAppUtils.startActivityAnimation(activity);
                break;
            case R.id.nav_menu2:
                Intent intent2 = new Intent(activity, NoticeBoardActivity.class);
                activity.startActivity(intent2);
                CoronationAppUtils.startActivityAnimation(activity);
                break;
            case R.id.nav_menu3:
                Intent intent3 = new Intent(activity, OrganizerActivity.class);
                activity.startActivity(intent3);
                CoronationAppUtils.startActivityAnimation(activity);
                break;
            case R.id.nav_menu4:
                Intent intent4 = new Intent(activity, TimeTableActivity.class);
                activity.startActivity(intent4);
                CoronationAppUtils.startActivityAnimation(activity);
                break;
            case R.id.nav_menu5:
                // This entry is gated: it asks the server whether module "2" may be used, and the
                // chat screen opens later from the response callback, not here.
                checkForAccessMessage("2");
                break;

            case R.id.nav_menu6:
                Intent intent6 = new Intent(activity, ForumActivity.class);
                activity.startActivity(intent6);
                CoronationAppUtils.startActivityAnimation(activity);
                break;

            case R.id.nav_menu7:
                Intent intent7 = new Intent(activity, ReferenceBankActivity.class);
                activity.startActivity(intent7);
                CoronationAppUtils.startActivityAnimation(activity);
                break;

            case R.id.nav_menu9:
                Intent intent9 = new Intent(activity, CustomTestListActivity.class);
                activity.startActivity(intent9);
                CoronationAppUtils.startActivityAnimation(activity);
                break;
        }

        // Runs for every id, including the gated one, so the drawer closes while the access check
        // is still in flight.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        displaySelectedScreen(menuId);

        // Returning true marks the tapped item as handled and selected.
        return true;
    }

    /**
     * Checks access to the module with the given id and opens the chat screen if allowed. It
     * returns at once, sending nothing, when AppUtils reports no network.
     */
    private void checkForAccessMessage(final String id) {
        if (!AppUtils.isNetworkAvailable(this, true))
            return;

        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        // Non-cancelable so the user waits for the answer; both the success and the error listener
        // dismiss it.
        pd.setCancelable(false);
        pd.show();
        String URL = sessionManager.getLink() + TcAPI.CHECK_MODULE_ACCESS;
        System.out.println(TAG + "->Params : " + URL);
        StringRequest itemsReg = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Dismissed before parsing, so a malformed response still leaves the screen
                // usable.
                pd.dismiss();

                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    // optString gives an empty string when msg is absent, so a missing msg leads
                    // to the alert rather than an exception.
                    String msg = object.optString("msg");

                    // Example: {"status":"1","msg":"1"} opens the chat screen,
                    // {"status":"1","msg":"0"} shows the "Module not Available." alert, and any
                    // other status shows nothing. A response without "status" throws
                    // JSONException, which is only printed.
                    if (status.equalsIgnoreCase("1")) {
                        if (msg.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(activity, ChatMessageActivity.class);
                            startActivity(intent);
                            CoronationAppUtils.startActivityAnimation(activity);
                        } else {
                            new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle("Module not Available.").setCancelable(false)
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors only print the stack trace and close the dialog; the
                // user sees no message.
                error.printStackTrace();
                pd.dismiss();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("ID", id);
                // Token is left out of the log
                System.out.println(TAG + "->Params : ID=" + id);

                return params;
            }
        };
        // Queuing starts the request asynchronously, so this method returns before either listener
        // runs.
        AppController.getInstance().addToRequestQueue(itemsReg, TAG);
    }
}
