/*
 * Hosts the drawer and toolbar, downloads a JSON topic list for the selected drawer entry, and
 * shows it in a new ListMapsFragment. GetData cancels any earlier request, clears the shared lists
 * in Data and starts an HttpRequest. That request's OnProcess fills Data.ObjectList and its
 * OnSuccess swaps in a fresh list fragment, while OnError only hides the spinner and shows a
 * toast. The drawer handler maps each topic entry to a file name and records the entry's title in
 * AppTitle, which OnSuccess applies. Pressing back while the list is active goes to
 * ShowReviewAndExit instead of popping the stack.
 */
package com.eltetix.myapplication;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.eltetix.lib.Data;
import com.eltetix.lib.Debug;
import com.eltetix.lib.Utils;
import com.eltetix.model.HttpRequest;
import com.eltetix.view.AbsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AbsActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static int MenuIndex = 0;
    NavigationView navigationView;
    ListMapsFragment listFragment;
    /**
     * Title applied after a successful load; each topic entry in the drawer replaces it with its
     * own menu title.
     */
    String AppTitle = "GTA 5 Wiki";

    ProgressBar progressBar;
    HttpRequest Request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressbarLoading);

        // Loads the first topic at startup, the same file as the first topic entry in the drawer.
        GetData("Basics");

        ShowBanner(R.id.bannerAds);
    }

    public void GetData(final String FileName) {
        Debug.Log("GetData");
        // Asks any earlier request to stop before the shared lists are cleared and refilled for
        // the new topic.
        if (Request != null) {
            Request.cancel(false);
        }
        // Both shared lists are emptied before the download starts, so a failed load leaves them
        // empty rather than holding the previous topic.
        Data.ObjectList.clear();
        Data.FilteredObjectList.clear();
        Utils.Event += 3;

        progressBar.setVisibility(View.VISIBLE);
        // With FileName Controls the address is Utils.URL followed by json/Controls.json.
        final String Url = Utils.URL + "json/" + FileName + ".json";

        Request = new HttpRequest(Url, new HttpRequest.HttpRequestCallback() {
            @Override
            public boolean OnProcess(String Str) {
                boolean Error = false;
                try {
                    // Expects an object holding a data array. A missing array adds no topics, but
                    // the other-app entries are still mixed in. Malformed JSON goes to the catch
                    // and makes OnProcess return false.
                    JSONArray jsonArray = new JSONObject(Str).optJSONArray("data");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Null slots and items without a name are skipped, but i is still
                            // passed as the Id, so Ids follow array positions and can have gaps.
                            if (!jsonArray.isNull(i)) {
                                JSONObject jsonItem = jsonArray.getJSONObject(i);
                                if (jsonItem != null && jsonItem.has("name")) {
                                    String Name = jsonItem.getString("name");
                                    // getString throws if path is missing, which aborts the whole
                                    // parse and makes OnProcess return false.
                                    String Html = jsonItem.getString("path");
                                    String Icon = "";
                                    // FileName is passed as the path, so MyObject builds each
                                    // topic's page address under a folder named after the topic
                                    // file.
                                    MyObject newObject = new MyObject(i, Name, FileName, Html, Icon, false);
                                    Data.ObjectList.add(newObject);
                                }
                            }
                       }
                    }

                    // Mix other-app entries into the first half of the list
                    for (int i = 0; i < Data.OtherAppList.size(); i++) {
                        MyObject newObject = new MyObject(Data.OtherAppList.get(i).Id, Data.OtherAppList.get(i).Name, FileName, Data.OtherAppList.get(i).Url, Data.OtherAppList.get(i).Icon, true);
                        // The insertion index comes from Utils.Random with bounds 0 and half the
                        // current size, so with 10 topics the bounds are 0 and 5. Each insert
                        // grows the list, which slightly widens the range for later entries.
                        Data.ObjectList.add(Utils.Random(0, Data.ObjectList.size()/2), newObject);
                    }
                } catch (Exception ex) {
                    Debug.Exception(ex);
                    Error = true;
                }
                return !Error;
            }

            @Override
            public void OnSuccess() {
                SetTitle(AppTitle);
                // A new fragment is made on each successful load instead of refreshing the old
                // one, and because it is added to the back stack each load adds a stack entry.
                listFragment = new ListMapsFragment();
                listFragment.SetCanSearch(true);
                final FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                tx.replace(R.id.fragment, listFragment, "ListFragment");
                tx.addToBackStack(null);
                // Allows the commit even if the activity has already saved its state, for example
                // when the download ends while the activity is in the background.
                tx.commitAllowingStateLoss();
                progressBar.setVisibility(View.INVISIBLE);
                ShowAds();
            }

            @Override
            public void OnError() {
                progressBar.setVisibility(View.INVISIBLE);
                Utils.Toast(MainActivity.this, "Can not get data! Please try again!", true);
            }
        });
        Request.execute();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // When the base fragment reports the list as active, back offers review and exit; on a
            // detail page it pops the stack instead.
            if (listFragment != null && listFragment.isFragmentUIActive()) {
                ShowReviewAndExit();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Checks the tapped entry and unchecks every other submenu entry across all groups.
        // Because each top-level item is read through getSubMenu, the drawer menu must consist of
        // groups that have submenus.
        int CountMenuGroup = navigationView.getMenu().size(), CountSubMenuItem;

        for (int i = 0; i < CountMenuGroup; i++) {
            CountSubMenuItem = navigationView.getMenu().getItem(i).getSubMenu().size();
            for (int j = 0; j < CountSubMenuItem; j++) {
                boolean IsSelected = navigationView.getMenu().getItem(i).getSubMenu().getItem(j) == item;
                navigationView.getMenu().getItem(i).getSubMenu().getItem(j).setChecked(IsSelected);
            }
        }

        int id = item.getItemId();

        if (id == R.id.btnShare) {
            Utils.Share(this, "Share App!", "Hi! Download this app with me!");
        } else if (id == R.id.btnRate) {
            Utils.Rate(this);
        } else if (id == R.id.btnMap1) {
            // Each topic entry loads its JSON file through GetData and stores its menu title for
            // OnSuccess to show.
            GetData("Basics");
            AppTitle = item.getTitle().toString();
        } else if (id == R.id.btnMap2) {
            AppTitle = item.getTitle().toString();
            GetData("Controls");
        } else if (id == R.id.btnMap3) {
            AppTitle = item.getTitle().toString();
            GetData("Main_Characters");
        } else if (id == R.id.btnMap4) {
            AppTitle = item.getTitle().toString();
            GetData("Choices_and_endings");
        } else if (id == R.id.btnMap5) {
            AppTitle = item.getTitle().toString();
            GetData("Friendships_and_Love_Affairs");
        } else if (id == R.id.btnMap6) {
            AppTitle = item.getTitle().toString();
            GetData("The_most_interesting_places");
        } else if (id == R.id.btnMap7) {
            AppTitle = item.getTitle().toString();
            GetData("Secrets");
        } else if (id == R.id.btnMap8) {
            AppTitle = item.getTitle().toString();
            GetData("Fights");
        } else if (id == R.id.btnMap9) {
            AppTitle = item.getTitle().toString();
            GetData("Activities_Entertainment");
        } else if (id == R.id.btnMap10) {
            AppTitle = item.getTitle().toString();
            GetData("Cheats");
        } else if (id == R.id.btnMap11) {
            AppTitle = item.getTitle().toString();
            GetData("Appendix");
        } else if (id == R.id.btnMap12) {
            // Opens a store listing through Utils.OpenStore instead of loading a topic.
            Utils.OpenStore(this, "com.eltetix.gta5cheats");
        }

        // The drawer closes after every entry, including share and rate.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both actions use item id 0, so only their own click listeners tell them apart. Returning
        // false leaves the event open to the activity's normal menu handling.
        menu.add(0, 0, 0, "Share").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Utils.Share(MainActivity.this, "Share App!", "Hi! Download this app with me!");
                return false;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(0, 0, 0, "Vote").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Utils.Rate(MainActivity.this);
                return false;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
}
