/*
 * Lists the books of one subject. onCreateView reads the subject id from the arguments, wires the
 * RecyclerView to an adapter built over listBook and starts one Volley POST. The response refills
 * listBook and tells the adapter to redraw, showing the empty text when no books came back or the
 * reply could not be read. The request is tagged with TAG so onStop can drop it before it replies
 * to a stopped fragment.
 */
package com.fendevan.testcraft.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.BookAdapter;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Books tab of the subject hub: the subject's books, each to read online or download as an e-book
 * (BookAdapter).
 */
public class BookFragment extends Fragment {

    /**
     * Also the Volley tag, so onStop cancels this tab's request.
     */
    public static final String TAG = BookFragment.class.getSimpleName();

    private Context ctx;
    private View rootView;
    private SessionManager sessionManager;
    private RecyclerView rcvBook;
    private ProgressBar pbrBook;
    private TextView txtBookEmpty;
    /**
     * Filled from the "ID" argument, the subject id the other tabs send as subjectId too.
     */
    private String SubjectID;
    private List<BookModel> listBook = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book, container, false);
        ctx = getContext();
        sessionManager = new SessionManager(getActivity());
        // The arguments must be non-null and hold "ID". The id is stored here, before the request,
        // because getParams reads it only when Volley sends.
        SubjectID = getArguments().getString("ID");

        rcvBook = rootView.findViewById(R.id.rcvBook);
        pbrBook = rootView.findViewById(R.id.pbrBook);
        txtBookEmpty = rootView.findViewById(R.id.txtBookEmpty);
        rcvBook.setLayoutManager(new LinearLayoutManager(ctx));
        // The adapter is built over listBook, which the response handler clears and refills before
        // each notifyDataSetChanged.
        rcvBook.setAdapter(new BookAdapter(getActivity(), listBook));

        getBookNetworkData();
        return rootView;
    }

    private void getBookNetworkData() {
        // With no network the method ends before showing the spinner, so listBook stays empty and
        // the empty text keeps its current visibility.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        pbrBook.setVisibility(View.VISIBLE);
        // Hidden while loading, so the empty text does not sit next to the spinner.
        txtBookEmpty.setVisibility(View.GONE);

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                pbrBook.setVisibility(View.GONE);
                try {
                    // Same reply as the book pickers of the other screens: an object holding
                    // "BookList", here read with each book's file name too.
                    JSONObject obj = new JSONObject(response);
                    JSONArray jsonArray = obj.getJSONArray("BookList");
                    // Cleared before the loop so a repeated load replaces the books instead of
                    // appending to them.
                    listBook.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objBook = jsonArray.getJSONObject(i);
                        BookModel bookModel = new BookModel();
                        // getString throws when BookID or BookName is missing, sending the whole
                        // reply to the catch below. FileName is read through AppUtils.validJSON
                        // instead.
                        bookModel.setBookID(objBook.getString("BookID"));
                        bookModel.setBookName(objBook.getString("BookName"));
                        bookModel.setFileName(AppUtils.validJSON(objBook, "FileName"));
                        listBook.add(bookModel);
                    }
                    rcvBook.getAdapter().notifyDataSetChanged();
                    txtBookEmpty.setVisibility(listBook.size() > 0 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    listBook.clear();
                    rcvBook.getAdapter().notifyDataSetChanged();
                    txtBookEmpty.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Only the spinner is hidden here; listBook and the empty text stay as they were
                // before the call.
                pbrBook.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("subjectId", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    @Override
    public void onStop() {
        // Cancelling by TAG stops a reply that arrives after the fragment stops from being
        // delivered, so the handlers never touch views of a stopped fragment.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }
}
