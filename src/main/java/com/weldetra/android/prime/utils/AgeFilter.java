/*
 * Keeps topics whose author falls in an age band left on in the group preferences: 13-18, 19-25,
 * or 26 and up, each read with a default of true. Topics with no author are always kept, and null
 * or empty input is returned unchanged.
 */
package com.weldetra.android.prime.utils;

import android.content.Context;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.prefs.GroupPrefs;

import java.util.ArrayList;
import java.util.List;

public class AgeFilter {

  public static Topic[] filterByAge(Topic[] topics, Context context) {
    if (topics == null || topics.length == 0) {
      return topics;
    }

    GroupPrefs groupPrefs = new GroupPrefs(context);
    List<Topic> result = new ArrayList<>();

    for (Topic t : topics) {
      Author author = t.getAuthor();
      if (author == null) {
        result.add(t);
        continue;
      }

      int age = author.getAge();

      boolean juniorFilter = groupPrefs.getBoolean2("juniorAgeFilter", true);
      boolean seniorFilter = groupPrefs.getBoolean2("seniorAgeFilter", true);
      boolean oldFilter = groupPrefs.getBoolean2("oldAgeFilter", true);

      boolean isJunior = juniorFilter && (age >= 13 && age <= 18);
      boolean isSenior = seniorFilter && (age >= 19 && age <= 25);
      boolean isOld = oldFilter && (age >= 26);

      // Ages under 13 match no band, so age 12 is dropped even with every filter on, while age 19
      // stays as long as seniorAgeFilter is on.
      if (isJunior || isSenior || isOld) {
        result.add(t);
      }
    }

    return result.toArray(new Topic[result.size()]);
  }
}
