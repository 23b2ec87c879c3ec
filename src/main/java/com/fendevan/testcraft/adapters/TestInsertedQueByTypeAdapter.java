/*
 * Renders the questions already added to a test as numbered rows. For each row it uses a WebView
 * when the question HTML contains a table and an HtmlTextView for everything else. Each bind hides
 * the checkbox and the view icon and shows only the delete icon. Both renderers resolve relative
 * content against the base link from SessionManager.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.TestMakingSecQueList;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TestInsertedQueByTypeAdapter extends RecyclerView.Adapter<TestInsertedQueByTypeAdapter.MyViewHolder> {

    Activity activity;
    List<TestMakingSecQueList> mList;
    SessionManager sessionManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        WebView webviewQuestionName;
        HtmlTextView htmlTextView;
        CheckBox chkQuestion;
        ImageView imgView, imgDelete;
        TextView txtSectionType;

        /**
         * The holder is an inner class because it reads the outer activity to load the semi-bold
         * typeface. That works because the adapter's constructor sets activity before any holder
         * is created.
         */
        public MyViewHolder(View view) {
            super(view);
            webviewQuestionName = (WebView) view.findViewById(R.id.webviewQuestionName);
            chkQuestion = (CheckBox) view.findViewById(R.id.chkQuestion);
            imgView = (ImageView) view.findViewById(R.id.imgView);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
            txtSectionType = (TextView) view.findViewById(R.id.llQuestionType);
            htmlTextView = (HtmlTextView) view.findViewById(R.id.txtQuestionName);
            htmlTextView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        }
    }

    public TestInsertedQueByTypeAdapter(Activity activity, List<TestMakingSecQueList> mList) {
        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);
    }

    @Override
    public TestInsertedQueByTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_making_que_list_view, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.chkQuestion.setVisibility(View.GONE);
        holder.imgView.setVisibility(View.GONE);
        holder.imgDelete.setVisibility(View.VISIBLE);

        final TestMakingSecQueList model = mList.get(position);

        // Turns on JavaScript and zoom controls for the row's WebView before any HTML is loaded
        // into it.
        WebSettings webSettings = holder.webviewQuestionName.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // The number comes from the position, not from the model, so the first row reads " Q - 1 :
        // " followed by its title HTML.
        String TITLE = " Q - " + (position + 1) + " : " + model.getTitle() ;

        // A title containing a table tag goes to the WebView. Each branch sets the visibility of
        // both views, so a recycled row never keeps the previous question's renderer.
        if (TITLE.contains("<table")) {
            holder.webviewQuestionName.setVisibility(View.VISIBLE);
            holder.htmlTextView.setVisibility(View.GONE);

            holder.webviewQuestionName.loadDataWithBaseURL(sessionManager.getLink(), TITLE, "text/html", "utf-8", null);
        } else {
            holder.webviewQuestionName.setVisibility(View.GONE);
            holder.htmlTextView.setVisibility(View.VISIBLE);

            // HtmlHttpImageGetter fetches the image sources in the title and resolves relative
            // ones against the session base link.
            holder.htmlTextView.setHtml(TITLE, new HtmlHttpImageGetter(holder.htmlTextView, sessionManager.getLink()));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
