/*
 * Checks that the activity the manifest declares for MAIN/LAUNCHER is the screen whose two buttons
 * start the groups screen and the more-apps screen.
 */
package com.zalvono.joinwhatsappactivegroup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zalvono.joinwhatsappactivegroup.activity.WhatsAppActivity;
import com.zalvono.joinwhatsappactivegroup.ads.MoreAppActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LauncherTest extends AppTest {

    @Test
    public void launcherNamedByTheManifestOpensGroupsAndMoreApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so only its own launcher entry resolves.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcherInfo = context.getPackageManager().resolveActivity(main, 0);
        // Opened by the resolved class name, so the test follows the manifest instead of naming
        // MainActivity.
        Activity launcher = open(main.setClassName(context, launcherInfo.activityInfo.name));

        Activity groups = open(tap(launcher, launcher.findViewById(R.id.btnGroups)));
        assertEquals(WhatsAppActivity.class, groups.getClass());
        // The same launcher is tapped a second time; each tap's intent is taken from the
        // started-activity queue on its own.
        Activity moreApps = open(tap(launcher, launcher.findViewById(R.id.btnMoreApps)));
        assertEquals(MoreAppActivity.class, moreApps.getClass());
    }
}
