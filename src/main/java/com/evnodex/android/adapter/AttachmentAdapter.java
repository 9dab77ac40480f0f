/*
 * Binds a list of attachment entries to a RecyclerView, each card showing the entry's name and
 * either a preview loaded from its file path or a fixed PDF icon. The host supplies the list, a
 * Context for Glide and a listener. Taps on a card's container are passed back to that listener as
 * the bound position, so the host looks up the entry itself. The list is held by reference and can
 * be swapped through setImageItems.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodex.android.R;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.AttachmentModel;
import com.evnodex.android.utilities.AttachmentUtils;

import java.io.File;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    private List<AttachmentModel> imageItems;
    private Context                context;
    private IAttachmentClickListener iAttachmentClickListener;

    public AttachmentAdapter(List<AttachmentModel> imageItems, Context context, IAttachmentClickListener iAttachmentClickListener) {
        this.imageItems = imageItems;
        this.context = context;
        this.iAttachmentClickListener = iAttachmentClickListener;
    }

    /**
     * Only replaces the reference; the RecyclerView keeps showing the old rows until the adapter
     * is notified of a change.
     */
    public void setImageItems(List<AttachmentModel> imageItems) {
        this.imageItems = imageItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, null);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {

        holder.tvImageName.setText(Utils.getNonNullString(imageItems.get(position).getName()));
        // Any exception while checking the path or starting the load is only logged, and the image
        // view keeps whatever it showed when it was last bound.
        try
        {
            // Non-PDF paths are decoded by Glide from the local file with both the disk and memory
            // caches bypassed, so a file rewritten at the same path is read again on every bind
            // instead of being served from cache.
            if (!AttachmentUtils.isDocumentPDF(Utils.getNonNullString(imageItems.get(position).getPath())))
            {
                Glide.with(context)
                        .load(Uri.fromFile(new File(Utils.getNonNullString(imageItems.get(position).getPath()))))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imageView);
            } else if (AttachmentUtils.isDocumentPDF(Utils.getNonNullString(imageItems.get(position).getPath())))
            {
                holder.imageView.setImageResource(R.drawable.pdf);
            }
        } catch (Exception e)
        {
            e.printStackTrace();

        }

        holder.imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time rather than the entry, so the listener
                // must index into the same list this adapter holds.
                iAttachmentClickListener.onAttachmentClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageItems.size();
    }


    /**
     * Holds the three child views, looked up once at creation, so binding doesn't search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView  tvImageName;
        private RelativeLayout imageContainer;

        public ViewHolder(View view) {
            super(view);
            tvImageName = (TextView) view.findViewById(R.id.title);
            imageView = (ImageView) view.findViewById(R.id.image);
            imageContainer = (RelativeLayout)view.findViewById(R.id.image_container);
        }
    }


    public interface IAttachmentClickListener{
        public void onAttachmentClicked(int position);
    }

}
