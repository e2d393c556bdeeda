/*
 * Link between two nodes, drawn as a DefaultEdge whose user object is the link itself. Each end
 * attaches to the first child of a node's cell, and the link joins the source node's data source.
 */
package com.zallelix.common.topograph;

import org.jgraph.graph.DefaultEdge;

/**
 * 拓扑链路: 连接两个节点
 */
public class TopoLink extends TopoObject {
	private TopoNode sourceNode;
	private TopoNode targetNode;

	public TopoLink(String name, TopoNode sourceNode, TopoNode targetNode) {
		super(sourceNode.dataSource, name);
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;
		DefaultEdge edge = new DefaultEdge(this);
		// getChildAt(0) is the port TopoNode adds in its constructor, so both nodes must exist
		// before the link is built.
		edge.setSource(sourceNode.getCell().getChildAt(0));
		edge.setTarget(targetNode.getCell().getChildAt(0));
		cell = edge;
	}

	public TopoNode getSourceNode() {
		return sourceNode;
	}

	public TopoNode getTargetNode() {
		return targetNode;
	}
}
