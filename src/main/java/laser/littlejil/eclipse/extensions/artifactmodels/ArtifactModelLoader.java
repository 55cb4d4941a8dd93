package laser.littlejil.eclipse.extensions.artifactmodels;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaCore;

public class ArtifactModelLoader {
	/*
	 * A project with the Java nature gets a JavaArtifactModel set to that project; any other
	 * project gets none.
	 */
	public static IArtifactModel getProjectArtifactModel(IProject project) {
		try {
			if(!project.hasNature(JavaCore.NATURE_ID)) {
				return null;
			}
		} catch (CoreException e) {
			return null;
		}
		IArtifactModel model=new JavaArtifactModel();
		model.setProjectContext(project);
		return model;
	}
}
