package p;

public class Address {
	public String[] getLines() {
		return new String[0];
	}
}
