package laser.littlejil.eclipse.extensions.artifactmodels;

import java.util.ArrayList;

import laser.lj.template.AggregateInstanceDescriptor;

/**
 * The properties of one artifact type, for an instance of it.
 */
public class ArtifactTypeModel {
	AggregateInstanceDescriptor instance;
	String typeName;
	ArrayList<ArtifactProperty> properties=new ArrayList<ArtifactProperty>();

	public ArtifactTypeModel(AggregateInstanceDescriptor instance, String typeName) {
		this.instance=instance;
		this.typeName=typeName;
	}

	public ArrayList<ArtifactProperty> getProperties() {
		return properties;
	}
}
