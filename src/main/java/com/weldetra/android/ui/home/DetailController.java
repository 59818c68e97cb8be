/*
 * Drives the home screen's per-day cards for one selected date. setDate is the entry point and
 * runs on the main thread. It first drops the previous date's subscriptions. For a date whose
 * daysSince(today) is zero or less, it builds deferred Rx streams that read the database and
 * preferences, then binds each result to its card. For any other date, including null, it clears
 * the cards and hides them. Every stream is bound to the fragment's STOP event and collected in
 * one CompositeSubscription, which the next setDate unsubscribes. The views come from the view
 * injector, and fragment, activity and periodConfirmHelper must be set before setDate runs. The
 * listener callbacks act on the date stored by the latest setDate.
 */
package com.weldetra.android.ui.home;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Process;
import androidx.fragment.app.FragmentActivity;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.data.Article;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.db.Appointment;
import com.weldetra.android.db.AppointmentWithReminder;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Insight;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.TaskManager;
import com.weldetra.android.prefs.GlobalPrefs;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.prime.ad.ui.BaseSponsorAdView;
import com.weldetra.android.prime.ad.ui.SponsorTypeTwoAdView;
import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.customizeview.VotesView;
import com.weldetra.android.prime.db.annotations.Processor;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.android.ui.medicallog.MedicalLogActivity;
import com.weldetra.android.utils.HomeCardsUtil;
import com.weldetra.android.utils.LocaleUtil;
import com.weldetra.android.utils.RXUtil;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.Func5;
import rx.internal.operators.CachedObservable;
import rx.internal.operators.OperatorToObservableList;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * The controller is also the listener for votes, log creation, the medical log view, note saving
 * and partner nudges. It handles each of these against its current date.
 */
public class DetailController implements VotesView.OnVoteListener,
    DailyLogCard.OnCreateDailyLogClickListener,
    FTCard.OnViewMedicalLogListener, NotesCard.OnSaveListener,
    PartnerDailyLogCard.OnNudgeListener {

  /**
   * These card views are assigned by the view injector and reset to null by it. setDate and
   * buildFtData use them without null checks.
   */
  CardView futureCard;
  DailyTaskCard importantTaskCard;
  HealthTipCard healthTipCard;
  PollCard pollCard;
  RatingCard ratingCard;
  View homeAdsContainer;
  SponsorTypeTwoAdView homeAdsCard;
  NotesCard notesCard;
  DailyLogCard dailyLogCard;
  PartnerDailyLogCard partnerDailyLogCard;
  FTCard ftCard;
  NurtureCard nurtureCard;
  FTWCard ftwCard;
  GoogleVoiceActionCard gvaCard;
  View triangleView;
  View customizeButton;
  View confirmPeriodOrRateCard;


  /**
   * Each collaborator is supplied once at construction. The preference singletons and a fresh
   * PartnerPrefs are obtained from the context.
   */
  final Context context;
  final DbModel dbModel;
  final DailyInfoManager dailyInfoManager;
  final PeriodManager periodManager;
  final GroupService groupService;
  final WholeLifePrefs wholeLifePrefs;
  final UserPrefs userPrefs;
  private final LocalUserPrefs localUserPrefs;
  final PartnerPrefs partnerPrefs;
  private final GlobalPrefs globalPrefs;


  /**
   * This helper is not assigned in the constructor. It must be set before setDate, which calls
   * updateForDate on it in both branches.
   */
  PeriodConfirmHelper periodConfirmHelper;


  /**
   * Read and written only through the synchronized getDate and setDate. This lets background
   * callbacks such as onSaveNotes read the latest value.
   */
  SimpleDate date;
  /**
   * Holds the subscriptions for the current date. It is replaced on every setDate after the old
   * one is unsubscribed, so results for a previous date stop arriving.
   */
  CompositeSubscription subscriptions;
  private DetailController$VoteOptionTask voteTask;
  /**
   * Every card stream is bound until this fragment's STOP event, so work still pending when the
   * fragment stops is not delivered to the views.
   */
  BaseFragment fragment;
  FragmentActivity activity;


  public DetailController(Context context, DbModel dbModel,
      DailyInfoManager dailyInfoManager, PeriodManager periodManager,
      GroupService groupService) {
    this.context = context;
    this.dbModel = dbModel;
    this.dailyInfoManager = dailyInfoManager;
    this.periodManager = periodManager;
    this.groupService = groupService;
    wholeLifePrefs = WholeLifePrefs.getInstance(context);
    userPrefs = UserPrefs.getInstance(context);
    localUserPrefs = LocalUserPrefs.getInstance(context);
    partnerPrefs = new PartnerPrefs(context);
    globalPrefs = GlobalPrefs.getInstance(context);
  }


  /**
   * Synchronized with setDate, so a caller on another thread sees the latest selected date.
   */
  public final synchronized SimpleDate getDate() {
    return date;
  }


  /**
   * The previous CompositeSubscription is unsubscribed before a new one is created. Without this,
   * streams for an earlier date could still bind their results after the user picked another date.
   */
  public final synchronized void setDate(final SimpleDate date) {
    Preconditions.b(ThreadUtil.isMainThread());
    this.date = date;

    if (subscriptions != null) {
      subscriptions.unsubscribe();
    }

    subscriptions = new CompositeSubscription();

    final SimpleDate today = SimpleDate.today();
    // A null date fails this test and falls into the else branch, which clears every card.
    if (this.date != null && date.daysSince(today) <= 0) {

      // premium
      Swerve.getInstance().hasPlan(Constants.Plans.PREMIUM).a(RXUtils.applySchedulers())
          .a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP))
          .subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean aBoolean) {
              dailyLogCard.setIsPremium(aBoolean);
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              Timber.d(throwable.toString());
            }
          });
      // premium

      customizeButton.setVisibility(VISIBLE);

      //hide cards by user input
      final int hideMask = globalPrefs.getInt("hide_cards_mask", 0);
      //hide cards by user input

      //View future card
      futureCard.setVisibility(GONE);
      //View future card

      //View triangle
      triangleView.setVisibility(VISIBLE);
      //View triangle

      //Update period confirmation or rating card
      periodConfirmHelper.updateForDate(date);
      //Update period confirmation or rating card

      //View daily log card
      final Observable<DailyLog> dailyLogs =
          CachedObservable.from(Observable.defer(new Func0<Observable<DailyLog>>() {
            @Override public Observable<DailyLog> call() {
              return Observable.just(
                  DailyLog.filterByUserType(dailyInfoManager.getDailyLog(date), userPrefs));
            }
          }));


      // This stream is not cached, so each subscriber runs hasPeriod again. The daily log card and
      // the partner card each trigger a separate read.
      final Observable<Boolean> hasPeriod = Observable.defer(new Func0<Observable<Boolean>>() {
        @Override public Observable<Boolean> call() {
          return Observable.just(periodManager.hasPeriod(date));
        }
      });


      final Observable<Integer> cycleDayOfToday = Observable.defer(new Func0<Observable<Integer>>() {
        @Override public Observable<Integer> call() {
          return Observable.just(periodManager.getCycleDay(date));
        }
      });

      // The five inputs are the cached log, a per-day logged flag array for the month, the
      // insights for the date, the period flag and the cycle day. The Func5 at the end packs them
      // into one DailyLogWithStatus for the card.
      subscriptions.add(
          Observable.a(dailyLogs,
              Observable.d()
                  .map(new Func1<Integer, SimpleDate>() {
                    // The month start is computed once, when this function object is created from
                    // the selected date. Each integer is then an offset from it. For example,
                    // index 0 gives the first day of the month and index 5 gives the sixth.
                    SimpleDate monthStart = date.getMonthStart();


                    @Override public SimpleDate call(Integer dayIndex) {
                      return monthStart.addDays(dayIndex);
                    }
                  })
                  .map(new Func1<SimpleDate, DailyLog>() {
                    @Override public DailyLog call(SimpleDate simpleDate) {
                      return dailyInfoManager.getDailyLog(simpleDate);
                    }
                  })
                  .map(new Func1<DailyLog, DailyLog>() {
                    @Override public DailyLog call(DailyLog dailyLog) {
                      return DailyLog.filterByUserType(dailyLog, userPrefs);
                    }
                  })
                  .map(new Func1<DailyLog, Boolean>() {
                    @Override public Boolean call(DailyLog dailyLog) {
                      return dailyLog.isLogged();
                    }
                  })
                  .lift(OperatorToObservableList.<Boolean>instance())
                  .map(new Func1<List<Boolean>, boolean[]>() {
                    // The list is copied into a primitive array. Boolean.TRUE.equals turns a null
                    // element into false instead of throwing on unboxing.
                    @Override public boolean[] call(List<Boolean> list) {
                      boolean[] array = new boolean[list.size()];

                      for (int i = 0; i < array.length; i++) {
                        array[i] = Boolean.TRUE.equals(list.get(i));
                      }

                      return array;
                    }
                  }),
              Observable.defer(new Func0<Observable<List<Insight>>>() {
                @Override public Observable<List<Insight>> call() {

                  // The query reads up to 100 insight rows whose date column equals the date's
                  // string form. Rows with is_premium set come first, because of the DESC order.
                  return Observable.just(Processor.fromCursorList(dailyInfoManager.dbModel.readableDatabase()
                      .query("insights", null, "date=?", new String[] { date.toString() },
                          null, null, "is_premium DESC", "100"), Insight.class));
                }
              }),
              hasPeriod, cycleDayOfToday, new Func5<DailyLog, boolean[], List<Insight>, Boolean, Integer, DailyLogCard.DailyLogWithStatus>() {
                @Override public DailyLogCard.DailyLogWithStatus call(DailyLog dailyLog,
                    boolean[] logged, List<Insight> insights, Boolean todayLogged, Integer todayCycleDay) {
                  return new DailyLogCard.DailyLogWithStatus(dailyLog, logged, insights, todayLogged, todayCycleDay);
                }
              })
              .a(RXUtil.applySchedulers())
              .a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP)).subscribe(new Action1<DailyLogCard.DailyLogWithStatus>() {
            // This callback runs each time the combined daily log result arrives. The notes,
            // partner and rating cards are decided inside it, after the daily log card has been
            // bound.
            @Override public void call(DailyLogCard.DailyLogWithStatus dailyLogWithStatus) {
              dailyLogCard.setDailyLog(dailyLogWithStatus);

              //View and bind notes card
              if (!HomeCardsUtil.isHidden(hideMask, NotesCard.HIDE_MASK)) {
                notesCard.setVisibility(VISIBLE);
                // This reuses the cached dailyLogs stream, so the notes come from the log already
                // read rather than from a second query.
                subscriptions.add(dailyLogs.map(new Func1<DailyLog, String[]>() {
                  @Override public String[] call(DailyLog dailyLog) {
                    return dailyLog.getNotes();
                  }
                }).a(RXUtil.applySchedulers())
                    .a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP))
                    .subscribe(new Action1<String[]>() {
                      @Override public void call(String[] notes) {
                        notesCard.setNotes(notes);
                      }
                    }));
              } else {
                notesCard.setVisibility(GONE);
              }
              //View and bind notes card

              String partnerPin = partnerPrefs.getPin();
              String partnerBirthday = partnerPrefs.getString("birthday", null);
              // The partner card needs both a stored partner pin and a partner birthday, and the
              // card must not be masked. If either value is empty or the card is masked, it is
              // hidden.
              if (TextUtils.isEmpty(partnerPin) || TextUtils.isEmpty(partnerBirthday) ||
                  HomeCardsUtil.isHidden(hideMask, PartnerDailyLogCard.HIDE_MASK)) {
                partnerDailyLogCard.setVisibility(GONE);
              } else {
                //View and bind partner log Card
                final Observable<DailyLog> partnerDailyLog = Observable.defer(new Func0<Observable<DailyLog>>() {
                  @Override public Observable<DailyLog> call() {
                    DailyLog partnerDailyLog = dailyInfoManager.dbModel.getPartnerDailyLog(date);
                    // When no partner log is stored for the date, an empty log for the partner id
                    // is used. This means the card always receives a log object.
                    if (partnerDailyLog == null) {
                      partnerDailyLog = DailyLog.createEmptyLog(date, dailyInfoManager.dbModel.getPartnerId());
                    }
                    return Observable.just(DailyLog.filterByUserType(partnerDailyLog, partnerPrefs));
                  }
                });

                final Observable<Map<String, String>> partnerMedicalLog = Observable.defer(new Func0<Observable<Map<String, String>>>() {
                  @Override public Observable<Map<String, String>> call() {
                    return Observable.just(dbModel.getPartnerMedicalLogs(DetailController.this.date, dbModel.getPartnerId()));
                  }
                });

                partnerDailyLogCard.setVisibility(VISIBLE);
                // The partner log, the partner medical log map and the shared period flag are
                // combined into one PartnerLogWithStatus.
                subscriptions.add(Observable.a(partnerDailyLog, partnerMedicalLog, hasPeriod,
                    new Func3<DailyLog, Map<String, String>, Boolean, PartnerDailyLogCard.PartnerLogWithStatus>() {
                      @Override public PartnerDailyLogCard.PartnerLogWithStatus call(DailyLog dailyLog, Map<String, String> map, Boolean hasPeriod) {
                        return new PartnerDailyLogCard.PartnerLogWithStatus(dailyLog, map, hasPeriod);
                      }
                    }).a(RXUtil.applySchedulers()).a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP)).subscribe(new Action1<PartnerDailyLogCard.PartnerLogWithStatus>() {
                  @Override public void call(PartnerDailyLogCard.PartnerLogWithStatus partnerLogWithStatus) {
                    partnerDailyLogCard.setDailyLog(partnerLogWithStatus);
                  }
                }));
                //View and bind partner log Card
              }


              // View rating card
              SimpleDate lastRating = wholeLifePrefs.getLastRatingDate();
              // The rating card needs every one of these: an English locale, the selected date
              // equal to today, a stored last rating date at least 10 days back, 5 or more
              // launches, and fewer than 2 ratings. For example, a last rating 12 days ago, 7
              // launches and 1 rating shows the card. A last rating 9 days ago hides it.
              if (!LocaleUtil.isNonEnglishLocale() && DetailController.this.date.daysSince(today) == 0 && lastRating != null &&
                  today.getDiffInDays(lastRating) >= 10 &&
                  wholeLifePrefs.getInt(WholeLifePrefs.KEY_LAUNCH_COUNT, 0) >= 5 &&
                  wholeLifePrefs.getRatingCount() < 2) {
                ratingCard.setVisibility(VISIBLE);
                Blaster.logEvent("android page imp - rating card on homepage", null);
              } else {
                ratingCard.setVisibility(GONE);
              }
              // View rating card
            }
          }));
      //View daily log card

      //View Period Card
      if (!HomeCardsUtil.isHidden(hideMask, PollCard.HIDE_MASK)) {
        // The poll topic is derived from the cached daily log. It is looked up through
        // dailyInfoManager.
        subscriptions.add(dailyLogs.a(RXUtil.runInBackground()).map(new Func1<DailyLog, Topic>() {
          @Override public Topic call(DailyLog dailyLog) {
            return dailyInfoManager.getPollTopic(dailyLog);
          }
        }).a(RXUtil.applySchedulers())
            .a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP))
            .subscribe(new Action1<Topic>() {
              @Override public void call(Topic topic) {
                // The topic is applied only if the selected date has not changed since this stream
                // started. A late topic for an older date therefore does not replace the current
                // card.
                if (date.equals(getDate())) {
                  pollCard.setTopic(topic);
                }
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                Log.e("DetailController", throwable.toString());
              }
            }));
      } else {
        pollCard.setVisibility(GONE);
      }

      //View Period Card

      //View Important Card
      if (!HomeCardsUtil.isHidden(hideMask, DailyTaskCard.HIDE_MASK)) {
        // The first pass shows the stored tasks, or null when TaskManager reports no tasks for the
        // date.
        subscriptions.add(Observable.defer(new Func0<Observable<List>>() {
          @Override public Observable<List> call() {
            TaskManager taskManager = dailyInfoManager.taskManager;
            return Observable.just(!TaskManager.hasTasks(date) ? null : taskManager.taskDao.getTasks(date.toString()));
          }
        }).a(RXUtil.applySchedulers()).a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP)).subscribe(new Action1<List>() {
          @Override public void call(List tasks) {
            importantTaskCard.setTasks(tasks);

            // refresh the tasks from the task manager
            subscriptions.add(Observable.defer(new Func0<Observable<List>>() {
              @Override public Observable<List> call() {
                return Observable.just(dailyInfoManager.taskManager.fetchDailyTasks(date));
              }
            }).a(RXUtil.applySchedulers())
                .a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP)).subscribe(new Action1<List>() {
              @Override public void call(List dailyTasks) {
                if (dailyTasks != null) {
                  importantTaskCard.setTasks(dailyTasks);
                }
              }
            }));
          }
        }));
      } else {
        importantTaskCard.setVisibility(GONE);
      }


      //View Important Card

      //View health tip card
      if (!HomeCardsUtil.isHidden(hideMask, HealthTipCard.HIDE_MASK)) {
        subscriptions.add(dailyInfoManager.getHealthTips(date).a(RXUtils.applySchedulers())
            .a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP))
            .subscribe(new Action1<Article[]>() {
              @Override public void call(Article[] articles) {
                healthTipCard.setArticles(articles);
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                Timber.d(throwable.toString());
              }
            }));
      } else {
        healthTipCard.setVisibility(GONE);
      }


      //View health tip card
      //View FertilityTreatment card if necessary
      if (userPrefs.isFemale()) {
        subscriptions.add(Observable.defer(new Func0<Observable<FTCard.FTData>>() {
          @Override public Observable<FTCard.FTData> call() {
            return Observable.just(buildFtData(date, false));
          }
        }).a(RXUtil.applySchedulers())
            .a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP))
            .subscribe(new Action1<FTCard.FTData>() {
              @Override public void call(FTCard.FTData d) {
                ftCard.setData(d);
              }
            }));
      } else if (partnerPrefs.isPartnerFemale()) {
        subscriptions.add(Observable.defer(new Func0<Observable<FTCard.FTData>>() {
          @Override public Observable<FTCard.FTData> call() {
            return Observable.just(buildFtData(date, true));
          }
        }).a(RXUtil.applySchedulers())
            .a(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP))
            .subscribe(new Action1<FTCard.FTData>() {
              @Override public void call(FTCard.FTData d) {
                ftCard.setData(d);
              }
            }));
      } else {
        ftCard.setVisibility(GONE);
      }
      //View Nurture Card
      if (userPrefs.getInt("appPurPose", 0) == 2 && !nurtureCard.isDismissed()
          && !LocaleUtil.isNonEnglishLocale()) {
        Resources resources = activity.getResources();
        boolean forUnique = userPrefs.isSingle();

        if (forUnique) {
          nurtureCard.bind(resources.getString(R.string.nurture_card_text2), forUnique);
        } else {
          nurtureCard.bind(resources.getString(R.string.nurture_card_text,
              new PartnerPrefs(activity).getString("firstName", null)), forUnique);
        }

        nurtureCard.setVisibility(VISIBLE);
      } else {
        nurtureCard.setVisibility(GONE);
      }

      // ftw card show days
      if (localUserPrefs.getString("onboarding_time", null) == null) {
        localUserPrefs.putString("onboarding_time", today.toString());
      }

      int daysFromOnboarding = today.daysSince(SimpleDate.parse(
          localUserPrefs.getString("onboarding_time", null)));

      // The voice action card shows from day 0 through day 5 after onboarding, unless it has been
      // checked off. For example, 3 days shows it and 6 days hides it.
      gvaCard.setVisibility(
          daysFromOnboarding >= 0 && daysFromOnboarding <= 5 &&
              !localUserPrefs.getBoolean("home_card_google_voice_checked", false) ? VISIBLE : GONE);

      boolean isPregnancy = userPrefs.getInt("appPurPose", 0) == 4;

      // The ftw card is only considered for a female user with appPurPose 4 who has not checked it
      // off.
      if (!userPrefs.isFemale() || !isPregnancy ||
          localUserPrefs.getBoolean("home_card_ftw_checked", false)) {
        ftwCard.setVisibility(GONE);
      } else {
        // The intention start date is stored the first time this branch runs, so it marks the
        // first time the card was considered.
        if (localUserPrefs.getString("pregnant_intention_start", null)
            == null) {
          localUserPrefs.putString("pregnant_intention_start", today.toString());
        }

        int daysFromIntention = today.daysSince(SimpleDate.parse(
            localUserPrefs.getString("pregnant_intention_start", null)));

        // The card shows when either the onboarding date or the intention start date is within 0
        // to 3 days. For example, onboarding 10 days ago with intention 2 days ago still shows it.
        ftwCard.setVisibility(
            (daysFromOnboarding >= 0 && daysFromOnboarding <= 3) ||
                (daysFromIntention >= 0 && daysFromIntention <= 3) ? VISIBLE : GONE);
      }

      // The ad container's visibility follows the load result. Without an ad, the whole container
      // is hidden, not just the ad view.
      homeAdsCard.loadAd("glow-home-ad-card", new BaseSponsorAdView.OnVisibilityChangedListener() {
        @Override public void onVisibilityChanged(boolean hasAd) {
          homeAdsContainer.setVisibility(hasAd ? VISIBLE : GONE);
        }
      });

    } else { // future
      // View future card
      futureCard.setVisibility(VISIBLE);
      // View future card
      customizeButton.setVisibility(GONE);

      // clear the data of the cards
      importantTaskCard.setTasks(null);
      // Passing null clears each card's data, so nothing from a previously shown date stays
      // visible.
      healthTipCard.setArticles(null);
      pollCard.setTopic(null);
      notesCard.setNotes(null);
      dailyLogCard.setDailyLog(null);
      partnerDailyLogCard.setDailyLog(null);
      ftCard.setData(null);
      ftwCard.setVisibility(GONE);
      gvaCard.setVisibility(GONE);

      // hide triangle
      triangleView.setVisibility(INVISIBLE);
      // hide triangle

      // hide rating area
      ratingCard.setVisibility(GONE);
      // hide rating area

      // hide nurture card
      nurtureCard.setVisibility(GONE);
      // hide nurture card

      // hide period card
      pollCard.setVisibility(GONE);
      // hide period card

      //Update period confirmation or rating card
      periodConfirmHelper.updateForDate(null);
      //Update period confirmation or rating card

      // hide Home Ads card
      homeAdsCard.setVisibility(GONE);
      // hide Home Ads card
    }

  }


  /**
   * The log is read and written on a raw background thread. getDate is called inside the thread,
   * so the notes are saved against the date selected when the thread runs. After saving, the notes
   * field is recorded as changed for that date and a push is started.
   */
  @Override public final void onSaveNotes(final List<String> notes) {
    // Using raw thread here
    new Thread(new Runnable() {
      @Override public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DailyInfoManager manager = dailyInfoManager;
        SimpleDate date = getDate();
        DailyLog log = manager.dbModel.getDailyLog(date);
        log.setNotes(notes.toArray(new String[notes.size()]));
        manager.dbModel.saveDailyLog(log);
        List<String> changedFields = new ArrayList<>();
        changedFields.add("notes");
        manager.changeRecorder.recordChanges(changedFields, date.toString());
        PushService.push(manager.context);
      }
    }).start();
  }


  /**
   * Nothing happens when no date is selected. The event reports the date as whole seconds since
   * the epoch, for example a calendar time of 1,500,000 ms gives 1500. The log screen is opened
   * with request code 800.
   */
  @Override public final void onCreateLogClicked() {
    final SimpleDate date = getDate();
    if (date != null) {
      Map<String, String> params = new HashMap<String, String>();
      final long dailyDateInSecs = date.toCalendar().getTimeInMillis() / 1000;
      params.put("daily_time", String.valueOf(dailyDateInSecs));
      Blaster.logEvent("android btn clicked - daily log", params);
      Intent dailyLogIntent = DailyLogActivity.createIntent(activity, date);
      activity.startActivityForResult(dailyLogIntent, 800);
    }
  }


  /**
   * The medical log screen is opened for the current date with request code 900. Nothing happens
   * when no date is set.
   */
  @Override public final void onViewMedicalLog() {
    SimpleDate date = getDate();
    if (date != null) {
      Intent medicalLogIntent = MedicalLogActivity.createIntent(activity, date);
      activity.startActivityForResult(medicalLogIntent, 900);
    }
  }


  /**
   * This can be called from a stream's worker, so the triangle background's level is reset through
   * post on the view's thread. Here hasPeriod means a treatment exists for d, and prime means
   * appPurPose 4. Example: a prime user, d equal to today, no treatment, d not inside the first
   * period's range, and a treatment plan present. That gives isTreat true, no upcoming
   * appointment, and card data built from the plan's type.
   */
  final FTCard.FTData buildFtData(SimpleDate d, boolean forPartner) {
    triangleView.post(new Runnable() {
      @Override public void run() {
        triangleView.getBackground().setLevel(0);
      }
    });

    boolean hasPeriod = periodManager.getTreatment(d) != null;
    boolean prime = userPrefs.getInt("appPurPose", 0) == 4;
    if (!prime && !hasPeriod) {
      return null;
    }

    SimpleDate today = SimpleDate.today();
    // The treat case applies only to today, for a prime user who has no treatment recorded on d.
    boolean isTreat = prime && today.equals(d) && !hasPeriod;
    if (isTreat) {
      boolean onPeriodRange =
          !periodManager.periods.isEmpty() && periodManager.periods.get(0).getRange().contains(d);
      if (onPeriodRange) {
        return null;
      }
    }
    if (!isTreat && !hasPeriod) {
      return null;
    }
    if (isTreat && periodManager.getTreatmentPlan(d) == null) {
      return null;
    }

    AppointmentWithReminder upComing = null;
    // This loop keeps the appointment whose first reminder alarm is the earliest one still after
    // now. Appointments without a reminder, or whose alarm is absent or already past, are skipped.
    // If none qualify, upComing stays null.
    if (today.equals(d) && hasPeriod) {
      // pick the appointment whose reminder alarm comes next
      AppointmentWithReminder candidate = new AppointmentWithReminder();
      for (Appointment appointment : dbModel.getAppointments()) {
        ReminderV27 reminder = dbModel.getReminder(appointment.getReminderUuid());
        if (reminder != null) {
          LocalDateTime alarm = reminder.getAlarm(0);
          if (alarm != null && alarm.compareTo(LocalDateTime.now()) > 0
              && (candidate.reminder == null || alarm.compareTo(candidate.reminder.getAlarm(0)) < 0)) {
            candidate.appointment = appointment;
            candidate.reminder = reminder;
          }
        }
      }
      upComing = candidate.appointment == null ? null : candidate;
    }

    // Partner data is produced only for a recorded treatment that also has an upcoming
    // appointment. The partner variant carries no medical logs.
    if (forPartner && (isTreat || upComing == null)) {
      return null;
    }

    // The medical logs come from the controller's current date field, while the treatment and the
    // card date come from the argument d.
    return new FTCard.FTData(isTreat ? FertilityTreatment.fromType(periodManager.getTreatmentPlan(d).type)
        : periodManager.getTreatment(d), isTreat, forPartner ? null : dbModel.getMedicalLogs(date),
        upComing, forPartner, d);
  }


  /**
   * A vote task is started only when voteTask is null. The task sends the vote off the main thread
   * and, on success, marks the option in the poll card's topic.
   */
  @Override public final void onVote(final PollOption pollOption) {

    if (voteTask == null) {
      voteTask = new DetailController$VoteOptionTask(this, pollOption);
      voteTask.execute();
    }


  }


  /**
   * Delegates to dailyInfoManager with the date the partner card supplies, not the controller's
   * current date.
   */
  @Override public final void nudgePartner(SimpleDate date) {
    dailyInfoManager.nudgePartner(date);
  }
}
