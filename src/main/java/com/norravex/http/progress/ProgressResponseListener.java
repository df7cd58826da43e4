/*
 * Empty hooks for start, success, bytes read against total length and failure; subclasses override
 * only those they need.
 */
package com.norravex.http.progress;

import java.io.IOException;

public abstract class ProgressResponseListener {

	public void onStart() {}
	
	public void onSuccess() {}

	public void onResponseProgress(long bytesRead, long contentLength) {}

	public void onFailure(IOException e) {}
	
}
