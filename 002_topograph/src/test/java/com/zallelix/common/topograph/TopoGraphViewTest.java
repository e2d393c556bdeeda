/*
 * Builds a fresh topology before each test and checks TopoGraphView navigation and zoom. Root
 * holds nodes A and B, hidden H, network N with C and D, compressed network P holding Q which
 * holds F, and network K that copies itself to its sub-view. Links join A-B and C-D.
 */
package com.zallelix.common.topograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.ImageIcon;

import org.jgraph.graph.GraphConstants;
import org.junit.Before;
import org.junit.Test;

public class TopoGraphViewTest {
	TopoDataSource source = new TopoDataSource();
	TopoNode a, b, c, d, f;
	TopoNetwork net, compressed, inner, copied;
	TopoLink ab, cd;
	TopoGraphView view;

	TopoNode node(TopoNetwork parent, String name, ImageIcon zoomIn) {
		// Every node gets a 60 by 40 box at the origin; only network positions are checked.
		TopoNode node = new TopoNode(source, name, TopoGraphExample.icon(Color.GREEN, 16), zoomIn, TopoGraphExample.at(0, 0));
		add(parent, node);
		return node;
	}

	TopoNetwork network(TopoNetwork parent, String name) {
		// Networks sit at (100,100) in their parent's view and at (5,5) in their own.
		TopoNetwork network = new TopoNetwork(source, name, TopoGraphExample.icon(Color.BLUE, 16), null,
				TopoGraphExample.at(100, 100), TopoGraphExample.at(5, 5));
		add(parent, network);
		return network;
	}

	void add(TopoNetwork parent, TopoObject object) {
		// A null parent puts the object at root level.
		if (parent == null) {
			source.getRootTopoObject().add(object);
		} else {
			parent.add(object);
		}
	}

	@Before
	public void fill() {
		a = node(null, "A", TopoGraphExample.icon(Color.GREEN, 32));
		b = node(null, "B", null);
		node(null, "H", null).setHide(true);
		net = network(null, "N");
		c = node(net, "C", null);
		d = node(net, "D", null);
		compressed = network(null, "P");
		compressed.setCompression(true);
		inner = network(compressed, "Q");
		f = node(inner, "F", null);
		copied = network(null, "K");
		copied.setCopyToSubView(true);
		ab = new TopoLink("A-B", a, b);
		cd = new TopoLink("C-D", c, d);
		source.addLink(ab);
		source.addLink(cd);
		view = new TopoGraphView(source);
		view.showCurrentNetworkChildren();
	}

	void assertView(TopoObject... expected) {
		assertEquals(new HashSet(Arrays.asList(expected)), new HashSet(view.getCurrentView()));
	}

	@Test
	public void navigation() {
		// The root view leaves out hidden H and every network's children, and shows link A-B but
		// not C-D, whose ends are inside N.
		assertView(a, b, net, compressed, copied, ab);
		assertTrue(source.getGraphLayoutCache().isVisible(a.getCell()));
		assertEquals(new Rectangle2D.Double(100, 100, 60, 40), GraphConstants.getBounds(copied.getCell().getAttributes()));

		view.setCurrentNetwork(net);
		assertView(c, d, cd);
		// Entering N hides the root cells but keeps them in the cache.
		assertFalse(source.getGraphLayoutCache().isVisible(a.getCell()));
		assertTrue(source.getGraphLayoutCache().isVisible(cd.getCell()));

		view.setCurrentNetwork(compressed);
		// A compressed network shows every descendant, so P's view holds Q and F.
		assertView(inner, f);
		view.setCurrentNetwork(inner);
		// Entering Q redirects to its outermost compressed ancestor, P.
		assertSame(compressed, view.getCurrentNetwork());

		view.setCurrentNetwork(copied);
		// K shows itself in its own view, moved to its sub-view bounds at (5,5).
		assertView(copied);
		assertEquals(new Rectangle2D.Double(5, 5, 60, 40), GraphConstants.getBounds(copied.getCell().getAttributes()));

		view.setCurrentNetwork(net);
		view.toUpView();
		// Going up from N returns to the root, where the current network is null.
		assertSame(null, view.getCurrentNetwork());
		assertView(a, b, net, compressed, copied, ab);
		view.setCurrentNetwork(net);
		view.toHomeView();
		assertView(a, b, net, compressed, copied, ab);
		// Going home hides N's children again.
		assertFalse(source.getGraphLayoutCache().isVisible(c.getCell()));
	}

	@Test
	public void zoom() {
		Object normal = GraphConstants.getIcon(a.getCell().getAttributes());
		view.zoomIn();
		// Each zoomIn multiplies the scale by topoZoomStep, 2.0, and the first one switches A to
		// its zoom-in icon.
		assertEquals(2.0, view.getGraph().getScale(), 0);
		assertSame(a.getImageIconZoomIn(), GraphConstants.getIcon(a.getCell().getAttributes()));
		view.zoomIn();
		view.zoomIn();
		// Three zoomIns give 4.0, not 8.0, so the scale stops at 4.
		assertEquals(4.0, view.getGraph().getScale(), 0);
		view.zoom();
		// zoom() resets the scale to 1.0 and restores A's normal icon.
		assertEquals(1.0, view.getGraph().getScale(), 0);
		assertSame(normal, GraphConstants.getIcon(a.getCell().getAttributes()));
		view.zoomOut();
		view.zoomOut();
		// Two zoomOuts give 0.5, not 0.25, so the scale stops at 0.5 going down.
		assertEquals(0.5, view.getGraph().getScale(), 0);
	}
}
