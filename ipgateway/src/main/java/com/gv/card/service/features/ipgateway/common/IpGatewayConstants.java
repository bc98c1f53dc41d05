/*
 * Holds shared values for the IP gateway feature: input formatters for IPv4 addresses and ports,
 * interest-group and display strings, step sizes, and keys naming alarm and status data. Single
 * keys are built by their field initializers from a filter and a token. The per-gateway key arrays
 * have MAX_NUMBER_OF_GATEWAYS slots and are filled by the static block, which runs after all field
 * initializers and puts each gateway index into the filter as text. Class initialization finishes
 * before other classes read these fields, so they see the formatter settings and filled arrays.
 */
package com.gv.card.service.features.ipgateway.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.features.common.formatter.RegexFormatter;

import java.util.Arrays;

public class IpGatewayConstants {

	/**
	 * Rear types for which isKMXRear returns true.
	 */
	private static final String[] KMX_REARS = new String[]{"KMX-3901-IN-IP-D-3PRP", "KMX-3901-IN-IP-D-3+TRP"};
	/**
	 * Sets the length of every per-gateway key array below and the loop bound in
	 * GatewayId.getNames; it equals the count of GatewayId constants.
	 */
	public static final int MAX_NUMBER_OF_GATEWAYS 						= 15;
	/**
	 * Ten labels: two outputs, then eight inputs.
	 */
	public static final String[] KMX_IDS 										    = new String[]{"MV OUT 1", "MV OUT 2", "MV IN 1", "MV IN 2", 
																																	"MV IN 3", "MV IN 4", "MV IN 5", "MV IN 6", "MV IN 7", "MV IN 8"};

	public static final String TICO1_MON = "TICO 1 - MON";
	public static final String TICO2_MON = "TICO 2 - MON";
	
	public static final String CARD_OPTION_TICO_ACTIVATED = "TICO activated";
	
	/**
	 * List.contains compares with String.equals, so matching is exact and case-sensitive; a null
	 * rear type returns false because no entry is null.
	 */
	public static final boolean isKMXRear(String rearType){
		return Arrays.asList(KMX_REARS).contains(rearType);
	}
	/**
	 * Each of the four dotted groups admits 0 to 255 through three alternatives: 250-255, 200-249,
	 * or one to three digits whose first digit, when there are three, is 0 or 1 (so 7, 99, 199 and
	 * also 010).
	 */
	public static final RegexFormatter IP_FORMAT 							= new RegexFormatter("(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)");
  /**
   * The alternatives cover 0-9999, 10000-59999, 60000-64999, 65000-65499, 65500-65529 and
   * 65530-65535, together 0 to 65535.
   */
  public static final RegexFormatter PORT_FORMAT 							= new RegexFormatter("([0-9]{1,4}|[1-5][0-9]{4}|6[0-4][0-9]{3}|65[0-4][0-9]{2}|655[0-2][0-9]|6553[0-5])");
	public static final String STREAM_ADDRESS_PREFIX					= "GatewayStreamAddress#";
	
	public static final String INTEREST_GROUP_REAR_TYPE 			= "statusGroup.rearType";
	public static final String INTEREST_GROUP_GW_STATUS				= "statusGroup.gwStatus";
	public static final String INTEREST_GROUP_SDI_STATUS			= "statusGroup.sdiStatus";
	public static final String INTEREST_GROUP_ETH1_STATUS			= "statusGroup.eth1Status";
	public static final String INTEREST_GROUP_ETH2_STATUS			= "statusGroup.eth2Status";
	public static final String INTEREST_GROUP_TEST_STATUS				= "statusGroup.testStatus";
	public static final String INTEREST_GROUP_ACTIVE_STREAMS_STATUS	= "statusGroup.activeStreams";
	public static final String INTEREST_GROUP_PRIMARY_STREAM_STATUS	= "statusGroup.primaryStream";
	public static final String INTEREST_GROUP_SECONDARY_STREAM_STATUS= "statusGroup.secondaryStream";
	
	public static final String INTEREST_GROUP_AUDIO_ETH1_LATENCY = "audioEth1LatencyStatus";
	public static final String INTEREST_GROUP_AUDIO_ETH2_LATENCY = "audioEth2LatencyStatus";
  public static final String INTEREST_GROUP_VIDEO_ETH1_INPUT_TIMING = "videoEth1InputTimingStatus";
	public static final String INTEREST_GROUP_VIDEO_ETH2_INPUT_TIMING = "videoEth2InputTimingStatus";
	
	public static final String ALIGNMENT_MODE_SEPARATE			  = "Separate";
	public static final String ALIGNMENT_MODE_TR04					  = "Group Sync (TR04)";
	public static final String COMMAND_STATUS_OK						  = "No error";
	
	public static final int AUDIO_LINK_NOMINAL_VALUE = 0;
	public static final int AUDIO_LINK_OFFSET_FAST_STEP = 1000;
	public static final int GATEWAY_OUTPUT_TIMING_NOMINAL_VALUE = 0;
	public static final int GATEWAY_OUTPUT_TIMING_FAST_STEP = 1000;
	
	public static final String OUTPUT_ON_ERROR_COLOR_FILL   = "Configurable color slate";
	
	public static final String PACKETS = "Packets";
	public static final String USEC = "usec";
	
	/**
	 * Per-gateway keys indexed 0 to 14; each slot stays null until the static block fills it.
	 */
	public static final Key[] ALARM_SDI_PRESENCE 						     = new Key[MAX_NUMBER_OF_GATEWAYS];
	public static final Key[] ALARM_PRIMARY_SMPTE_2022_6_PRESENCE	 = new Key[MAX_NUMBER_OF_GATEWAYS];
	public static final Key[] ALARM_BACKUP_SMPTE_2022_6_PRESENCE	 = new Key[MAX_NUMBER_OF_GATEWAYS];
	public static final Key[] ALARM_VIDEO_FORMAT_MISMATCH			   = new Key[MAX_NUMBER_OF_GATEWAYS];
	public static final Key[] ALARM_ACTIVE_STREAMS 						     = new Key[MAX_NUMBER_OF_GATEWAYS];
	public static final Key[] ALARM_PRIMARY_STREAM 						     = new Key[MAX_NUMBER_OF_GATEWAYS];
	public static final Key[] ALARM_SECONDARY_STREAM 						   = new Key[MAX_NUMBER_OF_GATEWAYS];
	
	/**
	 * Feature-wide keys pass null where the per-gateway keys pass the gateway index string.
	 */
	public static final Key GATEWAY_DATA 						 	   	   	= KeyWorker.filter(IpGatewayFilters.GATEWAY_DATA, null).token(IpGatewayTokens.DATA);
	public static final Key ALARM_GLOBAL_SDI_STREAM_PRESENCE   	  = KeyWorker.filter(IpGatewayFilters.ALARM, null).token(IpGatewayTokens.GLOBAL_SDI_STREAM_PRESENCE);
	public static final Key ALARM_GLOBAL_GATEWAY_STATUS 					= KeyWorker.filter(IpGatewayFilters.ALARM, null).token(IpGatewayTokens.GLOBAL_GATEWAY_STATUS);
	
	public static final Key DASHBOARD_GATEWAY_STATUS        = KeyWorker.filter(IpGatewayFilters.STATUS_GATEWAY, null).token(IpGatewayTokens.DASHBOARD);
	public static final Key DASHBOARD_SDI_STATUS        		= KeyWorker.filter(IpGatewayFilters.STATUS_SDI, null).token(IpGatewayTokens.DASHBOARD);
	public static final Key DASHBOARD_ETH1_STATUS        		= KeyWorker.filter(IpGatewayFilters.STATUS_IP_ETH1, null).token(IpGatewayTokens.DASHBOARD);
	public static final Key DASHBOARD_ETH2_STATUS        		= KeyWorker.filter(IpGatewayFilters.STATUS_IP_ETH2, null).token(IpGatewayTokens.DASHBOARD);
	public static final Key DASHBOARD_TEST_STATUS					= KeyWorker.filter(IpGatewayFilters.STATUS_TEST, null).token(IpGatewayTokens.DASHBOARD);
	
	/**
	 * UI keys per gateway, filled in the same loop as the alarm keys.
	 */
	public static final Key[] UI_AUDIO_ETH1_LATENCY				= new Key[MAX_NUMBER_OF_GATEWAYS];
  public static final Key[] UI_AUDIO_ETH2_LATENCY				= new Key[MAX_NUMBER_OF_GATEWAYS];
	public static final Key[] UI_VIDEO_ETH1_INPUT_TIMING				= new Key[MAX_NUMBER_OF_GATEWAYS];
	public static final Key[] UI_VIDEO_ETH2_INPUT_TIMING				= new Key[MAX_NUMBER_OF_GATEWAYS];
	
	static {
		// These settings apply to shared instances, so every field using IP_FORMAT or PORT_FORMAT
		// gets them.
		IP_FORMAT.setOverwriteMode(false);
		PORT_FORMAT.setOverwriteMode(false);
		IP_FORMAT.setCommitsOnValidEdit(true);
		PORT_FORMAT.setCommitsOnValidEdit(true);

		// For each index, the filter gets Integer.toString(id); for example, id 3 gives "3", so
		// slot 3 of every array holds gateway 3's key under the ALARM or STATUS_GATEWAY filter.
		for (int id =0 ; id < MAX_NUMBER_OF_GATEWAYS; id++) {
			ALARM_SDI_PRESENCE[id] = KeyWorker.filter(IpGatewayFilters.ALARM, Integer.toString(id)).token(IpGatewayTokens.SDI_PRESENCE);
			// The active, primary and secondary stream keys use the STATUS_GATEWAY filter, as do
			// the four UI keys below.
			ALARM_ACTIVE_STREAMS[id] = KeyWorker.filter(IpGatewayFilters.STATUS_GATEWAY, Integer.toString(id)).token(IpGatewayTokens.ACTIVE_STREAMS);
			ALARM_PRIMARY_STREAM[id] = KeyWorker.filter(IpGatewayFilters.STATUS_GATEWAY, Integer.toString(id)).token(IpGatewayTokens.PRIMARY_STREAM);
			ALARM_SECONDARY_STREAM[id] = KeyWorker.filter(IpGatewayFilters.STATUS_GATEWAY, Integer.toString(id)).token(IpGatewayTokens.SECONDARY_STREAM);
			ALARM_PRIMARY_SMPTE_2022_6_PRESENCE[id] = KeyWorker.filter(IpGatewayFilters.ALARM, Integer.toString(id)).token(IpGatewayTokens.PRIMARY_SMPTE_2022_6_PRESENCE);
			ALARM_BACKUP_SMPTE_2022_6_PRESENCE[id] = KeyWorker.filter(IpGatewayFilters.ALARM, Integer.toString(id)).token(IpGatewayTokens.BACKUP_SMPTE_2022_6_PRESENCE);
			ALARM_VIDEO_FORMAT_MISMATCH[id] = KeyWorker.filter(IpGatewayFilters.ALARM, Integer.toString(id)).token(IpGatewayTokens.VIDEO_FORMAT_MISMATCH);
			
			UI_AUDIO_ETH1_LATENCY[id] = KeyWorker.filter(IpGatewayFilters.STATUS_GATEWAY, Integer.toString(id)).token(IpGatewayTokens.AUDIO_ETH1_LATENCY);
			UI_AUDIO_ETH2_LATENCY[id] = KeyWorker.filter(IpGatewayFilters.STATUS_GATEWAY, Integer.toString(id)).token(IpGatewayTokens.AUDIO_ETH2_LATENCY);
			UI_VIDEO_ETH1_INPUT_TIMING[id] = KeyWorker.filter(IpGatewayFilters.STATUS_GATEWAY, Integer.toString(id)).token(IpGatewayTokens.VIDEO_ETH1_INPUT_TIMING);
			UI_VIDEO_ETH2_INPUT_TIMING[id] = KeyWorker.filter(IpGatewayFilters.STATUS_GATEWAY, Integer.toString(id)).token(IpGatewayTokens.VIDEO_ETH2_INPUT_TIMING);
		}
	}
}
