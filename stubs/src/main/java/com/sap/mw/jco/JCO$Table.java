package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SAP JCo 2: rows of one structure, read and written through a row cursor.
 */
public class JCO$Table extends JCO$Record {

    private final List<Object[]> rows = new ArrayList<>();
    private int row = -1;

    JCO$Table(JCO$MetaData structure) {
        super(structure);
    }

    Object[] values() {
        return rows.get(row);
    }

    /** Adds an empty row and moves the cursor to it. */
    public void appendRow() {
        rows.add(new Object[metaData.fields.size()]);
        row = rows.size() - 1;
    }

    /** Moves the cursor to the next row; false when there is none. */
    public boolean nextRow() {
        return ++row < rows.size();
    }

    public int getNumRows() {
        return rows.size();
    }

    /** Converts every row, and leaves the cursor on the first row for the receiver. */
    void marshal() {
        for (row = 0; row < rows.size(); row++) {
            super.marshal();
        }
        row = 0;
    }
}
