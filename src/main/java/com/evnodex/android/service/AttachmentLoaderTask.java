/*
 * Runs the same path-to-Base64 conversion as the job attachment loader, but builds
 * AttachmentObjects and reports to an IAttachmentLoadListner. A path ending in ".pdf" is read
 * whole and encoded with extension "pdf"; every other path is decoded as a bitmap, recompressed to
 * JPEG and encoded with extension "jpeg". Paths that cannot be read or decoded are dropped.
 * onPostExecute delivers the list built in the background to the listener on the main thread.
 */
package com.evnodex.android.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.general.IAttachmentLoadListner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttachmentLoaderTask extends AsyncTask<Void, Void, List<AttachmentObjects>> {
    private Map<ImageView, String> imageMap;
    private List<AttachmentObjects>   attachmentObjectsList;
    private String             callStatus;
    private IAttachmentLoadListner iAttachmentLoadListner;

    public AttachmentLoaderTask(Map<ImageView,String> dataList, IAttachmentLoadListner iAttachmentLoadListner, String callStatus){
        imageMap=dataList;
        attachmentObjectsList = new ArrayList<>();
        this.iAttachmentLoadListner = iAttachmentLoadListner;
        this.callStatus = callStatus;
    }

    @Override
    protected List<AttachmentObjects> doInBackground(Void... params) {

        AttachmentObjects ao = null;
        // The ImageView keys are ignored; each value is a file path.
        for(Map.Entry<ImageView,String> itemMap : imageMap.entrySet()) {
            ao = new AttachmentObjects();
            if(isDocumentPDF(itemMap.getValue())){
                try {
                    File file = new File(itemMap.getValue());
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        // The inner finally closes the stream right after the read. If the close
                        // fails, its IOException reaches the outer catch, which drops this entry.
                        fis.read(bytes);
                    } finally {
                        fis.close();
                    }
                    ao.setData(Base64.encodeToString(bytes, Base64.DEFAULT));
                    ao.setCallStatus(callStatus);
                    ao.setFileExtension("pdf");
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    // continue skips the name and add steps, so a missing file produces no entry.
                    continue;
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
            }else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bm = BitmapFactory.decodeFile(itemMap.getValue(), options);
                // A null bitmap means the path could not be decoded as an image, so the entry is
                // skipped.
                if (bm == null) {
                    continue;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 20 keeps the encoded string small at the cost of detail.
                bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);

                byte[] byte_arr = baos.toByteArray();

                ao.setData(Base64.encodeToString(byte_arr, Base64.DEFAULT));
                ao.setCallStatus(callStatus);
                ao.setFileExtension("jpeg");
            }

            // The name is the text after the last "/", so "/data/x/photo.png" gives "photo.png".
            // The extension set above stays "jpeg" whatever the original file type.
            ao.setFileName(itemMap.getValue().substring(itemMap.getValue().lastIndexOf("/") + 1, itemMap.getValue().length()));

            attachmentObjectsList.add(ao);

        }

        return attachmentObjectsList;
    }

    @Override
    protected void onPostExecute(List<AttachmentObjects> base64List) {
        super.onPostExecute(attachmentObjectsList);
        iAttachmentLoadListner.onAttachmentLoaded(base64List);
    }
    /**
     * True only for a non-empty path ending exactly in lowercase ".pdf".
     */
    private boolean isDocumentPDF(String path){
        return !TextUtils.isEmpty(path) && path.endsWith(".pdf");

    }

}
