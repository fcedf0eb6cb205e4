// Stand-in for the Eclipse IDE host.
package org.eclipse.core.resources;

public interface IWorkspace {
	IWorkspaceRoot getRoot();

	IProjectDescription newProjectDescription(String projectName);
}
