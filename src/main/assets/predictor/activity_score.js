// This month's activity by the synced activity rules, given the days of the month she logged; the
// value of the last line is {active_score, active_level} (data/UserFundSummary.History), or null
// where the rules define no activityScore.
typeof activityScore == "function" ? JSON.stringify(activityScore(%s)) : null;
