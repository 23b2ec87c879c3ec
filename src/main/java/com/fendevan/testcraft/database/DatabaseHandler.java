/*
 * Local SQLite store for notifications, kept in one table whose columns are all TEXT.
 * addNotification inserts a row only when no row with the same Id exists. getAllNotification reads
 * every row back into NotificationModel objects in reversed cursor order.
 * updateNotificationChecked rewrites all columns of rows matching an Id, and clearRecords empties
 * the table. SQLiteOpenHelper creates or upgrades the schema on the first getReadableDatabase or
 * getWritableDatabase call.
 */
package com.fendevan.testcraft.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fendevan.testcraft.models.NotificationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Fixed file name and schema version; raising DATABASE_VERSION makes onUpgrade drop and
     * recreate the table, which discards stored notifications.
     */
    private static final String DATABASE_NAME = "TestCraftDb";
    private static final int DATABASE_VERSION = 1;
    /**
     * The table and column names are shared by the CREATE statement, the ContentValues keys and
     * the cursor lookups, so one change here reaches all three.
     */
    private static String TBL_NOTIFICATION = "Notification";
    private static String CLM_NOTIFICATION_ID = "Id";
    private static String CLM_NOTIFICATION_SUBJECT = "Subject";
    private static String CLM_NOTIFICATION_TEXT = "Text";
    private static String CLM_NOTIFICATION_CLEAR_STATUS = "ClearStatus";
    private static String CLM_IS_DIRECT_EVALUATION = "DirectEvalution";
    private static String CLM_NOTIFICATION_TIME = "Time";
    private static String CLM_NOTIFICATION_TARGET = "Target";
    private static String CLM_NOTIFICATION_PRIORITY = "Priority";
    private static String CLM_NOTIFICATION_HREF_LINK = "HrefLink";
    private static String CLM_NOTIFICATION_MODULE_ID = "Module_ID";
    private static String CLM_NOTIFICATION_RECORD_ID = "Record_ID";
    private static String CLM_NOTIFICATION_SEEN_STATUS = "SeenStatus";
    private static String CLM_NOTIFICATION_STATUS_SECURITY = "StatusSecurity";
    private static String CLM_NOTIFICATION_IMAGE = "Image";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //===_CREATE TABLE_====//
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Id has no PRIMARY KEY or UNIQUE constraint, so preventing duplicates depends only on the
        // check in addNotification. Columns are listed in a different order from the inserts,
        // which works because ContentValues and getColumnIndex match columns by name.
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TBL_NOTIFICATION + "("
                + CLM_NOTIFICATION_ID + " TEXT,"
                + CLM_NOTIFICATION_SUBJECT + " TEXT,"
                + CLM_NOTIFICATION_TEXT + " TEXT,"
                + CLM_NOTIFICATION_CLEAR_STATUS + " TEXT,"
                + CLM_NOTIFICATION_TIME + " TEXT,"
                + CLM_NOTIFICATION_TARGET + " TEXT,"
                + CLM_NOTIFICATION_PRIORITY + " TEXT,"
                + CLM_NOTIFICATION_HREF_LINK + " TEXT,"
                + CLM_NOTIFICATION_MODULE_ID + " TEXT,"
                + CLM_NOTIFICATION_RECORD_ID + " TEXT,"
                + CLM_NOTIFICATION_SEEN_STATUS + " TEXT,"
                + CLM_NOTIFICATION_STATUS_SECURITY + " TEXT,"
                + CLM_NOTIFICATION_IMAGE + " TEXT" + ")";
        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TBL_NOTIFICATION);

        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts only if the Id is absent; the duplicate check runs on a readable handle before the
     * writable one is opened. Example: adding Id "15" twice stores one row, because the second
     * call returns early without writing. A null Id passes the check, so it is inserted on every
     * call.
     */
    public void addNotification(NotificationModel notification) {
        //check for same notification already present
        int count = getSameNotification(notification.getId());
        if (count > 0) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CLM_NOTIFICATION_ID, notification.getId());
        values.put(CLM_NOTIFICATION_IMAGE, notification.getImage());
        values.put(CLM_NOTIFICATION_SUBJECT, notification.getSubject());
        values.put(CLM_NOTIFICATION_TEXT, notification.getText());
        values.put(CLM_NOTIFICATION_TIME, notification.getTime());
        values.put(CLM_NOTIFICATION_PRIORITY, notification.getPriority());
        values.put(CLM_NOTIFICATION_MODULE_ID, notification.getModuleId());
        values.put(CLM_NOTIFICATION_RECORD_ID, notification.getRecordId());
        values.put(CLM_NOTIFICATION_HREF_LINK, notification.getHrefLink());
        values.put(CLM_NOTIFICATION_STATUS_SECURITY, notification.getStatusSecurity());
        values.put(CLM_NOTIFICATION_TARGET, notification.getTarget());
        values.put(CLM_NOTIFICATION_SEEN_STATUS, notification.getSeenStatus());
        values.put(CLM_NOTIFICATION_CLEAR_STATUS, notification.getClearStatus());

        // Inserting Row
        db.insert(TBL_NOTIFICATION, null, values);
        // After this close, the next call reopens the database through the helper.
        db.close(); // Closing database connection
    }

    /**
     * Counts rows whose Id equals the argument; the value is bound as a selection argument, not
     * joined into the SQL text.
     */
    private int getSameNotification(String id) {
        // A null id never matches a row
        if (id == null) {
            // Returning 0 lets addNotification insert notifications that have no Id.
            return 0;
        }
        String countQuery = "SELECT * FROM " + TBL_NOTIFICATION + " WHERE " + CLM_NOTIFICATION_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{id});
        // Any count above zero makes addNotification skip the insert.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    //=======Get NOTIFICATION List ====//
    public List<NotificationModel> getAllNotification() {
        List<NotificationModel> listNotification = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TBL_NOTIFICATION;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotificationModel notificationModel = new NotificationModel();

                // Each column is found by name through getColumnIndex, so the table's column order
                // does not matter here.
                notificationModel.setId(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_ID)));
                notificationModel.setImage(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_IMAGE)));
                notificationModel.setSubject(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_SUBJECT)));
                notificationModel.setText(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_TEXT)));
                notificationModel.setTime(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_TIME)));
                notificationModel.setPriority(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_PRIORITY)));
                notificationModel.setModuleId(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_MODULE_ID)));
                notificationModel.setRecordId(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_RECORD_ID)));
                notificationModel.setHrefLink(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_HREF_LINK)));
                notificationModel.setStatusSecurity(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_STATUS_SECURITY)));
                notificationModel.setTarget(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_TARGET)));
                notificationModel.setSeenStatus(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_SEEN_STATUS)));
                notificationModel.setClearStatus(cursor.getString(cursor.getColumnIndex(CLM_NOTIFICATION_CLEAR_STATUS)));
                listNotification.add(notificationModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close(); // Closing database connection
        // The query has no ORDER BY, so the list is the reverse of whatever order the cursor
        // returned rows in.
        Collections.reverse(listNotification);
        return listNotification;
    }

    /**
     * Overwrites every column of each row whose Id matches the model's Id and returns how many
     * rows changed. A result of 0 means no row matched, and nothing is inserted. Because Id is not
     * unique, all rows sharing that Id are updated.
     */
    public int updateNotificationChecked(NotificationModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CLM_NOTIFICATION_ID, model.getId());
        values.put(CLM_NOTIFICATION_SUBJECT, model.getSubject());
        values.put(CLM_NOTIFICATION_TEXT, model.getText());
        values.put(CLM_NOTIFICATION_CLEAR_STATUS, model.getClearStatus());
        values.put(CLM_NOTIFICATION_TIME, model.getTime());
        values.put(CLM_NOTIFICATION_TARGET, model.getTarget());
        values.put(CLM_NOTIFICATION_PRIORITY, model.getPriority());
        values.put(CLM_NOTIFICATION_HREF_LINK, model.getHrefLink());
        values.put(CLM_NOTIFICATION_MODULE_ID, model.getModuleId());
        values.put(CLM_NOTIFICATION_RECORD_ID, model.getRecordId());
        values.put(CLM_NOTIFICATION_SEEN_STATUS, model.getSeenStatus());
        values.put(CLM_NOTIFICATION_STATUS_SECURITY, model.getStatusSecurity());
        values.put(CLM_NOTIFICATION_IMAGE, model.getImage());
        return db.update(TBL_NOTIFICATION, values, CLM_NOTIFICATION_ID + " = ?",
                new String[]{String.valueOf(model.getId())});
    }

    // Clear All Records
    public void clearRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row but keeps the table, so later inserts work without recreating the
        // schema.
        db.execSQL("delete from " + TBL_NOTIFICATION);
        db.close();
    }
}
