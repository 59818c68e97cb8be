/*
 * Wraps Retrofit's RxJava call adapters so that errors from a Retrofit Observable reach
 * subscribers as a RetrofitException tagged with a Kind. Retrofit calls get, which asks the stock
 * RxJava factory for an adapter and, when it has one, wraps it in RxCallAdapterWrapper. adapt then
 * lifts an onErrorResumeNext operator onto the delegate's Observable. That operator maps
 * HttpException to HTTP, IOException to NETWORK and any other throwable to UNEXPECTED, and
 * re-emits the new exception as the error.
 */
package com.weldetra.android.trion.rx;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.operators.OnSubscribeThrow;
import rx.internal.operators.OperatorOnErrorResumeNextViaFunction;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

  public final RxJavaCallAdapterFactory rxJavaAdapterFactory = RxJavaCallAdapterFactory.create();

  /**
   * Instances come only through create().
   */
  private RxErrorHandlingCallAdapterFactory() {}

  @Override
  public final CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
    CallAdapter adapter = rxJavaAdapterFactory.get(type, annotations, retrofit);
    // Returning null when the delegate cannot handle the type lets Retrofit try the next
    // registered factory.
    if (adapter == null) return null;
    return new RxCallAdapterWrapper<>(retrofit, adapter);
  }

  public static RxErrorHandlingCallAdapterFactory create() {
    return new RxErrorHandlingCallAdapterFactory();
  }

  public static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
    public final Retrofit retrofit;
    public final CallAdapter<R, Object> callAdapter;

    public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, Object> callAdapter) {
      this.retrofit = retrofit;
      this.callAdapter = callAdapter;
    }

    @Override public final Type responseType() {
      return callAdapter.responseType();
    }

    /**
     * The delegate's Observable gets its errors rewritten; any other result, such as a Single or a
     * Completable, is returned as the delegate made it.
     */
    @Override public final Object adapt(Call<R> call) {
      Object adapted = callAdapter.adapt(call);
      if (!(adapted instanceof Observable)) return adapted;
      Observable observable = (Observable) adapted;
      // Wraps every error into a RetrofitException of the matching kind.
      Func1<Throwable, Observable<?>> errorHandler = new Func1<Throwable, Observable<?>>() {
        @Override public Observable<?> call(Throwable throwable) {
          RetrofitException ex;
          if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            Response response = httpException.response();
            String url = response.raw().request().url().toString();

            int statusCode = RetrofitException.defaultStatusCode;

            // The initial capacity is only a size hint; for code 404 and reason "Not Found" the
            // message becomes "404 Not Found".
            StringBuilder sb = new StringBuilder(6 + response.message().length());
            sb.append(response.code()).append(" ").append(response.message());
            // The HttpException is not passed as the cause; the Response is kept instead, so
            // handlers read the status and body from ex.response.
            ex = new RetrofitException(sb.toString(), response, RetrofitException.Kind.HTTP, null);

          } else if (throwable instanceof IOException) {
            IOException ioException = (IOException) throwable;
            // NETWORK and UNEXPECTED carry no response, only the original throwable as the cause.
            ex = new RetrofitException(ioException.getMessage(), null, RetrofitException.Kind.NETWORK, ioException);
          } else {
            ex = new RetrofitException(throwable.getMessage(), null, RetrofitException.Kind.UNEXPECTED, throwable);
          }
          // Emits ex as onError to each subscriber, so the stream still ends in an error, only of
          // the new type.
          return Observable.create(new OnSubscribeThrow(ex));
        }
      };
      return observable.lift(new OperatorOnErrorResumeNextViaFunction<>(errorHandler));
    }
  }
}
