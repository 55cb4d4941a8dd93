package laser.littlejil.eclipse.extensions.artifactmodels;

import laser.lj.template.AggregateInstanceDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * An artifact model: turns the types of a project into artifact type models.
 */
public interface IArtifactModel {
	ArtifactTypeModel createTypeModelForType(String typeName);

	ArtifactTypeModel createTypeModelForInstance(AggregateInstanceDescriptor desc);

	boolean isJavaTypeSupported(Class type);

	String openArtifactTypeDialog(Shell parent, String type);

	void setProjectContext(IProject project);

	IExpressionEditor createExpressionEditor();
}
