/*
 * Builds and runs a date-and-time picker dialog whose whole view is constructed in code: a top row
 * of date and time buttons, a ViewSwitcher holding a TimePicker and a DatePicker, and an OK/Cancel
 * row. Callers may preset a value with setDate or one of the setTime methods, then call
 * showDialog, which copies calendar_date into the pickers and labels and applies the optional
 * today-only limits. The date and time buttons flip the switcher between the two pickers. OK
 * writes the picker values back into calendar_date and reports it, with derived names, to the
 * listener. Every dismissal clears calendar_date and the 24-hour flag, so presets must be repeated
 * before each show.
 */
package com.evnodex.android.general;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import com.evnodex.android.EvnoDexApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This one instance is the click listener for all four buttons; onClick tells them apart by
 * comparing the clicked view against the stored button fields.
 */
public class CustomDateTimePicker implements View.OnClickListener{

	private Button btn_setDate;
	private Button btn_setTime;
	private Button btn_set, btn_cancel;
	/**
	 * Loaded from calendar_date when the dialog opens and kept current by the time picker's change
	 * listener; OK falls back to these when there is no time picker.
	 */
	private int selectedHour;
	private int selectedMinute;
	private ViewSwitcher viewSwitcher;
	private DatePicker datePicker;
	private TimePicker timePicker;
	/**
	 * Null until a setter or showDialog fills it, and set back to null by every dismissal, so each
	 * show starts from the current time unless a value is preset again.
	 */
	private Calendar calendar_date = null;
	private Activity activity;
	private ICustomDateTimeListener iCustomDateTimeListener = null;
	private Dialog dialog;
	private boolean is24HourView = true;
	/**
	 * When false, OK leaves the dialog open so the listener can close it through the Dialog it
	 * receives; Cancel dismisses either way.
	 */
	private boolean isAutoDismiss = true;
	/**
	 * When true, showDialog limits the date picker so nothing before the start of today, or
	 * nothing after the end of today, can be picked.
	 */
	private boolean setMinDate, setMaxDate;

	public CustomDateTimePicker(Activity a,
			ICustomDateTimeListener customDateTimeListener,
			boolean setMinDate, boolean setMaxDate) {
		activity = a;
		iCustomDateTimeListener = customDateTimeListener;
		dialog = new Dialog(activity);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clearing state on dismissal is what lets the same picker be reused without
				// carrying the last value into the next show.
				resetData();
			}
		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is built once, here, so the picker and button fields exist before showDialog
		// or setInitialData touch them.
		dialog.setContentView(getDateTimePickerLayout());
		this.setMinDate = setMinDate;
		this.setMaxDate = setMaxDate;
	}
	
	public CustomDateTimePicker(Activity a,
			ICustomDateTimeListener customDateTimeListener,
			boolean setMinDate, boolean setMaxDate, boolean isRequiredTime) {
		activity = a;
		iCustomDateTimeListener = customDateTimeListener;
		dialog = new Dialog(activity);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				resetData();
			}
		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Same as the other constructor, except the layout may leave out the time button and time
		// picker.
		dialog.setContentView(getDateTimePickerLayout(isRequiredTime));
		this.setMinDate = setMinDate;
		this.setMaxDate = setMaxDate;
	}

	@SuppressLint("InlinedApi")
	public View getDateTimePickerLayout(){
		
		LayoutParams scroll_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		LinearLayout.LayoutParams scroll_content_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams mainLayout_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		LayoutParams viewSwitcher_contentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Zero width with weight 1 makes each button in a row take an equal share of the row's
		// width.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1.0f);
		
		
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setLayoutParams(scroll_params);
		
		LinearLayout main_content = new LinearLayout(activity);
		main_content.setLayoutParams(scroll_content_params);
		main_content.setOrientation(LinearLayout.VERTICAL);
		main_content.setGravity(Gravity.CENTER);
		
		LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setLayoutParams(mainLayout_params);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout mainLayout_date = new LinearLayout(activity);
		mainLayout_date.setLayoutParams(scroll_content_params);

		SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date dt = new Date();
		String datetime = simpleDate.format(dt);

		String[] date_time = datetime.split(" ");

		btn_setDate = new Button(activity);
		btn_setDate.setBackgroundColor(Color.TRANSPARENT);
		btn_setDate.setLayoutParams(params2);
		SimpleDateFormat sdf = new SimpleDateFormat(
				EvnoDexApplication.DEFAULT_DATE_FORMAT);
		btn_setDate.setText(sdf.format(dt));
		btn_setDate.setOnClickListener(this);

		btn_setTime = new Button(activity);
		btn_setTime.setBackgroundColor(Color.TRANSPARENT);
		btn_setTime.setLayoutParams(params2);
		// The current time is formatted as HH:mm, split on the space and then the colon, and
		// padded again; for example "09:05" parses to 9 and 5 and prints back as "09:05".
		btn_setTime.setText(String.format(
				"%02d:%02d",
				Integer.parseInt(date_time[1].split(":")[0]),
				Integer.parseInt(date_time[1].split(":")[1])));
		btn_setTime.setOnClickListener(this);
		
		mainLayout_date.addView(btn_setDate);
		
		View separator = new View(activity);
		// A thin vertical divider, 1 pixel wide and 50 pixels high, centred between the two
		// buttons of a row.
		LinearLayout.LayoutParams separator_params_V = new LinearLayout.LayoutParams(
				1, 50);
		separator_params_V.gravity=Gravity.CENTER_VERTICAL;
		separator.setLayoutParams(separator_params_V);
		separator.setBackgroundColor(Color.parseColor("#AAAAAA"));
		
		mainLayout_date.addView(separator);
		mainLayout_date.addView(btn_setTime);

		viewSwitcher = new ViewSwitcher(activity);
		
		
		viewSwitcher.setLayoutParams(viewSwitcher_contentParams);

		datePicker = new DatePicker(activity);
		datePicker.setSpinnersShown(true);
		datePicker.setCalendarViewShown(false);

		timePicker = new TimePicker(activity);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				selectedHour = hourOfDay;
				selectedMinute = minute;
			}
		});
		// The time picker is added first, so it is the child shown when the dialog opens; the date
		// button's showNext moves to the date picker.
		viewSwitcher.addView(timePicker);

		viewSwitcher.addView(datePicker);
		
		LinearLayout clickAction_L = new LinearLayout(activity);
		scroll_content_params.topMargin=8;
		clickAction_L.setLayoutParams(scroll_content_params);

		btn_set = new Button(activity);
		btn_set.setBackgroundColor(Color.TRANSPARENT);
		btn_set.setLayoutParams(params2);
		btn_set.setText(Constant.LabelMap.get("BTN_OK"));
		btn_set.setOnClickListener(this);

		btn_cancel = new Button(activity);
		btn_cancel.setBackgroundColor(Color.TRANSPARENT);
		btn_cancel.setLayoutParams(params2);
		btn_cancel.setText(Constant.LabelMap.get("BTN_CANCEL"));
		btn_cancel.setOnClickListener(this);

		clickAction_L.addView(btn_set);
		
		View separator2 = new View(activity);
		separator2.setLayoutParams(separator_params_V);
		separator2.setBackgroundColor(Color.parseColor("#AAAAAA"));
		clickAction_L.addView(separator2);
		
		clickAction_L.addView(btn_cancel);


		mainLayout.addView(mainLayout_date);
		
		View separator3 = new View(activity);
		LinearLayout.LayoutParams seperator_inside_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		separator3.setLayoutParams(seperator_inside_params);
		separator3.setBackgroundColor(Color.parseColor("#AAAAAA"));
		mainLayout.addView(separator3);
		
		mainLayout.addView(viewSwitcher);
		
		View separator4 = new View(activity);
		separator4.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1));
		separator4.setBackgroundColor(Color.parseColor("#AAAAAA"));
		mainLayout.addView(separator4);
		
		mainLayout.addView(clickAction_L);
		
		main_content.addView(mainLayout);
		
		scrollView.addView(main_content);
		
		return scrollView;

	}
	
	/**
	 * When isRequiredTime is false, btn_setTime and timePicker are never created and stay null,
	 * leaving the date picker as the switcher's only child; the show and click code null-checks
	 * both for this case.
	 */
	public View getDateTimePickerLayout(boolean isRequiredTime){
		
		LayoutParams scroll_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		LinearLayout.LayoutParams scroll_content_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams mainLayout_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		LayoutParams viewSwitcher_contentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1.0f);
		
		
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setLayoutParams(scroll_params);
		
		LinearLayout main_content = new LinearLayout(activity);
		main_content.setLayoutParams(scroll_content_params);
		main_content.setOrientation(LinearLayout.VERTICAL);
		main_content.setGravity(Gravity.CENTER);
		
		LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setLayoutParams(mainLayout_params);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout mainLayout_date = new LinearLayout(activity);
		mainLayout_date.setLayoutParams(scroll_content_params);

		SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date dt = new Date();
		String datetime = simpleDate.format(dt);

		String[] date_time = datetime.split(" ");

		btn_setDate = new Button(activity);
		btn_setDate.setBackgroundColor(Color.TRANSPARENT);
		btn_setDate.setLayoutParams(params2);
		SimpleDateFormat sdf = new SimpleDateFormat(
				EvnoDexApplication.DEFAULT_DATE_FORMAT);
		btn_setDate.setText(sdf.format(dt));
		btn_setDate.setOnClickListener(this);

		viewSwitcher = new ViewSwitcher(activity);		
		viewSwitcher.setLayoutParams(viewSwitcher_contentParams);
		
		if(isRequiredTime)
		{
		btn_setTime = new Button(activity);
		btn_setTime.setBackgroundColor(Color.TRANSPARENT);
		btn_setTime.setLayoutParams(params2);
		btn_setTime.setText(String.format(
				"%02d:%02d",
				Integer.parseInt(date_time[1].split(":")[0]),
				Integer.parseInt(date_time[1].split(":")[1])));
		btn_setTime.setOnClickListener(this);
		
		// In this variant the time button is added before the date button, so it sits on the left
		// of the top row.
		mainLayout_date.addView(btn_setTime);
		
		timePicker = new TimePicker(activity);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				selectedHour = hourOfDay;
				selectedMinute = minute;
			}
		});
		viewSwitcher.addView(timePicker);
		}


		mainLayout_date.addView(btn_setDate);
	
		View separator = new View(activity);
		LinearLayout.LayoutParams separator_params_V = new LinearLayout.LayoutParams(
				1, 50);
		separator_params_V.gravity=Gravity.CENTER_VERTICAL;
		separator.setLayoutParams(separator_params_V);
		separator.setBackgroundColor(Color.parseColor("#AAAAAA"));
		
		mainLayout_date.addView(separator);

		// Without a time picker, this date picker is child 0 and is shown directly.
		datePicker = new DatePicker(activity);
		datePicker.setSpinnersShown(true);
		datePicker.setCalendarViewShown(false);

		viewSwitcher.addView(datePicker);
		
		LinearLayout clickAction_L = new LinearLayout(activity);
		scroll_content_params.topMargin=8;
		clickAction_L.setLayoutParams(scroll_content_params);

		btn_set = new Button(activity);
		btn_set.setBackgroundColor(Color.TRANSPARENT);
		btn_set.setLayoutParams(params2);
		btn_set.setText(Constant.LabelMap.get("BTN_OK"));
		btn_set.setOnClickListener(this);

		btn_cancel = new Button(activity);
		btn_cancel.setBackgroundColor(Color.TRANSPARENT);
		btn_cancel.setLayoutParams(params2);
		btn_cancel.setText(Constant.LabelMap.get("BTN_CANCEL"));
		btn_cancel.setOnClickListener(this);

		clickAction_L.addView(btn_set);
		
		View separator2 = new View(activity);
		separator2.setLayoutParams(separator_params_V);
		separator2.setBackgroundColor(Color.parseColor("#AAAAAA"));
		clickAction_L.addView(separator2);
		
		clickAction_L.addView(btn_cancel);


		mainLayout.addView(mainLayout_date);
		
		View separator3 = new View(activity);
		LinearLayout.LayoutParams seperator_inside_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		separator3.setLayoutParams(seperator_inside_params);
		separator3.setBackgroundColor(Color.parseColor("#AAAAAA"));
		mainLayout.addView(separator3);
		
		mainLayout.addView(viewSwitcher);
		
		View separator4 = new View(activity);
		separator4.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1));
		separator4.setBackgroundColor(Color.parseColor("#AAAAAA"));
		mainLayout.addView(separator4);
		
		mainLayout.addView(clickAction_L);
		
		main_content.addView(mainLayout);
		
		scrollView.addView(main_content);
		
		return scrollView;

	}


	/**
	 * Performs the same loading of pickers, labels and today-only limits as showDialog, but does
	 * not show the dialog.
	 */
	@SuppressWarnings("deprecation")
	public void setInitialData() {
		// Skipped while the dialog is open, so the user's in-progress choices are not overwritten.
		if (!dialog.isShowing()) {
			if (calendar_date == null) {
				calendar_date = Calendar.getInstance();
			}		

			selectedHour = calendar_date.get(Calendar.HOUR_OF_DAY);
			selectedMinute = calendar_date.get(Calendar.MINUTE);

			if (timePicker != null) {
				timePicker.setIs24HourView(is24HourView);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					timePicker.setHour(selectedHour);
					timePicker.setMinute(selectedMinute);
				} else {

					timePicker.setCurrentHour(selectedHour);
					timePicker.setCurrentMinute(selectedMinute);
				}
			}

			datePicker.updateDate(calendar_date.get(Calendar.YEAR),
					calendar_date.get(Calendar.MONTH),
					calendar_date.get(Calendar.DAY_OF_MONTH));

			if(btn_setTime!=null){
				btn_setTime.setText(String.format("%02d:%02d", selectedHour,
						selectedMinute));
			}
			SimpleDateFormat sdf = new SimpleDateFormat(
					EvnoDexApplication.DEFAULT_DATE_FORMAT);
			// The deprecated Date constructor counts years from 1900, hence the subtraction; hour
			// and minute are left at zero because only the date part is formatted.
			Date d = new Date(calendar_date.get(Calendar.YEAR) - 1900,
					calendar_date.get(Calendar.MONTH),
					calendar_date.get(Calendar.DAY_OF_MONTH));
			btn_setDate.setText(sdf.format(d));

			Calendar cal = Calendar.getInstance();
			if (setMinDate) {
				cal.set(Calendar.HOUR_OF_DAY, 00);
				cal.set(Calendar.MINUTE, 00);
				cal.set(Calendar.SECOND, 00);

				datePicker.setMinDate(cal.getTimeInMillis());
			}
			if (setMaxDate) {
				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);

				datePicker.setMaxDate(cal.getTimeInMillis());
			}
		} 
	}

	@SuppressWarnings("deprecation")
	public void showDialog() {
		// Ignored while the dialog is already open, so an open dialog keeps what the user has
		// picked so far.
		if (!dialog.isShowing()) {
			if (calendar_date == null) {
				calendar_date = Calendar.getInstance();
			}		

			selectedHour = calendar_date.get(Calendar.HOUR_OF_DAY);
			selectedMinute = calendar_date.get(Calendar.MINUTE);

			if (timePicker != null) {
				timePicker.setIs24HourView(is24HourView);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					timePicker.setHour(selectedHour);
					timePicker.setMinute(selectedMinute);
				} else {

					timePicker.setCurrentHour(selectedHour);
					timePicker.setCurrentMinute(selectedMinute);
				}
			}

			datePicker.updateDate(calendar_date.get(Calendar.YEAR),
					calendar_date.get(Calendar.MONTH),
					calendar_date.get(Calendar.DAY_OF_MONTH));

			if(btn_setTime!=null){
				btn_setTime.setText(String.format("%02d:%02d", selectedHour,
						selectedMinute));
			}
			SimpleDateFormat sdf = new SimpleDateFormat(
					EvnoDexApplication.DEFAULT_DATE_FORMAT);
			Date d = new Date(calendar_date.get(Calendar.YEAR) - 1900,
					calendar_date.get(Calendar.MONTH),
					calendar_date.get(Calendar.DAY_OF_MONTH));
			btn_setDate.setText(sdf.format(d));

			Calendar cal = Calendar.getInstance();
			// The limit is today at 00:00:00 local time; milliseconds are not cleared, so they
			// keep the value they had when cal was created.
			if (setMinDate) {
				cal.set(Calendar.HOUR_OF_DAY, 00);
				cal.set(Calendar.MINUTE, 00);
				cal.set(Calendar.SECOND, 00);

				datePicker.setMinDate(cal.getTimeInMillis());
			}
			// This reuses the same cal, now moved to 23:59:59 today; with both flags set, today is
			// the only date the picker allows.
			if (setMaxDate) {
				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);

				datePicker.setMaxDate(cal.getTimeInMillis());
			}

			dialog.show();
		}
	}

	public void setAutoDismiss(boolean isAutoDismiss) {
		this.isAutoDismiss = isAutoDismiss;
	}

	public void dismissDialog() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The caller's Calendar object itself is stored, so pressing OK later calls set on that same
	 * object.
	 */
	public void setDate(Calendar calendar) {
		if (calendar != null)
			calendar_date = calendar;
	}

	public void setDate(Date date) {
		if (date != null) {
			calendar_date = Calendar.getInstance();
			calendar_date.setTime(date);
		}
	}

	/**
	 * Month is zero-based (0 to 11), day may be 0 to 31 and year must be 101 to 2999; anything
	 * else is ignored silently. The Calendar from getInstance is lenient, so a day past the
	 * month's end, such as day 31 in a 30-day month, rolls into the next month, and the time of
	 * day stays at the current time.
	 */
	public void setDate(int year, int monthOfYear, int dayOfMonth) {
		if (monthOfYear < 12 && monthOfYear >= 0 && dayOfMonth < 32
				&& dayOfMonth >= 0 && year > 100 && year < 3000) {
			calendar_date = Calendar.getInstance();
			calendar_date.set(year, monthOfYear, dayOfMonth);
		}
	}

	/**
	 * The hour must be 0 to 23 and the minute 0 to 59, or the call is ignored; the date already in
	 * calendar_date, or today if none, is kept and the time view is switched to 24-hour.
	 */
	public void setTimeIn24HourFormat(int hourOfDay, int minute) {
		if (hourOfDay < 24 && hourOfDay >= 0 && minute >= 0 && minute < 60) {

			if (calendar_date == null) {
				calendar_date = Calendar.getInstance();

			}
			calendar_date.set(calendar_date.get(Calendar.YEAR),
					calendar_date.get(Calendar.MONTH),
					calendar_date.get(Calendar.DATE), hourOfDay, minute);
			is24HourView = true;
		}
	}

	/**
	 * Converts to a 0 to 23 hour: 12 first becomes 0, then 12 is added for PM, so 12 AM gives 0,
	 * 12 PM gives 12 and 3 PM gives 15. Hours outside 1 to 12 are ignored.
	 */
	public void setTimeIn12HourFormat(int hourOfDay, int minute, boolean isAM) {
		if (hourOfDay < 13 && hourOfDay > 0 && minute >= 0 && minute < 60) {

			if (hourOfDay == 12) {

				hourOfDay = 0;
			}
			if (!isAM) {

				hourOfDay = hourOfDay + 12;
			}
			if (calendar_date == null) {
				calendar_date = Calendar.getInstance();
			}
			calendar_date.set(calendar_date.get(Calendar.YEAR),
					calendar_date.get(Calendar.MONTH),
					calendar_date.get(Calendar.DATE), hourOfDay, minute);
			is24HourView = false;
		}
	}

	public void set24HourFormat(boolean is24HourView) {
		this.is24HourView = is24HourView;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onClick(View v) {
		// Moves to the next switcher child, the date picker when a time picker exists, and
		// refreshes the time label from the time picker so edits made there show up; btn_setTime
		// and timePicker are created together, so the second is non-null whenever the first is.
		if (v == btn_setDate) {
			viewSwitcher.showNext();
			if(btn_setTime!=null){
				btn_setTime.setText(String.format("%02d:%02d", timePicker.getCurrentHour(),
						timePicker.getCurrentMinute()));
			}

		} else if (v == btn_setTime) {
			viewSwitcher.showPrevious();
			SimpleDateFormat sdf = new SimpleDateFormat(
					EvnoDexApplication.DEFAULT_DATE_FORMAT);
			Date d = new Date(calendar_date.get(Calendar.YEAR) - 1900,
					calendar_date.get(Calendar.MONTH),
					calendar_date.get(Calendar.DAY_OF_MONTH));
			btn_setDate.setText(sdf.format(d));
		} else if (v == btn_set) {
			if (iCustomDateTimeListener != null) {
				int month = datePicker.getMonth();
				int year = datePicker.getYear();
				int day = datePicker.getDayOfMonth();
				// Only year, month, day, hour and minute are overwritten, so SECOND keeps whatever
				// value calendar_date already held.
				if (timePicker != null) {
					int hour = timePicker.getCurrentHour();
					int minute = timePicker.getCurrentMinute();

					calendar_date.set(year, month, day, hour, minute);
				} else {
					calendar_date.set(year, month, day, selectedHour,
							selectedMinute);
				}

				// Each name and number passed on is derived from the updated calendar_date; month
				// is zero-based, day of week follows Calendar's numbering, and the 12-hour value
				// and AM/PM come from the helpers below.
				iCustomDateTimeListener.onSet(dialog, calendar_date,
						calendar_date.getTime(),
						calendar_date.get(Calendar.YEAR),
						getMonthFullName(calendar_date.get(Calendar.MONTH)),
						getMonthShortName(calendar_date.get(Calendar.MONTH)),
						calendar_date.get(Calendar.MONTH),
						calendar_date.get(Calendar.DAY_OF_MONTH),
						getWeekDayFullName(calendar_date
								.get(Calendar.DAY_OF_WEEK)),
						getWeekDayShortName(calendar_date
								.get(Calendar.DAY_OF_WEEK)),
						calendar_date.get(Calendar.HOUR_OF_DAY),
						getHourIn12Format(calendar_date
								.get(Calendar.HOUR_OF_DAY)),
						calendar_date.get(Calendar.MINUTE),
						calendar_date.get(Calendar.SECOND),
						getAMPM(calendar_date));
			}
			if (dialog.isShowing() && isAutoDismiss) {
				dialog.dismiss();
			}
		} else if (v == btn_cancel) {
			if (iCustomDateTimeListener != null) {
				iCustomDateTimeListener.onCancel();
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Parses the input with the first pattern and reformats it with the second; on any failure,
	 * such as text that does not match the first pattern, the stack trace is printed and the input
	 * string is returned unchanged.
	 */
	public static String convertDate(String dateInMilliseconds,
			String dateFormat1, String desireFormat) {
		String dateTime = dateInMilliseconds;

		try {
			DateFormat df = new SimpleDateFormat(dateFormat1);

			Date date = df.parse(dateInMilliseconds);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			df = new SimpleDateFormat(desireFormat);
			df.setCalendar(cal);
			dateTime = df.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();

		}

		return dateTime;
	}

	private String getMonthFullName(int month){
		Calendar cal = Calendar.getInstance();
		// Setting the day to 1 keeps the month from rolling over when today's day number does not
		// exist in the target month, for example setting a 30-day month while today is the 31st.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, month);

		SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
		month_date.setCalendar(cal);
		String monthName = month_date.format(cal.getTime());

		return monthName;
	}

	private String getMonthShortName(int month){
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, month);

		SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		month_date.setCalendar(cal);
		String monthName = month_date.format(cal.getTime());

		return monthName;
	}

	private String getWeekDayFullName(int day){
		Calendar cal = Calendar.getInstance();
		// Moves today's calendar to the requested weekday within the current week; only the
		// weekday name is formatted, so which week it lands in does not matter.
		cal.set(Calendar.DAY_OF_WEEK, day);

		SimpleDateFormat month_date = new SimpleDateFormat("EEEE");
		month_date.setCalendar(cal);
		String monthName = month_date.format(cal.getTime());

		return monthName;
	}

	private String getWeekDayShortName(int day){
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_WEEK, day);

		SimpleDateFormat month_date = new SimpleDateFormat("EE");
		month_date.setCalendar(cal);
		String monthName = month_date.format(cal.getTime());

		return monthName;
	}

	private String getAMPM(Calendar cal) {

		// Calendar reports AM_PM as 0 for morning and 1 for afternoon.
		return ((cal.get(Calendar.AM_PM) == 0) ? "AM" : "PM");
	}

	/**
	 * Called on every dismissal, whether the dialog closed through OK, Cancel or any other route.
	 */
	private void resetData(){
		calendar_date=null;
		is24HourView=true;
	}

	/**
	 * onSet receives the dialog itself, so a listener can dismiss it when auto-dismiss is off;
	 * onCancel is called only from the Cancel button, not from other dismissals.
	 */
	public interface ICustomDateTimeListener {
		public void onSet(Dialog dialog, Calendar calendarSelected,
				Date dateSelected, int year, String monthFullName,
				String monthShortName, int monthNumber, int date,
				String weekDayFullName, String weekDayShortName, int hourOfDay,
				int hour12Format, int minute, int second, String AM_PM);

		public void onCancel();
	}

	/**
	 * Zero-pads values 0 to 9 to two digits, so 7 gives "07"; negative values and values of 10 or
	 * more are returned as they are, so -3 stays "-3".
	 */
	public static String pad(int c) {
		if (c >= 10 || c < 0)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	/**
	 * Maps 0 to 12, subtracts 12 from 13 to 23, and leaves 1 to 12 unchanged, so 0 gives 12, 12
	 * gives 12 and 15 gives 3.
	 */
	private int getHourIn12Format(int hour) {

		int hourIn12Format = 0;
		if (hour == 0)
			hourIn12Format = 12;
		else if (hour > 12)
			hourIn12Format = hour - 12;
		else
			hourIn12Format = hour;

		return hourIn12Format;
	}
}
