// The cycle prediction: the start date, period length, cycle length, daily logs, user attributes,
// logged period days and status history handed to the synced predict rules; the value of the last
// line is {"p": [cycles]}, the cycles with the fields of data/JSPeriodCycle.
JSON.stringify({p: predictCycles({first_pb: "%s", pl: %d, cl: %d, daily_data: %s, user: %s,
    periods: %s, status_history: %s})});
