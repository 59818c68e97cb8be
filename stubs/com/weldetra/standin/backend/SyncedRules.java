// Part of the backend stand-in: the synced attributes that its pull hands out (the app's
// SyncableAttributes.ATTRIBUTE_KEYS that the app reads or requires), as plain text.
package com.weldetra.standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rules are plain JavaScript (ES5, as Rhino's interpreted mode runs it) that the app's
 * prediction templates (assets/predictor/*.js) call; dates are "yyyy/MM/dd" as the app writes them.
 */
final class SyncedRules {

  private SyncedRules() {
  }

  /** Date helpers, shared by the rules that each run on their own. */
  private static final String DAYS = """
      function dayOf(date) {
        var p = date.split("/");
        return Math.round(Date.UTC(+p[0], p[1] - 1, +p[2]) / 86400000);
      }
      function pad(n) {
        return n < 10 ? "0" + n : "" + n;
      }
      function dateOf(day) {
        var d = new Date(day * 86400000);
        return d.getUTCFullYear() + "/" + pad(d.getUTCMonth() + 1) + "/" + pad(d.getUTCDate());
      }
      function today() {
        var now = new Date();
        return dayOf(now.getFullYear() + "/" + (now.getMonth() + 1) + "/" + now.getDate());
      }
      """;

  /**
   * predict_rules: mergePeriods (merge_period.js) and predictCycles (period.js). Logged days
   * ({date, status}, sorted) merge into periods of consecutive days ({pb, pe} with pe the day after
   * the last, as roomdb Period keeps it); the cycle length is the average of the logged cycles,
   * else the user's setting; periods are projected from the last one for a year past today;
   * ovulation is 14 days before the next period, the fertile window the five days before it and
   * the day after. Cycles come out with the fields data/JSPeriodCycle reads (pl: days after pb).
   */
  static final String PREDICT_RULES = DAYS + """
      function mergePeriods(days) {
        var periods = [], last = null;
        for (var i = 0; i < days.length; i++) {
          if (days[i].status != 1) continue;
          var day = dayOf(days[i].date);
          if (last != null && day <= last) continue;
          if (last != null && day == last + 1) {
            periods[periods.length - 1].pe = dateOf(day + 1);
          } else {
            periods.push({pb: dateOf(day), pe: dateOf(day + 1), type: 1});
          }
          last = day;
        }
        return periods;
      }
      function predictCycles(input) {
        var periods = mergePeriods(input.periods);
        if (periods.length == 0) {
          var first = dayOf(input.first_pb);
          periods = [{pb: dateOf(first), pe: dateOf(first + input.pl + 1)}];
        }
        var starts = [], lengths = [], pl = 0;
        for (var i = 0; i < periods.length; i++) {
          starts.push(dayOf(periods[i].pb));
          lengths.push(dayOf(periods[i].pe) - 1 - starts[i]);
          pl += lengths[i];
        }
        pl = Math.round(pl / periods.length);
        var n = starts.length;
        var cl = n > 1 ? Math.round((starts[n - 1] - starts[0]) / (n - 1)) : input.cl;
        var end = today() + 365;
        while (starts[starts.length - 1] + cl <= end) {
          starts.push(starts[starts.length - 1] + cl);
          lengths.push(pl);
        }
        var cycles = [];
        for (var i = 0; i < starts.length; i++) {
          var next = i + 1 < starts.length ? starts[i + 1] : starts[i] + cl;
          var ov = next - 14;
          cycles.push({pb: dateOf(starts[i]), pe: dateOf(starts[i] + lengths[i]), pl: lengths[i],
              cl: next - starts[i], ov: dateOf(ov), fb: dateOf(ov - 5), fe: dateOf(ov + 1),
              ol: next - ov, ov_lv: 0});
        }
        return cycles;
      }
      """;

  /**
   * fertile_score: fertileScores (fertile_score.js), one chance in percent a day from the first
   * cycle's start to the last cycle's end: rising to ovulation in the fertile window, 1 elsewhere.
   */
  static final String FERTILE_SCORE = DAYS + """
      var WINDOW_SCORES = [5, 10, 15, 25, 30, 33, 15];
      function fertileScores(cycles, age, hasPartner, partnerAge) {
        var first = dayOf(cycles[0].pb), scores = [];
        for (var i = 0; i < cycles.length; i++) {
          var pb = dayOf(cycles[i].pb), ov = dayOf(cycles[i].ov);
          for (var day = pb; day < pb + cycles[i].cl; day++) {
            var k = day - ov + 5;
            scores[day - first] = k >= 0 && k < WINDOW_SCORES.length ? WINDOW_SCORES[k] : 1;
          }
        }
        return scores;
      }
      """;

  /**
   * symptom_forecast: forecast(rawDailyData, rawCycles) as ForecastManager.setResult reads it. A
   * symptom's possibility on a day is the share of the logged cycles in which it was logged on the
   * same cycle day; today's symptoms and each of the next seven days' likeliest one are listed.
   */
  static final String SYMPTOM_FORECAST = DAYS + """
      function forecast(rawDailyData, rawCycles) {
        function cycleOf(day) {
          for (var i = 0; i < rawCycles.length; i++) {
            var pb = dayOf(rawCycles[i].pb);
            if (day >= pb && day < pb + rawCycles[i].cl) return pb;
          }
          return null;
        }
        var counts = {}, cycles = {}, n = 0;
        for (var i = 0; i < rawDailyData.length; i++) {
          var day = dayOf(rawDailyData[i].date), pb = cycleOf(day);
          if (pb == null) continue;
          if (!cycles[pb]) { cycles[pb] = true; n++; }
          var byId = counts[day - pb] || (counts[day - pb] = {});
          for (var id in rawDailyData[i].symptom) byId[id] = (byId[id] || 0) + 1;
        }
        function entries(day) {
          var pb = cycleOf(day), list = [];
          if (pb == null) return list;
          var byId = counts[day - pb] || {};
          for (var id in byId) {
            var p = byId[id] / n;
            list.push({date: dateOf(day), id: +id, possibility: p, crowd: 0, level: p > 0.66 ? 3 : p > 0.33 ? 2 : 1});
          }
          list.sort(function (a, b) { return b.possibility - a.possibility; });
          return list;
        }
        var next = [];
        for (var d = 1; d <= 7; d++) {
          var top = entries(today() + d);
          if (top.length > 0) next.push(top[0]);
        }
        return {ver: "1", today_tops: entries(today()), today_tops_from_crowd: false,
            next_7days: next, next_7days_from_crowd: false, upcoming_radar: [],
            upcoming_radar_from_crowd: false, possibility_along_cycles: [],
            possibility_along_cycles_from_crowd: false};
      }
      """;

  /** meditations: the packages and sessions MusicLibrary.load parses, with a fact for the end of a session. */
  static final String MEDITATIONS = """
      {"meta": {"facts": [{"content": "A few slow breaths slow the heart", "source": "Weldetra", "link": ""}]},
       "packages": [
        {"package_id": "calm", "color_dark": 3368652, "color_light": 13421772, "theme": "Calm",
         "bg_image": "meditations/calm.png", "brief_v2": [{"type": "text", "text": "Ten minutes a day to settle the mind"}],
         "sessions": [
          {"session_id": "calm-1", "title": "Breathe", "index": 1, "artist": "Weldetra", "duration": 600, "url": "meditations/calm-1.mp3", "free": true},
          {"session_id": "calm-2", "title": "Let go", "index": 2, "artist": "Weldetra", "duration": 720, "url": "meditations/calm-2.mp3", "free": false}]},
        {"package_id": "sleep", "color_dark": 2236996, "color_light": 11184844, "theme": "Sleep",
         "bg_image": "meditations/sleep.png", "brief_v2": [],
         "sessions": [
          {"session_id": "sleep-1", "title": "Wind down", "index": 1, "artist": "Weldetra", "duration": 900, "url": "meditations/sleep-1.mp3", "free": true}]}]}
      """;

  /** Each attribute by key; the ones without rules (activity_rules defines no activityScore) are an empty JSON object, which counts as present. */
  static final Map<String, String> ATTRIBUTES = new LinkedHashMap<>();
  static {
    ATTRIBUTES.put("todos", "{}");
    ATTRIBUTES.put("activity_rules", "{}");
    ATTRIBUTES.put("fertile_score_coef", "{}");
    ATTRIBUTES.put("fertile_score", FERTILE_SCORE);
    ATTRIBUTES.put("predict_rules", PREDICT_RULES);
    ATTRIBUTES.put("health_rules", "{}");
    ATTRIBUTES.put("meditations", MEDITATIONS);
    ATTRIBUTES.put("symptom_forecast", SYMPTOM_FORECAST);
  }
}
