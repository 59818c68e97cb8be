/*
 * Turns an app link into the Intent that opens its screen, choosing the target from the link type
 * LinkMatcher reports and pulling entity category and uuid from path segments or query parameters.
 * Unrecognised types go to the general LinkDispatcher.
 */
package com.weldetra.android.fertility.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weldetra.android.fertility.details.FertilityDetailsActivity;
import com.weldetra.android.fertility.review.ReviewActivity;
import com.weldetra.android.fertility.search.FertilitySearchResultActivity;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.link.LinkMatcher;
import com.weldetra.android.ui.home.MainActivity;

import java.util.List;

public class FertilityLinkDispatcher {

  public static Intent buildIntent(Uri uri, Context context) {
    Intent intent;
    // 1000 home, 1001 entity details, 1002 review, 1003 search
    switch (LinkMatcher.getLinkType(uri)) {
      case 1003:
        List<String> segments = uri.getPathSegments();
        String term = uri.getQueryParameter("term");
        String category = uri.getQueryParameter("category");
        intent = FertilitySearchResultActivity.createIntent(context, category, term);
        break;
      case 1002:
        segments = uri.getPathSegments();
        // The last two path segments are read as category then uuid, so a path ending /clinic/abc
        // gives category clinic and uuid abc.
        String uuid = segments.get(segments.size() - 1);
        category = segments.get(segments.size() - 2);
        intent = new Intent(context, ReviewActivity.class);
        intent.putExtra("com.weldetra.android.extra.review.entity.category", category);
        intent.putExtra("com.weldetra.android.extra.review.entity.uuid", uuid);
        break;
      case 1001:
        segments = uri.getPathSegments();
        // The category and uuid follow the glow-pages segment, as in /glow-pages/clinic/abc; if
        // that segment is absent, indexOf returns -1 and the first two segments are read instead.
        int pagesIndex = segments.indexOf("glow-pages");
        String entityCategory = segments.get(pagesIndex + 1);
        String uuid1 = segments.get(pagesIndex + 2);
        intent = FertilityDetailsActivity.createIntent(context, entityCategory, uuid1, "");
        break;
      case 1000:
        intent = MainActivity.createIntent(context);
        // The original uri is attached as the intent's data so MainActivity receives it.
        intent.setData(uri);
        break;
      default:
        intent = LinkDispatcher.createLinkIntentWithLog(context, uri, true, null);
        break;
    }
    return intent;
  }
}
