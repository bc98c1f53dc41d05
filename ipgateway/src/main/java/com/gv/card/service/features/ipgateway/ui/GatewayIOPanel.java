/*
 * Builds one gateway input/output panel: alignment choice, status readouts, SDI and AES-67 config,
 * and redundancy indicators, each tied to this panel's element of the per-IO key arrays. The
 * constructor lays out the widgets first, then registers one ProxyProcessorImpl for fifteen keys.
 * newVal sends each incoming value by key name to a handler that sets label text, colors or
 * enabled states. setHiddenParts, called after construction, disables the mapped panels and sets
 * the hide flags that later handlers check. Shared state is the hide flags, the link offset
 * validity flag and the TimingWrapper's stored lines, nanoseconds and validity.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.util.AudioLinkStatus;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.HorizontalSlider;
import com.miranda.icontrol.beans.MTBChoice;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class GatewayIOPanel extends JPanel {
		
	private static final long serialVersionUID = 1L;
	/**
	 * Creates each bound widget through insertItem, receives the key bindings, and holds the
	 * component list that setHiddenParts removes the slider from.
	 */
	private MTGenericPanelInterface owner;   
	private static final Logger log = Logger.getLogger(GatewayIOPanel.class);
   
    private GatewayKeys gatewayKeys;

	/**
	 * Picks this panel's element from every per-IO key array, so it must be in range for each of
	 * them or construction fails with an index error.
	 */
	private int index;
	
    private JLabel inRange;
    private JLabel aesError;
    private JLabel videoError;

    private HorizontalSlider linkOffsetSlider;
    private MTCheckBox syntonizeCheckBox;

    private TimingWrapper linesMicrosecWrapper;

    private MTBChoice alignment; 
	
   /**
    * Holds the seven hideable parts registered while the panels are built; setHiddenParts disables
    * only parts found here and skips any other Hideable.
    */
   private Map<Hideable, JPanel> hidingComponentMap;
   
   /**
    * Set only by setHiddenParts and never cleared. While true, newVal skips updates for that box,
    * or, for the AES-67 config, keeps the slider and syntonize box disabled.
    */
   private boolean hideAes67LinkLatency;
   /**
    * Once set, redundancy status updates are dropped, so aesError keeps the "NA" text
    * setHiddenParts gave it.
    */
   private boolean hideAes67Redundancy;
   private boolean hideAes67Config;
   
   private MTLabelStatus linkOffsetStatus;
   
   private MTLabelStatus  eth1TimingToReference;
   private MTLabelStatus  eth2TimingToReference;
   
   private MTLabelStatus  audioEth1LinkLatency;
   private MTLabelStatus  audioEth2LinkLatency;
   
   /**
    * Starts false, so the link offset shows "N/A" until a true validity value arrives. It is
    * stored by newVal and read by handleVideoLinkOffsetStatus.
    */
   private boolean videoLinkOffsetMeasureValid;
   
   private JLabel skewWarning;
   /**
    * Returns null when the message is null or empty, so no label is created. A label that is
    * created starts hidden, and only handleSyntonizeMode makes it visible.
    */
   private JLabel getSkewWarning() {
	   
	   
 	  if (gatewayKeys.getSkewWarningMessage() != null && !gatewayKeys.getSkewWarningMessage().equals("")) {
		  JLabel skewWarningLabel = new JLabel(gatewayKeys.getSkewWarningMessage());
		  Font font = new Font("Default", Font.ITALIC, 12);
		  skewWarningLabel.setFont(font);
		  skewWarningLabel.setForeground(Color.blue);
		  skewWarningLabel.setVisible(false);
		  return skewWarningLabel;
	  }
	  return null;
	}
   
   
   /**
    * initComponents must run before createProxyListener, because the listener's handlers write to
    * fields that only exist once the widgets are built.
    */
   public GatewayIOPanel(MTGenericPanelInterface owner, GatewayKeys gatewayKeys, int index) {
	   this.gatewayKeys = gatewayKeys;
	   this.owner = owner;
	   this.index = index;
	   initComponents();
	   createProxyListener();
   }
   
   private void initComponents() {
       	// Read as row, column, row span and column span, the order addSmpteRedundancy uses, the
       	// three group panes take rows 0-4, 5-10 and 11-15, filling the 16 rows.
       	this.setLayout(new MTGridLayout(16, 31));
       	hidingComponentMap = new HashMap<Hideable, JPanel>();
       		
       	// The same alignment key is also bound in createProxyListener, so each mode value also
       	// reaches handleAlignmentMode, which relabels this choice.
       	alignment = (MTBChoice) owner.insertItem(this, gatewayKeys.getGatewayAudioAlignmentMode()[index].name(), gatewayKeys.getGatewayAudioAlignmentMode()[index].info(), 0, 0, 5, 6, 4);
		alignment.setSendString(true);
		hidingComponentMap.put(GatewayHiddenPartsEnum.ALIGNMENT_MODE, alignment);
		
//------Status-------------------------------------------------------------	     	
       	
       	JPanel status = MTGenericPanel.createGroupPane(this, "Status", 1, 1, 0, 6, 5, 25);	       	
       	status.add(getStatusPanel(), new MTGridLayoutConstraint(0, 0, 1, 1));

//-----Config---------------------------------------------------------------	     	
       		
       	JPanel config = MTGenericPanel.createGroupPane(this, "Config", 1, 1, 5, 0, 6, 31);
       	config.add(getConfigPanel(), new MTGridLayoutConstraint(0, 0, 1, 1));    
       	
//       	--redundancy status-------      
		JPanel redundancyStatus = MTGenericPanel.createGroupPane(this, "Redundancy Status", 1, 1, 11, 0, 5, 31);
       	redundancyStatus.add(getRedundancyStatusPanel(), new MTGridLayoutConstraint( 0, 0, 1, 1));
   }
 
   /**
    * Besides returning the panel, this assigns linesMicrosecWrapper, syntonizeCheckBox and
    * linkOffsetSlider, which newVal's handlers use later.
    */
   private JPanel getConfigPanel(){
	   JPanel panel = new JPanel();
	   panel.setLayout(new MTGridLayout(2, 1));
	   	
	   JPanel sdiOutput = MTGenericPanel.createGroupPane(panel, "SDI Output", 5, 12, 0, 0, 1, 1);
	   MTCheckBox extraFrameCheckBox = (MTCheckBox) owner.insertItem(sdiOutput, gatewayKeys.getGatewayOutputExtraFrames()[index].name(), gatewayKeys.getGatewayOutputExtraFrames()[index].info(), 1, 0, 3, 2, 2);
	   // A vetoed change is only logged at info level. Construction continues and the checkbox
	   // keeps its frame.
	   try {
		   extraFrameCheckBox.setFramed(false);
	   } catch (PropertyVetoException e) {
		   log.info("[getConfigPanel] Caught PropertyVetoException while trying to remove frame for 'Debug Test' checkbox");
	   }
	   hidingComponentMap.put(GatewayHiddenPartsEnum.PLUS_FRAME, extraFrameCheckBox);
	   
	   owner.insertItem(sdiOutput, gatewayKeys.getGatewayOutputTiming()[index].name(),
			   gatewayKeys.getGatewayOutputTiming()[index].info(), 0, 2, 5, 7, 26);
	   // Unlike the other readouts, this field is not created by insertItem. Its text is assembled
	   // from the lines, nanoseconds and validity keys by newVal.
	   linesMicrosecWrapper = new TimingWrapper();
	   
	   JPanel linesPanel = new JPanel();
	   linesPanel.setLayout(new MTGridLayout(1,1));
       linesPanel.add(linesMicrosecWrapper.getTextField(), new MTGridLayoutConstraint(0, 0, 1, 1));
	   sdiOutput.add(linesPanel, new MTGridLayoutConstraint(1, 9, 3, 3));

	   // Hiding OUTPUT_TIMING_STATUS disables linesPanel and, through disableComponent, the timing
	   // text field inside it.
	   hidingComponentMap.put(GatewayHiddenPartsEnum.OUTPUT_TIMING_STATUS, linesPanel);
	   
	   JPanel aes67 = MTGenericPanel.createGroupPane(panel, "AES-67", 1, 12, 1, 0, 1, 1);
	   // The whole AES-67 group is mapped, but setHiddenParts also handles linkOffsetSlider
	   // separately for this part.
	   hidingComponentMap.put(GatewayHiddenPartsEnum.AES_67_CONFIG, aes67);
	   
	   syntonizeCheckBox = (MTCheckBox) owner.insertItem(aes67, gatewayKeys.getGatewayAudioSyntonize()[index].name(), gatewayKeys.getGatewayAudioSyntonize()[index].info(), 0, 0,1, 2, 2);
	   syntonizeCheckBox.setSendBoolean(true);
	   try {
		   syntonizeCheckBox.setFramed(false);
	   } catch (PropertyVetoException e) {
		   log.info("[getConfigPanel] Caught PropertyVetoException while trying to remove frame for 'Debug Test' checkbox");
	   }
	   // setHiddenParts removes this slider from the owner's component list when AES_67_CONFIG is
	   // hidden. Both mode handlers then keep it disabled.
	   linkOffsetSlider = (HorizontalSlider) owner.insertItem(aes67, gatewayKeys.getGatewayAudioLinkOffset()[index].name(),
			   gatewayKeys.getGatewayAudioLinkOffset()[index].info(), 0, 2, 1, 7, 26);
	   
	   
	   return panel;
   }  
     
   /**
    * Builds the input timing, AES-67 link latency and link offset readouts. The latency group and
    * link offset panel are registered as hideable parts.
    */
   private JPanel getStatusPanel(){
	   JPanel statusPanel = new JPanel();
	   statusPanel.setLayout(new MTGridLayout(5,16));
	
	   JPanel smpteInputTiming = MTGenericPanel.createGroupPane(statusPanel, "SMPTE 2022-6 Timing to Reference", 13, 20, 0, 0, 5, 7);
	   JLabel eth1Label = new JLabel("ETH1 (usec)");
       eth1Label.setFont(MTBeanConstants.fnt10);
       smpteInputTiming.add(eth1Label, new MTGridLayoutConstraint(1, 5, 2, 10));
       // These status keys are also bound in createProxyListener, and newVal writes each incoming
       // string straight into the text component.
       eth1TimingToReference = (MTLabelStatus) owner.insertItem(smpteInputTiming, IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[index].name(),
        		   IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[index].info(), 3, 5, 3, 10, 16);
	   JLabel eth2Label = new JLabel("ETH2 (usec)");
       eth2Label.setFont(MTBeanConstants.fnt10);
       smpteInputTiming.add(eth2Label, new MTGridLayoutConstraint(7, 5, 2, 10));
       eth2TimingToReference = (MTLabelStatus) owner.insertItem(smpteInputTiming, IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[index].name(),
    		   IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[index].info(), 9, 5, 3, 10, 16);
	   
	   
	
	   JPanel aesLinkLatency = MTGenericPanel.createGroupPane(statusPanel, "AES-67 Link Latency", 13, 25, 0, 7, 5, 6);
	   hidingComponentMap.put(GatewayHiddenPartsEnum.AES_67_LINK_LATENCY, aesLinkLatency);
	              
       eth1Label = new JLabel("ETH1 (usec)");
       eth1Label.setFont(MTBeanConstants.fnt10);
       aesLinkLatency.add(eth1Label, new MTGridLayoutConstraint(1, 1, 2, 13));
       audioEth1LinkLatency = (MTLabelStatus) owner.insertItem(aesLinkLatency, IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[index].name(),
    		   IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[index].info(), 3, 1, 3, 13, 16);        
       eth2Label = new JLabel("ETH2 (usec)");
       eth2Label.setFont(MTBeanConstants.fnt10);
       aesLinkLatency.add(eth2Label, new MTGridLayoutConstraint(7, 1, 2, 13));
       
       audioEth2LinkLatency = (MTLabelStatus) owner.insertItem(aesLinkLatency, IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[index].name(),
    		   IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[index].info(), 9, 1, 3, 13, 16);
	
       // Starts gray with the text "In Range" until the first link status value matches one of the
       // known statuses.
       inRange = createColoredBox("In Range");
       aesLinkLatency.add(inRange, new MTGridLayoutConstraint(3, 15, 8, 9));
	   
	   	            
	   
	   // Mapped under LINK_OFFSE below. Its text is "N/A" whenever the last validity value was
	   // false, and it is enabled only outside "Separate" alignment.
	   JPanel linkOffsetPanel = new JPanel();
	   linkOffsetPanel.setLayout(new MTGridLayout(2,1));
	   statusPanel.add(linkOffsetPanel, new MTGridLayoutConstraint(1, 13, 2, 3));
              
       JLabel linkOffsetMeasureLabel = new JLabel("Link Offset (usec)");
       linkOffsetMeasureLabel.setFont(MTBeanConstants.fnt10);
       linkOffsetPanel.add(linkOffsetMeasureLabel, new MTGridLayoutConstraint(0,0,1,1));
       linkOffsetStatus = (MTLabelStatus) owner.insertItem(linkOffsetPanel, gatewayKeys.getGatewayVideoLinkOffsetMeasure()[index].name(),
    		   gatewayKeys.getGatewayVideoLinkOffsetMeasure()[index].info(), 1, 0, 1, 1, 16);        
   
       hidingComponentMap.put(GatewayHiddenPartsEnum.LINK_OFFSE, linkOffsetPanel);
	   return statusPanel;
   }
   
   private JPanel getRedundancyStatusPanel(){     	
	   	JPanel panel = new JPanel();   	
	   	panel.setLayout(new MTGridLayout(1, 2));
       	addSmpteRedundancy(panel,0,0,1,1);
       	addAes67Redundancy(panel, 0,1,1,1);
       	
   	return panel;
   }
   
   /**
    * Builds the SMPTE 2022-6 redundancy group, whose only indicator is videoError. No hide flag
    * gates its updates.
    */
   private void addSmpteRedundancy(JPanel panel, int rowPos, int colPos, int rowSpan, int colSpan){
	   JPanel smpte = MTGenericPanel.createGroupPane(panel, "SMPTE 2022-6", 9, 45, rowPos, colPos, rowSpan, colSpan);
       videoError = createColoredBox("Error");
       smpte.add(videoError, new MTGridLayoutConstraint(3,37,5,7));
   }
   
   /**
    * The group pane is registered under AES_67_REDUNDANCY, so hiding it also disables the skew
    * warning and aesError inside it.
    */
   private void addAes67Redundancy(JPanel panel, int rowPos, int colPos, int rowSpan, int colSpan){
	   JPanel aes = MTGenericPanel.createGroupPane(panel, "AES-67 ", 9, 45, rowPos, colPos, rowSpan, colSpan);
       hidingComponentMap.put(GatewayHiddenPartsEnum.AES_67_REDUNDANCY, aes);
       // Without a skew message nothing is added here, and handleSyntonizeMode checks for that
       // null.
       skewWarning = getSkewWarning();
       if (skewWarning != null) {
    	   aes.add(skewWarning, new MTGridLayoutConstraint(4 ,1 , 4, 35));
       }
        
	   // Starts gray with "Error". After that, handleErrorStatusChanged replaces the text with the
	   // incoming status.
	   aesError = createColoredBox("Error");
       aes.add(aesError, new MTGridLayoutConstraint(3,37,5,7));
   }
   
   /**
    * Gives every status indicator the same opaque, centered, bold look, so only the later text and
    * background changes tell them apart.
    */
   private JLabel createColoredBox(String text) {
       JLabel coloredBox = new JLabel();
       coloredBox.setOpaque(true);
       coloredBox.setBorder(BorderFactory.createEmptyBorder());
       coloredBox.setHorizontalAlignment(SwingConstants.CENTER);
       coloredBox.setFont(coloredBox.getFont().deriveFont(Font.BOLD));
       coloredBox.setBackground(Color.GRAY);
       coloredBox.setText(text);
       return coloredBox;
   }
   
   
   /**
    * One instance is shared by every binding in createProxyListener, so newVal can tell sources
    * apart only by the key name.
    */
   private class ProxyProcessorImpl implements ProxyProcessorListener {

        /**
         * Info notifications are ignored; all updates come through newVal.
         */
        @Override
        public void newInfo(String s, Object o) {
        }

        /**
         * Each key is compared in turn and the first match wins. The value's runtime type must
         * match the cast in that branch: a String, an Integer unboxed to int, or a Boolean. A null
         * value would fail on unboxing or on trim.
         */
        @Override
        public void newVal(String key, Object newValue) {
        	if( key == null ){
        		return;
        	}
        	
        	// While the link latency part is hidden, link status values are dropped and inRange
        	// keeps the "NA" text setHiddenParts set.
        	if (gatewayKeys.getGatewayAudioLinkInRange()[index].name().equals(key)) {
        		if (!hideAes67LinkLatency) {
        			handleAudioLinkStatusChanged((String) newValue, inRange);
        		}
        	} else if (gatewayKeys.getGatewayAudioRedundancyStatus()[index].name().equals(key)) {
        		if (!hideAes67Redundancy) {
        			handleErrorStatusChanged((String) newValue, aesError);
        		}	
        	} else if (gatewayKeys.getGatewayVideoRedundancyStatus()[index].name().equals(key)) {
        		handleErrorStatusChanged((String) newValue, videoError);        		
        	} else if (gatewayKeys.getGatewayAudioAlignmentMode()[index].name().equals(key)) {
        		handleAlignmentMode((String) newValue);        		
        	} else if (gatewayKeys.getGatewayOutputTimingLines()[index].name().equals(key)) {
        		// Each timing key updates one field of the wrapper, which rebuilds the shared text
        		// only when the stored value changes.
        		linesMicrosecWrapper.setLines((int) newValue);
        	} else if (gatewayKeys.getGatewayOutputTimingNanoseconds()[index].name().equals(key)) {
        		linesMicrosecWrapper.setNanoseconds((int) newValue);
        	} else if (gatewayKeys.getGatewayOutputTimingLinesNanosecondsValid()[index].name().equals(key)) {
        		linesMicrosecWrapper.setValid((boolean) newValue);
        	} else if (gatewayKeys.getGatewayAudioSyntonize()[index].name().equals(key)) {
        		handleSyntonizeMode((boolean) newValue);	
        	} else if (gatewayKeys.getNetworkEthEnabled()[1].name().equals(key)) {
        		handleEth2Enable((boolean) newValue);
        	} else if (gatewayKeys.getGatewayVideoLinkOffsetMeasureValid()[index].name().equals(key)) {
        		// A false value shows "N/A" at once. A true value only changes the flag, so the
        		// number appears with the next measure value.
        		videoLinkOffsetMeasureValid = (boolean) newValue;
        		if (!videoLinkOffsetMeasureValid) {
        			linkOffsetStatus.getTextComponent().setText("N/A");
        		}        		
        	} else if (gatewayKeys.getGatewayVideoLinkOffsetMeasure()[index].name().equals(key)) {
        		handleVideoLinkOffsetStatus((int) newValue);
        	} else if (IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[index].name().equals(key)) {        		
        		audioEth1LinkLatency.getTextComponent().setText((String) newValue);
        	} else if (IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[index].name().equals(key)) {        		
        		audioEth2LinkLatency.getTextComponent().setText((String) newValue);
        	} else if (IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[index].name().equals(key)) {        		
        		eth1TimingToReference.getTextComponent().setText((String) newValue);
        	} else if (IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[index].name().equals(key)) {        		
        		eth2TimingToReference.getTextComponent().setText((String) newValue);
        	}
        }

   }
   
   /**
    * Every known status is checked against the trimmed value, so an unmatched value leaves the
    * box's text and color unchanged. If several statuses share a value, the last one in the list
    * decides.
    */
   private void handleAudioLinkStatusChanged(String value, JLabel theBox) {
	   for (AudioLinkStatus status : gatewayKeys.getAudioLinkStatuses()) {
		   if (status.getStatusValue().equals(value.trim())) {
			   theBox.setText(status.getUiStatus());
			   switch (status.getErrorStatus()) {
			   	case OK:
			   		theBox.setBackground(ColorUtil.NORMAL);
			   		break;
			   	case ERROR:
			   		theBox.setBackground(ColorUtil.ERROR);
			   		break;
			   	default:
			   		theBox.setBackground(Color.GRAY);
			   }
		   }
	   }
   }
   
   /*
    * set text, normal color if it is Ok, 
    * error color for the error state, gray otherwise.
    */
   private void handleErrorStatusChanged( String value, JLabel theBox ){
        // The value is trimmed before every comparison and before display, so leading or trailing
        // spaces change neither the shown text nor the color.
        theBox.setText(value.trim());
        if (gatewayKeys.getOkStatus().equals(value.trim())) {
       		theBox.setBackground(ColorUtil.NORMAL);
       	} else if ( gatewayKeys.getErrorStatus().equals(value.trim())) {
       		theBox.setBackground(ColorUtil.ERROR);
       	} else {
       		theBox.setBackground(Color.GRAY);
       	}
   }
   
   /**
    * The labels are set again and the choice updated on every mode value, not only the first time.
    */
   private void handleAlignmentMode(String mode) {
	
	  try {
		  alignment.setLabels(new String[]{"Separate", "<html>Group Sync <br> (TR04)</html>"});
	  } catch (PropertyVetoException e) {
		 e.printStackTrace();
	  }
	  alignment.processUpdate("manual");
	  // The match is exact and untrimmed. Only "Separate" enables the slider and syntonize box,
	  // unless the AES-67 config is hidden; any other mode disables them and enables the link
	  // offset status instead.
	  boolean separate = IpGatewayConstants.ALIGNMENT_MODE_SEPARATE.equals(mode);
	  linkOffsetSlider.setEnable(separate && !hideAes67Config);
	  syntonizeCheckBox.setEnable(separate && !hideAes67Config);
	  // The status text is enabled exactly when the mode is not "Separate".
	  linkOffsetStatus.getTextComponent().setEnabled(!separate);
   }
   
   /**
    * Both this and handleAlignmentMode set the slider's enabled state, so the later value wins.
    * For example, "Separate" enables it, then a true syntonize value disables it again.
    */
   private void handleSyntonizeMode(boolean mode) {
	  linkOffsetSlider.setEnable(!mode && !hideAes67Config);
	  if (skewWarning != null) {
		  skewWarning.setVisible(mode);
	  }
   }
   
   /**
    * Only the ETH2 text components are touched; ETH1 readouts stay enabled whatever the value.
    */
   private void handleEth2Enable(boolean enable) {
	   eth2TimingToReference.getTextComponent().setEnabled(enable);
	   audioEth2LinkLatency.getTextComponent().setEnabled(enable);
   }
   
   /**
    * Uses the validity last stored by newVal. For example, valid true and 42 shows "42", while
    * valid false shows "N/A" whatever the value.
    */
   private void handleVideoLinkOffsetStatus(int value) {
	   if (videoLinkOffsetMeasureValid) {
		   linkOffsetStatus.getTextComponent().setText(Integer.toString(value));
	   } else {
		   linkOffsetStatus.getTextComponent().setText("N/A");
	   }
   }
   
   /**
    * Combines three separately arriving keys into one read-only text field. Each setter stores its
    * value and re-renders only when something changed.
    */
   private class TimingWrapper {
	   
	   private final JTextField textField;
	   
	   private int lines = 0;
	   private int nanoseconds = 0;
	   
	   /**
	    * Lines fill the %d and the microseconds text, already formatted, fills the %s.
	    */
	   private static final String TEXT = "%d Lines, %s usec";
	   
	   
	   /**
	    * Starts true, so the field shows "0 Lines, 0.0 usec" until the first values arrive.
	    */
	   private boolean valid = true;
	   
	   TimingWrapper() {
		   textField = new JTextField();
		   textField.setEditable(false);
		   textField.setFont(MTBeanConstants.fnt10);
		   textField.setHorizontalAlignment(SwingUtilities.CENTER);
		   refreshText();
	   }
	   
	   JTextField getTextField() {
		   return textField;
	   }
	   
	   void setValid(boolean valid) {
		   // The XOR is true only when the flag actually flips, so repeated identical validity
		   // values don't rewrite the text.
		   if (this.valid ^ valid) {
			   this.valid = valid;
			   refreshText();
		   }
	   }
	   
	   /**
	    * While invalid, lines and nanoseconds are still stored by their setters, so when validity
	    * returns the text shows the latest pair. For example, 2 lines and 250000 ns give "2 Lines,
	    * 250.0 usec", and -500 ns gives "-0.5".
	    */
	   private void refreshText() {
		   if (!valid) {
			   textField.setText("N/A");
			   return;
		   }
		   // For example, 1500 ns becomes 1.5 usec and prints as "1.5", and 0 ns prints as "0.0".
		   Double usec = nanoseconds / 1000.0;
		   textField.setText(String.format(TEXT, lines, usec.toString()));
		   
	   }
	   
	   /**
	    * Equal values return early. A change while invalid is stored, but the text stays "N/A".
	    */
	   void setLines(int lines) {
		   if (lines == this.lines) {
			   return;
		   }
		   this.lines = lines;
		   refreshText();
	   }
	   
	   void setNanoseconds(int nanoseconds) {
		   if (nanoseconds == this.nanoseconds) {
			   return;
		   }
		   this.nanoseconds = nanoseconds;
		   refreshText();
	   }
   }
   
   /**
    * Each key bound here has a matching branch in newVal. A new status key needs both a binding
    * here and a branch there, and its name must be unique among them.
    */
   private void createProxyListener() {
	    ProxyProcessorImpl proxyProcessor = new ProxyProcessorImpl();
	    GenericProxyProcessor pp = new GenericProxyProcessor(gatewayKeys.getGatewayAudioLinkInRange()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayAudioLinkInRange()[index].name(), null, false);
	    pp = new GenericProxyProcessor(gatewayKeys.getGatewayAudioRedundancyStatus()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayAudioRedundancyStatus()[index].name(), null, false);
	    pp = new GenericProxyProcessor(gatewayKeys.getGatewayVideoRedundancyStatus()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayVideoRedundancyStatus()[index].name(), null, false);
	    pp = new GenericProxyProcessor(gatewayKeys.getGatewayAudioAlignmentMode()[index].name(), proxyProcessor);
		owner.bindItem(pp, gatewayKeys.getGatewayAudioAlignmentMode()[index].name(), null, false);    

		pp = new GenericProxyProcessor(gatewayKeys.getGatewayOutputTimingLines()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayOutputTimingLines()[index].name(), null, false);
	    
	    pp = new GenericProxyProcessor(gatewayKeys.getGatewayOutputTimingNanoseconds()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayOutputTimingNanoseconds()[index].name(), null, false);
	    
	    pp = new GenericProxyProcessor(gatewayKeys.getGatewayVideoLinkOffsetMeasure()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayVideoLinkOffsetMeasure()[index].name(), null, false);
	    
	    pp = new GenericProxyProcessor(gatewayKeys.getGatewayOutputTimingLinesNanosecondsValid()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayOutputTimingLinesNanosecondsValid()[index].name(), null, false);
	    
	    pp = new GenericProxyProcessor(gatewayKeys.getGatewayAudioSyntonize()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayAudioSyntonize()[index].name(), null, false);
	    
	    pp = new GenericProxyProcessor(gatewayKeys.getGatewayVideoLinkOffsetMeasureValid()[index].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getGatewayVideoLinkOffsetMeasureValid()[index].name(), null, false);
	    
	    pp = new GenericProxyProcessor(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[index].name(), proxyProcessor);
	    owner.bindItem(pp, IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[index].name(), null, false);
	    
	    pp = new GenericProxyProcessor(IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[index].name(), proxyProcessor);
	    owner.bindItem(pp, IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[index].name(), null, false);
	    
	    pp = new GenericProxyProcessor(IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[index].name(), proxyProcessor);
	    owner.bindItem(pp, IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[index].name(), null, false);

	    pp = new GenericProxyProcessor(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[index].name(), proxyProcessor);
	    owner.bindItem(pp, IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[index].name(), null, false);
	    
	    // Bound with fixed element 1, matching the ETH2 enable branch in newVal, so the binding
	    // does not depend on index.
	    pp = new GenericProxyProcessor(gatewayKeys.getNetworkEthEnabled()[1].name(), proxyProcessor);
	    owner.bindItem(pp, gatewayKeys.getNetworkEthEnabled()[1].name(), null, false);
	    
	    
   }

   /**
    * Must run after construction, because it reads the map and widgets built there. An empty set
    * changes nothing. Parts not in the map are skipped in the loop, but the three AES-67 checks
    * still apply.
    */
   public void setHiddenParts(Set<Hideable> hiddenPartNames) {

       for (Hideable partName : hiddenPartNames) {
           JPanel panel = hidingComponentMap.get(partName);
           if(panel==null){
           	continue;
           }
           disableComponent(panel);
       }

       //drop the slider from the owner's component list and disable it
       if(hiddenPartNames.contains(GatewayHiddenPartsEnum.AES_67_CONFIG)) {
    	   owner.getComponentsList().remove(linkOffsetSlider);
    	   linkOffsetSlider.setEnable(false);
    	   hideAes67Config = true;
       }
       
       // The indicator is reset to the text "NA", which is colored gray unless "NA" equals the ok
       // or error status string. The flag then stops later link status values from overwriting it.
       if (hiddenPartNames.contains(GatewayHiddenPartsEnum.AES_67_LINK_LATENCY)) {
    	   handleErrorStatusChanged("NA", inRange);
    	   hideAes67LinkLatency = true;
       }
       if (hiddenPartNames.contains(GatewayHiddenPartsEnum.AES_67_REDUNDANCY)) {
    	   handleErrorStatusChanged("NA", aesError);
    	   hideAes67Redundancy = true;
    	   aesError.setEnabled(false);
       }
       
       
   }
   
   /**
    * Disables the component, then recurses depth-first into every child when it is a Container.
    * For example, a panel holding a label and a nested panel with a checkbox ends with all four
    * disabled.
    */
   private void disableComponent(Component component) {
       component.setEnabled(false);
       if (component instanceof Container) {
           for (int i = 0; i < ((Container)component).getComponentCount(); i++) {
               disableComponent(((Container)component).getComponent(i));
           }
       }
   }
  
}
