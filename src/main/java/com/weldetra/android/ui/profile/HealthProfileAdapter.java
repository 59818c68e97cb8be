/*
 * Adapter that turns a list of HealthProfileRowData into list rows, with optional section headers.
 * setSectionSizes turns section lengths into the set of header positions. getItemViewType and
 * getViewTypeCount read that set, and getView inflates either a bound title/value row or an
 * unbound header row. Until setSectionSizes is called, every row is a content row.
 */
package com.weldetra.android.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldetra.android.R;

import java.util.HashSet;
import java.util.List;

/**
 * provide rows for health profile table view
 */
public class HealthProfileAdapter extends ArrayAdapter<HealthProfileRowData> {
    /**
     * Positions in rows that are drawn as headers; null until setSectionSizes runs.
     */
    private HashSet<Integer> sectionPositions;
    private final Context context;

    List<HealthProfileRowData> rows;

    /**
     * Each header follows a section, so the position advances by the section length plus one for
     * the header, and the last section gets none. For {3, 2, 4}: -1+4=3, then 3+3=6, so headers
     * sit at 3 and 6. An empty or one-element array leaves the set empty.
     */
    public final void setSectionSizes(int[] mSections) {
        sectionPositions = new HashSet<>();
        Integer prevLocation = -1;
        for (int i =0;i<mSections.length-1;i++) {
            prevLocation += mSections[i]+1;
            sectionPositions.add(prevLocation);
        }
    }

    public HealthProfileAdapter(Context context, List<HealthProfileRowData> rows) {
        super(context, 2130903247, rows);
        this.context = context;
        this.rows = rows;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowview = convertView;
        if (getItemViewType(position) == 1) {

            // Header views carry no tag, so a view without one is inflated again as a content row.
            if (rowview == null || rowview.getTag() == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowview = inflater.inflate(2130903247, parent, false);
                HealthProfileAdapter$ViewHolder holder = new HealthProfileAdapter$ViewHolder(this);
                holder.title = (TextView) rowview.findViewById(R.id.title);
                holder.value = (TextView) rowview.findViewById(R.id.value);
                rowview.setTag(holder);
            }
            HealthProfileAdapter$ViewHolder tag = (HealthProfileAdapter$ViewHolder) rowview.getTag();
            tag.title.setText(rows.get(position).title);
            tag.value.setText(rows.get(position).value);

        } else {
            if (rowview == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowview = inflater.inflate(2130903248, parent, false);
            }
        }
        return  rowview;
    }

    @Override
    public int getViewTypeCount() {
        return sectionPositions == null ? 1 : 2;
    }

    /**
     * Item type 0 : group header
     * Item type 1 : content
     */
    @Override
    public int getItemViewType(int position) {
        return sectionPositions == null || !sectionPositions.contains(position) ? 1 : 0;
    }
}
