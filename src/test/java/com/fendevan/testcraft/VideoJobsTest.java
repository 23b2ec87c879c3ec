package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.fendevan.testcraft.activities.CategoryVideoActivity;
import com.fendevan.testcraft.activities.KeyWordReferenceBankDetailActivity;
import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.SubCategoryVideoActivity;
import com.fendevan.testcraft.activities.TestTakingTimeBaseActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.network.AppController;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs (videos), run the way a user meets them against the stand-in web service: a student
 * opens a subject's Videos tab from the dashboard, browses the categories, searches with filters,
 * plays a video (recorded as recently viewed) and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest extends JobsTestBase {

    // ---- jobs

    /** A student opens Maths > Videos: the categories with counts, each with its top videos; "All" lists a category by chapter. */
    @Test
    public void studentBrowsesVideosByCategory() {
        View hub = videosTab("student1");
        RecyclerView categories = hub.findViewById(R.id.rcvVideos);
        String[] titles = {"Chapter (4)", "Concept (1)", "Our Suggested (1)", "Practical (1)", "Recent Videos", "Shared Videos"};
        assertEquals(titles.length, count(categories));
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(categoryRow(categories, i), R.id.txtSubjectVideoName));
        }
        RecyclerView chapterTop = stripOf(categories, 0);
        assertEquals(3, count(chapterTop));
        assertEquals("What is a negative number", text(row(stripOf(categories, 4), 0), R.id.txtTitle)); // viewed before
        assertEquals("Fractions in the kitchen", text(row(stripOf(categories, 5), 0), R.id.txtTitle)); // shared by teacher1

        categoryRow(categories, 0).findViewById(R.id.txtViewAll).performClick();
        Intent all = waitForStart(CategoryVideoActivity.class);
        assertEquals("Chapter", all.getStringExtra("Category"));
        CategoryVideoActivity chapter = open(CategoryVideoActivity.class, all);
        RecyclerView groups = chapter.findViewById(R.id.rcvCategoryVideo);
        assertTrue(waitFor(() -> count(groups) == 1));
        assertEquals("Numbers (4)", text(row(groups, 0), R.id.txtCategoryVideoName));

        pastClickGuard();
        row(groups, 0).findViewById(R.id.txtViewAll).performClick();
        SubCategoryVideoActivity grid = open(SubCategoryVideoActivity.class, waitForStart(SubCategoryVideoActivity.class));
        assertEquals("Numbers", ((TextView) grid.findViewById(R.id.txtToolbarTitle)).getText().toString());
        assertEquals(4, count(grid.findViewById(R.id.rcvSubCategoryVideo)));
    }

    /** The filter narrows the search to chapter, topic and sub-topic; the search text narrows it more; cancel returns to the categories. */
    @Test
    public void studentSearchesVideosWithFilters() {
        View hub = videosTab("student1");
        RecyclerView results = hub.findViewById(R.id.rcvFilterVideos);
        AlertDialog filter = openFilter(hub);
        pick(filter, R.id.txtChapterFilter, 0);  // Numbers
        pick(filter, R.id.txtTopicFilter, 0);    // Integers
        pick(filter, R.id.txtSubTopicFilter, 1); // Negative numbers
        assertEquals("Negative numbers", text(filter.getWindow().getDecorView(), R.id.txtSubTopicFilter));
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(results) == 2));
        assertEquals("Ordering integers", text(row(results, 0), R.id.txtTitle));
        assertEquals("Concept", text(row(results, 1), R.id.txtCategory));

        ((EditText) hub.findViewById(R.id.edtSearchBar)).setText("negative");
        hub.findViewById(R.id.imgSearchBar).performClick();
        assertTrue(waitFor(() -> count(results) == 1));
        assertEquals("What is a negative number", text(row(results, 0), R.id.txtTitle));

        hub.findViewById(R.id.imageView14).performClick();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rcvVideos).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals("", ((EditText) hub.findViewById(R.id.edtSearchBar)).getText().toString());
    }

    /** A student plays a chapter video: the player gets its code, the service records the view, references and topics show, a reference opens. */
    @Test
    public void studentPlaysVideoRecordedAsRecent() throws Exception {
        View hub = videosTab("student1");
        Set<String> finished = finishedRequests();
        row(stripOf(hub.findViewById(R.id.rcvVideos), 0), 0).performClick();
        Intent play = waitForStart(PlayVideoActivity.class);
        assertEquals("3001", ((VideoModel) play.getSerializableExtra("YoutubeVideo")).getId());

        CountDownLatch held = holdReplies(); // the key answers after the player's 1.2 s wait
        PlayVideoActivity player = open(PlayVideoActivity.class, play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        held.countDown();
        assertEquals("Integers on the number line", text(player.getWindow().getDecorView(), R.id.txtTitle));
        assertTrue(waitFor(() -> !server.records().where("videoRecentViews",
                r -> r.get("UserID").getAsString().equals("101") && r.get("VideoID").getAsString().equals("3001")).isEmpty()));
        ViewGroup refs = player.findViewById(R.id.hashtagKeyphrase);
        ViewGroup topics = player.findViewById(R.id.hashtagTopic);
        assertTrue(waitFor(() -> refs.getChildCount() == 1 && topics.getChildCount() == 1));
        assertEquals("Integers", ((TextView) topics.getChildAt(0)).getText().toString());

        assertTrue(waitFor(() -> finished.stream().anyMatch(u -> u.contains("GetYouTubeApiKey"))));
        assertEquals("YouTube video yt-int-line", text(player.getWindow().getDecorView(), R.id.youTubePlayerView));

        assertEquals("Number line", ((TextView) refs.getChildAt(0)).getText().toString());
        refs.getChildAt(0).performClick();
        assertEquals("2001", waitForStart(KeyWordReferenceBankDetailActivity.class).getStringExtra("referenceId"));
    }

    /** A teacher shares a Maths video with a student found by name; the student then sees it first under Shared Videos. */
    @Test
    public void userSharesVideoWithChosenUser() {
        View tab = videosTab("teacher1");
        row(stripOf(tab.findViewById(R.id.rcvVideos), 0), 0).performClick();
        PlayVideoActivity player = open(PlayVideoActivity.class, waitForStart(PlayVideoActivity.class));
        player.findViewById(R.id.imgShare).performClick();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) share.findViewById(R.id.edtSearch)).setText("riya");
        RecyclerView users = share.findViewById(R.id.rcvUserList);
        assertTrue(waitFor(() -> count(users) == 1));
        assertEquals("Riya Shah", text(row(users, 0), R.id.txtName));

        row(users, 0).findViewById(R.id.imgShare).performClick();
        assertTrue(waitFor(() -> !share.isShowing()));
        assertEquals("Video Shared Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.records().where("videoShares", r -> r.get("VideoID").getAsString().equals("3001")).get(0);
        assertEquals("101", stored.get("UserID").getAsString());
        assertEquals("201", stored.get("SharedByUserID").getAsString());

        View studentTab = videosTab("student1");
        assertEquals("Integers on the number line", text(row(stripOf(studentTab.findViewById(R.id.rcvVideos), 5), 0), R.id.txtTitle));
    }

    // ---- rules the jobs rest on

    /** A video stored as a file (code with "v_") opens the file player on the upload folder, not the YouTube player. */
    @Test
    public void uploadedVideoOpensFilePlayer() {
        View hub = videosTab("student1");
        row(stripOf(hub.findViewById(R.id.rcvVideos), 3), 0).performClick();
        Intent file = waitForStart(VideoViewActivity.class);
        assertNotNull(file);
        assertEquals(server.baseUrl() + "upload/v_thermometer.mp4", file.getStringExtra("PhotoUrl"));
    }

    /** On a phone-high list, scrolling down and back reuses the hidden rows of empty categories; every category with videos still shows. */
    @Test
    public void categoriesStayShownAfterScrollingPastEmptyOnes() {
        View hub = videosTab("student2"); // no recent or shared videos
        RecyclerView categories = hub.findViewById(R.id.rcvVideos);
        for (int position : new int[]{5, 0, 4, 1, 5, 2, 4, 0}) {
            categories.scrollToPosition(position);
            phoneHigh(categories);
            settled();
            phoneHigh(categories);
            for (int i = 0; i < categories.getChildCount(); i++) {
                View row = categories.getChildAt(i);
                boolean empty = categories.getChildAdapterPosition(row) >= 4;
                assertEquals(empty ? View.GONE : View.VISIBLE, row.getVisibility());
            }
        }
    }

    /** Key-phrase search looks at key phrases, not titles; nothing found shows "No Record"; a topic needs a chapter first. */
    @Test
    public void keyPhraseSearchAndFilterOrder() {
        View hub = videosTab("student1");
        RecyclerView results = hub.findViewById(R.id.rcvFilterVideos);
        AlertDialog filter = openFilter(hub);
        filter.findViewById(R.id.txtTopicFilter).performClick();
        assertEquals("Please Select Chapter", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.txtSubTopicFilter).performClick();
        assertEquals("Please Select Topic", ShadowToast.getTextOfLatestToast());

        ((android.widget.RadioButton) filter.findViewById(R.id.rbKeyphrase)).setChecked(true);
        ((EditText) hub.findViewById(R.id.edtSearchBar)).setText("common denominator");
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(results) == 1));
        assertEquals("Adding fractions", text(row(results, 0), R.id.txtTitle));

        ((EditText) hub.findViewById(R.id.edtSearchBar)).setText("Adding fractions");
        hub.findViewById(R.id.imgSearchBar).performClick();
        assertTrue(waitFor(() -> hub.findViewById(R.id.txtNoRecord).getVisibility() == View.VISIBLE));
        assertEquals(0, count(results));
    }

    /** An assignment's test starts only once its video has been played; playing stores the view. */
    @Test
    public void assignmentTestStartsAfterVideoIsWatched() {
        signedIn("student1");
        Intent intent = new Intent(app, PlayVideoActivity.class).putExtra("From", "Assignment")
                .putExtra("ExamStatusID", "1").putExtra("videoID", "3005").putExtra("VideoKey", "yt-int-neg")
                .putExtra("testID", "9001").putExtra("AssignmentID", "3201");
        Set<String> finished = finishedRequests();
        PlayVideoActivity player = open(PlayVideoActivity.class, intent);
        assertEquals(View.VISIBLE, player.findViewById(R.id.llGoToQues).getVisibility());
        assertTrue(waitFor(() -> finished.stream().anyMatch(u -> u.contains("GetVideoDetail"))));
        assertEquals(View.GONE, player.findViewById(R.id.llkeyPhrase).getVisibility()); // references stay hidden
        player.findViewById(R.id.imgShare).performClick(); // no video model: shares by the videoID extra
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        player.findViewById(R.id.txtGotoQuestion).performClick();
        assertTrue(waitFor(() -> "Please watch the video first".equals(ShadowToast.getTextOfLatestToast())));

        assertTrue(waitFor(() -> finished.stream().anyMatch(u -> u.contains("GetYouTubeApiKey"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        player.findViewById(R.id.youTubePlayerView).performClick(); // play
        assertTrue(waitFor(() -> server.records().rows("videoAssignmentViews").size() == 1));

        player.findViewById(R.id.txtGotoQuestion).performClick();
        Intent test = waitForStart(TestTakingTimeBaseActivity.class);
        assertEquals("9001", test.getStringExtra("testID"));
        assertEquals("Assignment", test.getStringExtra("From"));
    }

    // ---- helpers

    /** (Teacher) dashboard > My Subjects > Maths > Videos tab, as the user taps them; waits for the category list. */
    /** Returns the tab's view (the hub's other tabs hold views with the same ids). */
    private View videosTab(String user) {
        signedIn(user);
        MySubjectActivity hub = subjectHub(home(), 0);
        ((TabLayout) hub.findViewById(R.id.tabLayout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> hub.findViewById(R.id.rcvVideos) != null && count(hub.findViewById(R.id.rcvVideos)) == 6));
        return (View) hub.findViewById(R.id.rcvVideos).getParent();
    }

    private static View categoryRow(RecyclerView categories, int position) {
        categories.scrollToPosition(position);
        return row(categories, position);
    }

    /** The strip of videos of one category row, once its top videos have come. */
    private static RecyclerView stripOf(RecyclerView categories, int position) {
        assertTrue(waitFor(() -> count(categoryRow(categories, position).findViewById(R.id.rcvSubjectVideoItem)) > 0));
        RecyclerView strip = categoryRow(categories, position).findViewById(R.id.rcvSubjectVideoItem);
        row(strip, 0);
        return strip;
    }

    /** Lays the list out 640 px high (a phone's height in dp), so that rows scrolled away are reused. */
    private static void phoneHigh(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 640);
    }

    private static AlertDialog openFilter(View hub) {
        hub.findViewById(R.id.imgVideoFilter).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a filter field and picks the item at index from the list the service fills. */
    private static void pick(AlertDialog filter, int field, int index) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        filter.findViewById(field).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Holds the stand-in's replies (its records stay locked) until the latch is counted down. */
    private CountDownLatch holdReplies() throws InterruptedException {
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch locked = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (server.records()) {
                locked.countDown();
                try {
                    release.await(WAIT, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }).start();
        locked.await();
        return release;
    }

    /** URLs of the Volley requests finished (reply delivered) from now on. */
    private static Set<String> finishedRequests() {
        Set<String> urls = ConcurrentHashMap.newKeySet();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                urls.add(request.getUrl());
            }
        });
        return urls;
    }
}
