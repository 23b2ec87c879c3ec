package com.fendevan.testcraft.livecastmaking.livecasttesttaking;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.LiveCastSectionSelectedImageAdapter;
import com.fendevan.testcraft.adapters.TestTakingQuestionAdapter;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a live-cast quiz (a test like any other, started with the same extras as the one-by-one
 * screen) one question at a time: the current section's questions sit side by side in rcvSections
 * and the arrows step through them, across sections. Submit and refresh are in the drawer.
 */
public class LiveCastOneByOneViewActivity extends TestTakingBaseActivity {

    private List<TestSectionModel> sections = new ArrayList<>();
    private int secPos = 0, quePos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_cast_one_by_one_view;
    }

    @Override
    protected void showTest(List<TestSectionModel> sections) {
        this.sections = sections;
        // Pages move only with the arrows, so the page shown is always quePos.
        rcvSections.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        findViewById(R.id.ivLeft).setOnClickListener(v -> step(-1));
        findViewById(R.id.ivRight).setOnClickListener(v -> step(1));
        if (sections.isEmpty()) return;
        secPos = Math.min(secPos, sections.size() - 1);
        showSection();
    }

    private void showSection() {
        TestSectionModel section = sections.get(secPos);
        quePos = Math.max(0, Math.min(quePos, section.getListImp().size() - 1));
        ((TextView) findViewById(R.id.txtSectionName)).setText(section.getName());
        rcvSections.setAdapter(new TestTakingQuestionAdapter(this, this, strFrom, strTestID, strTestStudentID,
                section.getSectionID(), section.getListImp(), marksEach(section), HintList));
        rcvSections.scrollToPosition(quePos);
    }

    /** Moves to the next or previous question, into the neighbouring section at either end. */
    private void step(int delta) {
        if (sections.isEmpty()) return;
        int que = quePos + delta;
        if (que >= 0 && que < sections.get(secPos).getListImp().size()) {
            quePos = que;
            rcvSections.scrollToPosition(quePos);
        } else if (que < 0 && secPos > 0) {
            secPos--;
            quePos = sections.get(secPos).getListImp().size() - 1;
            showSection();
        } else if (que >= 0 && secPos < sections.size() - 1) {
            secPos++;
            quePos = 0;
            showSection();
        }
    }

    @Override
    protected RecyclerView.Adapter<?> sectionImageAdapter(ArrayList<SectionWiseImageUploadModel> list) {
        return new LiveCastSectionSelectedImageAdapter(this, list);
    }
}
