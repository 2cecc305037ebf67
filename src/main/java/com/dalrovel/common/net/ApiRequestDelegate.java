/*
 * Each request made with a non-null listener ends in a call to one of these two methods.
 */
package com.dalrovel.common.net;

/**
 * Receives the outcome of one ApiClient request on the handler's thread: the reply text of an
 * HTTP 200 answer, or a failure when the server could not be reached or answered otherwise.
 */
public interface ApiRequestDelegate {

	void onSuccess(String value);

	void onFailure();
}
