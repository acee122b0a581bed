// Stands in for androidx.appcompat.view.menu.ActionMenuItemView (appcompat is not on the classpath):
// only the popup callback, item invoker and item data that the library pieces read.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.widget.TextView;

import com.ralterel.sdk.ItemPopupCallback;
import com.ralterel.sdk.MenuItemEntry;
import com.ralterel.sdk.MenuItemInvoker;

/**
 * Extends plain TextView here; appcompat's class extends AppCompatTextView and implements
 * MenuView.ItemView.
 */
public class ActionMenuItemView extends TextView {
    public ItemPopupCallback mPopupCallback;
    public MenuItemInvoker mItemInvoker;
    public MenuItemEntry mItemData;

    public ActionMenuItemView(Context context) {
        super(context);
    }
}
