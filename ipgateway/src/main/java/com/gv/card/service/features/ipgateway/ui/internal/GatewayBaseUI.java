package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A table of gateway entries, one row each in {@link #entryPanel}. The rows carry the gateway ids,
 * or the KMX ids on a KMX rear; the TICO rows show only while the card's TICO option is activated.
 */
public abstract class GatewayBaseUI extends JPanel
{
   private static final long serialVersionUID = 1L;

   /** the TICO mode in which the decoders monitor */
   private static final String TICO_MODE_MONITORING = "Monitoring";
   private static final String TICO_DISABLED_MESSAGE = "Disabled";

   protected final MTGenericPanelInterface owner;
   /** filled by the subclass, indexed by gateway id */
   protected final GatewayEntry[] entries = new GatewayEntry[IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS];
   protected final JPanel entryPanel = new JPanel( new MTGridLayout( IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS, 1 ) );

   private final Key rearTypeKey;
   private final Key ticoOptionStatusKey;
   private final Key ticoModeKey;
   /** TICO encoder and decoder enable key names to their entry */
   private final Map<String, Integer> ticoEnableEntries = new HashMap<>();

   private String rearType;
   private boolean ticoActivated;
   private boolean ticoMonitoring;
   private final String[] disabledMessages = new String[IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS];


   protected GatewayBaseUI( MTGenericPanelInterface owner, Key rearTypeKey, Key ticoOptionStatusKey, Key ticoModeKey, Key[] ticoEncoderEnableKeys,
         Key[] ticoDecoderEnableKeys )
   {
      this.owner = owner;
      this.rearTypeKey = rearTypeKey;
      this.ticoOptionStatusKey = ticoOptionStatusKey;
      this.ticoModeKey = ticoModeKey;
      for( int i = 0; i < ticoEncoderEnableKeys.length; i++ )
         ticoEnableEntries.put( ticoEncoderEnableKeys[i].name(), GatewayId.TICO1_ENC.getId() + i );
      for( int i = 0; i < ticoDecoderEnableKeys.length; i++ )
         ticoEnableEntries.put( ticoDecoderEnableKeys[i].name(), GatewayId.TICO1_DEC.getId() + i );
   }


   /**
    * Binds the rear type, the TICO keys, and places the entries once the subclass has made them.
    */
   protected void registerInterests()
   {
      ProxyValueHandler handler = new ProxyValueHandler();
      for( Key key : new Key[] { rearTypeKey, ticoOptionStatusKey, ticoModeKey } )
         owner.bindItem( new GenericProxyProcessor( key.name(), handler ), key.name(), null );
      for( String keyName : ticoEnableEntries.keySet() )
         owner.bindItem( new GenericProxyProcessor( keyName, handler ), keyName, null );
      SwingUtilities.invokeLater( this::placeEntries );
   }


   /**
    * Handles a card value of a key that the subclass bound.
    */
   protected abstract void handleCardMessage( String key, Object value );


   private void placeEntries()
   {
      List<String> ids = GatewayId.getNames();
      if( IpGatewayConstants.isKMXRear( rearType ) )
         for( int i = 0; i < IpGatewayConstants.KMX_IDS.length; i++ )
            ids.set( i, IpGatewayConstants.KMX_IDS[i] );
      if( ticoMonitoring )
      {
         ids.set( GatewayId.TICO1_DEC.getId(), IpGatewayConstants.TICO1_MON );
         ids.set( GatewayId.TICO2_DEC.getId(), IpGatewayConstants.TICO2_MON );
      }

      entryPanel.removeAll();
      int row = 0;
      for( int i = 0; i < entries.length; i++ )
      {
         if( entries[i] == null || ( GatewayId.isTicoId( i ) && !ticoActivated ) )
            continue;
         entries[i].setGatewayId( ids.get( i ) );
         entries[i].setDisabledMessage( disabledMessages[i] );
         entryPanel.add( entries[i], new MTGridLayoutConstraint( row++, 0, 1, 1 ) );
      }
      entryPanel.revalidate();
      entryPanel.repaint();
   }


   /**
    * Handles the base's keys and hands every other key to {@link #handleCardMessage}.
    */
   protected class ProxyValueHandler implements ProxyProcessorListener
   {
      public ProxyValueHandler()
      {
      }


      @Override
      public void newVal( String keyName, Object newValue )
      {
         if( keyName.equals( rearTypeKey.name() ) )
            rearType = String.valueOf( newValue );
         else if( keyName.equals( ticoOptionStatusKey.name() ) )
            ticoActivated = IpGatewayConstants.CARD_OPTION_TICO_ACTIVATED.equals( newValue );
         else if( keyName.equals( ticoModeKey.name() ) )
            ticoMonitoring = TICO_MODE_MONITORING.equals( newValue );
         else if( ticoEnableEntries.containsKey( keyName ) )
            disabledMessages[ticoEnableEntries.get( keyName )] = Boolean.TRUE.equals( newValue ) ? null : TICO_DISABLED_MESSAGE;
         else
         {
            handleCardMessage( keyName, newValue );
            return;
         }
         placeEntries();
      }


      @Override
      public void newInfo( String keyName, Object newValue )
      {
      }
   }
}
