/*
 * Holds one inbox record as a flat set of private fields, each with a getter and setter that only
 * reads or writes that field, so there is no shared state and no call order to keep. Unlike the
 * wrapper classes in this package it does not extend BaseResponse. Most fields use boxed types
 * (Integer, Long, Double, Boolean) that stay null until set, while PropertyId is a primitive int
 * that reads 0 instead. Time values such as CreatedAt, SentTime, ConfirmTime and LastUpdate are
 * plain Strings, so any parsing or formatting is left to the caller.
 */
package com.evnodex.android.apiresponse;

public class GetInboxResponseModel {

    /**
     * Num, DisplayNo and StatusTransactionID are Long, so values past the int range fit. Code that
     * unboxes any of them to long must check for null first or it throws NullPointerException.
     */
    private Long Num;
    /**
     * The only primitive field in this class, so a value that was never set cannot be told apart
     * from a real 0.
     */
    private int PropertyId;
    private String Status;
    private Integer Sent;
    private String CreatedAt;
    private String DeviceAddress;
    /**
     * MessageType is a Double rather than an integer type, so code that switches on it or unboxes
     * it must handle null and compare numerically, not by reference.
     */
    private Double MessageType;
    private Integer DeviceType;
    private String Device;
    private String Subject;
    private String Message;
    private String ConfirmTime;
    private String SentTime;
    private String DelivereDt;
    /**
     * IsRead has three states: true, false, or null when never set. Using it directly in an if
     * unboxes it, which throws on null.
     */
    private Boolean IsRead;
    private Integer Owner;
    private Integer StaffId;
    private Integer EventId;
    private String TransId;
    private Long DisplayNo;
    private String MessageId;
    private String ModuleType;
    private String LastUpdate;
    private Long StatusTransactionID;
    private String EventDescription;
    private Integer OwnerId;
    private String OwnerName;
    private String ModuleCode;
    private String EntityCode;
    private String OwnerLanguageCode;
    private String Reason;
    /**
     * ReadCount is boxed, so an unset count reads as null, not 0; add a null check before doing
     * arithmetic on it.
     */
    private Integer ReadCount;
    private String TableName;


    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    /**
     * Returns 0 when no value was set, because the backing field is a primitive int.
     */
    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public Integer getStaffId() {
        return StaffId;
    }

    public void setStaffId(Integer staffId) {
        StaffId = staffId;
    }

    public Long getNum() {
        return Num;
    }

    public void setNum(Long num) {
        Num = num;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Integer getSent() {
        return Sent;
    }

    public void setSent(Integer sent) {
        Sent = sent;
    }

    /**
     * Returned exactly as stored; no date format is checked or applied anywhere in this class.
     */
    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }

    public String getDeviceAddress() {
        return DeviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        DeviceAddress = deviceAddress;
    }

    public Double getMessageType() {
        return MessageType;
    }

    public void setMessageType(Double messageType) {
        MessageType = messageType;
    }

    public Integer getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(Integer deviceType) {
        DeviceType = deviceType;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getConfirmTime() {
        return ConfirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        ConfirmTime = confirmTime;
    }

    public String getSentTime() {
        return SentTime;
    }

    public void setSentTime(String sentTime) {
        SentTime = sentTime;
    }

    public String getDelivereDt() {
        return DelivereDt;
    }

    public void setDelivereDt(String delivereDt) {
        DelivereDt = delivereDt;
    }

    /**
     * This accessor pair is named getRead and setRead rather than getIsRead, so JavaBeans-style
     * tooling sees a property called read, not isRead. Renaming the field alone does not change
     * that.
     */
    public Boolean getRead() {
        return IsRead;
    }

    public void setRead(Boolean read) {
        IsRead = read;
    }

    public Integer getOwner() {
        return Owner;
    }

    public void setOwner(Integer owner) {
        Owner = owner;
    }

    public Integer getEventId() {
        return EventId;
    }

    public void setEventId(Integer eventId) {
        EventId = eventId;
    }

    public String getTransId() {
        return TransId;
    }

    public void setTransId(String transId) {
        TransId = transId;
    }

    public Long getDisplayNo() {
        return DisplayNo;
    }

    public void setDisplayNo(Long displayNo) {
        DisplayNo = displayNo;
    }

    public String getModuleType() {
        return ModuleType;
    }

    public void setModuleType(String moduleType) {
        ModuleType = moduleType;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public Long getStatusTransactionID() {
        return StatusTransactionID;
    }

    public void setStatusTransactionID(Long statusTransactionID) {
        StatusTransactionID = statusTransactionID;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String eventDescription) {
        EventDescription = eventDescription;
    }

    public Integer getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(Integer ownerId) {
        OwnerId = ownerId;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getOwnerLanguageCode() {
        return OwnerLanguageCode;
    }

    public void setOwnerLanguageCode(String ownerLanguageCode) {
        OwnerLanguageCode = ownerLanguageCode;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public Integer getReadCount() {
        return ReadCount;
    }

    public void setReadCount(Integer readCount) {
        ReadCount = readCount;
    }

    public String getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    public String getEntityCode() {
        return EntityCode;
    }

    public void setEntityCode(String entityCode) {
        EntityCode = entityCode;
    }
}
