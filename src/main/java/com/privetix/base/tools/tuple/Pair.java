/*
 * Holds two values in public final fields and is the base of Triple and Quad.
 */
package com.privetix.base.tools.tuple;

public class Pair<A, B> {
	public final A first;
	public final B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}
}
