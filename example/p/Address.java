package p;

public class Address {
	public String getCity() {
		return "Amherst";
	}
}
