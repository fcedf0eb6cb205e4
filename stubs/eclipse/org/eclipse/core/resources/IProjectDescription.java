// Stand-in for the Eclipse IDE host.
package org.eclipse.core.resources;

import java.net.URI;

public interface IProjectDescription {
	void setLocationURI(URI location);

	void setActiveBuildConfig(String configName);
}
