package com.bravilor.unblock.models.app;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ServersItem{

	@SerializedName("ip")
	public String ip;

	@SerializedName("country")
	public String country;

	@SerializedName("openvpn_config")
	public String openvpnConfig;

	public String getIp(){
		return ip;
	}

	public String getCountry(){
		return country;
	}

	public String getOpenvpnConfig(){
		return openvpnConfig;
	}
}
