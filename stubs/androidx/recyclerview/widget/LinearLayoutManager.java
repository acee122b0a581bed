// Stands in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview is not on the
// classpath). As the stand-in list keeps every item as a child, all children count as visible.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearLayoutManager {
    public final RecyclerView list;

    public LinearLayoutManager(RecyclerView list) {
        this.list = list;
    }

    public int findLastVisibleItemPosition() {
        return list.getChildCount() - 1;
    }

    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible) {
        // Ignores completelyVisible and bounds; the library checks each child's visibility.
        return fromIndex < toIndex ? list.getChildAt(fromIndex) : null;
    }

    public int getChildCount() {
        return list.getChildCount();
    }
}
