// Stand-in for the Eclipse IDE host: a file store names its local file.
package org.eclipse.core.filesystem;

import java.io.File;

public class EFS {
	public static IFileSystem getLocalFileSystem() {
		return uri -> new IFileStore() {
			public String toString() {
				return new File(uri).getPath();
			}
		};
	}
}
