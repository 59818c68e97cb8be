// The logged period days ({date, status}, sorted by date) merged into periods by the synced predict
// rules; the value of the last line is the JSON array of periods (roomdb Period) the caller reads.
JSON.stringify(mergePeriods(%s));
