// Stand-in for the Eclipse IDE host.
package org.eclipse.cdt.core.envvar;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;

public interface IContributedEnvironment {
	IEnvironmentVariable addVariable(String name, String value, int operation, String delimiter,
			ICConfigurationDescription cfg);
}
