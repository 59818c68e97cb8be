/*
 * Turns a sticker view's handle into a delete button. Showing the handle sets the delete drawable,
 * and clicking it opens a popup menu. Choosing the menu item clears the sticker, brings back the
 * placeholder text, hides the handle and reports the reset to the view's callback.
 */
package com.weldetra.android.prime.sticker;

import androidx.appcompat.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.weldetra.android.prime.R;

public class DeleteStrategy extends AbsStickerHandleStrategy {

  private PopupMenu popupMenu;

  public DeleteStrategy(StickerWrapperView view) {
    super(view);
  }

  @Override public final void handleClick() {
    if (getView() == null || getView().sticker == null) { return; }
    // The popup is built once, anchored to the view's anchor, and reused on later clicks, so the
    // menu is inflated and the listener attached only the first time.
    if (popupMenu == null) {
      popupMenu = new PopupMenu(getView().getContext(), getView().getAnchor());
      MenuInflater inflater = popupMenu.getMenuInflater();
      Menu targetMenu = popupMenu.getMenu();
      inflater.inflate(R.menu.sticker_action, targetMenu);
      popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override public boolean onMenuItemClick(MenuItem item) {
          StickerWrapperView view = getView();
          view.sticker = null;
          view.stickerImage.setVisibility(View.GONE);
          view.holderText.setVisibility(View.VISIBLE);
          if (view.handleStrategy != null) {
            view.handleStrategy.hideHandle();
          }
          if (view.callback != null) {
            view.callback.onStickerReset();
          }
          return true;
        }
      });
    }
    popupMenu.show();
  }

  @Override public final void showHandle() {
    if (getView() == null) { return; }
    getView().setHandleDrawable(R.drawable.sticker_delete);
  }

  @Override public final void hideHandle() {
    if (getView() == null) { return; }
    // Resource id 0 clears the handle background, so nothing is drawn for it.
    getView().setHandleDrawable(0);
  }
}
