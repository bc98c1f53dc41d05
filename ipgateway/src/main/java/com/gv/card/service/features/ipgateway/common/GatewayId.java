/*
 * Pairs each gateway with a display name and a numeric id; ids run 0 to 14 in declaration order,
 * matching the MAX_NUMBER_OF_GATEWAYS slots. Lookups by id scan every constant in turn, and
 * isTicoId picks out the four TICO entries (ids 11 to 14).
 */
package com.gv.card.service.features.ipgateway.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum GatewayId {
	
	IN_1					("SDI IN 1", 0),
	IN_2					("SDI IN 2", 1),														
	IN_OUT_1				("SDI I/O 1", 2),
	IN_OUT_2				("SDI I/O 2", 3),
	IN_OUT_3				("SDI I/O 3", 4),
	IN_OUT_4				("SDI I/O 4", 5),
	IN_OUT_5				("SDI I/O 5", 6),
	IN_OUT_6				("SDI I/O 6", 7),
	IN_OUT_7				("SDI I/O 7", 8),
	OUT_1					("SDI OUT 1", 9),	
	OUT_2					("SDI OUT 2", 10),
	TICO1_ENC       ("TICO 1", 11),
	TICO2_ENC       ("TICO 2", 12),
	TICO1_DEC       ("TICO 1 - DEC", 13),
	TICO2_DEC       ("TICO 2 - DEC", 14);
	
	private String name;
	private int id;

	private GatewayId(String name, int id){
		this.name = name;
		this.id = id;
	}

	public static boolean isTicoId(int id) {
	  return id == TICO1_ENC.id || id == TICO2_ENC.id || id == TICO1_DEC.id || id == TICO2_DEC.id;
	}

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}
	
	/**
	 * Fills names by id from 0 to MAX_NUMBER_OF_GATEWAYS - 1, so the list follows id order; any id
	 * lacking a constant adds the fallback text.
	 */
	public static List<String> getNames(){
		List<String> list = new ArrayList<String>();
		
		for (int id =0; id < IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS; id++){
			list.add(getNameForId(id));
		}
		
		return list;
	}
	
	public static String getNameForId(int id){
		List<GatewayId> gateways = Arrays.asList(GatewayId.values());
		for (GatewayId gw : gateways){
			if (gw.id == id){
				return gw.name;
			}
		}
		// An unknown id such as 15 or -1 yields this message, never null.
		return "no gateway name associated to this id : " + id;
	}
}
