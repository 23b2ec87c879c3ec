/*
 * Takes a subject test one section at a time. showTest loads the printed paper into webTestView
 * once when goTo is "1", then fills both section chip lists with adapters over the same list. A
 * tap on either list goes to selectSection, which stores the choice in selected, redraws both chip
 * lists and puts the section's questions into rcvQue. A repeated showTest call reopens the section
 * chosen before, clamped to the new list.
 */
package com.fendevan.testcraft.subjectTestTakingSectionView;

import android.view.View;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestTakingOneLoadSectionSectionSelectedImageAdapter;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingBaseActivity;
import com.fendevan.testcraft.utils.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a subject test one section at a time (the "default view" of the one-by-one screen's info
 * dialog): the section chips on top and in the drawer, the chosen section's questions below them.
 * With goTo "1" the printed test paper is shown above the answers.
 */
public class TestTakingOneLoadSectionViewActivity extends TestTakingBaseActivity {

    private List<TestSectionModel> sections = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_taking_one_load_section_view;
    }

    @Override
    protected void showTest(List<TestSectionModel> sections) {
        this.sections = sections;
        // Checking the visibility stops a repeated showTest call from loading the page again.
        if (goTo.equalsIgnoreCase("1") && webTestView.getVisibility() != View.VISIBLE) {
            webTestView.setVisibility(View.VISIBLE);
            webTestView.getSettings().setJavaScriptEnabled(true);
            webTestView.setWebViewClient(new WebViewClient());
            // The paper is loaded by test id from the session link, with noans=0.
            webTestView.loadUrl(sessionManager.getLink() + "m_TestPrintStudent.aspx?ID=" + strTestID + "&noans=0");
        }
        // The chips only need the section names; TestSectionViewAdapter attaches no questions to
        // its rows under this tag.
        rcvSections.setAdapter(new TestSectionViewAdapter(this, this, "TestTakingFullViewActivity", strTestID, strTestStudentID, sections, HintList, strFrom));
        // The drawer gets its own adapter instance over the same section list.
        navrcvSections.setAdapter(new TestSectionViewAdapter(this, this, "TestTakingFullViewActivity", strTestID, strTestStudentID, sections, HintList, strFrom));
        ItemClickSupport.addTo(rcvSections).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                selectSection(position);
            }
        });
        ItemClickSupport.addTo(navrcvSections).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                selectSection(position);
                // A pick in the drawer also closes the drawer; the chips on top leave nothing to
                // close.
                notificationDrawer.closeDrawers();
            }
        });
        if (!sections.isEmpty()) {
            // Reopens the section chosen before, clamped: with selected at 3 and two sections,
            // section 1 opens.
            selectSection(Math.min(selected, sections.size() - 1));
        }
    }

    private void selectSection(int position) {
        selected = position;
        // Both chip lists are redrawn after selected changes, so they stay in step whichever list
        // was tapped.
        rcvSections.getAdapter().notifyDataSetChanged();
        navrcvSections.getAdapter().notifyDataSetChanged();
        TestSectionModel section = sections.get(position);
        // A new adapter for each section, given that section's id, questions and
        // marksEach(section).
        rcvQue.setAdapter(new TestTakingSectionViewQuestionAdapter(this, this, strFrom, strTestID, strTestStudentID,
                section.getSectionID(), section.getListImp(), marksEach(section), HintList));
        // A newly chosen section opens at its first question instead of where the previous list
        // was scrolled.
        rcvQue.scrollToPosition(0);
    }

    @Override
    protected RecyclerView.Adapter<?> sectionImageAdapter(ArrayList<SectionWiseImageUploadModel> list) {
        // The adapter the base uses to show the images uploaded for a section.
        return new TestTakingOneLoadSectionSectionSelectedImageAdapter(this, list);
    }
}
