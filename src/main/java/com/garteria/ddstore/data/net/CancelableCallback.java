/*
 * Retrofit callback base that only records a cancel flag; subclasses must check isCanceled
 * themselves, since setting it does not stop the request.
 */
package com.garteria.ddstore.data.net;

import retrofit.Callback;

public abstract class CancelableCallback<T> implements Callback<T> {

	private boolean isCanceled = false;

	public boolean isCanceled() {
		return isCanceled;
	}

	public void cancel() {
		isCanceled = true;
	}

	public static void cancel(CancelableCallback<?> cb) {
		if (cb != null) {
			cb.cancel();
		}
	}
}
