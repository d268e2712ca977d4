package welmeren;

import javax.swing.table.AbstractTableModel;

/**
 * Shows an array of bytes as rows of 16 two-digit hex cells, headed by the low hex digit of their
 * index. Column 0 labels each row with the index of its first cell (00, 10, ... F0). A cell takes a
 * typed hex value from 00 to FF; anything else leaves it as it was.
 */
public class HexTableModel extends AbstractTableModel {

    private final int[] values;
    private final String columnPrefix;

    /**
     * @param values the bytes to show and edit in place, a multiple of 16 of them
     * @param columnPrefix put before the hex digit in each column header, such as R for registers
     */
    public HexTableModel(int[] values, String columnPrefix) {
        this.values = values;
        this.columnPrefix = columnPrefix;
    }

    @Override
    public int getRowCount() {
        return values.length / 16;
    }

    @Override
    public int getColumnCount() {
        return 17;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "" : String.format("%s%X", columnPrefix, column - 1);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return String.format("%02X", column == 0 ? row * 16 : values[row * 16 + column - 1]);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column > 0;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        try {
            int cell = Integer.parseInt(value.toString().trim(), 16);
            if (cell >= 0 && cell <= 0xff) {
                values[row * 16 + column - 1] = cell;
            }
        } catch (NumberFormatException ex) {
            // Not a hex number: the cell keeps its value.
        }
        fireTableCellUpdated(row, column);
    }
}
