/*
 * Drives the forum screens (the feed, a post's page and the add/edit screen) by taps, typed text,
 * pickers and dialogs, then checks what the views show and which rows the server recorded. A test
 * first signs a user in, through openForum or signedIn, then opens each screen from the intent its
 * caller started. Volley replies arrive later, so each check of a reply's effect is wrapped in
 * assertTrue(waitFor(...)). The helpers at the end find the feed list, a row's texts, a post by
 * title, picker items and stored votes. Tests share the app, the server's records and the
 * AppController request queue.
 */
package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.fendevan.testcraft.activities.AddForumActivity;
import com.fendevan.testcraft.activities.ForumActivity;
import com.fendevan.testcraft.activities.ForumDetailActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.network.AppController;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRule;

/**
 * Jobs (the forum), run the way a user meets them against the stand-in web service: the forum
 * opened from the dashboard, posts opened from its list, the add/edit screen opened as its
 * callers open it, pickers and dialogs tapped, the main looper idled until Volley's reply is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest extends JobsTestBase {

    // ---- jobs

    /** A student opens the forum from the dashboard and browses it through the menu. */
    @Test
    public void studentBrowsesForumMenus() {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        // The unfiltered feed holds five posts, the same five rows postWithoutTitleIsRefused finds
        // stored.
        assertEquals(5, count(list(forum)));
        assertEquals("Negative numbers on a number line", title(list(forum), 0));

        // Each pair is a menu row position and the single title that row narrows the feed to.
        String[][] menus = {{"1", "How do I add fractions?"}, {"2", "Tips for integer sums"},
                {"3", "What does a cell wall do?"}};
        for (String[] menu : menus) {
            pastClickGuard();
            row(forum.findViewById(R.id.rcvMenu), Integer.parseInt(menu[0])).performClick();
            // Both a single row and the expected title are required, so the one-row feed left by
            // the previous menu cannot satisfy the wait early.
            assertTrue(waitFor(() -> count(list(forum)) == 1 && menu[1].equals(title(list(forum), 0))));
        }
    }

    /** A student posts a question with subject, book, chapter, topic, tag and a user to share with. */
    @Test
    public void studentPostsQuestionWithPickersAndShare() {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        forum.findViewById(R.id.btnAddForum).performClick();
        // The add screen is built from the intent the forum started, so it gets the same extras
        // the forum sent.
        AddForumActivity add = open(AddForumActivity.class, waitForStart(AddForumActivity.class));
        ((EditText) add.findViewById(R.id.edtTitle)).setText("Why is 0.1 + 0.2 odd?");
        ((EditText) add.findViewById(R.id.edtComment)).setText("My calculator shows a long decimal.");

        // Each pick asserts the picker then shows the chosen text, so an item missing from a list
        // fails here rather than at save.
        pick(add, R.id.txtSubject, "Maths");
        pick(add, R.id.txtBook, "Maths Part 1");
        pick(add, R.id.txtChapterFilter, "Numbers");
        pick(add, R.id.txtTopicFilter, "Fractions");
        pick(add, R.id.txtTag, "Doubt");
        pastClickGuard();
        add.findViewById(R.id.txtShare).performClick();
        // The share tap opens an AlertDialog with the user list, read at once and then waited on
        // while it fills.
        RecyclerView users = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rcvUserList);
        assertTrue(waitFor(() -> count(users) == 5));                    // the institute's students and teachers but student1
        row(users, 0).performClick();
        // A chosen name is shown followed by a comma.
        assertEquals("Aarav Patel,", ((TextView) add.findViewById(R.id.txtShare)).getText().toString());

        pastClickGuard();
        add.findViewById(R.id.btnSave).performClick();
        // Waiting for the screen to finish puts the record checks after the save has been stored.
        assertTrue(waitFor(add::isFinishing));
        // The post is found by Ref_Subject, which holds the title typed above.
        JsonObject post = server.records().first("forumPosts", "Ref_Subject", "Why is 0.1 + 0.2 odd?");
        assertEquals("<span>My calculator shows a long decimal.</span>", post.get("Comment").getAsString());
        // The five ids are joined with spaces so that one assertion checks creator, subject, book,
        // chapter and topic in that order.
        assertEquals("101 11 501 601 702", String.join(" ", sOrEmpty(post, "CreatedBy"), sOrEmpty(post, "SubjectId"),
                sOrEmpty(post, "BookId"), sOrEmpty(post, "ChapterId"), sOrEmpty(post, "TopicId")));
        // The new post's key links it to its tag row and share row, and each must appear exactly
        // once.
        String id = sOrEmpty(post, "PK_ReferenceID");
        assertEquals(1, server.records().where("forumTags", t -> sOrEmpty(t, "ForumID").equals(id) && sOrEmpty(t, "TagId").equals("4201")).size());
        assertEquals(1, server.records().where("forumShares", t -> sOrEmpty(t, "ForumID").equals(id) && sOrEmpty(t, "UserID").equals("102")).size());
    }

    /** The upload control (bound by AddForumActivity_ViewBinding) uploads a picked image that the post then shows. */
    @Test
    public void postCarriesUploadedImage() throws Exception {
        signedIn("teacher1");
        AddForumActivity add = open(AddForumActivity.class);
        ((EditText) add.findViewById(R.id.edtTitle)).setText("Number line picture");
        // The Base64 text's bytes are written to the app's cache dir so the picker result can
        // point at a real file.
        File picked = new File(app.getCacheDir(), "line.png");
        Files.write(picked.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));

        add.findViewById(R.id.upload).performClick();
        // The upload control starts a chooser for a result; Robolectric records the request rather
        // than showing it.
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers that request with RESULT_OK and the file's Uri, as a user picking the file
        // would, which starts the upload.
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(waitFor(() -> "File uploaded Successfully".equals(ShadowToast.getTextOfLatestToast())));

        pastClickGuard();
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(waitFor(add::isFinishing));
        String comment = sOrEmpty(server.records().first("forumPosts", "Ref_Subject", "Number line picture"), "Comment");
        // The stored name sits between "src='upload/" (12 characters, hence +12) and "'  onclick";
        // in "<img src='upload/a.png'  onclick=…" this yields "a.png". Without either marker,
        // substring throws and the test fails.
        String stored = comment.substring(comment.indexOf("src='upload/") + 12, comment.indexOf("'  onclick"));
        // The extracted name must exist as a file in the server's upload directory.
        assertTrue(Files.isRegularFile(StubServerRule.server().uploadDir().resolve(stored)));
    }

    /** A post started from a reference carries the reference's title and shows its text. */
    @Test
    public void postFromReference() {
        signedIn("student2");
        ReferenceBankModel reference = new ReferenceBankModel();
        reference.setRef_Subject("Photosynthesis");
        reference.setComment("<p>Plants make food from light.</p>");
        // The reference travels as an intent extra, with fromReference set so the screen reads it.
        AddForumActivity add = open(AddForumActivity.class, new Intent(app, AddForumActivity.class)
                .putExtra("fromReference", true).putExtra("reference", reference));
        assertEquals("Photosynthesis", ((EditText) add.findViewById(R.id.edtTitle)).getText().toString());
        // The HTML is shown as plain text; trim drops whitespace the rendering leaves around the
        // paragraph.
        assertEquals("Plants make food from light.",
                ((TextView) add.findViewById(R.id.txtRefContent)).getText().toString().trim());

        add.findViewById(R.id.btnSave).performClick();
        assertTrue(waitFor(add::isFinishing));
        // CreatedBy comes from the signed-in student2, not from the reference.
        assertEquals("102", sOrEmpty(server.records().first("forumPosts", "Ref_Subject", "Photosynthesis"), "CreatedBy"));
    }

    /** A post started from another post's page carries that post's title, text and image. */
    @Test
    public void postFromAnotherPost() {
        // its image's source in single quotes, as written on the web
        server.records().first("forumPosts", "PK_ReferenceID", "4002").addProperty("Comment",
                "<span>Draw a number line and move right to add.</span><img src='upload/mindmaps/numbers.png'>");
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        RecyclerView feed = list(forum);
        // Only the row titled "Tips for integer sums" is checked, wherever it sits in the feed.
        for (int i = 0; i < count(feed); i++) {
            if ("Tips for integer sums".equals(title(feed, i))) {
                assertEquals(View.VISIBLE, row(feed, i).findViewById(R.id.img_post).getVisibility()); // the feed shows it
            }
        }
        ForumDetailActivity post = openPost(forum, "Tips for integer sums");
        // This control on a post's page starts the add screen seeded from that post.
        post.findViewById(R.id.imgConForum).performClick();

        AddForumActivity add = open(AddForumActivity.class, waitForStart(AddForumActivity.class));
        assertEquals("Tips for integer sums", ((EditText) add.findViewById(R.id.edtTitle)).getText().toString());
        assertEquals("Draw a number line and move right to add.",
                ((TextView) add.findViewById(R.id.txtRefContent)).getText().toString().trim());
        // loaded checks the image view for the img src written into record 4002 above.
        assertTrue(loaded(add.findViewById(R.id.imgRefContent)));                  // and so does the new post
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(waitFor(add::isFinishing));
        // Matching both the title and creator "101" separates the new post from the one it was
        // started from.
        assertEquals(1, server.records().where("forumPosts", p -> sOrEmpty(p, "Ref_Subject").equals("Tips for integer sums")
                && sOrEmpty(p, "CreatedBy").equals("101")).size());
    }

    /** A teacher reads a post from the forum, sees its replies and replies to it. */
    @Test
    public void teacherReadsPostAndReplies() {
        ForumActivity forum = openForum("teacher1", TeacherDashboardActivity.class);
        ForumDetailActivity post = openPost(forum, "How do I add fractions?");
        RecyclerView replies = post.findViewById(R.id.rcv_comment);
        // The wait needs both the reply count and the first row's like count, so it holds until
        // rows are bound with their counts.
        assertTrue(waitFor(() -> count(replies) == 2 && "2".equals(textOrNull(row(replies, 0), R.id.txtLikeCount))));
        assertEquals("Anil Mehta", textOrNull(row(replies, 0), R.id.txt_name));
        assertEquals("1", textOrNull(row(replies, 1), R.id.txtDislikeCount));
        // The edit icon is hidden for teacher1, while authorEditsOwnPost shows it to student1 on
        // the same post.
        assertEquals(View.GONE, post.findViewById(R.id.imgEditNote).getVisibility());
        post.findViewById(R.id.imgWiki).performClick();
        // The started intent is read from the application's shadow, and its Uri's last segment
        // must be the post title.
        assertEquals("How do I add fractions?", shadowOf(app).getNextStartedActivity().getData().getLastPathSegment());

        ((EditText) post.findViewById(R.id.edtComment)).setText("Then add the numerators: 5/6.");
        post.findViewById(R.id.btnComment).performClick();
        // A third row shows the reply was added, and its author name is the signed-in teacher's.
        assertTrue(waitFor(() -> count(replies) == 3));
        assertEquals("Anil Mehta", textOrNull(row(replies, 2), R.id.txt_name));
        assertEquals("", ((EditText) post.findViewById(R.id.edtComment)).getText().toString());
        // Three stored replies for post 4001 means exactly one was added to the two seeded ones.
        assertEquals(3, server.records().where("forumReplies", "ForumID", "4001").size());
    }

    /** Likes and dislikes of a reply are stored; a second like takes the like back. */
    @Test
    public void likesAndDislikesReplies() throws Exception {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        row(list(forum), 0);                                               // its rows fetch their replies
        settled();
        // the first like is tapped before the reply counts have come (replies held back, as on a slow line)
        CountDownLatch liked = new CountDownLatch(1);
        // Counts down once a request whose URL contains "Liked_ForReply" has passed network
        // dispatch, which lets the test wait for the like alone.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED && request.getUrl().contains("Liked_ForReply")) {
                liked.countDown();
            }
        });
        // With the queue stopped, both the post page's reply fetch and the like below are held, so
        // the like is tapped before any counts arrive.
        AppController.getInstance().getRequestQueue().stop();
        ForumDetailActivity post = openPost(forum, "How do I add fractions?");
        RecyclerView replies = post.findViewById(R.id.rcv_comment);
        row(replies, 1).findViewById(R.id.imgLike).performClick();
        // Restarting the queue releases the held requests.
        AppController.getInstance().getRequestQueue().start();
        assertTrue(liked.await(WAIT, TimeUnit.MILLISECONDS));             // its reply is shown before the replies' list
        // Row 0 keeps its seeded two likes, and row 1 goes to one with this like.
        assertTrue(waitFor(() -> "2".equals(textOrNull(row(replies, 0), R.id.txtLikeCount))
                && "1".equals(textOrNull(row(replies, 1), R.id.txtLikeCount))));
        row(replies, 0).findViewById(R.id.imgDislike).performClick();
        assertTrue(waitFor(() -> "1".equals(textOrNull(row(replies, 0), R.id.txtDislikeCount))));
        // votes counts rows by user "101", the id student1's records carry in the other tests.
        assertEquals(1, votes("4102", "Like"));
        assertEquals(1, votes("4101", "DisLike"));

        // A like tapped again on a reply already liked removes the like, so both the shown count
        // and the stored row drop to zero.
        row(replies, 1).findViewById(R.id.imgLike).performClick();
        assertTrue(waitFor(() -> "0".equals(textOrNull(row(replies, 1), R.id.txtLikeCount))));
        assertEquals(0, votes("4102", "Like"));
    }

    /** A user shares a post with another user, who then finds it under Shared Post. */
    @Test
    public void sharesPostWithUser() {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        ForumDetailActivity post = openPost(forum, "How do I add fractions?");
        post.findViewById(R.id.imgShare).performClick();
        RecyclerView users = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rcvUserList);
        assertTrue(waitFor(() -> count(users) == 5));
        assertEquals("Sara Khan", textOrNull(row(users, 1), R.id.txtName));

        row(users, 1).performClick();
        assertTrue(waitFor(() -> "Forum Shared Successfully".equals(ShadowToast.getTextOfLatestToast())));
        // The share is stored against user "103", the Sara Khan row tapped above.
        assertEquals(1, server.records().where("forumShares", r -> sOrEmpty(r, "ForumID").equals("4001") && sOrEmpty(r, "UserID").equals("103")).size());

        // A second sign-in as student3 opens a fresh forum on the same server records.
        ForumActivity other = openForum("student3", DashboardActivity.class);
        // Menu row 2 lists posts shared with the user, and it finds the post student1 just shared.
        row(other.findViewById(R.id.rcvMenu), 2).performClick();
        assertTrue(waitFor(() -> count(list(other)) == 1 && "How do I add fractions?".equals(title(list(other), 0))));
    }

    /** The author edits an own post from its page. */
    @Test
    public void authorEditsOwnPost() {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        ForumDetailActivity post = openPost(forum, "How do I add fractions?");
        // The edit icon shows for the post's author.
        assertEquals(View.VISIBLE, post.findViewById(R.id.imgEditNote).getVisibility());
        post.findViewById(R.id.imgEditNote).performClick();

        AddForumActivity edit = open(AddForumActivity.class, waitForStart(AddForumActivity.class));
        // The same add screen serves editing, with its toolbar title changed.
        assertEquals("Edit Forum", ((TextView) edit.findViewById(R.id.txtToolbarTitle)).getText().toString());
        EditText title = edit.findViewById(R.id.edtTitle);
        assertEquals("How do I add fractions?", title.getText().toString());
        title.setText("How do I add unlike fractions?");
        edit.findViewById(R.id.btnSave).performClick();

        assertTrue(waitFor(edit::isFinishing));
        // The edit updates record 4001 in place instead of adding a post.
        assertEquals("How do I add unlike fractions?", sOrEmpty(server.records().first("forumPosts", "PK_ReferenceID", "4001"), "Ref_Subject"));
    }

    /** The author deletes an own post after confirming; it leaves the forum. */
    @Test
    public void authorDeletesOwnPost() {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        ForumDetailActivity post = openPost(forum, "How do I add fractions?");
        post.findViewById(R.id.imgDeleteNote).performClick();
        // The delete needs the confirmation's positive button; the dialog is read as the latest
        // AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(waitFor(post::isFinishing));
        assertNull(server.records().first("forumPosts", "PK_ReferenceID", "4001"));
        // Deleting a post also removes its replies.
        assertTrue(server.records().where("forumReplies", "ForumID", "4001").isEmpty());
    }

    // ---- rules and error paths the jobs rest on

    /** Search looks in titles, text and tags of all posts. */
    @Test
    public void searchFindsTitleTextAndTag() {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        // Tapping My Forum before search means cancelling search must restore this menu's feed,
        // not the full feed.
        row(forum.findViewById(R.id.rcvMenu), 1).performClick();          // My Forum, still loading
        forum.findViewById(R.id.imgSearch).performClick();
        RecyclerView results = forum.findViewById(R.id.rcvForumSearch);
        EditText query = forum.findViewById(R.id.edtSearchBar);

        query.setText("number line");
        // Two results for "number line": the first matches by title, and the second matches though
        // its title lacks the words.
        assertTrue(waitFor(() -> count(results) == 2));
        assertEquals("Negative numbers on a number line", title(results, 0));
        assertEquals("Tips for integer sums", title(results, 1));
        query.setText("exam");
        // Changing the query replaces the results rather than adding to them.
        assertTrue(waitFor(() -> count(results) == 1 && "Essay writing checklist".equals(title(results, 0))));

        pastClickGuard();
        forum.findViewById(R.id.imgSearchCancel).performClick();
        // After cancel, the feed is My Forum's single post, the menu chosen before searching.
        assertTrue(waitFor(() -> count(list(forum)) == 1 && "How do I add fractions?".equals(title(list(forum), 0))));
    }

    /** The Users menu lists who posted; picking one shows that user's posts. */
    @Test
    public void usersMenuShowsOnePostersPosts() {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        row(forum.findViewById(R.id.rcvMenu), 6).performClick();
        // The users menu opens a plain Dialog, not an AlertDialog, so it is read through
        // ShadowDialog.
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rcvUserList);
        assertTrue(waitFor(() -> count(users) == 5));

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtSearch)).setText("Anil");
        // Typing in the dialog's search box narrows the user list by name.
        assertTrue(waitFor(() -> count(users) == 1 && "Anil Mehta".equals(textOrNull(row(users, 0), R.id.txtName))));
        row(users, 0).performClick();
        // Picking a user replaces the feed with that user's posts.
        assertTrue(waitFor(() -> count(list(forum)) == 1 && "Tips for integer sums".equals(title(list(forum), 0))));
    }

    /** Filters need a subject; then subject, book, chapter, topic and tag each narrow the feed. */
    @Test
    public void subjectAndFiltersNarrowTheFeed() {
        ForumActivity forum = openForum("student1", DashboardActivity.class);
        forum.findViewById(R.id.imgFilter).performClick();
        // The filter icon refuses before a subject is chosen in the spinner.
        assertEquals("Please Select Specific Subject to Filter", ShadowToast.getTextOfLatestToast());

        ((Spinner) forum.findViewById(R.id.spnSubject)).setSelection(1);
        // Choosing spinner item 1 narrows the feed from five posts to three.
        assertTrue(waitFor(() -> count(list(forum)) == 3));

        pastClickGuard();
        forum.findViewById(R.id.imgFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        pickListItem(filter, R.id.txtBookFilter, 0);
        pickListItem(filter, R.id.txtChapterFilter, 0);
        pickListItem(filter, R.id.txtTopicFilter, 0);
        // Chapters are shown numbered, so the picked chapter's text carries "1. ".
        assertEquals("1. Numbers", ((TextView) filter.findViewById(R.id.txtChapterFilter)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) filter).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Book, chapter and topic together narrow three posts to two.
        assertTrue(waitFor(() -> count(list(forum)) == 2 && "Tips for integer sums".equals(title(list(forum), 1))));

        pastClickGuard();
        forum.findViewById(R.id.imgFilter).performClick();
        // Tapping the filter icon while filters are set removes them instead of opening the
        // dialog, and the feed returns to the subject's three posts.
        assertEquals("Custom Filters Removed", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> count(list(forum)) == 3));

        pastClickGuard();
        forum.findViewById(R.id.imgFilter).performClick();
        filter = ShadowDialog.getLatestDialog();
        // A tag alone narrows the feed; item 1 of the tag list leaves one post.
        pickListItem(filter, R.id.txtTagFilter, 1);
        ((androidx.appcompat.app.AlertDialog) filter).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(list(forum)) == 1 && "Tips for integer sums".equals(title(list(forum), 0))));

        // opened with no subject list cached: still no filter without a subject
        app.deleteFile("cacheSubjectList");
        pastClickGuard();
        // The forum here is opened directly, with the cached subject list deleted, and it must
        // still refuse to filter.
        open(ForumActivity.class).findViewById(R.id.imgFilter).performClick();
        assertEquals("Please Select Specific Subject to Filter", ShadowToast.getTextOfLatestToast());
    }

    /** A new post without a title is not sent (a harmless mistake the screen checks for). */
    @Test
    public void postWithoutTitleIsRefused() {
        signedIn("student1");
        AddForumActivity add = open(AddForumActivity.class);
        ((EditText) add.findViewById(R.id.edtComment)).setText("Forgot the title");
        add.findViewById(R.id.btnSave).performClick();

        // The refusal shows as an error on the title field.
        assertEquals("Title is Empty", ((EditText) add.findViewById(R.id.edtTitle)).getError().toString());
        // Still five stored posts, so nothing was sent.
        assertEquals(5, server.records().rows("forumPosts").size());
    }

    // ---- helpers

    /** Signs the user in, opens the dashboard, taps Forum and opens the forum once its feed is shown. */
    private ForumActivity openForum(String user, Class<? extends DashboardActivity> dashboard) {
        signedIn(user);
        DashboardActivity home = open(dashboard);
        // Waits until the cacheSubjectList file exists before opening the forum; the filter test
        // deletes this file to cover a forum opened without it.
        assertTrue(waitFor(() -> app.getFileStreamPath("cacheSubjectList").exists()));
        pastClickGuard();
        home.findViewById(R.id.btnForum).performClick();
        ForumActivity forum = open(ForumActivity.class, waitForStart(ForumActivity.class));
        // Returns only once the feed shows at least one row, so callers can read titles at once.
        assertTrue(waitFor(() -> count(list(forum)) > 0));
        return forum;
    }

    /** Taps the feed row with that title and opens the post page it starts. */
    private ForumDetailActivity openPost(ForumActivity forum, String title) {
        RecyclerView feed = list(forum);
        // count is read on each pass, and a title is matched against the rows bound at that
        // moment.
        for (int i = 0; i < count(feed); i++) {
            if (title.equals(title(feed, i))) {
                pastClickGuard();
                row(feed, i).performClick();
                return open(ForumDetailActivity.class, waitForStart(ForumDetailActivity.class));
            }
        }
        // A title not in the feed fails the test, with that title in the message.
        throw new AssertionError("no post " + title);
    }

    /** Taps a picker of the add screen and the item with that text in the list it shows. */
    private void pick(AddForumActivity add, int picker, String item) {
        // Calls the overload that takes the picker's view, then checks the picker shows the chosen
        // text.
        pick(add.findViewById(picker), item);
        assertEquals(item, ((TextView) add.findViewById(picker)).getText().toString());
    }

    /** Taps a field of the filter dialog and the item at that position of the list it shows. */
    private void pickListItem(Dialog filter, int field, int position) {
        // The dialog showing before the tap is kept, so the wait can tell when a different one,
        // the item list, has opened.
        Dialog before = ShadowDialog.getLatestDialog();
        filter.findViewById(field).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before));
        // The item list is read as an AppCompat AlertDialog's ListView, and Robolectric's shadow
        // clicks the given position.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(position);
    }

    private static RecyclerView list(ForumActivity forum) {
        // The feed's list view; the search results live in a separate list, rcvForumSearch.
        return forum.findViewById(R.id.rcvForum);
    }

    private static String title(RecyclerView list, int position) {
        // Null while that row is not bound.
        return textOrNull(row(list, position), R.id.txt_title);
    }

    /** The text of a view in a row (null while the row is not there). */
    private static String textOrNull(View row, int id) {
        // A null result lets wait conditions such as "2".equals(...) stay false while rows are
        // missing, instead of throwing.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private int votes(String replyId, String kind) {
        // Counts stored votes of one kind ("Like" or "DisLike") on one reply by user "101"; after
        // a like is taken back the count is 0.
        return server.records().where("forumReplyVotes", v -> sOrEmpty(v, "ReplyID").equals(replyId)
                && sOrEmpty(v, "UserID").equals("101") && sOrEmpty(v, "Kind").equals(kind)).size();
    }
}
