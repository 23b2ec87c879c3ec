/*
 * Shows a month calendar of the user's events, loads them from the server, lets the user add or
 * edit an event in a bottom dialog, and sends inserts, updates and deletes as POST form requests.
 * getEventNetworkData fills the shared listEvents from the month the server returns,
 * setEventListData filters that list to one day for the RecyclerView, and the calendar's event
 * dots are rebuilt from the same list. After a save or delete succeeds, the month of clickedDate
 * is fetched again, so the list and dots reflect the server's state. The static selectedDate, an
 * "MM/dd/yyyy" string, links the calendar taps, the add button and the dialog's date field.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.EventAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.EventModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comes from NotificationActivity, which supplies setupNotificationDrawer and the mCounter field
 * that the toolbar badge and drawer code below use.
 */
public class OrganizerActivity extends NotificationActivity {
    public static final String TAG = OrganizerActivity.class.getSimpleName();
    /**
     * Activity context kept as a field so anonymous listeners and Volley callbacks can use it
     * without qualifying OrganizerActivity.this.
     */
    Context ctx = OrganizerActivity.this;
    /**
     * Events of the last month fetched, replaced on each successful GET_EVENT response;
     * setEventListData filters it and the calendar dots are drawn from it.
     */
    List<EventModel> listEvents = new ArrayList<EventModel>();
    @BindView(R.id.previous_month)
    ImageView previous_month;
    @BindView(R.id.next_month)
    ImageView next_month;
    @BindView(R.id.txtmonth)
    TextView txtmonth;
    @BindView(R.id.imgAddEvent)
    FloatingActionButton imgAddEvent;

    @BindView(R.id.rcvEvents)
    RecyclerView rcvEvents;

    @BindView(R.id.compactcalendar_view)
    CompactCalendarView calendarView;

    /**
     * Static, so one value is shared by every instance; it is set to today in onCreate and to the
     * tapped day in onDayClick, but a month scroll leaves it unchanged.
     */
    public static String selectedDate = "";
    /**
     * Last day tapped on the calendar, or the moment the activity was built if none was tapped;
     * add and delete responses refetch this day's month.
     */
    Date clickedDate = new Date();

    /**
     * Key under which the fetched event list is stored in and read from InternalStorage.
     */
    public static final String KEY_CACHE = "CalenderCache";

    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;

    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer);
        // Must run before setupToolBar and the calendar setup, because they use the @BindView
        // fields, including notificationDrawer in setupNotification.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(OrganizerActivity.this);

        setupToolBar();
        // The add button and the dialog both read selectedDate in this "MM/dd/yyyy" form, so it
        // starts as today's date in that format.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Date date = new Date();
        String strDate = formatter.format(date);
        selectedDate = strDate;
        calendarView.setUseThreeLetterAbbreviation(true);
        calendarView.setCurrentDate(new Date());
        SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        txtmonth.setText(format.format(new Date()));


        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Kept so that a later add or delete can refetch the same month and refilter the
                // same day.
                clickedDate = dateClicked;
                SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                selectedDate = new SimpleDateFormat("MM/dd/yyyy").format(dateClicked);
                // getMonth is zero-based, hence +1; the server request carries only year and
                // month, while the day is used only for the local filter in setEventListData.
                getEventNetworkData(true, String.valueOf(dateClicked.getDate()), String.valueOf(dateClicked.getMonth() + 1), String.valueOf(format.format(dateClicked)));
                Log.e("Test", "Month : " + (dateClicked.getMonth() + 1) + " Day :" + dateClicked.getDate());

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Scrolling refetches the new month and filters the list to its first day, since
                // that is the date the calendar passes in.
                SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                getEventNetworkData(true, String.valueOf(firstDayOfNewMonth.getDate()), String.valueOf(firstDayOfNewMonth.getMonth() + 1), String.valueOf(format.format(firstDayOfNewMonth)));
                SimpleDateFormat format1 = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                txtmonth.setText(format1.format(firstDayOfNewMonth));
            }
        });
        // Current time, used for the first fetch below; Calendar.MONTH is zero-based, so +1 gives
        // the month number the server expects.
        Calendar cal = Calendar.getInstance();
        /*Display events*/

        try {
            // If reading the cache throws, listEvents stays as this empty list instead of keeping
            // older contents.
            listEvents.clear();
            listEvents = (List<EventModel>) InternalStorage.readObject(ctx, KEY_CACHE);

        } catch (Exception e) {
            e.printStackTrace();

        }

        // The first fetch runs at startup, so the day list and calendar dots fill once the
        // response arrives.
        getEventNetworkData(true, String.valueOf(cal.get(Calendar.DAY_OF_MONTH)), String.valueOf(cal.get(Calendar.MONTH) + 1), String.valueOf(cal.get(Calendar.YEAR)));


        imgAddEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Formatting today and parsing it back drops the time of day, so date2 is
                    // today at midnight and the comparison is by calendar day alone.
                    Date date1 = new SimpleDateFormat("MM/dd/yyyy").parse(selectedDate);
                    Date date2 = new SimpleDateFormat("MM/dd/yyyy").parse(new SimpleDateFormat("MM/dd/yyyy").format(new Date()));

                    // events can only be added to days after today
                    if (date2.before(date1)) {
                        // Flag 1 opens the dialog in insert mode with empty fields, and the
                        // event's date is taken from selectedDate.
                        showAddEventDialog(1, "", "", "", "");

                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Adds one day through Calendar, so the end of a month or year rolls over correctly. For
     * example, the last day of a month gives the first day of the next one. Input must be
     * "MM/dd/yyyy", and if it cannot be parsed the method returns null.
     */
    public static String getNextDate(String curDate) {
        String nextDate;
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            Date date = format.parse(curDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_YEAR, 1);
            nextDate = format.format(cal.getTime());
        } catch (ParseException e) {
            nextDate = null;
            e.printStackTrace();
        }
        return nextDate;
    }


    /**
     * Flag 1 means a new event; any other value edits eventID with the given title, description
     * and start, which must already be in "MM/dd/yyyy" form. Whatever text the date view holds
     * when save is tapped becomes the start date sent to addEvent.
     */
    private void showAddEventDialog(final int flag, final String eventID, String title, String description, String start) {

        View v = LayoutInflater.from(ctx).inflate(R.layout.custom_calendar_add_event, null);
        final EditText edttitle = (EditText) v.findViewById(R.id.edttitle);
        final EditText edtdescription = (EditText) v.findViewById(R.id.edtdescription);
        final TextView txtselectedDate = (TextView) v.findViewById(R.id.txtselectedDate);
        final CheckBox chkReminder = (CheckBox) v.findViewById(R.id.chkReminder);

        final LinearLayout llreminder = (LinearLayout) v.findViewById(R.id.llreminder);
        final TextView savebutton = (TextView) v.findViewById(R.id.txt_calendar_save);
        final TextView deletebutton = (TextView) v.findViewById(R.id.txt_calendar_delete);

        txtselectedDate.setText(selectedDate);
        if (flag == 1) {
            // A new event has nothing to delete; INVISIBLE still keeps the button's space in the
            // layout.
            deletebutton.setVisibility(View.INVISIBLE);

        } else {

            deletebutton.setVisibility(View.VISIBLE);
            savebutton.setText("Update");
            edttitle.setText(title);

            // The description field is made visible only when there is text to put in it.
            if (!TextUtils.isEmpty(description)) {
                edtdescription.setVisibility(View.VISIBLE);
                edtdescription.setText(description);
            }


            // In edit mode the event's own date replaces selectedDate, so an update keeps the
            // event on its original day.
            txtselectedDate.setText(start);
        }


        /*reminder*/
        chkReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the box only shows or hides the reminder row; addEvent always sends the
                // reminder fields as zero.
                if (isChecked) {
                    llreminder.setVisibility(View.VISIBLE);
                } else {

                    llreminder.setVisibility(View.GONE);

                }
            }
        });

        // The save and delete handlers are attached inside the DialogPlus callback so that each
        // one dismisses the dialog instance it receives; the tap that attached them is passed on.
        DialogPlus dialog = DialogPlus.newDialog(ctx)
                .setContentHolder(new ViewHolder(v))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        /* on save click*/

                        dialog.findViewById(R.id.txt_calendar_save).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Log.e("Test", "save clicked");
                                // For flag 1, "0" is passed as the ID, which is also what makes
                                // addEvent's response show the insert message.
                                if (flag == 1) {
                                    addEvent(flag, "0", edttitle.getText().toString(), edtdescription.getText().toString(), txtselectedDate.getText().toString());
                                    dialog.dismiss();
                                } else {
                                    addEvent(flag, eventID, edttitle.getText().toString(), edtdescription.getText().toString(), txtselectedDate.getText().toString());
                                    dialog.dismiss();
                                }


                            }
                        });

                        /* on delete click*/
                        dialog.findViewById(R.id.txt_calendar_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Log.e("Test", "deleted clicked");


                                // setCancelable(false) means the user must choose Yes or No; both
                                // choices close the bottom dialog, and only Yes sends the delete.
                                new AlertDialog.Builder(ctx).setMessage("Do you want to Delete").setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog1, int id) {
                                                dialog.dismiss();
                                                deleteEvent(eventID);
                                            }
                                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog12, int id) {
                                        dialog.dismiss();
                                    }
                                }).show();


                            }
                        });
                        // setOnClickListener replaces any earlier listener, so each tap that
                        // passes through here re-attaches the handlers on the dialog instance it
                        // receives.
                        if (view.getId() == R.id.txt_calendar_save || view.getId() == R.id.txt_calendar_delete) view.performClick();
                    }
                })
                .create();

        dialog.show();
    }

    private boolean checkBeforeDay(int days, int SelectedType) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

            Date newEvent_date = dateFormat.parse(selectedDate);

            Date CurrentDate = dateFormat.parse(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss").format(new Date()));

            long difference = newEvent_date.getTime() - CurrentDate.getTime();

            long diffSeconds = difference / 1000 % 60;
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000);
            if (SelectedType == 1) {

                if (diffMinutes < days) {
                    Toast.makeText(this, "Please enter valid reminder in Minute", Toast.LENGTH_SHORT).show();
                    return false;
                }

            } else if (SelectedType == 2) {

                if (diffMinutes < days * 60) {
                    Toast.makeText(this, "Please enter valid reminder in Hour.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (SelectedType == 3) {

                if (diffMinutes < days * 60) {
                    Toast.makeText(this, "Please enter valid reminder value", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (SelectedType == 4) {

                if (diffMinutes < days * 60) {
                    Toast.makeText(this, "Please enter valid reminder value", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (SelectedType == 5) {

                if (diffMinutes < days * 60) {
                    Toast.makeText(this, "Please enter valid reminder value", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts the year and month and rebuilds listEvents from the "events" array in the response,
     * then refilters the day and redraws every calendar dot. If the network check fails, it
     * returns without sending anything.
     */
    private void getEventNetworkData(final boolean firstTime, final String day, final String month, final String year) {

        // When there is no network, nothing is sent and the current list and dots stay as they
        // are.
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;

        String url = sessionManager.getLink() + TcAPI.GET_EVENT;

        StringRequest jsonObjReq = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {

                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray eventList = jsonResponse.getJSONArray("events");
                            // The list is cleared before parsing. If any event lacks one of the
                            // keys read by getString, a JSONException jumps to the outer catch,
                            // which leaves listEvents partly filled and skips the day list, the
                            // dots and the cache write.
                            listEvents.clear();
                            for (int i = 0; i < eventList.length(); i++) {

                                JSONObject jsonObject = eventList.getJSONObject(i);

                                EventModel eventModel = new EventModel();
                                eventModel.setId(jsonObject.getString("id"));
                                eventModel.setEventId(jsonObject.getString("eventid"));
                                eventModel.setTitle(jsonObject.getString("title"));
                                eventModel.setStart(jsonObject.getString("start"));
                                eventModel.setEnd(jsonObject.getString("end"));
                                eventModel.setDescription(jsonObject.getString("description"));
                                eventModel.setIsReminder(jsonObject.getString("isReminder"));
                                eventModel.setReminderType(jsonObject.getString("ReminderType"));
                                eventModel.setReminderPeriod(jsonObject.getString("ReminderPeriod"));
                                eventModel.setUserType(jsonObject.getString("usertype"));
                                eventModel.setBackgroundColor(jsonObject.getString("backgroundColor"));
                                eventModel.setPurpose(jsonObject.getString("purpose"));
                                eventModel.setFlag(jsonObject.getString("flag"));
                                listEvents.add(eventModel);
                            }


                            // The day list is refiltered before the dots are redrawn, and both
                            // come from the listEvents that was just rebuilt.
                            setEventListData(day, month, year);

                            // Existing dots are removed first so that events from a month viewed
                            // earlier, or events since deleted, do not stay on the calendar.
                            calendarView.removeAllEvents();

                            for (int i = 0; i < listEvents.size(); i++) {

                                // If the start string cannot be parsed, this stays 0 and the dot
                                // is still added, at epoch time zero.
                                long millisecond = 0;

                                String date_ = listEvents.get(i).getStart();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

                                Date mDate = null;
                                try {
                                    mDate = dateFormat.parse(date_);
                                    millisecond = mDate.getTime();

                                } catch (ParseException e) {
                                    e.printStackTrace();


                                }

                                Event ev1 = new Event(ContextCompat.getColor(ctx, R.color.colorBack), millisecond, listEvents.get(i).getTitle());
                                calendarView.addEvent(ev1);

                            }


                            // Every call in this class passes true, so each fully parsed response
                            // overwrites the cached list.
                            if (firstTime)
                                InternalStorage.writeObject(ctx, KEY_CACHE, listEvents);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The server gets only TokenId, UserId, year and month; the day argument is never
                // sent.
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                params.put("year", year);
                params.put("month", month);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }

    /**
     * Asks the server to delete one event by ID. The response body is not examined: any successful
     * response shows the success toast and refetches the month of clickedDate.
     */
    private void deleteEvent(final String EventID) {

        // Hides the keyboard left open by the dialog's text fields before the request goes out.
        hideSoftKeyboard();

        if (!AppUtils.isNetworkAvailable(ctx, true)) return;

        String url = sessionManager.getLink() + TcAPI.DELETE_CALENDAR_EVENT;

        StringRequest jsonObjReq = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {

                            Toast.makeText(getApplicationContext(), "Event Delete Successful", Toast.LENGTH_LONG).show();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());

                            // This refetch passes firstTime as true, so the cache is also
                            // rewritten without the deleted event.
                            getEventNetworkData(true, String.valueOf(clickedDate.getDate()), String.valueOf(clickedDate.getMonth() + 1), String.valueOf(format.format(clickedDate)));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("EventID", EventID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }


    /**
     * Inserts or updates one event; the server sees an insert when "id" is "0". The end date is
     * the day after StartDate, and StartDate must be in "MM/dd/yyyy" form because getNextDate
     * parses it that way.
     */
    private void addEvent(final int flag, final String EventID, final String title, final String description, final String StartDate) {

        hideSoftKeyboard();

        if (!AppUtils.isNetworkAvailable(ctx, true)) return;

        String url = sessionManager.getLink() + TcAPI.INSERT_CALENDAR_EVENT;

        StringRequest jsonObjReq = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // optString returns an empty string when "id" is absent, so a missing
                            // ID fails the length check below instead of throwing.
                            String ID = jsonObject.optString("id");

                            // Success is assumed only when the returned ID has at least three
                            // characters. A shorter value, such as "0" or an empty string, shows
                            // no toast and triggers no refetch.
                            if (ID.length() > 2) {
                                // EventID is "0" exactly when the dialog was in insert mode, which
                                // selects which toast is shown.
                                if (EventID.equalsIgnoreCase("0"))
                                    Toast.makeText(ctx, "Insert Successfully.", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(ctx, "Update Successfully.", Toast.LENGTH_SHORT).show();

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                                // The refetch goes to clickedDate's month, so an event saved on
                                // another day shows only if it falls in that month.
                                getEventNetworkData(true, String.valueOf(clickedDate.getDate()), String.valueOf(clickedDate.getMonth() + 1), String.valueOf(simpleDateFormat.format(clickedDate)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                // Title, description and start come from the dialog. Purpose and the reminder
                // fields are always sent as the fixed values below.
                if (flag == 1) {
                    params.put("id", "0");
                }
                else {
                    params.put("id", EventID);
                }
                params.put("start", StartDate);
                // End is always one day after start; for example, a start on the last day of a
                // month gives an end on the first day of the next.
                params.put("end", getNextDate(StartDate));
                params.put("purpose", "");
                params.put("title", title);
                params.put("description", description);
                params.put("isReminder", "0");
                params.put("ReminderType", "0");
                params.put("ReminderPeriod", "0");

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }

    @OnClick(R.id.previous_month)
    public void setPrevious_month() {
        // Only moves the calendar; the fetch and the header update happen in onMonthScroll.
        calendarView.scrollLeft();
    }

    @OnClick(R.id.next_month)
    public void setnext_month() {
        calendarView.scrollRight();
    }


    /**
     * Keeps the events from listEvents whose start falls on the given day, shows them in
     * rcvEvents, and opens an edit dialog when a row is tapped. day, month and year are numeric
     * strings without zero padding.
     */
    private void setEventListData(String day, String month, String year) {

        try {
            final List<EventModel> tempList = new ArrayList<>();
            for (int i = 0; i < listEvents.size(); i++) {

                String start = listEvents.get(i).getStart();
                // A start string that fails to parse throws ParseException, which ends the whole
                // loop, so neither the list nor the adapter is updated.
                Date date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(start);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MM yyyy");
                // Both sides are formatted as "dd MM yyyy" so that padding does not matter. For
                // example, day "5" and month "3" parse and reformat as "05 03 yyyy", which matches
                // an event whose start reformats the same way.
                if (dateFormat.format(date).equals(dateFormat.format(dateFormat.parse(day + " " + month + " " + year)))) {
                    tempList.add(listEvents.get(i));
                }
            }

            // The adapter gets a new filtered list each time, so taps use tempList positions
            // rather than listEvents positions.
            EventAdapter eventAdapter = new EventAdapter(ctx, tempList);
            rcvEvents.setAdapter(eventAdapter);

            ItemClickSupport.addTo(rcvEvents).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {

                            try {


                                // Only events whose flag is "0" can be edited; all others show the
                                // permission toast.
                                if (tempList.get(position).getFlag().equalsIgnoreCase("0")) {
                                    String title = tempList.get(position).getTitle();
                                    String description = tempList.get(position).getDescription();
                                    String date = tempList.get(position).getStart();
                                    String EventID = tempList.get(position).getEventId();
                                    Date d = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(date);
                                    // Converts the server's start into the "MM/dd/yyyy" form that
                                    // the dialog shows and that getNextDate later parses when the
                                    // event is saved.
                                    String startdate = new SimpleDateFormat("MM/dd/yyyy").format(d);
                                    showAddEventDialog(0, EventID, title, description, startdate);
                                } else {

                                    Toast.makeText(getApplicationContext(), "Your permissions don't allow you to edit this event", Toast.LENGTH_LONG).show();

                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    }
            );

        } catch (ParseException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Wires up the toolbar buttons and title, then sets up the notification drawer. It must run
     * after ButterKnife.bind, because setupNotification uses the bound notificationDrawer.
     */
    private void setupToolBar() {

        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(OrganizerActivity.this);
                // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity; for
                // any other type, the home button does nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(OrganizerActivity.this, DashboardActivity.class);
                    // CLEAR_TOP together with finish() drops this screen, and any screens above
                    // the dashboard, from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(OrganizerActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so that an open notification drawer is closed first,
                // instead of leaving the screen.
                OrganizerActivity.this.onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgToolbarTitle)).setImageResource(R.drawable.ic_organizer_name_white);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Calender");

        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationDrawer.openDrawer(GravityCompat.END);
            }
        });

        setupNotification();
    }

    /**
     * Rebuilds the drawer contents and badge when the drawer opens, and refreshes the badge when
     * it closes. It also builds both once right away so the badge is correct before the drawer is
     * ever opened.
     */
    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setupNotificationDrawer();
                setNotifCounter();
                // Opening the drawer counts as reading the notifications, so the launcher badge is
                // cleared and all of the app's posted notifications are cancelled.
                ShortcutBadger.removeCount(ctx);
                NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        setupNotificationDrawer();
        setNotifCounter();
    }

    public void setNotifCounter() {
        // The badge shows the inherited mCounter when it is positive; it is hidden with GONE at
        // zero or below, so it takes up no toolbar space.
        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        } else
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer and badge are rebuilt each time the activity returns to the foreground.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back closes the end-side notification drawer first; only a second press leaves the
        // screen.
        if (notificationDrawer.isDrawerOpen(GravityCompat.END))
            notificationDrawer.closeDrawer(GravityCompat.END);
        else
            super.onBackPressed();
    }

    public void hideSoftKeyboard() {
        // The window token comes from the focused view, so when nothing has focus there is nothing
        // to hide and the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
