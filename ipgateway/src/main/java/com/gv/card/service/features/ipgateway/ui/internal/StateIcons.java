/*
 * Builds small round status icons colored by gateway state. It can also recover the state from
 * such an icon by comparing its fill color, so each state's color must be distinct.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.features.ipgateway.util.GatewayState;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public final class StateIcons
{
   /**
    * Diameter in pixels of every icon created here.
    */
   private static final int ICON_SIZE = 16;

   private StateIcons()
   {};


   public static Icon createGatewayStateIcon( GatewayState state )
   {
      // A null state gives no icon, and every state other than OK and ERROR is drawn in the
      // inactive color.
      if( state == null )
         return null;
      Color color;
      switch( state )
      {
         case OK:
            color = ColorUtil.OK;
            break;
         case ERROR:
            color = ColorUtil.ERROR;
            break;
         default:
            color = ColorUtil.INACTIVE;
      }
      return new StateColorIcon( color, ICON_SIZE );
   }


   public static GatewayState getStateFromIcon( Icon icon )
   {
      // Icons not made by this class give null.
      if( icon instanceof StateColorIcon )
         return ( (StateColorIcon) icon ).getState();
      return null;
   }


   private static class StateColorIcon implements Icon
   {
      private Color color;
      private int size;


      public StateColorIcon( Color color, int size )
      {
         this.color = color;
         this.size = size;
      }


      @Override
      public void paintIcon( Component component, Graphics g, int x, int y )
      {
         // Centered vertically on the component's height, e.g. a height of 24 gives py 4.
         int py = ( component.getHeight() - size ) / 2;

         ( (Graphics2D) g ).setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
         g.setColor( color.darker() );
         // For size 16, a darker full disc is drawn first, then an 11-pixel main disc offset by 1,
         // then a 2-pixel white highlight at offset 4.
         g.fillOval( x, py, size, size );

         g.setColor( color );
         g.fillOval( x + size / 16, py + size / 16, size * 11 / 16, size * 11 / 16 );

         g.setColor( Color.WHITE );
         g.fillOval( x + size / 4, py + size / 4, size / 8, size / 8 );

         g.setColor( Color.BLACK );
         // The outline is drawn one pixel smaller so that it fits inside the icon bounds, and
         // antialiasing is reset afterward.
         g.drawOval( x, py, size - 1, size - 1 );
         ( (Graphics2D) g ).setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT );

      }


      public GatewayState getState()
      {
         // This reverses createGatewayStateIcon; any color other than OK or ERROR maps to
         // INACTIVE.
         if( ColorUtil.OK.equals( color ) )
            return GatewayState.OK;
         if( ColorUtil.ERROR.equals( color ) )
            return GatewayState.ERROR;
         return GatewayState.INACTIVE;
      }


      @Override
      public int getIconWidth()
      {
         return size;
      }


      @Override
      public int getIconHeight()
      {
         return size;
      }
   }
}
