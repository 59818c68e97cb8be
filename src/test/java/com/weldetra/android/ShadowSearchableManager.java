package com.weldetra.android;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

/**
 * The host's stand-in for the system's search service: Robolectric's SearchManager knows no searchable
 * activity (getSearchableInfo is always null). On Android the service reads an activity's
 * "android.app.searchable" meta-data from the manifest; this does the same, through the platform's own
 * SearchableInfo reader. A test that needs it names it in its shadows.
 */
@Implements(SearchManager.class)
public class ShadowSearchableManager {
    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName componentName) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
        if (info.metaData == null || info.metaData.getInt("android.app.searchable") == 0) {
            return null;
        }
        XmlPullParser xml = context.getResources().getXml(info.metaData.getInt("android.app.searchable"));
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, context), ClassParameter.from(XmlPullParser.class, xml),
                ClassParameter.from(ComponentName.class, componentName));
    }
}
