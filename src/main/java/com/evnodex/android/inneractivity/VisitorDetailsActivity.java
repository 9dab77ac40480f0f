/*
 * Collects a visitor's name, contact details and address in a form, checks them, and returns the
 * filled VisitorDetails to the calling screen as the activity result. onCreate builds the toolbar
 * and the form only when EvnoDexApplication.mGeneralSettingsModel has a user and a current
 * property; otherwise the activity closes at once. onResume repeats that check each time the
 * screen comes back. A VisitorDetails passed in as an extra prefills the fields through
 * setAllEditText. When the form passes onClick's checks, every field is copied back into that same
 * object and returned under the same extra key.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.VisitorDetails;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VisitorDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText title;
    private EditText firstName;
    private EditText lastName;
    private EditText mobile;
    private EditText email;
    private EditText addressET;
    private EditText city;
    private EditText state;
    private EditText country;
    private VisitorDetails visitorDetails;
    private LinearLayout selectBtnLL;
    private LinearLayout resetBtnLL;
    private LinearLayout backBtnLL;
    private Pattern pattern;
    private Matcher matcher;
    private final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup, including compiling the email pattern, happens only inside this branch.
        // Otherwise the activity finishes without a layout, and every view field and the pattern
        // field stay null.
        if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {
            setContentView(R.layout.activity_visitor_details);

            // Colouring the status bar and setting the task description shown in the recents
            // screen use API 21 calls, so older devices keep the default look.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
                ActivityManager.TaskDescription taskDescript = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
                setTaskDescription(taskDescript);
            }

            // Compiled once here rather than on every check; validateEmail depends on this having
            // run.
            pattern = Pattern.compile(EMAIL_PATTERN);
            // The caller may pass an existing visitor under VISITOR_DETAILS. The result goes back
            // under the same key, so the two keys must stay in step.
            visitorDetails = getIntent().getParcelableExtra("VISITOR_DETAILS");

            Toolbar mMainViewToolbar = findViewById(R.id.toolbar_visitor);
            mMainViewToolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));

            backBtnLL = mMainViewToolbar.findViewById(R.id.backBtnLL);
            selectBtnLL = mMainViewToolbar.findViewById(R.id.selectBtnLL);
            resetBtnLL = mMainViewToolbar.findViewById(R.id.resetBtnLL);

            mMainViewToolbar.findViewById(R.id.reset_img).setVisibility(View.VISIBLE);
            mMainViewToolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);

            ((TextView) mMainViewToolbar.findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("TITLE_GLITCH_VISITOR"));

            // All three toolbar buttons share this activity's onClick, which tells them apart by
            // comparing view references.
            backBtnLL.setOnClickListener(this);
            resetBtnLL.setOnClickListener(this);
            selectBtnLL.setOnClickListener(this);

            title = findViewById(R.id.title);
            firstName = findViewById(R.id.firstName);
            lastName = findViewById(R.id.lastName);
            mobile = findViewById(R.id.mobile);
            email = findViewById(R.id.email);
            addressET = findViewById(R.id.addressET);
            city = findViewById(R.id.city);
            state = findViewById(R.id.state);
            country = findViewById(R.id.country);

            ((TextView) findViewById(R.id.name)).setText(Constant.LabelMap.get("FRM_NAME"));
            ((TextView) findViewById(R.id.contact)).setText(Constant.LabelMap.get("CONTACT_INFO"));
            ((TextView) findViewById(R.id.address)).setText(Constant.LabelMap.get("PH_ADDRESS"));

            title.setHint(Constant.LabelMap.get("PH_TITLE"));
            // The asterisk marks the two names that onClick refuses to save when empty.
            firstName.setHint(Constant.LabelMap.get("PH_FIRST_NAME") + "*");
            lastName.setHint(Constant.LabelMap.get("PH_LAST_NAME") + "*");
            mobile.setHint(Constant.LabelMap.get("PH_MOBILE"));
            email.setHint(Constant.LabelMap.get("PH_EMAIL"));
            addressET.setHint(Constant.LabelMap.get("ADDRESS"));

            // Prefills the form only when an object arrived; otherwise a new one is created so
            // that onClick always has a non-null object to write into.
            if (visitorDetails != null) {
                setAllEditText(visitorDetails);
            } else {
                visitorDetails = new VisitorDetails();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the onCreate guard on every resume and closes the screen if the settings, user
        // or current property are no longer available. When they are present, nothing else
        // happens.
        if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {

        } else finish();
    }

    /**
     * Returns true only if the whole string matches EMAIL_PATTERN, because matches() anchors at
     * both ends. The pattern must already have been compiled in onCreate.
     */
    private boolean validateEmail(String emailValue) {
        matcher = pattern.matcher(emailValue);
        return matcher.matches();
    }

    /**
     * Copies each field of the given object into its edit text, overwriting whatever the user
     * typed. It is used both to prefill the form and to reset it.
     */
    private void setAllEditText(VisitorDetails visitorDetails) {
        title.setText(visitorDetails.getTitle());
        firstName.setText(visitorDetails.getFirstName());
        lastName.setText(visitorDetails.getLastName());
        mobile.setText(visitorDetails.getMobile());
        email.setText(visitorDetails.getEmail());
        addressET.setText(visitorDetails.getAddress());
        city.setText(visitorDetails.getCity());
        state.setText(visitorDetails.getState());
        country.setText(visitorDetails.getCountry());
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen without calling setResult, so the caller receives the platform
        // default RESULT_CANCELED and no data.
        if (view == backBtnLL) {
            finish();
        } else if (view == selectBtnLL) {
            // The checks run in order, and the first one that fails shows its own error dialog and
            // stops: first name, then last name, then at least one of mobile or email. Only an
            // exactly empty string counts as missing, so text made of spaces passes. For example,
            // with both names filled, mobile 555 and an empty email, the form reaches the save
            // branch.
            if ("".equalsIgnoreCase(firstName.getText().toString())) {
                Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("ERR_GLITCH_VISITOR_FIRSTNAME"), VisitorDetailsActivity.this);
            } else if ("".equalsIgnoreCase(lastName.getText().toString())) {
                Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("ERR_GLITCH_VISITOR_LASTNAME"), VisitorDetailsActivity.this);
            } else if ("".equalsIgnoreCase(mobile.getText().toString()) && "".equalsIgnoreCase(email.getText().toString())) {
                Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("ERR_GLITCH_VISITOR_ONECONTACT"), VisitorDetailsActivity.this);
            } else if ("".equalsIgnoreCase(email.getText().toString()) || (!"".equalsIgnoreCase(email.getText().toString()) && validateEmail(email.getText().toString()))) {
                visitorDetails.setTitle(title.getText().toString());
                visitorDetails.setFirstName(firstName.getText().toString());
                visitorDetails.setLastName(lastName.getText().toString());
                visitorDetails.setMobile(mobile.getText().toString());
                visitorDetails.setEmail(email.getText().toString());
                visitorDetails.setAddress(addressET.getText().toString());
                visitorDetails.setCity(city.getText().toString());
                visitorDetails.setState(state.getText().toString());
                visitorDetails.setCountry(country.getText().toString());
                setResult(RESULT_OK, new Intent().putExtra("VISITOR_DETAILS", visitorDetails));
                finish();
            } else {
                Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("ERR_ENTER_VALID_EMAIL"), VisitorDetailsActivity.this);
            }
        } else if (view == resetBtnLL) {
            // Replaces the held object with a new VisitorDetails and loads its values into every
            // field, discarding both the typed text and any prefilled visitor.
            visitorDetails = new VisitorDetails();
            setAllEditText(visitorDetails);
        }
    }

    /**
     * Shows a yes/no dialog with the given header and body. Yes dismisses it and finishes the
     * activity without setting a result; no only dismisses it.
     */
    private void showConfirmationDialog(String dialogHeader, String dialogBody) {
        final Dialog positiveDialog = new Dialog(VisitorDetailsActivity.this);
        positiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        positiveDialog.setContentView(R.layout.pop_up_dialog_yes_no);
        positiveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        TextView imageView = (TextView) positiveDialog.findViewById(R.id.headerTV);
        imageView.setText(dialogHeader);
        imageView.setVisibility(View.VISIBLE);
        ((TextView) positiveDialog.findViewById(R.id.listTextView)).setText(dialogBody);

        TextView textView = (TextView) positiveDialog.findViewById(R.id.yes);
        textView.setText(Constant.LabelMap.get("BTN_YES"));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveDialog.dismiss();
                finish();
            }
        });

        textView = (TextView) positiveDialog.findViewById(R.id.no);
        textView.setText(Constant.LabelMap.get("BTN_NO"));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveDialog.dismiss();
            }
        });
        // Touching outside the dialog does not dismiss it, so the two buttons are the way to close
        // it by touch.
        positiveDialog.setCanceledOnTouchOutside(false);
        positiveDialog.show();
    }
}
