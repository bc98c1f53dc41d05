/*
 * Shows one gateway's configuration as a single row of cells and keeps that row in step with live
 * parameter values. The constructor sends each cell's edit events to checkForChanges. That method
 * fires an "edited" property change when the row's combined edited state flips. The constructor
 * also links the direction selector to the IGMP address cell. Bound keys feed
 * ProxyValueHandler.newVal, which stores the ETH2 enabled flag and the operation mode and then
 * rebuilds the row through reloadCells, or else colors status cells. save sends all cells' pending
 * data in one SET call, and restore hands the revert to each cell.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import static com.gv.card.service.features.common.utils.DirectionWithIcon.IP_TO_SDI;
import static com.gv.card.service.features.common.utils.DirectionWithIcon.SDI_TO_IP;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.INACTIVE;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.INPUT_ERRORS;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.INPUT_OK;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.OUTPUT_ERRORS;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.hasStates;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

/**
 * Class representing one IP Gateway configuration.
 */
public class GatewayEntry extends JPanel
{
   private static final long serialVersionUID = 1L;
   private static final Logger log = Logger.getLogger( GatewayEntry.class );

   /**
    * Used both to bind parameter keys to the shared handler and to reach the proxy that save
    * writes through.
    */
   private MTGenericPanelInterface owner;
   /** proxy value handler */
   private ProxyValueHandler proxyValueHandler;

   /** true when at least one cell is edited */
   private boolean edited;

   /** current network operation mode value */
   private String currentNetworkOperationMode = "";

   /** displayed instead of the cells when it has a text */
   private JLabel disabledLabel;

   /**
    * Any of these keys may be null, and a null key is never bound, so it never produces a value in
    * newVal.
    */
   private final Key operationMode;
   private final Key sdiStatus;
   private final Key videoEth1StreamStatus;
   private final Key videoEth2StreamStatus;
   private final Key audioEth1StreamStatus;
   private final Key audioEth2StreamStatus;

   // Cells of this entry, in display order.
   private LinkedHashMap<CellType, GatewayCell> cells;
   /**
    * Compared with currentNetworkOperationMode in reloadCells; while these are unset, equals
    * returns false, so neither the redundancy layout nor the aggregation layout applies.
    */
   private String operationModeRedundancyString;
   private String operationModeAggregationString;
   private Key networkEth2EnabledKey;
   /**
    * Stays false until a value arrives for networkEth2EnabledKey, so the second-path components
    * stay hidden until then.
    */
   private boolean eth2Enabled;


   /**
    * Creates a gateway entry without audio stream status keys.
    * 
    * @param owner parent MTGenericPanelInterface
    * @param operationModeKey network operation mode key
    * @param sdiStatusKey SDI status key
    * @param videoEth1StreamStatus video ETH1 stream status key
    * @param videoEth2StreamStatus video ETH2 stream status key
    * @param cells displayed cells
    */
   public GatewayEntry( MTGenericPanelInterface owner, Key operationModeKey, Key sdiStatusKey, Key videoEth1StreamStatus, Key videoEth2StreamStatus,
         LinkedHashMap<CellType, GatewayCell> cells )
   {
      // With no audio keys, audio stream status is never bound, and stream indexes 2 and 3 are
      // never colored.
      this( owner, operationModeKey, sdiStatusKey, videoEth1StreamStatus, videoEth2StreamStatus, null, null, cells );
   }


   /**
    * Creates a gateway entry.
    * 
    * @param owner parent MTGenericPanelInterface
    * @param operationModeKey network operation mode key
    * @param sdiStatusKey SDI status key
    * @param videoEth1StreamStatus video ETH1 stream status key
    * @param videoEth2StreamStatus video ETH2 stream status key
    * @param audioEth1StreamStatus audio ETH1 stream status key
    * @param audioEth2StreamStatus audio ETH2 stream status key
    * @param cells displayed cells
    */
   public GatewayEntry( MTGenericPanelInterface owner, Key operationModeKey, Key sdiStatusKey, Key videoEth1StreamStatus, Key videoEth2StreamStatus,
         Key audioEth1StreamStatus, Key audioEth2StreamStatus, LinkedHashMap<CellType, GatewayCell> cells )
   {
      this.owner = owner;
      this.cells = cells;
      edited = false;
      disabledLabel = new JLabel();
      proxyValueHandler = new ProxyValueHandler();
      operationMode = operationModeKey;
      sdiStatus = sdiStatusKey;
      this.videoEth1StreamStatus = videoEth1StreamStatus;
      this.videoEth2StreamStatus = videoEth2StreamStatus;
      this.audioEth1StreamStatus = audioEth1StreamStatus;
      this.audioEth2StreamStatus = audioEth2StreamStatus;

      // Bevel highlight and shadow come from the look and feel's panel background, so the label
      // matches the current theme.
      disabledLabel.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED,
            UIManager.getColor( "Panel.background" ).brighter(), UIManager.getColor( "Panel.background" ).darker().darker() ) );
      disabledLabel.setHorizontalAlignment( SwingConstants.CENTER );
      disabledLabel.setFont( disabledLabel.getFont().deriveFont( Font.BOLD ) );

      // ENABLE cells register no listener, but their isEdited still counts whenever
      // checkForChanges runs from another trigger.
      for( GatewayCell c : cells.values() )
         if( !CellType.ENABLE.equals( c.getCellType() ) )
            c.addPropertyChangeListener( "isEdited", new PropertyChangeListener()
            {
               @Override
               public void propertyChange( PropertyChangeEvent evt )
               {
                  checkForChanges();
               }
            } );

      // Component 0 of the DIRECTION cell is taken to be a combo box; its selection drives the
      // IGMP address cell and the direction's own edited flag.
      final GatewayCell cell = cells.get( CellType.DIRECTION );
      if( cell != null )
         ( (JComboBox<?>) cell.getCellComponent( 0 ) ).addActionListener( new ActionListener()
         {
            @Override
            public void actionPerformed( ActionEvent e )
            {
               final GatewayCell igmpAddressCell = cells.get( CellType.IGMP_ADDRESS );
               // The selected item is read as a DirectionWithIcon and compared against the two
               // known directions below.
               final DirectionWithIcon componentValue = (DirectionWithIcon) ( (JComboBox<?>) e.getSource() ).getSelectedItem();
               if( igmpAddressCell != null )
               {
                  if( igmpAddressCell.getCellComponent( 0 ) != null )
                  {
                     igmpAddressCell.getCellComponent( 0 ).setEnabled( componentValue.equals( IP_TO_SDI ) );
                     if( igmpAddressCell.getValue( 0 ) != null && componentValue.equals( IP_TO_SDI ) )
                        igmpAddressCell.setComponentValue( 0, ( (List<?>) igmpAddressCell.getValue( 0 ) ).stream().map( b -> b.toString() ).collect( Collectors.joining( "." ) ) );
                     else if( componentValue.equals( SDI_TO_IP ) )
                        igmpAddressCell.setComponentValue( 0, "-" );
                  }
                  // Components 2, 1 and 3 get the same treatment as component 0; each one is
                  // skipped when the cell lacks it.
                  if( igmpAddressCell.getCellComponent( 2 ) != null )
                  {
                     igmpAddressCell.getCellComponent( 2 ).setEnabled( componentValue.equals( IP_TO_SDI ) );
                     if( igmpAddressCell.getValue( 2 ) != null && componentValue.equals( IP_TO_SDI ) )
                        igmpAddressCell.setComponentValue( 2, ( (List<?>) igmpAddressCell.getValue( 2 ) ).stream().map( b -> b.toString() ).collect( Collectors.joining( "." ) ) );
                     else if( componentValue.equals( SDI_TO_IP ) )
                        igmpAddressCell.setComponentValue( 2, "-" );
                  }
                  if( igmpAddressCell.getCellComponent( 1 ) != null )
                  {
                     igmpAddressCell.getCellComponent( 1 ).setEnabled( componentValue.equals( IP_TO_SDI ) );
                     if( igmpAddressCell.getValue( 1 ) != null && componentValue.equals( IP_TO_SDI ) )
                        igmpAddressCell.setComponentValue( 1, ( (List<?>) igmpAddressCell.getValue( 1 ) ).stream().map( b -> b.toString() ).collect( Collectors.joining( "." ) ) );
                     else if( componentValue.equals( SDI_TO_IP ) )
                        igmpAddressCell.setComponentValue( 1, "-" );
                  }
                  if( igmpAddressCell.getCellComponent( 3 ) != null )
                  {
                     igmpAddressCell.getCellComponent( 3 ).setEnabled( componentValue.equals( IP_TO_SDI ) );
                     if( igmpAddressCell.getValue( 3 ) != null && componentValue.equals( IP_TO_SDI ) )
                        igmpAddressCell.setComponentValue( 3, ( (List<?>) igmpAddressCell.getValue( 3 ) ).stream().map( b -> b.toString() ).collect( Collectors.joining( "." ) ) );
                     else if( componentValue.equals( SDI_TO_IP ) )
                        igmpAddressCell.setComponentValue( 3, "-" );
                  }
               }
               // The direction counts as edited only when the selection differs from the stored
               // value parsed by toEnum. With no stored value, the flag and the change check are
               // left untouched.
               if( cell.getValue( 0 ) != null )
               {
                  cell.setEdited( 0, !componentValue.equals( DirectionWithIcon.toEnum( cell.getValue( 0 ).toString() ) ) );
                  checkForChanges();
               }
            }
         } );

      // Binding comes last so that the handler finds every key, cell and label already assigned.
      registerInterests();
   }


   /**
    * Key used to retrieve the ETH2 enabled state.
    * 
    * @param key ETH2 enabled key
    */
   public void setNetworkEth2EnabledKey( Key key )
   {
      // This must be called after construction for ETH2 state to update at all; each call with a
      // non-null key binds another processor to the handler.
      this.networkEth2EnabledKey = key;
      if( networkEth2EnabledKey != null )
      {
         GenericProxyProcessor pp = new GenericProxyProcessor( networkEth2EnabledKey.name(), proxyValueHandler );
         owner.bindItem( pp, networkEth2EnabledKey.name(), null );
      }
   }


   /**
    * Redundancy operation mode key value.
    * 
    * @param operationModeRedundancyString
    */
   public void setOperationModeRedundancyString( String operationModeRedundancyString )
   {
      this.operationModeRedundancyString = operationModeRedundancyString;
   }


   /**
    * Aggregation operation mode key value.
    * 
    * @param operationModeAggregationString
    */
   public void setOperationModeAggregationString( String operationModeAggregationString )
   {
      this.operationModeAggregationString = operationModeAggregationString;
   }


   /**
    * Returns null when this entry has no cell of that type.
    */
   public GatewayCell getCell( CellType type )
   {
      return cells.get( type );
   }


   public boolean isEdited()
   {
      return edited;
   }


   /**
    * Cells that are absent or not editable are left unchanged.
    */
   public void setCellEnable( CellType type, boolean status )
   {
      GatewayCell cell = cells.get( type );
      if( cell != null && cell.isEditable() )
         for( JComponent component : cell.getCellComponents() )
            component.setEnabled( status );
   }


   /**
    * The id goes into component 0 of the NAME cell, if there is one.
    */
   public void setGatewayId( String id )
   {
      GatewayCell cell = cells.get( CellType.NAME );
      if( cell != null )
         cell.setComponentValue( 0, id );
   }


   /**
    * A null or empty text brings back the normal cell layout; any other text replaces the cells
    * with the label.
    */
   public void setDisabledMessage( String disabledText )
   {
      disabledLabel.setText( disabledText );
      reloadCells();
   }


   /**
    * All keys share one handler, which tells updates apart by key name, so each key's name must be
    * distinct.
    */
   private void registerInterests()
   {
      if( operationMode != null )
      {
         GenericProxyProcessor pp = new GenericProxyProcessor( operationMode.name(), proxyValueHandler );
         owner.bindItem( pp, operationMode.name(), null );
      }

      if( sdiStatus != null )
      {
         GenericProxyProcessor pp = new GenericProxyProcessor( sdiStatus.name(), proxyValueHandler );
         owner.bindItem( pp, sdiStatus.name(), null );
      }

      if( videoEth1StreamStatus != null )
      {
         GenericProxyProcessor pp = new GenericProxyProcessor( videoEth1StreamStatus.name(), proxyValueHandler );
         owner.bindItem( pp, videoEth1StreamStatus.name(), null );
      }

      if( videoEth2StreamStatus != null )
      {
         GenericProxyProcessor pp = new GenericProxyProcessor( videoEth2StreamStatus.name(), proxyValueHandler );
         owner.bindItem( pp, videoEth2StreamStatus.name(), null );
      }

      if( audioEth1StreamStatus != null )
      {
         GenericProxyProcessor pp = new GenericProxyProcessor( audioEth1StreamStatus.name(), proxyValueHandler );
         owner.bindItem( pp, audioEth1StreamStatus.name(), null );
      }

      if( audioEth2StreamStatus != null )
      {
         GenericProxyProcessor pp = new GenericProxyProcessor( audioEth2StreamStatus.name(), proxyValueHandler );
         owner.bindItem( pp, audioEth2StreamStatus.name(), null );
      }
   }


   /**
    * A status with INACTIVE gives null; otherwise INPUT_OK wins over INPUT_ERRORS, which wins over
    * OUTPUT_ERRORS. A null color makes a component inherit its parent's background.
    */
   private Color getStreamingStateColor( int status )
   {
      Color color = null;

      boolean inactive = hasStates( status, INACTIVE );
      if( !inactive )
         if( hasStates( status, INPUT_OK ) )
            color = ColorUtil.NORMAL;
         else if( hasStates( status, INPUT_ERRORS ) )
            color = ColorUtil.CRITICAL;
         else if( hasStates( status, OUTPUT_ERRORS ) )
            color = ColorUtil.MAJOR;

      return color;
   }


   /**
    * Example: if one cell turns edited while edited is false, newValue becomes true and one event
    * fires. Later edits that leave the combined result true fire nothing.
    */
   private void checkForChanges()
   {
      final boolean oldValue = edited;
      final boolean newValue = cells.values().stream().map( GatewayCell::isEdited ).anyMatch( c -> c );

      if( oldValue == newValue )
         return;

      edited = newValue;
      firePropertyChange( "edited", oldValue, newValue );
   }


   /**
    * Saves the cells' data to host.
    * 
    * @throws RemoteException
    */
   public void save() throws RemoteException
   {
      // Later cells overwrite earlier cells' entries when both use the same key.
      Map<String, Object> data = new HashMap<>();
      for( GatewayCell c : cells.values() )
         data.putAll( c.getDataToSave() );

      // No call is made when no cell has data to save.
      if( !data.isEmpty() )
         owner.getProxy().setParameter( IpGatewayConstants.GATEWAY_DATA.name(), "SET", data );

      // Recomputes the combined edited flag, which fires "edited" only if the cells' states
      // changed during the save.
      checkForChanges();
   }


   /**
    * Does not call checkForChanges itself, so the edited flag follows only through the cells'
    * isEdited events or a later check.
    */
   public void restore()
   {
      for( GatewayCell c : cells.values() )
         c.restore();
   }


   public void reloadCells()
   {
      int colPos = 0;
      // The total includes ACTIVE_STREAMS even when that cell is hidden, so the grid keeps the
      // same column count in every mode.
      int width = cells.values().stream().mapToInt( GatewayCell::getCellWidth ).sum();

      // The row is cleared first, because each reload adds the cells or the label again.
      removeAll();

      if( disabledLabel.getText() == null || disabledLabel.getText().equals( "" ) )
      {
         // NORMAL LAYOUT (empty message)
         setLayout( new MTGridLayout( 1, width ) );

         for( GatewayCell c : cells.values() )
         {
            // ACTIVE_STREAMS is shown only when ETH2 is enabled and the mode is not aggregation.
            if( ( c.getCellType().equals( CellType.ACTIVE_STREAMS ) ) && ( !eth2Enabled || currentNetworkOperationMode.equals( operationModeAggregationString ) ) )
               continue;
            // Editable ETH_PORT components are enabled only in aggregation mode with ETH2 enabled.
            if( ( c.getCellType().equals( CellType.ETH_PORT ) ) && ( c.isEditable() ) )
               for( JComponent component : c.getCellComponents() )
                  component.setEnabled( eth2Enabled && currentNetworkOperationMode.equals( operationModeAggregationString ) );

            if( c.getCellType().equals( CellType.STREAM_ADDRESS ) || c.getCellType().equals( CellType.STREAM_PORT ) || c.getCellType().equals( CellType.IGMP_ADDRESS )
                  || c.getCellType().equals( CellType.ETH_PORT ) )
            {
               // Second-path component 1 (and 3 below) shows only in redundancy mode with ETH2 on;
               // for example, aggregation mode hides them even with ETH2 on.
               c.setDisplayed( 1, eth2Enabled && currentNetworkOperationMode.equals( operationModeRedundancyString ) );
               // Index 3 is only touched when the cell has more than two components.
               if( c.cellComponents.length > 2 )
                  c.setDisplayed( 3, eth2Enabled && currentNetworkOperationMode.equals( operationModeRedundancyString ) );
            }
            else if( c.getCellType().equals( CellType.NAME ) )
               c.setDisplayed( 1, true );

            // Component 0 is always shown, and display applies the flags set above.
            c.setDisplayed( 0, true );
            c.display();

            // Cells sit side by side, for example widths 2 and 3 put cells at columns 0 and 2.
            add( c, new MTGridLayoutConstraint( 0, colPos, 1, c.getCellWidth() ) );
            colPos += c.getCellWidth();
         }
      }
      else
      {
         // GATEWAY DISABLED LAYOUT (with message)
         setLayout( new MTGridLayout( 1, width ) );
         // When ACTIVE_STREAMS would be hidden, the label leaves that cell's columns empty at the
         // end of the row, for example total 10 and stream width 2 gives a label span of 8.
         if( ( !eth2Enabled || currentNetworkOperationMode.equals( operationModeAggregationString ) ) && ( cells.get( CellType.ACTIVE_STREAMS ) != null ) )
            add( disabledLabel, new MTGridLayoutConstraint( 0, 0, 1, width - cells.get( CellType.ACTIVE_STREAMS ).getCellWidth() ) );
         else
            add( disabledLabel, new MTGridLayoutConstraint( 0, 0, 1, width ) );
      }

      // The container changed, so layout and painting must be redone.
      revalidate();
      repaint();
   }


   /**
    * The proxy handler.
    */
   private final class ProxyValueHandler implements ProxyProcessorListener
   {

      /**
       * Only value updates matter; info updates are ignored.
       */
      @Override
      public void newInfo( String keyName, Object newValue )
      {}


      @Override
      public void newVal( String keyName, Object newValue )
      {
         // The ETH2 key is checked first, so a key name that matches several fields is handled as
         // the ETH2 key. Its value must be a Boolean.
         if( networkEth2EnabledKey != null && keyName.equals( networkEth2EnabledKey.name() ) )
         {
            eth2Enabled = (boolean) newValue;
            reloadCells();
         }

         else if( operationMode != null && keyName.equals( operationMode.name() ) )
         {
            // Any value is stored as its text and then compared with the redundancy and
            // aggregation strings on reload.
            currentNetworkOperationMode = newValue.toString();
            reloadCells();
         }

         else if( sdiStatus != null && keyName.equals( sdiStatus.name() ) )
         {
            // The SDI status (an int) colors the VIDEO_FORMAT cell.
            GatewayCell cell = cells.get( CellType.VIDEO_FORMAT );
            if( cell != null )
               cell.setBackground( getStreamingStateColor( (int) newValue ) );
         }

         else
         {
            // Set streaming state color on cells (address+port) when Displayed
            int streamCellIndex = -1;
            // Stream index: video ETH1 is 0, video ETH2 is 1, audio ETH1 is 2 and audio ETH2 is 3.
            // Keys matching none of these are logged as warnings.
            if( videoEth1StreamStatus != null && keyName.equals( videoEth1StreamStatus.name() ) )
               streamCellIndex = 0;
            else if( videoEth2StreamStatus != null && keyName.equals( videoEth2StreamStatus.name() ) )
               streamCellIndex = 1;
            else if( audioEth1StreamStatus != null && keyName.equals( audioEth1StreamStatus.name() ) )
               streamCellIndex = 2;
            else if( audioEth2StreamStatus != null && keyName.equals( audioEth2StreamStatus.name() ) )
               streamCellIndex = 3;

            if( streamCellIndex != -1 )
            {
               // The same index selects the matching component in both the STREAM_ADDRESS and
               // STREAM_PORT cells, and both get the same status color.
               JTextField streamAddressCell = (JTextField) cells.get( CellType.STREAM_ADDRESS ).getCellComponent( streamCellIndex );
               JTextField streamPortCell = (JTextField) cells.get( CellType.STREAM_PORT ).getCellComponent( streamCellIndex );

               if( streamAddressCell != null )
                  streamAddressCell.setBackground( getStreamingStateColor( (int) newValue ) );
               if( streamPortCell != null )
                  streamPortCell.setBackground( getStreamingStateColor( (int) newValue ) );
            }
            else
               log.warn( "newVal - Failed: " + keyName + " = " + newValue );
         }
      }
   }
}
