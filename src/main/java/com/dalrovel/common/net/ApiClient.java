/*
 * Turns a path, form parameters and a method name into an HTTP call made on worker threads, then
 * delivers the reply text or a failure to the caller's thread. request queues a task on a
 * two-thread pool that it builds when first needed. The task calls execute, which borrows a client
 * from HttpClientManager, and posts the outcome through the handler. The pool is shared state
 * guarded by this object's lock, so request and shutdown may be called from any thread.
 */
package com.dalrovel.common.net;

import android.os.Handler;

import com.dalrovel.common.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Sends requests to ServerConfig.baseUrl + path on a background thread and hands the reply to the
 * listener through the handler, so listeners run on the handler's (UI) thread. A null listener
 * sends the request and ignores the reply.
 */
public class ApiClient {

	private static final String TAG = "ApiClient";
	private final Handler handler;
	/**
	 * Null until the first request and again after shutdown; it is read and replaced only under
	 * this object's lock.
	 */
	private ExecutorService executor;

	public ApiClient(Handler handler) {
		this.handler = handler;
	}

	public final void request(final String path, final Map<String, String> params,
			final ApiRequestDelegate listener, final String method) {
		// Holding the lock from the check to execute keeps a concurrent shutdown from stopping the
		// pool in between.
		synchronized (this) {
			if (executor == null || executor.isShutdown()) {
				// With two threads, a third request waits in the queue until one of the first two
				// finishes.
				executor = Executors.newFixedThreadPool(2);
			}
			executor.execute(new Runnable() {
				@Override
				public void run() {
					final String reply = execute(path, params, method);
					if (listener != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (reply == null) {
									listener.onFailure();
								} else {
									listener.onSuccess(reply);
								}
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Returns the reply text of an HTTP 200 answer, or null on any other outcome.
	 */
	static String execute(String path, Map<String, String> params, String method) {
		HttpUriRequest request;
		try {
			// Any other method, null included, sends a GET without the parameters.
			if ("post".equalsIgnoreCase(method)) {
				HttpPost post = new HttpPost(ServerConfig.baseUrl + path);
				ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
				if (params != null) {
					for (Map.Entry<String, String> entry : params.entrySet()) {
						pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
					}
				}
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				request = post;
			} else {
				request = new HttpGet(ServerConfig.baseUrl + path);
			}
		} catch (Exception e) {
			LogUtil.error(TAG, "bad request " + path + ": " + e.getMessage());
			return null;
		}
		HttpClient client = HttpClientManager.getClient();
		try {
			HttpResponse response = client.execute(request);
			// The body is read before the status test, so a non-200 answer is consumed too.
			String text = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() == 200) {
				return text;
			}
			LogUtil.warn(TAG, path + " answered " + response.getStatusLine());
		} catch (IOException e) {
			LogUtil.error(TAG, path + ": " + e.getMessage());
		} finally {
			// Release sits in finally, so the client returns to the pool on every path.
			HttpClientManager.release(client);
		}
		return null;
	}

	/**
	 * Stops taking requests; a later request starts a new worker pool.
	 */
	public final synchronized void shutdown() {
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
	}
}
