/*
 * Shows the shared filtered object list as rows with a name, a subtitle and a square icon, and
 * reacts to taps on them. The base fragment gets its layout from OnCreateView and calls Init,
 * which creates the adapter and looks up the list view and search field. The adapter reads each
 * row from Data.FilteredObjectList by position. Ad rows fetch a remote icon and open their link
 * when tapped. Other rows replace the fragment container with a detail fragment and push it on the
 * back stack.
 */
package com.eltetix.myapplication;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetix.lib.Data;
import com.eltetix.lib.Debug;
import com.eltetix.lib.Utils;
import com.eltetix.view.AbsActivity;
import com.eltetix.view.AbsAdapter;
import com.eltetix.view.AbsListFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ListMapsFragment extends AbsListFragment {

    /**
     * Rows are bound by index into Data.FilteredObjectList, so every position passed to GetView
     * must lie within that list.
     */
    public class ListAdapter extends AbsAdapter {
        public ListAdapter(AbsActivity activity) {
            super(activity);
        }

        @Override
        protected View GetView(int position, View v, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled row already carries its ViewHolder as its tag, so the four view lookups
            // run only when a fresh row is inflated.
            if (v == null) {
                holder = new ViewHolder();
                v = inflater.inflate(R.layout.list_item, null);
                holder.Name = (TextView) v.findViewById(R.id.list_item_title);
                holder.Creator = (TextView) v.findViewById(R.id.list_item_creator);
                holder.Image = (ImageView) v.findViewById(R.id.list_item_image);
                holder.Progress = (ProgressBar) v.findViewById(R.id.progressbarLoading);
                v.setTag(holder);
            } else
                holder = (ViewHolder) v.getTag();

            // Reads from the filtered list rather than the full list, so positions follow whatever
            // filter is currently applied.
            final MyObject object = (MyObject) Data.FilteredObjectList.get(position);
            holder.Name.setTextColor(object.IsAds ? Color.RED : Color.BLACK);
            holder.Name.setText(object.Name);
            // The subtitle defaults to the activity title, and ad rows overwrite it below.
            holder.Creator.setText(activity.getTitle());
            // The icon side is one eighth of the screen width, so a screen 1080 pixels wide gives
            // a 135 by 135 icon.
            int Width = Utils.GetScreenSize(ListMapsFragment.this.getContext()).x;
            Width = Width/8;
            int Height = Width;
            // A recycled row may still have a pending load for its previous item, and cancelling
            // it before resetting to the bundled icon keeps an older image from landing in this
            // row.
            Picasso.with(activity).cancelRequest(holder.Image);
            holder.Image.setImageResource(R.drawable.icon);
            holder.Image.getLayoutParams().width = Width;
            holder.Image.getLayoutParams().height = Height;
            holder.Progress.setVisibility(View.INVISIBLE);
            // Only ad rows with a non-empty icon address fetch an image; topic rows keep the
            // bundled icon because MainActivity gives them an empty icon.
            if (object.IsAds && object.Icon.length() > 0) {
                holder.Progress.setVisibility(View.VISIBLE);
                holder.Creator.setText("Other Apps");
                // The image is resized to the same square computed above and center-cropped, and
                // both callbacks hide the spinner so it does not stay visible once the load ends.
                Picasso.with(activity).load(object.Icon).resize(Width, Height).centerCrop().into(holder.Image, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.Progress.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {
                        Debug.Log("Error Icon " + object.Icon);
                        holder.Progress.setVisibility(View.INVISIBLE);
                    }
                });
            }
            // A new listener is set on each bind so that it captures the object at the current
            // position, not the one from the row's earlier use.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tap feedback that fades the row from 30 percent to full opacity over 400 ms.
                    Animation alpha = new AlphaAnimation(0.3F, 1.0F);
                    alpha.setDuration(400);
                    view.startAnimation(alpha);
                    if (object.IsAds) {
                        // For ad rows, Html holds the link exactly as MyObject received it.
                        Utils.OpenUrl(getActivity(), object.Html);
                    } else {
                        activity.getSupportActionBar().setTitle(object.Name);

                        final FragmentTransaction tx = activity.getSupportFragmentManager().beginTransaction();
                        final ViewFragment newFragment = new ViewFragment(activity, object);
                        tx.replace(R.id.fragment, newFragment, "DetailFragment");
                        tx.addToBackStack(null);
                        // commitAllowingStateLoss lets the swap go through even after the activity
                        // has saved its state, and the change may then be lost on restore.
                        tx.commitAllowingStateLoss();

                        activity.ShowAds();
                    }
                }
            });
            return v;
        }

        public class ViewHolder {
            TextView Name;
            TextView Creator;
            ImageView Image;
            ProgressBar Progress;
        }
    }

    public ListMapsFragment() {
        DataLimit = 1000;
    }

    /**
     * MainActivity sets this base-class flag to true before it adds the fragment.
     */
    public void SetCanSearch(boolean CanSearch) {
        this.CanSearch = CanSearch;
    }

    @Override
    protected void Init() {
        // The list view and search field are looked up through the activity rather than this
        // fragment's own view, so those ids must already be in the activity's hierarchy when Init
        // runs.
        adapter = new ListAdapter((AbsActivity)getActivity());
        listView = (ListView) getActivity().findViewById(R.id.list_view);
        listView.setDividerHeight(0);
        inputSearch = (EditText) getActivity().findViewById(R.id.input_search);
    }

    @Override
    protected View OnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
