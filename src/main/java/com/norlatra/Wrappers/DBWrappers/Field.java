package com.norlatra.Wrappers.DBWrappers;

/**
 * One table column. toString gives the column name, so a field can stand in SQL text directly.
 */
public class Field {

    private final String mColumnName;

    public Field(String columnName) {
        mColumnName = columnName;
    }

    public String getColumnName() {
        return mColumnName;
    }

    @Override
    public String toString() {
        return mColumnName;
    }
}
