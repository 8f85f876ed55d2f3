/*
 * Shortcuts from a fragment to its host, whose casts require that host to be an AbsActivity.
 * isFragmentUIActive reports whether the fragment is attached and not being removed.
 */
package com.eltetix.view;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

public class AbsFragment extends Fragment {
    public boolean isFragmentUIActive() {
        return isAdded() && !isDetached() && !isRemoving();
    }

    public void SetTitle(String Title) {
        ((AbsActivity) getActivity()).getSupportActionBar().setTitle(Title);
    }

    public ActionBar GetActionBar() {
        return ((AbsActivity) getActivity()).getSupportActionBar();
    }

    public AbsActivity GetActivity() {
        return (AbsActivity) getActivity();
    }
}
