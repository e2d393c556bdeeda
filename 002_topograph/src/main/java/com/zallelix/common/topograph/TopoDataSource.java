/*
 * Holds the root-level topology objects, every link, and one GraphLayoutCache into which object
 * cells are inserted lazily. Callers fill the root list and links directly. showTopoData then
 * inserts cells not yet in the model and makes every given cell visible. getLink finds a node's
 * links by scanning the whole link list.
 */
package com.zallelix.common.topograph;

import java.util.List;
import java.util.Vector;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphLayoutCache;

/**
 * 拓扑数据源: 根对象、链路及其图形层, 由调用方填充
 */
public class TopoDataSource {
	// 拓扑数据的图形层: 部分显示, 单元可隐藏、可显示
	private GraphLayoutCache graphLayoutCache = new GraphLayoutCache(new DefaultGraphModel(), new DefaultCellViewFactory(), true);
	private TopoGraphView topoview;
	private boolean autoCommit = true;
	private List rootTopoObject = new Vector();
	private List links = new Vector();

	public GraphLayoutCache getGraphLayoutCache() {
		return graphLayoutCache;
	}

	public void setTopoview(TopoGraphView topoview) {
		this.topoview = topoview;
	}

	public boolean isAutoCommit() {
		return autoCommit;
	}

	/** 根级别的对象 */
	public List getRootTopoObject() {
		return rootTopoObject;
	}

	public void addLink(TopoLink link) {
		links.add(link);
	}

	/** 与节点相连的链路 */
	public List getLink(TopoNode node) {
		List result = new Vector();
		for (int i = 0; i < links.size(); i++) {
			TopoLink link = (TopoLink) links.get(i);
			// The match is by identity, so only the same TopoNode instance finds its links; a link
			// from a node to itself is still added once.
			if (link.getSourceNode() == node || link.getTargetNode() == node) {
				result.add(link);
			}
		}
		return result;
	}

	/** 将对象的图形单元放入图形层(若尚未放入)并显示 */
	public void showTopoData(List objects) {
		Object[] cells = new Object[objects.size()];
		List absent = new Vector();
		for (int i = 0; i < cells.length; i++) {
			cells[i] = ((TopoObject) objects.get(i)).getCell();
			// Only cells missing from the model are inserted, so showing objects a second time
			// adds no duplicate cells.
			if (!graphLayoutCache.getModel().contains(cells[i])) {
				absent.add(cells[i]);
			}
		}
		graphLayoutCache.insert(absent.toArray());
		// Visibility is set for every given cell, including cells inserted earlier and hidden
		// since.
		graphLayoutCache.setVisible(cells, true);
	}
}
