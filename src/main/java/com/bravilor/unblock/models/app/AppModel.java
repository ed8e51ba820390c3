package com.bravilor.unblock.models.app;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AppModel{

	@SerializedName("app_info")
	public AppSettings appSettings;

	@SerializedName("servers")
	public List<ServersItem> servers;

	@SerializedName("status")
	public boolean status;

	public AppSettings getAppSettings(){
		return appSettings;
	}

	public List<ServersItem> getServers(){
		return servers;
	}

	public boolean isStatus(){
		return status;
	}

	public void setAppSettings(AppSettings appSettings) {
		this.appSettings = appSettings;
	}

	public void setServers(List<ServersItem> servers) {
		this.servers = servers;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	@Override
 	public String toString(){
		return 
			"AppModel{" + 
			"servers = '" + servers + '\'' + 
			",app_settings = '" + appSettings + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
