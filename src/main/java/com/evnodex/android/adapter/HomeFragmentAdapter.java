/*
 * Builds the home screen's module tiles, each with a label from Constant.LabelMap, an icon and,
 * for two module types, a count badge. onBindViewHolder chooses the title and icon from the item's
 * HomeFragmentType, decides the badge from its count, and sends taps on the tile container to
 * IModuleClickListener with that type. setUpdatedData can swap the list, but tiles change only
 * after the adapter is notified.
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
import com.evnodex.android.customwidget.CircularTextView;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.HomeFragmentModule;

import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter<HomeFragmentAdapter.HomeFragmentViewHolder> {

    private List<HomeFragmentModule> items;
    /**
     * Receives the type of the tapped tile; the adapter itself does nothing more with taps.
     */
    private IModuleClickListener iModuleClickListener;

    public HomeFragmentAdapter(List<HomeFragmentModule> items, IModuleClickListener iModuleClickListener) {
        super();
        this.items = items;
        this.iModuleClickListener = iModuleClickListener;
    }

    /**
     * Replaces only the reference and makes no notify call, so the tiles on screen stay as they
     * are until the adapter is notified.
     */
    public void setUpdatedData(List<HomeFragmentModule> items){
        this.items = items;

    }

    @Override
    public HomeFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemCardview = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_module, parent, false);
        return new HomeFragmentViewHolder(itemCardview);
    }

    @Override
    public void onBindViewHolder(HomeFragmentViewHolder holder, int position) {


        // Each known type maps to a key in Constant.LabelMap for the title and to one drawable for
        // the icon; the types are checked in order and the first equal one wins.
        if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_MY_JOBS)) {
            holder.tvTitle.setText(Constant.LabelMap.get("NAV_MY_JOBS"));
            holder.ivHome.setImageResource(R.drawable.my_jobs);
        } else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_JOB_CONSOLE)) {
            holder.tvTitle.setText(Constant.LabelMap.get("NAV_JOB_CONSOLE"));
            holder.ivHome.setImageResource(R.drawable.home_jobs);
        } else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_GLITCH_CONSOLE)) {
            holder.tvTitle.setText(Constant.LabelMap.get("NAV_GLITCH_CONSOLE"));
            holder.ivHome.setImageResource(R.drawable.home_glitch);
        } else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_GUESTS)) {
            holder.tvTitle.setText(Constant.LabelMap.get("NAV_GUESTS"));
            holder.ivHome.setImageResource(R.drawable.home_guest);
        } else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_ROOMS)) {
            holder.tvTitle.setText(Constant.LabelMap.get("NAV_ROOMS"));
            holder.ivHome.setImageResource(R.drawable.home_rooms);
        } else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_HOUSE_VIEW)) {
            holder.tvTitle.setText(Constant.LabelMap.get("NAV_HOUSEVIEW"));
            holder.ivHome.setImageResource(R.drawable.home_house);
        } else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_MINIBAR)) {
            holder.tvTitle.setText(Constant.LabelMap.get("NAV_MINIBAR"));
            holder.ivHome.setImageResource(R.drawable.home_minibar);
        } else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_REVENUE)) {
            holder.tvTitle.setText(Constant.LabelMap.get("NAV_REVENUE_REPORTS"));
            holder.ivHome.setImageResource(R.drawable.home_revenue);
        } else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_START_SHIFT)) {
            holder.tvTitle.setText(Constant.LabelMap.get("BTN_START_SHIFT"));
            holder.ivHome.setImageResource(R.drawable.home_shift);
        }

        // Only glitch console and my jobs tiles show a badge. Any other type goes to the else
        // branch below, which hides the badge.
        if (items.get(position).getCount() > 0
                && (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_GLITCH_CONSOLE)
                || items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_MY_JOBS))) {
            // The glitch console badge uses a red circular background and the my jobs badge a blue
            // one.
            if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_GLITCH_CONSOLE))
                holder.tvCount.setBackgroundResource(R.drawable.bg_red_circular_glitch);
            else if (items.get(position).getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_MY_JOBS))
                holder.tvCount.setBackgroundResource(R.drawable.bg_blue_circular_my_jobs);
            else
                return;

            holder.tvCount.setVisibility(View.VISIBLE);
            // Counts above 999 are shortened: 1200 shows "1k+", while 999 still shows "999" and 42
            // shows "42".
            if (items.get(position).getCount() > 999) {
                holder.tvCount.setText("1k+");
            } else {
                holder.tvCount.setText(items.get(position).getCount() + "");
            }
        } else {
            // A count of zero or below, or a type without a badge, hides the badge.
            holder.tvCount.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and replaces the one from the row's earlier binding;
        // it reads items at the position captured when the row was bound.
        holder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iModuleClickListener.onModuleClicked(items.get(position).getHomeFragmentType());

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Handed to the constructor; receives the HomeFragmentType of the tapped tile.
     */
    public interface IModuleClickListener {

        void onModuleClicked(Constant.HomeFragmentType homeFragmentType);

    }

    /**
     * Looks up the tile's icon, title, badge and container once, when the tile is inflated, so
     * binding does not search the layout again.
     */
    public static class HomeFragmentViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivHome;
        private TextView tvTitle;
        private CircularTextView tvCount;
        private RelativeLayout rlMainContainer;


        public HomeFragmentViewHolder(View cardview) {
            super(cardview);
            ivHome = (ImageView) cardview.findViewById(R.id.imageView);
            tvTitle = (TextView) cardview.findViewById(R.id.tile_tv);
            tvCount = (CircularTextView) cardview.findViewById(R.id.notification_count);
            rlMainContainer = (RelativeLayout) cardview.findViewById(R.id.rlModuleContainer);
        }


    }

}
