package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.activities.NoteLinkingActivity;
import com.fendevan.testcraft.activities.SubjectNoteDetailActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.fragments.NoteFragment;
import com.fendevan.testcraft.models.SubjectModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * P2 jobs (study material: notes, reference bank, syllabus, books, important questions, syllabus
 * progress), run the way a user meets them against the stand-in web service.
 */
@RunWith(RobolectricTestRunner.class)
public class P2JobsTest extends JobsTestBase {

    // ---- jobs

    /** A student reads Maths notes, narrows them by note type, and opens a subject note with its links and topic videos. */
    @Test
    public void studentReadsNotesByTypeAndOpensSubjectNote() {
        NoteFragment notes = tab(hub("student1", 0), 4, NoteFragment.class);
        RecyclerView list = notes.getView().findViewById(R.id.rcvNotes);
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList(
                "Integer rules", "Fraction tips", "Integers - summary", "Fractions - summary"))));

        ((Spinner) notes.getView().findViewById(R.id.spnType)).setSelection(1); // My Notes
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList("Integer rules"))));
        ((Spinner) notes.getView().findViewById(R.id.spnType)).setSelection(3); // Subject Notes
        assertTrue(waitFor(() -> texts(list, R.id.txtTitle).equals(Arrays.asList("Integers - summary", "Fractions - summary"))));

        pastClickGuard();
        row(list, 0).performClick();
        Intent detail = waitForStart(SubjectNoteDetailActivity.class);
        assertEquals("2001", detail.getStringExtra("NoteID"));
        SubjectNoteDetailActivity note = open(SubjectNoteDetailActivity.class, detail);
        RecyclerView links = note.findViewById(R.id.rcvNoteLink);
        assertTrue(waitFor(() -> count(links) == 2));
        assertEquals("Integers - summary", ((TextView) note.findViewById(R.id.txtToolbarTitle)).getText().toString());
        assertTrue(count(note.findViewById(R.id.rcvVideo)) > 0);

        row(links, 0).performClick();
        Intent linked = waitForStart(NoteLinkingActivity.class);
        assertEquals("2001", linked.getStringExtra("NoteID"));
        assertEquals("R", linked.getStringExtra("ComeFrom"));
    }

    // ---- helpers

    /** The subject hub as the subject grid opens it, for the signed-in user's subject at that position. */
    private MySubjectActivity hub(String userId, int subject) {
        return open(MySubjectActivity.class, new Intent(app, MySubjectActivity.class)
                .putExtra("SubjectModel", subjects(userId).get(subject)));
    }

    private List<SubjectModel> subjects(String userId) {
        dashboard(userId);
        return DashboardActivity.listSubject;
    }

    /** Signs the user in and opens the dashboard of the user's type, which loads (and caches) the user's subjects. */
    private DashboardActivity dashboard(String userId) {
        signedIn(userId);
        DashboardActivity.listSubject = new ArrayList<>();
        Class<? extends DashboardActivity> type = userId.startsWith("teacher") ? TeacherDashboardActivity.class : DashboardActivity.class;
        DashboardActivity home = open(type);
        assertTrue(waitFor(() -> !DashboardActivity.listSubject.isEmpty()));
        return home;
    }

    /** Selects the hub's tab and returns its fragment once its view exists. */
    private <T extends Fragment> T tab(MySubjectActivity hub, int position, Class<T> type) {
        ((TabLayout) hub.findViewById(R.id.tabLayout)).getTabAt(position).select();
        List<T> found = new ArrayList<>();
        assertTrue(waitFor(() -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        }));
        return found.get(0);
    }

    /** The text of one view of every row of a list. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            out.add(row == null ? null : ((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }
}
