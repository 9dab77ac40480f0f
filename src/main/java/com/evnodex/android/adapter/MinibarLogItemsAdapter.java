/*
 * Lists minibar postings as rows showing a name, a quantity, an amount with a currency symbol, a
 * status icon, remarks and a time. Tapping a row opens MinibarLogItemsActivity with that posting
 * passed as a Serializable extra. The isMyPostings flag, fixed at construction, chooses location
 * plus guest name or staff name as the row title, chooses which stored preference supplies the
 * currency symbol, and adds an extra to the launch intent. All binding runs inside one try block,
 * so any exception stops the rest of that row's binding and is only printed.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.MinibarLogItemsActivity;
import com.evnodex.android.model.MinibarChequeItem;
import com.evnodex.android.utilities.PropertyUtils;

import java.io.Serializable;
import java.util.List;

public class MinibarLogItemsAdapter extends RecyclerView.Adapter<MinibarLogItemsAdapter.ViewHolder> {

    private List<MinibarChequeItem> itemsList;
    private Activity activity;
    /**
     * Read on every bind and in every click handler; it never changes after construction.
     */
    private boolean isMyPostings;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView staffName, amount, time, quantity, tvRemarks;
        public ImageView statusImage, statusImageHalf;
        public RelativeLayout rlRemarks;
        /**
         * Captured once so that a recycled row can get its normal colors back after a negative
         * amount turned the quantity red.
         */
        public ColorStateList quantityTextColors;

        public View view;


        public ViewHolder(View v) {
            super(v);

            staffName = (TextView) v.findViewById(R.id.staffName);
            amount = (TextView) v.findViewById(R.id.amount);
            time = (TextView) v.findViewById(R.id.time);
            quantity = (TextView) v.findViewById(R.id.quantity);
            quantityTextColors = quantity.getTextColors();
            statusImage = (ImageView) v.findViewById(R.id.statusImage);
            statusImageHalf = (ImageView) v.findViewById(R.id.statusImageHalf);
            rlRemarks = (RelativeLayout) v.findViewById(R.id.rlRemarks);
            tvRemarks = (TextView) v.findViewById(R.id.tvRemarks);
            view = v;
        }
    }


    public MinibarLogItemsAdapter(List<MinibarChequeItem> cartItems, Activity activity, boolean isMyPostings) {
        this.activity = activity;
        itemsList = cartItems;
        this.isMyPostings = isMyPostings;

    }

    @Override
    public MinibarLogItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {


        // The null parent drops the XML layout params, which is why they are set explicitly below.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumption, null);

        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {

        try {

            if (isMyPostings) {
                // The guest name is appended only when it is non-empty. For example, location
                // "Bar" with guest "A" shows "Bar - A", and with no guest just "Bar".
                String strStaffName = Utils.getNonNullString(itemsList.get(position).getLocation());
                if (!TextUtils.isEmpty(itemsList.get(position).getGuestName()))
                    strStaffName = strStaffName + " - " + Utils.getNonNullString((itemsList.get(position).getGuestName()));
                mHolder.staffName.setText(strStaffName);
            } else {
                mHolder.staffName.setText(Utils.getNonNullString(itemsList.get(position).getStaff()));
            }

            String currencySymbol = "";

            // The currency symbol is looked up from the value stored under a preference key that
            // differs between the two modes.
            if (isMyPostings)
                currencySymbol = PropertyUtils.getCurrencySymbol(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_my_post"));
            else
                currencySymbol = PropertyUtils.getCurrencySymbol(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_logs"));

            // The total amount arrives as a string. If it cannot be parsed, binding stops here
            // through the catch below. A negative total wraps the quantity in brackets in red, so
            // total "-12.5" with quantity 2 shows "x (2)" and an amount of the symbol followed by
            // "-12.50".
            if (Double.parseDouble(itemsList.get(position).getTotalAmount()) < 0) {
                mHolder.quantity.setTextColor(activity.getResources().getColor(R.color.red));
                mHolder.quantity.setText("x (" + itemsList.get(position).getTotalQuantity() + ")");
                // Uses String.format without a locale, so the decimal separator follows the
                // device's default locale.
                mHolder.amount.setText(currencySymbol + " " + String.format("%.2f", Double.parseDouble(itemsList.get(position).getTotalAmount())));
            } else {
                // Restores the saved colors, because this holder may have been painted red for an
                // earlier row.
                mHolder.quantity.setTextColor(mHolder.quantityTextColors);
                mHolder.quantity.setText("x" + itemsList.get(position).getTotalQuantity());
                mHolder.amount.setText(currencySymbol + " " + String.format("%.2f", Double.parseDouble(itemsList.get(position).getTotalAmount())));
            }

            // The status is compared case-insensitively. "Y" shows the full icon in green, "N" the
            // full icon in red, and any other value, including null, the half icon in green. Each
            // branch hides the other icon.
            if ("Y".equalsIgnoreCase(itemsList.get(position).getStatus())) {
                mHolder.statusImage.setColorFilter(Color.GREEN);
                mHolder.statusImage.setVisibility(View.VISIBLE);
                mHolder.statusImageHalf.setVisibility(View.GONE);
            } else if ("N".equalsIgnoreCase(itemsList.get(position).getStatus())) {
                mHolder.statusImage.setColorFilter(Color.RED);
                mHolder.statusImage.setVisibility(View.VISIBLE);
                mHolder.statusImageHalf.setVisibility(View.GONE);
            } else {
                mHolder.statusImageHalf.setColorFilter(Color.GREEN);
                mHolder.statusImageHalf.setVisibility(View.VISIBLE);
                mHolder.statusImage.setVisibility(View.GONE);
            }

            // The remarks area is hidden when the remarks are null or empty.
            mHolder.rlRemarks.setVisibility(TextUtils.isEmpty(itemsList.get(position).getRemarks()) ? View.GONE : View.VISIBLE);
            mHolder.tvRemarks.setText(Utils.getNonNullString(itemsList.get(position).getRemarks()));

            mHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, MinibarLogItemsActivity.class);
                    // The cast requires MinibarChequeItem to be Serializable, or it throws at
                    // click time. The my-postings extra is the string "TRUE", and it is only added
                    // in that mode.
                    i.putExtra("MINIBAR_CONSUMPTION_ITEM", (Serializable) itemsList.get(position));
                    if (isMyPostings)
                        i.putExtra("INTENT_IS_MY_POSTING", "TRUE");
                    activity.startActivity(i);
                }
            });

            // When the date has five characters or fewer, the time view is not set and keeps
            // whatever text it had before.
            int nonNullStringLength = Utils.getNonNullString(itemsList.get(position).getPostingDate()).length();

            // Show only the trailing time part (last five characters) of the posting date
            if (nonNullStringLength > 5) {
                mHolder.time.setText(itemsList.get(position)
                        .getPostingDate().substring(nonNullStringLength - 5, nonNullStringLength));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (itemsList != null)
            return itemsList.size();
        else
            return 0;
    }

}
