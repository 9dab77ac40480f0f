/*
 * Sends the shared guest-search and message-read POST requests through an activity's Volley queue.
 * Each send method serializes a request object with Gson and builds the endpoint from a base URL
 * stored in AppPreference. It then hands the request to activity.hitVolleyRequest with the
 * caller's tag. The guest search parses its reply into a LocationGuestModel delivered through
 * ICommonNetworkListener, while the read request only logs success. The methods are synchronized
 * on the single instance, but their response callbacks run later, outside that lock.
 */
package com.evnodex.android.utilities;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.apirequest.GuestSearchRequest;
import com.evnodex.android.apiresponse.CurrentReservations;
import com.evnodex.android.apiresponse.GuestSearchResponse;
import com.evnodex.android.apiresponse.GuestSearchResponseModel;
import com.evnodex.android.apiresponse.MessageOperationRequest;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonNetworkCalls {

    private static CommonNetworkCalls commonNetworkCalls;

    private CommonNetworkCalls() {

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; it holds no
     * state.
     */
    public static CommonNetworkCalls getInstance() {

        if (commonNetworkCalls == null) {
            commonNetworkCalls = new CommonNetworkCalls();
        }
        return commonNetworkCalls;
    }


    /**
     * SendGuestDetailsRequest: will send request to get current reservation associated with guest based on the Guest Id
     * if no guest is found the listener is not called
     * @param guestSearchRequest
     */
    public synchronized void sendGuestDetailsRequest(final BaseActivity activity,final GuestSearchRequest guestSearchRequest,final String tag,
                                                     final ICommonNetworkListener listener) {
        JSONObject stringRequest = null;
        try {
            // The Gson output is parsed again into a JSONObject because the Volley request takes
            // JSON, not the model object.
            String guestSearchRequestObjInJson = new Gson().toJson(guestSearchRequest, GuestSearchRequest.class);
            stringRequest = new JSONObject(guestSearchRequestObjInJson);
            // No separator is added between the URL_PMSService value and PMS/Guest_Search, so the
            // stored base supplies it.
            String URl = AppPreference.getInstance().getPrefrence("URL_PMSService")+
                    "PMS/Guest_Search";
            //Call guest search request
            Response.Listener<JSONObject> responeListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Each early return below ends the callback silently, so the caller is never
                    // notified. This happens on a null or unsuccessful response, an empty result
                    // list, or a null listener.
                    if(activity.checkIfResponseNotNull(response)){

                        GuestSearchResponse arrivalGuestResult = new Gson().fromJson(response.toString(), GuestSearchResponse.class);
                        boolean isResponseValid = activity.isResponseSuccess(arrivalGuestResult);

                        if(!isResponseValid)return;
                        //guest result checking
                        if(arrivalGuestResult.getResult()==null || arrivalGuestResult.getResult().size()==0){
                            return;
                        }
                        //check for listener null
                        if(listener==null)return;

                        LocationGuestModel guestModel =new LocationGuestModel();
                        // Only the first search result and its first current reservation are used;
                        // further matches are ignored.
                        GuestSearchResponseModel guestSearchResponseModel = arrivalGuestResult.getResult().get(0);
                        if (guestSearchResponseModel!=null){
                            // The search result's guest ID is set first so it remains when there
                            // is no current reservation. Otherwise the reservation's own guest ID
                            // overwrites it.
                            guestModel.setGuestID(Utils.getNonNullString(guestSearchResponseModel.getGuestId()+""));
                            if(guestSearchResponseModel.getCurrentReservations()!=null && guestSearchResponseModel.getCurrentReservations().size()>0){
                                CurrentReservations currentReservations = guestSearchResponseModel.getCurrentReservations().get(0);
                                guestModel.setGuestName(Utils.getNonNullString(currentReservations.getFullName()));
                                guestModel.setReservationID(currentReservations.getTritonReservationId()+"");
                                guestModel.setGuestID(currentReservations.getGuestId()+"");
                                guestModel.setGuestStatus(Utils.convertIntToint(currentReservations.getReservationStatus())+"");
                                guestModel.setLocationID(Utils.convertIntToString(currentReservations.getLocationId()));
                                guestModel.setLocationName(Utils.getNonNullString(currentReservations.getLocationDescription()));

                                //blank the guest name for checked out guests
                                if(currentReservations.getReservationStatus() == Constant.ReservationStatusType.CHECKED_OUT.getValue()){    //user is checked out
                                    guestModel.setGuestName(" ");
                                }
                            }

                        }
                        // Also reached when the first result is null; the listener then gets a
                        // model with no fields set.
                        listener.onRecievedResult(guestModel);
                    }

                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley errors go to the activity, and the listener is not called.
                    activity.handleGenericVolleyErrors(error);
                }
            };
            CustomJSONObjectRequest jsonArrayRequest = new CustomJSONObjectRequest(Request.Method.POST,
                    URl, stringRequest, responeListener, errorListener);
            activity.hitVolleyRequest(jsonArrayRequest,tag);
        } catch (Exception e) {
            // A failure while building the request, such as in serialization or JSON parsing,
            // means neither response listener will run. The activity's progress dialog is
            // therefore dismissed here.
            activity.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    public synchronized void sendMessageReadRequest(String id,final BaseActivity activity,final String tag){
        JSONArray stringRequest = null;
        try{
            // The single message ID is wrapped in a one-element list because the request body is
            // sent as a JSON array.
            List<MessageOperationRequest> messageOperationRequestList = new ArrayList<>();
            MessageOperationRequest messageOperationRequest = new MessageOperationRequest();
            messageOperationRequest.setMessageId(Utils.getNonNullString(id));
            messageOperationRequest.setOperation(Constant.MessageOperations.Read.getValue());
            messageOperationRequestList.add(messageOperationRequest);

            String jsonString = new Gson().toJson(messageOperationRequestList);
            stringRequest = new JSONArray(jsonString);
            String URl = AppPreference.getInstance().getPrefrence("URL_Messaging")
                    + "Messaging/Message_Operation";

            Response.Listener<JSONObject> responeListener = new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.d(tag, "message read successful");
                }
            };
            // Errors are dropped without notifying the activity, unlike the guest search.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            };
            CustomJsonArrayObjectRequest jsonArrayRequest = new CustomJsonArrayObjectRequest(1,
                    URl, stringRequest, responeListener, errorListener);
            activity.hitVolleyRequest(jsonArrayRequest,tag,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
