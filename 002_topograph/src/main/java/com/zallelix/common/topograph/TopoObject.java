/*
 * Common base of nodes, networks and links. Each keeps its data source, a graph cell that
 * subclasses create, a parent network (null at root level), a name returned by toString, and a
 * hide flag. editCell routes attribute changes through the data source's GraphLayoutCache so the
 * displayed cell is updated.
 */
package com.zallelix.common.topograph;

import java.util.Map;

import org.jgraph.graph.DefaultGraphCell;

/**
 * 拓扑对象: 节点、网络、链路的共同父类
 */
public abstract class TopoObject {
	// 所属数据源
	protected TopoDataSource dataSource;
	// 图形单元, 其用户对象为本对象
	protected DefaultGraphCell cell;
	// 所属网络, 根级别为NULL
	TopoNetwork parent;
	private String name;
	private boolean hide = false;

	public TopoObject(TopoDataSource dataSource, String name) {
		this.dataSource = dataSource;
		this.name = name;
	}

	public boolean isHide() {
		return hide;
	}

	public void setHide(boolean hide) {
		this.hide = hide;
	}

	public DefaultGraphCell getCell() {
		return cell;
	}

	public TopoNetwork getParent() {
		return parent;
	}

	/** 修改图形单元的属性 */
	protected void editCell(Map attributes) {
		dataSource.getGraphLayoutCache().editCell(cell, attributes);
	}

	public String toString() {
		return name;
	}
}
