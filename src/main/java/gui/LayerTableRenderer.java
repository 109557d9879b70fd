/*
 * Returns itself, recoloured for each cell the table asks about; the flag set from outside picks
 * between colouring by the cell's own state and shading by the share of used cells around it.
 */
package gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import resource.Grid;

/**
 * {@link LayerViewPanel} のセルを，{@link Grid} の状態（空き，セル／配線禁止，配線）で塗り分ける．<br />
 * Congestion map の表示中は，周囲3×3のセルのうち使用中（状態が0でない）の割合で濃淡をつける．
 */
public class LayerTableRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	/**
	 * Indexed directly by Grid state, so only states 0, 1 and 2 can be drawn in the normal view.
	 */
	private static final Color[] STATE_COLORS = { Color.WHITE, Color.GRAY, Color.BLUE };

	private boolean showing_congestion = false;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Passing a null value with no selection or focus shows no text and no highlight, so only
		// the background set below carries the cell's meaning.
		super.getTableCellRendererComponent(table, null, false, false, row, column);
		if (showing_congestion) {
			int cells = 0;
			int used = 0;
			// The 3×3 window is clipped at the table edges, so a corner cell counts 4 cells and an
			// edge cell 6, and the share stays correct.
			for (int r = Math.max(row - 1, 0); r <= Math.min(row + 1, table.getRowCount() - 1); r++) {
				for (int c = Math.max(column - 1, 0); c <= Math.min(column + 1, table.getColumnCount() - 1); c++) {
					cells++;
					if (((Grid) table.getValueAt(r, c)).getState() != 0) {
						used++;
					}
				}
			}
			// 使用率0で白，1で赤
			int level = 255 - 255 * used / cells;
			setBackground(new Color(255, level, level));
		} else {
			setBackground(STATE_COLORS[((Grid) value).getState()]);
		}
		return this;
	}

	/**
	 * @param showing_congestion Congestion mapを表示するなら{@code true}
	 */
	public void setShowing_congestion(boolean showing_congestion) {
		this.showing_congestion = showing_congestion;
	}
}
