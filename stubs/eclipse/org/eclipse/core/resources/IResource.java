// Stand-in for the Eclipse IDE host.
package org.eclipse.core.resources;

public interface IResource {
	int DEPTH_INFINITE = 2;
}
