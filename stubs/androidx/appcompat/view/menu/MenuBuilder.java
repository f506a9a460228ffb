// Stand-in for the support library's MenuBuilder: a plain Menu that the toolbar and the drawer show.
package androidx.appcompat.view.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items stay in a plain list in the order they were added; AppCompat's MenuBuilder sorts them by
 * their order value, which this stub only stores.
 */
public class MenuBuilder implements Menu {
    private final Context mContext;
    private boolean mOptionalIconsVisible;
    public final List<Item> items = new ArrayList<>();
    /** Told when an item is clicked and its own listener did not take the click. */
    public MenuItem.OnMenuItemClickListener fallback;
    /** Told when an item changes. */
    public Runnable onChange;

    public MenuBuilder(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOptionalIconsVisible(boolean visible) {
        mOptionalIconsVisible = visible;
    }

    void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    /** Runs the item's click listener, then the fallback. */
    public boolean performItemAction(MenuItem item) {
        Item it = (Item) item;
        if (it.clickListener != null && it.clickListener.onMenuItemClick(it)) {
            return true;
        }
        return fallback != null && fallback.onMenuItemClick(it);
    }

    public List<Item> visibleItems() {
        List<Item> visible = new ArrayList<>();
        for (Item item : items) {
            if (item.visible) {
                visible.add(item);
            }
        }
        return visible;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        Item item = new Item(groupId, itemId, order, title);
        items.add(item);
        changed();
        return item;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return add(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return add(mContext.getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return add(groupId, itemId, order, mContext.getString(titleRes));
    }

    /**
     * Sub menus throw in this stub, whereas AppCompat's MenuBuilder creates them.
     */
    @Override
    public SubMenu addSubMenu(CharSequence title) {
        throw new UnsupportedOperationException("sub menus");
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        throw new UnsupportedOperationException("sub menus");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException("sub menus");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        throw new UnsupportedOperationException("sub menus");
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        // Adds no items and returns 0; AppCompat's version adds an item for each activity that
        // matches the intent.
        return 0;
    }

    @Override
    public void removeItem(int id) {
        items.remove(findItem(id));
        changed();
    }

    @Override
    public void removeGroup(int groupId) {
        items.removeIf(item -> item.groupId == groupId);
        changed();
    }

    @Override
    public void clear() {
        items.clear();
        changed();
    }

    /**
     * The exclusive argument is ignored here; AppCompat records it, and only exclusive groups
     * uncheck their other items.
     */
    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (Item item : items) {
            if (item.groupId == group) {
                item.checkable = checkable;
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (Item item : items) {
            if (item.groupId == group) {
                item.visible = visible;
            }
        }
        changed();
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (Item item : items) {
            if (item.groupId == group) {
                item.enabled = enabled;
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        return !visibleItems().isEmpty();
    }

    @Override
    public MenuItem findItem(int id) {
        for (Item item : items) {
            if (item.itemId == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return items.get(index);
    }

    /**
     * Does nothing here; AppCompat's close tells its attached presenters to close the menu.
     */
    @Override
    public void close() {
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        // Shortcuts never fire in this stub, unlike AppCompat, which matches the key against the
        // items' shortcuts.
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        MenuItem item = findItem(id);
        return item != null && performItemAction(item);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }

    public final class Item implements MenuItem {
        final int groupId;
        final int itemId;
        final int order;
        CharSequence title;
        Drawable icon;
        Intent intent;
        boolean checkable;
        boolean checked;
        boolean visible = true;
        boolean enabled = true;
        char numericShortcut;
        char alphabeticShortcut;
        View actionView;
        MenuItem.OnMenuItemClickListener clickListener;

        Item(int groupId, int itemId, int order, CharSequence title) {
            this.groupId = groupId;
            this.itemId = itemId;
            this.order = order;
            this.title = title;
        }

        @Override
        public int getItemId() {
            return itemId;
        }

        @Override
        public int getGroupId() {
            return groupId;
        }

        @Override
        public int getOrder() {
            return order;
        }

        @Override
        public MenuItem setTitle(CharSequence title) {
            this.title = title;
            changed();
            return this;
        }

        @Override
        public MenuItem setTitle(int title) {
            return setTitle(mContext.getString(title));
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        /**
         * The condensed title is dropped, and getTitleCondensed gives the full title; AppCompat
         * keeps the condensed title and returns it when one is set.
         */
        @Override
        public MenuItem setTitleCondensed(CharSequence title) {
            return this;
        }

        @Override
        public CharSequence getTitleCondensed() {
            return title;
        }

        @Override
        public MenuItem setIcon(Drawable icon) {
            this.icon = icon;
            changed();
            return this;
        }

        @Override
        public MenuItem setIcon(int iconRes) {
            return setIcon(iconRes == 0 ? null : mContext.getDrawable(iconRes));
        }

        @Override
        public Drawable getIcon() {
            return icon;
        }

        @Override
        public MenuItem setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        @Override
        public Intent getIntent() {
            return intent;
        }

        @Override
        public MenuItem setShortcut(char numericChar, char alphaChar) {
            numericShortcut = numericChar;
            alphabeticShortcut = alphaChar;
            return this;
        }

        @Override
        public MenuItem setNumericShortcut(char numericChar) {
            numericShortcut = numericChar;
            return this;
        }

        @Override
        public char getNumericShortcut() {
            return numericShortcut;
        }

        @Override
        public MenuItem setAlphabeticShortcut(char alphaChar) {
            alphabeticShortcut = alphaChar;
            return this;
        }

        @Override
        public char getAlphabeticShortcut() {
            return alphabeticShortcut;
        }

        @Override
        public MenuItem setCheckable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        @Override
        public boolean isCheckable() {
            return checkable;
        }

        /** Checking an item unchecks the others of its group. */
        @Override
        public MenuItem setChecked(boolean checked) {
            // The other items of the group are unchecked whether or not the group is exclusive;
            // AppCompat does this only for exclusive checkable items.
            if (checked) {
                for (Item other : items) {
                    if (other != this && other.groupId == groupId) {
                        other.checked = false;
                    }
                }
            }
            this.checked = checked;
            changed();
            return this;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public MenuItem setVisible(boolean visible) {
            this.visible = visible;
            changed();
            return this;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public MenuItem setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public boolean hasSubMenu() {
            return false;
        }

        @Override
        public SubMenu getSubMenu() {
            return null;
        }

        @Override
        public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
            clickListener = listener;
            return this;
        }

        @Override
        public ContextMenu.ContextMenuInfo getMenuInfo() {
            return null;
        }

        /**
         * The action flags are ignored here, unlike AppCompat's item, which records them.
         */
        @Override
        public void setShowAsAction(int actionEnum) {
        }

        @Override
        public MenuItem setShowAsActionFlags(int actionEnum) {
            return this;
        }

        @Override
        public MenuItem setActionView(View view) {
            actionView = view;
            return this;
        }

        /**
         * The layout id is ignored, so no action view is set; AppCompat inflates the layout.
         */
        @Override
        public MenuItem setActionView(int resId) {
            return this;
        }

        @Override
        public View getActionView() {
            return actionView;
        }

        @Override
        public MenuItem setActionProvider(ActionProvider actionProvider) {
            return this;
        }

        @Override
        public ActionProvider getActionProvider() {
            return null;
        }

        @Override
        public boolean expandActionView() {
            return false;
        }

        @Override
        public boolean collapseActionView() {
            return false;
        }

        @Override
        public boolean isActionViewExpanded() {
            return false;
        }

        @Override
        public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
            return this;
        }
    }
}
