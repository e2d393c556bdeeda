package a;

import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphLayoutCache;

/**
 * 拓扑数据的图形层: 部分显示, 单元可隐藏、可显示
 */
public class IIIIiiIIIiI extends GraphLayoutCache {
	public IIIIiiIIIiI() {
		super(new DefaultGraphModel(), new DefaultCellViewFactory(), true);
	}

	public CellView[] iIIIiiIiiII_2() {
		return getRoots();
	}

	public Object[] IIIiiiIIIii_8(CellView[] views) {
		return getCells(views);
	}

	public void iIIIIiIIiII(Object[] cells, boolean visible) {
		setVisible(cells, visible);
	}
}
