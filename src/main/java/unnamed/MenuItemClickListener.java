package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MenuItemClickListener implements View.OnClickListener {

    public final BottomNavigationView presenter;

    public MenuItemClickListener(BottomNavigationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        BottomNavigationItemView itemView = (BottomNavigationItemView) view;
        MenuItem item = itemView.getItemData();

        BottomNavigationView presenter = this.presenter;
        if (!((MenuBuilder) presenter.getMenu()).performItemAction(item, 0)) {
            item.setChecked(true);
        }
    }
}
