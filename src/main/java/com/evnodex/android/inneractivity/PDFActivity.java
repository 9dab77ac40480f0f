/*
 * Shows a local PDF file, whose path arrives in the "IMAGE_PATH" extra, and lets the user mark it
 * for deletion before returning. The screen closes at once in onCreate and onResume whenever the
 * application's general settings, user detail or current property are missing. onCreate colours
 * the toolbar, button and status bar from CALLER_TYPE, puts the file name in the toolbar and loads
 * the PDF. The delete button only toggles the imageDeleted flag and dims the viewer. The file is
 * deleted only when the select button is pressed, and the flag is then returned to the caller.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;

import java.io.File;

public class PDFActivity extends AppCompatActivity implements
        View.OnClickListener {
	
	private LinearLayout		backBtnLL;
	private LinearLayout 		selectBtnLL;
  private PDFView pdfView;
	private String 				imagePath;
  private FloatingActionButton deleteFAB;
	/**
	 * True while the file is marked for deletion; the delete button flips it and the select button
	 * acts on it.
	 */
	private boolean 			imageDeleted;
	/**
	 * Constant-alpha animations kept with fill-after: fullAlpha holds the viewer fully opaque,
	 * blurAlpha holds it at half opacity while the file is marked.
	 */
	private AlphaAnimation 		fullAlpha, blurAlpha;
	private int  callerType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (EvnoDexApplication.mGeneralSettingsModel== null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail()==null ||  EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()==null){
    	finish();
    } else {
    	setContentView(R.layout.activity_pdf);
			
			// 0 when the extra is absent, so any value other than Constant.CALL_CALLER falls to
			// the glitch theme below.
			callerType = getIntent().getIntExtra("CALLER_TYPE", 0);
			
			fullAlpha = new AlphaAnimation(1f, 1f);
			fullAlpha.setDuration(500);
			fullAlpha.setFillAfter(true);

			blurAlpha = new AlphaAnimation(0.5f, 0.5f);
			blurAlpha.setDuration(500);
			blurAlpha.setFillAfter(true);
			
			imagePath = getIntent().getStringExtra("IMAGE_PATH");

      pdfView = findViewById(R.id.pdfView);
			deleteFAB = findViewById(R.id.imageFAB);
			
			Toolbar toolbar = findViewById(R.id.toolbar_image);
			if (callerType==Constant.CALL_CALLER){
				toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
				deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.call_theme_color)));
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
					ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));
					setTaskDescription(td);
				}
			}else{
				toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
				deleteFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glitch_theme_color)));
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
					ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
					setTaskDescription(td);
				}
			}
			
			backBtnLL = toolbar.findViewById(R.id.backBtnLL);
			selectBtnLL = toolbar.findViewById(R.id.selectBtnLL);
			toolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);
			TextView selectedCount = toolbar.findViewById(R.id.selectedCount);
			// Shows only the part after the last slash, e.g. "/a/b/report.pdf" gives "report.pdf";
			// a path with no slash gives lastIndexOf -1, so substring starts at 0 and the whole
			// path is shown.
			selectedCount.setText(imagePath.substring(imagePath.lastIndexOf("/")+1,imagePath.length()));
			
			backBtnLL.setOnClickListener(this);
			selectBtnLL.setOnClickListener(this);
			deleteFAB.setOnClickListener(this);
			showPdfFromUri(Uri.fromFile(new File(imagePath)));
    }
	}

  /**
   * Opens the document on its first page with 10 units of spacing between pages.
   */
  private void showPdfFromUri(Uri uri) {
      pdfView.fromUri(uri)
          .defaultPage(0)
              .spacing(10)
              .load();
  }
	
	@Override
	protected void onResume() {
		super.onResume();
    
    if (EvnoDexApplication.mGeneralSettingsModel== null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail()==null ||  EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()==null){
    	finish();
    }
		
	}
	
	@Override
	public void onClick(View v) {
		if (v==backBtnLL){
			this.finish();
		}else if (v==selectBtnLL){
			if (imageDeleted){
				File imageFile = new File(imagePath);
				imageFile.delete();
			}
			setResult(RESULT_OK, new Intent().putExtra("IMAGE_PATH", imageDeleted));
			finish();
		}else if (v==deleteFAB){
			// Pressing again unmarks the file and restores the viewer to full opacity and
			// interaction.
			if (imageDeleted){
				imageDeleted = false;
				pdfView.setEnabled(true);
				pdfView.setClickable(true);
				pdfView.startAnimation(fullAlpha);
			}else {
				imageDeleted = true;
				pdfView.setEnabled(false);
				pdfView.setClickable(false);
				pdfView.startAnimation(blurAlpha);
			}
		}
	}
	
}
