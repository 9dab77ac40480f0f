/*
 * Backs a list view of reviews in which each row shows an item's name and an image decoded from a
 * Base64 string, with bundled drawables as fallbacks when there is no image or it cannot be
 * decoded. getView inflates a row once, caches its two child views in a ViewHolder stored as the
 * view's tag, and rebinds them on every call; setImage does the decode and resize. Tapping a row
 * opens the item's URL through an ACTION_VIEW intent, and if that fails a toast is shown instead.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ReviewsModel;

import java.util.List;

public class ReviewsAdapter extends BaseAdapter {

    /**
     * Held by reference rather than copied, so the caller's later changes show up on the next
     * getCount or getView; a null list makes getCount throw.
     */
    List<ReviewsModel> reviewlist;
    Context context;

    public ReviewsAdapter(Context context, List<ReviewsModel> reviews) {
        this.reviewlist = reviews;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reviewlist.size();
    }

    @Override
    public ReviewsModel getItem(int position) {
        return reviewlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // review.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row, so a layout is inflated and its lookups
        // cached in the holder; recycled rows skip findViewById.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.inflate_reviews_list, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_item = view.findViewById(R.id.textView_reviews);
            holder.select_tick =  view.findViewById(R.id.imageView_reviews);
            view.setTag(holder);
        }  else {
            holder = (ViewHolder) view.getTag();
        }
        // Text and image are set on every bind because a recycled row still shows the values of
        // the item it last displayed.
        holder.tv_item.setText(Utils.getNonNullString(reviewlist.get(position).getName()));
       // A null or empty image string shows the review_thumnail drawable; any other string goes
       // through setImage, which has its own fallback.
       if(!TextUtils.isEmpty(reviewlist.get(position).getImage())) {
           setImage(reviewlist.get(position).getImage(), holder);
       }else{
           holder.select_tick.setImageDrawable(context.getResources().getDrawable(R.drawable.review_thumnail));
       }

        // A new listener replaces the previous one on each bind, so a click reads the URL at this
        // bind's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Utils.getNonNullString(reviewlist.get(position).getURL())));
                    context.startActivity(i);
                }catch(Exception e){
                    Toast.makeText(context, Constant.LabelMap.get("ERR_INVALID_URL"),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Decodes the Base64 text to bytes, decodes those bytes as a bitmap, and scales the result to
     * 512 pixels wide; either failure shows the ic_trip_advisor_logo drawable instead.
     */
    private void setImage(String base64Src, ViewHolder holder){

        byte[] decodedBytes;
        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which is
            // caught so the row still gets an image.
            decodedBytes = Base64.decode(base64Src,0);
        } catch (IllegalArgumentException e) {
            holder.select_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_trip_advisor_logo));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // RGB_565 stores 2 bytes per pixel instead of 4, halving decode memory at the cost of any
        // alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Returns null when the bytes are not a recognised image format, which leads to the else
        // branch below.
        Bitmap bitmapImage =  BitmapFactory.decodeByteArray(decodedBytes,
                0,
                decodedBytes.length,
                options);
        if(bitmapImage != null){
            int DESIRED_WIDTH = 512;
            // The height keeps the aspect ratio, e.g. 1024x768 gives 768 * (512 / 1024) = 384; the
            // double cast keeps the ratio from truncating to 0.
            int DESIRED_HEIGHT = (int) (bitmapImage.getHeight() * ((double) DESIRED_WIDTH / bitmapImage.getWidth()));

            // Images are scaled up or down to exactly 512 wide; filter true smooths the
            // resampling.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmapImage, DESIRED_WIDTH, DESIRED_HEIGHT, true);

            holder.select_tick.setImageBitmap(scaled);

        }else{
            holder.select_tick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_trip_advisor_logo));
        }

    }

    /**
     * Caches the row's text and image views between getView calls so they are looked up once per
     * inflated row.
     */
    static class ViewHolder {
        TextView tv_item;
        ImageView select_tick;
    }
}
