/*
 * Node drawn as one graph cell with a single port, holding a normal icon and a zoomed icon. The
 * show methods swap the cell's icon through the data source's layout cache.
 */
package com.zallelix.common.topograph;

import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.ImageIcon;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

/**
 * 拓扑节点
 */
public class TopoNode extends TopoObject {
	// 节点图片
	private ImageIcon imageIcon;
	// 放大时的节点图片
	private ImageIcon imageIconZoomIn;

	public TopoNode(TopoDataSource dataSource, String name, ImageIcon imageIcon, ImageIcon imageIconZoomIn,
			Rectangle2D bounds) {
		super(dataSource, name);
		this.imageIcon = imageIcon;
		this.imageIconZoomIn = imageIconZoomIn;
		cell = new DefaultGraphCell(this);
		// Links attach through getChildAt(0), so this port must remain the cell's first child.
		cell.addPort();
		GraphConstants.setBounds(cell.getAttributes(), bounds);
		// Bounds and icon are written straight into the attribute map here, because the cell is
		// not in any model until showTopoData inserts it; later changes go through editCell.
		GraphConstants.setIcon(cell.getAttributes(), imageIcon);
	}

	public ImageIcon getImageIconZoomIn() {
		return imageIconZoomIn;
	}

	/** 显示正常图片 */
	public void showNormalImage() {
		showImage(imageIcon);
	}

	/** 显示放大图片 */
	public void showZoomInImage() {
		showImage(imageIconZoomIn);
	}

	private void showImage(ImageIcon icon) {
		Map attributes = new Hashtable();
		GraphConstants.setIcon(attributes, icon);
		editCell(attributes);
	}
}
