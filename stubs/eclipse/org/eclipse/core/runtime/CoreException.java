// Stand-in for the Eclipse IDE host.
package org.eclipse.core.runtime;

/**
 * Eclipse's version takes an IStatus; this one carries none.
 */
public class CoreException extends Exception {
}
