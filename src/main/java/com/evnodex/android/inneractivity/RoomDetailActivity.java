/*
 * Shows one room's housekeeping status and guest summary, with tabs that swap the header for job
 * or glitch console fragments. initUI checks that the application-wide settings and user detail
 * exist, then init wires the views, hides tabs the property's license or module rights do not
 * allow, and calls setupData to fill the header from the RoomGuestModel parcel. Tapping the status
 * label opens ChangeRoomStatusActivity for a result. onActivityResult writes the returned status
 * to the local database and updates the model and views, then sets a flag. Both back paths read
 * that flag to decide whether to hand the new status back to the caller.
 */
package com.evnodex.android.inneractivity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.fragment.GlitchConsoleFragment;
import com.evnodex.android.fragment.JobConsoleFragment;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.RoomGuestModel;
import com.evnodex.android.utilities.TimeUtils;

public class RoomDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static and volatile, so one value is shared by every instance of this screen; init resets
     * both to 1 each time the screen is built, so a value left by an earlier instance does not
     * carry over.
     */
    public static volatile int JobConsoleTabGuest = 1;
    public static volatile int GlitchConsoleTabGuest = 1;
    private final String TAG = "RoomDetailActivity";
    protected Toolbar toolbar_Global;
    protected RelativeLayout layoutTitle;
    protected TextView tv_Title;
    protected TextView tv_Left, tv_Right;
    /**
     * Loaded from the intent's "data" parcel on the first setupData call only; after that
     * onActivityResult changes this same object, so later setupData calls show the updated status
     * rather than the original parcel.
     */
    RoomGuestModel mRoomGuestModel;
    private LinearLayout mLayoutTabCleaning, mLayoutTabJobs, mLayoutTabGlitches;
    private TextView txtTabCleaning, txtTabJobs, txtTabGlitches;
    private TextView tv_guest, tv_pax, tv_guest_date, tv_room_status;
    private ImageView iv_guest_img;
    private TextView iv_room_status;
    private LinearLayout layout_guest;
    private FrameLayout frameHistory;
    private String location_id = "";
    /**
     * Becomes true only after a change screen returns a non-empty status; the toolbar back and
     * system back paths both check it before setting RESULT_OK.
     */
    private boolean isStatusUpdated;
    /**
     * Matched in onActivityResult to recognise the reply from ChangeRoomStatusActivity.
     */
    private final int REQUEST_CODE_CHANGE_ROOM_STATUS = 1;
    protected ImageView iv_Right;
    /**
     * Last status returned by the change screen; stays empty until a change succeeds and is sent
     * back under "update_status".
     */
    private String updateStatus="";

    /**
     * Inflates the layout only when the global settings and their user detail are present,
     * otherwise finishes at once; init dereferences getUserDetail().getUserId(), so this guard
     * must run first.
     */
    @Override
    public void initUI() {

        if (EvnoDexApplication.mGeneralSettingsModel != null
                && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null) {
            setContentView(R.layout.activity_room_detail);
            init();
        } else {
            finish();
        }
    }

    /**
     * Re-checks the same condition on every resume and finishes when it fails; the empty branch
     * means a passing check does nothing further.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel != null
                && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null) {

        } else {
            finish();
        }
    }

    private void init() {
        JobConsoleTabGuest=1;
        GlitchConsoleTabGuest=1;
        toolbar_Global = findViewById(R.id.toolbar);
        layoutTitle = findViewById(R.id.relativeTitle);
        tv_Title = findViewById(R.id.textViewTitle);
        tv_Left = findViewById(R.id.textViewLeft);
        tv_Right = findViewById(R.id.textViewRight);
        iv_Right = findViewById(R.id.imageViewRight1);
        // Zero content insets let the custom title layout span the full toolbar width.
        toolbar_Global.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar_Global);

        tv_Left.setText("");
        tv_Right.setText("");
        tv_Title.setText("");
        mLayoutTabCleaning = findViewById(R.id.layout_tab_cleaning);
        mLayoutTabJobs = findViewById(R.id.layout_tab_jobs);
        // The Jobs tab stays visible only when both the "TTN_RRESP" license and the "CALL_CONSOLE"
        // module right are allowed for the property stored under key_sel_prop_rooms; failing
        // either hides it. A GONE tab still gets a listener below but cannot be tapped.
        if (!Utils.isLicenseAllowed("TTN_RRESP", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isModuleRightAllowedForProperty("CALL_CONSOLE", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))) {
            mLayoutTabJobs.setVisibility(View.GONE);
        }
        mLayoutTabGlitches = findViewById(R.id.layout_tab_glitches);
        // Same rule for the Glitches tab, using the "TTN_GLIT" license and the "GLITCH_CONSOLE"
        // module right.
        if (!Utils.isLicenseAllowed("TTN_GLIT", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms")) ||
                !Utils.isModuleRightAllowedForProperty("GLITCH_CONSOLE", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))) {
            mLayoutTabGlitches.setVisibility(View.GONE);
        }

        txtTabCleaning = findViewById(R.id.tv_tab_cleaning);
        txtTabJobs = findViewById(R.id.tv_tab_jobs);
        txtTabGlitches = findViewById(R.id.tv_tab_glitches);

        tv_guest = findViewById(R.id.tv_guest);
        tv_pax = findViewById(R.id.tv_pax);
        tv_guest_date = findViewById(R.id.tv_guest_date);
        tv_room_status = findViewById(R.id.tv_room_status);
        iv_guest_img = findViewById(R.id.iv_guest_img);
        iv_room_status = findViewById(R.id.iv_room_status);
        layout_guest = findViewById(R.id.layout_guest);
        frameHistory = findViewById(R.id.frameHistory);

        layoutTitle.setBackgroundColor(getResources().getColor(R.color.blueRoom));
        tv_Left.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_back, 0, 0, 0);
        tv_Title.setText(Constant.LabelMap.get("STATUS"));
        tv_Title.setTextSize(17);
        txtTabCleaning.setText(Constant.LabelMap.get("STATUS"));
        txtTabJobs.setText(Constant.LabelMap.get("JOBS"));
        txtTabGlitches.setText(Constant.LabelMap.get("GLITCHES"));

        TextView change_house_k_status = findViewById(R.id.change_house_k_status);
        change_house_k_status.setText(Constant.LabelMap.get("ROOM_STATUS"));
        tv_Left.setOnClickListener(this);

        // The action key joins the selected property and the user id, e.g. property "P1" and user
        // "42" give "MOB_RSP_MOBAPP_P1_0_42". When it is not allowed, the status label is dimmed
        // to half opacity and disabled, and no click listener is attached.
        if (!Utils.isActionAllowed("MOB_RSP_MOBAPP_" +AppPreference.getInstance().getPrefrence("key_sel_prop_rooms") +"_0_"+
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId() )) {
            tv_room_status.setAlpha(0.5f);
            tv_room_status.setEnabled(false);
            tv_room_status.setClickable(false);
        } else {
            tv_room_status.setOnClickListener(this);
        }
        mLayoutTabCleaning.setOnClickListener(this);
        mLayoutTabJobs.setOnClickListener(this);
        mLayoutTabGlitches.setOnClickListener(this);

        // The launching intent must carry extras, because getExtras() is dereferenced here and
        // again in setupData.
        location_id = getIntent().getExtras().getString("location_id");
        setupData();

        // Tints each tab's compound drawables white once the views are set up.
        setTextViewDrawableColor(txtTabCleaning, getResources().getColor(R.color.white));
        setTextViewDrawableColor(txtTabJobs, getResources().getColor(R.color.white));
        setTextViewDrawableColor(txtTabGlitches, getResources().getColor(R.color.white));

    }

    /**
     * Rebuilds the header from the room model, which is read from the "data" parcel in the
     * launching intent on the first call and kept up to date afterwards.
     */
    private void setupData() {
        if (mRoomGuestModel == null) {
            mRoomGuestModel = getIntent().getExtras().getParcelable("data");
        }
        // A non-empty PAX is shown with an "x" prefix, so "2" becomes "x2"; a null or empty value
        // clears the label.
        if (!TextUtils.isEmpty(mRoomGuestModel.getPAX())) {
            tv_pax.setText("x" + mRoomGuestModel.getPAX());
        } else {
            tv_pax.setText("");
        }
        // Status names are matched case-insensitively. An unknown status leaves the circle's
        // previous background in place.
        if ("CLEAN".equalsIgnoreCase(mRoomGuestModel.getLocationHkStatus())) {
            iv_room_status.setBackgroundResource(R.drawable.circle_blue_solid);
        } else if ("DIRTY".equalsIgnoreCase(mRoomGuestModel.getLocationHkStatus())) {
            iv_room_status.setBackgroundResource(R.drawable.circle_red_solid);
        } else if ("INSPECTED".equalsIgnoreCase(mRoomGuestModel.getLocationHkStatus())) {
            iv_room_status.setBackgroundResource(R.drawable.circle_green_solid);
        } else if ("OUT OF ORDER".equalsIgnoreCase(mRoomGuestModel.getLocationHkStatus()) ||
                "OUT OF SERVICE".equalsIgnoreCase(mRoomGuestModel.getLocationHkStatus())) {
            iv_room_status.setBackgroundResource(R.drawable.circle_red_border_white_solid);
        } else if ("PICKUP".equalsIgnoreCase(mRoomGuestModel.getLocationHkStatus())) {
            iv_room_status.setBackgroundResource(R.drawable.circle_yellow_solid);
        }

        // The due-out/pre-arrival flag wins first. Otherwise the guest status string is searched
        // with contains, so "12" matches the "2" branches before "1" is ever checked. A status
        // with no 1, 2, 6 or 7 leaves the icon unchanged, and a null or empty status shows the
        // vacant-room icon.
        if (mRoomGuestModel.isDueOutPreArrival()) {
            iv_guest_img.setImageResource(R.drawable.ic_guest_dueout_prearrival);
        } else if (mRoomGuestModel.getGuestStatus() != null
                && !"".equalsIgnoreCase(mRoomGuestModel.getGuestStatus())) {

            // For statuses containing "2", TimeUtils judges the departure value to choose between
            // the stayed icon and the due-out icon.
            if (mRoomGuestModel.getGuestStatus().contains("2")
                    && !TimeUtils.isGuestADueOutGuest(mRoomGuestModel.getDeparture())) {
                iv_guest_img.setImageResource(R.drawable.ic_guest_stayed);
            } else if (mRoomGuestModel.getGuestStatus().contains("2")
                    && TimeUtils.isGuestADueOutGuest(mRoomGuestModel.getDeparture())) {
                iv_guest_img.setImageResource(R.drawable.ic_guest_dueout);
            } else if (mRoomGuestModel.getGuestStatus().contains("1")
                    || mRoomGuestModel.getGuestStatus().contains("6")
                    || mRoomGuestModel.getGuestStatus().contains("7")) {

                iv_guest_img.setImageResource(R.drawable.ic_guest_prearrival);
            }
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_guest_vacant_room);
            iv_guest_img.setImageDrawable(drawable);
        }
        String value;
        // Falls back to the location name when there is no guest name, so a vacant room shows its
        // room name.
        if (TextUtils.isEmpty(mRoomGuestModel.getGuestName())) {
            value = Utils.getNonNullString(mRoomGuestModel.getLocationName());
        } else {
            value = Utils.getNonNullString(mRoomGuestModel.getGuestName());
        }
        tv_guest.setText(value);
        tv_room_status.setText(mRoomGuestModel.getLocationHkStatus());
        iv_room_status.setText(mRoomGuestModel.getLocationHkStatus());

        try {
            // The date line reads "arrival - departure" only when both values are non-empty;
            // otherwise it shows the VACANT label.
            if (!TextUtils.isEmpty(mRoomGuestModel.getArrival())
                    && !TextUtils.isEmpty(mRoomGuestModel.getDeparture())) {
                tv_guest_date.setText(mRoomGuestModel.getArrival() + " - "
                        + mRoomGuestModel.getDeparture());
            } else {
                tv_guest_date.setText(Constant.LabelMap.get("VACANT"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by comparing the clicked view's identity with the stored fields.
     */
    @Override
    public void onClick(View v) {
        // The status is passed back only if a change succeeded; otherwise the activity finishes
        // with the default result.
        if (v == tv_Left) {
            if (isStatusUpdated){
                Intent intent=new Intent();
                intent.putExtra("update_status",updateStatus);
                setResult(RESULT_OK,intent);
            }
            finish();
        } else if (v == tv_room_status) {
            // Sends the current status, location id and name so the change screen can show and
            // update this room.
            Intent intent = new Intent(RoomDetailActivity.this, ChangeRoomStatusActivity.class);
            intent.putExtra("type", mRoomGuestModel.getLocationHkStatus());
            intent.putExtra("id", mRoomGuestModel.getLocationId());
            intent.putExtra("name", mRoomGuestModel.getLocationName());
            startActivityForResult(intent,REQUEST_CODE_CHANGE_ROOM_STATUS);
        } else if (v == mLayoutTabCleaning) {
            // Selecting the Cleaning tab swaps in the selected brush icon, gives this tab the
            // darker background and shows the guest header in place of the fragment frame.
            txtTabCleaning.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabCleaning.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tab_brush_selected, 0, 0);
            txtTabJobs.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.jobs_small, 0, 0);
            txtTabGlitches.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabGlitches.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.glitch_small, 0, 0);

            // setCompoundDrawablesWithIntrinsicBounds installed fresh drawables just above, so the
            // white tint must be applied again after it.
            setTextViewDrawableColor(txtTabJobs, getResources().getColor(R.color.white));
            setTextViewDrawableColor(txtTabCleaning, getResources().getColor(R.color.white));
            setTextViewDrawableColor(txtTabGlitches, getResources().getColor(R.color.white));

            mLayoutTabCleaning.setBackgroundColor(ContextCompat.getColor(this, R.color.color_104553));
            mLayoutTabJobs.setBackgroundColor(ContextCompat.getColor(this, R.color.blueRoom));
            mLayoutTabGlitches.setBackgroundColor(ContextCompat.getColor(this, R.color.blueRoom));

            layout_guest.setVisibility(View.VISIBLE);
            findViewById(R.id.frameHistory).setVisibility(View.GONE);
            tv_Title.setText(Constant.LabelMap.get("STATUS"));
            // Rebuilds the header from the kept model, so a status changed earlier shows here too.
            setupData();
        } else if (v == mLayoutTabJobs){
            // The Jobs tab shows the unselected brush, takes the darker background itself and
            // hides the guest header in favour of the fragment frame.
            txtTabCleaning.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabCleaning.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tab_brush_unselected, 0, 0);
            txtTabJobs.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.jobs_small, 0, 0);
            txtTabGlitches.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabGlitches.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.glitch_small,0,0);


            setTextViewDrawableColor(txtTabJobs, getResources().getColor(R.color.white));
            setTextViewDrawableColor(txtTabCleaning, getResources().getColor(R.color.white));
            setTextViewDrawableColor(txtTabGlitches, getResources().getColor(R.color.white));

            mLayoutTabCleaning.setBackgroundColor(ContextCompat.getColor(this, R.color.blueRoom));
            mLayoutTabJobs.setBackgroundColor(ContextCompat.getColor(this, R.color.color_104553));
            mLayoutTabGlitches.setBackgroundColor(ContextCompat.getColor(this, R.color.blueRoom));


            frameHistory.setVisibility(View.VISIBLE);
            layout_guest.setVisibility(View.GONE);
            tv_Title.setText(Constant.LabelMap.get("JOBS"));

            // A new job console fragment replaces the frame's content each time this tab is
            // tapped.
            getJobsList();
        } else if (v == mLayoutTabGlitches){
            txtTabCleaning.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabCleaning.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_tab_brush_unselected, 0, 0);
            txtTabJobs.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.jobs_small, 0, 0);
            txtTabGlitches.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtTabGlitches.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.glitch_small,0,0);

            setTextViewDrawableColor(txtTabJobs, getResources().getColor(R.color.white));
            setTextViewDrawableColor(txtTabCleaning, getResources().getColor(R.color.white));
            setTextViewDrawableColor(txtTabGlitches, getResources().getColor(R.color.white));

            // In this branch the two unselected tabs use color_1B738B rather than blueRoom.
            mLayoutTabCleaning.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1B738B));
            mLayoutTabJobs.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1B738B));
            mLayoutTabGlitches.setBackgroundColor(ContextCompat.getColor(this, R.color.color_104553));

            frameHistory.setVisibility(View.VISIBLE);
            layout_guest.setVisibility(View.GONE);
            tv_Title.setText(Constant.LabelMap.get("GLITCHES"));

            // Without a connection an error dialog appears and no fragment is loaded; the frame
            // stays visible with whatever it held before.
            if (!Utils.isInternetConnected(this)) {
                Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"), this);
            } else {
                getGlitchesList();
            }
        }
    }

    /**
     * Passes the room's location id to a new JobConsoleFragment under "ROOM_DET_JOB_CON_LOC_ID"
     * and replaces frameHistory's content. commitAllowingStateLoss does not throw after the state
     * is saved, but the change may be lost if the activity is restored.
     */
    private void getJobsList(){
        Bundle bundle = new Bundle();
        bundle.putString("ROOM_DET_JOB_CON_LOC_ID",mRoomGuestModel.getLocationId());

        JobConsoleFragment jobHistory = new JobConsoleFragment();
        jobHistory.setArguments(bundle);

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.frameHistory, jobHistory);
        tx.commitAllowingStateLoss();
    }

    /**
     * Same as getJobsList, but builds a GlitchConsoleFragment and uses the
     * "ROOM_DET_GLIT_CON_LOC_ID" key.
     */
    private void getGlitchesList(){
        Bundle bundle=new Bundle();
        bundle.putString("ROOM_DET_GLIT_CON_LOC_ID",mRoomGuestModel.getLocationId());

        GlitchConsoleFragment jobHistory = new GlitchConsoleFragment();
        jobHistory.setArguments(bundle);

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.frameHistory, jobHistory);
        tx.commitAllowingStateLoss();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_CODE_CHANGE_ROOM_STATUS && resultCode==RESULT_OK){
            if(!TextUtils.isEmpty(data.getStringExtra("update_status"))) {
                updateStatus=data.getStringExtra("update_status");
                // Persists the new status locally first, then updates both labels and the model,
                // so a later setupData call shows the new value.
                DBHelper.updateLocation(DBAdapter.openDataBase(),updateStatus,mRoomGuestModel.getLocationId());
                tv_room_status.setText(updateStatus);
                iv_room_status.setText(updateStatus);
                mRoomGuestModel.setLocationHkStatus(updateStatus);
                isStatusUpdated = true;

                // Unlike setupData, this switch is case-sensitive: "clean" would update the text
                // but keep the previous circle background.
                switch (updateStatus){

                    case "CLEAN":
                        iv_room_status.setBackgroundResource(R.drawable.circle_blue_solid);
                        break;
                    case "DIRTY":
                        iv_room_status.setBackgroundResource(R.drawable.circle_red_solid);
                        break;
                    case "INSPECTED":
                        iv_room_status.setBackgroundResource(R.drawable.circle_green_solid);
                        break;
                    case "OUT OF ORDER":
                    case "OUT OF SERVICE":
                        iv_room_status.setBackgroundResource(R.drawable.circle_red_border_white_solid);
                        break;
                    case "PICKUP":
                        iv_room_status.setBackgroundResource(R.drawable.circle_yellow_solid);
                        break;
                }

            }

        }
    }
    @Override
    public void onBackPressed() {
        if (isStatusUpdated) {
            Intent intent=new Intent();
            intent.putExtra("update_status",updateStatus);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    /**
     * getCompoundDrawables returns four slots (left, top, right, bottom), and empty ones are null,
     * so they are skipped. SRC_IN keeps each drawable's shape and alpha but paints it entirely in
     * the given colour.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
