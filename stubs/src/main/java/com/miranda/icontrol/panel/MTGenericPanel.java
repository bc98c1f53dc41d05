/*
 * Stand-in for the panel host's card panel: not the host's code. The card it talks to is
 * simulated in memory, a table of parameter values and infos that whoever starts it fills.
 */
package com.miranda.icontrol.panel;

import com.miranda.icontrol.beans.BeanBase;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.HorizontalSlider;
import com.miranda.icontrol.beans.MTBChoice;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.MTLabelStatus;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class MTGenericPanel extends JPanel implements MTGenericPanelInterface {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> infos = new HashMap<>();
    private final Map<String, List<GenericProxyProcessor>> processors = new HashMap<>();
    private final List<Component> components = new ArrayList<>();

    /**
     * Sets the simulated card's value of a parameter and reports it, on the event thread, to every
     * processor bound to it.
     */
    public void putValue(String keyName, Object value) {
        values.put(keyName, value);
        for (GenericProxyProcessor processor : processors.getOrDefault(keyName, List.of())) {
            SwingUtilities.invokeLater(() -> processor.newVal(keyName, value));
        }
    }

    /**
     * Sets a parameter's info: its choices (a String[]) or its range (an int[] of min and max).
     */
    public void putInfo(String keyName, Object info) {
        infos.put(keyName, info);
    }

    /**
     * Reads lines "key=value" in the background and reports each as a card value: true and false
     * become Boolean, integers Integer, dotted quads and comma lists lists of Integer.
     */
    public void readValues(InputStream in) {
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(in))) {
                for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                    int equals = line.indexOf('=');
                    if (equals > 0) {
                        String keyName = line.substring(0, equals).trim();
                        Object value = parse(line.substring(equals + 1).trim());
                        SwingUtilities.invokeLater(() -> putValue(keyName, value));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "card values");
        reader.setDaemon(true);
        reader.start();
    }

    private static Object parse(String text) {
        if (text.equals("true") || text.equals("false")) {
            return Boolean.valueOf(text);
        }
        if (text.matches("-?\\d+")) {
            return Integer.valueOf(text);
        }
        if (text.matches("\\d+(\\.\\d+){3}|-?\\d+(,-?\\d+)+")) {
            return Arrays.stream(text.split("[.,]")).map(Integer::valueOf).collect(Collectors.toList());
        }
        return text;
    }

    /**
     * The value and info reach the processor on the event thread after this call returns.
     */
    @Override
    public void bindItem(GenericProxyProcessor processor, String keyName, Object infoKey) {
        processors.computeIfAbsent(keyName, k -> new ArrayList<>()).add(processor);
        SwingUtilities.invokeLater(() -> {
            if (infos.containsKey(keyName)) {
                processor.newInfo(keyName, infos.get(keyName));
            }
            if (values.containsKey(keyName)) {
                processor.newVal(keyName, values.get(keyName));
            }
        });
    }

    @Override
    public void bindItem(GenericProxyProcessor processor, String keyName, Object infoKey, boolean flag) {
        bindItem(processor, keyName, infoKey);
    }

    /**
     * Prints each command, stores its value, or each entry of a Map value, and reports it back.
     */
    @Override
    public Proxy getProxy() {
        return (keyName, command, value) -> {
            System.out.println(command + " " + keyName + " = " + value);
            if (value instanceof Map) {
                ((Map<?, ?>) value).forEach((key, entry) -> putValue(key.toString(), entry));
            } else {
                putValue(keyName, value);
            }
        };
    }

    /**
     * Choices make an {@link MTBChoice}, a Boolean value an {@link MTCheckBox}, a range a
     * {@link HorizontalSlider}, anything else an {@link MTLabelStatus}. The label width is not
     * used: the beans show no label.
     */
    @Override
    public JPanel insertItem(Container container, String keyName, String infoKey, int row, int col, int rowSpan,
            int colSpan, int labelWidth) {
        Object info = infos.get(keyName);
        BeanBase bean;
        if (info instanceof String[]) {
            bean = new MTBChoice(getProxy(), keyName, (String[]) info);
        } else if (values.get(keyName) instanceof Boolean) {
            bean = new MTCheckBox(getProxy(), keyName);
        } else if (info instanceof int[]) {
            bean = new HorizontalSlider(getProxy(), keyName, (int[]) info);
        } else {
            bean = new MTLabelStatus(getProxy(), keyName);
        }
        container.add(bean, new MTGridLayoutConstraint(row, col, rowSpan, colSpan));
        bindItem(new GenericProxyProcessor(keyName, bean), keyName, infoKey);
        components.add(bean);
        return bean;
    }

    @Override
    public List<Component> getComponentsList() {
        return components;
    }

    /**
     * Adds a titled pane with an MTGridLayout of rows by cols to the parent at the given place.
     */
    public static JPanel createGroupPane(Container parent, String title, int rows, int cols, int row, int col,
            int rowSpan, int colSpan) {
        JPanel pane = new JPanel(new MTGridLayout(rows, cols));
        pane.setBorder(BorderFactory.createTitledBorder(title));
        parent.add(pane, new MTGridLayoutConstraint(row, col, rowSpan, colSpan));
        return pane;
    }
}
