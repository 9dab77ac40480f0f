/*
 * Answers property-level questions for the signed-in user by filtering the property list held in
 * EvnoDexApplication.mGeneralSettingsModel. getAllPropertyModels builds a fresh list of properties
 * that have at least one license entry, and most other methods scan that list. They either return
 * the properties that pass a license, module-right or action check from Utils, or stop at the
 * first match and return true. Action checks build keys from the property id and the user id in
 * mGeneralSettingsModel, so that model and its user detail must be loaded first. A separate group
 * of methods reads saved property selections from AppPreference, and several compare the saved
 * default property with a filtered list.
 */
package com.evnodex.android.utilities;

import android.text.TextUtils;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.PropertyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the property list in EvnoDexApplication.mGeneralSettingsModel. Every
 * lookup here goes through getAllPropertyModels, so properties with no license entries are
 * invisible to all of them.
 */
public class PropertyUtils {
    /**
     * True only when two or more licensed properties exist. Each call to getAllPropertyModels
     * rebuilds the list, so this method scans the settings model twice.
     */
    public static boolean isLoggedInUserShared() {
        if (getAllPropertyModels() == null)
            return false;
        return getAllPropertyModels().size() > 1;
    }

    /**
     * Turns the id strings saved in the preference set under propertyKey into Integers. An empty
     * or null key skips the preference read and returns an empty list. A stored value that is not
     * a decimal integer makes Integer.parseInt throw NumberFormatException out of this method,
     * because nothing here catches it.
     */
    public static List<Integer> getSelectedPropertyList(String propertyKey) {
        List<Integer> selectedProList = new ArrayList<Integer>();
        if (!TextUtils.isEmpty(propertyKey)) {
            List<String> convertSetToList = Utils.convertSetToList(AppPreference.getInstance().getPreferenceSet(propertyKey,null));
            for (String propId : convertSetToList){
                selectedProList.add(Integer.parseInt(propId));
            }
        }
        return selectedProList;
    }

    /**
     * Returns a new list on every call, so callers may change it without touching the settings
     * model. With no settings model, a null property list or an empty list, it returns an empty
     * list. Properties that fail isPropertyMobAppLicensed are dropped. An exception inside the
     * loop is printed and the properties added so far are returned.
     */
    public static List<PropertyModel> getAllPropertyModels() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        try {
            if (EvnoDexApplication.mGeneralSettingsModel!=null && EvnoDexApplication.mGeneralSettingsModel.getProperties() != null && EvnoDexApplication.mGeneralSettingsModel.getProperties().size() > 0) {
                for (PropertyModel propertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties())
                    if (isPropertyMobAppLicensed(propertyModel)) {
                        propertyModels.add(propertyModel);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propertyModels;
    }

    /**
     * Keeps the order of getAllPropertyModels, so ids from unlicensed properties never appear
     * here.
     */
    public static List<Integer> getAllPropertyIds() {
        List<Integer> propertyIds = new ArrayList<Integer>();
        List<PropertyModel> propertyModels = getAllPropertyModels();
        for (PropertyModel propertyModel : propertyModels) {
            propertyIds.add(propertyModel.getId());
        }
        return propertyIds;
    }

    /**
     * Compares the decimal text of each licensed id with propId, ignoring case. For example,
     * propId "42" matches id 42, but " 42" and "042" do not. An empty or null propId returns false
     * without scanning.
     */
    public static boolean isPropertyPresentInLicensedProperties(String propId) {
        if (!TextUtils.isEmpty(propId)) {
            List<PropertyModel> propertyModels = getAllPropertyModels();
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(propertyModel.getId() + "").equalsIgnoreCase(propId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike getSelectedPropertyList, the saved values stay as strings and are not parsed, so a
     * non-numeric entry passes through unchanged. When the key is non-empty, the list from
     * Utils.convertSetToList is returned as it is rather than copied.
     */
    public static List<String> getSelectedPropertyListForFilters(String propertyKey) {
        List<String> selectedProList = new ArrayList<String>();
        if (!TextUtils.isEmpty(propertyKey)) {
            List<String> convertSetToList = Utils.convertSetToList(AppPreference.getInstance().getPreferenceSet(propertyKey,null));
            selectedProList = convertSetToList;
        }
        return selectedProList;
    }

    /**
     * Searches only licensed properties. When nothing matches, or propId is empty, it returns a
     * newly constructed PropertyModel rather than null, so the getters further down never get null
     * from it. The loop does not break, so if ids repeat the last match wins. A non-numeric propId
     * throws NumberFormatException from parseInt.
     */
    public static PropertyModel getPropertyModelFromPropertyId(String propId) {
        PropertyModel propertyModel = new PropertyModel();
        if (TextUtils.isEmpty(propId)) {
            return propertyModel;
        }
        List<PropertyModel> propertyModels = getAllPropertyModels();
        for (PropertyModel pmModel : propertyModels) {
            if (pmModel.getId() == Integer.parseInt(propId)) {
                propertyModel = pmModel;
            }
        }
        return propertyModel;
    }

    /**
     * A property qualifies only if it has both the TTN_RRESP license and the CALL_CONSOLE module
     * right. isThereAnyPropetyWithJobConsoleLicenseAndRights and
     * doesUserHasConsoleRightForProperty both depend on this list.
     */
    public static List<PropertyModel> getPropertiesWithJobConsoleRight() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            if (Utils.isLicenseAllowed("TTN_RRESP", proModel) && Utils.isModuleRightAllowedForProperty("CALL_CONSOLE", proModel)) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }

    /**
     * The same license filter as getPropertiesWithJobConsoleRight, but with no module-right check.
     */
    public static List<PropertyModel> getPropertiesWithJobKicense() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            if (Utils.isLicenseAllowed("TTN_RRESP", proModel)) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }

    /**
     * Builds the whole console-right list just to test whether it is non-empty.
     */
    public static boolean isThereAnyPropetyWithJobConsoleLicenseAndRights() {
        if (getPropertiesWithJobConsoleRight().size() > 0)
            return true;
        return false;
    }

    /**
     * All three checks must pass. Because && short-circuits, the action key, which reads the user
     * detail, is only built for properties that already pass the license and module checks. For
     * property 12 and user 7, the key is "CREG_REG_CREG_12_0_7".
     */
    public static List<PropertyModel> getPropertiesWithNewJobRight() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            // action keys are built as <action>_<propertyId>_0_<userId>
            if (Utils.isLicenseAllowed("TTN_RRESP", proModel) && Utils.isModuleRightAllowedForProperty("CALLREG_MODULE", proModel) && Utils.isActionAllowed("CREG_REG_CREG_" + proModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }

    /**
     * Unlike getPropertiesWithNewJobRight, this skips the TTN_RRESP license check. It needs only
     * the module right and the action. Any exception, such as a missing user detail, is printed
     * and the result is false.
     */
    public static boolean isThereAnyPropertyWithNewJobModuleRights() {
        boolean isSuccess = false;
        try {
            List<PropertyModel> propertyModels = getAllPropertyModels();
            for (PropertyModel proModel : propertyModels) {
                if (Utils.isModuleRightAllowedForProperty("CALLREG_MODULE", proModel) && Utils.isActionAllowed("CREG_REG_CREG_" + proModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                    isSuccess = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Checks only the CALL_CONSOLE module right, with no license check. It stops at the first
     * property that has it, and any exception gives false.
     */
    public static boolean isThereAnyPropertyWithJobConsoleModuleRight() {
        boolean isSuccess = false;
        try {
            List<PropertyModel> propertyModels = getAllPropertyModels();
            for (PropertyModel proModel : propertyModels) {
                if (Utils.isModuleRightAllowedForProperty("CALL_CONSOLE", proModel)) {
                    isSuccess = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Stops at the first property with TTN_RRESP. With no licensed properties, the loop never runs
     * and the result is false.
     */
    public static boolean isThereAnyPropertyWithJobLicense() {
        boolean isSuccess = false;
        List<PropertyModel> propertyModels = getAllPropertyModels();
        for (PropertyModel propertyModel : propertyModels) {
            if (Utils.isLicenseAllowed("TTN_RRESP", propertyModel)) {
                isSuccess = true;
                break;
            }
        }
        return isSuccess;
    }

    /**
     * The same first-match scan as isThereAnyPropertyWithJobLicense, but for the KMT_CORE license.
     */
    public static boolean isKMTLicense() {
        boolean isSuccess = false;
        List<PropertyModel> propertyModels = getAllPropertyModels();
        for (PropertyModel propertyModel : propertyModels) {
            if (Utils.isLicenseAllowed("KMT_CORE", propertyModel)) {
                isSuccess = true;
                break;
            }
        }
        return isSuccess;
    }

    /**
     * Passes the id string straight to the String overload of Utils.isLicenseAllowed, so this
     * check does not go through the filtered list from getAllPropertyModels.
     */
    public static boolean isPropertyWithKMTLicense(String prop_id) {
        boolean isSuccess = false;
        prop_id = Utils.getNonNullString(prop_id);
        isSuccess = Utils.isLicenseAllowed("KMT_CORE", prop_id);
        return isSuccess;
    }


    /**
     * Reads the saved default property on each pass and compares it with each qualifying id,
     * ignoring case. The result is true only if the default is among the properties returned by
     * getPropertiesWithNewJobRight.
     */
    public static boolean isDefaultPropertyPresentInNewJobProperties() {
        List<PropertyModel> propertyModels = getPropertiesWithNewJobRight();
        if (propertyModels != null && propertyModels.size() > 0) {
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_default_selected_property")).equalsIgnoreCase(Utils.getNonNullString(propertyModel.getId() + ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * propId is matched against the console-right list, so a property that has the module right
     * but lacks the TTN_RRESP license returns false.
     */
    public static boolean doesUserHasConsoleRightForProperty(String propId) {
        List<PropertyModel> propertyModels = getPropertiesWithJobConsoleRight();
        if (propertyModels != null && propertyModels.size() > 0) {
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(propId).equalsIgnoreCase(Utils.getNonNullString(propertyModel.getId() + ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the module right first and the license second. Both must pass, so the order does not
     * change the result.
     */
    public static List<PropertyModel> getPropertiesWithGlitchConsoleRight() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            if (Utils.isModuleRightAllowedForProperty("GLITCH_CONSOLE", proModel) && Utils.isLicenseAllowed("TTN_GLIT", proModel)) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }

    /**
     * The same three-part test as getPropertiesWithNewJobRight, using the TTN_GLIT license, the
     * GLITCH_REGISTRATION module and a GREG_REG_GREG action key.
     */
    public static List<PropertyModel> getPropertiesWithNewGlitchRight() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            if (Utils.isLicenseAllowed("TTN_GLIT", proModel) && Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", proModel)
                    && Utils.isActionAllowed("GREG_REG_GREG_" + proModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }

    /**
     * Stops at the first property with TTN_GLIT. The result is false when the filtered list is
     * empty.
     */
    public static boolean isThereAnyPropertyWithGlitchLicense() {
        boolean isSuccess = false;
        List<PropertyModel> propertyModels = getAllPropertyModels();
        for (PropertyModel propertyModel : propertyModels) {
            if (Utils.isLicenseAllowed("TTN_GLIT", propertyModel)) {
                isSuccess = true;
                break;
            }
        }
        return isSuccess;
    }

    /**
     * Requires the module right and the action, but not the TTN_GLIT license. This differs from
     * getPropertiesWithNewGlitchRight. There is no try here, so an exception while building the
     * key reaches the caller.
     */
    public static boolean isThereAnyPropertyWithGlitchModuleRightAndNewGlitchAction() {
        boolean isSuccess = false;
        List<PropertyModel> propertyModels = getAllPropertyModels();
        for (PropertyModel propertyModel : propertyModels) {
            if (Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", propertyModel)
                    && Utils.isActionAllowed("GREG_REG_GREG_" + propertyModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                isSuccess = true;
                break;
            }
        }
        return isSuccess;
    }

    /**
     * Uses the same test as getPropertiesWithGlitchConsoleRight but stops at the first match
     * instead of collecting the list.
     */
    public static boolean isThereAnyPropertyWithGlitchConsoleModuleRight() {
        boolean isSuccess = false;
        List<PropertyModel> propertyModels = getAllPropertyModels();
        for (PropertyModel propertyModel : propertyModels) {
            if (Utils.isModuleRightAllowedForProperty("GLITCH_CONSOLE", propertyModel) && Utils.isLicenseAllowed("TTN_GLIT", propertyModel)) {
                isSuccess = true;
                break;
            }
        }
        return isSuccess;
    }


    /**
     * The same default-property comparison as isDefaultPropertyPresentInNewJobProperties, applied
     * to getPropertiesWithNewGlitchRight.
     */
    public static boolean isDefaultPropertyPresentInNewGlitchProperties() {
        List<PropertyModel> propertyModels = getPropertiesWithNewGlitchRight();
        if (propertyModels != null && propertyModels.size() > 0) {
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_default_selected_property")).equalsIgnoreCase(Utils.getNonNullString(propertyModel.getId() + ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A property qualifies only with the TTN_GUEST license, the GUESTL module right and the
     * GST_LST_GUESTL action for the current user. The checks run in that order and stop at the
     * first failure.
     */
    public static List<PropertyModel> getPropertiesWithGuestLicenseAndModules() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            if (Utils.isLicenseAllowed("TTN_GUEST", proModel) &&
                    Utils.isModuleRightAllowedForProperty("GUESTL", proModel)
                    && Utils.isActionAllowed("GST_LST_GUESTL_" + proModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }

    /**
     * Looks up the model among already licensed properties. A found model therefore passes the
     * check below. A missing id gets a fresh PropertyModel, and the result then depends on whether
     * that model has any license entries.
     */
    public static boolean isPropertyMobAppLicensed(String propertyId) {
        if (!TextUtils.isEmpty(propertyId)) {
            return isPropertyMobAppLicensed(getPropertyModelFromPropertyId(propertyId));
        }
        return false;
    }

    /**
     * Licensed means a non-null license list with at least one entry. A null model, null licenses
     * or an empty list all return false. getAllPropertyModels uses this rule as its filter.
     */
    public static boolean isPropertyMobAppLicensed(PropertyModel propertyModel) {
        if (propertyModel != null && propertyModel.getLicenses() != null) {
            if (propertyModel.getLicenses().size() != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Filters by the MOB_RVR_MOBAPP action alone, with no license or module-right check.
     */
    public static List<PropertyModel> getPropertiesWithRevenueReportModule() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            if (Utils.isActionAllowed("MOB_RVR_MOBAPP_" + proModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }




    /**
     * Despite the method name, the only test is the MOB_MP_MOBAPP action key.
     */
    public static List<PropertyModel> getAllPropertiesWithMinibarLicenseAndModules() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            if (Utils.isActionAllowed("MOB_MP_MOBAPP_" + proModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }


    /**
     * Filters by the MOB_HK_MOBAPP action key only.
     */
    public static List<PropertyModel> getPropertiesWithRoomsModule() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
        for (PropertyModel proModel : propertyModels_fromApp) {
            if (Utils.isActionAllowed("MOB_HK_MOBAPP_" + proModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                propertyModels.add(proModel);
            }
        }
        return propertyModels;
    }


    /**
     * A property qualifies when its AdvanceSecurity feature equals "1", ignoring case, and the
     * AUT_WEB_MOBAPP action is allowed. A missing feature counts as not enabled, because
     * getNonNullString is applied to the value before the comparison.
     */
    public static List<PropertyModel> getPropertiesWithWebAuthModule() {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        try {
            List<PropertyModel> propertyModels_fromApp = getAllPropertyModels();
            for (PropertyModel proModel : propertyModels_fromApp) {
                // A feature value that is not a String throws ClassCastException. A null feature
                // map throws NullPointerException. Both are caught here, that property is skipped,
                // and the remaining properties are still checked.
                try {
                    String authenticationValue = (String) proModel.getAppFeatures().get("AdvanceSecurity");
                    if (Utils.getNonNullString(authenticationValue).equalsIgnoreCase("1") && Utils.isActionAllowed("AUT_WEB_MOBAPP_" + proModel.getId() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                        propertyModels.add(proModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propertyModels;
    }

    /**
     * Returns an empty list for a null or empty input. Otherwise the ids come back in input order,
     * and duplicates are kept.
     */
    public static List<Integer> getPropIdsFromPropModels(List<PropertyModel> propertyModels) {
        List<Integer> propIds = new ArrayList<Integer>();
        if (propertyModels != null && propertyModels.size() != 0) {
            for (PropertyModel proModel : propertyModels) {
                propIds.add(proModel.getId());
            }
        }
        return propIds;
    }

    /**
     * Integer division truncates toward zero. For example, a base offset of 330 gives 5, and -90
     * gives -1.
     */
    public static int getPropertyOffSet(String prop_id) {
        return getPropertyModelFromPropertyId(prop_id).getBaseUtcOffset() / 60;
    }

    /**
     * Like the getters below, this resolves the id through getPropertyModelFromPropertyId. An
     * unknown or empty id therefore reads the default value of a fresh PropertyModel rather than
     * failing.
     */
    public static boolean isDeviceValid(String prop_id) {
        return getPropertyModelFromPropertyId(prop_id).isDeviceValid();
    }

    /**
     * Wraps the result in getNonNullString so callers do not get a null currency name.
     */
    public static String getCurrencyName(String prop_id) {
        return Utils.getNonNullString(getPropertyModelFromPropertyId(prop_id).getCurrencyName());
    }

    public static String getPropertyCode(String prop_id) {
        return Utils.getNonNullString(getPropertyModelFromPropertyId(prop_id).getCode());
    }

    public static String getCurrencySymbol(String prop_id) {
        return Utils.getNonNullString(getPropertyModelFromPropertyId(prop_id).getCurrencySymbol());
    }


    /**
     * Rescans the licensed properties on every call. Code that needs several fields for one
     * property can call getPropertyModelFromPropertyId once and read the fields from that model.
     */
    public static boolean isResetAllowed(String prop_id) {
        return getPropertyModelFromPropertyId(prop_id).isResetAllowed();
    }

    public static int getMaxResetTimeInMinutes(String prop_id) {
        return getPropertyModelFromPropertyId(prop_id).getMaxResetTimeInMinutes();
    }

    public static String getMaxResetTime(String prop_id) {
        return Utils.getNonNullString(getPropertyModelFromPropertyId(prop_id).getMaxResetTime());
    }

    /**
     * A property without a date format yields whatever getNonNullString returns for null, not a
     * fallback format.
     */
    public static String getPropertyDateFormat(String prop_id) {
        return Utils.getNonNullString(getPropertyModelFromPropertyId(prop_id).getPropertyDateFormat());
    }

    /**
     * This is the only getter that takes an int. The id is turned into its decimal text before the
     * lookup, so a numeric id cannot cause NumberFormatException here.
     */
    public static String getPropertyTimeFormat(int prop_id) {
        return Utils.getNonNullString(getPropertyModelFromPropertyId(prop_id + "").getPropertyTimeFormat());
    }

    /**
     * Checks whether the saved default property is in the MOB_MP_MOBAPP action list.
     */
    public static boolean isDefaultPropertyPresentInMinibarLicencedProperties() {
        List<PropertyModel> propertyModels = getAllPropertiesWithMinibarLicenseAndModules();
        if (propertyModels != null && propertyModels.size() > 0) {
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_default_selected_property")).equalsIgnoreCase(Utils.getNonNullString(propertyModel.getId() + ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the default against the guest list, which needs the license, the module right and the
     * action. A default property with only the license returns false.
     */
    public static boolean isDefaultPropertyPresentInGuestLicencedProperties() {
        List<PropertyModel> propertyModels = getPropertiesWithGuestLicenseAndModules();
        if (propertyModels != null && propertyModels.size() > 0) {
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_default_selected_property")).equalsIgnoreCase(Utils.getNonNullString(propertyModel.getId() + ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The default must be among the properties whose user has the MOB_HK_MOBAPP action.
     */
    public static boolean isDefaultPropertyPresentInRoomsLicencedProperties() {
        List<PropertyModel> propertyModels = getPropertiesWithRoomsModule();
        if (propertyModels != null && propertyModels.size() > 0) {
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_default_selected_property")).equalsIgnoreCase(Utils.getNonNullString(propertyModel.getId() + ""))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The same comparison, made against the MOB_RVR_MOBAPP action list.
     */
    public static boolean isDefaultPropertyPresentInRevenueReporProps() {
        List<PropertyModel> propertyModels = getPropertiesWithRevenueReportModule();
        if (propertyModels != null && propertyModels.size() > 0) {
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_default_selected_property")).equalsIgnoreCase(Utils.getNonNullString(propertyModel.getId() + ""))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Because getPropertiesWithWebAuthModule catches its own exceptions, a property with broken
     * feature data is simply absent here rather than raising an error.
     */
    public static boolean isDefaultPropertyPresentInWebAuthProps() {
        List<PropertyModel> propertyModels = getPropertiesWithWebAuthModule();
        if (propertyModels != null && propertyModels.size() > 0) {
            for (PropertyModel propertyModel : propertyModels) {
                if (Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_default_selected_property")).equalsIgnoreCase(Utils.getNonNullString(propertyModel.getId() + ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the property saved under key_sel_props_guest_console as the id in each action key. It
     * tries three GUESTL actions in order and stops at the first allowed one. Any exception, such
     * as a missing settings model or user detail, is printed and the result is false.
     */
    public static boolean doesSelectedGuestPropertyHasKSVKGOrReservationRight() {
        boolean isRightAllowed = false;
        try {
            if (Utils.isActionAllowed("GL_KSVKG_GUESTL_" + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") + "_0_"
                    + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                isRightAllowed = true;
            } else if (Utils.isActionAllowed("GL_GRI_GUESTL_" + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") + "_0_"
                    + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                isRightAllowed = true;
            } else if (Utils.isActionAllowed("GL_GPI_GUESTL_" + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") + "_0_"
                    + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                isRightAllowed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRightAllowed;
    }
}
