package com.example.com.food.http;

/**
 * Receives the outcome of an HttpTask run by HttpScheduler, on the scheduler's worker thread.
 * code 1: result is the HttpResponse, whose entity can be read until this method returns.
 * code 0: result is the exception that stopped the request.
 */
public interface HttpCallBack {
	void onCallBack(HttpTask httpTask, int code, Object result);
}
