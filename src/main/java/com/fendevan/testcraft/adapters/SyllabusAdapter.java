/*
 * Adapts a list of syllabus units to an expandable list, where each unit is a group and its topic
 * list supplies the children. Counts and items are read from the model on every call, so the topic
 * lists must be non-null and must not change without the view being notified. Group and child
 * views are recycled through convertView and fully rebound on each call, including the child's
 * click listener.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.SyllabusTopicActivity;
import com.fendevan.testcraft.models.Syllabus;
import com.fendevan.testcraft.models.SyllabusTopic;

import java.util.List;

/**
 * Expandable syllabus of a subject: each syllabus unit (name and description) opens to its topics.
 * Tapping a topic opens SyllabusTopicActivity with that topic.
 */
public class SyllabusAdapter extends BaseExpandableListAdapter {

    private Context ctx;
    private List<Syllabus> mList;

    public SyllabusAdapter(Context ctx, List<Syllabus> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A unit with an empty topic list has zero children and expands to nothing; a null list
        // throws here.
        return mList.get(groupPosition).getListSyllabusTopic().size();
    }

    @Override
    public Syllabus getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public SyllabusTopic getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getListSyllabusTopic().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions, which shift when units are inserted or removed; hasStableIds
        // reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A null convertView means nothing can be recycled, so a new row is inflated; otherwise
        // the old row is rebound in place.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_syllabus, parent, false);
        }
        Syllabus syllabus = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.txtSyllabusName)).setText(syllabus.getSyllabusName());
        ((TextView) convertView.findViewById(R.id.txtSyllabusDescription)).setText(syllabus.getSyllabusDescription());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled child row keeps its previous click listener until the one below replaces it,
        // so every call must set it again.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_exam_topic, parent, false);
        }
        final SyllabusTopic topic = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.txtTopicName)).setText(topic.getTopicName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, SyllabusTopicActivity.class);
                // putExtra accepts this object only if SyllabusTopic is Parcelable or
                // Serializable; the receiving screen gets a copy of the topic, not the list's
                // instance.
                intent.putExtra("topic", topic);
                ctx.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected; the tap itself is handled by the row's own
        // click listener.
        return true;
    }
}
