/*
 * Shows the list of reviews for one property, whose id is kept in the preference
 * "key_sel_prop_reviews". onCreateView takes over the shared toolbar from HomeActivity, fills that
 * preference with a default, and shows the chosen property's code. onActivityCreated checks
 * connectivity and then calls getReviews, which sends a GET request and puts the parsed result
 * into the list. Tapping the property row opens a selector for a result. When that returns
 * RESULT_OK, the label is re-read from the preference and the reviews are fetched again.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ReviewsAdapter;
import com.evnodex.android.apiresponse.ReviewListResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class ReviewsFragment extends KCBaseFragment implements View.OnClickListener {
	private final String TAG = ReviewsFragment.class.getSimpleName();

	private TextView txtBadgeCount;
	Toolbar toolbar;
	private ListView mListView;

	private LinearLayout ll_property;
	private View propertyView;
	private TextView propertyTextView;
	/**
	 * Request code that onActivityResult matches to tell when the property selector has returned.
	 */
	private static final int PROPERTY_REQ = 123;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View view = inflater.inflate(R.layout.fragment_reviews, container, false);

		setToolbar(((HomeActivity) getActivity()).getToolbar());
		mListView = (ListView) view.findViewById(R.id.listView_reviews);

		ll_property = (LinearLayout) view.findViewById(R.id.LL_Property);
		ll_property.setOnClickListener(this);
		propertyView = (View) view.findViewById(R.id.include_prop);
		// With one property or none there is nothing to choose, so the selector row is hidden.
		if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
			propertyView.setVisibility(View.GONE);
		}
		propertyTextView = (TextView) view.findViewById(R.id.propertyTextView);
		// Must run before setPropertyTextView, which parses the preference this call writes.
		setDefaultLandingPropertyForReviews();
		setPropertyTextView();
		ImageView iv_property_icon=(ImageView)view.findViewById(R.id.iv_property_icon);
		iv_property_icon.setColorFilter(Utils.getKCColor(R.color.color_1B738B));

		TextView Textview7=(TextView)view.findViewById(R.id.textView7);
		Textview7.setText(Constant.LabelMap.get("LBL_REVIEWS"));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!Utils.isInternetConnected(getActivity())) {
			Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"), getActivity());
			return;
		}

		getReviews();
	}


	/**
	 * If the globally selected property is licensed for the mobile app, it is copied into the
	 * reviews key. Otherwise the reviews key gets the first licensed property from
	 * getAllPropertyModels. If none is licensed, the reviews key keeps whatever it held before.
	 */
	private void setDefaultLandingPropertyForReviews() {
		if (!PropertyUtils.isPropertyMobAppLicensed(AppPreference.getInstance().getPrefrence("key_default_selected_property"))) {
			// Fall back to the first licensed property
			for (PropertyModel model : PropertyUtils.getAllPropertyModels()) {
				if (PropertyUtils.isPropertyMobAppLicensed(model)) {
					AppPreference.getInstance().setPrefrence("key_sel_prop_reviews", model.getId() + "");
					return;
				}
			}
		} else {
			AppPreference.getInstance().setPrefrence("key_sel_prop_reviews", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
		}
	}

	private void setPropertyTextView() {
		for (PropertyModel model : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
			// Integer.parseInt throws on a missing or non-numeric stored id. If no property id
			// matches, the label keeps its previous text.
			if (model.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_reviews"))) {
				propertyTextView.setText(model.getCode());
				propertyTextView.setTextColor(getResources().getColor(R.color.black));
				break;
			}
		}
		// Checked again here because this method also runs after the selector returns, not only
		// from onCreateView.
		if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
			propertyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps a reference to the shared toolbar so that onResume can hide its search view again. On
	 * Lollipop and later it also recolours the status bar and sets the app's entry in the
	 * recent-tasks list.
	 */
	private void setToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
		toolbar.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getActivity().getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.color_104553));
			String title = getString(getActivity().getApplicationInfo().labelRes);
			Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
			int color = getResources().getColor(R.color.color_1B738B);

			ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(title, icon, color);
			getActivity().setTaskDescription(taskDescription);
		}

		((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_REVIEWS"));
		((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);

		txtBadgeCount = toolbar.findViewById(R.id.txt_notification_count);
		txtBadgeCount.setTextColor(getResources().getColor(R.color.white));

		toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);

		Point size = new Point();
		getActivity().getWindowManager().getDefaultDisplay().getSize(size);

		toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);

	}

	/**
	 * Builds the URL from the stored base "URL_Masters" plus "API/GetReviews?PropertyId=" and the
	 * selected id. For example, id 7 ends in "API/GetReviews?PropertyId=7". The params map stays
	 * empty, so an empty JSON object is what gets passed to the request.
	 */
	private void getReviews() {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			String urlJObj = AppPreference.getInstance().getPrefrence("URL_Masters") + "API/GetReviews?PropertyId=" + AppPreference.getInstance().getPrefrence("key_sel_prop_reviews");
			CustomJSONObjectRequest jsonObjReq = new CustomJSONObjectRequest(Request.Method.GET, urlJObj, new JSONObject(params), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// Volley calls back later, possibly after the fragment has detached and
					// getActivity() no longer gives a HomeActivity, so the response is dropped in
					// that case.
					if (!isFragmentAttached()) return;
					if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {
						Gson gson = new Gson();
						ReviewListResponse loginresponse = gson.fromJson(String.valueOf(response), ReviewListResponse.class);
						// The list is updated only when the response is both non-null and marked
						// as a success; otherwise the previous adapter stays in place.
						if (((HomeActivity) getActivity()).isResponseSuccess(loginresponse)) {
							// A new adapter replaces the old one on every successful fetch, so
							// switching property swaps the whole list.
							ReviewsAdapter reivewsadapter = new ReviewsAdapter(getActivity(), loginresponse.getResult());
							mListView.setAdapter(reivewsadapter);
						}


					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (!isFragmentAttached()) return;
					((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
				}
			});
			((HomeActivity) getActivity()).hitVolleyRequest(jsonObjReq, TAG, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The toolbar belongs to the activity and may be changed by other screens, so the search
		// view is hidden on every resume.
		toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		if (v == ll_property) {
			Intent singlePropertySelectorActivity = new Intent(getActivity(), SinglePropertySelectorActivity.class);
			singlePropertySelectorActivity.putExtra("key_from", "caller_reviews");
			// Passes the current selection so the selector can show it.
			singlePropertySelectorActivity.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_reviews"));
			startActivityForResult(singlePropertySelectorActivity, PROPERTY_REQ);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled selector leaves both the selection and the list as they were.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case PROPERTY_REQ: {
				// Re-reads the stored id to update the label, then reloads reviews for that
				// property.
				setPropertyTextView();
				getReviews();
			}
			break;
		}
	}
}
