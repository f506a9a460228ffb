// Stand-in for Material's NavigationView: a list of its menu's visible items (app:menu), the checked
// one marked, each tap told to the item listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Rows are plain text with a fixed size, padding and colours. Attributes other than app:menu, such
 * as app:headerLayout, are ignored, so no header or icons appear, unlike the library.
 */
public class NavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final MenuBuilder menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new MenuBuilder(context);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        menu.onChange = this::showItems;
        showItems();
    }

    public MenuBuilder getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showItems() {
        removeAllViews();
        for (MenuBuilder.Item item : menu.visibleItems()) {
            TextView row = new TextView(getContext());
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setTextSize(18);
            row.setPadding(32, 24, 32, 24);
            row.setTextColor(0xFF212121);
            row.setBackgroundColor(item.isChecked() ? 0xFFC5CAE9 : 0x00000000);
            row.setOnClickListener(v -> {
                if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
                    item.setChecked(true);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
