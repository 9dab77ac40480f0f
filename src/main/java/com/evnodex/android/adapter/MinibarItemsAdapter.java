/*
 * Shows minibar items as rows with an image, a name and a quantity that the user changes with plus
 * and minus buttons. Each click handler changes the quantity of the model at its bound position in
 * place and updates that row's count and minus icon. It then sums the quantities of the whole list
 * and passes the total to the host activity, which must be a MinibarItemsActivity or the cast
 * throws. Images are fetched by URL with all caching off.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evnodex.android.R;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.MinibarItemsActivity;
import com.evnodex.android.model.MinibarItemModel;

import java.util.List;

public class MinibarItemsAdapter extends RecyclerView.Adapter<MinibarItemsAdapter.ViewHolder> {

    private List<MinibarItemModel> minibarItemModels;
    /**
     * Used both as the Glide context and as the MinibarItemsActivity that receives the selected
     * total.
     */
    private Activity activity;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView itemImage;
        public TextView itemName, itemCount;
        public ImageView minusImage, plusImage;
        public View view;


        public ViewHolder(View v) {
            super(v);

            itemImage = (SimpleDraweeView) v.findViewById(R.id.itemImage);
            minusImage = (ImageView) v.findViewById(R.id.minusImage);
            plusImage = (ImageView) v.findViewById(R.id.plusImage);
            itemName = (TextView) v.findViewById(R.id.itemName);
            itemCount = (TextView) v.findViewById(R.id.itemCount);


            view = v;
        }
    }


    public MinibarItemsAdapter(List<MinibarItemModel> items, Activity activity) {
        this.activity = activity;
        minibarItemModels = items;
    }

    /**
     * Only swaps the list reference; nothing here tells the RecyclerView that the data changed.
     */
    public void setMinibarItems(List<MinibarItemModel> items) {
        minibarItemModels = items;
    }

    @Override
    public MinibarItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {


        // With a null parent the layout root's XML layout params are dropped, so full-width,
        // wrap-content params are set by hand on the next step.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_minibar, null);

        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {

        mHolder.itemName.setText(minibarItemModels.get(position).getDescription());

        DBHelper.getMinibarItemImage(DBAdapter.openDataBase(), minibarItemModels.get(position).getId());
        try {

            // The stored service base URL is joined with the item image path, passing the item's
            // property id and its id as the image key.
            String imageURL = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetMinibarItemImage?propertyId=" + Utils.getNonNullString(minibarItemModels.get(position).getPropertyId()) + "&imageKey=" + minibarItemModels.get(position).getId();

            // Disk and memory caching are both off, so every bind fetches the image again. A
            // failed load shows the grey circle, and the request is sized to 600 by 600 and
            // center-cropped.
            Glide.with(activity).load(Utils.getGlideURL(imageURL)).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache(true).
                    centerCrop().
                    error(R.drawable.bg_grey_circle_minibar_item).
                    override(600, 600).
                    into(mHolder.itemImage);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The count reads as "x" followed by the quantity, so a quantity of 3 shows "x3".
        mHolder.itemCount.setText("x" + minibarItemModels.get(position).getQuantity());

        // Set on every bind because a recycled holder still carries the icon of the row it showed
        // before.
        if (minibarItemModels.get(position).getQuantity() > 0)
            mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon);
        else
            mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon_disabled);

        mHolder.minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At quantity 0 the tap does nothing, so quantities never go below zero. The
                // handler keeps the position it was bound with and reads the list at click time.
                if (minibarItemModels.get(position).getQuantity() > 0) {
                    minibarItemModels.get(position).setQuantity(minibarItemModels.get(position).getQuantity() - 1);
                    mHolder.itemCount.setText("x" + minibarItemModels.get(position).getQuantity());
                    if (minibarItemModels.get(position).getQuantity() > 0)
                        mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon);
                    else
                        mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon_disabled);
                    ((MinibarItemsActivity) activity).setSelectedCount(getSelectedCount());
                }

            }
        });

        mHolder.plusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No upper bound applies. After the increment the quantity is at least 1, so the
                // minus icon is always enabled.
                minibarItemModels.get(position).setQuantity(minibarItemModels.get(position).getQuantity() + 1);
                mHolder.itemCount.setText("x" + minibarItemModels.get(position).getQuantity());
                mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon);
                ((MinibarItemsActivity) activity).setSelectedCount(getSelectedCount());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (minibarItemModels != null)
            return minibarItemModels.size();
        else
            return 0;
    }

    /**
     * Adds up the quantities of every item in the list, not only the visible rows. For example,
     * quantities 2, 0 and 1 give 3.
     */
    private int getSelectedCount() {

        int count = 0;

        for (MinibarItemModel item : minibarItemModels) {
            count = count + item.getQuantity();
        }

        return count;
    }
}
