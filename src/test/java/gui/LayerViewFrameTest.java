/*
 * Builds the layer window on the sample process with one wire added, then checks the colours and
 * tooltips of its cells. It drives the three controls on the event thread and checks the layer,
 * cell size and congestion shading that result. Cells are read through the table's renderer and
 * tooltip methods, as the screen would show them.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import io.ProcessReader;
import io.RinerInterface;
import resource.FabricationProcess;
import resource.NetList;

public class LayerViewFrameTest {

	@Test
	public void controlsChangeLayerCellSizeAndCongestionMap() throws Exception {
		FabricationProcess fp = new FabricationProcess(new ProcessReader().read("../samples/sample.process"));
		// Loads the sample cells into fp; the net list and reference point are not used
		// afterwards.
		RinerInterface.read("../samples/sample.riner", fp, new NetList(), new Point());
		// Marks (3,3) on layer 0 as wire with route id 7, so both the blue colour and the route id
		// in the tooltip can be checked.
		fp.setState(2, 3, 3, 0);
		fp.setRouteID(7, 3, 3, 0);
		LayerViewFrame frame = new LayerViewFrame(fp);
		// The table sits in a scroll pane, the panel's first component.
		JTable table = (JTable) ((JScrollPane) frame.layerViewPanel.getComponent(0)).getViewport().getView();
		try {
			assertEquals("SAMPLE", frame.getTitle());
			assertEquals(Color.GRAY, background(table, 4, 4));
			assertEquals(Color.BLUE, background(table, 3, 3));
			assertEquals("<html>x: 3<br>y: 3<br>route id: 7</html>", toolTip(table, 3, 3));
			// A cell that is not wire shows only its coordinates.
			assertEquals("<html>x: 12<br>y: 10</html>", toolTip(table, 12, 10));

			// The controls are changed on the event thread, and invokeAndWait makes the checks
			// below see every effect.
			SwingUtilities.invokeAndWait(() -> {
				frame.layerChooser.setSelectedItem("M2");
				frame.gridLenSpinner.setValue(50);
				frame.congestionCheckBox.doClick();
			});
			assertSame(fp.getRLayerByName("M2"), frame.layerViewPanel.getLayer());
			assertEquals(50, table.getRowHeight(0));
			assertEquals(50, table.getColumnModel().getColumn(0).getWidth());
			// the blockage at (12,10) of M2 fills one cell in nine around (13,10), none around (15,10)
			assertEquals(new Color(255, 227, 227), background(table, 13, 10));
			assertEquals(Color.WHITE, background(table, 15, 10));

			// A second click turns the map off, so cells return to state colours and the blockage
			// shows gray.
			SwingUtilities.invokeAndWait(() -> frame.congestionCheckBox.doClick());
			assertEquals(Color.GRAY, background(table, 12, 10));
		} finally {
			// Disposed in finally so a failed check does not leave the window open.
			frame.dispose();
		}
	}

	private static Color background(JTable table, int x, int y) {
		// Column x and row y, passed to the table as row y and column x.
		return table.prepareRenderer(table.getCellRenderer(y, x), y, x).getBackground();
	}

	private static String toolTip(JTable table, int x, int y) {
		Rectangle cell = table.getCellRect(y, x, false);
		// A synthetic mouse move one pixel inside the cell's corner, so the tooltip lookup lands
		// on that cell.
		return table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 1, cell.y + 1, 0, false));
	}
}
