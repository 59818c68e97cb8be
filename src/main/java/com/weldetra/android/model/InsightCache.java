/*
 * Keeps a list of insights that is filtered, de-duplicated and ordered whenever new ones arrive.
 * addInsights() appends the batch, runs the whole list through prioritize() and replaces the
 * contents with the result.
 */
package com.weldetra.android.model;

import com.weldetra.android.db.Insight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class InsightCache {

    public final CopyOnWriteArrayList<Insight> insights;

    public InsightCache() {
        insights = new CopyOnWriteArrayList<Insight>();
    }

    /**
     * Synchronized so two batches cannot interleave their append, clear and refill steps; reads of
     * the public list itself take no lock.
     */
    public final synchronized void addInsights(List<Insight> newInsights) {
        insights.addAll(newInsights);
        ArrayList<Insight> arrayList = prioritize(insights);
        insights.clear();
        insights.addAll(arrayList);
    }

    /**
     * Drops null entries and those whose isAbleToPopup() is false, keeps one insight per type and
     * date, then moves premium ones to the front.
     */
    public final ArrayList<Insight> prioritize(List<Insight> insights) {
        ArrayList<Insight> prioritizedInsights = new ArrayList<Insight>();

        for (Insight insight : insights) {
            if (insight == null) continue;

            if (!insight.isAbleToPopup()) continue;

            prioritizedInsights.add(insight);
        }

        // Treats two insights as equal only when type and date both match; otherwise returns -1
        // for both orders, so duplicates are filtered out before they reach the TreeSet.
        Set<Insight> removed = new TreeSet<Insight>(new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Insight left = (Insight) lhs;
                Insight right = (Insight) rhs;

                if (left != right) {
                    if ((left.getType() != right.getType())
                            || !left.getDate().equals(right.getDate())) {
                        return -1;
                    }
                }

                return 0;
            }
        });
        // The first insight with a given type and date wins. Stored entries precede a new batch in
        // the list, so a duplicate in the batch is discarded, not the stored one.
        for (Insight insight : prioritizedInsights) {
            boolean duplicate = false;
            for (Insight kept : removed) {
                if (kept.getType() == insight.getType() && kept.getDate().equals(insight.getDate())) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) removed.add(insight);
        }

        prioritizedInsights.clear();
        prioritizedInsights.addAll(removed);

        // Collections.sort is stable, so premium insights come first while each group keeps the
        // order it had coming out of the set.
        Collections.sort(prioritizedInsights, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Insight left = (Insight) lhs;
                Insight right = (Insight) rhs;

                if (left != right) {
                    if (left.isPremium() && right.isPremium()) return 0;
                    if (left.isPremium()) return -1;
                    if (right.isPremium()) return 1;
                }

                return 0;
            }
        });

        return prioritizedInsights;
    }
}
