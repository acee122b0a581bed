// Stand-in for the library Registrar of this package, with only the component factory that
// UpdateDialogManager calls. That library is not part of this build, so no component is made.
package com.google.firebase.iid;

import com.ralterel.sdk.ComponentSource;

public final class Registrar {
    public static Object createComponent(ComponentSource componentSource) {
        return null;
    }
}
