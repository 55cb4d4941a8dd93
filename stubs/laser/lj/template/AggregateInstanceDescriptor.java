// Stand-in for the host editor's descriptor of an artifact instance: holds its object type.
package laser.lj.template;

public class AggregateInstanceDescriptor {
	private final String objectType;

	public AggregateInstanceDescriptor(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectType() {
		return objectType;
	}
}
