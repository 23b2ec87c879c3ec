/*
 * Supplies a list with one row per SubjectModel, showing a subject icon and a label. The label
 * format depends on the user type that SessionManager returns for the logged-in user. A row view
 * is inflated only when the list has none to reuse, and every bind looks up its label and icon
 * views again before filling them.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class SubjectAdapter extends BaseAdapter {

    private Context ctx;
    private List<SubjectModel> items;
    private SessionManager sessionManager;

    public SubjectAdapter(Context ctx, List<SubjectModel> items) {
        this.ctx = ctx;
        this.items = items;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number, not the SubjectModel, so a caller that needs the model must
        // index the list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, parent, false);
        TextView txtSubjectName = view.findViewById(R.id.txtSubjectName);
        SubjectModel model = items.get(position);
        // User type "5" shows only the name. Any other type builds a longer label: semester
        // "Standard 8", name "Maths" and division "A" give "Std 8-Maths (A)". A null user type
        // would throw here.
        if (sessionManager.getUserType().equals("5"))
            txtSubjectName.setText(model.getName());
        else
            txtSubjectName.setText(model.getSem().replace("Standard", "Std")
                + "-" + model.getName()
                + " (" + model.getDivision() + ")");
        ImageView imgSubject = view.findViewById(R.id.imgSubject);
        // The icon resource is chosen from the subject name alone, so two subjects with the same
        // name get the same icon.
        imgSubject.setImageResource(AppUtils.getSubjectIcon(ctx, model.getName()));
        return view;
    }
}
