/*
 * Converts a map of ImageView-to-file-path entries into Attachment objects off the main thread and
 * hands the list to a listener. doInBackground treats a path ending in ".pdf" as a document,
 * reading it whole and Base64-encoding it; any other path is decoded as a bitmap and recompressed
 * to low-quality JPEG before encoding. Entries that fail to read or decode are skipped, so the
 * result can be shorter than the map. onPostExecute then passes the list to the listener on the
 * main thread.
 */
package com.evnodex.android.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.evnodex.android.apirequest.Attachment;
import com.evnodex.android.general.IJobAttachmentLoadListner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttachmentJobLoaderTask extends AsyncTask<Void, Void, List<Attachment>> {
    private Map<ImageView, String> imageMap;
    private List<Attachment>   attachmentList;
    private String             callStatus;
    private IJobAttachmentLoadListner iAttachmentLoadListner;

    public AttachmentJobLoaderTask(Map<ImageView,String> dataList, IJobAttachmentLoadListner iAttachmentLoadListner, String callStatus){
        imageMap=dataList;
        attachmentList = new ArrayList<>();
        this.iAttachmentLoadListner = iAttachmentLoadListner;
        this.callStatus = callStatus;
    }

    @Override
    protected List<Attachment> doInBackground(Void... params) {

        Attachment ao = null;
        // Only the map values (file paths) are used; the ImageView keys play no part, and the
        // entries are visited in the map's own iteration order.
        for(Map.Entry<ImageView,String> itemMap : imageMap.entrySet()) {
            ao = new Attachment();
            if(isDocumentPDF(itemMap.getValue())){
                FileInputStream fis = null;
                try {
                    File file = new File(itemMap.getValue());
                    // The buffer is sized to the file length cast to int. A missing file reports
                    // length 0 and then fails when the stream is opened below.
                    byte[] bytes = new byte[(int) file.length()];
                    fis = new FileInputStream(file);
                    fis.read(bytes);
                    ao.setData(Base64.encodeToString(bytes, Base64.DEFAULT));
                    ao.setCallStatus(callStatus);
                    ao.setFileExtension("pdf");
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    // The finally block still runs before continue, so the stream is closed and
                    // this path adds no entry.
                    continue;
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            // A failed close is only printed; the attachment is already filled in
                            // and is still added to the list.
                            e.printStackTrace();
                        }
                    }
                }
            }else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bm = BitmapFactory.decodeFile(itemMap.getValue(), options);
                // decodeFile returns null for an unreadable or non-image file, so such a path is
                // silently left out.
                if (bm == null) {
                    continue;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 20 of 100 gives up image detail for a much smaller Base64 string. The
                // RGB_565 setting above also halves decoded memory compared with ARGB_8888.
                bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);

                byte[] byte_arr = baos.toByteArray();

                ao.setData(Base64.encodeToString(byte_arr, Base64.DEFAULT));
                ao.setCallStatus(callStatus);
                ao.setFileExtension("jpeg");
            }

            // Keeps the text after the last slash, so "/sdcard/a/b.jpg" gives "b.jpg". A path with
            // no slash gives lastIndexOf -1 and start index 0, which keeps the whole path.
            ao.setFileName(itemMap.getValue().substring(itemMap.getValue().lastIndexOf("/") + 1, itemMap.getValue().length()));

            attachmentList.add(ao);

        }
        return attachmentList;
    }

    @Override
    protected void onPostExecute(List<Attachment> base64List) {
        super.onPostExecute(attachmentList);
        iAttachmentLoadListner.onAttachmentLoaded(base64List);
    }
    /**
     * The match is case-sensitive, so a name ending in ".PDF" goes through the bitmap branch
     * instead.
     */
    private boolean isDocumentPDF(String path){
        return !TextUtils.isEmpty(path) && path.endsWith(".pdf");

    }

}
