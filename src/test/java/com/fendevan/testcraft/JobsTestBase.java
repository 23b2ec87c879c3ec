package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.activities.SplashActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.DashboardSubjectActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.SessionManager;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServerRule;

/**
 * What the parts' job tests share: the stand-in web service (StubServerRule), a signed-in seed
 * user's session as LoginActivity stores it, activities started with their callers' intents, the
 * main looper idled until Volley's replies are shown, and list rows laid out and tapped.
 */
public abstract class JobsTestBase {

    protected static final long WAIT = 15_000;

    @Rule
    public StubServerRule server = new StubServerRule();

    protected final Application app = RuntimeEnvironment.getApplication();
    /** Class names of every activity started so far, in order. */
    protected final List<String> seen = new ArrayList<>();
    private Intent started;

    protected Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
    }

    /** A session as LoginActivity stores it, for the seed user with that login id. */
    protected void signedIn(String userId) {
        JsonObject u = server.records().first("users", "UserID", userId);
        new SessionManager(app).createLoginSession(server.baseUrl(), s(u, "FK_InstituteID"), s(u, "FK_BranchID"),
                s(u, "PK_UserID"), s(u, "UserID"), s(u, "FK_UserTypeID"), s(u, "Title"), s(u, "FirstName"),
                s(u, "LastName"), s(u, "Email"), s(u, "Photo"));
        new SessionManager(app).setAcademicYearId("3");
    }

    /** The session's institute link now names a path the stand-in does not serve, so each later request fails. */
    protected void instituteLinkGone() {
        SharedPreferences session = app.getSharedPreferences("TestCraftSession", 0);
        session.edit().putString("InstituteLink", session.getString("InstituteLink", "") + "gone/").commit();
    }

    /** Signs the user in and opens the dashboard of the user's type, which loads (and caches) the user's subjects;
     * the list is emptied first, so an earlier test's subjects are not taken for them. */
    protected DashboardActivity dashboard(String userId) {
        signedIn(userId);
        DashboardActivity.listSubject = new ArrayList<>();
        Class<? extends DashboardActivity> type = userId.startsWith("teacher") ? TeacherDashboardActivity.class : DashboardActivity.class;
        DashboardActivity home = open(type);
        assertTrue(waitFor(() -> !DashboardActivity.listSubject.isEmpty()));
        return home;
    }

    /** A field of a stand-in row as text. */
    protected static String s(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    /** A field of a stand-in row as text ("" when the row or the field is missing). */
    protected static String sOrEmpty(JsonObject row, String field) {
        return row == null || !row.has(field) ? "" : row.get(field).getAsString();
    }

    /** Controllers of the screens open() built, in order. */
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds the activity with the intent its caller gave (created, started, resumed, visible); keeps its controller in opened. */
    protected <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(activity, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Ends the screens open() built as the system ends them (paused, stopped, destroyed), for the parts that want it after a test. */
    protected void endOpenedScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> activity) {
        return open(activity, new Intent(app, activity));
    }

    /** Volley requests queued and not yet finished (the screens send several at once). */
    private final AtomicInteger pending = new AtomicInteger();

    @Before
    public void countRequests() {
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pending.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pending.decrementAndGet();
            }
        });
    }

    /** Idles the main looper until every queued Volley request has finished and its reply is shown. */
    protected void settled() {
        assertTrue(waitFor(() -> pending.get() == 0));
    }

    /**
     * Runs what the test left queued on the main looper: ButterKnife's bound clicks stay off after
     * a tap until a task queued there turns them on again, for the next tests too.
     *
     * Then gives the next test its own Picasso. Picasso 2.5.2's stats thread divides by the count
     * of decoded images when it counts a transformed one, and dies if that count is 0. Robolectric
     * sets the clock back between tests, so a decode message a test leaves behind can come after
     * the next test's transform message. Shutting Picasso down queues the removal of its receiver,
     * which has to run while this test's context still holds it; a task run then may make another
     * Picasso, which goes the same way.
     */
    @After
    public void runQueuedTasks() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        for (Picasso picasso; (picasso = (Picasso) singleton.get(null)) != null; ) {
            singleton.set(null, null);
            picasso.shutdown();
            shadowOf(Looper.getMainLooper()).idle();                       // may make another Picasso
        }
    }

    /** Idles the main looper until the condition holds (false after WAIT). */
    protected static boolean waitFor(BooleanSupplier condition) {
        return StubServerRule.waitUntil(condition, WAIT);
    }

    /** The screens ignore a second tap within 1 s of the last (from clock 0), so let time pass. */
    protected static void pastClickGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the screen's submit control, checks the confirmation's count of attempted questions, confirms, and waits until the screen closes. */
    protected static void submitConfirmed(Activity screen, int submit, int attempted) {
        screen.findViewById(submit).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to submit ?\nTotal Attempted Question - " + attempted, shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(screen::isFinishing));
    }

    /** Idles the main looper, letting time pass (Picasso hands over what it loaded in batches, 200 ms apart), until the view shows an image Picasso loaded. */
    protected static boolean loaded(ImageView view) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    /** Waits until an activity of that class has been started and returns its intent (null if none). */
    protected Intent waitForStart(Class<?> activity) {
        started = null;
        waitFor(() -> (started = startedOf(activity)) != null);
        return started;
    }

    /** Takes the started activities off the list up to the first of that class. */
    private Intent startedOf(Class<?> activity) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            String name = next.getComponent() != null ? next.getComponent().getClassName() : String.valueOf(next);
            seen.add(name);
            if (activity.getName().equals(name)) {
                return next;
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen so that its rows exist, and returns the row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Item count of a list once its adapter is set (0 before). */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the TextView with that id under parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the screen's TextView with that id. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a picker field (past the click guard) and chooses the item with that label from the list dialog it opens. */
    protected static void pick(View field, String label) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        pastClickGuard();
        field.performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(Arrays.asList(shadowOf(list).getItems()).indexOf(label));
    }

    /** Opens the dashboard, taps its button and returns the intent the button started. */
    protected Intent fromDashboard(Class<? extends Activity> dashboard, int button, Class<?> screen) {
        open(dashboard).findViewById(button).performClick();
        Intent intent = waitForStart(screen);
        assertNotNull(intent);
        return intent;
    }

    /** The dashboard of the signed-in user's type (3: teacher). */
    protected Class<? extends DashboardActivity> home() {
        return "3".equals(new SessionManager(app).getUserType()) ? TeacherDashboardActivity.class : DashboardActivity.class;
    }

    /** Opens the dashboard and taps My Subjects, then the subject at that place of the grid: its hub. */
    protected MySubjectActivity subjectHub(Class<? extends Activity> dashboard, int subject) {
        open(dashboard).findViewById(R.id.btnMySubjects).performClick();
        DashboardSubjectActivity grid = open(DashboardSubjectActivity.class, waitForStart(DashboardSubjectActivity.class));
        RecyclerView subjects = grid.findViewById(R.id.recyclerProducts);
        assertTrue(waitFor(() -> count(subjects) > subject));
        pastClickGuard();
        row(subjects, subject).performClick();
        return open(MySubjectActivity.class, waitForStart(MySubjectActivity.class));
    }

    /** A field of the stored answer of an attempt to a question (null if none). */
    protected String answer(String attempt, String question, String field) {
        for (JsonObject a : server.records().where("studentAnswers", "FK_TestStudentID", attempt)) {
            if (s(a, "FK_QuestionID").equals(question)) {
                return s(a, field);
            }
        }
        return null;
    }

    /** The page a web screen loaded, as the stand-in serves it. */
    protected static String page(Activity screen) throws Exception {
        return fetch(shadowOf((WebView) screen.findViewById(R.id.webViewRefLayerDes)).getLastLoadedUrl());
    }

    /** The page the stand-in serves at that address (what a WebView would show). */
    protected static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
