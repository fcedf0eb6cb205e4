// Stand-in for the Eclipse IDE host: saving a description writes the variables to the project's CDT prefs.
package org.eclipse.cdt.core.model;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class CoreModel {
	private static final CoreModel MODEL = new CoreModel();

	public static class Configuration implements ICConfigurationDescription {
		public final Map<String, String> variables = new LinkedHashMap<>();
	}

	public static CoreModel getDefault() {
		return MODEL;
	}

	public ICProjectDescription getProjectDescription(IProject project, boolean writable) {
		// Every call starts from a fresh, empty configuration, so saved variables are never read
		// back, unlike CDT.
		Configuration active = new Configuration();
		return () -> active;
	}

	public void setProjectDescription(IProject project, ICProjectDescription description) throws CoreException {
		Path prefs = Path.of(project.getLocation().toString(), ".settings/org.eclipse.cdt.core.prefs");
		String lines = "";
		for (Map.Entry<String, String> variable : ((Configuration) description.getActiveConfiguration()).variables
				.entrySet()) {
			lines += variable.getKey() + "=" + variable.getValue() + "\n";
		}
		try {
			Files.createDirectories(prefs.getParent());
			Files.writeString(prefs, lines);
		} catch (IOException e) {
			throw new CoreException();
		}
	}
}
