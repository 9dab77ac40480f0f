/*
 * Gathers the app's fixed values in one place: keys for intent extras and broadcast actions,
 * server method paths, label keys paired with default English text, sort and filter codes, date
 * patterns, integer operation codes, and enums that carry explicit integer codes. The bulk are
 * static final strings built from literals, and the Java compiler copies such compile-time
 * constants into every class that reads them, so an edit here only reaches callers that are
 * recompiled. A few statics are left non-final (timeouts, size limits, several method paths, a
 * logout flag and two maps), giving one process-wide copy that any code can reassign or fill. Only
 * two members run code: a check that asks ActivityManager whether a service class is running, and
 * a table filled at class load that maps notification type codes to icon resources.
 */
package com.evnodex.android.general;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.evnodex.android.R;

import java.io.File;
import java.util.HashMap;

/**
 * Every member is static, so nothing depends on an instance. The class initialises the first time
 * code touches a member that is not a compile-time constant, such as isMyServiceRunning, LabelMap,
 * messageIconMap, EXTERNAL_PHOTO_FOLDER or any non-final field. That is when the external folder
 * path is computed and the icon table is filled. Reading a literal-backed static final String does
 * not trigger this step, because its value is already inlined into the reading class.
 */
public class Constant {


    public static final String APP_LOGIN = "EvnoDex : Android";
    public static final String APP_LOGOUT = "App Logout";

    /**
     * Android matches intent extra and bundle keys by exact, case-sensitive string, so sender and
     * receiver must both use these constants. A value put under KEY_ROOM, whose text is
     * "key_room", cannot be read back as "KEY_ROOM". These four values are lower case, while
     * KEY_REQUEST_STATUS and KEY_CLICK_EVENT_TYPE further down keep upper-case values.
     */
    public static final String KEY_FROM = "key_from";
    public static final String KEY_GLITCH = "key_glitch";
    public static final String KEY_ROOM = "key_room";
    public static final String KEY_NOTIFICATION = "key_notification";

    /**
     * Caller codes run from 0 to 8 with no gaps or repeats, so each int names one origin. They
     * overlap numerically with the fragment codes below: 3 is both CALL_CONSOLE_CALLER and
     * MY_JOBS_FRAGMENT, and 1 is both GLITCH_CALLER and NEW_CALL_FRAGMENT. An int alone therefore
     * does not say which set it belongs to; the key it is passed under has to.
     */
    public static final int CALL_CALLER = 0;
    public static final int GLITCH_CALLER = 1;

    public static final int GUEST_CALLER = 2;
    public static final int CALL_CONSOLE_CALLER = 3;
    public static final int GLITCH_CONSOLE_CALLER = 4;
    public static final int MBR_CALLER_POST = 5;
    public static final int MBR_CALLER_LOGS = 6;
    public static final int MBR_CALLER_MY_LOGS = 7;
    /**
     * My_JOB_CALLER closes the run at 8, so a new caller code needs 9 or more to stay unique among
     * the nine existing values. The mixed-case name is the identifier as declared and must be
     * written exactly that way.
     */
    public static final int My_JOB_CALLER = 8;


    /**
     * Fragment codes are declared out of numeric order: 1 is NEW_CALL_FRAGMENT, 2
     * JOB_CONSOLE_FRAGMENT, 3 MY_JOBS_FRAGMENT, 4 NEW_GLITCH_FRAGMENT and 5
     * GLITCH_CONSOLE_FRAGMENT. All five are distinct and none is 0, so adding a sixth means
     * choosing a number that none of these, nor the two minibar codes, already use.
     */
    public static final int MY_JOBS_FRAGMENT = 3;
    public static final int NEW_CALL_FRAGMENT = 1;
    public static final int NEW_GLITCH_FRAGMENT = 4;
    public static final int JOB_CONSOLE_FRAGMENT = 2;
    public static final int GLITCH_CONSOLE_FRAGMENT = 5;
    /**
     * The two minibar codes, 60 and 61, sit far above the 1 to 5 range of the other fragment
     * codes, so they cannot collide with them. MINIBAR_POST_LOCATION_ITEMS is simply one more than
     * MINIBAR_POST_LOCATION. Nothing here enforces that link, so changing one number leaves the
     * other as it is.
     */
    public static final int MINIBAR_POST_LOCATION = 60;
    public static final int MINIBAR_POST_LOCATION_ITEMS = 61;


    /**
     * Not final, so any code may reassign it and every later reader sees the new value. The
     * default 120 * 1000 is computed in int arithmetic as 120000 milliseconds, which is two
     * minutes, well below Integer.MAX_VALUE, so the product cannot overflow.
     */
    public static int ROOM_POST_TIME_OUT = 120 * 1000;   //in milliseconds

    /**
     * These short module and action codes are plain case-sensitive strings:
     * "CLCON".equals("clcon") is false. Any code stored or received elsewhere must match the text
     * exactly, and two constants with equal text cannot be told apart once passed around as
     * strings.
     */
    public static final String JobConsole = "CLCON";
    public static final String JobNew = "CREG";
    public static final String GlitchNew = "GREG";
    public static final String RecurrenceConsole = "CLREC";
    public static final String GuestInfoView = "GL_GPI";
    public static final String GuestReservationView = "GL_GRI";
    /**
     * The job console view, reset, park, close, reopen and reassign codes all start with "CALL_",
     * while the attachment codes use "CA_" and the copy-to-glitch code uses "COPY_GL". A
     * startsWith("CALL_") test therefore catches the first six but misses the attachment and copy
     * codes. JobConsoleMRight, "CALL_CONSOLE", also starts with "CALL_", so that test would match
     * it too.
     */
    public static final String JobConsoleView = "CALL_VW";
    public static final String JobConsoleReset = "CALL_RST";
    public static final String JobConsolePark = "CALL_PRK";
    public static final String JobConsoleClose = "CALL_CLO";
    public static final String JobConsoleAddAttachment = "CA_ADD";
    public static final String JobConsoleDeleteAttachment = "CA_DEL";
    public static final String JobConsoleReopen = "CALL_ROPN";
    public static final String JobConsoleReassign = "CALL_RAS";
    public static final String JobConsoleToGlitch = "COPY_GL";
    /**
     * Each job registration code is JobNew ("CREG") followed by an underscore and a suffix, so
     * "CREG" plus "_REG" gives JobNewReg. startsWith(JobNew) accepts JobNew itself and all seven
     * codes from JobNewReg through JobRegAddAttachment ("CREG_CATT"), but it also accepts any
     * other text beginning with those four letters.
     */
    public static final String JobNewReg = "CREG_REG";
    public static final String JobNewQuickCall = "CREG_QCK";
    public static final String JobNewTagStaff = "CREG_TS";
    public static final String JobNewAssign = "CREG_MASN";
    public static final String JobNewRecurrence = "CREG_REC";
    public static final String JobNewPark = "CREG_CP";
    public static final String JobRegAddAttachment = "CREG_CATT";
    /**
     * GlitchNewReg and GlitchNewTagStaff extend GlitchNew ("GREG") with "_REG" and "_TS", and
     * GlitchRegAddAttachment does the same with "_ATT". "CREG" and "GREG" differ only in their
     * first letter, so a check on the suffix alone, for example endsWith("_TS"), cannot tell job
     * registration from glitch registration.
     */
    public static final String GlitchNewReg = "GREG_REG";
    public static final String GlitchNewTagStaff = "GREG_TS";
    public static final String JobConsoleMRight = "CALL_CONSOLE";
    public static final String JobRegMRight = "CALLREG_MODULE";
    public static final String HouseKeepingMRight = "HK_MODULE";
    public static final String GlitchConsoleMRight = "GLITCH_CONSOLE";
    public static final String GlitchRegMRight = "GLITCH_REGISTRATION";
    public static final String RevenueReportMRight = "MOB_RVR";
    /**
     * MinibarMRight and MinibarPost hold the same text, "MOB_MP". equals treats them as one code,
     * and a map keyed by either one finds the same entry. Changing one of them changes which
     * checks the other still passes.
     */
    public static final String MinibarMRight = "MOB_MP";
    public static final String RoomHKStatusPost = "MOB_RSP";
    public static final String MinibarPost = "MOB_MP";
    public static final String GuestModuleRight = "GUESTL";
    /**
     * The license codes use two prefixes. GuestLicense, GlitchLicense, JobLicense, CoreLicense and
     * MobileLicense start with "TTN_", while MinibarLicense, AndroidLicense and
     * HouseKeepingLicense start with "TGW_". LICENSE_KMT, declared further down, uses "KMT_"
     * instead, so a prefix test covers none of these groups completely.
     */
    public static final String GuestLicense = "TTN_GUEST";
    public static final String GlitchLicense = "TTN_GLIT";
    public static final String JobLicense = "TTN_RRESP";
    public static final String MinibarLicense = "TGW_MBR";
    public static final String CoreLicense = "TTN_CORE";
    public static final String AuthWebRight = "AUT_WEB";
    public static final String GlitchRegAddAttachment = "GREG_ATT";
    /**
     * GlitchConsoleView, Investigate, Recovery, Close and Reopen all begin with "GL_", but
     * GuestInfoView ("GL_GPI"), GuestReservationView ("GL_GRI") and GuestKSVView ("GL_KSVKG")
     * begin with "GL_" too. A startsWith("GL_") test therefore mixes guest view codes with glitch
     * console actions. The glitch attachment codes use "GA_" instead and fall outside it.
     */
    public static final String GlitchConsole = "GLCON";
    public static final String GlitchConsoleView  = "GL_VW";
    /**
     * JobConsoleTagStaff and GlitchConsoleTagStaff are JobConsole and GlitchConsole with "_TS"
     * appended. GuestTagStaff applies the same suffix to GuestModuleRight and gives "GUESTL_TS".
     * JobNewTagStaff and GlitchNewTagStaff add "_TS" to the registration codes, so endsWith("_TS")
     * matches all five.
     */
    public static final String JobConsoleTagStaff = "CLCON_TS";
    public static final String GlitchConsoleTagStaff = "GLCON_TS";
    public static final String GlitchConsoleDeleteAttachment = "GA_DEL";
    public static final String GlitchConsoleAddAttachment = "GA_ADD";
    public static final String GlitchConsoleInvestigate = "GL_INV";
    public static final String GlitchConsoleRecovery = "GL_REC";
    public static final String GlitchConsoleClose = "GL_CLO";
    public static final String GlitchConsoleReopen = "GL_ROPN";
    public static final String GuestKSVView = "GL_KSVKG";
    public static final String AndroidLicense = "TGW_ANDROID";
    public static final String HouseKeepingLicense = "TGW_HKV";
    public static final String MobileApp = "MOBAPP";
    public static final String MobileLicense = "TTN_MOB";
    /**
     * RoomModuleView belongs to the "MOB_" family along with RevenueReportMRight, MinibarMRight,
     * MinibarPost and RoomHKStatusPost. A startsWith("MOB_") test covers those five strings, which
     * hold four distinct values, but it does not match MobileApp, whose value "MOBAPP" has no
     * underscore.
     */
    public static final String RoomModuleView = "MOB_HK";
    public static final String GuestViewActionRights = "GST_LST";
    public static final String GuestTagStaff = "GUESTL_TS";
    public static final String GuestUploadImag = "GST_IMG";

    /**
     * Not final, so it can be changed at run time. The default 10 * 1024 gives 10240 kilobytes.
     * ATTACHMENT_THRESH_HOLD_MB (10) times 1024 gives the same figure, and VAL_MSG_FILESIZE states
     * the same 10 MB in words. Each is a separate value, so changing one leaves the others
     * unchanged. Holding the value as a long means converting it to bytes, 10240 * 1024 =
     * 10485760, stays exact even for much larger limits.
     */
    public static long ATTACHMENT_THRESH_HOLD_SERVER_KB = 10 * 1024; //10MB

    /**
     * SERVER_ERROR_MESSAGE and FORMAT_UNKNOWN_ERROR carry identical English text under two
     * different keys. A user therefore sees the same sentence for either case unless the key
     * resolves to different wording. Many constants from here on come in such pairs: a LABEL_ key
     * in capitals and an English default.
     */
    public static final String SERVER_ERROR_MESSAGE = "Error while connecting to server";
    public static final String LABEL_SERVER_ERROR_MESSAGE = "ERR_CONNECTING_SERVER";

    /**
     * The text ends with a space, a dash and a space, so a value can be appended directly: "ETA -
     * " + "15" gives "ETA - 15". It also equals LABEL_COMPLAIN_ETA ("ETA") joined with
     * DASH_W_SPACE, so either way of building the prefix yields the same string.
     */
    public static final String VAL_COMPLAIN_ETA = "ETA - ";

    public static final String LABEL_COMPLAIN_ETA = "ETA";
    public static final String FORMAT_UNKNOWN_ERROR = "Error while connecting to server";
    public static final String LABEL_FORMAT_UNKNOWN_ERROR = "FORMAT_UNKNOWN_ERROR";
    /**
     * The key text of this pair is the constant name itself, which is also the case for
     * LABEL_FORMAT_UNKNOWN_ERROR. Both keys are long and easy to mistype, which is why referring
     * to the constant rather than copying the text keeps the two sides in step.
     */
    public static final String FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET = "The internet connection appears to be offline";
    public static final String LABEL_FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET = "FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET";
    public static final String MESSAGE = "Message";
    public static final String SESSION_EXPIRED = "SESSION_EXPIRED";
    public static final String ACCOUNT = "ACCOUNT";
    public static final String TIMEOUT_ERROR = "TIMEOUT_ERROR";
    public static final String JOB_NO = "Job no.";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAILURE = "FAILURE";
    public static final String CALL_NO_DSC = "Job no. desc";
    public static final String CALL_HISTORY = "Job History";
    /**
     * These are mixed-case display words. They do not equal the three-letter status codes such as
     * COMPLAIN_STATUS_OPN ("OPN") or COMPLAIN_STATUS_CLS ("CLS"), so a comparison of a status code
     * against STATUS_OPEN is always false.
     */
    public static final String STATUS_OPEN = "Open";
    public static final String STATUS_CLOSED = "Closed";



    public static final String TITLE_FILTERS = "Filters";
    /**
     * Each of these three phrases has a key named after the constant, such as
     * LABEL_VIEW_N_POST_HOUSE_KEEPING_STATUS, declared further down. In the keys, "_N_" spells the
     * "&" of the display text, which the key itself does not contain.
     */
    public static final String VIEW_N_POST_HOUSE_KEEPING_STATUS = "View & Post House Keeping Status";
    public static final String VIEW_LOGS_OF_POSTED_ITEMS = "View Logs of Posted Items";
    public static final String VOID_POSTED_ITEMS = "Void Posted Items";
    public static final String NEW_JOB = "New Job";
    public static final String NEW_GLITCH = "New glitch";
    public static final String REGISTER = "Register";
    public static final String GUEST = "Guest";
    public static final String OK = "OK";
    /**
     * LABEL_FILTER holds "FILTER" and FILTER holds "Filter". They differ only in case, so equals
     * keeps them apart but equalsIgnoreCase does not, and that matters wherever keys and display
     * text end up in the same collection.
     */
    public static final String LABEL_FILTER = "FILTER";
    public static final String LABEL_SORT = "SORT";
    public static final String LABEL_APPLY_FILTERS = "BTN_APPLY_FILTERS";
    public static final String LABEL_APPLY = "BTN_APPLY";
    public static final String ARE_U_SURE_DELETE_ATTACHMENT = "Are you sure you want to delete this attachment?";
    public static final String VISITOR = "Visitor";
    public static final String LAST_UPDATE_TIME = "Last update";
    /**
     * A Java identifier cannot begin with a digit, hence the leading underscore in _360_DEG. Its
     * key, LABEL__360_DEG, has a double underscore in both the name and the value, and a lookup
     * must use that exact text.
     */
    public static final String _360_DEG = "360 Deg";
    public static final String NAME_R = "Name";
    public static final String LANGUAGE = "Language";
    public static final String FILTER = "Filter";
    public static final String NOTES = "Notes";
    public static final String BIRTHDAY = "Birth date";
    public static final String PROFILE_ID = "PMS profile ID";
    public static final String COMPANY = "Company name";
    public static final String CONTACT_R = "Contact information";
    public static final String GUESTS = "Guests";
    /**
     * Filter codes follow no single spelling. PAX_FILTER uses a hyphen ("PAX-F"), while
     * LANGUAGE_FILTER, POLARITY_FILTER and others further down end in "_F". A test such as
     * endsWith("_F") misses PAX-F, JOB-F and TAGGED-F.
     */
    public static final String PAX_FILTER = "PAX-F";
    public static final String GLITCHES = "Glitches";
    public static final String MEMBERSHIP = "Membership";
    /**
     * For the _INTENT constants the value drops the suffix from the name: CALL_ASSIGNED_TO_INTENT
     * holds "CALL_ASSIGNED_TO", IMAGE_PATH_INTENT holds "IMAGE_PATH" and MENU_SETTING_INTENT holds
     * "MENU_SETTING". An extra written under one of them can only be read back with the same
     * stored text.
     */
    public static final String CALL_ASSIGNED_TO_INTENT = "CALL_ASSIGNED_TO";
    public static final String MEMBERSHIP_DETAILS = "Membership Details";
    public static final String SOURCE = "Source";
    public static final String JOBS = "Jobs";
    public static final String SOCIAL_PROFILE = "Social Profile";
    public static final String SOCIAL_PROFILE_FILTER = "SOCIAL";
    public static final String PROFILE_LINKS = "Profile Links";
    /**
     * This license code starts with "KMT_", unlike the TTN_ and TGW_ codes above, so grouping
     * licenses by prefix leaves it in a group of its own. IS_KMT_CATEGORY is a separate key whose
     * value equals its own name.
     */
    public static final String LICENSE_KMT = "KMT_CORE";
    public static final String SELECT_TIME = "Extra time required";
    public static final String PH_MOBILE = "Mobile";
    public static final String PH_EMAIL = "Email";
    public static final String LABEL_BTN_SUBMIT = "BTN_SUBMIT";
    public static final String INFORMATION = "Information";
    public static final String LABEL_YES = "YES";
    public static final String LABEL_NO = "NO";
    public static final String LABEL_BTN_YES = "BTN_YES";
    public static final String LABEL_BTN_NO = "BTN_NO";
    /**
     * CLEAN_RS, DIRTY_RS and INSPECTED_RS hold exactly the same text as LABEL_CLEAN, LABEL_DIRTY
     * and LABEL_INSPECTED, and PICK_UP_RS equals LABEL_PICKUP. OOO_RS ("OUT OF ORDER") and OOS_RS
     * contain spaces where LABEL_OUTOFORDER and LABEL_OUTOFSERVICE do not, so those pairs never
     * compare equal.
     */
    public static final String OOO_RS = "OUT OF ORDER";
    public static final String OOS_RS = "OUT OF SERVICE";
    public static final String CLEAN_RS = "CLEAN";
    public static final String DIRTY_RS = "DIRTY";
    public static final String INSPECTED_RS = "INSPECTED";
    public static final String PICK_UP_RS = "PICKUP";
    public static final String CHECKED_OUT = "Checked out";
    public static final String IN_HOUSE = "In-house";
    public static final String ON_SHIFT = "On-Shift";
    /**
     * Computed once during class initialisation by joining the public Downloads directory with a
     * folder name. String concatenation turns the File on the left into its path text, and the
     * trailing File.separator lets a file name be appended directly. The value is not a
     * compile-time constant, so it is read from this class at run time and never recalculated
     * afterwards. The expression only builds a path string and creates no directory.
     */
    public static final String EXTERNAL_PHOTO_FOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "Know Mobile" + File.separator;
    /**
     * Unlike EXTERNAL_PHOTO_FOLDER, this is a bare directory name with no separators and no base
     * path, so it has to be resolved against some base directory before it points anywhere.
     */
    public static final String INTERNAL_PHOTO_FOLDER = "ImageDir";
    /**
     * Each extension includes its leading dot, so endsWith(PDF_EXT) matches "report.pdf" but not
     * "reportpdf". The match is case-sensitive, so "REPORT.PDF" fails unless the name is
     * lower-cased first. Also note that ".xlsx" ends with ".xls"... no: XL_EXT holds ".xls" and
     * XLS_EXT holds ".xlsx", and an endsWith(XL_EXT) test does not match a ".xlsx" name.
     */
    public static final String PDF_EXT = ".pdf";
    public static final String DOC_EXT = ".doc";
    public static final String DOCX_EXT = ".docx";
    public static final String XL_EXT = ".xls";
    public static final String XLS_EXT = ".xlsx";
    public static final String TXT_EXT = ".txt";
    public static final String PNG_EXT = ".png";
    public static final String JPG_EXT = ".jpg";
    public static final String JPEG_EXT = ".jpeg";
    public static final String GIF_EXT = ".gif";
    /**
     * BOTH and QUICK are mixed-case display words whose keys, LABEL_BOTH and LABEL_QUICK, hold the
     * same words in capitals. LABEL_ROOM is not the key for ROOM: it holds "ROOM_STATUS", the same
     * text as LABEL_ROOM_STATUS.
     */
    public static final String ROOM = "Room";
    public static final String BOTH = "Both";
    public static final String QUICK = "Quick";
    public static final String REGISTERED_BY = "Logged by";
    public static final String RECURRENCE_SET_SUCCESSFULLY = "Recurrence saved successfully";
    /**
     * The prefix ends with "_and_", so appending an identifier joins cleanly: NEW_IMG_PREFIX +
     * "42" gives "New_Img_and_42". NEW_CALL_PREFIX, NEW_GLITCH_PREFIX and the ACTION and DETAIL
     * prefixes further down end the same way.
     */
    public static final String NEW_IMG_PREFIX = "New_Img_and_";
    public static final String TONES = "Notification Tone";
    public static final String MUTE_VIBRATION = "Mute Vibration";
    public static final String MUTE_NOTIFICATION = "Mute Notification";
    public static final String IMAGE_PATH_INTENT = "IMAGE_PATH";
    public static final String MENU_SETTING_INTENT = "MENU_SETTING";
    public static final String SETUP_JOB_RECURRENCE_FROM_MOBILE = "Setup Job Recurrence From Mobile";
    public static final String REGISTER_JOB_FOR_MULTIPLE_LOCATIONS = "Register Job For Multiple Locations";
    public static final String QR_CODE_IMPER = "qr_code_scan";
    public static final String NOTIFICATION_ON_OFF =  "IN APP NOTIFICATIONS";
    public static final String NOTIFICATION_TONE =  "NOTIFICATION TONE";
    /**
     * CANCEL and VAL_CANCELLED_GUEST both hold "Cancel", so a cancel caption and a cancelled
     * reservation status cannot be told apart by their text once displayed or stored.
     */
    public static final String CANCEL = "Cancel";
    public static final String VAL_BTN_DONE = "Done";
    public static final String VAL_BTN_HOME = "Home";
    public static final String VAL_BTN_BACK = "Back";
    public static final String VAL_NAV_SETTINGS = "Settings";
    public static final String SESSION_ID =      "SessionId";
    public static final String DEVICE =          "DEVICE";

    public static final String ROOM_FETCH_JOBS = "Room Fetch Jobs";
    public static final String ROOM_FETCH_GLITCHES = "Room Fetch Glitches";
    /**
     * Not final and not volatile. It starts as false until some code assigns it. As a plain static
     * field, a write on one thread is not guaranteed to be visible to a read on another without
     * synchronisation.
     */
    public static boolean isLogout;

    public static final String ROOM_FETCH_ALL_HKSTATUS = "Room Fetch All HK Status";
    public static final String ROOM_UPDATE_HKSTATUS = "Room Update HK Status";
    /**
     * These capitalised room status words run together without spaces, for example "OUTOFORDER",
     * whereas the VAL_ display texts further down use normal wording such as "Out of order". The
     * two sets are not interchangeable in comparisons.
     */
    public static final String LABEL_INSPECTED = "INSPECTED";
    public static final String LABEL_OUTOFORDER = "OUTOFORDER";
    public static final String LABEL_OUTOFSERVICE = "OUTOFSERVICE";
    public static final String LABEL_CLEAN = "CLEAN";
    public static final String LABEL_DIRTY = "DIRTY";
    public static final String LABEL_ESCALATED = "ESCALATED";

    /**
     * The six-digit "#RRGGBB" form is what android.graphics.Color.parseColor accepts. With no
     * alpha digits the colour is opaque, so "#FFFFFF" parses to 0xFFFFFFFF, which is -1 as a
     * signed int.
     */
    public static final String WHITE_COLOR = "#FFFFFF";

    public static final String IS_KMT_CATEGORY = "IS_KMT_CATEGORY";

    /**
     * The message text concerns a start date later than an end date. Its key is
     * ERR_POSTDATE_GREATER, so any lookup must use that key rather than anything derived from the
     * constant's name.
     */
    public static final String START_DATE_EQL_LSTN_ENDDATE = "Start date cannot be greater than end date";
    public static final String LABEL_START_DATE_EQL_LSTN_ENDDATE = "ERR_POSTDATE_GREATER";

    public static final String INCIDENT_LOCATION = "Incident location";
    public static final String SELECT_STAFF = "Select Staff";
    /**
     * LABEL_SELECT_STAFF, LABEL_SELECT_RESET_REASON and the later reason and option keys all share
     * the "CMB_DEF_SELECT_" prefix. LABEL_ALERT_MESSAGE_MAXTIME_EXCEEDED holds exactly the same
     * text as LABEL_SELECT_RESET_REASON, so both resolve to the same wording.
     */
    public static final String LABEL_SELECT_STAFF = "CMB_DEF_SELECT_STAFF";
    public static final String REASON = "Reason";
    public static final String LABEL_SELECT_RESET_REASON = "CMB_DEF_SELECT_RESET_REASON";
    /**
     * SEARCH_COMPLAIN holds "Job no.", the same text as JOB_NO, so the two are interchangeable
     * wherever only the text is compared.
     */
    public static final String SEARCH_COMPLAIN = "Job no.";
    /**
     * Each sort value is a field name, one space, then a direction word. Splitting "Priority asc"
     * on the space gives "Priority" and "asc". The field part must match the name used on the
     * receiving side, and the direction is one of asc or desc in some letter case.
     */
    public static final String SORT_COMPLAIN_REMARKS_ASC = "Remarks asc";
    public static final String SORT_COMPLAIN_REMARKS_DESC = "Remarks desc";
    public static final String SORT_COMPLAIN_LOG_DATE_ASC = "ReportedAt asc";
    public static final String SORT_COMPLAIN_LOG_DATE_DESC = "ReportedAt desc";
    /**
     * This pair is written entirely in capitals, "LOCATION ASC", while the neighbouring pairs use
     * a capitalised field and a lower-case direction. A case-sensitive comparison sees "LOCATION
     * ASC" and "Location asc" (VAL_BTN_LOCATION_ASC) as different strings.
     */
    public static final String SORT_COMPLAIN_LOCATION_ASC = "LOCATION ASC";
    public static final String SORT_COMPLAIN_LOCATION_DESC = "LOCATION DESC";
    public static final String SORT_COMPLAIN_PRIORITY_ASC = "Priority asc";
    public static final String SORT_COMPLAIN_PRIORITY_DESC = "Priority desc";

    /**
     * These are English search category names. Their keys, such as LABEL_SEARCH_STAFF
     * ("ENTITIES_STAFF"), are declared further down with an "ENTITIES_" prefix. SEARCH_GUEST holds
     * "Guests", the same text as GUESTS.
     */
    public static final String SEARCH_STAFF = "Staff";
    public static final String SEARCH_LOCATION = "Location";
    public static final String SEARCH_DEPT = "Department";
    public static final String SEARCH_CATEGORY = "Categories";
    public static final String SEARCH_DESC = "Descriptions";
    public static final String SEARCH_REMARKS = "Registration Remarks";
    public static final String SEARCH_GUEST = "Guests";

    //button names
    public static final String LABEL_BTN_BACK = "BTN_BACK";
    /**
     * The BTN_ keys here pair with VAL_BTN_HOME, VAL_BTN_DONE and VAL_BTN_BACK, which are declared
     * earlier and hold the mixed-case captions.
     */
    public static final String LABEL_BTN_HOME = "BTN_HOME";
    public static final String LABEL_BTN_DONE = "BTN_DONE";

    /**
     * STAFF and SEARCH_STAFF both hold "Staff". LABEL_STAFF holds "STAFF", which differs only in
     * case, so a case-insensitive comparison matches all three.
     */
    public static final String STAFF = "Staff";

    public static final String LABEL_STAFF = "STAFF";
    /**
     * CLOSE holds "Close", as do VAL_TITLE_CLOSE and VAL_TITLE_CLS. LABEL_CLOSE_DETAILS holds
     * "CLOSED" and is paired with VAL_CLOSE_DET ("Closed"), not with CLOSE.
     */
    public static final String CLOSE = "Close";
    public static final String LABEL_CLOSE_DETAILS = "CLOSED";
    public static final String ESCALATED = "Escalated";
    /**
     * The placeholder keys and the plain keys differ only by "PH_": "PH_STAFF_INVOLVED" versus
     * "STAFF_INVOLVED". VAL_PH_STAFF_INVOLVED and VAL_STAFF_INVOLVED carry identical English text,
     * so both keys show the same words unless the resolved wording differs.
     */
    public static final String LABEL_PH_STAFF_INVOLVED = "PH_STAFF_INVOLVED";
    public static final String LABEL_STAFF_INVOLVED = "STAFF_INVOLVED";
    public static final String LABEL_PH_ITEMS = "PH_ITEMS";
    public static final String LABEL_ITEMS = "LBL_ITEMS";
    /**
     * The number at the end of each MASTER_RESERVATION_STATUS_ key equals the value of the
     * matching ReservationStatusType constant. For example, "MASTER_RESERVATION_STATUS_4" goes
     * with CANCELLED(4), and "_5" goes with NO_SHOW(5). DUE_OUT(8) has no
     * MASTER_RESERVATION_STATUS_ key here.
     */
    public static final String VAL_CANCELLED_GUEST = "Cancel";
    public static final String LABEL_CANCELLED_GUEST = "MASTER_RESERVATION_STATUS_4";
    public static final String VAL_CHECKED_OUT_GUEST = "Checked out";
    public static final String LABEL_CHECKED_OUT_GUEST = "MASTER_RESERVATION_STATUS_3";
    public static final String VAL_INHOUSE_GUEST = "Inhouse";
    public static final String LABEL_INHOUSE_GUEST = "MASTER_RESERVATION_STATUS_2";
    public static final String VAL_NO_SHOW_GUEST = "No show";
    public static final String LABEL_NO_SHOW_GUEST = "MASTER_RESERVATION_STATUS_5";
    public static final String VAL_PRE_ARRIVAL_GUEST = "Pre-arrival";
    public static final String LABEL_PRE_ARRIVAL_GUEST = "MASTER_RESERVATION_STATUS_1";
    /**
     * Statuses 1 and 6 both display "Pre-arrival", matching the two values that
     * ReservationStatusType gives PRE_ARRIVAL1 and PRE_ARRIVAL2. Mapping a display text back to a
     * status number is therefore ambiguous for this word.
     */
    public static final String VAL_PRE_ARRIVAL_6_GUEST = "Pre-arrival";
    public static final String LABEL_PRE_ARRIVAL_6_GUEST = "MASTER_RESERVATION_STATUS_6";
    public static final String VAL_WaitList_GUEST = "Waitlist";
    public static final String LABEL_WaitList_GUEST = "MASTER_RESERVATION_STATUS_7";
    public static final String LABEL_PMS_RESERV_ID = "PMS_RESERV_ID";
    public static final String VAL_SHARER_NAME = "Sharer name";
    public static final String LABEL_SHARER_NAME = "SHARER_NAME";
    public static final String VAL_GROUP_NAME = "Group name";
    public static final String LABEL_GROUP_NAME = "GROUP_NAME";
    public static final String VAL_ARRIVALDATE = "Arrival date";
    public static final String LABEL_ARRIVALDATE = "ARRIVAL_DATE";
    public static final String VAL_DEPARTUREDATE = "Departure date";
    public static final String LABEL_DEPARTUREDATE = "DEAPRTURE_DATE";
    public static final String VAL_ROOM_TYPE = "Room type";
    public static final String LABEL_ROOM_TYPE = "ROOM_TYPE";
    public static final String VAL_ROOM_STATUS = "Room status";
    public static final String LABEL_ROOM_STATUS = "ROOM_STATUS";
    public static final String VAL_RESERVATION_STATUS = "Reservation status";
    public static final String LABEL_RESERVATION_STATUS = "RESERVATION_STATUS";
    public static final String VAL_RESERVATION_SPECIALS = "Reservation specials";
    public static final String LABEL_RESERVATION_SPECIALS = "RESERVATION_SPECIALS";
    public static final String VAL_RESERVATION_COMMENT = "Reservation comments";
    public static final String LABEL_RESERVATION_COMMENT = "RESERVATION_COMMENT";
    public static final String VAL_BOOKING_DETAILS = "Booking details";
    public static final String LABEL_BOOKING_DETAILS = "BOOKING_DETAILS";
    public static final String LABEL_BOOKING = "BOOKING";
    /**
     * The key text does not always echo the constant name: LABEL_ROOM_RATE_GUEST holds "ROOM_RATE"
     * and LABEL_NUM_STAYS holds "LAST_STAY". Keys should be taken from the constants rather than
     * rebuilt from names.
     */
    public static final String VAL_ROOM_RATE = "Room rate";
    public static final String LABEL_ROOM_RATE_GUEST = "ROOM_RATE";
    public static final String VAL_PAX = "Pax";
    public static final String LABEL_PAX = "PAX";
    public static final String VAL_AVERAGE_GSR = "Average GSR";
    public static final String LABEL_AVERAGE_GSR = "AVG_GSR";
    public static final String VAL_NUM_STAY = "Last stay";
    public static final String LABEL_NUM_STAYS = "LAST_STAY";
    public static final String VAL_PAST_GLITCHES = "Past glitches";
    public static final String LABEL_PAST_GLITCHES = "PAST_GLITCHES";
    public static final String VAL_PAST_STAYS_COUNT = "Past stays count";
    public static final String LABEL_PAST_STAYS_COUNT = "PAST_STAYS_COUNT";
    public static final String VAL_PROPERTY = "Property";
    public static final String LABEL_PROPERTY = "PROPERTY";
    /**
     * SHORT_NAME_OPN, SHORT_NAME_CLS, SHORT_NAME_PRK and SHORT_NAME_SNL equal the matching
     * COMPLAIN_STATUS_ codes. SHORT_NAME_UNS holds "UNS", whereas COMPLAIN_STATUS_USN and
     * UNAS_JOBS hold "USN", so those two strings never compare equal. SHORT_NAME_ALL is mixed-case
     * "All" and equals ALL.
     */
    public static final String SHORT_NAME_ALL = "All";
    public static final String SHORT_NAME_OPN = "OPN";
    public static final String SHORT_NAME_CLS = "CLS";
    public static final String SHORT_NAME_PRK = "PRK";
    public static final String SHORT_NAME_SNL = "SNL";
    public static final String SHORT_NAME_UNS = "UNS";
    /**
     * LABEL_PLS_WAIT ("LBL_WAIT") pairs with PLS_WAIT, which is declared further down and holds
     * "Please wait...".
     */
    public static final String LABEL_PLS_WAIT = "LBL_WAIT";
    /**
     * Success and failure each have a text and a key. Their keys share the "MSGTEXT_MINIBAR_"
     * prefix with LABEL_MESSAGE_PMS_POSTING_PENDING, LABEL_MINIBAR_REPOST and
     * LABEL_MSG_MBR_PROGRESS_TEXT further down, so a prefix search finds all five.
     */
    public static final String MESSAGE_POSTING_TO_PMS_SUCCESSFUL = "Posting to PMS Successful";
    public static final String VAL_MESSAGE_POSTING_TO_PMS_FAILED = "Posting to PMS Failed";
    public static final String LABEL_MESSAGE_POSTING_TO_PMS_SUCCESSFUL = "MSGTEXT_MINIBAR_SUCCESS";
    public static final String LABEL_MESSAGE_POSTING_TO_PMS_FAILED = "MSGTEXT_MINIBAR_FAIL";
    /**
     * Not every key is in capitals: "lbl_review_detail" and "lbl_polarity" are lower case. Any
     * lookup that upper-cases or normalises keys would therefore miss these.
     */
    public static final String LABEL_REVIEW_DETAILS = "lbl_review_detail";
    public static final String LABEL_POLARITY = "lbl_polarity";


    public static final String LABEL_SORT_OPTIONS = "SORT_OPTIONS";
    /**
     * The key TITLE_INVES pairs with VAl_TITLE_INVES ("Investigate"). The mixed-case "VAl_" is
     * part of that field's declared identifier, as it is for VAl_TITLE_GUEST_DETAILS.
     */
    public static final String LABEL_TITLE_INVES = "TITLE_INVES";
    public static final String VAl_TITLE_GUEST_DETAILS = "Guest details";
    public static final String VAL_TITLE_TAG_STAFF = "Tag staff";
    public static final String VAL_TITLE_RESET = "Reset";
    public static final String VAL_TITLE_RECOVERY = "Recovery";
    public static final String VAl_TITLE_INVES = "Investigate";
    /**
     * VAL_TITLE_RECURRENCE pairs with LABEL_TITLE_RECURRENCE, whose value is "RECURRENCE" without
     * the "TITLE_" prefix used by most other title keys.
     */
    public static final String VAL_TITLE_RECURRENCE = "Recurrence";
    public static final String VAL_TITLE_PARK = "Park";
    public static final String VAL_TITLE_PROPERTIES = "Properties";
    public static final String VAL_TITLE_PRIORITY = "Priority";
    public static final String LABEL_TITLE_GUEST_DETAILS = "TITLE_GUEST_DETAILS";
    public static final String VAL_TITLE_REPORTED_BY = "Reported By";
    public static final String LABEL_TITLE_REPORTED_BY = "TITLE_REPORTED_BY";
    public static final String VAL_BTN_LOCATION = "Location";
    public static final String LABEL_BTN_LOCATION = "BTN_LOCATION";
    /**
     * These button captions read "Location asc" and "Location desc", which is not the text of the
     * sort codes SORT_COMPLAIN_LOCATION_ASC ("LOCATION ASC") and SORT_COMPLAIN_LOCATION_DESC.
     * Captions and sort codes cannot be swapped for one another.
     */
    public static final String VAL_BTN_LOCATION_ASC = "Location asc";
    public static final String LABEL_BTN_LOCATION_ASC = "BTN_LOCATION_ASC";
    public static final String VAL_BTN_LOCATION_DESC = "Location desc";
    public static final String LABEL_BTN_LOCATION_DESC = "BTN_LOCATION_DESC";
    public static final String VAL_TITLE_LOCATION = "Location";
    public static final String LABEL_TITLE_LOCATION = "TITLE_LOCATION";
    public static final String VAL_TITLE_STAFF_INVOLVED = "Staff involved";
    public static final String LABEL_TITLE_STAFF_INVOLVED = "TITLE_STAFF_INVOLVED";
    public static final String VAL_TITLE_ATTACHMENTS = "Attachment";
    public static final String LABEL_TITLE_ATTACHMENTS = "TITLE_ATTACHMENTS";
    public static final String VAL_TITLE_REASSIGN = "Re-assign";
    public static final String LABEL_TITLE_REASSIGN = "TITLE_REASSIGN";
    /**
     * LABEL_TITLE_REASON holds "REASON", the same value as LABEL_REASON, so both resolve to the
     * same wording.
     */
    public static final String VAL_TITLE_REASON = "Reason";
    public static final String LABEL_TITLE_REASON = "REASON";
    public static final String VAL_GUEST_LOC = "Guest location";
    public static final String VAL_BOOKING = "Booking";
    public static final String LABEL_TITLE_RECOVERY = "TITLE_RECOVERY";

    //Sort options
    public static final String SORT_JOB_NO_ASC = "DisplayCallNo asc";
    /**
     * The field part of each sort value, such as DisplayCallNo, LogTime or IncidentLocationId, has
     * to match the name used on the receiving side exactly. Only the trailing "asc" or "desc"
     * changes between the two members of a pair.
     */
    public static final String SORT_JOB_NO_DSC = "DisplayCallNo desc";
    public static final String SORT_LAST_UPDATE_ASC = "LastUpdate asc";
    public static final String SORT_LAST_UPDATE_DSC = "LastUpdate desc";
    public static final String SORT_LOG_TIME_ASC = "LogTime asc";
    public static final String SORT_LOG_TIME_DSC = "LogTime desc";
    public static final String SORT_INCIDENT_TIME_ASC = "GlitchIncedentDt asc";
    public static final String SORT_INCIDENT_TIME_DSC = "GlitchIncedentDt desc";
    public static final String SORT_INCIDENT_LOC_ASC = "IncidentLocationId asc";
    public static final String SORT_INCIDENT_LOC_DSC = "IncidentLocationId desc";
    /**
     * IsEsc is the field name used for escalation sort order. The names for this pair end in ASC
     * and DESC, rather than the DSC used above, but the values follow the same
     * field-space-direction shape.
     */
    public static final String SORT_ESCALATION_ASC = "IsEsc asc";
    public static final String SORT_ESCALATION_DESC = "IsEsc desc";
    /**
     * VAL_TITLE_SELECTED and SELECTED both hold "Selected". LABEL_TITLE_SELECTED
     * ("TITLE_SELECTED") and LABEL_SELECTED ("SELECTED") are two different keys for that text.
     */
    public static final String VAL_TITLE_SELECTED = "Selected";
    public static final String LABEL_TITLE_PROPERTY = "TITLE_PROPERTY";
    public static final String VAL_TITLE_PROPERTY = "Property";
    public static final String LABEL_TITLE_GUEST = "TITLE_GUESTS";
    public static final String VAL_TITLE_GUEST = "Guest";
    /**
     * The DET keys begin with "LBL_", like LABEL_ADD_REM_DETAILS and the other detail keys further
     * down, rather than with the plain status code.
     */
    public static final String LABEL_OPN_DETAILS = "LBL_OPN_DET";
    public static final String VAL_OPN_DET = "Open";
    public static final String LABEL_SNL_DETAILS = "LBL_SNL_DET";
    public static final String VAL_SNL_DET = "Staff Not Logged In";
    /**
     * Keys starting with "TS_" appear here and in LABEL_TS_NEW_JOBS, LABEL_TS_UPDATE_SUCCESS and
     * others. Each pairs with a VAL_ or ALERT_ text holding the English sentence.
     */
    public static final String LABEL_SET_ALERT_GUEST = "TS_ALERT_SET_SUCCESS";
    public static final String VAL_SET_ALERT_GUEST = "Alert set successfully";
    public static final String LABEL_CHECK_IN_DATE = "CHECK_IN_DATE";
    public static final String VAL_CHECK_IN_DATE = "Check in date";
    public static final String LABEL_CHECKOUT_DATE = "CHECK_OUT_DATE";
    public static final String VAL_CHECK_OUT_DATE = "Check out date";
    /**
     * The check-in and check-out alert captions contain hyphens ("Check-in alert") while their
     * keys use underscores only ("BTN_CHECK_IN_ALERT").
     */
    public static final String LABEL_BTN_CHECK_IN_ALERT = "BTN_CHECK_IN_ALERT";
    public static final String VAL_BTN_CHECK_IN_ALERT = "Check-in alert";
    public static final String LABEL_BTN_CHECK_OUT_ALERT = "BTN_CHECK_OUT_ALERT";
    public static final String VAL_BTN_CHECK_OUT_ALERT = "Check-out alert";

    public static final String LABEL_ADDRESS = "ADDRESS";


    /**
     * VAL_STATUS/LABEL_STATUS and VAL_TYPE/LABEL_TYPE are short pairs where the key is the caption
     * in capitals. VAL_FILTERED_RESULTS uses the key "LBL_FILTERED" instead.
     */
    public static final String VAL_STATUS = "Status";
    public static final String LABEL_STATUS = "STATUS";
    public static final String VAL_TYPE = "Type";
    public static final String LABEL_TYPE = "TYPE";
    public static final String VAL_FILTERED_RESULTS = "Filtered Results";
    public static final String LABEL_FILTERED_RESULTS = "LBL_FILTERED";

    /**
     * The int codes 1 and 0 have string twins further down: String.valueOf(GLITCH_STATUS_OPN)
     * equals OPEN_GLITCHES ("1"), and String.valueOf(GLITCH_STATUS_CLS) equals CLOSE_GLITCHES
     * ("0"). Changing one form without the other breaks that equality.
     */
    public static final int GLITCH_STATUS_OPN = 1;
    public static final int GLITCH_STATUS_CLS = 0;


    public static final String UNDERSCORE = "_";
    /**
     * LABEL_ALERT_MESSAGE_LICENSE_DEVICE_INACTIVE ("ERR_LICENSE_EXPIRED") pairs with this
     * sentence, which covers both an expired license and an inactive device under one key.
     */
    public static final String ALERT_MESSAGE_LICENSE_DEVICE_INACTIVE = "Either your license has expired or your device is not activated yet. Please check and try again";
    public static final String ALERT_MESSAGE_MAXTIME_EXCEEDED = "Reset time is greater than allowed time";
    public static final String LABEL_ALERT_MESSAGE_MAXTIME_EXCEEDED = "CMB_DEF_SELECT_RESET_REASON";
    public static final String ALERT_MESSAGE_LOGOUT = "Are you sure that you want to logout";
    public static final String LABEL_ALERT_MESSAGE_LICENSE_DEVICE_INACTIVE = "ERR_LICENSE_EXPIRED";
    public static final String LABEL_ALERT_MESSAGE_NEW_GLITCH_INVALID_DATE = "ERR_INCIDENTDATE_GREATERNOW";
    public static final String LABEL_ALERT_MESSAGE_LOGOUT = "LOGOUT_CONFIRM";
    /**
     * A single line-feed character, fixed regardless of System.lineSeparator(), so text joined
     * with it always breaks lines the same way.
     */
    public static final String NEW_LINE = "\n";
    public static final String VAL_ADDRESS = "Address";
    public static final String LABEL_PH_ASSIGN_TO = "PH_ASSIGN_TO";
    /**
     * STAFF_S is the one-letter text "S". GUEST_G and SMS_G both hold "G", so those two cannot be
     * told apart by value.
     */
    public static final String STAFF_S = "S";
    public static final String LABEL_PH_GUEST = "PH_GUEST";
    public static final String LABEL_PH_LOCATION = "PH_LOCATION";
    public static final String LABEL_TIME_N = "TIME";
    public static final String LABEL_PH_DESCRIPTION = "PH_DESCR";
    public static final String LABEL_TITLE_DESCRIPTION = "TITLE_DESCR";
    public static final String VAL_DESCRIPTION = "Description";
    /**
     * VAL_DESCRIPTION, DESCRIPTION and SELECT_DESCRIPTION all hold "Description". The keys differ:
     * LABEL_DESCRIPTION is "DESCR", LABEL_PH_DESCRIPTION is "PH_DESCR" and LABEL_TITLE_DESCRIPTION
     * is "TITLE_DESCR".
     */
    public static final String DESCRIPTION = "Description";
    public static final String LABEL_EDUCATION = "lbl_due_education";
    public static final String EDUCATION = "Education";
    public static final String BUSINESS_TITLE = "Business title";
    public static final String LABEL_BUSINESS_TITLE = "BUSINESS_TITLE";

    public static final String CALL_CLOSE_TIME = "Closed time";
    public static final String LABEL_CALL_CLOSE_TIME = "CLOSE_TIME";
    /**
     * CALL_REG_TIME displays "Time in" and pairs with LABEL_CALL_REG_TIME ("TIME_IN"), declared
     * further down, not with a REG_TIME key.
     */
    public static final String CALL_REG_TIME = "Time in";
    public static final String LABEL_ATTACHMENT = "ATTACHMENTS";

    public static final String LABEL_TITLE_NOTIFICATION_INBOX = "TITLE_NOTIFICATION_INBOX";
    public static final String LABEL_TITLE_RECOVERY_OPTION = "TITLE_RECOVERY_OPTION";
    /**
     * LABEL_MRT and MRT, declared further down, both hold "MRT", so the key and the value are the
     * same string.
     */
    public static final String LABEL_MRT = "MRT";

    /**
     * Joins list items with a comma and a space: "A" + COMMA_W_SPACE_R + "B" gives "A, B", and
     * String.join(COMMA_W_SPACE_R, list) gives the same result for a two-item list.
     */
    public static final String COMMA_W_SPACE_R = ", ";
    /**
     * Several theme colours share "#1B738B": CALL_THEME_COLOR, REVIEWS_THEME_COLOR,
     * GUEST_THEME_COLOR and, further down, GLITCH_THEME_COLOR and ROOM_THEME_COLOR. Editing one of
     * them leaves the others unchanged. Only HOME_THEME_COLOR and OPTION_SELECTED_THEME_COLOR
     * differ.
     */
    public static final String CALL_THEME_COLOR = "#1B738B";
    public static final String HOME_THEME_COLOR = "#632026";
    public static final String REVIEWS_THEME_COLOR = "#1B738B";
    public static final String GUEST_THEME_COLOR = "#1B738B";
    public static final String OPTION_SELECTED_THEME_COLOR = "#104553";

    /**
     * CHANGE_PASSWORD and TITLE_CHANGE_PASSWORD carry the same text. LABEL_BTN_CHANGE_PASSWORD and
     * LABEL_TITLE_CHANGE_PASSWORD are separate keys for the button and for the title.
     */
    public static final String CHANGE_PASSWORD = "Change password";
    public static final String LABEL_BTN_CHANGE_PASSWORD = "BTN_CHANGE_PASSWORD";
    public static final String TITLE_CHANGE_PASSWORD = "Change password";
    public static final String VAL_OLD_PASSWORD = "Old password";
    public static final String LABEL_OLD_PASSWORD = "OLD_PASSWORD";
    public static final String VAL_NEW_PASSWORD = "New password";
    public static final String LABEL_NEW_PASSWORD = "NEW_PASSWORD";
    public static final String VAL_CONFIRM_PASSWORD = "Confirm password";
    /**
     * Each password error has a VAL_ text and a key beginning "ERR_". The two keys for these first
     * two messages are named with "LABEL_TS_" even though their values start with "ERR_".
     */
    public static final String VAL_ERR_OLD_PWD_DOES_NOT_MATCH = "Old password does not match";
    public static final String VAL_ERR_PWD_MATCHES_OLD_PWDS = "Current password matches with old password";
    public static final String LABEL_TS_ERR_OLD_PWD_DOES_NOT_MATCH = "ERR_OLD_PWD_DOES_NOT_MATCH";
    public static final String LABEL_TS_ERR_PWD_MATCHES_OLD_PWDS = "ERR_PWD_MATCHES_OLD_PWDS";
    public static final String LABEL_CONFIRM_PWD_NOT_MATCH = "ERR_CONFIRM_NOT_MATCH_NEW_PASSWORD";
    public static final String VAL_CONFIRM_PWD_NOT_MATCH = "Confirmed password doesn't match with new password";
    public static final String MSG_READ_LOADED = "Do you want to mark all loaded messages as read ?";
    /**
     * REPOST holds "Re-post" with a hyphen, while its key LABEL_REPOST is the lower-case
     * "lbl_repost".
     */
    public static final String REPOST = "Re-post";

    public static final String LABEL_REVIEW_URL_INVALID = "ERR_INVALID_URL";
    public static final String REVIEW_URL_INVALID = "Invalid URL added. Please contact the property admin.";
    public static final String LABEL_REVIEWS = "LBL_REVIEWS";
    /**
     * The value 1 matches JobOperationActions.Register.getValue() and
     * GlitchOperationActions.Register.getValue(), so the int compares equal to either enum code.
     */
    public static final int OPERATION_REGISTER = 1;
    /**
     * The key constant for the work-order button is declared as LABRL_BTN_WORK_ORDER. Its value
     * "BTN_TO_WORKORDER" pairs with BTN_WORK_ORDER ("WorkOrder") further down.
     */
    public static final String LABEL_BTN_TO_JOB = "BTN_TO_JOB";
    public static final String LABRL_BTN_WORK_ORDER = "BTN_TO_WORKORDER";


    public static final String LABEL_TITLE_NOT_TONES = "TITLE_NOTIFICATION_TONE";
    public static final String ALL = "All";
    /**
     * The message ends in a colon with no trailing space, so whatever follows needs its own
     * separator, for example MSG_RECURRENCE_SCH_CALL + SPACE + text.
     */
    public static final String MSG_RECURRENCE_SCH_CALL = "Scheduled Call:";
    public static final String LABEL_RECURRENCE_SCH_CALL = "msg_rec_scheduled_call";
    public static final String PROP_FILTER = "PROP";
    /**
     * TAGGED_STAFF holds "Tagged staff", the same text as VAL_TAG_STAFF_DET. LABEL_TAGGED_STAFF
     * and LABEL_TAG_STAFF_DETAILS both hold "TAGGED_STAFF".
     */
    public static final String TAGGED_STAFF = "Tagged staff";
    /**
     * Guest sort values use the same field-space-direction shape, with the fields FName, LName,
     * ArrivalDate, DepartureDate and LocationDescription, each with a lower-case asc or desc.
     */
    public static final String SORT_GUEST_FNAME_ASC = "FName asc";
    public static final String SORT_GUEST_FNAME_DESC = "FName desc";
    public static final String SORT_GUEST_LNAME_ASC = "LName asc";
    public static final String SORT_GUEST_LNAME_DESC = "LName desc";
    public static final String SORT_GUEST_ARRDATE_ASC = "ArrivalDate asc";
    public static final String SORT_GUEST_ARRDATE_DESC = "ArrivalDate desc";
    public static final String SORT_GUEST_DEPTDATE_ASC = "DepartureDate asc";
    public static final String SORT_GUEST_DEPTDATE_DESC = "DepartureDate desc";
    public static final String SORT_GUEST_LOC_ASC = "LocationDescription asc";
    public static final String SORT_GUEST_LOC_DESC = "LocationDescription desc";
    public static final String VAL_BTN_COPY = "Copy";
    public static final String LABEL_BTN_COPY = "BTN_COPY";
    public static final String LABEL_GLITCHES = "GLITCHES";
    public static final String LABEL_CRISIS_CALLS = "MSG_OPN_CRISES";
    public static final String VAL_CRISIS_CALLS = "Open Crisis Job(s)";
    /**
     * This text begins with a space, so putting it straight after another word needs no extra
     * separator. Used on its own, however, the leading space is shown.
     */
    public static final String VAL_NEW_VERSION_AVAILABLE = " Your app is out of date. Please update to the latest version.";
    public static final String LABEL_NEW_VERSION_AVAILABLE = "NEW_VERSION_AVAILABLE";
    public static final String VAL_UPDATE_AVAILABLE = "Update Available";
    public static final String LABEL_UPDATE_AVAILABLE = "UPDATE_AVAILABLE";
    /**
     * VAL_YES and VAL_BTN_YES both hold "Yes". LABEL_YES ("YES") and LABEL_BTN_YES ("BTN_YES") are
     * separate keys for them.
     */
    public static final String VAL_YES = "Yes";
    public static final String VAL_BTN_DISMISS = "Dismiss";
    public static final String VAL_VIEW_TRACES_DETAILS = "View Trace Details";
    /**
     * LABEL_LOGGED_BY holds "LOGGER" and LABEL_REGISTERED_BY holds "LOGGED_BY". The second key is
     * not the value of the first constant, so the two names are easy to mix up.
     */
    public static final String LABEL_LOGGED_BY = "LOGGER";


    /**
     * New-jobs, new-alerts and combined messages each have their own key and text. Whichever
     * combination applies picks one of the three pairs, since no text here is built from the
     * others.
     */
    public static final String LABEL_TS_NEW_JOBS = "TS_NEW_JOBS";
    public static final String VAL_TS_NEW_JOBS = "You have new Jobs";
    public static final String LABEL_TS_NEW_ALERTS = "TS_NEW_ALERTS";
    public static final String LABEL_TS_NEW_JOBS_ALERTS = "TS_NEW_JOBS_ALERTS";
    public static final String VAL_TS_NEW_ALERTS = "You have new Alerts";
    public static final String VAL_TS_NEW_JOBS_ALERTS = "You have new Jobs and Alerts";
    public static final String LABEL_NEW_ALERT = "TITLE_JOBS_UPDATED";
    public static final String VAL_NEW_ALERT = "Job(s) updated";
    public static final String OPEN_NOTIFICATION_INTENT_MSG = "OPEN_NOTIFICATION_INTENT_MSG";
    public static final String NEW_NOTIFICATION = "NEW_NOTIFICATION";
    public static final String LABEL_PH_TAG_STAFF = "PH_TAG_STAFF";
    public static final String VAL_TAG_STAFF_DET = "Tagged staff";
    public static final String LABEL_TAG_STAFF_DETAILS = "TAGGED_STAFF";
    public static final String LABEL_PH_RECOVERY_COST = "PH_RECOVERY_COST";
    public static final String VAL_PH_RECOVERY_COST = "Recovery cost";
    public static final String AUTO = "Auto";
    /**
     * The search entity keys all begin with "ENTITIES_" and pair with the SEARCH_ texts, for
     * example LABEL_SEARCH_DEPT ("ENTITIES_DEPT") with SEARCH_DEPT ("Department").
     */
    public static final String LABEL_ENT_GUEST = "ENTITIES_GUESTS";
    public static final String LABEL_AUTO = "ENTITIES_AUTOMATIC";
    public static final String LABEL_ENT_COMPLAIN = "ENTITIES_CALLNO";
    public static final String LABEL_SEARCH_STAFF = "ENTITIES_STAFF";
    public static final String LABEL_SEARCH_LOCATION = "ENTITIES_LOCATION";
    public static final String LABEL_SEARCH_DEPT = "ENTITIES_DEPT";
    public static final String LABEL_SEARCH_CATEGORY = "ENTITIES_CALLCATEGORIES";
    public static final String LABEL_SEARCH_DESCRIPTION = "ENTITIES_CALLDESCRIPTIONS";
    public static final String LABEL_SEARCH_REMARKS = "ENTITIES_REMARKS";
    public static final String PROPERTY_SWITCH_ID = "PROPERTY_SWITCH_ID";
    public static final String LABEL_LAST_UPDATE_TIME = "LAST_UPDATE";
    /**
     * VAL_NO_ITEMS pairs with the key "NO_ITEMS_FOUND" held by LABEL_NO_ITEMS, declared further
     * down, whose value is not "NO_ITEMS".
     */
    public static final String VAL_NO_ITEMS = "There are no items.";
    public static final String IS_KEY_WIDGET_CLICKED = "IS_KEY_WIDGET_CLICKED";
    public static final String LABEL_BTN_LOOKUP_IN_PREVIOUS_RESERVATION = "BTN_LOOKUP_IN_PREVIOUS_RESERVATION";
    /**
     * LABEL_TITLE_PRK holds "TITLE_PRK", the same value as LABEL_TITLE_PARK further down, so the
     * two constants can stand in for each other.
     */
    public static final String LABEL_TITLE_PRK = "TITLE_PRK";
    public static final String LABEL_BTN_PRIORITY = "BTN_PRIORITY";
    public static final String VAL_NO_GLITHCES = "There are no glitches";
    public static final String VAL_NO_JOBS = "There are no jobs";
    public static final String VAL_NO_GUESTS = "There are no guests";
    public static final String VAL_LAST_REMARKS = "Last Remarks";
    public static final String LABEL_LAST_REMARKS = "LAST_REMARK";
    /**
     * The glitch guest-state keys pair with GLITCH_CHECKEDOUT, GLITCH_PREARRIVAL and
     * GLITCH_INHOUSE further down. GLITCH_INHOUSE shows "In house", which is not IN_HOUSE's
     * "In-house" nor VAL_INHOUSE_GUEST's "Inhouse".
     */
    public static final String LABEL_GLITCH_CHECKEDOUT = "GLITCH_CHECKEDOUT";
    public static final String LABEL_GLITCH_INHOUSE = "GLITCH_INHOUSE";
    public static final String LABEL_GLITCH_PREARRIVAL = "GLITCH_PREARRIVAL";
    public static final String VAL_APPLY_FILTERS = "Apply Filters";
    public static final String VAL_SORT_OPTIONS = "Sort Options";
    public static final String LABEL_BTN_SORT = "BTN_SORT";
    public static final String LABEL_BTN_ASC = "BTN_ASC";
    public static final String LABEL_BTN_DESC = "BTN_DESC";

    public static final String ERR_SELECT_PARKING_REASON = "Select a reason for parking this job";
    public static final String LABEL_ERR_SELECT_PARKING_REASON = "ERR_SELECT_PARKING_REASON";

    /**
     * Placeholder keys begin with "PH_" and pair with PH_ texts. For example, LABEL_PH_FIRST_NAME
     * ("PH_FIRST_NAME") goes with PH_FIRST_NAME ("First name").
     */
    public static final String LABEL_PH_FIRST_NAME = "PH_FIRST_NAME";
    public static final String PH_FIRST_NAME = "First name";
    public static final String LABEL_PH_LAST_NAME = "PH_LAST_NAME";
    public static final String PH_LAST_NAME = "Last name";
    public static final String LABEL_PH_TITLE = "PH_TITLE";
    public static final String PH_TITLE = "Title";
    public static final String LABEL_PH_INCIDENT_DATE_TIME = "PH_INCIDENT_DATE_TIME";
    public static final String PH_INCIDENT_DATE_TIME = "Incident date/time";
    public static final String LABEL_PH_INCIDENT_LOCATION = "PH_INCIDENT_LOCATION";
    public static final String PH_ADDRESS = "Address";
    public static final String LABEL_PH_ADDRESS = "PH_ADDRESS";
    public static final String PH_TAG_STAFF = "Tag staff";
    public static final String PH_ENTER_REMARKS = "Enter your remarks enter remarks";
    public static final String LABEL_PH_ENTER_REMARKS = "PH_ENTER_REMARK";
    /**
     * Each SHORT_NAME_ key here pairs with a VAL_SHORT_NAME_ text declared further down, such as
     * LABEL_SHORT_NAME_ADR with VAL_SHORT_NAME_ADR.
     */
    public static final String LABEL_SHORT_NAME_ADR = "SHORT_NAME_ADR";
    public static final String LABEL_SHORT_NAME_REVPAR = "SHORT_NAME_REVPAR";
    public static final String LABEL_SHORT_NAME_UNS = "SHORT_NAME_UNS";
    public static final String LABEL_SHORT_NAME_SNL = "SHORT_NAME_SNL";
    public static final String LABEL_SHORT_NAME_PRK = "SHORT_NAME_PRK";
    public static final String LABEL_SHORT_NAME_CLS = "SHORT_NAME_CLS";
    public static final String LABEL_SHORT_NAME_OPN = "SHORT_NAME_OPN";
    public static final String LABEL_SHORT_NAME_ROOMREV = "SHORT_NAME_ROOMREV";
    public static final String LABEL_SHORT_NAME_DATAVIEW = "SHORT_NAME_DATAVIEW";
    public static final String LABEL_SHORT_NAME_OCC = "SHORT_NAME_OCC";
    public static final String LABEL_GSR_AUDIT = "GSR_AUDIT";
    public static final String GSR_AUDIT = "GSR audit";
    public static final String OCCURRENCES = "Occurrences";
    /**
     * Key and sentence for the case where a job description has no glitch description linked to
     * it. The key begins with "TS_", like the other toast keys.
     */
    public static final String LABEL_JOB_DESC_GLITCH_DESC_NOT_MAPPED = "TS_GLITCH_DESCRIPTION_ERROR";
    public static final String VAL_JOB_DESC_GLITCH_DESC_NOT_MAPPED = "The Job Description is not mapped to a Glitch Description. Please select a Glitch Description.";
    public static final String LABEL_ERR_SELECT_LOCATION = "ERR_SELECT_LOCATION";
    public static final String VAL_ERR_SELECT_LOCATION = "Select a location";
    /**
     * GLITCH_CLOSE and GLITCH_FETCH_DETAIL are spaced title-case phrases, in the same style as the
     * JOB_ and GUEST_ event texts further down.
     */
    public static final String GLITCH_CLOSE = "Glitch Close";
    public static final String GLITCH_FETCH_DETAIL = "Glitch Fetch Detail";
    public static final String SKILL_ID_INTENT = "SKILL_ID";
    public static final String SELECT_DESCRIPTION = "Description";
    public static final String CALL_DUPLICATE_INTENT = "CALL_DUPLICATE";
    public static final String STAFF_DEPARTMENT_INTENT = "STAFF_DEPARTMENT";
    public static final String GLITCH_STAFF_INVOLVED_INTENT = "GLITCH_STAFF_INVOLVED";
    public static final String STAFF_ID_INTENT = "STAFF_ID";
    public static final String STAFF_IDS_INTENT = "STAFF_IDS";
    /**
     * Both prefixes end with "_and_", so GLITCH_ACTION_PREFIX + "7" gives "Glitch_Action_and_7".
     * JOB_DETAIL_PREFIX further down starts with "JOB_" in capitals while GLITCH_DETAIL_PREFIX
     * starts "Glitch_", so the two are not symmetric in case.
     */
    public static final String GLITCH_ACTION_PREFIX = "Glitch_Action_and_";
    public static final String GLITCH_DETAIL_PREFIX = "Glitch_Detail_and_";
    /**
     * Every action type is a three-letter code. Prefixing "GLITCH_ACTION_" to one reproduces some
     * label keys: "GLITCH_ACTION_" + GLITCH_ACTION_TYPE_INV equals LABEL_INV_DETAILS, and with
     * GLITCH_ACTION_TYPE_TDE it equals LABEL_STAFF_UNTAGGED. GLITCH_ACTION_TYPE_REOPEN is "REO",
     * not "ROPN".
     */
    public static final String GLITCH_ACTION_TYPE_INV = "INV";
    public static final String GLITCH_ACTION_TYPE_REC = "REC";
    public static final String GLITCH_ACTION_TYPE_CLOSE = "CLO";
    public static final String GLITCH_ACTION_TYPE_TAD = "TAD";
    public static final String GLITCH_ACTION_TYPE_TDE = "TDE";
    public static final String GLITCH_ACTION_TYPE_REOPEN = "REO";
    /**
     * CALL_NUMBER_INTENT, GLITCH_NUMBER_INTENT and JOB_NUMBER_INTENT (further down) are three
     * distinct keys. An extra stored under one of them is not found under another.
     */
    public static final String CALL_NUMBER_INTENT = "CALL_NUMBER";
    public static final String STAFF_LIST_INTENT = "STAFF_LIST";
    public static final String GLITCH_NUMBER_INTENT = "GLITCH_NUMBER";
    public static final String LABEL_BTN_PARK = "BTN_PARK";
    public static final String LABEL_TS_OTHER_USER_LOGIN = "TS_OTHER _USER_LOGIN";
    public static final String VAL_TS_OTHER_USER_LOGIN = "Your ID is in use on another device";
    public static final String VAL_TS_KNOWMOB_RUNNING = "KNOW Mobile is running";
    public static final String LABEL_TS_KNOWMOB_RUNNING = "TS_KNOWMOB_RUNNING";
    public static final String LABEL_BTN_SETTING = "BTN_SETTING";
    public static final String VAL_BTN_SETTING = "Settings";

    /**
     * Search-all captions pair with LABEL_SEARCH_ALL_JOBS and LABEL_SEARCH_ALL_GLITCHES further
     * down, whose values begin with "TITLE_".
     */
    public static final String VAL_SEARCH_ALL_JOBS = "Search all jobs";
    public static final String VAL_SEARCH_ALL_GLITCHES = "Search all glitches";
    public static final String VAL_NAV_CHANGE_PROPERTY = "Properties";
    public static final String LABEL_NAV_CHANGE_PROPERTY = "NAV_CHANGE_PROPERTY";
    public static final String LABEL_NAV_AUTHORIZE_WEB = "NAV_AUTHORIZE_WEB";
    public static final String VAL_NAV_AUTHORIZE_WEB = "Authorize Web";

    public static final String LABEL_SELECT_CLOSE_REASON = "CMB_DEF_SELECT_CLOSE_RASON";
    public static final String LABEL_TITLE_REOPEN = "TITLE_REOPEN";
    /**
     * These ints match the JobOperationActions codes: OPERATION_CLOSE_V2 is 2 like Close, PARK 3
     * like Park, REASSIGN 4 like ReAssign, RESET 5 like Reset and REOPEN 6 like Reopen.
     * Declaration order here is not numeric order.
     */
    public static final int OPERATION_REOPEN_V2 = 6;
    public static final int OPERATION_PARK_V2 = 3;
    public static final int OPERATION_CLOSE_V2 = 2;
    public static final int OPERATION_REASSIGN_V2 = 4;
    public static final int OPERATION_RESET_V2 = 5;
    public static final String SELECT_REASON = "Select Reason";
    public static final String LABEL_SELECT_REASON = "CMB_DEF_SELECT_REASON";
    public static final String SELECT_CLOSE_REASON = "Select Close Reason";
    public static final String SELECT_REOP_REASON = "Select reopen reason";
    public static final String LABEL_SELECT_REOP_REASON = "CMB_DEF_SELECT_REOPEN_REASON";
    /**
     * The sentence states the same 10 MB limit held by ATTACHMENT_THRESH_HOLD_MB and
     * ATTACHMENT_THRESH_HOLD_SERVER_KB. The text is fixed, so changing either number leaves this
     * message stating 10 MB.
     */
    public static final String LABEL_MSG_FILESIZE = "MSG_FILESIZE";
    public static final String VAL_MSG_FILESIZE = "File size of all attachments cannot exceed 10 MB";
    /**
     * OPERATION_ADD_REMARKS_V2 (7) and OPERATION_ADD_ATTACHMENTS_V2 (8) equal
     * JobOperationActions.AddRemarks and ChangeAttachments. OPERATION_GLITCH_ADD_ATTACHMENTS_V2
     * (9) equals GlitchOperationActions.EditAttachment and also JobOperationActions.Seen, so 9 is
     * only meaningful together with the kind of operation.
     */
    public static final int OPERATION_ADD_ATTACHMENTS_V2 = 8;
    public static final int OPERATION_ADD_REMARKS_V2 = 7;
    public static final int OPERATION_GLITCH_ADD_ATTACHMENTS_V2 = 9;
    public static final String LABEL_ERR_INV_REMARKS_REQUIRED = "ERR_INV_REMARKS_REQUIRED";
    public static final String VAL_ERR_INV_REMARKS_REQUIRED = "Enter investigation remark";
    public static final String LABEL_TS_UPDATE_SUCCESS = "TS_UPDATE_SUCCESS";
    public static final String ALERT_TS_UPDATE_SUCCESS = "Updated Successfully";
    public static final String LABEL_BTN_NEW_SCAN = "BTN_NEW_SCAN";
    public static final String VAL_BTN_NEW_SCAN = "New Scan";
    public static final String LABEL_SCAN_DESC = "LBL_SCAN_QR_CODE_WEB";
    public static final String VAL_SCAN_DESC = "Scan QR code to authorize web client";
    /**
     * Two scan keys are lower case ("msg_scan_staff_name") and one begins "LBL_". The texts they
     * pair with, VAL_SCAN_STAFF_NAME and VAL_SCAN_DSKTOP, are declared just below, and the latter
     * ends with a colon.
     */
    public static final String LABEL_SCAN_STAFF_NAME = "msg_scan_staff_name";
    public static final String LABEL_SCAN_DSKTOP = "LBL_DESKTOP_AUTHENTICATED";
    public static final String VAL_SCAN_STAFF_NAME = "Staff Name";
    public static final String VAL_SCAN_DSKTOP = "Desktop authenticated for:";
    /**
     * Cancelled and approved each pair a VAL_ text with a key. VAL_SCAN_DENIED has no key constant
     * in this class.
     */
    public static final String VAL_SCAN_CANCELLED = "Scan Cancelled";
    public static final String LABEL_SCAN_CANCELLED = "LBL_SCAN_CANCELLED";
    public static final String VAL_SCAN_APPROVED = "Access Approved";
    public static final String LABEL_SCAN_APPROVED = "LBL_ACCESS_APPROVED";
    public static final String VAL_SCAN_DENIED = "Access Denied";
    public static final String LABEL_MSG_SCAN_SUCCESS = "ALERT_MESSAGE_SUCCESS_WEB_AUTH";
    public static final String VAL_MSG_SCAN_SUCCESS = "Request submitted successfully, the web client will be authorized shortly";
    public static final String LABEL_SCAN_ERROR = "UNABLE_READ_QR_CODE";
    public static final String VAL_SCAN_ERROR = "Unable to read from QR Code";
    /**
     * ERROR_MESSAGE ("ErrorMessage") and IS_SUCCESS ("IsSuccess") further down are written in
     * PascalCase, unlike the capitalised keys around them, and must be used with exactly that
     * case.
     */
    public static final String ERROR_MESSAGE = "ErrorMessage";
    public static final String LABEL_ERROR = "ERROR";
    public static final String IMPROVED_SUMMARY_VIEW = "Improved Summary View";
    public static final String LABEL_IMPROVED_SUMMARY_VIEW = "LABEL_IMPROVED_SUMMARY_VIEW";
    public static final String IMPROVED_VISUALISATIONS = "Improved Visualisations";
    public static final String LABEL_IMPROVED_VISUALISATIONS = "LABEL_IMPROVED_VISUALISATIONS";
    public static final String TS_CALL_INTENT = "TS_CALL";
    /**
     * An IntentFilter matches actions by exact string. A receiver registered for
     * CALL_CONSOLE_ACTION reacts only to "android.intent.call.console", so renaming one of these
     * values means updating every filter that lists it.
     */
    public static final String CALL_CONSOLE_ACTION = "android.intent.call.console";
    public static final String GLITCH_CONSOLE_ACTION = "android.intent.glitch.console";
    public static final String OPEN_NOTIFICATION_PANEL_INTENT = "OPEN_NOTIFICATION_PANEL";
    public static final String PUSH_NOTIFICATION_INTENT_MSG_ID = "PUSH_MESSAGE_ID";

    /**
     * The constants have no explicit values, so ordinal() follows declaration order: TYPE_MY_JOBS
     * is 0 and TYPE_START_SHIFT is 9, ten values in all. Inserting or reordering a constant shifts
     * the ordinals of those after it.
     */
    public enum HomeFragmentType {
        TYPE_MY_JOBS, TYPE_JOB_CONSOLE, TYPE_GLITCH_CONSOLE, TYPE_GUESTS, TYPE_GUESTS_SERVICE, TYPE_ROOMS, TYPE_HOUSE_VIEW, TYPE_MINIBAR, TYPE_REVENUE, TYPE_START_SHIFT
    }

    /**
     * Each constant carries an explicit code from 1 to 17 in declaration order, one higher than
     * its ordinal. Tag.ordinal() is 16 but Tag.getValue() is 17. The enum has no lookup from an
     * int back to a constant, so turning a code into a constant means scanning values() and
     * comparing getValue().
     */
    public enum GlitchOperationActions {
        Register(1), Edit(2), Close(3), AddRecovery(4), EditRecovery(5), AddInvestigation(6), EditInvestigation(7), Delete(8), EditAttachment(9), Reopen(10), DeleteRecovery(11), DeleteInvestigation(12), ReOpenEdit(13), ReOpenDelete(14), CloseEdit(15), CloseDelete(16), Tag(17);
        /**
         * Final and set exactly once in the constructor, so a constant's code cannot change after
         * the enum initialises.
         */
        private final int value;

        /**
         * Enum constructors are implicitly private and run once per constant while the enum class
         * initialises, before any code can read a value.
         */
        GlitchOperationActions(int value) {
            this.value = value;
        }

        /**
         * Returns the declared code, not the ordinal. Code that needs the code value must call
         * this method rather than ordinal().
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Codes run from 1 to 11 in declaration order. Park.getValue() is 3 while Park.ordinal() is 2.
     * Several of these codes coincide with the OPERATION_*_V2 ints, for example Reopen and
     * OPERATION_REOPEN_V2 are both 6.
     */
    public enum JobOperationActions {
        Register(1), Close(2), Park(3), ReAssign(4), Reset(5), Reopen(6), AddRemarks(7), ChangeAttachments(8), Seen(9), SendMessage(10), MessageStatusUpdate(11);
        private final int value;

        JobOperationActions(int value) {
            this.value = value;
        }

        /**
         * Returns the explicit code. ChangeAttachments, for example, gives 8, the same number held
         * by OPERATION_ADD_ATTACHMENTS_V2.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Three message states numbered 1 to 3 in declaration order, each one higher than its ordinal.
     * Read.getValue() is 2.
     */
    public enum MessageOperations {
        Sent(1), Read(2), Delivered(3);
        private final int value;

        MessageOperations(int value) {
            this.value = value;
        }

        /**
         * Returns the fixed code assigned in the constructor, such as 3 for Delivered.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Codes are 0, 1, 2, 3 and 5, with no constant using 4, so an incoming 4 matches nothing.
     * Staff has ordinal 4 but code 5. The numbering also differs from the STATUS_GUEST_*_V2 ints:
     * in-house is 1 here but 2 there, and checked-out is 2 here but 3 there.
     */
    public enum Glitch_RegistrationTypes {
        Visitor_Guest(0), In_House_Guest(1), CheckedOut_Guest(2), PreArrival_Guest(3), Staff(5);

        private final int value;

        Glitch_RegistrationTypes(int value) {
            this.value = value;
        }

        /**
         * Returns the code, not the ordinal. Visitor_Guest gives 0, which is also what a
         * zero-initialised int field would hold.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Declaration order is not numeric order: PRE_ARRIVAL2 is declared second but carries 6. Codes
     * 1 to 8 are each used once. IN_HOUSE (2) and CHECKED_OUT (3) match STATUS_GUEST_INHOUSE_V2
     * and STATUS_GUEST_CHKOUT_V2.
     */
    public enum ReservationStatusType {
        PRE_ARRIVAL1(1), PRE_ARRIVAL2(6), IN_HOUSE(2), CHECKED_OUT(3), CANCELLED(4),
        NO_SHOW(5), WAIT_LIST(7), DUE_OUT(8);

        private final int value;

        ReservationStatusType(int value) {
            this.value = value;
        }

        /**
         * Returns the explicit code. PRE_ARRIVAL2.getValue() is 6 even though its ordinal is 1, so
         * ordinal() cannot stand in for this.
         */
        public int getValue() {
            return value;
        }
    }

    public static final String LABEL_DEPARTMENT_DETAILS = "lbl_department_detail";
    public static final String DEPARTMENT_DETAILS = "Department Detail";
    public static final String LABEL_SELECT_TEMPERAMENT = "PH_GUESTTEMPERAMENT";
    /**
     * This field name is lower case but it is still a static final String constant. Its key is
     * LABEL_SELECT_TEMPERAMENT ("PH_GUESTTEMPERAMENT").
     */
    public static final String lbl_select_temperament = "Guest temperament";
    /**
     * More extra keys, each ending in _INTENT, whose values drop that suffix. REPORTED_BY_INTENT
     * is the exception: its value, "INTENT_REPORTED_BY", puts the word in front.
     */
    public static final String GUEST_TEMPERAMENT_INTENT = "GUEST_TEMPERAMENT";
    public static final String MINIBAR_ITEMS_LIST_INTENT = "MINIBAR_ITEMS_LIST";
    public static final String ADD_ATTACHMENTS_FROM_MOBILE = "Add Attachments";
    public static final String MINIBAR_ITEMS_COUNT_INTENT = "MINIBAR_ITEMS_COUNT";
    public static final String MINIBAR_LOCATION_INTENT = "MINIBAR_LOCATION";
    public static final String REPORTED_BY_INTENT = "INTENT_REPORTED_BY";
    /**
     * These three keys hold their own constant names as their values. They pair with
     * VIEW_LOGS_OF_POSTED_ITEMS, VIEW_N_POST_HOUSE_KEEPING_STATUS and VOID_POSTED_ITEMS near the
     * top.
     */
    public static final String LABEL_VIEW_LOGS_OF_POSTED_ITEMS = "LABEL_VIEW_LOGS_OF_POSTED_ITEMS";
    public static final String LABEL_VIEW_N_POST_HOUSE_KEEPING_STATUS = "LABEL_VIEW_N_POST_HOUSE_KEEPING_STATUS";
    public static final String LABEL_VOID_POSTED_ITEMS = "LABEL_VOID_POSTED_ITEMS";
    public static final String LABEL_COMPETITOR = "lbl_competitor";
    public static final String COMPETITOR = "Competitor";
    public static final String LABEL_SOCIAL_PROFILE = "LABEL_SOCIAL_PROFILE";
    public static final String LABEL_SORTING_N_FILTERING = "LABEL_SORTING_N_FILTERING";
    public static final String SORTING_N_FILTERING = "Sorting & Filtering";
    public static final String val_LAST_WEEK = "Last Week";
    public static final String LABEL_INFO = "INFO";
    public static final String INFO = "Info";
    public static final String LABEL_KNOWCHAT = "LABEL_KNOWCHAT";
    public static final String VAL_CURRENT_WEEK = "Current Week";
    public static final String LABEL_CURRENT_WEEK = "CURRENT_WEEK";
    public static final String KNOWCHAT = "KnowChat";
    public static final String NOTIFICATIONS = "Notification";
    public static final String LABEL_IMMEDIATE = "lbl_immediate";
    public static final String VAL_IMMEDIATE = "Immediate";
    public static final String LABEL_TITLE_SUMMARY = "TITLE_SUMMARY";
    public static final String VAL_TITLE_SUMMARY = "Summary";
    /**
     * A fixed int that no other constant or enum in this class refers to, so its meaning is set
     * entirely by the code that reads it.
     */
    public static final int DEVICE_TYPE_FOR_INBOX = 6;
    /**
     * The maintenance filter code FILTER_IS_FROM_MAINTENANCE is mixed case
     * ("Filt_form_maintenance"), while its label keys begin with "LBL_". Both must be matched
     * exactly.
     */
    public static final String LBL_IS_FROM_MAINTENANCE = "LBL_IS_FROM_MAINTENANCE";
    public static final String FILTER_IS_FROM_MAINTENANCE = "Filt_form_maintenance";
    public static final String LBL_INCLUDE_ONLY_MAINTENANCE = "LBL_INCLUDE_ONLY_MAINTENANCE";
    public static final String VAL_INCLUDE_ONLY_MAINTENACE = "Include Only Maintenance";
    public static final String VAL_LBL_IS_FROM_MAINTENANCE = "From Maintenace";
    public static final String LABEL_LBL_EDIT = "LBL_EDIT";
    public static final String VAL_LBL_EDIT = "Edit";
    public static final String LBL_EXCLUDE_MAINTENANCE = "LBL_EXCLUDE_MAINTENANCE";
    public static final String VAL_LBL_EXCLUDE_MAINTENANCE = "Exclude Maintenance";
    public static final String VAL_LBL_KNOWCROSS_EXPERIENCE = "Preparing your Knowcross experience";
    public static final String LABEL_KNOWCROSS_EXPERIENCE = "LBL_KNOWCROSS_EXPERIENCE";
    public static final String VAL_INVESTIGATION = "Investigation";

    /**
     * Codes equal ordinal minus one: PREVIOUS is -1, YESTERDAY 0, TODAY 1, TOMORROW 2 and LATER 3.
     * The names YESTERDAY, TODAY and TOMORROW also equal the values of LABEL_YESTERDAY,
     * LABEL_TODAY and LABEL_TOMORROW, and LABEL_DAY_AFTER holds "LATER".
     */
    public enum DayDifferenceEnum {
        PREVIOUS(-1), YESTERDAY(0), TODAY(1), TOMORROW(2), LATER(3);
        private final int value;

        DayDifferenceEnum(int value) {
            this.value = value;
        }

        /**
         * Returns the offset code. YESTERDAY gives 0 rather than a negative number, and PREVIOUS
         * is the only constant with a negative code.
         */
        public int getValue() {
            return value;
        }
    }
    public static final String TYPE_INTENT = "TYPE";
    public static final String RECOVERY_OPTION_INTENT = "RECOVERY_OPTION";

    public static final String VAL_GOTO_STORE = "Install Now";
    public static final String LABEL_START = "START";
    public static final String LABEL_STOP_TIME = "STOP_TIME";

    public static final String SORT_ATTACHMENT_ASC = "Attachment asc";
    public static final String SORT_ATTACHMENT_DESC = "Attachment desc";

    public static final String VAL_MSG_RECOVERY_COST_GRREATER_THAN_MAX_COST = "The recovery amount being offered exceeds the maximum approved amount. Are you sure you want to continue?";
    public static final String LABEL_MSG_RECOVERY_COST_GRREATER_THAN_MAX_COST = "MSG_RECOVERY_COST_GRREATER_THAN_MAX_COST";

    /**
     * The value begins with a percent sign. Passing it to String.format as the format string makes
     * "%O" an unknown conversion and throws UnknownFormatConversionException, so it has to be
     * inserted as an argument, for example String.format("%s", VAL_SHORT_NAME_OCC).
     */
    public static final String VAL_SHORT_NAME_OCC = "%OCC";
    public static final String VAL_SHORT_NAME_ROOMREV = "Room Rev";
    public static final String VAL_SHORT_NAME_DATAVIEW = "Data View";
    public static final String VAL_SHORT_NAME_REVPAR = "RevPAR";
    public static final String VAL_SHORT_NAME_ADR = "ADR";

    /**
     * Each guest group code is the same text as its constant name, for example DUE_GUESTS holds
     * "DUE_GUESTS". Renaming a constant therefore does not change its stored value.
     */
    public static final String DUE_GUESTS = "DUE_GUESTS";
    public static final String CO_GUESTS = "CO_GUESTS";
    public static final String ALL_GUESTS = "ALL_GUESTS";
    public static final String IN_GUESTS = "IN_GUESTS";
    public static final String PRE_GUESTS = "PRE_GUESTS";


    public static final String END_AT = "End by";
    public static final String LABEL_END_AT = "END_BY";
    public static final String TIME_N = "Time";
    public static final String END_OF_MONTH = "End of Month";
    public static final String LABEL_END_OF_MONTH = "END_OF_MONTH";

    public static final String LABEL_PLS_SELECT_ATLEAST_ONE_PROP = "lbl_please_select_atlease_one_prop";
    public static final String VAL_PLS_SELECT_ATLEAST_ONE_PROP = "Pleas select atleast one property to proceed";
    public static final String LABEL_OPENJOBS_PROPERTY_INFORMATION = "OPENJOBS_PROPERTY_INFORMATION";
    /**
     * The sentence has no trailing space, so adding a property name needs SPACE in between:
     * VAL_OPENJOBS_PROPERTY_INFORMATION + SPACE + name.
     */
    public static final String VAL_OPENJOBS_PROPERTY_INFORMATION = "You have open jobs in";
    public static final String VAL_Technology = "Technology";

    public static final String KC_TAG_HTTP = "HTTP Request";
    public static final String KC_TAG_VOLLEY_RESP = "VolleyResponse";

    /**
     * The filter codes LANG_F, POL_F, RAT_F, NOTES_F, REP_F and FAV_F all end in "_F". Their
     * display words, such as RATING and REPLIED, are separate constants, and their keys are
     * lower-case lbl_ strings.
     */
    public static final String LANGUAGE_FILTER = "LANG_F";
    public static final String POLARITY_FILTER = "POL_F";

    public static final String LABEL_RATING = "lbl_rating";

    public static final String RATING_FILTER = "RAT_F";
    public static final String RATING = "Rating";

    public static final String NOTES_FILTER = "NOTES_F";

    public static final String REPLIED_FILTER = "REP_F";
    public static final String REPLIED = "Replied";

    /**
     * REG_BY_FILTER ("REGD-BY") uses a hyphen like TAG_STAFF_FILTER and ASSIGN_TO_FILTER, not the
     * "_F" suffix of the filters above.
     */
    public static final String REG_BY_FILTER = "REGD-BY";

    public static final String FAVORITE_FILTER = "FAV_F";
    public static final String FAVORITE = "Favorite";
    public static final String LABEL_FAVORITE = "lbl_favorite";

    public static final String VAL_TOMORROW = "Tomorrow";
    public static final String VAL_YESTERDAY = "Yesterday";
    /**
     * The message field is lower case. It pairs with LABEL_SELECT_DATES
     * ("ERR_SELECT_ATLEASE_1_DAY"), whose text has to be matched exactly.
     */
    public static final String msg_select_dates_recurrence = "Select at least one day";
    public static final String LABEL_SELECT_DATES = "ERR_SELECT_ATLEASE_1_DAY";

    public static final String SPACE = " ";

    public static final String NEVER = "Never";
    //Mark all read constant
    public static final String VAL_MARK_READ = "Mark as Read";
    public static final String LABEL_MARK_READ = "MARK_READ";

    public static final String LABEL_VIEW_TRACES_DETAILS = "LBL_TRACES_DETAILS";
    public static final String VAL_TRACES_DETAILS = "Traces";
    public static final String LABEL_PICKUP = "PICKUP";
    public static final String KEY_REQUEST_STATUS = "KEY_REQUEST_STATUS";
    public static final String VAL_PICKUP = "Pickup";
    /**
     * Equal to the ending of VAL_COMPLAIN_ETA: LABEL_COMPLAIN_ETA + DASH_W_SPACE gives "ETA - ".
     * DASH, further down, holds the bare "-" without spaces.
     */
    public static final String DASH_W_SPACE = " - ";
    /**
     * The visitor errors pair each sentence with a key beginning "ERR_GLITCH_VISITOR_". At least
     * one contact detail, a first name and a last name each have their own message.
     */
    public static final String PLEASE_ENTER_1_CONTACT = "Enter atleast 1 contact detail";
    public static final String LABEL_PLEASE_ENTER_1_CONTACT = "ERR_GLITCH_VISITOR_ONECONTACT";
    public static final String LABEL_PLEASE_ENTER_FST_NAME = "ERR_GLITCH_VISITOR_FIRSTNAME";
    public static final String LABEL_PLEASE_ENTER_LAST_NAME = "ERR_GLITCH_VISITOR_LASTNAME";
    public static final String PLEASE_ENTER_FST_NAME = "Enter visitor first name";
    public static final String PLEASE_ENTER_LAST_NAME = "Enter visitor last name";
    public static final String ENTER_SERVER_IP = "Please specify a valid Server IP/URL or contact Knowcross Support for further assistance";
    public static final String LABEL_ENTER_SERVER_IP = "ERR_INVALID_PROPERTY_URL";
    /**
     * The constant is named ENTER_USERNAME but its text reports an invalid username or password.
     * Its key is "ERR_INVALID_USERNAME_PASSWORD".
     */
    public static final String ENTER_USERNAME = "Invalid username/password";
    public static final String LABEL_ENTER_USERNAME = "ERR_INVALID_USERNAME_PASSWORD";
    public static final String LABEL_VISITOR = "GLITCH_VISITOR";
    public static final String LABEL_GUEST_NAME = "GUEST_NAME";
    public static final String LABEL_GLITCH_RECOVERYCOST = "GLITCH_RECOVERYCOST";
    public static final String VAL_GLITCH_RECOVERYCOST = "Recovery cost";
    public static final String LABEL_TITLE_VISITOR_DETAILS = "TITLE_GLITCH_VISITOR";
    public static final String TITLE_VISITOR_DETAILS = "Visitor";
    /**
     * A constant expression: the escaped character and two spaces are joined at compile time, so
     * it remains a compile-time constant. Putting it before a column title gives the symbol, two
     * spaces, then the title. DSC_ARROW follows the same layout.
     */
    public static final String ASC_ARROW = "\u25B2"+"  ";
    public static final String DSC_ARROW = "\u25BC"+"  ";

    /**
     * Holds "LastUpdate desc", identical to SORT_LAST_UPDATE_DSC, so the two are interchangeable.
     */
    public static final String SORT_LAT_DSC = "LastUpdate desc";

    /**
     * This pair writes the direction in capitals ("LastUpdate ASC"), so a case-sensitive
     * comparison with SORT_LAST_UPDATE_ASC ("LastUpdate asc") is false even though the field is
     * the same.
     */
    public static final String SORT_UPDATED_DATE_TIME_ASC = "LastUpdate ASC";
    public static final String SORT_UPDATED_DATE_TIME_DESC = "LastUpdate DESC";
    public static final String LABEL_UPDATED_DATE_TIME = "BTN_UPDATED_DATE_TIME";
    public static final String BTN_UPDATED_DATE_TIME = "Updated date/time";
    public static final String LABEL_BTN_DATE_ADDED = "BTN_DATE_ADDED";

    public static final String VAL_DATE_TIME = "Select Date & time";
    /**
     * In the usual Java date pattern syntax, the pipe and the spaces are not pattern letters and
     * are copied as they are. MMM prints the short month name for the formatter's locale, and HH
     * is the hour from 00 to 23.
     */
    public static final String DATE_TIME_FORMAT_CONSOLE = "dd MMM | HH:mm";
    public static final String BTN_DATE_ADDED = "Logged date/time";
    /**
     * DEPTT_FILTER holds "DEPT" while DEPARTMENT_FILTER holds "Department". They are two different
     * codes for what the names suggest is one filter.
     */
    public static final String DEPTT_FILTER = "DEPT";
    public static final String LOGGED_BY = "Logger";
    public static final String STAFF_UNTAGGED = "Staff UnTagged";
    /**
     * GLITCH_CHECKEDOUT holds "Checked out", the same text as CHECKED_OUT and
     * VAL_CHECKED_OUT_GUEST, so all three compare equal.
     */
    public static final String GLITCH_CHECKEDOUT = "Checked out";
    public static final String GLITCH_PREARRIVAL = "Pre-arrival";
    public static final String GLITCH_INHOUSE = "In house";
    public static final int NEW_JOB_REMARKS = 3;

    public static final String REVIEW_DETAILS = "Review Detail";
    public static final String POLARITY = "Polarity";
    public static final String ADD_REMARKS = "Remarks";
    /**
     * The added and deleted detail texts pair with keys beginning "LBL_", for example
     * VAL_ADD_ATT_DET with LABEL_ADD_ATT_DETAILS ("LBL_ATTACHMENT_ADDED").
     */
    public static final String VAL_ADD_REM_DET = "Remarks Added";
    public static final String LABEL_ADD_REM_DETAILS = "LBL_REMARKS_ADDED";
    public static final String LABEL_ADD_ATT_DETAILS = "LBL_ATTACHMENT_ADDED";
    public static final String VAL_ADD_ATT_DET = "Attachment Added";
    public static final String VAL_DEL_ATT_DET = "Attachment Deleted";
    public static final String LABEL_DEL_ATT_DETAILS = "LBL_ATTACHMENT_DELETED";
    public static final String VAL_REMARKS = "Remarks";
    public static final String LABEL_REMARKS = "REMARKS";
    public static final String VAL_TITLE_PROFILE_PICTURE = "Profile picture";

    /**
     * Spaced title-case phrases, in the same style as the JOB_ and GLITCH_ event texts.
     */
    public static final String GUEST_TAG_STAFF = "Guest Tag Staff";
    public static final String GUEST_ADD_CHECKOUT_ALERT = "Guest Add Checkout Alert";
    public static final String GUEST_ADD_CHECKIN_ALERT = "Guest Add Checkin Alert";
    /**
     * LABEL_COUNTS, LABEL_HOURS and LABEL_DAYS contain parentheses, as in "COUNT(S)". Used as a
     * regular expression they would form a group rather than match literally, so Pattern.quote is
     * needed in that case.
     */
    public static final String LABEL_COUNT = "COUNT";
    public static final String COUNT = "Count";
    public static final String LABEL_COUNTS = "COUNT(S)";
    public static final String COUNTS = "Count(s)";
    public static final String LABEL_HOURS = "HOUR(S)";
    public static final String HOURS = "Hour(s)";
    public static final String LABEL_DAYS = "DAY(S)";
    public static final String DAYS = "Day(s)";
    public static final String LABEL_OCCURRENCES = "OCCURRENCES";
    public static final String LABEL_DATE_TIME = "DATE_TIME";
    public static final String CREATE_CHECK_ALERTS = "Create Check In / Check Out Alerts";
    public static final String LABEL_CREATE_CHECK_ALERTS = "LABEL_CREATE_CHECK_ALERTS";
    public static final String LABEL_CREATE_GUEST_SERVICE = "CREATE_GUEST_SERVICE";
    public static final String VAL_CREATE_GUEST_SERVICE = "Create Service";

    public static final String VAL_BTN_GLITCH_ACTION = "Glitch action";
    public static final String LABEL_BTN_GLITCH_ACTION = "BTN_GLITCH_ACTION";

    /**
     * INTENT_LOCATION_ID holds "INTENT_LOC_ID", a shorter text than its name. LOCATION_ID_INTENT,
     * further down, holds "LOCATION_ID", which is a different key.
     */
    public static final String INTENT_DATA_PROP_ID = "INTENT_DATA_PROP_ID";
    public static final String INTENT_LOCATION_ID = "INTENT_LOC_ID";

    public static final String VAL_BTN_LOGOUT = "Logout";
    public static final String LABEL_BTN_LOGOUT = "BTN_LOGOUT";
    public static final String LABEL_TITLE_ITEMS = "TITLE_ITEMS";

    public static final String VAL_ERR_ACCESS_FORBIDDEN_FOR_IP = "Access from current IP address is not allowed. Please contact system administrator.";
    public static final String LABEL_ERR_ACCESS_FORBIDDEN_FOR_IP = "ERR_ACCESS_FORBIDDEN_FOR_IP";
    public static final String LABEL_REGISTER = "BTN_REGISTER";

    public static final String LABEL_SELECTED = "SELECTED";
    public static final String LABEL_ERR_NO_LOGS = "ERR_NO_LOGS";
    public static final String VAL_ERR_NO_LOGS = "No Logs Found";


    /**
     * These three method paths, METHOD_SCAN_QR_CODE and METHOD_GET_MY_CALLS are not final and can
     * be reassigned at run time. These three also begin with "/" while the other method paths here
     * do not, so joining them to a base URL needs different slash handling.
     */
    public static String METHOD_PRE_LOGIN = "/api/CorporateService/preAuthenticateUser";
    public static String METHOD_FORCE_UPDATE = "/Global/OpenAPI/GetAppSupportedVersions";
    public static String METHOD_PING = "/api/Ping";
    /**
     * "Settings" is a single path segment with no slash, unlike the Controller/Method form used by
     * most method paths below.
     */
    public static final String METHOD_GET_API_ENDPOINTS = "Settings";
    public static final String METHOD_GUEST_SEARCH = "PMS/Guest_Search";
    public static String METHOD_SCAN_QR_CODE = "Authentication/ScanQRCode";
    public static final String METHOD_MESSAGE_OPERATION = "Messaging/Message_Operation";
    public static final String METHOD_GET_MINIBAR_ITEMS = "PMS/GetMinibarItems";
    public static final String METHOD_POST_MINIBAR_ITEMS = "PMS/PostMinibarItems";
    public static final String METHOD_SET_ALERT = "PMS/Guest_SetAlert";
    public static final String METHOD_POST_PARTIAL_FEEDBACK = "API/PostPartialFeedback";
    public static final String METHOD_POST_COMPLETE_FEEDBACK = "API/PostCompleteFeedback";

    public static final String KEY_CLICK_EVENT_TYPE = "KEY_CLICK_EVENT";

    public static final String METHOD_GET_PROPERTY_MASTER = "API/GetAllPropertyMaster";
    /**
     * Method paths take the form Controller/Method, for example "Complain/RegisterCall", relative
     * to some base address.
     */
    public static final String METHOD_POST_REGISTER_CALL = "Complain/RegisterCall";
    public static final String METHOD_COMPLAIN_SAVE_RECURRENCE = "Recurrence/Recurrence_Save";
    public static final String METHOD_GET_STATIC_MASTER = "API/GetAllStaticMasters";
    public static final String METHOD_COMPLAIN_STATUS_COUNT = "Complain/Complain_StatusCounts";
    public static final String METHOD_GET_FEEDBACK_DATA = "API/GetFeedbackDetails";
    public static final String METHOD_COMPLAIN_HISTORY = "Complain/Complain_GetHistory";
    public static final String METHOD_GLITCH_REGISTER = "Glitch/Glitch_Register";
    public static final String METHOD_POST_ROOM_STATUS = "PMS/PostRoomStatus";
    public static final String METHOD_GLITCH_REGISTER_MULT = "Glitch/Glitch_RegisterMultipleV2";
    public static final String METHOD_GET_GLITCH_DESC_FOR_CALL_DESC = "API/GetGlitchDescriptionForCall";
    public static final String METHOD_COMPLAIN_ATTACHMENT_GET = "Complain/Complain_GetAttachmentStream";
    public static final String METHOD_COMPLAIN_GET_RECENT_JOBS = "Complain/Complain_RecentJobs";
    public static final String METHOD_GLITCH_ATTACHMENT_GET = "Glitch/Glitch_GetAttachmentStream";
    public static final String METHOD_GLITCH_SEARCH = "Glitch/Glitch_Search";
    public static final String METHOD_COMPLAIN_SEARCH = "Complain/Complain_Search";
    public static final String METHOD_REFRESH_TOKEN = "Staff/SaveDeviceToken";
    public static final String METHOD_GLITCH_ACTION = "Glitch/Glitch_Action";
    public static final String METHOD_KNOW_SERVICE_COMPLAIN_ENABLE_KMT = "Complain/Complain_EnableKMT";
    public static final String METHOD_AUTHENTICATE_STAFF = "Authentication/Staff_Authenticate";
    public static final String METHOD_COMPLAIN_UPDATE = "Complain/Complain_Update";
    public static final String METHOD_CHANGE_PASSWORD = "Authentication/Staff_ChangePassword";
    public static final String METHOD_GUEST_IMAGE = "PMS/Guest_Image";
    /**
     * This path is lower case and hyphenated ("guest-service/servicemasters"), unlike the
     * PascalCase Controller/Method paths around it.
     */
    public static final String METHOD_POST_GET_GUEST_SERVICE_LIST = "guest-service/servicemasters";


    /**
     * NEW_CALL_PREFIX + "42" gives "New_Job_and_42". The prefix says "Job" even though the
     * constant name says CALL.
     */
    public static final String NEW_CALL_PREFIX = "New_Job_and_";
    public static final String GLITCH_NO = "Glitch no.";
    public static final String LOCATION_ID_INTENT = "LOCATION_ID";
    public static final String COPY_JOB_GLITCH_INTENT = "COPY_JOB_GLITCH";

    public static final String REPORTS_FETCH = "Reports Fetch";
    public static final String REVIEWS_FETCH = "Reviews Fetch";

    public static final String METHOD_GET_INBOX = "Messaging/Message_Search";
    /**
     * Not final, so this one path can be replaced at run time, unlike the final method paths
     * around it.
     */
    public static String METHOD_GET_MY_CALLS = "CallConsole/GetMyJobs";
    public static final String METHOD_GET_PROPERTY_IMAGE = "API/Property_Location_Image";
    public static final String METHOD_GET_STAFF_COMPLAIN_COUNT = "Staff/Staff_GetComplainCount";
    public static final String METHOD_LOGOUT_USER = "Session/Delete_LoggedInUser";
    public static final String METHOD_GLITCH_GSR_AUDIT = "Glitch/Glitch_GetGSRAudit";
    public static final String METHOD_COMPLAIN_GSR_AUDIT = "Complain/Complain_GetGSRAudit";
    /**
     * This path begins with "OpenAPI/", while METHOD_FORCE_UPDATE begins with "/Global/OpenAPI/".
     * The two are joined to their base in different ways.
     */
    public static final String METHOD_GET_UI_LABELS = "OpenAPI/GetStaticUILabelsForWeb";

    public static final String LABEL_BTN_REMARKS = "BTN_REMARKS";


    public static final String METHOD_GET_STAFF_IMAGE = "Staff/Staff_Image";
    public static final String METHOD_GET_STAFF_INFO_SELF = "Staff/Staff_BasicInfo_Self";
    public static final String METHOD_GET_STAFF_APP_SETTINGS = "Staff/GetStaff_Settings";
    public static final String METHOD_UPDATE_STAFF_APP_SETTINGS = "Staff/UpdateStaff_Settings";
    public static final String METHOD_STAFF_UPLOAD_IMAGE = "Staff/Staff_UploadImage";
    public static final String METHOD_ADD_DEVICE = "Staff/AddDevice";
    public static final String METHOD_STAFF_GET_TAGGED_STAFF = "Staff/TagStaff_Get";
    public static final String METHOD_STAFF_SAVE_TAGGED_STAFF = "Staff/TagStaff_Save";
    /**
     * These paths end with a query parameter and "=", so the value is appended directly.
     * METHOD_GET_ROOM_SUMMARY + 12 gives "PMS/GetHKStatusReport?PropertyId=12". Nothing here
     * URL-encodes the value, and any further parameter must start with "&".
     */
    public static final String METHOD_STAFF_GET_SHIFT_DETAILS = "Staff/Staff_GetShiftDetails?StaffId=";
    public static final String METHOD_GET_ROOM_SUMMARY = "PMS/GetHKStatusReport?PropertyId=";
    public static final String METHOD_ROOM_REVENUE_URL = "PMS/GetRoomRevenue?FromDate=";
    public static final String METHOD_GUEST_UPLOAD_IMAGE = "PMS/Guest_UploadImage";
    public static final String METHOD_GET_REVIEW = "API/GetReviews?PropertyId=";
    public static final String METHOD_GET_STAFF_FORASSIGNMENT = "Staff/Staff_ForAssignment";
    public static final String METHOD_GET_MY_POSTING = "PMS/GetMyPostings";
    public static final String METHOD_GUEST_CONSOLE_SEARCH = "PMS/CurrentReservations_Search";
    public static final String METHOD_GET_MINIBAR_STATUS = "PMS/GetMinibarStatus";
    public static final String METHOD_GUEST_LOOKUP = "PMS/GuestLookup_Get";
    public static final String METHOD_GUEST_LOOKUP_SEARCH = "PMS/GuestLookup_Search";
    public static final String METHOD_GUEST_GUEST_LIST = "PMS/GetGuestProfileByIds";
    public static final String METHOD_GUEST_TRACES = "PMS/GetTracesForGuest";
    public static final String METHOD_GUEST_CONSUMPTION = "PMS/GetGuestMinibarConsumption";
    /**
     * The parameter name is written "propertyId" in lower camel case, unlike "PropertyId" in
     * METHOD_GET_ROOM_SUMMARY and METHOD_GET_REVIEW.
     */
    public static final String METHOD_MINIBAR_IMAGE = "PMS/GetMinibarItemImage?propertyId=";
    public static final String METHOD_LOGIN_LOGOUT_SHIFT = "ShiftSetup/LoginLogout";

    public static final String MINIBAR_LOGS_VOID = "Minibar Logs Void";
    public static final String MINIBAR_LOGS_POST = "Minibar Logs Post";
    public static final String MINIBAR_LOGS_FETCH = "Minibar Logs Fetch";

    /**
     * The action string sits under the "android.appwidget.action." namespace, and like the other
     * actions it must match the receiving filter exactly.
     */
    public static final String MYJOBS_WIDGET_REFRESH_ACTION = "android.appwidget.action.MYJOBS_WIDGET_REFRESH_ACTION";

    public static final String BACKGROUND_SYNC_ACTION = "android.intent.background.sync";
    /**
     * HOME_SCREEN_ACTION is "OPEN_ACTIVITY_1" and does not use the "android.intent." form of the
     * actions around it.
     */
    public static final String HOME_SCREEN_ACTION = "OPEN_ACTIVITY_1";
    public static final String MY_JOBS_ACTION = "android.intent.my.jobs";
    public static final String NEW_CALL_ACTION = "android.intent.new.call";
    public static final String NEW_GLITCH_ACTION = "android.intent.new.glitch";
    public static final String FILTER_CHECK_INTENT = "FILTER_CHECK";
    public static final String VAL_QUIT = "Quit";

    /**
     * Each SIGNALR_BROADCAST_ action is a distinct "android.intent.signalr." string, so receivers
     * registered for one of them do not get the others.
     */
    public static final String SIGNALR_BROADCAST_JOB_UPDATED = "android.intent.signalr.jobs";
    public static final String SIGNALR_BROADCAST_JOB_DETAILS_UPDATED = "android.intent.signalr.details";
    public static final String SIGNALR_BROADCAST_MY_JOB_UPDATED = "android.intent.signalr.myjobs";
    public static final String SIGNALR_BROADCAST_MESSAGE_NOTIFY = "android.intent.signalr.message";
    public static final String SIGNALR_BROADCAST_SESSION_INVALIDATED = "android.intent.signalr.session";

    public static final String MRT = "MRT";
    /**
     * COMPLAIN_STATUS_SNL, OPN, PRK, CLS and USN equal SNL_JOBS, OPEN_JOBS, PARK_JOBS, CLOSE_JOBS
     * and UNAS_JOBS further down, so the two sets are interchangeable by value.
     */
    public static final String COMPLAIN_STATUS_SNL = "SNL";
    public static final String COMPLAIN_STATUS_OPN = "OPN";
    public static final String COMPLAIN_STATUS_PRK = "PRK";
    public static final String COMPLAIN_STATUS_CLS = "CLS";
    public static final String COMPLAIN_STATUS_USN = "USN";

    public static final String LABEL_NOW = "NOW";
    public static final String DASHBOARD = "Dashboard";
    public static final String SECTION = "Section";

    public static final String SHIFT_END_INTENT = "SHIFT_END";
    /**
     * The SIGNAL_R_TARGET_ and SIGNAL_R_INVOKE_EVENT_ values are bare method-style names without
     * the "android.intent." prefix of the broadcast actions, so the two groups cannot be confused
     * by text.
     */
    public static final String SIGNAL_R_TARGET_NOTIFY_SESSION_CHANGE = "Notify_SessionChange";
    public static final String SIGNAL_R_TARGET_NOTIFY_MESSAGE = "Message_Notify";
    public static final String SIGNAL_R_TARGET_COMPLAIN_ADDED = "Complain_Added";
    public static final String SIGNAL_R_TARGET_COMPLAIN_UPDATED = "Complain_Updated";
    public static final String SIGNAL_R_INVOKE_EVENT_REGISTER_USER = "RegisterUser";
    public static final String SIGNAL_R_INVOKE_EVENT_REGISTER_PROPS = "RegisterForProperties";
    /**
     * The confirmation keys have values that differ from their names:
     * CONFIRMATION_GLITCHES_IS_DUP_INTENT holds "CONFIRMATION_GLITCHES_DUP" and
     * CONFIRMATION_GLITCHES_MULTIPLE_INTENT holds "IS_MULTIPLE_GLITCH".
     */
    public static final String CONFIRMATION_GLITCHES_IS_DUP_INTENT = "CONFIRMATION_GLITCHES_DUP";
    public static final String GLITCH_TAG_STAFF = "Glitch Tag Staff";

    public static final String CONFIRMATION_CALLS_INTENT = "CONFIRMATION_CALLS";
    public static final String CONFIRMATION_GLITCHES_INTENT = "CONFIRMATION_GLITCHES";
    public static final String CONFIRMATION_GLITCHES_MULTIPLE_INTENT = "IS_MULTIPLE_GLITCH";

    public static final String LABEL_INFORMATION = "INFORMATION";
    public static final String DUE_OUT = "Due out";
    public static final String TAG_STAFF_FILTER = "TAG-STF";
    public static final String TAGGED_ME_FILTER = "TAGGED-F";
    public static final String TAG_STAFFS_INTENT = "TAG_STAFFS";
    public static final String CLOSE_JOBS = "CLS";
    public static final String OPEN_JOBS = "OPN";
    public static final String PARK_JOBS = "PRK";
    public static final String SNL_JOBS = "SNL";
    public static final String UNAS_JOBS = "USN";
    public static final String NEW_CALL_INTENT = "NEW_CALL";
    public static final int   NEW_GLITCH_REMARKS = 12;
    /**
     * The string forms of GLITCH_STATUS_OPN and GLITCH_STATUS_CLS: "1" and "0".
     * Integer.parseInt(OPEN_GLITCHES) returns 1.
     */
    public static final String OPEN_GLITCHES = "1";
    public static final String CLOSE_GLITCHES = "0";
    /**
     * In the usual Java date pattern syntax, text in single quotes is literal. 'T' matches the
     * letter T between date and time, HH is the hour from 00 to 23, and no zone is read or
     * written.
     */
    public static final String DATE_TIME_FORMAT_FROM_SERVER = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * The quoted 'Z' is a literal letter, not a zone field. Parsing with this pattern reads no
     * offset, so the result is interpreted in whatever zone the formatter is set to.
     * DATE_TIME_FORMAT_FOR_DIFFERENCE holds identical text.
     */
    public static final String DATE_TIME_FORMAT_FROM_SERVER_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * ".SSS" adds a dot and three millisecond digits before the literal Z, making output four
     * characters longer than from DATE_TIME_FORMAT_FROM_SERVER_Z. Each of the two patterns rejects
     * text produced by the other.
     */
    public static final String DATE_TIME_FORMAT_TO_SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * The day comes first and is followed by a slash, with a 24-hour clock and no seconds, so text
     * in this shape does not parse with the server patterns above.
     */
    public static final String DATE_TIME_FORMAT_EXCLUDING_T = "dd/MM/yyyy HH:mm";
    /**
     * Identical to DATE_TIME_FORMAT_FROM_SERVER_Z. Changing one leaves the other as it is.
     */
    public static final String DATE_TIME_FORMAT_FOR_DIFFERENCE = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Splitting text shaped like DATE_TIME_FORMAT_FROM_SERVER on TIME_T gives two parts, a
     * yyyy-MM-dd part and an HH:mm:ss part, because the pattern has exactly one T.
     */
    public static final String TIME_T = "T";
    /**
     * Boolean.parseBoolean(TRUE) is true, and parseBoolean ignores case, so "True" is also true.
     * equals(TRUE), by contrast, is false for "True".
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String SESSION_TOKEN_INTENT = "SESSION_TOKEN";
    public static final String APP_NOTIFICATIONS_READ = "App Notification Read";
    public static final String GLITCH_INTENT = "GLITCH";

    /**
     * Some filter codes are also display words: INVEST_FILTER equals VAL_INVESTIGATION,
     * RECOVERY_FILTER equals RECOVERY, DEPARTMENT_FILTER equals DEPARTMENT, and TAG equals
     * VAL_TITLE_TAG_STAFF. Comparing text alone cannot tell a filter code from a caption.
     */
    public static final String INVEST_FILTER = "Investigation";
    public static final String RECOVERY_FILTER = "Recovery";
    public static final String DEPARTMENT_FILTER = "Department";
    public static final String TAG = "Tag staff";
    /**
     * The remaining filter codes are short capitalised tokens. VIP_FILTER equals VIP and
     * LABEL_VIP, SECTION_FILTER equals LABEL_SECTION, and DESCRIPTION_FILTER equals
     * LABEL_DESCRIPTION. ATTACHMENT_FILTER ("ATTACHMENT") differs from LABEL_ATTACHMENT
     * ("ATTACHMENTS").
     */
    public static final String GLITCHES_FILTER = "GLIT";
    public static final String JOBS_FILTER = "JOB-F";
    public static final String ATTACHMENT_FILTER = "ATTACHMENT";
    public static final String SOURCE_FILTER = "SRC";
    public static final String GLITCH_STAFF_FILTER = "GLITCH-STF";
    public static final String INV_STAFF_FILTER = "INV-STF";
    public static final String CATEGORY_FILTER = "CATG";
    public static final String SECTION_FILTER = "SECTION";
    public static final String VIP_FILTER = "VIP";
    public static final String DESCRIPTION_FILTER = "DESCR";
    public static final String ASSIGN_TO_FILTER = "ASN-TO";
    public static final String MEMBERSHIP_FILTER = "MEMB";
    public static final String LOCATION_FILTER = "LOCT";
    public static final String ESC_LVL_FILTER = "ESC-LVL";
    public static final String VIP = "VIP";
    /**
     * Ends with a space so a number can follow directly: EXPIRY_PASSWORD_PROMPT_MOBILE + 5 gives
     * "Your password will expire in 5". Any unit word has to be added after the number.
     */
    public static final String EXPIRY_PASSWORD_PROMPT_MOBILE = "Your password will expire in ";

    public static final String BTN_INVESTIGATE = "Investigate";

    /**
     * The recovery option key shares the "CMB_DEF_SELECT_" prefix with the other selection keys.
     * RECOVERY_OPTION holds its English text.
     */
    public static final String      LABEL_RECOVERY_OPTION = "CMB_DEF_SELECT_RECOVERY_OPTION";
    public static final String      RECOVERY_OPTION = "Select recovery option";


    public static final String VAL_ERR_INVALID_ITEM = "Please select a valid item";

    /**
     * Not final, with a default of 40000. Its unit is not stated here, and any code may assign a
     * different value for the whole process.
     */
    public static int      TIME_OUT = 40000;




    /**
     * Returns true as soon as one running-service entry names the same fully qualified class as
     * serviceClass. It returns false once every entry has been checked without a match, which
     * includes an empty list. Any Context works, since only getSystemService is called on it.
     * Nothing is cached, so each call reflects the system state at that moment.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context activityOrService) {
        // getSystemService returns Object, so the cast is needed. The ACTIVITY_SERVICE key yields
        // the ActivityManager.
        ActivityManager manager = (ActivityManager) activityOrService.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE is the largest number of entries requested, so no small limit cuts the
        // list short. The loop walks the entries in the order the system returns them.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // getName gives the fully qualified name, such as "app.sync.SyncService", and
            // ComponentName.getClassName gives the same form. Two classes with the same simple
            // name in different packages therefore do not match. The package that owns the running
            // service is not compared.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        // Reached only when no entry matched, including when the system returned no services at
        // all.
        return false;
    }


public static final String LABEL_LOCATION= "LOCATION";

    /**
     * One String-to-String map shared across the process. It starts empty when the class
     * initialises, and nothing in this class adds entries. It is a plain HashMap with no locking,
     * so concurrent writers need outside synchronisation, and get on a key that is not present
     * returns null rather than the key.
     */
    public static HashMap<String, String> LabelMap = new HashMap<>();



    public static final String LABEL_CONFIRMATION = "TITLE_CONFIRMATION";

    public static final String CONFIRMATION = "Confirmation";

    public static final String LABEL_PH_SEARCH= "PH_SEARCH";
    public static final String VAL_PH_SEARCH= "Search";
    /**
     * The job-number button keys begin with "BTN_CALLNO", while JOB_NO's display text says "Job
     * no.".
     */
    public static final String LABEL_JOB_NO= "BTN_CALLNO";
    public static final String LABEL_JOB_NO_DSC= "BTN_CALLNO_DESC";

    public static final String ALERT_MESSAGE_CALL_ASSIGN_SAME_STAFF = "Selected staff is already assigned to same call, please select another staff";
    public static final String ALERT_MESSAGE_NEW_GLITCH_INVALID_DATE = "Incident date time can not be greater than now";
    public static final String APPLY = "Apply";
    public static final String APP_SHIFT_OFF = "App Shift Off";
    public static final String APP_SHIFT_ON = "App Shift On";
    public static final String ASSIGN_TO = "Assigned To";
    public static final String ATTACHMENT_CHOOSE_APP = "Choose an application";
    public static final String ATTACHMENT_LIST_INTENT = "ATTACHMENT_LIST";
    /**
     * Not final. The default of 10 megabytes agrees with ATTACHMENT_THRESH_HOLD_SERVER_KB, since
     * 10 * 1024 = 10240 KB. The two fields are independent, so changing one leaves the other at
     * its old value.
     */
    public static int ATTACHMENT_THRESH_HOLD_MB = 10;
    public static final String BROADCAST_JOB_CONSOLE_OPEN = "BROADCAST_JOB_CONSOLE_OPEN";
    public static final String BROADCAST_MY_JOB_CONSOLE_OPEN = "BROADCAST_MY_JOB_CONSOLE_OPEN";
    public static final String BTN_ADD_REMARK = "Add remarks";
    public static final String BTN_ESCALATION_LEVEL = "Escalation Level";
    public static final String BTN_RECOVERY = "Recovery";
    public static final String BTN_REOPEN = "Reopen";
    public static final String BTN_RESET = "Reset";
    public static final String BTN_TO_JOB = "To Job";
    public static final String BTN_WORK_ORDER = "WorkOrder";
    /**
     * These caller strings are a separate scheme from the int caller codes near the top.
     * CALLER_HOME and CALLER_WEB_AUTH have no int counterpart, and the int codes cannot be
     * compared with these lower-case strings.
     */
    public static final String CALLER_GLITCH_CONSOLE = "caller_glitch_console";
    public static final String CALLER_GUEST_CONSOLE = "caller_guest_console";
    public static final String CALLER_HOME = "caller_home";
    public static final String CALLER_JOB_CONSOLE = "caller_job_console";
    public static final String CALLER_MBR_LOGS = "caller_mbr_logs";
    public static final String CALLER_MBR_MY_POSTING = "caller_mbr_my_posting";
    public static final String CALLER_MBR_POST = "caller_mbr_post";
    public static final String CALLER_MY_JOBS_CONSOLE = "caller_my_job_console";
    public static final String CALLER_NEW_GLITCH = "caller_new_glitch";
    public static final String CALLER_NEW_JOB = "caller_new_job";
    public static final String CALLER_REVENUE_REPORTS = "caller_revenue_rep";
    public static final String CALLER_REVIEWS = "caller_reviews";
    public static final String CALLER_ROOMS = "caller_rooms";
    /**
     * CALLER_TYPE_INTENT ("CALLER_TYPE") is the key; the CALLER_ strings above are values. Keeping
     * the two roles apart avoids storing a value under another value's text.
     */
    public static final String CALLER_TYPE_INTENT = "CALLER_TYPE";
    public static final String CALLER_WEB_AUTH = "caller_web_auth";
    public static final String CAMERA_PERMISSION_NEEDED = "Camera permission needed. Please allow in App Settings for additional functionality";
    /**
     * No trailing space, so a count needs a separator: CANNOT_SELECT_MORE_THAN + SPACE + 5 gives
     * "You can't select more than 5".
     */
    public static final String CANNOT_SELECT_MORE_THAN = "You can't select more than";
    public static final String CHANGE_HK_STATUS = "Change HK Status";
    public static final String CHECKOUT = "Check-out";
    /**
     * COLOR_SMS_G and COLOR_SMS_GB hold the same colour, so those two states look alike. SMS_R
     * further down has no COLOR_SMS_ entry in this class.
     */
    public static final String COLOR_SMS_G = "#34B7F1";
    public static final String COLOR_SMS_GB = "#34B7F1";
    public static final String COLOR_SMS_O = "#83807C";
    public static final String COLOR_SMS_OB = "#FFA500";
    /**
     * Equal to java.net.ConnectException.class.getName(), and to the text an exception's toString
     * starts with. A contains check on that text therefore detects that exception type by name.
     */
    public static final String CONNECTION_ERROR = "java.net.ConnectException";
    public static final String CURRENT_IMG_NO_INTENT = "CURRENT_IMG_NO";
    public static final String DAILY = "Daily";
    public static final String DASH = "-";
    public static final String DEPARTMENT = "Department";
    /**
     * The text is an underscore, a zero and an underscore. contains(DEPT_ID_ZERO_W_UNDERSCORE) is
     * true for "A_0_B" but false for "A_10_B", because in the second string the zero follows a
     * digit rather than an underscore.
     */
    public static final String DEPT_ID_ZERO_W_UNDERSCORE = "_0_";
    public static final String DESCRIPTION_ID_INTENT = "DESCRIPTION_ID";
    public static final String DESCRIPTION_LIST_INTENT = "DESCRIPTION_LIST";
    public static final String DOT_W_SPACE_R = ". ";
    public static final String ERR_MESSAGE_VISITOR_EMAIL = "Enter valid email";
    public static final String FEEDBACK_DATA_INTENT = "FEEDBACK_DATA";
    public static final String FEEDBACK_RATING_INTENT = "FEEDBACK_RATING";
    /**
     * Weekday and recurrence words are mixed case, such as "Friday", and their keys, such as
     * LABEL_FRIDAY ("FRIDAY"), are the same words in capitals.
     */
    public static final String FRIDAY = "Friday";
    public static final String GCM_TOKEN_RFRESH = "GCM Token Refresh";
    public static final String GLITCH_ADD = "Glitch Add";
    public static final String GLITCH_ADD_INVESTIGATION = "Glitch Add Investigation";
    public static final String GLITCH_ADD_RECOVERY = "Glitch Add Recovery";
    public static final String GLITCH_CONSOLE = "Glitch Console";
    public static final String GLITCH_DETAILS_INTENT_V2 = "GLITCH_DETAILS_INTENT_V2";
    public static final String GLITCH_FETCH_ALL = "Glitch Fetch All";
    public static final String GLITCH_HISTORY = "Glitch history";
    public static final String GLITCH_REG_TIME = "Glitch reg time";
    public static final String GLITCH_REOPEN = "Glitch Reopen";
    public static final String GLITCH_THEME_COLOR = "#1B738B";
    public static final String GUESTS_SERVICE = "Guest Service";
    public static final String GUEST_FETCH_DETAIL = "Guest Fetch Detail";
    public static final String GUEST_G = "G";
    public static final String GUEST_ID_INTENT = "GUEST_ID";
    public static final String GUEST_NAME = "Guest Name";
    public static final String GUEST_NAME_INTENT = "GUEST_NAME";
    public static final String GUEST_PREFERENCES = "Guest preference";
    public static final String GUEST_PROFILE_NOTES = "Guest Profile Notes";
    public static final String GUEST_PROFILE_NOTES_VAL = "Notes";
    public static final String HASH = "#";
    public static final String HOURLY = "Hourly";
    public static final String INTENT_ATTACHMENT_DETAILS = "INTENT_ATTACHMENT_DETAILS";
    /**
     * A broadcast action that, like the others, must match the receiving filter text exactly,
     * "android.intent.guest.image".
     */
    public static final String INTENT_BROADCAST_GUEST_IMAGE_UPDATED = "android.intent.guest.image";
    public static final String INTENT_COLOR_ID = "INTENT_COLOR_ID";
    public static final String INTENT_DELETED_IMAGE_ID = "INTENT_DEL_IMAGE_ID";
    public static final String INTENT_DISPLAY_DELETE_ATT = "INTENT_SHOW_DEL_ICON";
    public static final String INTENT_EXISTING_NOTIFICATION_INTENT = "EXISTING_NOTIF_INTENT";
    public static final String INTENT_FOR_SERVICE_STAFF_ONLY = "INTENT_SERVICE_STAFF_ONLY";
    public static final String INTENT_GUEST_DATA = "INTENT_GUEST_DATA";
    /**
     * The guest and room detail keys have values shorter than their names, for example
     * "GUEST_DET_GLIT_CON_GUEST_ID". The stored text, not the constant name, is what an extra
     * lookup matches.
     */
    public static final String INTENT_GUEST_DETAILS_GLITCH_CONSOLE_GUEST_ID = "GUEST_DET_GLIT_CON_GUEST_ID";
    public static final String INTENT_GUEST_DETAILS_JOB_CONSOLE_GUEST_ID = "GUEST_DET_JOB_CON_GUEST_ID";
    public static final String INTENT_GUEST_NAME = "INTENT_GUEST_NAME";
    public static final String INTENT_IS_MY_POSTING = "INTENT_IS_MY_POSTING";
    public static final String INTENT_PM_RESERVATION_ID = "INTENT_PM_RESERVATION_ID";
    public static final String INTENT_REFRESH_MBR_LOGS = "INTENT_REFRESH_MBR_LOGS";
    public static final String INTENT_REFRESH_MY_POSTING = "INTENT_REFRESH_MY_POSTING";
    public static final String INTENT_RESERVATION_ID = "INTENT_RESERVATION_ID";
    public static final String INTENT_ROOM_DETAILS_GLIT_CONSOLE_LOC_ID = "ROOM_DET_GLIT_CON_LOC_ID";
    public static final String INTENT_ROOM_DETAILS_JOB_CONSOLE_LOC_ID = "ROOM_DET_JOB_CON_LOC_ID";
    public static final String INTENT_SIGNALR_JOB_DETAILS_PAYLOAD = "SIGNALR_JD_PAYLOAD";
    public static final String INTENT_STAFF_NAME = "INTENT_STAFF_NAME";
    /**
     * INVALID_SESSION_TOKEN holds "ERR_INVALID_USER_TOKEN", the same value as
     * LABEL_ERR_INVALID_USER_TOKEN, so both constants refer to one key.
     */
    public static final String INVALID_SESSION_TOKEN = "ERR_INVALID_USER_TOKEN";
    public static final String IS_SUCCESS = "IsSuccess";
    /**
     * JOB_ACTION_PREFIX + "7" gives "Job_Action_and_7", mirroring GLITCH_ACTION_PREFIX.
     * JOB_DETAIL_PREFIX starts with "JOB_" in capitals rather than "Job_".
     */
    public static final String JOB_ACTION_PREFIX = "Job_Action_and_";
    public static final String JOB_ADD = "Job Add";
    public static final String JOB_ADD_RECURRENCE = "Job Add Recurrence";
    public static final String JOB_CLOSE = "Job Close";
    public static final String JOB_CONSOLE = "Job Console";
    public static final String JOB_DETAILS_INTENT_V2 = "JOB_DETAILS_INTENT_V2";
    public static final String JOB_DETAIL_PREFIX = "JOB_Detail_and_";
    public static final String JOB_FETCH_ALL = "Job Fetch All";
    public static final String JOB_FETCH_DETAIL = "Job Fetch Detail";
    public static final String JOB_NUMBER_INTENT = "JOB_NUMBER";
    public static final String JOB_PARK = "Job Park";
    public static final String JOB_REASSIGN = "Job Reassign";
    public static final String JOB_REOPEN = "Job Reopen";
    public static final String JOB_RESET = "Job Reset";
    public static final String JOB_TAG_STAFF = "Job Tag Staff";
    public static final String LABEL_ACCOMPANYING_GUEST = "LBL_ACCOMPANY_GUESTS";
    public static final String LABEL_ACCOUNT = "LBL_ACCOUNT";
    public static final String LABEL_ALERT_MESSAGE_CALL_SAME_STAFF = "ERR_STAFF_IS_ASSIGNED_SAME_COMPLAIN";
    public static final String LABEL_ALL = "ALL";
    public static final String LABEL_ASSIGN_TO = "ASSIGN_TO";
    public static final String LABEL_ATTACHMENT_CHOOSE_APP = "LBL_ATTACHMENT_CHOOSE_APP";
    public static final String LABEL_BIRTHDAY = "BIRTH_DATE";
    public static final String LABEL_BOTH = "BOTH";
    public static final String LABEL_BTN_ADD_ATTACHMENTS = "BTN_ADD_ATTACHMENTS";
    public static final String LABEL_BTN_ADD_REMARK = "BTN_ADD_REMARK";
    public static final String LABEL_BTN_CANCEL = "BTN_CANCEL";
    public static final String LABEL_BTN_CLOSE = "BTN_CLOSE";
    public static final String LABEL_BTN_DISMISS = "BTN_DISMISS";
    public static final String LABEL_BTN_END_SHIFT = "BTN_END_SHIFT";
    public static final String LABEL_BTN_ESCALATION_LEVEL = "BTN_ESCALATION_LEVEL";
    public static final String LABEL_BTN_INVESTIGATE = "BTN_INVESTIGATE";
    public static final String LABEL_BTN_JOB_ACTION = "BTN_JOB_ACTION";
    public static final String LABEL_BTN_NEW_GLITCH = "BTN_NEW_GLITCH";
    public static final String LABEL_BTN_NEW_JOB = "BTN_NEW_JOB";
    public static final String LABEL_BTN_OK = "BTN_OK";
    public static final String LABEL_BTN_POST = "BTN_POST";
    public static final String LABEL_BTN_REASSIGN = "BTN_REASSIGN";
    public static final String LABEL_BTN_RECOVERY = "BTN_RECOVERY";
    /**
     * These register-and-then keys contain an ampersand, as in "BTN_REGISTER&CLS". Putting such a
     * key into a URL query unencoded would split it at the "&".
     */
    public static final String LABEL_BTN_REGISTER_CLS = "BTN_REGISTER&CLS";
    public static final String LABEL_BTN_REGISTER_PRK = "BTN_REGISTER&PRK";
    public static final String LABEL_BTN_REGISTER_RECURR = "BTN_REGISTER&RECURR";
    public static final String LABEL_BTN_REOPEN = "BTN_REOPEN";
    public static final String LABEL_BTN_RESET = "BTN_RESET";
    public static final String LABEL_BTN_ROOMNUMBER = "ROOM_NO";
    public static final String LABEL_BTN_SHIFT_DETAILS = "BTN_SHIFT_DETAILS";
    public static final String LABEL_BTN_SKIP = "BTN_SKIP";
    public static final String LABEL_BTN_START_SHIFT = "BTN_START_SHIFT";
    public static final String LABEL_BTN_TAG_STAFF = "BTN_TAG_STAFF";
    public static final String LABEL_BTN_TO_GLITCH = "BTN_COPY_TO_GLITCH";
    public static final String LABEL_BTN_UNREAD = "BTN_UNREAD";
    public static final String LABEL_BTN_UNSELECT_ALL = "BTN_UNSELECT_ALL";
    public static final String LABEL_BTN_UPDATE_GUEST_IMAGE = "BTN_UPDATE_GUEST_IMAGE";
    public static final String LABEL_BTN_VOID = "BTN_VOID";
    public static final String LABEL_CALL_HISTORY = "JOB_HISTORY";
    public static final String LABEL_CALL_REG_TIME = "TIME_IN";
    public static final String LABEL_CAMERA_PERMISSION_NEEDED = "ERR_CAMERA_PERMISSION";
    public static final String LABEL_CANNOT_SELECT_MORE_THAN = "MSG_MORETHAN";
    public static final String LABEL_CATEGORY = "CATEGORY";
    public static final String LABEL_CHANGE_HK_STATUS = "BTN_CHANGE_ROOM_STATUS";
    /**
     * LABEL_CHECKED_OUT ("CHECKED_OUT") and LABEL_CHECKOUT ("CHECK_OUT") are two different keys
     * that differ by one word.
     */
    public static final String LABEL_CHECKED_OUT = "CHECKED_OUT";
    public static final String LABEL_CHECKOUT = "CHECK_OUT";
    public static final String LABEL_CODE = "CODE";
    public static final String LABEL_COMPANY = "COMP_NAME";
    public static final String LABEL_CONFIRMATION_NO = "CONFIRMATION_NO";
    public static final String LABEL_CONFIRM_END_SHIFT_WITH_LOGOUT = "CONFIRM_END_SHIFT_WITH_LOGOUT";
    public static final String LABEL_CONFIRM_PASSWORD = "CONFIRM_PASSWORD";
    public static final String LABEL_CONTACT_R = "CONTACT_INFO";
    public static final String LABEL_DAILY = "DAILY";
    public static final String LABEL_DASHBOARD = "lbl_dashboard";
    public static final String LABEL_DAY = "DAY";
    public static final String LABEL_DAY_AFTER = "LATER";
    public static final String LABEL_DEPARTMENT = "DEPARTMENT";
    public static final String LABEL_DESCRIPTION = "DESCR";
    public static final String LABEL_DEVICE = "LBL_DEVICE";
    public static final String LABEL_DUE_OUT = "DUE_OUT";
    public static final String LABEL_ENTER_COUNTS = "ERR_ENTER_MAX_OCURRENCES";
    public static final String LABEL_ENTER_HOURS = "ERR_ENTER_HOURLY_FREQ_VALUE";
    public static final String LABEL_ENTER_SELECT_DAYS = "ERR_ENTER_DAILY_FREQ_VALUE";
    public static final String LABEL_ERR_ACCESS_PROPERTY_DENIED = "ERR_ACCESS_PROPERTY_DENIED";
    public static final String LABEL_ERR_INVALID_ITEMS = "ERR_INVALID_ITEMS";
    public static final String LABEL_ERR_INVALID_USER_TOKEN = "ERR_INVALID_USER_TOKEN";
    public static final String LABEL_ERR_MESSAGE_VISITOR_EMAIL = "ERR_ENTER_VALID_EMAIL";
    public static final String LABEL_ERR_PDF_FILE_FORMAT = "ERR_PDF_FILE_FORMAT";
    public static final String LABEL_ESC_DETAILS = "LBL_ESCALATED";
    public static final String LABEL_EXPIRY_PASSWORD_PROMPT_MOBILE = "EXPIRY_PASSWORD_PROMPT_MOBILE";
    public static final String LABEL_EXTRA_TIME = "EXTRA_TIME_REQ";
    public static final String LABEL_FNAME = "FIRST_NAME";
    public static final String LABEL_FRIDAY = "FRIDAY";
    public static final String LABEL_GENDER = "GENDER";
    public static final String LABEL_GLITCHSTAFF = "GLITCHSTAFF";
    public static final String LABEL_GLITCH_CLOSE_TIME = "GLITCH_CLOSE_TIME";
    public static final String LABEL_GLITCH_HISTORY = "GLITCH_HISTORY";
    public static final String LABEL_GLITCH_NO = "GLITCH_NO";
    public static final String LABEL_GLITCH_REG_TIME = "GLITCH_REG_TIME";
    public static final String LABEL_GOTO_STORE = "GOTO_STORE";
    public static final String LABEL_GUEST = "GUEST";
    public static final String LABEL_GUEST_LOC = "GUEST_LOC";
    public static final String LABEL_GUEST_PREFERENCES = "GUEST_PREF";
    /**
     * LABEL_GUEST_PROFILE_NOTES holds "NOTES" while LABEL_NOTES holds "lbl_notes", so the two
     * constants named for notes point at different keys.
     */
    public static final String LABEL_GUEST_PROFILE_NOTES = "NOTES";
    public static final String LABEL_HOURLY = "HOURLY";
    public static final String LABEL_INCIDENT_TIME = "INCIDENT_DATE_TIME";
    public static final String LABEL_INVESTIGATION = "INVESTIGATION";
    public static final String LABEL_INV_DETAILS = "GLITCH_ACTION_INV";
    public static final String LABEL_IN_HOUSE = "IN_HOUSE";
    public static final String LABEL_JOBS = "JOBS";
    public static final String LABEL_LANGUAGE = "LANGUAGE";
    public static final String LABEL_LAST_WEEK = "LAST_WEEK";
    public static final String LABEL_LNAME = "LAST_NAME";
    public static final String LABEL_LOC_PERMISSION_NEEDED = "LOC_PERMISSION_NEEDED";
    public static final String LABEL_MEMBERSHIP = "MEMBERSHIP";
    public static final String LABEL_MEMBERSHIP_DETAILS = "lbl_membership_details";
    public static final String LABEL_MESSAGE_PMS_POSTING_PENDING = "MSGTEXT_MINIBAR_PENDING";
    public static final String LABEL_MINIBAR_REPOST = "MSGTEXT_MINIBAR_REPEAT";
    public static final String LABEL_MONDAY = "MONDAY";
    public static final String LABEL_MONTH = "MONTHLY";
    public static final String LABEL_MSG_DELETE_CONFIRM = "DELETE_CONFIRM";
    public static final String LABEL_MSG_MBR_PROGRESS_TEXT = "MSGTEXT_MINIBAR_WAIT";
    public static final String LABEL_MSG_READ_LOADED = "LBL_MARK_ALL_READ";
    public static final String LABEL_MUTE_NOTIFICATION = "LBL_MUTE_NOTIFICATION";
    public static final String LABEL_MUTE_VIBRATION = "LBL_MUTE_VIBRATION";
    public static final String LABEL_NAME_R = "FRM_NAME";
    public static final String LABEL_NAV_GLITCH_CONSOLE = "NAV_GLITCH_CONSOLE";
    public static final String LABEL_NAV_GUESTS = "NAV_GUESTS";
    public static final String LABEL_NAV_GUESTS_SERVICE = "NAV_GUESTS_SERVICE";
    public static final String LABEL_NAV_HOUSE_VIEW = "NAV_HOUSEVIEW";
    public static final String LABEL_NAV_INBOX = "NAV_INBOX";
    public static final String LABEL_NAV_JOB_CONSOLE = "NAV_JOB_CONSOLE";
    public static final String LABEL_NAV_LOGS = "NAV_LOGS";
    public static final String LABEL_NAV_MINIBAR = "NAV_MINIBAR";
    public static final String LABEL_NAV_MINIBAR_POST = "NAV_MINIBAR_POST";
    public static final String LABEL_NAV_MY_JOBS = "NAV_MY_JOBS";
    public static final String LABEL_NAV_MY_POSTINGS = "NAV_MY_POSTINGS";
    public static final String LABEL_NAV_NEW_JOB = "NAV_NEW_JOB";
    public static final String LABEL_NAV_REVENUE_REPORTS = "NAV_REVENUE_REPORTS";
    public static final String LABEL_NAV_REVIEWS = "NAV_REVIEWS";
    public static final String LABEL_NAV_ROOMS = "NAV_ROOMS";
    public static final String LABEL_NAV_SETTINGS = "NAV_SETTINGS";
    public static final String LABEL_NETWORK_OUTAGE = "LBL_NW_OUTAGE_TONE";
    public static final String LABEL_NEVER = "NEVER";
    public static final String LABEL_NEW_GLITCH = "NAV_NEW_GLITCH";
    public static final String LABEL_NOTES = "lbl_notes";
    public static final String LABEL_NOTIFICATION_ON_OFF = "LBL_APP_NOTIFICATION";
    public static final String LABEL_NOTIFICATION_TONE = "LBL_NOTIFICATION_TONE";
    public static final String LABEL_NOT_HAPPY = "lbl_not_happy";
    public static final String LABEL_NO_GLITHCES = "NO_GLITHCES";
    public static final String LABEL_NO_GUESTS = "NO_GUESTS";
    public static final String LABEL_NO_ITEMS = "NO_ITEMS_FOUND";
    public static final String LABEL_NO_JOBS = "NO_JOBS";
    public static final String LABEL_OCCUPIED = "OCCUPIED";
    /**
     * The onboarding keys are listed in text order (1, 10, 2 ... 9). Each section has a base key
     * plus items 1 to 10, so the key for item n is base + "_" + n: "ONB_EASE" + "_" + 3 gives
     * "ONB_EASE_3", the value of LABEL_ONB_EASE_3.
     */
    public static final String LABEL_ONB_EASE = "ONB_EASE";
    public static final String LABEL_ONB_EASE_1 = "ONB_EASE_1";
    public static final String LABEL_ONB_EASE_10 = "ONB_EASE_10";
    public static final String LABEL_ONB_EASE_2 = "ONB_EASE_2";
    public static final String LABEL_ONB_EASE_3 = "ONB_EASE_3";
    public static final String LABEL_ONB_EASE_4 = "ONB_EASE_4";
    public static final String LABEL_ONB_EASE_5 = "ONB_EASE_5";
    public static final String LABEL_ONB_EASE_6 = "ONB_EASE_6";
    public static final String LABEL_ONB_EASE_7 = "ONB_EASE_7";
    public static final String LABEL_ONB_EASE_8 = "ONB_EASE_8";
    public static final String LABEL_ONB_EASE_9 = "ONB_EASE_9";
    public static final String LABEL_ONB_GLITCH = "ONB_GLITCH";
    public static final String LABEL_ONB_GLITCH_1 = "ONB_GLITCH_1";
    public static final String LABEL_ONB_GLITCH_10 = "ONB_GLITCH_10";
    public static final String LABEL_ONB_GLITCH_2 = "ONB_GLITCH_2";
    public static final String LABEL_ONB_GLITCH_3 = "ONB_GLITCH_3";
    public static final String LABEL_ONB_GLITCH_4 = "ONB_GLITCH_4";
    public static final String LABEL_ONB_GLITCH_5 = "ONB_GLITCH_5";
    public static final String LABEL_ONB_GLITCH_6 = "ONB_GLITCH_6";
    public static final String LABEL_ONB_GLITCH_7 = "ONB_GLITCH_7";
    public static final String LABEL_ONB_GLITCH_8 = "ONB_GLITCH_8";
    public static final String LABEL_ONB_GLITCH_9 = "ONB_GLITCH_9";
    public static final String LABEL_ONB_GUESTS = "ONB_GUESTS";
    public static final String LABEL_ONB_GUESTS_1 = "ONB_GUESTS_1";
    public static final String LABEL_ONB_GUESTS_10 = "ONB_GUESTS_10";
    public static final String LABEL_ONB_GUESTS_2 = "ONB_GUESTS_2";
    public static final String LABEL_ONB_GUESTS_3 = "ONB_GUESTS_3";
    public static final String LABEL_ONB_GUESTS_4 = "ONB_GUESTS_4";
    public static final String LABEL_ONB_GUESTS_5 = "ONB_GUESTS_5";
    public static final String LABEL_ONB_GUESTS_6 = "ONB_GUESTS_6";
    public static final String LABEL_ONB_GUESTS_7 = "ONB_GUESTS_7";
    public static final String LABEL_ONB_GUESTS_8 = "ONB_GUESTS_8";
    public static final String LABEL_ONB_GUESTS_9 = "ONB_GUESTS_9";
    public static final String LABEL_ONB_JOBS = "ONB_JOBS";
    public static final String LABEL_ONB_JOBS_1 = "ONB_JOBS_1";
    public static final String LABEL_ONB_JOBS_10 = "ONB_JOBS_10";
    public static final String LABEL_ONB_JOBS_2 = "ONB_JOBS_2";
    public static final String LABEL_ONB_JOBS_3 = "ONB_JOBS_3";
    public static final String LABEL_ONB_JOBS_4 = "ONB_JOBS_4";
    public static final String LABEL_ONB_JOBS_5 = "ONB_JOBS_5";
    public static final String LABEL_ONB_JOBS_6 = "ONB_JOBS_6";
    public static final String LABEL_ONB_JOBS_7 = "ONB_JOBS_7";
    public static final String LABEL_ONB_JOBS_8 = "ONB_JOBS_8";
    public static final String LABEL_ONB_JOBS_9 = "ONB_JOBS_9";
    public static final String LABEL_ONB_MORE_ENRICHED = "ONB_MORE_ENRICHED";
    public static final String LABEL_ONB_MORE_ENRICHED_1 = "ONB_MORE_ENRICHED_1";
    public static final String LABEL_ONB_MORE_ENRICHED_10 = "ONB_MORE_ENRICHED_10";
    public static final String LABEL_ONB_MORE_ENRICHED_2 = "ONB_MORE_ENRICHED_2";
    public static final String LABEL_ONB_MORE_ENRICHED_3 = "ONB_MORE_ENRICHED_3";
    public static final String LABEL_ONB_MORE_ENRICHED_4 = "ONB_MORE_ENRICHED_4";
    public static final String LABEL_ONB_MORE_ENRICHED_5 = "ONB_MORE_ENRICHED_5";
    public static final String LABEL_ONB_MORE_ENRICHED_6 = "ONB_MORE_ENRICHED_6";
    public static final String LABEL_ONB_MORE_ENRICHED_7 = "ONB_MORE_ENRICHED_7";
    public static final String LABEL_ONB_MORE_ENRICHED_8 = "ONB_MORE_ENRICHED_8";
    public static final String LABEL_ONB_MORE_ENRICHED_9 = "ONB_MORE_ENRICHED_9";
    /**
     * The two standalone onboarding keys do not use the ONB_ base pattern: LABEL_ONB_NEW is
     * "LBL_ONB_NEW" and LABEL_ONB_SKIP is "BTN_SKIP_ONB".
     */
    public static final String LABEL_ONB_NEW = "LBL_ONB_NEW";
    public static final String LABEL_ONB_SKIP = "BTN_SKIP_ONB";
    public static final String LABEL_ONB_TECHNOLOGY = "ONB_TECHNOLOGY";
    public static final String LABEL_ONB_TECHNOLOGY_1 = "ONB_TECHNOLOGY_1";
    public static final String LABEL_ONB_TECHNOLOGY_10 = "ONB_TECHNOLOGY_10";
    public static final String LABEL_ONB_TECHNOLOGY_2 = "ONB_TECHNOLOGY_2";
    public static final String LABEL_ONB_TECHNOLOGY_3 = "ONB_TECHNOLOGY_3";
    public static final String LABEL_ONB_TECHNOLOGY_4 = "ONB_TECHNOLOGY_4";
    public static final String LABEL_ONB_TECHNOLOGY_5 = "ONB_TECHNOLOGY_5";
    public static final String LABEL_ONB_TECHNOLOGY_6 = "ONB_TECHNOLOGY_6";
    public static final String LABEL_ONB_TECHNOLOGY_7 = "ONB_TECHNOLOGY_7";
    public static final String LABEL_ONB_TECHNOLOGY_8 = "ONB_TECHNOLOGY_8";
    public static final String LABEL_ONB_TECHNOLOGY_9 = "ONB_TECHNOLOGY_9";
    public static final String LABEL_ON_SHIFT = "ON_SHIFT";
    public static final String LABEL_PARK_DETAILS = "LBL_PARKED";
    public static final String LABEL_PARK_END_TIME = "lbl_end_time";
    public static final String LABEL_PARK_GUEST_CHECK_OUT = "TILL_CHECKOUT";
    public static final String LABEL_PARK_TILL = "REOPEN_ON";
    public static final String LABEL_PHENOMENAL = "lbl_phenomenal";
    public static final String LABEL_PH_EMAIL = "PH_EMAIL";
    public static final String LABEL_PH_MOBILE = "PH_MOBILE";
    public static final String LABEL_PH_PRIORITY = "PH_PRIORITY";
    public static final String LABEL_PH_REMARKS = "PH_REMARK";
    public static final String LABEL_PH_REPORTED_BY = "PH_REPORTED_BY";
    public static final String LABEL_PH_STAFF = "PH_STAFF";
    public static final String LABEL_PRE_ARRIVAL = "PRE_ARRIVAL";
    public static final String LABEL_PRIORITY = "PRIORITY";
    public static final String LABEL_PROFILE_ID = "PMS_PROFILE_ID";
    public static final String LABEL_PROFILE_LINKS = "lbl_profile_links";
    public static final String LABEL_QUICK = "QUICK";
    public static final String LABEL_QUIT = "QUIT";
    public static final String LABEL_REASON = "REASON";
    public static final String LABEL_REAS_DETAILS = "LBL_REASSIGNED";
    public static final String LABEL_RECENT = "RECENT";
    public static final String LABEL_RECOVERY = "RECOVERY";
    public static final String LABEL_RECURS_EVERY = "RECURS_EVERY";
    public static final String LABEL_REC_DETAILS = "LBL_RECOVERY_ADDED";
    public static final String LABEL_REFINE_SEARCH = "TITLE_EXTEND_YOUR_SEARCH";
    public static final String LABEL_REFINE_SEARCH_SUBHEAD = "TITLE_SHOWING_RECENT_RESULTS";
    public static final String LABEL_REGISTERED_BY = "LOGGED_BY";
    public static final String LABEL_REGISTERED_DETAILS = "LBL_REGISTERED";
    public static final String LABEL_REGISTER_JOB_FOR_MULTIPLE_LOCATIONS = "LABEL_REGISTER_JOB_FOR_MULTIPLE_LOCATIONS";
    public static final String LABEL_REOP_DETAILS = "LBL_REOPENED";
    public static final String LABEL_REPEAT_PATTERN = "LBL_RECURRENCE_PATTERN";
    public static final String LABEL_REPLIED = "lbl_replied";
    public static final String LABEL_REPORTED_BY = "REPORTED_BY";
    public static final String LABEL_REPOST = "lbl_repost";
    public static final String LABEL_RESERVATION = "RESERVATION";
    /**
     * LABEL_ROOM holds "ROOM_STATUS", the same value as LABEL_ROOM_STATUS, not "ROOM".
     */
    public static final String LABEL_ROOM = "ROOM_STATUS";
    public static final String LABEL_RST_DETAILS = "LBL_RESET";
    public static final String LABEL_SATISFACTORY = "lbl_satisfactory";
    public static final String LABEL_SATURDAY = "SATURDAY";
    public static final String LABEL_SEARCH_ALL_GLITCHES = "TITLE_SEARCH_ALL_GLITCHES";
    public static final String LABEL_SEARCH_ALL_JOBS = "TITLE_SEARCH_ALL_JOBS";
    public static final String LABEL_SEARCH_GLITCH_DESCRIPTION = "ENTITIES_GLITCHDESCRIPTIONMASTER";
    public static final String LABEL_SEARCH_GLITCH_NO = "ENTITIES_GLITCHCALLNO";
    public static final String LABEL_SECTION = "SECTION";
    public static final String LABEL_SELECT_PARK_REASON = "CMB_DEF_SELECT_PARK_REASON";
    public static final String LABEL_SETUP_JOB_RECURRENCE_FROM_MOBILE = "LABEL_SETUP_JOB_RECURRENCE_FROM_MOBILE";
    public static final String LABEL_SHORT_NAME_ALL = "SHORT_NAME_ALL";
    public static final String LABEL_SKILLED = "SKILLED";
    /**
     * LABEL_SOURCE and LABEL_SOURCE_GUESTS both hold "SOURCE", so both resolve to the same
     * wording.
     */
    public static final String LABEL_SOURCE = "SOURCE";
    public static final String LABEL_SOURCE_GUESTS = "SOURCE";
    public static final String LABEL_STAFF_UNTAGGED = "GLITCH_ACTION_TDE";
    public static final String LABEL_STORAGE_PERMISSION_NEEDED = "ERR_EXTERNAL_STORAGE";
    public static final String LABEL_SUNDAY = "SUNDAY";
    public static final String LABEL_TAGGED_STAFF = "TAGGED_STAFF";
    public static final String LABEL_TEMPERAMENT = "TEMPERAMENT";
    public static final String LABEL_THURSDAY = "THURSDAY";
    public static final String LABEL_TITLE_ASSIGN_TO = "TITLE_ASSIGN_TO";
    public static final String LABEL_TITLE_CHANGE_PASSWORD = "TITLE_CHANGE_PASSWORD";
    public static final String LABEL_TITLE_CLEAR_FILTER = "TITLE_CLEAR_FILTER";
    /**
     * LABEL_TITLE_CLOSE and LABEL_TITLE_CLS both hold "TITLE_CLS", just as LABEL_TITLE_PARK and
     * LABEL_TITLE_PRK both hold "TITLE_PRK".
     */
    public static final String LABEL_TITLE_CLOSE = "TITLE_CLS";
    public static final String LABEL_TITLE_CLS = "TITLE_CLS";
    public static final String LABEL_TITLE_FILTERS = "TITLE_FILTERS";
    public static final String LABEL_TITLE_GLITCH_DETAILS = "TITLE_GLITCH_DETAILS";
    public static final String LABEL_TITLE_JOB_DETAILS = "TITLE_JOB_DETAILS";
    public static final String LABEL_TITLE_MINIBAR_POST = "TITLE_MINIBAR_POST";
    public static final String LABEL_TITLE_PARK = "TITLE_PRK";
    public static final String LABEL_TITLE_PRIORITY = "TITLE_PRIORITY";
    public static final String LABEL_TITLE_PROFILE_PICTURE = "TITLE_PROFILE_PICTURE";
    public static final String LABEL_TITLE_PROPERTIES = "TITLE_PROPERTIES";
    public static final String LABEL_TITLE_RECURRENCE = "RECURRENCE";
    public static final String LABEL_TITLE_REPORTS = "TITLE_REPORTS";
    public static final String LABEL_TITLE_RESET = "TITLE_IS_RESET";
    public static final String LABEL_TITLE_SELECTED = "TITLE_SELECTED";
    public static final String LABEL_TITLE_SHIFT_DETAIL = "TITLE_SHIFT_DETAIL";
    public static final String LABEL_TITLE_TAG_STAFF = "TITLE_TAG_STAFF";
    public static final String LABEL_TITLE_TEMPRAMENT = "TITLE_TEMPERAMENT";
    public static final String LABEL_TODAY = "TODAY";
    public static final String LABEL_TOMORROW = "TOMORROW";
    public static final String LABEL_TRACES_DETAILS = "LBL_TRACES";
    public static final String LABEL_TS_RECURRENCE_SET_SUCCESSFULLY = "TS_RECURRENCE_SAVE_SUCCESS";
    public static final String LABEL_TUESDAY = "TUESDAY";
    public static final String LABEL_UNABLE_OPEN_FILE = "ERR_UNABLE_OPEN_FILE";
    public static final String LABEL_UNASSIGNED = "UNASSIGNED";
    public static final String LABEL_UNKNOWN = "UNKNOWN";
    public static final String LABEL_UPDATE_REQUIRED = "UPDATE_REQUIRED";
    public static final String LABEL_VACANT = "VACANT";
    /**
     * The future-date keys mix styles: two are lower-case "msg_" keys while the start and
     * start/end keys begin with "ERR_". The English texts are the VALID_ and VAL_VALID_ constants
     * further down.
     */
    public static final String LABEL_VALID_FUTURE_DATE = "msg_valid_future_date_time";
    public static final String LABEL_VALID_FUTURE_END_DATE = "msg_valid_future_date_time_end";
    public static final String LABEL_VALID_FUTURE_START_DATE = "ERR_START_DATE_GREATER_THAN_TODAY";
    public static final String LABEL_VALID_START_END_DATE = "ERR_END_DATE_NOT_LESS_EQUALTO_START_DATE";
    public static final String LABEL_VIP = "VIP";
    public static final String LABEL_WARNING = "WARNING";
    public static final String LABEL_WEDNESDAY = "WEDNESDAY";
    public static final String LABEL_WEEKLY = "WEEKLY";
    public static final String LABEL_YESTERDAY = "YESTERDAY";
    public static final String LABEL__360_DEG = "LABEL__360_DEG";
    public static final String LOCATION = "Location";
    public static final String LOCATION_LIST_INTENT = "LOCATION_LIST";
    public static final String LOCATION_MODEL_INTENT = "INTENT_LOCATION_MODEL";
    public static final String LOC_PERMISSION_NEEDED = "Location permission needed. Please allow in App Settings for additional functionality";
    /**
     * Not final, with a default of 5. Any code may lower or raise it for the whole process.
     */
    public static int MAX_TRIES_SIGNALR = 5;
    public static final String MESSAGE_PMS_POSTING_PENDING = "Minibar Posting done from Knowcross. Please check logs in few seconds";
    public static final String METHOD_GLITCH_SEARCH_COUNTS = "Glitch/Glitch_Search_Counts";
    public static final String MINIBAR_CONSUMPTION_ITEM_INTENT = "MINIBAR_CONSUMPTION_ITEM";
    public static final String MONDAY = "Monday";
    public static final String MONTH = "Monthly";
    public static final String NAV_MY_JOBS = "My Jobs";
    public static final String NAV_NAV_MY_POSTINGS = "My postings";
    public static final String NAV_NAV_REVENUE_REPORTS = "Revenue reports";
    public static final String NETWORK_OUTAGE = "Network Outage";
    public static final String NEW_CALL_IMAGE_PATH_INTENT = "NEW_CALL_IMAGE_PATH";
    public static final String NEW_CALL_INTENT_GUEST_CHECKOUT = "NEW_CALL_REC_GUEST_CHKOUT";
    public static final String NEW_CALL_INTENT_V2 = "NEW_CALL_V2";
    public static final String NEW_GLITCH_PREFIX = "New_Glitch_and_";
    public static final String NOT_HAPPY = "Not Happy";
    public static final String NOW = "Now";
    public static final String NUMBER_IMAGES_INTENT = "NO_IMAGES";
    public static final String ORANGE_STATUS_COLOR = "#F68E56";
    public static final String PARK = "Park";
    public static final String PARK_END_TIME = "End Time";
    public static final String PARK_GUEST_CHECK_OUT = "Till Guest Check Out";
    public static final String PARK_TILL = "Park Till";
    public static final String PHENOMENAL = "Phenomenal";
    public static final String PLS_WAIT = "Please wait...";
    public static final String PRE_ARRIVAL = "Pre-arrival";
    public static final String PRIORITY = "Priority";
    public static final String PRIORITY_ID_INTENT = "INTENT_PRIORITY_ID";
    public static final String PROPERTIES_SELECTED_INTENT = "PROPERTIES_SELECTED";
    public static final String REASON_INTENT = "REASON";
    public static final String REASSIGN = "Reassign";
    public static final String RECENT = "Recent";
    public static final String RECOVERY = "Recovery";
    public static final String RECURS_EVERY = "Recurs Every";
    public static final String REMARKS = "Remarks";
    public static final String REPEAT_PATTERN = "Recurrence pattern";
    public static final String REPORTED_BY = "Reported By";
    public static final String RESERVATION = "Reservation";
    public static final String RESET_PASSWORD = "Reset Password";
    public static final String RESET_SCREEN_INTENT = "RESET_SCREEN";
    public static final String ROOM_THEME_COLOR = "#1B738B";
    public static final String SATISFACTORY = "Satisfactory";
    public static final String SATURDAY = "Saturday";
    public static final String SEARCH_GLITCH_DESC = "Glitch Descriptions";
    public static final String SEARCH_GLITCH_NO = "Glitch No";
    public static final String SELECTED = "Selected";
    public static final String SELECT_PARK_REASON = "Select Park Reason";
    public static final String SELECT_RESET_REASON = "Select Reset Reason";
    public static final String SELECT_SINGLE_MULTI_INTENT = "SELECT_SINGLE_MULTI";
    public static final String SHOW_DIALOG_INTENT = "SHOW_DIALOG";
    public static final String SHOW_INVALID_SESSION_DIALOG_INTENT = "SHOW_INVALID_SESSION_DIALOG";
    public static final String SKILLED = "Skilled";
    public static final String SKILL_ID_JOB_INTENT = "SKILL_ID_JOB_INTENT";
    /**
     * One- and two-letter codes used as they stand. SMS_G equals GUEST_G, both "G", so the letter
     * alone does not identify its kind.
     */
    public static final String SMS_G = "G";
    public static final String SMS_GB = "GB";
    public static final String SMS_O = "O";
    public static final String SMS_OB = "OB";
    public static final String SMS_R = "R";
    public static final String SORT = "Sort by";
    /**
     * Glitch-number sorting uses the field GlitchCallNo, in the same field-space-direction shape
     * as the job-number sort codes.
     */
    public static final String SORT_GLITCH_NO_ASC = "GlitchCallNo asc";
    public static final String SORT_GLITCH_NO_DSC = "GlitchCallNo desc";
    public static final String SOURCE_CHECKEDOUT = "Checked-Out Guest";
    public static final String SOURCE_GUEST = "Guest";
    public static final String SOURCE_INHOUSE = "In House Guest";
    public static final String SOURCE_PREARRIVAL = "Pre-Arrival Guest";
    public static final String SOURCE_STAFF = "Staff";
    public static final String SOURCE_VISITOR = "Visitor Guest";
    public static final String STAR = "*";
    public static final String START = "Start";
    /**
     * These ints match ReservationStatusType: PRE_ARRIVAL1 is 1, IN_HOUSE 2 and CHECKED_OUT 3.
     * They do not match Glitch_RegistrationTypes, where In_House_Guest is 1.
     */
    public static final int STATUS_GUEST_CHKOUT_V2 = 3;
    public static final int STATUS_GUEST_INHOUSE_V2 = 2;
    public static final int STATUS_GUEST_PRE_ARR_V2 = 1;
    public static final String STOP_TIME = "Stop Time";
    public static final String STORAGE_PERMISSION_NEEDED = "External Storage permission needed. Please allow in App Settings for additional functionality";
    public static final String SUNDAY = "Sunday";
    public static final String TABLE_INTENT = "TABLE";
    public static final String THURSDAY = "Thursday";
    public static final String TITLE_GLITCH_DETAILS = "Glitch details";
    public static final String TITLE_JOB_DETAILS = "Job details";
    public static final String TITLE_REOPEN = "Reopen";
    public static final String TO_GLITCH = "Copy to glitch";
    public static final String TUESDAY = "Tuesday";
    public static final String UNABLE_OPEN_FILE = "Unable to open the selected file";
    public static final String UNKNOWN = "Unknown";
    public static final String UNREAD = "Unread";
    public static final String UNSELECT_ALL = "Unselect all";
    public static final String VALID_FUTURE_DATE = "Please select a future date and time";
    public static final String VALID_FUTURE_END_DATE = "Please select a future date and time for end";
    public static final String VALID_FUTURE_START_DATE = "Please select a future date and time";
    public static final String VAL_ACCOMPANYING_GUEST = "Accompanying Guest";
    public static final String VAL_ATTACHMENT = "Attachment";
    /**
     * VAL_BTN_ASC and VAL_BTN_DESC are capitalised captions, while most sort codes end in
     * lower-case "asc" or "desc", so a caption cannot be appended as the direction part of those
     * codes.
     */
    public static final String VAL_BTN_ASC = "ASC";
    public static final String VAL_BTN_DESC = "DESC";
    public static final String VAL_BTN_END_SHIFT = "End shift";
    public static final String VAL_BTN_JOB_ACTION = "Job action";
    public static final String VAL_BTN_LOOKUP_IN_PREVIOUS_RESERVATION = "Lookup in previous reservations";
    public static final String VAL_BTN_NEW_GLITCH = "New glitch";
    public static final String VAL_BTN_NEW_JOB = "New job";
    public static final String VAL_BTN_NO = "No";
    public static final String VAL_BTN_POST = "Post";
    public static final String VAL_BTN_REGISTER_CLS = "Register & Close";
    public static final String VAL_BTN_REGISTER_PRK = "Register & Park";
    public static final String VAL_BTN_REGISTER_RECURR = "Register & Recurrence";
    public static final String VAL_BTN_ROOMNUMBER = "Room number";
    public static final String VAL_BTN_SHIFT_DETAILS = "Shift details";
    public static final String VAL_BTN_SKIP = "Skip & Continue";
    /**
     * VAL_BTN_SORT and LABEL_SORT both hold "SORT", so the caption and the key are the same
     * string.
     */
    public static final String VAL_BTN_SORT = "SORT";
    public static final String VAL_BTN_START_SHIFT = "Start shift";
    public static final String VAL_BTN_SUBMIT = "Submit";
    public static final String VAL_BTN_UPDATE_GUEST_IMAGE = "Update guest image";
    public static final String VAL_BTN_VOID = "Void";
    public static final String VAL_BTN_YES = "Yes";
    public static final String VAL_CATEGORY = "Category";
    public static final String VAL_CLEAN = "Clean";
    public static final String VAL_CLOSE_DET = "Closed";
    public static final String VAL_CODE = "Code";
    public static final String VAL_CONFIRMATION_NO = "Confirmation no.";
    public static final String VAL_CONFIRM_END_SHIFT_WITH_LOGOUT = "Do you want to end shift as well?";
    public static final String VAL_DAY = "Day";
    public static final String VAL_DAY_AFTER = "Later";
    public static final String VAL_DIRTY = "Dirty";
    public static final String VAL_ERR_INVALID_USER_TOKEN = "Invalid user token";
    public static final String VAL_ERR_PDF_FILE_FORMAT = "Please select a valid PDF File";
    public static final String VAL_ESC_DET = "Escalated";
    public static final String VAL_FNAME = "First Name";
    public static final String VAL_GENDER = "Gender";
    public static final String VAL_GLITCHSTAFF = "Glitch staff";
    public static final String VAL_GLITCH_CLOSE_TIME = "Glitch close time";
    public static final String VAL_INBOX = "Inbox";
    public static final String VAL_INSPECTED = "Inspected";
    public static final String VAL_INV_DET = "Investigated";
    public static final String VAL_ITEMS = "Items";
    public static final String VAL_LABEL_PRIORITY = "Priority";
    public static final String VAL_LNAME = "Last Name";
    public static final String VAL_LOCATION = "Location";
    public static final String VAL_MINIBAR_POST = "New Posting";
    public static final String VAL_MINIBAR_REPOST = "Minibar Posting is done for this room few seconds ago, Do you want to continue?";
    public static final String VAL_MSG_MBR_PROGRESS_TEXT = "Minibar Posting done, waiting for a response from PMS";
    public static final String VAL_NAV_HOUSE_VIEW = "House View";
    public static final String VAL_NAV_LOGS = "Logs";
    public static final String VAL_NAV_MINIBAR = "Minibar";
    public static final String VAL_NAV_MINIBAR_POST = "New posting";
    public static final String VAL_NAV_REVIEWS = "Reviews";
    public static final String VAL_NAV_ROOMS = "Rooms";
    public static final String VAL_NO = "No";
    public static final String VAL_OCCUPIED = "Occupied";
    public static final String VAL_ONB_EASE = "Ease of Use";
    public static final String VAL_ONB_EASE_1 = "New shortcuts on the home screen";
    public static final String VAL_ONB_EASE_10 = "";
    public static final String VAL_ONB_EASE_2 = "Log a New Job/Glitch directly from console";
    public static final String VAL_ONB_EASE_3 = "Add attachments & remarks after a job/glitch is registered";
    public static final String VAL_ONB_EASE_4 = "Comprehensive set of filters in Job console, Glitch console and My Jobs";
    public static final String VAL_ONB_EASE_5 = "New Inbox panel shows real time alerts";
    public static final String VAL_ONB_EASE_6 = "";
    public static final String VAL_ONB_EASE_7 = "";
    public static final String VAL_ONB_EASE_8 = "";
    public static final String VAL_ONB_EASE_9 = "";
    public static final String VAL_ONB_GLITCH = "Glitch";
    public static final String VAL_ONB_GLITCH_1 = "Identify Investigated and recovery added glitches on console";
    public static final String VAL_ONB_GLITCH_10 = "";
    public static final String VAL_ONB_GLITCH_2 = "Add attachments and remarks at any point of time.";
    public static final String VAL_ONB_GLITCH_3 = "";
    public static final String VAL_ONB_GLITCH_4 = "";
    public static final String VAL_ONB_GLITCH_5 = "";
    public static final String VAL_ONB_GLITCH_6 = "";
    public static final String VAL_ONB_GLITCH_7 = "";
    public static final String VAL_ONB_GLITCH_8 = "";
    public static final String VAL_ONB_GLITCH_9 = "";
    public static final String VAL_ONB_GUESTS = "Guests";
    public static final String VAL_ONB_GUESTS_1 = "Add/View guest images/profile photos";
    public static final String VAL_ONB_GUESTS_10 = "";
    public static final String VAL_ONB_GUESTS_2 = "View guest jobs/glitches history";
    public static final String VAL_ONB_GUESTS_3 = "View more information in guest profile, including rate code, market code, source, and last stay date";
    public static final String VAL_ONB_GUESTS_4 = "View baggage tag ID";
    public static final String VAL_ONB_GUESTS_5 = "";
    public static final String VAL_ONB_GUESTS_6 = "";
    public static final String VAL_ONB_GUESTS_7 = "";
    public static final String VAL_ONB_GUESTS_8 = "";
    public static final String VAL_ONB_GUESTS_9 = "";
    public static final String VAL_ONB_JOBS = "Jobs";
    public static final String VAL_ONB_JOBS_1 = "Add as many attachments & remarks as you like";
    public static final String VAL_ONB_JOBS_10 = "";
    public static final String VAL_ONB_JOBS_2 = "Create recurring Query jobs";
    public static final String VAL_ONB_JOBS_3 = "Recurring jobs can be set for quarterly, annually etc";
    public static final String VAL_ONB_JOBS_4 = "Change priority of job on registration";
    public static final String VAL_ONB_JOBS_5 = "View detailed job history";
    public static final String VAL_ONB_JOBS_6 = "Multi-property users can view jobs from all properties";
    public static final String VAL_ONB_JOBS_7 = "";
    public static final String VAL_ONB_JOBS_8 = "";
    public static final String VAL_ONB_JOBS_9 = "";
    public static final String VAL_ONB_MORE_ENRICHED = "More Enriched";
    public static final String VAL_ONB_MORE_ENRICHED_1 = "Upload profile image";
    public static final String VAL_ONB_MORE_ENRICHED_10 = "";
    public static final String VAL_ONB_MORE_ENRICHED_2 = "New location based home screen view";
    public static final String VAL_ONB_MORE_ENRICHED_3 = "Switch property on any screen";
    public static final String VAL_ONB_MORE_ENRICHED_4 = "Start and End shifts at multiple properties in one go";
    public static final String VAL_ONB_MORE_ENRICHED_5 = "";
    public static final String VAL_ONB_MORE_ENRICHED_6 = "";
    public static final String VAL_ONB_MORE_ENRICHED_7 = "";
    public static final String VAL_ONB_MORE_ENRICHED_8 = "";
    public static final String VAL_ONB_MORE_ENRICHED_9 = "";
    public static final String VAL_ONB_NEW = "New In";
    public static final String VAL_ONB_SKIP = "Skip";
    public static final String VAL_ONB_TECHNOLOGY_1 = "We\u2019ve rebuilt your favorite app using the latest mobile development technologies resulting in an app that works 10x faster. The new design means that you will see all your information in real-time i.e. no need to press the refresh button.";
    public static final String VAL_ONB_TECHNOLOGY_10 = "";
    public static final String VAL_ONB_TECHNOLOGY_2 = "";
    public static final String VAL_ONB_TECHNOLOGY_3 = "";
    public static final String VAL_ONB_TECHNOLOGY_4 = "";
    public static final String VAL_ONB_TECHNOLOGY_5 = "";
    public static final String VAL_ONB_TECHNOLOGY_6 = "";
    public static final String VAL_ONB_TECHNOLOGY_7 = "";
    public static final String VAL_ONB_TECHNOLOGY_8 = "";
    public static final String VAL_ONB_TECHNOLOGY_9 = "";
    public static final String VAL_OUTOFORDER = "Out of order";
    public static final String VAL_OUTOFSERVICE = "Out of service";
    public static final String VAL_PARK_DET = "Parked";
    public static final String VAL_PH_ASSIGN_TO = "Assigned to";
    public static final String VAL_PH_GUEST = "Guest";
    public static final String VAL_PH_ITEMS = "Add Items";
    public static final String VAL_PH_PRIORITY = "Priority";
    public static final String VAL_PH_STAFF = "Staff";
    public static final String VAL_PH_STAFF_INVOLVED = "Staff involved";
    public static final String VAL_PMS_RESERV_ID = "PMS reservation ID";
    public static final String VAL_REAS_DET = "Reassigned";
    public static final String VAL_REC_DET = "Recovery Added";
    public static final String VAL_REFINE_SEARCH = "Extend Your Search";
    public static final String VAL_REFINE_SEARCH_SUBHEAD = "Showing most recent results";
    public static final String VAL_REGISTERED_DETAILS = "Registered";
    public static final String VAL_REOPEN_DET = "Reopened";
    public static final String VAL_REPORTED_BY = "Reported by";
    public static final String VAL_REVIEWS = "Check out your Hotel Reviews";
    public static final String VAL_RST_DET = "Reset Time";
    public static final String VAL_SOURCE = "Source";
    public static final String VAL_STAFF_INVOLVED = "Staff involved";
    public static final String VAL_TEMPERAMENT = "Temperament";
    public static final String VAL_TITLE_ASSIGN_TO = "Assigned to";
    public static final String VAL_TITLE_CLEAR_FILTER = "Clear filter";
    public static final String VAL_TITLE_CLOSE = "Close";
    public static final String VAL_TITLE_CLS = "Close";
    public static final String VAL_TITLE_ITEMS = "Items";
    public static final String VAL_TITLE_PRK = "Park";
    public static final String VAL_TITLE_RECOVERY_OPTION = "Recovery option";
    public static final String VAL_TITLE_REPORTS = "Reports";
    public static final String VAL_TITLE_SHIFT_DETAIL = "Shift detail";
    public static final String VAL_TITLE_TEMPERAMENT = "Guest temperament";
    public static final String VAL_TODAY = "Today";
    public static final String VAL_UNASSIGNED = "Unassigned";
    public static final String VAL_UPDATE_REQUIRED = "Update Required";
    public static final String VAL_VACANT = "Vacant";
    public static final String VAL_VALID_START_END_DATE = "End date cannot be less or equal to start date";
    public static final String VISITOR_DETAILS_INTENT = "VISITOR_DETAILS";
    public static final String WEDNESDAY = "Wednesday";
    public static final String WEEKLY = "Weekly";
    public static final String lbl_error = "Error !";
    public static final String lbl_incident_time = "Incident date/time";
    public static final String lbl_warning = "Warning !";
    public static final String msg_no_count_occurences = "Enter max occurrence(s)";
    public static final String msg_valid_days_for_recurrence = "Enter daily frequency value";
    public static final String msg_valid_hours_for_recurrence = "Enter hourly frequency value";
    /**
     * Page sizes per list. pageSize_Logs (10000) is 400 times pageSize_JobConsole (25), and
     * pageSize_Messages_Home is 100. All are final and fixed at compile time.
     */
    public static final int pageSize_Crisi = 25;
    public static final int pageSize_GuestConsole = 25;
    public static final int pageSize_Inbox = 25;
    public static final int pageSize_JobConsole = 25;
    public static final int pageSize_Logs = 10000;
    public static final int pageSize_Messages_Home = 100;
    public static final int pageSize_MyJobConsole = 25;

    // Notification type codes mapped to their inbox icons
    public static HashMap<String, Integer> messageIconMap = new HashMap<String, Integer>() {{
        //Complains
        put("1001", R.mipmap.ic_notice_call_reset);
        // The table is an anonymous HashMap subclass whose instance initialiser runs these put
        // calls once, when Constant initialises. Keys are strings, so get("1001") finds an icon,
        // while get(1001) passes an Integer, which never equals a String key, and returns null. A
        // code not listed, such as "1017", also returns null, which callers have to handle.
        put("1002", R.mipmap.ic_notice_escalate);
        put("1003", R.mipmap.ic_notice_call_register_selected);
        put("1004", R.mipmap.ic_notice_crisis);
        put("1005", R.mipmap.ic_notice_call_park_selected);
        put("1006", R.mipmap.ic_notice_call_close_selected);
        put("1007", R.mipmap.ic_notice_call_register_selected);
        put("1008", R.mipmap.ic_notice_call_reopen_selected);
        put("1009", R.mipmap.ic_notice_call_reopen_selected);
        put("1010", R.mipmap.ic_notice_message);
        put("1011", R.mipmap.ic_notice_call_unassigned_selected);
        put("1012", R.mipmap.ic_notice_default_call_reassign_selected);
        put("1013", R.mipmap.ic_notice_default_call_reassign_selected);
        put("1014", R.mipmap.ic_notice_default);
        put("1015", R.mipmap.ic_notice_default);
        put("1016", R.mipmap.ic_notice_default);
        // Each 11xx key repeats the icon of the 10xx key with the same last two digits, for
        // example "1105" and "1005" both give ic_notice_call_park_selected. The 11xx block covers
        // ten of the sixteen 10xx codes.
        put("1101", R.mipmap.ic_notice_call_reset);
        put("1102", R.mipmap.ic_notice_escalate);
        put("1105", R.mipmap.ic_notice_call_park_selected);
        put("1106", R.mipmap.ic_notice_call_close_selected);
        put("1107", R.mipmap.ic_notice_call_register_selected);
        put("1108", R.mipmap.ic_notice_call_reopen_selected);
        put("1109", R.mipmap.ic_notice_call_reopen_selected);
        put("1111", R.mipmap.ic_notice_call_unassigned_selected);
        put("1112", R.mipmap.ic_notice_default_call_reassign_selected);
        put("1113", R.mipmap.ic_notice_default_call_reassign_selected);

        //Glitches
        put("2001", R.mipmap.ic_notif_glitch_ass);
        // Glitch codes 2001 to 2005 each map to one icon, and 2005 uses the generic
        // ic_notice_default.
        put("2002", R.mipmap.ic_notif_glitch_close);
        put("2003", R.mipmap.ic_notif_invest);
        put("2004", R.mipmap.ic_notif_discovery);
        put("2005", R.mipmap.ic_notice_default);
        // 2101 to 2105 mirror 2001 to 2005 one for one. Each entry is its own put, so changing the
        // icon of one code leaves its twin unchanged.
        put("2101", R.mipmap.ic_notif_glitch_ass);
        put("2102", R.mipmap.ic_notif_glitch_close);
        put("2103", R.mipmap.ic_notif_invest);
        put("2104", R.mipmap.ic_notif_discovery);
        put("2105", R.mipmap.ic_notice_default);

        //Guest Types
        put("3001", R.mipmap.guest_inhouse_sel);
        // Guest codes 3001 to 3010 mix specific icons with ic_notice_default. 3003 to 3007 and
        // 3010 all use the default.
        put("3002", R.mipmap.check_out_sel);
        put("3003", R.mipmap.ic_notice_default);
        put("3004", R.mipmap.ic_notice_default);
        put("3005", R.mipmap.ic_notice_default);
        put("3006", R.mipmap.ic_notice_default);
        put("3007", R.mipmap.ic_notice_default);
        put("3008", R.mipmap.ic_notif_clean);
        put("3009", R.mipmap.guest_pre_arrival);
        put("3010", R.mipmap.ic_notice_default);
        // 3101 to 3110 repeat the icons of 3001 to 3010 with the same last two digits, for example
        // "3108" and "3008" both give ic_notif_clean.
        put("3101", R.mipmap.guest_inhouse_sel);
        put("3102", R.mipmap.check_out_sel);
        put("3103", R.mipmap.ic_notice_default);
        put("3104", R.mipmap.ic_notice_default);
        put("3105", R.mipmap.ic_notice_default);
        put("3106", R.mipmap.ic_notice_default);
        put("3107", R.mipmap.ic_notice_default);
        put("3108", R.mipmap.ic_notif_clean);
        put("3109", R.mipmap.guest_pre_arrival);
        put("3110", R.mipmap.ic_notice_default);

        // These three entries sit outside the paired blocks. 5001 reuses ic_notice_message, like
        // 1010, and 2106 and 3112 have no 20xx or 30xx twin. Every key appears once in the table,
        // so no put overwrites an earlier one.
        put("5001", R.mipmap.ic_notice_message);
        put("2106", R.mipmap.ic_tag_staff_alert);
        put("3112", R.mipmap.ic_tag_staff_guest_alert);
    }};



}
