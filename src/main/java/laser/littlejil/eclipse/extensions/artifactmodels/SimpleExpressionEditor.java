/*
 * Implements IExpressionEditor, which has no methods, and adds no behaviour of its own.
 */
package laser.littlejil.eclipse.extensions.artifactmodels;

public class SimpleExpressionEditor implements IExpressionEditor {
}
