package com.galrolin.matatiele.network;

import com.galrolin.matatiele.model.ResultModel;

/**
 * Callbacks for the progress and result of a service call.
 */
public interface NetworkListner {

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

    /**
     * @param resultModel the model set by the service caller.
     */
    void onSuccess(ResultModel<?> resultModel);
}
