/*
 * Lets the user pick a single close reason for a batch of new complaint requests, then submits
 * them with any attached images or PDFs. initUI checks the global settings, reads the requests and
 * optional file paths from the intent, loads close reasons from the local database, preselects the
 * first one and writes its id into every request. Tapping a reason moves the tick and copies its
 * id into all requests. The search box only filters what is shown. Submit runs an AsyncTask that
 * Base64-encodes each file off the main thread; onPostExecute then posts every request as one JSON
 * array and, on success, opens the confirmation screen.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.SelectReasonAdapter;
import com.evnodex.android.apirequest.Attachment;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.evnodex.android.apiresponse.ComplainResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.utilities.AttachmentUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloseNewCallActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    private final String TAG = CloseNewCallActivity.class.getSimpleName();
    private LinearLayout backBtnLL;
    private TextView submit_text,selectedCount;
    private ListView listView_Close;
    private SearchView searchView_Close;
    /**
     * Full reason list from the database. Filtered lists hold these same objects, so a tick set in
     * a filtered view is also seen in this list.
     */
    private List<ReasonModel>closeReasons;
    /**
     * Requests passed in by the caller. All of them get the same close reason code, but only the
     * first one carries the attachments.
     */
    private List<NewComplainRequest> newComplainRequestList;
    /**
     * Paths of images or PDFs to attach. It stays an empty list when the intent has no such extra,
     * so the background loop simply does nothing.
     */
    private List<String> imagePathList;

    /**
     * Finishes before setContentView when settings, user or property are missing. The return is
     * needed because the code below reads those objects.
     */
    @Override
    public void initUI() {

        if(EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null ){
            finish();
            return;
        }
        setContentView(R.layout.activity_close_new_call);

        // Tints the status bar and the recent-apps entry with the call theme colour, using APIs
        // that need Lollipop or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.call_theme_color));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));
            setTaskDescription(taskDesc);
        }
        // Must be assigned before getCloseReasons, because that method writes the default reason
        // code into these requests.
        newComplainRequestList  = (ArrayList<NewComplainRequest>) getIntent().getSerializableExtra("NEW_CALL_V2");
        imagePathList  = new ArrayList<String>();
        if (getIntent().hasExtra("NEW_CALL_IMAGE_PATH")) {
            imagePathList = getIntent().getStringArrayListExtra("NEW_CALL_IMAGE_PATH");
        }
        // Has to run before setTextViewTickAdapter at the end, which shows closeReasons.
        getCloseReasons();
        Toolbar toolbar = findViewById(R.id.toolbar_close_new_call);
        toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
        selectedCount = (TextView) toolbar.findViewById(R.id.selectedCount);
        selectedCount.setText(Constant.LabelMap.get("TITLE_CLS"));
        selectedCount.setVisibility(View.VISIBLE);

        backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);

        submit_text = (TextView) toolbar.findViewById(R.id.submit_text);
        submit_text.setText(Constant.LabelMap.get("BTN_SUBMIT"));
        submit_text.setVisibility(View.VISIBLE);
        listView_Close = findViewById(R.id.lv_Close);
        searchView_Close = findViewById(R.id.searchView_Close);
        searchView_Close.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        // Tapping the collapsed search view expands it, through the searchView_Close branch in
        // onClick.
        searchView_Close.setOnClickListener(this);
        //Search view setting up
        setSearchView();

        backBtnLL.setOnClickListener(this);
        submit_text.setOnClickListener(this);
        listView_Close.setOnItemClickListener(this);

        // The first display shows the whole unfiltered list, with the preselected reason ticked.
        setTextViewTickAdapter(closeReasons);
    }

    /**
     * Loads reasons of type "CLSR" for the property saved under "key_sel_prop_new_job". The first
     * reason is ticked and its id is parsed into every request, so a submit without any tap still
     * sends a code. If the list is empty, nothing is selected and the codes keep whatever the
     * caller set.
     */
    private void getCloseReasons(){
        closeReasons = DBHelper.getTypeReasons(DBAdapter.openDataBase(), AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"),DBHelper.DBCallReason, "CLSR");
        if(closeReasons.size() >= 1){
            closeReasons.get(0).setIsSelected(true);
            for (NewComplainRequest rq: newComplainRequestList) {
                rq.setClosedReasonCode(new Integer(closeReasons.get(0).getReasonId()));
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs the same check as initUI each time the screen comes back to the foreground, and
        // closes it if the settings are gone.
        if(EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null ) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Buttons are matched by identity against the views stored in initUI.
        if (v==backBtnLL) {
            hideKeyboard();
            finish();
        } else if(v==submit_text){
            // A new task is needed for each submit, because an AsyncTask instance can be executed
            // only once.
            new AttachmentLoaderTask().execute();
        }else if(v == searchView_Close){
                searchView_Close.setIconified(false);
        }

    }
    /**
     * Hides the soft keyboard opened by the search field before the screen closes.
     */
    private void hideKeyboard() {
        if(searchView_Close!=null){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView_Close.getWindowToken(), 0);
        }
    }

    /**
     * The index refers to the adapter's current list, which may be filtered, so the item comes
     * from the parent and not from closeReasons. Tapping a reason that is already ticked does
     * nothing, so the selection can move but never be cleared. Example: A (id 5) is ticked and the
     * user taps B (id 7); B becomes ticked, A is cleared and every request gets code 7.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int index, long arg3) {

        ReasonModel reasonModel = (ReasonModel) parent.getItemAtPosition(index);
        try {
            if(!reasonModel.isSelected()){
                reasonModel.setIsSelected(true);
                for (ReasonModel model : closeReasons) {
                    if(model != reasonModel){
                        model.setIsSelected(false);
                    }
                }
                for (NewComplainRequest rq: newComplainRequestList) {

                    // A reason with an empty id falls back to the first reason's id.
                    if(reasonModel !=null && !TextUtils.isEmpty(reasonModel.getReasonId())){
                        rq.setClosedReasonCode((Integer.parseInt(Utils.getNonNullIntegerString(reasonModel.getReasonId()))));
                    }else {
                        rq.setClosedReasonCode(new Integer(closeReasons.get(0).getReasonId()));
                    }

                }


                // Rebuilds the list with the current query, so the filtered view redraws with the
                // new tick.
                setSearchedTextViewTicks(searchView_Close.getQuery().toString());
            }
        } catch (Exception e) {
            // Any exception here, such as an id that does not parse, is only logged. The tick
            // flags may already have changed by then.
            e.printStackTrace();



        }
    }

    private void setSearchView() {
        searchView_Close.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView. Filtering happens on each
                // change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                setSearchedTextViewTicks(newText);
                return true;
            }
        });
    }

    /**
     * Case-insensitive substring match on the reason name. An empty query keeps every reason,
     * because contains("") is always true. Example: "dup" matches "Duplicate call".
     */
    private void setSearchedTextViewTicks(String text) {
        List<ReasonModel> searchedList = new ArrayList<>();
        for(ReasonModel reason : closeReasons){
            if(Utils.getNonNullString(reason.getReasonName()).toLowerCase().contains(text.toLowerCase())){
                searchedList.add(reason);
            }
        }
        setTextViewTickAdapter(searchedList);
    }

    /**
     * Reuses the existing adapter when there is one, replacing its list and notifying it, so the
     * ListView keeps its adapter instead of getting a new one.
     */
    private void setTextViewTickAdapter(List<ReasonModel> reasonList) {
        SelectReasonAdapter selectReasonAdapter = (SelectReasonAdapter) listView_Close.getAdapter();
        if(selectReasonAdapter != null){
            selectReasonAdapter.setStrings(reasonList);
            selectReasonAdapter.notifyDataSetChanged();
        }else{
            selectReasonAdapter = new SelectReasonAdapter(this, reasonList,getResources().getColor(R.color.call_theme_color));
            listView_Close.setAdapter(selectReasonAdapter);
        }

    }


    private void sendCloseRegisterCallV2( List<AttachmentV2>attachments){
        // The endpoint is the stored complaint service base URL with "Complain/RegisterCall"
        // appended.
        String url = AppPreference.getInstance().getPrefrence("URL_ComplainService")+ "Complain/RegisterCall";

        try {

            // Attachments go on the first request only. It is indexed directly, so the list must
            // hold at least one request.
            newComplainRequestList.get(0).setAttachments(attachments);
            Gson gson = new Gson();
            // Gson writes the whole list as a JSON array string, which is then parsed into a
            // JSONArray because the request class takes one as its body.
            String jsonEmp = gson.toJson(newComplainRequestList, new TypeToken<ArrayList<NewComplainRequest>>(){}.getType());
            JSONArray jsonArray = new JSONArray(jsonEmp);
            CustomJsonArrayObjectRequest vj = new CustomJsonArrayObjectRequest(Request.Method.POST, url, jsonArray, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject object) {
                    // Only a non-null, successful response moves on: the parsed result goes to
                    // ConfirmationCallActivity and this screen finishes. Otherwise this listener
                    // does nothing further.
                    if (checkIfResponseNotNull(object)) {
                        ComplainResponse complainResponse = new Gson().fromJson(object.toString(), ComplainResponse.class);
                            if(isResponseSuccess(complainResponse)){
                                Intent intent = new Intent(CloseNewCallActivity.this, ConfirmationCallActivity.class);
                                intent.putExtra("CONFIRMATION_CALLS", complainResponse);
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
            hitVolleyRequest(vj, TAG,true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a dialog that cannot be cancelled; its OK button has no action beyond closing the
     * dialog.
     */
    protected void showErrorDialog(String title, String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        // set dialog message

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message).setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();

    }
    /**
     * onPreExecute shows the progress dialog on the UI thread. doInBackground reads and encodes
     * the files. onPostExecute runs back on the UI thread and starts the network call.
     */
    class AttachmentLoaderTask extends AsyncTask<Void, Void, List<Attachment>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected List<Attachment> doInBackground(Void... params) {

            List<Attachment>attachments = new ArrayList<Attachment>();
            try {
                // A file that cannot be read or decoded is skipped with continue. An unexpected
                // exception ends the loop, and the attachments built so far are still returned.
                for (String path: imagePathList) {
                    Attachment signatureAttachment = new Attachment();
                    if (AttachmentUtils.isDocumentPDF(path)) {

                        //document
                        try {
                            File file = new File(path);
                            // The buffer is sized to the file length and filled by a single read
                            // call.
                            byte[] b = new byte[(int) file.length()];
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                fileInputStream.read(b);
                            } finally {
                                fileInputStream.close();
                            }
                            // Base64.DEFAULT wraps the output with line breaks every 76
                            // characters.
                            String encodedString = Base64.encodeToString(b, Base64.DEFAULT);
                            signatureAttachment.setData(encodedString);
                            signatureAttachment.setCallStatus("CLS");
                            signatureAttachment.setFileExtension("pdf");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            continue;
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }

                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes the full image. RGB_565 uses 2 bytes per pixel instead of 4,
                        // which halves the memory for large photos.
                        options.inJustDecodeBounds = false;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                        // A file BitmapFactory cannot decode gives null and is left out.
                        if (bitmap == null) {
                            continue;
                        }

                        try {
                            ExifInterface ei = new ExifInterface(path);
                            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_UNDEFINED);

                            // Rotates the bitmap to match the EXIF orientation so the image is
                            // sent upright. Other orientation values leave it unchanged, and so
                            // does an EXIF read failure.
                            switch(orientation) {

                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    bitmap = Utils.rotateImage(bitmap, 90);
                                    break;

                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    bitmap = Utils.rotateImage(bitmap, 180);
                                    break;

                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    bitmap = Utils.rotateImage(bitmap, 270);
                                    break;

                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // JPEG quality 20 of 100 trades image quality for a much smaller upload.
                        // PDFs, by contrast, are sent as their raw bytes.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
                        String encodedString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                        signatureAttachment.setData(encodedString);
                        signatureAttachment.setCallStatus("CLS");
                        signatureAttachment.setFileExtension("jpeg");
                    }
                    // The file name is the text after the last '/'. A path with no slash gives
                    // lastIndexOf -1, so the whole path is used.
                    String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    signatureAttachment.setFileName(fileName);
                    attachments.add(signatureAttachment);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return attachments;
        }

        @Override
        protected void onPostExecute(List<Attachment> attachments) {
            super.onPostExecute(attachments);

            // Only the file name and the Base64 data carry over. The "CLS" status and the
            // extension set on Attachment are not copied into AttachmentV2.
            List<AttachmentV2> attachmentV2List = new ArrayList<>();

            for (Attachment item: attachments) {
                AttachmentV2 attachmentV2 = new AttachmentV2();
                attachmentV2.setFileName(item.getFileName());
                attachmentV2.setBase64String(item.getData());
                attachmentV2List.add(attachmentV2);

            }
            sendCloseRegisterCallV2(attachmentV2List);
        }
    }
}
