/*
 * JGraph subclass that adds one public field pointing back to a view.
 */
package a;

import com.zallelix.common.topograph.TopoGraphView;

import org.jgraph.JGraph;

/**
 * 拓扑视图的图形对象
 */
public class TopoGraph extends JGraph {
	public TopoGraphView view;
}
