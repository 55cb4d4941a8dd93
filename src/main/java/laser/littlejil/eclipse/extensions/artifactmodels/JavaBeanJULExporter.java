/*
 * Adds a wizard page to the JUL export wizard that decides whether the selected project is
 * exported with the "java-beans" artifact model. initialize reads the earlier choices from the
 * descriptor into two flags, createControl uses those flags to set up two checkboxes, and write
 * reads the checkboxes back into the descriptor. The compiled classes are always added when
 * exporting, and the sources are added only when the second box is also ticked. write uses the
 * buttons made in createControl, so the page's control must be created before write runs.
 */
package laser.littlejil.eclipse.extensions.artifactmodels;

import laser.juliette.jul.JulDescriptor;
import laser.visualjil.julexporter.AbstractJULWizard;
import laser.visualjil.julexporter.ExporterPlugin;
import laser.visualjil.julexporter.IJULExporter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Read and over-write properties here
 *
 */
public class JavaBeanJULExporter extends WizardPage implements IJULExporter {
	private boolean enabled=true;
	private boolean addsource=false;
	private Button enable;
	private Button source;
	
	public JavaBeanJULExporter() {
		super("JavaBeanJULExporter");
				setDescription("Export Java classes into JUL.");
	}
	@Override
	public IWizardPage getPage() {
		return this;
	}
	
	private boolean isJavaProject() {
		// True only when the model loaded for the wizard's selected project is a
		// JavaArtifactModel; the page checkbox is unusable for other projects.
		return (ArtifactModelLoader.getProjectArtifactModel(((AbstractJULWizard)getWizard()).getSelectedProject().getEProject()) instanceof JavaArtifactModel);
	}
	

	@Override
	public void initialize(JulDescriptor descriptor) {
		// The page is switched off only when the descriptor names a different artifact model; no
		// setting at all keeps the default of on.
		if(descriptor.getStringProperties().get("artifact-model")!=null && !descriptor.getStringProperties().get("artifact-model").equals("java-beans")) {
			enabled=false;
		}
		// Any value of includes-artifact-source counts, even "false", but only when the model is
		// java-beans.
		if(descriptor.getStringProperties().get("artifact-model")!=null && descriptor.getStringProperties().get("artifact-model").equals("java-beans") && descriptor.getStringProperties().get("includes-artifact-source")!=null) {
			addsource=true;
		}			
	}

	@Override
	public void write(final JulDescriptor descriptor) {
		if(enable.getSelection()) {
			descriptor.setProperty("artifact-model", "java-beans");
			IWorkspaceRoot root=ResourcesPlugin.getWorkspace().getRoot();
			final IPath outputloc;
			final IPath sourceloc;
			try {
				outputloc=JavaCore.create(((AbstractJULWizard)getWizard()).getSelectedProject().getEProject()).getOutputLocation();
				// The output location is a workspace path that includes the project segment, so
				// stripping its segment count gives names relative to the output folder:
				// /proj/bin/a/B.class becomes "a/B.class".
				root.getFolder(outputloc).accept(new IResourceVisitor() {					
					@Override
					public boolean visit(IResource resource) throws CoreException {
						if(resource.getType()==IResource.FILE && "class".equals(resource.getFileExtension())) {
							IPath name=resource.getFullPath().removeFirstSegments(outputloc.segmentCount());
							descriptor.addFile(name.toString(), resource.getLocation().toFile().toURI());
						}
						// Returning true lets the visitor go into every subfolder.
						return true;
					}
				});
				
				if(source.getSelection()) {
					descriptor.setProperty("includes-artifact-source", "true");
					IProject project=((AbstractJULWizard)getWizard()).getSelectedProject().getEProject();
					// Sources are named relative to the project rather than a source folder, so
					// /proj/src/a/B.java becomes "src/a/B.java".
					sourceloc=project.getFullPath();
					project.accept(new IResourceVisitor() {					
						@Override
						public boolean visit(IResource resource) throws CoreException {
								if(resource.getType()==IResource.FILE && "java".equals(resource.getFileExtension())) {
									IPath name=resource.getFullPath().removeFirstSegments(sourceloc.segmentCount());									
									descriptor.addFile(name.toString(), resource.getLocation().toFile().toURI());
								}
								return true;
						}
					});
				}
			} catch (CoreException e) {
				// A failure partway through is only logged, so the descriptor can keep the
				// property together with only the files added before the error.
				ExporterPlugin.getDefault().log(e);
			}		
		}
	}

	@Override
	public void createControl(Composite parent) {

		Composite workArea = new Composite(parent, SWT.NONE);
		setControl(workArea);

		workArea.setLayout(new GridLayout());
		workArea.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
						| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		
	    enable = new Button(workArea, SWT.CHECK);
	    enable.setText("Use JavaBeans artifact model");
	    // The box stays greyed out for projects that do not use the Java artifact model, and it
	    // starts unticked unless initialize left the page enabled.
	    enable.setEnabled(isJavaProject());
	    enable.setSelection(isJavaProject() && enabled);
	    enable.addSelectionListener( new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent e) {
				 // The source box can only be changed while the JavaBeans box is ticked; unticking
				 // it disables the box but keeps its ticked state.
				 source.setEnabled(enable.getSelection());
			 }
		 
		 });
	    source = new Button(workArea, SWT.CHECK);
	    source.setText("Include source files");
	    source.setEnabled(enable.getSelection());
	    source.setSelection(enable.getSelection() && addsource);
	}

}
