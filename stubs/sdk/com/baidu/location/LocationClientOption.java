// Stand-in for the Baidu location SDK (not served by any registry): the options the app sets.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean openGps;
    boolean needAddress;
    boolean locationNotify;
    int scanSpan;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }

    public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
