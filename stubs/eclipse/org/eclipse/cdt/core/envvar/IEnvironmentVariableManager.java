// Stand-in for the Eclipse IDE host.
package org.eclipse.cdt.core.envvar;

public interface IEnvironmentVariableManager {
	IContributedEnvironment getContributedEnvironment();
}
