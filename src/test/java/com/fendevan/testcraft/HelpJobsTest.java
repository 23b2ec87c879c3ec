/*
 * Drives the help, about, settings, ticket and notification screens under Robolectric. Each test
 * signs a user in, opens a screen and clicks or types into its views, then checks both what the
 * views show and what the server's records hold afterwards. Screens reached by a click are
 * captured with waitForStart and opened with that captured intent, so every step runs on the exact
 * intent the previous screen built. Tests that create TestCraftService stop its timer in a finally
 * block through stopPolling, and some of them make AsyncTask work run inline through
 * ShadowPausedAsyncTask.overrideExecutor.
 */
package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Records.str;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.AboutActivity;
import com.fendevan.testcraft.activities.ChangePasswordActivity;
import com.fendevan.testcraft.activities.ForumDetailActivity;
import com.fendevan.testcraft.activities.NoteDetailActivity;
import com.fendevan.testcraft.activities.NoticeBoardActivity;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.activities.ReferenceBankDetailActivity;
import com.fendevan.testcraft.activities.ReportActivity;
import com.fendevan.testcraft.activities.ReportDetailActivity;
import com.fendevan.testcraft.activities.ReportListActivity;
import com.fendevan.testcraft.activities.SettingActivity;
import com.fendevan.testcraft.activities.SplashActivity;
import com.fendevan.testcraft.activities.SubjectNoteDetailActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.database.DatabaseHandler;
import com.fendevan.testcraft.fragments.TermAndConditionFragmen;
import com.fendevan.testcraft.help.HelpActivity;
import com.fendevan.testcraft.help.HelpOnlineActivity;
import com.fendevan.testcraft.help.HelpPhotoViewerActivity;
import com.fendevan.testcraft.help.TeacherHelpActivity;
import com.fendevan.testcraft.models.ForumModel;
import com.fendevan.testcraft.models.NoteModel;
import com.fendevan.testcraft.models.NotificationModel;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.notification.NotificationClickActivity;
import com.fendevan.testcraft.services.TestCraftService;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingOneByOneViewActivity;
import com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview.TestResultOneByOneViewActivity;
import com.fendevan.testcraft.utils.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Timer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs (help, about, settings, support tickets, notifications and the polling service), run as
 * a user meets them against the stand-in web service: screens started with the intents their
 * callers build, views clicked and typed into, the main looper idled until the replies show.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest extends JobsTestBase {

    // ---- jobs: help and about

    /** A student opens the FAQ from the dashboard, opens an answer and its picture full size. */
    @Test
    public void studentReadsFaqWithPicture() {
        // The signed-in user decides which dashboard and FAQ apply; teacher1 in the next test
        // reaches TeacherHelpActivity through the same help button id.
        signedIn("student1");
        // The intent comes from the dashboard's help button rather than being built here, so the
        // test also covers how the dashboard launches the FAQ.
        HelpActivity faq = open(HelpActivity.class, fromDashboard(DashboardActivity.class, R.id.btnHelp, HelpActivity.class));

        // Tapping the first question should expand its answer block llOne; checking its visibility
        // proves the expansion, not just that the click was handled.
        faq.findViewById(R.id.llQueOne).performClick();
        assertEquals(View.VISIBLE, faq.findViewById(R.id.llOne).getVisibility());
        faq.findViewById(R.id.iv1).performClick();
        // The photo viewer is given only a picture name in the img extra; the student set is named
        // faq_imag_1 here and the teacher set t_faq_1 in the next test.
        assertEquals("faq_imag_1", waitForStart(HelpPhotoViewerActivity.class).getStringExtra("img"));
    }

    /** A teacher's help button opens the teacher FAQ, whose pictures are the teacher ones. */
    @Test
    public void teacherReadsTeacherFaq() {
        signedIn("teacher1");
        TeacherHelpActivity faq = open(TeacherHelpActivity.class,
                fromDashboard(TeacherDashboardActivity.class, R.id.btnHelp, TeacherHelpActivity.class));

        // The teacher FAQ uses the same question and picture ids as the student one, so only the
        // img extra's value tells the two screens apart.
        faq.findViewById(R.id.llQueOne).performClick();
        faq.findViewById(R.id.iv1).performClick();
        assertEquals("t_faq_1", waitForStart(HelpPhotoViewerActivity.class).getStringExtra("img"));
    }

    /** Online help lists the topics for the user's type with their options and files; a file opens. */
    @Test
    public void onlineHelpListsTopicsAndOpensAFile() {
        signedIn("student1");
        HelpOnlineActivity help = open(HelpOnlineActivity.class,
                fromDashboard(DashboardActivity.class, R.id.btnHelpOnline, HelpOnlineActivity.class));
        RecyclerView topics = help.findViewById(R.id.rvHelp);
        // Topics load asynchronously, so the test waits until exactly two rows are bound before
        // reading any row.
        assertTrue(waitFor(() -> count(topics) == 2));

        View first = row(topics, 0);
        assertEquals("1) Signing in", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2) Taking a test", ((TextView) row(topics, 1).findViewById(R.id.tvTitle)).getText().toString());
        // Each topic row holds its own nested option list, and each option its own file list,
        // which is why these views are looked up inside a row and not on the activity.
        RecyclerView options = first.findViewById(R.id.rvHelpOption);
        assertEquals("* Forgot password", ((TextView) row(options, 0).findViewById(R.id.tvTitle)).getText().toString());

        // Tapping the first file of the first option opens the video screen; its PhotoUrl is the
        // server base URL joined with Upload/ and the file name.
        row(row(options, 0).findViewById(R.id.rvHelpFile), 0).performClick();
        assertEquals(server.baseUrl() + "Upload/help_forgot.mp4",
                waitForStart(VideoViewActivity.class).getStringExtra("PhotoUrl"));
    }

    /** About shows the app and its version, and the terms page's script can call the page bridge. */
    @Test
    public void aboutShowsVersionAndTermsWithBridge() throws Exception {
        signedIn("student1");
        AboutActivity about = open(AboutActivity.class, fromDashboard(DashboardActivity.class, R.id.btnAbout, AboutActivity.class));
        TabLayout tabs = about.findViewById(R.id.tabLayout);
        // Tab 1 carries a custom TextView, so its label is read from getCustomView rather than
        // from the tab's text.
        assertEquals("T & C", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtAppVersion)).getText().toString());

        tabs.getTabAt(1).select();
        // Selecting the tab only schedules the fragment work; idling the main looper lets
        // TermAndConditionFragmen attach and create its view before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        WebView terms = null;
        // The terms fragment is found by type among the attached fragments; terms stays null if it
        // never attached, which the assertNotNull below then reports.
        for (Fragment f : about.getSupportFragmentManager().getFragments()) {
            if (f instanceof TermAndConditionFragmen) {
                terms = f.getView().findViewById(R.id.webView);
            }
        }
        assertNotNull(terms);
        // The page is loaded as data with a base URL, so the shadow's last loadDataWithBaseURL
        // call holds the HTML text that is searched.
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("Terms and conditions"));
        Object bridge = shadowOf(terms).getJavascriptInterface("javascriptAccessor");
        // Reflection checks that getYerData(String) carries @JavascriptInterface; from API 17 on,
        // page scripts can call only methods with that annotation.
        assertNotNull(bridge.getClass().getMethod("getYerData", String.class).getAnnotation(JavascriptInterface.class));
    }

    // ---- jobs: settings

    /** Settings turns notifications off and leads to change password, reports and about. */
    @Test
    public void settingsTogglesNotificationsAndLeadsOn() {
        signedIn("student1");
        SettingActivity settings = open(SettingActivity.class,
                fromDashboard(DashboardActivity.class, R.id.btnSettings, SettingActivity.class));
        SwitchCompat toggle = settings.findViewById(R.id.switchNotification);
        // The switch must start checked for the single click below to mean turning notifications
        // off.
        assertTrue(toggle.isChecked());

        toggle.performClick();
        // A new SessionManager reads the stored preference, so this proves the change was saved,
        // not merely shown on the switch.
        assertFalse(new SessionManager(app).isNotificationEnable());
        assertEquals("Notification Disabled Successfully", ShadowToast.getTextOfLatestToast());

        // pastClickGuard comes before each navigation click so that the three taps are handled as
        // separate, spaced-out clicks.
        pastClickGuard();
        settings.findViewById(R.id.txtChangePassword).performClick();
        assertNotNull(waitForStart(ChangePasswordActivity.class));
        pastClickGuard();
        settings.findViewById(R.id.llDbHelp).performClick();
        assertNotNull(waitForStart(ReportListActivity.class));
        pastClickGuard();
        settings.findViewById(R.id.llabout).performClick();
        assertNotNull(waitForStart(AboutActivity.class));
    }

    // ---- jobs: support tickets

    /** A student lists own tickets, opens one, reads its thread and replies to it. */
    @Test
    public void ticketListedAndFeedbackFollowed() {
        signedIn("student1");
        ReportListActivity list = open(ReportListActivity.class,
                fromDashboard(DashboardActivity.class, R.id.btnReports, ReportListActivity.class));
        RecyclerView tickets = list.findViewById(R.id.rcvReportlist);
        // The test waits for both of student1's tickets before reading the first row's title.
        assertTrue(waitFor(() -> count(tickets) == 2));
        assertEquals("Video does not play", ((TextView) row(tickets, 0).findViewById(R.id.txtReportTitle)).getText().toString());

        row(tickets, 1).performClick();
        Intent opened = waitForStart(ReportDetailActivity.class);
        // The second row opens ticket 14001; the number goes over as a String extra named
        // ticketNo, which the detail screen opened next is given.
        assertEquals("14001", opened.getStringExtra("ticketNo"));
        ReportDetailActivity detail = open(ReportDetailActivity.class, opened);
        RecyclerView thread = detail.findViewById(R.id.rcvFeedback);
        assertTrue(waitFor(() -> count(thread) == 2));
        // Before the reply, ticket 14001's thread holds two messages and its status reads Replied.
        assertEquals("Replied", ((TextView) detail.findViewById(R.id.txtReportStatus)).getText().toString());

        ((EditText) detail.findViewById(R.id.edtReply)).setText("Works now, thank you");
        pastClickGuard();
        detail.findViewById(R.id.imgSend).performClick();
        assertTrue(waitFor(() -> count(thread) == 3));
        // The reply is checked on the server too: the third feedback row (index 2) of ticket 14001
        // carries the typed text as Comment.
        assertEquals("Works now, thank you", str(server.records().where("ticketFeedback", "TicketID", "14001").get(2), "Comment"));
    }

    /** A student raises a ticket with a screenshot, finds it in the list and views the screenshot. */
    @Test
    public void ticketRaisedWithScreenshotAndViewed() throws Exception {
        signedIn("student1");
        // The list is built through its own controller instead of open, because the test later
        // pauses and resumes it to make it show the new ticket.
        ActivityController<ReportListActivity> listing = Robolectric.buildActivity(ReportListActivity.class,
                new Intent(app, ReportListActivity.class)).setup();
        ReportListActivity list = listing.get();
        pastClickGuard();
        list.findViewById(R.id.imgReportCreate).performClick();
        ReportActivity report = open(ReportActivity.class, waitForStart(ReportActivity.class));

        ((EditText) report.findViewById(R.id.edtTitle)).setText("Notes do not sync");
        ((EditText) report.findViewById(R.id.edtDescription)).setText("My notes vanish after a restart.");
        report.findViewById(R.id.imgScreenShot).performClick();
        Intent chooser = shadowOf(report).getNextStartedActivityForResult().intent;
        // The screenshot button starts a picker for a result; the test answers that request itself
        // with RESULT_OK and a file URI of a generated PNG.
        shadowOf(report).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot())));
        pastClickGuard();
        report.findViewById(R.id.btnSubmit).performClick();
        // Submitting sends the ticket and closes the screen, so isFinishing becomes true once the
        // ticket was accepted.
        assertTrue(waitFor(report::isFinishing));

        JsonObject ticket = server.records().first("tickets", "Title", "Notes do not sync");
        assertEquals("Open", str(ticket, "Status"));
        // The new ticket is found by title with status Open, and its ScreenShot field names a file
        // in the upload directory whose size above zero shows the image bytes arrived.
        assertTrue(Files.size(server.server().uploadDir().resolve(str(ticket, "ScreenShot"))) > 0);

        RecyclerView tickets = list.findViewById(R.id.rcvReportlist);
        // Pausing and resuming the list makes it fetch again; it then holds three tickets, with
        // the new one in row 0.
        listing.pause().resume();
        assertTrue(waitFor(() -> count(tickets) == 3));
        row(tickets, 0).performClick();
        ReportDetailActivity detail = open(ReportDetailActivity.class, waitForStart(ReportDetailActivity.class));
        detail.findViewById(R.id.txtViewScreenShot).performClick();
        PhotoViewActivity photo = open(PhotoViewActivity.class, waitForStart(PhotoViewActivity.class));
        // PhotoViewActivity's image view gets a drawable only once the screenshot has been loaded,
        // hence the wait.
        assertTrue(waitFor(() -> ((ImageView) photo.findViewById(R.id.photoView)).getDrawable() != null));
    }

    // ---- jobs: notifications

    /**
     * The dashboards' service polls the user's notifications into the local store and posts the
     * one unseen; tapping it opens the forum post it names through the splash and
     * NotificationClickActivity, over the dashboard.
     */
    @Test
    public void polledNotificationIsStoredPostedAndOpensItsPost() throws Exception {
        signedIn("student2");
        // Only create() is called and no start command is sent, so the polling checked below
        // begins from the service's creation alone.
        ServiceController<TestCraftService> polling = Robolectric.buildService(TestCraftService.class).create();
        try {
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            // The single notification is expected under id 0; the wait covers the server round
            // trip as well as the post.
            assertTrue(waitFor(() -> shadowOf(manager).getNotification(0) != null));
            Notification posted = shadowOf(manager).getNotification(0);
            assertEquals("Forum", posted.extras.getString(Notification.EXTRA_TITLE));
            List<NotificationModel> stored = new DatabaseHandler(app).getAllNotification();
            assertEquals(1, stored.size());
            // A new DatabaseHandler reads the local store: one row, id 14006, shows the polled
            // batch was written.
            assertEquals("14006", stored.get(0).getId());

            Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
            // The posted PendingIntent's saved intent is replayed into SplashActivity, which is
            // how a tap on the notification enters the app.
            Robolectric.buildActivity(SplashActivity.class, tap).setup();
            Intent click = waitForStart(NotificationClickActivity.class);
            assertEquals("14006", click.getStringExtra("notificationId"));
            // Module id 3 is the forum one: the next screen opened is ForumDetailActivity.
            assertEquals("3", click.getStringExtra("modulId"));

            open(NotificationClickActivity.class, click);
            ForumModel post = (ForumModel) waitForStart(ForumDetailActivity.class).getSerializableExtra("forum");
            // The post arrives as a Serializable ForumModel whose reference id 4001 is the record
            // named by notification 14006.
            assertEquals("4001", post.getPK_ReferenceID());
            assertNotNull(waitForStart(DashboardActivity.class));
        } finally {
            // In finally, so the timer is cancelled even when an assertion above fails.
            stopPolling(polling.get());
        }
    }

    /**
     * The drawer of a screen lists the stored notifications with the unseen count; tapping one
     * opens its screen and marks it seen here and on the server; Clear All marks all seen.
     */
    @Test
    public void drawerMarksNotificationsSeen() {
        signedIn("student1");
        // The app is started the way the launcher starts it, reaching the dashboard before
        // Settings is opened.
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertNotNull(waitForStart(DashboardActivity.class));
        SettingActivity settings = open(SettingActivity.class);
        // The badge counts only unseen notifications: five of the seven rows the drawer shows for
        // student1.
        assertEquals("5", ((TextView) settings.findViewById(R.id.txtBadge)).getText().toString());

        RecyclerView drawer = settings.findViewById(R.id.rcvNotification);
        assertEquals(7, count(drawer));
        // The drawer row is found by position of id 1 in the stored list, which assumes the drawer
        // keeps the store's order.
        int notice = positionOf(new DatabaseHandler(app).getAllNotification(), "1");
        row(drawer, notice).performClick();
        assertNotNull(waitForStart(NoticeBoardActivity.class));
        assertTrue(waitFor(() -> str(server.records().first("notifications", "id", "1"), "SeenStatus").equals("Seen")));
        // The Seen status reaches the server asynchronously, hence the wait; locally mCounter
        // drops by one, from 5 to 4.
        assertEquals(4, settings.mCounter);

        settings.findViewById(R.id.txtClearAll).performClick();
        assertTrue(waitFor(() -> server.records().where("notifications",
                n -> str(n, "UserID").equals("101") && str(n, "SeenStatus").equals("Unseen")).isEmpty()));
        // Clear All is complete once no row for user 101 on the server is still Unseen, and the
        // local counter is 0.
        assertEquals(0, settings.mCounter);
    }

    /** A tapped notification opens the note, reference, test or result it names, with their extras. */
    @Test
    public void tappedNotificationOpensWhatItNames() {
        signedIn("student1");

        // Each tap pairs a notification id with a module id; module 1 routes to a note.
        tap("14001", "1");
        Intent note = waitForStart(NoteDetailActivity.class);
        assertEquals("Fractions summary", ((NoteModel) note.getSerializableExtra("NoteModel")).getTitle());
        assertEquals("14001", note.getStringExtra("noteId"));
        assertEquals("1001", note.getStringExtra("SubjectID"));
        // Alongside the detail screen the dashboard is started as well, and its start is checked
        // here.
        assertNotNull(waitForStart(DashboardActivity.class));

        tap("14003", "17");
        Intent reference = waitForStart(ReferenceBankDetailActivity.class);
        // Module 17 opens the reference bank detail with the whole ReferenceBankModel as a
        // Serializable extra.
        assertEquals("Prime numbers", ((ReferenceBankModel) reference.getSerializableExtra("reference")).getRef_Subject());

        tap("14004", "23");
        Intent test = waitForStart(TestTakingOneByOneViewActivity.class);
        assertEquals("14002", test.getStringExtra("testID"));
        assertEquals("1", test.getStringExtra("testStatusID"));
        assertEquals("2", test.getStringExtra("number"));
        // Module 23 opens the one-by-one test screen; every value, including isMCQ, travels as a
        // String extra.
        assertEquals("0", test.getStringExtra("isMCQ"));

        tap("14005", "6");
        Intent result = waitForStart(TestResultOneByOneViewActivity.class);
        assertEquals("14001", result.getStringExtra("testID"));
        assertEquals("3", result.getStringExtra("number"));
        // Module 6 opens the one-by-one result for test 14001, here with isMCQ 1.
        assertEquals("1", result.getStringExtra("isMCQ"));
    }

    // ---- rules and error paths the jobs rest on

    /** A teacher's class note opens the subject note screen (note type neither own note nor reference). */
    @Test
    public void teacherClassNoteOpensSubjectNote() {
        signedIn("teacher1");
        tap("14007", "1");
        // For teacher1, module 1 leads to SubjectNoteDetailActivity with NoteID 14002 instead of
        // NoteDetailActivity.
        assertEquals("14002", waitForStart(SubjectNoteDetailActivity.class).getStringExtra("NoteID"));
        assertNotNull(waitForStart(TeacherDashboardActivity.class));
    }

    /** A test notification before the test's start is refused; Cancel goes to the dashboard. */
    @Test
    public void testNotificationBeforeStartIsRefused() {
        signedIn("student1");
        // Moving test 14002's TestDate into the future makes the tap arrive before the test may
        // start.
        server.records().first("tests", "PK_TestID", "14002").addProperty("TestDate", "12/31/2029 09:00:00 AM");

        tap("14004", "23");
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You Can not Start Exam Right Now", shadowOf(refused).getMessage().toString());
        // The negative button is Cancel; it leads back to the dashboard.
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(waitForStart(DashboardActivity.class));
        // seen is checked by class name to prove the test screen was never started.
        assertFalse(seen.contains(TestTakingOneByOneViewActivity.class.getName()));
    }

    /** A subject's notification tapped in the drawer before the subjects are cached opens nothing. */
    @Test
    public void subjectNotificationWithoutCachedSubjectsOpensNothing() {
        signedIn("student1");
        JsonObject chapter = server.records().first("notifications", "id", "2");
        chapter.addProperty("Module_ID", "18");
        // Notification 2 is rewritten to module 18 with record 14002, a subject-bound
        // notification, before the app loads its store.
        chapter.addProperty("Record_ID", "14002");
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertNotNull(waitForStart(DashboardActivity.class));
        // The subject cache file must be absent for this case; the check guards the precondition.
        assertFalse(app.getFileStreamPath("cacheSubjectList").exists());
        SettingActivity settings = open(SettingActivity.class);

        RecyclerView drawer = settings.findViewById(R.id.rcvNotification);
        row(drawer, positionOf(new DatabaseHandler(app).getAllNotification(), "2")).performClick();
        settled();
        // settled lets pending work finish, so a null next activity means nothing was started, not
        // that it was still on its way.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Several unseen notifications are posted as one summary whose tap just opens the app. */
    @Test
    public void severalUnseenArePostedAsSummary() throws Exception {
        signedIn("student1");
        ServiceController<TestCraftService> polling = Robolectric.buildService(TestCraftService.class).create();
        try {
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            assertTrue(waitFor(() -> shadowOf(manager).getNotification(0) != null));
            Notification posted = shadowOf(manager).getNotification(0);
            // With five unseen rows for student1 the service posts one summary whose text carries
            // the count.
            assertEquals("5 new notifications", posted.extras.getString(Notification.EXTRA_TEXT));
            assertNull(shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("from"));
        } finally {
            stopPolling(polling.get());
        }
    }

    /** With notifications turned off in Settings the service still stores them but posts nothing. */
    @Test
    public void notificationsOffAreStoredNotPosted() throws Exception {
        signedIn("student2");
        // The preference is turned off before the service is created, so the very first poll
        // already sees it.
        new SessionManager(app).setNotificationEnable(false);
        // the store is written in line, so its onPostExecute has run once the row is there
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ServiceController<TestCraftService> polling = Robolectric.buildService(TestCraftService.class).create();
        try {
            assertTrue(waitFor(() -> new DatabaseHandler(app).getAllNotification().size() == 1));
            // The store holds its row, but the notification manager has posted nothing.
            assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        } finally {
            stopPolling(polling.get());
        }
    }

    /** A polled batch that holds only seen notifications is stored but posts nothing. */
    @Test
    public void allSeenBatchIsStoredNotPosted() throws Exception {
        signedIn("student2");
        // Marking 14006 Seen on the server leaves student2 with no unseen notification in the
        // polled batch.
        server.records().first("notifications", "id", "14006").addProperty("SeenStatus", "Seen");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ServiceController<TestCraftService> polling = Robolectric.buildService(TestCraftService.class).create();
        try {
            assertTrue(waitFor(() -> new DatabaseHandler(app).getAllNotification().size() == 1));
            // The extra idle lets any posting step queued on the main looper run before the
            // manager is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        } finally {
            stopPolling(polling.get());
        }
    }

    /** A ticket without a title is not sent: the title field shows the error. */
    @Test
    public void ticketWithoutTitleIsNotSent() {
        signedIn("student1");
        // ReportActivity is opened directly and only the description is filled in.
        ReportActivity report = open(ReportActivity.class);
        ((EditText) report.findViewById(R.id.edtDescription)).setText("Something is wrong.");
        pastClickGuard();
        report.findViewById(R.id.btnSubmit).performClick();

        assertEquals("Please enter title", ((EditText) report.findViewById(R.id.edtTitle)).getError().toString());
        assertFalse(report.isFinishing());
        // The tickets table still holds its three rows, so no request was sent.
        assertEquals(3, server.records().rows("tickets").size());
    }

    // ---- helpers

    /** NotificationClickActivity as the splash starts it for a tapped notification. */
    private void tap(String notificationId, String moduleId) {
        // Builds the intent that the splash would pass on, skipping the posted notification; note
        // the extra is named modulId.
        open(NotificationClickActivity.class, new Intent(app, NotificationClickActivity.class)
                .putExtra("notificationId", notificationId).putExtra("modulId", moduleId));
    }

    /**
     * A linear scan returns the index of the first model with that id, or -1 when none matches.
     */
    private static int positionOf(List<NotificationModel> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** A small PNG picked as the ticket's screenshot. */
    private File screenshot() throws Exception {
        File file = File.createTempFile("shot", ".png");
        // A 4 by 4 RGB image written as PNG to a temp file; only that it is a readable, non-empty
        // image matters.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The service's timer is stopped here so that it does not outlive the test. */
    private static void stopPolling(TestCraftService service) throws Exception {
        // mTimer is private, so it is read through reflection with setAccessible; Timer.cancel
        // stops later runs but does not interrupt one already executing.
        Field timer = TestCraftService.class.getDeclaredField("mTimer");
        timer.setAccessible(true);
        ((Timer) timer.get(service)).cancel();
    }
}
