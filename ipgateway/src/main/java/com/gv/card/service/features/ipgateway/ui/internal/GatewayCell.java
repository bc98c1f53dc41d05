package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.common.utils.Named;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.util.GatewayAudioProfile;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatter;

/**
 * One cell of a gateway row: a component per key slot, stacked, each showing the card's value of
 * its key. In an editable cell a slot is edited while the user's value differs from the card's;
 * a card value refreshes only the slots that are not edited.
 */
public class GatewayCell extends JPanel
{
   private static final long serialVersionUID = 1L;

   public enum CellType
   {
      NAME( "Name" ),
      DIRECTION( "Direction" ),
      VIDEO_FORMAT( "Video Format" ),
      STREAM_ADDRESS( "Stream Address" ),
      STREAM_PORT( "Port" ),
      IGMP_ADDRESS( "IGMP Address" ),
      FORMAT( "Format" ),
      ETH_PORT( "ETH" ),
      ENABLE( "Enable" ),
      TEST( "Test Pattern" ),
      ACTIVE_STREAMS( "Active Streams" );

      private final String header;


      CellType( String header )
      {
         this.header = header;
      }
   }

   /** one component per key slot */
   final JComponent[] cellComponents;

   private final CellType cellType;
   private final Key[] keys;
   private final int cellWidth;
   private final boolean editable;
   /** the card's last value per slot */
   private final Object[] values;
   private final boolean[] edited;
   private final boolean[] displayed;
   private boolean audioStreamsDisabled;
   private boolean initFinished;
   /** true while a component shows a value that does not come from the user */
   private boolean updating;


   public GatewayCell( MTGenericPanelInterface owner, CellType type, Key[] keys, int width )
   {
      this( owner, type, keys, width, true );
   }


   /**
    * Binds every non-null key; a TEST slot is the host's bean for its key, which sends the
    * user's choice itself.
    */
   public GatewayCell( MTGenericPanelInterface owner, CellType type, Key[] keys, int width, boolean editable )
   {
      super( new GridLayout( 0, 1 ) );
      this.cellType = type;
      this.keys = keys;
      this.cellWidth = width;
      this.editable = editable;
      values = new Object[keys.length];
      edited = new boolean[keys.length];
      displayed = new boolean[keys.length];
      Arrays.fill( displayed, true );
      cellComponents = new JComponent[keys.length];

      ProxyProcessorListener handler = new ProxyValueHandler();
      for( int i = 0; i < keys.length; i++ )
         if( type == CellType.TEST )
            cellComponents[i] = owner.insertItem( this, keys[i].name(), keys[i].info(), 0, 0, 1, 1, 0 );
         else
         {
            cellComponents[i] = createComponent( i );
            if( keys[i] != null )
               owner.bindItem( new GenericProxyProcessor( keys[i].name(), handler ), keys[i].name(), null );
         }
      display();
   }


   private JComponent createComponent( int slot )
   {
      switch( cellType )
      {
         case NAME:
            if( slot == 0 )
               return createLabel();
            DefaultFormatter nameFormat = new DefaultFormatter();
            nameFormat.setOverwriteMode( false );
            nameFormat.setCommitsOnValidEdit( true );
            return createField( nameFormat, slot );
         case DIRECTION:
            return createChoice( DirectionWithIcon.values(), slot );
         case STREAM_ADDRESS:
         case IGMP_ADDRESS:
            return createField( IpGatewayConstants.IP_FORMAT, slot );
         case STREAM_PORT:
            return createField( IpGatewayConstants.PORT_FORMAT, slot );
         case FORMAT:
            // the transport mode takes the card's choices, the audio profile is one of the known
            return createChoice( slot == 0 ? new Object[0] : GatewayAudioProfile.values(), slot );
         case ETH_PORT:
            return createChoice( new Object[0], slot );
         case ENABLE:
            JCheckBox box = new JCheckBox();
            box.setHorizontalAlignment( SwingConstants.CENTER );
            box.setEnabled( editable );
            box.addActionListener( e -> userChanged( slot ) );
            return box;
         default:
            return createLabel();
      }
   }


   private JLabel createLabel()
   {
      JLabel label = new JLabel( "", SwingConstants.CENTER );
      label.setFont( MTBeanConstants.fnt10 );
      return label;
   }


   /**
    * The field gets its own copy of the format, since a formatter serves one field at a time.
    */
   private JComponent createField( DefaultFormatter format, int slot )
   {
      JFormattedTextField field;
      try
      {
         field = new JFormattedTextField( (DefaultFormatter) format.clone() );
      }
      catch( CloneNotSupportedException e )
      {
         throw new IllegalStateException( e );
      }
      field.setFont( MTBeanConstants.fnt10 );
      field.setEditable( editable );
      field.addPropertyChangeListener( "value", e -> userChanged( slot ) );
      return field;
   }


   private JComponent createChoice( Object[] items, int slot )
   {
      JComboBox<Object> choice = new JComboBox<>( items );
      choice.setFont( MTBeanConstants.fnt10 );
      choice.setRenderer( new NamedRenderer() );
      choice.setEnabled( editable );
      choice.addActionListener( e -> userChanged( slot ) );
      return choice;
   }


   private void userChanged( int slot )
   {
      if( !updating && ( cellType != CellType.ETH_PORT || initFinished ) )
         setEdited( slot, !Objects.equals( getComponentValue( slot ), values[slot] ) );
   }


   /**
    * The slot's component value in the card's form: addresses as lists of four numbers, ports as
    * integers, choices as their text, check boxes as booleans.
    */
   private Object getComponentValue( int slot )
   {
      JComponent component = cellComponents[slot];
      if( component instanceof JFormattedTextField )
      {
         Object value = ( (JFormattedTextField) component ).getValue();
         if( value == null || cellType == CellType.NAME )
            return value;
         if( cellType == CellType.STREAM_PORT )
            return Integer.valueOf( value.toString() );
         return Arrays.stream( value.toString().split( "\\." ) ).map( Integer::valueOf ).collect( Collectors.toList() );
      }
      if( component instanceof JComboBox )
      {
         Object item = ( (JComboBox<?>) component ).getSelectedItem();
         return item instanceof Named ? ( (Named) item ).getName() : item;
      }
      if( component instanceof JCheckBox )
         return ( (JCheckBox) component ).isSelected();
      return values[slot];
   }


   private void showValue( int slot )
   {
      Object value = values[slot];
      if( value == null )
         return;
      String text = value instanceof List ? ( (List<?>) value ).stream().map( Object::toString ).collect( Collectors.joining( "." ) ) : value.toString();
      if( cellComponents[slot] instanceof JFormattedTextField )
      {
         updating = true;
         ( (JFormattedTextField) cellComponents[slot] ).setValue( text );
         updating = false;
      }
      else
         setComponentValue( slot, text );
   }


   /**
    * Shows a text in the slot's component without counting it as the user's change.
    */
   public void setComponentValue( int slot, String text )
   {
      updating = true;
      JComponent component = cellComponents[slot];
      if( component instanceof JLabel )
         ( (JLabel) component ).setText( text );
      else if( component instanceof JFormattedTextField )
         ( (JFormattedTextField) component ).setText( text );
      else if( component instanceof JCheckBox )
         ( (JCheckBox) component ).setSelected( Boolean.parseBoolean( text ) );
      else if( component instanceof JComboBox )
      {
         JComboBox<?> choice = (JComboBox<?>) component;
         for( int i = 0; i < choice.getItemCount(); i++ )
            if( getText( choice.getItemAt( i ) ).equals( text ) )
               choice.setSelectedIndex( i );
      }
      updating = false;
   }


   private static String getText( Object item )
   {
      return item instanceof Named ? ( (Named) item ).getName() : String.valueOf( item );
   }


   public JLabel getHeaderLabel()
   {
      JLabel header = new JLabel( cellType.header, SwingConstants.CENTER );
      header.setFont( MTBeanConstants.fnt10.deriveFont( Font.BOLD ) );
      return header;
   }


   public int getCellWidth()
   {
      return cellWidth;
   }


   public CellType getCellType()
   {
      return cellType;
   }


   public boolean isEditable()
   {
      return editable;
   }


   public JComponent getCellComponent( int slot )
   {
      return cellComponents[slot];
   }


   public JComponent[] getCellComponents()
   {
      return cellComponents;
   }


   /**
    * The card's last value of the slot's key, or null before it arrives.
    */
   public Object getValue( int slot )
   {
      return values[slot];
   }


   /**
    * Fires "isEdited" when the cell's edited state flips.
    */
   public void setEdited( int slot, boolean isEdited )
   {
      boolean oldValue = isEdited();
      edited[slot] = isEdited;
      firePropertyChange( "isEdited", oldValue, isEdited() );
   }


   public boolean isEdited()
   {
      for( boolean slotEdited : edited )
         if( slotEdited )
            return true;
      return false;
   }


   /**
    * Key name to value in the card's form, for the edited slots only.
    */
   public Map<String, Object> getDataToSave()
   {
      Map<String, Object> data = new HashMap<>();
      for( int i = 0; i < keys.length; i++ )
         if( edited[i] )
            data.put( keys[i].name(), getComponentValue( i ) );
      return data;
   }


   /**
    * Shows the card's values again, dropping the user's edits.
    */
   public void restore()
   {
      for( int i = 0; i < keys.length; i++ )
      {
         setEdited( i, false );
         showValue( i );
      }
   }


   public void setDisplayed( int slot, boolean isDisplayed )
   {
      displayed[slot] = isDisplayed;
   }


   /**
    * Lays out the displayed components, top to bottom.
    */
   public void display()
   {
      removeAll();
      for( int i = 0; i < cellComponents.length; i++ )
         if( displayed[i] )
            add( cellComponents[i] );
      // the second half of the slots are the audio ones
      if( audioStreamsDisabled )
         for( int i = cellComponents.length / 2; i < cellComponents.length; i++ )
            cellComponents[i].setEnabled( false );
      revalidate();
      repaint();
   }


   /**
    * Disables the audio slots for good.
    */
   public void disableAudioStreams()
   {
      audioStreamsDisabled = true;
      display();
   }


   /**
    * Until this is true, changes in an ETH_PORT cell do not count as edits.
    */
   public void setInitFinished( boolean initFinished )
   {
      this.initFinished = initFinished;
   }


   /**
    * Enter in any of the cell's components runs the listener.
    */
   public void setActionListenerOnKeyEvents( ActionListener listener )
   {
      for( JComponent component : cellComponents )
         component.addKeyListener( new KeyAdapter()
         {
            @Override
            public void keyPressed( KeyEvent e )
            {
               if( e.getKeyCode() == KeyEvent.VK_ENTER )
                  listener.actionPerformed( new ActionEvent( component, ActionEvent.ACTION_PERFORMED, "Enter" ) );
            }
         } );
   }


   /**
    * Shows choices by their name, and directions with their icon.
    */
   private static final class NamedRenderer extends DefaultListCellRenderer
   {
      private static final long serialVersionUID = 1L;


      @Override
      public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus )
      {
         super.getListCellRendererComponent( list, GatewayCell.getText( value ), index, isSelected, cellHasFocus );
         setIcon( value instanceof DirectionWithIcon ? ( (DirectionWithIcon) value ).getIcon() : null );
         return this;
      }
   }


   private final class ProxyValueHandler implements ProxyProcessorListener
   {
      @Override
      public void newVal( String keyName, Object newValue )
      {
         for( int i = 0; i < keys.length; i++ )
            if( keys[i] != null && keys[i].name().equals( keyName ) )
            {
               values[i] = newValue;
               if( edited[i] )
                  // the card's echo of the user's value ends the edit
                  setEdited( i, !Objects.equals( getComponentValue( i ), newValue ) );
               else
                  showValue( i );
            }
      }


      /**
       * Choices that are not known beforehand come from the card as its info.
       */
      @Override
      @SuppressWarnings( "unchecked" )
      public void newInfo( String keyName, Object newValue )
      {
         for( int i = 0; i < keys.length; i++ )
            if( keys[i] != null && keys[i].name().equals( keyName ) && newValue instanceof Object[] && cellComponents[i] instanceof JComboBox
                  && !( ( (JComboBox<?>) cellComponents[i] ).getItemAt( 0 ) instanceof Named ) )
            {
               updating = true;
               ( (JComboBox<Object>) cellComponents[i] ).setModel( new DefaultComboBoxModel<>( (Object[]) newValue ) );
               updating = false;
            }
      }
   }
}
