/*
 * Lists filter reasons as rows holding a name, an optional property code and a tick that shows
 * when the reason is selected. Row styling is chosen once, when a row is inflated, by comparing
 * the adapter's color with three theme colors. Later binds set only the name, the code and its
 * visibility, and the tick. setStrings swaps the list, and rows follow it once the adapter is
 * notified.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    
    private Context context;
    private List<ReasonModel> reasonModels;
    /**
     * Theme color; rows compare it with known colors to pick text color, text size and tick tint.
     */
    private int color;

    public FilterAdapter(Context context, List<ReasonModel> reasonModels, int color) {
        this.context = context;
        this.reasonModels = reasonModels;
        this.color = color;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks getView for no rows.
        return reasonModels != null ? reasonModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return reasonModels != null ? reasonModels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    
    public void setStrings(List<ReasonModel> reasonModels) {
        this.reasonModels = reasonModels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_tick_filters, parent, false);
            holder = new ViewHolder();
            holder.tv_item = convertView.findViewById(R.id.tv_item);
            holder.tv_propCode = convertView.findViewById(R.id.tv_propCode);
            holder.tv_item.setTextColor(color);
            holder.select_tick = convertView.findViewById(R.id.select_tick);
            // For the default text color, the text keeps that color and the tick takes the call
            // theme color. For the green and glitch colors, the text switches to the default color
            // and the tick takes the theme color. Any other color tints only the tick. The three
            // matched colors also shrink the text to 12.
            if (color == context.getResources().getColor(R.color.text_default_color)) {
                holder.tv_item.setTextSize(12f);
                holder.select_tick.setColorFilter(context.getResources().getColor(R.color.call_theme_color));
            } else if (color == context.getResources().getColor(R.color.greenPrimary)) {
                holder.tv_item.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.tv_item.setTextSize(12f);
                holder.select_tick.setColorFilter(context.getResources().getColor(R.color.greenPrimary));
            } else if (color == context.getResources().getColor(R.color.glitch_theme_color)) {
                holder.tv_item.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.tv_item.setTextSize(12f);
                holder.select_tick.setColorFilter(context.getResources().getColor(R.color.glitch_theme_color));
            }else {
                holder.select_tick.setColorFilter(color);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_item.setText(reasonModels.get(position).getReasonName());

        // The code shows only for a shared logged-in user with a non-empty code. Its text is set
        // even when hidden, so it never carries over from a recycled row.
        holder.tv_propCode.setVisibility((PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(reasonModels.get(position).getPropertyCode())) ? View.VISIBLE : View.GONE);
        holder.tv_propCode.setText(reasonModels.get(position).getPropertyCode());
        holder.tv_propCode.setTextSize(10f);
        
        if (reasonModels.get(position).isSelected()) {
            holder.select_tick.setVisibility(View.VISIBLE);
        } else {
            holder.select_tick.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    static class ViewHolder {
        TextView tv_item,tv_propCode;
        ImageView select_tick;
    }
}
