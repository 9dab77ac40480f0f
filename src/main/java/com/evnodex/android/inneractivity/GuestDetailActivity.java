/*
 * Shows one guest's profile: a header with name, VIP text, stay dates and photo, plus reservation,
 * info, glitch and job tabs that are hidden or chosen by rights checked for the guest-console
 * property and the current user. Setup copies the guest from the launching intent into
 * mGuestModel, which every request and click handler then reads. A guest search fills the
 * reservation and info sections from its first result and then applies the tab choice again. A
 * second request loads the reservation's tagged staff, which the tag-save request uses to toggle
 * the current user's tag. A photo tap leads to an upload whose success reloads the image.
 */
package com.evnodex.android.inneractivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.GuestListRequest;
import com.evnodex.android.apirequest.GuestSearchRequest;
import com.evnodex.android.apirequest.SaveTagStaffRequest;
import com.evnodex.android.apirequest.UploadImageRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.CurrentReservations;
import com.evnodex.android.apiresponse.GuestContactInfo;
import com.evnodex.android.apiresponse.GuestDetails;
import com.evnodex.android.apiresponse.GuestListResponse;
import com.evnodex.android.apiresponse.GuestMembershipResponse;
import com.evnodex.android.apiresponse.GuestPreferenceDetailsResponse;
import com.evnodex.android.apiresponse.GuestProfileNotesResponse;
import com.evnodex.android.apiresponse.GuestProfleNotesItem;
import com.evnodex.android.apiresponse.GuestSearchResponse;
import com.evnodex.android.apiresponse.PrefMappingModel;
import com.evnodex.android.apiresponse.ReservationExtendedData;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.fragment.GlitchConsoleFragment;
import com.evnodex.android.fragment.JobConsoleFragment;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.GuestInfoModel;
import com.evnodex.android.model.GuestInnerStaffModel;
import com.evnodex.android.model.GuestMembershipModel;
import com.evnodex.android.model.GuestModel_ToShow;
import com.evnodex.android.model.GuestPreferenceDetailsModel;
import com.evnodex.android.model.GuestReservationModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.PermissionUtils;
import com.evnodex.android.wrappers.GuestModelWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the toolbar back area and the five tab layouts share one
 * onClick, which tells them apart by comparing view references rather than ids.
 */
public class GuestDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the tag with every Volley request sent from this screen through hitVolleyRequest.
     */
    private final String TAG = GuestDetailActivity.class.getSimpleName();

    protected TextView tv_Title;
    private RelativeLayout rlBack;
    private RelativeLayout rlRight;
    private LinearLayout layoutGuestReservation;
    private LinearLayout layoutGuestInfo;
    private LinearLayout layoutGuestSocial;
    private LinearLayout layoutGuestHistory;
    private LinearLayout layoutJobHistory;
    private ImageView imgGuestReservation;
    private ImageView imgGuestInfo;
    private ImageView imgGuestSocial;
    private ImageView imgGuestHistory;
    private ImageView imgJobHistory;
    private TextView tvGuestReservation;
    private TextView tvGuestInfo;
    private TextView tvGuestSocial;
    private TextView tvGuestHistory;
    private TextView tvJobHistory;
    private TextView tvGuestName;
    private TextView tvGuestVIPLevel;
    private TextView tvCheckIn;
    private TextView tvCheckOut;
    private LinearLayout layoutGuestInfoDetails;
    private LinearLayout layoutGuestReservationDetails;
    private LinearLayout layoutGuestSocialDetails;
    private LinearLayout layoutGuestHistoryDetails;
    private FrameLayout historyFrameLayout;
    protected ImageView img_Profile;
    /**
     * Guest taken from the guest_details extra in setupData. It must be set before the photo load,
     * the tab fragments, the search, the upload or any tag request runs, since each reads its id
     * or reservation id; the tag get and save responses replace its tagged-staff list.
     */
    private GuestModel_ToShow mGuestModel;
    protected ImageView iv_Right;
    protected ImageView ivEditImage;
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult opens the dialer only
     * when the result carries this code.
     */
    private static final int REQUEST_CALL = 10;
    /**
     * Holds the number of the last tapped contact row. The click only asks for the permission, and
     * the dialer opens later in the permission callback, so the number has to live in a field
     * between the two calls.
     */
    private String mobileNo = "";
    /**
     * Passed to the storage permission request made from the photo tap; kept apart from
     * REQUEST_CALL so the two permission results can be told apart.
     */
    private final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code for the image preview started from the photo tap; onActivityResult uploads only
     * results carrying this code.
     */
    private final int UPDATE_IMAGE_INTENT = 2;
    /**
     * PMS reservation id of the first guest search result. It stays empty until that response
     * arrives, and the traces button ignores taps while it is empty.
     */
    private String pmReservationId = "";

    /**
     * Both static tab values are set back to 1 in init each time this screen is built; this class
     * only writes them.
     */
    public static volatile int JobConsoleTabGuest = 1;
    public static volatile int GlitchConsoleTabGuest = 1;

    /**
     * Returns before setContentView when the shared settings, the user or the current property is
     * missing, so no view lookup or rights key, all of which read the user id, runs on null
     * settings. Otherwise the order matters: setToolBar finds tv_Title, init uses it and finds the
     * other views, and setupData fills those views.
     */
    @Override
    public void initUI() {
        // Finish if the global settings are no longer available
        if ( (EvnoDexApplication.mGeneralSettingsModel == null)
                || (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null)
                || (EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null)
        ) {
            finish();
            return;
        }

        setContentView(R.layout.activity_guest_detail);

        setToolBar();
        init();
        setupData();
    }

    /**
     * Finds the toolbar's title and back area and wires the back area to onClick. The right-hand
     * check icon and its container are hidden, so the toolbar shows only the back control and the
     * centred title.
     */
    private void setToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View font_icon = toolbar.findViewById(R.id.iv_left);
        font_icon.setVisibility(View.VISIBLE);

        // The toolbar colour matches greenPrimary, the same colour used for the selected tab text
        // and passed to the image preview screen.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.greenPrimary));
        //Components
        tv_Title = (TextView) toolbar.findViewById(R.id.tvCenter);
        rlBack = (RelativeLayout) toolbar.findViewById(R.id.rlLeft);
        rlBack.setOnClickListener(this);
        rlRight = (RelativeLayout) toolbar.findViewById(R.id.rlRight);
        ImageView ivRight = (ImageView) toolbar.findViewById(R.id.iv_Right);
        ivRight.setImageResource(R.drawable.check_white);

        ivRight.setVisibility(View.GONE);
        rlRight.setVisibility(View.GONE);
    }

    /**
     * Looks up every view, fills the fixed labels from Constant.LabelMap, and hides the tabs the
     * user has no rights for. It needs tv_Title from setToolBar. The tab listeners are attached
     * here, so no tab responds to taps before init has run.
     */
    protected void init() {

        // Both static values go back to 1 each time the screen is built, so a previous guest
        // screen's value never carries over into this one.
        JobConsoleTabGuest = 1;
        GlitchConsoleTabGuest = 1;

        // Set title and visibility
        tv_Title.setText(Constant.LabelMap.get("TITLE_GUEST_DETAILS"));

        // ImageView
        imgGuestReservation = (ImageView) findViewById(R.id.img_guest_reservation);
        imgGuestInfo = (ImageView) findViewById(R.id.img_guest_info);
        imgGuestSocial = (ImageView) findViewById(R.id.img_guest_social);
        imgGuestHistory = (ImageView) findViewById(R.id.img_guest_history);
        imgJobHistory = (ImageView)findViewById(R.id.img_guest_job_history);

        // TextView
        tvGuestReservation = (TextView) findViewById(R.id.tv_reservation);
        tvGuestInfo = (TextView) findViewById(R.id.tv_info);
        tvGuestSocial = (TextView) findViewById(R.id.tv_social);
        tvGuestHistory = (TextView) findViewById(R.id.tv_history);
        tvJobHistory=(TextView)findViewById(R.id.tv_job_history);
        tvGuestName = (TextView) findViewById(R.id.textView_name);
        tvGuestVIPLevel = (TextView) findViewById(R.id.textView_member_status);
        tvCheckIn = (TextView) findViewById(R.id.tv_checkIn);
        tvCheckOut = (TextView) findViewById(R.id.tv_checkOut);

        // Layout
        layoutGuestReservation = (LinearLayout) findViewById(R.id.layout_guest_reservation);
        layoutGuestInfo = (LinearLayout) findViewById(R.id.layout_guest_info);
        layoutGuestSocial = (LinearLayout) findViewById(R.id.layout_guest_social);
        layoutGuestHistory = (LinearLayout) findViewById(R.id.layout_guest_history);
        layoutJobHistory=(LinearLayout)findViewById(R.id.layout_guest_job_history);
        layoutGuestInfoDetails = (LinearLayout) findViewById(R.id.layout_guest_info_detail);
        layoutGuestReservationDetails = (LinearLayout) findViewById(R.id.layout_guest_reservation_detail);
        layoutGuestSocialDetails = (LinearLayout) findViewById(R.id.layout_guest_social_detail);
        layoutGuestHistoryDetails = (LinearLayout) findViewById(R.id.layout_guest_history_detail);
        historyFrameLayout = (FrameLayout) findViewById(R.id.frameHistory);

        //Social visibility false
        layoutGuestSocial.setVisibility(View.GONE);

        // Set label after title
        layoutGuestReservationDetails.setVisibility(View.GONE);
        tvGuestReservation.setText(Constant.LabelMap.get("RESERVATION"));
        tvGuestInfo.setText(Constant.LabelMap.get("INFO"));
        tvGuestHistory.setText(Constant.LabelMap.get("GLITCHES"));
        tvJobHistory.setText(Constant.LabelMap.get("JOBS"));
        TextView tv_pax_title = (TextView) findViewById(R.id.tv_pax_title);
        tv_pax_title.setText(Constant.LabelMap.get("PAX"));

        TextView tv_confirmation_id_title = (TextView) findViewById(R.id.tv_confirmation_id_title);
        tv_confirmation_id_title.setText(Constant.LabelMap.get("CONFIRMATION_NO"));

        TextView tv_reservation_id_title = (TextView) findViewById(R.id.tv_reservation_id_title);
        tv_reservation_id_title.setText(Constant.LabelMap.get("PMS_RESERV_ID"));

        TextView tv_reservation_status_title = (TextView) findViewById(R.id.tv_reservation_status_title);
        tv_reservation_status_title.setText(Constant.LabelMap.get("RESERVATION_STATUS"));

        TextView tv_room_title = (TextView) findViewById(R.id.tv_room_title);
        tv_room_title.setText(Constant.LabelMap.get("ROOM_TYPE"));

        TextView tv_daily_rate_title = (TextView) findViewById(R.id.tv_daily_rate_title);
        tv_daily_rate_title.setText(Constant.LabelMap.get("ROOM_RATE"));

        TextView tv_share_title = (TextView) findViewById(R.id.tv_share_title);
        tv_share_title.setText(Constant.LabelMap.get("SHARER_NAME"));

        TextView tv_reservation_specials_heading = (TextView) findViewById(R.id.tv_reservation_specials_heading);
        tv_reservation_specials_heading.setText(Constant.LabelMap.get("RESERVATION_SPECIALS"));

        TextView tv_reservation_comments_heading = (TextView) findViewById(R.id.tv_reservation_comments_heading);
        tv_reservation_comments_heading.setText(Constant.LabelMap.get("RESERVATION_COMMENT"));

        TextView tv_booking_details_title = (TextView) findViewById(R.id.tv_booking_details_title);
        tv_booking_details_title.setText(Constant.LabelMap.get("BOOKING_DETAILS"));

        TextView tv_source_title = (TextView) findViewById(R.id.tv_source_title);
        tv_source_title.setText(Constant.LabelMap.get("SOURCE"));

        TextView tv_booking_title = (TextView) findViewById(R.id.tv_booking_title);
        tv_booking_title.setText(Constant.LabelMap.get("BOOKING"));

        TextView tv_group_title = (TextView) findViewById(R.id.tv_group_title);
        tv_group_title.setText(Constant.LabelMap.get("GROUP_NAME"));

        TextView tv_profile_id_title = (TextView) findViewById(R.id.tv_profile_id_title);
        tv_profile_id_title.setText(Constant.LabelMap.get("PMS_PROFILE_ID"));

        TextView tv_birthday_title = (TextView) findViewById(R.id.tv_birthday_title);
        tv_birthday_title.setText(Constant.LabelMap.get("BIRTH_DATE"));

        TextView tv_business_title_title = (TextView) findViewById(R.id.tv_business_title_title);
        tv_business_title_title.setText(Constant.LabelMap.get("BUSINESS_TITLE"));

        TextView tv_company_title = (TextView) findViewById(R.id.tv_company_title);
        tv_company_title.setText(Constant.LabelMap.get("COMP_NAME"));

        TextView tv_language_title = (TextView) findViewById(R.id.tv_language_title);
        tv_language_title.setText(Constant.LabelMap.get("LANGUAGE"));

        TextView tv_gender_title = (TextView) findViewById(R.id.tv_gender_title);
        tv_gender_title.setText(Constant.LabelMap.get("GENDER"));

        TextView tv_numStay_title = (TextView) findViewById(R.id.tv_numStay_title);
        tv_numStay_title.setText(Constant.LabelMap.get("LAST_STAY"));

        TextView tv_guest_preference_title = (TextView) findViewById(R.id.tv_guest_preference_title);
        tv_guest_preference_title.setText(Constant.LabelMap.get("GUEST_PREF"));

        TextView tv_address_title = (TextView) findViewById(R.id.tv_address_title);
        tv_address_title.setText(Constant.LabelMap.get("ADDRESS"));

        TextView tv_contact_title = (TextView) findViewById(R.id.tv_contact_title);
        tv_contact_title.setText(Constant.LabelMap.get("CONTACT_INFO"));

        TextView tv_membership_title = (TextView) findViewById(R.id.tv_membership_title);
        tv_membership_title.setText(Constant.LabelMap.get("MEMBERSHIP"));

        TextView tv_guest_profile_notes_title = (TextView) findViewById(R.id.tv_guest_profile_notes_title);
        tv_guest_profile_notes_title.setText(Constant.LabelMap.get("NOTES"));

        TextView tv_language_title_1 = (TextView) findViewById(R.id.tv_language_title_1);
        tv_language_title_1.setText(Constant.LabelMap.get("LANGUAGE"));

        TextView tv_profile_links_title_1 = (TextView) findViewById(R.id.tv_profile_links_title_1);
        tv_profile_links_title_1.setText(Constant.LabelMap.get("lbl_profile_links"));

        TextView tv_jobs_title_1 = (TextView) findViewById(R.id.tv_jobs_title_1);
        tv_jobs_title_1.setText(Constant.LabelMap.get("JOBS"));

        TextView tv_education_title_1 = (TextView) findViewById(R.id.tv_education_title_1);
        tv_education_title_1.setText(Constant.LabelMap.get("lbl_due_education"));

        TextView tv_address_title_1 = (TextView) findViewById(R.id.tv_address_title_1);
        tv_address_title_1.setText(Constant.LabelMap.get("ADDRESS"));

        // The edit badge and the photo view are found here; setProfileAndFlagPhoto later loads the
        // photo into img_Profile and attaches its click handler.
        ivEditImage = (ImageView)findViewById(R.id.ivEditImage);
        img_Profile = (ImageView) findViewById(R.id.img_profile);

        // The edit badge shows only with the GST_IMG right. Every rights key in this class is
        // prefix + selected guest-console property + _0_ + user id, so property 5 and user 42 give
        // GST_IMG_GUESTL_5_0_42.
        if (Utils.isActionAllowed("GST_IMG_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            ivEditImage.setVisibility(View.VISIBLE);
        } else {
            ivEditImage.setVisibility(View.GONE);
        }

        layoutGuestReservation.setOnClickListener(this);
        layoutGuestInfo.setOnClickListener(this);
        layoutGuestSocial.setOnClickListener(this);
        layoutGuestHistory.setOnClickListener(this);
        layoutJobHistory.setOnClickListener(this);

        setTabsVisibilityBasedOnActionRights();
    }

    /**
     * Only hides tabs and never shows them, so a tab that is visible in the layout stays visible
     * when its right is granted. Info and reservation each need a single action right. Glitch
     * history and jobs both need the GL_KSVKG action right plus a licence and a module right for
     * the same property.
     */
    private void setTabsVisibilityBasedOnActionRights() {
        if (!Utils.isActionAllowed("GL_GPI_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            layoutGuestInfo.setVisibility(View.GONE);
        }

        if (!Utils.isActionAllowed("GL_GRI_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            layoutGuestReservation.setVisibility(View.GONE);
        }

        // All three checks must pass for the glitch tab to stay; failing any one of them hides it.
        if (!(Utils.isActionAllowed("GL_KSVKG_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())
                && Utils.isLicenseAllowed("TTN_GLIT", AppPreference.getInstance()
                .getPrefrence("key_sel_props_guest_console"))
                && Utils.isModuleRightAllowedForProperty("GLITCH_CONSOLE",
                AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")))) {
            layoutGuestHistory.setVisibility(View.GONE);
        }

        // Jobs shares the glitch tab's action right but uses its own licence code and module name,
        // so either history tab can be hidden while the other stays.
        if (!(Utils.isActionAllowed("GL_KSVKG_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())
                && Utils.isLicenseAllowed("TTN_RRESP", AppPreference.getInstance()
                .getPrefrence("key_sel_props_guest_console"))
                && Utils.isModuleRightAllowedForProperty("CALL_CONSOLE",
                AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")))) {
            layoutJobHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the starting tab: reservation first, then info, then job history. It runs in
     * setupData and again after the guest search succeeds, fails or cannot be built, so the detail
     * sections that the response may have made visible are reset to match the chosen tab. With
     * none of the three rights nothing changes and setupData's info styling stays.
     */
    private void setTabsBasedOnRights() {
        if (Utils.isActionAllowed("GL_GRI_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            reservation();
        } else if (Utils.isActionAllowed("GL_GPI_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            info();
        } else if (Utils.isActionAllowed("GL_KSVKG_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            // Glitch styling is applied first, then loadJobConsoleFragment restyles for jobs and
            // greys the glitch tab, so the jobs tab ends up highlighted with the job console
            // loaded in the history frame.
            setLayoutForGlitchHistory();
            loadJobConsoleFragment();
        }
    }

    /**
     * True when the user may see info or reservation data, the two sections the guest search
     * fills. With neither right the search is skipped and both sections stay empty.
     */
    private boolean shouldCallGuestSearch() {
        return (Utils.isActionAllowed("GL_GPI_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())
                || Utils.isActionAllowed("GL_GRI_GUESTL_"
                + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()));
    }

    /**
     * Reads the guest from the intent, fills the header and starts the network work. mGuestModel
     * is set before anything else because setProfileAndFlagPhoto, setTabsBasedOnRights, the guest
     * search and the tagged-staff request all read it.
     */
    private void setupData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // The extra is cast straight to GuestModel_ToShow, so the launching screen has to put that
        // type under guest_details.
        GuestModel_ToShow model = (GuestModel_ToShow) extras.get("guest_details");
        mGuestModel = model;

        tvGuestName.setText(Utils.getNonNullString(model.getDescription()));

        // A null or empty VIP description leaves the member-status text blank rather than showing
        // a stale value.
        if (!TextUtils.isEmpty(mGuestModel.getVIPDescription())) {
            tvGuestVIPLevel.setText(mGuestModel.getVIPDescription());
        } else {
            tvGuestVIPLevel.setText("");
        }

        tvCheckIn.setText(Utils.getNonNullString(mGuestModel.getArrival()));
        tvCheckOut.setText(Utils.getNonNullString(mGuestModel.getDeparture()));
        // Info styling is applied here as the default look. setTabsBasedOnRights below replaces it
        // when a right selects reservation or job history.
        tv_Title.setText(Constant.LabelMap.get("INFO"));

        tvGuestInfo.setTextColor(getResources().getColor(R.color.greenPrimary));
        imgGuestInfo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_info_selected));

        tvGuestReservation.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestSocial.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvJobHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        imgGuestReservation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_reservation_unselected));
        imgGuestSocial.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_social_unselected));
        imgGuestHistory.setImageDrawable(getResources().getDrawable(R.mipmap.ic_glitch_history));
        imgJobHistory.setImageDrawable(getResources().getDrawable(R.mipmap.jobs));

        // The photo loads before the tab choice, so the header image request starts at the same
        // time as the tab and search work.
        setProfileAndFlagPhoto();
        setTabsBasedOnRights();

        // The search is skipped without the info or reservation right. In that case
        // setTabsBasedOnRights runs only once, from the line above.
        if (shouldCallGuestSearch()) {
            sendGuestDetailsRequest();
        }

        // Tagged staff are loaded whatever the user's info or reservation rights, since saving a
        // tag depends on this list.
        getTaggedStaff();
    }

    /**
     * Loads only the profile photo, not a flag; the flag is set in setupLayoutForInfo. It also
     * attaches the photo's click handler, and because it runs again after each successful upload,
     * that handler is simply replaced.
     */
    private void setProfileAndFlagPhoto() {
        try {
            // The image URL depends only on the guest id, for example id 77 gives the PMS service
            // base followed by PMS/Guest_Image?GuestId=77.
            String imageUrl = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/Guest_Image?GuestId=" + Utils.getNonNullString(mGuestModel.getId() + "");
            // only for images
            Glide.with(this)
                    .load(Utils.getGlideURL(imageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.drawable.guest_def)
                    .override(400, 400)
                    .into(img_Profile);


        } catch (Exception e) {
            e.printStackTrace();
        }


        img_Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the storage permission is missing, this tap only asks for it and opens
                // nothing; the preview opens on a later tap once the permission is granted.
                if (!PermissionUtils.checkPermissionForExternalStorage(GuestDetailActivity.this)) {
                    PermissionUtils.requestActivityExternalStoragePermission(GuestDetailActivity.this, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
                } else {
                    if (mGuestModel == null) return;

                    // The preview screen gets the guest id, a colour, the guest name and a caller
                    // tag identifying this console, and returns the chosen image to
                    // onActivityResult.
                    Intent intent = new Intent(GuestDetailActivity.this, ImagePerviewWithUploadActivity.class);
                    intent.putExtra("GUEST_ID", mGuestModel.getId());
                    intent.putExtra("INTENT_COLOR_ID", Utils.getKCColor(R.color.greenPrimary));
                    intent.putExtra("INTENT_GUEST_NAME", Utils.getNonNullString(mGuestModel.getDescription()));
                    intent.putExtra("CALLER_TYPE", "caller_guest_console");

                    // The result arrives in onActivityResult under UPDATE_IMAGE_INTENT, which
                    // starts the upload.
                    startActivityForResult(intent, UPDATE_IMAGE_INTENT);
                }
            }
        });
    }

    /**
     * Compares the tapped view with the stored tab views by reference. Tapping the current tab
     * runs its method again; for the two history tabs that builds and commits a new console
     * fragment each time.
     */
    @Override
    public void onClick(View v) {
        if (v == rlBack) {
            finish();
        } else if (v == layoutGuestReservation) {
            reservation();
        } else if (v == layoutGuestInfo) {
            info();
        } else if (v == layoutGuestSocial) {
            social();
        } else if (v == layoutGuestHistory) {
            // Loads a new GlitchConsoleFragment on every tap, so the glitch list is rebuilt each
            // time, not reused from the last tap.
            loadGlitchConsoleFragment();
        }else if(v==layoutJobHistory)
            loadJobConsoleFragment();
    }

    /**
     * Any result other than RESULT_OK, including a cancelled preview, is ignored. Only the
     * preview's result with a non-empty INTENT_ATTACHMENT_DETAILS string starts an upload, and
     * that string goes unchanged to sendUploadImageRequest.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;

        if (requestCode == UPDATE_IMAGE_INTENT && data != null) {
            if (data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
                String imageDetails = data.getStringExtra("INTENT_ATTACHMENT_DETAILS");
                if (!TextUtils.isEmpty(imageDetails)) {
                    sendUploadImageRequest(imageDetails);
                }
            }
        }
    }

    /**
     * Highlights the reservation tab, greys the others and shows only the reservation section. The
     * history frame is hidden, not cleared, so any console fragment already committed to it stays
     * attached and reappears with the next history tab.
     */
    private void reservation() {
        tv_Title.setText(Constant.LabelMap.get("RESERVATION"));
        tvGuestReservation.setTextColor(getResources().getColor(R.color.greenPrimary));
        imgGuestReservation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_reservation_selected));
        // The selected icon is tinted color_1B738B and the others grey_dark_text; each tab method
        // sets all four tints, because a tint stays on an ImageView until replaced.
        imgGuestReservation.setColorFilter(getResources().getColor(R.color.color_1B738B));

        tvGuestInfo.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestSocial.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvJobHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        imgGuestInfo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_info_unselected));
        imgGuestSocial.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_social_unselected));
        // The history icons come from drawable resources here but from mipmap resources in
        // setupData, so the first tab switch changes their images as well as their tint.
        imgGuestHistory.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_glitch));
        imgJobHistory.setImageDrawable(getResources().getDrawable(R.drawable.jobs));

        imgGuestInfo.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgGuestSocial.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgGuestHistory.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgJobHistory.setColorFilter(getResources().getColor(R.color.grey_dark_text));

        layoutGuestReservationDetails.setVisibility(View.VISIBLE);

        historyFrameLayout.setVisibility(View.GONE);
        layoutGuestInfoDetails.setVisibility(View.GONE);
        layoutGuestSocialDetails.setVisibility(View.GONE);
    }

    /**
     * Repeats initUI's settings check each time the screen returns to the foreground, so a screen
     * resumed after the shared settings were cleared closes instead of reading them.
     */
    @Override
    protected void onResume() {
        // Finish if the global settings are no longer available
        super.onResume();
        if ( (EvnoDexApplication.mGeneralSettingsModel == null)
                || (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null)
                || (EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null)
        ) {
            finish();
            return;
        }
    }

    /**
     * Highlights the info tab and shows only the info section, hiding the history frame without
     * removing its fragment.
     */
    private void info() {
        tv_Title.setText(Constant.LabelMap.get("INFO"));
        tvGuestInfo.setTextColor(getResources().getColor(R.color.greenPrimary));
        imgGuestInfo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_info_selected));
        imgGuestInfo.setColorFilter(getResources().getColor(R.color.color_1B738B));

        tvGuestReservation.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestSocial.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvJobHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        imgGuestReservation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_reservation_unselected));
        imgGuestSocial.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_social_unselected));
        imgGuestHistory.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_glitch));
        imgJobHistory.setImageDrawable(getResources().getDrawable(R.drawable.jobs));

        imgGuestReservation.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgGuestSocial.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgGuestHistory.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgJobHistory.setColorFilter(getResources().getColor(R.color.grey_dark_text));

        historyFrameLayout.setVisibility(View.GONE);
        layoutGuestInfoDetails.setVisibility(View.VISIBLE);
        layoutGuestReservationDetails.setVisibility(View.GONE);
        layoutGuestSocialDetails.setVisibility(View.GONE);
    }

    /**
     * Unlike the other tab methods it leaves the toolbar title unchanged, so the title from the
     * previous tab stays while the social section shows.
     */
    private void social() {
        tvGuestSocial.setTextColor(getResources().getColor(R.color.greenPrimary));
        imgGuestSocial.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_social_selected));
        imgGuestSocial.setColorFilter(getResources().getColor(R.color.color_1B738B));

        tvGuestReservation.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestInfo.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvJobHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        imgGuestReservation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_reservation_unselected));
        imgGuestInfo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_info_unselected));
        imgGuestHistory.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_glitch));
        imgJobHistory.setImageDrawable(getResources().getDrawable(R.drawable.jobs));
        imgGuestReservation.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgGuestInfo.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgGuestHistory.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgJobHistory.setColorFilter(getResources().getColor(R.color.grey_dark_text));

        historyFrameLayout.setVisibility(View.GONE);
        layoutGuestInfoDetails.setVisibility(View.GONE);
        layoutGuestReservationDetails.setVisibility(View.GONE);
        layoutGuestSocialDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Styles only the two history tabs itself and leaves the rest to
     * disableLayoutsOtherThanHistory, which greys the other tabs and shows the shared history
     * frame.
     */
    private void setLayoutForJobHistory(){
        tv_Title.setText(Constant.LabelMap.get("JOBS"));
        tvJobHistory.setTextColor(getResources().getColor(R.color.greenPrimary));
        imgJobHistory.setImageDrawable(getResources().getDrawable(R.drawable.jobs));
        imgJobHistory.setColorFilter(getResources().getColor(R.color.color_1B738B));

        tvGuestHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        imgGuestHistory.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_glitch));
        imgGuestHistory.setColorFilter(getResources().getColor(R.color.grey_dark_text));

        disableLayoutsOtherThanHistory();
    }

    /**
     * Glitch twin of setLayoutForJobHistory: highlights the glitch tab, greys the jobs tab, then
     * shows the history frame.
     */
    private void setLayoutForGlitchHistory() {
        tv_Title.setText(Constant.LabelMap.get("GLITCHES"));
        tvGuestHistory.setTextColor(getResources().getColor(R.color.greenPrimary));
        imgGuestHistory.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_glitch));
        imgGuestHistory.setColorFilter(getResources().getColor(R.color.color_1B738B));

        tvJobHistory.setTextColor(getResources().getColor(R.color.grey_dark_text));
        imgJobHistory.setImageDrawable(getResources().getDrawable(R.drawable.jobs));
        imgJobHistory.setColorFilter(getResources().getColor(R.color.grey_dark_text));

        disableLayoutsOtherThanHistory();
    }

    /**
     * Both history tabs share frameHistory, so whichever console fragment was last committed to it
     * is the one that shows.
     */
    private void disableLayoutsOtherThanHistory(){
        tvGuestReservation.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestInfo.setTextColor(getResources().getColor(R.color.grey_dark_text));
        tvGuestSocial.setTextColor(getResources().getColor(R.color.grey_dark_text));
        imgGuestReservation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_reservation_unselected));
        imgGuestInfo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_info_unselected));
        imgGuestSocial.setImageDrawable(getResources().getDrawable(R.mipmap.ic_guest_social_unselected));
        imgGuestReservation.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgGuestInfo.setColorFilter(getResources().getColor(R.color.grey_dark_text));
        imgGuestSocial.setColorFilter(getResources().getColor(R.color.grey_dark_text));

        historyFrameLayout.setVisibility(View.VISIBLE);
        layoutGuestInfoDetails.setVisibility(View.GONE);
        layoutGuestReservationDetails.setVisibility(View.GONE);
        layoutGuestSocialDetails.setVisibility(View.GONE);
    }

    /**
     * Styles the jobs tab even when there is no guest, and only then returns early. With a guest
     * it puts a new JobConsoleFragment, filtered to this guest id, into frameHistory in place of
     * whatever was there.
     */
    private void loadJobConsoleFragment(){
        setLayoutForJobHistory();
        if (mGuestModel == null) return;

        Bundle bundle = new Bundle();
        // The fragment reads the guest id from this key, so it shows only this guest's jobs.
        bundle.putInt("GUEST_DET_JOB_CON_GUEST_ID", mGuestModel.getId());

        JobConsoleFragment fragment = new JobConsoleFragment();

        fragment.setArguments(bundle);

        // reload fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frameHistory, fragment);
        // commitAllowingStateLoss lets the commit go through after the activity has saved its
        // state, as can happen when setTabsBasedOnRights runs from a network callback; such a
        // change is not kept if the activity is later restored.
        ft.commitAllowingStateLoss();

    }

    /**
     * Posts a guest search for this guest id and reservation id, asking for reservations and the
     * first page of up to ten results. Only the first result is used: GuestModelWrapper turns its
     * parts into the reservation, info, membership, preference, extended-data and notes models,
     * which the section builders below render.
     */
    private void sendGuestDetailsRequest() {
        try {
            GuestSearchRequest _reqObj = new GuestSearchRequest();
            _reqObj.setGuestId(mGuestModel.getId());
            _reqObj.setTritonReservationId(mGuestModel.getTritonReservationId());
            _reqObj.setSendReservations(true);
            _reqObj.setPageNumber(1);
            _reqObj.setPageSize(10);

            // Gson serialises the request bean, and the JSON text is parsed again into a
            // JSONObject because CustomJSONObjectRequest takes a JSONObject body.
            String jsonString = new Gson().toJson(_reqObj, GuestSearchRequest.class);
            JSONObject _requestJson = new JSONObject(jsonString);

            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/Guest_Search";

            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, _requestJson,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // A null response or a non-success status skips the section filling
                            // and goes straight to the tab choice at the end of the listener.
                            if (checkIfResponseNotNull(response)) {
                                GuestSearchResponse res = new Gson().fromJson(response.toString(), GuestSearchResponse.class);
                                if (isResponseSuccess(res)) {
                                    // An empty result list returns from the listener before the
                                    // tab choice at the end, so the tab picked in setupData stays
                                    // as it was.
                                    if (res.getResult() == null || res.getResult().size() == 0) {
                                        return;
                                    }

                                    GuestReservationModel model = GuestModelWrapper.convertGuestDetailsV2toGuestReservationModel(res.getResult().get(0));

                                    // Stored for the traces button, which reads it at tap time.
                                    pmReservationId = Utils.getNonNullString(model.getPmsReservationId());

                                    // Reservation details are shown only when the first result has
                                    // an arrival date. The tab choice at the end may hide them
                                    // again when reservation is not the selected tab.
                                    if (!TextUtils.isEmpty(model.getArrivalDate())) {
                                        layoutGuestReservationDetails.setVisibility(View.VISIBLE);
                                        setUpLayoutForReservation(model);
                                    }

                                    GuestInfoModel guestInfo = GuestModelWrapper.convertGuestDetailResponseV2toGuestInfoModel(res.getResult().get(0));
                                    GuestMembershipResponse membershipResponse = GuestModelWrapper.fetchMemebershipDataFromGuestSearchResponseModel(res.getResult().get(0));
                                    GuestPreferenceDetailsResponse preferenceResponse = GuestModelWrapper.fetchPreferencesFromGuestSearchResponseModel(res.getResult().get(0));
                                    // Extended data rows are added before the info section is
                                    // built; both sets of rows are appended to their own
                                    // containers.
                                    setLayoutForExtendedReservation(GuestModelWrapper.fetchReservationExtendedDataFromGuestSearchResponseModel(res.getResult().get(0)));
                                    // The country code is passed separately because the info model
                                    // does not carry it; setupLayoutForInfo uses it for the flag
                                    // image.
                                    setupLayoutForInfo(guestInfo, preferenceResponse, membershipResponse, res.getResult().get(0).getCountryCode());

                                    GuestProfileNotesResponse notesResponse = GuestModelWrapper.fetchGuestProfileNotesFromCurrentReservationData(res.getResult().get(0));
                                    setLayoutForProfileNotes(notesResponse);

                                    // Accompanying guests are looked up only for the first current
                                    // reservation; a guest with no current reservations gets no
                                    // accompanying-guest block.
                                    if (res.getResult().get(0).getCurrentReservations() != null
                                            && res.getResult().get(0).getCurrentReservations().size() > 0) {
                                        CurrentReservations currentReservations = res.getResult().get(0).getCurrentReservations().get(0);
                                        getGuestDetailsByIds(currentReservations);
                                    }
                                }
                            }

                            // Runs after every response handled past the empty-result check, so
                            // the sections shown above end up consistent with the selected tab.
                            setTabsBasedOnRights();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // After the generic error handling the tab choice still runs, so a failed
                    // search leaves the screen on a tab that matches the user's rights.
                    handleGenericVolleyErrors(error);
                    setTabsBasedOnRights();
                }
            });

            hitVolleyRequest(request, TAG);
        } catch (Exception e) {
            dismissProgressDialog();
            setTabsBasedOnRights();
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadJobConsoleFragment but for the glitch console, passing the guest id under
     * its own key.
     */
    private void loadGlitchConsoleFragment() {
        setLayoutForGlitchHistory();
        if (mGuestModel == null) return;

        Bundle bundle = new Bundle();
        bundle.putInt("GUEST_DET_GLIT_CON_GUEST_ID", mGuestModel.getId());

        GlitchConsoleFragment fragment = new GlitchConsoleFragment();

        fragment.setArguments(bundle);

        // reload fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frameHistory, fragment);
        ft.commitAllowingStateLoss();

    }

    /**
     * Fills the info section. Optional blocks for preferences, address, contacts and membership
     * are only ever made visible here, never hidden, so each keeps its layout state when its data
     * is absent. Rows are appended to their containers. Any exception stops the remaining fields
     * and is only printed.
     */
    private void setupLayoutForInfo(GuestInfoModel guestInfo, GuestPreferenceDetailsResponse preferenceResponse, GuestMembershipResponse membershipResponse, String countryCode) {
        TextView pmId = (TextView) findViewById(R.id.tv_profile_id);
        TextView birthday = (TextView) findViewById(R.id.tv_birthday);
        TextView bussinessTitle = (TextView) findViewById(R.id.tv_business_title);
        TextView company = (TextView) findViewById(R.id.tv_company);
        TextView language = (TextView) findViewById(R.id.tv_language);
        TextView gender = (TextView) findViewById(R.id.tv_gender);
        TextView numStay = (TextView) findViewById(R.id.tv_numStay);
        LinearLayout llGuestPreferenceContainer = (LinearLayout) findViewById(R.id.ll_guest_pref_container);
        LinearLayout llGuestPreferenceLayout = (LinearLayout) findViewById(R.id.layout_guest_preference);
        LinearLayout llAddressContainer = (LinearLayout) findViewById(R.id.ll_address_container);
        TextView address = (TextView) findViewById(R.id.tv_address);
        LinearLayout llContactContainer = (LinearLayout) findViewById(R.id.ll_contact_container);
        LinearLayout llContactLayout = (LinearLayout) findViewById(R.id.ll_contact);
        LinearLayout llMembershipContainer = (LinearLayout) findViewById(R.id.ll_membership_container);
        LinearLayout llMembershipLayout = (LinearLayout) findViewById(R.id.layout_membership);

        try {
            pmId.setText(Utils.getNonNullString(guestInfo.getPMSId()));
            birthday.setText(Utils.getNonNullString(guestInfo.getBirthDay()));
            bussinessTitle.setText(Utils.getNonNullString(guestInfo.getBusinessTitle()));
            company.setText(Utils.getNonNullString(guestInfo.getCompanyName()));
            language.setText(Utils.getNonNullString(guestInfo.getGuestPreferedLanguage()));
            gender.setText(Utils.getNonNullString(guestInfo.getGender()));
            numStay.setText(Utils.getNonNullString(guestInfo.getLastStay()));

            // Guest Preference
            boolean hasGuestPreference = preferenceResponse != null && preferenceResponse.getGuestPreferenceDetails() != null && preferenceResponse.getGuestPreferenceDetails().size() > 0;
            if (hasGuestPreference) {
                llGuestPreferenceContainer.setVisibility(View.VISIBLE);

                for (GuestPreferenceDetailsModel preference : preferenceResponse.getGuestPreferenceDetails()) {
                    // Inflated without a parent, so the row's own root layout attributes are not
                    // applied and addView gives it the container's default parameters.
                    View view = LayoutInflater.from(this).inflate(R.layout.inflate_guest_preferences_details_inside_guest_info, null);
                    TextView title = (TextView) view.findViewById(R.id.tv_guest_pref_title);
                    title.setText(Utils.getNonNullString(preference.getPrefSystemID()));
                    TextView prefDesc = (TextView) view.findViewById(R.id.tv_guest_pref);
                    prefDesc.setText(Utils.getNonNullString(preference.getPrefCallDesc()));
                    llGuestPreferenceLayout.addView(view);
                }
            }

            // Address
            if (!TextUtils.isEmpty(guestInfo.getAddress())) {
                llAddressContainer.setVisibility(View.VISIBLE);
                address.setText(guestInfo.getAddress());
            }

            // Contact Info
            boolean hasContactInfo = guestInfo.getGuestContactInfos() != null && guestInfo.getGuestContactInfos().size() > 0;
            if (hasContactInfo) {
                llContactContainer.setVisibility(View.VISIBLE);

                for (GuestContactInfo info : guestInfo.getGuestContactInfos()) {
                    // Only contacts flagged primary get a row; all others are skipped.
                    if (info.isPrimary()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.inflate_guest_preferences_details_inside_guest_info, null);
                        TextView title = (TextView) view.findViewById(R.id.tv_guest_pref_title);
                        title.setText(Utils.getNonNullString(info.getType()));
                        TextView prefDesc = (TextView) view.findViewById(R.id.tv_guest_pref);
                        prefDesc.setText(Utils.getNonNullString(info.getContact()));
                        // A tap on a phone contact asks for the call permission; its grant opens the dialer.
                        if (!"EMAIL".equalsIgnoreCase(info.getType())) {
                            // The contact text is copied into a final local because the anonymous
                            // listener runs later and needs this row's own number.
                            final String number = Utils.getNonNullString(info.getContact());
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mobileNo = number;
                                    // The permission is requested on every tap. When it is already
                                    // granted, the callback still arrives with a grant, so
                                    // callGuest runs either way.
                                    ActivityCompat.requestPermissions(GuestDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
                                }
                            });
                        }
                        llContactLayout.addView(view);
                    }
                }
            }

            // Membership
            boolean hasMembership = membershipResponse != null && membershipResponse.getGuestMembership() != null && membershipResponse.getGuestMembership().size() > 0;
            if (hasMembership) {
                llMembershipContainer.setVisibility(View.VISIBLE);

                for (GuestMembershipModel membership : membershipResponse.getGuestMembership()) {
                    View view = LayoutInflater.from(this).inflate(R.layout.inflate_guest_membership_details_inside_guest_info, null);
                    TextView loyaltyCard = (TextView) view.findViewById(R.id.tv_loyalty_card);
                    loyaltyCard.setText(Utils.getNonNullString(membership.getLoyaltyCardNo()));
                    TextView type = (TextView) view.findViewById(R.id.tv_type);
                    type.setText(Utils.getNonNullString(membership.getType()));
                    TextView level = (TextView) view.findViewById(R.id.tv_level);
                    level.setText(Utils.getNonNullString(membership.getLevel()));
                    TextView expiry = (TextView) view.findViewById(R.id.tv_expiry);
                    expiry.setText(Utils.getNonNullString(membership.getExpiryDate()));
                    llMembershipLayout.addView(view);
                }
            }

            // The flag view is found here and filled from the country code passed in from the
            // search response.
            ImageView iv_flag = (ImageView) findViewById(R.id.iv_flag);

            if (!TextUtils.isEmpty(countryCode)) {
                iv_flag.setVisibility(View.VISIBLE);
                // Flags are read from bundled assets by lower-cased country code, so US loads
                // flag/us.png.
                String filePath = "flag/" + countryCode.toLowerCase() + ".png";
                byte[] photo = AttachmentUtils.loadBitmapFromAssets(this, filePath);
                // Glide loads the asset bytes with caching off and the same 400 by 400 cap as the
                // photo, falling back to app_icon when decoding fails.
                if (photo != null) {
                    Glide.with(this)
                            .load(photo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .error(R.drawable.app_icon)
                            .override(400, 400)
                            .into(iv_flag);
                } else iv_flag.setVisibility(View.VISIBLE);
            } else
                iv_flag.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a non-null response, since getProfileNotes is called on it directly. Each note
     * becomes a row in the shared preference-row layout, with its comment type as title and the
     * comment as text; with no notes the container keeps its layout state.
     */
    private void setLayoutForProfileNotes(GuestProfileNotesResponse response) {
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_profile_notes_container);
        LinearLayout llLayout = (LinearLayout) findViewById(R.id.layout_guest_profile_notes);

        boolean hasNotes = response.getProfileNotes() != null && response.getProfileNotes().size() > 0;

        if (hasNotes) {
            llContainer.setVisibility(View.VISIBLE);

            for (GuestProfleNotesItem note : response.getProfileNotes()) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.inflate_guest_preferences_details_inside_guest_info, null);
                TextView title = (TextView) view.findViewById(R.id.tv_guest_pref_title);
                title.setText(Utils.getNonNullString(note.getCommentType()));
                TextView prefDesc = (TextView) view.findViewById(R.id.tv_guest_pref);
                prefDesc.setText(Utils.getNonNullString(note.getComment()));
                llLayout.addView(view);
            }
        }
    }

    /**
     * Writes the bytes to fileName inside the app-private ImageDir directory, replacing an
     * existing file of the same name, and returns the absolute path. Open or write failures are
     * only printed, so the returned path may point to a missing or partial file.
     */
    private String saveFile(byte[] bytes, String fileName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ImageDir", Context.MODE_PRIVATE);
        if (!directory.exists())
            directory.mkdir();

        File mypath = new File(directory, fileName);

        if (mypath.exists()) {
            mypath.delete();
        }

        // try-with-resources closes the stream whether or not the write throws.
        try (FileOutputStream fos = new FileOutputStream(mypath.getPath())) {
            fos.write(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mypath.getAbsolutePath();
    }

    /**
     * ACTION_DIAL opens the dialer with mobileNo already filled in, without placing the call, for
     * example 5551234 becomes tel:5551234. Failures such as no app handling the intent are printed
     * and ignored.
     */
    private void callGuest() {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNo));

            startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the reservation section from the first search result. The specials block has its own
     * try so its errors do not stop the booking, share and traces parts; any other exception stops
     * the remaining fields and is only printed.
     */
    private void setUpLayoutForReservation(GuestReservationModel model) {
        TextView pax = (TextView) findViewById(R.id.tv_pax);
        TextView confirmationId = (TextView) findViewById(R.id.tv_confirmation_id);
        TextView reservationId = (TextView) findViewById(R.id.tv_reservation_id);
        TextView status = (TextView) findViewById(R.id.tv_reservation_status);
        TextView room = (TextView) findViewById(R.id.tv_room);
        TextView dailyRate = (TextView) findViewById(R.id.tv_daily_rate);
        TextView share = (TextView) findViewById(R.id.tv_share);
        LinearLayout llReservationSpecialsContainer = (LinearLayout) findViewById(R.id.ll_reservation_specials_container);
        LinearLayout llReservationCommentsContainer = (LinearLayout) findViewById(R.id.ll_reservation_comments_container);
        TextView comments = (TextView) findViewById(R.id.tv_commments);
        LinearLayout llBookingDetailsContainer = (LinearLayout) findViewById(R.id.ll_booking_details_container);
        TextView source = (TextView) findViewById(R.id.tv_source);
        TextView booking = (TextView) findViewById(R.id.tv_booking);
        TextView group = (TextView) findViewById(R.id.tv_group);
        LinearLayout llTracesContainer = (LinearLayout) findViewById(R.id.ll_guest_traces_container);

        try {
            // Null dates are replaced in the model itself before the fields are read, so any later
            // reader of this same model object sees the replaced values.
            model.setArrivalDate(Utils.getNonNullString(model.getArrivalDate()));
            model.setDepartureDate(Utils.getNonNullString(model.getDepartureDate()));

            // PAX shows as total then adults plus children, so 3 guests with 2 adults and 1 child
            // read 3 (2 + 1).
            pax.setText(!TextUtils.isEmpty(String.valueOf(model.getPAX())) ? model.getPAX() + " (" + model.getAdult() + " + " + model.getChildren() + ")" : "0");
            confirmationId.setText(Utils.getNonNullString(model.getConfirmationId()));
            reservationId.setText(Utils.getNonNullString(model.getPmsReservationId()));
            status.setText(model.getReservationStatusString());
            room.setText(Utils.getNonNullString(model.getRoomType()));
            // The rate's text gets .0 appended, so a rate whose text is 120 shows as 120.0.
            dailyRate.setText(!TextUtils.isEmpty(String.valueOf(model.getRoomRate())) ? model.getRoomRate() + ".0" : "");
            comments.setText(Utils.getNonNullString(model.getReservationComments()));

            // The comments block is hidden when the comments are null or empty and shown
            // otherwise.
            llReservationCommentsContainer.setVisibility(TextUtils.isEmpty(model.getReservationComments()) ? View.GONE : View.VISIBLE);

            // Special Requests
            if (!TextUtils.isEmpty(model.getSpecialRequests())) {
                // Errors while reading special requests, including the database lookup, are
                // swallowed here so the booking details and traces below still get filled.
                try {
                    llReservationSpecialsContainer.setVisibility(TextUtils.isEmpty(model.getSpecialRequests()) ? View.GONE : View.VISIBLE);

                    // Special request codes are split on bare commas, so A,B yields A and B.
                    List<String> specialList = Arrays.asList(model.getSpecialRequests().split(","));
                    if (specialList != null && specialList.size() > 0) {
                        // The codes are looked up in the local database for the reservation's
                        // property; each match becomes one row with its code, preference type and
                        // description.
                        List<PrefMappingModel> specials = DBHelper.getGuestPreferences(DBAdapter.openDataBase(), model.getPropertyId() + "", specialList);

                        LinearLayout llReservationSpecialItemContainer = (LinearLayout) findViewById(R.id.ll_reservation_special_item_container);

                        for (PrefMappingModel special : specials) {
                            View view = LayoutInflater.from(this).inflate(R.layout.rv_item_reservation_special, null);
                            TextView title = (TextView) view.findViewById(R.id.reservation_special_title_tv);
                            title.setText(Utils.getNonNullString(special.getCode()));
                            TextView text = (TextView) view.findViewById(R.id.reservation_special_text_tv);
                            text.setText(Utils.getNonNullString(special.getPrefType()));
                            TextView description = (TextView) view.findViewById(R.id.reservation_special_description_tv);
                            description.setText(Utils.getNonNullString(special.getDescr()));
                            llReservationSpecialItemContainer.addView(view);
                        }
                    } else {
                        llReservationSpecialsContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            // Booking Details

            boolean shouldHideBookingDetails = TextUtils.isEmpty(model.getSource()) && TextUtils.isEmpty(model.getBooking()) && TextUtils.isEmpty(model.getGroupName());
            llBookingDetailsContainer.setVisibility(shouldHideBookingDetails ? View.GONE : View.VISIBLE);
            source.setText(Utils.getNonNullString(model.getSource()));
            booking.setText(Utils.getNonNullString(model.getBooking()));
            group.setText(Utils.getNonNullString(model.getGroupName()));
            // The sharer name shows only when the room is marked shared; otherwise the field is
            // cleared.
            share.setText(model.isRoomShared() ? Utils.getNonNullString(model.getShare()) : "");


            // Traces
            if (model.isHasTrace()) {
                TextView traceHeadingTV= findViewById(R.id.tv_guest_traces_heading);
                traceHeadingTV.setText(Constant.LabelMap.get("LBL_TRACES"));

                TextView traceBTN= findViewById(R.id.btnTraces);
                traceBTN.setText(Constant.LabelMap.get("LBL_TRACES_DETAILS"));

                llTracesContainer.setVisibility(View.VISIBLE);

                // Handle Click for View Traces Details
                TextView tvTraceDetails = findViewById(R.id.btnTraces);
                // The listener reads pmReservationId when tapped, not when attached, so it uses
                // the id stored from the search response; an empty id makes the tap do nothing.
                tvTraceDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pmReservationId == null || pmReservationId.equals(""))
                            return;

                        Intent intent = new Intent(GuestDetailActivity.this, TracesActivity.class);
                        intent.putExtra("INTENT_PM_RESERVATION_ID", pmReservationId);
                        startActivity(intent);
                    }
                });
            } else {
                llTracesContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one key and value row per extended data entry and shows the code block and its divider.
     * A null or empty list changes nothing, and any error is printed.
     */
    private void setLayoutForExtendedReservation(List<ReservationExtendedData> extendedDataList) {
        try {
            if (extendedDataList != null && extendedDataList.size() > 0) {
                View divider = findViewById(R.id.view_code_divider);
                divider.setVisibility(View.VISIBLE);

                LinearLayout llCode = (LinearLayout) findViewById(R.id.ll_Code);
                llCode.setVisibility(View.VISIBLE);

                for (ReservationExtendedData data : extendedDataList) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_guest_reservation_item, null);

                    TextView key = (TextView) view.findViewById(R.id.tv_left);
                    key.setText(Utils.getNonNullString(data.getDataKey()));

                    TextView value = (TextView) view.findViewById(R.id.tv_right);
                    value.setText(Utils.getNonNullString(data.getDataValue()));

                    llCode.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls super first, then acts only on REQUEST_CALL: it dials mobileNo when exactly one result
     * came back and that result is a grant. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CALL) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callGuest();
            }
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Posts the tag request for this reservation. The request holds the current user when not yet
     * tagged and empty lists otherwise, so each save toggles the user's tag. On success a
     * confirmation dialog shows and the local list in mGuestModel is flipped to match.
     */
    private void saveTaggedStaffs() {
        String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/TagStaff_Save";
        try {
            // The TypeToken names the plain SaveTagStaffRequest class, so Gson serialises it
            // exactly as it would with the class itself.
            String jsonString = new Gson().toJson(prepareTaggedStaffRequest(), new TypeToken<SaveTagStaffRequest>() {
            }.getType());
            JSONObject json = new JSONObject(jsonString);

            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (checkIfResponseNotNull(response)) {
                                BaseResponse res = new Gson().fromJson(response.toString(), BaseResponse.class);
                                if (isResponseSuccess(res)) {
                                    // show pop up
                                    showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"),
                                            Constant.LabelMap.get("TS_UPDATE_SUCCESS"));

                                    // A null tag list is left alone, so the local state is only
                                    // flipped when getTaggedStaff or an earlier save has set a
                                    // list.
                                    if (mGuestModel != null && mGuestModel.getTagStaffs() != null) {
                                        // A non-empty list is cleared entirely, other staff
                                        // included. An empty list gets just the current user,
                                        // named from the local staff table for the default
                                        // selected property.
                                        if (mGuestModel.getTagStaffs().size() > 0) {
                                            mGuestModel.setTagStaffs(new ArrayList<GuestInnerStaffModel>());
                                        } else {
                                            List<GuestInnerStaffModel> taggedStaffs = new ArrayList<>();
                                            GuestInnerStaffModel tagStaff = new GuestInnerStaffModel();
                                            tagStaff.setStaffId(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId() + "");
                                            tagStaff.setStaffDesc(DBHelper.getStaffName(DBAdapter.openDataBase(),
                                                    EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId() + "",
                                                    AppPreference.getInstance().getPrefrence("key_default_selected_property")));
                                            tagStaff.setLanguageCode(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")));
                                            taggedStaffs.add(tagStaff);
                                            mGuestModel.setTagStaffs(taggedStaffs);
                                        }
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }

            });

            hitVolleyRequest(request, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the staff ids tagged on this reservation, for example reservation id 900 gives
     * TagStaff_Get?EntityId=900&EntityCode=Reservation, and replaces mGuestModel's tag list with
     * one model per id.
     */
    private void getTaggedStaff() {
        try {
            String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/TagStaff_Get?EntityId=" + mGuestModel.getTritonReservationId() + "&EntityCode=Reservation";

            CustomJSONArrayRequest request = new CustomJSONArrayRequest(Request.Method.GET, url, new JSONObject(),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The progress dialog is dismissed before the null check, so it closes
                            // even when the response body is empty.
                            dismissProgressDialog();
                            if (checkIfResponseNotNull(response)) {
                                // The body is read as a plain JSON array of integer staff ids.
                                List<Integer> taggedStaffs = new Gson().fromJson(response.toString(), new TypeToken<List<Integer>>() {
                                }.getType());
                                List<GuestInnerStaffModel> taggedStaffModels = new ArrayList<>();
                                for (Integer staffId : taggedStaffs) {
                                    GuestInnerStaffModel staff = new GuestInnerStaffModel();
                                    staff.setStaffId(Utils.convertIntToString(staffId));
                                    // Names come from the local staff table for the guest-console
                                    // property, while the save path uses the default selected
                                    // property for the same lookup.
                                    staff.setStaffDesc(DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(staffId),
                                            AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")));
                                    staff.setLanguageCode(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")));

                                    taggedStaffModels.add(staff);
                                }

                                // The new list replaces the old one completely, so isSelfTagged
                                // and the save path see the server's latest tags.
                                mGuestModel.setTagStaffs(taggedStaffModels);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }

            });

            hitVolleyRequest(request, TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the save body for this reservation. The id and name lists are filled together so
     * their entries pair up by index; when the user is already tagged both stay empty, which the
     * save path relies on to untag.
     */
    private SaveTagStaffRequest prepareTaggedStaffRequest() {
        SaveTagStaffRequest request = new SaveTagStaffRequest();

        List<Integer> staffIds = new ArrayList<>();
        List<String> staffNames = new ArrayList<>();

        if (!isSelfTagged()) {
            staffIds.add(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());
            staffNames.add(AppPreference.getInstance().getPrefrence("key_user_name"));
        }

        request.setEntityCode("Reservation");
        request.setEntityId(mGuestModel.getTritonReservationId());
        request.setStaffIds(staffIds);
        request.setStaffNames(staffNames);

        return request;
    }

    /**
     * False when there is no guest or no tag list. Each staff id is parsed as an int and compared
     * with the user id, so a list holding 42 matches user 42; a non-numeric id throws
     * NumberFormatException out of this method.
     */
    private boolean isSelfTagged() {
        if (mGuestModel == null) return false;

        List<GuestInnerStaffModel> taggedStaffs = mGuestModel.getTagStaffs();

        if (taggedStaffs == null) return false;

        for(GuestInnerStaffModel model: taggedStaffs) {
            if (Integer.parseInt(model.getStaffId()) == EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows a one-button dialog with a header and body. OK only dismisses it; the activity stays
     * open.
     */
    private void showAlertFinishDialog(String header, String body) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        // The window background is made transparent so only the dialog layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvHeader = (TextView) dialog.findViewById(R.id.headerTV);
        tvHeader.setText(header);
        tvHeader.setVisibility(View.VISIBLE);

        TextView tvBody = (TextView) dialog.findViewById(R.id.listTextView);
        tvBody.setText(body);

        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it; OK and the back key still do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Uploads the chosen image for this guest, taking the file name and Base64 content from the
     * attachment detail string. On success the photo is reloaded with caching off, and a local
     * broadcast tells any receiver in this app that the guest image changed.
     */
    private void sendUploadImageRequest(String imageDetail) {
        try {
            UploadImageRequest _reqObj = new UploadImageRequest();
            _reqObj.setEntityId(mGuestModel.getId());
            _reqObj.setFileName(AttachmentUtils.getFileName(imageDetail));
            _reqObj.setBase64String(AttachmentUtils.getBase64String(imageDetail));

            String jsonString = new Gson().toJson(_reqObj, UploadImageRequest.class);
            JSONObject _requestJson = new JSONObject(jsonString);

            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/Guest_UploadImage";

            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, _requestJson,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if (checkIfResponseNotNull(response)) {
                                BaseResponse res = new Gson().fromJson(response.toString(), BaseResponse.class);
                                if (isResponseSuccess(res)) {
                                    // Reloading reuses the same URL; because
                                    // setProfileAndFlagPhoto skips both caches, the new image is
                                    // fetched.
                                    setProfileAndFlagPhoto();
                                    LocalBroadcastManager.getInstance(GuestDetailActivity.this)
                                            .sendBroadcast(new Intent("android.intent.guest.image"));
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            });

            hitVolleyRequest(request, TAG);
        } catch (Exception e) {
            // A failure while building the request dismisses any progress dialog and is printed;
            // no upload is sent.
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Looks up the names of the reservation's accompanying guests by id for its property and shows
     * them as one comma-separated line. A null or empty id list returns before any request.
     */
    private void getGuestDetailsByIds(CurrentReservations currentReservations) {
        try {
            if (currentReservations.getAccompanyGuest() == null || currentReservations.getAccompanyGuest().size() == 0)
                return;

            GuestListRequest _reqObj = new GuestListRequest();
            _reqObj.setPropertyId(currentReservations.getPropertyId());
            _reqObj.setGuestIds(currentReservations.getAccompanyGuest());

            String jsonString = new Gson().toJson(_reqObj, GuestListRequest.class);
            JSONObject _requestJson = new JSONObject(jsonString);

            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetGuestProfileByIds";

            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, _requestJson,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            if (checkIfResponseNotNull(response)) {
                                try {
                                    GuestListResponse res = new Gson().fromJson(response.toString(), GuestListResponse.class);
                                    if (isResponseSuccess(res)) {
                                        if (res.getResult() != null && res.getResult().size() > 0) {
                                            List<GuestDetails> guestDetails = res.getResult();

                                            StringBuilder sb = new StringBuilder("");

                                            for (GuestDetails detail : guestDetails) {
                                                // A separator goes before every name except the
                                                // first, so two results give first last, first last
                                                // joined by a comma and a space.
                                                if (sb.length() != 0) sb.append(", ");
                                                sb.append(Utils.getNonNullString(detail.getFName())).append(" ").append(Utils.getNonNullString(detail.getLName()));
                                            }

                                            // Each guest adds at least the space between first and
                                            // last name, so the block shows whenever the result
                                            // list is non-empty, even if every name is blank.
                                            if (sb.length() > 0) {
                                                findViewById(R.id.ll_reservation_accompanying_guest).setVisibility(View.VISIBLE);
                                                TextView guestTitle = (TextView) findViewById(R.id.tv_reservation_accompanying_guest);
                                                guestTitle.setText(Utils.getNonNullString(Constant.LabelMap.get("LBL_ACCOMPANY_GUESTS")));

                                                TextView guestValue = (TextView) findViewById(R.id.tv_accompanying_guest);
                                                guestValue.setText(sb.toString());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            });

            hitVolleyRequest(request, TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
