// Stand-in for the Eclipse IDE host.
package org.eclipse.core.filesystem;

import java.net.URI;

public interface IFileSystem {
	IFileStore getStore(URI uri);
}
