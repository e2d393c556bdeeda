/*
 * Marquee handler that only stores the view and graph it was built with; it overrides nothing in
 * BasicMarqueeHandler.
 */
package a;

import com.zallelix.common.topograph.TopoGraphView;

import org.jgraph.graph.BasicMarqueeHandler;

/**
 * 拓扑视图的框选处理
 */
public class TopoMarqueeHandler extends BasicMarqueeHandler {
	private TopoGraphView view;
	private TopoGraph graph;

	public TopoMarqueeHandler(TopoGraphView view, TopoGraph graph) {
		this.view = view;
		this.graph = graph;
	}
}
