/*
 * Shows the items of one minibar posting with an image, a name and counts, in a mode set at
 * construction. If isNegQty is set or an item is marked deleted, that row's minus icon shows
 * disabled and no listeners are attached. If editing is not allowed, the row shows the posted
 * quantity with both buttons disabled. Otherwise the row shows a void count, kept in a map keyed
 * by item id, next to the posted quantity, and plus and minus move that count between 0 and the
 * posted quantity. After each change the map's values are summed and sent to the host, which must
 * be a MinibarLogItemsActivity.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodex.android.R;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.MinibarLogItemsActivity;
import com.evnodex.android.model.MinibarItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinibarLogItemsUpdateAdapter extends RecyclerView.Adapter<MinibarLogItemsUpdateAdapter.ViewHolder> {

    private List<MinibarItemModel> minibarItemModels;
    private Activity activity;
    private boolean isNegQty;
    private boolean isEditAllowed;
    /**
     * Maps item id to void count. It is built only when editing is allowed, with every id starting
     * at 0, and stays null otherwise. Keying by id rather than position lets counts survive a list
     * swap through setSearchItems.
     */
    private HashMap<Integer, Integer> minibarVoidQuanities;
    /**
     * Recomputed from scratch over the whole map on each click, not adjusted by one.
     */
    private int selectedItemsCount = 0;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public TextView itemName, itemCount;
        public TextView itemOriginalCount;
        public ImageView minusImage, plusImage;
        public View view;


        public ViewHolder(View v) {
            super(v);

            itemImage = (ImageView) v.findViewById(R.id.itemImage);
            minusImage = (ImageView) v.findViewById(R.id.minusImage);
            plusImage = (ImageView) v.findViewById(R.id.plusImage);
            itemName = (TextView) v.findViewById(R.id.itemName);
            itemCount = (TextView) v.findViewById(R.id.itemCount);
            itemOriginalCount = (TextView) v.findViewById(R.id.itemTotalCount);

            view = v;
        }
    }


    public MinibarLogItemsUpdateAdapter(List<MinibarItemModel> items, Activity activity, boolean isNegQty, boolean isEditAllowed) {
        this.activity = activity;
        minibarItemModels = items;
        this.isNegQty = isNegQty;
        this.isEditAllowed = isEditAllowed;

        if (isEditAllowed) {
            minibarVoidQuanities = new HashMap<>();
            for (MinibarItemModel item : items) {
                minibarVoidQuanities.put(item.getId(), 0);
            }
        }
    }

    /**
     * Swaps only the displayed list; the void-count map is untouched, so counts for filtered-out
     * items remain and still count toward the totals.
     */
    public void setSearchItems(List<MinibarItemModel> items) {
        minibarItemModels = items;
    }

    @Override
    public MinibarLogItemsUpdateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_minibar, null);

        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {

        mHolder.itemName.setText(minibarItemModels.get(position).getDescription());
        // The plus image source is always the disabled icon; the branches below change only its
        // background.
        mHolder.plusImage.setImageResource(R.drawable.increment_icon_disabled);

        try {

            String imageURL = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetMinibarItemImage?propertyId=" + Utils.getNonNullString(minibarItemModels.get(position).getPropertyId()) + "&imageKey=" + minibarItemModels.get(position).getId();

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

        if (!isEditAllowed) {
            mHolder.itemCount.setText("x" + minibarItemModels.get(position).getQuantity());
            mHolder.itemCount.setTag(new Integer(minibarItemModels.get(position).getQuantity()));
        }

        // This check comes first, so negative-quantity or deleted rows get no void count and no
        // listeners even when editing is allowed.
        if (isNegQty || minibarItemModels.get(position).isDel()) {
            mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon_disabled);
        } else if (!isEditAllowed) {
            mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon_disabled);
            mHolder.plusImage.setBackgroundResource(R.drawable.increment_icon_disabled);
        } else {
            // The count text is only rewritten when it differs from what the view already shows.
            int voidCount = Utils.convertIntToint(minibarVoidQuanities.get(minibarItemModels.get(position).getId()));
            if (!TextUtils.equals(mHolder.itemCount.getText(), "x" + voidCount)) {
                mHolder.itemCount.setText("x" + voidCount);
            }

            // The void count is shown in red and the posted quantity in grey beside it. For
            // example, posted 3 with 1 voided shows "x1" and "x3".
            mHolder.itemCount.setTextColor(activity.getResources().getColor(R.color.red));
            mHolder.itemOriginalCount.setVisibility(View.VISIBLE);
            mHolder.itemOriginalCount.setText("x" + minibarItemModels.get(position).getQuantity());
            mHolder.itemOriginalCount.setTag(minibarVoidQuanities.get(minibarItemModels.get(position).getId()));
            mHolder.itemOriginalCount.setTextColor(activity.getResources().getColor(R.color.grey_dark_text));

            // Minus is enabled only when something is voided. Plus shows enabled at bind even when
            // the void count already equals the posted quantity; the click handler's bound check
            // still stops it.
            mHolder.minusImage.setBackgroundResource(voidCount > 0 ? R.drawable.decrement_icon : R.drawable.decrement_icon_disabled);
            mHolder.plusImage.setBackgroundResource(R.drawable.increment_icon);

            mHolder.minusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item id is read from the bound position when the click happens, then
                    // used to look up the map.
                    int itemId = minibarItemModels.get(position).getId();


                    int currentQuantity = Utils.convertIntToint(minibarVoidQuanities.get(itemId));

                    // The floor is 0: a tap at zero changes nothing and sends no total.
                    if (minibarVoidQuanities.get(itemId) > 0) {
                        minibarVoidQuanities.put(itemId, (currentQuantity - 1));
                        mHolder.itemCount.setText("x" + String.valueOf(minibarVoidQuanities.get(itemId)));

                        selectedItemsCount = 0;


                        // Covers every entry in the map, including items not in the current list.
                        for (Map.Entry<Integer, Integer> entry : minibarVoidQuanities.entrySet()) {
                            selectedItemsCount = selectedItemsCount + Utils.convertIntToint(entry.getValue());
                        }

                        ((MinibarLogItemsActivity) activity).setSelectedCount(selectedItemsCount);
                        if (minibarVoidQuanities.get(itemId) == 0) {
                            mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon_disabled);
                        } else {
                            mHolder.minusImage.setBackgroundResource(R.drawable.decrement_icon);
                        }


                    }

                }
            });

            mHolder.plusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int itemId = minibarItemModels.get(position).getId();
                    int currentQuantity = Utils.convertIntToint(minibarVoidQuanities.get(itemId));

                    // The posted quantity caps the void count. With a posted quantity of 2, taps
                    // go 0 to 1 to 2, and a third tap does nothing.
                    if (minibarItemModels.get(position).getQuantity() > currentQuantity) {
                        minibarVoidQuanities.put(itemId, (currentQuantity + 1));
                        mHolder.itemCount.setText("x" + String.valueOf(minibarVoidQuanities.get(itemId)));

                        selectedItemsCount = 0;

                        for (Map.Entry<Integer, Integer> entry : minibarVoidQuanities.entrySet()) {
                            selectedItemsCount = selectedItemsCount + Utils.convertIntToint(entry.getValue());
                        }

                        ((MinibarLogItemsActivity) activity).setSelectedCount(selectedItemsCount);

                        // Once the cap is reached the plus background switches to disabled.
                        if (minibarItemModels.get(position).getQuantity() == minibarVoidQuanities.get(itemId)) {
                            mHolder.plusImage.setBackgroundResource(R.drawable.increment_icon_disabled);
                        } else {
                            mHolder.plusImage.setBackgroundResource(R.drawable.increment_icon);
                        }

                    }
                }
            });
        }

    }

    /**
     * Every position is its own view type, so a holder is only ever reused for the same position.
     * That keeps its listeners, which capture the position, matched to their row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (minibarItemModels != null)
            return minibarItemModels.size();
        else
            return 0;
    }


    /**
     * Adds up the void counts in the map and returns 0 when the map is null, which is the case
     * when editing is not allowed.
     */
    public int getVoidItemCount() {

        int countVoid = 0;

        if (minibarVoidQuanities != null) {
            for (Map.Entry<Integer, Integer> entry : minibarVoidQuanities.entrySet()) {
                countVoid = countVoid + Utils.convertIntToint(entry.getValue());
            }
        }
        return countVoid;
    }

    /**
     * Returns the adapter's own map, so changes made by the caller affect the adapter's counts.
     */
    public HashMap<Integer, Integer> getMinibarVoidQuanities() {
        return minibarVoidQuanities;
    }

    /**
     * Replaces the map as a whole. Click handlers use the new map at once, while the row text
     * changes only when the rows are rebound.
     */
    public void setMinibarVoidQuanities(HashMap<Integer, Integer> minibarVoidQuanities) {
        this.minibarVoidQuanities = minibarVoidQuanities;
    }
}
