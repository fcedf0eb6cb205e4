// Stand-in for the Eclipse IDE host: one workbench window with one page.
package org.eclipse.ui;

public class PlatformUI {
	private static final IWorkbenchPage PAGE = new IWorkbenchPage() {
	};
	private static final IWorkbenchWindow WINDOW = () -> PAGE;
	private static final IWorkbench WORKBENCH = () -> WINDOW;

	/**
	 * Always returns, while Eclipse throws when no workbench runs.
	 */
	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}
}
