/*
 * Shows consumed minibar items in a RecyclerView, each row with the item's description, a remote
 * image, the unit rate over the quantity, and the line total. Every bind rebuilds the image URL
 * from the stored service base URL, the item's property id and its id, then loads it through
 * Glide. The currency symbol comes from the property saved under the minibar-post preference.
 * setMinibarItems swaps the list without notifying, so the owner must call a notify method
 * afterwards.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evnodex.android.R;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.List;

public class MinibarConsumptionAdapter extends RecyclerView.Adapter<MinibarConsumptionAdapter.ViewHolder> {
    private Activity activity;
    private List<MinibarItemModel> minibarItemModels;

    public MinibarConsumptionAdapter(List<MinibarItemModel> minibarItemModels, Activity activity) {
        this.activity = activity;
        this.minibarItemModels = minibarItemModels;
    }

    public void setMinibarItems(List<MinibarItemModel> minibarItemModels) {
        this.minibarItemModels = minibarItemModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent the root layout params are lost, so full-width, wrap-height params are
        // set explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_minibar_consumption, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemName.setText(minibarItemModels.get(position).getDescription());
        try {
            // The stored base URL is used directly as a prefix, so it needs to end with a
            // separator before "PMS/".
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService")
                    + "PMS/GetMinibarItemImage?propertyId="
                    + Utils.getNonNullString(minibarItemModels.get(position).getPropertyId())
                    + "&imageKey=" + minibarItemModels.get(position).getId();
            // Both Glide caches are bypassed, so the image is fetched again on every bind. It is
            // decoded at up to 600×600, center-cropped, and replaced by the error drawable if
            // loading fails. Errors while building the request are printed, and the rest of the
            // row is still bound.
            Glide.with(activity)
                    .load(Utils.getGlideURL(url))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.drawable.bg_grey_circle_minibar_item)
                    .override(600, 600)
                    .into(holder.itemImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String currency = PropertyUtils.getCurrencySymbol(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post"));
        // For a rate of 2.5 and a quantity of 3, this reads "2.50" with "x3" on the next line, and
        // the total becomes "7.50". Both amounts use the default locale's decimal format.
        holder.itemCount.setText(String.format("%.2f", minibarItemModels.get(position).getRate()) + "\nx"
                + minibarItemModels.get(position).getQuantity());
        String worth = "" + String.format("%.2f", minibarItemModels.get(position).getRate()
                * minibarItemModels.get(position).getQuantity());
        // The symbol and a space are prefixed only when the property has a non-empty currency
        // symbol.
        if (!TextUtils.isEmpty(currency)) {
            worth = currency + " " + worth;
        }
        holder.itemWorth.setText(Utils.getNonNullString(worth));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return minibarItemModels != null ? minibarItemModels.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView itemImage;
        public TextView itemName,itemCount, itemWorth;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = (SimpleDraweeView) itemView.findViewById(R.id.itemImage);
            itemWorth = (TextView) itemView.findViewById(R.id.itemWorth);
            itemName = (TextView) itemView.findViewById(R.id.itemName);
            itemCount= (TextView) itemView.findViewById(R.id.itemCount);
            this.view = itemView;
        }
    }
}
