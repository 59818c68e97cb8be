/*
 * Filters topics and replies by author age, using three age-band switches read from GroupPrefs
 * that default to on when unset. Each method streams its input through an RxJava Observable. The
 * stream drops null entries, then keeps an item only if its author's age lies in a band whose
 * switch is on. Kept items are collected in their original order. No scheduler is applied, so
 * subscribe runs synchronously and the collection is complete before the method returns. Errors
 * are swallowed: if evaluating an item throws, the stream ends there and only the items kept so
 * far are returned.
 */
package com.weldetra.android.prime.community.ui.utils;

import android.content.Context;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.prefs.GroupPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class AgeFilter {
  public static Topic[] filterTopics(final Topic[] allLikedTopics, final Context context) {
    Topic[] filteredTopics;
    // Null or empty input is returned unchanged, so a null array stays null here, whereas
    // filterReplies returns a new empty list.
    if (allLikedTopics == null || allLikedTopics.length == 0) {
      filteredTopics = allLikedTopics;
    } else {
      final GroupPrefs prefs = new GroupPrefs(context);
      final List<Topic> list = new ArrayList<>();
      Observable.from(allLikedTopics)
        .filter(new Func1<Topic, Boolean>() {
          @Override
          public Boolean call(Topic topic) {
            return topic != null;
          }
        })
        .filter(new Func1<Topic, Boolean>() {
          @Override
          public Boolean call(Topic topic) {
            int age = topic.getAuthor().getAge();
            // The preferences are re-read for every item, so a switch that changes mid-stream
            // applies to the remaining items.
            boolean juniorFilterOpen = prefs.getBoolean2("juniorAgeFilter", true);
            boolean seniorFilterOpen = prefs.getBoolean2("seniorAgeFilter", true);
            boolean oldFilterOpen = prefs.getBoolean2("oldAgeFilter", true);
            // Because && binds tighter than ||, each switch guards only its own range. Ages below
            // 13 never pass. For example, age 20 passes only if seniorAgeFilter is on, and age 30
            // only if oldAgeFilter is on.
            return
                juniorFilterOpen && (age >= 13 && age <= 18) ||
                    seniorFilterOpen && (age >= 19 && age <= 25) ||
                    oldFilterOpen && (age >= 26);
          }
        })
        .subscribe(new Action1<Topic>() {
          @Override
          public void call(Topic event) {
            list.add(event);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // Errors are ignored.
          }
        });

      // The array is sized to the kept items, so it is shorter than the input whenever items were
      // dropped.
      filteredTopics = list.toArray(new Topic[list.size()]);
    }

    return filteredTopics;
  }

  /**
   * filter topicReplies
   *
   * @param topicReplies may be null or empty, an empty list is returned then
   * @param context      the context
   */
  public static List<TopicReply> filterReplies(final List<TopicReply> topicReplies, final Context context) {
    final List<TopicReply> newTopic;
    // Null or empty input yields a new empty list, never null.
    if (topicReplies == null || topicReplies.size() == 0) {
      newTopic = new ArrayList<>(0);
    } else {
      newTopic = new ArrayList<>();
      final GroupPrefs prefs = new GroupPrefs(context);

      Observable<TopicReply> topicReplyObservable =
          Observable.from(topicReplies)
              .filter(new Func1<TopicReply, Boolean>() {
                @Override
                public Boolean call(TopicReply topicReply) {
                  return topicReply != null;
                }
              })
              .filter(new Func1<TopicReply, Boolean>() {
                @Override
                public Boolean call(TopicReply topicReply) {
                  int age = topicReply.getAuthor().getAge();
                  boolean juniorFilterOpen = prefs.getBoolean2("juniorAgeFilter", true);
                  boolean seniorFilterOpen = prefs.getBoolean2("seniorAgeFilter", true);
                  boolean oldFilterOpen = prefs.getBoolean2("oldAgeFilter", true);
                  // Same band rule as filterTopics: ages 13–18, 19–25 and 26 or more, each kept
                  // only while its switch is on.
                  return
                      juniorFilterOpen && (age >= 13 && age <= 18) ||
                          seniorFilterOpen && (age >= 19 && age <= 25) ||
                          oldFilterOpen && (age >= 26);
                }
              });

      // The empty onCompleted and onError mean a failure ends collection silently, returning
      // whatever was added so far.
      topicReplyObservable.subscribe(new Subscriber<TopicReply>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onNext(TopicReply topicReply) {
          newTopic.add(topicReply);
        }
      });
    }

    return newTopic;
  }
}
