/*
 * Shows a RoutingLayer as a non-editable JTable inside a scroll pane, with one cell per grid, each
 * drawn by a LayerTableRenderer. initGUI builds the table from updateTableModel, which transposes
 * the layer's grid array so that rows are y and columns are x, then fixes every row and column to
 * grid_len pixels. Size changes go through setGrid_len, which clamps the value before calling
 * setCellSize; changeLayer rebuilds the model and applies the size again. updateLayerViewPanel
 * starts a Swing Timer whose ticks call actionPerformed to repaint, and setUpdate_period can only
 * retune that timer once it exists.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import resource.Grid;
import resource.RoutingLayer;

/**
 * 配線層のセルの状態を視覚的に表現するための{@code AWT}インターフェース<br />
 * 配線層の各セルの状態が色分けされて表現されます． 
 *
 */
public class LayerViewPanel extends JPanel implements ActionListener{
	
	private Logger logger = Logger.getLogger(Messages.getString("LayerViewPanel.0")); //$NON-NLS-1$
	
	public static final int DEFAULT_GRID_LENGTH = 20;
	public static final int MAX_GRID_LENGTH = 100;
	public static final int MIN_GRID_LENGTH = 3;
	
	private static final long serialVersionUID = 1L;
	private RoutingLayer layer;
	
	private JScrollPane layerViewPane;
	private JTable table_layer;
	private LayerTableRenderer ltr;
	/**
	 * Cell edge in pixels; setGrid_len keeps it within MIN_GRID_LENGTH..MAX_GRID_LENGTH, but the
	 * constructor stores the given value without clamping.
	 */
	private int grid_len; 
	/**
	 * Null until updateLayerViewPanel runs, and setUpdate_period dereferences it.
	 */
	private Timer timer ;
	private int update_period = 1000 ; // ms : 1000ms = 1sec
	
	/**
	 * コンストラクタ<br />
	 * 受け取った {@code layer} のセルを各セルが保持する状態に応じて色分けして表現します．
	 * @param layer 状態表示したい配線層
	 * @param multiples セルのサイズ
	 */
	protected LayerViewPanel(RoutingLayer layer , int multiples) {
		this.layer = layer;
		this.grid_len = multiples;
		initGUI();
	}
	
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new Dimension(400, 300));
			{
				layerViewPane = new JScrollPane();
				this.add(layerViewPane, BorderLayout.CENTER);
				{
					DefaultTableModel tableLayerModel = updateTableModel();
					table_layer = new JTable(){
						private static final long serialVersionUID = 1L;

						@Override
						public String getToolTipText( MouseEvent me ){
							// columnAtPoint gives x and rowAtPoint gives y, matching the
							// transposed model, so getGrids()[p.x][p.y] is the cell under the
							// mouse.
							Point p = new Point( columnAtPoint(me.getPoint()), rowAtPoint(me.getPoint()) );
							String toolTipText = Messages.getString("LayerViewPanel.1") +p.x+Messages.getString("LayerViewPanel.2")+p.y+Messages.getString("LayerViewPanel.3")  ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							int state = layer.getGrids()[p.x][p.y].getState(); 
							// Only cells in state 2 get the route ID appended; cells in other
							// states show their coordinates alone.
							if(state == 2){
								toolTipText += Messages.getString("LayerViewPanel.4") + Messages.getString("LayerViewPanel.5") +layer.getGrid(p.x, p.y).getRouteID() +Messages.getString("LayerViewPanel.6"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							}
							toolTipText += Messages.getString("LayerViewPanel.7"); //$NON-NLS-1$
							return toolTipText;
						}
						@Override public boolean isCellEditable(int row, int column) { return false; }
					};
					layerViewPane.setViewportView(table_layer);
					table_layer.setModel(tableLayerModel);
					ltr = new LayerTableRenderer();
					// Registered for Object.class so that every column, whose class
					// DefaultTableModel reports as Object, is drawn by this one renderer.
					table_layer.setDefaultRenderer(Object.class,ltr);
					
					// Without AUTO_RESIZE_OFF the table would resize columns to fill the viewport,
					// overriding the fixed widths set next and giving no horizontal scrolling.
					table_layer.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					// An out-of-range grid_len makes setCellSize return false here, which leaves
					// Swing's default row height and column widths in place.
					setCellSize(grid_len);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a new model on each call. The layer array is indexed [x][y] while a table model is
	 * [row][column], so the loop stores grids[y][x] = getGrids()[x][y]; a layer 3 wide and 2 high
	 * gives 2 rows and 3 columns headed "0","1","2". Cells hold the Grid references read at build
	 * time.
	 */
	private DefaultTableModel updateTableModel(){
		String[] header = new String[layer.getSize().width];
		for(int i=0;i < header.length; i++){
			header[i] = Integer.valueOf(i).toString();
		}
		Grid [][] grids = new Grid[layer.getSize().height][layer.getSize().width];
		for(int i =0; i<layer.getSize().width;i++){
			for(int j=0 ; j<layer.getSize().height ; j++){
				grids[j][i] = layer.getGrids()[i][j]; 
			}
		}
		return new DefaultTableModel(grids,header);
	}
	
	/**
	 * @return 現在のグリッドサイズ
	 */
	protected int getGrid_len() {
		return grid_len;
	}

	/**
	 * グリッドサイズを変更する．<br />
	 * <b>この関数を利用してグリッドサイズを変更すると，テーブル自体のデータはそのまま
	 * グリッドの表示サイズだけが変更されます．</b> 
	 * @param grid_len 変更したいグリッドサイズ
	 * @return 正しく変更できたかどうか
	 */
	protected boolean setGrid_len(int grid_len) {
		// Clamps rather than rejecting: 1 becomes 3 and 150 becomes 100, so setCellSize always
		// receives an in-range value and this method returns true.
		if(grid_len <= MIN_GRID_LENGTH){
			this.grid_len = MIN_GRID_LENGTH;
		}else if(grid_len >= MAX_GRID_LENGTH){
			this.grid_len = MAX_GRID_LENGTH;
		}else{
			this.grid_len = grid_len;
		}
		return setCellSize(this.grid_len);
	}
	
	/**
	 * テーブルのセルのサイズを設定する．<br />
	 * 
	 * @param grid_length セルのサイズ
	 * @return 正しく変更できたかどうか
	 */
	public boolean setCellSize(int grid_length) {
		// Out-of-range sizes are rejected without touching the table. Setting max, min and
		// preferred width to the same value pins each column to exactly grid_length pixels.
		if(MIN_GRID_LENGTH <= grid_length && grid_length <= MAX_GRID_LENGTH){
		    for (int i = 0; i < table_layer.getRowCount(); i++)
		    {
		        table_layer.setRowHeight(i, grid_length);
		    }

		    for (int i = 0; i < table_layer.getColumnCount(); i++) 
		    {
		        table_layer.getColumnModel().getColumn(i).setMaxWidth(grid_length);
		        table_layer.getColumnModel().getColumn(i).setMinWidth(grid_length);
		        table_layer.getColumnModel().getColumn(i).setPreferredWidth(grid_length);
		    }
		    return true;
		}
		return false;
	}
	
	/**
	 * アニメーションスレッドを起動する．<br />
	 * @param update_period 更新間隔
	 */
	protected void updateLayerViewPanel(int update_period) {
		logger.config(Messages.getString("LayerViewPanel.8") + update_period+ Messages.getString("LayerViewPanel.9")); //$NON-NLS-1$ //$NON-NLS-2$
		this.update_period = update_period;
		// Each call creates and starts a new timer, whose ticks run on the event dispatch thread.
		timer = new Timer(update_period, this);
		timer.start();
	}

	/**
	 * @return このパネルにレイヤーデータ
	 */
	protected RoutingLayer getLayer() {
		return layer;
	}

	/**
	 * このパネルに配線層を設定する．
	 * @param layer このパネルに設定したい配線層
	 * @param oldgridlen 設定したい配線層の既存セルサイズ（を指定する）
	 */
	protected void changeLayer(RoutingLayer layer,int oldgridlen) {
		//表示されている配線層をlayerと交換する．
		this.layer = layer;
		//各セルの配線／配線候補情報を掲示するtableをデータを反映させる．
		table_layer.setModel(updateTableModel());
		//レンダラを更新する．
		table_layer.setDefaultRenderer(Object.class,ltr);
		//テーブルのサイズ（レンダリングサイズ）をグリッドサイズと同等にする．
		setGrid_len(oldgridlen);
	}
	
	/**
	 * Congestion mapの表示・非表示処理を行う．
	 * @param b Congestion mapを表示するなら{@code true}
	 */
	protected void showCongestion(boolean b){
		// Only toggles a flag in the renderer; repaint makes the visible cells redraw with the new
		// flag.
		ltr.setShowing_congestion(b);
		repaint();
	}

	protected int getUpdate_period() {
		return update_period;
	}

	protected void setUpdate_period(int update_period) {
		this.update_period = update_period;
		// Requires updateLayerViewPanel to have run first, because timer is null before that.
		timer.setDelay(update_period);
	}

	/**
	 * アクションスレッド更新間隔によって，テーブルのレンダリングを行う．
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Redraws from the existing model without rebuilding it, so it shows changes inside the
		// Grid objects the model already holds.
		table_layer.repaint();
	}

}
