package com.fendevan.testcraft.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fendevan.testcraft.activities.LoginActivity;
import com.fendevan.testcraft.database.DatabaseHandler;

/**
 * The signed-in user's session, kept in SharedPreferences: the institute link every request is
 * built on, the user's ids, type ("5" student, "3" teacher) and name, the academic year, and the
 * chat/notification counters. LoginActivity fills it; logoutUser empties it.
 */
public class SessionManager {

    private static final String PREF_NAME = "TestCraftSession";

    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String KEY_LINK = "InstituteLink";
    private static final String KEY_INSTITUTE_ID = "FK_InstituteID";
    private static final String KEY_BRANCH_ID = "FK_BranchID";
    private static final String KEY_PK_USER_ID = "PK_UserID";
    private static final String KEY_USER_NAME = "UserID";
    private static final String KEY_USER_TYPE = "FK_UserTypeID";
    private static final String KEY_TITLE = "Title";
    private static final String KEY_FIRST_NAME = "FirstName";
    private static final String KEY_LAST_NAME = "LastName";
    private static final String KEY_EMAIL = "Email";
    private static final String KEY_PHOTO = "Photo";
    private static final String KEY_ACADEMIC_YEAR = "AcademicYearID";
    private static final String KEY_MESSAGE_COUNT = "MessageCount";
    private static final String KEY_LAST_NOTIFICATION = "LastNotificationTimestamp";
    private static final String KEY_NOTIFICATION_ENABLE = "NotificationEnable";

    private final Context context;
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called once the Login reply has been accepted. The order is the one LoginActivity passes:
     * institute link, FK_InstituteID, FK_BranchID, PK_UserID, UserID (the login name),
     * FK_UserTypeID, Title, FirstName, LastName, Email, Photo.
     */
    public void createLoginSession(String link, String instituteID, String branchID, String pkUserID,
                                   String userName, String userType, String title, String firstName,
                                   String lastName, String email, String photo) {
        pref.edit()
                .putBoolean(IS_LOGIN, true)
                .putString(KEY_LINK, link)
                .putString(KEY_INSTITUTE_ID, instituteID)
                .putString(KEY_BRANCH_ID, branchID)
                .putString(KEY_PK_USER_ID, pkUserID)
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_USER_TYPE, userType)
                .putString(KEY_TITLE, title)
                .putString(KEY_FIRST_NAME, firstName)
                .putString(KEY_LAST_NAME, lastName)
                .putString(KEY_EMAIL, email)
                .putString(KEY_PHOTO, photo)
                .commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Empties the session and the stored notifications of this user, then opens the login screen
     * on a fresh task, so no screen of the signed-out user stays on the back stack.
     */
    public void logoutUser() {
        pref.edit().clear().commit();
        new DatabaseHandler(context).clearRecords();

        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public String getLink() {
        return pref.getString(KEY_LINK, "");
    }

    public String getInstituteID() {
        return pref.getString(KEY_INSTITUTE_ID, "");
    }

    public String getBranchID() {
        return pref.getString(KEY_BRANCH_ID, "");
    }

    public String getPkUserID() {
        return pref.getString(KEY_PK_USER_ID, "");
    }

    /**
     * The login name the user signs in with (Login's "UserID"), not the numeric PK_UserID.
     */
    public String getUserName() {
        return pref.getString(KEY_USER_NAME, "");
    }

    public String getUserType() {
        return pref.getString(KEY_USER_TYPE, "");
    }

    public String getUserFirstName() {
        return pref.getString(KEY_FIRST_NAME, "");
    }

    public String getUserFirstAndLastName() {
        return (getUserFirstName() + " " + pref.getString(KEY_LAST_NAME, "")).trim();
    }

    public String getUserEmail() {
        return pref.getString(KEY_EMAIL, "");
    }

    public String getUserPhoto() {
        return pref.getString(KEY_PHOTO, "");
    }

    public void setUserPhoto(String photo) {
        pref.edit().putString(KEY_PHOTO, photo).commit();
    }

    public String getAcademicYearId() {
        return pref.getString(KEY_ACADEMIC_YEAR, "");
    }

    public void setAcademicYearId(String academicYearId) {
        pref.edit().putString(KEY_ACADEMIC_YEAR, academicYearId).commit();
    }

    /**
     * Unread chat messages, raised by SignalRService and lowered when a chat is opened.
     */
    public int getMessageCount() {
        return pref.getInt(KEY_MESSAGE_COUNT, 0);
    }

    public void setMessageCount(int count) {
        pref.edit().putInt(KEY_MESSAGE_COUNT, count).commit();
    }

    /**
     * Time (ms) of the last notification fetch; 0 before the first, which asks for all of them.
     */
    public long getLastNotificationTimestamp() {
        return pref.getLong(KEY_LAST_NOTIFICATION, 0);
    }

    public void setLastNotificationTimestamp(long timestamp) {
        pref.edit().putLong(KEY_LAST_NOTIFICATION, timestamp).commit();
    }

    /**
     * The Settings switch; notifications are on until the user turns them off.
     */
    public boolean isNotificationEnable() {
        return pref.getBoolean(KEY_NOTIFICATION_ENABLE, true);
    }

    public void setNotificationEnable(boolean enable) {
        pref.edit().putBoolean(KEY_NOTIFICATION_ENABLE, enable).commit();
    }
}
