/*
 * Backs a list of room status rows beneath a fixed header. Row 0 is the header, whose column
 * labels come from Constant.LabelMap; each later row reads the SummaryModel at the same index and
 * shows a coloured status badge plus vacant and occupied counts. getViewTypeCount and
 * getItemViewType keep the header layout and the row layout in separate recycling pools, so a
 * recycled view handed to getView always has the layout that matches its index. Element 0 of the
 * list is counted in getCount but never read, standing in for the header.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.SummaryModel;

import java.util.List;

public class RoomSummaryAdapter extends BaseAdapter {
    List<SummaryModel> roomSummaryList;
    Context context;
    LayoutInflater mInflater;

    public RoomSummaryAdapter(Context context, List<SummaryModel> roomSummaryList) {
        this.context = context;
        this.roomSummaryList = roomSummaryList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never called and its unguarded list reads
        // are never reached.
        return roomSummaryList != null ? roomSummaryList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return roomSummaryList != null ? roomSummaryList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 0 is the header and 1 a data row; values must stay below the count of 2 returned
        // above.
        return i == 0 ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SummaryHolder holder;
        if (view == null) {
            // The header also gets a holder, but its fields stay null; that is harmless because
            // index 0 skips the binding block below.
            holder = new SummaryHolder();
            if (i == 0) {
                view = mInflater.inflate(R.layout.inflate_listview_header_room_summar, viewGroup, false);
                // Header labels are set only at inflation because they never change between binds.
                TextView txtType = view.findViewById(R.id.tv_type1);
                TextView txtVacant = view.findViewById(R.id.tv_vacant1);
                TextView txtOccupied = view.findViewById(R.id.tv_occupied1);
                txtType.setText(Constant.LabelMap.get("TYPE"));
                txtVacant.setText(Constant.LabelMap.get("VACANT"));
                txtOccupied.setText(Constant.LabelMap.get("OCCUPIED"));
            } else {
                view = mInflater.inflate(R.layout.inflate_list_room_summary, viewGroup, false);
                holder.txtType = view.findViewById(R.id.tv_type);
                holder.txtVacant = view.findViewById(R.id.tv_vacant);
                holder.txtOccupied = view.findViewById(R.id.tv_occupied);
            }
            view.setTag(holder);
        } else {
            holder = (SummaryHolder) view.getTag();
        }



        // Index 0 is the header, so only later rows are bound to model data.
        if (i > 0) {
            // Status matching is case-insensitive; a status that matches none of the six branches
            // leaves txtType's background and text as they already were on this view.
            if ("DIRTY".equalsIgnoreCase(roomSummaryList.get(i).getStatus())) {
                holder.txtType.setBackground(context.getResources().getDrawable(R.drawable.circle_red_solid));
                holder.txtType.setText(Constant.LabelMap.get("DIRTY"));
            } else if ("CLEAN".equalsIgnoreCase(roomSummaryList.get(i).getStatus())) {
                holder.txtType.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_solid));
                holder.txtType.setText(Constant.LabelMap.get("CLEAN"));
            } else if ("INSPECTED".equalsIgnoreCase(roomSummaryList.get(i).getStatus())) {
                holder.txtType.setBackground(context.getResources().getDrawable(R.drawable.circle_green_solid));
                holder.txtType.setText(Constant.LabelMap.get("INSPECTED"));
            } else if ("PICKUP".equalsIgnoreCase(roomSummaryList.get(i).getStatus())) {
                holder.txtType.setBackground(context.getResources().getDrawable(R.drawable.circle_yellow_solid));
                holder.txtType.setText(Constant.LabelMap.get("PICKUP"));
            } else if ("OUT OF ORDER".equalsIgnoreCase(roomSummaryList.get(i).getStatus())) {
                // OUT OF ORDER and OUT OF SERVICE share the same badge and differ only in their
                // label.
                holder.txtType.setBackground(context.getResources().getDrawable(R.drawable.circle_red_border_white_solid));
                holder.txtType.setText(Constant.LabelMap.get("OUTOFORDER"));
            } else if ("OUT OF SERVICE".equalsIgnoreCase(roomSummaryList.get(i).getStatus())) {
                holder.txtType.setBackground(context.getResources().getDrawable(R.drawable.circle_red_border_white_solid));
                holder.txtType.setText(Constant.LabelMap.get("OUTOFSERVICE"));
            }
            // The counts are set on every bind, since a recycled row still holds the previous
            // row's values.
            holder.txtVacant.setText(roomSummaryList.get(i).getVacant());
            holder.txtOccupied.setText(roomSummaryList.get(i).getOccupied());

        }

        return view;
    }

    /**
     * Caches the three data-row text views; for the header it stays empty.
     */
    static class SummaryHolder {
        TextView txtType;
        TextView txtVacant;
        TextView txtOccupied;
    }
}
