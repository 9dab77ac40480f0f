/*
 * Shows an expandable list where each group row is a colored label and each child row is a table
 * of score, ranking, review counts and mention counts for up to three organisations. Group keys
 * come from groupList. childList maps a group key to its child keys, and each child key to a map
 * of organisation entries. groupChildCollection maps group and child positions back to child keys.
 * getChild, getChildView and getChildrenCount all read through these structures, so the three must
 * describe the same groups and children. After setAdapterContent, rows already drawn change only
 * once the adapter is notified.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodex.android.R;

import java.util.List;
import java.util.Map;

public class ExpListReviewsAdapter extends BaseExpandableListAdapter {
	
	private Activity context;
	/**
	 * Group key to child key to organisation entries; each entry value is the colon-separated
	 * stats string that getChildView splits.
	 */
	private Map<String, Map<String, Map<String, String>>> childList;
	/**
	 * Group keys in display order; a group position indexes this list.
	 */
	private List<String> groupList;

	/**
	 * Group position to child position to child key. getChild picks children through this map,
	 * while getChildrenCount counts childList, so both must hold the same keys for each group.
	 */
	private Map<Integer, Map<Integer, String>> groupChildCollection;
	private boolean expand;

	/**
	 * Background color given to every group row's label and its layout.
	 */
	private int color;

	/**
	 * Number of organisations compared. A value of 2 hides the fourth column, and a value of 3 or
	 * more lets a third entry fill it.
	 */
	private int totalOrgs;

	/**
	 * Keeps the passed collections by reference, so later changes to them show up when rows are
	 * next drawn.
	 */
	public ExpListReviewsAdapter(Activity context, List<String> groupList, Map<String, Map<String, Map<String, String>>> childList, Map<Integer, Map<Integer, String>> gChCol, int color, int totalOrgs) 
	{
		this.context = context;
		this.groupList = groupList;
		this.childList = childList;
		this.groupChildCollection = gChCol;
		
		this.color = color;
		this.totalOrgs = totalOrgs;
	}
	
	/**
	 * Replaces group keys, child maps and organisation count, but not groupChildCollection or
	 * color, so new child keys must already be reachable through the position map given to the
	 * constructor.
	 */
	public void setAdapterContent(List<String> groupList, Map<String, Map<String, Map<String, String>>> childList, boolean expand, int totalOrgs) 
	{
		this.groupList = groupList;
		this.childList = childList;
		this.expand = expand;
		this.totalOrgs = totalOrgs;
	}

	/**
	 * Resolves the child in two steps: group position to group key through groupList, then child
	 * position to child key through groupChildCollection. If either map has no entry for the
	 * position or key, the chained get throws NullPointerException.
	 */
	public Map<String, String> getChild(int groupPosition, int childPosition) 
	{
		return childList.get(groupList.get(groupPosition)).get(groupChildCollection.get(groupPosition).get(childPosition));
	}

	public long getChildId(int groupPosition, int childPosition) 
	{
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
	{
		Map<String, String> child = getChild(groupPosition, childPosition);
		LayoutInflater inflater;
		// A recycled row is reused as it is, so each text below changes only when the loop reaches
		// the matching column.
		if (convertView == null) {
		inflater = context.getLayoutInflater();
		convertView = inflater.inflate(R.layout.child_item_reviews, null);
		}
		
		TextView tv_header = (TextView) convertView.findViewById(R.id.headerTV);
		
		TextView tv_score_org1 = (TextView) convertView.findViewById(R.id.scoreTV0);
		TextView tv_ranking_org1 = (TextView) convertView.findViewById(R.id.rankingTV0);
		TextView tv_reviews_org1 = (TextView) convertView.findViewById(R.id.reviewsTV0);
		TextView tv_mentions_org1 = (TextView) convertView.findViewById(R.id.mentionsTV0);
		
		TextView tv_score_org2 = (TextView) convertView.findViewById(R.id.scoreTV1);
		TextView tv_ranking_org2 = (TextView) convertView.findViewById(R.id.rankingTV1);
		
		// The review and mention blocks of every column reuse the same inner ids, so each lookup
		// is first narrowed to its container view.
		TextView tv_total_org2 = (TextView) convertView.findViewById(R.id.reviewsOrg1).findViewById(R.id.totalTV);
		TextView tv_reviews_org2 = (TextView) convertView.findViewById(R.id.reviewsOrg1).findViewById(R.id.reviewsTV1);
		TextView tv_complaints_org2 = (TextView) convertView.findViewById(R.id.reviewsOrg1).findViewById(R.id.reviewsTV2);
		TextView tv_requests_org2 = (TextView) convertView.findViewById(R.id.reviewsOrg1).findViewById(R.id.reviewsTV3);
		
		TextView tv_mentions_total_org2 = (TextView) convertView.findViewById(R.id.mentionsOrg1).findViewById(R.id.totalTV);
		TextView tv_mentions_reviews_org2 = (TextView) convertView.findViewById(R.id.mentionsOrg1).findViewById(R.id.reviewsTV1);
		TextView tv_mentions_complaints_org2 = (TextView) convertView.findViewById(R.id.mentionsOrg1).findViewById(R.id.reviewsTV2);
		TextView tv_mentions_requests_org2 = (TextView) convertView.findViewById(R.id.mentionsOrg1).findViewById(R.id.reviewsTV3);
		
		TextView tv_score_org3 = (TextView) convertView.findViewById(R.id.scoreTV2);
		TextView tv_ranking_org3 = (TextView) convertView.findViewById(R.id.rankingTV2);
		
		TextView tv_total_org3 = (TextView) convertView.findViewById(R.id.reviewsOrg2).findViewById(R.id.totalTV);
		TextView tv_reviews_org3 = (TextView) convertView.findViewById(R.id.reviewsOrg2).findViewById(R.id.reviewsTV1);
		TextView tv_complaints_org3 = (TextView) convertView.findViewById(R.id.reviewsOrg2).findViewById(R.id.reviewsTV2);
		TextView tv_requests_org3 = (TextView) convertView.findViewById(R.id.reviewsOrg2).findViewById(R.id.reviewsTV3);
				
		TextView tv_mentions_total_org3 = (TextView) convertView.findViewById(R.id.mentionsOrg2).findViewById(R.id.totalTV);
		TextView tv_mentions_reviews_org3 = (TextView) convertView.findViewById(R.id.mentionsOrg2).findViewById(R.id.reviewsTV1);
		TextView tv_mentions_complaints_org3 = (TextView) convertView.findViewById(R.id.mentionsOrg2).findViewById(R.id.reviewsTV2);
		TextView tv_mentions_requests_org3 = (TextView) convertView.findViewById(R.id.mentionsOrg2).findViewById(R.id.reviewsTV3);
		
		TextView tv_score_org4 = (TextView) convertView.findViewById(R.id.scoreTV3);
		TextView tv_ranking_org4 = (TextView) convertView.findViewById(R.id.rankingTV3);
		
		// Only the fourth column has layouts whose visibility is switched; the second and third
		// columns stay as laid out.
		LinearLayout ll_reviews_org4 = (LinearLayout) convertView.findViewById(R.id.reviewsLL3);
		TextView tv_total_org4 = (TextView) convertView.findViewById(R.id.reviewsOrg3).findViewById(R.id.totalTV);
		TextView tv_reviews_org4 = (TextView) convertView.findViewById(R.id.reviewsOrg3).findViewById(R.id.reviewsTV1);
		TextView tv_complaints_org4 = (TextView) convertView.findViewById(R.id.reviewsOrg3).findViewById(R.id.reviewsTV2);
		TextView tv_requests_org4 = (TextView) convertView.findViewById(R.id.reviewsOrg3).findViewById(R.id.reviewsTV3);
		
		LinearLayout ll_mentions_org4 = (LinearLayout) convertView.findViewById(R.id.mentionsLL3);
		TextView tv_mentions_total_org4 = (TextView) convertView.findViewById(R.id.mentionsOrg3).findViewById(R.id.totalTV);
		TextView tv_mentions_reviews_org4 = (TextView) convertView.findViewById(R.id.mentionsOrg3).findViewById(R.id.reviewsTV1);
		TextView tv_mentions_complaints_org4 = (TextView) convertView.findViewById(R.id.mentionsOrg3).findViewById(R.id.reviewsTV2);
		TextView tv_mentions_requests_org4 = (TextView) convertView.findViewById(R.id.mentionsOrg3).findViewById(R.id.reviewsTV3);
		  
		// Entries fill the columns in the map's order, one organisation per column, so the checked
		// hotels line up with the header. An empty child map sets nothing, so a recycled row keeps
		// its old texts.
		int column = 0;
		for (Map.Entry<String, String> singleItem : child.entrySet()) {
			
			// The header shows the child key found through groupChildCollection, the same key
			// getChild used to fetch this map.
			tv_header.setText(groupChildCollection.get(groupPosition).get(childPosition));
					
			tv_score_org1.setText("Score");
			tv_ranking_org1.setText("Ranking");
			tv_reviews_org1.setText("Reviews");
			tv_mentions_org1.setText("Mentions");
			
			// Each value is a ':'-separated list: score, ranking, four review counts, four mention counts
			if(column == 0){
				
				// For "4.5:2:120:80:30:10:15:9:4:2" the score is 4.5, the ranking 2, the review
				// fields 120, 80, 30, 10 and the mention fields 15, 9, 4, 2. Fewer than ten
				// fields, or empty trailing fields (which split drops), throw
				// ArrayIndexOutOfBoundsException.
				String[] score_set = singleItem.getValue().split(":");
				
				tv_score_org2.setText(score_set[0]);
				tv_ranking_org2.setText(score_set[1]);
				
				tv_total_org2.setText(score_set[2]);
				tv_reviews_org2.setText(score_set[3]);
				tv_complaints_org2.setText(score_set[4]);
				tv_requests_org2.setText(score_set[5]);
				
				tv_mentions_total_org2.setText(score_set[6]);
				tv_mentions_reviews_org2.setText(score_set[7]);
				tv_mentions_complaints_org2.setText(score_set[8]);
				tv_mentions_requests_org2.setText(score_set[9]);
			
			} else if(column == 1){
				
				String[] score_set = singleItem.getValue().split(":");
				
				tv_score_org3.setText(score_set[0]);
				tv_ranking_org3.setText(score_set[1]);				
				
				tv_total_org3.setText(score_set[2]);
				tv_reviews_org3.setText(score_set[3]);
				tv_complaints_org3.setText(score_set[4]);
				tv_requests_org3.setText(score_set[5]);
				
				tv_mentions_total_org3.setText(score_set[6]);
				tv_mentions_reviews_org3.setText(score_set[7]);
				tv_mentions_complaints_org3.setText(score_set[8]);
				tv_mentions_requests_org3.setText(score_set[9]);
				
			} else if(totalOrgs >= 3 && column == 2){
				
				String[] score_set = singleItem.getValue().split(":");
				
				tv_score_org4.setVisibility(View.VISIBLE);
				tv_score_org4.setText(score_set[0]);
				tv_ranking_org4.setVisibility(View.VISIBLE);
				tv_ranking_org4.setText(score_set[1]);
				
				ll_reviews_org4.setVisibility(View.VISIBLE);
				tv_total_org4.setText(score_set[2]);
				tv_reviews_org4.setText(score_set[3]);
				tv_complaints_org4.setText(score_set[4]);
				tv_requests_org4.setText(score_set[5]);
				
				ll_mentions_org4.setVisibility(View.VISIBLE);
				tv_mentions_total_org4.setText(score_set[6]);
				tv_mentions_reviews_org4.setText(score_set[7]);
				tv_mentions_complaints_org4.setText(score_set[8]);
				tv_mentions_requests_org4.setText(score_set[9]);
				
			}
			
			// With exactly two organisations the fourth column is hidden on every pass, which also
			// hides a column left visible by a recycled row. Any other count leaves its visibility
			// as the recycled row had it.
			if(totalOrgs == 2){
				
				tv_score_org4.setVisibility(View.GONE);
				tv_ranking_org4.setVisibility(View.GONE);
				
				ll_reviews_org4.setVisibility(View.GONE);
				
				ll_mentions_org4.setVisibility(View.GONE);
			}
			column++;
		}
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// A group key with no entry in childList counts as zero children instead of throwing.
		return childList.get(groupList.get(groupPosition))==null?0:childList.get(groupList.get(groupPosition)).size();
	}

	public String getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	public int getGroupCount() {
		return groupList.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isLastChild, View convertView, ViewGroup parent) 
	{
		String group = (String) getGroup(groupPosition);
		// Inflates group_item only when there is no view to reuse.
		if (convertView == null) {
		LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inf.inflate(R.layout.group_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.groupName);
		LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.linearLayout);
		// If a reused view has no groupName text view, a fresh group_item is inflated and the text
		// view is looked up again in it.
		if (tv == null) {
			LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.group_item, null);
			tv = (TextView) convertView.findViewById(R.id.groupName);
		}
		tv.setText(group);
		tv.setBackgroundColor(color);
		ll.setBackgroundColor(color);

		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	
}
