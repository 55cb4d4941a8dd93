// Stand-in for the host's JUL exporter extension: a wizard page that writes into a descriptor.
package laser.visualjil.julexporter;

import laser.juliette.jul.JulDescriptor;

import org.eclipse.jface.wizard.IWizardPage;

public interface IJULExporter {
	IWizardPage getPage();

	void initialize(JulDescriptor descriptor);

	void write(JulDescriptor descriptor);
}
