/*
 * Extends Triple with a fourth final value; the first three are passed up the constructor chain.
 */
package com.privetix.base.tools.tuple;

public class Quad<A, B, C, D> extends Triple<A, B, C> {
	public final D fourth;

	public Quad(A first, B second, C third, D fourth) {
		super(first, second, third);
		this.fourth = fourth;
	}
}
