package com.bravilor.unblock.models.app;

import androidx.annotation.Keep;

import d.d.e.b0.b_2;

@Keep
public class CountriesItem{

	@b_2("country")
	public String country;

	@b_2("flag")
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
