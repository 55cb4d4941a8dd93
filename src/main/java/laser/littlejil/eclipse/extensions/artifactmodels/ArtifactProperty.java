/*
 * Holds one property of an artifact type model: its name, the name of its type, the owning
 * ArtifactTypeModel and a read-only flag, all set by the constructor.
 */
package laser.littlejil.eclipse.extensions.artifactmodels;

public class ArtifactProperty {
	String name;
	String typeName;
	ArtifactTypeModel owner;
	boolean readonly;

	public ArtifactProperty(String name, String typeName, ArtifactTypeModel owner, boolean readonly) {
		this.name=name;
		this.typeName=typeName;
		this.owner=owner;
		this.readonly=readonly;
	}

	public String getName() {
		return name;
	}

	public String getTypeName() {
		return typeName;
	}

	public boolean isReadonly() {
		return readonly;
	}
}
