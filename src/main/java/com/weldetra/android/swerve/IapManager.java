/*
 * Connects the app to in-app billing: it wraps a billing processor, checks what the device
 * supports, sends each purchase to a server verify call, consumes consumable products and records
 * verified tokens in PurchasePrefs. Billing callbacks drive the flow. Initialization calls
 * refreshSupportStatus, which completes the support future and starts restorePurchases. A new
 * purchase, or any owned purchase whose token is not yet verified, goes through the same pipeline:
 * verify, then consume or mark verified, then refetch user plans. Swerve.context and
 * Swerve.billingKey must be set before construction, and results reach the optional IIapHandler.
 */
package com.weldetra.android.swerve;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.weldetra.android.freeway.premium.RNUserPlanManager;
import com.weldetra.android.swerve.di.SwerveComponentGetter;
import com.weldetra.android.swerve.prefs.PurchasePrefs;
import com.weldetra.android.trion.exception.ResponseCodeError;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rx.WebFailAction;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Owns the billing processor and the optional handler; every purchase event enters through the
 * anonymous IBillingHandler built in the constructor.
 */
public class IapManager {

  /**
   * Read by the listing helpers and by restore and consume; several of those paths check it for
   * null and return a false or null result instead.
   */
  public GlowBillingProcessor billingProcessor;
  RNUserPlanManager userPlanManager;
  /**
   * Optional listener; every call to it is null-checked, so passing null only silences
   * notifications while verification still runs.
   */
  IIapHandler handler;
  /**
   * Guarded by the instance monitor through the two synchronized methods; stays INITIALIZING until
   * refreshSupportStatus first runs.
   */
  private IapSupportStatus supportStatus = IapSupportStatus.INITIALIZING;

  /**
   * Completed by refreshSupportStatus; a SettableFuture keeps its first value, so later refreshes
   * change supportStatus but not what getSupportStatusObservable returns.
   */
  SettableFuture<IapSupportStatus> supportStatusFuture = SettableFuture.create();

  /**
   * Package-private; throws NullPointerException from checkNotNull if Swerve.context or
   * Swerve.billingKey has not been set yet.
   */
  IapManager(IIapHandler handler) {
    Preconditions.checkNotNull(Swerve.context);
    Preconditions.checkNotNull(Swerve.billingKey);

    this.handler = handler;
    this.billingProcessor = new GlowBillingProcessor(
        Swerve.context,
        Swerve.billingKey,
        new BillingProcessor.IBillingHandler() {
          // The handler hears of the purchase before verification starts, so this callback does
          // not mean the purchase was accepted by the server.
          @Override public void onProductPurchased(final String productId, final
          TransactionDetails details) {
            Timber.d("onProductPurchased: %s", details.toString());
            if (IapManager.this.handler != null) {
              IapManager.this.handler.onProductPurchased(productId, details.orderId);
            }

            // verify the token
            final PurchasePrefs prefs = new PurchasePrefs(Swerve.context);
            // Wraps the single purchase in a one-element stream so it runs through the same
            // verify, consume and plan-refresh steps that restorePurchases uses for many
            // purchases.
            Observable
                .from(Lists.newArrayList(details))
                .flatMap(new Func1<TransactionDetails, Observable<Pair<TransactionDetails, String>>>() {
                  @Override
                  public Observable<Pair<TransactionDetails, String>> call(
                      final TransactionDetails details) {
                    final String token = details.purchaseToken;
                    // The token is added to new_token_set before the server call, so it is
                    // recorded even when verification later fails.
                    prefs.addToStringSet("new_token_set", token);

                    final PlayStorePayload playStorePayload = parsePayload(details);
                    // A consumable payload must carry an alcGlowId; without one the flatMap
                    // throws, which ends the stream, calls onVerifyResult(false) through doOnError
                    // and passes the error to WebFailAction.
                    if ((playStorePayload.isConsumable()) && TextUtils.isEmpty
                        (playStorePayload.getAlcGlowId())) {
                      String errorMsg = "verifyToken fails because product is consumable while " +
                          "alcGlowId is null by playStorePayload.(productId is " + details.productId;
                      Timber.e(errorMsg);
                      throw new IllegalArgumentException(errorMsg);
                    }
                    // Non-consumable purchases send null as alcGlowId.
                    final String alcGlowId = playStorePayload.isConsumable() ? playStorePayload
                        .getAlcGlowId() : null;
                    // The package name parsed from the purchase response data is what is sent as
                    // premiumToken.
                    final String premiumToken = details.purchaseInfo.parseResponseData().packageName;
                    String orderId = details.orderId;
                    final String productId = details.productId;
                    // An empty or null order id is replaced with a random UUID so the verify call
                    // always receives a non-empty order id.
                    if (TextUtils.isEmpty(orderId)) {
                      orderId = UUID.randomUUID().toString();
                    }
                    Timber.d("Verify order %s", orderId);
                    Timber.d("Order detail: product: %s, token: %s, is_consumable: %s, alcGlowId:" +
                        " %s", productId, token, playStorePayload.isConsumable(),
                        playStorePayload.getAlcGlowId());

                    // The verify request runs on the io scheduler and its response is handled on
                    // the main thread.
                    return SwerveComponentGetter.getSwerveComponent(Swerve.context).getIapApi()
                        .verify(premiumToken, orderId, productId, token, alcGlowId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<JsonDataResponse, Observable<Pair<TransactionDetails,
                            String>>>() {
                          @Override
                          public Observable<Pair<TransactionDetails, String>> call(
                              JsonDataResponse response) {
                            // Any rc other than 0 is turned into a ResponseCodeError, so a server
                            // rejection takes the same error path as a network failure.
                            if (response.getRc() != 0) {
                              throw new ResponseCodeError(response.getMessage());
                            }
                            // Pairs the original details with the response data cast to String;
                            // only the details half is read by the subscriber below.
                            return Observable.just(new Pair<>(details, (String) response.getData()));
                          }
                        });
                  }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                  @Override
                  public void call() {
                    // Runs only when the stream completes without error; the handler gets
                    // onUserPlanFetched whether the plan fetch succeeds or fails.
                    RNUserPlanManager userPlanManager = Swerve.getUserPlanManager();
                    userPlanManager.fetchUserPlansFromServer().subscribe(
                        new Action1<Object>() {
                          @Override
                          public void call(Object plans) {
                            Timber.d("UserPlan fetch success");
                            if (IapManager.this.handler != null) {
                              IapManager.this.handler.onUserPlanFetched();
                            }
                          }
                        },
                        new Action1<Throwable>() {
                          @Override
                          public void call(Throwable throwable) {
                            Timber.e(throwable, "UserPlan fetch failed");
                            if (IapManager.this.handler != null) {
                              IapManager.this.handler.onUserPlanFetched();
                            }
                          }
                        }
                    );
                  }
                })
                .doOnError(new Action1<Throwable>() {
                  // Runs before the WebFailAction error subscriber, and at most once per stream.
                  @Override public void call(Throwable throwable) {
                    Timber.e(throwable, "Token verify failed");
                    if (IapManager.this.handler != null) {
                      IapManager.this.handler.onVerifyResult(false);
                    }
                  }
                })
                .subscribe(new Action1<Pair<TransactionDetails, String>>() {
                  @Override public void call(Pair<TransactionDetails, String> pair) {
                    Timber.d("Verify success: %s", pair.first.productId);

                    // The payload is parsed again to choose the path: a consumable is marked
                    // verified only after consumption reports true, anything else is marked
                    // verified at once.
                    if (parsePayload(pair.first).isConsumable()) {
                      Timber.d("Verify success: %s and start consume.", pair.first.productId);
                      final String productId = pair.first.productId;
                      // Captures the handler as it is now, so the completion callback uses this
                      // handler even if the field is later reassigned.
                      final IIapHandler iapHandler = IapManager.this.handler;
                      // onVerifyResult(true) fires on completion, which also happens when
                      // consumePurchase returned false, because that boolean only reaches onNext;
                      // an error in the consume stream skips it.
                      startConsume(productId).doOnCompleted(
                          new Action0() {
                            @Override public void call() {
                              if (iapHandler != null) {
                                iapHandler.onVerifyResult(true);
                              }
                            }
                          })
                          .subscribe(new Action1<Pair<String, Boolean>>() {
                            @Override public void call(Pair<String, Boolean> token) {
                              // token.first is the purchase token that startConsume read before
                              // consuming, so the stored token is the one for this purchase.
                              if (token.second) {
                                Timber.d("Consume Successful! (productId: " + productId + ")");
                                //save verified token
                                new PurchasePrefs(Swerve.context).markTokenVerified(token.first);
                              } else {
                                Timber.e("Consume Fail! (productId: " + productId + ")");
                              }
                            }
                          }, new Action1<Throwable>() {
                            @Override public void call(Throwable throwable) {
                              Timber.e(throwable, "Consume Fail!");
                            }
                          });
                    } else {
                      // Non-consumables are marked verified as soon as the server accepts them, so
                      // restorePurchases will skip them later.
                      prefs.markTokenVerified(pair.first.purchaseToken);
                      if (IapManager.this.handler != null) {
                        IapManager.this.handler.onVerifyResult(true);
                      }
                    }
                  }
                }, new WebFailAction(Swerve.context, false));
          }

          // Only logged; owned purchases are reloaded and rechecked by restorePurchases instead.
          @Override public void onPurchaseHistoryRestored() {
            Timber.d("onPurchaseHistoryRestored");
          }

          // The handler receives an empty message string; error may be null, which the log line
          // handles explicitly.
          @Override public void onBillingError(int errorCode, Throwable error) {
            Timber.e(error, "errorCode: %d, errorMessage: %s", errorCode,
                (error == null ? "null" : error.getMessage()));
            if (IapManager.this.handler != null) {
              IapManager.this.handler.onPurchaseError(errorCode, "", error);
            }
          }

          // refreshSupportStatus runs first, so when the handler is told billing is initialized
          // the support future is already set and a restore has been started.
          @Override public void onBillingInitialized() {
            Timber.d("onBillingInitialized");
            refreshSupportStatus();

            if (IapManager.this.handler != null) {
              IapManager.this.handler.onBillingInitialized();
            }
          }
        });

    userPlanManager = Swerve.getUserPlanManager();
  }

  /**
   * Service availability wins over the stored value: with no billing service this returns
   * SUPPORT_NONE even if a refresh recorded support.
   */
  public final synchronized IapSupportStatus getSupportStatus() {
    // without the billing service, iap is not supported.
    if (!Swerve.isIabServiceAvailable()) {
      return IapSupportStatus.SUPPORT_NONE;
    } else {
      return supportStatus;
    }
  }

  /**
   * Status starts at SUPPORT_NONE and is upgraded per query. Example: inapp gives 0 and subs gives
   * nonzero, result SUPPORT_IN_APP; subs gives 0, result SUPPORT_INAPP_AND_SUBS whatever the inapp
   * result was.
   */
  final synchronized void refreshSupportStatus() {
    Timber.d("isIabServiceAvailable: %s", Boolean.toString(Swerve.isIabServiceAvailable()));
    if (Swerve.isIabServiceAvailable() && billingProcessor != null) {
      // determine if device supports iap
      try {
        // getBillingService reads the processor's private field by reflection and returns null if
        // that fails.
        IInAppBillingService billingService = getBillingService();
        Preconditions.checkNotNull(billingService);

        Timber.d("Checking support");
        // Reset before querying so a stale upgrade from an earlier refresh cannot survive.
        supportStatus = IapSupportStatus.SUPPORT_NONE;

        int resultInApp = billingService
            .isBillingSupported(3, Swerve.context.getPackageName(), "inapp");
        Timber.d("Support in app: " + resultInApp);

        if (resultInApp == 0) {
          supportStatus = IapSupportStatus.SUPPORT_IN_APP;
        }

        int resultSubs = billingService
            .isBillingSupported(3, Swerve.context.getPackageName(), "subs");
        Timber.d("Support subs: " + resultSubs);

        if (resultSubs == 0) {
          supportStatus = IapSupportStatus.SUPPORT_INAPP_AND_SUBS;
        }
      } catch (RemoteException e) {
        // A RemoteException from either query drops the status back to SUPPORT_NONE, even if the
        // first query had already upgraded it.
        supportStatus = IapSupportStatus.SUPPORT_NONE;
        Timber.e(e, e.getMessage());
      }

      // Restore is started after each refresh where the service is available, including after a
      // RemoteException.
      restorePurchases();
    } else {
      // No service or no processor means no support, and the future is still completed below.
      supportStatus = IapSupportStatus.SUPPORT_NONE;
    }
    // Reached in both branches, so any caller waiting in getSupportStatusObservable is released
    // once a refresh completes.
    this.supportStatusFuture.set(supportStatus);
  }

  /**
   * defer makes each subscriber block on the future on its own subscribing thread for up to 5
   * seconds; a timeout, interrupt or execution error yields UNKNOWN, so this observable never
   * emits an error.
   */
  public final Observable<IapSupportStatus> getSupportStatusObservable() {
    return Observable.defer(
        new Func0<Observable<IapSupportStatus>>() {
          @Override
          public Observable<IapSupportStatus> call() {
            // wait until lazy init is done
            IapSupportStatus status = IapSupportStatus.UNKNOWN;

            try {
              Timber.d("Get support status - pending");

              // timeout after 5s.
              status = supportStatusFuture.get(5, TimeUnit.SECONDS);
              Timber.d("Get support status - done: %s", status.toString());
            } catch (InterruptedException e) {
              Timber.e(e, "Iap init interrupted");
            } catch (TimeoutException e) {
              Timber.e(e, "Iap init timeout");
            } catch (ExecutionException e) {
              Timber.e(e, "Iap init execution error");
            }
            return Observable.just(status);
          }
        }
    );
  }

  /**
   * Loads owned purchases on the io scheduler, then on the main thread collects every owned
   * subscription and product whose token is not in verified_token_set and sends them through the
   * verify pipeline.
   */
  public final void restorePurchases() {
    Timber.d("Restore purchase");
    Observable.defer(
        new Func0<Observable<Boolean>>() {
          @Override
          public Observable<Boolean> call() {
            // Without a processor the load step reports false and the subscriber then returns
            // early.
            if (IapManager.this.billingProcessor == null) {
              return Observable.just(false);
            }

            // fetch purchases from play store
            return Observable.just(billingProcessor.loadOwnedPurchasesFromGoogle());
          }
        }
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
          @Override public void call(Boolean result) {

            Timber.d("loadOwnedPurchasesFromGoogle result: %s", result ? "success" : "failed");
            // The processor is checked again because the load ran on another thread before this
            // callback.
            if (IapManager.this.billingProcessor == null) {
              return;
            }

            // verify purchases
            List<TransactionDetails> unverifiedPurchases = new ArrayList<>();
            {
              PurchasePrefs prefs = new PurchasePrefs(Swerve.context);
              // Subscriptions are collected before products; flatMap may still deliver verify
              // results in any order.
              for (String subscriptionId : billingProcessor.listOwnedSubscriptions()) {
                Timber.d("Owned Subscription: " + subscriptionId);
                TransactionDetails details = billingProcessor.getSubscriptionTransactionDetails
                    (subscriptionId);
                // Ids without transaction details are skipped.
                if (details != null) {
                  Timber.d("Detail: " + details.toString());
                  Timber.d("Subscription Info: " + details.purchaseInfo.responseData);

                  // Tokens already in verified_token_set are skipped, so a purchase is resent to
                  // the server only until it has been marked verified.
                  if (!prefs.containsInStringSet("verified_token_set", details.purchaseToken)) {
                    Timber.d("Owned UnVerified Subscription: " + subscriptionId);
                    unverifiedPurchases.add(details);
                  }
                }
              }

              for (String purchaseId : billingProcessor.listOwnedProducts()) {
                Timber.d("Owned Products: " + purchaseId);
                TransactionDetails details = billingProcessor
                    .getPurchaseTransactionDetails(purchaseId);
                if (details != null) {
                  Timber.d("Detail: " + details.toString());
                  Timber.d("Purchase Info: " + details.purchaseInfo.responseData);

                  if (!prefs.containsInStringSet("verified_token_set", details.purchaseToken)) {
                    Timber.d("Owned UnVerified Product: " + purchaseId);
                    unverifiedPurchases.add(details);
                  }
                }
              }
            }

            // now, we have a list that needs to be verified again
            // because these purchases haven't been verified
            {
              // One stream covers all unverified purchases: the first failure ends it for the
              // rest, and an empty list completes at once, so user plans are still refetched and
              // onUserPlanFetched fires even with nothing to verify.
              final PurchasePrefs prefs = new PurchasePrefs(Swerve.context);
              Observable
                  .from(unverifiedPurchases)
                  .flatMap(new Func1<TransactionDetails, Observable<Pair<TransactionDetails, String>>>() {
                    @Override
                    public Observable<Pair<TransactionDetails, String>> call(
                        final TransactionDetails details) {
                      final String token = details.purchaseToken;
                      prefs.addToStringSet("new_token_set", token);

                      final PlayStorePayload playStorePayload = parsePayload(details);
                      // Same rule as for new purchases: a consumable without an alcGlowId aborts
                      // the whole restore stream.
                      if ((playStorePayload.isConsumable()) && TextUtils.isEmpty
                          (playStorePayload.getAlcGlowId())) {
                        String errorMsg =
                            "verifyToken fails because product is consumable while alcGlowId is " +
                                "null by playStorePayload.(productId is " + details.productId;
                        Timber.e(errorMsg);
                        throw new IllegalArgumentException(errorMsg);
                      }
                      final String alcGlowId = playStorePayload.isConsumable() ? playStorePayload
                          .getAlcGlowId() : null;
                      final String premiumToken = details.purchaseInfo.parseResponseData().packageName;
                      String orderId = details.orderId;
                      final String productId = details.productId;
                      if (TextUtils.isEmpty(orderId)) {
                        orderId = UUID.randomUUID().toString();
                      }
                      Timber.d("Verify order %s", orderId);
                      Timber.d("Order detail: product: %s, token: %s, is_consumable: %s, " +
                          "alcGlowId: %s", productId, token, playStorePayload.isConsumable(),
                          playStorePayload.getAlcGlowId());

                      return SwerveComponentGetter.getSwerveComponent(Swerve.context).getIapApi()
                          .verify(premiumToken, orderId, productId, token, alcGlowId)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .flatMap(new Func1<JsonDataResponse, Observable<Pair<TransactionDetails, String>>>() {
                            @Override public Observable<Pair<TransactionDetails, String>>
                            call(JsonDataResponse response) {
                              if (response.getRc() != 0) {
                                throw new ResponseCodeError(response.getMessage());
                              }
                              return Observable.just(new Pair<>(details, (String) response.getData()));
                            }
                          });
                    }
                  })
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                      // Runs only if every purchase in the list verified successfully.
                      RNUserPlanManager userPlanManager = Swerve.getUserPlanManager();
                      userPlanManager.fetchUserPlansFromServer().subscribe(
                          new Action1<Object>() {
                            @Override
                            public void call(Object plans) {
                              Timber.d("UserPlan fetch success");
                              // Reads the handler field at callback time, unlike the consume path,
                              // which captures it beforehand.
                              if (handler != null) {
                                handler.onUserPlanFetched();
                              }
                            }
                          },
                          new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                              Timber.e(throwable, "UserPlan fetch failed");
                              if (handler != null) {
                                handler.onUserPlanFetched();
                              }
                            }
                          }
                      );
                    }
                  })
                  .doOnError(new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                      // With several failing purchases only the first is reported, since the
                      // stream stops at the first error.
                      Timber.e(throwable, "Token verify failed");
                      if (handler != null) {
                        handler.onVerifyResult(false);
                      }
                    }
                  })
                  .subscribe(new Action1<Pair<TransactionDetails, String>>() {
                    @Override public void call(Pair<TransactionDetails, String> pair) {
                      Timber.d("Verify success: %s", pair.first.productId);

                      // Each verified purchase reports onVerifyResult(true) separately, so one
                      // restore can produce several calls.
                      if (parsePayload(pair.first).isConsumable()) {
                        Timber.d("Verify success: %s and start consume.", pair.first.productId);
                        final String productId = pair.first.productId;
                        // Captured so the consume completion callback uses the handler present at
                        // this point.
                        final IIapHandler iapHandler = handler;
                        startConsume(productId).doOnCompleted(
                            new Action0() {
                              @Override public void call() {
                                if (iapHandler != null) {
                                  iapHandler.onVerifyResult(true);
                                }
                              }
                            })
                            .subscribe(new Action1<Pair<String, Boolean>>() {
                              @Override public void call(Pair<String, Boolean> token) {
                                if (token.second) {
                                  Timber.d("Consume Successful! (productId: " + productId + ")");
                                  //save verified token
                                  new PurchasePrefs(Swerve.context).markTokenVerified(token.first);
                                } else {
                                  Timber.e("Consume Fail! (productId: " + productId + ")");
                                }
                              }
                            }, new Action1<Throwable>() {
                              @Override public void call(Throwable throwable) {
                                Timber.e(throwable, "Consume Fail!");
                              }
                            });
                      } else {
                        // Marking the token keeps this purchase out of the next restore's
                        // unverified list.
                        prefs.markTokenVerified(pair.first.purchaseToken);
                        if (handler != null) {
                          handler.onVerifyResult(true);
                        }
                      }
                    }
                  }, new WebFailAction(Swerve.context, false));
            }
          }
        });
  }

  /**
   * Looks up the purchase token before consuming, since the returned pair carries it for
   * markTokenVerified; runs on io and emits on the main thread.
   */
  private Observable<Pair<String, Boolean>> startConsume(final String productId) {
    return Observable
        .just(productId)
        .map(new Func1<String, Pair<String, Boolean>>() {
          @Override
          public Pair<String, Boolean> call(String pId) {
            Timber.d("Start Consume. productId: " + pId);
            TransactionDetails details = billingProcessor.getPurchaseTransactionDetails(pId);
            String tokenKey = details.purchaseToken;
            boolean result = billingProcessor.consumePurchase(pId);
            return new Pair<>(tokenKey, result);
          }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * A Func0 that yields an observable of the subscription listing for productId, or an observable
   * of null when the manager has no processor.
   */
  public static class SubscriptionListingCall implements Func0 {

    final IapManager manager;
    final String productId;

    public SubscriptionListingCall(IapManager manager, String productId) {
      this.manager = manager;
      this.productId = productId;
    }

    @Override public Object call() {
      // The lookup happens when call() runs, not when the helper is constructed.
      return manager.billingProcessor == null ? Observable.just((Object) null) :
          Observable.just(
              manager.billingProcessor.getSubscriptionListingDetails(productId)
          );
    }
  }

  /**
   * Same as SubscriptionListingCall but for one-time product listings.
   */
  public static class PurchaseListingCall implements Func0 {

    final IapManager manager;
    final String productId;

    public PurchaseListingCall(IapManager manager, String productId) {
      this.manager = manager;
      this.productId = productId;
    }

    @Override public Object call() {
      return manager.billingProcessor == null ? Observable.just((Object) null) :
          Observable.just(
              manager.billingProcessor.getPurchaseListingDetails(productId)
          );
    }
  }

  /**
   * Payloads starting with subs are split into at most 3 colon parts and the third is kept, others
   * into at most 4 and the fourth kept. Example: subs:x:{"k":1} gives {"k":1}; the limit keeps
   * colons inside the JSON intact.
   */
  static PlayStorePayload parsePayload(final TransactionDetails details) {
    String developerPayload = details.purchaseInfo.purchaseData.developerPayload;
    String realPayLoad;
    if (!developerPayload.startsWith("subs")) {
      realPayLoad = developerPayload.split(":", 4)[3];
    } else {
      realPayLoad = developerPayload.split(":", 3)[2];
    }
    Timber.d("get real payload: %s from transactionDetails: %s", realPayLoad, developerPayload);
    PlayStorePayload targetPayloadObject;
    try {
      targetPayloadObject = new Gson().fromJson(realPayLoad,
          PlayStorePayload.class);
    } catch (JsonParseException e) {
      targetPayloadObject = new PlayStorePayload();
      targetPayloadObject.setUserToken(realPayLoad);
    }
    return targetPayloadObject;
  }

  /**
   * Reads the billingService field declared on BillingProcessor from this manager's processor; the
   * subclass instance still holds that field. Returns null when the field is missing or cannot be
   * accessed.
   */
  private IInAppBillingService getBillingService() {
    try {
      Field field = BillingProcessor.class.getDeclaredField("billingService");
      field.setAccessible(true);
      return (IInAppBillingService) field.get(billingProcessor);
    } catch (NoSuchFieldException e) {
      Timber.e(e, e.getMessage());
    } catch (IllegalAccessException e) {
      Timber.e(e, e.getMessage());
    }

    return null;
  }

  /**
   * Callbacks from the verify pipelines arrive on the main thread; onProductPurchased and
   * onBillingError arrive on whatever thread the billing processor uses.
   */
  public interface IIapHandler {

    void onPurchaseError(final int errorCode, String message, Throwable error);

    void onProductPurchased(final String iapProductId, final String transactionId);

    /**
     * false is sent at most once per verify stream; true is sent once per purchase that passes
     * verification.
     */
    void onVerifyResult(boolean success);

    void onBillingInitialized();

    void onUserPlanFetched();

  }

  /**
   * UNKNOWN comes only from getSupportStatusObservable when waiting for the future fails;
   * INITIALIZING is the stored value before the first refresh.
   */
  public enum IapSupportStatus {
    INITIALIZING,
    SUPPORT_IN_APP,
    SUPPORT_INAPP_AND_SUBS,
    SUPPORT_NONE,
    UNKNOWN
  }
}
