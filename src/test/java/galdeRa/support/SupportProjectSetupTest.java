/*
 * Runs SupportProjectSetup.createProject for chip QX42 and checks the files it writes under the
 * workspace folder named by osgi.instance.area. The folder is emptied once before the class, not
 * before each test, so each test uses its own project names. Printed output is captured by create,
 * which is how opening an editor is observed.
 */
package galdeRa.support;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SupportProjectSetupTest {
	/**
	 * Must be set: new File(null) throws NullPointerException when the class loads.
	 */
	private static final File WORKSPACE = new File(System.getProperty("osgi.instance.area"));

	@Rule
	public TemporaryFolder outside = new TemporaryFolder();

	@BeforeClass
	public static void emptyWorkspace() throws IOException {
		if (WORKSPACE.exists()) {
			try (Stream<Path> paths = Files.walk(WORKSPACE.toPath())) {
				// Deepest paths come first, since File.delete fails on a directory that still has
				// entries.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/** Creates a QX42 project as the host does and returns what it printed. */
	private static String create(String name, URI location, String board, String example, String adapter,
			String target) {
		// Restored in finally, so a failed assertion does not leave later output going to the
		// buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			assertNotNull(SupportProjectSetup.createProject(name, location, "QX42", board, example, adapter, target));
		} finally {
			System.setOut(out);
		}
		// Trimming drops println's line end; if nothing was printed the result is empty.
		return printed.toString().trim();
	}

	private static String read(String file) throws IOException {
		return Files.readString(new File(WORKSPACE, file).toPath());
	}

	@Test
	public void copiesTheExampleUnderTheProjectsName() throws IOException {
		create("Lamp Test", null, "QX42_Kit", "Blinky", "ProbeOne", null);
		File project = new File(WORKSPACE, "Lamp Test");
		String[] files = project.list();
		Arrays.sort(files);
		// The launch file's name replaces the space with an underscore, and the example's name
		// does not appear among the files.
		assertEquals("[.cproject, .project, .settings, Lamp_Test.launch, include, main.c]", Arrays.toString(files));
		assertTrue(new File(project, "include/led.h").isFile());
		assertTrue(read("Lamp Test/.project").contains("<name>Lamp Test</name>"));
		assertFalse(read("Lamp Test/.cproject").contains("Blinky"));
		assertNull(SupportProjectSetup.createProject("Gone", null, "QX42", "QX42_Kit", "Missing", "ProbeOne", null));
	}

	@Test
	public void writesTheLaunchFileFromTheTemplate() throws IOException {
		create("Launch Test", null, "QX42_Kit", "Blinky", "ProbeTwo", null);
		// Target QX42B gives qx42b.cfg; without a target the chip name, lowercased, is used.
		create("Target", null, "QX42_Kit", "Blinky", "ProbeOne", "QX42B");
		String launch = read("Launch Test/Launch_Test.launch");
		assertTrue(launch.contains("\"build/Launch_Test.elf\""));
		assertTrue(launch.contains("\"-f interface/probetwo.cfg -f target/qx42.cfg\""));
		assertTrue(launch.contains("\"QX42\""));
		assertTrue(read("Target/Target.launch").contains("target/qx42b.cfg\""));
	}

	@Test
	public void savesTheBuildVariables() throws IOException {
		create("Env Test", null, "QX42_Kit", "Blinky", "ProbeOne", null);
		// Comparing the whole file fixes the variable order and the lowercased adapter.
		assertEquals("BOARD=QX42_Kit\nTARGET=QX42\nADAPTER=probeone\nPROJECT=Env_Test\n",
				read("Env Test/.settings/org.eclipse.cdt.core.prefs"));
	}

	@Test
	public void opensMainCOnlyWhenTheExampleHasIt() {
		assertEquals("Editor opened on " + new File(WORKSPACE, "Editor/main.c"),
				create("Editor", null, "QX42_Kit", "Blinky", "ProbeOne", null));
		// Startup has no main.c, so nothing is printed.
		assertEquals("", create("Bare", null, "QX42_Kit", "Startup", "ProbeOne", null));
		assertTrue(new File(WORKSPACE, "Bare/startup.s").isFile());
	}

	@Test
	public void anAdapterNotFoundLeavesTheLaunchAdapterEmpty() throws IOException {
		create("Unknown", null, "QX42_Kit", "Blinky", "ProbeNine", null);
		create("No Board", null, "QX99_Kit", "Blinky", "ProbeOne", null);
		// An unknown adapter and an unknown board both leave the interface empty, hence the two
		// spaces after -f.
		assertTrue(read("Unknown/Unknown.launch").contains("\"-f  -f target/qx42.cfg\""));
		assertTrue(read("No Board/No_Board.launch").contains("\"-f  -f target/qx42.cfg\""));
	}

	@Test
	public void aProjectAtItsOwnLocationGetsTheExampleThere() throws IOException {
		File away = new File(outside.getRoot(), "Away");
		create("Away", away.toURI(), "QX42_Kit", "Blinky", "ProbeOne", null);
		assertTrue(new File(away, "main.c").isFile());
		assertTrue(Files.readString(away.toPath().resolve("Away.launch")).contains("build/Away.elf"));
		assertTrue(Files.readString(away.toPath().resolve(".settings/org.eclipse.cdt.core.prefs"))
				.contains("PROJECT=Away"));
		assertFalse(new File(WORKSPACE, "Away").exists());
		// Even the workspace root as location puts the project in its own Home subfolder.
		create("Home", WORKSPACE.toURI(), "QX42_Kit", "Blinky", "ProbeOne", null);
		assertTrue(new File(WORKSPACE, "Home/main.c").isFile());
	}
}
