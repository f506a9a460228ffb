// Stand-in for the support library's Toolbar: the framework Toolbar, showing the options menu's
// visible items as buttons at its end.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Unlike the AndroidX Toolbar, which extends ViewGroup, this extends the framework Toolbar and
 * shows every visible menu item as a button, with no overflow menu.
 */
public class Toolbar extends android.widget.Toolbar {
    private final LinearLayout actions;
    private MenuBuilder menu;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        actions = new LinearLayout(context);
        addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void showMenu(MenuBuilder menu) {
        this.menu = menu;
        if (menu != null) {
            menu.onChange = this::showItems;
        }
        showItems();
    }

    private void showItems() {
        actions.removeAllViews();
        if (menu == null) {
            return;
        }
        for (MenuBuilder.Item item : menu.visibleItems()) {
            View button;
            if (item.getIcon() != null) {
                ImageView image = new ImageView(getContext());
                image.setImageDrawable(item.getIcon());
                button = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(item.getTitle());
                text.setTextColor(0xFFFFFFFF);
                text.setTextSize(12);
                text.setGravity(Gravity.CENTER);
                button = text;
            }
            button.setId(item.getItemId());
            button.setContentDescription(item.getTitle());
            button.setPadding(8, 0, 8, 0);
            button.setOnClickListener(v -> menu.performItemAction(item));
            actions.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
