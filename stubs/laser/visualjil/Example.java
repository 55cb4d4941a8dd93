// The example: does the host editor's part with the plug-in, on a project made from a folder.
// Usage: Example <source-folder> <type-name> [<dialog-type> | -]
package laser.visualjil;

import java.nio.file.Paths;
import java.util.stream.Collectors;

import laser.juliette.jul.JulDescriptor;
import laser.littlejil.eclipse.extensions.artifactmodels.ArtifactModelLoader;
import laser.littlejil.eclipse.extensions.artifactmodels.ArtifactTypeModel;
import laser.littlejil.eclipse.extensions.artifactmodels.IArtifactModel;
import laser.littlejil.eclipse.extensions.artifactmodels.JavaBeanJULExporter;
import laser.lj.template.AggregateInstanceDescriptor;
import laser.visualjil.julexporter.AbstractJULWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardDialog;

public class Example {
	public static void main(String[] args) throws Exception {
		EclipseLauncher.start();
		IProject project = EclipseLauncher.createJavaProject("example", Paths.get(args[0]));
		IArtifactModel model = ArtifactModelLoader.getProjectArtifactModel(project);
		System.out.println(describe(model.createTypeModelForType(args[1])));
		System.out.println(describe(model.createTypeModelForInstance(new AggregateInstanceDescriptor(args[1]))));
		System.out.println("expression editor: " + model.createExpressionEditor().getClass().getName());
		System.out.println("isJavaTypeSupported: " + model.isJavaTypeSupported(String.class));

		JulDescriptor descriptor = export(project, "java-beans", "true");
		descriptor.getStringProperties().forEach((name, value) -> System.out.println(name + "=" + value));
		descriptor.getFiles().forEach((name, uri) -> System.out.println("file " + name + " " + uri));

		if (args.length > 2) {
			String chosen = EclipseLauncher.onUiThread(
					() -> model.openArtifactTypeDialog(EclipseLauncher.shell(), args[2].equals("-") ? null : args[2]));
			System.out.println(chosen == null ? "nothing chosen" : "chosen: " + chosen);
		}
		System.exit(0);
	}

	/** One line a property: name, type, read-only or writable. */
	public static String describe(ArtifactTypeModel typeModel) {
		return typeModel == null ? "type not found" : typeModel.getProperties().stream()
				.map(p -> p.getName() + " " + p.getTypeName() + (p.isReadonly() ? " read-only" : " writable"))
				.collect(Collectors.joining("\n"));
	}

	/** Exports the project through the page, its Finish pressed as the host's wizard does. */
	public static JulDescriptor export(IProject project, String artifactModel, String includesSource) throws Exception {
		JulDescriptor descriptor = new JulDescriptor();
		descriptor.setProperty("artifact-model", artifactModel);
		if (includesSource != null) {
			descriptor.setProperty("includes-artifact-source", includesSource);
		}
		JavaBeanJULExporter exporter = new JavaBeanJULExporter();
		exporter.initialize(descriptor);
		return EclipseLauncher.onUiThread(() -> {
			AbstractJULWizard wizard = new AbstractJULWizard(project, descriptor, exporter) {
			};
			WizardDialog dialog = new WizardDialog(EclipseLauncher.shell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			wizard.performFinish();
			dialog.close();
			return descriptor;
		});
	}
}
