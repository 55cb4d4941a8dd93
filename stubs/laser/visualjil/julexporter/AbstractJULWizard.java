// Stand-in for the host's JUL export wizard: shows each exporter's page for the selected
// project and, on Finish, lets each exporter write into the descriptor.
package laser.visualjil.julexporter;

import laser.juliette.jul.JulDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.Wizard;

public abstract class AbstractJULWizard extends Wizard {
	public interface SelectedProject {
		IProject getEProject();
	}

	private final IProject project;
	private final JulDescriptor descriptor;
	private final IJULExporter[] exporters;

	protected AbstractJULWizard(IProject project, JulDescriptor descriptor, IJULExporter... exporters) {
		this.project = project;
		this.descriptor = descriptor;
		this.exporters = exporters;
	}

	public SelectedProject getSelectedProject() {
		return () -> project;
	}

	@Override
	public void addPages() {
		for (IJULExporter exporter : exporters) {
			addPage(exporter.getPage());
		}
	}

	@Override
	public boolean performFinish() {
		for (IJULExporter exporter : exporters) {
			exporter.write(descriptor);
		}
		return true;
	}
}
