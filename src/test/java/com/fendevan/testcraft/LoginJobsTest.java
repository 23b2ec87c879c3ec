/*
 * Exercises start-up, sign-in, session and dashboard screens under Robolectric against the stub
 * server. Activities are built with Robolectric.buildActivity from the intents their callers use,
 * fields are typed into and buttons clicked, and StubServerRule.waitUntil polls until a toast,
 * dialog, started intent or session value shows the outcome. Sign-in results are checked on screen
 * and through SessionManager, which reads what the login stored for the app. Some tests change a
 * seed record first so that the screen meets that value. The signIn helper types and taps Login
 * without waiting, so each caller waits for its own result.
 */
package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.ForgotPasswordActivity;
import com.fendevan.testcraft.activities.LoginActivity;
import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.activities.SplashActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.DashboardSubjectActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRule;

/**
 * Jobs (start, login, session, dashboards), run the way a user meets them against the
 * stand-in web service: screens started with the intents their callers use, views typed into and
 * clicked, the main looper idled until Volley's reply is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends JobsTestBase {

    // ---- jobs

    /** Anyone opens the app: the splash checks the version and offers the newer one. */
    @Test
    public void splashOffersNewerVersionThenGoesToLogin() {
        // Raising the server's VersionCode to 2 is what brings up the update dialog; the
        // same-version test leaves the seed value unchanged.
        server.records().rows("appUpdate").get(0).addProperty("VersionCode", "2");

        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();

        // The dialog counts only once it has a txtDescription view, so another dialog shown before
        // it does not satisfy the wait.
        assertTrue(StubServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtDescription) != null, WAIT));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Faster login\nSubject progress on the home screen",
                ((TextView) update.findViewById(R.id.txtDescription)).getText().toString());

        // Cancelling the update lets the splash go on to login.
        update.findViewById(R.id.btnCancel).performClick();
        assertNotNull(waitForStart(LoginActivity.class));
    }

    /** A student signs in (institute lookup, Login, academic year) and reaches the student dashboard. */
    @Test
    public void studentSignsInToStudentDashboard() {
        signIn("student1", "stud@123");
        // A successful login starts the splash again rather than a dashboard; the splash is then
        // run from that intent to reach the dashboard.
        Intent splash = waitForStart(SplashActivity.class);
        assertNotNull(splash);

        SessionManager session = new SessionManager(app);
        assertTrue(session.isLoggedIn());
        assertEquals("5", session.getUserType());
        assertEquals("101", session.getPkUserID());
        // The session's link is the base URL that the institute lookup returned for the code typed
        // by signIn.
        assertEquals(server.baseUrl(), session.getLink());
        // The academic year arrives after the session is stored, so it is polled for instead of
        // read at once.
        assertTrue(StubServerRule.waitUntil(() -> "3".equals(session.getAcademicYearId()), WAIT));

        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        assertNotNull(waitForStart(DashboardActivity.class));
    }

    /** A teacher signs in and reaches the teacher dashboard. */
    @Test
    public void teacherSignsInToTeacherDashboard() {
        signIn("teacher1", "teach@123");
        Intent splash = waitForStart(SplashActivity.class);
        assertNotNull(splash);
        // User type 3 is expected for the teacher, against 5 for the student, and the splash run
        // next opens the teacher dashboard.
        assertEquals("3", new SessionManager(app).getUserType());

        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        assertNotNull(waitForStart(TeacherDashboardActivity.class));
    }

    /** A wrong password is refused. */
    @Test
    public void wrongPasswordIsRefused() {
        signIn("student1", "wrong-password");
        assertTrue(StubServerRule.waitUntil(
                () -> "User Id/Password invalid".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // The session must stay logged out after the refusal toast.
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    /** A user who is neither student nor teacher is refused. */
    @Test
    public void otherUserTypeIsRefused() {
        signIn("parent1", "parent@123");
        assertTrue(StubServerRule.waitUntil(
                () -> "Your have no access for App".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    /** A user recovers a forgotten password by answering the security questions. */
    @Test
    public void forgottenPasswordIsRecovered() {
        // A blank Contact makes the mobile link show only asterisks, as checked below.
        server.records().first("users", "UserID", "student1").addProperty("Contact", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edtInstituteCode)).setText("demo");
        ((EditText) login.findViewById(R.id.edtUsername)).setText("student1");
        // Forgot password starts from the institute code and user id already typed on the login
        // screen.
        login.findViewById(R.id.txtForgotPwd).performClick();

        Intent forgot = waitForStart(ForgotPasswordActivity.class);
        assertNotNull(forgot);
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        assertEquals("Q. What is the name of your first school?",
                ((TextView) screen.findViewById(R.id.txtQue1)).getText().toString());
        ((EditText) screen.findViewById(R.id.edtAnswer1)).setText("Sunrise");
        ((EditText) screen.findViewById(R.id.edtAnswer2)).setText("Pune");
        pastClickGuard();
        screen.findViewById(R.id.btnSubmit).performClick();

        assertTrue(StubServerRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, WAIT));
        AlertDialog recovered = ShadowAlertDialog.getLatestAlertDialog();
        // The recovered password is shown as the message of an alert dialog.
        assertEquals("Your Password is stud@123", shadowOf(recovered).getMessage().toString());

        // no mobile number on record: an empty answer to the SMS offer sends nothing
        TextView link = screen.findViewById(R.id.txtMobileLink);
        // The result of waitUntil is not asserted here; the assertEquals after it fails if the
        // text never came.
        StubServerRule.waitUntil(() -> link.getText().length() > 0, WAIT);
        assertEquals("Do You want to Password on **** .Then click here.", link.getText().toString());
        link.performClick();
        // The positive button is pressed with nothing typed in the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so that the toast raised by that press is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter Correct digit", ShadowToast.getTextOfLatestToast());
    }

    /** A signed-in user who opens the app again goes straight to the dashboard. */
    @Test
    public void signedInStudentReopensToDashboard() {
        signedIn("student1");

        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();

        assertNotNull(waitForStart(DashboardActivity.class));
        // Login must not be among the activities seen as started.
        assertFalse(seen.contains(LoginActivity.class.getName()));
    }

    /** Logging out from the home menu returns to login. */
    @Test
    public void logoutFromDashboardReturnsToLogin() {
        signedIn("student1");
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(app, DashboardActivity.class)).setup().get();

        home.findViewById(R.id.btnLogout).performClick();
        // Logout asks for confirmation; the positive button confirms it, and the session is then
        // expected to be logged out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(waitForStart(LoginActivity.class));
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    /** A student browses own subjects and opens a subject's hub with its six tabs. */
    @Test
    public void studentOpensSubjectHub() {
        signedIn("student1");
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(app, DashboardActivity.class)).setup().get();
        home.findViewById(R.id.btnMySubjects).performClick();
        Intent subjects = waitForStart(DashboardSubjectActivity.class);
        assertNotNull(subjects);

        DashboardSubjectActivity grid = Robolectric.buildActivity(DashboardSubjectActivity.class, subjects).setup().get();
        RecyclerView recycler = grid.findViewById(R.id.recyclerProducts);
        // The adapter is null until the subject list has been set, so it is checked before its
        // item count.
        assertTrue(StubServerRule.waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0, WAIT));
        View first = row(recycler, 0);
        pastClickGuard();
        first.performClick();

        Intent hub = waitForStart(MySubjectActivity.class);
        assertNotNull(hub);
        // The hub gets the subject as a Serializable SubjectModel extra, and the first subject is
        // expected to be 1001.
        SubjectModel subject = (SubjectModel) hub.getSerializableExtra("SubjectModel");
        assertEquals("1001", subject.getID());

        MySubjectActivity screen = Robolectric.buildActivity(MySubjectActivity.class, hub).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        String[] labels = {"Info", "Books", "Syllabus", "Videos", "Notes", "Imp Questions"};
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            // Each tab carries a custom TextView, and the labels are compared in order against
            // that view's text.
            assertEquals(labels[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // the Books tab lists the subject's one book
        assertTrue(StubServerRule.waitUntil(() -> screen.findViewById(R.id.rcvBook) != null
                && ((RecyclerView) screen.findViewById(R.id.rcvBook)).getAdapter().getItemCount() == 1, WAIT));
    }

    /** The profile screen shows the user's details from the server (ProfileActivity). */
    @Test
    public void profileShowsServerDetails() {
        signedIn("student1");
        android.app.Activity profile = Robolectric.buildActivity(
                com.fendevan.testcraft.activities.ProfileActivity.class).setup().get();
        // The profile fields arrive from the server, so the gender line is polled for, and the
        // contact line is read once it has come.
        assertTrue(StubServerRule.waitUntil(() -> "Gender : Female".equals(
                ((TextView) profile.findViewById(R.id.txtGender)).getText().toString()), WAIT));
        assertEquals("Contact : 9876501234", ((TextView) profile.findViewById(R.id.txtContact)).getText().toString());
    }

    /** Changing the password stores the new one on the server (ChangePasswordActivity). */
    @Test
    public void changePasswordStoresNewPassword() {
        signedIn("student1");
        android.app.Activity screen = Robolectric.buildActivity(
                com.fendevan.testcraft.activities.ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtOldPassword)).setText("stud@123");
        ((EditText) screen.findViewById(R.id.edtNewPassword)).setText("newpass123");
        ((EditText) screen.findViewById(R.id.edtConfirmPassword)).setText("newpass123");
        screen.findViewById(R.id.btnChangePassword).performClick();

        // The screen finishing is taken as the sign that the change went through; the stored
        // password is then read from the users record.
        assertTrue(StubServerRule.waitUntil(screen::isFinishing, WAIT));
        assertEquals("newpass123", server.records().first("users", "UserID", "student1").get("Password").getAsString());
    }

    // ---- rules and error paths the jobs rest on

    /** The same version as installed: no update dialog, the splash goes on to login. */
    @Test
    public void splashWithCurrentVersionGoesStraightOn() {
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();

        assertNotNull(waitForStart(LoginActivity.class));
        // Either no dialog was shown, or the latest one is not the update dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.txtDescription) == null);
    }

    /** A version reply the app cannot read: no update offered, the splash goes on to login. */
    @Test
    public void splashWithUnreadableVersionGoesStraightOn() {
        // A VersionCode that is not a number must not stop the splash.
        server.records().rows("appUpdate").get(0).addProperty("VersionCode", "new");

        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();

        assertNotNull(waitForStart(LoginActivity.class));
    }

    /** Leaving the login screen while signing in and coming back leaves it usable, not blocked. */
    @Test
    public void loginLeftWhilePendingIsNotBlockedOnReturn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.edtInstituteCode)).setText("demo");
        ((EditText) login.findViewById(R.id.edtUsername)).setText("student1");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("stud@123");
        pastClickGuard();
        login.findViewById(R.id.btnLogin).performClick();
        // The progress dialog is read right after the tap, while the reply is still pending.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Stopping and resuming the activity while the reply is pending must close that dialog
        // rather than leave the screen under it.
        controller.pause().stop().restart().start().resume();
        assertFalse(progress.isShowing());
    }

    /** An institute code the lookup does not know signs nobody in. */
    @Test
    public void unknownInstituteCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edtInstituteCode)).setText("nosuch");
        ((EditText) login.findViewById(R.id.edtUsername)).setText("student1");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("stud@123");
        pastClickGuard();
        login.findViewById(R.id.btnLogin).performClick();

        // The refusal for an unknown code is a toast, and no session is stored.
        assertTrue(StubServerRule.waitUntil(
                () -> "Institute Link Empty".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    /** "Remember me" fills the next login screen with the code, user id and password. */
    @Test
    public void rememberMeKeepsTheFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edtInstituteCode)).setText("demo");
        ((EditText) login.findViewById(R.id.edtUsername)).setText("student1");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("stud@123");
        // Remember me is ticked before Login, so after the splash starts the next LoginActivity
        // comes up with all three fields filled.
        login.findViewById(R.id.chkRememberMe).performClick();
        pastClickGuard();
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(waitForStart(SplashActivity.class));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        assertEquals("demo", ((EditText) again.findViewById(R.id.edtInstituteCode)).getText().toString());
        assertEquals("student1", ((EditText) again.findViewById(R.id.edtUsername)).getText().toString());
        assertEquals("stud@123", ((EditText) again.findViewById(R.id.edtPassword)).getText().toString());
    }

    // ---- helpers

    /** Types into the login screen (opened as the splash opens it) and taps Login. */
    private void signIn(String userId, String password) {
        // Opened with a plain intent, as the splash starts it; the code is always the one the seed
        // institute uses, and pastClickGuard comes before the Login tap as it does elsewhere in
        // these tests.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edtInstituteCode)).setText("demo");
        ((EditText) login.findViewById(R.id.edtUsername)).setText(userId);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        pastClickGuard();
        login.findViewById(R.id.btnLogin).performClick();
    }
}
