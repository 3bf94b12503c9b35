package com.galrolin.matatiele.model;

/**
 * Envelope of every reply from the complaint API. The JSON names are the field names, so a reply
 * reads {"status": true, "message": "...", "resultData": ...}; resultData is typed by the Apis
 * method (a list, one object) and is null when the server sends none, or a Gson tree for the raw
 * ResultModel calls.
 */
public class ResultModel<T> {

    private boolean status;
    private String message;
    private T resultData;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResultData() {
        return resultData;
    }
}
