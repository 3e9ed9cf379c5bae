/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a table whose rows each have a check box, then a
 * cell for each column title.
 */
package com.sybase.asa;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class ASAMultiCheckList extends JTable
{
    private DefaultTableModel _model;
    private JScrollPane _scrollPane;

    public ASAMultiCheckList(Vector columnTitles)
    {
        Vector titles = new Vector();
        titles.add("");
        titles.addAll(columnTitles);
        _model = new DefaultTableModel(titles, 0) {
            public Class getColumnClass(int column)
            {
                return column == 0 ? Boolean.class : Object.class;
            }

            public boolean isCellEditable(int row, int column)
            {
                return column == 0;
            }
        };
        setModel(_model);
    }

    public void addRow(boolean checked, Object[] cells)
    {
        _model.addRow(toRow(checked, cells));
    }

    public void setRow(int row, boolean checked, Object[] cells)
    {
        Object[] values = toRow(checked, cells);
        for (int i = 0; i < values.length; i++) {
            _model.setValueAt(values[i], row, i);
        }
    }

    public void removeRow(int row)
    {
        _model.removeRow(row);
    }

    /** @return the cells of the row, without its check */
    public Object[] getRowAsArray(int row)
    {
        Object[] cells = new Object[_model.getColumnCount() - 1];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = _model.getValueAt(row, i + 1);
        }
        return cells;
    }

    public boolean isRowChecked(int row)
    {
        return Boolean.TRUE.equals(_model.getValueAt(row, 0));
    }

    public int getCheckedRowCount()
    {
        int count = 0;
        for (int i = 0; i < getRowCount(); i++) {
            if (isRowChecked(i)) {
                count++;
            }
        }
        return count;
    }

    public void checkAllRows()
    {
        setAllRows(Boolean.TRUE);
    }

    public void uncheckAllRows()
    {
        setAllRows(Boolean.FALSE);
    }

    public JScrollPane getScrollPane()
    {
        if (_scrollPane == null) {
            _scrollPane = new JScrollPane(this);
        }
        return _scrollPane;
    }

    /** Keeps the check column narrow. */
    public void setInitialColumnWidths()
    {
        getColumnModel().getColumn(0).setMaxWidth(30);
    }

    /** Tells the listener each time the check of a row changes. */
    public void addListCheckListener(final ASAListCheckListener listener)
    {
        _model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e)
            {
                if (e.getType() == TableModelEvent.UPDATE && e.getColumn() == 0) {
                    listener.valueChanged(new ASAListCheckEvent(ASAMultiCheckList.this));
                }
            }
        });
    }

    private void setAllRows(Boolean checked)
    {
        for (int i = 0; i < getRowCount(); i++) {
            _model.setValueAt(checked, i, 0);
        }
    }

    private static Object[] toRow(boolean checked, Object[] cells)
    {
        Vector row = new Vector();
        row.add(Boolean.valueOf(checked));
        row.addAll(Arrays.asList(cells));
        return row.toArray();
    }
}
