/*
 * Lists questions, each with a rating bar, and writes every rating the user picks straight back
 * into the FeedbackModel list it was given. The caller keeps that same list and reads the
 * collected ratings from it; the adapter makes no copy.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.model.FeedbackModel;

import java.util.List;

public class NPSFeedbackAdapter extends RecyclerView.Adapter<NPSFeedbackAdapter.ViewHolder> {
    private List<FeedbackModel> feedbackModels;
    private Activity activity;

    public NPSFeedbackAdapter(List<FeedbackModel> feedbackModels, Activity activity) {
        this.activity = activity;
        this.feedbackModels = feedbackModels;
    }

    @Override
    public NPSFeedbackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(NPSFeedbackAdapter.ViewHolder holder, final int position) {

        holder.question.setText(feedbackModels.get(position).getQuestionName());
        // The old listener is removed before setRating, because a recycled holder still carries
        // the listener from its earlier position and setRating would fire it, writing this row's
        // rating into another question's model.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        holder.ratingBar.setRating(feedbackModels.get(position).getRating());
        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Ratings are stored on the shared model, so they survive scrolling and are what
                // the caller reads afterwards.
                feedbackModels.get(position).setRating(rating);
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedbackModels != null ? feedbackModels.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView question;
        public RatingBar ratingBar;
        public View view;

        public ViewHolder(View v) {
            super(v);
            question = (TextView) v.findViewById(R.id.question);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
            view = v;
        }
    }
}
