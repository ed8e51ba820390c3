package com.bravilor.unblock.models.app;

import androidx.annotation.Keep;

import d.d.e.b0.b_2;

import java.util.List;

@Keep
public class AppModel{

	@b_2("app_info")
	public AppSettings appSettings;

	@b_2("servers")
	public List<ServersItem> servers;

	@b_2("status")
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
