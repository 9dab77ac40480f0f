/*
 * Collects a recurrence rule for the job in the intent and posts both to the complain service.
 * initUI builds the form, seeds the start date with the current time and the end date with the
 * guest check-out or the start, and sets up one date picker whose target is chosen by
 * isPickingStart. onCheckedChanged shows only the inputs that match the checked pattern and end
 * choice. On submit the frequency, end date, weekdays and occurrence count are checked in that
 * order, and any failure shows a warning and sends nothing. A valid form is serialized with Gson,
 * and a successful reply returns RESULT_OK and closes the screen.
 */
package com.evnodex.android.inneractivity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apirequest.RecurrenceSaveRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.CustomDateTimePicker;
import com.evnodex.android.general.Utils;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.TimeUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers the new job passed in "NEW_CALL_V2" as a recurring job. RecurrencePattern is 1 daily,
 * 2 weekly or 3 monthly; EndPattern is 0 never, 1 end by a date or 2 after a count.
 */
public class RecurrenceNewCallActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * The order sets the day numbers sent in Dow: index i is sent as i + 1, so Sunday is "1" and
     * Saturday is "7". Reordering this array changes the values sent. Each entry is also the
     * LabelMap key for that day's checkbox text.
     */
    private static final String[] DAYS = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
    private LinearLayout backBtnLL, llDays;
    private TextView submit_text;
    private RadioGroup rgPattern, rgEnd;
    private EditText etFrequency, etOccurrences;
    private CheckBox cbEndOfMonth;
    private Button btnStartDate, btnEndDate;
    /**
     * Filled in initUI in DAYS order, so position i here matches DAYS[i] and day number i + 1.
     */
    private List<CheckBox> dayBoxes = new ArrayList<>();
    private CustomDateTimePicker custom;
    private Date startDate, endDate;
    /**
     * Set in onClick just before the picker opens, and read in onSet to decide whether startDate
     * or endDate receives the picked value.
     */
    private boolean isPickingStart;
    /**
     * Read from the intent in initUI and placed in the save request as is. getSerializableExtra
     * gives null when the extra is absent.
     */
    private NewComplainRequest newComplainRequest;

    @Override
    public void initUI() {
        // Leaves before setContentView when settings, user or property are missing. The return
        // matters: without it, the view lookups below would run on an activity that has no layout.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_recurrence_new_call);
        newComplainRequest = (NewComplainRequest) getIntent().getSerializableExtra("NEW_CALL_V2");

        ((TextView) findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("RECURRENCE"));
        backBtnLL = findViewById(R.id.backBtnLL);
        submit_text = findViewById(R.id.submit_text);
        submit_text.setText(Constant.LabelMap.get("BTN_SUBMIT"));
        rgPattern = findViewById(R.id.rgPattern);
        rgEnd = findViewById(R.id.rgEnd);
        ((RadioButton) findViewById(R.id.rbDaily)).setText(Constant.LabelMap.get("DAILY"));
        ((RadioButton) findViewById(R.id.rbWeekly)).setText(Constant.LabelMap.get("WEEKLY"));
        ((RadioButton) findViewById(R.id.rbMonthly)).setText(Constant.LabelMap.get("MONTHLY"));
        ((RadioButton) findViewById(R.id.rbNever)).setText(Constant.LabelMap.get("NEVER"));
        ((RadioButton) findViewById(R.id.rbEndBy)).setText(Constant.LabelMap.get("END_BY"));
        ((RadioButton) findViewById(R.id.rbOccurrences)).setText(Constant.LabelMap.get("OCCURRENCES"));
        etFrequency = findViewById(R.id.etFrequency);
        etFrequency.setHint(Constant.LabelMap.get("RECURS_EVERY"));
        etOccurrences = findViewById(R.id.etOccurrences);
        cbEndOfMonth = findViewById(R.id.cbEndOfMonth);
        cbEndOfMonth.setText(Constant.LabelMap.get("END_OF_MONTH"));
        llDays = findViewById(R.id.llDays);
        // Each weekday checkbox is created in code and kept in dayBoxes in the same order, because
        // submit turns their positions into day numbers.
        for (String day : DAYS) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(Constant.LabelMap.get(day));
            llDays.addView(checkBox);
            dayBoxes.add(checkBox);
        }
        btnStartDate = findViewById(R.id.btnStartDate);
        btnEndDate = findViewById(R.id.btnEndDate);

        startDate = TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat();
        // A guest's job ends by default at the guest's check-out.
        String checkOut = getIntent().getStringExtra("NEW_CALL_REC_GUEST_CHKOUT");
        // With no check-out extra, the end date is the same Date as the start. Choosing End by
        // without picking a new end date then fails the strict after-check in submit.
        endDate = TextUtils.isEmpty(checkOut) ? startDate : TimeUtils.getCustomDateObjectKCFormat(checkOut);
        btnStartDate.setText(TimeUtils.getCustomTimeStringKCFormat(startDate));
        btnEndDate.setText(TimeUtils.getCustomTimeStringKCFormat(endDate));

        // One picker serves both date buttons, and isPickingStart decides which field onSet writes
        // to.
        custom = new CustomDateTimePicker(this, new CustomDateTimePicker.ICustomDateTimeListener() {
            @Override
            public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName,
                              int monthNumber, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String AM_PM) {
                // Calendar.getInstance holds the current time and set does not touch MILLISECOND,
                // so the stored date keeps the current milliseconds. monthNumber goes straight to
                // Calendar.set, whose months start at 0.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthNumber, date, hour24, min, sec);
                if (isPickingStart) {
                    startDate = calendar.getTime();
                    btnStartDate.setText(TimeUtils.getCustomTimeStringKCFormat(startDate));
                } else {
                    endDate = calendar.getTime();
                    btnEndDate.setText(TimeUtils.getCustomTimeStringKCFormat(endDate));
                }
            }

            @Override
            public void onCancel() {
            }
        }, true, false);

        backBtnLL.setOnClickListener(this);
        submit_text.setOnClickListener(this);
        btnStartDate.setOnClickListener(this);
        btnEndDate.setOnClickListener(this);
        rgPattern.setOnCheckedChangeListener(this);
        rgEnd.setOnCheckedChangeListener(this);
        // The listeners are attached first, so these check calls fire onCheckedChanged and set the
        // first visibility of all four optional inputs.
        rgPattern.check(R.id.rbDaily);
        rgEnd.check(R.id.rbNever);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups are read each time, whichever one fired, so a single listener keeps the day
        // list, end-of-month box, end-date button and occurrences field in step.
        llDays.setVisibility(rgPattern.getCheckedRadioButtonId() == R.id.rbWeekly ? View.VISIBLE : View.GONE);
        cbEndOfMonth.setVisibility(rgPattern.getCheckedRadioButtonId() == R.id.rbMonthly ? View.VISIBLE : View.GONE);
        btnEndDate.setVisibility(rgEnd.getCheckedRadioButtonId() == R.id.rbEndBy ? View.VISIBLE : View.GONE);
        etOccurrences.setVisibility(rgEnd.getCheckedRadioButtonId() == R.id.rbOccurrences ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtnLL) {
            finish();
        } else if (v == btnStartDate || v == btnEndDate) {
            // The same picker is reused. It is seeded with the current value of the chosen date
            // before it is shown, so it opens on that date.
            isPickingStart = v == btnStartDate;
            custom.setDate(isPickingStart ? startDate : endDate);
            custom.setInitialData();
            custom.showDialog();
        } else if (v == submit_text) {
            sendSaveRecurrenceRequest();
        }
    }

    private void sendSaveRecurrenceRequest() {
        // The frequency must be a positive count. Zero or a negative number stops here with a
        // warning before anything is built.
        int frequency = Integer.parseInt(Utils.getNonNullIntegerString(etFrequency.getText().toString()));
        if (frequency <= 0) {
            Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("ERR_ENTER_DAILY_FREQ_VALUE"), this);
            return;
        }
        // End by maps to 1, Occurrences to 2, and anything else, including Never, to 0.
        int endPattern = rgEnd.getCheckedRadioButtonId() == R.id.rbEndBy ? 1 : rgEnd.getCheckedRadioButtonId() == R.id.rbOccurrences ? 2 : 0;
        // after is strict, so an end equal to the start is rejected. For example, start 10:00 and
        // end 10:00 on the same day shows the warning.
        if (endPattern == 1 && !endDate.after(startDate)) {
            Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("ERR_END_DATE_NOT_LESS_EQUALTO_START_DATE"), this);
            return;
        }
        try {
            RecurrenceSaveRequest request = new RecurrenceSaveRequest();
            request.setNewComplainRequest(newComplainRequest);
            // Weekly maps to 2, Monthly to 3, and anything else to 1 (daily).
            int pattern = rgPattern.getCheckedRadioButtonId() == R.id.rbWeekly ? 2 : rgPattern.getCheckedRadioButtonId() == R.id.rbMonthly ? 3 : 1;
            request.setRecurrencePattern(pattern);
            request.setRecurrenceFrequency(frequency);
            if (pattern == 2) {
                List<String> days = new ArrayList<>();
                // Checked boxes become their day numbers joined by commas. Monday and Friday
                // checked gives "2,6".
                for (int i = 0; i < dayBoxes.size(); i++) {
                    if (dayBoxes.get(i).isChecked()) days.add("" + (i + 1));
                }
                // A weekly rule with no day checked stops here, and the partly built request is
                // dropped without being sent.
                if (days.isEmpty()) {
                    Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("ERR_SELECT_ATLEASE_1_DAY"), this);
                    return;
                }
                request.setDow(TextUtils.join(",", days));
            }
            // The end-of-month flag is true only for monthly, so a box left checked after
            // switching away from Monthly is not sent.
            request.setRegisteredAtEndOfMonth(pattern == 3 && cbEndOfMonth.isChecked());
            // The start goes through the app's display string format first, then TimeUtils
            // converts that string to a UTC string.
            request.setStartDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getCustomTimeStringKCFormat(startDate)));
            request.setEndPattern(endPattern);
            if (endPattern == 1) {
                request.setEndDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getCustomTimeStringKCFormat(endDate)));
            } else if (endPattern == 2) {
                // The occurrence count is checked only for the count-based end. Zero or a negative
                // number returns before any request is sent.
                int maxRecurrence = Integer.parseInt(Utils.getNonNullIntegerString(etOccurrences.getText().toString()));
                if (maxRecurrence <= 0) {
                    Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("ERR_ENTER_MAX_OCURRENCES"), this);
                    return;
                }
                request.setMaxRecurrence(maxRecurrence);
            }
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + Constant.METHOD_COMPLAIN_SAVE_RECURRENCE;
            // The request becomes JSON through Gson and is then parsed into a JSONObject; a
            // JSONException from that lands in the catch below. JOB_ADD_RECURRENCE is the tag
            // handed to hitVolleyRequest.
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, new JSONObject(new Gson().toJson(request)), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The screen closes only on a non-null reply that parses as a successful
                    // BaseResponse. Any other reply leaves the form open.
                    if (checkIfResponseNotNull(response) && isResponseSuccess(new Gson().fromJson(response.toString(), BaseResponse.class))) {
                        Toast.makeText(RecurrenceNewCallActivity.this, Constant.LabelMap.get("TS_RECURRENCE_SAVE_SUCCESS"), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }), Constant.JOB_ADD_RECURRENCE);
        } catch (Exception e) {
            // Any exception while building or queuing the request is only logged, and the screen
            // stays as it was.
            e.printStackTrace();
        }
    }
}
