/*
 * Lists staff grouped by department in an expandable list. Each row shows an online or offline
 * indicator from the staff status, the name in the shared colour, and a check for selected staff.
 * Groups follow the department list, and children come from the map keyed by department.
 * setAdapterContent replaces both together and sets whether each header opens its group when
 * bound. Headers show the department description in bold on the shared colour.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.StaffModel;

import java.util.List;
import java.util.Map;

public class ExpListOnShiftTickAdapter extends BaseExpandableListAdapter {

	private Activity context;
	/**
	 * Every department in departmentModels needs an entry here, because getChild and
	 * getChildrenCount use the lookup without a null check.
	 */
	private Map<DepartmentModel, List<StaffModel>> staffCollections;
	private List<DepartmentModel> departmentModels;
	/**
	 * Used for child text, the check tint and the header backgrounds; it is fixed at construction.
	 */
	private int color;
	/**
	 * Stays false until setAdapterContent sets it, and getGroupView reads it on each header bind.
	 */
	private boolean expand;

	public ExpListOnShiftTickAdapter(Activity context, List<DepartmentModel> departmentModels, Map<DepartmentModel, List<StaffModel>> staffCollections, int color) {
		this.context = context;
		this.staffCollections = staffCollections;
		this.departmentModels = departmentModels;
		this.color = color;
	}

	public void setAdapterContent(List<DepartmentModel> departmentModels, Map<DepartmentModel, List<StaffModel>> staffCollections, boolean expand) {
		this.staffCollections = staffCollections;
		this.departmentModels = departmentModels;
		this.expand = expand;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// For example, group 0, child 2 returns the third staff member of the first department.
		return staffCollections.get(departmentModels.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final StaffModel child = (StaffModel) getChild(groupPosition, childPosition);

		TextView childName;
		ImageView statusIndicator;

		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(R.layout.child_item_shift, null);
		}

		// shiftIndicator is used to check whether a recycled view came from child_item_shift. If
		// it is missing, a fresh one is inflated.
		statusIndicator = (ImageView) convertView.findViewById(R.id.shiftIndicator);

		if(statusIndicator == null)
		{
			convertView = context.getLayoutInflater().inflate(R.layout.child_item_shift, null);
			statusIndicator = (ImageView) convertView.findViewById(R.id.shiftIndicator);
		}

		// The indicator image is set in both branches, so a recycled row never keeps another staff
		// member's status.
		if(child.isStatus()){
			statusIndicator.setImageResource(R.drawable.indicator_online);
		}
		else{
			statusIndicator.setImageResource(R.drawable.indicator_offline);
		}

		childName = (TextView) convertView.findViewById(R.id.childName);
		childName.setText(child.getDescription());
		childName.setTextColor(color);

		final ImageView check = (ImageView) convertView.findViewById(R.id.check_select);
		check.setColorFilter(color);

		// Visibility follows the model's selected flag, and GONE removes the check's space.
		if (child.isSelected()) {
			check.setVisibility(View.VISIBLE);
		} else {
			check.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return staffCollections.get(departmentModels.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return departmentModels.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return departmentModels.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		ExpandableListView expandableListView = (ExpandableListView) parent;

		// When expand is set, each group reopens as its header binds, even if the user collapsed
		// it.
		if (expand) {
			expandableListView.expandGroup(groupPosition);
		}

		final DepartmentModel group = (DepartmentModel) getGroup(groupPosition);

		TextView groupName;
		LinearLayout linearLayout;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
			convertView = inflater.inflate(R.layout.group_item, null);
		}

		groupName = (TextView) convertView.findViewById(R.id.groupName);
		linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);

		// A recycled header without groupName is replaced by a fresh group_item, and both views
		// are looked up again from it.
		if(groupName == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
			convertView = inflater.inflate(R.layout.group_item, null);

			groupName = (TextView) convertView.findViewById(R.id.groupName);
			linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
		}

		// A null typeface with BOLD gives the default family in bold. It is reapplied on every
		// bind.
		groupName.setTypeface(null, Typeface.BOLD);
		groupName.setText(group.getDescription());
		groupName.setBackgroundColor(color);
		linearLayout.setBackgroundColor(color);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
}
