package com.sap.mw.jco;

import java.io.Serializable;

/**
 * Stand-in for SAP JCo 2: values by field name, such as a function's parameter list or a
 * structure.
 */
public class JCO$Record implements Serializable {

    final JCO$MetaData metaData;
    private final Object[] values;

    JCO$Record(JCO$MetaData metaData) {
        this.metaData = metaData;
        values = new Object[metaData.fields.size()];
    }

    /** The values that the field names refer to; a table's are those of its current row. */
    Object[] values() {
        return values;
    }

    public void setValue(Object value, String field) {
        values()[metaData.indexOf(field)] = value;
    }

    /** The value as text; an unset field is empty. */
    public String getString(String field) {
        Object value = values()[metaData.indexOf(field)];
        return value == null ? "" : value.toString();
    }

    public JCO$Table getTable(String field) {
        return (JCO$Table) values()[metaData.indexOf(field)];
    }

    /** Converts every value to its field's type, as a call hands the values on. */
    void marshal() {
        Object[] values = values();
        for (int i = 0; i < values.length; i++) {
            values[i] = metaData.convert(i, values[i]);
        }
    }
}
