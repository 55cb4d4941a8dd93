/*
 * Holds one Java bean property: its name, its JDT IType and whether it is read-only, all set by
 * the constructor.
 */
package laser.littlejil.eclipse.extensions.artifactmodels;

import org.eclipse.jdt.core.IType;

public class JavaBeanPropInfo {
	String name;
	IType type;
	boolean readonly;

	public JavaBeanPropInfo(String name, IType type, boolean readonly) {
		this.name=name;
		this.type=type;
		this.readonly=readonly;
	}

	public String getName() {
		return name;
	}

	public IType getType() {
		return type;
	}

	public boolean isReadonly() {
		return readonly;
	}
}
