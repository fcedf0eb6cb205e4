// Stand-in for the Eclipse IDE host.
package org.eclipse.core.runtime;

public interface IPath {
	String toString();
}
