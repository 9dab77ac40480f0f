/*
 * Shows follow-up questions for a net promoter score rating and posts the answers, the rating and
 * a free-text comment to the server. Ratings of 9 or more get the positive questions and a skip
 * button. Lower ratings, including the -1 used when no rating was sent, get the negative questions
 * and no skip button. Back is disabled, so without skip the only way this class closes the screen
 * is a successful submit. The FeedbackModel list built in initUI is handed to the adapter and
 * later placed in the request, which makes it the state shared between display and submit.
 */
package com.evnodex.android.inneractivity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.NPSFeedbackAdapter;
import com.evnodex.android.apirequest.FeedbackRequest;
import com.evnodex.android.apiresponse.FeedbackDataResponse;
import com.evnodex.android.apiresponse.Questions;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.FeedbackModel;
import com.evnodex.android.network.CustomJSONObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NPSFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "NPSFeedbackActivity";
    private FeedbackDataResponse feedbackDataResponse;
    private EditText et_content;
    private Button button_skip, button_submit;
    private int rating;

    List<FeedbackModel> feedbackModels;


    @Override
    public void initUI() {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nps_feedback);
        feedbackDataResponse = (FeedbackDataResponse) getIntent().getSerializableExtra("FEEDBACK_DATA");
        // -1 when the extra is absent, which falls into the below-9 branch.
        rating = getIntent().getIntExtra("FEEDBACK_RATING", -1);
        et_content = findViewById(R.id.et_content);
        button_submit = findViewById(R.id.button_submit);
        button_submit.setOnClickListener(this);
        button_skip = findViewById(R.id.button_skip);

        // A rating of 9 shows skip; 8 hides it.
        if (rating >= 9) {
            button_skip.setOnClickListener(this);
        } else {
            button_skip.setVisibility(View.GONE);
        }

        feedbackModels = new ArrayList<>();

        List<Questions> question;
        if (rating >= 9) {
            question = feedbackDataResponse.getPositiveQuestions();
        } else {
            question = feedbackDataResponse.getNegativeQuestions();
        }

        // A null question list leaves feedbackModels empty, so the list shows no rows.
        if(question!=null) {
            for (Questions positiveQuestions : question) {
                FeedbackModel feedbackModel = new FeedbackModel();
                feedbackModel.setQuestionId(positiveQuestions.getQuestionId());
                feedbackModel.setQuestionName(Utils.getNonNullString(positiveQuestions.getQuestionText()));
                // Each model also carries the parent feedback ID, so every answered question can
                // be linked to this feedback.
                feedbackModel.setFeedbackId(feedbackDataResponse.getFeedbackId());
                feedbackModels.add(feedbackModel);
            }
        }

        NPSFeedbackAdapter adapter = new NPSFeedbackAdapter(feedbackModels, NPSFeedbackActivity.this);
        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(NPSFeedbackActivity.this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if(view == button_skip){
            finish();
        }else if(view == button_submit){
            sendFeedbackRequest();
        }
    }


    private void sendFeedbackRequest() {
        try {
            FeedbackRequest request = new FeedbackRequest();
            // This is the same list given to the adapter, so whatever state the adapter left on
            // these objects is what gets serialised.
            request.setFeedbackQuestionsAttempted(feedbackModels);
            request.setFeedbackId(feedbackDataResponse.getFeedbackId());
            request.setRating(rating);
            request.setComment(Utils.getNonNullString(et_content.getText().toString()));
            // Gson turns the request into a JSON string, which is then parsed into the JSONObject
            // the request class takes.
            JSONObject reqObj = new JSONObject(new Gson().toJson(request));

            // The base URL stored in preferences gets the endpoint path appended.
            String url = AppPreference.getInstance().getPrefrence("URL_Masters") +
                    "API/PostCompleteFeedback";

            final CustomJSONObjectRequest mCustomJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, reqObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Any successful response closes the screen; its body is not read.
                    finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error the screen stays open, so the user can submit again.
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(mCustomJSONObjectRequest, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
