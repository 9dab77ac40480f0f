/*
 * Shows search suggestions in a RecyclerView. Each row has the entity's display text, its search
 * text, and an icon chosen from its search type, and both the display text and the icon are tinted
 * with one colour fixed at construction. onCreateViewHolder inflates and sizes a row,
 * onBindViewHolder fills it, and tapping a row passes that row's SearchableEntity to the
 * ISearchItemClicked callback.
 */
package com.evnodex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.general.ISearchItemClicked;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.SearchableEntity;

import java.util.List;

public class SearchTextAdapter extends RecyclerView.Adapter<SearchTextAdapter.ViewHolder> {


    /**
     * Held by reference and never replaced here; changes to it need a notify call on this adapter
     * before the RecyclerView shows them.
     */
    private List<SearchableEntity> searchableEntityV2List;
    private ISearchItemClicked iSearchItemClicked;
    /**
     * Resolved colour int, used both as the left text colour and as the icon's colour filter.
     */
    private int color;

    public SearchTextAdapter(List<SearchableEntity> searchableEntityV2List,
                             ISearchItemClicked iSearchItemClicked, int color){
       this.iSearchItemClicked = iSearchItemClicked;
       this.searchableEntityV2List = searchableEntityV2List;
       this.color = color;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root layout params, so the next
        // statement sets them explicitly: full width, height wrapping its content.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_overlay, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.leftText.setText(Utils.getNonNullString(searchableEntityV2List.get(position).getDisplayText()));
        holder.leftText.setTextColor(color);
        holder.rightText.setText(Utils.getNonNullString(searchableEntityV2List.get(position).getSearchText()));
        holder.ivLeft.setImageResource(getImageFromSearchCriteria
                (searchableEntityV2List.get(position).getSearchType()));
        holder.ivLeft.setColorFilter(color);
        // A new listener replaces the old one on each bind; when clicked, it reads the list at the
        // position captured at bind time.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSearchItemClicked.onSearchItemClicked(searchableEntityV2List.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchableEntityV2List.size();
    }

    /**
     * Maps a search type to its icon; SEARCH_STAFF uses the assigned-to icon, and any type without
     * its own case gets search_job. A null searchType throws NullPointerException at the switch.
     */
    private int getImageFromSearchCriteria(Utils.SearchType searchType){
        int drawableId ;
        switch (searchType){
            case SEARCH_DEPT:
                drawableId = R.drawable.search_dept;
                break;
            case SEARCH_GUEST:
                drawableId = R.drawable.search_guest;
                break;
            case SEARCH_STAFF:
                drawableId = R.drawable.search_assigned_to;
                break;
            case SEARCH_DESCRIPTION:
                drawableId = R.drawable.search_desc;
                break;
            case SEARCH_LOCATION:
                drawableId = R.drawable.search_loc;
                break;
            case SEARCH_CATEGORY:
                drawableId = R.drawable.search_category;
                break;
            case SEARCH_REMARKS:
                drawableId = R.drawable.search_remarks;
                break;
            default:
                drawableId = R.drawable.search_job;
                break;
        }
        return drawableId;
    }


    /**
     * Holds the row's two text views, its icon and the clickable container, found once per
     * inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView leftText;
        public TextView rightText;
        public ImageView ivLeft;
        public RelativeLayout llContainer;


        public ViewHolder(View v) {
            super(v);
            leftText = v.findViewById(R.id.tv_search_jobs);
            rightText = v.findViewById(R.id.tv_search_text);
            ivLeft = v.findViewById(R.id.ivLeft);
            llContainer = v.findViewById(R.id.ll_tv_container);
        }
    }
}
