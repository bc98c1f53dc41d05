/*
 * Names the data categories of the IP gateway feature; filterName adds the shared PREFIX, so
 * GATEWAY_DATA yields "IpGatewayFeature-GatewayData", and KeyWorker.filter combines such a filter
 * with a token to form keys.
 */
package com.gv.card.service.features.ipgateway.common;

import com.gv.card.service.commons.key.Filter;

public enum IpGatewayFilters implements Filter{
	
	NETWORK_CONFIGURATION 							("NetworkConfiguration"), 
	GATEWAY_DATA 									("GatewayData"),
	STATUS_GATEWAY									("GatewayStatus"),
	STATUS_SDI										("SDIStatus"),
	STATUS_TEST										("TestStatus"),
	STATUS_IP_ETH1									("IPStatusEth1"),
	STATUS_IP_ETH2									("IPStatusEth2"),
	ALARM 											("Alarm");
	
	public static final String PREFIX = "IpGatewayFeature-";
	private String filter;
	
	private IpGatewayFilters(String filter){
		this.filter = filter;
	}

	public String filterName() {
		return PREFIX + filter;
	}
}
