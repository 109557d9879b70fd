/*
 * Builds a window that wraps a LayerViewPanel and wires three controls to it. The layer chooser,
 * the cell-size spinner and the congestion check box each call one panel method when changed. The
 * panel keeps the current layer and cell size, so a layer change passes on the size the panel
 * already has. The constructor packs and shows the window itself.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import resource.FabricationProcess;

/**
 * 配線層の状態を表示するウィンドウ<br />
 * 表示する配線層の選択，セルサイズの変更，Congestion mapの表示切替ができます．
 */
public class LayerViewFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * These fields are package-visible so code in the same package can drive the controls and read
	 * the panel.
	 */
	LayerViewPanel layerViewPanel;
	JComboBox<String> layerChooser;
	JSpinner gridLenSpinner;
	JCheckBox congestionCheckBox;

	public LayerViewFrame(FabricationProcess fp) {
		super(fp.getProcessName());
		// Closing this window ends the whole JVM.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		layerViewPanel = new LayerViewPanel(fp.getDefaultPinLayer(), LayerViewPanel.DEFAULT_GRID_LENGTH);

		layerChooser = new JComboBox<String>();
		for (int i = 0; i < fp.getRlayers().length; i++) {
			layerChooser.addItem(fp.getRlayerByOrder(i).getLayerName());
		}
		// The default pin layer is selected before the listener is added, so the items added and
		// selected during setup never call changeLayer.
		layerChooser.setSelectedItem(fp.getDefaultPinLayer().getLayerName());
		// The lambda looks up the layer object by its displayed name and keeps the panel's current
		// cell size.
		layerChooser.addActionListener(e -> layerViewPanel.changeLayer(
				fp.getRLayerByName((String) layerChooser.getSelectedItem()), layerViewPanel.getGrid_len()));

		// The spinner starts at the panel's current cell size, bounded by the panel's limits, in
		// steps of 1.
		gridLenSpinner = new JSpinner(new SpinnerNumberModel(layerViewPanel.getGrid_len(),
				LayerViewPanel.MIN_GRID_LENGTH, LayerViewPanel.MAX_GRID_LENGTH, 1));
		gridLenSpinner.addChangeListener(e -> layerViewPanel.setGrid_len((Integer) gridLenSpinner.getValue()));

		congestionCheckBox = new JCheckBox(Messages.getString("LayerViewFrame.2")); //$NON-NLS-1$
		// The check box state is passed on as-is, so unticking it returns to colouring by state.
		congestionCheckBox.addActionListener(e -> layerViewPanel.showCongestion(congestionCheckBox.isSelected()));

		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
		controls.add(new JLabel(Messages.getString("LayerViewFrame.0"))); //$NON-NLS-1$
		controls.add(layerChooser);
		controls.add(new JLabel(Messages.getString("LayerViewFrame.1"))); //$NON-NLS-1$
		controls.add(gridLenSpinner);
		controls.add(congestionCheckBox);
		add(controls, BorderLayout.NORTH);
		add(layerViewPanel, BorderLayout.CENTER);
		// pack sizes the window to its contents before it is shown, so it appears at its preferred
		// size.
		pack();
		setVisible(true);
	}

	/**
	 * 表示の定期更新を始める．
	 * @param update_period 更新間隔（ms）
	 */
	public void updateAtIntervals(int update_period) {
		layerViewPanel.updateLayerViewPanel(update_period);
	}
}
