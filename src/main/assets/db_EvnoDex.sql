CREATE TABLE DBMaxVersion (sName TEXT, sCount TEXT, sVersion TEXT, sPropertyID TEXT, sLanguageID TEXT,
 PRIMARY KEY (sName, sPropertyID));
CREATE TABLE DBNotification (sID TEXT PRIMARY KEY, sMessageID TEXT, sUserID TEXT, sPropertyID TEXT, sMessageType TEXT,
 sTitle TEXT, sMessage TEXT, sIsRead TEXT, sSentTime TEXT);
CREATE TABLE DBComplainStatus (sId TEXT, sName TEXT, sPropertyID TEXT, sLanguageID TEXT,
 PRIMARY KEY (sId, sPropertyID, sLanguageID));
CREATE TABLE DBComplainTypes (sId TEXT, sName TEXT, sPropertyID TEXT, sLanguageID TEXT,
 PRIMARY KEY (sId, sPropertyID, sLanguageID));
CREATE TABLE DBDepartment (sID TEXT, sName TEXT, sDeleted TEXT, sLanguageID TEXT, sPropertyID TEXT,
 PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBGuestPrefs (sID TEXT, sName TEXT, sType TEXT, sPrefType TEXT, sPropertyID TEXT, sLanguageID TEXT,
 PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBRoomStatusMasters (sID TEXT, sName TEXT, sPropertyID TEXT, sLanguageID TEXT,
 PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBRoomHKStatusOption (sID TEXT, sDescription TEXT, sPropertyID TEXT, PRIMARY KEY (sID, sPropertyID));
CREATE TABLE DBGuest (sID TEXT, sReservationID TEXT, sReservationVersion TEXT, sName TEXT, sFirstName TEXT,
 sLastName TEXT, sArrivalTime TEXT, sDepartureTime TEXT, sLocationID TEXT, sStatus TEXT, sHasMembership TEXT,
 sVIPLevel TEXT, sHasJobs TEXT, sHasOpenJobs TEXT, sHasGlitches TEXT, sHasOpenGlitches TEXT, sPropertyID TEXT,
 sVIPCode TEXT, sPAX TEXT, sExternalDescription TEXT, sTaggedStaffs TEXT, PRIMARY KEY (sID, sPropertyID));
CREATE TABLE DBSection (sID TEXT, sName TEXT, sDeptId TEXT, sPropertyID TEXT, sLanguageID TEXT,
 PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBLocation (sID TEXT, sName TEXT, sType TEXT, sDeleted TEXT, sZoneId TEXT, sLanguageID TEXT,
 sHKStatus TEXT, sPropertyID TEXT, PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBGuestTemperament (sID TEXT PRIMARY KEY, sName TEXT, sDeleted TEXT, sLanguageID TEXT, sPropertyID TEXT);
CREATE TABLE DBGlitchCategory (sID TEXT, sName TEXT, sDeleted TEXT, sLanguageID TEXT, sPropertyID TEXT,
 PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBGlitchDescription (sID TEXT, sName TEXT, sCategoryID TEXT, sDeleted TEXT, sLanguageID TEXT,
 sPropertyID TEXT, PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBGlitchReason (sID TEXT, sName TEXT, sType TEXT, sDeleted TEXT, sLanguageID TEXT, sPropertyID TEXT,
 PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBCallReason (sID TEXT, sName TEXT, sType TEXT, sEstimatedTime TEXT, sDeleted TEXT, sLanguageID TEXT,
 sPropertyID TEXT, PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBCallCategory (sID TEXT, sName TEXT, sDeptId TEXT, sDeleted TEXT, sLanguageID TEXT, sPropertyID TEXT,
 sSkillID TEXT, PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBRecoveryOption (sID TEXT, sName TEXT, sMaxCost TEXT, sDeleted TEXT, sLanguageID TEXT,
 sPropertyID TEXT, PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBStaff (sID TEXT, sName TEXT, sDepartmentID TEXT, sServiceStaff TEXT, sLanguageID TEXT,
 sPropertyID TEXT, sIsLogin TEXT, sStaffDisabled TEXT, sDeleted TEXT, PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBCallDescription (sID TEXT, sName TEXT, sCategoryID TEXT, sDeleted TEXT, sPropertyID TEXT,
 sLanguageID TEXT, sComplainType TEXT, sPriority TEXT, sIsQuick TEXT, sDuplicate TEXT, sIsRecent TEXT,
 PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBBarItem (sID TEXT, sName TEXT, sRate TEXT, sTax TEXT, sCategoryID TEXT, sImageData TEXT,
 sDeleted TEXT, sPropertyID TEXT, sLanguageID TEXT, PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBPriority (sId TEXT, sName TEXT, sPropertyID TEXT, sLanguageID TEXT,
 PRIMARY KEY (sId, sPropertyID, sLanguageID));
CREATE TABLE DBSkill (sId TEXT, staffId TEXT, sName TEXT, sDesc TEXT, isDel TEXT, sDeptId TEXT, sLanguageID TEXT,
 sPropertyID TEXT, PRIMARY KEY (sId, staffId, sPropertyID, sLanguageID));
CREATE TABLE DBVIPLevels (sId TEXT, ChainId TEXT, Code TEXT, Description TEXT, DisplayOrder TEXT, IsDel TEXT,
 IsEditable TEXT, IsNormalGuest TEXT, IsSelected TEXT, PropertyId TEXT, RegionId TEXT, SequenceNumber TEXT,
 sLanguageId TEXT, PRIMARY KEY (sId, PropertyId, sLanguageId));
CREATE TABLE DBCallGlitchDescMapping (GlitchDescId TEXT, GlitchCategoryId TEXT, CallDesc TEXT, GlitchDesc TEXT,
 CallDescId TEXT, PRIMARY KEY (GlitchDescId, CallDescId));
CREATE TABLE DBFilters (Name TEXT, Value TEXT, PRIMARY KEY (Name, Value));
CREATE TABLE DBMyJobsFilters (Name TEXT, Value TEXT, PRIMARY KEY (Name, Value));
CREATE TABLE DBGuestFilters (Name TEXT, Value TEXT, PRIMARY KEY (Name, Value));
CREATE TABLE DBGlitchFilters (Name TEXT, Value TEXT, PRIMARY KEY (Name, Value));
CREATE TABLE DBJob (sID TEXT, sTitle TEXT, sVipID TEXT, sStatus TEXT, sSource TEXT, sVipDesc TEXT, sGuestID TEXT,
 sStaffID TEXT, sSkillID TEXT, sVersion TEXT, sPriority TEXT, sLoggerID TEXT, sSectionID TEXT, sGuestName TEXT,
 sStaffName TEXT, sCallNumber TEXT, sStatusCode TEXT, sAssignToID TEXT, sLocationID TEXT, sCallDescID TEXT,
 sCategoryID TEXT, sPropertyID TEXT, sLanguageID TEXT, sLoggerName TEXT, sAverageGSR TEXT, sSectionName TEXT,
 sOpenRemarks TEXT, sCloseRemarks TEXT, sReportedByID TEXT, sDepartmentID TEXT, sPropertyCode TEXT,
 sPropertyName TEXT, sAssignToName TEXT, sLocationName TEXT, sLocationType TEXT, sCallDescName TEXT,
 sCategoryName TEXT, sLocationTitle TEXT, sRequestedByID TEXT, sDepartmentName TEXT, sReportedByName TEXT,
 sResolutionTime TEXT, sRequestedByName TEXT, sDeliveryStatus TEXT, sCallStatus TEXT, sAttachmentCount TEXT,
 sEscalationLevel TEXT, sIsReset TEXT, sCanPark TEXT, sCanClose TEXT, sCanReset TEXT, sIsCrisis TEXT,
 sIsReopend TEXT, sCanReopen TEXT, sIsAudited TEXT, sCanSendMsg TEXT, sCanReassign TEXT, sHaveRemarks TEXT,
 sCanAuditGSR TEXT, sCanSyncToEms TEXT, sCanAddRemarks TEXT, sIsDuplicateCall TEXT, sDateTimeIn TEXT,
 sDateTimeOut TEXT, sUpdationDate TEXT, sNextEscalationDate TEXT, sFirstEscalationDate TEXT, sHeightCell TEXT,
 sHeightStaff TEXT, sHeightTitle TEXT, sHeightLocation TEXT, sTaggedStaff TEXT, sTaggedStaffsToShow TEXT,
 PRIMARY KEY (sID, sPropertyID, sLanguageID));
CREATE TABLE DBGlitch (sID TEXT, sVIP TEXT, sTitle TEXT, sDeleted TEXT, sDetail TEXT, sSource TEXT, sStatus TEXT,
 sMobile TEXT, sRemarks TEXT, sIVRCode TEXT, sChainID TEXT, sAddress TEXT, sStatusID TEXT, sLoggedBy TEXT,
 sRegionID TEXT, sCategory TEXT, sLocation TEXT, sSelected TEXT, sRoomRate TEXT, sGuestName TEXT, sIsAudited TEXT,
 sNoOfStays TEXT, sCloseDate TEXT, sLoggedDate TEXT, sGuestTitle TEXT, sGuestFName TEXT, sGuestLName TEXT,
 sGuestEmail TEXT, sActionType TEXT, sLocationID TEXT, sReportedBy TEXT, sPropertyID TEXT, sCategoryID TEXT,
 sDepartment TEXT, sGlitchType TEXT, sAverageGSR TEXT, sHeightCell TEXT, sIsEditFlag TEXT, sCheckInDate TEXT,
 sTaggedStaff TEXT, sHeightTime TEXT, sHeightTitle TEXT, sDescription TEXT, sTemperament TEXT, sCheckOutDate TEXT,
 sIncidentDate TEXT, sGlitchNumber TEXT, sDisplayOrder TEXT, sPropertyName TEXT, sPropertyCode TEXT,
 sDepartmentID TEXT, sGuestHouseNo TEXT, sIsGlitchOpen TEXT, sNoOfGlitches TEXT, sInvolvedStaff TEXT,
 sLocationTitle TEXT, sDescriptionID TEXT, sGlitchGuestID TEXT, sGlitchStaffID TEXT, sGuestLocation TEXT,
 sTemperamentID TEXT, sReservationId TEXT, sIsGlitchClose TEXT, sRecoveryCount TEXT, sSequenceNumber TEXT,
 sIsGlitchReopen TEXT, sHeightLocation TEXT, sGuestLocationID TEXT, sAttachmentsCount TEXT,
 sTotalRecoveryCost TEXT, sInvestigationCount TEXT, sLanguageID TEXT, sIsDuplicate TEXT, sHaveRemarks TEXT,
 sUpdationDate TEXT, sTaggedStaffsToShow TEXT, sInvolvedStaffsToShow TEXT, PRIMARY KEY (sID, sPropertyID, sLanguageID));
