/*
 * Runs the on-device cycle prediction and turns its output into the period data, reminders and
 * alerts the app shows. run() proceeds only when PeriodManager reports that a refresh is needed.
 * runPrediction serializes logs, periods and status history into JSON, evaluates CyclePredictor
 * under a class-wide lock, and derives the current cycle, period and fertile ranges, averages and
 * a compact brief from the returned cycles. It compares that brief with the one saved in
 * LocalUserPrefs to post OvulationChangedEvent, runs FertilePredictor for per-day scores, and
 * publishes through periodManager.setPeriodData. After a run without checked failures, run()
 * stores medication dates, clears the refresh flag and schedules reminders.
 */
package com.weldetra.android.interpreter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.job.ReminderJob;
import com.weldetra.android.model.ForecastManager;
import com.weldetra.android.model.LogStatusManager;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.SamsungPeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.ReminderPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.OpkLogRepository;
import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.StatusHistoryRepository;
import com.weldetra.android.roomdb.dao.MedicalLogDao;
import com.weldetra.android.roomdb.dao.PeriodV2Dao;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.roomdb.entity.Period;
import com.weldetra.android.roomdb.entity.PeriodV2;
import com.weldetra.android.roomdb.entity.StatusHistory;
import com.weldetra.android.sync.SyncFileManager;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogActivity;
import com.weldetra.android.ui.opk.OpkConstants;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Runs the cycle and fertility prediction and publishes the results.
 */
public class PredictionRunnable implements Runnable {

	public final Context context;
	/**
	 * Its dateStatus supplies the marked ovulation day and is rewritten to type -1 after an alert
	 * check. Its listeners list receives the medication dates in run().
	 */
	public final LogStatusManager logStatusManager;

	public final PeriodManager periodManager;
	public final SamsungPeriodManager samsungPeriodManager;
	public final ForecastManager forecastManager;

	/**
	 * Created in the constructor from the context. It receives the joined periodStarts and
	 * fertileStarts strings.
	 */
	public final ReminderPrefs reminderPrefs;
	public final PeriodV2Dao periodDao;
	public final DailyLogRepository dailyLogRepository;
	public final OpkLogRepository opkLogRepository;
	public final MedicalLogDao medicalLogDao;
	public final StatusHistoryRepository statusHistoryRepository;
	public final SyncFileManager syncFileManager;


	public PredictionRunnable(LogStatusManager logStatusManager,
			PeriodManager periodManager,
			SamsungPeriodManager samsungPeriodManager,
			ForecastManager forecastManager,
			SyncFileManager syncFileManager,
			PeriodV2Dao periodDao,
			DailyLogRepository dailyLogRepository,
			MedicalLogDao medicalLogDao,
			OpkLogRepository opkLogRepository,
			StatusHistoryRepository statusHistoryRepository,
			Context context) {
		// Only context and logStatusManager are null-checked. The other collaborators are stored
		// as given.
		this.context = Objects.requireNonNull(context);
		this.syncFileManager = syncFileManager;
		this.logStatusManager = Objects.requireNonNull(logStatusManager);
		this.periodManager = periodManager;
		this.samsungPeriodManager = samsungPeriodManager;
		this.forecastManager = forecastManager;
		reminderPrefs = new ReminderPrefs(context);
		this.periodDao = periodDao;
		this.dailyLogRepository = dailyLogRepository;
		this.opkLogRepository = opkLogRepository;
		this.medicalLogDao = medicalLogDao;
		this.statusHistoryRepository = statusHistoryRepository;
	}

	/**
	 * Runs the prediction; must not be called on the main thread.
	 */
	public final JSPeriodCycle[] runPrediction()
			throws JSInterpreter.NoCodeException, ExecutionException, InterruptedException {
		UserPrefs userPrefs = UserPrefs.Companion.getInstance(context);
		PeriodManager.PeriodRelatedData.Builder periodDataBuilder
				= new PeriodManager.PeriodRelatedData.Builder();

		// no prediction in this mode: publish empty period data
		boolean isOnlyPartnerMode = userPrefs.isPartnerMode() && userPrefs.isSingle();
		// Returns before any lock or script work. The published default replaces whatever period
		// data was there before.
		if (isOnlyPartnerMode) {
			 periodManager.setPeriodData(PeriodManager.PeriodRelatedData.createDefault());
			 return null;
		}

		JSPeriodCycle[] cycles;

		// PartnerPrefs is used through the UserPrefs type, so the same getters give the partner's
		// id and birthday.
		UserPrefs partnerPrefs = new PartnerPrefs(context);

		// Locking on CyclePredictor.class means only one cycle prediction that synchronizes on
		// this class runs at a time, across all instances.
		synchronized (CyclePredictor.class) {
			// Throws IllegalStateException on the main thread, because the database reads and
			// script evaluation below run synchronously.
			Preconditions.checkState(!ThreadUtil.isMainThread());
			SamsungPeriodManager.PredictionAttr attr = samsungPeriodManager.buildPredictionAttr();
			String startDateString = attr.getFirstPbDate();
			int periodLength = attr.getPeriodLength();
			int cycleLength = attr.getPeriodCycle();
			// A null start date or a length of -1 means the prediction attributes are incomplete.
			// In that case no script runs and cycles is empty.
			if (startDateString != null && periodLength != -1 && cycleLength != -1) {
				List<PeriodV2> alivePeriods = samsungPeriodManager.getAggregatedAlivePeriodAsc();
				// The computed periods are applied to the daily logs, so hasPeriod in the scan
				// below reflects them.
				List<DailyLog> dailyLogs = dailyLogRepository.applyPeriodsToLogs(
						PeriodCalculator.Companion.calPeriods(context, syncFileManager, alivePeriods));
				if (dailyLogs.size() > 0) {
					// start from the earliest logged period day
					SimpleDate earliestPeriodDay = null;
					// Keeps the smallest date whose log has a period. When one exists, it replaces
					// the start date from buildPredictionAttr.
					for (DailyLog log : dailyLogs) {
						if (log.hasPeriod()) {
							SimpleDate logDate = log.getDate();
							if (earliestPeriodDay == null || earliestPeriodDay.compareTo(logDate) > 0) {
								earliestPeriodDay = logDate;
							}
						}
					}
					if (earliestPeriodDay != null) {
						startDateString = earliestPeriodDay.toString();
					}
				}
				// OPK logs are merged into the daily logs, and this merged list is what the script
				// receives.
				List<DailyLog> logsWithOpk = OpkConstants.Companion.mergeOpkLogs(dailyLogs,
						opkLogRepository, userPrefs);
				if (TextUtils.isEmpty(startDateString)) {
					Timber.Forest.d("Insufficient data to run the cycle prediction");
					cycles = new JSPeriodCycle[0];
				} else {
					GsonBuilder gsonBuilder = new GsonBuilder();
					// Fields named notes, meds or poll_id are dropped from every class this Gson
					// serializes, not only from DailyLog.
					gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
						@Override
						public final boolean shouldSkipField(FieldAttributes attributes) {
							return Arrays.asList(CyclePredictor.excludedFieldNames)
									.contains(attributes.getName());
						}

						@Override
						public final boolean shouldSkipClass(Class<?> clazz) {
							return false;
						}
					});
					// Both directions are registered because this same gson also parses the script
					// result into JSPeriodCycle objects below.
					gsonBuilder.registerTypeAdapter(SimpleDate.class, new SimpleDateConverter.SimpleDateDeserializer());
					gsonBuilder.registerTypeAdapter(SimpleDate.class, new SimpleDateConverter.SimpleDateSerializer());
					Gson gson = gsonBuilder.create();
					String DailyLogJson = gson.toJson(logsWithOpk);
					GsonBuilder periodGsonBuilder = new GsonBuilder();
					// Only fields marked with @Expose in the period entities are written to the
					// period log JSON.
					periodGsonBuilder.excludeFieldsWithoutExposeAnnotation();
					periodGsonBuilder.registerTypeAdapter(SimpleDate.class, new SimpleDateConverter.SimpleDateSerializer());
					String periodLogJson = periodGsonBuilder.create().toJson(alivePeriods);
					List<StatusHistory> statusHistories = statusHistoryRepository.getAll();
					// Status history uses a plain Gson with default field handling.
					String statusHistoryJson = new GsonBuilder().create().toJson(statusHistories);
					Timber.Forest.d("Start cycle prediction job");
					// evaluate() builds and runs the script synchronously. A NoCodeException for
					// missing rules propagates out of runPrediction, and leaving the block
					// releases the lock.
					String resultString = new CyclePredictor(syncFileManager, context, startDateString,
							periodLength, cycleLength,
							DailyLogJson, attr.getUserInfo(),
							periodLogJson, statusHistoryJson).evaluate();
					// The result must be a JSON object whose "p" member holds the cycle array. Any
					// other members are ignored.
					cycles = gson.fromJson(new JsonParser().parse(resultString).getAsJsonObject().get("p"),
							JSPeriodCycle[].class);
				}
			} else {
				Timber.Forest.d("Insufficient data to run the cycle prediction");
				cycles = new JSPeriodCycle[0];
			}
		}

		// initialize period related data
		List<PeriodV2> agreggatedAlivePeriods = samsungPeriodManager.getAggregatedAlivePeriodAsc();
		// This list, read after the lock, feeds the logged periods here and the latest-period
		// search below.
		List<Period> safePeriods = PeriodCalculator.Companion.calPeriods(context, syncFileManager,
				agreggatedAlivePeriods);
		periodDataBuilder.setLoggedPeriods(safePeriods);
		periodDataBuilder.setPeriodDates(periodDao.getAll());

		try {
			// Catching Throwable, including Errors, keeps a forecast failure from stopping the
			// period data from being published. cycles may be empty at this point.
			String result = SymptomForecaster.calculateForecast(context, syncFileManager,
					dailyLogRepository, cycles);
			Timber.Forest.d("zx debug forecated=%s", result);
			forecastManager.setResult(result);
		} catch (Throwable throwable) {
			Blaster.logException(throwable);
			Timber.Forest.e(throwable, "Symptom forecast failed");
		}

		// Also covers a result without a "p" member, for which Gson returns null.
		if (cycles == null || cycles.length == 0) {
			// use empty values as new values because we can't predict; keep the old
			// averages as default values.
			PeriodManager.PeriodRelatedData periodRelatedData = PeriodManager.PeriodRelatedData
					.createDefault();
			// Read before setPeriodData replaces it, so the previous averages can be carried over.
			PeriodManager.PeriodRelatedData oldPeriodDaat = PeriodManager.INSTANCE.getPeriodData().getValue();
			periodDataBuilder.currentCycle = periodRelatedData.getCurrentCycle();
			periodDataBuilder.setPeriodRange(periodRelatedData.getPeriodRange());
			periodDataBuilder.setPredictedCycles(new JSPeriodCycle[0]);
			periodDataBuilder.setFertileRange(periodRelatedData.getFertileRange());

			if (oldPeriodDaat != null) {
				// Each previous average is kept in the field it came from.
				periodDataBuilder.cycleLength = oldPeriodDaat.getCycleLength();
				periodDataBuilder.firstDayOffset = oldPeriodDaat.getFirstDayOffset();
				periodDataBuilder.lastDayOffset = oldPeriodDaat.getLastDayOffset();
				periodDataBuilder.periodLength = oldPeriodDaat.getPeriodLength();
			}

			// The published data keeps the logged periods and period dates set above, with default
			// ranges and no predicted cycles.
			periodManager.setPeriodData(periodDataBuilder.build());
			return null;
		}

		// find the latest period date
		SimpleDate latestPeriodDate = SimpleDate.referenceDate;
		for (PeriodV2 p : agreggatedAlivePeriods) {
			if (latestPeriodDate.isBefore(p.date)) {
				latestPeriodDate = p.date;
			}
		}

		// the current cycle is the one that begins soonest after the latest period
		int daysToFirstPeriod = Integer.MAX_VALUE;
		JSPeriodCycle[] futureCycles;

		ArrayList<JSPeriodCycle> futureCyclesList = new ArrayList<>();
		JSPeriodCycle currentCycle = null;
		// One pass does two jobs. It collects the cycles whose PE is not after the latest period.
		// It also picks currentCycle as the cycle with the smallest positive daysSince from the
		// latest period; the strict < keeps the first of equal candidates. For example, values 12,
		// -3 and 40 select the cycle with 12.
		for (JSPeriodCycle cycle : cycles) {
			if (!cycle.getPE().isAfter(latestPeriodDate)) {
				futureCyclesList.add(cycle);
			}

			int daysTo = cycle.getPB().daysSince(latestPeriodDate);
			if (daysTo > 0 && daysTo < daysToFirstPeriod) {
				daysToFirstPeriod = daysTo;
				currentCycle = cycle;
			}
		}

		// When the chosen cycle begins before today, only the cycles collected in the loop are
		// published. Otherwise currentCycle is cleared and every returned cycle is kept.
		if (currentCycle != null && currentCycle.getPB().isBeforeToday()) {
			periodDataBuilder.currentCycle = currentCycle;
			futureCycles = futureCyclesList.toArray(new JSPeriodCycle[0]);
		} else {
			periodDataBuilder.currentCycle = null;
			futureCycles = cycles;
		}

		// This can be empty only through the collected list, because cycles has at least one
		// element here.
		if (futureCycles.length == 0) {
			Timber.Forest.d("no cycle!!!");
			periodManager.setPeriodData(PeriodManager.PeriodRelatedData.createDefault());
			return null;
		}

		// convert futureCycles to periods
		SimpleDate today = SimpleDate.now();
		// The sums and the count cover only cycles whose period begins on or before today. They
		// feed the averages after the loop.
		int period_sum = 0, cycle_sum = 0, luteal_sum = 0, current_cycle = 0;
		TreeRangeSet<SimpleDate> periodRange = TreeRangeSet.create();
		TreeRangeSet<SimpleDate> fertileRange = TreeRangeSet.create();
		JSONArray predictionBrief = new JSONArray();
		final List<String> periodStarts = new ArrayList<>();
		final List<String> fertileStarts = new ArrayList<>();

		// A null dateStatus leaves ovulationDay null and ovulationOffset at 0.
		Pair<SimpleDate, Integer> dateStatus = logStatusManager.dateStatus;
		SimpleDate ovulationDay = null;
		if (dateStatus != null) {
			ovulationDay = dateStatus.first;
		}
		int ovulationOffset = ovulationDay != null ?
				ovulationDay.daysSince(SimpleDate.referenceDate) : 0;

		// opkCount, diagnoseType and predictedOvulationOffsetFromBase keep these starting values
		// unless a cycle contains ovulationOffset. Only such cycles write them.
		int opkCount = 0;
		int diagnoseType = -1;
		int predictedOvulationOffsetFromBase = -1;
		for (JSPeriodCycle jsPeriodCycle : futureCycles) {
			SimpleDate pb = jsPeriodCycle.getPB();
			SimpleDate pe = jsPeriodCycle.getPE();
			SimpleDate fb = jsPeriodCycle.getFB();
			SimpleDate fe = jsPeriodCycle.getFE();
			SimpleDate ov = jsPeriodCycle.getOV();
			int pl = jsPeriodCycle.getPL();
			int cl = jsPeriodCycle.getCl();
			int ovLv = jsPeriodCycle.getOvLv();
			float rawToPressureRatio = jsPeriodCycle.getCoverLine();
			float topCoverLineRatio = jsPeriodCycle.getDottedCoverLine();

			// save this to JSON
			JSONArray cycleJson = new JSONArray();
			// Each brief row holds nine integers in a fixed order. Period begin, PL, fertile
			// begin, fertile end and ovulation come first, as day offsets from referenceDate. Then
			// come cl, ovLv and both ratios times 100 and rounded, so 0.375 becomes 38. The alert
			// check below reads indexes 0, 4 and 5 back from the saved brief.
			cycleJson.put(pb.daysSince(SimpleDate.referenceDate));
			cycleJson.put(pl);
			cycleJson.put(fb.daysSince(SimpleDate.referenceDate));
			cycleJson.put(fe.daysSince(SimpleDate.referenceDate));
			cycleJson.put(ov.daysSince(SimpleDate.referenceDate));
			cycleJson.put(cl);
			cycleJson.put(ovLv);
			cycleJson.put(Math.round(rawToPressureRatio * 100));
			cycleJson.put(Math.round(topCoverLineRatio * 100));
			predictionBrief.put(cycleJson);

			// A cycle contains the marked day when the offset lies in [begin, begin + cl). For
			// example, begin 100 and cl 28 cover offsets 100 to 127.
			if ((ovulationOffset >= pb.daysSince(SimpleDate.referenceDate)) &&
					ovulationOffset < pb.daysSince(SimpleDate.referenceDate) + cl) {
				predictedOvulationOffsetFromBase = ov.daysSince(SimpleDate.referenceDate);
				JSPeriodCycle.OvDebug debug = jsPeriodCycle.getOvDebug();
				if (debug != null && debug.getOvDetections() != null) {
					JSPeriodCycle.PosOpk[] arr = debug.getOvDetections().getPosOpks();
					if (arr != null) {
						opkCount = arr.length;
					}
					diagnoseType = debug.getBaseType();
				}
			}

			// Inverted ranges are skipped, since Range.closed requires lower <= upper.
			if (pb.compareTo(pe) <= 0 && fb.date.compareTo(fe.date) <= 0) {
				// TreeRangeSet joins ranges that overlap or share an endpoint, so each set ends up
				// holding disjoint spans.
				periodRange.add(Range.closed(pb, pe));
				fertileRange.add(Range.closed(fb, fe));
			}

			// we only care about the prediction of periods after today
			if (pb.date.compareTo(today.date) > 0) {
				// Future period starts are stored two days early, before being joined into the
				// reminder prefs.
				periodStarts.add(pb.plusDays(-2).toString());
				// A cycle whose period begins after today contributes to the reminder lists, not
				// to the averages.
				fertileStarts.add(fb.toString());
			} else {
				// Each PL adds one extra day to period_sum. For example, PL values 4, 5 and 4 add
				// 16.
				cycle_sum += jsPeriodCycle.getCl();
				period_sum += jsPeriodCycle.getPL() + 1;
				luteal_sum += jsPeriodCycle.getOl();
				current_cycle++;
				// A fertile window starting today or later is still added, even though its period
				// has already begun.
				if (fb.date.compareTo(today.date) >= 0) {
					// include today's fertile status
					fertileStarts.add(fb.toString());
				}
			}
		}
		// The guard avoids dividing by zero when every cycle begins after today. In that case the
		// length fields are not set here.
		if (current_cycle > 0) {
			// Math.round rounds half up. For example, period_sum 16 over 3 cycles gives
			// round(5.33) = 5.
			int periodLength = Math.round((float) period_sum / current_cycle);
			// cycleLength and lastDayOffset are written to the builder in the same statements that
			// set the locals.
			int cycleLength = periodDataBuilder.cycleLength =
					Math.round((float) cycle_sum / current_cycle);
			int lutealLength = periodDataBuilder.lastDayOffset =
					Math.round((float) luteal_sum / current_cycle);
			periodDataBuilder.periodLength = periodLength;
			// The follicular phase is the rest of the cycle, e.g. 29 - 14 = 15.
			periodDataBuilder.firstDayOffset = cycleLength - lutealLength;
		}

		// alert ovulation changed
		LocalUserPrefs mLocalUserPrefs = new LocalUserPrefs(context);
		// This is the brief saved by the previous run. It is read before the new brief overwrites
		// it further down.
		String briefJsonString = mLocalUserPrefs.getPredictionBrief();

		Pair<SimpleDate, Integer> simpleDateIntegerPair = logStatusManager.dateStatus;
		// A missing status counts as type 0, which skips the alert block.
		int type = simpleDateIntegerPair == null ? 0 : simpleDateIntegerPair.second;
		if ((type == 3 || type == 1)
				&& ovulationDay != null) {
			int oldOvulationDay = 0;
			// Finds the saved row whose [begin, begin + cycle length) span contains the marked day
			// and takes its ovulation offset. With no saved brief, no matching row, or unparsable
			// JSON, oldOvulationDay stays 0.
			if (briefJsonString != null) { // look up the ovulation day of the previously saved brief
				try {
					JSONArray briefJson = new JSONArray(briefJsonString);
					for (int i = 0; i < briefJson.length(); i++) {
						JSONArray cycleJson = briefJson.getJSONArray(i);
						int predictionPeriodBegin = cycleJson.getInt(0);
						int predictionCycleLength = cycleJson.getInt(5);

						if ((ovulationOffset >= predictionPeriodBegin) &&
								ovulationOffset < predictionPeriodBegin + predictionCycleLength) {
							// this saved cycle contains the marked day
							oldOvulationDay = cycleJson.getInt(4);
							break;
						}
					}
				} catch (JSONException e) {
					Timber.Forest.tag("PredictionRunnable");
					Timber.Forest.d("old prediction json decode error");
				}
			}

			boolean any = false;
			// any is true only when diagnoseType, taken from the matching cycle's debug data, is
			// 11 or 12.
			if (diagnoseType == 11 || diagnoseType == 12) {
				any = true;
			}

			// More than one positive OPK posts a changed event without comparing against the saved
			// ovulation day.
			if (opkCount > 1) {
				// multiple positive OPKs
				EventBus.getDefault().post(new OvulationChangedEvent(true, false, opkCount));
			} else {
				// When the predicted ovulation offset differs from the saved one, the event is
				// posted only if any is true.
				if (predictedOvulationOffsetFromBase != oldOvulationDay) {
					// predicted ovulation day differs from the saved one
					if (any) {
						EventBus.getDefault().post(new OvulationChangedEvent(true, false, opkCount));
					}
				} else {
					// predicted ovulation day is the same as the saved one
					if (!any && type == 1 &&
							ovulationDay.daysSince(SimpleDate.referenceDate) !=
									predictedOvulationOffsetFromBase - 1) {
						// A moved event needs all of these: an unchanged prediction, any false,
						// type 1, and a marked day other than one day before the predicted
						// ovulation offset.
						EventBus.getDefault().post(new OvulationChangedEvent(false, true, opkCount));
					}
				}
			}


			Pair<SimpleDate, Integer> pair = logStatusManager.dateStatus;
			if (pair != null) {
				// Resetting the type to -1 while keeping the date makes the next run skip this
				// block, unless dateStatus is set again.
				logStatusManager.dateStatus = Pair.create(pair.first, -1);
			}
		}

		// save our prediction.
		mLocalUserPrefs.putString("predictionBrief", predictionBrief.toString());

		if (periodRange.asRanges().size() == 0) {
			Timber.Forest.d("The prediction period is empty");
		}
		// An empty periodRange is only logged above and is still published.
		periodDataBuilder.periodRange = periodRange;
		periodDataBuilder.setPredictedCycles(futureCycles);
		periodDataBuilder.fertileRange = fertileRange;

		SimpleDate zeroDate;

		// Picks the date for the first score input. It is the user's own birthday in partner mode
		// or when no partner is linked. Otherwise it is the partner's birthday, or today when that
		// birthday is empty.
		if (userPrefs.isPartnerMode()) {
			zeroDate = SimpleDate.parse(userPrefs.getBirthday());
		} else if (!TextUtils.isEmpty(partnerPrefs.getUserId())) {
			zeroDate = TextUtils.isEmpty(partnerPrefs.getBirthday()) ?
					SimpleDate.now() :
					SimpleDate.parse(partnerPrefs.getBirthday());
		} else {
			zeroDate = SimpleDate.parse(userPrefs.getBirthday());
		}

		float starDaysSinceStart = SimpleDate.now().yearsSince(zeroDate);
		// Score index 0 lines up with the period begin of the first published cycle.
		SimpleDate startDate = futureCycles[0].getPB();
		Gson gson = new Gson();
		String cyclesJson = gson.toJson(futureCycles);
		Float[] result;
		try {
			// The third input is 1 when a partner user id exists, else 0. The fourth is -1f when
			// the data it needs is missing. Otherwise, it is the years since the partner's
			// birthday in partner mode, or since the user's own birthday when not.
			String resultString = new FertilePredictor(context, cyclesJson,
					starDaysSinceStart,
					TextUtils.isEmpty(partnerPrefs.getUserId()) ? 0 : 1,
					userPrefs.isPartnerMode() ? (
							TextUtils.isEmpty(partnerPrefs.getBirthday())
									? -1f
									: SimpleDate.now().yearsSince(
											SimpleDate.parse(partnerPrefs.getBirthday()))
					) : (
							TextUtils.isEmpty(partnerPrefs.getUserId())
									? -1f
									: SimpleDate.now().yearsSince(
											SimpleDate.parse(userPrefs.getBirthday())))).evaluate();
			result = gson.fromJson(resultString, Float[].class);
		} catch (InterruptedException | ExecutionException e) {
			// Interruption and execution failures leave result null, so no fertility scores are
			// added.
			Timber.Forest.d("%s%s", "PredictionRunnable", e.toString());
			result = null;
		}

		// A single-element result also counts as failure. In both cases setPeriodData is skipped,
		// so the data built above is not published and the reminder strings are left unchanged.
		if (result == null || result.length == 1) {
			// we failed to predict fertility score
			return null;
		}

		for (int i = 0; i < result.length; ++i) {
			// Each score index i is paired with startDate.plusDays(i).
			SimpleDate day = startDate.plusDays(i);
			float score = result[i];
			// Three scores starting at day d cover d, d+1 and d+2.
			periodDataBuilder.fertilityValues.add(new kotlin.Pair<>(day, score));
		}

		periodManager.setPeriodData(periodDataBuilder.build());
		// Each list is stored as one string joined by colons, so two starts become "a:b". An empty
		// list stores an empty string.
		reminderPrefs.putString("periodStarts", TextUtils.join(":", periodStarts));
		reminderPrefs.putString("fertileStarts", TextUtils.join(":", fertileStarts));

		// This is the only return of cycles; every early exit returns null.
		return futureCycles;
	}

	/**
	 * Posted on the default EventBus. Each post above sets either ovulationChanged or
	 * ovulationMoved, never both, and always carries the opkCount found for the marked cycle.
	 */
	public static class OvulationChangedEvent {
		public boolean ovulationChanged;
		public boolean ovulationMoved;
		public int opkCount;

		public OvulationChangedEvent(boolean ovulationChanged, boolean ovulationMoved, int opkCount) {
			this.ovulationChanged = ovulationChanged;
			this.ovulationMoved = ovulationMoved;
			this.opkCount = opkCount;
		}
	}

	/**
	 * synchronized on this instance keeps two run() calls on the same runnable from overlapping.
	 * The class-wide lock inside runPrediction covers other instances.
	 */
	@Override public final synchronized void run() {
		boolean isRefreshNeeded = periodManager.isRefreshNeeded();
		if (!isRefreshNeeded) {
			return;
		}

		// Checked failures end the run with the refresh flag still set, so a later run tries
		// again. Unchecked exceptions propagate out of run().
		try {
			runPrediction();
		} catch (JSInterpreter.NoCodeException e) {
			Timber.Forest.d("Predict no code fail.");
			return;
		} catch (InterruptedException e) {
			Timber.Forest.d("Predict interrupt fail.");
			return;
		} catch (ExecutionException e) {
			Timber.Forest.d("Predict execution fail.");
			return;
		}

		// record the dates with medical logs
		String userId = UserPrefs.Companion.getInstance(context).getUserId();
		List<SimpleDate> medicalDates = medicalLogDao.getMedicationDates(
				userId.length() == 0 ? 0L : Long.parseLong(userId));

		// listeners is replaced as a whole with the medication dates, not appended to.
		logStatusManager.listeners.clear();
		logStatusManager.listeners.addAll(medicalDates);
		// Cleared after any prediction that did not throw, including ones that returned null
		// early.
		periodManager.setRefreshNeeded(false);

		// set the bottom sheet log show date when no type has been shown yet
		LocalUserPrefs localUserPrefs = new LocalUserPrefs(context);
		// The stored int is used as an ordinal into BottomSheetType, and 0 is the default when
		// nothing is stored.
		int typeIndexInPref = localUserPrefs.getInt2("bottom_sheet_log_has_show_type", 0);
		BottomSheetLogActivity.BottomSheetType currentType =
				BottomSheetLogActivity.BottomSheetType.values()[typeIndexInPref];
		if (currentType == BottomSheetLogActivity.BottomSheetType.UNKNOWN) {
			localUserPrefs.setBottomSheetLogShowDate(SimpleDate.referenceDate);
		}

		// Runs after the prediction, so it sees any reminder strings just saved.
		ReminderJob.scheduleNow(null);
	}
}
