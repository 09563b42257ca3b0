/*
 * Shows each visible menu item as a plain text button and always uses the system add icon, unlike
 * FabSpeedDial, which shows labelled mini floating action buttons and takes its icon from
 * app:fabDrawable.
 */
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.internal.NavigationMenu;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for FabSpeedDial, which is not served here: a floating button that opens the menu named
 * by app:fabMenu as a column of small buttons.
 */
public class FabSpeedDial extends LinearLayout {

    public interface MenuListener {
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);

        void onMenuClosed();
    }

    private final int menuRes;
    private final LinearLayout items;
    private MenuListener menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial);
        menuRes = attributes.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0);
        attributes.recycle();

        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        addView(items);
        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setOnClickListener(view -> {
            if (items.getChildCount() > 0) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        addView(fab);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private void openMenu() {
        NavigationMenu menu = new NavigationMenu(getContext());
        new MenuInflater(getContext()).inflate(menuRes, menu);
        if (menuListener != null && !menuListener.onPrepareMenu(menu)) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                Button button = new Button(getContext());
                button.setText(item.getTitle());
                button.setOnClickListener(view -> {
                    if (menuListener != null) {
                        menuListener.onMenuItemSelected(item);
                    }
                    closeMenu();
                });
                items.addView(button);
            }
        }
    }

    private void closeMenu() {
        items.removeAllViews();
        if (menuListener != null) {
            menuListener.onMenuClosed();
        }
    }
}
