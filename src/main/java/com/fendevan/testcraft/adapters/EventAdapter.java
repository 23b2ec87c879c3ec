package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.EventModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists the events of the day chosen in OrganizerActivity: title, start time and description.
 * Taps are handled by the activity through ItemClickSupport.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    private Context ctx;
    private List<EventModel> mList;

    public EventAdapter(Context ctx, List<EventModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EventModel model = mList.get(position);
        holder.txtEventTitle.setText(model.getTitle());
        holder.txtEventDescription.setText(model.getDescription());
        // The start has the server form "yyyy-MM-dd HH:mm:ss" that OrganizerActivity parses too;
        // only its time is shown, since the list is for one day. An unparsable start is shown as
        // sent.
        try {
            holder.txtEventTime.setText(new SimpleDateFormat("hh:mm a").format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(model.getStart())));
        } catch (ParseException e) {
            holder.txtEventTime.setText(model.getStart());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtEventTitle, txtEventTime, txtEventDescription;

        MyViewHolder(View view) {
            super(view);
            txtEventTitle = view.findViewById(R.id.txtEventTitle);
            txtEventTime = view.findViewById(R.id.txtEventTime);
            txtEventDescription = view.findViewById(R.id.txtEventDescription);
        }
    }
}
