/*
 * Turns an image file into a downsized, orientation-corrected JPEG in the app's photo folder.
 * compressImage reads only the bounds first and computes a target size fitting within 1512 wide by
 * 2016 tall. It asks calculateInSampleSize for a decode step that keeps memory low, then redraws
 * the sampled bitmap at the exact target size. Finally it rotates by the source file's EXIF
 * orientation and saves at JPEG quality 80 to the path from getFilename.
 */
package com.evnodex.android.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.Log;

import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Class that provides jpg file of an image after compressing it, as well as orientation correcting
 */

public class ImageCompressor {

    /**
     * compresses the image and saved at default path.
     * It resizes the image to max 2016x1512 (4:3 ration image) & then do the orientation correction if any
     *
     * @param finalSelectedImage
     * @param imagePrefixString
     * @param index
     * @return path of the jpg file
     */
    public static String compressImage(final String finalSelectedImage,
                                       final String imagePrefixString, final int index) {
        String filePath = Utils.getNonNullString(finalSelectedImage);
        Bitmap scaledBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            //Decode image size
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float maxHeight = 2016.0f;
            float maxWidth = 1512.0f;
            float imgRatio = (float) actualWidth / actualHeight;
            float maxRatio = maxWidth / maxHeight;

            // Fits the image in the box while keeping its aspect ratio. A 4000 wide by 3000 tall
            // image has ratio 1.33, above maxRatio 0.75, so width becomes 1512 and height 0.378 ×
            // 3000 = 1134. A 3000 by 4000 image matches 0.75 exactly and becomes 1512 by 2016.
            // Images already inside the box keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

            // The step is computed from the original bounds still held in options, before the
            // second decode overwrites them.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];


            // After this decode, options.outWidth and outHeight hold the sampled size, which the
            // ratios below map onto the target size.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) {
                return null;
            }

            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight,
                    Bitmap.Config.ARGB_8888);
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Scaling about the canvas center, with the bitmap drawn centered on that same point,
            // makes the drawn image span the whole target bitmap.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(
                    Paint.FILTER_BITMAP_FLAG));

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Orientation is read from the source file because the decoded bitmap carries no EXIF
            // data. EXIF codes 6, 3 and 8 mean 90, 180 and 270 degree rotation; any other value
            // leaves the matrix as identity.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The same prefix and index always give the same file, so an earlier output there is
        // overwritten.
        String fileSavePath = getFilename(imagePrefixString, index);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(fileSavePath);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileSavePath;
    }

    /**
     * Method to get path of the compressed image
     *
     * @return {@link String}
     */
    public static String getFilename(final String imagePrefixString, int index) {
        // Creates the photo folder on demand; for example, prefix img_ and index 2 give the folder
        // path plus /img_2.jpg. Returns an empty string if anything throws.
        File file = new File(Constant.EXTERNAL_PHOTO_FOLDER);
        String uriSting = "";
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            uriSting = (file.getAbsolutePath() + "/" +
                    Utils.getNonNullString(imagePrefixString) + index + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uriSting;

    }

    /**
     * method to calculate in samplesize
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 1 means full resolution, which is also the result when the image already fits the
        // requested size.
        int inSampleSize = 1;
        try {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;


            if (height > reqHeight || width > reqWidth) {

                // Calculate ratios of height and width to requested height and width
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);

                // Choose the smallest ratio as inSampleSize value, this will guarantee
                // a final image with both dimensions larger than or equal to the
                // requested height and width.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            // Extra cap: the step keeps growing until the sampled pixel count is at most twice the
            // target's. For 4000 by 3000 down to 1512 by 1134, both ratios round to 3. 12,000,000
            // / 9 ≈ 1.33 million is already under the 3,429,216 cap, so 3 is kept.
            float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inSampleSize;
    }
}
