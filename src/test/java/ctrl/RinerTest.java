/*
 * Runs the whole program through Riner.main on sample files and checks what it leaves behind: the
 * route file and the wire cells shown in its window in single mode, the warning line when no path
 * exists, the SKILL list written in multi mode, and the shared log file. Each test first removes
 * earlier outputs and closes earlier windows, so what it reads can only come from its own run. The
 * window is found by taking the first frame still displayable and searching its component tree for
 * the table.
 */
package ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import resource.Grid;

public class RinerTest {

	/**
	 * Disposing the frames makes them undisplayable, which is what lets openWindow tell the new
	 * window from older ones.
	 */
	@Before
	public void closeWindowsAndRemoveOutputs() throws Exception {
		Files.deleteIfExists(Path.of("out.ref"));
		Files.deleteIfExists(Path.of("out.il"));
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	@Test
	public void singleModeWritesTheShortestRouteAndMarksItAsWire() throws Exception {
		Riner.main(new String[] { "../samples/sample.process", "../samples/sample.riner" });

		List<String> lines = Files.readAllLines(Path.of("out.ref"));
		// Only the lines after the first two are compared: the route's points from (22,19) through
		// (18,19) to (18,17), on layer 0.
		assertEquals(List.of("list 22 19 0", "list 18 19 0", "list 18 17 0"), lines.subList(2, lines.size()));
		// net 6 (18,17)-(22,19), shifted by the reference point (10,10), as the window shows it
		JTable table = findTable(openWindow());
		// Three corner points shifted by (10,10) plus (10,9), which lies between the first two, so
		// a cell inside a segment is checked as well as its ends.
		for (int[] xy : new int[][] { { 12, 9 }, { 8, 9 }, { 8, 7 }, { 10, 9 } }) {
			// The table is indexed by row then column, so y goes first.
			Grid grid = (Grid) table.getValueAt(xy[1], xy[0]);
			assertEquals(2, grid.getState());
			assertEquals(6, grid.getRouteID());
		}
	}

	@Test
	public void singleModeWritesTheWarnLineWhenEveryPinSitsOnACell() throws Exception {
		File netlist = File.createTempFile("blocked", ".riner");
		netlist.deleteOnExit();
		// A 5 by 5 boundary with two cells and one net whose pins lie on those cells.
		Files.writeString(netlist.toPath(), "boundary: 0 0 5 5\ncell: 1 1 0\ncell: 4 4 0\nnet: 1 1 1 1 4 4 4 4\n");
		Riner.main(new String[] { "../samples/sample.process", netlist.getPath() });

		assertTrue(Files.readString(Path.of("out.ref")).contains("warn \"sfqcad.riner.fentavia can't find any paths.\""));
	}

	@Test
	public void multiModeRipsUpAndReroutesThenWritesSkill() throws Exception {
		// The third argument selects multi mode, which writes out.il.
		Riner.main(new String[] { "../samples/ripup.process", "../samples/ripup.riner", "multi" });

		// every net routed; net 2 was sent round the cells at the right, nets 5 and 6 reach 1 3
		assertEquals("(list (list 0 2 2 0 ) (list 3 2 4 0 ) (list 4 1 3 0 ) (list 7 1 6 0 ) "
				+ "(list 1 2 4 0 2 3 0 2 2 0 ) (list 2 2 2 0 5 2 0 5 4 0 2 4 0 ) "
				+ "(list 5 1 6 0 0 6 0 0 3 0 1 3 0 ) (list 6 1 3 0 1 4 0 1 6 0 ) )",
				Files.readString(Path.of("out.il")).trim());
	}

	@Test
	public void childLoggersWriteToTheLogFile() throws Exception {
		Riner.main(new String[] { "../samples/sample.process", "../samples/sample.riner" });

		// riner.log is not removed before each test, so these checks only require the lines to
		// appear somewhere in it.
		String log = Files.readString(Path.of("riner.log"));
		assertTrue(log.contains("Logging to riner.log"));
		// Each name shows that the logger of that class wrote into the same file.
		assertTrue(log.contains("fentavia.DetailedRouter searchByAStar"));
		assertTrue(log.contains("resource.FabricationProcess createWire"));
		assertTrue(log.contains("gui.LayerViewPanel updateLayerViewPanel"));
	}

	/**
	 * Returns null when no frame is displayable.
	 */
	private static Frame openWindow() {
		for (Frame f : Frame.getFrames()) {
			if (f.isDisplayable()) {
				return f;
			}
		}
		return null;
	}

	/**
	 * Depth-first search that returns the first JTable found, or null.
	 */
	private static JTable findTable(Component c) {
		if (c instanceof JTable) {
			return (JTable) c;
		}
		for (Component child : ((Container) c).getComponents()) {
			// Only Container children are searched further; the cast above holds because only a
			// Frame or Container children are passed in.
			JTable table = child instanceof Container ? findTable(child) : null;
			if (table != null) {
				return table;
			}
		}
		return null;
	}
}
