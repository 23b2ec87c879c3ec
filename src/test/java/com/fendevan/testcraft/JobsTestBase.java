package com.fendevan.testcraft;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.fendevan.testcraft.activities.SplashActivity;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.SessionManager;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    private static String s(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    /** Builds the activity with the intent its caller gave (created, started, resumed, visible). */
    protected <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> activity) {
        return open(activity, new Intent(app, activity));
    }

    /**
     * Runs what the test left queued on the main looper: ButterKnife's bound clicks stay off after
     * a tap until a task queued there turns them on again, for the next tests too.
     */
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

    @After
    public void runQueuedTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (false after WAIT). */
    protected static boolean waitFor(BooleanSupplier condition) {
        return StubServerRule.waitUntil(condition, WAIT);
    }

    /** The screens ignore a second tap within 1 s of the last (from clock 0), so let time pass. */
    protected static void pastClickGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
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
}
