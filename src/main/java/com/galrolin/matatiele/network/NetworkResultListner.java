package com.galrolin.matatiele.network;

import com.galrolin.matatiele.model.ResultModel;

/**
 * The result callback of NetworkListner, kept in a non-generic interface so that raw and typed
 * NetworkListner implementations both override it with the same signature.
 */
public interface NetworkResultListner {

    /**
     * @param resultModel the model set by the service caller.
     */
    void onSuccess(ResultModel<?> resultModel);
}
