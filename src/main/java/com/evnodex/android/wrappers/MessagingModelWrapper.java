/*
 * Turns inbox response items into NotificationModel objects, one per item in input order,
 * replacing null strings and converting numeric and boolean fields through Utils helpers.
 */
package com.evnodex.android.wrappers;

import android.text.TextUtils;

import com.evnodex.android.apiresponse.GetInboxResponseModel;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

import static com.evnodex.android.general.Utils.getNonNullString;

public class MessagingModelWrapper {
    /**
     * Returns a new list, empty when the input is null or empty.
     */
    public static List<NotificationModel> getNotificationModelFromNotificationList(List<GetInboxResponseModel> notifications) {
        List<NotificationModel> models = new ArrayList<>();
        if (notifications != null && notifications.size() != 0) {
            for (GetInboxResponseModel getInboxResponseModel : notifications) {
                models.add(getNotificationModelFromMessageModel(getInboxResponseModel));
            }
        }
        return models;
    }

    public static NotificationModel getNotificationModelFromMessageModel(GetInboxResponseModel getInboxResponseModel) {
        NotificationModel model = new NotificationModel();
        model.setMessageID(getNonNullString(getInboxResponseModel.getMessageId()));
        model.setSentTime(getNonNullString(getInboxResponseModel.getSentTime()));
        // Message type is converted from a double to text through Utils.
        model.setMessageType(Utils.convertDoubleToString(getInboxResponseModel.getMessageType()));
        model.setMessage(getNonNullString(getInboxResponseModel.getMessage()));
        model.setUserID(Utils.convertIntToString(getInboxResponseModel.getStaffId()));
        model.setPropertyId(getInboxResponseModel.getPropertyId()+"");
        model.setSubject(getNonNullString(getInboxResponseModel.getSubject()));
        model.setRecordId(Utils.convertIntToint(getInboxResponseModel.getEventId()));
        model.setRead(Utils.convertBooltoboolean(getInboxResponseModel.getRead()));
        model.setStatus(getNonNullString(getInboxResponseModel.getStatus()));
        // Delivered is derived only from the delivery date: false when it is null or empty, true
        // for any other text.
        if (TextUtils.isEmpty(getInboxResponseModel.getDelivereDt())) {
            model.setDelivered(false);
        }else{
            model.setDelivered(true);
        }

        return model;
    }
}
