// Stand-in for the Eclipse IDE host.
package org.eclipse.core.filesystem;

public interface IFileStore {
}
