// Stands in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview is not on the
// classpath). I0, K0 and v are the minified findLastVisibleItemPosition, findOneVisibleChild and
// getChildCount; as the stand-in list keeps every item as a child, all children count as visible.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearLayoutManager {
    public final RecyclerView list;

    public LinearLayoutManager(RecyclerView list) {
        this.list = list;
    }

    public int I0() {
        return list.getChildCount() - 1;
    }

    public View K0(int fromIndex, int toIndex, boolean completelyVisible) {
        return fromIndex < toIndex ? list.getChildAt(fromIndex) : null;
    }

    public int v() {
        return list.getChildCount();
    }
}
