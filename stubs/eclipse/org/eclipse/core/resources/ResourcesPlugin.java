// Stand-in for the Eclipse IDE host: the workspace is a folder, each project a folder.
package org.eclipse.core.resources;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class ResourcesPlugin {
	private static final Workspace WORKSPACE = new Workspace();

	public static IWorkspace getWorkspace() {
		return WORKSPACE;
	}

	private static class Workspace implements IWorkspace, IWorkspaceRoot {
		final File folder = new File(System.getProperty("osgi.instance.area", ".")).getAbsoluteFile();
		final Map<String, IProject> projects = new HashMap<>();

		public IWorkspaceRoot getRoot() {
			return this;
		}

		public IProjectDescription newProjectDescription(String projectName) {
			return new Description();
		}

		public IProject getProject(String name) {
			return projects.computeIfAbsent(name, Project::new);
		}

		public URI getLocationURI() {
			return folder.toURI();
		}
	}

	private static class Description implements IProjectDescription {
		URI location;

		public void setLocationURI(URI location) {
			this.location = location;
		}

		/**
		 * Ignored, unlike Eclipse, which stores it in the description.
		 */
		public void setActiveBuildConfig(String configName) {
		}
	}

	private static class Project implements IProject {
		final String name;
		File folder;
		boolean open;

		Project(String name) {
			this.name = name;
			folder = new File(WORKSPACE.folder, name);
		}

		public boolean exists() {
			return folder.isDirectory();
		}

		public void create(IProjectDescription description, IProgressMonitor monitor) throws CoreException {
			URI location = ((Description) description).location;
			if (location != null) {
				folder = new File(location);
			}
			// An existing folder is accepted, whereas Eclipse's create fails for an existing
			// project.
			if (!folder.mkdirs() && !folder.isDirectory()) {
				throw new CoreException();
			}
		}

		public boolean isOpen() {
			return open;
		}

		public void open(IProgressMonitor monitor) {
			open = true;
		}

		public void close(IProgressMonitor monitor) {
			open = false;
		}

		public String getName() {
			return name;
		}

		public IWorkspace getWorkspace() {
			return WORKSPACE;
		}

		public IPath getLocation() {
			return new IPath() {
				public String toString() {
					return folder.getPath();
				}
			};
		}

		/**
		 * Does nothing, unlike Eclipse, which syncs its resource tree with the disk.
		 */
		public void refreshLocal(int depth, IProgressMonitor monitor) {
		}
	}
}
