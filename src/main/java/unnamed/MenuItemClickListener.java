package unnamed;

import android.view.MenuItem;
import android.view.View;

public class MenuItemClickListener implements View.OnClickListener {

    public final BottomMenuView presenter;

    public MenuItemClickListener(BottomMenuView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        MenuItemView itemView = (MenuItemView) view;
        MenuItem item = itemView.getItemData();

        BottomMenuView presenter = this.presenter;
        if (!presenter.menu.performItemAction(item, presenter.flags, 0)) {
            item.setChecked(true);
        }
    }
}
