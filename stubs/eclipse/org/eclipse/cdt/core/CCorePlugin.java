// Stand-in for the Eclipse IDE host: a variable is kept in the configuration that it is given.
package org.eclipse.cdt.core;

import org.eclipse.cdt.core.envvar.IEnvironmentVariable;
import org.eclipse.cdt.core.envvar.IEnvironmentVariableManager;
import org.eclipse.cdt.core.model.CoreModel;

public class CCorePlugin {
	private static final CCorePlugin PLUGIN = new CCorePlugin();

	public static CCorePlugin getDefault() {
		return PLUGIN;
	}

	public IEnvironmentVariableManager getBuildEnvironmentManager() {
		// Operation and delimiter are ignored, though CDT honours them; each call replaces the
		// value.
		return () -> (name, value, operation, delimiter, cfg) -> {
			((CoreModel.Configuration) cfg).variables.put(name, value);
			return new IEnvironmentVariable() {
			};
		};
	}
}
