// Stand-in for the Eclipse IDE host: opening an editor prints the file that it opens.
package org.eclipse.ui.ide;

import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class IDE {
	public static IEditorPart openEditorOnFileStore(IWorkbenchPage page, IFileStore fileStore)
			throws PartInitException {
		System.out.println("Editor opened on " + fileStore);
		return new IEditorPart() {
		};
	}
}
