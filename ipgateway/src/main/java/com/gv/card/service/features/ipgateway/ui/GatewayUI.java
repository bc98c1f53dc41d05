/*
 * Builds the gateway card panel: a status group of colored read-only fields, a button that opens
 * the gateway configuration dialog, and a tab set with one panel per I/O and OUT index plus a
 * System tab. The constructor binds device keys to one shared ProxyProcessorImpl, creates the
 * button listener and the components, then registers a listener that shuts the dialog down.
 * Incoming values drive the UI: the TICO option key can add a status row, status keys recolor
 * their field, and direction keys enable or disable I/O tabs. Hidden parts, data-arrival state and
 * the slot number are pushed in later through the setters.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.util.GatewayIOTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.ipgateway.util.GatewayState;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class GatewayUI extends JPanel
{
    
        private static final long serialVersionUID = 1L;
    
        private static final Logger log = Logger.getLogger( GatewayUI.class );
        
        private static final String GATEWAY_CONFIG_DIALOG_TITLE_PREFIX = "Gateway - Config";
        
        /**
         * Direction value meaning "input"; an I/O tab whose direction key reports this value is
         * disabled.
         */
        private String gatewayInputDirectionValue;
    
        private final int IO_TAB_COUNT;
    
	private Font FONT_TYPE = MTBeanConstants.fnt10;	
    
	private GatewayKeys gatewayKeys;	
    
        private ActionListener gatewayTableListener;
    
        private GatewayConfigDialog gatewayConfigDialog;	
    
        private MTGenericPanelInterface owner;
    
        private JPanel statusPanel;

        /**
         * Status fields in creation order, so a list index equals the GatewayId passed to
         * getNameForId when the field was built; handleStatusColor relies on this.
         */
        private List<JTextField> gatewayStatusLabels = new ArrayList<JTextField>();
    
        /**
         * Set from the TICO option key; gates both the extra status row and coloring of TICO
         * status fields.
         */
        private boolean ticoOptionActivated;
    
        /**
         * Cached dialog title, built once the first time it is asked for with a known slot.
         */
        private String title;
        
        /**
         * -1 means no slot has been set, in which case the title has no slot suffix.
         */
        private int slotNumber = -1;
    
        /**
         * Tab index (0 to IO_TAB_COUNT - 1) to enabled flag; enableIOTab reads it to choose a
         * replacement selection.
         */
        private Map<Integer, Boolean> ioTabsEnable = new HashMap<Integer, Boolean>();
        
        private JTabbedPane allTabs;
    
        /**
         * ioMinIndex and ioMaxIndex are device indices; tab positions are the index minus
         * ioMinIndex, so the I/O and OUT tabs occupy positions 0 to ioMaxIndex - ioMinIndex.
         */
        private final int ioMinIndex ;
    
        private final int ioMaxIndex ;
    
        private final int ioCount;
    
        private Set<Hideable> hiddenParts;	    
    
    public GatewayUI(MTGenericPanelInterface owner, GatewayKeys gatewayKeys, GatewayIOTabsInfo gatewayIOTabsInfo, String gatewayInputDirectionValue)
    {
        this.gatewayKeys = gatewayKeys;
        this.owner = owner;
        this.gatewayInputDirectionValue = gatewayInputDirectionValue;
        this.ioMinIndex = gatewayIOTabsInfo.getIOMinIndex();
        this.ioMaxIndex = gatewayIOTabsInfo.getIOMaxIndex();
        this.IO_TAB_COUNT = gatewayIOTabsInfo.getNumberOfIO();
        this.ioCount = gatewayIOTabsInfo.getNumberOfIO();
        
        // Binding happens before the components exist, and initListeners must run before
        // initComponents because the button takes gatewayTableListener, which is still null until
        // then.
        createProxyListener();
        
	initListeners();
      	initComponents();
        
        addShutdown();
    }


    public void setHiddenParts(Set<Hideable> hiddenParts)
    {
        this.hiddenParts = hiddenParts;
        // Casts every tab from position 0 to ioMaxIndex - ioMinIndex to GatewayIOPanel, which
        // covers the I/O and OUT tabs but not the trailing System tab; requires the constructor to
        // have built allTabs.
        updateUIWithHiddenParts();
    }

    public void setAllDataArrived(boolean allDataArrived)
    {
    	gatewayConfigDialog.allDataArrived(allDataArrived);
    }
    
    public void setSlotNumber(int slotNumber)
    {
	this.slotNumber = slotNumber;
    }
    
    private void updateUIWithHiddenParts()
    {
	for (int i = ioMinIndex; i <= ioMaxIndex; i++)
        {
	    GatewayIOPanel ioTab = (GatewayIOPanel) allTabs.getComponentAt(i - ioMinIndex);
            ioTab.setHiddenParts(hiddenParts);
        }
        
        gatewayConfigDialog.setHiddenParts(hiddenParts);
    }
    

    private void initComponents()
    {
        setLayout(new MTGridLayout(20, 14));
        
        JPanel statusBorderedPanel = MTGenericPanel.createGroupPane(this, "Gateway Status", 1, 1, 0, 0, 4, 14);
        statusBorderedPanel.add(getStatusPanel(), new MTGridLayoutConstraint(0, 0, 1, 1));        
        
        gatewayConfigDialog = new GatewayConfigDialog(owner, GATEWAY_CONFIG_DIALOG_TITLE_PREFIX, gatewayKeys);
        JButton gatewayTableButton = new JButton("Gateway Table");    	
        gatewayTableButton.addActionListener(gatewayTableListener);
        add(gatewayTableButton, new MTGridLayoutConstraint(4, 11, 1, 3));
        
        add(getIOPanel(), new MTGridLayoutConstraint(5, 0, 15, 14));
    }
    
    /**
     * Shuts down the config dialog when this panel stops being displayable.
     */
    private void addShutdown()
    {
        addHierarchyListener(new HierarchyListener(){

            public void hierarchyChanged(HierarchyEvent e)
            {
                // The flags must equal DISPLAYABILITY_CHANGED exactly; an event that carries other
                // change bits as well is ignored.
                if (e.getChangeFlags() == HierarchyEvent.DISPLAYABILITY_CHANGED)
                {
                    if (!isDisplayable())
                    {	                	
                        gatewayConfigDialog.performShutdown();
                    }
                } 
            }             
        });        
    }
        
    private String getGatewayDialogTitle()
    {
	// For slot 3 the title becomes "Gateway - Config [ slot: 3 ]"; because it is cached, a later
	// setSlotNumber does not change it.
	if (slotNumber != -1)
	{
            if (title == null)
    	    {
        	title = GATEWAY_CONFIG_DIALOG_TITLE_PREFIX;
        	title += String.format(" [ slot: %d ]", slotNumber);
    	    }
	    return title;
	}
	else
	{
            return GATEWAY_CONFIG_DIALOG_TITLE_PREFIX;
	}
    }
    
    private void initListeners()
    {
        gatewayTableListener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                gatewayConfigDialog.setTitle(getGatewayDialogTitle());
                gatewayConfigDialog.pack();
                gatewayConfigDialog.setVisible(true);
                gatewayConfigDialog.requestFocus();
                gatewayConfigDialog.toFront();
                gatewayConfigDialog.repaint();
            }            
        };        
    }
    
    private void createProxyListener()
    {
        ProxyProcessorListener proxyProcessor = new ProxyProcessorImpl();
        GenericProxyProcessor pp;
        
        pp = new GenericProxyProcessor(gatewayKeys.getCardOptionStatusTico().name(), proxyProcessor);
        owner.bindItem(pp, gatewayKeys.getCardOptionStatusTico().name(), null, false);       	
        
        // Binds every status key except the last two.
        for (int i = 0; i < gatewayKeys.getGatewayStatus().length - 2; i++)
        {
            pp = new GenericProxyProcessor( gatewayKeys.getGatewayStatus()[i].name(), proxyProcessor);
            owner.bindItem(pp, gatewayKeys.getGatewayStatus()[i].name(), null, false);
        }
        
        for (int i = 0; i < IO_TAB_COUNT; i++)        
        {
            // Direction keys are read from ioMinIndex onward, so tab position i pairs with
            // direction key i + ioMinIndex; newVal uses the same offset to map a key back to a
            // tab.
            pp = new GenericProxyProcessor( gatewayKeys.getGatewayDirection()[i + ioMinIndex ].name(), proxyProcessor);
            owner.bindItem(pp, gatewayKeys.getGatewayDirection()[i + ioMinIndex ].name(), null, false);
        }
    }
    
    private JPanel getStatusPanel()
    {    	
        statusPanel = new JPanel();
        statusPanel.setLayout(new MTGridLayout(21, 1));
        
        if (gatewayKeys.getGatewayStatus() != null)
        {
            // TODO: change this ugly addition of rows to make it more generic
            statusPanel.add(getStatusRow(0, 2), new MTGridLayoutConstraint(1, 0, 4, 1));
            statusPanel.add(getStatusRow(2, 7), new MTGridLayoutConstraint(6, 0, 4, 1));
            statusPanel.add(getStatusRow(9, 2), new MTGridLayoutConstraint(11, 0, 4, 1));
            
            // Called here and again when the TICO option value arrives, so the row appears
            // whichever of the two happens second.
            addTicoStatuses();
        }
        
        return statusPanel;
    }
    
    private void addTicoStatuses()
    {
        // The row is added once, when the labels end just before TICO 1; a repeated activation
        // adds nothing.
        if (ticoOptionActivated && gatewayStatusLabels.size() == GatewayId.TICO1_ENC.getId())
        {        
            // Adds the fields for ids 11 and 12.
            statusPanel.add(getStatusRow(11, 2), new MTGridLayoutConstraint(16, 0, 4, 1));

            // The row can be added after the panel is shown, so both this panel and the outer one
            // are revalidated and repainted to lay it out.
            statusPanel.revalidate();
            statusPanel.repaint();

            revalidate();
            repaint();
        }
    }
    
    private JPanel getStatusRow(int startIndex, int columns)
    {
        JPanel row = new JPanel();
        // Each field spans 7 of the 57 columns and the next starts 8 columns on, so a full row of
        // seven fields puts the last at column 49, ending at column 55.
        row.setLayout(new MTGridLayout(1, 57));
                
        for (int i = startIndex, colPosition = 1; i < startIndex + columns; i++)
        {
            JTextField textField = new JTextField();
            textField.setOpaque(true);
            textField.setBorder(BorderFactory.createEmptyBorder());
            textField.setHorizontalAlignment(JTextField.CENTER);
            textField.setFont(textField.getFont().deriveFont(Font.BOLD));
            textField.setEditable(false);
            gatewayStatusLabels.add(textField);
            
            textField.setText(GatewayId.getNameForId(i));
            row.add(textField, new MTGridLayoutConstraint(0, colPosition, 1, 7));
            
            colPosition += 8;
        }
        
        return row;
    }
    
    private JPanel getIOPanel()
    {
        JPanel ioPanel = new JPanel();
        ioPanel.setLayout(new MTGridLayout(1, 1));
        allTabs = new JTabbedPane();
        allTabs.setFont(FONT_TYPE);

        String IO = "I/O ";
        for (int i = ioMinIndex; i < ioMinIndex + ioCount; i++)
        {
            GatewayIOPanel ioTab = new GatewayIOPanel(owner, gatewayKeys, i);    	
            // With ioMinIndex 1, index 1 becomes "I/O 0".
            allTabs.addTab(IO + (i - 1), ioTab); // tab label is the index minus 1
        }
        
        String OUT = "OUT ";
        // Indices past the I/O range become OUT tabs placed after them, so tab positions stay
        // contiguous; index 9 is labelled "OUT 1".
        for (int i = ioMinIndex + ioCount; i <= ioMaxIndex; i++)
        {
            GatewayIOPanel ioTab = new GatewayIOPanel(owner, gatewayKeys, i);    	
            allTabs.addTab(OUT + (i - 8), ioTab); // tab label is the index minus 8
        }        
        
        for (int i = 0; i < IO_TAB_COUNT; i++) // initially enable all IO tabs
        {
            ioTabsEnable.put(i, true);
        }
        
        // Added last, so it follows every I/O and OUT tab.
        allTabs.addTab("System", new SystemSettingsUI(owner, gatewayKeys));
        
        ioPanel.add(allTabs, new MTGridLayoutConstraint(0, 0, 1, 1));        
        return ioPanel;
    }
    
    private void enableIOTab(int index, boolean isEnabled)
    {
	allTabs.setEnabledAt(index, isEnabled);        
	ioTabsEnable.put(index, isEnabled);
	    
        if (isEnabled == false)
        {
	    if (allTabs.getSelectedIndex() == index)
	    {
		// With IO_TAB_COUNT 4, disabling selected tab 1 tries tab 2; disabling tab 3 goes straight
		// to position 4, the first tab after the I/O tabs (an OUT tab, or System if there are
		// none).
		int newIndex = index < IO_TAB_COUNT -1 ? index + 1 : IO_TAB_COUNT;		
		    
		// Position IO_TAB_COUNT has no map entry, so it yields null here and falls through to the
		// same position.
		if (ioTabsEnable.get(newIndex) == null || (ioTabsEnable.get(newIndex)).booleanValue() == false )
		{
		    newIndex = IO_TAB_COUNT; // if next tab is disabled, switch to the first tab after the I/O tabs
		}
		allTabs.setSelectedIndex(newIndex);
	    }
	}        
    }
    
    private void handleStatusColor(int index, String value)
    {
        // TICO fields exist only after the option is activated, so their updates are dropped until
        // then.
        if (GatewayId.isTicoId(index) && ticoOptionActivated == false)
            return;
        
	if (gatewayStatusLabels.get(index) != null)
	{
            gatewayStatusLabels.get(index).setBackground( getStateColor(GatewayState.toEnum(value)));
	}
    }
    
    private Color getStateColor(GatewayState state)
    {
        // An unrecognized state string leaves the background null; states other than OK and ERROR
        // map to the inactive color.
        if (state == null)
            return null;
        
        switch (state)
        {
            case OK:
                return ColorUtil.OK;
                
            case ERROR:
                return ColorUtil.ERROR;
                
            default:
                return ColorUtil.INACTIVE;
        }
    }
    
    private class ProxyProcessorImpl implements ProxyProcessorListener
    {
        public void newVal(String key, Object newValue)
        {
            if (key == null)
            {
                return;
            }
            
            if (key.equals(gatewayKeys.getCardOptionStatusTico().name()))
            {
                ticoOptionActivated = newValue.equals(IpGatewayConstants.CARD_OPTION_TICO_ACTIVATED);
                addTicoStatuses();
            }
            else 
            {
                // Matches a status key to its position in the key array, which is also the field
                // index in gatewayStatusLabels.
                for (int i = 0; i < gatewayKeys.getGatewayStatus().length - ioMinIndex; i++)
                {
                    if (gatewayKeys.getGatewayStatus()[i]. name().equals(key))
                    {
                        handleStatusColor(i, (String) newValue);
                        return;
                    }
                }
                
                for (int i = 0; i < IO_TAB_COUNT; i++)
                {
                    if (gatewayKeys.getGatewayDirection()[i + ioMinIndex].name().equals(key))
                    {
                        // The tab is enabled unless its direction equals the input direction
                        // value.
                        boolean enable = !gatewayInputDirectionValue.equals(newValue);
                        enableIOTab(i, enable);
                        return;
                    } 
                }
            }
            
            // Reached only when no TICO, status or direction key matches.
            log.info("[newVal] Unknown key= " + key);
        }

        public void newInfo(String key, Object val)
        {
        }            
    }
}
