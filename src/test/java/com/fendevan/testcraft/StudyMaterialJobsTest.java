/*
 * Drives the app's study-material screens through Robolectric the way a user would, against the
 * server that StubServerRule runs, and checks both what the screens show and what the server's
 * records hold afterwards. Each job test starts from a signed-in dashboard or subject hub and
 * moves by clicks and started intents from lists to detail screens. It asserts on row texts,
 * toasts and the records tables notes, noteShares, references, referenceFavourites, studentAnswers
 * and syllabusProgress. The rule tests open screens directly with hand-built intents to cover
 * refusals, empty results, offline use and failed requests. The private helpers turn a user id
 * into a subject hub, select a hub tab, read row texts and look up a stored note by title.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.fendevan.testcraft.activities.AddNoteActivity;
import com.fendevan.testcraft.activities.KeyWordReferenceBankDetailActivity;
import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.activities.NoteDetailActivity;
import com.fendevan.testcraft.activities.NoteLinkingActivity;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.activities.QuestionDetailActivity;
import com.fendevan.testcraft.activities.ReferenceBankActivity;
import com.fendevan.testcraft.activities.ReferenceBankDetailActivity;
import com.fendevan.testcraft.activities.SubjectNoteDetailActivity;
import com.fendevan.testcraft.activities.SyllabusTopicActivity;
import com.fendevan.testcraft.adapters.SyllabusAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.fragments.BookFragment;
import com.fendevan.testcraft.fragments.ImportantQueFragment;
import com.fendevan.testcraft.fragments.NoteFragment;
import com.fendevan.testcraft.fragments.SyllabusFragment;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.report.BookForReportActivity;
import com.fendevan.testcraft.report.ChapterForReportActivity;
import com.fendevan.testcraft.report.TopicForReportActivity;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.TcAPI;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRule;
/**
 * Jobs (study material: notes, reference bank, syllabus, books, important questions, syllabus
 * progress), run the way a user meets them against the stand-in web service.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialJobsTest extends JobsTestBase {

    // ---- jobs

    /** A student reads Maths notes, narrows them by note type, and opens a subject note with its links and topic videos. */
    @Test
    public void studentReadsNotesByTypeAndOpensSubjectNote() {
        // Tab 4 of the hub is the notes tab, and subject 0 of student1's list is the one the doc
        // comment calls Maths.
        NoteFragment notes = tab(hub("student1", 0), 4, NoteFragment.class);
        RecyclerView list = notes.getView().findViewById(R.id.rcvNotes);
        // The list fills after the server replies, so the titles are polled rather than read once.
        // Taken with the later tests, the unfiltered list holds the user's own notes ("Integer
        // rules", "Fractions summary"), a note shared with the user ("Fraction tips") and the two
        // subject notes, in that order.
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList(
                "Integer rules", "Fraction tips", "Fractions summary", "Integers - summary", "Fractions - summary"))));

        ((Spinner) notes.getView().findViewById(R.id.spnType)).setSelection(1); // My Notes
        // Note type 1 keeps only the user's own notes. It drops the shared "Fraction tips" and
        // both subject notes.
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList("Integer rules", "Fractions summary"))));
        ((Spinner) notes.getView().findViewById(R.id.spnType)).setSelection(3); // Subject Notes
        // Type 3 keeps only the subject notes, and row 0 is then "Integers - summary", the row
        // clicked below.
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList("Integers - summary", "Fractions - summary"))));

        pastClickGuard();
        row(list, 0).performClick();
        // Subject notes carry their own IDs. This one is 2001, and its title, not the note
        // numbered 2001 in the notes table, is what the toolbar must show.
        Intent detail = waitForStart(SubjectNoteDetailActivity.class);
        assertEquals("2001", detail.getStringExtra("NoteID"));
        SubjectNoteDetailActivity note = open(SubjectNoteDetailActivity.class, detail);
        RecyclerView links = note.findViewById(R.id.rcvNoteLink);
        // The links are loaded after the screen opens, so their count is polled, while the toolbar
        // title is already set when it is read.
        assertTrue(waitFor(() -> count(links) == 2));
        assertEquals("Integers - summary", ((TextView) note.findViewById(R.id.txtToolbarTitle)).getText().toString());
        RecyclerView videos = note.findViewById(R.id.rcvVideo);
        // Row 0 of the video list must exist before its thumbnail can be checked.
        assertTrue(count(videos) > 0);
        ImageView thumbnail = row(videos, 0).findViewById(R.id.imgThumbnail);
        assertTrue(loaded(thumbnail));                                          // upload/videos/<id>.png

        // Opening a link passes on the same NoteID with ComeFrom "R". The later rule tests use
        // these same extras to open NoteLinkingActivity directly.
        row(links, 0).performClick();
        Intent linked = waitForStart(NoteLinkingActivity.class);
        assertEquals("2001", linked.getStringExtra("NoteID"));
        assertEquals("R", linked.getStringExtra("ComeFrom"));
    }

    /** A student writes a note on a chapter and topic, attaches a file, shares it with a classmate and saves it. */
    @Test
    public void studentWritesNoteWithFileAndSharesIt() throws Exception {
        // Clicking imgNoteFilter on the notes tab starts AddNoteActivity, which the next lines
        // open with the intent it was started with.
        NoteFragment notes = tab(hub("student1", 0), 4, NoteFragment.class);
        notes.getView().findViewById(R.id.imgNoteFilter).performClick();
        Intent add = waitForStart(AddNoteActivity.class);
        AddNoteActivity screen = open(AddNoteActivity.class, add);
        ((EditText) screen.findViewById(R.id.edtTitle)).setText("Number line practice");
        // Picking chapter "Numbers" and topic "Integers" is what later shows up as ChapterID 601
        // and TopicId 701 in the saved record.
        pick(screen.findViewById(R.id.txtChapterFilter), "Numbers");
        pick(screen.findViewById(R.id.txtTopicFilter), "Integers");

        // The file is written into the app's cache directory so it exists on Robolectric's file
        // system and can be handed over as a file Uri.
        File file = new File(app.getCacheDir(), "steps.txt");
        Files.write(file.toPath(), "Left is less.".getBytes(StandardCharsets.UTF_8));
        screen.findViewById(R.id.imgAttach).performClick();
        // The attach click starts an activity for a result. Feeding RESULT_OK with the file's Uri
        // back into the screen plays the part of the user picking that file.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The expected toast text is compared exactly, so it must match the app's wording
        // character for character.
        assertTrue(waitFor(() -> "File uploaded Sucessfully".equals(ShadowToast.getTextOfLatestToast())));

        screen.findViewById(R.id.txtShare).performClick();
        // The share click opens a dialog whose list of users fills asynchronously. Aarav Patel
        // turns out to be user 102 in the share record checked at the end.
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rcvUserList);
        assertTrue(waitFor(() -> texts(users, R.id.txtName).contains("Aarav Patel")));
        row(users, texts(users, R.id.txtName).indexOf("Aarav Patel")).performClick();
        // On this screen choosing a user only fills txtShare, with each name followed by a comma.
        // The share is stored when the note is saved.
        assertEquals("Aarav Patel,", ((TextView) screen.findViewById(R.id.txtShare)).getText().toString());

        pastClickGuard();
        screen.findViewById(R.id.txtSave).performClick();
        // Saving is asynchronous, so the test polls the server's notes by title until the new
        // record appears.
        assertTrue(waitFor(() -> note("Number line practice") != null));
        JsonObject saved = note("Number line practice");
        // UserID 101 is student1 and SubID 1001 is the subject the hub opened with.
        assertEquals("101", str(saved, "UserID"));
        assertEquals("1001", str(saved, "SubID"));
        assertEquals("601", str(saved, "ChapterID"));
        assertEquals("701", str(saved, "TopicId"));
        String attached = ((TextView) screen.findViewById(R.id.txtAttachFilename)).getText().toString();
        // The server stores the attachment under a name that ends in an underscore and the
        // displayed file name, so only that suffix is pinned.
        assertTrue(str(saved, "FileName").endsWith("_" + attached));
        // The uploaded bytes must have reached the server's upload directory under the stored name
        // and must not be empty.
        assertTrue(Files.size(StubServerRule.server().uploadDir().resolve(str(saved, "FileName"))) > 0);
        // The share record ties the new note's server-given ID to user 102, and it may land after
        // the note itself, so it is polled too.
        assertTrue(waitFor(() -> !server.records().where("noteShares", r -> str(r, "NoteID").equals(str(saved, "ID"))
                && str(r, "UserID").equals("102")).isEmpty()));
    }

    /** The owner opens a note, edits its title, shares it from the note screen, then deletes it. */
    @Test
    public void ownerEditsSharesAndDeletesNote() {
        NoteFragment notes = tab(hub("student1", 0), 4, NoteFragment.class);
        RecyclerView list = notes.getView().findViewById(R.id.rcvNotes);
        // "Integer rules" is the user's own note, ID 2001 in the notes table, which the edit,
        // share and delete steps below act on.
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).contains("Integer rules")));
        pastClickGuard();
        row(list, texts(list, R.id.txtTitle).indexOf("Integer rules")).performClick();
        NoteDetailActivity detail = open(NoteDetailActivity.class, waitForStart(NoteDetailActivity.class));
        // The detail screen shows the note's chapter and topic joined by " > ".
        assertEquals("Numbers > Integers", ((TextView) detail.findViewById(R.id.txtNoteChapter)).getText().toString());

        detail.findViewById(R.id.imgEditNote).performClick();
        AddNoteActivity edit = open(AddNoteActivity.class, waitForStart(AddNoteActivity.class));
        // The edit screen shows its form only once the note has loaded. Reading the title before
        // that would not see "Integer rules".
        assertTrue(waitFor(() -> edit.findViewById(R.id.svMainView).getVisibility() == View.VISIBLE));
        EditText title = edit.findViewById(R.id.edtTitle);
        assertEquals("Integer rules", title.getText().toString());
        title.setText("Integer sign rules");
        pastClickGuard();
        edit.findViewById(R.id.txtSave).performClick();
        // The edit must update note 2001 in place rather than add a note, and the unchanged
        // ChapterID shows that the edit kept the chapter picked at creation.
        assertTrue(waitFor(() -> "Integer sign rules".equals(str(server.records().first("notes", "ID", "2001"), "Title"))));
        assertEquals("601", str(server.records().first("notes", "ID", "2001"), "ChapterID"));

        pastClickGuard();
        detail.findViewById(R.id.imgShare).performClick();
        // Unlike the add screen, picking a user in this dialog shares the note at once. Sara Khan
        // is user 103.
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rcvUserList);
        assertTrue(waitFor(() -> texts(users, R.id.txtName).contains("Sara Khan")));
        row(users, texts(users, R.id.txtName).indexOf("Sara Khan")).performClick();
        assertTrue(waitFor(() -> "Note Shared Successfully".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one share row for note 2001 and user 103 must exist, so the click must not store
        // it twice.
        assertEquals(1, server.records().where("noteShares", r -> str(r, "NoteID").equals("2001") && str(r, "UserID").equals("103")).size());

        pastClickGuard();
        detail.findViewById(R.id.imgDeleteNote).performClick();
        // Deleting asks for confirmation first. Only the positive button sends the delete, after
        // which the screen finishes and the record is gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(detail::isFinishing));
        assertNull(server.records().first("notes", "ID", "2001"));
    }

    /** A student browses the reference bank by letter, subject and book/chapter/topic/tag filters, searches it, and opens an entry. */
    @Test
    public void studentSearchesReferenceBankAndOpensEntry() {
        dashboard("student1").findViewById(R.id.btnReferenceBank).performClick();
        ReferenceBankActivity bank = open(ReferenceBankActivity.class, waitForStart(ReferenceBankActivity.class));
        RecyclerView list = bank.findViewById(R.id.rcvReference);
        // Unfiltered, the bank lists every subject's entries sorted by title. "Cell" is the one
        // entry outside Maths, since picking Maths drops it below.
        assertTrue(waitFor(() -> texts(list, R.id.txtRefSubject).equals(Arrays.asList("Cell", "Fraction", "Negative number", "Number line", "Prime numbers"))));

        RecyclerView letters = bank.findViewById(R.id.rcvAlphabet);
        // RecyclerView binds only rows near the visible area, so position 14, the letter N, is
        // scrolled to before its row is fetched and clicked.
        letters.scrollToPosition(14);
        pastClickGuard();
        row(letters, 14).performClick(); // N
        assertTrue(waitFor(() -> texts(list, R.id.txtRefSubject).equals(Arrays.asList("Negative number", "Number line"))));

        ((Spinner) bank.findViewById(R.id.spnSubject)).setSelection(1); // Maths
        // Picking Maths lists all four Maths entries, including ones not starting with N, so
        // changing the subject drops the letter filter.
        assertTrue(waitFor(() -> texts(list, R.id.txtRefSubject).equals(Arrays.asList("Fraction", "Negative number", "Number line", "Prime numbers"))));
        pastClickGuard();
        bank.findViewById(R.id.imgFilter).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        // The four pickers narrow book, chapter, topic and tag together. Only "Negative number"
        // meets all four once the dialog's positive button applies them.
        pick(filter.findViewById(R.id.txtBookFilter), "Maths Part 1");
        pick(filter.findViewById(R.id.txtChapterFilter), "1. Numbers");
        pick(filter.findViewById(R.id.txtTopicFilter), "Integers");
        pick(filter.findViewById(R.id.txtTagFilter), "Study Notes");
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> texts(list, R.id.txtRefSubject).equals(Arrays.asList("Negative number"))));

        pastClickGuard();
        // Search results go to their own list, rcvReferenceSearch, not to rcvReference.
        bank.findViewById(R.id.imgSearch).performClick();
        ((EditText) bank.findViewById(R.id.edtSearchBar)).setText("line");
        bank.findViewById(R.id.imgSearchBar).performClick();
        RecyclerView found = bank.findViewById(R.id.rcvReferenceSearch);
        assertTrue(waitFor(() -> texts(found, R.id.txtRefSubject).equals(Arrays.asList("Number line"))));
        pastClickGuard();
        row(found, 0).performClick();

        // Opening the result starts the detail screen. The bank screen stays alive beneath it and
        // is used again at the end of the test.
        ReferenceBankDetailActivity entry = open(ReferenceBankDetailActivity.class, waitForStart(ReferenceBankDetailActivity.class));
        assertTrue(waitFor(() -> "Number line".equals(((TextView) entry.findViewById(R.id.txtRefTitle)).getText().toString())));
        assertEquals(Arrays.asList("Number line"), texts(found, R.id.txtRefSubject)); // the next page added nothing
        // Number line has two layers, some videos and one linked note, which arrives later than
        // the other parts.
        assertEquals(2, count(entry.findViewById(R.id.rcvLayers)));
        assertTrue(count(entry.findViewById(R.id.rcvVideo)) > 0);
        assertTrue(waitFor(() -> count(entry.findViewById(R.id.rcvNoteLink)) == 1));
        entry.findViewById(R.id.imgFavourite).performClick();
        assertTrue(waitFor(() -> "Added to Favourites".equals(ShadowToast.getTextOfLatestToast())));
        // Number line is reference 2001, and marking it stores one favourite row for user 101.
        assertEquals(1, server.records().where("referenceFavourites", f -> str(f, "UserID").equals("101") && str(f, "RefID").equals("2001")).size());

        ((EditText) bank.findViewById(R.id.edtSearchBar)).setText("zzz");      // matches nothing
        bank.findViewById(R.id.imgSearchBar).performClick();
        assertTrue(waitFor(() -> bank.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE));
    }

    /** A student views Maths' syllabus units and a topic's chapter mind map, the book progress, and reads a book online and once downloaded. */
    @Test
    public void studentViewsSyllabusAndBooks() throws Exception {
        MySubjectActivity hub = hub("student1", 0);
        // Tab 2 of the hub is the syllabus tab, whose expandable list gets its adapter only after
        // the reply arrives.
        SyllabusFragment syllabus = tab(hub, 2, SyllabusFragment.class);
        ExpandableListView units = syllabus.getView().findViewById(R.id.elvSyllabus);
        // The null check is needed because the adapter is not there until the data has loaded.
        assertTrue(waitFor(() -> units.getExpandableListAdapter() != null && units.getExpandableListAdapter().getGroupCount() == 2));
        SyllabusAdapter adapter = (SyllabusAdapter) units.getExpandableListAdapter();
        assertEquals("Unit 1: Integers", adapter.getGroup(0).getSyllabusName());
        // getChildView builds the first unit's first topic row directly, and clicking that row
        // starts SyllabusTopicActivity.
        adapter.getChildView(0, 0, true, null, units).performClick();
        SyllabusTopicActivity topic = open(SyllabusTopicActivity.class, waitForStart(SyllabusTopicActivity.class));
        RecyclerView chapters = topic.findViewById(R.id.rcvSubTopic);
        assertEquals(Arrays.asList("Numbers"), texts(chapters, R.id.txtSubTopic));
        row(chapters, 0).findViewById(R.id.imgMindmap).performClick();
        Intent mindmap = waitForStart(PhotoViewActivity.class);
        // The mind map's URL is the server's base URL plus the path the server returns for that
        // chapter.
        assertEquals(server.baseUrl() + "upload/mindmaps/numbers.png", mindmap.getStringExtra("PhotoUrl"));
        PhotoViewActivity photo = open(PhotoViewActivity.class, mindmap);
        assertTrue(loaded(photo.findViewById(R.id.photoView)));
        // A hidden progress bar and a screen that has not finished show that the image loaded
        // rather than failed.
        assertEquals(View.GONE, photo.findViewById(R.id.lnrProgress).getVisibility());
        assertFalse(photo.isFinishing());

        // Clicking txtExamUnit loads the per-unit progress list, which holds one row at 50%.
        syllabus.getView().findViewById(R.id.txtExamUnit).performClick();
        RecyclerView progress = syllabus.getView().findViewById(R.id.rcvExamUnit);
        assertTrue(waitFor(() -> Arrays.asList("50%").equals(texts(progress, R.id.textViewPersantage))));

        // Tab 1 of the same hub is the books tab.
        BookFragment books = tab(hub, 1, BookFragment.class);
        RecyclerView shelf = books.getView().findViewById(R.id.rcvBook);
        assertTrue(waitFor(() -> texts(shelf, R.id.txtBookName).equals(Arrays.asList("Maths Part 1"))));
        // Reading a book that is not downloaded starts an ACTION_VIEW intent on the PDF's web URL
        // instead of an app screen, and the file served there begins with the PDF header.
        row(shelf, 0).findViewById(R.id.imgReadBook).performClick();
        Intent read = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, read.getAction());
        assertEquals(server.baseUrl() + "upload/books/maths-part-1.pdf", read.getDataString());
        assertTrue(fetch(read.getDataString()).startsWith("%PDF-"));

        // The one-element array lets the lambda keep the intent it polls for, since a lambda may
        // not assign a local variable.
        row(shelf, 0).findViewById(R.id.imgDownload).performClick();           // saved, then opened from storage
        Intent[] shown = new Intent[1];
        assertTrue(waitFor(() -> (shown[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("application/pdf", shown[0].getType());
        // Once the book is stored, its download icon is hidden.
        assertEquals(View.GONE, row(shelf, 0).findViewById(R.id.imgDownload).getVisibility());
        // Reading the book again now opens the stored copy through the app's file provider URI,
        // the same URI the download opened.
        row(shelf, 0).findViewById(R.id.imgReadBook).performClick();
        Intent local = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.fendevan.testcraft.provider/ebooks/books/maths-part-1.pdf", local.getDataString());
        assertEquals(shown[0].getData(), local.getData());
        // The stored file sits under the saved-book folder at the same relative path as on the
        // server and starts with the PDF header.
        assertTrue(new String(Files.readAllBytes(new File(AppConst.getSavedBookFolder(), "books/maths-part-1.pdf").toPath()),
                StandardCharsets.US_ASCII).startsWith("%PDF-"));
    }

    /** A student lists Maths' important questions, narrows them to a topic, and opens one's detail and answer. */
    @Test
    public void studentStudiesImportantQuestions() {
        MySubjectActivity hub = hub("student1", 0);
        // Tab 5 of the hub is the important-questions tab, which lists four questions before any
        // filter.
        ImportantQueFragment imp = tab(hub, 5, ImportantQueFragment.class);
        RecyclerView list = imp.getView().findViewById(R.id.rcvImp);
        assertTrue(waitFor(() -> count(list) == 4));
        // The first row's true/false group is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rgTrueFalse).getVisibility());

        pastClickGuard();
        imp.getView().findViewById(R.id.txtFilterNotes).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        pick(filter.findViewById(R.id.txtChapterFilter), "Numbers");
        pick(filter.findViewById(R.id.txtTopicFilter), "Fractions");
        // Chapter "Numbers" with topic "Fractions" leaves a single question.
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(list) == 1));

        // The detail is shown in a sheet attached to the hub's window, so its views are looked up
        // from the decor view rather than from the fragment.
        row(list, 0).findViewById(R.id.btnMoreDetail).performClick();
        View sheet = hub.getWindow().getDecorView();
        // The sheet appears after the click, so txtType is checked for null before its text is
        // read.
        assertTrue(waitFor(() -> sheet.findViewById(R.id.txtType) != null
                && "Multiple choice".equals(((TextView) sheet.findViewById(R.id.txtType)).getText().toString())));
        assertEquals("Fractions", ((TextView) sheet.findViewById(R.id.txtSearchText)).getText().toString());
        // The sheet's options list is found by climbing from txtType through its parents to the
        // first view that contains rcvMcq. The loop ends only when such an ancestor exists.
        View content = sheet.findViewById(R.id.txtType);
        while (content.findViewById(R.id.rcvMcq) == null) {
            content = (View) content.getParent();
        }
        RecyclerView options = content.findViewById(R.id.rcvMcq);
        // The sheet shows four options for this question.
        assertEquals(4, count(options)); // the options of the sheet, not of the list row
        assertEquals(View.VISIBLE, row(options, 0).findViewById(R.id.imgAnswerCheck).getVisibility()); // 2/4, the right one
        // Wrong options keep their check icon INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(options, 1).findViewById(R.id.imgAnswerCheck).getVisibility());
    }

    /** From the dashboard a student opens the question detail with the question and the student's own test history. */
    @Test
    public void studentSeesQuestionDetailWithOwnHistory() throws Exception {
        dashboard("student1").findViewById(R.id.btnQuestionDetail).performClick();
        QuestionDetailActivity detail = open(QuestionDetailActivity.class, waitForStart(QuestionDetailActivity.class));
        RecyclerView history = detail.findViewById(R.id.rcvHistory);
        // The history list fills after the reply, and student1 has taken this question in one
        // test.
        assertTrue(waitFor(() -> count(history) == 1));
        assertEquals("Multiple choice", ((TextView) detail.findViewById(R.id.txtType)).getText().toString());
        assertEquals("Medium", ((TextView) detail.findViewById(R.id.txtLevel)).getText().toString());
        assertEquals("Numbers - Class Test", ((TextView) row(history, 0).findViewById(R.id.txtTestName)).getText().toString());
        // The marks read "1/1" for that test.
        assertEquals("1/1", ((TextView) row(history, 0).findViewById(R.id.txtMarks)).getText().toString());
        assertEquals("Maths", ((TextView) row(history, 0).findViewById(R.id.txtSubject)).getText().toString());
        // The question-detail endpoint is fetched directly with user 101 and question 29634,
        // because the reply's tag list is not asserted on the screen.
        JsonObject reply = JsonParser.parseString(fetch(server.baseUrl() + TcAPI.GET_QUESTION_VIEW_DETAIL + "UserID=101&QuesID=29634")).getAsJsonObject();
        assertEquals("Exam", reply.getAsJsonArray("listTagname").get(0).getAsJsonObject().get("Tagname").getAsString()); // the tags the screen reads
    }

    /** A teacher follows Maths' progress book, chapter, topic, and marks a topic done. */
    @Test
    public void teacherMarksTopicDoneInSyllabusProgress() {
        dashboard("teacher1").findViewById(R.id.btnSyllabusProgress).performClick();
        // The syllabus-progress button asks for a subject in a list dialog, and item 0 picks it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Maths (A)
        // The book intent is kept so the same book screen can be reopened at the end and show the
        // new progress.
        Intent bookIntent = waitForStart(BookForReportActivity.class);
        BookForReportActivity books = open(BookForReportActivity.class, bookIntent);
        RecyclerView bookList = books.findViewById(R.id.rcvBookList);
        // The book starts at 50%: of its two topics, Integers is already done and Fractions is
        // not.
        assertTrue(waitFor(() -> texts(bookList, R.id.textViewPersantage).equals(Arrays.asList("50%"))));

        row(bookList, 0).performClick();
        ChapterForReportActivity chapters = open(ChapterForReportActivity.class, waitForStart(ChapterForReportActivity.class));
        RecyclerView chapterList = chapters.findViewById(R.id.rcvBookList);
        assertTrue(waitFor(() -> texts(chapterList, R.id.txtBookName).equals(Arrays.asList("Numbers"))));
        row(chapterList, 0).performClick();
        TopicForReportActivity topics = open(TopicForReportActivity.class, waitForStart(TopicForReportActivity.class));
        RecyclerView topicList = topics.findViewById(R.id.rcvBookList);
        assertTrue(waitFor(() -> texts(topicList, R.id.txtBookName).equals(Arrays.asList("Integers", "Fractions"))));
        // The teacher name is shown after a "by : " prefix.
        assertEquals("by : Anil Mehta", ((TextView) row(topicList, 0).findViewById(R.id.txtTeacherName)).getText().toString());

        View fractions = row(topicList, 1);
        // Clicking a topic row expands its status panel, group, which holds the start, pending and
        // done choices.
        fractions.performClick();
        assertEquals(View.VISIBLE, fractions.findViewById(R.id.group).getVisibility());
        fractions.findViewById(R.id.llDone).performClick();
        // Marking Fractions (topic 702) done stores status "1" for teacher1, who is user 201.
        assertTrue(waitFor(() -> server.records().where("syllabusProgress", r -> str(r, "TopicId").equals("702")
                && str(r, "Status").equals("1") && str(r, "UserID").equals("201")).size() == 1));

        // Reopening with the same intent reloads the book, now at 100% because both topics count
        // as done.
        BookForReportActivity again = open(BookForReportActivity.class, bookIntent);
        RecyclerView refreshed = again.findViewById(R.id.rcvBookList);
        assertTrue(waitFor(() -> texts(refreshed, R.id.textViewPersantage).equals(Arrays.asList("100%"))));
    }

    // ---- rules and branches the jobs rest on

    /** A teacher's list holds the teacher's own and the subject's notes; topic filter, title search and its cancel narrow and restore it. */
    @Test
    public void teacherFiltersNotesByTopicAndTitle() {
        NoteFragment notes = tab(hub("teacher1", 0), 4, NoteFragment.class);
        RecyclerView list = notes.getView().findViewById(R.id.rcvNotes);
        // A teacher sees the teacher's own "Lesson plan: integers" and the two subject notes, but
        // no student's notes.
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList(
                "Lesson plan: integers", "Integers - summary", "Fractions - summary"))));

        pastClickGuard();
        notes.getView().findViewById(R.id.imgFilter).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        pick(filter.findViewById(R.id.txtChapterFilter), "Numbers");
        pick(filter.findViewById(R.id.txtTopicFilter), "Fractions");
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Chapter "Numbers" with topic "Fractions" narrows the list to the one subject note on
        // fractions.
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList("Fractions - summary"))));

        pastClickGuard();
        notes.getView().findViewById(R.id.imgFilter).performClick();
        // The filter dialog is opened again. Its neutral button clears the pickers, and the
        // positive button then applies the empty filter, bringing back all three notes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // Clear
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) notes.getView().findViewById(R.id.edtNoteSearchBar)).setText("lesson");
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList("Lesson plan: integers"))));
        pastClickGuard();
        // Cancelling the search restores all three notes and empties the search field.
        notes.getView().findViewById(R.id.lnNoteSearchCancel).performClick();
        assertTrue(waitFor(() -> count(list) == 3));
        assertEquals("", ((EditText) notes.getView().findViewById(R.id.edtNoteSearchBar)).getText().toString());
    }

    /** Offline with no notes cached, typing in the notes search only says so: no list, no crash. */
    @Test
    public void notesSearchOfflineWithoutCache() {
        MySubjectActivity hub = hub("student1", 0);
        // Connectivity is removed after the hub has opened, so only the notes tab is loaded
        // offline and has nothing cached.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NoteFragment notes = tab(hub, 4, NoteFragment.class);
        ((EditText) notes.getView().findViewById(R.id.edtNoteSearchBar)).setText("lesson");
        // With no connection and no cache the list stays empty, and the search shows a toast
        // instead.
        assertEquals(0, count(notes.getView().findViewById(R.id.rcvNotes)));
        assertEquals("No Internet Connected", ShadowToast.getTextOfLatestToast());
    }

    /** Saving a note without a title is refused on the screen, which stays open, and nothing is stored. */
    @Test
    public void noteWithoutTitleIsNotSaved() {
        signedIn("student1");
        // The add screen is opened directly with just a subject ID, as the notes tab would start
        // it.
        AddNoteActivity screen = open(AddNoteActivity.class, new Intent(app, AddNoteActivity.class).putExtra("SubjectID", "1001"));
        screen.findViewById(R.id.txtSave).performClick();
        // The empty title is refused with an error on the title field rather than with a toast.
        assertEquals("Title is Empty", ((EditText) screen.findViewById(R.id.edtTitle)).getError().toString());
        assertFalse(screen.isFinishing());                                      // the typed note stays
        // The notes table still holds its five starting rows, so nothing was sent.
        assertEquals(5, server.records().rows("notes").size());
    }

    /** A note shared with the user can be read but not deleted: the stand-in keeps it and the screen says why. */
    @Test
    public void onlyTheOwnerDeletesANote() {
        NoteFragment notes = tab(hub("student1", 0), 4, NoteFragment.class);
        RecyclerView list = notes.getView().findViewById(R.id.rcvNotes);
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).contains("Fraction tips")));
        pastClickGuard();
        // "Fraction tips" is note 2002, which is shared with student1 but owned by someone else.
        row(list, texts(list, R.id.txtTitle).indexOf("Fraction tips")).performClick();
        NoteDetailActivity detail = open(NoteDetailActivity.class, waitForStart(NoteDetailActivity.class));
        detail.findViewById(R.id.imgDeleteNote).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete request is still sent after the confirmation, and the screen shows the
        // refusal that comes back.
        assertTrue(waitFor(() -> "Only the owner can delete this note".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(server.records().first("notes", "ID", "2002"));
    }

    /** A note made from a reference entry starts from the entry's title and image and is stored as the user's; without videos, the entry's play icons do nothing. */
    @Test
    public void noteFromReferenceStartsFromItsTitle() {
        signedIn("student1");
        // Reference 2003's Comment is replaced with HTML whose image source is single-quoted,
        // which the add screen must still find to show imgRefContent.
        server.records().first("references", "PK_ReferenceID", "2003").addProperty("Comment", "<p>Half:</p><img src='upload/mindmaps/numbers.png' />");
        // The model carries only the reference ID, so the detail screen has to load the title and
        // the rest itself.
        ReferenceBankModel fraction = new ReferenceBankModel();
        fraction.setPK_ReferenceID("2003");
        ReferenceBankDetailActivity entry = open(ReferenceBankDetailActivity.class,
                new Intent(app, ReferenceBankDetailActivity.class).putExtra("reference", fraction));
        assertTrue(waitFor(() -> "Fraction".equals(((TextView) entry.findViewById(R.id.txtRefTitle)).getText().toString())));
        // The three reference screens take the same ID under different extras: "reference" as a
        // model, "NoteID" with ComeFrom "R", and "referenceId".
        NoteLinkingActivity linking = open(NoteLinkingActivity.class, new Intent(app, NoteLinkingActivity.class).putExtra("NoteID", "2003").putExtra("ComeFrom", "R"));
        KeyWordReferenceBankDetailActivity keyword = open(KeyWordReferenceBankDetailActivity.class,
                new Intent(app, KeyWordReferenceBankDetailActivity.class).putExtra("referenceId", "2003"));
        assertTrue(waitFor(() -> "Fraction".equals(text(linking, R.id.txtRefTitle)) && "Fraction".equals(text(keyword, R.id.txtRefTitle))));
        for (Activity shown : Arrays.asList(entry, linking, keyword)) {
            shown.findViewById(R.id.imgVideoPlay).performClick();              // no videos: nothing to play
        }
        // imgRefQue starts the add screen prefilled from the entry's title and image.
        entry.findViewById(R.id.imgRefQue).performClick();
        AddNoteActivity screen = open(AddNoteActivity.class, waitForStart(AddNoteActivity.class));
        assertEquals("Fraction", ((EditText) screen.findViewById(R.id.edtTitle)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgRefContent).getVisibility()); // its single-quoted image
        // The prefilled note saves like any other and belongs to user 101.
        screen.findViewById(R.id.txtSave).performClick();
        assertTrue(waitFor(() -> note("Fraction") != null));
        assertEquals("101", str(note("Fraction"), "UserID"));
    }

    /** Before the subject list is cached, the reference bank's filter asks for a subject. */
    @Test
    public void referenceFilterWithoutSubjectListAsksForSubject() {
        signedIn("student1");
        // Opened without the dashboard first, the bank has no cached subject list, so its filter
        // asks for a subject instead of opening a dialog.
        ReferenceBankActivity bank = open(ReferenceBankActivity.class);
        pastClickGuard();
        bank.findViewById(R.id.imgFilter).performClick();
        assertEquals("Please Select Specific Subject to Filter", ShadowToast.getTextOfLatestToast());
    }

    /** A reference entry or subject note the service no longer has ends its loading instead of spinning on. */
    @Test
    public void removedEntryOrNoteStopsLoading() {
        signedIn("student1");
        ReferenceBankModel removed = new ReferenceBankModel();
        // ID 2999 is in no table, so every request below comes back without the item.
        removed.setPK_ReferenceID("2999");
        for (Activity screen : Arrays.asList(
                open(ReferenceBankDetailActivity.class, new Intent(app, ReferenceBankDetailActivity.class).putExtra("reference", removed)),
                open(KeyWordReferenceBankDetailActivity.class, new Intent(app, KeyWordReferenceBankDetailActivity.class).putExtra("referenceId", "2999")),
                open(NoteLinkingActivity.class, new Intent(app, NoteLinkingActivity.class).putExtra("NoteID", "2999").putExtra("ComeFrom", "R")),
                open(SubjectNoteDetailActivity.class, new Intent(app, SubjectNoteDetailActivity.class).putExtra("NoteID", "2999")))) {
            // Each screen must hide its loading indicator even though nothing was found.
            assertTrue(waitFor(() -> screen.findViewById(R.id.pbrMainLoading).getVisibility() == View.GONE));
        }
    }

    /** The reference bank's favourite and practical filters, and unmarking a favourite from its entry. */
    @Test
    public void referenceFavouriteAndPracticalFilters() {
        // Loading the dashboard first caches the subjects, which the bank needs for its filters.
        dashboard("student1");
        ReferenceBankActivity bank = open(ReferenceBankActivity.class);
        RecyclerView list = bank.findViewById(R.id.rcvReference);
        assertTrue(waitFor(() -> count(list) == 5));
        // Turning the favourite filter on leaves only "Negative number", the one entry student1
        // has marked.
        bank.findViewById(R.id.imgFavourite).performClick();
        assertTrue(waitFor(() -> texts(list, R.id.txtRefSubject).equals(Arrays.asList("Negative number"))));
        pastClickGuard();
        // A second click turns the favourite filter off before the practical filter is tried, so
        // the two do not combine.
        bank.findViewById(R.id.imgFavourite).performClick();
        pastClickGuard();
        bank.findViewById(R.id.imgPractical).performClick();
        // The practical filter leaves only "Cell", the one practical entry.
        assertTrue(waitFor(() -> texts(list, R.id.txtRefSubject).equals(Arrays.asList("Cell"))));

        ReferenceBankModel negative = new ReferenceBankModel();
        negative.setPK_ReferenceID("2002");
        ReferenceBankDetailActivity entry = open(ReferenceBankDetailActivity.class,
                new Intent(app, ReferenceBankDetailActivity.class).putExtra("reference", negative));
        assertTrue(waitFor(() -> "Negative number".equals(((TextView) entry.findViewById(R.id.txtRefTitle)).getText().toString())));
        // Reference 2002 is already a favourite, so clicking the icon removes it and deletes the
        // favourite row for user 101.
        entry.findViewById(R.id.imgFavourite).performClick();
        assertTrue(waitFor(() -> "Removed from Favourites".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.records().where("referenceFavourites", f -> str(f, "UserID").equals("101") && str(f, "RefID").equals("2002")).isEmpty());
    }

    /** "Auto" important questions are the ones the student got wrong in tests. */
    @Test
    public void autoImportantQuestionsAreTheOnesGotWrong() {
        // A wrong answer (isCorrect "0") to question 8212 is added for test-student 9501 before
        // the tab loads, so the server's Auto list includes that question.
        JsonObject wrong = new JsonObject();
        wrong.addProperty("FK_TestStudentID", "9501");
        wrong.addProperty("FK_QuestionID", "8212");
        wrong.addProperty("isCorrect", "0");
        server.records().insert("studentAnswers", "PK_Test_Ans_ID", wrong);

        ImportantQueFragment imp = tab(hub("student1", 0), 5, ImportantQueFragment.class);
        RecyclerView list = imp.getView().findViewById(R.id.rcvImp);
        // The unfiltered list still holds four questions, so the extra answer does not add a row
        // there.
        assertTrue(waitFor(() -> count(list) == 4));
        pastClickGuard();
        imp.getView().findViewById(R.id.txtFilterNotes).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        pick(filter.findViewById(R.id.txtCategoryFilter), "Auto");
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The Auto category keeps just the one question answered wrongly.
        assertTrue(waitFor(() -> count(list) == 1));
        WebView question = row(list, 0).findViewById(R.id.webviewQue);
        // The question's text is shown in a WebView, so it is read from the data last loaded into
        // it.
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("What is (-4) x (-2)?"));
    }

    /** Undoing a done topic asks first and then drops it from the progress; a student gets no status panel. */
    @Test
    public void topicStatusRules() {
        List<SubjectModel> maths = subjects("teacher1");
        // The topic screen is opened directly with the same extras the chapter screen passes: book
        // 501, chapter 601 and its name.
        TopicForReportActivity topics = open(TopicForReportActivity.class, new Intent(app, TopicForReportActivity.class)
                .putExtra("SubjectModel", maths.get(0)).putExtra("bookId", "501").putExtra("chapterId", "601").putExtra("Cname", "Numbers"));
        RecyclerView list = topics.findViewById(R.id.rcvBookList);
        assertTrue(waitFor(() -> count(list) == 2));
        View integers = row(list, 0);
        integers.performClick();
        // Setting the done topic Integers back to pending asks for confirmation. Once confirmed,
        // topic 701's progress row is deleted rather than updated.
        integers.findViewById(R.id.llPending).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> server.records().where("syllabusProgress", "TopicId", "701").isEmpty()));

        // After switching to student1, the same screen is opened with the same extras.
        signedIn("student1");
        TopicForReportActivity seen = open(TopicForReportActivity.class, new Intent(app, TopicForReportActivity.class)
                .putExtra("SubjectModel", maths.get(0)).putExtra("bookId", "501").putExtra("chapterId", "601").putExtra("Cname", "Numbers"));
        RecyclerView studentList = seen.findViewById(R.id.rcvBookList);
        assertTrue(waitFor(() -> count(studentList) == 2));
        row(studentList, 1).performClick();
        // For a student a click on the row leaves the status panel GONE.
        assertEquals(View.GONE, row(studentList, 1).findViewById(R.id.group).getVisibility());
    }

    /**
     * A topic status the server did not save is not left on the card: a refusal (another teacher
     * has just covered the topic) and a failed request are shown, and the topics are loaded again.
     */
    @Test
    public void topicStatusNotSavedIsNotShown() {
        List<SubjectModel> maths = subjects("teacher1");
        TopicForReportActivity topics = open(TopicForReportActivity.class, new Intent(app, TopicForReportActivity.class)
                .putExtra("SubjectModel", maths.get(0)).putExtra("bookId", "501").putExtra("chapterId", "601").putExtra("Cname", "Numbers"));
        RecyclerView list = topics.findViewById(R.id.rcvBookList);
        assertTrue(waitFor(() -> count(list) == 2));
        // Everything queued by opening the screen is finished before the records are changed
        // behind its back.
        settled();

        // Another teacher, user 202, is recorded as having covered Fractions without the screen
        // knowing, so the start request is refused.
        JsonObject covered = new JsonObject();
        covered.addProperty("TopicId", "702");
        covered.addProperty("DivisionId", "1");
        covered.addProperty("AcademicYear", "3");
        covered.addProperty("UserID", "202");
        covered.addProperty("Status", "1");
        server.records().rows("syllabusProgress").add(covered);
        View fractions = row(list, 1);
        fractions.performClick();
        fractions.findViewById(R.id.llStart).performClick();
        // After the refusal the topics are loaded again, and the Fractions row now names the other
        // teacher.
        assertTrue(waitFor(() -> count(list) == 2 && "by : Meera Iyer".equals(text(row(list, 1), R.id.txtTeacherName))));
        assertTrue(ShadowToast.showedToast("This topic has been covered by Meera Iyer"));

        // From here requests fail. Starting Integers asks for confirmation, and the failure toast
        // follows.
        instituteLinkGone();
        View integers = row(list, 0);
        integers.performClick();
        integers.findViewById(R.id.llStart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("Unable to update status")));
        settled();
        // After the reload, no topic in the screen's static list keeps status "3".
        assertTrue(TopicForReportActivity.topicForReportModelsList.stream().noneMatch(t -> t.getStatus().equals("3")));
    }

    /** Books come back once each when the screen returns to the front before its first reply. */
    @Test
    public void booksResumedBeforeReplyAreListedOnce() {
        List<SubjectModel> maths = subjects("teacher1");
        // The request queue is global, so stopping it holds back every request the screen sends.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.stop(); // both requests are sent before either reply comes back
        ActivityController<BookForReportActivity> books = Robolectric.buildActivity(BookForReportActivity.class,
                new Intent(app, BookForReportActivity.class).putExtra("SubjectModel", maths.get(0))).setup();
        // Pausing and resuming sends a second books request before the first reply has come back.
        books.pause().resume();
        queue.start();
        settled();
        // Once both replies are handled, the book appears in a single row, not twice.
        assertEquals(Arrays.asList("50%"), texts(books.get().findViewById(R.id.rcvBookList), R.id.textViewPersantage));
    }

    // ---- helpers

    /** The subject hub as the subject grid opens it, for the signed-in user's subject at that position. */
    private MySubjectActivity hub(String userId, int subject) {
        // The hub receives the subject model as the "SubjectModel" extra, as every hub test uses
        // it.
        return open(MySubjectActivity.class, new Intent(app, MySubjectActivity.class)
                .putExtra("SubjectModel", subjects(userId).get(subject)));
    }

    /**
     * Opens the dashboard for the user and returns DashboardActivity's static listSubject. That
     * list is shared, so it belongs to whichever dashboard was opened last.
     */
    private List<SubjectModel> subjects(String userId) {
        dashboard(userId);
        return DashboardActivity.listSubject;
    }

    /** Selects the hub's tab and returns its fragment once its view exists. */
    private <T extends Fragment> T tab(MySubjectActivity hub, int position, Class<T> type) {
        ((TabLayout) hub.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // The lambda can only add to a list, not assign a local, so the match found while polling
        // is carried out through it.
        List<T> found = new ArrayList<>();
        assertTrue(waitFor(() -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, since callers read views from it
                // straight away.
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        }));
        // Only one fragment is ever added, because the loop returns true right after adding it.
        return found.get(0);
    }

    /** The text of one view of every row of a list. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Each position up to the adapter's count is read, and a row that row() does not return
        // gives a null entry instead of a missing one.
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            out.add(row == null ? null : ((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The stand-in's note with that title (null if none). */
    private JsonObject note(String title) {
        // When several notes share the title, the first record in the table is returned.
        return server.records().first("notes", "Title", title);
    }
}
