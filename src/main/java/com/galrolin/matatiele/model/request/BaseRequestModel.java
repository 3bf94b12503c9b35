package com.galrolin.matatiele.model.request;

/**
 * Common base of the JSON request bodies. It adds no fields, so a subclass is sent with exactly
 * its own field names.
 */
public class BaseRequestModel {
}
