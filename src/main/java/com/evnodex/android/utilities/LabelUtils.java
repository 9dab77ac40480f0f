/*
 * Builds the shared table Constant.LabelMap, which maps label keys to the text shown for them.
 * loadDefaultLabels empties the table and refills it with built-in English text.
 * loadMultiLingualLabels restores those defaults first and then lays translated values over them,
 * skipping null or empty values. handleLabelResponse flattens the fourteen label groups of a
 * language response into one map and passes it to loadMultiLingualLabels. Each load therefore
 * starts from the defaults, so text from an earlier load is dropped before new values go in, and
 * any key a response leaves out keeps its English default.
 */
package com.evnodex.android.utilities;

import android.text.TextUtils;

import com.evnodex.android.apiresponse.GetSelectedLanguageLabelsResponse;
import com.evnodex.android.general.Constant;

import java.util.HashMap;

/**
 * Has only static methods and no fields of its own; every effect lands in the static
 * Constant.LabelMap.
 */
public class LabelUtils {
	
	/**
	 * Resets Constant.LabelMap to the built-in text only. loadMultiLingualLabels and
	 * handleLabelResponse both run this first and then add their overlay, so calling it on its own
	 * afterwards throws away any translations already applied. To add a default label, add a put
	 * anywhere in this method; only the last put for each key counts.
	 */
	public static void loadDefaultLabels()
	{
		// Clearing first makes the map end up holding exactly the keys put below. A key added by
		// an earlier translated load that does not appear here is removed, rather than left in
		// place with text in another language.
		Constant.LabelMap.clear();
		
		// The puts run in order, and a later put under the same key replaces the earlier value.
		// ROOM_STATUS, for example, is put twice and ends as Room status, not Room. REASON,
		// SOURCE, TAGGED_STAFF, TITLE_CLS, TITLE_PRK and CMB_DEF_SELECT_RESET_REASON are also
		// repeated, each time with the same text, so those repeats change nothing.
		Constant.LabelMap.put("NAV_ROOMS", "Rooms");
		Constant.LabelMap.put("NAV_GUESTS", "Guests");
		Constant.LabelMap.put("NAV_MINIBAR", "Minibar");
		Constant.LabelMap.put("NAV_MINIBAR_POST", "New posting");
		Constant.LabelMap.put("NAV_REVENUE_REPORTS", "Revenue reports");
		Constant.LabelMap.put("NAV_CHANGE_PROPERTY", "Properties");
		Constant.LabelMap.put("NAV_HOUSEVIEW", "House View");
		Constant.LabelMap.put("TITLE_SUMMARY", "Summary");
		// Keys such as TYPE and CLEAN carry none of the group prefixes read in
		// handleLabelResponse. Any group in a response can still replace them, because the groups
		// are merged into one flat map and matched only by key.
		Constant.LabelMap.put("TYPE", "Type");
		Constant.LabelMap.put("CLEAN", "Clean");
		Constant.LabelMap.put("DIRTY", "Dirty");
		Constant.LabelMap.put("OUTOFSERVICE", "Out of service");
		Constant.LabelMap.put("OUTOFORDER", "Out of order");
		Constant.LabelMap.put("INSPECTED", "Inspected");
		Constant.LabelMap.put("PICKUP", "Pickup");
		Constant.LabelMap.put("VACANT", "Vacant");
		Constant.LabelMap.put("OCCUPIED", "Occupied");
		Constant.LabelMap.put("PH_SEARCH", "Search");
		Constant.LabelMap.put("JOBS", "Jobs");
		Constant.LabelMap.put("GLITCHES", "Glitches");
		Constant.LabelMap.put("TITLE_JOB_DETAILS", "Job details");
		// For VIP and MRT the key and the default text are the same string; a translated value can
		// still replace either one.
		Constant.LabelMap.put("VIP", "VIP");
		Constant.LabelMap.put("MRT", "MRT");
		Constant.LabelMap.put("SECTION", "Section");
		Constant.LabelMap.put("BTN_PRIORITY", "Priority");
		Constant.LabelMap.put("LOGGER", "Logger");
		Constant.LabelMap.put("DEPARTMENT", "Department");
		Constant.LabelMap.put("PH_REPORTED_BY", "Reported By");
		Constant.LabelMap.put("TAGGED_STAFF", "Tagged staff");
		Constant.LabelMap.put("ESCALATED", "Escalated");
		Constant.LabelMap.put("TIME_IN", "Time in");
		Constant.LabelMap.put("CLOSE_TIME", "Closed time");
		Constant.LabelMap.put("LAST_UPDATE", "Last update");
		Constant.LabelMap.put("JOB_HISTORY", "Job History");
		Constant.LabelMap.put("TITLE_GLITCH_DETAILS", "Glitch details");
		Constant.LabelMap.put("TITLE_RECOVERY", "Recovery");
		// Abbreviations inside default values, such as GSR here, are kept exactly as written.
		Constant.LabelMap.put("AVG_GSR", "Average GSR");
		Constant.LabelMap.put("GUEST_NAME", "Guest Name");
		Constant.LabelMap.put("GUEST_LOC", "Guest location");
		Constant.LabelMap.put("TEMPERAMENT", "Temperament");
		Constant.LabelMap.put("CHECK_IN_DATE", "Check in date");
		Constant.LabelMap.put("CHECK_OUT_DATE", "Check out date");
		Constant.LabelMap.put("PAST_STAYS_COUNT", "Past stays count");
		Constant.LabelMap.put("PAST_GLITCHES", "Past glitches");
		Constant.LabelMap.put("BTN_REMARKS", "Remarks");
		Constant.LabelMap.put("GLITCH_RECOVERYCOST", "Recovery cost");
		Constant.LabelMap.put("STAFF_INVOLVED", "Staff involved");
		Constant.LabelMap.put("GLITCH_REG_TIME", "Glitch reg time");
		Constant.LabelMap.put("GLITCH_CLOSE_TIME", "Glitch close time");
		Constant.LabelMap.put("GLITCH_HISTORY", "Glitch history");
		// TITLE_MINIBAR_POST and NAV_MINIBAR_POST both read New posting, apart from case. They are
		// separate keys, so a translation can give them different text.
		Constant.LabelMap.put("TITLE_MINIBAR_POST", "New Posting");
		Constant.LabelMap.put("BTN_CANCEL", "Cancel");
		Constant.LabelMap.put("BTN_DONE", "Done");
		Constant.LabelMap.put("TITLE_ITEMS", "Items");
		Constant.LabelMap.put("BTN_SUBMIT", "Submit");
		Constant.LabelMap.put("BTN_YES", "Yes");
		Constant.LabelMap.put("BTN_NO", "No");
		Constant.LabelMap.put("BTN_OK", "OK");
		Constant.LabelMap.put("BTN_BACK", "Back");
		Constant.LabelMap.put("BTN_VOID", "Void");
		Constant.LabelMap.put("BTN_POST", "Post");
		Constant.LabelMap.put("LBL_EDIT", "Edit");
		Constant.LabelMap.put("NAV_LOGS", "Logs");
		Constant.LabelMap.put("NAV_MY_POSTINGS", "My postings");
		// This key is lower case, unlike most keys here. Keys are used exactly as written, both
		// here and in the overlay, which stores each translated value under the key it arrived
		// with.
		Constant.LabelMap.put("lbl_repost", "Re-post");
		Constant.LabelMap.put("TITLE_REPORTS", "Reports");
		Constant.LabelMap.put("TITLE_CLEAR_FILTER", "Clear filter");
		Constant.LabelMap.put("LAST_WEEK", "Last Week");
		Constant.LabelMap.put("CURRENT_WEEK", "Current Week");
		Constant.LabelMap.put("DAY", "Day");
		// The SHORT_NAME_ values are abbreviations kept as written. A response's SHORT_NAME group
		// can carry replacements under these same keys.
		Constant.LabelMap.put("SHORT_NAME_ADR", "ADR");
		Constant.LabelMap.put("SHORT_NAME_REVPAR", "RevPAR");
		Constant.LabelMap.put("SHORT_NAME_OCC", "%OCC");
		Constant.LabelMap.put("SHORT_NAME_ROOMREV", "Room Rev");
		Constant.LabelMap.put("SHORT_NAME_DATAVIEW", "Data View");
		Constant.LabelMap.put("NAV_REVIEWS", "Reviews");
		Constant.LabelMap.put("lbl_review_detail", "Review Detail");
		// Whole error sentences live in the same map as button captions and titles. Nothing
		// separates the kinds of label except the key name.
		Constant.LabelMap.put("ERR_INVALID_URL","Invalid URL added. Please contact the property admin.");
		Constant.LabelMap.put("lbl_department_detail", "Department Detail");
		Constant.LabelMap.put("LBL_REVIEWS", "Check out your Hotel Reviews");
		Constant.LabelMap.put("ALL", "All");
		Constant.LabelMap.put("BTN_UNREAD", "Unread");
		Constant.LabelMap.put("BTN_SHIFT_DETAILS", "Shift details");
		Constant.LabelMap.put("BTN_SETTING", "Settings");
		Constant.LabelMap.put("BTN_CLOSE", "Close");
		Constant.LabelMap.put("NAV_GLITCH_CONSOLE", "Glitch Console");
		Constant.LabelMap.put("BTN_REOPEN", "Reopen");
		Constant.LabelMap.put("RECOVERY", "Recovery");
		Constant.LabelMap.put("TITLE_INVES", "Investigate");
		Constant.LabelMap.put("TITLE_GUEST_DETAILS", "Guest details");
		// The CMB_DEF_ prefix matches the CMB_DEF group read from a response.
		// CMB_DEF_SELECT_RESET_REASON is put again further down with identical text.
		Constant.LabelMap.put("CMB_DEF_SELECT_REASON", "Select Reason");
		Constant.LabelMap.put("CMB_DEF_SELECT_CLOSE_RASON", "Select Close Reason");
		Constant.LabelMap.put("CMB_DEF_SELECT_PARK_REASON", "Select Park Reason");
		Constant.LabelMap.put("CMB_DEF_SELECT_REOPEN_REASON", "Select reopen reason");
		Constant.LabelMap.put("CMB_DEF_SELECT_RESET_REASON", "Select Reset Reason");
		Constant.LabelMap.put("PH_REMARK", "Remarks");
		Constant.LabelMap.put("GUEST", "Guest");
		Constant.LabelMap.put("STAFF", "Staff");
		Constant.LabelMap.put("PH_LOCATION", "Location");
		Constant.LabelMap.put("GLITCH_VISITOR", "Visitor");
		Constant.LabelMap.put("PH_DESCR", "Description");
		Constant.LabelMap.put("TITLE_TEMPERAMENT", "Guest temperament");
		Constant.LabelMap.put("PH_STAFF_INVOLVED", "Staff involved");
		Constant.LabelMap.put("PH_RECOVERY_COST", "Recovery cost");
		Constant.LabelMap.put("PH_ITEMS", "Add Items");
		Constant.LabelMap.put("PH_STAFF", "Staff");
		Constant.LabelMap.put("TITLE_STAFF_INVOLVED", "Staff involved");
		Constant.LabelMap.put("PH_TAG_STAFF", "Tag staff");
		Constant.LabelMap.put("BTN_REGISTER", "Register");
		Constant.LabelMap.put("NAV_NEW_GLITCH", "New glitch");
		Constant.LabelMap.put("PH_TITLE", "Title");
		Constant.LabelMap.put("PH_FIRST_NAME", "First name");
		Constant.LabelMap.put("PH_LAST_NAME", "Last name");
		Constant.LabelMap.put("FRM_NAME", "Name");
		Constant.LabelMap.put("CONTACT_INFO", "Contact information");
		Constant.LabelMap.put("PH_MOBILE", "Mobile");
		Constant.LabelMap.put("PH_EMAIL", "Email");
		Constant.LabelMap.put("PH_ADDRESS", "Address");
		Constant.LabelMap.put("TITLE_GLITCH_VISITOR", "Visitor");
		Constant.LabelMap.put("ON_SHIFT", "On-Shift");
		Constant.LabelMap.put("SELECTED", "Selected");
		Constant.LabelMap.put("SKILLED", "Skilled");
		Constant.LabelMap.put("IN_HOUSE", "In-house");
		Constant.LabelMap.put("PRE_ARRIVAL", "Pre-arrival");
		Constant.LabelMap.put("CHECKED_OUT", "Checked out");
		Constant.LabelMap.put("QUICK", "Quick");
		Constant.LabelMap.put("RECENT", "Recent");
		// ENTITIES_AUTOMATIC sits apart from the other ENTITIES_ keys further down. Where a key
		// appears in this list makes no difference; only its final value does.
		Constant.LabelMap.put("ENTITIES_AUTOMATIC", "Auto");
		Constant.LabelMap.put("NAV_NEW_JOB", "New Job");
		// REASON is put again later with the same text, so the later put decides its value.
		Constant.LabelMap.put("REASON", "Reason");
		Constant.LabelMap.put("REOPEN_ON", "Park Till");
		Constant.LabelMap.put("BTN_PARK", "Park");
		Constant.LabelMap.put("NAV_MY_JOBS", "My Jobs");
		Constant.LabelMap.put("BTN_REASSIGN", "Reassign");
		Constant.LabelMap.put("BTN_RECOVERY", "Recovery");
		Constant.LabelMap.put("BTN_INVESTIGATE", "Investigate");
		Constant.LabelMap.put("BTN_TAG_STAFF", "Tag staff");
		Constant.LabelMap.put("CMB_DEF_SELECT_STAFF", "Select Staff");
		Constant.LabelMap.put("BTN_RESET", "Reset");
		Constant.LabelMap.put("NAV_JOB_CONSOLE", "Job Console");
		// The sort captions give each direction, such as Location asc and Location desc, its own
		// key, so each direction can be translated on its own.
		Constant.LabelMap.put("SORT", "Sort by");
		Constant.LabelMap.put("FILTER", "Filter");
		Constant.LabelMap.put("BTN_DATE_ADDED", "Logged date/time");
		Constant.LabelMap.put("BTN_CALLNO_DESC", "Job no. desc");
		Constant.LabelMap.put("BTN_CALLNO", "Job no.");
		Constant.LabelMap.put("BTN_LOCATION_ASC", "Location asc");
		Constant.LabelMap.put("BTN_LOCATION_DESC", "Location desc");
		Constant.LabelMap.put("BTN_LOCATION", "Location");
		Constant.LabelMap.put("GLITCH_NO", "Glitch no.");
		Constant.LabelMap.put("GLITCH_CHECKEDOUT", "Checked out");
		Constant.LabelMap.put("GLITCH_PREARRIVAL", "Pre-arrival");
		Constant.LabelMap.put("GLITCH_INHOUSE", "In house");
		// The value ends with a space, so whatever is joined after it stays separated. Trimming it
		// would run the two texts together.
		Constant.LabelMap.put("EXPIRY_PASSWORD_PROMPT_MOBILE", "Your password will expire in ");
		Constant.LabelMap.put("BTN_UPDATED_DATE_TIME", "Updated date/time");
		Constant.LabelMap.put("PH_GUEST", "Guest");
		Constant.LabelMap.put("TITLE_FILTERS", "Filters");
		// SOURCE is put again later with identical text.
		Constant.LabelMap.put("SOURCE", "Source");
		Constant.LabelMap.put("ASSIGN_TO", "Assigned To");
		Constant.LabelMap.put("LOGGED_BY", "Logged by");
		Constant.LabelMap.put("INVESTIGATION", "Investigation");
		Constant.LabelMap.put("BTN_ESCALATION_LEVEL", "Escalation Level");
		Constant.LabelMap.put("BTN_APPLY", "Apply");
		Constant.LabelMap.put("BTN_UNSELECT_ALL", "Unselect all");
		// The key and the value hold a name that is shown as written; it is replaced only if a
		// response carries this exact key.
		Constant.LabelMap.put("LABEL_KNOWCHAT", "KnowChat"); 
		Constant.LabelMap.put("BTN_START_SHIFT", "Start shift");
		Constant.LabelMap.put("BTN_END_SHIFT", "End shift");
		Constant.LabelMap.put("BTN_LOGOUT", "Logout");
		Constant.LabelMap.put("BTN_HOME", "Home");
		Constant.LabelMap.put("BTN_LOOKUP_IN_PREVIOUS_RESERVATION", "Lookup in previous reservations");
		Constant.LabelMap.put("BTN_JOB_ACTION", "Job action");
		Constant.LabelMap.put("BTN_GLITCH_ACTION", "Glitch action");
		// BTN_SORT is upper-case text, while SORT above reads Sort by. They are independent keys
		// with separate defaults.
		Constant.LabelMap.put("BTN_SORT", "SORT");
		Constant.LabelMap.put("LBL_APP_NOTIFICATION", "IN APP NOTIFICATIONS");
		Constant.LabelMap.put("LBL_NW_OUTAGE_TONE", "Network Outage");
		Constant.LabelMap.put("LBL_MUTE_NOTIFICATION", "Mute Notification");
		Constant.LabelMap.put("LBL_MUTE_VIBRATION", "Mute Vibration");
		Constant.LabelMap.put("TODAY", "Today");
		Constant.LabelMap.put("TOMORROW", "Tomorrow");
		Constant.LabelMap.put("LATER", "Later");
		Constant.LabelMap.put("YESTERDAY", "Yesterday");
		Constant.LabelMap.put("TITLE_NOTIFICATION_INBOX", "Notification");
		Constant.LabelMap.put("NAV_SETTINGS", "Settings");
		Constant.LabelMap.put("TITLE_NOTIFICATION_TONE", "Notification Tone");
		Constant.LabelMap.put("TITLE_CHANGE_PASSWORD", "Change password");
		Constant.LabelMap.put("LBL_ACCOUNT", "ACCOUNT");
		Constant.LabelMap.put("LBL_NOTIFICATION_TONE", "NOTIFICATION TONE");
		Constant.LabelMap.put("LBL_DEVICE", "DEVICE");
		Constant.LabelMap.put("START", "Start");
		Constant.LabelMap.put("NOW", "Now");
		Constant.LabelMap.put("END_BY", "End by");
		Constant.LabelMap.put("COUNT", "Count");
		Constant.LabelMap.put("CHECK_OUT", "Check-out");
		Constant.LabelMap.put("NEVER", "Never");
		// A later put overwrites ROOM_STATUS, so Room is never the value left when this method
		// returns. To change that default, edit the later entry instead.
		Constant.LabelMap.put("ROOM_STATUS", "Room");
		Constant.LabelMap.put("STOP_TIME", "Stop Time");
		Constant.LabelMap.put("OCCURRENCES", "Occurrences");
		Constant.LabelMap.put("BOTH", "Both");
		// Parentheses are simply part of the key, as in COUNT(S), HOUR(S) and DAY(S). A
		// translation has to use the same characters to replace these.
		Constant.LabelMap.put("COUNT(S)", "Count(s)");
		// This block holds the recurrence captions: the pattern names, the interval units, the
		// weekday names and END_OF_MONTH. Each has its own key, so each can be translated on its
		// own.
		Constant.LabelMap.put("LBL_RECURRENCE_PATTERN", "Recurrence pattern");
		Constant.LabelMap.put("HOURLY", "Hourly");
		Constant.LabelMap.put("DAILY", "Daily");
		Constant.LabelMap.put("WEEKLY", "Weekly");
		Constant.LabelMap.put("MONTHLY", "Monthly");
		Constant.LabelMap.put("RECURS_EVERY", "Recurs Every");
		Constant.LabelMap.put("HOUR(S)", "Hour(s)");
		Constant.LabelMap.put("SUNDAY", "Sunday");
		Constant.LabelMap.put("MONDAY", "Monday");
		Constant.LabelMap.put("TUESDAY", "Tuesday");
		Constant.LabelMap.put("WEDNESDAY", "Wednesday");
		Constant.LabelMap.put("THURSDAY", "Thursday");
		Constant.LabelMap.put("FRIDAY", "Friday");
		Constant.LabelMap.put("SATURDAY", "Saturday");
		Constant.LabelMap.put("END_OF_MONTH", "End of Month");
		Constant.LabelMap.put("DAY(S)", "Day(s)");
		Constant.LabelMap.put("TITLE_CONFIRMATION", "Confirmation");
		Constant.LabelMap.put("UNKNOWN", "Unknown");
		Constant.LabelMap.put("DUE_OUT", "Due out");
		Constant.LabelMap.put("BTN_CHECK_OUT_ALERT", "Check-out alert");
		Constant.LabelMap.put("BTN_CHECK_IN_ALERT", "Check-in alert");
		Constant.LabelMap.put("BTN_NEW_JOB", "New job");
		Constant.LabelMap.put("BTN_NEW_GLITCH", "New glitch");
		Constant.LabelMap.put("INFO", "Info");
		Constant.LabelMap.put("RESERVATION", "Reservation");
		
		// Another lower-case key. It sits beside MEMBERSHIP but is a separate entry with its own
		// text.
		Constant.LabelMap.put("lbl_membership_details", "Membership Details");
		Constant.LabelMap.put("MEMBERSHIP", "Membership");

		Constant.LabelMap.put("GUEST_PREF", "Guest preference");
		Constant.LabelMap.put("NOTES", "Notes");
		
		// BTN_ASC and BTN_DESC keep upper-case text by default, unlike the longer location sort
		// captions above.
		Constant.LabelMap.put("SORT_OPTIONS", "Sort Options");
		Constant.LabelMap.put("BTN_ASC", "ASC");
		Constant.LabelMap.put("BTN_DESC", "DESC");
		Constant.LabelMap.put("TITLE_EXTEND_YOUR_SEARCH", "Extend Your Search");
		Constant.LabelMap.put("TITLE_SEARCH_ALL_JOBS", "Search all jobs");
		Constant.LabelMap.put("TITLE_SEARCH_ALL_GLITCHES", "Search all glitches");
		Constant.LabelMap.put("TITLE_SHOWING_RECENT_RESULTS", "Showing most recent results");
		
		
		Constant.LabelMap.put("lbl_due_education", "Education");
		Constant.LabelMap.put("lbl_profile_links", "Profile Links");
		Constant.LabelMap.put("PAX", "Pax");
		
		// The profile detail captions below have no group prefix, so any response group holding
		// the same key can replace them.
		Constant.LabelMap.put("PMS_PROFILE_ID", "PMS profile ID");
		Constant.LabelMap.put("BUSINESS_TITLE", "Business title");
		Constant.LabelMap.put("COMP_NAME", "Company name");
		Constant.LabelMap.put("BIRTH_DATE", "Birth date");
		Constant.LabelMap.put("INFORMATION", "Information");
		// ERROR and WARNING keep a space before the exclamation mark as part of the value itself.
		Constant.LabelMap.put("ERROR", "Error !");
		Constant.LabelMap.put("WARNING", "Warning !");
		Constant.LabelMap.put("LBL_WAIT", "Please wait...");
		
		// None of the fourteen groups in handleLabelResponse is named LABEL. These entries
		// therefore change only when some group carries the identical key.
		Constant.LabelMap.put("LABEL_SORTING_N_FILTERING", "Sorting & Filtering");
		Constant.LabelMap.put("LABEL_REGISTER_JOB_FOR_MULTIPLE_LOCATIONS", "Register Job For Multiple Locations");
		Constant.LabelMap.put("LABEL_SETUP_JOB_RECURRENCE_FROM_MOBILE", "Setup Job Recurrence From Mobile");
		Constant.LabelMap.put("BTN_ADD_ATTACHMENTS", "Add Attachments");
		Constant.LabelMap.put("LABEL_SOCIAL_PROFILE","Social Profile");
		Constant.LabelMap.put("LABEL__360_DEG","360 Deg");
		Constant.LabelMap.put("LABEL_CREATE_CHECK_ALERTS","Create Check In / Check Out Alerts");
		Constant.LabelMap.put("LABEL_VIEW_N_POST_HOUSE_KEEPING_STATUS","View & Post House Keeping Status");
		Constant.LabelMap.put("LABEL_IMPROVED_SUMMARY_VIEW","Improved Summary View");
		Constant.LabelMap.put("LABEL_VIEW_LOGS_OF_POSTED_ITEMS","View Logs of Posted Items");
		Constant.LabelMap.put("LABEL_VOID_POSTED_ITEMS","Void Posted Items");
		Constant.LabelMap.put("LABEL_IMPROVED_VISUALISATIONS","Improved Visualisations");
		
		// This is the later of the two ROOM_STATUS puts, so Room status is the default that
		// remains.
		Constant.LabelMap.put("ROOM_STATUS","Room status");
	    Constant.LabelMap.put("LBL_ITEMS","Items");
	    Constant.LabelMap.put("STATUS","Status");
	    // The ERR_ values below are full sentences that are stored as single entries.
	    Constant.LabelMap.put("ERR_INVALID_ITEMS","Please select a valid item");
	    Constant.LabelMap.put("ERR_SELECT_LOCATION","Select a location");
	    Constant.LabelMap.put("ERR_STAFF_IS_ASSIGNED_SAME_COMPLAIN","Selected staff is already assigned to same call, please select another staff");
	    Constant.LabelMap.put("ERR_LICENSE_EXPIRED","Either your license has expired or your device is not activated yet. Please check and try again");
    	Constant.LabelMap.put("LOGOUT_CONFIRM","Are you sure that you want to logout");
        Constant.LabelMap.put("TS_UPDATE_SUCCESS","Updated Successfully");
        Constant.LabelMap.put("ERR_ENTER_VALID_EMAIL","Enter valid email");
        
    	//For Internet Not working
        Constant.LabelMap.put("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET","The internet connection appears to be offline");
        Constant.LabelMap.put("FORMAT_UNKNOWN_ERROR","Error while connecting to server");
        // The value is the start of a sentence and has no trailing space. Any text placed after it
        // is joined exactly as given.
        Constant.LabelMap.put("OPENJOBS_PROPERTY_INFORMATION","You have open jobs in");
        
        Constant.LabelMap.put("TS_OTHER _USER_LOGIN","Your ID is in use on another device");
        // ERR_CONNECTING_SERVER has the same text as FORMAT_UNKNOWN_ERROR just above. Being
        // separate keys, they can be translated differently.
        Constant.LabelMap.put("ERR_CONNECTING_SERVER","Error while connecting to server");
        Constant.LabelMap.put("ERR_INVALID_USER_TOKEN","Invalid user token");
        Constant.LabelMap.put("TS_NEW_ALERTS","You have new Alerts");
        Constant.LabelMap.put("TS_NEW_JOBS","You have new Jobs");
        Constant.LabelMap.put("TS_NEW_JOBS_ALERTS","You have new Jobs and Alerts");
        
        // LANGUAGE falls back to this English word whenever the active translation gives no value
        // for it.
        Constant.LabelMap.put("LANGUAGE","Language");	
        
        Constant.LabelMap.put("ERR_INCIDENTDATE_GREATERNOW","Incident date time can not be greater than now");
        Constant.LabelMap.put("PH_INCIDENT_LOCATION","Incident location");
        Constant.LabelMap.put("PH_INCIDENT_DATE_TIME","Incident date/time");
        Constant.LabelMap.put("ERR_NO_LOGS","No Logs Found");
        Constant.LabelMap.put("ERR_POSTDATE_GREATER","Start date cannot be greater than end date");
        Constant.LabelMap.put("DELETE_CONFIRM","Are you sure you want to delete this attachment?");
        Constant.LabelMap.put("ERR_INV_REMARKS_REQUIRED","Enter investigation remark"); 
        // The value stops before any count, and no number is stored with it here.
        Constant.LabelMap.put("MSG_MORETHAN","You can't select more than");
        Constant.LabelMap.put("CMB_DEF_SELECT_RECOVERY_OPTION","Select recovery option");
        Constant.LabelMap.put("BTN_COPY","Copy");
        Constant.LabelMap.put("BTN_COPY_TO_GLITCH","Copy to glitch");
        Constant.LabelMap.put("BTN_TO_JOB","To Job");
        Constant.LabelMap.put("TS_RECURRENCE_SAVE_SUCCESS","Recurrence saved successfully"); 
        
        Constant.LabelMap.put("ERR_GLITCH_VISITOR_FIRSTNAME","Enter visitor first name");
        Constant.LabelMap.put("ERR_GLITCH_VISITOR_LASTNAME","Enter visitor last name");
        Constant.LabelMap.put("ERR_GLITCH_VISITOR_ONECONTACT","Enter atleast 1 contact detail");
        Constant.LabelMap.put("TITLE_DESCR","Description");
        Constant.LabelMap.put("PH_GUESTTEMPERAMENT","Guest temperament"); 
        Constant.LabelMap.put("CONFIRM_END_SHIFT_WITH_LOGOUT","Do you want to end shift as well?");
        Constant.LabelMap.put("INCIDENT_DATE_TIME","Incident date/time"); 	
        
        // BTN_CHANGE_ROOM_STATUS reads Change HK Status, not the ROOM_STATUS text. The two keys
        // are unrelated in this map.
        Constant.LabelMap.put("BTN_CHANGE_ROOM_STATUS","Change HK Status");
        Constant.LabelMap.put("BTN_UPDATE_GUEST_IMAGE","Update guest image");
        Constant.LabelMap.put("ERR_ENTER_MAX_OCURRENCES","Enter max occurrence(s)");
        Constant.LabelMap.put("ERR_ENTER_HOURLY_FREQ_VALUE","Enter hourly frequency value");
        Constant.LabelMap.put("ERR_ENTER_DAILY_FREQ_VALUE","Enter daily frequency value");
        Constant.LabelMap.put("ERR_SELECT_ATLEASE_1_DAY","Select at least one day");
        Constant.LabelMap.put("ERR_EXTERNAL_STORAGE","External Storage permission needed. Please allow in App Settings for additional functionality");
        Constant.LabelMap.put("ERR_CAMERA_PERMISSION","Camera permission needed. Please allow in App Settings for additional functionality");
        // This repeats an earlier put with identical text, so the resulting map is the same.
        Constant.LabelMap.put("CMB_DEF_SELECT_RESET_REASON","Select Reset Reason");
        Constant.LabelMap.put("EXTRA_TIME_REQ","Extra time required");
        Constant.LabelMap.put("TITLE_RECOVERY_OPTION","Recovery option");
        // The MSGTEXT_MINIBAR_ messages are spread through this method: SUCCESS and PENDING here,
        // WAIT, FAIL and REPEAT further down. A response's MSGTEXT group can replace each one.
        Constant.LabelMap.put("MSGTEXT_MINIBAR_SUCCESS","Posting to PMS Successful");
        Constant.LabelMap.put("MSGTEXT_MINIBAR_PENDING","Minibar Posting done from Examplesoft. Please check logs in few seconds");
        Constant.LabelMap.put("ERR_INVALID_USERNAME_PASSWORD","Invalid username/password"); 
        Constant.LabelMap.put("ERR_INVALID_PROPERTY_URL","Please specify a valid Server IP/URL or contact Examplesoft Support for further assistance"); 
        Constant.LabelMap.put("ERR_START_DATE_GREATER_THAN_TODAY","Please select a future date and time"); 
        Constant.LabelMap.put("msg_valid_future_date_time_end","Please select a future date and time for end"); 
        Constant.LabelMap.put("msg_valid_future_date_time","Please select a future date and time");
        Constant.LabelMap.put("ERR_UNABLE_OPEN_FILE","Unable to open the selected file");
        // The key spelling DEAPRTURE_DATE is part of the key. A translation reaches this entry
        // only under that exact string.
        Constant.LabelMap.put("DEAPRTURE_DATE","Departure date");
        Constant.LabelMap.put("ROOM_NO","Room number");
        Constant.LabelMap.put("ARRIVAL_DATE","Arrival date");
        
        // The lower-case review captions from lbl_not_happy to lbl_replied follow, and then
        // upper-case name and password keys. Case differs between keys, but every key is still
        // used exactly as written.
        Constant.LabelMap.put("lbl_not_happy","Not Happy");
    	Constant.LabelMap.put("lbl_satisfactory","Satisfactory");
    	Constant.LabelMap.put("lbl_phenomenal","Phenomenal");
    	Constant.LabelMap.put("lbl_dashboard","Dashboard");
    	Constant.LabelMap.put("lbl_competitor","Competitor");
    	Constant.LabelMap.put("lbl_polarity","Polarity");
    	Constant.LabelMap.put("lbl_rating","Rating");
    	Constant.LabelMap.put("lbl_notes","Notes");
    	Constant.LabelMap.put("lbl_favorite","Favorite");
    	Constant.LabelMap.put("lbl_replied","Replied");
    	Constant.LabelMap.put("FIRST_NAME","First Name");
    	Constant.LabelMap.put("LAST_NAME","Last Name");
    	Constant.LabelMap.put("BTN_CHANGE_PASSWORD","Change password");
         
         // TILL_CHECKOUT sits next to lbl_end_time but has its own key and text.
         Constant.LabelMap.put("lbl_end_time","End Time");
         Constant.LabelMap.put("TILL_CHECKOUT","Till Guest Check Out");
         Constant.LabelMap.put("LBL_KNOWCROSS_EXPERIENCE","Preparing your Examplesoft experience");
         Constant.LabelMap.put("LBL_ATTACHMENT_CHOOSE_APP","Choose an application");
         Constant.LabelMap.put("BTN_APPLY_FILTERS","Apply Filters");
         Constant.LabelMap.put("LBL_FILTERED","Filtered Results");
         Constant.LabelMap.put("ERR_PDF_FILE_FORMAT","Please select a valid PDF File");
         Constant.LabelMap.put("GLITCH_ACTION_TDE","Staff UnTagged");
         
         // The prompt ends with a space before the question mark, and that space is part of the
         // stored value.
         Constant.LabelMap.put("LBL_MARK_ALL_READ","Do you want to mark all loaded messages as read ?");
         Constant.LabelMap.put("ATTACHMENTS","Attachment");   
         
         Constant.LabelMap.put("UPDATE_AVAILABLE","Update Available");
         // The value begins with a space, which is kept as part of the text.
         Constant.LabelMap.put("NEW_VERSION_AVAILABLE"," Your app is out of date. Please update to the latest version.");
         Constant.LabelMap.put("QUIT","Quit");
         Constant.LabelMap.put("GOTO_STORE","Install Now");
         
         //For Change Password
         Constant.LabelMap.put("OLD_PASSWORD","Old password");
         // These three password captions sit beside, but apart from, the ERR_ messages for
         // password checks further down.
         Constant.LabelMap.put("NEW_PASSWORD","New password");
         Constant.LabelMap.put("CONFIRM_PASSWORD","Confirm password");
         
         Constant.LabelMap.put("UPDATE_REQUIRED","Update Required");
         Constant.LabelMap.put("TITLE_PROFILE_PICTURE","Profile picture");
         Constant.LabelMap.put("TS_ALERT_SET_SUCCESS","Alert set successfully");
         // The past-tense action names from here on sit mostly under LBL_ keys, so a response's
         // LBL group can replace them. CLOSED and GLITCH_ACTION_INV stand outside that prefix.
         Constant.LabelMap.put("UNASSIGNED","Unassigned");
         Constant.LabelMap.put("LBL_REGISTERED","Registered");
         Constant.LabelMap.put("LBL_REASSIGNED","Reassigned");
         Constant.LabelMap.put("LBL_RESET","Reset Time");
         Constant.LabelMap.put("LBL_PARKED","Parked");
         Constant.LabelMap.put("LBL_REOPENED","Reopened");
         Constant.LabelMap.put("LBL_OPN_DET","Open");
         Constant.LabelMap.put("CLOSED","Closed");
         Constant.LabelMap.put("LBL_RECOVERY_ADDED","Recovery Added");
         Constant.LabelMap.put("GLITCH_ACTION_INV","Investigated");
         Constant.LabelMap.put("LBL_SNL_DET","Staff Not Logged In");
         Constant.LabelMap.put("LBL_ATTACHMENT_ADDED","Attachment Added");
         Constant.LabelMap.put("LBL_REMARKS_ADDED","Remarks Added");
         Constant.LabelMap.put("LBL_ESCALATED","Escalated");
         // TAGGED_STAFF repeats an earlier put with the same text.
         Constant.LabelMap.put("TAGGED_STAFF","Tagged staff");
         Constant.LabelMap.put("LBL_ATTACHMENT_DELETED","Attachment Deleted");
         
         
         Constant.LabelMap.put("LAST_REMARK","Last Remarks");
         Constant.LabelMap.put("PROPERTY","Property");
         Constant.LabelMap.put("GLITCHSTAFF","Glitch staff");
         Constant.LabelMap.put("lbl_please_select_atlease_one_prop","Pleas select atleast one property to proceed");
         Constant.LabelMap.put("TITLE_SHIFT_DETAIL","Shift detail");
         
         Constant.LabelMap.put("LOC_PERMISSION_NEEDED","Location permission needed. Please allow in App Settings for additional functionality");
         Constant.LabelMap.put("TS_GLITCH_DESCRIPTION_ERROR","The Job Description is not mapped to a Glitch Description. Please select a Glitch Description.");
         // MSG_OPN_CRISES, like the other keys, is used exactly as written, with no change of case
         // or spelling.
         Constant.LabelMap.put("MSG_OPN_CRISES", "Open Crisis Job(s)");
         Constant.LabelMap.put("MSGTEXT_MINIBAR_WAIT","Minibar Posting done, waiting for a response from PMS");
         Constant.LabelMap.put("MSGTEXT_MINIBAR_FAIL","Posting to PMS Failed");
         Constant.LabelMap.put("ERR_CONFIRM_NOT_MATCH_NEW_PASSWORD","Confirmed password doesn't match with new password");
         Constant.LabelMap.put("BTN_SKIP","Skip & Continue");
         // The ENTITIES_ captions below can be replaced by a response's ENTITIES group. As with
         // every group, the keys must match in full, including the ENTITIES_ part.
         Constant.LabelMap.put("ENTITIES_CALLNO","Job no.");
         Constant.LabelMap.put("ENTITIES_GUESTS","Guests");
         Constant.LabelMap.put("ENTITIES_LOCATION","Location");
         Constant.LabelMap.put("ENTITIES_CALLDESCRIPTIONS","Descriptions");
         Constant.LabelMap.put("ENTITIES_STAFF","Staff");
         Constant.LabelMap.put("ENTITIES_CALLCATEGORIES","Categories");
         Constant.LabelMap.put("ENTITIES_DEPT","Department");
         Constant.LabelMap.put("ENTITIES_GLITCHCALLNO","Glitch No");
         Constant.LabelMap.put("ENTITIES_GLITCHDESCRIPTIONMASTER","Glitch Descriptions");
         Constant.LabelMap.put("LBL_ACCOMPANY_GUESTS","Accompanying Guest");
         Constant.LabelMap.put("ENTITIES_REMARKS","Registration Remarks");
         // The value ends with a colon and no space after it.
         Constant.LabelMap.put("msg_rec_scheduled_call","Scheduled Call:");
         Constant.LabelMap.put("NAV_INBOX","Inbox");
         
         Constant.LabelMap.put("TITLE_JOBS_UPDATED","Job(s) updated");
         Constant.LabelMap.put("ERR_END_DATE_NOT_LESS_EQUALTO_START_DATE","End date cannot be less or equal to start date");
         Constant.LabelMap.put("TS_KNOWMOB_RUNNING","KNOW Mobile is running");
         
         Constant.LabelMap.put("ERR_PWD_MATCHES_OLD_PWDS","Current password matches with old password");
         Constant.LabelMap.put("ERR_OLD_PWD_DOES_NOT_MATCH","Old password does not match");
         
         Constant.LabelMap.put("lbl_immediate","Immediate");
         Constant.LabelMap.put("MSGTEXT_MINIBAR_REPEAT","Minibar Posting is done for this room few seconds ago, Do you want to continue?");
         // The value ends with a dash and a space. Anything joined after it therefore follows the
         // space.
         Constant.LabelMap.put("ETA","ETA - ");
         
         // The NO_ values are short sentences for lists that have nothing in them. Each is a
         // separate key.
         Constant.LabelMap.put("NO_ITEMS_FOUND","There are no items.");
         Constant.LabelMap.put("NO_JOBS","There are no jobs");
         Constant.LabelMap.put("NO_GUESTS","There are no guests");
         Constant.LabelMap.put("NO_GLITHCES","There are no glitches");
         // These abbreviations stay as written unless a response supplies its own text.
         Constant.LabelMap.put("SHORT_NAME_ALL","All");
         Constant.LabelMap.put("SHORT_NAME_CLS","CLS");
         Constant.LabelMap.put("SHORT_NAME_OPN","OPN");
         Constant.LabelMap.put("SHORT_NAME_PRK","PRK");
         Constant.LabelMap.put("SHORT_NAME_SNL","SNL");
         Constant.LabelMap.put("SHORT_NAME_UNS","UNS");
        
         Constant.LabelMap.put("BTN_ADD_REMARK","Add remarks");
         Constant.LabelMap.put("PRIORITY","Priority");
         Constant.LabelMap.put("CATEGORY","Category");
         Constant.LabelMap.put("REPORTED_BY","Reported by");
         Constant.LabelMap.put("GSR_AUDIT","GSR audit");
         
         // YES and NO are separate from BTN_YES and BTN_NO above, even though the default text is
         // the same. Translating one pair leaves the other pair as it was.
         Constant.LabelMap.put("YES","Yes");
         Constant.LabelMap.put("NO","No");
         // TITLE_CLS and TITLE_PRK are put again near the end of the TITLE_ block with identical
         // text.
         Constant.LabelMap.put("TITLE_CLS","Close");
         Constant.LabelMap.put("REASON","Reason");
         Constant.LabelMap.put("TITLE_PRK","Park");
         
         Constant.LabelMap.put("TITLE_IS_RESET","Reset");
         Constant.LabelMap.put("TITLE_REASSIGN","Re-assign");
         Constant.LabelMap.put("PH_ENTER_REMARK","Enter your remarks enter remarks");
         Constant.LabelMap.put("REMARKS","Remarks");
         Constant.LabelMap.put("TITLE_REOPEN","Reopen");
         Constant.LabelMap.put("ADDRESS","Address");
         Constant.LabelMap.put("MARK_READ","Mark as Read");
         // The web-authorisation captions and results follow. Each is an ordinary key, replaceable
         // by any response group that holds it.
         Constant.LabelMap.put("NAV_AUTHORIZE_WEB","Authorize Web");
         Constant.LabelMap.put("LBL_SCAN_QR_CODE_WEB","Scan QR code to authorize web client");
         Constant.LabelMap.put("LBL_DESKTOP_AUTHENTICATED","Desktop authenticated for:");
         Constant.LabelMap.put("msg_scan_staff_name","Staff Name");
         Constant.LabelMap.put("BTN_NEW_SCAN","New Scan");
         Constant.LabelMap.put("UNABLE_READ_QR_CODE","Unable to read from QR Code");
         Constant.LabelMap.put("LBL_SCAN_CANCELLED","Scan Cancelled");
         
         Constant.LabelMap.put("LBL_ACCESS_APPROVED","Access Approved");
         Constant.LabelMap.put("ERR_ACCESS_PROPERTY_DENIED","Access Denied");
         Constant.LabelMap.put("ALERT_MESSAGE_SUCCESS_WEB_AUTH","Request submitted successfully, the web client will be authorized shortly");
         
         // This is a whole confirmation sentence stored as one value.
         Constant.LabelMap.put("MSG_RECOVERY_COST_GRREATER_THAN_MAX_COST","The recovery amount being offered exceeds the maximum approved amount. Are you sure you want to continue?");
         
         // The booking and reservation captions below mostly have no group prefix. SOURCE is
         // repeated here with the same text it had earlier.
         Constant.LabelMap.put("CONFIRMATION_NO","Confirmation no.");
         Constant.LabelMap.put("PMS_RESERV_ID","PMS reservation ID");
         Constant.LabelMap.put("RESERVATION_STATUS","Reservation status");
         Constant.LabelMap.put("ROOM_TYPE","Room type");
         Constant.LabelMap.put("ROOM_RATE","Room rate");
         Constant.LabelMap.put("SHARER_NAME","Sharer name");
         Constant.LabelMap.put("BOOKING_DETAILS","Booking details");
         Constant.LabelMap.put("SOURCE","Source");
         Constant.LabelMap.put("BOOKING","Booking");
         
         Constant.LabelMap.put("GROUP_NAME","Group name");
         Constant.LabelMap.put("RESERVATION_SPECIALS","Reservation specials");
         Constant.LabelMap.put("LBL_TRACES","Traces");
         Constant.LabelMap.put("LBL_TRACES_DETAILS","View Trace Details");
         Constant.LabelMap.put("RESERVATION_COMMENT","Reservation comments");
         Constant.LabelMap.put("CODE","Code");
         
         // The numbered suffix runs from 1 to 7, and each trailing comment repeats that number.
         // Suffixes 1 and 6 share the text Pre-arrival. A response's MASTER group can replace any
         // of them under the same full key.
         Constant.LabelMap.put("MASTER_RESERVATION_STATUS_1","Pre-arrival"); //1
         Constant.LabelMap.put("MASTER_RESERVATION_STATUS_2","Inhouse"); //2
         Constant.LabelMap.put("MASTER_RESERVATION_STATUS_3","Checked out"); //3
         Constant.LabelMap.put("MASTER_RESERVATION_STATUS_4","Cancel"); //4
         Constant.LabelMap.put("MASTER_RESERVATION_STATUS_5","No show"); //5
         Constant.LabelMap.put("MASTER_RESERVATION_STATUS_6","Pre-arrival"); //6
         Constant.LabelMap.put("MASTER_RESERVATION_STATUS_7","Waitlist"); //7
         
         Constant.LabelMap.put("GENDER", "Gender");
         Constant.LabelMap.put("LAST_STAY", "Last stay"); 
         
         // The TITLE_ and PH_ captions below partly repeat texts from elsewhere in this method,
         // such as Assigned to. Each key is translated on its own.
         Constant.LabelMap.put("TITLE_PROPERTY","Property");
         Constant.LabelMap.put("TITLE_PROPERTIES","Properties");
         Constant.LabelMap.put("TITLE_ASSIGN_TO","Assigned to");
         Constant.LabelMap.put("TITLE_SELECTED","Selected");
         Constant.LabelMap.put("TITLE_ATTACHMENTS","Attachment");
         Constant.LabelMap.put("PH_ASSIGN_TO","Assigned to");
         // This is display text only. The size it names is a plain part of the string, so editing
         // the text changes no limit in this file.
         Constant.LabelMap.put("MSG_FILESIZE","File size of all attachments cannot exceed 10 MB");
         Constant.LabelMap.put("TITLE_GUESTS","Guest");
         Constant.LabelMap.put("TITLE_LOCATION","Location");
         Constant.LabelMap.put("PH_PRIORITY","Priority");
         Constant.LabelMap.put("TITLE_PRIORITY","Priority");
         // These are the second puts for TITLE_CLS and TITLE_PRK. Both match the earlier text.
         Constant.LabelMap.put("TITLE_CLS","Close");
         Constant.LabelMap.put("TITLE_PRK","Park");
         
         // The ampersand is part of these three keys and has to match exactly for a translation to
         // apply.
         Constant.LabelMap.put("BTN_REGISTER&RECURR","Register & Recurrence");
         Constant.LabelMap.put("BTN_REGISTER&CLS","Register & Close");
         Constant.LabelMap.put("BTN_REGISTER&PRK","Register & Park");
         Constant.LabelMap.put("BTN_DISMISS","Dismiss");
         Constant.LabelMap.put("DATE_TIME","Select Date & time");
         
         Constant.LabelMap.put("ERR_SELECT_PARKING_REASON","Select a reason for parking this job");
         Constant.LabelMap.put("RECURRENCE","Recurrence");
         Constant.LabelMap.put("TITLE_REPORTED_BY","Reported By");
         Constant.LabelMap.put("TITLE_TAG_STAFF","Tag staff");
         Constant.LabelMap.put("TIME","Time");
         Constant.LabelMap.put("DESCR","Description");
         Constant.LabelMap.put("LOCATION","Location");
         Constant.LabelMap.put("BTN_TO_WORKORDER","WorkOrder");
         
         // The onboarding block follows. There are six sections, each with a title key and ten
         // numbered keys, _1 to _10.
         Constant.LabelMap.put("LBL_ONB_NEW","New In");
    	 Constant.LabelMap.put("BTN_SKIP_ONB","Skip");
    	 
    	 Constant.LabelMap.put("ONB_TECHNOLOGY","Technology");
    	 // Only the first numbered entry of this section has text. The entries _2 to _10 are put
    	 // as empty strings.
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_1","We’ve rebuilt your favorite app using the latest mobile development technologies resulting in an app that works 10x faster. The new design means that you will see all your information in real-time i.e. no need to press the refresh button.");
    	 // Empty defaults stay empty unless a response gives a non-empty value, because the
    	 // overlay skips empty translations.
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_2","");
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_3","");
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_4","");
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_5","");
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_6","");
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_7","");
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_8","");
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_9","");
    	 Constant.LabelMap.put("ONB_TECHNOLOGY_10","");
    	 
    	 // In this section _1 to _6 carry text and _7 to _10 are empty.
    	 Constant.LabelMap.put("ONB_JOBS","Jobs");
    	 Constant.LabelMap.put("ONB_JOBS_1","Add as many attachments & remarks as you like");
    	 Constant.LabelMap.put("ONB_JOBS_2","Create recurring Query jobs");
    	 Constant.LabelMap.put("ONB_JOBS_3","Recurring jobs can be set for quarterly, annually etc");
    	 Constant.LabelMap.put("ONB_JOBS_4","Change priority of job on registration");
    	 Constant.LabelMap.put("ONB_JOBS_5","View detailed job history");
    	 Constant.LabelMap.put("ONB_JOBS_6","Multi-property users can view jobs from all properties");
    	 Constant.LabelMap.put("ONB_JOBS_7","");    	 
    	 Constant.LabelMap.put("ONB_JOBS_8","");
    	 Constant.LabelMap.put("ONB_JOBS_9","");
    	 Constant.LabelMap.put("ONB_JOBS_10","");
    	
    	 // In this section only _1 and _2 carry text.
    	 Constant.LabelMap.put("ONB_GLITCH","Glitch");
    	 Constant.LabelMap.put("ONB_GLITCH_1","Identify Investigated and recovery added glitches on console");
    	 Constant.LabelMap.put("ONB_GLITCH_2","Add attachments and remarks at any point of time.");
    	 Constant.LabelMap.put("ONB_GLITCH_3","");
    	 Constant.LabelMap.put("ONB_GLITCH_4","");
    	 Constant.LabelMap.put("ONB_GLITCH_5","");
    	 Constant.LabelMap.put("ONB_GLITCH_6","");
    	 Constant.LabelMap.put("ONB_GLITCH_7","");
    	 Constant.LabelMap.put("ONB_GLITCH_8","");
    	 Constant.LabelMap.put("ONB_GLITCH_9","");
    	 Constant.LabelMap.put("ONB_GLITCH_10","");
    
    	 // In this section _1 to _5 carry text.
    	 Constant.LabelMap.put("ONB_EASE","Ease of Use");
    	 Constant.LabelMap.put("ONB_EASE_1","New shortcuts on the home screen");
    	 Constant.LabelMap.put("ONB_EASE_2","Log a New Job/Glitch directly from console");
    	 Constant.LabelMap.put("ONB_EASE_3","Add attachments & remarks after a job/glitch is registered");
    	 Constant.LabelMap.put("ONB_EASE_4","Comprehensive set of filters in Job console, Glitch console and My Jobs");
    	 Constant.LabelMap.put("ONB_EASE_5","New Inbox panel shows real time alerts");
    	 Constant.LabelMap.put("ONB_EASE_6","");
    	 Constant.LabelMap.put("ONB_EASE_7","");
    	 Constant.LabelMap.put("ONB_EASE_8","");
    	 Constant.LabelMap.put("ONB_EASE_9","");
    	 Constant.LabelMap.put("ONB_EASE_10","");
    	
    	 // In this section _1 to _4 carry text.
    	 Constant.LabelMap.put("ONB_GUESTS","Guests");
    	 Constant.LabelMap.put("ONB_GUESTS_1","Add/View guest images/profile photos");
    	 Constant.LabelMap.put("ONB_GUESTS_2","View guest jobs/glitches history");
    	 Constant.LabelMap.put("ONB_GUESTS_3","View more information in guest profile, including rate code, market code, source, and last stay date");
    	 Constant.LabelMap.put("ONB_GUESTS_4","View baggage tag ID");
    	 Constant.LabelMap.put("ONB_GUESTS_5","");
    	 Constant.LabelMap.put("ONB_GUESTS_6","");
    	 Constant.LabelMap.put("ONB_GUESTS_7","");    	 
    	 Constant.LabelMap.put("ONB_GUESTS_8","");
    	 Constant.LabelMap.put("ONB_GUESTS_9","");
    	 Constant.LabelMap.put("ONB_GUESTS_10","");
    	
    	 // In this section _1 to _4 carry text, the same as the guests section.
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED","More Enriched");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_1","Upload profile image");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_2","New location based home screen view");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_3","Switch property on any screen");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_4","Start and End shifts at multiple properties in one go");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_5","");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_6","");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_7","");    	 
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_8","");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_9","");
    	 Constant.LabelMap.put("ONB_MORE_ENRICHED_10","");
    
    	 // This is a single full-sentence error entry. A response's ERR group can replace it under
    	 // the same key.
    	 Constant.LabelMap.put("ERR_ACCESS_FORBIDDEN_FOR_IP","Access from current IP address is not allowed. Please contact system administrator.");
    	 
    	 // These are the last defaults. A key added anywhere in this method is restored on every
    	 // load, because every load starts from here.
    	 Constant.LabelMap.put("LBL_INCLUDE_ONLY_MAINTENANCE","Include Only Maintenance");
    	 Constant.LabelMap.put("LBL_EXCLUDE_MAINTENANCE","Exclude Maintenance");
    }
	
	/**
	 * Rebuilds the map from the defaults and then copies in each usable entry of hashMapLang. For
	 * example, with defaults BTN_OK=OK and BTN_CANCEL=Cancel, an input of {BTN_OK=Valider,
	 * BTN_CANCEL=""} leaves BTN_OK=Valider and BTN_CANCEL=Cancel. hashMapLang must not be null,
	 * since calling keySet on null throws a NullPointerException. The input map is only read,
	 * never changed.
	 */
	public static void loadMultiLingualLabels(HashMap<String,String> hashMapLang)
	{
		
		// Resetting first keeps translations from an earlier call from surviving. A key that the
		// new input leaves out falls back to English rather than keeping the old language's text.
		loadDefaultLabels();
		
		// Translated labels replace the defaults; empty values keep the default text
		for(String s: hashMapLang.keySet())
		{
			// TextUtils.isEmpty treats both null and zero-length strings as empty, so null values
			// are skipped in the same way.
			if (!TextUtils.isEmpty(hashMapLang.get(s)))
			{	
				// A key that has no default is still added, so the map can end up holding more
				// keys than loadDefaultLabels puts.
				Constant.LabelMap.put(s, hashMapLang.get(s));
			}
		}
		
	}
	
	/**
	 * Turns a language response into one flat key-to-text map and applies it through
	 * loadMultiLingualLabels. The response must not be null, because the first getter call on it
	 * would throw a NullPointerException. Each group's keys are used unchanged, so a BTN group
	 * entry has to be keyed BTN_OK, not OK, to replace that default.
	 */
	public static void handleLabelResponse(GetSelectedLanguageLabelsResponse objGetSelectedLanguageLabelsResponse)
	{
		// Each group starts as an empty map. That way a group the response lacks still gives
		// putAll a map to copy, and putAll would throw on null.
		HashMap<String, String> hashMapBTN = new HashMap<String, String>();
		HashMap<String, String> hashMapCMB_DEF = new HashMap<String, String>();
		HashMap<String, String> hashMapENTITIES = new HashMap<String, String>();
		HashMap<String, String> hashMapERR = new HashMap<String, String>();
		HashMap<String, String> hashMapICON_DEF = new HashMap<String, String>();
		HashMap<String, String> hashMapLBL = new HashMap<String, String>();
		HashMap<String, String> hashMapMASTER = new HashMap<String, String>();
		HashMap<String, String> hashMapMSGTEXT = new HashMap<String, String>();
		HashMap<String, String> hashMapNAV = new HashMap<String, String>();
		HashMap<String, String> hashMapPH = new HashMap<String, String>();
		HashMap<String, String> hashMapSHORT_NAME = new HashMap<String, String>();
		HashMap<String, String> hashMapTITLE = new HashMap<String, String>();
		HashMap<String, String> hashMapTS = new HashMap<String, String>();
		HashMap<String, String> hashMapONB = new HashMap<String, String>();
		
		// For each group, a non-null and non-empty map from the response replaces the empty
		// starting map. Otherwise the empty map stays, which adds nothing to the merge. Each
		// getter is called up to three times, so the getters need to keep returning the same map
		// during this step.
		hashMapBTN = (objGetSelectedLanguageLabelsResponse.getBTN() != null && objGetSelectedLanguageLabelsResponse.getBTN().size()>0) ? objGetSelectedLanguageLabelsResponse.getBTN() : hashMapBTN;
		hashMapCMB_DEF = (objGetSelectedLanguageLabelsResponse.getCMB_DEF() != null && objGetSelectedLanguageLabelsResponse.getCMB_DEF().size()>0) ? objGetSelectedLanguageLabelsResponse.getCMB_DEF() : hashMapCMB_DEF;
		hashMapENTITIES = (objGetSelectedLanguageLabelsResponse.getENTITIES() != null && objGetSelectedLanguageLabelsResponse.getENTITIES().size()>0) ? objGetSelectedLanguageLabelsResponse.getENTITIES() : hashMapENTITIES;
		hashMapERR = (objGetSelectedLanguageLabelsResponse.getERR() != null && objGetSelectedLanguageLabelsResponse.getERR().size()>0) ? objGetSelectedLanguageLabelsResponse.getERR() : hashMapERR;
		// ICON_DEF values are merged as plain text, just like the other groups, and nothing here
		// treats them differently.
		hashMapICON_DEF = (objGetSelectedLanguageLabelsResponse.getICON_DEF() != null && objGetSelectedLanguageLabelsResponse.getICON_DEF().size()>0) ? objGetSelectedLanguageLabelsResponse.getICON_DEF() : hashMapICON_DEF;
		hashMapLBL = (objGetSelectedLanguageLabelsResponse.getLBL() != null && objGetSelectedLanguageLabelsResponse.getLBL().size()>0) ? objGetSelectedLanguageLabelsResponse.getLBL() : hashMapLBL;
		hashMapMASTER = (objGetSelectedLanguageLabelsResponse.getMASTER() != null && objGetSelectedLanguageLabelsResponse.getMASTER().size()>0) ? objGetSelectedLanguageLabelsResponse.getMASTER() : hashMapMASTER;
		hashMapMSGTEXT = (objGetSelectedLanguageLabelsResponse.getMSGTEXT() != null && objGetSelectedLanguageLabelsResponse.getMSGTEXT().size()>0) ? objGetSelectedLanguageLabelsResponse.getMSGTEXT() : hashMapMSGTEXT;
		hashMapNAV = (objGetSelectedLanguageLabelsResponse.getNAV() != null && objGetSelectedLanguageLabelsResponse.getNAV().size()>0) ? objGetSelectedLanguageLabelsResponse.getNAV() : hashMapNAV;
		hashMapPH = (objGetSelectedLanguageLabelsResponse.getPH() != null && objGetSelectedLanguageLabelsResponse.getPH().size()>0) ? objGetSelectedLanguageLabelsResponse.getPH() : hashMapPH ;
		hashMapSHORT_NAME = (objGetSelectedLanguageLabelsResponse.getSHORT_NAME() != null && objGetSelectedLanguageLabelsResponse.getSHORT_NAME().size()>0) ? objGetSelectedLanguageLabelsResponse.getSHORT_NAME() : hashMapSHORT_NAME ;
		hashMapTITLE = (objGetSelectedLanguageLabelsResponse.getTITLE() != null && objGetSelectedLanguageLabelsResponse.getTITLE().size()>0) ? objGetSelectedLanguageLabelsResponse.getTITLE() : hashMapTITLE ;
		hashMapTS = (objGetSelectedLanguageLabelsResponse.getTS() != null && objGetSelectedLanguageLabelsResponse.getTS().size()>0) ? objGetSelectedLanguageLabelsResponse.getTS() : hashMapTS ;
		
		// ONB goes through the same null-or-empty check as the thirteen groups above it.
		hashMapONB = (objGetSelectedLanguageLabelsResponse.getONB() != null && objGetSelectedLanguageLabelsResponse.getONB().size()>0) ? objGetSelectedLanguageLabelsResponse.getONB() : hashMapONB ;
		
		// The merge goes into a new map, so the response's own group maps are only read and never
		// changed.
		HashMap<String, String> hashMapAllLanguageLabels = new HashMap<>();
		// The order of putAll sets which group wins when two groups share a key. A later group
		// overwrites an earlier one even when its value is empty. If BTN has X=Go and TITLE has
		// X="", the merged value is the empty one, the overlay then skips it, and X keeps its
		// English default.
		hashMapAllLanguageLabels.putAll(hashMapBTN);
		hashMapAllLanguageLabels.putAll(hashMapCMB_DEF);
		hashMapAllLanguageLabels.putAll(hashMapENTITIES);
		hashMapAllLanguageLabels.putAll(hashMapERR);
		hashMapAllLanguageLabels.putAll(hashMapICON_DEF);
		hashMapAllLanguageLabels.putAll(hashMapLBL);
		hashMapAllLanguageLabels.putAll(hashMapMASTER);
		hashMapAllLanguageLabels.putAll(hashMapMSGTEXT);
		hashMapAllLanguageLabels.putAll(hashMapNAV);
		hashMapAllLanguageLabels.putAll(hashMapPH);
		hashMapAllLanguageLabels.putAll(hashMapSHORT_NAME);
		hashMapAllLanguageLabels.putAll(hashMapTITLE);
		hashMapAllLanguageLabels.putAll(hashMapTS);
		// ONB is merged last, so on a shared key its value beats every other group.
		hashMapAllLanguageLabels.putAll(hashMapONB);
		
		// This call resets the map to the defaults before overlaying, so the merged map alone
		// decides which labels are translated.
		LabelUtils.loadMultiLingualLabels(hashMapAllLanguageLabels);
		
		
	}
	

}
