// Stand-in for the host's JUL descriptor: string properties and the files it carries.
package laser.juliette.jul;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public class JulDescriptor {
	private final Map<String, String> properties = new LinkedHashMap<>();
	private final Map<String, URI> files = new LinkedHashMap<>();

	public Map<String, String> getStringProperties() {
		return properties;
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	public void addFile(String name, URI location) {
		files.put(name, location);
	}

	public Map<String, URI> getFiles() {
		return files;
	}
}
