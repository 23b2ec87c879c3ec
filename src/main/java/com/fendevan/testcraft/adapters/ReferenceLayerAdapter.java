/*
 * Lists reference-layer items, each showing a title and an HTML description rendered in a WebView
 * with the session link as base URL. Tapping the row, or its inner clickable layout, opens
 * ReferenceBankLayerViewActivity with the title, the session link and the description as extras.
 * The SessionManager built in the constructor supplies that link both for rendering and for the
 * extras. The holder also looks up a card, a frame and an HtmlTextView, and gives the HtmlTextView
 * a semibold typeface taken from the activity.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.ReferenceBankLayerViewActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.ReferenceLayerModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReferenceLayerAdapter extends RecyclerView.Adapter<ReferenceLayerAdapter.MyViewAdapter> {
    private List<ReferenceLayerModel> mList;
    private Activity activity;
    private Context ctx;
    private SessionManager sessionManager;

    public ReferenceLayerAdapter(Context ctx, Activity activity, List<ReferenceLayerModel> mList) {
        this.activity = activity;
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public ReferenceLayerAdapter.MyViewAdapter onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reference_layer,viewGroup,false);
        return new MyViewAdapter(view);
    }

    @Override
    public void onBindViewHolder(ReferenceLayerAdapter.MyViewAdapter myViewAdapter, int i) {
        final ReferenceLayerModel model = mList.get(i);
        myViewAdapter.txtTitle.setText(model.getTitle());

        // Zoom is turned off so the inline content stays at row size inside the list.
        myViewAdapter.webViewtxtContent.getSettings().setSupportZoom(false);
        // Writes the base link to the log at error level every time a row is bound.
        Log.e("SSL--->>",sessionManager.getLink());
        // strip the absolute host prefix so content resolves against the session link
        String description = model.getDescription().replace("http://192.168.0.101:81/","");

        // With the session link as base URL, relative paths left in the description, such as image
        // sources, resolve against the server. The description is loaded as UTF-8 HTML with no
        // history URL.
        myViewAdapter.webViewtxtContent.loadDataWithBaseURL(sessionManager.getLink(), description, "text/html", "utf-8", null);

        // The whole row and relClick get identical listeners, so a tap on either opens the same
        // detail screen. The "Des" extra carries the model's description as stored, before the
        // host prefix was stripped for the inline WebView.
        myViewAdapter.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ctx , ReferenceBankLayerViewActivity.class);
                i.putExtra("title",model.getTitle());
                i.putExtra("sLink",sessionManager.getLink());
                i.putExtra("Des",model.getDescription());
                // The Intent is built with ctx but started from the activity passed to the
                // constructor.
                activity.startActivity(i);
            }
        });

        myViewAdapter.relClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ctx , ReferenceBankLayerViewActivity.class);
                i.putExtra("title",model.getTitle());
                i.putExtra("sLink",sessionManager.getLink());
                i.putExtra("Des",model.getDescription());
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Despite its name, this is the row's ViewHolder. It caches the title, the inline WebView, the
     * relClick layout used for taps, and views that are looked up but not bound.
     */
    public class MyViewAdapter extends RecyclerView.ViewHolder{
        private TextView txtTitle;

        private FrameLayout frameClick;
        private RelativeLayout relClick;
        CardView cardClick;
        private HtmlTextView txtContent;
        private WebView webViewtxtContent;


        public MyViewAdapter(View view) {
            super(view);

            cardClick = (CardView)view.findViewById(R.id.cardClick);
            frameClick = (FrameLayout) view.findViewById(R.id.frameClick);
            relClick = (RelativeLayout)view.findViewById(R.id.relClick);
            txtTitle = (TextView)view.findViewById(R.id.txtTitle);
            txtContent = (HtmlTextView)view.findViewById(R.id.txtContent);
            // Styled once per holder, using the activity field of the enclosing adapter.
            txtContent.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            webViewtxtContent = (WebView) view.findViewById(R.id.webviewtxtContent);

        }
    }
}
