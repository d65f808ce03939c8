/*
 * Routes a tap on a bottom navigation item through the navigation view's menu, so the menu's own
 * handlers get the first chance before the item is selected.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MenuItemClickListener implements View.OnClickListener {

    public final BottomNavigationView navigationView;

    public MenuItemClickListener(BottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes this listener is set only on item views; any other view throws
        // ClassCastException.
        BottomNavigationItemView itemView = (BottomNavigationItemView) view;
        MenuItem item = itemView.getItemData();

        // performItemAction returns false when nothing consumed the item, and only then is it
        // marked checked here.
        if (!((MenuBuilder) this.navigationView.getMenu()).performItemAction(item, 0)) {
            item.setChecked(true);
        }
    }
}
