/*
 * Shows property codes in a plain list, with a tick beside each property marked as selected and
 * the given colour on both text and tick. Views are reused through a tag-held ViewHolder, and
 * setStrings lets the caller swap the list.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.PropertyModel;

import java.util.List;

public class PropertyNamesAdapter extends BaseAdapter {
	private Context context;
	private List<PropertyModel> propertyModels;
    private int color;

    public PropertyNamesAdapter(Context context, List<PropertyModel> properties, int color) {
		this.context = context;
		this.propertyModels = properties;
        this.color = color;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows before data is set.
		return propertyModels != null ? propertyModels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return propertyModels != null ? propertyModels.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public void setStrings(List<PropertyModel> propertyModels) {
		// Only swaps the reference; the list redraws after notifyDataSetChanged is called.
		this.propertyModels = propertyModels;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_tick, parent, false);
			holder = new ViewHolder();
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            // The colour is set only when a row view is first created; recycled views keep it,
            // because it is the same for every row.
            holder.tv_item.setTextColor(color);
			holder.select_tick = (ImageView) convertView
					.findViewById(R.id.select_tick);
            holder.select_tick.setColorFilter(color);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row shows the property's code, not its description, and a null code shows as an
		// empty string.
		holder.tv_item.setText(Utils.getNonNullString(propertyModels.get(position).getCode()));

		if (propertyModels.get(position).isSelected()) {
			holder.select_tick.setVisibility(View.VISIBLE);
		} else {
			holder.select_tick.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tv_item;
		ImageView select_tick;
	}

}
