package com.welretra.kit.http;

/**
 * Empty interface that declares no methods; implementing it adds no behavior.
 */
public interface Sentinel {
}
