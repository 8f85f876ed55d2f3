// Stand-in for the Android support library (stubs/support): only what the app calls, handed on to the framework.
// The drawer panel: the menu named by its layout's menu attribute, each top-level title with its
// sub-menu's items under it as rows; a tap on a row goes to the listener.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu")) {
                popup.inflate(attrs.getAttributeResourceValue(i, 0));
            }
        }
        menu = popup.getMenu();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            // Top-level items become bold titles that take no click, even those without a
            // sub-menu, which the library's view makes selectable.
            rows.addView(row(menu.getItem(i), padding, null));
            Menu subMenu = menu.getItem(i).getSubMenu();
            for (int j = 0; subMenu != null && j < subMenu.size(); j++) {
                final MenuItem item = subMenu.getItem(j);
                rows.addView(row(item, padding, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The return value is ignored, whereas the library marks the item
                            // checked when it is true.
                            listener.onNavigationItemSelected(item);
                        }
                    }
                }));
            }
        }
        addView(rows);
    }

    private TextView row(MenuItem item, int padding, OnClickListener click) {
        TextView row = new TextView(getContext());
        row.setText(item.getTitle());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        if (click == null) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            row.setOnClickListener(click);
        }
        return row;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
