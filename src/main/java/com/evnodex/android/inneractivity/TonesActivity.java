/*
 * Lets the user pick a notification tone from a fixed list of bundled sound assets, preview it,
 * and save the choice to the server. initUI inflates the screen, wires search and the toolbar,
 * then builds the list; each tap plays the tone through one shared MediaPlayer and records the
 * choice in selectedToneModel. The select button posts the chosen tone together with the stored
 * mute and network-outage flags, and the name and path are written to preferences only after the
 * server reports success. The player is released in onDestroy.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ToneAdapter;
import com.evnodex.android.apirequest.UpdateNotificationSettingsRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.ToneModel;
import com.evnodex.android.network.CustomJSONObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TonesActivity extends BaseActivity implements View.OnClickListener
{
    private LinearLayout backBtnLL, selectBtnLL;
    private ListView mListViewTones;
    private SearchView mSearchViewTones;
    private TextView screenTitle;
    private ToneAdapter mToneAdapter;
    /**
     * Holds the thirteen fixed tone entries, rebuilt on every call to setupToneList and shared
     * with the adapter.
     */
    private List<ToneModel> toneList = new ArrayList<>();
    /**
     * The tone the select button will save; set by a list tap or by displayPreSelectedTone, and
     * null when neither found a tone.
     */
    private ToneModel selectedToneModel;
    /**
     * One player reused for every preview, so starting a new tone stops the previous one.
     */
    private MediaPlayer player;
    private final String TAG = TonesActivity.class.getSimpleName();
    
    @Override
    public void initUI()
    {
        // On Lollipop and later, the label, app icon and colour are set for the recent-apps card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.light_black));
            setTaskDescription(taskDesc);
        }
        
        // Must run first: it inflates the layout that setSearchView and setupToneList look up
        // views from.
        intialise();
        
        // The listener only reads mToneAdapter when the query text changes, so it can be attached
        // before setupToneList creates the adapter.
        setSearchView();
        
        setupToneList();
    }
    
    private void intialise()
    {
        setContentView(R.layout.inflate_tones_menu);
        mListViewTones = findViewById(R.id.lv_Tone);
        mSearchViewTones = findViewById(R.id.searchView_Tones);
        
        Toolbar tbToolbar = findViewById(R.id.toolbar_tones);
        screenTitle = tbToolbar.findViewById(R.id.selectedCount);
        screenTitle.setText(Constant.LabelMap.get("TITLE_NOTIFICATION_TONE"));
        
        backBtnLL = tbToolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = tbToolbar.findViewById(R.id.selectBtnLL);
        backBtnLL.setOnClickListener(this);
        selectBtnLL.setOnClickListener(this);
        
        mSearchViewTones.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        mSearchViewTones.setOnClickListener(this);
    }
    
    private void setupToneList()
    {
        toneList.clear();
        // Each entry starts checked when the saved tone name matches it ignoring case; a saved
        // name ending in ".mp3" matches none here and is handled later by displayPreSelectedTone.
        toneList.add(new ToneModel("apex", "raw/apex.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("apex")) ? true : false));
        toneList.add(new ToneModel("apexlong", "raw/apexlong.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("apexlong")) ? true : false));
        toneList.add(new ToneModel("aurora", "raw/aurora.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("aurora")) ? true : false));
        toneList.add(new ToneModel("bamboo", "raw/bamboo.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("bamboo")) ? true : false));
        toneList.add(new ToneModel("chord", "raw/chord.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("chord")) ? true : false));
        // "default" plays the same asset as "apex".
        toneList.add(new ToneModel("default", "raw/apex.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("default")) ? true : false));
        toneList.add(new ToneModel("illuminate", "raw/illuminate.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("illuminate")) ? true : false));
        toneList.add(new ToneModel("input", "raw/input.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("input")) ? true : false));
        toneList.add(new ToneModel("keys", "raw/keys.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("keys")) ? true : false));
        toneList.add(new ToneModel("note", "raw/note.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("note")) ? true : false));
        toneList.add(new ToneModel("stargaze", "raw/stargaze.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("stargaze")) ? true : false));
        toneList.add(new ToneModel("stargazelong", "raw/stargazelong.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("stargazelong")) ? true : false));
        toneList.add(new ToneModel("synth", "raw/synth.mp3", (AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("synth")) ? true : false));
        
        mToneAdapter = new ToneAdapter(TonesActivity.this, toneList);
        mListViewTones.setAdapter(mToneAdapter);
        
        player = new MediaPlayer();
        mListViewTones.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The tapped row is looked up through the adapter by position, so after a search
                // filter the position refers to the filtered rows.
                selectedToneModel = null;
                selectedToneModel = mToneAdapter.getClickedName(position);
                
                mToneAdapter.setDefaultToneChecked(selectedToneModel.getName());
                
                try
                {
                    // Paths are asset-relative, so "raw/apex.mp3" is opened from the assets
                    // folder.
                    AssetFileDescriptor descriptor = getAssets().openFd(selectedToneModel.getPath());
                    // Returns the player to the idle state; setDataSource fails on a player that
                    // has already been prepared or started.
                    player.reset();
                    player.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(),descriptor.getLength());
                    // The player holds its own reference to the file after setDataSource, so the
                    // descriptor can be closed before prepare.
                    descriptor.close();
                    // Prepares synchronously so start can follow at once; any failure is caught
                    // below, which leaves the selection changed but plays nothing.
                    player.prepare();
                    player.start();
                }
                catch (Exception e)
                {
                }
            }
        });
        
        // Runs after the adapter exists so the saved tone can be marked and preselected.
        displayPreSelectedTone(player);
    }
    
    private void setSearchView()
    {
        mSearchViewTones.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens as the user types.
                return false;
            }
            
            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Filters on every keystroke; an empty string gives back the full list.
                mToneAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }
    
    @Override
    public void onClick(View v)
    {
        if (v == backBtnLL)
        {
            finish();
        }
        else if (v == selectBtnLL)
        {
            // With no tone chosen or found, the screen closes without sending a request.
            if ((selectedToneModel == null) || (selectedToneModel != null && selectedToneModel.getName() == null))
            {
                finish();
            }
            else
            {
                updateNotificationToneRequest();
            }
        }
        else if (mSearchViewTones == v)
        {
            // Opens the search field when the collapsed view itself is tapped.
            mSearchViewTones.setIconified(false);
        }
    }
    
    private void updateNotificationToneRequest()
    {
        try
        {
            UpdateNotificationSettingsRequest requestModel = new UpdateNotificationSettingsRequest();
            // Each flag is set to 1 only when its preference equals "key_yes"; otherwise the
            // request model's default is sent.
            if (AppPreference.getInstance().getPrefrence("key_notification_network_outage").equalsIgnoreCase("key_yes"))
                requestModel.setIsNetworkNotificationOn(1);
            if (AppPreference.getInstance().getPrefrence("key_notification_mute").equalsIgnoreCase("key_yes"))
                requestModel.setIsNotificationMute(1);
            if (selectedToneModel != null)
                requestModel.setNotificationTone(selectedToneModel.getName() + ".mp3");
            
            JSONObject jsonObject = new JSONObject(new Gson().toJson(requestModel));
            
            String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/UpdateStaff_Settings";
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    if (checkIfResponseNotNull(response))
                    {
                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                        // On a failed result the screen stays open and preferences keep the old
                        // tone.
                        if (isResponseSuccess(baseResponse))
                        {
                            if (selectedToneModel != null)
                            {
                                // Preferences are written only after the server accepts the
                                // change, so the local choice never runs ahead of the server.
                                AppPreference.getInstance().setPrefrence("key_notification_tone_name", selectedToneModel.getName());
                                AppPreference.getInstance().setPrefrence("key_notification_tone_path", selectedToneModel.getPath());
                            }
                            finish();
                        }
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(request, TAG);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy()
    {
        if (player != null)
        {
            // Releases the player's native resources before the activity is torn down.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
    
    /**
     * Finds the saved tone in toneList and makes it the current selection, so pressing select
     * without tapping re-sends it. For example, a saved "chord.mp3" becomes "chord", matches index
     * 4, and is checked in the adapter.
     */
    private void displayPreSelectedTone(MediaPlayer player)
    {
        for (int i=0;i<toneList.size();i++)
        {
            if(toneList.get(i).getName().equals(AppPreference.getInstance().getPrefrence("key_notification_tone_name").replace(".mp3", "")))
            {
                selectedToneModel = null;
                
                selectedToneModel = mToneAdapter.getClickedName(i);
                
                mToneAdapter.setDefaultToneChecked(selectedToneModel.getName());
            }
        }
    }
}
