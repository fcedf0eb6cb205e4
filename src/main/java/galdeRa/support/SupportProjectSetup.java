/*
 * Creates an Eclipse CDT project by copying an example folder found under the directory named by
 * the MAXIM_PATH environment variable. createProject first makes or reuses a workspace project,
 * then addToProjectStructure copies the example files into it and renames references to the
 * example in the project description files. It also builds a launch file from a template, with the
 * adapter command read from the board's adapters.txt. Finally it stores build variables on the
 * active configuration, reopens the project and opens main.c in an editor. copyFolder does the
 * recursive copying.
 */
package galdeRa.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.envvar.IContributedEnvironment;
import org.eclipse.cdt.core.envvar.IEnvironmentVariable;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class SupportProjectSetup {

	/**
	 * Returns the new project, or null when setup throws a CoreException or IOException, after
	 * printing the trace; other runtime exceptions pass through to the caller.
	 */
	public static IProject createProject(String projectName, URI location, String chip, String board, String example,
			String adapter, String target) {
		IProject project = null;
		try {
			project = createBaseProject(projectName, location);
			addToProjectStructure(project, chip, board, example, adapter, target);
		} catch (CoreException | IOException e) {
			e.printStackTrace();
			project = null;
		}

		return project;
	}

	/**
	 * A project that already exists is returned unchanged, with no location set and no open call.
	 * A location equal to the workspace root is turned into null so that Eclipse uses its default
	 * location.
	 */
	private static IProject createBaseProject(String projectName, URI location) throws CoreException {
		IProject newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

		if (!newProject.exists()) {
			URI projectLocation = location;
			IProjectDescription desc = newProject.getWorkspace().newProjectDescription(newProject.getName());
			if (location != null && ResourcesPlugin.getWorkspace().getRoot().getLocationURI().equals(location)) {
				projectLocation = null;
			}

			desc.setLocationURI(projectLocation);
			desc.setActiveBuildConfig("CDT Builder");
			newProject.create(desc, null);
			if (!newProject.isOpen()) {
				newProject.open(null);
			}
		}

		return newProject;
	}

	private static void addToProjectStructure(IProject newProject, String chip, String board, String example,
			String adapter, String target) throws CoreException, IOException {

		String projectPath = newProject.getLocation().toString();
		String mxmPath = System.getenv("MAXIM_PATH");
		// Spaces become underscores, e.g. "My App" gives "My_App". This form names the launch file
		// and the PROJECT variable, while the .cproject and .project files get the unchanged name.
		String project = newProject.getName().replace(" ", "_");
		String line = "";
		String adapterCmd = "";

		File dir = new File(mxmPath + "//Examples//" + chip + "//" + example);
		File[] children = dir.listFiles();
		// listFiles gives null when the folder is missing or is not a directory, so setup stops
		// here and createProject returns null.
		if (children == null) {
			throw new FileNotFoundException(dir.getPath());
		}
		for (File child : children) {
			if (child.getName().equals("IAR") || child.getName().equals("ARM") || child.getName().endsWith(".xml")
					|| child.getName().endsWith(".launch")) {
				continue;
			}
			// Targets are built from the project's own folder, which may lie outside the workspace.
			File dest = new File(projectPath + "//" + child.getName());
			copyFolder(child, dest);

			if (child.getName().equals(".cproject") || child.getName().equals(".project")) {
				Charset charset = StandardCharsets.US_ASCII;
				String content = new String(Files.readAllBytes(dest.toPath()), charset);
				// The example name is used as a regular expression and the project name as a
				// replacement string, so every match in the file is renamed.
				content = content.replaceAll(example, newProject.getName());
				Files.write(dest.toPath(), content.getBytes(charset));
			}
		}

		File adaptersFile = new File(
				mxmPath + "//Libraries//Boards//" + chip + "//" + board + "//adapters.txt");

		try (BufferedReader br = new BufferedReader(new FileReader(adaptersFile))) {
			while ((line = br.readLine()) != null) {
				// Only the first two comma-separated fields are used. A later line with the same
				// adapter overwrites an earlier one, and a missing file leaves adapterCmd empty.
				String value[] = line.split(",");
				if (value[0].compareTo(adapter) == 0) {
					adapterCmd = value[1];
				}
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		File src = new File(
				mxmPath + "//Tools//plugin//olimex.launch");
		File dest = new File(projectPath + "//" + project + ".launch");
		copyFolder(src, dest);

		Charset charset = StandardCharsets.US_ASCII;
		String content = new String(Files.readAllBytes(dest.toPath()), charset);
		// Each placeholder includes its closing brace, so the TARGET pattern cannot match
		// TARGETLC. For example, chip "Xy100" with a null target turns TARGETLC into "xy100" and
		// TARGET into "XY100".
		content = content.replaceAll("\\$\\{env_var:PROJECT\\}", project);
		if (target == null) {
			content = content.replaceAll("\\$\\{env_var:TARGETLC\\}", chip.toLowerCase());
		} else {
			content = content.replaceAll("\\$\\{env_var:TARGETLC\\}", target.toLowerCase());
		}
		content = content.replaceAll("\\$\\{env_var:TARGET\\}", chip.toUpperCase());
		content = content.replaceAll("\\$\\{env_var:ADAPTER\\}", adapterCmd.toLowerCase());
		Files.write(dest.toPath(), content.getBytes(charset));

		IContributedEnvironment contributedEnv = CCorePlugin.getDefault().getBuildEnvironmentManager()
				.getContributedEnvironment();
		// The description is requested writable, and the variables added to its active
		// configuration take effect only once setProjectDescription saves it.
		ICProjectDescription projectDescription = CoreModel.getDefault().getProjectDescription(newProject, true);
		ICConfigurationDescription configDescription = projectDescription.getActiveConfiguration();
		contributedEnv.addVariable("BOARD", board, IEnvironmentVariable.ENVVAR_REPLACE, ";", configDescription);
		contributedEnv.addVariable("TARGET", chip.toUpperCase(), IEnvironmentVariable.ENVVAR_REPLACE, ";",
				configDescription);
		contributedEnv.addVariable("ADAPTER", adapter.toLowerCase(), IEnvironmentVariable.ENVVAR_REPLACE, ";",
				configDescription);
		contributedEnv.addVariable("PROJECT", project, IEnvironmentVariable.ENVVAR_REPLACE, ";", configDescription);
		CoreModel.getDefault().setProjectDescription(newProject, projectDescription);
		// Closing and reopening reloads the project after its description and variables were
		// changed.
		newProject.close(null);
		newProject.open(null);

		File fileToOpen = new File(projectPath + "//main.c");
		// main.c is opened only if the copied example has one. An editor failure is ignored, so
		// setup still reaches the refresh.
		if (fileToOpen.exists() && fileToOpen.isFile()) {
			/* Open editor */
			IFileStore fileStore = EFS.getLocalFileSystem().getStore(fileToOpen.toURI());
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

			try {
				IDE.openEditorOnFileStore(page, fileStore);
			} catch (PartInitException e) {
			}
		}

		// The files were written through java.io rather than the workspace API, so a full refresh
		// is needed before Eclipse shows them.
		newProject.refreshLocal(IResource.DEPTH_INFINITE, null);

	}

	/**
	 * Existing files at the destination are replaced, and an existing destination folder is merged
	 * into rather than cleared. mkdir creates only one level, so the parent of destinationFolder
	 * must already exist.
	 */
	private static void copyFolder(File sourceFolder, File destinationFolder) throws IOException {
		// Check if sourceFolder is a directory or file
		// If sourceFolder is file; then copy the file directly to new location
		if (sourceFolder.isDirectory()) {
			// Verify if destinationFolder is already present; If not then create it
			if (!destinationFolder.exists()) {
				destinationFolder.mkdir();
			}

			// Get all files from source directory
			String files[] = sourceFolder.list();

			// Iterate over all files and copy them to destinationFolder one by one
			for (String file : files) {
				File srcFile = new File(sourceFolder, file);
				File destFile = new File(destinationFolder, file);

				// Recursive function call
				copyFolder(srcFile, destFile);
			}
		} else {
			// Copy the file content from one place to another
			Files.copy(sourceFolder.toPath(), destinationFolder.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
