/*
 * Tests the Java artifact model on a workspace project built from the example folder. The
 * @BeforeClass method starts the platform and loads the model through ArtifactModelLoader, and
 * every test shares that static model. The property tests compare Example.describe output, one
 * line per property. The dialog tests run the SWT type dialog on the UI thread and drive it with
 * display timers.
 */
package laser.littlejil.eclipse.extensions.artifactmodels;

import static org.junit.Assert.*;

import java.nio.file.Paths;

import laser.visualjil.EclipseLauncher;
import laser.visualjil.Example;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Test;

public class JavaArtifactModelTest {
	static IArtifactModel model;

	@BeforeClass
	public static void startWithJavaProject() throws Exception {
		EclipseLauncher.start();
		model = ArtifactModelLoader.getProjectArtifactModel(EclipseLauncher.createJavaProject("model", Paths.get("example")));
	}

	@Test
	public void sourceTypeGivesBeanProperties() {
		// Expected result: getAge and getTags have no setter, so they come out read-only, and the
		// int and boolean getters are reported as their wrapper classes.
		assertEquals("Name java.lang.String writable\nAge java.lang.Integer read-only\n"
				+ "Active java.lang.Boolean writable\nTags java.util.List read-only",
				Example.describe(model.createTypeModelForType("p.Person")));
	}

	@Test
	public void arrayGivesElementType() {
		// getLines returns String[], yet the property is typed by its element, String; the generic
		// getAny adds no line.
		assertEquals("Lines java.lang.String read-only", Example.describe(model.createTypeModelForType("p.Address")));
		// A JRE type on the class path also works; Locale.getISOLanguages returns String[] and so
		// yields an ISOLanguages property.
		assertTrue(Example.describe(model.createTypeModelForType("java.util.Locale")).contains("ISOLanguages"));
	}

	@Test
	public void unknownTypeOrNonJavaProjectGivesNoModel() throws Exception {
		assertNull(model.createTypeModelForType("p.Missing"));
		IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("plain");
		// The new project has no natures, so getProjectArtifactModel returns null at its
		// Java-nature check.
		plain.create(null);
		plain.open(null);
		assertNull(ArtifactModelLoader.getProjectArtifactModel(plain));
	}

	/** Opens the type dialog, types the text and presses OK, or with no text closes it. */
	static String choose(String type, String text) {
		return EclipseLauncher.onUiThread(() -> {
			Display display = Display.getCurrent();
			// After two seconds, write the text into the focused control; the cast requires that
			// control to be a Text, and a null text becomes "".
			display.timerExec(2000, () -> ((Text) display.getFocusControl()).setText(text == null ? "" : text));
			// After five seconds, a null text closes the dialog as a cancel; any other text fires
			// Selection on the default button, as pressing OK would.
			display.timerExec(5000, () -> {
				Shell dialog = display.getActiveShell();
				if (text == null) {
					dialog.close();
				} else {
					dialog.getDefaultButton().notifyListeners(SWT.Selection, new Event());
				}
			});
			// The timers run only while the UI thread reads events, so they act on the dialog this
			// call keeps open.
			return model.openArtifactTypeDialog(EclipseLauncher.shell(), type);
		});
	}

	@Test
	public void typeDialogChoosesInHierarchy() {
		// With p.Person as the starting type and "P" typed, OK returns p.Person.
		assertEquals("p.Person", choose("p.Person", "P"));
	}

	@Test
	public void typeDialogCancelGivesNull() {
		// With no starting type, closing the dialog gives null.
		assertNull(choose(null, null));
	}
}
