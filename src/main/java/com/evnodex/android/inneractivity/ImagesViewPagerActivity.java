/*
 * Shows a list of attachments from the launching Intent in a swipeable pager. It starts at a given
 * index and shows a row of bullet dots plus the current file name in the toolbar. onCreate and
 * onResume require the application's general settings model with a user and a current property,
 * and close the screen otherwise. The delete button toggles a mark on the visible page; the OK
 * label then returns RESULT_OK, adding the marked attachment's id if one is marked. A separate
 * camera/gallery path runs permission checks, then startActivityForResult, then onActivityResult,
 * then a handler that puts the chosen image path into the result Intent.
 */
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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

public class ImagesViewPagerActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Attachments from the launching Intent. The adapter, the page listener (for file names) and
     * onClick (for removing the marked item) all read this same list reference.
     */
    private List<AttachmentObjects> AttachmentObjects;

    private ViewPager viewPager;

    private MyViewPagerAdapter myViewPagerAdapter;

    /**
     * currentVisibleItem follows the selected page, starting at CURRENT_IMG_NO. markedItem freezes
     * that index when the mark is set, so swiping afterwards does not change which attachment is
     * reported.
     */
    private int currentVisibleItem = 0, markedItem;

    private LinearLayout dotsLayout;

    /**
     * One bullet TextView per adapter item, built once in setUiPageViewController and indexed by
     * page position.
     */
    private TextView[] dots;

    private int dotsCount;

    private FloatingActionButton deleteFAB;

    /**
     * Mark toggle set by the delete button; submit adds a deletion id only while this is true.
     */
    private boolean imageDeleted;

    /**
     * fullAlpha and blurAlpha keep the same start and end alpha and use fillAfter, so they hold
     * the pager at full or half opacity as a lasting sign of the mark state.
     */
    private AlphaAnimation fullAlpha;

    private AlphaAnimation blurAlpha;

    /**
     * Starting index from CURRENT_IMG_NO, default 0. It selects the first page, title and dot, so
     * it must be a valid list index.
     */
    private int currentImageNumber;

    private int callerType;

    private TextView selectedCount;

    private TextView submit_text;

    /**
     * Reassigned each time the adapter builds a page, so it holds the file of the last page built.
     */
    private File imgFile;
    /**
     * PICK_ codes tell apart results in onActivityResult. The permission codes let
     * onRequestPermissionsResult send a storage grant back to the camera or the gallery flow.
     */
    private final int PICK_FROM_CAMERA = 611;
    private final int PICK_FROM_GALLERY = 621;
    private final int GALLERY_PERMISSION_REQUEST_CODE = 631;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 641;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the settings model, its user detail and its current property, the activity
        // finishes before inflating its layout.
        if (EvnoDexApplication.mGeneralSettingsModel != null
                && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {
            setContentView(R.layout.activity_images_view_pager);

            deleteFAB = findViewById(R.id.imageFAB);

            AttachmentObjects = (List<AttachmentObjects>) getIntent().getSerializableExtra("ATTACHMENT_LIST");
            currentImageNumber = getIntent().getIntExtra("CURRENT_IMG_NO", 0);
            currentVisibleItem = currentImageNumber;
            callerType = getIntent().getIntExtra("CALLER_TYPE", 0);

            Toolbar toolbar = findViewById(R.id.toolbar_IVP);
            // Each branch tints the toolbar, status bar, recents task description and delete
            // button with one theme color. Only the default branch hides the delete button. The
            // status bar and task description calls need Lollipop, so older versions get only the
            // toolbar color.
            if (callerType == Constant.CALL_CALLER) {

                toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
                    Bitmap bm = BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_icon);
                    ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                            bm, getResources().getColor(R.color.call_theme_color));
                    deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.call_theme_color)));
                    setTaskDescription(taskDesc);
                }
            } else if (callerType == Constant.GLITCH_CALLER) {

                toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
                    Bitmap bm = BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_icon);
                    ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                            bm, getResources().getColor(R.color.glitch_theme_color));
                    deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glitch_theme_color)));
                    setTaskDescription(taskDesc);
                }
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.greenPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.greenPrimary));
                    Bitmap bm = BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_icon);
                    ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                            bm, getResources().getColor(R.color.greenPrimary));
                    deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.greenPrimary)));
                    setTaskDescription(taskDesc);
                }

                try {
                    deleteFAB.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Start and end alpha are equal, so nothing fades; the 500 ms animation plus fillAfter
            // just holds the opacity.
            fullAlpha = new AlphaAnimation(1F, 1F);
            fullAlpha.setDuration(500);
            fullAlpha.setFillAfter(true);
            blurAlpha = new AlphaAnimation(0.5F, 0.5F);
            blurAlpha.setDuration(500);
            blurAlpha.setFillAfter(true);
            selectedCount = toolbar.findViewById(R.id.selectedCount);
            submit_text = toolbar.findViewById(R.id.submit_text);
            selectedCount.setVisibility(View.VISIBLE);
            submit_text.setVisibility(View.VISIBLE);
            // Button label comes from the shared label map under the key BTN_OK.
            submit_text.setText(Constant.LabelMap.get("BTN_OK"));
            submit_text.setOnClickListener(this);
            selectedCount.setText(Utils.getNonNullString(AttachmentObjects.get(currentImageNumber).getFileName()));

            LinearLayout backBtnLL = toolbar.findViewById(R.id.backBtnLL);

            backBtnLL.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    finish();

                }
            });

            deleteFAB.setOnClickListener(this);
            // The adapter must exist before setUiPageViewController, which sizes the dots from the
            // adapter's count.
            setViewPagerItemsWithAdapter();

            setUiPageViewController();

            // Only the presence of this extra is checked, not its value. When present, the delete
            // button and OK label are hidden and the screen becomes view-only.
            if (getIntent() != null && getIntent().hasExtra("INTENT_SHOW_DEL_ICON")) {
                try {
                    deleteFAB.setVisibility(View.GONE);
                    submit_text.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate settings check on every resume, so returning to this screen without
        // that state closes it.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    private void setViewPagerItemsWithAdapter() {

        viewPager = findViewById(R.id.viewPager);

        myViewPagerAdapter = new MyViewPagerAdapter(AttachmentObjects);

        viewPager.setAdapter(myViewPagerAdapter);

        // The initial page is set before the listener is registered, so onPageSelected does not
        // run for it. setUiPageViewController colors the starting dot instead.
        viewPager.setCurrentItem(currentImageNumber);

        viewPager.setOnPageChangeListener(viewPagerPageChangeListener);

    }

    /**
     * Adds one gray bullet per page, then marks the starting page. For example, with 3 attachments
     * starting at 1, dots 0 and 2 stay gray and dot 1 is colored. Under the default caller, dot 1
     * is hidden instead.
     */
    private void setUiPageViewController() {

        dotsLayout = findViewById(R.id.viewPagerCountDots);

        dotsCount = myViewPagerAdapter.getCount();

        dots = new TextView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {

            dots[i] = new TextView(this);
            // The HTML entity renders as a bullet character.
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

            dots[currentImageNumber].setVisibility(View.GONE);

        }

    }

    // Highlights the dot of the selected page and shows its file name
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Every dot is reset to gray and visible first, restoring the previously highlighted
            // or hidden dot before the new one is marked.
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setTextColor(getResources().getColor(android.R.color.darker_gray));
                dots[i].setVisibility(View.VISIBLE);
            }

            // Any callerType other than 0 or 1 hides the selected dot instead of coloring it.
            if (callerType == 0) {
                dots[position].setTextColor(getResources().getColor(R.color.call_theme_color));
            } else if (callerType == 1) {
                dots[position].setTextColor(getResources().getColor(R.color.glitch_theme_color));
            } else {
                dots[position].setVisibility(View.GONE);
            }
            selectedCount.setText(AttachmentObjects.get(position).getFileName());
            // Recorded so that the delete button marks the page the user is viewing.
            currentVisibleItem = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    @Override
    public void onClick(View v) {


        // First tap marks the current page and dims the pager to half opacity; the next tap clears
        // the mark and restores full opacity. Marking page 2, swiping to page 4 and tapping again
        // clears the mark rather than moving it to page 4.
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

            // The result is always RESULT_OK. INTENT_DEL_IMAGE_ID is added only while a mark is
            // set, and the marked entry is then removed from the list the adapter reads.
            Intent i = new Intent();
            if (imageDeleted) {
                // The page that was visible when the mark was set is reported and removed.
                i.putExtra("INTENT_DEL_IMAGE_ID", AttachmentObjects.get(markedItem).getFileId());
                AttachmentObjects.remove(markedItem);
            }
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed pickers leave the result untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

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
     * The first pass, with inJustDecodeBounds, reads only the dimensions without allocating
     * pixels. The second pass decodes at half size: with inSampleSize 2, a 4000×3000 photo becomes
     * 2000×1500. The bitmap is then rotated to match the EXIF orientation.
     */
    private void setPic(String mCurrentPhotoPath, ImageView imgOfProduct) {

        int targetW = imgOfProduct.getWidth();
        int targetH = imgOfProduct.getHeight();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = 2;
        bmOptions.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        try {
            ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
            // A missing tag yields the default 0, which reaches the default case, so no rotation
            // is applied.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);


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

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;

            }

        } catch (IOException e) {
            // Without readable EXIF data the image is shown unrotated
        }

        imgOfProduct.setImageBitmap(bitmap);

    }

    /**
     * Asks for camera permission first, then storage, using the camera request code both times.
     * Each grant re-enters this method through onRequestPermissionsResult to check the next
     * permission. The prefix, index 0 and ".jpg" must match the name handleCameraResult searches
     * for.
     */
    private void attachFromCamera() {

        if (!PermissionUtils.checkPermissionForCamera(this)) {

            PermissionUtils.requestActivityPermissionForCamera(this, CAMERA_PERMISSION_REQUEST_CODE);

        } else if (!PermissionUtils.checkPermissionForExternalStorage(this)) {

            PermissionUtils.requestActivityExternalStoragePermission(this, CAMERA_PERMISSION_REQUEST_CODE);

        } else {

            try {

                final Intent i = AttachmentUtils.getCameraIntent(this, Constant.EXTERNAL_PHOTO_FOLDER, "New_Img_and_", ".jpg",0);

                startActivityForResult(i, PICK_FROM_CAMERA);

            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    /**
     * The gallery path needs only storage permission and re-enters here after a grant routed by
     * GALLERY_PERMISSION_REQUEST_CODE.
     */
    private void attachFromGallery() {

        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {

            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);

        } else {

            try {

                final Intent i = AttachmentUtils.getGalleryIntent();

                startActivityForResult(i, PICK_FROM_GALLERY);

            } catch (Exception exception) {

            }


        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers empty arrays
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }

        // Only the first permission and result are examined. A camera grant always retries the
        // camera flow; a storage grant is routed by its request code.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.CAMERA)) {
            attachFromCamera();
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            attachFromCamera();
        }
        else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == GALLERY_PERMISSION_REQUEST_CODE) {
            attachFromGallery();
        }
    }

    /**
     * Searches the external photo folder for New_Img_and_0.jpg, ignoring case. If several names
     * match, the last one listed wins; if none match, no result is set.
     */
    private void handleCameraResult() {

        File cameraFolder = new File(Constant.EXTERNAL_PHOTO_FOLDER);
        String targetFileName = "New_Img_and_" + 0 + ".jpg";

        File cameraImage = null;
        File[] cameraImages = cameraFolder.listFiles();
        for (File f : cameraImages) {
            if (f.getName().equalsIgnoreCase(targetFileName))
                cameraImage = f;
        }
        if (cameraImage == null)
            return;
        String imagePath = Utils.getNonNullString(cameraImage.getAbsolutePath());
        setBackResult(imagePath);
    }


    /**
     * Turns the picked content Uri into a file path through the MediaStore DATA column of the
     * first row. A null Intent or null cursor leaves no result.
     */
    private void handleGalleryResult(final Intent data) {

        if (data == null) {
            return;
        }
        Uri imageUri = data.getData();

        String[] imageProjection = new String[]{MediaStore.Images.Media.DATA};

        Cursor imageCursor = getContentResolver().query(imageUri, imageProjection, null, null, null);

        if (imageCursor != null) {
            final int columnIndex = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            imageCursor.moveToFirst();
            String imagePath = Utils.getNonNullString(imageCursor.getString(columnIndex));
            imageCursor.close();
            setBackResult(imagePath);
        }
    }

    /**
     * Sets the result but does not finish, so the activity stays open until the user leaves it.
     */
    private void setBackResult(String imagePath) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_ATTACHMENT_DETAILS",
                Utils.getNonNullIntegerString(imagePath));
        setResult(RESULT_OK, resultIntent);
    }

    /**
     * Pager adapter over the shared attachment list; each page inflates the item layout and draws
     * the attachment's image into it.
     */
    public class MyViewPagerAdapter extends PagerAdapter {


        List<AttachmentObjects> attachmentObjects;
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter(List<AttachmentObjects> attachmentObjects) {

            this.attachmentObjects = attachmentObjects;

        }

        /**
         * The view is inflated without attaching to the container. It is added to the container
         * only for existing files that are not PDFs; for a missing file or a PDF, the view is
         * returned without being added.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            layoutInflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = layoutInflater.inflate(R.layout.item_image_view_pager, container, false);

            ImageView imageView = view.findViewById(R.id.imageView);

            imgFile = new File(Utils.getNonNullString(attachmentObjects.get(position).getSavedFilePath()));

            if (!imgFile.exists()) {

                return view;
            }

            if (AttachmentUtils.isDocumentPDF(attachmentObjects.get(position).getSavedFilePath())) {

                return view;
            }

            setPic(attachmentObjects.get(position).getSavedFilePath(), imageView);

            container.addView(view);

            return view;

        }

        @Override
        public int getCount() {

            return attachmentObjects.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {

            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches a page to its key.
            return view == ((View) obj);

        }


        /**
         * Removes the page's view once the pager discards that position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            View view = (View) object;

            container.removeView(view);

        }

    }

}
