/*
 * Shows the first attachment passed in the intent as a PDF and lets the user mark it for deletion
 * before confirming. onCreate reads the attachment list and a caller type, colours the toolbar,
 * status bar, task entry and delete button for that caller, then loads the file from its saved
 * path. The delete button flips a flag and dims or restores the PDF view. The OK button returns
 * RESULT_OK, and adds the first attachment's file id only when the flag is set.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;

import java.io.File;
import java.util.List;

public class LoadPdfActivity extends BaseActivity {

    /**
     * Set by initUI, and later used by showPdfFromUri and the delete toggle, so initUI must run
     * before either of them.
     */
    private PDFView pdfView;
    private List<AttachmentObjects> attachmentObjects;
    /**
     * Comes from the CALLER_TYPE extra and is 0 when the extra is missing. It picks the theme
     * colour and whether the delete button stays visible.
     */
    private int callerType;

    private TextView selectedCount;
    private TextView submit_text;
    ImageView deleteFAB;
    /**
     * Start and end alpha are equal, so each animation holds the view at one fixed opacity: 0.5
     * here and 1 for fullAlpha. fillAfter keeps that opacity after the 500 ms run ends.
     */
    private AlphaAnimation blurAlpha;
    private AlphaAnimation fullAlpha;
    /**
     * True while the shown attachment is marked for deletion. It starts false, the delete button
     * flips it, and the OK button reads it.
     */
    private boolean imageDeleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout, so it has to come before every findViewById call below.
        initUI();

        fullAlpha = new AlphaAnimation(1f, 1f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);

        blurAlpha = new AlphaAnimation(0.5f, 0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);
        deleteFAB = findViewById(R.id.imageFAB);

        // The list must hold at least one item, because get(0) supplies the title, the file path
        // and the file id. Later items are never shown.
        attachmentObjects = (List<AttachmentObjects>) getIntent().getSerializableExtra("ATTACHMENT_LIST");
        callerType = getIntent().getIntExtra("CALLER_TYPE", 0);

        Toolbar toolbar_PV = findViewById(R.id.toolbar_IVP);
        LinearLayout backBtnLL = toolbar_PV.findViewById(R.id.backBtnLL);
        backBtnLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        selectedCount = toolbar_PV.findViewById(R.id.selectedCount);
        submit_text = toolbar_PV.findViewById(R.id.submit_text);
        // The toolbar title is the first attachment's file name, with a null name guarded by
        // getNonNullString.
        selectedCount.setText(Utils.getNonNullString(attachmentObjects.get(0).getFileName()));

        // The three branches differ only in colour, except that the final default branch also
        // hides the delete button. Only call and glitch callers can therefore mark the file for
        // deletion.
        if (callerType == Constant.CALL_CALLER) {
            toolbar_PV.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            // The status bar colour, task description and delete-button tint are set only on API
            // 21 and above. Older devices get just the toolbar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources()
                        .getColor(R.color.call_theme_color));
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));
                deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources()
                        .getColor(R.color.call_theme_color)));
                setTaskDescription(taskDesc);
            }
        } else if (callerType == Constant.GLITCH_CALLER) {
            toolbar_PV.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources()
                        .getColor(R.color.glitch_theme_color));
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
                deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources()
                        .getColor(R.color.glitch_theme_color)));
                setTaskDescription(taskDesc);
            }
        } else {
            toolbar_PV.setBackgroundColor(getResources()
                    .getColor(R.color.greenPrimary));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources()
                        .getColor(R.color.greenPrimary));
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.app_icon), getResources().getColor(R.color.greenPrimary));
                deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources()
                        .getColor(R.color.greenPrimary)));
                setTaskDescription(taskDesc);
            }
            try {
                deleteFAB.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        selectedCount.setVisibility(View.VISIBLE);
        submit_text.setVisibility(View.VISIBLE);
        submit_text.setText(Constant.LabelMap.get("BTN_OK"));

        // The PDF is read through a file URI built from the attachment's saved local path.
        File imgFile = new File(attachmentObjects.get(0).getSavedFilePath());
        Uri uri = Uri.fromFile(imgFile);
        showPdfFromUri(uri);

        submit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rData = new Intent();
                // With nothing marked, the result is RESULT_OK with no extras. When marked, the
                // file id goes under INTENT_DEL_IMAGE_ID and the entry is dropped from this
                // activity's list.
                if (imageDeleted) {
                    rData.putExtra("INTENT_DEL_IMAGE_ID", attachmentObjects.get(0).getFileId());
                    attachmentObjects.remove(0);
                }
                setResult(RESULT_OK, rData);
                finish();
            }
        });

        deleteFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles both the flag and the opacity. The first tap marks the file and
                // dims it to half, and the second unmarks it and restores full opacity.
                if (imageDeleted) {
                    imageDeleted = false;
                    pdfView.startAnimation(fullAlpha);
                } else {
                    imageDeleted = true;
                    pdfView.startAnimation(blurAlpha);
                }
            }
        });

        // The mere presence of this extra hides the delete button, whatever its value. That
        // applies even to call and glitch callers, whose branch above left the button shown.
        if (getIntent() != null && getIntent().hasExtra("INTENT_SHOW_DEL_ICON")) {
            try {
                deleteFAB.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_load_pdf);
        pdfView = findViewById(R.id.pdfView);
    }

    private void showPdfFromUri(Uri uri) {
        // Opens at page index 0 with 10 units of spacing between pages.
        pdfView.fromUri(uri)
                .defaultPage(0)
                .spacing(10)
                .load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen whenever the settings model, user detail or current property held in
        // EvnoDexApplication is missing.
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }
}
