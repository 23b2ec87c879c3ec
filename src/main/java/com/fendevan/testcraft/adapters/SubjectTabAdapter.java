/*
 * Builds the pages of a swipeable subject screen and creates a new fragment each time the pager
 * asks for a position. Each fragment gets its own Bundle holding the ID, subject ID, subject name
 * and SubjectModel passed to the constructor. Positions 0 to 5 map to info, books, syllabus,
 * videos, notes and important questions. The page count is whatever the caller supplies.
 */
package com.fendevan.testcraft.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fendevan.testcraft.fragments.BookFragment;
import com.fendevan.testcraft.fragments.ImportantQueFragment;
import com.fendevan.testcraft.fragments.InfoFragment;
import com.fendevan.testcraft.fragments.NoteFragment;
import com.fendevan.testcraft.fragments.SyllabusFragment;
import com.fendevan.testcraft.fragments.VideoFragment;
import com.fendevan.testcraft.models.SubjectModel;

public class SubjectTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Reported to the pager as the page count; getItem handles only positions 0 to 5, so any count
     * above six reaches positions that return null.
     */
    private int mNumOfTabs;
    private String ID;
    private String SubjectID;
    private String SubjectName;
    private SubjectModel subjectModel;

    public SubjectTabAdapter(FragmentManager fm, int NumOfTabs, String ID, String SubjectID,
                             String SubjectName, SubjectModel model) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.SubjectID = SubjectID;
        this.ID = ID;
        this.SubjectName = SubjectName;
        this.subjectModel = model;
    }

    @Override
    public Fragment getItem(int position) {
        // A new Bundle is built on each call so no two fragments share the same arguments object.
        Bundle bundle = new Bundle();
        bundle.putString("ID", this.ID);
        bundle.putString("SubjectID", this.SubjectID);
        bundle.putString("SubjectName", this.SubjectName);
        // The model is stored as a Serializable argument, so the fragment can read it back after
        // the pager destroys and recreates it.
        bundle.putSerializable("Model", this.subjectModel);
        switch (position) {
            case 0:
                InfoFragment infoFragment = new InfoFragment();
                infoFragment.setArguments(bundle);
                return infoFragment;
            case 1:
                BookFragment bookFragment = new BookFragment();
                bookFragment.setArguments(bundle);
                return bookFragment;
            case 2:
                SyllabusFragment syllabusFragment = new SyllabusFragment();
                syllabusFragment.setArguments(bundle);
                return syllabusFragment;
            case 3:
                VideoFragment videoFragment = new VideoFragment();
                videoFragment.setArguments(bundle);
                return videoFragment;
            case 4:
                NoteFragment noteFragment = new NoteFragment();
                noteFragment.setArguments(bundle);
                return noteFragment;
            case 5:
                ImportantQueFragment questionFragment = new ImportantQueFragment();
                questionFragment.setArguments(bundle);
                return questionFragment;
            // Any position past 5 gives no fragment.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
