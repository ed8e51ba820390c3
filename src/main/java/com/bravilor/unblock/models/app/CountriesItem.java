package com.bravilor.unblock.models.app;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CountriesItem{

	@SerializedName("country")
	public String country;

	@SerializedName("flag")
	public String flag;

	public String getCountry(){
		return country;
	}

	public String getFlag(){
		return flag;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
 	public String toString(){
		return 
			"CountriesItem{" + 
			"country = '" + country + '\'' + 
			",flag = '" + flag + '\'' + 
			"}";
		}
}
