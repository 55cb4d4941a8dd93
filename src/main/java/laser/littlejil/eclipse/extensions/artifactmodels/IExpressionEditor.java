/*
 * Interface with no methods; IArtifactModel.createExpressionEditor hands back an instance of it.
 */
package laser.littlejil.eclipse.extensions.artifactmodels;

public interface IExpressionEditor {
}
