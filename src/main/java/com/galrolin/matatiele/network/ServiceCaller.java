package com.galrolin.matatiele.network;

import android.content.Context;
import android.util.Log;

import com.galrolin.matatiele.helper.SPUtils;
import com.galrolin.matatiele.helper.Utility;
import com.galrolin.matatiele.model.ResultModel;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs the Apis calls for every screen: the request goes out on the io scheduler and the listener
 * hears back on the main thread. One instance serves the whole app (NetworkModule scopes it), so
 * its CompositeSubscription holds the calls that are still running.
 *
 * @param <T> the payload type of the listeners it is given.
 */
public class ServiceCaller<T> {

    private static final String TAG = "ServiceCaller";

    private final CompositeSubscription compositeSubscription;
    private final Utility utility;
    private final SPUtils spUtils;
    private final Context context;

    public ServiceCaller(CompositeSubscription compositeSubscription, Utility utility, SPUtils spUtils, Context context) {
        this.compositeSubscription = compositeSubscription;
        this.utility = utility;
        this.spUtils = spUtils;
        this.context = context;
    }

    /**
     * Calls onStart at once, on the caller's thread, and then subscribes. A reply gives onSuccess
     * and then onComplete; a failure (no connection, a timeout, an HTTP error status, a body that
     * is not the expected JSON, or an exception thrown by onSuccess itself) gives only
     * onError(message). The subscription stays in the CompositeSubscription until the call ends.
     */
    public void callService(Observable<? extends ResultModel> observable, final NetworkListner<T> networkListner) {
        networkListner.onStart();
        // Holds the subscription so the callbacks can drop it from the composite once the call
        // ends; they run on the main thread after this method has stored it.
        final Subscription[] subscription = new Subscription[1];
        subscription[0] = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultModel>() {
                    @Override
                    public void onNext(ResultModel resultModel) {
                        if (resultModel == null) {
                            throw new JsonParseException("empty reply");
                        }
                        networkListner.onSuccess(resultModel);
                    }

                    @Override
                    public void onCompleted() {
                        release(subscription[0]);
                        networkListner.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "service call failed", e);
                        release(subscription[0]);
                        networkListner.onError(getErrorMessage(e));
                    }
                });
        // A call that has already ended is unsubscribed, and the composite then ignores it.
        compositeSubscription.add(subscription[0]);
    }

    private void release(Subscription subscription) {
        if (subscription != null) {
            compositeSubscription.remove(subscription);
        }
    }

    /**
     * The text shown to the user for a failed call. MalformedJsonException is tested before
     * IOException because it is one.
     */
    private String getErrorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "Server error (" + ((HttpException) e).code() + "). Please try again later.";
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return "Unexpected reply from the server. Please try again later.";
        }
        if (e instanceof SocketTimeoutException) {
            return "The server took too long to reply. Please try again.";
        }
        if (e instanceof IOException) {
            return "Unable to reach the server. Please check your internet connection.";
        }
        if (e.getMessage() != null && !e.getMessage().isEmpty()) {
            return e.getMessage();
        }
        return "Something went wrong. Please try again.";
    }
}
