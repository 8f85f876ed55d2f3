/*
 * Base list adapter whose rows mirror Data.FilteredObjectList: the count and items read that
 * shared list on each call, ids are row positions, and the subclass's GetView builds each row.
 * Whoever changes the filtered list must then call notifyDataSetChanged, as Search does, or the
 * ListView keeps stale rows.
 */
package com.eltetix.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltetix.lib.Data;

public abstract class AbsAdapter extends BaseAdapter {
    protected AbsActivity activity;
    protected LayoutInflater inflater;

    public AbsAdapter(AbsActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    protected abstract View GetView(int position, View v, ViewGroup parent);

    @Override
    public int getCount() {
        return Data.FilteredObjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return Data.FilteredObjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return GetView(position, convertView, parent);
    }
}
