// The fertility scores of the predicted cycles by the synced fertile score rules, given the user's
// age in years, whether she has a partner and the partner's age (-1 when unknown); the value of the
// last line is one score a day from the first cycle's start.
JSON.stringify(fertileScores(%s, %f, %d, %f));
