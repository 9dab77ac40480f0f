/*
 * Shows a full-screen rating prompt for the feedback passed in the intent and moves the user on
 * once a score is chosen. Submit stays disabled until setRating receives a value other than -1. A
 * score of 9 or more is first posted as partial feedback, and NPSFeedbackActivity opens only after
 * a successful reply. Lower scores open that screen at once. Both paths pass on the feedback
 * object and the score, then finish this screen.
 */
package com.evnodex.android.inneractivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.R;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.FeedbackDataResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.network.CustomJSONObjectRequest;

import org.json.JSONObject;

public class NPSRatingActivity extends BaseActivity {

    private final String TAG = "NPSRatingActivity";
    private Button button_skip,button_submit;
    /**
     * Current score. It stays 0 until setRating is called, and -1 means no score is chosen.
     */
    private int rating ;
    private FeedbackDataResponse feedbackDataResponse;

    @Override
    public void initUI() {
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_npsrating);
        // Feedback object from the caller. Its id is posted with the score, and the object is
        // passed on to NPSFeedbackActivity.
        feedbackDataResponse = (FeedbackDataResponse) getIntent().getSerializableExtra("FEEDBACK_DATA");
        button_skip = findViewById(R.id.button_skip);
        button_skip.setText(Constant.LabelMap.get("LATER"));

        button_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button_submit = findViewById(R.id.button_submit);
        button_submit.setText(Constant.LabelMap.get("BTN_SUBMIT"));
        // Submit starts disabled and dimmed to 0.3 alpha, and setRating enables it once a score is
        // set.
        button_submit.setEnabled(false);
        button_submit.setClickable(false);
        button_submit.setAlpha(0.3f);

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a score of 9 waits for the server request, while 7 skips it and
                // opens the follow-up screen with rating 7.
                if(rating >= 9){
                    sendFeedbackRatingRequest();
                }else{
                    Intent intent = new Intent(NPSRatingActivity.this,NPSFeedbackActivity.class);
                    intent.putExtra("FEEDBACK_DATA",feedbackDataResponse);
                    intent.putExtra("FEEDBACK_RATING",rating);
                    startActivity(intent);
                    finish();
                }
            }
        });
        TextView ratingText=findViewById(R.id.ratingText);
        ratingText.setText(Utils.getNonNullString(feedbackDataResponse.getTitle()));
    }

    /**
     * Back presses are ignored because super is not called, so the prompt closes through Later or
     * Submit.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Any value other than -1 enables Submit at full alpha, and -1 disables it and dims it again.
     */
    public void setRating(int rattingValue){
        this.rating = rattingValue;
        if(rattingValue != -1){
            button_submit.setEnabled(true);
            button_submit.setClickable(true);
            button_submit.setAlpha(1f);
        }else{
            button_submit.setEnabled(false);
            button_submit.setClickable(false);
            button_submit.setAlpha(0.3f);
        }
    }


    /**
     * Posts the feedback id and score to the PostPartialFeedback endpoint under the stored
     * URL_Masters base. Only a non-null successful reply moves on. Errors go to
     * handleGenericVolleyErrors, and the prompt stays open.
     */
    private void sendFeedbackRatingRequest() {

        try {
            JSONObject requestParams = new JSONObject();
            requestParams.put("FeedbackId",feedbackDataResponse.getFeedbackId());
            requestParams.put("Rating",rating);
            String url = AppPreference.getInstance().getPrefrence("URL_Masters") + "API/PostPartialFeedback";

            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url,
                    requestParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        BaseResponse responseContainer = gson.fromJson(response.toString(), BaseResponse.class);
                        if (isResponseSuccess(responseContainer)) {
                            Intent intent = new Intent(NPSRatingActivity.this,NPSFeedbackActivity.class);
                            intent.putExtra("FEEDBACK_DATA",feedbackDataResponse);
                            intent.putExtra("FEEDBACK_RATING",rating);
                            startActivity(intent);
                            finish();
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
            // If building the JSON fails, the exception is printed and no request is sent.
            e.printStackTrace();
        }

    }
    /**
     * The dialog cannot be cancelled, and its OK button only dismisses it.
     */
    protected void showErrorDialog(String title, String errorMessage) {
        AlertDialog.Builder alertDilaogError = new AlertDialog.Builder(this);
        alertDilaogError.setCancelable(false);
        alertDilaogError.setTitle(title);
        alertDilaogError.setMessage(errorMessage);
        alertDilaogError.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        ).create().show();
    }

}
