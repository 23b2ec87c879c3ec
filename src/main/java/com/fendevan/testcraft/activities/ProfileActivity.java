/*
 * Shows the signed-in user's profile in two steps. onCreate fills the name, e-mail and photo from
 * the session at once, then getProfile posts the user id. On a fully parsed reply, showProfile
 * writes the details, replaces the name with the server's first and last name, stores the new
 * photo name in the session and reloads the photo. A parse or network error leaves the session
 * values on screen. onStop cancels the pending request by TAG.
 */
package com.fendevan.testcraft.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.Profile;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile: name and e-mail from the session, the rest (photo, personal,
 * contact and guardian details) from GET_USER_PROFILE, whose keys are the Profile model's names
 * and "profilephoto" (the key MainActivity reads).
 */
public class ProfileActivity extends AppCompatActivity {

    public static final String TAG = ProfileActivity.class.getSimpleName();

    /**
     * The application context is used for the network check and for Picasso.
     */
    private Context ctx;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ctx = getApplicationContext();
        sessionManager = new SessionManager(this);

        ((TextView) findViewById(R.id.txtProfileName)).setText(sessionManager.getUserFirstAndLastName());
        ((TextView) findViewById(R.id.txtProfileEmail)).setText(sessionManager.getUserEmail());
        // The first call uses the photo name already stored in the session, so a photo shows
        // before the server replies.
        showPhoto();
        getProfile();
    }

    private void showPhoto() {
        // The URL is the session link, then "upload/", then the stored photo name. The placeholder
        // shows while loading, and fit scales the image to the view.
        Picasso.with(ctx)
                .load(sessionManager.getLink() + "upload/" + sessionManager.getUserPhoto())
                .placeholder(R.drawable.ic_profile).fit()
                .into((ImageView) findViewById(R.id.imgProfilePhoto));
    }

    private void getProfile() {
        // Without a network only the session's name, e-mail and photo stay on screen.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_USER_PROFILE;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    Profile profile = new Profile();
                    // Each detail goes through AppUtils.validJSON. Only the photo is read with
                    // getString, which throws when "profilephoto" is missing, and then nothing
                    // from the reply is shown.
                    profile.setFirstName(AppUtils.validJSON(object, "FirstName"));
                    profile.setLastName(AppUtils.validJSON(object, "LastName"));
                    profile.setGender(AppUtils.validJSON(object, "Gender"));
                    profile.setBirthDate(AppUtils.validJSON(object, "BirthDate"));
                    profile.setContact(AppUtils.validJSON(object, "Contact"));
                    profile.setAddress(AppUtils.validJSON(object, "Address"));
                    profile.setCity(AppUtils.validJSON(object, "City"));
                    profile.setState(AppUtils.validJSON(object, "State"));
                    profile.setCountry(AppUtils.validJSON(object, "Country"));
                    profile.setPinCode(AppUtils.validJSON(object, "PinCode"));
                    profile.setGuardianName(AppUtils.validJSON(object, "GuardianName"));
                    profile.setGuardianEmail(AppUtils.validJSON(object, "GuardianEmail"));
                    profile.setGuardianContact(AppUtils.validJSON(object, "GuardianContact"));
                    profile.setPhotoUrl(object.getString("profilephoto"));
                    // Reached only when every read above succeeded.
                    showProfile(profile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    private void showProfile(Profile profile) {
        ((TextView) findViewById(R.id.txtProfileName)).setText(profile.getFirstName() + " " + profile.getLastName());
        ((TextView) findViewById(R.id.txtGender)).setText("Gender : " + profile.getGender());
        ((TextView) findViewById(R.id.txtBirthDate)).setText("Birth Date : " + profile.getBirthDate());
        ((TextView) findViewById(R.id.txtContact)).setText("Contact : " + profile.getContact());
        ((TextView) findViewById(R.id.txtAddress)).setText("Address : " + profile.getAddress() + ", "
                + profile.getCity() + ", " + profile.getState() + ", " + profile.getCountry() + " - " + profile.getPinCode());
        ((TextView) findViewById(R.id.txtGuardianName)).setText("Guardian : " + profile.getGuardianName());
        ((TextView) findViewById(R.id.txtGuardianEmail)).setText("Guardian E-mail : " + profile.getGuardianEmail());
        ((TextView) findViewById(R.id.txtGuardianContact)).setText("Guardian Contact : " + profile.getGuardianContact());
        // The photo name is kept in the session, as MainActivity does, so other screens show it too.
        sessionManager.setUserPhoto(profile.getPhotoUrl());
        // Reloads the photo with the name just stored in the session.
        showPhoto();
    }

    @Override
    protected void onStop() {
        // Cancelling by TAG keeps a late reply from writing to this screen. getProfile runs only
        // in onCreate, so returning to a stopped screen without it being recreated does not fetch
        // again.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }
}
