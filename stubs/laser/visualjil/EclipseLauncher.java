// Stand-in for the Eclipse launcher: starts the platform and the workbench from the class path
// in a fresh workspace, runs code on the UI thread, and makes Java projects as the IDE does.
package laser.visualjil;

import java.lang.reflect.Proxy;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.IPath;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jdt.core.*;
import org.eclipse.swt.SwtCallable;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.*;

public class EclipseLauncher {
	private static final Set<Bundle> seen = new HashSet<>();

	public static synchronized void start() throws InterruptedException {
		if (!seen.isEmpty()) {
			return;
		}
		// Bundles that make the display as they start start on the workbench's thread.
		CountDownLatch up = new CountDownLatch(1);
		new Thread(() -> {
			try {
				Path area = Files.createTempDirectory("eclipse");
				Map<String, String> config = Map.of("osgi.instance.area", area.resolve("workspace").toUri().toString(),
						"osgi.configuration.area", area.resolve("configuration").toUri().toString(),
						"atomos.content.start", "false", "eclipse.consoleLog", "true");
				Framework framework = Atomos.newAtomos(config, (location, headers) -> location.contains("batik-css")
						? Optional.of(Map.of("Bundle-SymbolicName", "org.apache.batik.css", "Bundle-Version", "1.17.0",
								"Bundle-ManifestVersion", "2"))
						: Optional.empty()).newFramework(config);
				framework.start();
				framework.adapt(FrameworkWiring.class).resolveBundles(null);
				for (Bundle bundle : framework.getBundleContext().getBundles()) {
					startAfterProviders(bundle);
				}
				framework.getBundleContext().registerService(IApplicationContext.class,
						(IApplicationContext) Proxy.newProxyInstance(EclipseLauncher.class.getClassLoader(),
								new Class<?>[] { IApplicationContext.class },
								(proxy, method, args) -> method.getName().equals("getArguments")
										? Map.of(IApplicationContext.APPLICATION_ARGS, new String[0])
										: null),
						null);
				PlatformUI.createAndRunWorkbench(Display.getDefault(), new WorkbenchAdvisor() {
					@Override
					public String getInitialWindowPerspectiveId() {
						return null;
					}

					@Override
					public void postStartup() {
						up.countDown();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				up.countDown();
			}
		}, "workbench").start();
		up.await();
	}

	private static void startAfterProviders(Bundle bundle) {
		BundleWiring wiring = bundle.adapt(BundleWiring.class);
		if (bundle.getBundleId() == 0 || wiring == null || !seen.add(bundle)
				|| (wiring.getRevision().getTypes() & BundleRevision.TYPE_FRAGMENT) != 0) {
			return;
		}
		for (BundleWire wire : wiring.getRequiredWires(null)) {
			startAfterProviders(wire.getProvider().getBundle());
		}
		try {
			bundle.start();
		} catch (Exception e) {
			System.err.println("not started: " + bundle.getSymbolicName() + ": " + e);
		}
	}

	public static <T, E extends Exception> T onUiThread(SwtCallable<T, E> code) throws E {
		return PlatformUI.getWorkbench().getDisplay().syncCall(code);
	}

	public static Shell shell() {
		return PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell();
	}

	/** A project with the Java nature, the .java files under sources in src/, the JRE, built. */
	public static IProject createJavaProject(String name, Path sources) throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		Path src = project.getLocation().toFile().toPath().resolve("src");
		for (Path file : (Iterable<Path>) Files.walk(sources)
				.filter(f -> f.toString().endsWith(".java"))::iterator) {
			Path target = src.resolve(sources.relativize(file));
			Files.createDirectories(target.getParent());
			Files.copy(file, target);
		}
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newSourceEntry(project.getFullPath().append("src")),
				JavaCore.newLibraryEntry(IPath.fromOSString(System.getProperty("java.home") + "/lib/jrt-fs.jar"), null, null) },
				project.getFullPath().append("bin"), null);
		workspace.build(IncrementalProjectBuilder.FULL_BUILD, null);
		return project;
	}
}
