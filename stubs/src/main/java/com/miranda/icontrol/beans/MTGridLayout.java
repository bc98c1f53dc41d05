/*
 * Stand-in for the panel host's bean API: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Lays children out on a grid of equal cells, each child over the cells of its
 * {@link MTGridLayoutConstraint}; children added without one are not shown. The preferred size is
 * the size the container has been given, where it has one; otherwise the grid's cells are as large
 * as the largest share of a visible child's size, so {@code pack()} follows the children.
 */
public class MTGridLayout implements LayoutManager2 {

    private final int rows;
    private final int cols;
    private final Map<Component, MTGridLayoutConstraint> constraints = new HashMap<>();

    public MTGridLayout(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint instanceof MTGridLayoutConstraint) {
            constraints.put(comp, (MTGridLayoutConstraint) constraint);
        }
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Dimension given = parent.getSize();
        return given.width > 0 && given.height > 0 ? given : size(parent, Component::getPreferredSize);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, Component::getMinimumSize);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    private Dimension size(Container parent, Function<Component, Dimension> childSize) {
        int cellWidth = 0;
        int cellHeight = 0;
        for (Map.Entry<Component, MTGridLayoutConstraint> entry : constraints.entrySet()) {
            if (entry.getKey().getParent() == parent && entry.getKey().isVisible()) {
                Dimension size = childSize.apply(entry.getKey());
                cellWidth = Math.max(cellWidth, (size.width + entry.getValue().colSpan - 1) / entry.getValue().colSpan);
                cellHeight = Math.max(cellHeight, (size.height + entry.getValue().rowSpan - 1) / entry.getValue().rowSpan);
            }
        }
        Insets insets = parent.getInsets();
        return new Dimension(cols * cellWidth + insets.left + insets.right, rows * cellHeight + insets.top + insets.bottom);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int height = parent.getHeight() - insets.top - insets.bottom;
        for (Component child : parent.getComponents()) {
            MTGridLayoutConstraint c = constraints.get(child);
            if (c != null) {
                int x = insets.left + c.col * width / cols;
                int y = insets.top + c.row * height / rows;
                child.setBounds(x, y, insets.left + (c.col + c.colSpan) * width / cols - x,
                        insets.top + (c.row + c.rowSpan) * height / rows - y);
            }
        }
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
    }
}
