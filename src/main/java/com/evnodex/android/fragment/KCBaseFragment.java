/*
 * Base fragment that gives its subclasses a check they call from asynchronous callbacks before
 * touching the host activity.
 */
package com.evnodex.android.fragment;

import androidx.fragment.app.Fragment;

import com.evnodex.android.utilities.KcLogUtils;

public class KCBaseFragment extends Fragment {

    /**
     * @return status indicating if fragment is attached or detached
     */
    public boolean isFragmentAttached() {
        // True only when an activity is present and isAdded() holds; each call logs the result.
        boolean isAttached = (getActivity() != null && isAdded()) ? true : false;
        KcLogUtils.logMessage("KCBaseFragment", isAttached ? " fragment attached" : " fragment detached");
        return isAttached;
    }
}
