/*
 * Names the individual values within a filter category; each constant keeps its token string
 * unprefixed, which tokenName returns as is and equalsName compares against.
 */
package com.gv.card.service.features.ipgateway.common;

import com.gv.card.service.commons.key.Token;

public enum IpGatewayTokens implements Token {
	DASHBOARD										      	("Dashboard"),
	OPERATION_MODE								    	("OperationMode"),
	DATA 													    ("Data"),
	
	GLOBAL_SDI_STREAM_PRESENCE					("GlobalSDIStreamPresence"),
	GLOBAL_GATEWAY_STATUS            				("GlobalGatewayStatus"),
	
	SDI_PRESENCE									      ("SDIPresence"),
	PRIMARY_SMPTE_2022_6_PRESENCE			  	("PrimarySMPTE20226Presence"),
	BACKUP_SMPTE_2022_6_PRESENCE			  	("BackupSMPTE20226Presence"),
	VIDEO_FORMAT_MISMATCH                 	("VideoFormatMismatch"),
	ACTIVE_STREAMS 								      ("ActiveStreams"),
	PRIMARY_STREAM 								      ("PrimaryStream"),
	SECONDARY_STREAM 							      ("SecondaryStream"),
	
	/**
	 * These four token strings begin lowercase, unlike the others, and equalsName needs that exact
	 * case.
	 */
	AUDIO_ETH1_LATENCY							    	("audioEth1Latency"),
	AUDIO_ETH2_LATENCY							    	("audioEth2Latency"),
	VIDEO_ETH1_INPUT_TIMING                 ("videoEth1InputTiming"),
	VIDEO_ETH2_INPUT_TIMING                 ("videoEth2InputTiming");
	
	private String token;
	
	private IpGatewayTokens(String token){
		this.token = token;
	}
	
	@Override
	public String tokenName() {
		return token;
	}

	@Override
	public boolean equalsName(String name) {
		// The match is exact and case-sensitive, so "data" does not equal DATA's "Data", and a
		// null name gives false.
		return token.equals(name);
	}
}
