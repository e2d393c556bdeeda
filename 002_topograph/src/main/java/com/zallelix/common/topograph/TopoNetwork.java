/*
 * Network node that holds child objects and can be drilled into. add records a child and sets its
 * parent, and getParentCompressionNet walks those parents upward. getAllSubChildren flattens the
 * subtree. The network keeps one position for its parent's view and one for its own view;
 * placeInParentView and placeInSubView write the chosen one to its cell through the layout cache.
 */
package com.zallelix.common.topograph;

import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.jgraph.graph.GraphConstants;

/**
 * 拓扑网络: 含子对象的节点, 可下钻
 */
public class TopoNetwork extends TopoNode {
	private List children = new Vector();
	// 压缩网络: 下钻时显示其所有后代
	private boolean compression = false;
	// 复制到子视图: 在自己的视图中也显示本身
	private boolean copyToSubView = false;
	private ImageIcon backgroupImageIcon = null;
	private String backgroupImageIconZoom0FileName = "";
	// 在父视图中的位置
	private Rectangle2D bounds;
	// 在自己子视图中的位置
	private Rectangle2D subViewBounds;

	public TopoNetwork(TopoDataSource dataSource, String name, ImageIcon imageIcon, ImageIcon imageIconZoomIn,
			Rectangle2D bounds, Rectangle2D subViewBounds) {
		super(dataSource, name, imageIcon, imageIconZoomIn, bounds);
		// The same bounds also go to the node constructor as the cell's starting bounds.
		this.bounds = bounds;
		this.subViewBounds = subViewBounds;
	}

	public void add(TopoObject child) {
		// A child added to two networks stays in both child lists but keeps only the last one as
		// its parent.
		children.add(child);
		child.parent = this;
	}

	public List getChildren() {
		return children;
	}

	/** 所有后代 */
	public List getAllSubChildren() {
		// Depth-first pre-order: a network comes before its own descendants, so P holding Q, which
		// holds F, yields Q, F.
		List result = new Vector();
		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			result.add(child);
			if (child instanceof TopoNetwork) {
				result.addAll(((TopoNetwork) child).getAllSubChildren());
			}
		}
		return result;
	}

	public boolean isCompression() {
		return compression;
	}

	public void setCompression(boolean compression) {
		this.compression = compression;
	}

	/** 最外层的压缩祖先网络, 没有则为NULL */
	public TopoNetwork getParentCompressionNet() {
		TopoNetwork result = null;
		// result is overwritten at every compressed ancestor, so the outermost one wins: with P
		// compressed above Q, a lookup from Q returns P.
		for (TopoNetwork net = getParent(); net != null; net = net.getParent()) {
			if (net.isCompression()) {
				result = net;
			}
		}
		return result;
	}

	public boolean isCopyToSubView() {
		return copyToSubView;
	}

	public void setCopyToSubView(boolean copyToSubView) {
		this.copyToSubView = copyToSubView;
	}

	public ImageIcon getBackgroupImageIcon() {
		return backgroupImageIcon;
	}

	public void setBackgroupImageIcon(ImageIcon backgroupImageIcon) {
		this.backgroupImageIcon = backgroupImageIcon;
	}

	public String getBackgroupImageIconZoom0FileName() {
		return backgroupImageIconZoom0FileName;
	}

	public void setBackgroupImageIconZoom0FileName(String fileName) {
		this.backgroupImageIconZoom0FileName = fileName;
	}

	/** 在其它视图中显示: 置于父视图中的位置 */
	public void placeInParentView() {
		place(bounds);
	}

	/** 作为当前网络在自己的子视图中显示: 置于子视图中的位置 */
	public void placeInSubView() {
		place(subViewBounds);
	}

	private void place(Rectangle2D position) {
		Map attributes = new Hashtable();
		GraphConstants.setBounds(attributes, position);
		// The map holds only the bounds, so editCell changes position and leaves other cell
		// attributes, such as the icon, as they were.
		editCell(attributes);
	}
}
