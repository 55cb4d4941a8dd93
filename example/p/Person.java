/*
 * Sample bean in which name and active are stored and settable, while getAge always gives 42 and
 * getTags a new empty list, neither with a setter.
 */
package p;

import java.util.*;

public class Person {
	private String name;
	private boolean active;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return 42;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public List<String> getTags() {
		return new ArrayList<String>();
	}
}
