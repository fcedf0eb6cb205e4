// Stand-in for the Eclipse IDE host.
package org.eclipse.ui;

import org.eclipse.core.runtime.CoreException;

public class PartInitException extends CoreException {
}
