/*
 * Fills in the teacher variant of the shared DashboardActivity. getLayoutId names the layout, and
 * addMenuItems puts nineteen button ids into the map it is handed, each paired with the activity
 * class that button opens. onCreate wires one further button, btnCreateHomework, by hand. That
 * button goes through the inherited pickSubject instead of the map, because its Intent carries a
 * TestID extra that a plain id-to-class entry cannot hold.
 */
package com.fendevan.testcraft.coronationactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.AboutActivity;
import com.fendevan.testcraft.activities.ChatMessageActivity;
import com.fendevan.testcraft.activities.ForumActivity;
import com.fendevan.testcraft.activities.LiveCastActivity;
import com.fendevan.testcraft.activities.LiveCastLibraryActivity;
import com.fendevan.testcraft.activities.MainActivity;
import com.fendevan.testcraft.activities.MyStudentActivity;
import com.fendevan.testcraft.activities.NoticeBoardActivity;
import com.fendevan.testcraft.activities.OrganizerActivity;
import com.fendevan.testcraft.activities.ProfileActivity;
import com.fendevan.testcraft.activities.ReferenceBankActivity;
import com.fendevan.testcraft.activities.ReportListActivity;
import com.fendevan.testcraft.activities.SettingActivity;
import com.fendevan.testcraft.activities.TestCreateActivity;
import com.fendevan.testcraft.activities.TimeTableActivity;
import com.fendevan.testcraft.cetypetest.teacherlist.CeTeacherTestListActivity;
import com.fendevan.testcraft.help.HelpOnlineActivity;
import com.fendevan.testcraft.help.TeacherHelpActivity;
import com.fendevan.testcraft.homework.HomeworkInsertBasicInfoActivity;

import java.util.Map;

/**
 * Teacher home (user type "3"): the dashboard with the teacher's menu (own students, test making,
 * the teacher's CE tests and help). updateCount, the subject list and logout are the
 * DashboardActivity ones.
 */
public class TeacherDashboardActivity extends DashboardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept first: the lookup below returns null unless a content view holding
        // btnCreateHomework is already set, and setOnClickListener would then throw.
        super.onCreate(savedInstanceState);
        // A new homework of one of the teacher's subjects (HomeworkInsertBasicInfoActivity needs
        // the subject and a TestID).
        findViewById(R.id.btnCreateHomework).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra is put on the Intent before it is handed to pickSubject, together with
                // the fixed string "Model", so whatever pickSubject starts receives the TestID
                // key.
                pickSubject(new Intent(activity, HomeworkInsertBasicInfoActivity.class).putExtra("TestID", ""), "Model");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain btnCreateHomework, or the listener call in onCreate fails with
        // a null view.
        return R.layout.activity_teacher_dashboard;
    }

    @Override
    protected void addMenuItems(Map<Integer, Class<?>> menu) {
        menu.put(R.id.btnMySubjects, DashboardSubjectActivity.class);
        menu.put(R.id.btnMyStudents, MyStudentActivity.class);
        menu.put(R.id.btnCreateTest, TestCreateActivity.class);
        menu.put(R.id.btnCeTests, CeTeacherTestListActivity.class);
        menu.put(R.id.btnNoticeBoard, NoticeBoardActivity.class);
        menu.put(R.id.btnOrganizer, OrganizerActivity.class);
        menu.put(R.id.btnTimeTable, TimeTableActivity.class);
        menu.put(R.id.btnMessages, ChatMessageActivity.class);
        menu.put(R.id.btnForum, ForumActivity.class);
        menu.put(R.id.btnReferenceBank, ReferenceBankActivity.class);
        menu.put(R.id.btnLiveCast, LiveCastActivity.class);
        menu.put(R.id.btnLiveCastLibrary, LiveCastLibraryActivity.class);
        menu.put(R.id.btnProfile, ProfileActivity.class);
        menu.put(R.id.btnSettings, SettingActivity.class);
        menu.put(R.id.btnReports, ReportListActivity.class);
        menu.put(R.id.btnAbout, AboutActivity.class);
        menu.put(R.id.btnHelp, TeacherHelpActivity.class);
        menu.put(R.id.btnHelpOnline, HelpOnlineActivity.class);
        // btnOverview is the one entry that leads back to MainActivity rather than to a
        // teacher-specific screen.
        menu.put(R.id.btnOverview, MainActivity.class);
    }
}
