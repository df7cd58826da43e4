/*
 * Empty hooks for start, bytes written against total length, failure and success; subclasses
 * override only those they need.
 */
package com.norravex.http.progress;

import java.io.IOException;

public abstract class ProgressRequestListener {

	public void onStart() {}

	public void onRequestProgress(long bytesWritten, long contentLength) {}

	public void onFailure(IOException e) {}

	public void onSuccess() {}

}
