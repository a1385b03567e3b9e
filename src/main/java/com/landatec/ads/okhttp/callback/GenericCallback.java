/*
 * Type-parameterized HttpCallback that adds no members of its own.
 */
package com.landatec.ads.okhttp.callback;

public abstract class GenericCallback<T> implements HttpCallback {
}
