/*
 * Toolbar that stores a view reference and a public flag that defaults to true; it adds no
 * buttons.
 */
package com.zallelix.common.topograph;

import javax.swing.JToolBar;

/**
 * 拓扑视图的工具栏
 */
public class TopoToolBar extends JToolBar {
	public boolean isUseToolbar = true;
	private TopoGraphView view;

	public TopoToolBar(TopoGraphView view) {
		this.view = view;
	}
}
