/*
 * Click listener that holds one menu item and its category view holder, and on each click forwards
 * both, plus the clicked view, to MenuCategoryViewHolder.onCategoryClicked.
 */
package ch.valneza.disco.ui.screens.menu.adapter.viewholders;

import android.view.View;

import ch.valneza.disco.ui.screens.menu.model.MenuItem;

public final class MenuCategoryClickListener implements View.OnClickListener {
    public final MenuItem menuItem;
    public final MenuCategoryViewHolder viewHolder;

    public MenuCategoryClickListener(MenuItem menuItem, MenuCategoryViewHolder menuCategoryViewHolder) {
        this.menuItem = menuItem;
        this.viewHolder = menuCategoryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are final and set once in the constructor, so each click reports the item
        // passed when this listener was created.
        MenuCategoryViewHolder.onCategoryClicked(this.menuItem, this.viewHolder, view);
    }
}
