/*
 * Maps each gateway state to display text; toEnum reverses this by exact match on that text, so
 * "Ok" gives OK, while "OK", unknown text or null give null.
 */
package com.gv.card.service.features.ipgateway.util;

public enum GatewayState {

    ERROR("In Error"),
    INACTIVE("Gateway not active"),
    OK("Ok");

    private final String name;

    GatewayState(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static GatewayState toEnum(String name){
        if(name!=null){
            GatewayState[] values = GatewayState.values();
            for(GatewayState current :values){
                if (current.name.equals(name))
                {
                    return current;
                }
            }
        }
        return null;
    }
}
