/*
 * Shows reference-bank entries in a RecyclerView, one row per model, with a subject line and a tag
 * cloud. When a row's model has tags, they are handed to a HashtagView. Otherwise that view is
 * hidden. The Activity given to the constructor is read by each holder to give the tag view a
 * semibold typeface, so it has to be set before any holder is created.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.ReferenceBankModel;

import java.util.List;

public class ReferenceBankAdapter extends RecyclerView.Adapter<ReferenceBankAdapter.MyViewHolder> {
    private List<ReferenceBankModel> mList;
    private Context ctx;
    private Activity activity;

    public ReferenceBankAdapter(Context ctx,Activity activity, List<ReferenceBankModel> mList) {
        this.ctx = ctx;
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reference_bank,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        final ReferenceBankModel model = mList.get(i);
        myViewHolder.txtRefSubject.setText(model.getRef_Subject());
        // A null list and an empty list are handled alike and both hide the tag view. Visibility
        // is set in both branches because holders are reused across rows.
        if (model.getListTag() != null && model.getListTag().size() > 0){
            myViewHolder.hashtagView.setVisibility(View.VISIBLE);
            // The transform returns each tag string unchanged as its display text.
            myViewHolder.hashtagView.setData(model.getListTag(), new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });
        }else {
            myViewHolder.hashtagView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A non-static inner class, so it can read the adapter's activity field when it styles the tag
     * view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtRefSubject;
        HashtagView hashtagView;


        public MyViewHolder(View view) {
            super(view);
            txtRefSubject = (TextView)view.findViewById(R.id.txtRefSubject);
            hashtagView = (HashtagView)view.findViewById(R.id.hashtagView);
            // The typeface is applied once, when the holder is created, rather than on every bind.
            hashtagView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        }
    }
}
