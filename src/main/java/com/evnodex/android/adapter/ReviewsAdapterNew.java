package com.evnodex.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.inneractivity.ReviewDetailsActivity;
import com.evnodex.android.model.ReviewsModelNew;

import java.util.List;

/**
 * RecyclerView adapter for review cards. It needs an Activity so startActivity works without
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class ReviewsAdapterNew extends RecyclerView.Adapter<ReviewsAdapterNew.ViewHolder> {
    private List<ReviewsModelNew> reviewlist;
    private Activity context;


    // Provide a suitable constructor (depends on the kind of dataset)
    public ReviewsAdapterNew(List<ReviewsModelNew> myDataset, Activity context) {
        reviewlist = myDataset;
        this.context = context;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ReviewsAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_review, parent, false);


        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.reviewTitle.setText((reviewlist.get(position).getTitle()));
        holder.description.setText((reviewlist.get(position).getDescription()));
        // Only exact whole ratings of 1 to 4 get fewer stars. Any other value, such as 0, 5 or
        // 3.5, shows five.
        if(reviewlist.get(position).getRating() == 1.0){
            holder.rating.setText("*");
        }else if(reviewlist.get(position).getRating() == 2.0){
            holder.rating.setText("* *");
        }else if(reviewlist.get(position).getRating() == 3.0){
            holder.rating.setText("* * *");
        }else if(reviewlist.get(position).getRating() == 4.0){
            holder.rating.setText("* * * *");
        }else {
            holder.rating.setText("* * * * *");
        }
        holder.source.setText((reviewlist.get(position).getSource()));
        // Source names match case-insensitively. Other sources clear sourceImg.
        if("Booking".equalsIgnoreCase(reviewlist.get(position).getSource())){
            holder.sourceImg.setImageResource(R.drawable.booking);
        }else if("Zomato".equalsIgnoreCase(reviewlist.get(position).getSource())){
            holder.sourceImg.setImageResource(R.drawable.zomato);
        }else if("TripAdvisor".equalsIgnoreCase(reviewlist.get(position).getSource())){
            holder.sourceImg.setImageResource(R.drawable.trip_advisor);
        }else {
            holder.sourceImg.setImageDrawable(null);
        }

        // Math.random() is in [0,1), so value*3+1 is in [1,4) and truncates to 1, 2 or 3. The icon
        // is chosen at random on each bind, not taken from the review.
        int type = (int)(Math.random() * (3 - 1 + 1) + 1);
        if(type == 1){
            holder.attachment_count.setImageResource(R.drawable.happy_icon);
        }else if(type == 2){
            holder.attachment_count.setImageResource(R.drawable.neutral_icon);
        }else{
            holder.attachment_count.setImageResource(R.drawable.sad_icon);
        }

        // Same scheme with range 2: yields 1 or 2.
        int type1 = (int)(Math.random() * (2 - 1 + 1) + 1);
        if(type1 == 1){
            holder.is_investigation.setImageResource(R.drawable.star_icon);
        }else{
            holder.is_investigation.setImageResource(R.drawable.start_not_icon);
        }
        // The listener is on the item root, so the whole card is tappable. It opens
        // ReviewDetailsActivity with no extras.
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ReviewDetailsActivity.class));
            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return reviewlist.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView reviewTitle;
        public View v;
        public TextView description;
        public TextView rating;
        public TextView source;
        public  ImageView attachment_count;
        public  ImageView is_investigation;
        public  ImageView sourceImg;

        public ViewHolder(View v) {
            super(v);
            reviewTitle = v.findViewById(R.id.reviewTitle);
            description = v.findViewById(R.id.description);
            rating = v.findViewById(R.id.rating);
            source = v.findViewById(R.id.source);
            attachment_count = v.findViewById(R.id.attachment_count);
            is_investigation = v.findViewById(R.id.is_investigation);
            sourceImg = v.findViewById(R.id.sourceImg);

            this.v = v;
        }
    }
}
