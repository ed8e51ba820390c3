package com.bravilor.unblock.models.app;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AppSettings{

	@SerializedName("admob_bannerId")
	public String admobBannerId;

	@SerializedName("admob_appId")
	public String admobAppId;

	@SerializedName("admob_nativeId")
	public String admobNativeId;

	@SerializedName("admob_videoId")
	public String admobVideoId;

	@SerializedName("admob_fullId")
	public String admobFullId;

	@SerializedName("ad_status")
	public boolean adStatus;

	@SerializedName("locations")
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
