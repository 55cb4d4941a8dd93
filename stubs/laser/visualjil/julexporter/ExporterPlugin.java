// Stand-in for the host's exporter plug-in: its log goes to standard error.
package laser.visualjil.julexporter;

public class ExporterPlugin {
	private static final ExporterPlugin plugin = new ExporterPlugin();

	public static ExporterPlugin getDefault() {
		return plugin;
	}

	public void log(Throwable e) {
		e.printStackTrace();
	}
}
