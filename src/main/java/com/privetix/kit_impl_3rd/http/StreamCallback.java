/*
 * Adds no members; inherits every no-op hook and buffersBody unchanged.
 */
package com.privetix.kit_impl_3rd.http;

public abstract class StreamCallback extends ResponseCallbackAdapter {
}
