/*
 * Shows a list of attachments as thumbnails with file names and reports taps, long presses and
 * missing image data through the onAttachmentClicked callback. On bind, the row first gets a
 * default icon based on the file extension. If the record carries base64 data and the name is an
 * image type, Glide replaces the icon with the decoded bytes. If the record has no data, the
 * callback is asked to fetch it by attachment ID. The ID is stored as the title's tag, and the
 * click handlers parse it back to an int.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnodex.android.R;
import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.AttachmentUtils;

import java.util.List;

public class DetailsImageAdapterV2 extends RecyclerView.Adapter<DetailsImageAdapterV2.ViewHolder> {

    private List<AttachmentObjects> attachmentList;
    /**
     * Context used for Glide loads; it is held for the adapter's lifetime.
     */
    private Context context;

    private onAttachmentClicked onClick;

    public DetailsImageAdapterV2(Context context, List<AttachmentObjects> list, onAttachmentClicked onClick) {
        this.context = context;
        this.attachmentList = list;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.imageName.setText(attachmentList.get(position).getFileName());
        // The tag carries the attachment ID as a String. Both click handlers cast it and parse it,
        // so an ID that is not numeric throws NumberFormatException when tapped.
        holder.imageName.setTag(attachmentList.get(position).getID());

        try {
            // Setting the default icon first replaces any image left on a reused holder, and it
            // stays in place if decoding fails.
            holder.image.setImageResource(AttachmentUtils.getImageDefaultThumbnailBasedOnFileExtension(Utils.getNonNullString(attachmentList.get(position).getFileName())));
            if (!TextUtils.isEmpty(attachmentList.get(position).getData())) {
                if (AttachmentUtils.isURLImage(attachmentList.get(position).getFileName())) {
                    byte[] base64Image  = Base64.decode(attachmentList.get(position).getData(), Base64.DEFAULT);
                    Glide.with(context).load(base64Image).into(holder.image);
                } else {
                    holder.image.setImageResource(AttachmentUtils.getImageDefaultThumbnailBasedOnFileExtension(Utils.getNonNullString(attachmentList.get(position).getFileName())));
                }
            } else {
                // While data is empty, every bind of this row calls the fetch callback again.
                onClick.getImageForComplainId(attachmentList.get(position).getID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.onAttachmentClicked(Integer.parseInt((String) holder.imageName.getTag()));
            }
        });

        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onClick.onAttachmentLongClicked(Integer.parseInt((String) holder.imageName.getTag()), holder.imageName.getText().toString());
                // Returning false leaves the long press unconsumed, so the plain click handler can
                // also run when the finger lifts.
                return false;
            }
        });
    }

    /**
     * Reads two hex characters per byte, high nibble first: "0aFF" gives {0x0A, (byte) 0xFF}. An
     * odd-length string throws StringIndexOutOfBoundsException at charAt(i+1). A character that is
     * not hex yields -1 from Character.digit, which corrupts that byte.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    public interface onAttachmentClicked {
        void onAttachmentClicked(int id);
        void onAttachmentLongClicked(int id, String filename);
        void getImageForComplainId(String attachmentID);
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it affect what the
     * adapter binds.
     */
    public List<AttachmentObjects> getDataSet() {
        return attachmentList;
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView imageName;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            imageName = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
