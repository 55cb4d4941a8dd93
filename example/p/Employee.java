/*
 * Sample subclass that adds nothing of its own to Person.
 */
package p;

public class Employee extends Person {
}
