/*
 * Passes its command-line arguments to SupportProjectSetup.createProject and prints the project's
 * name and location, or that it was not created; fewer than six arguments throw
 * ArrayIndexOutOfBoundsException.
 */
package galdeRa.support;

import java.io.File;
import java.net.URI;

import org.eclipse.core.resources.IProject;

/** Does the host's part. Arguments: projectName location|- chip board example adapter [target] */
public class NewProjectExample {

	public static void main(String[] args) {
		// A dash gives a null location.
		URI location = args[1].equals("-") ? null : new File(args[1]).toURI();
		IProject project = SupportProjectSetup.createProject(args[0], location, args[2], args[3], args[4], args[5],
				args.length > 6 ? args[6] : null);
		System.out.println(project == null ? args[0] + " was not created"
				: "Project " + project.getName() + " in " + project.getLocation());
	}
}
