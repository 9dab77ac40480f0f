package com.evnodex.android.inneractivity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Pages through a list of PDF attachments. The delete button only marks or unmarks the visible
 * page. On OK, the marked page's file id goes back to the caller and the page is dropped from the
 * shared list.
 */
public class PdfViewPagerActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private FloatingActionButton deleteFAB;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView[] dots;
    private int dotsCount, currentImageNumber;
    private File imgFile;
    private LinearLayout dotsLayout;
    private boolean imageDeleted;
    private AlphaAnimation fullAlpha, blurAlpha;
    private TextView selectedCount, submit_text;
    private int callerType;
    private int currentVisibleItem = 0, markedItem;
    private List<AttachmentObjects> AttachmentObjects;

    //attachment constant
    private final int PICK_FROM_CAMERA = 611;
    private final int PICK_FROM_GALLERY = 621;
    private final int GALLERY_PERMISSION_REQUEST_CODE = 631;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 641;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without general settings, a user or a current property there is no session to show. The
        // activity closes before any layout is set, so no view field is touched.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        } else {
            setContentView(R.layout.activity_images_view_pager);
            deleteFAB = (FloatingActionButton) findViewById(R.id.imageFAB);
            // CURRENT_IMG_NO is used as an index into this list and into the dots array, so it
            // must be below the list size. An empty list fails at the file name lookup further
            // down.
            AttachmentObjects = (List<AttachmentObjects>) getIntent().getSerializableExtra("ATTACHMENT_LIST");
            currentImageNumber = getIntent().getIntExtra("CURRENT_IMG_NO", 0);
            currentVisibleItem = currentImageNumber;
            callerType = getIntent().getIntExtra("CALLER_TYPE", 0);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_IVP);
            // Caller type 0 uses the call theme and 1 the glitch theme. Any other value is green
            // and hides the delete button.
            if (callerType == Constant.CALL_CALLER) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.call_theme_color));
                    ActivityManager.TaskDescription tskDes = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                            BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                            getResources().getColor(R.color.call_theme_color));
                    deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.call_theme_color)));
                    setTaskDescription(tskDes);
                }
            } else if (callerType == Constant.GLITCH_CALLER) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
                    ActivityManager.TaskDescription tskDes = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                            BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                            getResources().getColor(R.color.glitch_theme_color));
                    deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glitch_theme_color)));
                    setTaskDescription(tskDes);
                }
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.greenPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.greenPrimary));
                    ActivityManager.TaskDescription tskDes = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                            BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                            getResources().getColor(R.color.greenPrimary));
                    deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.greenPrimary)));
                    setTaskDescription(tskDes);
                }
                try {
                    deleteFAB.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //animation
            fullAlpha = new AlphaAnimation(1.0f, 1.0f);
            fullAlpha.setDuration(500);
            fullAlpha.setFillAfter(true);
            // Half opacity is the visual cue that a page is marked for deletion.
            blurAlpha = new AlphaAnimation(0.5f, 0.5f); //Make animation instance
            blurAlpha.setDuration(500); // Duration in ms
            blurAlpha.setFillAfter(true); // If fillAfter is true, the transformation that this animation performed will persist when it is finished.
            selectedCount = (TextView) toolbar.findViewById(R.id.selectedCount);
            submit_text = (TextView) toolbar.findViewById(R.id.submit_text);
            selectedCount.setVisibility(View.VISIBLE);
            submit_text.setVisibility(View.VISIBLE);
            submit_text.setText(Constant.LabelMap.get("BTN_OK"));
            submit_text.setOnClickListener(this);
            selectedCount.setText(Utils.getNonNullString((AttachmentObjects.get(currentImageNumber).getFileName())));
            LinearLayout backFrameLayout = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
            backFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            deleteFAB.setOnClickListener(this);
            //adding bottom dot
            setViewPagerItemsWithAdapter();
            setUiPageViewController();

            // Only the presence of this extra matters, not its value. Its presence gives a
            // view-only screen with neither delete nor OK.
            if (getIntent() != null && getIntent().hasExtra("INTENT_SHOW_DEL_ICON")) {
                try {
                    deleteFAB.setVisibility(View.GONE);
                    submit_text.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    private void setViewPagerItemsWithAdapter() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        myViewPagerAdapter = new MyViewPagerAdapter(AttachmentObjects);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setCurrentItem(currentImageNumber);
        viewPager.setOnPageChangeListener(viewPagerPageChangeListener);
    }

    private void setUiPageViewController() {
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dotsCount = myViewPagerAdapter.getCount();
        dots = new TextView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            dots[i].setTextColor(getResources().getColor(android.R.color.darker_gray));
            dotsLayout.addView(dots[i]);
        }
        if (callerType == Constant.CALL_CALLER) {
            dots[currentImageNumber].setTextColor(getResources().getColor(R.color.call_theme_color));
        } else if (callerType == Constant.GLITCH_CALLER) {
            dots[currentImageNumber].setTextColor(getResources().getColor(R.color.glitch_theme_color));
        } else {
            // For other caller types the current page's dot is hidden rather than highlighted.
            dots[currentImageNumber].setVisibility(View.GONE);
        }
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setTextColor(getResources().getColor(android.R.color.darker_gray));
                dots[i].setVisibility(View.VISIBLE);
            }
            if (callerType == 0) {
                dots[position].setTextColor(getResources().getColor(R.color.call_theme_color));
            } else if (callerType == 1) {
                dots[position].setTextColor(getResources().getColor(R.color.glitch_theme_color));
            } else {
                dots[position].setVisibility(View.GONE);
            }
            selectedCount.setText(AttachmentObjects.get(position).getFileName());
            currentVisibleItem = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    public void onClick(View v) {
        // The delete button only toggles a flag and the dimming. Nothing is removed until OK is
        // pressed.
        if (v == deleteFAB) {
            if (imageDeleted) {
                imageDeleted = false;
                viewPager.startAnimation(fullAlpha);
            } else {
                imageDeleted = true;
                markedItem = currentVisibleItem;
                viewPager.startAnimation(blurAlpha);
            }
        } else if (v == submit_text) {
            Intent mBackIntent = new Intent();
            // The page that was visible when the mark was set is the one reported and removed.
            if (imageDeleted) {
                // The id is read before removal, because remove shifts later items down one index.
                mBackIntent.putExtra("INTENT_DEL_IMAGE_ID", AttachmentObjects.get(markedItem).getFileId());
                AttachmentObjects.remove(markedItem);
            }
            // OK is returned even when nothing was marked. The intent then carries no
            // INTENT_DEL_IMAGE_ID extra.
            setResult(RESULT_OK, mBackIntent);
            PdfViewPagerActivity.this.finish();
        }
    }

    /**
     * View pager adapter
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        List<AttachmentObjects> attachmentObjects;

        /**
         * Keeps the activity's own list instance, not a copy. A removal on OK therefore also
         * changes getCount().
         */
        public MyViewPagerAdapter(List<AttachmentObjects> attachmentObjects) {
            this.attachmentObjects = attachmentObjects;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.item_document_view_pager, container, false);
            PDFView pdfView = view.findViewById(R.id.pdfView);
            // Written on every page creation. ViewPager builds neighbouring pages ahead of time,
            // so this holds the last page built, not always the visible one.
            imgFile = new File(Utils.getNonNullString(attachmentObjects.get(position).getSavedFilePath()));

            // Each page renders its PDF from the locally saved path, opening at the first page
            // with 10 dp between PDF pages.
            pdfView.fromUri(Uri.fromFile(new File(attachmentObjects.get(position).getSavedFilePath())))
                    .defaultPage(0)
                    .spacing(10) // in dp
                    .load();
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return attachmentObjects.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed camera and gallery results are ignored.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                handleCameraResult();
                break;
            case PICK_FROM_GALLERY:
                handleGalleryResult(data);
                break;
        }
    }

    /**
     * Decodes in two passes. The first reads only the dimensions. The second decodes at half width
     * and height, so a 4000x3000 photo becomes 2000x1500, a quarter of the pixels.
     */
    private void setPic(String imagePath, ImageView img_imageView) {
        /* Get the size of the ImageView */
        int targetW = img_imageView.getWidth();
        int targetH = img_imageView.getHeight();
        /* Get the size of the image */
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        /* Set bitmap options to scale the image decode target */
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = 2;
        bmOptions.inPurgeable = true;
        /* Decode the JPEG file into a Bitmap */
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
        try {
            /* dealing with orientation of the camera photos */
            ExifInterface exif = new ExifInterface(imagePath);
            // With no orientation tag the default 0 matches no case, and the bitmap stays as
            // decoded.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = Utils.rotateImage(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = Utils.rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = Utils.rotateImage(bitmap, 90);
                    break;
            }
        } catch (IOException e) {
        }
        img_imageView.setImageBitmap(bitmap);
    }

    private void attachFromCamera() {
        // Camera capture needs both camera and storage permission. Both requests use the camera
        // request code, so each grant re-enters this method, which asks for the next missing one
        // or opens the camera.
        if (!PermissionUtils.checkPermissionForCamera(this)) {
            PermissionUtils.requestActivityPermissionForCamera(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            try {
                startActivityForResult(AttachmentUtils.getCameraIntent(this, Constant.EXTERNAL_PHOTO_FOLDER, "New_Img_and_",
                        ".jpg", 0), PICK_FROM_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void attachFromGallery() {
        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            try {
                startActivityForResult(AttachmentUtils.getGalleryIntent(), PICK_FROM_GALLERY);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the result arrays are empty when the request was interrupted
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        // Only the first permission in the result is checked. A camera grant always re-enters the
        // camera flow.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.CAMERA)) {
            attachFromCamera();
        }
        // A storage grant is routed by request code, back to the flow that asked for it.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            attachFromCamera();
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && requestCode == GALLERY_PERMISSION_REQUEST_CODE) {
            attachFromGallery();
        }
    }

    /**
     * Looks for New_Img_and_0.jpg in the photo folder, ignoring case. If several names match, the
     * last one listed wins. If none matches, no result is set.
     */
    private void handleCameraResult() {
        File f = null;
        File file = new File(Constant.EXTERNAL_PHOTO_FOLDER);
        File[] files = file.listFiles();
        for (File temp : files) {
            if (temp.getName().equalsIgnoreCase("New_Img_and_0.jpg"))
                f = temp;
        }
        if (null == f) {
            return;
        }
        String imagePath = Utils.getNonNullString(f.getAbsolutePath());
        setBackResult(imagePath);
    }

    private void handleGalleryResult(Intent data) {
        if (data == null) {
            return;
        }
        // Resolves the picked content URI to a file path through the MediaStore DATA column. A
        // null cursor leaves no result set.
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (null != cursor) {
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                cursor.moveToFirst();
                String imagePath = Utils.getNonNullString(cursor.getString(columnIndex));
                setBackResult(imagePath);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Only sets the result; the activity stays open until it is finished elsewhere.
     */
    private void setBackResult(String filePath) {
        Intent mBackIntent = new Intent();
        mBackIntent.putExtra("INTENT_ATTACHMENT_DETAILS", Utils.getNonNullIntegerString(filePath));
        setResult(RESULT_OK, mBackIntent);
    }
}
