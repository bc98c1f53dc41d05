/*
 * Stand-in for the panel host's choice bean: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice among its parameter's choices. It sends the chosen index, or the choice's text once
 * {@link #setSendString} is set; labels, where set, are shown in place of the choices.
 */
public class MTBChoice extends BeanBase {

    private static final long serialVersionUID = 1L;

    private final JComboBox<String> choice;
    private String[] labels;
    private boolean sendString;
    private Object lastValue;

    public MTBChoice(MTGenericPanelInterface.Proxy proxy, String keyName, String[] choices) {
        super(proxy, keyName);
        choice = new JComboBox<>(choices);
        choice.setFont(MTBeanConstants.fnt10);
        choice.setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                int i = index < 0 ? choice.getSelectedIndex() : index;
                Object shown = labels != null && i >= 0 && i < labels.length ? labels[i] : value;
                return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
            }
        });
        choice.addActionListener(e -> send(sendString ? choice.getSelectedItem() : (Object) choice.getSelectedIndex()));
        add(choice);
    }

    public void setSendString(boolean sendString) {
        this.sendString = sendString;
    }

    public void setLabels(String[] labels) throws PropertyVetoException {
        this.labels = labels;
        choice.repaint();
    }

    /**
     * Shows the last card value again, with the current labels.
     */
    public void processUpdate(String reason) {
        if (lastValue != null) {
            newVal(null, lastValue);
        }
    }

    @Override
    protected void show(Object value) {
        lastValue = value;
        if (value instanceof Integer) {
            choice.setSelectedIndex((Integer) value);
        } else {
            choice.setSelectedItem(value.toString());
        }
    }
}
