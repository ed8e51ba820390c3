package com.bravilor.unblock.models.app;

import androidx.annotation.Keep;

import d.d.e.b0.b_2;

import java.util.List;

@Keep
public class AppSettings{

	@b_2("admob_bannerId")
	public String admobBannerId;

	@b_2("admob_appId")
	public String admobAppId;

	@b_2("admob_nativeId")
	public String admobNativeId;

	@b_2("admob_videoId")
	public String admobVideoId;

	@b_2("admob_fullId")
	public String admobFullId;

	@b_2("ad_status")
	public boolean adStatus;

	@b_2("locations")
	public List<CountriesItem> countries;

	public String getAdmobAppId() {
		return admobAppId;
	}

	public String getAdmobBannerId() {
		return admobBannerId;
	}

	public String getAdmobFullId() {
		return admobFullId;
	}

	public String getAdmobNativeId() {
		return admobNativeId;
	}

	public String getAdmobVideoId() {
		return admobVideoId;
	}

	public List<CountriesItem> getCountries(){
		return countries;
	}

	public boolean isAdStatus(){
		return adStatus;
	}


	public void setAdmobAppId(String admobAppId) {
		this.admobAppId = admobAppId;
	}

	public void setAdmobBannerId(String admobBannerId) {
		this.admobBannerId = admobBannerId;
	}

	public void setAdmobFullId(String admobFullId) {
		this.admobFullId = admobFullId;
	}

	public void setAdmobNativeId(String admobNativeId) {
		this.admobNativeId = admobNativeId;
	}

	public void setAdmobVideoId(String admobVideoId) {
		this.admobVideoId = admobVideoId;
	}

	public void setAdStatus(boolean adStatus) {
		this.adStatus = adStatus;
	}

	public void setCountries(List<CountriesItem> countries) {
		this.countries = countries;
	}

	@Override
 	public String toString(){
		return 
			"AppSettings{" +
			"admob_bannerId = '" + admobBannerId + '\'' + 
			",admob_appId = '" + admobAppId + '\'' + 
			",admob_nativeId = '" + admobNativeId + '\'' + 
			",admob_videoId = '" + admobVideoId + '\'' + 
			",admob_fullId = '" + admobFullId + '\'' + 
			",ad_status = '" + adStatus + '\'' + 
			"}";
		}
}
