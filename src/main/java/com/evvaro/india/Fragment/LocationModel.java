/*
 * Mutable holder for one location record: address, latitude, longitude, time, date and Sno. All
 * are plain strings with no parsing or validation, so callers must convert Lat and Lng before
 * treating them as numbers.
 */
package com.evvaro.india.Fragment;

public class LocationModel {
private String Address;
private String Lat;
private String Lng;
private String Time;
private String Date;
private String Sno;

public String getAddress() {
return Address;
}

public void setAddress(String Address) {
this.Address = Address;
}

public String getLat() {
return Lat;
}

public void setLat(String Lat) {
this.Lat = Lat;
}

public String getLng() {
return Lng;
}

public void setLng(String Lng) {
this.Lng = Lng;
}

public String getTime() {
return Time;
}

public void setTime(String Time) {
this.Time = Time;
}

public String getDate() {
return Date;
}

public void setDate(String Date) {
this.Date = Date;
}

public String getSno() {
return Sno;
}

public void setSno(String Sno) {
this.Sno = Sno;
}
}
