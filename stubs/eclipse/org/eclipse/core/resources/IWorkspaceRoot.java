// Stand-in for the Eclipse IDE host.
package org.eclipse.core.resources;

import java.net.URI;

public interface IWorkspaceRoot {
	IProject getProject(String name);

	URI getLocationURI();
}
