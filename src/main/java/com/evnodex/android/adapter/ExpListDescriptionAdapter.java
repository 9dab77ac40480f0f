/*
 * Binds call categories as group headers and their call descriptions as child rows of an
 * expandable list. The category list gives group order and the map gives each category's children.
 * Both row kinds show a left marker whose visibility and tint come from the string flag
 * getIsKMTCategory. Child rows also show a duplicate marker and a selection check tinted with the
 * shared colour. setAdapterContent swaps both collections together and sets whether headers force
 * their group open; it does not notify the list, so the caller refreshes it afterwards.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnodex.android.R;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;

import java.util.List;
import java.util.Map;

public class ExpListDescriptionAdapter extends BaseExpandableListAdapter {

	private Activity context;
	/**
	 * Keyed by the same category objects held in categorieModels. Every category in that list
	 * needs an entry here, because getChild and getChildrenCount use the lookup without a null
	 * check.
	 */
	private Map<CallCategorieModel, List<CallDescriptionModel>> descriptionCollections;
	private List<CallCategorieModel> categorieModels;
	/**
	 * Colour int used for child text, the selection check tint and the group header backgrounds.
	 * It is fixed at construction, since setAdapterContent does not change it.
	 */
	private int color;
	/**
	 * Stays false until setAdapterContent sets it, and getGroupView reads it on every header bind.
	 */
	private boolean expand;

	public ExpListDescriptionAdapter(Activity context, List<CallCategorieModel> categorieModels, Map<CallCategorieModel, List<CallDescriptionModel>> descriptionCollections, int color) {
		this.context = context;
		this.descriptionCollections = descriptionCollections;
		this.categorieModels = categorieModels;
		this.color = color;
	}

	public void setAdapterContent(List<CallCategorieModel> categorieModels, Map<CallCategorieModel, List<CallDescriptionModel>> descriptionCollections, boolean expand) {
		this.descriptionCollections = descriptionCollections;
		this.categorieModels = categorieModels;
		this.expand = expand;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Two-step lookup: the group position picks a category from the list, and that category
		// keys the map. For example, group 1, child 0 returns the first description stored under
		// the second category.
		return descriptionCollections.get(categorieModels.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain child positions, so they are unique only within one group.
		return childPosition;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


		final CallDescriptionModel child = (CallDescriptionModel) getChild(groupPosition, childPosition);

		TextView childName;
		ImageView ivleft;
		RelativeLayout rlIvLeft;
		ImageView ivRight;

		// A recycled row is reused as is. Otherwise child_item_left_icon is inflated with no
		// parent, so the list applies its own layout params.
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(R.layout.child_item_left_icon, null);
		}

		childName = (TextView) convertView.findViewById(R.id.childName);
		rlIvLeft = (RelativeLayout) convertView.findViewById(R.id.rlIvLeft);
		ivleft = (ImageView) convertView.findViewById(R.id.iv_left);
		ivRight = (ImageView) convertView.findViewById(R.id.iv_right);

		// A recycled view without childName is replaced by a fresh child_item. The left-marker
		// views are looked up again only where the first lookup found none.
		if(childName == null)
		{
			try {

				convertView = context.getLayoutInflater().inflate(R.layout.child_item, null);
				childName = (TextView) convertView.findViewById(R.id.childName);

				if(rlIvLeft == null)
					rlIvLeft = (RelativeLayout) convertView.findViewById(R.id.rlIvLeft);

				if(ivleft == null)
					ivleft = (ImageView) convertView.findViewById(R.id.iv_left);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Enters the marker logic when the flag holds a value other than the text "null", or is
		// "null" but the call is a duplicate. A Java null flag, or "null" without duplicate, goes
		// to the else and hides the whole left container.
		if(child.getIsKMTCategory() != null && ( ! child.getIsKMTCategory().equals("null") || child.isDuplicate()))
		{

			// Covers the four combinations of "true"/"false" with duplicate. "false" tints the
			// left marker black and "true" uses the theme colour. A duplicate also shows the right
			// marker with the duplicate-job image. A flag with any other text matches no branch
			// here and leaves the icons as they were.
			if(child.getIsKMTCategory().equals("false") && child.isDuplicate() == false)
			{
				ivleft.setImageResource(R.drawable.asset_blue);
				rlIvLeft.setVisibility(View.VISIBLE);
				ivleft.setVisibility(View.VISIBLE);
				ivleft.setColorFilter(ContextCompat.getColor(context, R.color.black));
				ivRight.setVisibility(View.GONE);
			} else
				if(child.getIsKMTCategory().equals("true") && child.isDuplicate() == false)
				{
					ivleft.setImageResource(R.drawable.asset_blue);
					rlIvLeft.setVisibility(View.VISIBLE);
					ivleft.setVisibility(View.VISIBLE);
					ivleft.setColorFilter(ContextCompat.getColor(context, R.color.glitch_theme_color));
					ivRight.setVisibility(View.GONE);
				} else
					if(child.getIsKMTCategory().equals("false") && child.isDuplicate() == true)
					{
						ivleft.setImageResource(R.drawable.asset_blue);
						rlIvLeft.setVisibility(View.VISIBLE);
						ivleft.setVisibility(View.VISIBLE);
						ivleft.setColorFilter(ContextCompat.getColor(context, R.color.black));
						ivRight.setVisibility(View.VISIBLE);
						ivRight.setImageResource(R.drawable.iv_dup_job);
						ivRight.setColorFilter(ContextCompat.getColor(context, R.color.call_theme_color));
					} else
						if(child.getIsKMTCategory().equals("true") && child.isDuplicate() == true)
						{
							ivleft.setImageResource(R.drawable.asset_blue);
							rlIvLeft.setVisibility(View.VISIBLE);
							ivleft.setVisibility(View.VISIBLE);
							ivleft.setColorFilter(ContextCompat.getColor(context, R.color.glitch_theme_color));
							ivRight.setVisibility(View.VISIBLE);
							ivRight.setImageResource(R.drawable.iv_dup_job);
							ivRight.setColorFilter(ContextCompat.getColor(context, R.color.call_theme_color));
						} else
							if((child.getIsKMTCategory() == null || child.getIsKMTCategory().equals("null")) && child.isDuplicate() == true)
							{
								rlIvLeft.setVisibility(View.VISIBLE);
								ivleft.setVisibility(View.GONE);
								ivRight.setVisibility(View.VISIBLE);
								ivRight.setImageResource(R.drawable.iv_dup_job);
								ivRight.setColorFilter(ContextCompat.getColor(context, R.color.call_theme_color));
							}
		}
		else
		{
			rlIvLeft.setVisibility(View.GONE);
		}


		// Text, colour and check visibility are set on every bind, so a recycled row shows the
		// current item's state. Selection is read from the model; the adapter never changes it.
		childName.setText(child.getDescription());
		childName.setTextColor(color);

		final ImageView check = (ImageView) convertView.findViewById(R.id.check_select);
		check.setColorFilter(color);

		if (child.isSelected()) {

			check.setVisibility(View.VISIBLE);
		} else {
			check.setVisibility(View.GONE);
		}


		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An empty list under a category gives a group header with no rows.
		return descriptionCollections.get(categorieModels.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categorieModels.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return categorieModels.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// The parent passed in is cast to ExpandableListView to reach expandGroup.
		ExpandableListView expandableListView = (ExpandableListView) parent;

		// When expand is set, each group is opened as its header binds, so a group the user
		// collapsed reopens on the next redraw.
		if (expand) {
			expandableListView.expandGroup(groupPosition);
		}

		final CallCategorieModel group = (CallCategorieModel) getGroup(groupPosition);

		TextView groupName;
		LinearLayout linearLayout;
		ImageView ivLeft;
		RelativeLayout rlIvLeft;

		if (convertView == null) {
			// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this returns
			// the activity's LayoutInflater.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
			convertView = inflater.inflate(R.layout.group_item, null);
		}

		groupName = (TextView) convertView.findViewById(R.id.groupName);
		linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
		rlIvLeft = (RelativeLayout) convertView.findViewById(R.id.rlIvLeft);
		ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);


		// A recycled header without groupName is replaced by a fresh group_item. The left-marker
		// views are looked up again only where the first lookup found none.
		if(groupName == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
			convertView = inflater.inflate(R.layout.group_item, null);

			groupName = (TextView) convertView.findViewById(R.id.groupName);

			if(rlIvLeft == null)
			rlIvLeft = (RelativeLayout) convertView.findViewById(R.id.rlIvLeft);

			if(ivLeft == null)
			ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
		}


		groupName.setText(group.getDescription());
		groupName.setBackgroundColor(color);
		linearLayout.setBackgroundColor(color);

		// The image is set before the flag check, so each tint below applies to asset_blue.
		ivLeft.setImageResource(R.drawable.asset_blue);

		// "true" tints the icon red and "false" tints it black. Any other non-null text keeps the
		// container's space but makes the icon invisible. A null flag removes the container from
		// layout.
		if(group.getIsKMTCategory() != null)
		{
			if (group.getIsKMTCategory().equals("true")) {
				rlIvLeft.setVisibility(View.VISIBLE);
				ivLeft.setVisibility(View.VISIBLE);
				ivLeft.setColorFilter(ContextCompat.getColor(context, R.color.red));
			}

			else if(group.getIsKMTCategory().equals("false")) {
				rlIvLeft.setVisibility(View.VISIBLE);
				ivLeft.setVisibility(View.VISIBLE);
				ivLeft.setColorFilter(ContextCompat.getColor(context, R.color.black));
			}

			else
			{
				rlIvLeft.setVisibility(View.VISIBLE);
				ivLeft.setVisibility(View.INVISIBLE);

			}

		}
		else
		{
			rlIvLeft.setVisibility(View.GONE);
		}

		// Logs at info level on every header bind, so it runs on each redraw of a group.
		Log.i("ExpListDesAdapter", "Item name=> " + group.getDescription() + "and category=> " + group.getIsKMTCategory());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		return true;
	}

}
