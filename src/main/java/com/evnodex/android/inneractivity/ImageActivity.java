/*
 * Shows one local image file, themed by caller type, and lets the user mark it for deletion before
 * confirming. onCreate checks the app-wide settings model, colours the toolbar, status bar and
 * recents entry, puts the file name in the title and decodes the file through setPic. The delete
 * button flips the imageDeleted flag and dims or restores the image. The select button deletes the
 * file only when that flag is set, returns the flag to the caller and finishes.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;

import java.io.File;
import java.io.IOException;

public class ImageActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout backBtnLL, selectBtnLL;
    private ImageView mainImage;
    private FloatingActionButton deleteFAB;
    private AlphaAnimation fullAlpha, blurAlpha;
    /**
     * Starts false and is flipped only by the delete button, so the file stays on disk until the
     * user confirms with the select button.
     */
    private boolean imageDeleted;
    private File imgFile;
    /**
     * Read as an int with a default of 0 and compared only with Constant.CALL_CALLER; any other
     * value, including a missing extra, gets the glitch theme.
     */
    private int callerType;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a settings model, user and property the screen closes before any layout work.
        // The return is needed because finish does not stop the rest of onCreate from running.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_image);

        callerType = getIntent().getIntExtra("CALLER_TYPE", 0);

        // Both animations start and end at the same alpha, so they only hold a fixed opacity: 1.0
        // is fully shown and 0.5 is dimmed. fillAfter keeps that opacity after the 500 ms run
        // ends.
        fullAlpha = new AlphaAnimation(1.0f, 1.0f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha = new AlphaAnimation(0.5f, 0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);

        // This one path drives the toolbar title, the decoded bitmap and the file that may be
        // deleted on confirm.
        imagePath = getIntent().getStringExtra("IMAGE_PATH");

        mainImage = (ImageView) findViewById(R.id.mainImage);
        deleteFAB = (FloatingActionButton) findViewById(R.id.imageFAB);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_image);

        // The two branches differ only in colour. CALL_CALLER uses call_theme_color and every
        // other caller uses glitch_theme_color.
        if(callerType == Constant.CALL_CALLER) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.call_theme_color)));
            // The status bar colour and the task description need API 21 or later, so older
            // devices keep only the toolbar and button tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.call_theme_color));
                // Recolours this task's entry in the recents list with the app label, the app icon
                // and the theme colour.
                ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));
                setTaskDescription(taskDescription);
            }
        }
        else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
            deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glitch_theme_color)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
                ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
                setTaskDescription(taskDescription);
            }
        }
        backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = (LinearLayout) toolbar.findViewById(R.id.selectBtnLL);
        // The title is the text after the last slash: "/sdcard/pics/a.jpg" has its last slash at
        // index 12, so substring(13) gives "a.jpg". A path with no slash gives -1 + 1 = 0, which
        // keeps the whole string.
        toolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length()));

        backBtnLL.setOnClickListener(this);
        selectBtnLL.setOnClickListener(this);
        deleteFAB.setOnClickListener(this);

        // imgFile is kept for the delete on confirm. A missing file leaves the image empty, but
        // the buttons still work.
        imgFile = new File(imagePath);
        if (imgFile.exists()) {
            setPic(imagePath, mainImage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the onCreate check so that returning to this screen after the settings model was
        // cleared closes it.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
    }

    /**
     * Decodes the file at half resolution, turns it upright from its EXIF orientation, and shows
     * it in the given view.
     */
    private void setPic(String mCurrentPhotoPath, ImageView imageView) {
        // Get the dimensions of the View
        int targetW = imageView.getWidth();
        int targetH = imageView.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating any pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 2;

        // Decode the image file into a Bitmap at half size
        bmOptions.inJustDecodeBounds = false;
        // An inSampleSize of 2 halves each side, so a 4000x3000 photo decodes as 2000x1500, a
        // quarter of the pixels.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        // If the EXIF data cannot be read, the IOException is swallowed and the bitmap is shown as
        // decoded, without rotation.
        try {
            ExifInterface ei = new ExifInterface(mCurrentPhotoPath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the 90, 180 and 270 cases rotate. Mirrored, normal and undefined orientations
            // leave the bitmap unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = Utils.rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = Utils.rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = Utils.rotateImage(bitmap, 270);
                    break;
            }
        }
        catch (IOException e) {

        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        // Back finishes without setResult, so the caller receives RESULT_CANCELED.
        if(view == backBtnLL) {
            finish();
        }
        else if(view == selectBtnLL) {
            // The deletion waits until confirm, so that toggling the delete button is fully
            // reversible until then.
            if(imageDeleted) {
                imgFile.delete();
            }
            // The extra keyed "IMAGE_PATH" carries the boolean deleted flag, not a path.
            setResult(RESULT_OK, new Intent().putExtra("IMAGE_PATH", imageDeleted));
            finish();
        }
        else if(view == deleteFAB) {
            // Each press flips the flag. Disabling and dimming the image shows that it is marked,
            // and enabling it at full opacity undoes the mark.
            if(imageDeleted) {
                imageDeleted = false;
                mainImage.setEnabled(true);
                mainImage.setClickable(true);
                mainImage.startAnimation(fullAlpha);
            }
            else {
                imageDeleted = true;
                mainImage.setEnabled(false);
                mainImage.setClickable(false);
                mainImage.startAnimation(blurAlpha);
            }
        }
    }
}
