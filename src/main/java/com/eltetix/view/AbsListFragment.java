/*
 * Base for a searchable list screen. The subclass builds the view, and its Init runs in a task
 * posted after the activity is created. Init must set adapter, listView and inputSearch before
 * anything here touches them. The posted task then filters Data.ObjectList into
 * Data.FilteredObjectList by the current search text and attaches the adapter. After that it
 * either re-filters on every text change or hides the search box.
 */
package com.eltetix.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.eltetix.lib.Data;
import com.eltetix.model.AbsObject;

public abstract class AbsListFragment extends AbsFragment {
    /**
     * Stays 0 unless Init sets it, and with 0 Search keeps no entries at all.
     */
    protected int DataLimit;
    protected boolean CanSearch;
    protected AbsAdapter adapter;
    protected ListView listView;
    protected EditText inputSearch;

    protected abstract View OnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void Init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return OnCreateView(inflater, container, savedInstanceState);
    }

    // Init looks its views up in the activity, so it runs once the transaction that adds this view
    // has also taken out the view that it replaces
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().post(new Runnable() {
            @Override
            public void run() {
                Init();
                // Filters once with whatever text the box already holds, so the list is filled
                // even when searching is off.
                Search(inputSearch.getText().toString());
                listView.setAdapter(adapter);
                if (CanSearch) {
                    inputSearch.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            Search(s.toString());
                        }
                    });
                } else {
                    inputSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    // Shows the entries whose name holds Text, ignoring case, up to DataLimit
    protected void Search(String Text) {
        // Both sides are lowercased, so TIPS matches Saving tips and Money tips; an empty Text
        // matches every name.
        String Key = Text.toLowerCase();
        Data.FilteredObjectList.clear();
        for (AbsObject object : Data.ObjectList) {
            // The limit is checked before matching, so at most DataLimit matches are kept, in
            // ObjectList order. With DataLimit 2 and three matches, the third is dropped.
            if (Data.FilteredObjectList.size() >= DataLimit) {
                break;
            }
            if (object.Name.toLowerCase().contains(Key)) {
                Data.FilteredObjectList.add(object);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
