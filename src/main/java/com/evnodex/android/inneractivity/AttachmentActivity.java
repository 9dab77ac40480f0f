/*
 * Lets the user build a list of attachments from camera photos, gallery images and PDF documents,
 * shows them in a three-column grid and returns the final list to the caller. The list arrives in
 * the starting intent under INTENT_ATTACHMENT_DETAILS and goes back under the same key when the
 * check button is tapped. Each add path checks runtime permissions, then launches a picker with
 * its own request code. onActivityResult routes the result to a handler that may compress the
 * file, checks the running size total against Constant.ATTACHMENT_THRESH_HOLD_SERVER_KB and
 * appends it through addNewAttachmentAndShow. Tapping an item opens a pager preview of the images
 * or PDFs, which can hand back a path to drop, and the add menu is hidden once the summed size
 * reaches the threshold.
 */
package com.evnodex.android.inneractivity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.AttachmentAdapter;
import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.AttachmentModel;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.ImageCompressor;
import com.evnodex.android.utilities.PermissionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the toolbar and FAB views and as the adapter's item-click
 * listener. attachmentModels is the one list that the adapter, the size checks, the file numbering
 * and the result intent all read.
 */
public class AttachmentActivity extends BaseActivity implements AttachmentAdapter.IAttachmentClickListener, View.OnClickListener{

    private RecyclerView recyclerView;
    private  FloatingActionButton camera, gallery, document;
    private  RelativeLayout rlBack, rlRight;
    private  AttachmentAdapter attachmentAdapter;
    private  TextView tvNOItems;
    /**
     * Shared by the adapter, the size checks and file naming; the handlers that append to it
     * assume it is non-null.
     */
    private List<AttachmentModel> attachmentModels;
    /**
     * Colour selector read from CALLER_TYPE: 1 and 2 pick other colours in setToolBar, and any
     * other value keeps the call theme colour.
     */
    private int caller = 0;
    /**
     * The PICK_ codes are matched in onActivityResult, and the PERMISSION codes in
     * onRequestPermissionsResult to resume the action that asked.
     */
    private final int PICK_FROM_CAMERA = 61, PICK_FROM_GALLERY = 62, GALLERY_PERMISSION_REQUEST_CODE = 63, CAMERA_PERMISSION_REQUEST_CODE = 64, PICK_FROM_PDF = 65, PDF_PERMISSION_REQUEST_CODE = 66;
    /**
     * Request code shared by both preview pagers, whose result may name an attachment to remove.
     */
    private final int REQUEST_CODE_IMAGE_LIST = 1234;

    /**
     * Builds the screen from the intent extras, and the intent list replaces the empty default
     * only when the extra is present. tvNOItems must be found before setToolBar, which colours it,
     * and the three FABs must be found before changeFabColorAsPerTheme, which colours them.
     */
    @Override
    public void initUI() {

        setContentView(R.layout.activity_attachment);
        attachmentModels = new ArrayList<>();

        if (getIntent()!= null && getIntent().hasExtra("INTENT_ATTACHMENT_DETAILS"))
            attachmentModels = (List<AttachmentModel>) getIntent().getSerializableExtra("INTENT_ATTACHMENT_DETAILS");

        if (getIntent()!= null && getIntent().hasExtra("CALLER_TYPE"))
            caller = getIntent().getIntExtra("CALLER_TYPE",0);

        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        attachmentAdapter = new AttachmentAdapter(attachmentModels, this, this);
        recyclerView.setAdapter(attachmentAdapter);
        tvNOItems = (TextView) findViewById(R.id.tvNoItems);

        // A null list is treated like an empty one here, so the no-items label shows in both
        // cases.
        if (attachmentModels == null || attachmentModels.size() == 0) {

            tvNOItems.setVisibility(View.VISIBLE);
            tvNOItems.setText(Constant.LabelMap.get("NO_ITEMS_FOUND"));
        } else
            tvNOItems.setVisibility(View.GONE);

        camera = (FloatingActionButton) findViewById(R.id.camera);
        gallery = (FloatingActionButton) findViewById(R.id.gallery);
        document = (FloatingActionButton) findViewById(R.id.document);
        camera.setOnClickListener(this);
        gallery.setOnClickListener(this);
        document.setOnClickListener(this);

        changeFabColorAsPerTheme();
        setToolBar();
        // Runs last so the add menu starts hidden if the passed-in attachments already reach the
        // size limit.
        manageAddition();
    }

    /**
     * Themes the toolbar, the empty-label text, the status bar and the recents entry with one
     * colour chosen by caller: 0 or any unlisted value gives the call theme colour, 1 the glitch
     * colour and 2 green. The right button becomes a check icon that confirms the list.
     */
    private void setToolBar() {

        Toolbar toolbar_recycler = findViewById(R.id.toolbar_recycler);
        toolbar_recycler.findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        TextView tvLbl = toolbar_recycler.findViewById(R.id.tvCenter);
        tvLbl.setText(Constant.LabelMap.get("TITLE_ATTACHMENTS"));
        rlBack = toolbar_recycler.findViewById(R.id.rlLeft);
        rlBack.setOnClickListener(this);
        rlRight = toolbar_recycler.findViewById(R.id.rlRight);
        ImageView iv_Right = toolbar_recycler.findViewById(R.id.iv_Right);
        iv_Right.setImageResource(R.drawable.check_white);
        toolbar_recycler.findViewById(R.id.iv_Right).setVisibility(View.VISIBLE);
        rlRight.setVisibility(View.VISIBLE);
        rlRight.setOnClickListener(this);
        int color = ContextCompat.getColor(this, R.color.call_theme_color);

        if (caller == 0)
            color = ContextCompat.getColor(this, R.color.call_theme_color);
        else if (caller == 1)
            color = ContextCompat.getColor(this, R.color.glitch_theme_color);
        else if(caller == 2)
            color = ContextCompat.getColor(this,R.color.greenPrimary);

        toolbar_recycler.setBackgroundColor(color);
        tvNOItems.setTextColor(color);

        // Status bar colour and TaskDescription colour need API 21, so older devices keep their
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            setTaskDescription(new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), color));
        }

    }

    /**
     * Shows or hides the whole FAB include from the current size total. It is called at setup and
     * after every accepted result, so removing items in a preview can bring the menu back.
     */
    private void manageAddition() {

        if(isTotalSizeRestricted())
            findViewById(R.id.include_fab).setVisibility(View.GONE);
        else
            findViewById(R.id.include_fab).setVisibility(View.VISIBLE);
    }

    /**
     * Back finishes without setting a result, so the caller gets RESULT_CANCELED and keeps its old
     * list. The check button returns the current list under the same extra key it arrived with.
     */
    @Override
    public void onClick(View v) {

        if (v == rlBack)
            finish();
        else if (v == camera)
            attachFromCamera();
        else if (v == gallery)
            attachFromGallery();
        else if (v == document)
            attachFromPdf();
        else if (v == rlRight) {

            Intent intent = new Intent();
            // The cast works for the ArrayList this activity builds and for a list that came in as
            // a Serializable extra.
            intent.putExtra("INTENT_ATTACHMENT_DETAILS", (Serializable) attachmentModels);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A PDF opens the PDF pager over only the PDF attachments, and anything else opens the image
     * pager over only the entries AttachmentUtils.isURLImage accepts. The start page is the
     * clicked item's index in that filtered list, not its index in the full grid.
     */
    @Override
    public void onAttachmentClicked(int pos) {

        if(AttachmentUtils.isDocumentPDF(attachmentModels.get(pos).getPath())){

            List<AttachmentObjects> attachmentObjectsList = getDocumentsAttachmentsToBePreviewed();
            Intent intent = new Intent(AttachmentActivity.this, PdfViewPagerActivity.class);
            intent.putExtra("ATTACHMENT_LIST", (ArrayList<AttachmentObjects>) attachmentObjectsList);
            // With a grid of [a.jpg, b.pdf, c.pdf], clicking c.pdf passes page 1 of the two-item
            // PDF list.
            intent.putExtra("CURRENT_IMG_NO", getPositionInPreviewableItems(pos, attachmentObjectsList));
            intent.putExtra("CALLER_TYPE", caller);
            // Both pagers report back under REQUEST_CODE_IMAGE_LIST, so a single case in
            // onActivityResult handles deletions from either.
            startActivityForResult(intent, REQUEST_CODE_IMAGE_LIST);

        } else {

            List<AttachmentObjects> attachmentObjectsList = getImageAttachmentsToBePreviewed();
            Intent intent = new Intent(AttachmentActivity.this, ImagesViewPagerActivity.class);
            intent.putExtra("ATTACHMENT_LIST", (ArrayList<AttachmentObjects>) attachmentObjectsList);
            intent.putExtra("CURRENT_IMG_NO", getPositionInPreviewableItems(pos, attachmentObjectsList));
            intent.putExtra("CALLER_TYPE", caller);
            startActivityForResult(intent, REQUEST_CODE_IMAGE_LIST);

        }
    }

    /**
     * Compares the clicked model's path with each savedFilePath, ignoring case, and keeps the last
     * match. For paths [x, y, x], a click on x yields 2. An empty path or no match yields 0, the
     * first page.
     */
    private int getPositionInPreviewableItems(int pos, List<AttachmentObjects> attachmentObjectsList) {

        String displayString = attachmentModels.get(pos).getPath();

        if(TextUtils.isEmpty(displayString))
            return 0;

        int index = 0;

        for (int counter = 0; counter < attachmentObjectsList.size(); counter ++){

            if(Utils.getNonNullString(attachmentObjectsList.get(counter).getSavedFilePath()).equalsIgnoreCase(Utils.getNonNullString(displayString)))
                index = counter;
        }

        return index;
    }

    /**
     * Any non-OK result returns before manageAddition, leaving the menu as it was. The camera case
     * reads no data because the photo is found on disk by name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {

            case PICK_FROM_CAMERA:
                handleCameraResult();
                break;
            case PICK_FROM_GALLERY:
                handleGalleryResult(data);
                break;
            case PICK_FROM_PDF:
                handlePDFResult(data);
                break;
            case REQUEST_CODE_IMAGE_LIST:
                if(data != null) {
                    // The pagers receive the path as the file id, so INTENT_DEL_IMAGE_ID holds a
                    // path. A missing extra becomes the empty string, which leaves the list as it
                    // is.
                    attachmentModels = getFinalAttachmentList(data.hasExtra("INTENT_DEL_IMAGE_ID") ? data.getStringExtra("INTENT_DEL_IMAGE_ID") : "");
                    displayList();
                }
                break;
        }

        manageAddition();
    }

    /**
     * Keeps the empty label in step with the list and hands the adapter the current list reference
     * before a full refresh. The hand-over is needed because getFinalAttachmentList may replace
     * the list object.
     */
    private void displayList() {
        tvNOItems.setVisibility(attachmentModels != null && attachmentModels.size() > 0 ? View.GONE : View.VISIBLE);
        attachmentAdapter.setImageItems(attachmentModels);
        attachmentAdapter.notifyDataSetChanged();
    }

    /**
     * Drops every model whose path equals id, ignoring case, so all duplicates of that path go
     * together. The result is stored in the field as well as returned, and an empty id returns the
     * field untouched.
     */
    private List<AttachmentModel> getFinalAttachmentList(String id) {

        if(TextUtils.isEmpty(id))
            return attachmentModels;

        List<AttachmentModel> attachmentModels1  = new ArrayList<>();

        for(AttachmentModel model: attachmentModels) {

            if(!Utils.getNonNullString(model.getPath()).equalsIgnoreCase(id))
                attachmentModels1.add(model);
        }

        attachmentModels = attachmentModels1;
        return attachmentModels ;
    }

    /**
     * Builds preview entries for image attachments only, using the path as both saved path and id
     * so that a deletion from the pager can be matched back by path. Null names and paths are
     * turned into non-null strings first.
     */
    private List<AttachmentObjects> getImageAttachmentsToBePreviewed() {

        List<AttachmentObjects> attachmentObjectsList = new ArrayList<>();

        for (AttachmentModel model: attachmentModels){

            AttachmentObjects attachmentObjects = new AttachmentObjects();
            attachmentObjects.setFileName(Utils.getNonNullString(model.getName()));
            attachmentObjects.setSavedFilePath(Utils.getNonNullString(model.getPath()));
            attachmentObjects.setFileId(Utils.getNonNullString(model.getPath()));

            if(AttachmentUtils.isURLImage(Utils.getNonNullString(model.getPath())))
                attachmentObjectsList.add(attachmentObjects);
        }

        return attachmentObjectsList;
    }

    /**
     * Uses the same mapping as the image list but keeps only what AttachmentUtils.isDocumentPDF
     * accepts, and feeds the PDF pager.
     */
    private List<AttachmentObjects> getDocumentsAttachmentsToBePreviewed() {

        List<AttachmentObjects> attachmentObjectsList = new ArrayList<>();

        for (AttachmentModel model: attachmentModels){

            AttachmentObjects attachmentObjects = new AttachmentObjects();
            attachmentObjects.setFileName(Utils.getNonNullString(model.getName()));
            attachmentObjects.setSavedFilePath(Utils.getNonNullString(model.getPath()));
            attachmentObjects.setFileId(Utils.getNonNullString(model.getPath()));

            if(AttachmentUtils.isDocumentPDF(Utils.getNonNullString(model.getPath())))
                attachmentObjectsList.add(attachmentObjects);
        }

        return attachmentObjectsList;
    }

    /**
     * Asks for camera permission first and storage permission second, both under
     * CAMERA_PERMISSION_REQUEST_CODE, so onRequestPermissionsResult calls back in here and the
     * next check runs. On Android 11 and later the camera starts only with all-files access;
     * otherwise AttachmentUtils.allowManagementForAllFiles is called and no camera starts. A
     * missing camera app is ignored without any message.
     */
    private void attachFromCamera() {

        if (!PermissionUtils.checkPermissionForCamera(this))
            PermissionUtils.requestActivityPermissionForCamera(this, CAMERA_PERMISSION_REQUEST_CODE);
        else if (!PermissionUtils.checkPermissionForExternalStorage(this))
            PermissionUtils.requestActivityExternalStoragePermission(this, CAMERA_PERMISSION_REQUEST_CODE);
        else {

            // The last argument numbers the output file with the lowest number no held attachment
            // uses. handleCameraResult rebuilds the same name, as the list is still unchanged when
            // the result arrives.
            Intent intent = AttachmentUtils.getCameraIntent(this, Constant.EXTERNAL_PHOTO_FOLDER, "New_Img_and_", ".jpg", getFreeAttachmentIndex());

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                try {
                    startActivityForResult(intent, PICK_FROM_CAMERA);
                } catch (ActivityNotFoundException e) {
                }
            } else {

                if (Environment.isExternalStorageManager()) {
                    try {
                        startActivityForResult(intent, PICK_FROM_CAMERA);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    AttachmentUtils.allowManagementForAllFiles(this);
                }
            }
        }
    }

    /**
     * Needs only storage permission. Any exception while building or starting the gallery intent
     * is swallowed, so nothing happens if no app can pick images.
     */
    private void attachFromGallery() {

        if (!PermissionUtils.checkPermissionForExternalStorage(this))
            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);
        else {

            try {
                Intent intent = AttachmentUtils.getGalleryIntent();
                startActivityForResult(intent, PICK_FROM_GALLERY);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Wraps the PDF intent in a chooser titled from LabelMap, and only ActivityNotFoundException
     * is caught here.
     */
    private void attachFromPdf() {

        if (!PermissionUtils.checkPermissionForExternalStorage(this)){

            PermissionUtils.requestActivityExternalStoragePermission(this, PDF_PERMISSION_REQUEST_CODE);

        } else {

            try {

                Intent intent = Intent.createChooser(AttachmentUtils.getPdfIntent(), Constant.LabelMap.get("LBL_ATTACHMENT_CHOOSE_APP"));
                startActivityForResult(intent, PICK_FROM_PDF);
            } catch (ActivityNotFoundException ignored) {

            }
        }
    }

    /**
     * Resumes the action that asked, judged from the first permission and its result only. A
     * granted camera permission always re-enters attachFromCamera, which then asks for storage if
     * needed, and a granted storage permission re-enters the action matching the request code. A
     * denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted permission request delivers empty arrays
        if (grantResults.length == 0 || permissions.length == 0)
            return;

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                permissions[0].equals(Manifest.permission.CAMERA)) {
            attachFromCamera();
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            attachFromCamera();
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == GALLERY_PERMISSION_REQUEST_CODE) {
            attachFromGallery();
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == PDF_PERMISSION_REQUEST_CODE) {
            attachFromPdf();
        }
    }

    /**
     * Passes every held path, null ones included, with the same prefix and suffix the camera
     * launch and handleCameraResult use, so all three agree on the numbering.
     */
    private int getFreeAttachmentIndex() {
        List<String> paths = new ArrayList<>();
        for (AttachmentModel model : attachmentModels) {
            paths.add(model.getPath());
        }
        return AttachmentUtils.getFreeIndex(paths, "New_Img_and_", ".jpg");
    }

    /**
     * Finds the saved photo, compresses it when it is over 1 MB, then adds it unless the size
     * total would reach the limit. If no file in the folder has the expected name, nothing is
     * added.
     */
    private void handleCameraResult() {

        File f = null;
        File[] files = new File(Constant.EXTERNAL_PHOTO_FOLDER).listFiles();

        // Locate the photo the camera saved under the expected name
        for (File file : files) {
            // This name must match the one getCameraIntent was given in attachFromCamera. Both use
            // getFreeAttachmentIndex(), so the list must not change between launching the camera
            // and this result. With "_0" and "_1" held, the camera writes and this looks for
            // "New_Img_and_2.jpg".
            if (file.getName().equalsIgnoreCase("New_Img_and_" + getFreeAttachmentIndex() + ".jpg")) {

                f = file;
            }
        }

        if(f == null)
            return;

        String filePathIfSizeAboveOneMB = Utils.getNonNullString(f.getAbsolutePath());
        String compressImage = "";

        if (AttachmentUtils.isFileSizeAbove1MB(filePathIfSizeAboveOneMB)) {

            // The compressed copy is numbered with the same free index, and the null test on
            // attachmentModels picks 0 when there is no list.
            compressImage = ImageCompressor.compressImage(filePathIfSizeAboveOneMB, "New_Img_and_", attachmentModels == null ? 0 : getFreeAttachmentIndex());
        }

        // An empty return from the compressor means there is no compressed copy, so the original
        // path is kept.
        filePathIfSizeAboveOneMB = !TextUtils.isEmpty(compressImage) ? compressImage : Utils.getNonNullString(filePathIfSizeAboveOneMB);

        // The size check measures the file that will actually be stored, compressed or not. On
        // refusal only a toast is shown.
        if(checkIfTotalSizeGoingToExceedThreshHold(AttachmentUtils.getFileSize(Utils.getNonNullString(filePathIfSizeAboveOneMB))))
            Toast.makeText(this, Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
        else
            addNewAttachmentAndShow(filePathIfSizeAboveOneMB);
    }

    /**
     * Turns the picked content URI into a filesystem path through the MediaStore DATA column, then
     * follows the same compress-if-over-1 MB and size-limit steps as the camera. A null cursor
     * ends the method with nothing added.
     */
    private void handleGalleryResult(Intent data) {

        if (data == null)
            return;

        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String selectedImagePath = cursor.getString(columnIndex);
            cursor.close();
            String compressImage = "";

            if (AttachmentUtils.isFileSizeAbove1MB(selectedImagePath))
                compressImage = ImageCompressor.compressImage(selectedImagePath, "New_Img_and_", attachmentModels == null ? 0 : getFreeAttachmentIndex());

            selectedImagePath = !TextUtils.isEmpty(compressImage) ? compressImage : selectedImagePath;

            if(checkIfTotalSizeGoingToExceedThreshHold(AttachmentUtils.getFileSize(selectedImagePath)))
                Toast.makeText(this, Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
            else
                addNewAttachmentAndShow(selectedImagePath);
        }

    }

    /**
     * Reads the display name and byte size from the provider and accepts only names ending in
     * lower-case .pdf. It then checks the limit, copies the content into a file of the same name
     * in EXTERNAL_PHOTO_FOLDER and adds that path. Any exception along the way is logged, and
     * nothing is added.
     */
    private void handlePDFResult(Intent data) {

        if (data == null)
            return;

        try {

            Uri uri = data.getData();
            final Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            cursor.moveToFirst();
            // Wrapping the display name in File and taking getName keeps only its last path
            // segment, so the copy lands directly in the photo folder.
            String name = (new File(cursor.getString(nameIndex)).getName());
            long size = (cursor.getLong(sizeIndex));
            cursor.close();
            boolean isPDF = name.endsWith(".pdf");

            if(!isPDF){
                Toast.makeText(AttachmentActivity.this, Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
                return;
            }

            // OpenableColumns.SIZE is in bytes, and dividing by 1024 truncates to whole kilobytes:
            // 1,536,000 bytes gives 1500.
            long sizeInKb = size/1024;
            if(checkIfTotalSizeGoingToExceedThreshHold(sizeInKb)) {
                Toast.makeText(AttachmentActivity.this, Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
                return;
            }

            // Creates the target file before copyFileStreamInEmptyPDF fills it from the URI. The
            // saved path is rebuilt from the same folder and name.
            AttachmentUtils.createEmptyPDF(name, "New_Img_and_", attachmentModels.size(), ".pdf");
            AttachmentUtils.copyFileStreamInEmptyPDF(new File(Constant.EXTERNAL_PHOTO_FOLDER+name), uri, this);
            String savedPath = Constant.EXTERNAL_PHOTO_FOLDER+name;

            if(!TextUtils.isEmpty(savedPath))
                addNewAttachmentAndShow(savedPath);

        } catch (Exception ex) {

            ex.printStackTrace();
            Log.d("PDF", "in createPDF FIle in directory exception");
        }

    }

    /**
     * Appends a model whose name is derived from the path, then refreshes the grid. manageAddition
     * is not called here; onActivityResult calls it after the handler returns.
     */
    private void addNewAttachmentAndShow(String path) {

        AttachmentModel attachmentModel = new AttachmentModel();
        attachmentModel.setPath(path);
        attachmentModel.setName(AttachmentUtils.getFileName(path));
        attachmentModels.add(attachmentModel);
        displayList();

    }

    /**
     * Sums AttachmentUtils.getFileSize over every attachment and reports true once the sum reaches
     * the threshold. A null or empty list is never restricted.
     */
    private boolean isTotalSizeRestricted() {

        boolean isTotalSizeAboveLimit= false;

        if(attachmentModels != null && attachmentModels.size() != 0) {

            long totalSize = 0;

            for(AttachmentModel model1 : attachmentModels)
                totalSize += AttachmentUtils.getFileSize(Utils.getNonNullString(model1.getPath()));

            if(totalSize >= Constant.ATTACHMENT_THRESH_HOLD_SERVER_KB)
                isTotalSizeAboveLimit = true;
        }

        return isTotalSizeAboveLimit;
    }

    /**
     * Predicts whether adding newAttachmentSize would reach the threshold. The test is >=, so an
     * addition that lands exactly on the limit is refused, the same total at which
     * isTotalSizeRestricted hides the menu.
     */
    private boolean checkIfTotalSizeGoingToExceedThreshHold(long newAttachmentSize) {

        long totalSize = 0;

        for(AttachmentModel model : attachmentModels)
            totalSize += AttachmentUtils.getFileSize(Utils.getNonNullString(model.getPath()));

        return (totalSize + newAttachmentSize >= Constant.ATTACHMENT_THRESH_HOLD_SERVER_KB);
    }

    /**
     * Gives the menu button and all three action buttons one colour for the normal, pressed and
     * ripple states. That colour is the glitch colour when caller is 1 and the call theme colour
     * for every other value, 2 included.
     */
    private void changeFabColorAsPerTheme(){

        int color = ContextCompat.getColor(this,R.color.call_theme_color);
        if(caller == 1)
            color = ContextCompat.getColor(this,R.color.glitch_theme_color);

        FloatingActionMenu fabAttachment = (FloatingActionMenu) findViewById(R.id.fabAttachment);
        fabAttachment.setMenuButtonColorNormal(color);
        fabAttachment.setMenuButtonColorPressed(color);
        fabAttachment.setMenuButtonColorRipple(color);
        camera.setColorNormal(color);
        camera.setColorPressed(color);
        camera.setColorRipple(color);
        gallery.setColorNormal(color);
        gallery.setColorPressed(color);
        gallery.setColorRipple(color);
        document.setColorNormal(color);
        document.setColorPressed(color);
        document.setColorRipple(color);
    }
}
