/*
 * Contract for an object with a single no-argument close action.
 */
package com.valrevia.Utility;

public interface IsdkCloser {
	public void close();
}
