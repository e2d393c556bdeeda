package a;

import com.zallelix.common.topograph.TopoGraphView;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.GraphLayoutCache;

/**
 * 拓扑视图的图形对象
 */
public class IiIIiiIIiII extends JGraph {
	public TopoGraphView IIIIIiiIIIi;

	public void IiiIiiiiiii(boolean enabled) {
		setEnabled(enabled);
	}

	public void IIIiiiIIIii(GraphLayoutCache cache) {
		setGraphLayoutCache(cache);
	}

	public void iIiiIiiIiII(boolean editable) {
		setEditable(editable);
	}

	public void IIiiiiiiIIi(boolean disconnectable) {
		setDisconnectable(disconnectable);
	}

	public void iiIIiiiIiiI(boolean antiAliased) {
		setAntiAliased(antiAliased);
	}

	public void IiiiIiiIiiI(boolean cloneable) {
		setCloneable(cloneable);
	}

	public void IiiIiiiiIII(boolean sizeable) {
		setSizeable(sizeable);
	}

	public void IIIiiiIIIii(BasicMarqueeHandler handler) {
		setMarqueeHandler(handler);
	}

	public void IIIiiiIIIii(ImageIcon image) {
		setBackgroundImage(image);
	}

	public ImageIcon IIIiiiIIIii_14() {
		return getBackgroundImage();
	}

	public void iIIIIiIIiII(boolean scaled) {
		setBackgroundScaled(scaled);
	}

	public void iIIIIiIIiII(double scale) {
		setScale(scale);
	}

	public double iIIIIiIIiII_3() {
		return getScale();
	}

	public void iIIIIiIIiII_10(Object cell) {
		scrollCellToVisible(cell);
	}

	public void iIIIiiIiiII_4() {
		clearSelection();
	}

	public void IIIiIiIIiII(Object cell) {
		setSelectionCell(cell);
	}

	public Object iIIIIiIIiII_9() {
		return getSelectionCell();
	}

	public Object[] IIIiiiIIIii_22() {
		return getSelectionCells();
	}

	public Object iIIIIiIIiII(int x, int y) {
		return getFirstCellForLocation(x, y);
	}

	public BufferedImage IIIiiiIIIii(Color bg, int inset) {
		return getImage(bg, inset);
	}
}
