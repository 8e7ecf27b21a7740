// Stand-in for the Adobe AIR runtime's FREObject (host stand-in, not the AIR runtime): a string
// value that the host passes to an extension function.
package com.adobe.fre;

public class FREObject {
	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (value == null) {
			throw new FREInvalidObjectException();
		}
		return value;
	}
}
