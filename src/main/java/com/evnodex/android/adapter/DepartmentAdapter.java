/*
 * Binds a list of department names to tiles in a RecyclerView, one tile per entry in list order.
 * Tapping a tile starts DepartmentDetailsActivity from the activity passed to the constructor. The
 * list is held by reference, so the caller's changes to it appear only after the caller notifies
 * the adapter.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.inneractivity.DepartmentDetailsActivity;

import java.util.List;

/**
 * One tile per department name on the reviews dashboard; a tap opens the department details.
 */
public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.ViewHolder> {

    private Activity activity;
    private List<String> departments;

    public DepartmentAdapter(Activity activity, List<String> departments) {
        this.activity = activity;
        this.departments = departments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDepartment.setText(departments.get(position));
        holder.tvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, DepartmentDetailsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no tiles.
        return departments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDepartment;

        public ViewHolder(View v) {
            super(v);
            tvDepartment = v.findViewById(R.id.tvDepartment);
        }
    }
}
