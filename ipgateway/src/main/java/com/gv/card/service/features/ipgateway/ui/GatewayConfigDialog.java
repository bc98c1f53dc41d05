/*
 * Hosts the gateway configuration panel in a fixed-size, centred frame and controls how it closes.
 * The constructor builds the panel, wraps it in a scroll pane and installs a window listener.
 * Because the default close action is turned off, that listener alone decides whether the frame
 * goes away. setHiddenParts and allDataArrived pass straight through to the panel.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Frame that wraps a GatewayConfigUI in a scroll pane. Closing it asks whether to save or discard
 * pending edits, then disposes it, unless the save failed.
 */
public class GatewayConfigDialog extends JFrame {

  private static final long serialVersionUID = -8289490620236168777L;

  private static final String WARNING = "<HTML>There are currently changes pernding that have not been saved. \n"
      + "Not saving will simply close the dialog and discard the changes.\n\n"
      + " Would you like to save them now?";

  private GatewayConfigUI gatewayConfigUI;

  public GatewayConfigDialog(MTGenericPanelInterface owner, String title,
      GatewayKeys gatewayKeys) {
    setTitle(title);
    setLayout(new BorderLayout());
    gatewayConfigUI = new GatewayConfigUI(owner, gatewayKeys);
    int width = 750;
    int height = 800;
    setResizable(false);
    // The panel is 400 pixels taller than the 800-pixel viewport set below, so the scroll pane
    // shows a vertical scroll bar. The extra 30 pixels of width leave room for that bar.
    gatewayConfigUI.setSize(width, height + 400);
    JScrollPane scrollPane = new JScrollPane(gatewayConfigUI);
    scrollPane.setPreferredSize(new Dimension(width + 30, height));
    add(scrollPane, BorderLayout.CENTER);
    // Centres on the nominal 750 by 800 size rather than the frame's actual size. On a 1920 by
    // 1080 screen the top-left corner lands at 585, 140.
    setLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2 - width / 2,
        Toolkit.getDefaultToolkit().getScreenSize().height / 2 - height / 2);
    // Otherwise the default hide-on-close would remove the frame even when the save fails and the
    // frame has to stay open.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setupClosingDialog(this, gatewayConfigUI);
  }

  public void setHiddenParts(Set<Hideable> hiddenPartNames) {
    gatewayConfigUI.setHiddenParts(hiddenPartNames);
  }

  public void allDataArrived(boolean b) {
    gatewayConfigUI.setInitFinished(true);
  }

  public void toFront() {
    // Clears the iconified bit. ANDing with NORMAL, which is zero, then clears every other bit, so
    // a minimised or maximised frame comes back in its normal state.
    int state = super.getExtendedState();
    state &= ~JFrame.ICONIFIED;
    state &= JFrame.NORMAL;
    super.setExtendedState(state);
    // Turning always-on-top on briefly lifts the frame above other windows before focus is
    // requested. It is switched off again so the frame does not stay pinned.
    super.setAlwaysOnTop(true);
    super.toFront();
    super.requestFocus();
    super.setAlwaysOnTop(false);
  }

  private void setupClosingDialog(final JFrame parent,
      final GatewayConfigUI gatewayConfigUI) {
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if (gatewayConfigUI.hasUnsavedChanges()) {

          int answer = JOptionPane.showConfirmDialog(parent, WARNING, "Save Changes",
              JOptionPane.YES_NO_OPTION);
          // Only YES saves. NO or dismissing the prompt discards the edits. Either way the frame
          // is then disposed, unless the save failed: it then stays open with the edits.
          if (answer == JOptionPane.YES_OPTION) {
            if (!gatewayConfigUI.save()) {
              JOptionPane.showMessageDialog(parent, "The changes could not be saved.", "Save Changes",
                  JOptionPane.ERROR_MESSAGE);
              return;
            }
          } else {
            gatewayConfigUI.cancel();
          }
        }
        performShutdown();
      }
    });
  }

  void performShutdown() {
    setVisible(false);
    dispose();
  }


}
