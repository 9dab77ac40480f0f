/*
 * Shows a guest's or staff member's profile photo fetched from a server, and lets the user pick a
 * replacement from the camera or the gallery, returning its local path to the caller. initUI
 * checks the settings model, wires the floating menu, reads the caller type, then themes the
 * screen, titles it and loads the photo, and finally reveals the pick buttons. A pick runs from
 * attachFromCamera or attachFromGallery, through permission requests that call back into the same
 * method once granted, to startActivityForResult. onActivityResult then hands the result to a
 * handler that resolves a file path, and setBackResult returns it under INTENT_ATTACHMENT_DETAILS
 * and finishes.
 */
package com.evnodex.android.inneractivity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.PermissionUtils;

import java.io.File;

public class ImagePerviewWithUploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Distinct request codes let onActivityResult and onRequestPermissionsResult tell the flows
     * apart. The camera code is also used for the storage request made from the camera flow, so
     * that a storage grant resumes the camera.
     */
    private final int PICK_FROM_CAMERA = 1611;
    private final int PICK_FROM_GALLERY = 1621;

    private final int GALLERY_PERMISSION_REQUEST_CODE = 1631;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 1641;

    private LinearLayout backBtnLL, selectBtnLL;
    private ImageView mainImage;
    private FloatingActionButton deleteFAB;
    private AlphaAnimation fullAlpha, blurAlpha;
    private boolean imageDeleted;

    private com.github.clans.fab.FloatingActionButton fabCamera;
    private com.github.clans.fab.FloatingActionButton fabGallery;
    private com.github.clans.fab.FloatingActionButton fabDocument;
    private View inflatedActionButton;
    /**
     * Stays null when the extra is absent. Every comparison wraps it in getNonNullString, so such
     * a screen matches neither caller type.
     */
    private String callerType;

    @Override
    public void initUI() {

        // Without a settings model, user and property the screen finishes before inflating.
        // setActionsVisibility later reads getUserDetail from this model.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_image);
        // The included layout holds the floating menu with camera, gallery and document buttons.
        // Only camera and gallery are offered, since the document button is hidden just below.
        inflatedActionButton = findViewById(R.id.include_fab);
        fabCamera = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.camera);
        fabGallery = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.gallery);
        fabDocument = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.document);

        fabGallery.setOnClickListener(this);
        fabCamera.setOnClickListener(this);
        fabDocument.setVisibility(View.GONE);

        fullAlpha = new AlphaAnimation(1.0f, 1.0f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha = new AlphaAnimation(0.5f, 0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);

        mainImage = (ImageView) findViewById(R.id.mainImage);
        deleteFAB = (FloatingActionButton) findViewById(R.id.imageFAB);
        // The delete button stays hidden here, so the screen only views a photo and picks a
        // replacement.
        deleteFAB.setVisibility(View.GONE);

        // setCallerType must run first because getValuesFromIntent branches on callerType.
        setCallerType();
        getValuesFromIntent();

        // backBtnLL is assigned inside setColorTheme, so this listener can only be attached after
        // getValuesFromIntent has run.
        backBtnLL.setOnClickListener(this);

        setActionsVisibility();
    }

    private void setCallerType(){
        if (getIntent() != null && getIntent().hasExtra("CALLER_TYPE")) {
            callerType = Utils.getNonNullString(getIntent().getStringExtra("CALLER_TYPE"));
        }
    }

    private void getValuesFromIntent() {
        // The default title comes from the label map and is replaced by the guest or staff name
        // when that extra is present.
        String titleTxt = Constant.LabelMap.get("TITLE_PROFILE_PICTURE");

        if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_guest_console")) {
            if (getIntent() != null && getIntent().hasExtra("INTENT_GUEST_NAME")) {
                titleTxt = Utils.getNonNullString(getIntent().getStringExtra("INTENT_GUEST_NAME"));
            }

            if (getIntent() != null && getIntent().hasExtra("INTENT_COLOR_ID")) {
                // The fallback passed to getIntExtra never applies, because hasExtra already
                // guarantees the extra exists. The else branch covers the missing case with the
                // same default colour.
                setColorTheme(getIntent().getIntExtra("INTENT_COLOR_ID", Utils.getKCColor(R.color.greenPrimary)),titleTxt);
            }
            else {
                setColorTheme(Utils.getKCColor(R.color.greenPrimary),titleTxt);
            }

            // The floating menu always uses the branch's fixed colour, even when INTENT_COLOR_ID
            // themes the toolbar differently.
            changeFabColorAsPerTheme(Utils.getKCColor(R.color.greenPrimary));

            if (getIntent() != null && getIntent().hasExtra("GUEST_ID")) {
                // The int ID becomes the text used in the image URL, so guest 42 becomes "42".
                setProfileAndFlagPhoto(""+getIntent().getIntExtra("GUEST_ID",-1));
            }
        }
        else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_home")) {

            if (getIntent() != null && getIntent().hasExtra("INTENT_STAFF_NAME")) {
                titleTxt = Utils.getNonNullString(getIntent().getStringExtra("INTENT_STAFF_NAME"));
            }

            if (getIntent() != null && getIntent().hasExtra("INTENT_COLOR_ID")) {
                setColorTheme(getIntent().getIntExtra("INTENT_COLOR_ID", Utils.getKCColor(R.color.home_fragment_theme_color)),titleTxt);
            }
            else {
                setColorTheme(Utils.getKCColor(R.color.home_fragment_theme_color),titleTxt);
            }

            changeFabColorAsPerTheme(Utils.getKCColor(R.color.home_fragment_theme_color));

            if (getIntent() != null && getIntent().hasExtra("STAFF_ID")) {
                setProfileAndFlagPhoto(""+getIntent().getIntExtra("STAFF_ID",-1));
            }
        }
    }


    private void setActionsVisibility(){
        if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_guest_console")) {
            // The permission key joins a prefix, the stored guest-console property, "_0_" and the
            // user id. Property "7" and user 15 give "GST_IMG_GUESTL_7_0_15". Guests show the pick
            // buttons only when that action is allowed, while home callers always show them.
            if (Utils.isActionAllowed("GST_IMG_GUESTL_"+AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")+"_0_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                inflatedActionButton.setVisibility(View.VISIBLE);
                fabCamera.setVisibility(View.VISIBLE);
                fabGallery.setVisibility(View.VISIBLE);
            }
        }
        else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_home")) {
            inflatedActionButton.setVisibility(View.VISIBLE);
            fabCamera.setVisibility(View.VISIBLE);
            fabGallery.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides colouring the toolbar, the status bar, the delete-button tint and the recents entry,
     * this binds backBtnLL and selectBtnLL and writes the title. That is why it must run before
     * any listener is attached to those views.
     */
    private void setColorTheme(int color ,String titleTxt) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_image);
        toolbar.setBackgroundColor(color);
        deleteFAB.setBackgroundTintList(ColorStateList.valueOf(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), color);
            setTaskDescription(taskDescription);
        }

        backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = (LinearLayout) toolbar.findViewById(R.id.selectBtnLL);
        // Hiding the select button means results leave this screen only through setBackResult.
        selectBtnLL.setVisibility(View.GONE);
        toolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(Utils.getNonNullString(titleTxt));
    }

    /**
     * The URL is a base taken from preferences plus a path and the ID: guests use
     * PMS/Guest_Image?GuestId= and staff use Staff/Staff_Image?StaffId=.
     */
    private void setProfileAndFlagPhoto(String userId) {
        try {
            String url = "";
            if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_guest_console")) {
                 url = AppPreference.getInstance().getPrefrence("URL_PMSService")+"PMS/Guest_Image?GuestId="+ Utils.getNonNullString(userId);
            }
            else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_home")) {
                 url = AppPreference.getInstance().getPrefrence("URL_Users")+"Staff/Staff_Image?StaffId="+Utils.getNonNullString(userId);
            }
            // Skipping both the disk and memory caches makes each opening fetch the photo from the
            // server. The result is center-cropped at 600x600, and guest_def is shown if loading
            // fails.
            Glide.with(this).
                    load(Utils.getGlideURL(url))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.drawable.guest_def)
                    .override(600, 600)
                    .into(mainImage);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the initUI check so that resuming after the settings model was cleared closes
        // the screen.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
    }


    @Override
    public void onClick(View view) {
        if (view == backBtnLL) {
            finish();
        } else if (view == selectBtnLL) {

            // The select button is hidden in setColorTheme, so this branch returns the deleted
            // flag only if that button is shown again.
            setResult(Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", imageDeleted));
            finish();
        } else if (view == deleteFAB) {
            if (imageDeleted) {
                imageDeleted = false;
                mainImage.setEnabled(true);
                mainImage.setClickable(true);
                mainImage.startAnimation(fullAlpha);
            } else {
                imageDeleted = true;
                mainImage.setEnabled(false);
                mainImage.setClickable(false);
                mainImage.startAnimation(blurAlpha);
            }
        } else if (view == fabCamera) {
            attachFromCamera();
        } else if (view == fabGallery) {
            attachFromGallery();
        }
    }

    /**
     * Camera permission is checked first, then storage. Each missing permission triggers a request
     * and returns, and onRequestPermissionsResult calls back here to check the next one or launch.
     */
    private void attachFromCamera() {
        // Check camera and Storage permission.
        if (!PermissionUtils.checkPermissionForCamera(this)) {
            PermissionUtils.requestActivityPermissionForCamera(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else {

            try {
                // handleCameraResult later searches for "New_Img_and_0.jpg", so the folder,
                // prefix, suffix and index passed here must keep producing that name.
                Intent cameraIntent = AttachmentUtils.getCameraIntent(this, Constant.EXTERNAL_PHOTO_FOLDER, "New_Img_and_", ".jpg", 0);
                startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void attachFromGallery() {
        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            try{
                Intent gallery = AttachmentUtils.getGalleryIntent();
                // A failure to start the gallery is swallowed, leaving the screen unchanged.
                startActivityForResult(gallery, PICK_FROM_GALLERY);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Only the first permission and its grant are inspected, which matches the single
        // permission each request here asks for.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers empty arrays
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }

        // CAMERA
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.CAMERA)) {
            // A camera grant re-enters attachFromCamera, which then asks for storage or launches
            // the camera.
            attachFromCamera();
        }

        // EXTERNAL STORAGE
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // The request code decides which flow a storage grant resumes. The camera code
            // restarts the camera and the gallery code restarts the gallery.
            attachFromCamera();
        }
        else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == GALLERY_PERMISSION_REQUEST_CODE) {
            attachFromGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is ignored and the screen stays open.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                // Result from the camera
                handleCameraResult();
                break;
            case PICK_FROM_GALLERY:
                // Result from the gallery
                handleGalleryResult(data);
                break;
        }
    }

    private void handleCameraResult() {
        // The name is fixed, so a later capture overwrites the file this lookup finds.
        String filename = "New_Img_and_0.jpg";
        File file = new File(Constant.EXTERNAL_PHOTO_FOLDER);
        File[] filesArray = file.listFiles();
        file = null;
        // The scan compares names case-insensitively, and if several files match, the last one
        // listed wins.
        for (File tempFile : filesArray) {
            if (tempFile.getName().equalsIgnoreCase(filename)) {
                file = tempFile;
            }
        }
        // With no matching file, no result is set and the screen stays open.
        if(file == null){
            return;
        }

        setBackResult(Utils.getNonNullString(file.getAbsolutePath()));
    }
    private void handleGalleryResult(Intent data) {
        if (data == null)
            return;

        Uri selectedImage = data.getData();
        // The DATA column holds the file-system path of a media-store item, which is what the
        // caller receives.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(
                selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // A missing column or an empty cursor returns without a result, and the finally
                // block still closes the cursor.
                if (columnIndex < 0 || !cursor.moveToFirst())
                    return;
                picturePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            setBackResult(Utils.getNonNullString(picturePath));
        }
    }

    /**
     * Delivers the path under INTENT_ATTACHMENT_DETAILS with RESULT_OK and closes the screen. Both
     * pick handlers end here.
     */
    private void setBackResult(String filePath) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ATTACHMENT_DETAILS", Utils.getNonNullString(filePath));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Applies one colour to the normal, pressed and ripple states of the menu button and of all
     * three buttons. Any failure is only printed, so the theme stays partly applied.
     */
    private void changeFabColorAsPerTheme(int colorNormal){
        try{
            FloatingActionMenu mainMenu = (FloatingActionMenu) inflatedActionButton.findViewById(R.id.fabAttachment);
            mainMenu.setMenuButtonColorNormal(colorNormal);
            mainMenu.setMenuButtonColorPressed(colorNormal);
            mainMenu.setMenuButtonColorRipple(colorNormal);

            fabCamera.setColorNormal(colorNormal);
            fabCamera.setColorPressed(colorNormal);
            fabCamera.setColorRipple(colorNormal);

            fabGallery.setColorNormal(colorNormal);
            fabGallery.setColorPressed(colorNormal);
            fabGallery.setColorRipple(colorNormal);

            fabDocument.setColorNormal(colorNormal);
            fabDocument.setColorPressed(colorNormal);
            fabDocument.setColorRipple(colorNormal);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
