/*
 * Builds the System tab: an "SDI Output on error" group holding a labeled color selector bound to
 * the system output error color fill key. When GatewayKeys supplies no such key, the group is left
 * empty and outputColorField stays null.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.ipgateway.ui.internal.ColorSelector;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SystemSettingsUI extends JPanel
{
	private static final long serialVersionUID = 1L;
	private ColorSelector outputColorField;
    	private final GatewayKeys gatewayKeys;
    	private final MTGenericPanelInterface owner;
	
	public SystemSettingsUI(MTGenericPanelInterface owner, GatewayKeys gatewayKeys)
    {
		this.owner = owner;
		this.gatewayKeys = gatewayKeys;
        initComponents();
    }

	private void initComponents()
    {
        setLayout(new MTGridLayout(12, 20));
        
		JPanel outputGroup = MTGenericPanel.createGroupPane( this, "SDI Output on error ", 8, 20, 1, 4, 3, 12);
        	
        JLabel colorLabel;
        // Both the label and the selector are added only when the key is defined, so they appear
        // together or not at all.
        if ( gatewayKeys.getSystemOutputErrorColorFill() != null)
        {
            colorLabel = new JLabel( "Configurable Slate Color" );
            colorLabel.setFont( MTBeanConstants.fnt10 );
            outputGroup.add( colorLabel, new MTGridLayoutConstraint( 2, 1, 3, 9 ) );

            // The selector receives the owner and the color fill key and sits beside its label on
            // the same row of the group.
            outputColorField = new ColorSelector(owner, gatewayKeys.getSystemOutputErrorColorFill());
            outputGroup.add( outputColorField, new MTGridLayoutConstraint( 2, 10, 3, 9 ));
        }
    }
}
