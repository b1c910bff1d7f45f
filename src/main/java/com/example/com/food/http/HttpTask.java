package com.example.com.food.http;

import org.apache.http.client.methods.HttpUriRequest;

/** One request and the callback that receives its outcome. */
public class HttpTask {
	final HttpUriRequest request;
	final HttpCallBack callBack;

	public HttpTask() {
		this(null, null);
	}

	public HttpTask(HttpUriRequest request, HttpCallBack callBack) {
		this.request = request;
		this.callBack = callBack;
	}
}
