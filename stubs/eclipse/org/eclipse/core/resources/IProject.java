// Stand-in for the Eclipse IDE host.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Project handle that callers check, create, open, close and refresh.
 */
public interface IProject extends IResource {
	boolean exists();

	void create(IProjectDescription description, IProgressMonitor monitor) throws CoreException;

	boolean isOpen();

	void open(IProgressMonitor monitor) throws CoreException;

	void close(IProgressMonitor monitor) throws CoreException;

	String getName();

	IWorkspace getWorkspace();

	IPath getLocation();

	void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;
}
