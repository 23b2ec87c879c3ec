/*
 * Shows the session user's subjects as a two-column grid and opens a subject screen when a tile is
 * tapped. onCreate sets up the session, dialog, toolbar and grid, then loadSubjectList runs
 * fetchSubjectList on a background thread. fetchSubjectList POSTs to an endpoint chosen by the
 * user type, parses the JSON array into SubjectModel objects in listSubject and writes them to
 * internal storage. Back on the main thread, the adapter is attached only if that list is
 * non-empty. A tile tap sends a background syllabus request and starts MySubjectActivity with the
 * chosen SubjectModel; the toolbar home button and the tiles share one mLastClickTime debounce.
 */
package com.fendevan.testcraft.coronationactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mit.mitsutils.MitsUtils;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.views.arcloader.SimpleArcDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardSubjectActivity extends AppCompatActivity {

    private RecyclerView recyclerProducts;
    private Activity activity;
    /**
     * Filled by fetchSubjectList on the background thread, then read in onPostExecute and by tile
     * clicks. Each fetch replaces it with a new list first, so a failed request leaves it empty
     * rather than null.
     */
    private ArrayList<SubjectModel> listSubject;
    private SessionManager sessionManager;
    private ProductsRecyclerAdapter adapter;
    private SimpleArcDialog mDialog;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap. The home button and every subject
     * tile compare against this one value, so any two accepted taps are at least 1000 ms apart,
     * whichever views they hit.
     */
    private long mLastClickTime = 0;
    private TextView txtToolbarTitle;
    /**
     * Key under which the parsed subject list is written to internal storage after a full parse.
     */
    private static final String CACHE_SUBJECT_LIST = "cacheSubjectList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_new);

        activity = this;
        sessionManager = new SessionManager(activity);
        // The session and dialog must exist before loadSubjectList, because onPreExecute shows
        // mDialog and fetchSubjectList reads the session.
        mDialog = new SimpleArcDialog(activity);
        setupToolBar();
        // The grid must be found here before loading, since onPostExecute sets its adapter and
        // visibility.
        setUpViews();
        loadSubjectList();
    }

    // Customise Actionbar
    private void setupToolBar() {
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps within 1000 ms of the last accepted one. For example, a tap at 5400
                // ms after one at 5000 ms returns here, while one at 6100 ms passes.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                SessionManager sessionManager = new SessionManager(DashboardSubjectActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity.
                // Any other type does nothing, though mLastClickTime has already been updated.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(DashboardSubjectActivity.this, DashboardActivity.class);
                    // CLEAR_TOP returns to a dashboard already in the task and closes the screens
                    // above it; finish() also removes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(DashboardSubjectActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        findViewById(R.id.imgToolbarTitle).setVisibility(View.GONE);
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("My Subjects");
    }

    // Declaration of view here
    private void setUpViews() {
        recyclerProducts = (RecyclerView) findViewById(R.id.recyclerProducts);
        // Two tiles per row.
        recyclerProducts.setLayoutManager(new GridLayoutManager(activity, 2));
    }

    // Loads the subject list in the background and shows it in the grid
    private void loadSubjectList() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                try {
                    // A failure to show the dialog is only printed, so the fetch still runs.
                    mDialog.show();
                    // Not cancelable, so the back key can't close the dialog while the request
                    // runs.
                    mDialog.setCancelable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Runs off the main thread because the POST blocks. fetchSubjectList catches
                    // its own exceptions, so this catch is a second guard.
                    fetchSubjectList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // The null and isShowing checks skip dismissing a dialog that never appeared.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // An empty list, whether from a null response, a parse error or an empty
                    // array, hides the grid instead of showing it empty.
                    if (listSubject != null && listSubject.size() > 0) {
                        recyclerProducts.setVisibility(View.VISIBLE);
                        adapter = new ProductsRecyclerAdapter(activity, listSubject);
                        recyclerProducts.setAdapter(adapter);
                    } else {
                        recyclerProducts.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Blocking network call that must run off the main thread. It resets listSubject first, so an
     * early return or exception still leaves a non-null list for onPostExecute.
     */
    public void fetchSubjectList() {
        try {
            listSubject = new ArrayList<>();
            HashMap<String, String> parem = new HashMap<>();
            parem.put("TokenId", "YOUR_TOKEN_ID");
            parem.put("UserId", sessionManager.getPkUserID());
            System.out.println("->Params : " + parem.toString());
            // User type "5" selects GET_SUBJECT_BY_STUDENTS and any other type selects
            // GET_SUBJECT_BY_TEACHER; either is appended to the session's base link.
            String result = MitsUtils.readJSONServiceUsingPOST(sessionManager.getUserType().equals("5") ? sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_STUDENTS : sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_TEACHER, parem);
            Log.e("ServerResponse", result + " abcd");
            // A null response leaves listSubject empty and skips the cache write.
            if (result == null) return;
            try {
                // Expects a top-level JSON array with one object per subject. A non-array body
                // throws and is caught below. An error partway through keeps the subjects parsed
                // before it but skips the cache write.
                JSONArray mArrTop = new JSONArray(result);
                for (int i = 0; i < mArrTop.length(); i++) {
                    JSONObject mJsonObjInner = mArrTop.getJSONObject(i);

                    SubjectModel subjectModel = new SubjectModel();
                    subjectModel.setID(AppUtils.validJSON(mJsonObjInner, "ID"));
                    subjectModel.setSubID(AppUtils.validJSON(mJsonObjInner, "SubjectId"));
                    subjectModel.setName(AppUtils.validJSON(mJsonObjInner, "SubjectName"));
                    subjectModel.setBoardId(AppUtils.validJSON(mJsonObjInner, "BoardId"));
                    subjectModel.setBoard(AppUtils.validJSON(mJsonObjInner, "Board"));
                    subjectModel.setDegree(AppUtils.validJSON(mJsonObjInner, "Degree"));
                    subjectModel.setDegreeId(AppUtils.validJSON(mJsonObjInner, "DegreeId"));
                    subjectModel.setStream(AppUtils.validJSON(mJsonObjInner, "Stream"));
                    subjectModel.setStreamId(AppUtils.validJSON(mJsonObjInner, "StreamId"));
                    subjectModel.setSem(AppUtils.validJSON(mJsonObjInner, "Sem"));
                    subjectModel.setSemId(AppUtils.validJSON(mJsonObjInner, "SemId"));
                    subjectModel.setDivision(AppUtils.validJSON(mJsonObjInner, "Division"));
                    subjectModel.setDivisionId(AppUtils.validJSON(mJsonObjInner, "DivisionId"));
                    listSubject.add(subjectModel);
                }
                // Reached only after every element has parsed, so the cache holds a complete list.
                InternalStorage.writeObject(activity, CACHE_SUBJECT_LIST, listSubject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner, non-static class, so it can use the activity's sessionManager, listSubject and
     * mLastClickTime.
     */
    public class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsRecyclerAdapter.ViewHolder> {

        private ArrayList<SubjectModel> items;
        private Activity activity;

        public ProductsRecyclerAdapter(Activity activity, ArrayList<SubjectModel> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public ProductsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_view_products, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ProductsRecyclerAdapter.ViewHolder holder, int position) {
            SubjectModel subjectModel = items.get(position);
            String subjectName = "";
            // Type "5" shows only the subject name. Other types show semester, name and division,
            // with "Standard" shortened to "Std". For example, Sem "Standard 8", name "Maths" and
            // division "A" give "Std 8-Maths (A)".
            if (sessionManager.getUserType().equals("5")) {
                subjectName = subjectModel.getName();
            } else {
                subjectName = subjectModel.getSem().replace("Standard", "Std") + "-" + subjectModel.getName() + " (" + subjectModel.getDivision() + ")";
            }
            holder.txtProductName.setText(subjectName);
            // The icon is chosen by subject name.
            holder.imgProduct.setImageResource(AppUtils.getSubjectIcon(activity, subjectModel.getName()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the toolbar's debounce, so a tile tap within 1000 ms of a home tap is
                    // ignored.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The syllabus request blocks, so it is sent in the background; the subject code
                    // is set and the next screen started without waiting for it.
                    AsyncTask.execute(() -> setSyllabusReport(listSubject.get(position).getID(), listSubject.get(position).getDivisionId()));
                    // listSubject is the list this adapter was built with in onPostExecute, so
                    // position indexes it the same way as items.
                    AppConst.CurrentSubjectCode = listSubject.get(position).getID();
                    Intent intent = new Intent(activity, MySubjectActivity.class);
                    // Passing SubjectModel as an extra requires it to be Serializable or
                    // Parcelable.
                    intent.putExtra("SubjectModel", listSubject.get(position));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Holds the row's name and icon views so each bind needs no new lookup.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView txtProductName;
            private ImageView imgProduct;

            ViewHolder(View view) {
                super(view);
                txtProductName = (TextView) view.findViewById(R.id.txtProductName);
                imgProduct = (ImageView) view.findViewById(R.id.imgProduct);
            }
        }
    }

    /**
     * Blocking POST of the subject, division, user and academic year to the syllabus-progress
     * endpoint. It is called on a background thread from a tile tap; the response is only logged
     * and exceptions are only printed.
     */
    public void setSyllabusReport(String subID, String divisionID) {
        try {
            HashMap<String, String> parem = new HashMap<>();
            parem.put("TokenId", "YOUR_TOKEN_ID");
            parem.put("SemSubBregId", subID);
            parem.put("DivisionId", divisionID);
            parem.put("UserID", sessionManager.getPkUserID());
            parem.put("AcademicYear", sessionManager.getAcademicYearId());
            System.out.println("->Params : " + parem.toString());
            String result = MitsUtils.readJSONServiceUsingPOST(sessionManager.getLink() + TcAPI.GET_SYLLABUS_PROGRESS_LIST, parem);
            Log.e("ServerResponse", result + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
