// Stands in for androidx.appcompat.view.menu.ActionMenuItemView (appcompat is not on the classpath):
// A, y and v are its popup callback, item invoker and item data under their minified names.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.widget.TextView;

import com.ralterel.sdk.ItemPopupCallback;
import com.ralterel.sdk.MenuItemEntry;
import com.ralterel.sdk.MenuItemInvoker;

public class ActionMenuItemView extends TextView {
    public ItemPopupCallback A;
    public MenuItemInvoker y;
    public MenuItemEntry v;

    public ActionMenuItemView(Context context) {
        super(context);
    }
}
