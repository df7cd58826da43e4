package com.elrinex.sdk.listener;

/**
 * A local model that fills itself from a server response and returns itself.
 *
 * @param <R> server response type
 * @param <L> local model type
 */
public interface ResponseTransformLocalModel<R, L> {
    L transform(R response);
}
