/*
 * Turns AsyncHttpClient callbacks into Messages on a Handler, so each request's outcome is
 * processed on the handler's thread and matched to its request by the tag given at construction.
 */
package com.green.common;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

/**
 * Hands each server answer to the activity's handler: what 1, arg2 the request's tag, and arg1
 * 53050 with the body as obj on success or 53051 on failure.
 */
public class HttpResponseHandler extends AsyncHttpResponseHandler {

	private final Handler handler;
	private final int tag;

	public HttpResponseHandler(Handler handler, int tag) {
		this.handler = handler;
		this.tag = tag;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A null body becomes "", so a success message never carries a null obj.
		String body = responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8);
		handler.sendMessage(handler.obtainMessage(1, 53050, tag, body));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Status code, headers, body and error are not passed on, so the receiver cannot tell one
		// failure from another.
		handler.sendMessage(handler.obtainMessage(1, 53051, tag));
	}
}
