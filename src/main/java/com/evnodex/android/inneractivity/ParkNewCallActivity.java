/*
 * Parks one or more complaint calls. It collects a park reason and a reopen date-time, encodes the
 * chosen files and posts everything to the complaint service. The requests come in the
 * "NEW_CALL_V2" extra and the file paths in "NEW_CALL_IMAGE_PATH". The reason is picked in
 * SelectReasonActivity, which comes back through onActivityResult and also proposes a reopen time
 * from the reason's estimated minutes. The date button's own text holds the chosen time, and it is
 * parsed back by stripping the "DATE_TIME : " label prefix. On submit the reason and reopen time
 * are written into every request, then AttachmentLoaderTask encodes the files off the UI thread
 * and its onPostExecute calls sendNewComplainParkRequest.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.Attachment;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.evnodex.android.apiresponse.ComplainResponse;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.CustomDateTimePicker;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParkNewCallActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout backBtnLL;

	/**
	 * Requests handed over by the previous screen; submit writes the reason codes and reopen time
	 * into each of them before they are serialised.
	 */
	private List<NewComplainRequest> newComplainRequestList;
	private CustomDateTimePicker custom;
	private Button button_date;
	/**
	 * Starts empty so the encoding loop has nothing to do when no paths were passed.
	 */
	private List<String> imagePathList;
	private TextView selectedCount;
	private TextView submit_text;
	private TextView tv_selectReason;
	/**
	 * Null until a reason comes back from SelectReasonActivity; submit refuses to proceed without
	 * it.
	 */
	private ReasonModel selectedReasonModel;
	private final String TAG = "ParkNewCallActivity";

	@Override
	public void initUI() {
		if (EvnoDexApplication.mGeneralSettingsModel == null
				|| EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
				|| EvnoDexApplication.mGeneralSettingsModel
						.getCurrentProperty() == null) {
			finish();
		} else {
			setContentView(R.layout.activity_park_new_call);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(
						getResources().getColor(R.color.call_theme_color));
				ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(
						getString(getApplicationInfo().labelRes),
						BitmapFactory.decodeResource(getResources(),
								R.drawable.app_icon), getResources().getColor(
								R.color.call_theme_color));
				setTaskDescription(td);
			}
			newComplainRequestList = (List<NewComplainRequest>) getIntent()
					.getSerializableExtra("NEW_CALL_V2");
			imagePathList = new ArrayList<String>();
			if (getIntent().hasExtra("NEW_CALL_IMAGE_PATH")) {
				imagePathList = getIntent().getStringArrayListExtra(
						"NEW_CALL_IMAGE_PATH");
			}
			tv_selectReason = (TextView) findViewById(R.id.tv_selectReason);
			Toolbar toolbar = findViewById(R.id.toolbar_park_new_call);
			toolbar.setBackgroundColor(getResources().getColor(
					R.color.call_theme_color));
			selectedCount = toolbar.findViewById(R.id.selectedCount);
			selectedCount.setText(Constant.LabelMap.get("TITLE_PRK"));
			selectedCount.setVisibility(View.VISIBLE);
			backBtnLL = toolbar.findViewById(R.id.backBtnLL);
			submit_text = toolbar.findViewById(R.id.submit_text);
			submit_text.setVisibility(View.VISIBLE);
			submit_text.setText(Constant.LabelMap.get("BTN_SUBMIT"));
			((TextView) findViewById(R.id.tv_Reason))
					.setText(Constant.LabelMap.get("REASON"));

			tv_selectReason
					.setText(Constant.LabelMap.get("CMB_DEF_SELECT_PARK_REASON"));
			((TextView) findViewById(R.id.tv_park))
					.setText(Constant.LabelMap.get("REOPEN_ON"));
			button_date = (Button) findViewById(R.id.button_date);
			// The date is moved one minute ahead and becomes the picker's initial date at the end
			// of setup, while the button text shows the current time string.
			Date date = TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat();
			long current_time = date.getTime();
			// 60000 ms is one minute, e.g. a current time of 10:00:00 gives 10:01:00.
			long new_time = current_time + 60000 * 1;
			date.setTime(new_time);
			button_date.setText(Constant.LabelMap.get("DATE_TIME") + " : "+TimeUtils.getDeviceCurrentTimeStringInKCFormat());

			backBtnLL.setOnClickListener(this);
			submit_text.setOnClickListener(this);
			button_date.setOnClickListener(this);
			tv_selectReason.setOnClickListener(this);
			custom = new CustomDateTimePicker(this,
					new CustomDateTimePicker.ICustomDateTimeListener() {

						@Override
						public void onSet(Dialog dialog, Calendar calendarSelected,
								Date dateSelected, int year,
								String monthFullName, String monthShortName,
								int monthNumber, int date, String weekDayFullName,
								String weekDayShortName, int hour24,
								int hour12, int min, int sec, String AM_PM) {
							Calendar calendar = Calendar.getInstance();
							calendar.set(year, monthNumber, date, hour24, min,
									sec);
							SimpleDateFormat sdf = new SimpleDateFormat(
									EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
							Date selectedDate = null;
							Date currentDate = null;
							try {
								// Both dates go through format and parse so they are compared only
								// at the precision of DEFAULT_DATE_TIME_FORMAT.
								selectedDate = sdf.parse(sdf.format(calendar
										.getTime()));
								currentDate = sdf
										.parse(sdf.format(TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat()));
								// A past choice shows a toast and returns before the button text
								// changes, so the previous time stays.
								if (selectedDate.before(currentDate)) {
									Toast.makeText(
											ParkNewCallActivity.this,
											Constant.LabelMap
													.get("ERR_START_DATE_GREATER_THAN_TODAY"),
											Toast.LENGTH_SHORT).show();
									return;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
							// Writes the choice back in the same "label : time" form that submit
							// and the date button parse.
							TextView button_date = (TextView) findViewById(R.id.button_date);
							button_date.setText(Constant.LabelMap
									.get("DATE_TIME")
									+ " : "
									+ new SimpleDateFormat(
											EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT)
											.format(calendar.getTime()));
						}

						@Override
						public void onCancel() {

						}

					}, true, false);

			custom.set24HourFormat(false);
			custom.setDate(date);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (EvnoDexApplication.mGeneralSettingsModel == null
				|| EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
				|| EvnoDexApplication.mGeneralSettingsModel
						.getCurrentProperty() == null) {
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		if (v == backBtnLL) {
			this.finish();
		} else if (v == submit_text) {
			// A reason with no id counts as not selected.
			if (selectedReasonModel == null
					|| selectedReasonModel.getReasonId() == null) {
				Utils.showDialog(Constant.LabelMap.get("WARNING"),
						Constant.LabelMap.get("ERR_SELECT_PARKING_REASON"),
						ParkNewCallActivity.this);
				return;
			}

			SimpleDateFormat sdf = new SimpleDateFormat(
					EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);

			Date d2 = null;
			try {
				// Strips the label prefix to recover the time string, e.g. "DATE_TIME : <time>"
				// becomes "<time>".
				d2 = sdf.parse(button_date.getText().toString()
						.replace(Constant.LabelMap.get("DATE_TIME")+" : ", ""));

				Date d3 = sdf.parse(sdf.format(TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat()));
				// The reopen time must not be earlier than the current time at the format's
				// precision.
				if (d2.before(d3)) {
					Utils.showDialog(Constant.LabelMap.get("ERROR"),
							Constant.LabelMap
									.get("msg_valid_future_date_time"),
							ParkNewCallActivity.this);
					return;
				}
			} catch (ParseException e2) {
				e2.printStackTrace();
			}

			// All requests share the same reason id, written both as the park-specific code and as
			// the general closed reason code.
			for (NewComplainRequest request : newComplainRequestList) {
				request.setClosedReasonCode_Park(new Integer(Integer.valueOf(selectedReasonModel.getReasonId())));
				request.setClosedReasonCode(new Integer(Integer.valueOf(selectedReasonModel.getReasonId())));
			}

			for (NewComplainRequest request : newComplainRequestList) {
				// The reopen time is converted by TimeUtils from the button's local time text into
				// a UTC string for each request.
				request.setReopenTime(TimeUtils.getCustomUTCTimeStringInTZFormat(this.button_date
						.getText().toString()
                        .replace(Constant.LabelMap.get("DATE_TIME") + " : ", "")));
			}

			// Encoding runs in the background task; the network call happens only after it
			// finishes.
			new AttachmentLoaderTask().execute();
		} else if (v == button_date) {
			Date d1 = null;
			SimpleDateFormat sdf = new SimpleDateFormat(
					EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			try {
				// A parse failure leaves d1 null before it is handed to the picker.
				d1 = sdf.parse(button_date.getText().toString()
						.replace(Constant.LabelMap.get("DATE_TIME") + " : ", ""));
			} catch (ParseException e) {
			}
			custom.setDate(d1);
			custom.setInitialData();
			custom.showDialog();
		} else if (tv_selectReason == v) {
			// Passes the current selection so the reason screen can show it, plus the reason type
			// "PRKR", the reason table and the caller type; request code 0 is matched in
			// onActivityResult.
			Intent i = new Intent(this, SelectReasonActivity.class);
			i.putExtra("REASON", selectedReasonModel);
			i.putExtra("TYPE", "PRKR");
			i.putExtra("TABLE", DBHelper.DBCallReason);
			i.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
			startActivityForResult(i, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			// Invalid result
			return;
		}
		try {
			if (requestCode == 0) {
				// Only a returned reason updates the label and recomputes the proposed reopen
				// time.
				if (data.getParcelableExtra("REASON") != null) {
					selectedReasonModel = (ReasonModel) data
							.getParcelableExtra("REASON");
					tv_selectReason.setText(selectedReasonModel
							.getReasonName());
					// calculate estimated date
					Date date = TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat();
					long currentTime = date.getTime();
					// Estimated time is in minutes; 60000L keeps the product in long arithmetic,
					// e.g. 30 minutes adds 1,800,000 ms to now.
					long new_time = currentTime + 60000L
							* selectedReasonModel.getEstimatedTime();
					date.setTime(new_time);
					button_date.setText(Constant.LabelMap.get("DATE_TIME")
							+ " : "
							+ TimeUtils.getCustomTimeStringKCFormat(date));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the whole request list as a JSON array to the "Complain/RegisterCall" path under the
	 * stored complaint service base URL.
	 */
	private void sendNewComplainParkRequest(List<AttachmentV2> attachmentList) {
		String url = AppPreference.getInstance().getPrefrence(
				"URL_ComplainService")
				+ "Complain/RegisterCall";

		try {
			// Attachments go only on the first request in the list.
			newComplainRequestList.get(0).setAttachments(attachmentList);
			// The TypeToken gives Gson the generic list type so every element is serialised as a
			// NewComplainRequest.
			JSONArray mJsonObject = new JSONArray(new Gson().toJson(
					newComplainRequestList,
					new TypeToken<ArrayList<NewComplainRequest>>() {

					}.getType()));
			CustomJsonArrayObjectRequest json_receiveStreetWork = new CustomJsonArrayObjectRequest(
					Request.Method.POST, url, mJsonObject,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							if (checkIfResponseNotNull(response)) {
								ComplainResponse complainResponse = new Gson()
										.fromJson(response.toString(),
												ComplainResponse.class);
								// Only a non-null response that passes the base class success
								// check opens the confirmation screen with the parsed response and
								// closes this one.
								if (isResponseSuccess(complainResponse)) {
									Intent confirmationIntent = new Intent(
											ParkNewCallActivity.this,
											ConfirmationCallActivity.class);
									confirmationIntent.putExtra(
											"CONFIRMATION_CALLS",
											complainResponse);
									startActivity(confirmationIntent);
									finish();
								}

							}

						}
					},

					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Network failures are passed to the base class handler.
							handleGenericVolleyErrors(error);
						}
					});
			hitVolleyRequest(json_receiveStreetWork, TAG, true);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a dialog that cannot be dismissed by tapping outside; its OK button only closes it.
	 */
	protected void showErrorDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(Constant.LabelMap.get("BTN_OK"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * Reads each selected path into a Base64 Attachment off the UI thread. A file that cannot be
	 * read or decoded is skipped, and any other failure returns the attachments built so far.
	 */
	class AttachmentLoaderTask extends AsyncTask<Void, Void, List<Attachment>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected List<Attachment> doInBackground(Void... params) {
			List<Attachment> attachmentList = new ArrayList<Attachment>();

			try {
				for (String path : imagePathList) {
					Attachment imageAttachment = new Attachment();
					// PDFs are sent as their raw bytes; every other path is treated as an image
					// and re-encoded.
					if (AttachmentUtils.isDocumentPDF(path)) {
						try {
							File file = new File(path);
							// The buffer size comes from the file length, cast to int.
							int size = (int) file.length();
							byte[] bytes = new byte[size];
							FileInputStream fis = new FileInputStream(file);
							try {
								fis.read(bytes);
							} finally {
								fis.close();
							}
							String encodedImage = Base64.encodeToString(bytes,
									Base64.DEFAULT);
							imageAttachment.setData(encodedImage);
							// Every attachment is tagged with the park status "PRK".
							imageAttachment.setCallStatus("PRK");
							imageAttachment.setFileExtension("pdf");
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							continue;
						} catch (IOException e) {
							e.printStackTrace();
							continue;
						}
					} else {
						BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
						// inJustDecodeBounds false decodes the full pixels; RGB_565 uses 2 bytes
						// per pixel instead of 4, halving memory for large photos.
						bmpFactoryOptions.inJustDecodeBounds = false;
						bmpFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
						// decodeFile gives null for an unreadable image, which is then skipped.
						Bitmap displayResizedImage = BitmapFactory.decodeFile(
								path, bmpFactoryOptions);
						if (displayResizedImage == null) {
							continue;
						}
						ExifInterface exif;
						try {
							exif = new ExifInterface(path);
							int orientation = exif
									.getAttributeInt(
											ExifInterface.TAG_ORIENTATION,
											ExifInterface.ORIENTATION_UNDEFINED);
							// Only the three rotation tags turn the bitmap; normal, undefined or
							// flipped orientations leave it as decoded, and an EXIF read error
							// also keeps it unrotated.
							switch (orientation) {
							case ExifInterface.ORIENTATION_ROTATE_180:
								displayResizedImage = Utils
										.rotateImage(displayResizedImage, 180);
								break;
							case ExifInterface.ORIENTATION_ROTATE_270:
								displayResizedImage = Utils
										.rotateImage(displayResizedImage, 270);
								break;
							case ExifInterface.ORIENTATION_ROTATE_90:
								displayResizedImage = Utils
										.rotateImage(displayResizedImage, 90);
								break;
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						ByteArrayOutputStream s = new ByteArrayOutputStream();
						// JPEG quality 20 trades image quality for a much smaller Base64 payload.
						displayResizedImage.compress(
								Bitmap.CompressFormat.JPEG, 20, s);

						byte[] bytes = s.toByteArray();
						String encodedImage = Base64.encodeToString(bytes,
								Base64.DEFAULT);

						imageAttachment.setData(encodedImage);
						imageAttachment.setCallStatus("PRK");
						imageAttachment.setFileExtension("jpeg");
					}
					// Same last-slash rule as the title elsewhere, e.g. "/sdcard/x/photo.jpg"
					// gives "photo.jpg".
					String fileName = path.substring(path.lastIndexOf("/") + 1,
							path.length());
					imageAttachment.setFileName(fileName);
					attachmentList.add(imageAttachment);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return attachmentList;
		}

		/**
		 * Runs on the UI thread. Only the file name and Base64 data are copied into AttachmentV2;
		 * call status and extension are not carried over.
		 */
		protected void onPostExecute(List<Attachment> attachmentList) {
			super.onPostExecute(attachmentList);
			List<AttachmentV2> attachmentList_new = new ArrayList<AttachmentV2>();
			for (Attachment attachment : attachmentList) {
				AttachmentV2 attachmentV2 = new AttachmentV2();
				attachmentV2.setFileName(attachment.getFileName());
				attachmentV2.setBase64String(attachment.getData());
				attachmentList_new.add(attachmentV2);
			}
			sendNewComplainParkRequest(attachmentList_new);
		}

	}
}
