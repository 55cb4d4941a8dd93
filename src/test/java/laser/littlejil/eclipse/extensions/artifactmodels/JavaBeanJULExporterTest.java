/*
 * Tests JavaBeanJULExporter by exporting a Java project built from the example folder through
 * Example.export, which opens the exporter's wizard page and runs Finish. Each test then inspects
 * the JulDescriptor that the exporter filled. @BeforeClass makes the project once, and all tests
 * share it.
 */
package laser.littlejil.eclipse.extensions.artifactmodels;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Paths;

import laser.juliette.jul.JulDescriptor;
import laser.visualjil.EclipseLauncher;
import laser.visualjil.Example;
import laser.visualjil.julexporter.AbstractJULWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.junit.BeforeClass;
import org.junit.Test;

public class JavaBeanJULExporterTest {
	static IProject project;

	@BeforeClass
	public static void startWithJavaProject() throws Exception {
		EclipseLauncher.start();
		project = EclipseLauncher.createJavaProject("export", Paths.get("example"));
	}

	@Test
	public void exportsClassesAndSources() throws Exception {
		JulDescriptor descriptor = Example.export(project, "java-beans", "yes");
		// The flag was passed in as "yes" but is written back as "true".
		assertEquals("true", descriptor.getStringProperties().get("includes-artifact-source"));
		// The descriptor map keeps insertion order, so this string also fixes the order in which
		// files are added: class files by output-relative path, then sources under src/.
		assertEquals("[p/Address.class, p/Employee.class, p/Person.class, src/p/Address.java, src/p/Employee.java, src/p/Person.java]",
				descriptor.getFiles().keySet().toString());
		// File values are URIs, and the Person class entry must point to a real built file.
		assertTrue(new File(descriptor.getFiles().get("p/Person.class")).isFile());
	}

	@Test
	public void withoutSourcePropertyExportsClassesOnly() throws Exception {
		// Without the includes-artifact-source property, only class files are added.
		assertEquals("[p/Address.class, p/Employee.class, p/Person.class]", Example.export(project, "java-beans", null).getFiles().keySet().toString());
	}

	@Test
	public void otherArtifactModelExportsNothing() throws Exception {
		// With a model name other than java-beans, the descriptor keeps that name and gets no
		// files.
		JulDescriptor descriptor = Example.export(project, "other", "true");
		assertEquals("other", descriptor.getStringProperties().get("artifact-model"));
		assertTrue(descriptor.getFiles().isEmpty());
	}

	@Test
	public void nonJavaProjectCannotEnablePage() throws Exception {
		IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("plain-export");
		plain.create(null);
		plain.open(null);
		JavaBeanJULExporter exporter = new JavaBeanJULExporter();
		assertFalse(EclipseLauncher.onUiThread(() -> {
			// An empty anonymous subclass is needed because AbstractJULWizard is abstract;
			// create() builds the pages, including the exporter's page.
			WizardDialog dialog = new WizardDialog(EclipseLauncher.shell(), new AbstractJULWizard(plain, new JulDescriptor(), exporter) {
			});
			dialog.create();
			// For a project without the Java nature, the page's first child control is expected to
			// be disabled.
			boolean enabled = ((Composite) exporter.getControl()).getChildren()[0].isEnabled();
			dialog.close();
			return enabled;
		}));
	}
}
