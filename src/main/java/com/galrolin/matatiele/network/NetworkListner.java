package com.galrolin.matatiele.network;

/**
 * Callbacks for the progress and result of a service call.
 *
 * <p>onSuccess is declared in NetworkResultListner rather than here: a raw NetworkListner erases
 * the types of the members it declares itself, so the raw anonymous listeners could not override
 * onSuccess(ResultModel&lt;?&gt;), while an inherited member keeps its type.
 *
 * @param <T> the payload type of the call the listener is written for.
 */
public interface NetworkListner<T> extends NetworkResultListner {

    /**
     * Called at the start of a service call.
     */
    void onStart();

    /**
     * Called at the end of a service call.
     */
    void onComplete();

    /**
     * Called when the service call fails.
     *
     * @param msg The message describing the error.
     */
    void onError(String msg);
}
