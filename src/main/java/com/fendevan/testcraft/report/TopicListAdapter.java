/*
 * Shows a chapter's report topics as cards and lets the signed-in user change each topic's
 * progress status. onBindViewHolder fills each card from its TopicForReportModel and tints it by
 * status. It wires a row tap that opens or closes the card's action group, plus four action views
 * that each set one status code. Each action changes the model and the card at once, then
 * setActionSyllabusProgress posts the code through Volley with the subject, book, chapter and user
 * ids. A failed or refused post asks the hosting TopicForReportActivity to reload the chapter's
 * topics, so the adapter's context must be that activity.
 */
package com.fendevan.testcraft.report;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one card per entry of mList. RecyclerView reuses holders across positions, so colour,
 * group visibility and listeners are all set again on each bind.
 */
public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.MyViewHolder> {
    /**
     * This is the list passed to the constructor, not a copy. getItemCount and each bind read the
     * caller's current contents, and status changes write straight into its models.
     */
    private List<TopicForReportModel> mList;
    /**
     * Used for dialogs and toasts. It is cast to TopicForReportActivity when a status post fails
     * or is refused, so it must be that activity or the cast throws.
     */
    private Context ctx;


    /**
     * Built from ctx in the constructor. It supplies the user type and id that gate row taps, and
     * the base link, user id and academic year sent with each post.
     */
    private SessionManager sessionManager;
    /**
     * Both ids are sent with every status post, and chapterId is also the value the reload asks
     * for.
     */
    private String bookId, chapterId;
    /**
     * Supplies the subject, division, board and semester ids sent with every status post.
     */
    private SubjectModel subjectModel;

    // Makes the popup menu show item icons by calling the hidden helper's setForceShowIcon via reflection.
    public static void setForceShowIcon(PopupMenu popupMenu) {
        try {
            // Only fields declared on the menu's own runtime class are searched, and the loop
            // stops after the first field named mPopup.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Resolves the helper's runtime class by name, then looks up a public
                    // setForceShowIcon(boolean); getMethod also finds one that is public and
                    // inherited.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable fail) {
            // Any failure, from a missing field or method to a failed invoke, is printed and
            // swallowed, so the menu still shows, only without forced icons.
            fail.printStackTrace();
        }
    }

    /**
     * Takes the topics, plus the subject and the book and chapter ids that every status post
     * carries; nothing is fetched here.
     */
    public TopicListAdapter(Context ctx, List<TopicForReportModel> topics,SubjectModel subjectModel,String bookId,String chapterId) {
        this.ctx = ctx;
        this.mList = topics;
        this.bookId=bookId;
        this.chapterId=chapterId;
        this.subjectModel=subjectModel;
        sessionManager = new SessionManager(ctx);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the card with attachToRoot false because RecyclerView adds the view to the list
        // itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topic_for_report, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {

        // Every listener created below reads model. Because new listeners are set on each bind, a
        // reused holder acts on the model of its current position.
        TopicForReportModel model = mList.get(i);
        holder.txtBookName.setText(model.getTopicName());

        // An empty updater name hides the line, so a reused card does not keep the previous
        // topic's name. Otherwise the line shows "by : " followed by the name.
        if (model.getStatusUpdatedByName().isEmpty()){
            holder.txtTeacherName.setVisibility(View.GONE);
        } else {
            holder.txtTeacherName.setVisibility(View.VISIBLE);
            holder.txtTeacherName.setText("by : "+model.getStatusUpdatedByName());
        }
        // Card colour by status: 0 pending, 1 done, 2 next, 3 started
        if (model.getStatus().equalsIgnoreCase("0")) {
            holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (model.getStatus().equalsIgnoreCase("1")) {
            holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#5083D681"));
        } else if (model.getStatus().equalsIgnoreCase("2")) {
            holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#50619abb"));
        } else if (model.getStatus().equalsIgnoreCase("3")) {
            holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#50F38C52"));
        }
        // The action group starts closed on every bind, so a reused holder never opens with the
        // previous row's actions showing. A status outside 0 to 3 sets no colour above, so the
        // card keeps its last one.
        holder.group.setVisibility(View.GONE);
        // A user whose session type is "5" gets no response to a row tap. Otherwise, if the
        // topic's updater id is "0" or equals the signed-in user's id, the tap flips the group
        // between shown and hidden. For any other updater a toast names who covered the topic, and
        // the group stays as it is.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sessionManager.getUserType().equalsIgnoreCase("5")) {
                    if (model.getStatusUpdatedBy().equalsIgnoreCase("0")){
                        if (holder.group.getVisibility()==View.VISIBLE){
                            holder.group.setVisibility(View.GONE);
                        } else {
                            holder.group.setVisibility(View.VISIBLE);
                        }
                    } else if (sessionManager.getPkUserID().equalsIgnoreCase(model.getStatusUpdatedBy())) {
                        if (holder.group.getVisibility()==View.VISIBLE){
                            holder.group.setVisibility(View.GONE);
                        } else {
                            holder.group.setVisibility(View.VISIBLE);

                        }
                    } else {
                        Toast.makeText(ctx, "This topic has been covered by "+model.getStatusUpdatedByName(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Done sets status "1", and all four action views follow this pattern. If the topic is
        // currently "1", a dialog asks first and No changes nothing; any other current status
        // applies the change at once. A topic at "0" tapped here becomes "1", with the bind's
        // colour for "1", and no dialog appears. A topic already at "1" still asks before sending
        // "1" again.
        holder.llDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getStatus().equalsIgnoreCase("1")) {
                    new android.app.AlertDialog.Builder(ctx)
                            .setMessage("Are you sure you wish to change status of the selected topic ?")
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The model is changed before the request is sent. If the
                                    // device is offline, the local status and colour stay changed;
                                    // a failed or refused request loads the topics again.
                                    model.setStatus("1");
                                    setActionSyllabusProgress("1",model.getTopicId());
                                    holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#5083D681"));
                                    holder.group.setVisibility(View.GONE);
                                    dialog.dismiss();

                                }
                            })
                            .show();

                } else {
                    // These are the same four steps as the Yes branch: set the model, post the
                    // change, set the card colour, then close the group so the row returns to its
                    // collapsed look.
                    model.setStatus("1");
                    setActionSyllabusProgress("1",model.getTopicId());

                    holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#5083D681"));
                    holder.group.setVisibility(View.GONE);
                }
            }
        });
        // Start sets status "3". For a topic at "1", Yes sets "3", posts "3" and applies the
        // bind's colour for "3"; No leaves the card at "1".
        holder.llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getStatus().equalsIgnoreCase("1")) {
                    new android.app.AlertDialog.Builder(ctx)
                            .setMessage("Are you sure you wish to change status of the selected topic ?")
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    model.setStatus("3");
                                    setActionSyllabusProgress("3",model.getTopicId());
                                    holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#50F38C52"));
                                    holder.group.setVisibility(View.GONE);
                                    dialog.dismiss();

                                }
                            })
                            .show();

                } else {
                    model.setStatus("3");
                    setActionSyllabusProgress("3",model.getTopicId());

                    holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#50F38C52"));
                    holder.group.setVisibility(View.GONE);
                }
            }
        });
        // Pending sets status "0" and the white card colour the bind uses for "0". As with the
        // others, it asks for confirmation only when leaving "1".
        holder.llPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (model.getStatus().equalsIgnoreCase("1")) {
                    new android.app.AlertDialog.Builder(ctx)
                            .setMessage("Are you sure you wish to change status of the selected topic ?")
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    model.setStatus("0");
                                    setActionSyllabusProgress("0",model.getTopicId());

                                    holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                                    holder.group.setVisibility(View.GONE);
                                    dialog.dismiss();

                                }
                            })
                            .show();

                } else {
                    model.setStatus("0");
                    setActionSyllabusProgress("0",model.getTopicId());

                    holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.group.setVisibility(View.GONE);
                }
            }
        });
        // Next sets status "2", with the same confirm-when-"1" rule and the bind's colour for "2".
        holder.llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getStatus().equalsIgnoreCase("1")) {
                    new android.app.AlertDialog.Builder(ctx)
                            .setMessage("Are you sure you wish to change status of the selected topic ?")
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    model.setStatus("2");
                                    setActionSyllabusProgress("2",model.getTopicId());

                                    holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#50619abb"));
                                    holder.group.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            })
                            .show();

                } else {
                    model.setStatus("2");
                    setActionSyllabusProgress("2",model.getTopicId());
                    holder.cardViewMain.setCardBackgroundColor(Color.parseColor("#50619abb"));
                    holder.group.setVisibility(View.GONE);
                }
            }
        });

    }




    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so the count follows whatever the list holds now.
        return mList.size();
    }

    /**
     * Holds the views one card needs, looked up once when the holder is created. The four action
     * views get their listeners in onBindViewHolder, not here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView txtBookName,txtTeacherName,textViewPersantage;
        ProgressBar progress;
        CardView cardViewMain;
        LinearLayout llStart, llDone, llPending, llNext;
        Group group;


        public MyViewHolder(View view) {
            super(view);



            txtBookName = view.findViewById(R.id.txtBookName);
            txtTeacherName = view.findViewById(R.id.txtTeacherName);
            textViewPersantage = view.findViewById(R.id.textViewPersantage);
            progress = view.findViewById(R.id.progress);
            cardViewMain = view.findViewById(R.id.cardViewMain);
            group = view.findViewById(R.id.group);
            llStart = view.findViewById(R.id.llStart);
            llDone = view.findViewById(R.id.llDone);
            llPending = view.findViewById(R.id.llPending);
            llNext = view.findViewById(R.id.llNext);

        }

    }

    /**
     * Posts one status change for one topic. It returns before building a request when AppUtils
     * reports no network, so no reload follows. The url is the session's base link followed by the
     * TcAPI path. The answer arrives later on the listeners below, after the card has already
     * changed.
     */
    private void setActionSyllabusProgress(String actionid,String topicId) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.ACTION_SYLLABUS_PROGRESS;

        StringRequest setActionSyllabusProgressRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TopicListAdapter->Response : " + response);
                        // A refusal (such as a topic another user has just set) saved nothing, so
                        // its message is shown and the topics are loaded again.
                        try {
                            // A status of "1" needs nothing more, because the card already shows
                            // the new state. A body that is not JSON, or that lacks status or msg,
                            // is only printed, with no toast and no reload.
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getString("status").equals("1")) {
                                Toast.makeText(ctx, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                ((TopicForReportActivity) ctx).getBookChapterTopicProgress(chapterId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing was saved, so the failure is shown and the topics are loaded again,
                // which drops the status and colour the tap set.
                error.printStackTrace();
                Toast.makeText(ctx, "Unable to update status", Toast.LENGTH_SHORT).show();
                ((TopicForReportActivity) ctx).getBookChapterTopicProgress(chapterId);
            }
        }) {
            // Volley calls getParams when it builds the POST body, so the session values are read
            // at that moment, not when the request is created. The values are sent as form fields.
            // Topicidlist carries the single topic id, and isTopicchecked is always "1" here.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("SemSubBregId", subjectModel.getID());
                params.put("DivisionId", subjectModel.getDivisionId());
                params.put("UserID", sessionManager.getPkUserID());
                params.put("AcademicYear", sessionManager.getAcademicYearId());
                params.put("Boardid", subjectModel.getBoardId());
                params.put("Semid", subjectModel.getSemId());
                params.put("BookId", bookId);
                params.put("ChapId", chapterId);
                params.put("subjectid", subjectModel.getSubID());
                params.put("Actionid", actionid);
                params.put("Topicidlist", topicId);
                params.put("isTopicchecked", "1");



                System.out.println("TopicListAdapter->Params : " + params.toString());

                return params;
            }
        };
        // Hands the request to the app-wide queue held by AppController, under the tag
        // "TopicListAdapter".
        AppController.getInstance().addToRequestQueue(setActionSyllabusProgressRequest, "TopicListAdapter");
    }


}
