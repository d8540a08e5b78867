// Stand-in for the Adobe AIR runtime's com.adobe.fre, which can't be had here: only what the project calls.
package com.adobe.fre;

public class FREObject {

	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	/**
	 * Never throws; AIR's declares checked exceptions.
	 */
	public String getAsString() {
		return value;
	}
}
