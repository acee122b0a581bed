// Stands in for androidx.recyclerview.widget.RecyclerView (recyclerview is not on the classpath):
// a list whose every item is a child view in order.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    public LinearLayoutManager layoutManager;
    public Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public abstract static class Adapter {
        public abstract int getItemCount();
    }
}
