/*
 * Checks two converters: a .conns file becomes a .riner file in the given folder, and a routed
 * list becomes a SKILL list. The second builds a two-layer 4 by 4 process with a cell in the
 * straight path, so the route must change layer.
 */
package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fentavia.DRouteList;
import fentavia.DetailedRouter;
import resource.FabricationProcess;
import resource.Net;

public class FormatConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void connsBecomesRiner() throws Exception {
		File conns = tmp.newFile("chip.conns");
		// A comment line, a chip size and one named net with two points.
		Files.writeString(conns.toPath(), "; comment\nchip (40 30)\nn1 (1 2) (3 4)\n");
		String dist = tmp.getRoot().getPath() + File.separator;

		assertTrue(FormatConverter.CONNStoRINER(conns.getPath(), dist));
		List<String> lines = Files.readAllLines(new File(dist + "chip.riner").toPath());
		// After the first three lines, the chip size becomes the boundary and the net name is
		// dropped, leaving only its points.
		assertEquals(List.of("boundary: 0 0 40 30", "net: 1 2 3 4"), lines.subList(3, lines.size()));
		// A file named .txt is refused with false.
		assertFalse(FormatConverter.CONNStoRINER(tmp.newFile("chip.txt").getPath(), dist));
	}

	@Test
	public void routeListBecomesSkill() throws Exception {
		FabricationProcess fp = new FabricationProcess(new String[] { "process", "T", "2", "0", "M1", "horizontal", "M2", "vertical" });
		fp.setLayersSize(new Dimension(4, 4));
		// State 1 at (1,0) on layer 0 blocks the straight path between the two pins.
		fp.setState(1, 1, 0, 0);
		DetailedRouter router = new DetailedRouter(fp);
		DRouteList list = new DRouteList(0);
		list.add(router.searchByAStar(new Net(3, new Point(0, 0), new Point(2, 0)), true));
		File skill = tmp.newFile("out.il");

		// The expected list gives id 3, then points (2,0,0), (2,0,1), (0,0,1) and (0,0,0): up to
		// M2, across, and back down.
		FormatConverter.DRLtoSKILL(skill.getPath(), list);
		// round the cell at (1,0) through M2
		assertEquals("(list (list 3 2 0 0 2 0 1 0 0 1 0 0 0 ) )", Files.readString(skill.toPath()).trim());
	}
}
