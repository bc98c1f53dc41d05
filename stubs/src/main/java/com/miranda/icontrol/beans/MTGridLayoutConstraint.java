/*
 * Stand-in for the panel host's bean API: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

/**
 * Where a child sits in an {@link MTGridLayout}: its first row and column and how many it spans.
 */
public class MTGridLayoutConstraint {

    final int row;
    final int col;
    final int rowSpan;
    final int colSpan;

    public MTGridLayoutConstraint(int row, int col, int rowSpan, int colSpan) {
        this.row = row;
        this.col = col;
        this.rowSpan = rowSpan;
        this.colSpan = colSpan;
    }
}
