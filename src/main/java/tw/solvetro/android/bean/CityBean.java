/*
 * Serializable holder for one city name, readable directly or through its accessors.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

public class CityBean implements Serializable {

	public String City;

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}
}
