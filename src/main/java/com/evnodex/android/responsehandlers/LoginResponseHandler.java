/*
 * Turns the server's login-time responses into app state, written both to AppPreference keys and
 * to the static models on EvnoDexApplication. Pre-authentication stores the AD flag, the property
 * identifiers and the HTML and mobile base URLs in a normalized form, and the endpoints response
 * stores one preference per service URL. The staff-info handler clears user preferences and fills
 * the user detail. It then builds the property list, keeping only properties the device may use,
 * and merges per-property app features before deriving action rights, module rights and licenses
 * and choosing the current property. mapModuleRightsForStaff, savePropertyLicenses and
 * setModuleRightsForLicensedDevices return early when the property list is null or empty, so they
 * only do work after that list has been set.
 */
package com.evnodex.android.responsehandlers;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.LoginActivity;
import com.evnodex.android.apiresponse.ActiveLicensesModel;
import com.evnodex.android.apiresponse.BackgroundSyncResponse;
import com.evnodex.android.apiresponse.GetStaffBasicInfoResponse;
import com.evnodex.android.apiresponse.GetURLFromSettingResponse;
import com.evnodex.android.apiresponse.LicensedDeviceModel;
import com.evnodex.android.apiresponse.PreAuthenticationResponse;
import com.evnodex.android.apiresponse.Property;
import com.evnodex.android.apiresponse.PropertyAuthorization;
import com.evnodex.android.apiresponse.QuickCallModel;
import com.evnodex.android.apiresponse.UserSettingsResponse;
import com.evnodex.android.general.AppFeatureConstants;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.GeneralSettingsModel;
import com.evnodex.android.model.Licenses;
import com.evnodex.android.model.ModuleRights;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.UserDetailModel;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Copies login and staff responses into preferences and the EvnoDexApplication models. The
 * handleGetStaffBasicInfoResponse steps depend on their order.
 */
public class LoginResponseHandler {
    /**
     * After storing the AD flag, property code and id, and AD domain, this normalizes the HTML URL
     * and derives the mobile URL. If both the mobile and web URLs are empty, it dismisses the
     * progress dialog, shows an error and returns early. That path and the final HTML-URL check
     * cast context to LoginActivity, so callers must pass one.
     */
    public static void handlePreAuthResponse(PreAuthenticationResponse preAuthenticationResponse, Context context) {
        //Storing is AD enabled
        if (preAuthenticationResponse.isAdEnabled()) {
            AppPreference.getInstance().setPreferenceBoolean("key_ad_enabled", true);
        } else {
            AppPreference.getInstance().setPreferenceBoolean("key_ad_enabled", false);
        }

        // Storing Property Code and Property ID received from Preauthentication call
        AppPreference.getInstance().setPrefrence("key_prop_code_pre_login", preAuthenticationResponse.getPropertyCode());
        AppPreference.getInstance().setPrefrence("key_prop_id", preAuthenticationResponse.getPropertyId());

        //Save ADDomainname get from Pre-authentication call
        AppPreference.getInstance().setPrefrence("key_ad_domain_pre_login", preAuthenticationResponse.getADDomainName());

        if (!TextUtils.isEmpty(preAuthenticationResponse.getHtmlUrl())) {
            if(!preAuthenticationResponse.getHtmlUrl().endsWith("/")) {
                AppPreference.getInstance().setPrefrence("key_html_url", Utils.getNonNullString(preAuthenticationResponse.getHtmlUrl())+"/");
            } else {
                AppPreference.getInstance().setPrefrence("key_html_url", Utils.getNonNullString(preAuthenticationResponse.getHtmlUrl()));
            }
        }
        if (!TextUtils.isEmpty(preAuthenticationResponse.getMobileUrl())) {
            if (preAuthenticationResponse.getMobileUrl().contains("://")) {
                String mobileURL = preAuthenticationResponse.getMobileUrl();
                mobileURL = mobileURL.substring(mobileURL.lastIndexOf("://") + 3, mobileURL.length());
                AppPreference.getInstance().setPrefrence("key_mobile_url", mobileURL);

            } else {
                AppPreference.getInstance().setPrefrence("key_mobile_url", preAuthenticationResponse.getMobileUrl());
            }
        } else {
            // With no mobile URL, the web URL is the fallback. It gets the same scheme stripping,
            // and "/RapidResponse/api/" is appended to it.
            if (TextUtils.isEmpty(preAuthenticationResponse.getWebUrl())) {
                ((LoginActivity) context).dismissProgressDialog();
                Utils.showDialog("Login", "Mobile URL not found.", (LoginActivity) context);
                return;
            } else {
                if (preAuthenticationResponse.getWebUrl().contains("://")) {
                    String mobileURL = preAuthenticationResponse.getWebUrl();
                    mobileURL = mobileURL.substring(mobileURL.lastIndexOf("://") + 3, mobileURL.length()) + "/RapidResponse/api/";
                    AppPreference.getInstance().setPrefrence("key_mobile_url", mobileURL);
                } else {
                    AppPreference.getInstance().setPrefrence("key_mobile_url", preAuthenticationResponse.getWebUrl() + "/RapidResponse/api/");
                }

            }
        }

        // This check reads the stored preference, not the response, so a value stored by an
        // earlier call can satisfy it. On failure it only shows a dialog and does not stop the
        // login flow.
        if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_html_url"))) {
            Utils.showDialog("Login", "HTML URL not found.", (LoginActivity) context);
        }
    }

    /**
     * Each endpoint is stored under a key that matches its getter's suffix, so code that reads
     * them must use these exact literal key names.
     */
    public static void handleGetAPIEndpointsResponse(GetURLFromSettingResponse getURLFromSettingResponse) {
        AppPreference.getInstance().setPrefrence("URL_Users",
                Utils.getNonNullString(getURLFromSettingResponse.getURL_Users()));
        AppPreference.getInstance().setPrefrence("URL_Session",
                Utils.getNonNullString(getURLFromSettingResponse.getURL_Session()));
        AppPreference.getInstance().setPrefrence("URL_PMSService",
                Utils.getNonNullString(getURLFromSettingResponse.getURL_PMSService()));
        AppPreference.getInstance().setPrefrence("URL_Masters",
                Utils.getNonNullString(getURLFromSettingResponse.getURL_Masters()));
        AppPreference.getInstance().setPrefrence("URL_Messaging",
                Utils.getNonNullString(getURLFromSettingResponse.getURL_Messaging()));
        AppPreference.getInstance().setPrefrence("URL_ComplainService",
                Utils.getNonNullString(getURLFromSettingResponse.getURL_ComplainService()));
        AppPreference.getInstance().setPrefrence("URL_GlitchService",
                Utils.getNonNullString(getURLFromSettingResponse.getURL_GlitchService()));
    }

    /**
     * The steps run in a fixed order: clear user preferences, fill user detail and settings, build
     * properties, merge features, derive rights and licenses, then pick the current property. The
     * whole body is in one try block, so an exception at any step skips every later step,
     * including setCurrentProperty.
     */
    public static void handleGetStaffBasicInfoResponse(GetStaffBasicInfoResponse getStaffBasicInfoResponse) {
        try {
            // Clearing runs first, so the default property, language code and notification
            // settings written below come only from this response.
            AppPreference.getInstance().clearAllUserRelatedSharedPrefs(false);

            // Initializing BackgroundSyncResponse so it wont get null
            if (EvnoDexApplication.mBackgroundSyncResponse == null) {
                EvnoDexApplication.mBackgroundSyncResponse = new BackgroundSyncResponse();
            }
            // The general settings model and its user detail are created on first use, so the
            // chain of user-detail setters below never meets a null model.
            if (EvnoDexApplication.mGeneralSettingsModel == null) {
                EvnoDexApplication.mGeneralSettingsModel = new GeneralSettingsModel();
            }
            if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null) {
                EvnoDexApplication.mGeneralSettingsModel.setUserDetail(new UserDetailModel());
            }

            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setUserId(getStaffBasicInfoResponse.getStaffId());
            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setFirstName(getStaffBasicInfoResponse.getFName());
            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setLastName(getStaffBasicInfoResponse.getLName());
            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setChainId(Utils.convertIntToint(getStaffBasicInfoResponse.getChainId()));
            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setPropertyAdmin(getStaffBasicInfoResponse.getIsPropertyAdmin());
            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setServiceStaff(Utils.convertBooltoboolean(getStaffBasicInfoResponse.isServiceStaff()));
            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setDeptId(Utils.convertIntToint(getStaffBasicInfoResponse.getDepartmentId()));

            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setDepartmentName(Utils.getNonNullString(getStaffBasicInfoResponse.getDepartment()));

            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setImageExists(getStaffBasicInfoResponse.getHasImage());
            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setLanguageCode(getStaffBasicInfoResponse.getLanguageCode());
            EvnoDexApplication.mGeneralSettingsModel.getUserDetail().setDefaultPropertyId(Utils.convertIntToint(getStaffBasicInfoResponse.getPropertyId()));

//To save USER settings
            setUserSettings(getStaffBasicInfoResponse.getSettings());

//Setting default Property ID
            AppPreference.getInstance().setPrefrence("key_default_selected_property", Utils.convertIntToString(getStaffBasicInfoResponse.getPropertyId()));
            AppPreference.getInstance().setPrefrence("last_language_code", Utils.getNonNullString(getStaffBasicInfoResponse.getLanguageCode()));




//Setting Property List
            List<Property> propertyList = getStaffBasicInfoResponse.getProperties();
            List<PropertyModel> propertyModelList = new ArrayList<>();
            // A property is kept when scanning is enabled in preferences, or when this device has
            // an active licensed-device entry for that property id. Properties that fail both
            // tests are left out of mGeneralSettingsModel entirely, so none of the later steps see
            // them.
            for (Property mProperty : propertyList) {
                if (AppPreference.getInstance().getPrefrenceBoolean("key_is_scan_enabled") ||
                        isYourDeviceActiveInThisProperty(getStaffBasicInfoResponse.getLicensedDevices(), mProperty.getPropertyId())) {
                    PropertyModel mPropertyModel = new PropertyModel();
                    mPropertyModel.setId(mProperty.getPropertyId());
                    mPropertyModel.setDescription(Utils.getNonNullString(mProperty.getPropertyName()));
                    mPropertyModel.setCode(Utils.getNonNullString(mProperty.getPropertyCode()));
                    mPropertyModel.setCurrencyName(Utils.getNonNullString(mProperty.getCurrencyName()));
                    mPropertyModel.setCurrencySymbol(Utils.getNonNullString(mProperty.getCurrencySymbol()));
                    mPropertyModel.setResetAllowed(mProperty.isResetAllowed());
                    mPropertyModel.setMaxResetTime(Utils.getNonNullString(mProperty.getMaxResetTime()));
                    mPropertyModel.setMaxResetTimeInMinutes(mProperty.getMaxResetTimeInMinutes());
                    mPropertyModel.setBaseUtcOffset(mProperty.getBaseUtcOffset());
                    mPropertyModel.setPropertyTimeFormat(Utils.getNonNullString(mProperty.getPropertyTimeFormat()));
                    mPropertyModel.setPropertyDateFormat(Utils.getNonNullString(mProperty.getPropertyDateFormat()));

                    //To set Quick Call Options depending on Property ID
                    if (getStaffBasicInfoResponse.getQuickCall() != null && getStaffBasicInfoResponse.getQuickCall().size() > 0)
                        for (QuickCallModel mQuickCallModel : getStaffBasicInfoResponse.getQuickCall()) {
                            if (mQuickCallModel.getPropertyId() == mProperty.getPropertyId()) {
                                List<Integer> quickCallList = new ArrayList<>();
                                // The six quick-call positions are added in order, so index 0 of
                                // the list is POSITION1 and index 5 is POSITION6. Only
                                // QuickCallModel entries whose property id matches this property
                                // are used.
                                quickCallList.add(mQuickCallModel.getPOSITION1());
                                quickCallList.add(mQuickCallModel.getPOSITION2());
                                quickCallList.add(mQuickCallModel.getPOSITION3());
                                quickCallList.add(mQuickCallModel.getPOSITION4());
                                quickCallList.add(mQuickCallModel.getPOSITION5());
                                quickCallList.add(mQuickCallModel.getPOSITION6());

                                mPropertyModel.setQuickCallDescriptionIds(quickCallList);
                            }
                        }

                    //To copy Master App Feature from Global Map and then adding extra facility
                    mPropertyModel.setAppFeatures(AppFeatureConstants.AppFeatureMap);

                    propertyModelList.add(mPropertyModel);
                }

            }
            EvnoDexApplication.mGeneralSettingsModel.setProperties(propertyModelList);
////End of Set Property List

            // for setting the APP feature map as per data from server
            if (getStaffBasicInfoResponse.getAppFeatures() != null && getStaffBasicInfoResponse.getAppFeatures().size() > 0)
                for (PropertyModel mProperty : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
                    //check appFeatures contains the App feature by property id
                    HashMap<String, String> mAppFeatures = AppFeatureConstants.AppFeatureMap;
                    if (getStaffBasicInfoResponse.getAppFeatures().containsKey("" + mProperty.getId())) {
                        Map<String, String> tempAppFeatureMap = new HashMap<String, String>();
                        for (java.util.Map.Entry<String, String> appFeature : getStaffBasicInfoResponse.getAppFeatures().get("" + mProperty.getId()).entrySet()) {
                            tempAppFeatureMap.put(appFeature.getKey(), appFeature.getValue());
                        }
                        // Defaults are added only for keys the server left out, so server values
                        // win. For example, server {A:"0"} with defaults {A:"1",B:"1"} gives
                        // {A:"0",B:"1"}.
                        for (java.util.Map.Entry<String, String> appFeature : AppFeatureConstants.AppFeatureMap.entrySet()) {
                            if (!tempAppFeatureMap.containsKey(appFeature.getKey()))
                                tempAppFeatureMap.put(appFeature.getKey(), appFeature.getValue());
                        }
                        mProperty.setAppFeatures(tempAppFeatureMap);
                    }//end-if
                }//end-for

            //to set action allowed rights as per the allowed authorizations in the response
            List<String> actionAllowedRights = new ArrayList<>();
            // Property admins get an empty action-rights list. Other staff get one string for each
            // allowed authorization, built as action_module_property_dept_staff, for example
            // "A_M_12_3_45".
            if (!EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin()) {
                if (getStaffBasicInfoResponse.getPropertyAuthorizations() != null)
                    for (PropertyAuthorization authorizationModel : getStaffBasicInfoResponse.getPropertyAuthorizations()) {
                        if (authorizationModel.getIsAllowed()) {
                            actionAllowedRights.add(authorizationModel.getActionCode() + "_" +
                                    authorizationModel.getModuleCode() + "_" +
                                    authorizationModel.getPropertyId() + "_" +
                                    authorizationModel.getDeptId() + "_" +
                                    getStaffBasicInfoResponse.getStaffId());
                        }
                    }
            }

            EvnoDexApplication.mGeneralSettingsModel.setActionAllowedRights(actionAllowedRights);
            //To set Module Rights base on authorization
            for (PropertyModel mPropertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
                Set<String> moduleCodeSet = new HashSet<>();
                List<ModuleRights> moduleRightsList = new ArrayList<>();
                if (getStaffBasicInfoResponse.getPropertyAuthorizations() != null)
                for (PropertyAuthorization authorizationModel : getStaffBasicInfoResponse.getPropertyAuthorizations()) {
                    if (authorizationModel.getPropertyId() == mPropertyModel.getId() && authorizationModel.getIsAllowed()) {
                        moduleCodeSet.add(authorizationModel.getModuleCode());
                    }
                }
                for (String moduleCode : moduleCodeSet) {
                    ModuleRights moduleRights = new ModuleRights();
                    moduleRights.setModuleCode(moduleCode);
                    // Each right starts invalid. mapModuleRightsForStaff then renames and
                    // validates only the codes it recognises, so any other code stays invalid.
                    moduleRights.setIsValid(false);

                    moduleRightsList.add(moduleRights);
                }
                mPropertyModel.setModuleRights(moduleRightsList);

            }
//end of for set Module Rights base on authorization
            mapModuleRightsForStaff();
//To set property's active licenses base on property Id
            savePropertyLicenses(getStaffBasicInfoResponse.getActiveLicences());
            // This runs after the renaming pass, so the MOB_MP and HK_MODULE rights it appends are
            // added as valid and are never remapped.
            setModuleRightsForLicensedDevices(getStaffBasicInfoResponse.getLicensedDevices());

            // This comes last because it chooses among the finished property models and copies the
            // chosen one's date, time and offset settings into globals.
            setCurrentProperty();
        } catch (Exception e) {
        }

    }

    /**
     * A current property that is already set is kept. Otherwise the stored default property id is
     * tried first. If that finds no model, or only a model with id 0, the first model from
     * PropertyUtils.getAllPropertyModels is used. An empty list leaves no current property.
     */
    private static void setCurrentProperty() {
        try {
            if (EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {
                return;
            }

            if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_default_selected_property"))) {
                PropertyModel mProppertyModel = PropertyUtils.getPropertyModelFromPropertyId(AppPreference.getInstance().getPrefrence("key_default_selected_property"));
                // A model with id 0 is treated as no match, so the search falls through to the
                // first-property fallback.
                if (mProppertyModel != null && mProppertyModel.getId() != 0) {
                    EvnoDexApplication.mGeneralSettingsModel.setCurrentProperty(mProppertyModel);
                    AppPreference.getInstance().setPrefrence("key_default_selected_property", mProppertyModel.getId() + "");
                    // savePropertyBasicInfo writes the same preference key and current property
                    // again, and also sets the time offset and the date formats.
                    savePropertyBasicInfo(mProppertyModel);
                }
            }
            if (EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {
                return;
            }

            for (PropertyModel mProppertyModel : PropertyUtils.getAllPropertyModels()) {
//To get first property in the list
                EvnoDexApplication.mGeneralSettingsModel.setCurrentProperty(mProppertyModel);
                AppPreference.getInstance().setPrefrence("key_default_selected_property", mProppertyModel.getId() + "");
                savePropertyBasicInfo(mProppertyModel);
                // The break means only the first model in the list is ever used.
                break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Server module codes are matched without regard to case and mapped to app codes, and each
     * match is marked valid. For example, "clcon" becomes "CALL_CONSOLE". "GUESTL" keeps its code
     * but becomes valid, and unrecognised codes stay unchanged and invalid. Running it again
     * changes nothing, because the renamed codes match no branch.
     */
    public static void mapModuleRightsForStaff() {
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties() == null || EvnoDexApplication.mGeneralSettingsModel.getProperties().size() == 0) {
            return;
        }
        for (PropertyModel propertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            List<ModuleRights> moduleRights_List = propertyModel.getModuleRights();
            // Each property's module-rights list must be non-null here.
            // handleGetStaffBasicInfoResponse sets a list, possibly empty, on every property
            // before calling this.
            for (ModuleRights moduleRights : moduleRights_List) {
                if (moduleRights.getModuleCode().equalsIgnoreCase("CLCON")) {
                    moduleRights.setModuleCode("CALL_CONSOLE");
                    moduleRights.setIsValid(true);

                } else if (moduleRights.getModuleCode().equalsIgnoreCase("GLCON")) {
                    moduleRights.setModuleCode("GLITCH_CONSOLE");
                    moduleRights.setIsValid(true);

                } else if (moduleRights.getModuleCode().equalsIgnoreCase("CREG")) {
                    moduleRights.setModuleCode("CALLREG_MODULE");
                    moduleRights.setIsValid(true);

                } else if (moduleRights.getModuleCode().equalsIgnoreCase("GREG")) {
                    moduleRights.setModuleCode("GLITCH_REGISTRATION");
                    moduleRights.setIsValid(true);

                } else if (moduleRights.getModuleCode().equalsIgnoreCase("GUESTL")) {
                    moduleRights.setModuleCode("GUESTL");
                    moduleRights.setIsValid(true);
                }

            }
        }
    }


    /**
     * For each property, this collects the distinct module codes of active licenses with the same
     * property id and turns each into a valid Licenses entry. activeLicensesModelList must be
     * non-null. For example, codes TTN_MOB, X and X for property 5 give two licenses, TTN_MOB and
     * X. A property whose codes are only X gets no setLicenses call at all.
     */
    public static void savePropertyLicenses(List<ActiveLicensesModel> activeLicensesModelList) {
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties() == null || EvnoDexApplication.mGeneralSettingsModel.getProperties().size() == 0) {
            return;
        }
        for (PropertyModel propertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            Set<String> moduleCodeSet = new HashSet<>();
            List<Licenses> licenseList = new ArrayList<>();
            for (ActiveLicensesModel mActiveLicensesModel : activeLicensesModelList) {
                if (mActiveLicensesModel.getPropertyId() == propertyModel.getId()) {
                    moduleCodeSet.add(Utils.getNonNullString(mActiveLicensesModel.getMODULE_CODE()));
                }
            }
            for (String moduleCode : moduleCodeSet) {
                Licenses mLicenses = new Licenses();
                mLicenses.setModuleCode(moduleCode);
                mLicenses.setIsValid(true);
                licenseList.add(mLicenses);
            }
            //Licenses are stored only for properties that have TTN_MOB
            if (moduleCodeSet.contains("TTN_MOB")) {
                propertyModel.setLicenses(licenseList);
            }
        }
    }

    /**
     * The device identity is the uppercased ANDROID_ID, compared to each DEVICEID without regard
     * to case, and any active match in any property returns true. If reading the id throws, it
     * stays "" and the method returns false, as it also does for a null or empty list.
     */
    public static boolean isYourDeviceActiveInAtleaseOneProperty(List<LicensedDeviceModel> licensedDeviceModels) {
        String macAddress = "";
        try {
//To get unique Device ID
            String androidId = Settings.Secure.getString(EvnoDexApplication.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            macAddress = androidId.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(macAddress) || licensedDeviceModels == null || licensedDeviceModels.size() == 0) {
            return false;
        }
        for (LicensedDeviceModel mLicensedDeviceModel : licensedDeviceModels) {

//                Search that current device present in the licensed device list or not
            if (Utils.getNonNullString(mLicensedDeviceModel.getDEVICEID()).equalsIgnoreCase(macAddress) &&
                    mLicensedDeviceModel.isACTIVE()) {
                return true;
            }

        }
        return false;
    }

    /**
     * This makes the same device and ACTIVE checks as isYourDeviceActiveInAtleaseOneProperty, but
     * also requires the entry's property id to equal propertyId. The staff-info handler uses it to
     * decide which properties to keep.
     */
    public static boolean isYourDeviceActiveInThisProperty(List<LicensedDeviceModel> licensedDeviceModels, int propertyId) {
        String macAddress = "";
        try {
            //To get unique Device ID saved in the macAddress variable
            String androidId = Settings.Secure.getString(EvnoDexApplication.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            macAddress = androidId.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(macAddress) || licensedDeviceModels == null || licensedDeviceModels.size() == 0) {//To exit the flag if macAddress is empty or no licensed Devices given
            return false;
        }
        for (LicensedDeviceModel mLicensedDeviceModel : licensedDeviceModels) {

            if (mLicensedDeviceModel.getPropertyID() == propertyId &&//To match Property ID
                    Utils.getNonNullString(mLicensedDeviceModel.getDEVICEID()).equalsIgnoreCase(macAddress) &&//To match the Device ID
                    mLicensedDeviceModel.isACTIVE()) {//To check device is active or not
                return true;
            }
        }
        return false;
    }

    /**
     * For each property, every licensed-device entry with that property id appends MOB_MP and
     * HK_MODULE, whatever its ACTIVE flag or device id. Two matching entries therefore add each
     * code twice.
     */
    private static void setModuleRightsForLicensedDevices(List<LicensedDeviceModel> licensedDeviceModels) {
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties() == null || EvnoDexApplication.mGeneralSettingsModel.getProperties().size() == 0) {
            return;
        }
        if (licensedDeviceModels == null) {
            return;
        }
        for (PropertyModel propertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            for (LicensedDeviceModel deviceModel : licensedDeviceModels) {
                if (propertyModel.getId() == deviceModel.getPropertyID()) {
                    addModuleRights(propertyModel, "MOB_MP");
                    addModuleRights(propertyModel, "HK_MODULE");
                }
            }
        }
    }

    /**
     * Appends one valid right, and creates the list first when the property has none.
     */
    private static void addModuleRights(PropertyModel propertyModel, String moduleCode) {
        ModuleRights moduleRights = new ModuleRights();
        moduleRights.setModuleCode(moduleCode);
        moduleRights.setIsValid(true);
        if (propertyModel.getModuleRights() != null) {
            propertyModel.getModuleRights().add(moduleRights);
        } else {
            List<ModuleRights> moduleRightsList = new ArrayList<>();
            moduleRightsList.add(moduleRights);
            propertyModel.setModuleRights(moduleRightsList);
        }
    }


    /**
     * Makes the given property current and derives global display settings from it. time_offset is
     * the base UTC offset divided by 60, as a string. DEFAULT_DATE_TIME_FORMAT joins the date and
     * time formats with one space, so "dd/MM/yyyy" and "HH:mm" give "dd/MM/yyyy HH:mm".
     */
    public static void savePropertyBasicInfo(PropertyModel mPropertyModel) {
        AppPreference.getInstance().setPrefrence("key_default_selected_property", mPropertyModel.getId() + "");
        EvnoDexApplication.mGeneralSettingsModel.setCurrentProperty(mPropertyModel);
        EvnoDexApplication.time_offset = (mPropertyModel.getBaseUtcOffset() / 60) + "";
        EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT = mPropertyModel.getPropertyDateFormat() + " " + mPropertyModel.getPropertyTimeFormat();
        EvnoDexApplication.DEFAULT_DATE_FORMAT = mPropertyModel.getPropertyDateFormat();
    }


    /**
     * A message is stored only when the response has an expiry date, the prompt days are set and
     * positive, and remainingDays lies between 0 and the prompt days inclusive. For example,
     * prompt days 7 and remaining 3 store "3 ", with a trailing space, while remaining 10 or -1
     * store nothing. An older stored message is not cleared by this method.
     */
    public static void handlePassWordExpiryPrompt(GetStaffBasicInfoResponse getStaffBasicInfoResponse) {

        if (null == getStaffBasicInfoResponse) {
            return;
        }

        if (!TextUtils.isEmpty(getStaffBasicInfoResponse.getPasswordExpiryDate())) {
            String serverTime = TimeUtils.getCurrentUTCTimeStringInTZFormatForPWDPMT();
            int remainingDays = TimeUtils.getDifferenceBetweenTwoTZDates(getStaffBasicInfoResponse.getPasswordExpiryDate(), serverTime);


            // The null check on getPwdPromptDays comes first, because the comparisons after it
            // unbox the value.
            if (getStaffBasicInfoResponse.getPwdPromptDays() != null && getStaffBasicInfoResponse.getPwdPromptDays() > 0 &&
                    remainingDays >= 0 && remainingDays <= getStaffBasicInfoResponse.getPwdPromptDays()) {
                AppPreference.getInstance().setPrefrence("key_pwd_expire_msg", remainingDays + " ");
            }
        }
    }

    /**
     * settings is JSON text that Gson parses into UserSettingsResponse. If parsing throws, the
     * exception is caught and none of these preferences are written. An empty or null string
     * returns before parsing.
     */
    private static void setUserSettings(String settings) {
        if (TextUtils.isEmpty(settings))
            return;
        try {
            UserSettingsResponse userSettingsResponse = new Gson().fromJson(settings, UserSettingsResponse.class);
            //To set network notification
            AppPreference.getInstance().setPrefrence("key_notification_network_outage", Utils.getNonNullString(Utils.convertIntToString(userSettingsResponse.getNetworkNotificationOn())).equalsIgnoreCase("1") ? "key_yes" : "key_no");
            //To set notification mute
            AppPreference.getInstance().setPrefrence("key_notification_mute", Utils.getNonNullString(Utils.convertIntToString(userSettingsResponse.getNotificationMute())).equalsIgnoreCase("1") ? "key_yes" : "key_no");
            //To set notification tone
            if (!TextUtils.isEmpty(userSettingsResponse.getNotificationTone())) {
                // replace removes every ".mp3" in the name, not only a trailing one, so
                // "chord.mp3" is stored as "chord".
                String toneName = Utils.getNonNullString(userSettingsResponse.getNotificationTone()).replace(".mp3", "");
                AppPreference.getInstance().setPrefrence("key_notification_tone_name", toneName);
                // The name is stored without ".mp3", and the path is "raw/" plus the name and
                // extension, e.g. "chord.mp3" gives "raw/chord.mp3"; "default" plays "raw/apex.mp3".
                String tonePath = "raw/" + ("default".equalsIgnoreCase(toneName) ? "apex" : toneName) + ".mp3";
                AppPreference.
                        getInstance().
                        setPrefrence("key_notification_tone_path", tonePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
