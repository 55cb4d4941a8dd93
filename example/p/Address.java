/*
 * Sample bean type: getLines always returns an empty String array, and getAny returns null.
 */
package p;

public class Address {
	public String[] getLines() {
		return new String[0];
	}

	public <T> T getAny() {
		return null;
	}
}
