/*
 * Checks that the manifest's launcher activity is SplashActivity, by resolving a MAIN/LAUNCHER
 * intent through the package manager. The test then builds that activity with the same intent and
 * checks it shows a logo drawable and the expected starting status text. It also checks that the
 * application class is App.
 */
package ai.welvalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void launcherFromManifestShowsSplashLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Flag 0 asks for the default resolution; the test needs exactly one launcher match to get
        // a result here.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // The class is loaded by the resolved name rather than named directly, so the test follows
        // whatever the manifest declares.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(type, launch).setup().get();

        assertTrue(splash instanceof SplashActivity);
        assertTrue(((ImageView) splash.findViewById(R.id.img_logo)).getDrawable() != null);
        // The status text must match exactly, including the trailing ellipsis character.
        assertEquals("در حال آماده‌سازی نمونه…", ((SplashActivity) splash).statusText.getText().toString());
    }
}
