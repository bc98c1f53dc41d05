/*
 * Builds one simulated card filled by IPG3901Example.fillCard and gives the tests their Swing
 * helpers. These run code on the event thread and drain what it queues, capture what the card
 * prints when a command is sent, and search a component tree by type or by button text. Each test
 * class makes its own fixture, so each test starts from freshly filled values.
 */
package com.gv.card.service.densite.IPG3901.service;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.densite.IPG3901.common.IPG3901Dictionary;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

/**
 * The simulated card filled as the start fills it, and what the tests need to drive Swing.
 */
class CardFixture {

    /**
     * Keys come from a new dictionary rather than from the factory, so the tests need no factory.
     */
    final IPG3901Dictionary keys = new IPG3901Dictionary();
    final MTGenericPanel card = new MTGenericPanel();

    CardFixture() {
        IPG3901Example.fillCard(card, keys);
    }

    /**
     * Runs the action on the event thread, then what it queued there.
     */
    void edt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
        // Each invokeAndWait waits for everything queued before it, so five empty rounds let
        // events queued by the action, and the events those queue in turn, finish up to five
        // levels deep before assertions run.
        for (int i = 0; i < 5; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    <T> T build(Supplier<T> ui) throws Exception {
        // The reference carries the built value out of the event thread and back to the calling
        // test thread.
        AtomicReference<T> built = new AtomicReference<>();
        edt(() -> built.set(ui.get()));
        return built.get();
    }

    /**
     * The card sends a new value.
     */
    void set(Key key, Object value) throws Exception {
        edt(() -> card.putValue(key.name(), value));
    }

    /**
     * What the action sends to the card.
     */
    String sent(Runnable action) throws Exception {
        // The tests read sent commands, such as lines starting with SET, from what the card
        // prints, so System.out is swapped; the finally block restores it even when the action
        // throws.
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sent, true));
        try {
            edt(action);
        } finally {
            System.setOut(out);
        }
        // trim drops surrounding whitespace, such as a trailing line break.
        return sent.toString().trim();
    }

    static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order search that includes the root itself, so results come in tree order; the tests
        // index into them by position.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    static AbstractButton button(Component root, String text) {
        // The first match in tree order is used; get() throws NoSuchElementException when no
        // button has that text.
        return find(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    static JFormattedTextField field(GatewayEntry row, CellType type, int slot) {
        // Throws ClassCastException if the cell's component at that slot is not a formatted text
        // field.
        return (JFormattedTextField) row.getCell(type).getCellComponent(slot);
    }
}
