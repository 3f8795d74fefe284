// The host's part: Robolectric has no shadow of Activity.navigateUpTo, so under it Up navigation
// starts nothing. This shadow, registered in robolectric.properties, starts the up intent and
// finishes the activity, as Android does.
package host;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class UpNavigationShadow extends ShadowActivity {

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        realActivity.startActivity(upIntent);
        realActivity.finish();
        return true;
    }
}
