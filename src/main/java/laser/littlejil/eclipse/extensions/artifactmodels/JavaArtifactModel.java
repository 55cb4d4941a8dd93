/*
 * Builds JavaBeans-style type models for the Java project set through setProjectContext, and opens
 * a type-picker dialog over that project. createTypeModelForType and createTypeModelForInstance
 * both go to createArtifactTypeModel, which looks the type up in the project, collects its
 * getter-based properties through getPropList, and copies each one into an ArtifactProperty. The
 * project field is shared by every lookup, so setProjectContext has to be called before any model
 * or dialog is requested.
 */
package laser.littlejil.eclipse.extensions.artifactmodels;

import java.util.ArrayList;

import laser.lj.template.AggregateInstanceDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class JavaArtifactModel implements IArtifactModel {

	IJavaProject jproj=null;

	/*
	 * Collects the JavaBean properties of a type from its getters ("get"/"is").
	 * Unresolved return type signatures (starting with Q) are resolved against the type;
	 * Signature.getElementType strips array brackets first. Primitives map to their wrappers.
	 */
	public ArrayList<JavaBeanPropInfo> getPropList(IType type) {
		// A getter whose return type cannot be turned into a project type is left out, so the list
		// can be shorter than the number of matching getters.
		ArrayList<JavaBeanPropInfo> props=new ArrayList<JavaBeanPropInfo>();
		try {
			IMethod[] methods=type.getMethods();
			for(IMethod method : methods) {
				if(method.getElementName().startsWith("get") ||
					(method.getElementName().startsWith("is") )) {
					String name;
					if(method.getElementName().startsWith("get")) {
						name=method.getElementName().substring(3);						
					} else {
						// For example, isActive gives "Active" and getName gives "Name".
						name=method.getElementName().substring(2);
					}
					boolean ro=true;
					// A property is writable only when a setter exists whose single parameter has
					// exactly the getter's return type signature; a setter with any other
					// parameter type leaves it read-only.
					if(type.getMethod("set".concat(name),new String[] { method.getReturnType() } ).exists()) {
						ro=false;
					}
					String rettype=method.getReturnType();
					// An array getter reports its element type: "[I" becomes "I" and so maps to
					// java.lang.Integer.
					String rete=Signature.getElementType(rettype);
					String finaltypename="";
					if(rete.startsWith("Q")) {
						String[][] resolvedTypes=type.resolveType(Signature.getSignatureSimpleName(rete));
						if(resolvedTypes!=null && resolvedTypes.length>0) {
							// resolveType returns package and simple name pairs, and only the
							// first match is used: "QString;" resolves to {"java.lang","String"},
							// giving "java.lang.String".
							finaltypename=resolvedTypes[0][0]+"."+resolvedTypes[0][1];
						}
					} else if(rete.startsWith("L")) {
						finaltypename=Signature.getSignatureQualifier(rete)+"."+Signature.getSignatureSimpleName(rete);
					} else if(rete.equals("I")) {
						finaltypename="java.lang.Integer";
					} else if(rete.equals("Z")) {
						finaltypename="java.lang.Boolean";
					} else if(rete.equals("D")) {
						finaltypename="java.lang.Double";
					} else if(rete.equals("F")) {
						finaltypename="java.lang.Float";
					} else if(rete.equals("J")) {
						finaltypename="java.lang.Long";					
					} else if(rete.equals("S")) {
						finaltypename="java.lang.Short";										
					}
					IType rtype=type.getJavaProject().findType(finaltypename);
					if(rtype==null) {
						// type could not be resolved; skip this property
					} else {
						props.add(new JavaBeanPropInfo(name, rtype, ro));
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			// A model error discards any properties collected so far, and the caller treats null
			// as failure.
			return null;
		}
		return props;
	}
	
	@Override
	public ArtifactTypeModel createTypeModelForType(String typeName) {
		// A fresh descriptor is built from the type name alone, so the model is not tied to an
		// existing instance.
		return createArtifactTypeModel(typeName, new AggregateInstanceDescriptor(typeName));
	}

	@Override
	public ArtifactTypeModel createTypeModelForInstance(
			AggregateInstanceDescriptor desc) {
		return createArtifactTypeModel(desc.getObjectType(), desc);
	}

	private ArtifactTypeModel createArtifactTypeModel(String typeName,
			AggregateInstanceDescriptor instance) {
		ArtifactTypeModel bean=new ArtifactTypeModel(instance, typeName);
		IType type=null;

		try {
			// If setProjectContext was never called, jproj is null; the exception that follows is
			// caught below and also yields null.
			type=jproj.findType(typeName);
		} catch (Exception e) {
			return null;
		}
		
		if(type==null) {
			return null;
		}
		ArrayList<JavaBeanPropInfo> props=getPropList(type);				
		if(props==null) {
			return null;
		}
		for(JavaBeanPropInfo prop : props) {
				// Types are stored as fully qualified names, so primitives appear as their wrapper
				// class names.
				bean.getProperties().add(new ArtifactProperty(prop.getName(), prop.getType().getFullyQualifiedName(), bean, prop.isReadonly()) );
		}
		
		return bean;
	}

	@Override
	public boolean isJavaTypeSupported(Class type) {
		return true;
	}

	@Override
	public String openArtifactTypeDialog(Shell parent, String type) {
        try {
			IJavaSearchScope scope;
			// With no type given, or a type the project cannot find, every type in the project can
			// be chosen; a known type limits the choices to its hierarchy.
			if(type==null || type.equals("")) {
				scope=SearchEngine.createJavaSearchScope(new IJavaElement[] { jproj });				
			} else {
				IType superclass=null;
				try {
					superclass=jproj.findType(type);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				if(superclass==null) {
					scope=SearchEngine.createJavaSearchScope(new IJavaElement[] { jproj });
				} else {
				    scope= SearchEngine.createHierarchyScope(superclass);
				}
			}
			SelectionDialog  diag= JavaUI.createTypeDialog(parent, null, scope, IJavaElementSearchConstants.CONSIDER_CLASSES, false);
			diag.setTitle("Select a type");
			diag.setBlockOnOpen(true);
			if(diag.open()==Window.CANCEL) {
				return null;
			} else {
				Object[] res=diag.getResult();
				if(res.length<1) {
					return null;
				} else {
					// The dialog is opened with multiple selection off, so only the first result
					// is used.
					return ((IType)res[0]).getFullyQualifiedName();
				}
			}		
        } catch (JavaModelException e) {
			e.printStackTrace();
			return null;
		}		
	}

	@Override
	public void setProjectContext(IProject project) {
		jproj=JavaCore.create(project);
		
	}

	@Override
	public IExpressionEditor createExpressionEditor() {
		return new SimpleExpressionEditor();
	}

}
