package a;

import com.zallelix.common.topograph.TopoGraphView;

import org.jgraph.graph.BasicMarqueeHandler;

/**
 * 拓扑视图的框选处理
 */
public class IIiiIiiIiii extends BasicMarqueeHandler {
	private TopoGraphView view;
	private IiIIiiIIiII graph;

	public IIiiIiiIiii(TopoGraphView view, IiIIiiIIiII graph) {
		this.view = view;
		this.graph = graph;
	}
}
