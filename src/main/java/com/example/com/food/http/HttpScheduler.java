package com.example.com.food.http;

import android.content.Context;
import android.net.Proxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Runs HttpTasks on a fixed pool of worker threads and reports each outcome to the task's callback.
 */
public class HttpScheduler {
	private final ExecutorService executor;

	public HttpScheduler(Context context, int poolSize) {
		executor = Executors.newFixedThreadPool(poolSize);
	}

	public void asyncConnect(final HttpTask task) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				connect(task);
			}
		});
	}

	private void connect(HttpTask task) {
		HttpClient client = createHttpClient();
		HttpResponse response;
		try {
			response = client.execute(task.request);
		} catch (Exception e) {
			client.getConnectionManager().shutdown();
			task.callBack.onCallBack(task, 0, e);
			return;
		}
		// The connection is closed only after the callback has read the entity.
		try {
			task.callBack.onCallBack(task, 1, response);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * A client that goes through the system's http proxy when one is set.
	 */
	private static HttpClient createHttpClient() {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
		String host = Proxy.getDefaultHost();
		int port = Proxy.getDefaultPort();
		if (host != null && port > 0) {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(host, port));
		}
		return client;
	}
}
