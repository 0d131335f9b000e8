/*
 * Extends Pair with a third final value, passing the first two to Pair.
 */
package com.privetix.base.tools.tuple;

public class Triple<A, B, C> extends Pair<A, B> {
	public final C third;

	public Triple(A first, B second, C third) {
		super(first, second);
		this.third = third;
	}
}
